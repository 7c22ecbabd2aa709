xquery version "1.0";

(: Library module put in front of every formula XPath, imported as
   import module namespace xfi = "MyXQueryLib" at "<classpath URL of this file>";
   (XQueries.getFunctionRegistryImport). It holds the XBRL Functions Registry 1.0
   functions (prefix xfi) that the validator's own expressions and the sample formula
   linkbases call, written from their published definitions, and the validator's
   own segment comparison chkSegmentStructure. The functions of the registry that are
   written in Java (xff:format-number, xff:items-in-instance, xff:linkbase-link-roles)
   are registered as extension functions in the namespace "localhost". :)
module namespace xfi = "MyXQueryLib";

declare namespace xbrli = "http://www.xbrl.org/2003/instance";

(: xfi:is-instant-period (registry 80125, XBRL 2.1 section 4.7):
   true if the period is an instant period, that is the period element holds an
   xbrli:instant child. A node other than one xbrli:period raises XPTY0004. :)
declare function xfi:is-instant-period($period as element(xbrli:period)) as xs:boolean
{
  exists($period/xbrli:instant)
};

(: xfi:chkSegmentStructure: compares two segment (or scenario) elements for
   s-equality as XBRL 2.1 section 4.10 defines it: the same element name, the same
   attributes with equal values, the same child elements in the same order, each
   s-equal, and equal text (whitespace-normalized) where an element holds no child
   elements. Returns the empty sequence when they are s-equal, otherwise a text
   naming the first element where they differ. :)
declare function xfi:chkSegmentStructure($node1 as node()?, $node2 as node()?) as xs:string?
{
  if (empty($node1) and empty($node2)) then ()
  else if (empty($node1) or empty($node2)) then 'missing'
  else if (node-name($node1) ne node-name($node2)) then string(node-name($node1))
  else if (count($node1/@*) ne count($node2/@*)
           or (some $a in $node1/@* satisfies
                 not(some $b in $node2/@* satisfies
                       (node-name($a) eq node-name($b) and string($a) eq string($b)))))
       then string(node-name($node1))
  else if (count($node1/*) ne count($node2/*)) then string(node-name($node1))
  else if (empty($node1/*))
       then (if (normalize-space(string($node1)) eq normalize-space(string($node2)))
             then () else string(node-name($node1)))
  else (for $i in 1 to count($node1/*)
        return xfi:chkSegmentStructure($node1/*[$i], $node2/*[$i]))[1]
};

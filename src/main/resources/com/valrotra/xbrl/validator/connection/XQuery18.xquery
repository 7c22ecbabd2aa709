xquery version "1.0";

(: Library module of the validator's own functions, imported by the queries as
   import module namespace validator = "MyXQueryLib" at "<classpath URL of this file>";
   Functions used while a filing is loaded (InstanceModel, s-equal contexts). :)
module namespace validator = "MyXQueryLib";

(: A period date (xs:date or xs:dateTime, as a node or a value) as a string
   castable to xs:dateTime: a date without a time gets T00:00:00 (its timezone
   is kept). The empty sequence, or a value that is not a date, gives (). :)
declare function validator:chkdate($date as item()*) as xs:string?
{
  let $value := normalize-space(string(($date)[1]))
  let $full :=
    if (matches($value, '^-?\d{4,}-\d{2}-\d{2}(Z|[+\-]\d{2}:\d{2})?$'))
    then replace($value, '^(-?\d{4,}-\d{2}-\d{2})(.*)$', '$1T00:00:00$2')
    else $value
  return
    if (exists($date) and $full castable as xs:dateTime)
    then $full
    else ()
};

(: true when $arg1 holds a value that is not in $arg2 :)
declare function validator:value-except($arg1 as xs:anyAtomicType*, $arg2 as xs:anyAtomicType*) as xs:boolean
{
  exists($arg1[not(. = $arg2)])
};

(: The text of a value for comparison: a number in its canonical form
   (so 1, 1.0 and 01 match), any other text with its spaces normalised.
   The empty sequence gives (). :)
declare function validator:chkcast($value as item()*) as xs:anyAtomicType?
{
  if (empty($value))
  then ()
  else
    let $text := normalize-space(string-join(for $v in $value return string($v), ''))
    return
      if ($text castable as xs:double)
      then xs:double($text)
      else $text
};

(: ==== RBI return checks (ElementQueryValidator, -rbi) ====
   Facts are matched by their prefixed name (in-rbi-rep = http://www.xbrl.in/rbi/Formx/2010-03-26);
   contexts are the xbrli:context elements of the instance. Elements are reached with *: tests,
   so the functions work whatever prefixes the instance uses. The helpers are named rbi-*. :)

(: The facts of an instance, given as its document node, its xbrl root or an element holding
   the root: every child of the root outside the XBRL instance and linkbase namespaces
   (so no context, unit, schemaRef, linkbaseRef, roleRef, arcroleRef or footnoteLink),
   with the facts nested in tuples, in document order. :)
declare function validator:getInstaceElementTag($doc as node()*) as element()*
{
  let $roots := ($doc/self::*[local-name() = 'xbrl'] | $doc/*[local-name() = 'xbrl'])
  return validator:rbi-facts($roots/*[not(namespace-uri() = ('http://www.xbrl.org/2003/instance',
                                                            'http://www.xbrl.org/2003/linkbase'))])
};

(: The given facts, each followed by the facts inside it when it is a tuple (no contextRef). :)
declare function validator:rbi-facts($facts as element()*) as element()*
{
  for $f in $facts
  return ($f, if ($f/@contextRef) then () else validator:rbi-facts($f/*))
};

(: The explicit and typed members of a context, from its segment and its scenario. :)
declare function validator:rbi-members($context as element()?) as element()*
{
  $context/*:entity/*:segment/(*:explicitMember | *:typedMember)
  | $context/*:scenario/(*:explicitMember | *:typedMember)
};

(: A member as text: its dimension and its value (the QName of an explicit member,
   the content of a typed member), spaces normalised. :)
declare function validator:rbi-member-key($member as element()) as xs:string
{
  concat(normalize-space($member/@dimension), '=', normalize-space(string($member)))
};

(: The members of a context, leaving out those on the given dimensions, as one sorted string,
   so that two contexts compare equal when they carry the same members. :)
declare function validator:rbi-dims($context as element()?, $except as xs:string*) as xs:string
{
  string-join(for $k in (for $m in validator:rbi-members($context)
                         where not(normalize-space($m/@dimension) = $except)
                         return validator:rbi-member-key($m))
              order by $k
              return $k, '|')
};

(: The period of a context as one string (instant, or start and end date), for equality. :)
declare function validator:rbi-period($context as element()?) as xs:string
{
  string-join(for $p in $context/*:period/* return concat(local-name($p), '=', normalize-space($p)), '|')
};

(: The day of a period date or dateTime, or () when the text is not a date. :)
declare function validator:rbi-day($date as item()?) as xs:date?
{
  let $day := substring(normalize-space(string($date)), 1, 10)
  return if ($day castable as xs:date) then xs:date($day) else ()
};

(: The day on which the period of a context ends: its instant or its end date. :)
declare function validator:rbi-end-day($context as element()?) as xs:date?
{
  validator:rbi-day(($context/*:period/*:instant, $context/*:period/*:endDate)[1])
};

(: true when the context carries a member whose value (a member QName) contains the word. :)
declare function validator:rbi-has-member($context as element()?, $word as xs:string) as xs:boolean
{
  some $m in validator:rbi-members($context) satisfies contains(normalize-space(string($m)), $word)
};

(: true when one of the facts is reported in a context that carries a member whose name
   contains the word (e.g. in-rbi-rep:OutstandingMember for 'Outstanding'). :)
declare function validator:rbi-reported-for($ele as element()*, $context as element()*, $word as xs:string) as xs:boolean
{
  exists($ele[@contextRef = $context[validator:rbi-has-member(., $word)]/@id])
};

(: true when the facts are reported for the outstanding amount: in a context with an
   ...Outstanding... member. :)
declare function validator:chkOutstanding($ele as element()*, $context as element()*) as xs:boolean
{
  validator:rbi-reported-for($ele, $context, 'Outstanding')
};

(: true when the facts are reported for the revaluation amount: in a context with a
   ...Revaluation... member. :)
declare function validator:chkRevaluation($ele as element()*, $context as element()*) as xs:boolean
{
  validator:rbi-reported-for($ele, $context, 'Revaluation')
};

(: true when the facts are reported for the interest amount: in a context with an
   ...Interest... member. :)
declare function validator:chkInterest($ele as element()*, $context as element()*) as xs:boolean
{
  validator:rbi-reported-for($ele, $context, 'Interest')
};

(: The facts of one concept must be reported for every member in use of each axis they are
   reported on: for each context of the instance that has a member on one of the dimensions of
   the facts' contexts and holds none of the facts, an <r errmsg="context id"/>.
   Facts not reported at all, or only without dimensions, give (). :)
declare function validator:chkEntryForAllEle($ele as element()*, $context as element()*) as element()*
{
  let $used := $context[@id = $ele/@contextRef]
  let $dims := distinct-values(for $m in validator:rbi-members($used) return normalize-space($m/@dimension))
  for $c in $context[not(@id = $ele/@contextRef)]
  where some $m in validator:rbi-members($c) satisfies normalize-space($m/@dimension) = $dims
  return <r errmsg="{$c/@id}"/>
};

(: true when the text contains one of the strings (functx:contains-any-of). :)
declare function validator:contains-any-of($arg as item()*, $searchStrings as xs:string*) as xs:boolean
{
  let $text := string-join(for $a in $arg return string($a), '')
  return some $s in $searchStrings satisfies contains($text, $s)
};

(: The text after the last match of the pattern (functx:substring-after-last-match);
   the whole text when the pattern does not occur. :)
declare function validator:substring-after-last-match($arg as xs:string?, $regex as xs:string) as xs:string
{
  replace(string($arg), concat('^.*', $regex), '')
};

(: The contexts of the previous period of the context with the id $contextRef: same members,
   ending on the day before its start date, on its start date, or one year before its end. :)
declare function validator:getRBIPreYearContext($contextRef as item()?, $context as element()*) as element()*
{
  let $c := $context[@id = $contextRef][1]
  let $start := validator:rbi-day($c/*:period/*:startDate)
  let $end := validator:rbi-end-day($c)
  let $days := ($start, $start - xs:dayTimeDuration('P1D'), $end - xs:yearMonthDuration('P1Y'))
  let $dims := validator:rbi-dims($c, ())
  return
    if (empty($c)) then ()
    else $context[not(@id = $contextRef)]
                 [validator:rbi-end-day(.) = $days]
                 [validator:rbi-dims(., ()) = $dims]
};

(: true when the two contexts (ids) of the instance end on the same day and carry the same
   members, e.g. a period context and the instant context at its end. :)
declare function validator:chkEndDate($contextRef1 as item()?, $contextRef2 as item()?, $doc as node()*) as xs:boolean
{
  let $contexts := ($doc/self::*[local-name() = 'xbrl'] | $doc/*[local-name() = 'xbrl'])/*:context
  let $a := $contexts[@id = $contextRef1][1]
  let $b := $contexts[@id = $contextRef2][1]
  return exists($a) and exists($b)
         and validator:rbi-end-day($a) = validator:rbi-end-day($b)
         and validator:rbi-dims($a, ()) = validator:rbi-dims($b, ())
};

(: The counterpart of a context among the dimensional contexts: the same period, a member whose
   name contains the word (e.g. 'BookValue' for a NetValue context) and, apart from that
   member's dimension, the same members. :)
declare function validator:getContext($ele_context as element()?, $dimentional_context as element()*, $word as xs:string) as element()*
{
  for $c in $dimentional_context
  let $dims := for $m in validator:rbi-members($c)
               where contains(normalize-space(string($m)), $word)
               return normalize-space($m/@dimension)
  where exists($ele_context) and exists($dims)
        and validator:rbi-period($c) = validator:rbi-period($ele_context)
        and validator:rbi-dims($c, $dims) = validator:rbi-dims($ele_context, $dims)
  return $c
};

(: The facts of $elements reported in the contexts paired with $ele_context: the dimensional
   contexts of the same period that carry one of the members of $list (QNames such as
   'in-rbi-rep:ReportingDayTwo', matched by local name) and otherwise the same members. :)
declare function validator:getPairedEle($list as xs:string*, $ele_context as element()?, $elements as element()*, $dimentional_context as element()*) as element()*
{
  let $names := for $l in $list return if (contains($l, ':')) then substring-after($l, ':') else $l
  let $paired :=
    for $c in $dimentional_context[not(@id = $ele_context/@id)]
    let $dims := for $m in validator:rbi-members($c)
                 let $v := normalize-space(string($m))
                 where (if (contains($v, ':')) then substring-after($v, ':') else $v) = $names
                 return normalize-space($m/@dimension)
    where exists($ele_context) and exists($dims)
          and validator:rbi-period($c) = validator:rbi-period($ele_context)
          and validator:rbi-dims($c, $dims) = validator:rbi-dims($ele_context, $dims)
    return $c
  return $elements[@contextRef = $paired/@id]
};

(: Functions of the XHTML and Inline XBRL checks. :)

(: true when one of the strings holds the word, as a whole word, in any case
   (functx:contains-word over a sequence, e.g. the attribute names of an element). :)
declare function validator:contains-word($arg as xs:string*, $word as xs:string) as xs:boolean
{
  some $a in $arg satisfies
    matches(upper-case($a), concat('^(.*\W)?', upper-case(replace($word, '(\.|\[|\]|\\|\||\-|\^|\$|\?|\*|\+|\{|\}|\(|\))', '\\$1')), '(\W.*)?$'))
};

(: true when one of the values equals one of the items of the list :)
declare function validator:exactSearchFromList($value as xs:anyAtomicType*, $list as xs:anyAtomicType*) as xs:boolean
{
  some $v in $value satisfies string($v) = (for $l in $list return string($l))
};

(: true when one of the values, spaces trimmed, is a number :)
declare function validator:chkDoubleCast($value as item()*) as xs:boolean
{
  some $v in $value satisfies normalize-space(string($v)) castable as xs:double
};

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

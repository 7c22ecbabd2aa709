<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an Inline XBRL 1.0 document (.xhtml) into the XBRL 2.1 instance it holds.
     Read by DocumentUtils.convertXhtmlToXml (Saxon, XSLT 2.0).
     - ix:references children (schemaRef, linkbaseRef) and ix:resources children (roleRef,
       arcroleRef, contexts, units) are copied into xbrli:xbrl;
     - ix:nonNumeric, ix:nonFraction (format, scale, sign, xsi:nil), ix:fraction and ix:tuple
       become facts named by their @name; facts with @tupleRef go into their ix:tuple, by @order;
     - ix:footnote with the @footnoteRefs of the facts become one link:footnoteLink. -->
<xsl:stylesheet version="2.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xs="http://www.w3.org/2001/XMLSchema"
    xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
    xmlns:ix="http://www.xbrl.org/2008/inlineXBRL"
    xmlns:xbrli="http://www.xbrl.org/2003/instance"
    xmlns:link="http://www.xbrl.org/2003/linkbase"
    xmlns:xlink="http://www.w3.org/1999/xlink"
    xmlns:f="urn:local:ix-functions"
    exclude-result-prefixes="xs xsi ix f">

  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:variable name="facts" select="//ix:nonNumeric | //ix:nonFraction | //ix:fraction | //ix:tuple"/>

  <xsl:template match="/">
    <xbrli:xbrl>
      <xsl:copy-of select="/*/namespace::*[not(. = ('http://www.w3.org/1999/xhtml', 'http://www.xbrl.org/2008/inlineXBRL'))
                                           and not(starts-with(., 'http://www.xbrl.org/inlineXBRL/transformation'))
                                           and not(starts-with(., 'http://www.xbrl.org/2008/inlineXBRL/transformation'))]"/>
      <xsl:copy-of select="//ix:references/*" copy-namespaces="no"/>
      <xsl:copy-of select="//ix:resources/(link:roleRef | link:arcroleRef)" copy-namespaces="no"/>
      <xsl:copy-of select="//ix:resources/(xbrli:context | xbrli:unit)" copy-namespaces="no"/>
      <xsl:apply-templates select="$facts[not(@tupleRef)]"/>
      <xsl:if test="//ix:footnote">
        <link:footnoteLink xlink:type="extended" xlink:role="http://www.xbrl.org/2003/role/link">
          <xsl:for-each select="$facts[@footnoteRefs]">
            <link:loc xlink:type="locator" xlink:href="#{f:id(.)}" xlink:label="{f:id(.)}"/>
          </xsl:for-each>
          <xsl:for-each select="//ix:footnote">
            <link:footnote xlink:type="resource" xlink:label="{@footnoteID}"
                xlink:role="{(@footnoteRole, 'http://www.xbrl.org/2003/role/footnote')[1]}">
              <xsl:copy-of select="ancestor-or-self::*[@xml:lang][1]/@xml:lang"/>
              <xsl:value-of select="."/>
            </link:footnote>
          </xsl:for-each>
          <xsl:for-each select="$facts[@footnoteRefs]">
            <xsl:variable name="fact" select="."/>
            <xsl:for-each select="tokenize(normalize-space(@footnoteRefs), ' ')">
              <link:footnoteArc xlink:type="arc" xlink:arcrole="http://www.xbrl.org/2003/arcrole/fact-footnote"
                  xlink:from="{f:id($fact)}" xlink:to="{.}"/>
            </xsl:for-each>
          </xsl:for-each>
        </link:footnoteLink>
      </xsl:if>
    </xbrli:xbrl>
  </xsl:template>

  <!-- the output element of a fact, with the attributes an XBRL fact keeps -->
  <xsl:template name="fact">
    <xsl:param name="content"/>
    <xsl:element name="{@name}" namespace="{namespace-uri-from-QName(resolve-QName(@name, .))}">
      <xsl:copy-of select="@contextRef | @unitRef | @decimals | @precision | @xsi:nil"/>
      <xsl:if test="@id or @footnoteRefs">
        <xsl:attribute name="id" select="f:id(.)"/>
      </xsl:if>
      <xsl:copy-of select="$content"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="ix:nonNumeric">
    <xsl:call-template name="fact">
      <xsl:with-param name="content" select="f:format(string-join(.//text()[not(ancestor::ix:exclude)], ''), @format)"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="ix:nonFraction">
    <xsl:call-template name="fact">
      <xsl:with-param name="content" select="if (@xsi:nil = 'true') then () else f:number(., @format, @scale, @sign)"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="ix:fraction">
    <xsl:call-template name="fact">
      <xsl:with-param name="content">
        <xsl:if test="not(@xsi:nil = 'true')">
          <xbrli:numerator><xsl:value-of select="f:number(ix:numerator, ix:numerator/@format, ix:numerator/@scale, @sign)"/></xbrli:numerator>
          <xbrli:denominator><xsl:value-of select="f:number(ix:denominator, ix:denominator/@format, ix:denominator/@scale, ())"/></xbrli:denominator>
        </xsl:if>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="ix:tuple">
    <xsl:variable name="id" select="@tupleID"/>
    <xsl:call-template name="fact">
      <xsl:with-param name="content">
        <xsl:for-each select="$facts[@tupleRef = $id]">
          <xsl:sort select="number(@order)"/>
          <xsl:apply-templates select="."/>
        </xsl:for-each>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>

  <!-- the id of a fact: its own, or a generated one -->
  <xsl:function name="f:id" as="xs:string">
    <xsl:param name="fact"/>
    <xsl:sequence select="string(($fact/@id, generate-id($fact))[1])"/>
  </xsl:function>

  <!-- a displayed number as an XBRL value: ixt format, then scale and sign -->
  <xsl:function name="f:number" as="xs:string">
    <xsl:param name="text"/>
    <xsl:param name="format"/>
    <xsl:param name="scale"/>
    <xsl:param name="sign"/>
    <xsl:variable name="value" select="xs:decimal(f:format(normalize-space(string($text)), $format))"/>
    <xsl:variable name="scaled" select="if ($scale) then $value * f:power10(xs:integer($scale)) else $value"/>
    <xsl:sequence select="concat(if ($sign = '-') then '-' else '', string($scaled))"/>
  </xsl:function>

  <xsl:function name="f:power10" as="xs:decimal">
    <xsl:param name="n" as="xs:integer"/>
    <xsl:sequence select="if ($n = 0) then 1 else if ($n gt 0) then 10 * f:power10($n - 1) else f:power10($n + 1) div 10"/>
  </xsl:function>

  <!-- the ixt transformations, by their local name -->
  <xsl:function name="f:format" as="xs:string">
    <xsl:param name="text" as="xs:string"/>
    <xsl:param name="format"/>
    <xsl:variable name="t" select="normalize-space($text)"/>
    <xsl:variable name="m" select="('January','February','March','April','May','June','July','August','September','October','November','December')"/>
    <xsl:variable name="name" select="if ($format) then replace(string($format), '^.*:', '') else ''"/>
    <xsl:sequence select="
      if ($name = 'numdash') then '0'
      else if ($name = ('numcommadot', 'numspacedot')) then replace($t, '[, ]', '')
      else if ($name = ('numdotcomma', 'numspacecomma', 'numcomma')) then replace(replace($t, '[. ]', ''), ',', '.')
      else if ($name = ('datedoteu', 'dateslasheu')) then f:date(tokenize($t, '[./]')[3], tokenize($t, '[./]')[2], tokenize($t, '[./]')[1])
      else if ($name = ('datedotus', 'dateslashus')) then f:date(tokenize($t, '[./]')[3], tokenize($t, '[./]')[1], tokenize($t, '[./]')[2])
      else if ($name = ('datelonguk', 'dateshortuk')) then
        f:date(tokenize($t, ' ')[3], string(index-of(for $x in $m return substring($x, 1, 3), substring(tokenize($t, ' ')[2], 1, 3))), tokenize($t, ' ')[1])
      else if ($name = ('datelongus', 'dateshortus')) then
        f:date(normalize-space(tokenize($t, ',')[2]), string(index-of(for $x in $m return substring($x, 1, 3), substring($t, 1, 3))), replace(tokenize($t, ',')[1], '\D', ''))
      else $t"/>
  </xsl:function>

  <!-- yyyy-mm-dd from year (2 or 4 digits), month and day -->
  <xsl:function name="f:date" as="xs:string">
    <xsl:param name="y" as="xs:string?"/>
    <xsl:param name="m" as="xs:string?"/>
    <xsl:param name="d" as="xs:string?"/>
    <xsl:sequence select="concat(if (string-length($y) = 2) then concat('20', $y) else $y, '-',
                                 format-number(number($m), '00'), '-', format-number(number($d), '00'))"/>
  </xsl:function>

</xsl:stylesheet>

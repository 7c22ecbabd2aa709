/*
 * Builds, as plain strings, the XQuery programs that the validator runs over a set of loaded
 * documents, and holds no state besides a shared logger, so its static methods can be called in
 * any order. Each program declares an external variable $docs that the caller binds before running
 * it. getResultQuery wraps one document in a result element carrying an id and a type, and most
 * checks then pick their inputs with $docs/result[@type = '...'], for example 'Instance', 'XSD' or
 * a rule list such as 'Mandatory'. Rule checks start with the library import from
 * getXQueryLibImport so they can call validator: functions. Most checks return one r element per
 * finding, with the instance result's id in its id attribute, and an empty sequence when nothing
 * is found.
 */
package com.valrotra.xbrl.validator.connection;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Builds the XQuery texts that the validator runs against the loaded documents.
 */
public class XQueries {

	/**
	 * Shared by every method; only the first few builders and the two import builders log entry
	 * and exit at INFO, while the later rule builders print to standard output when their catch
	 * block runs.
	 */
	private static Logger logger = Logger.getLogger(XQueries.class);

	/**
	 * Returns a query that puts the whole bound $docs sequence, in its given order, inside a
	 * single doc element, so the caller gets one combined tree from all the documents.
	 */
	public static String getFinalDocument(){ 

		logger.log(Level.INFO, "Entering getFinalDocument method, of XQuery");

		String query = null;

		try{ 
			// The let binds the whole sequence at once rather than looping, so the result has
			// exactly one doc element even when $docs is empty.
			query = "declare variable $docs external; \n"+

"let $x:= $docs \n"+				

"return <doc>{$x}</doc>";

		} 
		catch(Exception e){ 

			// Building a string literal cannot throw a checked exception, so this handler only
			// runs on a runtime error; the method then logs it and returns whatever query holds,
			// which stays null if the assignment never finished.
			logger.log(Level.ERROR, "Error in getFinalDocument method of XQuery:",e);
			e.printStackTrace();
		} 

		logger.log(Level.INFO, "Exiting getFinalDocument method, of XQuery");

		return query;

	} 	

	/**
	 * Filters the bound documents down to those whose root result element has the type
	 * presentationLinkbase, returning them whole and unchanged.
	 */
	public static String getPresentationLinkbaseQuery(){ 

		String query = null;
 
		try{ 

			// The path $x/result treats each item of $docs as a document node whose top element is
			// the wrapper made by getResultQuery; if the items were the result elements
			// themselves, this step would find nothing.
			query = "declare variable $docs external; \n"+

					"for $x in $docs \n"+

							"where $x/result/@type = 'presentationLinkbase' \n"+

							"return $x";


		} 
		catch(Exception e){ 
			e.printStackTrace();
		} 
		return query;

	} 	

	/**
	 * Produces the wrapping query that tags a document with an id and a type; most other queries
	 * in this class find their inputs only through these two attributes, so the type strings
	 * passed here must match the literals those queries compare against, such as 'Instance' or
	 * 'XSD'.
	 */
	public static String getResultQuery(String id, String type){ 

		logger.log(Level.INFO, "Entering getResultQuery method, of XQuery");

		String query = null;

		try{

			// Both values are spliced into attribute constructors, so each goes through
			// escapeAttribute first; one result element is made for every item in $docs, all
			// carrying the same id and type.
			query = "declare variable $docs external; \n"+

					"for $x in $docs \n"+

					"return "+

					"<result id=\""+escapeAttribute(id)+"\" type=\""+escapeAttribute(type)+"\">{$x}</result>";

		} 
		catch(Exception e){ 

			logger.log(Level.ERROR, "Error in getResultQuery method of XQuery:",e);
			e.printStackTrace();
		} 

		logger.log(Level.INFO, "Exiting getResultQuery method, of XQuery");

		return query;

	}

	/**
	 * Escapes a value for use inside a double-quoted XQuery attribute constructor.
	 */
	private static String escapeAttribute(String value){
		// A null value gives null, which the string concatenation in getResultQuery writes out as
		// the four characters null inside the attribute.
		if(value == null){
			return null;
		}
		// The ampersand must be replaced first: if the quote were escaped first, the ampersand in
		// its new entity would be escaped again. For example a&b"{x} becomes a&amp;b&quot;{{x}},
		// and the doubled braces stop the XQuery engine from reading {x} as an enclosed
		// expression.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("{", "{{").replace("}", "}}");
	}

	/**
	 * Collects the import elements of every bound schema document, so the caller can find further
	 * schemas to load.
	 */
	public static String getXsdImportsQuery(){ 

		logger.log(Level.INFO, "Entering getXsdImports method, of XQuery");

		String query = null;

		try{ 

			// The union lists several prefixed and unprefixed spellings so the query matches
			// schemas written with different prefixes; the prefixes xsd, link and xbrli are not
			// declared in the query text, so the engine's static context must bind them or the
			// query fails to compile.
			query = "declare variable $docs external; \n"+

					"let $x := $docs/xsd:schema/xsd:import | $docs/xs:schema/xs:import | $docs/schema/import | $docs/schema/xs:import | $docs/xsd:schema/import "+

					"return "+ 

					"$x";

		} 

		catch(Exception e){ 

			logger.log(Level.ERROR, "Error in getXsdImports method of XQuery:",e);
			e.printStackTrace();

		} 

		logger.log(Level.INFO, "Exiting getXsdImports method, of XQuery");

		return query;

	}

	/**
	 * Returns the linkbaseRef elements found under schema annotations, which point the caller to
	 * the linkbase files a schema uses.
	 */
	public static String getLinkbaseRefQuery(){ 

		logger.log(Level.INFO, "Entering getLinkbaseRef method, of XQuery");

		String query = null;

		try{ 

			// Four path spellings are joined with union, which also drops duplicate nodes and puts
			// the matches in document order, so one linkbaseRef matched by two branches appears
			// only once.
			query = "declare variable $docs external; \n"+

						 "let $x := $docs/xsd:schema/xsd:annotation/xsd:appinfo/link:linkbaseRef | $docs/xsd:schema/annotation/appinfo/linkbaseRef | $docs/schema/annotation/appinfo/linkbaseRef  | $docs/xs:schema/xs:annotation/xs:appinfo/link:linkbaseRef  "+

						 "return "+ 

						 "$x ";

		} 

		catch(Exception e){ 

			logger.log(Level.ERROR, "Error in getLinkbaseRef method of XQuery:",e);
			e.printStackTrace();

		} 

		logger.log(Level.INFO, "Exiting getLinkbaseRef method, of XQuery");

		return query;

	}

	/**
	 * Returns the schemaRef elements directly under the instance root, in both the link-prefixed
	 * and the unprefixed form, so the caller can find the entry schema.
	 */
	public static String getSchemaRefQuery(){ 

		logger.log(Level.INFO, "Entering getSchemaRef method, of XQuery");

		String query = null;

		try{ 

			// Only direct children of xbrli:xbrl are searched; a schemaRef nested any deeper is
			// not found.
			query = "declare variable $docs external; \n"+

						 "let $x := $docs/xbrli:xbrl/link:schemaRef | $docs/xbrli:xbrl/schemaRef "+

						 "return "+ 

						 "$x";

		} 

		catch(Exception e){ 

			logger.log(Level.ERROR, "Error in getSchemaRef method of XQuery:",e);
			e.printStackTrace();

		} 

		logger.log(Level.INFO, "Exiting getSchemaRef method, of XQuery");

		return query;

	}

	/**
	 * Builds the import prolog that nearly every rule query below starts with, binding the prefix
	 * validator to the library module file loaded from the classpath next to this class.
	 */
	public static String getXQueryLibImport(){ 

		logger.log(Level.INFO, "Entering getImport method, of XQuery");

		String query = null;

		try{ 
			
			// getResource returns null when the file is absent from the classpath; calling
			// toString on it then throws a NullPointerException, which the catch below logs,
			// leaving query null.
			String libraryUrl = XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();
			// The module is found through the at location hint, which is the URL of the classpath
			// resource, so the module file has to be reachable by that URL when the engine loads
			// it.
			query = "import module namespace validator = \"MyXQueryLib\" at \""+libraryUrl+"\"; \n";

		} 

		catch(Exception e){ 

			// Logs and prints the failure; the returned null is then concatenated by the callers
			// in front of their own query text.
			logger.log(Level.ERROR, "Error in getImport method of XQuery:",e);
			e.printStackTrace();

		} 

		logger.log(Level.INFO, "Exiting getImport method, of XQuery");

		return query;

	}

	/**
	 * Builds the same kind of import line as getXQueryLibImport, but for a second module file,
	 * bound to the prefix xfi.
	 */
	public static String getFunctionRegistryImport(){

		logger.log(Level.INFO, "Entering getImport method, of XQuery");

		String query = null;

		try{

			// Resolved the same way as the main library, so a missing resource here also ends in a
			// logged NullPointerException and a null result.
			String libraryUrl = XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/Function_Registry.xquery").toString();
			// The namespace string is the same one used for the validator prefix; only the prefix
			// and the location differ.
			query = "import module namespace xfi = \"MyXQueryLib\" at \""+libraryUrl+"\"; \n";

		}

		catch(Exception e){

			logger.log(Level.ERROR, "Error in getImport method of XQuery:",e);
			e.printStackTrace();

		}

		logger.log(Level.INFO, "Exiting getImport method, of XQuery");

		return query;

	}

	/**
	 * Checks presentation arcs against the label linkbase: for each arc chosen by the library
	 * steps, it follows the arc's target to a locator, then to the label file's locator, arc and
	 * label, and reports the arc when its preferredLabel is not equal to any role found there.
	 */
	public static String getPreferredLabelQuery(){ 

		String query = null;

		try{

// The steps run in a fixed order: instance element names, presentation locators whose href names
// those elements, their labels, then the arcs that point to those labels. Each finding is an r
// element carrying the arc's xlink:to and the label's role as attributes, not an instance id,
// unlike most other checks.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type='Instance'] \n"+
"let $doc_pre := $docs/result[@type='presentationLinkbase'] \n"+
"let $doc_lab := $docs/result[@type='labelLinkbase'] \n"+

"let $ele_names := validator:getInstaceElementName($doc_ins) (: instace documents's elements name :) \n"+

"let $pre_loc := $doc_pre/link:linkbase/link:presentationLink/link:loc \n"+

"let $res1 := validator:chkEleNameInHref($ele_names,$pre_loc) (: Name of those elements name which are present under Presentation type=locator and xlink:href :) \n"+

"let $pre_label := validator:getLabelName($res1) (: xbrli:label from presentation file which have proper href entry:) \n"+

"let $z := $doc_pre/link:linkbase/link:presentationLink/link:presentationArc \n"+
"let $pre_toNodes := validator:getToNodes($pre_label,$z)(: Labels from xlink:to from presentation file which have values in preferedLable :) \n"+

"let $loc_lab := $doc_lab/link:linkbase/link:labelLink/link:loc \n"+
"let $arc_lab := $doc_lab/link:linkbase/link:labelLink/link:labelArc \n"+
"let $lab_lab := $doc_lab/link:linkbase/link:labelLink/link:label \n"+


"for $x in $pre_toNodes \n"+
"let $pre_href := validator:getPreHref($x,$pre_loc) \n"+
"let $lab_label := validator:getLabLabel($pre_href,$loc_lab) (: xlinlk:lable from Lable file and xlink:to have label value and xlink:href have entry of it :) \n"+

"let $labarc_to := validator:getToFromLabelArc($lab_label,$arc_lab) (: return xlink:to from link:labelArc inwhich xlink:to have label value :) \n"+
	
"let $lab_role := validator:getRole($labarc_to,$lab_lab) \n"+
	
"where not($x/attribute::preferredLabel = $lab_role/attribute::xlink:role) \n"+

"return <r to=\"{$x/attribute::xlink:to}\" role=\"{$lab_role/attribute::xlink:role}\" />";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Passes every xbrli:context of the instance, at any depth, to validator:chkSSequence and
		 * reports each node it returns, with that node's id as text.
		 */
		public static String getContextCheckQuery(){ 

			String query = null;

			try{

				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type='Instance'] \n"+

						"let $context := $doc_ins//xbrli:context \n"+

						"let $ans :=validator:chkSSequence($context) \n"+

						"return <r id='{$ans/ancestor::*/@id}'>{xs:string($ans/@id)}</r>";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports every extended-link element, prefixed or not, that has no xlink:type or whose
		 * xlink:type is not extended, compared without regard to case.
		 */
		public static String getExtendedLinkQuery(){ 

			String query = null;

			try{

				// The // step searches the whole of every bound document at once, so this one
				// query checks schemas, linkbases and instances together; a missing attribute and
				// a wrong value produce the same kind of r element.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc := $docs//(link:definitionLink | link:presentationLink | link:calculationLink | link:labelLink | presentationLink | definationLink | calculationLink | labelLink) \n"+

						"for $x in $doc \n"+

						"return if(empty($x/@xlink:type))then \n"+

						"(<r id='{$x/ancestor::*/@id}'>{$x}</r>) else (if (lower-case($x/@xlink:type) != 'extended') \n"+
						"then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) else ()) ";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Looks for duplicate or blank id attributes on the result wrappers of type XSD, reporting
		 * a wrapper whose id equals another wrapper's id or is only whitespace; a wrapper with no
		 * id is skipped.
		 */
		public static String getDuplicateXsdIdQuery(){ 

			String query = null;

			try{

				// Each wrapper is compared against all the others through except, so both copies
				// of a duplicate are reported: with ids a.xsd, b.xsd and a.xsd, positions 1 and 3
				// are found and position 2 is not. The schemaRef lookups at the top do not affect
				// the result.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $linkRef_tag := validator:getSchemaRefTag($doc_ins) \n"+

						"let $sch_file_name := $linkRef_tag/attribute::xlink:href \n"+

						"let $xsd_doc := $docs/result[@type = 'XSD'] \n"+

"for $x in (1 to count($xsd_doc)) \n"+
"let $cur_node := $xsd_doc[$x] \n"+
"let $other_node := $xsd_doc except ($cur_node) \n"+

"return if(empty($cur_node/@id)) then () \n"+

"else (if($cur_node/@id = $other_node/@id) then (<r id='{$cur_node/ancestor::*/@id}'>{$cur_node}</r>) \n"+
"else (if(normalize-space($cur_node/@id) = '') then (<r id='{$cur_node/ancestor::*/@id}'>{$cur_node}</r>) else ())) ";

} 
catch(Exception e){ 

	e.printStackTrace();

} 

return query;

}

/**
 * Checks that every extended link in the presentation, calculation, definition and label linkbases
 * uses a role that is either the standard link role or declared, either by a roleRef in the same
 * kind of linkbase or by a roleType in a schema.
 */
public static String getUndeclaredRoleQuery(){ 

	String query = null;

	try{

		// $b[$count] is tested with contains against each result type, so a type such as
		// presentationLinkbase is chosen when $count is 1; elements are then matched on local name
		// plus the linkbase namespace, which finds presentationLink whatever prefix the file uses.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $xsd_doc := $docs/result[@type = 'XSD']//link:roleType/@roleURI \n"+

"let $b := ('presentation','calculation','definition','label') \n"+

"for $count in (1 to 4) \n"+
"let $linkbasedocs := $docs/result[contains(@type,$b[$count])] \n"+

"let $role_ref := $linkbasedocs/link:linkbase/link:roleRef/@roleURI \n"+
"let $temp := concat($b[$count],'Link') \n"+
"let $temp2 :=concat('link:',$temp) \n"+		  
"let $elements := $linkbasedocs//*[local-name() eq $temp][namespace-uri() eq 'http://www.xbrl.org/2003/linkbase'] \n"+

"return for $x in $elements \n"+
"let $roll := $x/@xlink:role \n"+
"return if($roll = 'http://www.xbrl.org/2003/role/link') then () \n"+
"else (if(validator:exactSearchFromList($roll,$role_ref) or validator:exactSearchFromList($roll,$xsd_doc)) then () \n"+
"else (<r id='{$x/ancestor::*/@id}'>{$x}</r>))";

} 
catch(Exception e){ 

	e.printStackTrace();

} 

return query;

}

/**
 * Reports each roleRef in the linkbase documents, as chosen by validator:getLinkBaseFile, whose
 * xlink:type is not simple, compared in lower case.
 */
public static String getNonSimpleRoleRefQuery(){ 

	String query = null;
	try{ 
		// The comparison uses != on the lower-cased attribute; for a roleRef with no xlink:type
		// the left side is empty and the general comparison is false, so such an element is not
		// reported by this check.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+
				"let $rolref_ele := validator:getLinkBaseFile($docs)//link:roleRef \n"+	  	

				"for $x in $rolref_ele \n"+

				"return if(lower-case($x/@xlink:type) != 'simple') then(<r id='{$x/ancestor::*/@id}'>{$x}</r>) else () ";

			} 
			catch(Exception e){ 
				e.printStackTrace();
			} 
			return query;
		}

		/**
		 * Reports roleRef elements, prefixed or not, whose xlink:role is present but empty or only
		 * whitespace; a roleRef with no xlink:role at all passes.
		 */
		public static String getEmptyRoleRefQuery(){ 

			String query = null;

			try{

				// normalize-space turns a value made only of spaces, tabs or line breaks into an
				// empty string before the comparison, so a role of three spaces is reported the
				// same as an empty one.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $file := validator:getLinkBaseFile($docs)//(link:roleRef | roleRef) \n"+

						"for $x in $file \n"+

						"return if (empty($x/@xlink:role)) then () else (if(normalize-space($x/@xlink:role) = '') then "+
						"(<r id='{$x/ancestor::*/@id}'>{$x}</r>) else())";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Checks that each roleRef's xlink:href points to an existing roleType: a missing or blank
		 * href is reported whole, and an href that resolves to nothing is reported as its href
		 * string only.
		 */
		public static String getRoleRefHrefQuery(){ 

			String query = null;

			try{

				// The href is split at the first #: for roles.xsd#myRole the file part is
				// roles.xsd and the fragment is myRole. A result wrapper whose id equals the file
				// part must then hold a link:roleType with that id, so the wrapper ids set through
				// getResultQuery must match the href file names exactly.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $linkbase_doc := validator:getLinkBaseFile($docs)//(link:roleRef | roleRef) \n"+

						"for $x in $linkbase_doc \n"+

						"return  \n"+
						"if (empty($x/@xlink:href)) then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) \n"+
						"else ( \n"+
						"if (normalize-space($x/@xlink:href) = \"\" ) then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) \n"+
						"else ( \n"+
						"\tlet $file := substring-before($x/@xlink:href,'#') \n"+
						"\tlet $ele := substring-after($x/@xlink:href,'#') \n"+
						"return if($docs/result[@id = $file]//link:roleType/@id = $ele) then() \n"+
						"else (<r id='{$x/ancestor::*/@id}'>{xs:string($x/@xlink:href)}</r>))) ";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports locator elements, prefixed or not, whose type attribute, read either as
		 * xlink:type or as a plain type, is missing or is not locator in any letter case.
		 */
		public static String getLocatorTypeQuery(){ 

			String query = null;

			try{

				// Both attribute spellings are read through one union, so a locator carrying
				// either form passes as long as the value is locator, LOCATOR or any other mix of
				// case.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc2 := validator:getLinkBaseFile($docs)//(link:loc | loc) \n"+

						"for $x in $doc2 \n"+

						"return if(empty($x/(@xlink:type | @type)))then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) \n"+
						"else(if(lower-case($x/(@xlink:type | @type)) != 'locator')then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) else ())";

			} 

			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports locators whose xlink:label does not start with an allowed character, sending
		 * back only the label string; a locator with no label passes.
		 */
		public static String getLocatorLabelQuery(){ 

			String query = null;

			try{

				// The first item that validator:chars returns for the label is tested against
				// [a-zA-Z_]; matches is not anchored, so the test passes when that item contains a
				// letter or underscore anywhere, and a label such as 1abc whose first item is the
				// digit 1 is reported.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc2 := validator:getLinkBaseFile($docs)//(link:loc | loc) "+

						"for $x in $doc2 "+

						"return if(empty($x/@xlink:label))then () "+
						"else(if(matches(validator:chars($x/@xlink:label)[1],'[a-zA-Z_]')) then () "+
						"else (<r id='{$x/ancestor::*/@id}'>{xs:string($x/@xlink:label)}</r>))";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Checks that each link:loc href names an element declared in a loaded schema: the
		 * fragment after # must equal the id of some xs:element in the result whose id matches the
		 * file part.
		 */
		public static String getLocatorElementQuery(){ 

			String query = null;

			try{

				// The file part is found by contains on the wrapper id, so an href file abc.xsd
				// matches a wrapper whose id is dir/abc.xsd; the final lookup then repeats the
				// search by exact id, and only xs:element declarations with the xs prefix are
				// considered.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc2 := validator:getLinkBaseFile($docs)//link:loc \n"+

						"for $x in $doc2 \n"+

						"return if(empty($x/@xlink:href))then (<r id='{$x/ancestor::*/@id}'>{$x}</r>) \n"+
						"else (let $href_file := substring-before($x/@xlink:href,'#') \n"+
						"let $id := substring-after($x/@xlink:href,'#') \n"+
						"let $filename := if (empty($href_file))then (validator:getXSDFileName($docs))else($href_file) \n"+
						"let $file := $docs/result[contains(@id,$filename)]  \n"+
						"return if ($docs/result[@id=$file/@id]//xs:element/@id = $id) then () \n"+
						"else (<r id='{$x/ancestor::*/@id}'>{$x}</r>))";

			} 
			catch(Exception e){ 
				e.printStackTrace();
			} 
			return query;
		}

		/**
		 * Checks the instance schemaRef's xlink:href: a missing href gives an r element with the
		 * text empty, a blank one is reported, and otherwise the text after the first dot must be
		 * xsd in lower case.
		 */
		public static String getSchemaRefFileQuery(){ 

			String query = null;

			try{

				// The extension test lower-cases the href before taking the part after the first
				// dot, so abc.XSD gives xsd and passes, while abc.xml gives xml and is reported.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $linkRef_tag := validator:getSchemaRefTag($doc_ins) \n"+

						"let $sch_file_name := $linkRef_tag/attribute::xlink:href \n"+

						"return if(empty($sch_file_name))then (<r id='{$linkRef_tag/ancestor}'>empty</r>) \n"+

						"else(if (normalize-space($sch_file_name) = '')then (<r id='{$linkRef_tag/ancestor::*/@id}'>{$linkRef_tag}</r>) \n"+

						"else(if(substring-after(lower-case($sch_file_name),'.')= 'xsd')then()else(<r id='{$linkRef_tag/ancestor}'>{$linkRef_tag}</r>)))";

			} 
			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports the instance schemaRef when it has no xlink:type, as an r element with the text
		 * empty, or when the type is not exactly simple; unlike the roleRef checks, the comparison
		 * here keeps letter case.
		 */
		public static String getSchemaRefXlinkTypeQuery(){ 

			String query = null;

			try{

				// The instance is reached through the result wrapper of type Instance and its
				// schemaRef through validator:getSchemaRefTag, so the check depends on the caller
				// having loaded the instance under that exact type.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $xlink_tag := validator:getSchemaRefTag($doc_ins) \n"+

						"return if(empty($xlink_tag/attribute::xlink:type)) then "+
						"(<r id='{$xlink_tag/ancestor::*/@id}'>empty</r>) else "+
						"(if($xlink_tag/attribute::xlink:type != 'simple')then "+
						"(<r id='{$xlink_tag/ancestor::*/@id}'>{$xlink_tag}</r>) else ())";

			} 

			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports each element named in the Mandatory list document that has no fact of the same
		 * name in the current-year contexts of the instance.
		 */
		public static String getMandatoryElementsQuery(){ 

			String query = null;

			try{

				// Current-year facts are those whose contextRef matches the value from
				// validator:getCurrentYear, or that value with D replaced by I. matches is a
				// regular-expression search, so if that value were D2013, contextRefs containing
				// D2013 or I2013 anywhere would both count.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $doc2 := $docs/result[@type = 'Mandatory']/xbrli:xbrl/* \n"+

						"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

						"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

						"let $cur_year_ele := $elements[matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

						"let $ins_cur_year := $elements[matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

						"let $all_ele := ($cur_year_ele,$ins_cur_year) \n"+

						"for $x in $doc2 \n"+

						"return if(validator:exactSearchFromList($x/name(),$all_ele/name()))then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

			} 

			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Checks tuples from the Tuples list document: for each tuple listed there that appears in
		 * the instance, reports the child elements the list expects inside it but that the
		 * instance tuple does not contain.
		 */
		public static String getTuplesQuery(){ 

			String query = null;

			try{

				// The list is reduced three times by name: list names present in the instance,
				// instance tuples with those names, and list entries with those names.
				// validator:getListFromCondition then picks the list entry for each instance
				// tuple, and a listed child is missing when its name matches none of the tuple's
				// child names; each finding carries the tuple name.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $doc2 := $docs/result[@type = 'Tuples']/xbrli:xbrl/* \n"+

						"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

						"let $present_elements_name := for $x in $doc2/name() \n"+
						"return if(validator:exactSearchFromList($x,$elements/name()))then($x)else() \n"+

						"let $present_ele := for $x in $elements \n"+
						"return if(validator:exactSearchFromList($x/name(),$present_elements_name))then($x)else() \n"+

						"let $child_from_condition_list := for $x in $doc2 \n"+
						"return if(validator:exactSearchFromList($x/name(),$present_elements_name))then($x)else() \n"+

						"for $x in $present_ele \n"+
						"let $def := validator:getListFromCondition($x/name(),$child_from_condition_list) \n"+
						"let $res := $def/*[not(name() = $x/*/name())] \n"+

						"return if(empty($res))then()else(<r id='{$doc_ins/@id}' name='{$x/name()}' >{$res}</r>)";

			} 

			catch(Exception e){ 

				e.printStackTrace();

			} 

			return query;

		}

		/**
		 * Reports names from the PreviousYearMandatory list that have a current-year fact but no
		 * previous-year fact; names with no current-year fact are not checked.
		 */
		public static String getPreviousYearMandatoryQuery(){ 

			String query = null;

			try{

				// The previous year is derived from the same library value: with D removed it is
				// cast to xs:int and reduced by 1, so D2013 gives 2013 and then 2012, and
				// previous-year facts are those whose contextRef contains D2012 or I2012. The cast
				// fails when the value holds anything besides D and digits.
				query = getXQueryLibImport()+

						"declare variable $docs external; \n"+

						"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

						"let $doc2 := $docs/result[@type = 'PreviousYearMandatory']/xbrli:xbrl/* \n"+

						"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

						"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

						"let $cur_year_ele := $elements[matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

						"let $ins_cur_year := $elements[matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

						"let $all_ele := ($cur_year_ele,$ins_cur_year) \n"+

"let $curYear := replace(validator:getCurrentYear($context_element),'D','') \n"+
"let $preYear := xs:int($curYear) - 1 \n"+

"let $pre_year_ele := $elements[matches(attribute::contextRef,concat('D',$preYear))] \n"+				

"let $ins_pre_year := $elements[matches(attribute::contextRef,concat('I',$preYear))] \n"+

"let $all_pre_year_ele := ($pre_year_ele,$ins_pre_year) \n"+

"for $x in $doc2 \n"+

"return if(validator:exactSearchFromList($x/name(),$all_ele/name())) \n"+
"then(if(validator:exactSearchFromList($x/name(),$all_pre_year_ele/name()))then() else(<r id='{$doc_ins/@id}'>{$x}</r>))else()";

} 

catch(Exception e){ 

	e.printStackTrace();

} 

return query;

}


/**
 * Reports each fact named in the SystemDate list whose date lies after the current date of the
 * engine's dynamic context.
 */
public static String getFutureDateQuery(){ 

	String query = null;

	try{

		// Both top-level facts and their children are searched. A slash is replaced by a dash
		// before the cast, so 2030/01/15 becomes 2030-01-15, and xs:date still needs
		// year-month-day order, so text in any other form raises a cast error.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

				"let $doc2 := $docs/result[@type = 'SystemDate']/xbrli:xbrl/* \n"+

				"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

				"let $present_ele := for $x in $elements|$elements/child::* \n"+
"where validator:exactSearchFromList($x/name(),$doc2/name()) \n"+
"return $x \n"+

"for $x in $present_ele \n"+

"let $temp_date := if(contains($x/text(),'/'))then(replace($x/text(),'/','-'))else($x/text()) \n"+

"return if(xs:date($temp_date) > current-date())then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

} 

catch(Exception e){ 

	e.printStackTrace();

} 

return query;

}

/**
 * Checks products inside each share-capital class tuple: a child listed in the ProductCalculation
 * document must equal the product of two sibling facts in the same context, whose names are the
 * first and second children of the list entry.
 */
public static String getProductCalculationQuery(){ 

	String query = null;

	try{

		// For a tuple child whose text is 1000, with first and second factors 100 and 10 in the
		// same contextRef, 100 * 10 = 1000 and nothing is reported; a text of 900 would be
		// reported. All three texts are cast to xs:int, so each must be a whole number within int
		// range.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

				"let $doc2 := $docs/result[@type = 'ProductCalculation']/xbrli:xbrl/* \n"+

				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

				"let $all_elements := $elements|$elements/child::* \n"+
				"let $present_elements := $all_elements[name()=$doc2/name()] \n"+
				"let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+

				"for $x in $tuple \n"+

"let $present_elements := $x/child::*[name()=$doc2/name()] \n"+

		  "return \n"+
		  "for $y in $present_elements \n"+

		  "let $first_child := $x/child::*[name() = $doc2[name() = $y/name()]/*[position()=1]/name() and @contextRef = $y/@contextRef] \n"+
		  "let $second_child := $x/child::*[name() = $doc2[name() = $y/name()]/*[position()=2]/name() and @contextRef = $y/@contextRef] \n"+

		  "return if(not(xs:int($y/text()) = (xs:int($first_child/text()) * xs:int($second_child/text()))) ) then(<r id='{$doc_ins/@id}'>{$y}</r>)else()";

} 
catch(Exception e){ 
	// The label printed here and in the catch blocks below only names the check on standard
	// output; query is returned as whatever it holds.
	System.out.println("Exception in mca_ProductCalculation");
	e.printStackTrace();
} 
return query;
} 

/**
 * Reports each fact named in the GreaterZero list whose value is below zero.
 */
public static String getGreaterZeroQuery(){ 

	String query = null;
	try{ 
		// The text node is untyped, so comparing it with 0 casts it to xs:double: -5 gives -5.0
		// and is reported, 0 is not, and text that is not numeric raises a cast error.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
				"let $doc2 := $docs/result[@type = 'GreaterZero']/xbrli:xbrl/* \n"+
				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
				"let $all_elements := $elements|$elements/child::* \n"+

"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"for $x in $present_elements \n"+

"return if($x/text()< 0)then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_GreaterZero");
	e.printStackTrace();
} 
return query;
} 

/**
 * Uses the same name selection as getGreaterZeroQuery, with names taken from the LessThen100 list
 * document, and compares each fact's text numerically against the constant written in the return
 * clause.
 */
public static String getLessThan100Query(){ 

	String query = null;
	try{ 
		// Each finding is reported in its own r element, so one fact per r, unlike the grouped
		// results of the consolidated checks below.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
				"let $doc2 := $docs/result[@type = 'LessThen100']/xbrli:xbrl/* \n"+
				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
				"let $all_elements := $elements|$elements/child::* \n"+

"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"for $x in $present_elements \n"+

"return if($x/text() > 1)then(<r id='{$doc_ins/@id}'>{$x}</r>)else() \n";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_LessThan100");
	e.printStackTrace();
} 
return query;
} 

/**
 * When the instance says its report nature is Consolidated, compared without regard to case,
 * reports in one r element all present facts named in the ConsolidatedNotApplicable list.
 */
public static String getConsolidatedNotApplicableQuery(){ 

	String query = null;
	try{ 
		// The nature fact is looked up only among top-level facts, while the listed facts are
		// searched among top-level facts and their children; if there is no nature fact the
		// comparison is false and nothing is reported.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
				"let $doc2 := $docs/result[@type = 'ConsolidatedNotApplicable']/xbrli:xbrl/* \n"+
				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
				"let $all_elements := $elements|$elements/child::* \n"+
				"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"return if(upper-case($elements[name() = 'in-ca:NatureOfReportStandaloneConsolidated']/text()) = upper-case('Consolidated')) \n"+
"then(if(not(empty($present_elements)))then(<r id='{$doc_ins/@id}'>{$present_elements}</r>)else())else()";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_ConsolidatedNotApplicable");
	e.printStackTrace();
} 
return query;
} 


/**
 * Mirror of getConsolidatedNotApplicableQuery: when the report nature is Standalone, present facts
 * named in the OnlyConsolidatedApplicable list are reported together in one r element.
 */
public static String getOnlyConsolidatedApplicableQuery(){ 

	String query = null;
	try{ 
		// The list and the instance are matched only by qualified element name, so the list
		// document must use the same prefixes as the instance.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
				"let $doc2 := $docs/result[@type = 'OnlyConsolidatedApplicable']/xbrli:xbrl/* \n"+
				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
				"let $all_elements := $elements|$elements/child::* \n"+
				"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"return if(upper-case($elements[name() = 'in-ca:NatureOfReportStandaloneConsolidated']/text()) = upper-case('Standalone')) \n"+
"then(if(not(empty($present_elements)))then(<r id='{$doc_ins/@id}'>{$present_elements}</r>)else())else()";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_OnlyConsolidatedApplicable");
	e.printStackTrace();
} 
return query;
} 

/**
 * Reports, in one r element, every previous-year fact whose name appears in the
 * PreviousYearNotApplicable list.
 */
public static String getPreviousYearNotApplicableQuery(){ 

	String query = null;
	try{ 
		// The previous year is worked out as in getPreviousYearMandatoryQuery, here over top-level
		// facts and their children; the result is empty when no listed name has a previous-year
		// fact.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

				"let $doc2 := $docs/result[@type = 'PreviousYearNotApplicable']/xbrli:xbrl/* \n"+

				"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

				"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

				"let $elements := $ele|$ele/child::* \n"+

"let $curYear := replace(validator:getCurrentYear($context_element),'D','') \n"+
"let $preYear := xs:int($curYear) - 1 \n"+

"let $pre_year_ele := $elements[matches(attribute::contextRef,concat('D',$preYear))] \n"+				

"let $ins_pre_year := $elements[matches(attribute::contextRef,concat('I',$preYear))] \n"+

"let $all_pre_year_ele := ($pre_year_ele,$ins_pre_year) \n"+

"let $present_ele := $all_pre_year_ele[name() = $doc2/name()] \n"+

"return if(not(empty($present_ele)))then(<r id='{$doc_ins/@id}'>{$present_ele}</r>)else()";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_PreviousYearNotApplicable");
	e.printStackTrace();
} 
return query;
} 

/**
 * Reports, in one r element, facts named in the ValidCountryName list whose text, in upper case,
 * is not one of the name attributes under countrydesc in the Country document.
 */
public static String getValidCountryCodeQuery(){ 

	String query = null;
	try{ 
		// Only the fact text is upper-cased, so a country list whose name attributes are in lower
		// case would never match; with a list entry INDIA, a fact holding India passes.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
				"let $country_codes := $docs/result[@type = 'Country']/countrydesc/* \n"+
				"let $doc2 := $docs/result[@type = 'ValidCountryName']/xbrli:xbrl/* \n"+
				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
				"let $all_elements := $elements|$elements/child::* \n"+
				"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"let $ans := $present_elements[not(upper-case(text()) = $country_codes/@name)] \n"+

"return if(not(empty($ans)))then(<r id='{$doc_ins/@id}'>{$ans}</r>)else()";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_ValidCountryCode");
	e.printStackTrace();
} 
return query;
} 

/**
 * Applies conditional rules from the ConditionalMandatory list: when a present fact meets the
 * condition in its list entry's value attribute, a fact named by that entry's child attribute must
 * also exist, or the fact is reported with the entry's errmsg.
 */
public static String getConditionalMandatoryQuery(){ 

	String query = null;
	try{ 
		// The value codes are NotNull for a non-empty text, >0 for a positive number, No for false
		// on the filed-balance-sheet flag, INDIA, and Yes. In the Yes branch and binds tighter
		// than or, so a fact named WhetherCompanyHasSubsidiaryCompanies passes whatever its text.
		// A child fact matches when its name fits and either its contextRef equals the trigger's
		// or it has no contextRef.
		query = getXQueryLibImport()+

				"declare variable $docs external; \n"+

				"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

				"let $doc2 := $docs/result[@type = 'ConditionalMandatory']/xbrli:xbrl/* \n"+

				"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

				"let $all_elements := $elements|$elements/child::* \n"+

				"let $present_elements :=  $all_elements[name()=$doc2/name()] \n"+

"let $ele_passed_cond := for $x in $present_elements \n"+
"let $y := $doc2[name() = $x/name()] \n"+
"return \n"+
"if($y/@value ='NotNull')then(if(not(empty($x/text())))then($x)else()) \n"+
"else if($y/@value = '>0')then(if($x/text() > 0)then($x)else()) \n"+
"else if(($y/@value = 'No') and $y/name() = 'in-ca:WhetherSubsidiaryHasFiledBalanceSheet') then(if(upper-case($x/text())=upper-case('false'))then($x)else()) \n"+
"else if($y/@value = 'INDIA')then(if(upper-case($x/text()) = upper-case('India'))then($x)else()) \n"+
"else if($y/@value = 'Yes')then (if((upper-case($x/text()) = upper-case('true')) and ($x/name()='in-ca:WhetherSubsidiaryHasFiledBalanceSheet') or ($x/name()='in-ca:WhetherCompanyHasSubsidiaryCompanies'))then($x)else())else() \n"+


"for $x in $ele_passed_cond \n"+
"let $doc2ele := $doc2[name() = $x/name()] \n"+
"let $map_ele := $all_elements[name() = $doc2[name() = $x/name()]/@child and (if(not(empty(@contextRef)))then(@contextRef = $x/@contextRef)else('true'))] \n"+

"return if(empty($map_ele))then(<r id='{$doc_ins/@id}' err='{$doc2ele/@errmsg}'>{$x}</r>)else() \n";

} 
catch(Exception e){ 
	System.out.println("Exception in mca_ConditionalMandatory");
	e.printStackTrace();
} 
return query;
} 

	/**
	 * When TypeOfIncomeStatement is Main, compared without case, reports any GrossProfit or
	 * CostGoodsServices fact in the same period as that type fact.
	 */
	public static String getIncomeStatementMainQuery(){ 
		
		String query = null;
		try{ 
			// The period is the type fact's contextRef and the same string with every D replaced
			// by I; equality is exact, so a contextRef of D2013 also accepts I2013, and each type
			// fact yields one r holding all the matching facts.
			query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+
	
"let $ele := $all_elements[name() = 'in-ca:TypeOfIncomeStatement' and upper-case(text()) = upper-case('Main')] \n"+

	"for $x in $ele \n"+
	
		"let $dur_period := $x/@contextRef \n"+
		
		"let $ins_period := replace($dur_period,'D','I') \n"+
		
		"let $ans := $all_elements[(name() = 'in-gaap:GrossProfit' or name() = 'in-gaap:CostGoodsServices') and (@contextRef = $dur_period or @contextRef = $ins_period)] \n"+
	
		"return if(not(empty($ans)))then(<r id='{$doc_ins/@id}'>{$ans}</r>)else()";
	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific1");
			e.printStackTrace();
		} 
		return query;
	} 
	
	/**
	 * Same search as getIncomeStatementMainQuery, triggered instead by a TypeOfIncomeStatement
	 * whose text is Alternative, and reporting the same two fact names in that period.
	 */
	public static String getIncomeStatementAlternativeQuery(){ 
		
		String query = null;
		try{ 
			// The triggering text is compared with upper-case on both sides, so alternative,
			// ALTERNATIVE and Alternative all start the search.
			query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+

"let $ele := $all_elements[name() = 'in-ca:TypeOfIncomeStatement' and upper-case(text()) = upper-case('Alternative')] \n"+

	"for $x in $ele \n"+
	
		"let $dur_period := $x/@contextRef \n"+
		
		"let $ins_period := replace($dur_period,'D','I') \n"+
		
		"let $ans := $all_elements[(name() = 'in-gaap:GrossProfit' or name() = 'in-gaap:CostGoodsServices') and (@contextRef = $dur_period or @contextRef = $ins_period)] \n"+
	
		"return if(not(empty($ans)))then(<r id='{$doc_ins/@id}'>{$ans}</r>)else()";
	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific2");
			e.printStackTrace();
		} 
		return query;
	} 

	/**
	 * When TypeOfCashFlowStatement is Direct, reports facts named in the Specific_3 list that sit
	 * in the type fact's period.
	 */
	public static String getCashFlowDirectQuery(){ 
		
		String query = null;
		try{ 
			// The two-variable for clause pairs every list entry with every Direct type fact, so
			// with three list names and one type fact there are three passes, each giving at most
			// one r element for that name's facts.
			query = getXQueryLibImport()+
			
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

	"let $doc2 := $docs/result[@type = 'Specific_3']/xbrli:xbrl/* \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+
	
	"let $ele := $all_elements[name() = 'in-ca:TypeOfCashFlowStatement' and upper-case(text()) = upper-case('Direct')] \n"+
	
	"let $available_ele := $all_elements[name() = $doc2/name()] \n"+
	
	"for $y in $doc2,$x in $ele \n"+
	
		"let $dur_period := $x/@contextRef \n"+
		
		"let $ins_period := replace($dur_period,'D','I') \n"+
		
	  "let $ans := $all_elements[(name() = $y/name() and (@contextRef = $dur_period or @contextRef = $ins_period))] \n"+
	  
		"return if(not(empty($ans)))then(<r id='{$doc_ins/@id}'>{$ans}</r>)else()";

	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific3");
			e.printStackTrace();
		} 
		return query;
	}
	
/**
 * Same check as getCashFlowDirectQuery, driven by a type of Indirect and by names from the
 * Specific_4 list.
 */
public static String getCashFlowIndirectQuery(){ 
		
		String query = null;
		try{ 
			// $available_ele is computed but the return clause only uses $all_elements filtered by
			// name and period, so its value has no effect on the output.
			query = getXQueryLibImport()+

	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

	"let $doc2 := $docs/result[@type = 'Specific_4']/xbrli:xbrl/* \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+
	
	"let $ele := $all_elements[name() = 'in-ca:TypeOfCashFlowStatement' and upper-case(text()) = upper-case('Indirect')] \n"+
	
	"let $available_ele := $all_elements[name() = $doc2/name()] \n"+
	
	"for $y in $doc2,$x in $ele \n"+
	
		"let $dur_period := $x/@contextRef \n"+
		
		"let $ins_period := replace($dur_period,'D','I') \n"+
		
	  "let $ans := $all_elements[(name() = $y/name() and (@contextRef = $dur_period or @contextRef = $ins_period))] \n"+
	  
		"return if(not(empty($ans)))then(<r id='{$doc_ins/@id}'>{$ans}</r>)else()";

	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific4");
			e.printStackTrace();
		} 
		return query;
	}
	
		/**
		 * Sums the current-year facts named in the Specific_5 list and reports them when the sum
		 * is not exactly 1.
		 */
		public static String getSumEqualsOneQuery(){ 
			
			String query = null;
			try{ 
				// With values 0.6 and 0.4 the sum is 1 and nothing is reported; when no listed
				// fact is present sum gives 0, so an r element with no children is returned.
				query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $doc2 := $docs/result[@type = 'Specific_5']/xbrli:xbrl/* \n"+
	
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	
	"let $ele := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $elements := $ele|$ele/child::* \n"+
	
	"let $cur_year_ele := $elements[matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+
	
	"let $ins_cur_year := $elements[matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+
	
	"let $all_ele := ($cur_year_ele,$ins_cur_year) \n"+
	
	"let $available_ele := $all_ele[name() = $doc2/name()] \n"+
	
	"let $sum := sum($available_ele/text()) \n"+
	
	"return if($sum = 1)then()else(<r id='{$doc_ins/@id}'>{$available_ele}</r>)";
 	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific5");
			e.printStackTrace();
		} 
		return query;
	}
		
		/**
		 * Reports the whole Specific_6 list when none of its names has a current-year fact in the
		 * instance.
		 */
		public static String getRequiredElementQuery(){ 
			
			String query = null;
			try{ 
				// if($available_ele) tests whether the sequence is non-empty, so a single matching
				// fact is enough to pass, and the output then holds every list entry, not only the
				// absent ones.
				query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $doc2 := $docs/result[@type = 'Specific_6']/xbrli:xbrl/* \n"+
	
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	
	"let $ele := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $elements := $ele|$ele/child::* \n"+
	
	"let $cur_year_ele := $elements[matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+
	
	"let $ins_cur_year := $elements[matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+
	
	"let $all_ele := ($cur_year_ele,$ins_cur_year) \n"+
	
	"let $available_ele := $all_ele[name() = $doc2/name()] \n"+
	
	"return if($available_ele)then()else(<r id='{$doc_ins/@id}'>{$doc2}</r>)";
 	
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific6");
			e.printStackTrace();
		} 
		return query;
	}
		
		/**
		 * For each debenture class tuple whose class is Fully convertible debentures, checks that
		 * its ValueOfDebenture equals the sum of the secured and unsecured fully convertible
		 * totals in the same context.
		 */
		public static String getFullyConvertibleDebentureQuery(){ 
			
			String query = null;
			try{ 
				
				
	// Both the class fact and the totals must fall in current-year contexts. With 100 secured and
	// 200 unsecured in the value's contextRef, the total is 300 and a value of 300 passes; the sum
	// is cast to xs:long, so fractional totals are truncated first.
	query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $all_elements := $elements|$elements/child::* \n"+
	
	"let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfDebenture'] \n"+
	
	"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfDebenture'] \n"+
	
	"let $FullyConvertibleDebentures := $all_elements[(name() = 'in-gaap:FullyConvertibleDebenturesSecured' or name() = 'in-gaap:FullyConvertibleDebenturesUnsecured') "+							
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))] \n"+
	 														

	 														
	"let $Chk_Class_Of_Debenture := for $x in $available_ele \n"+	
	"return if($x/parent::node()/*[name() = 'in-gaap:ClassOfDebenture' and upper-case(text())=upper-case('Fully convertible debentures')"+
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))])then($x)else() \n"+
			

	"for $x in $Chk_Class_Of_Debenture \n"+	
		"let $total := xs:long(sum($FullyConvertibleDebentures[@contextRef = $x/@contextRef]/text())) \n"+
		"return if($x = $total) then() else (<r id='{$doc_ins/@id}'>{$x}</r>)";

				
			} 
			catch(Exception e){
				System.out.println("Exception in mca_Specific7");
				e.printStackTrace();
			} 
			return query;
		} 
		
		
	/**
	 * Same matching as getFullyConvertibleDebentureQuery for the class Partly convertible
	 * debentures; the variable keeps the name $FullyConvertibleDebentures but holds the partly
	 * convertible secured and unsecured totals.
	 */
	public static String getPartlyConvertibleDebentureQuery(){ 
			
			String query = null;
			try{ 
				
				
	// A value fact is compared only with totals whose contextRef is equal to its own, so totals
	// reported in another context are not added in.
	query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $all_elements := $elements|$elements/child::* \n"+
	
	"let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfDebenture'] \n"+
	
	"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfDebenture'] \n"+
	
	"let $FullyConvertibleDebentures := $all_elements[(name() = 'in-gaap:PartlyConvertibleDebenturesSecured' or name() = 'in-gaap:PartlyConvertibleDebenturesUnsecured') "+							
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))] \n"+
	 														

	 														
	"let $Chk_Class_Of_Debenture := for $x in $available_ele \n"+	
	"return if($x/parent::node()/*[name() = 'in-gaap:ClassOfDebenture' and upper-case(text())=upper-case('Partly convertible debentures')"+
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))])then($x)else() \n"+			

	"for $x in $Chk_Class_Of_Debenture \n"+	
		"let $total := xs:long(sum($FullyConvertibleDebentures[@contextRef = $x/@contextRef]/text())) \n"+
		"return if($x = $total) then() else (<r id='{$doc_ins/@id}'>{$x}</r>)";

				
			} 
			catch(Exception e){
				System.out.println("Exception in mca_Specific8");
				e.printStackTrace();
			} 
			return query;
		} 
		
		
		/**
		 * Same matching as the two debenture checks above, for the class Non-convertible
		 * debentures and the nonconvertible secured and unsecured totals.
		 */
		public static String getNonConvertibleDebentureQuery(){ 
			
			String query = null;
			try{ 
				
				
	// When no total exists in the value's context, the sum is 0, so any non-zero value of that
	// class is reported.
	query = getXQueryLibImport()+
				
	"declare variable $docs external; \n"+
	
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $all_elements := $elements|$elements/child::* \n"+
	
	"let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfDebenture'] \n"+
	
	"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfDebenture'] \n"+
	
	"let $FullyConvertibleDebentures := $all_elements[(name() = 'in-gaap:NonconvertibleDebenturesSecured' or name() = 'in-gaap:NonconvertibleDebenturesUnsecured') "+							
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))] \n"+
	 														

	 														
	"let $Chk_Class_Of_Debenture := for $x in $available_ele \n"+	
	"return if($x/parent::node()/*[name() = 'in-gaap:ClassOfDebenture' and upper-case(text())=upper-case('Non-convertible debentures')"+
	" and (matches(attribute::contextRef,validator:getCurrentYear($context_element)) or matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))])then($x)else() \n"+		

	"for $x in $Chk_Class_Of_Debenture \n"+	
		"let $total := xs:long(sum($FullyConvertibleDebentures[@contextRef = $x/@contextRef]/text())) \n"+
		"return if($x = $total) then() else (<r id='{$doc_ins/@id}'>{$x}</r>)";

				
			} 
			catch(Exception e){
				System.out.println("Exception in mca_Specific9");
				e.printStackTrace();
			} 
			return query;
		} 
		
	/**
	 * Reports, in one r element, every ReportingCurrencyOfSubsidiary fact whose text is not the
	 * text of any child of the currency element.
	 */
	public static String getCurrencyCodeQuery(){ 
			
			// Comparison is exact and keeps case, so a fact holding inr does not match an entry
			// INR.
			String query = null;
			try{ 
				//currency codes are taken from the 'StandardTaxonomies' document
			
		query = getXQueryLibImport()+
		
		"declare variable $docs external; \n"+

		"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

		"let $doc2 := $docs/result[@type = 'StandardTaxonomies']/currency/* \n"+
		
		"let $ele := validator:getInstaceElementTag($doc_ins) \n"+
		
		"let $elements := $ele|$ele/child::* \n"+
		
		"let $available_ele := $elements[name() = 'in-gaap:ReportingCurrencyOfSubsidiary'] \n"+
		
		"let $error_ele := $available_ele[not(text() = $doc2/text())] \n"+
		
		"return if($error_ele) then(<r id='{$doc_ins/@id}'>{$error_ele}</r>) else()";
		
		} 
		catch(Exception e){
			System.out.println("Exception in mca_Specific10");
			e.printStackTrace();
		} 
		return query;
	}
	
	/**
	 * Reports a company secretary's PAN when it equals the entity's PAN or the auditor's PAN in
	 * the same context.
	 */
	public static String getPanSecretaryQuery(){ 
		
		String query = null;
		try{ 
	// The candidate list is only built when a secretary PAN exists; each pair is tested, so a
	// secretary fact equal to both the entity and auditor PANs is reported twice.
	query = getXQueryLibImport()+
	
	"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $ele := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $elements := $ele|$ele/child::* \n"+
	
	"let $available_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfCompanySecretary'] \n"+
	
	"let $condition := if($available_ele) then($elements[name() = 'in-ca:PermanentAccountNumberOfEntity' or name() = 'in-ca:PermanentAccountNumberOfAuditorOrAuditorsFirm'])else() \n"+
	
	"for $x in $available_ele,$y in $condition \n"+
	
		"return if($x[text() = $y/text() and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

	
	} 
	catch(Exception e){
		System.out.println("Exception in mca_Specific11");
		e.printStackTrace();
	} 
	return query;
}
	
/**
 * Same pairing as getPanSecretaryQuery, for the auditor's PAN compared only with the entity's PAN.
 */
public static String getPanAuditorQuery(){ 
	
	String query = null;
	try{ 
// Text is compared as untyped strings and must match exactly, including case and spaces.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfAuditorOrAuditorsFirm'] \n"+

"let $condition := if($available_ele) then($elements[name() = 'in-ca:PermanentAccountNumberOfEntity'])else() \n"+

"for $x in $available_ele,$y in $condition \n"+

	"return if($x[text() = $y/text() and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";


} 
catch(Exception e){
System.out.println("Exception in mca_Specific12");
e.printStackTrace();
} 
return query;
}

/**
 * Same pairing as getPanSecretaryQuery, for the manager's PAN compared with the entity's and the
 * auditor's PANs.
 */
public static String getPanManagerQuery(){ 

String query = null;
try{ 
// The context match uses @contextRef = $y/@contextRef, so only facts reported in the identical
// context are compared.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfManager'] \n"+

"let $condition := if($available_ele) then($elements[name() = 'in-ca:PermanentAccountNumberOfEntity' or name() = 'in-ca:PermanentAccountNumberOfAuditorOrAuditorsFirm'])else() \n"+

"for $x in $available_ele,$y in $condition \n"+

	"return if($x[text() = $y/text() and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";


} 
catch(Exception e){
System.out.println("Exception in mca_Specific13");
e.printStackTrace();
} 
return query;
}

/**
 * Among current-year manager PAN facts, finds contexts in which two of them hold different
 * numbers, and reports each such context once, in contextRef order, as an empty fact element
 * carrying that contextRef.
 */
public static String getPanManagerUniqueQuery(){ 

String query = null;
try{ 
// Each fact is compared with the facts after it, and the last fact with all before it. With values
// 5, 5 and 7 in context C1, the pairs 5-7 and 5-7 differ, so C1 is reported once. A single fact is
// compared with nothing, and each text must be castable to xs:long or the query raises an error.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $cur_year_dur_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfManager' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

"let $cur_year_ins_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfManager' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n"+

	"let $max := count($all_cur_year_ele) \n"+
	
"let $result := for $x in (1 to count($all_cur_year_ele)) \n"+
	"let $node := $all_cur_year_ele[$x] \n"+

	"let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n"+
	
"for $i in $node, $j in $restOfNodes \n"+
	"return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n"+

"for $d in distinct-values($result/@contextRef) \n"+

	"let $item := $all_cur_year_ele[@contextRef = $d] \n"+
	
	"let $temp := $item[position() = 1] \n"+
	
	"order by $d \n"+
	
	"return "+
			"<r id='{$doc_ins/@id}'><in-ca:PermanentAccountNumberOfManager contextRef='{$temp/@contextRef}'/></r>";

			} 
			catch(Exception e){
			System.out.println("Exception in mca_Specific14");
			e.printStackTrace();
			} 
		return query;
	}

/**
 * Reports PaidupShareCapital facts larger than the SubscribedShareCapital fact of the same
 * context.
 */
public static String getPaidupSubscribedShareQuery(){ 

	String query = null;
	try{ 
// Both texts are cast to xs:long before comparing, so 500 against 400 in one context is reported;
// each text must be a whole number, and a paid-up fact with no subscribed fact in its context is
// not checked.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:PaidupShareCapital'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:SubscribedShareCapital'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific15");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same comparison as getPaidupSubscribedShareQuery, between paid-up equity capital and subscribed
 * equity capital.
 */
public static String getPaidupEquityShareQuery(){ 

	String query = null;
		try{ 
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:PaidupEquityShareCapital'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:EquityShareCapitalSubscribed'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific16");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same comparison as getPaidupSubscribedShareQuery, between paid-up preference capital and
 * subscribed preference capital.
 */
public static String getPaidupPreferenceShareQuery(){ 

	String query = null;
		try{ 
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:PaidupPreferenceShareCapital'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:PreferenceShareCapitalSubscribed'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific17");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Reports issued equity capital facts larger than the authorised equity capital in the same
 * context, with both cast to xs:long.
 */
public static String getEquityIssuedAuthorisedQuery(){

	String query = null;
	try{
		
	query = getXQueryLibImport()+
	
	"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
	"let $ele := validator:getInstaceElementTag($doc_ins) \n"+
	
	"let $elements := $ele|$ele/child::* \n"+
	
	"let $available_ele := $elements[name() = 'in-gaap:EquityShareCapitalIssued'] \n"+
	
	"let $available_ele1 := $elements[name() = 'in-gaap:AuthorisedEquityShareCapital'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";
		
	} 
	catch(Exception e){
	System.out.println("Exception in mca_Specific18");
	e.printStackTrace();
	} 
	return query;
}

/**
 * Same as getEquityIssuedAuthorisedQuery, for issued against authorised preference capital.
 */
public static String getPreferenceIssuedAuthorisedQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:PreferenceShareCapitalIssued'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:AuthorisedPreferenceShareCapital'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific19");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Reports subscribed equity capital facts larger than issued equity capital in the same context.
 */
public static String getEquitySubscribedIssuedQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:EquityShareCapitalSubscribed'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:EquityShareCapitalIssued'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific20");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same as getEquitySubscribedIssuedQuery, for subscribed against issued preference capital.
 */
public static String getPreferenceSubscribedIssuedQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	
"let $ele := validator:getInstaceElementTag($doc_ins) \n"+

"let $elements := $ele|$ele/child::* \n"+

"let $available_ele := $elements[name() = 'in-gaap:PreferenceShareCapitalSubscribed'] \n"+

"let $available_ele1 := $elements[name() = 'in-gaap:PreferenceShareCapitalIssued'] \n"+

	"for $x in $available_ele,$y in $available_ele1 \n"+
	
		"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific21");
		e.printStackTrace();
		} 
	return query;
}

/**
 * For each current-year end date of a subsidiary's accounting period, reports it when it is
 * earlier than the start date held in the same tuple and context.
 */
public static String getSubsidiaryStartDateQuery(){

	String query = null;
		try{
// The dates are compared as strings after replacing slashes with dashes, not cast to xs:date, so
// the order follows the characters; for year-month-day text such as 2013-03-31 and 2012-04-01 that
// matches date order.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+

"let $cur_year_dur_ele := $all_elements[name() = 'in-gaap:EndDateOfAccountingPeriodOfSubsidiary' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

"let $cur_year_ins_ele := $all_elements[name() = 'in-gaap:EndDateOfAccountingPeriodOfSubsidiary' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n"+

"for $x in $all_cur_year_ele \n"+

	"let $tuple := $x/parent::node() \n"+
	
	"let $start_date_ele := $tuple/*[name() = 'in-gaap:StartDateOfAccountingPeriodOfSubsidiary' and @contextRef = $x/@contextRef] \n"+
	
 "return if((if(contains($x/text(),'/')) \n"+
        	  "then(replace($x/text(),'/','-')) \n"+
			  "else($x/text())) < \n"+
			  
			  "(if(contains($start_date_ele/text(),'/')) \n"+
                "then(replace($start_date_ele/text(),'/','-')) \n"+
                "else($start_date_ele/text())) \n"+
	")then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific22");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Reports a current-year date of ceasing to be a subsidiary that is earlier than the date of
 * becoming a subsidiary in the same tuple and context.
 */
public static String getCeasingSubsidiaryDateQuery(){

	String query = null;
		try{
// As in getSubsidiaryStartDateQuery the comparison is between normalised strings; when the tuple
// has no becoming date the right side is empty and the general comparison is false, so nothing is
// reported.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+

"let $cur_year_dur_ele := $all_elements[name() = 'in-gaap:DateOfCeasingToBeSubsidiary' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

"let $cur_year_ins_ele := $all_elements[name() = 'in-gaap:DateOfCeasingToBeSubsidiary' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n"+

"for $x in $all_cur_year_ele \n"+

	"let $tuple := $x/parent::node() \n"+
	
	"let $date_of_become_subsidiary := $tuple/*[name() = 'in-gaap:DateOfBecomingSubsidiary' and @contextRef = $x/@contextRef] \n"+
	
 "return if((if(contains($x/text(),'/')) \n"+
        	  "then(replace($x/text(),'/','-')) \n"+
			  "else($x/text())) < \n"+
			  
			  "(if(contains($date_of_become_subsidiary/text(),'/')) \n"+
               "then(replace($date_of_become_subsidiary/text(),'/','-')) \n"+
              "else($date_of_become_subsidiary/text())) \n"+
	")then(<r id='{$doc_ins/@id}'>{$x}</r>)else()" ;		

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific23");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Reports a director's date of birth, in a current-year context, when the current date is not yet
 * 18 years past it.
 */
public static String getDirectorBirthDateQuery(){

	String query = null;
		try{
// Only top-level facts are searched here. For a birth date of 2000-05-10, adding P18Y gives
// 2018-05-10, and the fact is reported when the current date is before that day.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+
	
"let $cur_year_ele := $elements[name() = 'in-gaap:DateOfBirthOfDirector' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n"+

"let $ins_cur_year := $elements[name() = 'in-gaap:DateOfBirthOfDirector' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n"+

"let $all_year_ele := ($cur_year_ele,$ins_cur_year) \n"+

 "for $x in $all_year_ele \n"+
    
    	"let $temp := xs:yearMonthDuration('P18Y')+xs:date(if(contains($x/text(),'/')) \n"+
                "then(replace($x/text(),'/','-')) \n"+
                "else($x/text())) \n"+
     
     	"return if(xs:date(current-date()) \n"+
              ">= xs:date(if(contains(xs:string($temp),'/')) \n"+
                  "then(replace(xs:string($temp),'/','-')) \n"+
                 "else($temp)))then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";



		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific24");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Checks that each AuthorisedEquityShareCapital fact equals the sum of ValueOfAuthorisedShares
 * over share-class tuples of type Equity in the same context.
 */
public static String getAuthorisedEquityTotalQuery(){

	String query = null;
		try{
// The type test is a case-insensitive match on the TypeOfShare sibling. With classes of 100 and
// 250 in context C1 the total is 350, so a fact of 350 passes and 300 is reported; the sum is
// truncated by the cast to xs:long.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfAuthorisedShares'] \n"+

"let $AuthorisedEquityShareCapital := $all_elements[name() = 'in-gaap:AuthorisedEquityShareCapital'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Equity')])then($x)else() \n"+
	
"for $x in $AuthorisedEquityShareCapital \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific25");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check as getAuthorisedEquityTotalQuery, for authorised preference capital and tuples
 * of type Preference.
 */
public static String getAuthorisedPreferenceTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfAuthorisedShares'] \n"+

"let $AuthorisedPreferenceShareCapital := $all_elements[name() = 'in-gaap:AuthorisedPreferenceShareCapital'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Preference')])then($x)else() \n"+
	
"for $x in $AuthorisedPreferenceShareCapital \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific26");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check as getAuthorisedEquityTotalQuery, comparing issued equity capital with the sum
 * of ValueOfIssuedShares over Equity classes.
 */
public static String getIssuedEquityTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfIssuedShares'] \n"+

"let $EquityShareCapitalIssued := $all_elements[name() = 'in-gaap:EquityShareCapitalIssued'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Equity')])then($x)else() \n"+
	
"for $x in $EquityShareCapitalIssued \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific27");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check, comparing issued preference capital with ValueOfIssuedShares over Preference
 * classes.
 */
public static String getIssuedPreferenceTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfIssuedShares'] \n"+

"let $PreferenceShareCapitalIssued := $all_elements[name() = 'in-gaap:PreferenceShareCapitalIssued'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Preference')])then($x)else() \n"+
	
"for $x in $PreferenceShareCapitalIssued \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific28");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check, comparing subscribed equity capital with ValueOfSubscribedShares over Equity
 * classes.
 */
public static String getSubscribedEquityTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfSubscribedShares'] \n"+

"let $EquityShareCapitalSubscribed := $all_elements[name() = 'in-gaap:EquityShareCapitalSubscribed'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Equity')])then($x)else() \n"+
	
"for $x in $EquityShareCapitalSubscribed \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific29");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check, comparing subscribed preference capital with ValueOfSubscribedShares over
 * Preference classes.
 */
public static String getSubscribedPreferenceTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+

"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfSubscribedShares'] \n"+

"let $PreferenceShareCapitalSubscribed := $all_elements[name() = 'in-gaap:PreferenceShareCapitalSubscribed'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Preference')])"+
	"then($x)else() \n"+
	
"for $x in $PreferenceShareCapitalSubscribed \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific30");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check, comparing paid-up equity capital with ValueOfPaidupShares over Equity
 * classes.
 */
public static String getPaidupEquityTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfPaidupShares'] \n"+

"let $PaidupEquityShareCapital := $all_elements[name() = 'in-gaap:PaidupEquityShareCapital'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Equity')])then($x)else() \n"+
	
"for $x in $PaidupEquityShareCapital \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific31");
		e.printStackTrace();
		} 
	return query;
}

/**
 * Same totals check, comparing paid-up preference capital with ValueOfPaidupShares over Preference
 * classes; with no matching classes in a context the sum is 0, so any non-zero total is reported.
 */
public static String getPaidupPreferenceTotalQuery(){

	String query = null;
		try{
			
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_elements := $elements|$elements/child::* \n"+
	
 "let $tuple := $all_elements[name() = 'in-gaap:DetailsOfEveryClassOfShareCapital'] \n"+
 
"let $available_ele := $tuple/child::*[name() = 'in-gaap:ValueOfPaidupShares'] \n"+

"let $PaidupPreferenceShareCapital := $all_elements[name() = 'in-gaap:PaidupPreferenceShareCapital'] \n"+

"let $chk_type_of_share := for $x in $available_ele \n"+

	"return if($x/parent::node()/*[name() = 'in-gaap:TypeOfShare' and upper-case(text())=upper-case('Preference')])then($x)else() \n"+
	
"for $x in $PaidupPreferenceShareCapital \n"+
	
	"let $total := xs:long(sum($chk_type_of_share[@contextRef = $x/@contextRef]/text())) \n"+
	
 "return if($x = $total)then()else(<r id='{$doc_ins/@id}'>{$x}</r>)";

		} 
		catch(Exception e){
		System.out.println("Exception in mca_Specific32");
		e.printStackTrace();
		} 
	return query;
}

    /**
     * Reports the holding company's CIN when it equals the company's own CIN or a subsidiary's CIN
     * in the same context.
     */
    public static String getHoldingCinMatchQuery() {
        String query = null;

        try {
            // The texts are cast to xs:long before comparing, so each CIN text must be a whole
            // number or evaluation raises a cast error.
            query = getXQueryLibImport() + 

"declare variable $docs external; \n" +

"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
"let $ele := validator:getInstaceElementTag($doc_ins) \n" +


"let $elements := $ele|$ele/child::* \n" +
"let $available_ele := $elements[name() = 'in-ca:CINOfHoldingCompany'] \n" +
"let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber' or name() = 'in-ca:CINOfSubsidiaryCompany'] \n" +

	"for $x in $available_ele,$y in $available_ele1 \n" +
	"return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";
        }
        
		catch (Exception e) {
		System.out.println("Exception in mca_Specific33");
		e.printStackTrace();
		}
		return query;
	}


    /**
     * Reports an audit report signing date that is earlier than the auditors' balance-sheet
     * signing date, both in current-year contexts and in the same context.
     */
    public static String getAuditReportDateQuery() {
            String query = null;

            try {
                // Each date has slashes replaced before the xs:date cast, so 2013/06/30 and
                // 2013-06-30 compare as the same day; every pair of the two lists is tested.
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +


    "let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfSigningAuditReportByAuditors' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfSigningAuditReportByAuditors' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


    "let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByAuditors' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByAuditors' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

    "for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "< xs:date(if(contains($y/text(),'/')) \n" +
                "then(replace($y/text(),'/','-')) \n" +
                "else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific34");
                e.printStackTrace();
            }

            return query;
        } 


    /**
     * Reports a board report signing date that is on or before the date of the board meeting that
     * approved it, both in current-year contexts and in the same context.
     */
    public static String getBoardReportDateQuery() {
            String query = null;

            try {
                // Unlike the other date checks this one uses <=, so equal dates are reported as
                // well.
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +


    "let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfSigningBoardReport' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfSigningBoardReport' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


    "let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfBoardOfDirectorsMeetingInWhichBoardReportReferredToUnderSection217WasApproved' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfBoardOfDirectorsMeetingInWhichBoardReportReferredToUnderSection217WasApproved' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

    "for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "<= xs:date(if(contains($y/text(),'/')) \n" +
                "then(replace($y/text(),'/','-')) \n" +
                "else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific35");
                e.printStackTrace();
            }

            return query;
        } 


    /**
     * Finds the latest balance-sheet signing date among director, manager and secretary facts, and
     * reports an auditor's signing date earlier than it when both share a context.
     */
    public static String getAuditorSigningDateQuery() {
            String query = null;

            try {
                // The latest date is chosen by max over the cast dates, and the element whose
                // normalised text equals it supplies both the compared date and the required
                // contextRef.
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +

    "let $all_ele := $elements|$elements/child::* \n" +

    "let $cur_dateofsigning_ele := $all_ele[name() = 'in-ca:DateOfSigningOfBalanceSheetByAuditors' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_dateofsigning_ele := $all_ele[name() = 'in-ca:DateOfSigningOfBalanceSheetByAuditors' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_dateofsigning_ele := ($cur_dateofsigning_ele,$ins_cur_dateofsigning_ele) \n" +

    "let $cur_dateofsigning_ele1 := $elements[((name() = 'in-ca:DateOfSigningOfBalanceSheetByDirector') or \n" +
    "(name()='in-ca:DateOfSigningOfBalanceSheetByManager') or \n" +
    "(name()='in-ca:DateOfSigningOfBalanceSheetByCompanySecretary')) \n" +
    "and (matches(attribute::contextRef,validator:getCurrentYear($context_element)))] \n" +

    "let $ins_cur_dateofsigning_ele1 := $elements[((name() = 'in-ca:DateOfSigningOfBalanceSheetByDirector') or \n" +
    "(name()='in-ca:DateOfSigningOfBalanceSheetByManager') or \n" +
    "(name()='in-ca:DateOfSigningOfBalanceSheetByCompanySecretary')) \n" +
    "and  (matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I')))] \n" +

    "let $all_dateofsigning_ele1 := ($cur_dateofsigning_ele1,$ins_cur_dateofsigning_ele1) \n" +

    "let $max_date_ele := $all_dateofsigning_ele1[if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text()) = (max(xs:date(if(contains($all_dateofsigning_ele1/text(),'/')) \n" +
                "then(replace($all_dateofsigning_ele1/text(),'/','-')) \n" +
                "else($all_dateofsigning_ele1/text()))))] \n" +

    "for $x in $all_dateofsigning_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "< xs:date(if(contains($max_date_ele/text(),'/')) \n" +
                "then(replace($max_date_ele/text(),'/','-')) \n" +
                "else($max_date_ele/text())) and @contextRef = $max_date_ele/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific36");
                e.printStackTrace();
            }

            return query;
        } 


    /**
     * Reports a director's balance-sheet signing date earlier than the board meeting approving the
     * final accounts, in the same current-year context.
     */
    public static String getDirectorDateQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +


    "let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByDirector' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByDirector' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


    "let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

    "for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "< xs:date(if(contains($y/text(),'/')) \n" +
                "then(replace($y/text(),'/','-')) \n" +
                "else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific37");
                e.printStackTrace();
            }

            return query;
        } 


    /**
     * Reports a register-closed end date earlier than the register-closed start date in the same
     * current-year context.
     */
    public static String getRegisterClosedDateQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +


    "let $cur_endofyear_ele := $elements[name() = 'in-ca:DateTillWhichRegisterOfMembersRemainedClosed' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_endofyear := $elements[name() = 'in-ca:DateTillWhichRegisterOfMembersRemainedClosed' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


    "let $cur_startyear_ele := $elements[name() = 'in-ca:DateFromWhichRegisterOfMembersRemainedClosed' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_startyear := $elements[name() = 'in-ca:DateFromWhichRegisterOfMembersRemainedClosed' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

    "for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "< xs:date(if(contains($y/text(),'/')) \n" +
                "then(replace($y/text(),'/','-')) \n" +
                "else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific38");
                e.printStackTrace();
            }

            return query;
        } 


    /**
     * Reports a company secretary's balance-sheet signing date earlier than the final-accounts
     * board meeting date in the same current-year context.
     */
    public static String getSecretaryDateQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 

    "declare variable $docs external; \n" +

    "let $doc_ins := $docs/result[@type = 'Instance'] \n" +

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

    "let $elements := validator:getInstaceElementTag($doc_ins) \n" +


    "let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByCompanySecretary' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByCompanySecretary' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


    "let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

    "let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

    "let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

    "for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

    "return if($x[xs:date(if(contains(text(),'/')) \n" +
                "then(replace(text(),'/','-')) \n" +
                "else(text())) \n" +
           "< xs:date(if(contains($y/text(),'/')) \n" +
                "then(replace($y/text(),'/','-')) \n" +
                "else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific39");
                e.printStackTrace();
            }
            return query;
        } 


    /**
     * Reports each DetailsofDirectorsSigningBalanceSheet tuple that has no child elements.
     */
    public static String getDirectorsSigningBalanceQuery() {
        String query = null;

        try {
            // count gives 0 for an empty tuple, whose effective boolean value is false, so only
            // empty tuples reach the else branch.
            query = getXQueryLibImport() + 
                "declare variable $docs external; \n" +

                "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
                "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
                "let $elements := $ele|$ele/child::* \n" +

                "let $available_ele := $elements[name() = 'in-ca:DetailsofDirectorsSigningBalanceSheet'] \n" +

                "for $x in $available_ele \n" +
                "return if(count($x/*)) then () else (<r id='{$doc_ins/@id}'>{$x}</r>)";


        } catch (Exception e) {

            System.out.println("Exception in mca_Specific40");
            e.printStackTrace();
        }

        return query;
    }


    /**
     * Same emptiness test as getDirectorsSigningBalanceQuery, for
     * DetailsofDirectorsSigningBoardReport tuples.
     */
    public static String getDirectorsSigningReportQuery() {
        String query = null;

        try {
            query = getXQueryLibImport() + 
                "declare variable $docs external; \n" +

                "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
                "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
                "let $elements := $ele|$ele/child::* \n" +

                "let $available_ele := $elements[name() = 'in-ca:DetailsofDirectorsSigningBoardReport'] \n" +

                "for $x in $available_ele \n" +
                "return if(count($x/*)) then () else (<r id='{$doc_ins/@id}'>{$x}</r>)";

        } catch (Exception e) {

            System.out.println("Exception in mca_Specific41");
            e.printStackTrace();
        }

        return query;
    }


    /**
     * Uses the context-wise comparison of getPanManagerUniqueQuery on director identification
     * numbers, here over all contexts, not only the current year.
     */
    public static String getDirectorIdentificationQuery() {
            String query = null;

            try {
                // Each r element holds an empty DirectorIdentificationNumberOfDirector carrying
                // the contextRef in which differing numbers were found; the in-ca prefix must be
                // bound by the engine for this constructor to compile.
                query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +
        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
        "let $elements := $ele|$ele/child::* \n" +

        "let $all_cur_year_ele := $elements[name() = 'in-ca:DirectorIdentificationNumberOfDirector'] \n" +

        "let $max := count($all_cur_year_ele) \n" +

        "let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
            "let $node := $all_cur_year_ele[$x] \n" +

            "let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

        "for $i in $node, $j in $restOfNodes \n" +
            "return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

        "for $d in distinct-values($result/@contextRef) \n" +

            "let $item := $all_cur_year_ele[@contextRef = $d] \n" +

            "let $temp := $item[position() = 1] \n" +

            "order by $d \n" +

            "return "+

                    "<r id='{$doc_ins/@id}'><in-ca:DirectorIdentificationNumberOfDirector contextRef='{$temp/@contextRef}'/></r>";


            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific42");
                e.printStackTrace();
            }
            return query;
        }


    /**
     * Same context-wise comparison as getDirectorIdentificationQuery, applied to auditors'
     * membership numbers.
     */
    public static String getAuditorMembershipQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +
        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
        "let $elements := $ele|$ele/child::* \n" +

        "let $all_cur_year_ele := $elements[name() = 'in-ca:MembershipNumberOfAuditor'] \n" +

        "let $max := count($all_cur_year_ele) \n" +

        "let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
            "let $node := $all_cur_year_ele[$x] \n" +

            "let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

        "for $i in $node, $j in $restOfNodes \n" +
            "return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

        "for $d in distinct-values($result/@contextRef) \n" +

            "let $item := $all_cur_year_ele[@contextRef = $d] \n" +

            "let $temp := $item[position() = 1] \n" +

            "order by $d \n" +

            "return "+

                    "<r id='{$doc_ins/@id}'><in-ca:MembershipNumberOfAuditor contextRef='{$temp/@contextRef}'/></r>";


            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific43");
                e.printStackTrace();
            }
            return query;
        }


    /**
     * Reports, in one r element, TypeOfIndustry facts whose text is not Commercial and Industrial,
     * compared without case.
     */
    public static String getIndustryTypeQuery() {
        String query = null;

        try {
            // The != is applied per fact inside the predicate, so each fact is tested on its own
            // text.
            query = getXQueryLibImport() + 
                "declare variable $docs external; \n" +

                "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
                "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
                "let $elements := $ele|$ele/child::* \n" +

                "let $available_ele := $elements[name() = 'in-ca:TypeOfIndustry'] \n" +
                "let $available_ele1 := $available_ele[upper-case(text()) != upper-case('Commercial and Industrial')] \n" +

                "return if($available_ele1) then(<r id='{$doc_ins/@id}'>{$available_ele1}</r>) else ()";


            } catch (Exception e) {

                System.out.println("Exception in mca_Specific44");
                e.printStackTrace();
            }

            return query;
        }


    /**
     * Same context-wise comparison as getDirectorIdentificationQuery, applied to CINs of
     * guaranteed parties.
     */
    public static String getGuaranteedPartyCinQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +
        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
        "let $elements := $ele|$ele/child::* \n" +

        "let $all_cur_year_ele := $elements[name() = 'in-ca:CINOfGuaranteedParty'] \n" +

        "let $max := count($all_cur_year_ele) \n" +

        "let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
            "let $node := $all_cur_year_ele[$x] \n" +

            "let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

        "for $i in $node, $j in $restOfNodes \n" +
            "return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

        "for $d in distinct-values($result/@contextRef) \n" +

            "let $item := $all_cur_year_ele[@contextRef = $d] \n" +

            "let $temp := $item[position() = 1] \n" +

            "order by $d \n" +

            "return "+

                    "<r id='{$doc_ins/@id}'><in-ca:CINOfGuaranteedParty contextRef='{$temp/@contextRef}'/></r>";


            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific45");
                e.printStackTrace();
            }
            return query;
        }


    /**
     * Same context-wise comparison, applied to CINs of micro, small and medium enterprises.
     */
    public static String getSmallEnterpriseCinQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +
        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
        "let $elements := $ele|$ele/child::* \n" +

        "let $all_cur_year_ele := $elements[name() = 'in-ca:CINOfMicroSmallAndMediumEnterprise'] \n" +

        "let $max := count($all_cur_year_ele) \n" +

        "let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
            "let $node := $all_cur_year_ele[$x] \n" +

            "let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

        "for $i in $node, $j in $restOfNodes \n" +
            "return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

        "for $d in distinct-values($result/@contextRef) \n" +

            "let $item := $all_cur_year_ele[@contextRef = $d] \n" +

            "let $temp := $item[position() = 1] \n" +

            "order by $d \n" +

            "return "+

                    "<r id='{$doc_ins/@id}'><in-ca:CINOfMicroSmallAndMediumEnterprise contextRef='{$temp/@contextRef}'/></r>";


            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific46");
                e.printStackTrace();
            }
            return query;
        }


    /**
     * Reports the CIN of a joint venturer with a different reporting date when it equals the
     * company's own CIN in the same context.
     */
    public static String getJointVenturerReportingCinQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 
                "declare variable $docs external; \n" +
                "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
                "let $ele := validator:getInstaceElementTag($doc_ins) \n" +

                "let $elements := $ele|$ele/child::* \n" +
                "let $available_ele := $elements[name() = 'in-ca:CINOfJointVenturerWhoseReportingDateIsDifferent'] \n" +
                "let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n" +

                    "for $x in $available_ele,$y in $available_ele1 \n" +
                "return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";
            }

            catch (Exception e) {
            System.out.println("Exception in mca_Specific47");
            e.printStackTrace();
            }
                return query;
            }


        /**
         * Reports a manager's balance-sheet signing date earlier than the final-accounts board
         * meeting date in the same context, searching all contexts rather than only the current
         * year.
         */
        public static String getManagerDateQuery() {
                String query = null;

                try {
                    query = getXQueryLibImport() + 
            "declare variable $docs external; \n" +

            "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
            "let $ele := validator:getInstaceElementTag($doc_ins) \n" +

            "let $elements := $ele|$ele/child::* \n" +
            "let $available_ele := $elements[name() = 'in-ca:DateOfSigningOfBalanceSheetByManager'] \n" +
            "let $available_ele1 := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved'] \n" +

             "for $x in $available_ele,$y in $available_ele1 \n" +
            "return if($x[xs:date(if(contains(text(),'/')) \n" +
                        "then(replace(text(),'/','-')) \n" +
                        "else(text())) \n" +
                   "< xs:date(if(contains($y/text(),'/')) \n" +
                        "then(replace($y/text(),'/','-')) \n" +
                        "else($y/text())) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else()";

                }
                catch (Exception e) {
                    System.out.println("Exception in mca_Specific48");
                    e.printStackTrace();
                }
                return query;
            }


    /**
     * Reports a board-report approval meeting date earlier than the final-accounts board meeting
     * date in the same context, over all contexts.
     */
    public static String getBoardMeetingDateQuery() {
        String query = null;

        try {
            query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +

        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +

        "let $elements := $ele|$ele/child::* \n" +
        "let $available_ele := $elements[name() = 'in-ca:DateOfBoardOfDirectorsMeetingInWhichBoardReportReferredToUnderSection217WasApproved'] \n" +
        "let $available_ele1 := $elements[name() = 'in-ca:DateOfBoardMeetingWhenFinalAccountsWereApproved'] \n" +


         "for $x in $available_ele,$y in $available_ele1 \n" +
        "return if($x[xs:date(if(contains(text(),'/')) \n" +
                    "then(replace(text(),'/','-')) \n" +
                    "else(text())) \n" +
               "< xs:date(if(contains($y/text(),'/')) \n" +
                    "then(replace($y/text(),'/','-')) \n" +
                    "else($y/text())) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

        }
        catch (Exception e) {
            System.out.println("Exception in mca_Specific49");
            e.printStackTrace();
        }
        return query;
    }


    /**
     * Same context-wise comparison as getDirectorIdentificationQuery, applied to related parties'
     * PANs.
     */
    public static String getRelatedPartyPanQuery() {
            String query = null;

            try {
                query = getXQueryLibImport() + 
        "declare variable $docs external; \n" +

        "let $doc_ins := $docs/result[@type = 'Instance'] \n" +
        "let $ele := validator:getInstaceElementTag($doc_ins) \n" +
        "let $elements := $ele|$ele/child::* \n" +

       "let $all_cur_year_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfRelatedParty'] \n" +

        "let $max := count($all_cur_year_ele) \n" +

        "let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
            "let $node := $all_cur_year_ele[$x] \n" +

            "let $restOfNodes := if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

        "for $i in $node, $j in $restOfNodes \n" +
            "return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

        "for $d in distinct-values($result/@contextRef) \n" +

            "let $item := $all_cur_year_ele[@contextRef = $d] \n" +

            "let $temp := $item[position() = 1] \n" +

            "order by $d \n" +

            "return "+

                    "<r id='{$doc_ins/@id}'><in-ca:PermanentAccountNumberOfRelatedParty contextRef='{$temp/@contextRef}'/></r>";

            }
            catch (Exception e) {
                System.out.println("Exception in mca_Specific50");
                e.printStackTrace();
            }
            return query;
        }


		/**
		 * Finds related-party PANs equal to the company's own CIN in the same context.
		 */
		public static String getRelatedPartyPanMatchQuery() {
			String query = null;

			try {
				// Matches are returned as the bare facts, not wrapped in r elements with an
				// instance id, unlike the similar CIN checks.
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +


				"let $elements := $ele|$ele/child::* \n" +
					"let $available_ele := $elements[name() = 'in-ca:PermanentAccountNumberOfRelatedParty'] \n" +
					"let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then($x) else ()";

			} catch (Exception e) {

				System.out.println("Exception in mca_Specific51");
				e.printStackTrace();
			}

			return query;
		}


		/**
		 * Reports issued share capital larger than authorised share capital in the same context.
		 */
		public static String getIssuedShareCapitalQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +
					"let $elements := $ele|$ele/child::* \n" +

					"let $available_ele := $elements[name() = 'in-gaap:IssuedShareCapital'] \n" +
					"let $available_ele1 := $elements[name() = 'in-gaap:AuthorisedShareCapital'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

			} catch (Exception e) {

				System.out.println("Exception in mca_Specific52");
				e.printStackTrace();
			}

			return query;
		}


		/**
		 * Reports subscribed share capital larger than issued share capital in the same context.
		 */
		public static String getSubscribedShareCapitalQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +
					"let $elements := $ele|$ele/child::* \n" +

					"let $available_ele := $elements[name() = 'in-gaap:SubscribedShareCapital'] \n" +
					"let $available_ele1 := $elements[name() = 'in-gaap:IssuedShareCapital'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) > xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

			} catch (Exception e) {

				System.out.println("Exception in mca_Specific53");
				e.printStackTrace();
			}

			return query;
		}


			/**
			 * Reports a reporting-period end date earlier than the start date, both in
			 * current-year contexts and in the same context.
			 */
			public static String getReportingPeriodEndDateQuery() {
						String query = null;

						try {
							// Dates are normalised and cast to xs:date before the comparison, so a
							// start of 2013-04-01 and an end of 2013-03-31 is reported.
							query = getXQueryLibImport() + 
						"declare variable $docs external; \n" +

						"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

						"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

						"let $elements := validator:getInstaceElementTag($doc_ins) \n" +


						"let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfEndOfReportingPeriod' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

						"let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfEndOfReportingPeriod' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

						"let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


						"let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfStartOfReportingPeriod' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

						"let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfStartOfReportingPeriod' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

						"let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

						"for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

						"return if($x[xs:date(if(contains(text(),'/')) \n" +
									"then(replace(text(),'/','-')) \n" +
									"else(text())) \n" +
							   "< xs:date(if(contains($y/text(),'/')) \n" +
									"then(replace($y/text(),'/','-')) \n" +
									"else($y/text())) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

						}
						catch (Exception e) {
							System.out.println("Exception in mca_Specific54");
							e.printStackTrace();
						}
						return query;
					}

			/**
			 * Reports a reporting-period end date more than 18 months after the start date in the
			 * same current-year context.
			 */
			public static String getReportingPeriodLengthQuery() {
						String query = null;

						try {
							// Adding P18M to a start of 2012-04-01 gives 2013-10-01, so an end
							// date of 2013-10-02 is reported and 2013-10-01 is not.
							query = getXQueryLibImport() + 
						"declare variable $docs external; \n" +

						"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

						"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

						"let $elements := validator:getInstaceElementTag($doc_ins) \n" +


						"let $cur_endofyear_ele := $elements[name() = 'in-ca:DateOfEndOfReportingPeriod' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

						"let $ins_cur_endofyear := $elements[name() = 'in-ca:DateOfEndOfReportingPeriod' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

						"let $all_endofyear_ele := ($cur_endofyear_ele,$ins_cur_endofyear) \n" +


						"let $cur_startyear_ele := $elements[name() = 'in-ca:DateOfStartOfReportingPeriod' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

						"let $ins_cur_startyear := $elements[name() = 'in-ca:DateOfStartOfReportingPeriod' and  matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

						"let $all_startyear_ele := ($cur_startyear_ele,$ins_cur_startyear) \n" +

						"for $x in $all_endofyear_ele,$y in $all_startyear_ele \n" +

						"let $temp := xs:yearMonthDuration('P18M')+xs:date(if(contains($y/text(),'/')) \n" +
									"then(replace($y/text(),'/','-')) \n" +
									"else($y/text())) \n" +

						"return if($x[xs:date(if(contains(text(),'/')) \n" +
									"then(replace(text(),'/','-')) \n" +
									"else(text())) \n" +
							   "> xs:date(if(contains(xs:string($temp),'/')) \n" +
									"then(replace(xs:string($temp),'/','-')) \n" +
									"else($temp)) and @contextRef = $y/@contextRef])then(<r id='{$doc_ins/@id}'>{$x}</r>)else()";

						}
						catch (Exception e) {
							System.out.println("Exception in mca_Specific55");
							e.printStackTrace();
						}
						return query;
					}

		/**
		 * Reports a joint venturer's CIN equal to the company's own CIN in the same context.
		 */
		public static String getJointVenturerCinMatchQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +

					"let $elements := $ele|$ele/child::* \n" +
					"let $available_ele := $elements[name() = 'in-ca:CINOfJointVenturer'] \n" +

					"let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

			} catch (Exception e) {

				System.out.println("Exception in mca_Specific56");
				e.printStackTrace();
			}

			return query;
		}


		/**
		 * Same context-wise comparison as getPanManagerUniqueQuery, over joint venturers' CINs in
		 * current-year contexts.
		 */
		public static String getJointVenturerCinQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

					"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +

					"let $elements := $ele|$ele/child::* \n" +

					"let $cur_year_dur_ele := $elements[name() = 'in-ca:CINOfJointVenturer' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

					"let $cur_year_ins_ele := $elements[name() = 'in-ca:CINOfJointVenturer' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

					"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n" +

					"let $max := count($all_cur_year_ele) \n" +

					"let $result := for $x in (1 to count($all_cur_year_ele)) \n" +
					"let $node := $all_cur_year_ele[$x] \n" +

					"let $restOfNodes := if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

					"for $i in $node, $j in $restOfNodes \n" +
					"return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

					"for $d in distinct-values($result/@contextRef) \n" +

					"let $item := $all_cur_year_ele[@contextRef = $d] \n" +

					"let $temp := $item[position() = 1] \n" +

					"order by $d \n" +

					"return "+

					"<r id='{$doc_ins/@id}'><in-ca:CINOfJointVenturer contextRef='{$temp/@contextRef}'/></r>";
								}
				catch (Exception e) {
					System.out.println("Exception in mca_Specific57");
					e.printStackTrace();
				}

				return query;
        }

		/**
		 * Reports the CIN of an associate entity with a different reporting date when it equals
		 * the company's own CIN in the same context.
		 */
		public static String getAssociateEntityCinMatchQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +

					"let $elements := $ele|$ele/child::* \n" +
					"let $available_ele := $elements[name() = 'in-ca:CINOfAssociateEntityWhoseReportingDateIsDifferent'] \n" +
					"let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} catch (Exception e) {

				System.out.println("Exception in mca_Specific58");
				e.printStackTrace();
			}

			return query;
		}

		/**
		 * Same context-wise comparison, over current-year CINs of associate entities with a
		 * different reporting date.
		 */
		public static String getAssociateEntityCinQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +
					"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +
					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +
					"let $elements := $ele|$ele/child::* \n" +

					"let $cur_year_dur_ele := $elements[name() = 'in-ca:CINOfAssociateEntityWhoseReportingDateIsDifferent' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

					"let $cur_year_ins_ele := $elements[name() = 'in-ca:CINOfAssociateEntityWhoseReportingDateIsDifferent' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

					"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n" +

					"let $max := count($all_cur_year_ele) \n" +

					"let $result := for $x in (1 to count($all_cur_year_ele)) \n" +

					"let $node := $all_cur_year_ele[$x] \n" +

					"let $restOfNodes := if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

					"for $i in $node, $j in $restOfNodes \n" +
					"return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

					"for $d in distinct-values($result/@contextRef) \n" +

					"let $item := $all_cur_year_ele[@contextRef = $d] \n"+

					"let $temp := $item[position() = 1] \n"+

					"order by $d \n"+

					"return "+

							"<r id='{$doc_ins/@id}'><in-ca:CINOfAssociateEntityWhoseReportingDateIsDifferent contextRef='{$temp/@contextRef}'/></r>";

				}
				catch (Exception e) {
				System.out.println("Exception in mca_Specific59");
				e.printStackTrace();
				}
				
				return query;
        }

		/**
		 * Reports a related party's CIN equal to the company's own CIN in the same context.
		 */
		public static String getRelatedPartyCinMatchQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +

				"let $elements := $ele|$ele/child::* \n" +
					"let $available_ele := $elements[name() = 'in-ca:CINOfRelatedParty'] \n" +
					"let $available_ele1 := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n" +

					"for $x in $available_ele,$y in $available_ele1 \n" +
					"return if($x[xs:long(text()) = xs:long($y/text()) and @contextRef = $y/@contextRef]) then(<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

		} catch (Exception e) {

				System.out.println("Exception in mca_Specific60");
				e.printStackTrace();
			}

			return query;
		}

		/**
		 * Same context-wise comparison, over current-year related-party CINs.
		 */
		public static String getRelatedPartyCinQuery() {
			String query = null;

			try {
				query = getXQueryLibImport() + 
					"declare variable $docs external; \n" +

					"let $doc_ins := $docs/result[@type = 'Instance'] \n" +

					"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n" +

					"let $ele := validator:getInstaceElementTag($doc_ins) \n" +

					"let $elements := $ele|$ele/child::* \n" +

					"let $cur_year_dur_ele := $elements[name() = 'in-ca:CINOfRelatedParty' and matches(attribute::contextRef,validator:getCurrentYear($context_element))] \n" +

					"let $cur_year_ins_ele := $elements[name() = 'in-ca:CINOfRelatedParty' and matches(attribute::contextRef,replace(validator:getCurrentYear($context_element),'D','I'))] \n" +

					"let $all_cur_year_ele := $cur_year_dur_ele|$cur_year_ins_ele \n" +

					"let $max := count($all_cur_year_ele) \n" +

					"let $result := for $x in (1 to count($all_cur_year_ele)) \n" +

					"let $node := $all_cur_year_ele[$x] \n" +

					"let $restOfNodes := (:$all_cur_year_ele except($node):)if($x != $max)then(subsequence($all_cur_year_ele, $x + 1))else(subsequence($all_cur_year_ele, 1,$max - 1)) \n" +

					"for $i in $node, $j in $restOfNodes \n" +
							"return if($i[xs:long(text()) != xs:long($j/text()) and @contextRef = $j/@contextRef]) then($i) else () \n" +

					"for $d in distinct-values($result/@contextRef) \n" +

					"let $item := $all_cur_year_ele[@contextRef = $d] \n" +

					"let $temp := $item[position() = 1] \n" +

					"order by $d \n" +

					"return "+

					"<r id='{$doc_ins/@id}'><in-ca:CINOfRelatedParty contextRef='{$temp/@contextRef}'/></r>";

					}
					catch (Exception e) {
					System.out.println("Exception in mca_Specific61");
					e.printStackTrace();
					}

					return query;
        }	

/**
 * Reports, in one r element, every CIN fact of the listed kinds whose text length is not 21.
 */
public static String getCinFormatQuery(){
	String query = null;
	try{
		// Only the length is tested; the content of the 21 characters is not checked here.
		query = getXQueryLibImport()+
	"declare variable $docs external; \n"+
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	"let $all_elements := $elements|$elements/child::* \n"+
	"let $available_ele := $all_elements[ \n"+
	  "name()='in-ca:CorporateIdentityNumber' or \n"+
	  "name()='in-ca:CINOfHoldingCompany' or \n"+
	  "name()='in-ca:CINOfGuaranteedParty' or \n"+
	  "name()='in-ca:CINOfMicroSmallAndMediumEnterprise' or \n"+
	  "name()='in-ca:CINOfAssociateEntity' or \n"+
	  "name()='in-ca:CINOfJointVenturer' or \n"+
	  "name()='in-ca:CINOfAssociateEntityWhoseReportingDateIsDifferent' or \n"+
	  "name()='in-ca:CINOfJointVenturerWhoseReportingDateIsDifferent' or \n"+
	  "name()='in-ca:CINOfRelatedParty' or \n"+
	  "name()='in-ca:CINOfSubsidiaryCompany' or \n"+
	  "name()='in-ca:CINOfAmalgamatingCompany'] \n"+
	"let $error_ele := $available_ele[not(string-length(text())=21)] \n"+
	"return if($error_ele)then(<r id='{$doc_ins/@id}'>{$error_ele}</r>)else()";
	}
	catch(Exception e){
		System.out.println("Exception in mca_DataType1");
		e.printStackTrace();
	}
	return query;
}

/**
 * Reports director identification numbers whose text is not 8 characters long or contains no
 * digit.
 */
public static String getDirectorIdFormatQuery(){
	String query = null;
	try{
		// matches is not anchored, so [0-9] succeeds when any single digit appears; the length
		// test is what enforces 8 characters.
		query = getXQueryLibImport()+
	"declare variable $docs external; \n"+
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	"let $all_elements := $elements|$elements/child::* \n"+
	"let $available_ele := $all_elements[name()='in-ca:DirectorIdentificationNumberOfDirector'] \n"+
	"let $error_ele := $available_ele[not(string-length(text())=8 and matches(text(),'[0-9]'))] \n"+
	"return if($error_ele)then(<r id='{$doc_ins/@id}'>{$error_ele}</r>)else()";
	}
	catch(Exception e){
		System.out.println("Exception in mca_DataType2");
		e.printStackTrace();
	}
	return query;
}

/**
 * Reports SRN facts of the three listed kinds whose text is not 9 characters, or that fail the two
 * pattern tests.
 */
public static String getSrnFormatQuery(){
	String query = null;
	try{
		// The first test asks that the text contain an upper-case letter, and the second that the
		// part from the second character on contain eight digits in a row; both are unanchored
		// searches.
		query = getXQueryLibImport()+
	"declare variable $docs external; \n"+
	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+
	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+
	"let $all_elements := $elements|$elements/child::* \n"+
	"let $available_ele := $all_elements[ \n"+
	  "name()='in-ca:SRNOfFilingOfBalanceSheetBySubsidiary' or \n"+
	  "name()='in-ca:SRNOfForm23B' or \n"+
	  "name()='in-ca:SRNOfForm66'] \n"+
	"let $error_ele := $available_ele[not(string-length(text())=9 and matches(text()[1],'[A-Z]') and matches(substring(text(),2,string-length(text())),'[0-9]{8}'))] \n"+
	"return if($error_ele)then(<r id='{$doc_ins/@id}'>{$error_ele}</r>)else()";
	}
	catch(Exception e){
		System.out.println("Exception in mca_DataType3");
		e.printStackTrace();
	}
	return query;
}

/**
 * For each instance fact, looks up its declaring element by local name in every loaded document,
 * then its type in the in-ca-types imports, and returns the fact when that type restricts
 * xbrli:tokenItemType and the fact's text is not one of its enumeration values.
 */
public static String getEnumerationTypeQuery(){
	String query = null;
	try{
// Findings are returned as bare facts, not wrapped in r elements. The lookup searches $docs in
// full, so any element with a matching name attribute in any loaded document is taken as the
// declaration.
query = getXQueryLibImport()+

"declare variable $docs external; \n"+

"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
"let $doc := $docs \n"+
"let $doc2 := $docs/result[@type = 'Imports' and contains(@id,'in-ca-types')]//xsd:complexType \n"+
"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

"let $all_ele := $elements|$elements/child::* \n"+

"for $x in $all_ele \n"+
"let $ele := $doc//*[@name=substring-after($x/name(),':')] \n"+

"let $type := substring-after(distinct-values($ele/@type),':') \n"+

"let $type2 := $doc2[@name = $type] \n"+

"let $error_ele := $x[not(text() = $type2//xs:enumeration/@value)] \n"+

"return if($type2//xs:restriction/@base = 'xbrli:tokenItemType' ) \n"+
"then(if($error_ele)then($x)else()) \n"+

"else()";
	}
	catch(Exception e){
		System.out.println("Exception in mca_DataTypeEnum");
		e.printStackTrace();
	}
	return query;
}

	/**
	 * Reports, in one r element, facts named in the CurrencyUnit list whose unitRef, in upper
	 * case, is not INR.
	 */
	public static String getCurrencyUnitQuery(){
		String query = null;
	try{ 

	// A fact with no unitRef fails the comparison and is therefore reported.
	query = getXQueryLibImport()+

	"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+

	"let $doc2 := $docs/result[@type = 'CurrencyUnit']/xbrli:xbrl/* \n"+

	"let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

	"let $elements := validator:getInstaceElementTag($doc_ins) \n"+

	"let $all_elements := $elements|$elements/child::* \n"+

	"let $available_ele := $all_elements[name()= $doc2/name()] \n"+

	"let $error_ele := $available_ele[not(upper-case(@unitRef)='INR')] \n"+

	"return if($error_ele)then(<r id='{$doc_ins/@id}'>{$error_ele}</r>)else()";

	} 
	catch(Exception e){ 
		System.out.println("Exception in mca_CurrencyUnit");
		e.printStackTrace();
	} 

	return query;
	}


	/**
	 * Checks calculation parents: for each fact with text that is the source of a calculation arc,
	 * reports it when no child fact in the same context has text, unless an exception in the
	 * Parent_Child_Exception list applies.
	 */
	public static String getParentChildQuery(){  
		
		String query = null;
	try{ 

	// A fact name is matched to a locator by changing : to _ in the name, so in-gaap:Revenue looks
	// for an href fragment in-gaap_Revenue, and child names are turned back by changing _ to :.
	// The exception is met when the instance holds the exception's parent tag with text equal,
	// ignoring case, to that parent's value attribute.
	query = getXQueryLibImport()+

	"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	"let $doc_calcLinkBase := $docs/result[@type = 'calculationLinkbase'] \n"+
	"let $doc_exception := $docs/result[@type='Parent_Child_Exception']/xbrli:xbrl/* \n"+

	"let $locators := $doc_calcLinkBase//link:loc \n"+
	"let $calc_arc := $doc_calcLinkBase//link:calculationArc \n"+
	"let $ins := validator:getInstaceElementTag($doc_ins) \n"+
	"let $ins_ele := $ins|$ins/child::* \n"+

	"for $x in distinct-values($ins_ele/name()) \n"+
	"let $ele := $ins_ele[name() = $x] \n"+

	"return \n"+
	"for $y in $ele \n"+

	"return if($y/text())then( \n"+

		  "let $href := $locators[substring-after(@xlink:href,'#') = replace($y/name(),':','_')] \n"+

		  "let $ele_name := $href/@xlink:label \n"+
		  "let $label := $locators[@xlink:label = $ele_name] \n"+

		  "let $from := $calc_arc[@xlink:from = $label/@xlink:label] \n"+

		  "let $child_name := $locators[@xlink:label = $from/@xlink:to]/replace(substring-after(@xlink:href,'#'),'_',':') \n"+
		  "let $child_node := $ins_ele[name() = $child_name] \n"+
		  "let $exc_ele := $doc_exception/*[name()=$y/name()] \n"+				
		  "let $exceptio_parent :=  $exc_ele/parent::*/name() \n"+
		  "let $exc_parent_tag := $doc_ins//*[name() = $exceptio_parent] \n"+
		  "let $no_of_tag_not_empty := if($exc_parent_tag[upper-case(text()) = upper-case($exc_ele/parent::*/@value)])then('1') \n"+
		  " else($child_node[(not(empty(text()))) and @contextRef = $y/@contextRef]) \n"+

	"return if($from)then(if($no_of_tag_not_empty)then()else(<r id='{$doc_ins/@id}'>{$y}</r>))else() \n"+

	")else()";

} 
catch(Exception e){ 
// Prints a label and the stack trace; query keeps whatever value it had when the runtime error
// occurred.
System.out.println("Exception in mca_Parent");
e.printStackTrace(); 
} 	

return query;

} 


/**
 * Mirror of getParentChildQuery in the other direction: a fact that is the target of a calculation
 * arc is reported when no parent fact in the same context has text, subject to the same
 * exceptions.
 */
public static String getChildParentQuery(){ 
	
	String query = null;
	try{ 

	// The arc is followed from its to end back to the from locator, whose href gives the parent
	// name; the rest of the steps match getParentChildQuery.
	query = getXQueryLibImport()+

	"declare variable $docs external; \n"+

	"let $doc_ins := $docs/result[@type = 'Instance'] \n"+
	"let $doc_calcLinkBase := $docs/result[@type = 'calculationLinkbase'] \n"+
	"let $doc_exception := $docs/result[@type='Parent_Child_Exception']/xbrli:xbrl/* \n"+

	"let $locators := $doc_calcLinkBase//link:loc \n"+
	"let $calc_arc := $doc_calcLinkBase//link:calculationArc \n"+
	"let $ins := validator:getInstaceElementTag($doc_ins) \n"+
	"let $ins_ele := $ins|$ins/child::* \n"+

	"for $x in distinct-values($ins_ele/name()) \n"+
	"let $ele := $ins_ele[name() = $x] \n"+

	"return \n"+
	"for $y in $ele \n"+

	"return if(not(empty($y/text())))then( \n"+

	  "let $href := $locators[substring-after(@xlink:href,'#') = replace($y/name(),':','_')] \n"+

	  "let $ele_name := $href/@xlink:label \n"+
	  "let $label := $locators[@xlink:label = $ele_name] \n"+

	  "let $to := $calc_arc[@xlink:to = $label/@xlink:label] \n"+

	  "let $parent_name := $locators[@xlink:label = $to/@xlink:from]/replace(substring-after(@xlink:href,'#'),'_',':') \n"+
	  "let $parent_node := $ins_ele[name() = $parent_name] \n"+
	  "let $exc_ele := $doc_exception/*[name()=$y/name()] \n"+				
	  "let $exceptio_parent :=  $exc_ele/parent::*/name() \n"+
	  "let $exc_parent_tag := $doc_ins//*[name() = $exceptio_parent] \n"+
	  "let $no_of_tag_not_empty := if($exc_parent_tag[upper-case(text()) = upper-case($exc_ele/parent::*/@value)])then('1') \n"+
	  "else($parent_node[(not(empty(text()))) and @contextRef = $y/@contextRef]) \n"+
	  "return if($to)then(if($no_of_tag_not_empty)then()else(<r id='{$doc_ins/@id}'>{$y}</r>))else() \n"+

	")else()";

} 
catch(Exception e){ 
System.out.println("Exception in mca_Child");
e.printStackTrace(); 
} 

return query;

} 

	/**
	 * Reports, in one r element, every fact or child fact that carries a precision attribute at
	 * all, whatever its value.
	 */
	public static String getPrecisionQuery(){ 
		
		String query = null;
	try{ 

	query = getXQueryLibImport()+

    "declare variable $docs external; \n"+

    "let $doc_ins := $docs/result[@type = 'Instance'] \n"+

    "let $ele := validator:getInstaceElementTag($doc_ins) \n"+

    "let $elements := $ele|$ele/child::* \n"+

   "let $precision_element := $elements[@precision] \n"+

    "return if($precision_element) then (<r id='{$doc_ins/@id}'>{$precision_element}</r>) else ()";

     } 
	 catch(Exception e){ 
		System.out.println("Exception in mcaFiling1");
    	e.printStackTrace();
    } 

	 return query;

	} 

	/**
	 * Reports context identifiers whose scheme is not the single scheme URI written in the query.
	 */
	public static String getIdentifierSchemeQuery(){ 

		String query = null;
	try{ 

		query = getXQueryLibImport()+

    "declare variable $docs external; \n"+

    "let $doc_ins := $docs/result[@type = 'Instance'] \n"+

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

    "let $identifier_elements := $context_element/*/xbrli:identifier[@scheme != 'http://www.mca.gov.in/CIN'] \n"+

    "return if($identifier_elements) then (<r id='{$doc_ins/@id}'>{$identifier_elements}</r>) else ()";

     } 
	 catch(Exception e){ 
		System.out.println("Exception in mcaFiling3");
    	e.printStackTrace();
    } 

	 return query;

	} 


	/**
	 * Reports each context identifier whose text differs from the CorporateIdentityNumber fact's
	 * text.
	 */
	public static String getIdentifierCinQuery(){ 

		String query = null;
	try{ 

		// != is a general comparison, so with two CIN facts A and B an identifier of A still
		// differs from B and is reported; with no CIN fact the comparison is false and nothing is
		// reported.
		query = getXQueryLibImport()+

    "declare variable $docs external; \n"+

    "let $doc_ins := $docs/result[@type = 'Instance'] \n"+

    "let $ele := validator:getInstaceElementTag($doc_ins) \n"+

    "let $elements := $ele|$ele/child::* \n"+
    "let $available_ele := $elements[name() = 'in-ca:CorporateIdentityNumber'] \n"+

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

    "let $identifier_elements := $context_element/*/xbrli:identifier \n"+

    "for $x in $identifier_elements \n"+

    "return if($x/text() != $available_ele/text()) then (<r id='{$doc_ins/@id}'>{$x}</r>) else ()";

     } 
	 catch(Exception e){ 
		System.out.println("Exception in mcaFiling4");
    	e.printStackTrace();
    } 

	 return query;

	} 


	/**
	 * Reports, in one r element, every segment or scenario found directly under any context of the
	 * instance.
	 */
	public static String getSegmentScenarioQuery(){ 

		String query = null;
	try{ 

		query = getXQueryLibImport()+

    "declare variable $docs external; \n"+

    "let $doc_ins := $docs/result[@type = 'Instance'] \n"+

    "let $context_element := $doc_ins/xbrli:xbrl/xbrli:context \n"+

    "let $segment_scenario_elements := $context_element/child::*[name() = 'xbrli:segment' or name() = 'xbrli:scenario'] \n"+

    "return if($segment_scenario_elements) then (<r id='{$doc_ins/@id}'>{$segment_scenario_elements}</r>) else ()";

     } 
	 catch(Exception e){ 
		System.out.println("Exception in mcaFiling5");
    	e.printStackTrace();
    } 

	 return query;

	} 

}

/*
 * Uses Saxon's XQJ API to run XQuery over an XBRL instance file and report the source line numbers
 * of the nodes that match. Each query method first gets a connection from XQueryConnection,
 * declares every "xmlns:" prefix found on the instance's root element, and sets a default element
 * namespace, so queries can use prefixed and unprefixed steps. The instance path is passed into
 * each query through the external variable $file, bound by bindFile before execution.
 * getLineNumber2 returns the line of the first /parent/child node whose chosen attribute equals a
 * given value. runQuery prints the lines of explicit dimension members that fail a check against
 * the definition linkbase, and the lines of facts whose schema element has a domainItemType type.
 */
package com.valrotra.xbrl.validator.connection;

import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.value.AtomicValue;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQItem;
import net.sf.saxon.xqj.SaxonXQPreparedExpression;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class SaxonQuery {
	
	
	/**
	 * Shared by all three methods for entry, exit and error messages.
	 */
	private static Logger logger = Logger
			.getLogger(SaxonQuery.class);
	
	File labelFile = new File("C:\\Users\\A\\Documents\\Demo\\bvf-20081231_lab.xml");
	String labelFilePath = "\"C:/Users/A/Documents/Demo/users/demo100000000000000000001/Other/2008/Quarterly/2nd Quarterly/bvf-20081231/bvf-20081231_lab.xml\"" ;
    String queryPath;

    /**
     * Binds the string to the external variable $file that each query text declares. It must run
     * after prepareExpression and before executeQuery. The null type lets XQJ bind it as a plain
     * string.
     */
    private static void bindFile(SaxonXQPreparedExpression exp, String f) throws XQException {
        exp.bindString(new QName("file"), f, null);
    }
     
	   
    /**
     * Returns the connection even when a later step fails. It is null only if getConnection itself
     * threw; otherwise it may lack some namespace declarations. Errors are logged and never
     * rethrown.
     */
    public static SaxonXQConnection createConnection(String f) {
        logger.log(Level.INFO, "Entering getConnection method of SaxonQuery");
        SaxonXQConnection conn = null;
        try {
            conn = (SaxonXQConnection) XQueryConnection.getConnection();
            // Get the Document object.
            Document doc = XmlLoader.loadDocument(f);
            Element rootElement = doc.getDocumentElement();
            if (rootElement.hasAttributes()) {
                NamedNodeMap attribs = rootElement.getAttributes();
                for (int i = 0; i < attribs.getLength(); i++) {
                    String nodeName = attribs.item(i).getNodeName();
                    String nodeVal = attribs.item(i).getNodeValue();
                    // Only "xmlns:prefix" attributes declare a prefix. A bare "xmlns" default
                    // declaration and ordinary attributes are skipped.
                    if (!nodeName.startsWith("xmlns:")) {
                        continue;
                    }
                    // For example, "xmlns:xbrli" yields the prefix "xbrli".
                    String prefix = nodeName.substring(nodeName.indexOf(':') + 1);
                    XQueryConnection.declareNamespace(conn, prefix,
                            nodeVal);
                }

            }
            // Both calls go to the same setter. The default that unprefixed steps such as
            // /parent/child resolve against is whatever XQueryConnection keeps after the second
            // call.
            XQueryConnection.setDefaultElementTypeNamespace(conn, "http://www.xbrl.org/2003/linkbase");
            XQueryConnection.setDefaultElementTypeNamespace(conn, "http://www.w3.org/2001/XMLSchema");
   
        } catch (Exception e) {
            logger.log(Level.ERROR,
                    "Error in getConnection method of SaxonQuery:", e);
            e.printStackTrace();
            
        }
        logger.log(Level.INFO, "Exiting getConnection method of SaxonQuery");
        return conn;

    }

    /**
     * Returns the line number of the first matching node. It returns -1 when nothing matches, when
     * an atomic item comes before any match, or when any exception is thrown.
     */
    public static int  getLineNumber2(String f, String xlink_to, String xlink_fromLabel, String nodeName, String contextId) {
           
          
            SaxonXQConnection conn;

            try {
                logger.log(Level.INFO,
                        "Entering getLinenumber method of SaxonQuery");
                conn = createConnection(f);
               
				File queryFile = new File("query.xq");
				StringBuilder sb = new StringBuilder();
				
				// Iterates every child element under the parent root, in document order. The file
				// is supplied later through $file.
				sb.append("declare variable $file external; for $x in fn:doc($file)").append("/parent/child ");
				sb.append(" return $x");

				// Reads query.xq from the working directory. If that file is absent, the exception
				// goes to the generic catch and the method returns -1.
				SaxonXQPreparedExpression prepExpGenrateBdl = (SaxonXQPreparedExpression) conn
												.prepareExpression(new FileInputStream(queryFile));
				
		        SaxonXQPreparedExpression prep2 = (SaxonXQPreparedExpression) conn.prepareExpression(sb.toString());
		        bindFile(prep2, f);
		        XQResultSequence res2 = prep2.executeQuery();
		        int linenumber = -1;
		        ArrayList<Context2> contextChild = new ArrayList<Context2>();
		        Context2 context =null;
		      	 while (res2.next()) {
		  		  // <child label="AssetsCurrent" minOccurs="0"
					// priority="1" use="optional" />;
		  		  // <child
					// xlink:from="AssetsCurrentAbstract"
					// xlink:to="AssetsCurrent" order="1.0"
					// xlink:arcrole="http://www.xbrl.org/2003/arcrole/parent-child"
					// xlink:href="#L_2_AssetsCurrentAbstract_AssetsCurrent" />;
            		SaxonXQItem childSaxonNode2 = (SaxonXQItem) res2.getItem();
            		context = new Context2();
            		
            		// A match needs a node item that has an attribute named by nodeName whose
            		// value equals contextId exactly. For example, nodeName "label" with contextId
            		// "AssetsCurrent" matches the first sample child above.
            		if (childSaxonNode2.getSaxonItem() instanceof NodeInfo && childSaxonNode2.getNode().getAttributes().getNamedItem(nodeName) != null && childSaxonNode2.getNode().getAttributes().getNamedItem(nodeName).getNodeValue().equals(contextId))
            		{
	    		
		    		NodeInfo node = (NodeInfo) childSaxonNode2.getSaxonItem();
		    		linenumber = node.getLineNumber();
		    		context.setDepth(node.getLineNumber());
		    		// The matched node must also carry an "id" attribute. If it does not,
		    		// getNamedItem yields null, the exception is caught, and the method returns -1
		    		// instead of the line.
		    		context.setContextId(childSaxonNode2.getNode().getAttributes().getNamedItem(
					"id").getNodeValue());
		    		System.out.println("Node line number"+node.getLineNumber()+"==="+childSaxonNode2.getNode().getAttributes().getNamedItem(
					"id").getNodeValue());
		    		logger.log(Level.INFO,
		            "Exiting getLinenumber method of SaxonQuery");
            		return linenumber;
            		} else if (childSaxonNode2.getSaxonItem() instanceof AtomicValue){
            			System.out.println("is atomic value_&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+childSaxonNode2.getAtomicValue());
            			logger.log(Level.INFO,
            			"Exiting getLinenumber method of SaxonQuery");
            			return -1;
		    		}
		      	 }	
		      	 
		      	// Reached only when the loop ends without a match.
		      	conn.close();
		                
            }

            catch (XQException xe) {
                logger.log(Level.ERROR,
                        "Error in getLinenumber method of SaxonQuery:", xe);
                xe.printStackTrace();
                System.out.println(xe.getStackTrace().toString());
            } catch (Exception e) {
                logger.log(Level.ERROR,
                        "Error in getLinenumber method of SaxonQuery:", e);
                e.printStackTrace();
                
            }
            logger.log(Level.INFO, "Exiting getLinenumber method of SaxonQuery");
            return -1;

       }
	
	   
		 /**
		  * Prints its findings to standard output and returns nothing. Errors are logged and
		  * swallowed.
		  */
		 public void runQuery(String f) {
	            SaxonXQConnection conn;
	            try {
	                logger.log(Level.INFO,
	                        "Entering runQuery method of SaxonQuery");
	                // Repeats the namespace setup of createConnection and adds the functx prefix.
	                conn = (SaxonXQConnection) XQueryConnection.getConnection();
	                // Get the Document object.
	                Document doc = XmlLoader.loadDocument(f);
	                Element rootElement = doc.getDocumentElement();
	                if (rootElement.hasAttributes()) {
	                    NamedNodeMap attribs = rootElement.getAttributes();
	                    for (int i = 0; i < attribs.getLength(); i++) {
	                        String nodeName = attribs.item(i).getNodeName();
	                        String nodeVal = attribs.item(i).getNodeValue();
	                        if (!nodeName.startsWith("xmlns:")) {
	                            continue;
	                        }
	                        String prefix = nodeName.substring(nodeName.indexOf(':') + 1);
	                        XQueryConnection.declareNamespace(conn, prefix,
	                                nodeVal);
	                    }

	                }
	                XQueryConnection.setDefaultElementTypeNamespace(conn, "http://www.xbrl.org/2003/linkbase");
	                XQueryConnection.setDefaultElementTypeNamespace(conn, "http://www.w3.org/2001/XMLSchema");
	                XQueryConnection.declareNamespace(conn, "functx","http://www.functx.com");
	                // Derives sibling paths by swapping the extension. For example,
	                // "d/abc-20081231.xml" gives "d/abc-20081231_def.xml" and
	                // "d/abc-20081231.xsd". If f contains no '.', substring throws and the generic
	                // catch handles it.
	                String definitionFilePath = f.substring(0, f.lastIndexOf(".")) + "_def.xml";
	                String schemaFilePath = f.substring(0, f.lastIndexOf(".")) + ".xsd";
	                 
	                StringBuilder sb = new StringBuilder();
	                // Selects explicit members whose dimension is the target of a loc that is the
	                // "from" end of a dimension-default arc. The dimension QName with ':' replaced
	                // by '_' must end that loc's href after '#'. For example,
	                // "us-gaap:StatementScenarioAxis" matches an href ending
	                // "#us-gaap_StatementScenarioAxis". The definition path is spliced into the
	                // text as a string literal.
	                sb.append("declare variable $file external; for $x in fn:doc($file)").append("/xbrli:xbrl/xbrli:context/xbrli:entity/xbrli:segment/xbrldi:explicitMember ").append(" for $d in fn:doc(").append("\"").append(definitionFilePath).append("\"").append(")").append("/link:linkbase/link:definitionLink/link:loc").append(" for $c in fn:doc(").append("\"").append(definitionFilePath).append("\"").append(")").append("/link:linkbase/link:definitionLink/link:definitionArc[@xlink:arcrole='http://xbrl.org/int/dim/arcrole/dimension-default']").append(" where ($d/@xlink:label = $c/@xlink:from and fn:ends-with($d/@xlink:href,concat(\"#\",fn:replace($x/@dimension,':','_'))))").append(" return $x");
	                 
	                StringBuilder sb1 = new StringBuilder();
	                // Selects every explicit member in every context segment.
	                sb1.append("declare variable $file external; for $x in fn:doc($file)").append("/xbrli:xbrl/xbrli:context/xbrli:entity/xbrli:segment/xbrldi:explicitMember ").append(" return $x");
	               
	                StringBuilder sb2 = new StringBuilder();
	                // Selects the instance root; the loop over it runs once per root.
	                sb2.append("declare variable $file external; for $x in fn:doc($file)").append("/xbrli:xbrl ").append(" return $x");
	                
	                StringBuilder sb3 = new StringBuilder();
	                // Selects every top-level element declaration in the schema through unprefixed
	                // steps.
	                sb3.append("for $x in fn:doc(\"").append(schemaFilePath).append("\"").append(")").append("/schema/element ").append(" return $x");
	                
					File queryFile = new File("query.xq");
					SaxonXQPreparedExpression prepExpGenrateBdl = (SaxonXQPreparedExpression) conn
													.prepareExpression(new FileInputStream(queryFile));
					
			        SaxonXQPreparedExpression prep1 = (SaxonXQPreparedExpression) conn.prepareExpression(sb.toString());
			        SaxonXQPreparedExpression prep2 = (SaxonXQPreparedExpression) conn.prepareExpression(sb1.toString());
			        bindFile(prep1, f);
			        bindFile(prep2, f);

			        XQResultSequence res1 = prep1.executeQuery();
			        XQResultSequence res2 = prep2.executeQuery();
			        
			      	 // Checks each explicit member against every defaulted-dimension member.
			      	 while (res2.next()) {
			      		
			  		  SaxonXQItem childSaxonNode2 = (SaxonXQItem) res2.getItem();
						
						// Starts false for each member; it stays false when the defaulted set is
						// empty.
						boolean dimensionalquestionable = false;
			      			      		
			        // Re-executed for each outer item, so the inner scan always starts from the
			        // first result.
			        res1 = prep1.executeQuery();
			        while (res1.next()) {
						SaxonXQItem xsdSaxonNode = (SaxonXQItem) res1
								.getItem();
							// One defaulted member with a different dimension is enough to set the
							// flag. So if two defaulted members have distinct dimensions, every
							// member is flagged. Both nodes need a "dimension" attribute, or the
							// method ends in the catch.
							if (!(childSaxonNode2.getNode().getAttributes()
									.getNamedItem("dimension").getNodeValue().trim())
									.equals((xsdSaxonNode.getNode().getAttributes()
											.getNamedItem("dimension").getNodeValue().trim()))) 
									dimensionalquestionable = true;
								
							} //inner loop end
					if (dimensionalquestionable){
							if (childSaxonNode2.getSaxonItem() instanceof NodeInfo)
				    		{
					    		
					    		NodeInfo node = (NodeInfo) childSaxonNode2.getSaxonItem();
					    		
					    		System.out.println("Node line number"+node.getLineNumber()+"==="+childSaxonNode2.getNode().getAttributes().getNamedItem(
								"dimension").getNodeValue());
				    		
				    		} else if (childSaxonNode2.getSaxonItem() instanceof AtomicValue){
				    			System.out.println("is atomic value_&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+childSaxonNode2.getAtomicValue());
				    		}
								
					
			        }
			      	 }//outer loop
			      	 
			      	 
			      	 
			      	 //dimension validation end
			      	 
			      	SaxonXQPreparedExpression prep3 = (SaxonXQPreparedExpression) conn.prepareExpression(sb2.toString());
			      	SaxonXQPreparedExpression prep4 = (SaxonXQPreparedExpression) conn.prepareExpression(sb3.toString());
			      	bindFile(prep3, f);
			      	XQResultSequence res3 = prep3.executeQuery();
			        while (res3.next()) {
						
			  		  SaxonXQItem childSaxonNode3 = (SaxonXQItem) res3.getItem();
			  		  NodeList nl = childSaxonNode3.getNode().getChildNodes();
			  		
			  		  for (int i =0;i<nl.getLength();i++){
			  			// Keeps element children with attributes whose names contain none of the
			  			// listed substrings, which leaves the fact elements.
			  			if (nl.item(i).hasAttributes() && !nl.item(i).getNodeName().contains("schemaRef") && !nl.item(i).getNodeName().contains("context")&& !nl.item(i).getNodeName().contains("unit")&& !nl.item(i).getNodeName().contains("xbrl")&&!nl.item(i).getNodeName().equals("#text"))
			  			{
			  				// For example, the fact "us-gaap:AssetsCurrent" becomes
			  				// "us-gaap_AssetsCurrent", the form compared with schema element ids.
			  				String qname = nl.item(i).getNodeName().replace(':', '_');
			  	  
			  				// Re-run for each kept fact, scanning all element declarations again.
			  				XQResultSequence res4 = prep4.executeQuery();
			  	        
  			        while (res4.next()) {
							SaxonXQItem xsdSaxonNode = (SaxonXQItem) res4
									.getItem();
							// Every declaration scanned must have "id" and "type" attributes, or
							// an exception ends the method. Only types containing "domainItemType"
							// qualify.
							if (qname.equals((xsdSaxonNode.getNode().getAttributes()
									.getNamedItem("id").getNodeValue()))&& xsdSaxonNode.getNode().getAttributes()
									.getNamedItem("type").getNodeValue().contains("domainItemType")) {
								
							
			        
								// Selects every root child with the same lexical name. If a
								// concept occurs three times, the outer loop reaches it three
								// times and each pass prints all three lines.
								String query = "declare variable $file external; declare variable $name external; for $x in fn:doc($file)/xbrli:xbrl/*[name() = $name] return $x"; 
				                SaxonXQPreparedExpression prep5 = (SaxonXQPreparedExpression) conn.prepareExpression(query);
				                bindFile(prep5, f);
				                // Binds the prefixed name as written in the instance, so name()
				                // matching depends on the instance's prefix.
				                prep5.bindString(new QName("name"), nl.item(i).getNodeName(), null);
				                XQResultSequence res5 = prep5.executeQuery();
				                while (res5.next()) {
							  SaxonXQItem childSaxonNode5 = (SaxonXQItem) res5.getItem();
							  
							  if (childSaxonNode5.getSaxonItem() instanceof NodeInfo)
					    		{
						    		
						    		NodeInfo node = (NodeInfo) childSaxonNode5.getSaxonItem();
						    		
						    		System.out.println("Node line number"+node.getLineNumber()+"==="+childSaxonNode5.getNode().getAttributes().getNamedItem(
									"id").getNodeValue());
					    		
					    		} else if (childSaxonNode5.getSaxonItem() instanceof AtomicValue){
					    			 
					    			// For atomic items, the line comes from the item's stream
					    			// location.
					    			System.out.println("Node line number"+childSaxonNode5.getItemAsStream().getLocation().getLineNumber()+"==="+childSaxonNode5.getAtomicValue());
					    		}
				        
				      	 }	

								
							}
			        }
			       
				      	 }
							}
				      	 }
			        
			        // Closed only when every query has completed; the catch paths leave the
			        // connection as it is.
			        conn.close();
	            } catch (XQException xe) {
	                logger.log(Level.ERROR,
	                        "Error in runQuery method of SaxonQuery:", xe);
	                xe.printStackTrace();
	                System.out.println(xe.getStackTrace().toString());
	            } catch (Exception e) {
	                logger.log(Level.ERROR,
	                        "Error in runQuery method of SaxonQuery:", e);
	                e.printStackTrace();
	            }
	            logger.log(Level.INFO, "Exiting runQuery method of SaxonQuery");

	        }          


}

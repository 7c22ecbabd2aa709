package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ContextRef;
import com.valrotra.xbrl.validator.dao.DocumentInfo;
import com.valrotra.xbrl.validator.dao.ItemGroup2;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IxbrlValidator{

	private static Logger logger = Logger.getLogger(IxbrlValidator.class);

	ItemGroup2 dao = new ItemGroup2();

	ItemGroup2 factStore = new ItemGroup2();
		
	ValidationContext auxStore = new ValidationContext();		
	
	private HashMap cache = new HashMap();
	
	private List contextDataList = new ArrayList();
	
	private HashSet prefixes = new HashSet();
	
	private SaxonXQConnection connection = null;
   private static SaxonXQExpression expression = null;
	
	private HashMap lookup = new HashMap();

	private static final Map sharedMap = new HashMap();

	private ArrayList readContextData() {

		logger.log(Level.INFO,"Entering readContextData method of XHTMLValidator.");
		
		ArrayList contexts = new ArrayList();
		

		try {
			
			StringBuilder queryBuffer = new StringBuilder();
			
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $temp := $cdocs//*[name() = 'xbrli:context' ] \n") ;
			queryBuffer.append("return $temp");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
			
			ContextRef contextRef = null;
			Context2 c = null;
			
			NodeInfo nodeInfo = null;
			
			SaxonXQItem item = null;
			
			AxisIterator ai = null;
			AxisIterator ai2 = null;
			
			
			while(rs.next()){
				
				c = new Context2();
				contextRef = new ContextRef();
				

	            item = (SaxonXQItem)rs.getItem();

	            if(item.getSaxonItem() instanceof NodeInfo ){

	                nodeInfo = (NodeInfo)item.getSaxonItem();

					if(nodeInfo.getDisplayName().contains(":")){

						prefixes.add(nodeInfo.getDisplayName().substring(0,nodeInfo.getDisplayName().indexOf(":")));
					}

	                c.setDepth(nodeInfo.getLineNumber());
                       
	                ai = nodeInfo.iterateAxis( (byte) Axis.ATTRIBUTE);	                
	                
	                NodeInfo tempInfo = null;
	                
	                while(ai.moveNext()){
	                	
	                	tempInfo = (NodeInfo)ai.current();
	                	
	                	if(tempInfo.getDisplayName().contains(":")){

							prefixes.add(tempInfo.getDisplayName().substring(0,tempInfo.getDisplayName().indexOf(":")));
						}
	                	
	                	if(tempInfo.getDisplayName().contains("id")){

	                		c.setContextId(tempInfo.getStringValue());
	                	
	                	}
	                	
	                }
	                
	                ai.close();

	                ai2 = nodeInfo.iterateAxis( (byte) Axis.CHILD);
	                
	                NodeInfo tempInfo2 = null;
	                
	                while(ai2.moveNext()){
	                	
	                	tempInfo2 = (NodeInfo)ai2.current();
	                	
	                	if(tempInfo2.getDisplayName().contains(":")){

							prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
						}	                	
	                
	                }
	                
	                ai2.close();
	           
	            }

				contextRef.setContext(c);
				contextRef.setKey(c.getContextId());
				
				contexts.add(c);

				contextDataList.add(contextRef);

			}
			
			rs.close();
			

	    } catch (XQException xqe) {
	    	
	    	logger.log(Level.ERROR,"Error in readContextData method of XHTMLValidator:",xqe);
	        xqe.printStackTrace();
	    }

		logger.log(Level.INFO,"Exiting readContextData method of XHTMLValidator.");

		return contexts;
	}	
	


	private ArrayList readUnitData() {

		logger.log(Level.INFO,"Entering readUnitData method of XHTMLValidator.");

		
		ArrayList units = new ArrayList();

		try {
			
			StringBuilder queryBuffer = new StringBuilder();
			
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $temp := $cdocs//*[name() = 'xbrli:unit' ] \n") ;
			queryBuffer.append("return $temp");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
			
			Unit u = null;
			net.sf.saxon.xqj.SaxonXQItem item = null;
			NodeInfo nodeInfo = null;
			AxisIterator ai = null;
			AxisIterator ai2 = null;
			AxisIterator ai3 = null;
			AxisIterator ai4 = null;

			NodeInfo tempInfo = null;
			NodeInfo tempInfo2 = null;
			NodeInfo tempInfo3 = null;



			while (rs.next()) {
				
				u = new Unit();

	            item = (SaxonXQItem)rs.getItem();	
	            
	            if(item.getSaxonItem() instanceof NodeInfo ){

	                nodeInfo = (NodeInfo)item.getSaxonItem();
	                                 
	                u.setLine(nodeInfo.getLineNumber());
	                

					if(nodeInfo.getDisplayName().contains(":")){
						
						prefixes.add(nodeInfo.getDisplayName().substring(0,nodeInfo.getDisplayName().indexOf(":")));
					}

	                // remember the namespace declarations in scope: URI -> prefix
					ai = nodeInfo.iterateAxis( (byte) Axis.NAMESPACE);	                	                
	                	                
	                while(ai.moveNext()){
	                	
	                	tempInfo = (NodeInfo)ai.current();
	                	
	                	cache.put(tempInfo.getStringValue(), tempInfo.getDisplayName());
	                
	                }
				
					
	                ai2 = nodeInfo.iterateAxis( (byte) Axis.ATTRIBUTE);	
	                
	                while(ai2.moveNext()){
	                			                	
	                	tempInfo2 = (NodeInfo)ai2.current();
	                	
	                	if(tempInfo2.getDisplayName().contains(":")){

							prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
						}
	                	
	                	if(tempInfo2.getDisplayName().contains("id")){

	                		u.setId(tempInfo2.getStringValue());
	                	
	                	}
	                
	                }
	                
					ai2.close();


					ai3 = nodeInfo.iterateAxis( (byte) Axis.CHILD);

	                while(ai3.moveNext()){
	                	
	                	tempInfo3 = (NodeInfo)ai3.current();
	                	
	                	ai4 = tempInfo3.iterateAxis( (byte) Axis.NAMESPACE);	                	                
                		                	                
                		while(ai4.moveNext()){
                		                	
                			tempInfo = (NodeInfo)ai4.current();
                			                	
                			cache.put(tempInfo.getStringValue(), tempInfo.getDisplayName());

                		}	                	

	                	
	                	if(tempInfo3.getDisplayName().contains(":")){

							prefixes.add(tempInfo3.getDisplayName().substring(0,tempInfo3.getDisplayName().indexOf(":")));
						}

	                	if(tempInfo3.getDisplayName().contains("divide")){

	                		u.setDivide(tempInfo3.getDisplayName());
	                		                			
	                		ai4 = tempInfo3.iterateAxis( (byte) Axis.CHILD);
	                		
	                		while(ai4.moveNext()){
	                			              			
	                			tempInfo = (NodeInfo)ai4.current();
	                			
	                        	if(tempInfo.getDisplayName().contains(":")){

									prefixes.add(tempInfo.getDisplayName().substring(0,tempInfo.getDisplayName().indexOf(":")));
								}

	                			if(tempInfo.getDisplayName().contains("unitNumerator")){

	                				u.setNumerator(tempInfo.getDisplayName());
	                				
	                				AxisIterator ai5 = tempInfo.iterateAxis( (byte) Axis.CHILD);
	                				
	                				while(ai5.moveNext()){
	                					
	                					tempInfo2 = (NodeInfo)ai5.current();
	                					
	                		        	if(tempInfo2.getDisplayName().contains(":")){

											prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
										}

	                		        	if(tempInfo2.getStringValue().contains(":")){

											prefixes.add(tempInfo2.getStringValue().substring(0,tempInfo2.getStringValue().indexOf(":")));
										}
									
	                					
	                					if(tempInfo2.getDisplayName().contains("measure")){
	                						
	                						u.getMeasure1().add(tempInfo2.getStringValue());
	                					
	                					}
	                				
	                				}
	                				
	                				ai5.close();
	                				                				
	                			}else if(tempInfo.getDisplayName().contains("unitDenominator")){
	                				
	                				u.setDenominator(tempInfo.getDisplayName());


									AxisIterator ai6 = tempInfo.iterateAxis( (byte) Axis.CHILD);
												                				
	                				while(ai6.moveNext()){
	                					
	                					tempInfo2 = (NodeInfo)ai6.current();
	                					
	                		        	if(tempInfo2.getDisplayName().contains(":")){

											prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
										}

	                		        	if(tempInfo2.getStringValue().contains(":")){

											prefixes.add(tempInfo2.getStringValue().substring(0,tempInfo2.getStringValue().indexOf(":")));
										}
									
	                					if(tempInfo2.getDisplayName().contains("measure")){

	                						u.getMeasure2().add(tempInfo2.getStringValue());

										}
	                				
	                				}
	                				
	                				ai6.close();
	                				
	                			}

	                		}

	                		ai4.close();

	                	
	                	}else if(tempInfo3.getDisplayName().contains("measure")){

	                	
	                		ai4 = tempInfo3.iterateAxis( (byte) Axis.NAMESPACE);
	                		
	                		if(tempInfo3.getStringValue().contains(":")){

								prefixes.add(tempInfo3.getStringValue().substring(0,tempInfo3.getStringValue().indexOf(":")));
							}

	                		u.getMeasure1().add(tempInfo3.getStringValue());	                		

	                	}
	                
	                }
	                
	                ai3.close();
	                
	            }

	            units.add(u);

			}
			
			rs.close();

			
	    } catch (XQException xqe) {
	    	
	    	logger.log(Level.ERROR,"Error in readUnitData method of XHTMLValidator:",xqe);
	        xqe.printStackTrace();
	    }

		logger.log(Level.INFO,"Exiting readUnitData method of XHTMLValidator.");

		return units;
	}

	private void checkDuplicateItem(DocumentInfo current,TreeMap errorMap) {
		
		logger.log(Level.INFO,"Entering chkduplicate_item_IXBRL method of XHTMLValidator.");
		
		int flag = 0;
		int code = 0;
		double math = 0;
		double math3 = 0;
		double math2 = 0;
		double math4 = 0;
		double factvalue = 0;
		double factvalue_comp = 0;
		int innfact = 0;
		int innfact1 = 0;
		double man1 = 0;
		double temp = 0;
		ArrayList code1 = new ArrayList();
		List tmpList = new ArrayList();
		
		tmpList = factStore.getItems();

		try
		{
			for(int k=0;k<tmpList.size();k++)
			{

				// Same name, code and version, both values given, and value, type or note differ
				if(current.getName().equals(((DocumentInfo)tmpList.get(k)).getName()) && current.getCode().equals(((DocumentInfo)tmpList.get(k)).getCode()) &&  current.getVersion().equals(((DocumentInfo)tmpList.get(k)).getVersion()) && !"".equals(current.getDate()) && !"".equals(((DocumentInfo)tmpList.get(k)).getDate()) &&
					!(current.getDate().equals(((DocumentInfo)tmpList.get(k)).getDate()) && current.getType().equals(((DocumentInfo)tmpList.get(k)).getType()) && current.getNote().equals(((DocumentInfo)tmpList.get(k)).getNote())))
				{
					if(containsLetter(current.getDate()) || containsLetter(((DocumentInfo)tmpList.get(k)).getDate()))
					{
						int cop1 = current.getCount();
						int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
						ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
						break;
					}					
					factvalue = Double.valueOf(current.getDate().replace(",", ""));
					factvalue_comp = Double.valueOf(((DocumentInfo)tmpList.get(k)).getDate().replace(",", ""));

					math4 = !"".equals(current.getStatus()) ?  Integer.parseInt(current.getStatus()) : 0;
					math2 = !"".equals(((DocumentInfo)tmpList.get(k)).getStatus()) ? Integer.parseInt(((DocumentInfo)tmpList.get(k)).getStatus()) : 0;
					
					math = Math.pow(10, math4) * factvalue;
					math3 = Math.pow(10, math2) * factvalue_comp;

					int minvalue;
					int roundvalue,tmpnum;
					
					innfact = (!current.getType().equals("INF") && !current.getType().equals("")) ?  Integer.parseInt(current.getType()) : 0;
					innfact1 = (!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && !((DocumentInfo)tmpList.get(k)).getType().equals("")) ? Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) : 0;

					// both values are rounded to the lower of the two precisions before comparing
					minvalue = (innfact < innfact1) ? innfact : innfact1;

					if(!current.getType().equals("INF") && Integer.parseInt(current.getType())>= 0)
					{
						factvalue = Double.parseDouble(new BigDecimal(Double.toString(math)).setScale(minvalue, RoundingMode.HALF_EVEN).toPlainString());
					}
					else if(!current.getType().equals("INF") && Integer.parseInt(current.getType()) < 0)
					{
						roundvalue = (int) Math.pow(10,Math.abs(minvalue));
						factvalue = Math.round(math/roundvalue) * roundvalue;
					}
					if(!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) >= 0)
					{
						factvalue_comp = Double.parseDouble(new BigDecimal(Double.toString(math3)).setScale(minvalue, RoundingMode.HALF_EVEN).toPlainString());
					}
					else if(!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) < 0)
					{
						tmpnum = (int) Math.pow(10,Math.abs(minvalue));
						factvalue_comp = Math.round(math3/tmpnum) * tmpnum;
					}

					if(factvalue != factvalue_comp)
					{
						int cop1 = current.getCount();
						int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
						ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
						break;
					}
					else if(factvalue == factvalue_comp)
					{
						if(!current.getNote().equals(((DocumentInfo)tmpList.get(k)).getNote()))
						{
							int cop1 = current.getCount();
							int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
							ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
							break;
						}
					}
				}
			}
		}
		catch(NumberFormatException e)
		{
			logger.log(Level.ERROR,"Error in chkduplicate_item_IXBRL method of XHTMLValidator:",e);
		}

		logger.log(Level.INFO,"Exiting chkduplicate_item_IXBRL method of XHTMLValidator.");

	}	

	private void checkTupleOrder(TreeMap errorMap, List reports_tmp){
		
    	logger.log(Level.INFO,"Entering checkTupleOrder method of XHTMLValidator.");
    	
    	net.sf.saxon.xqj.SaxonXQItem item = null;
    	
    	NodeInfo nodetuple = null;
    	
    	List list_conceptAll = null;
    	
    	String name = null;
    	String tupleRef = null;
		
		ClassLoader classLoader = XQueries.class.getClassLoader();
    	
		try {

			StringBuilder queryBuffer = new StringBuilder();
			
			// each hidden tuple together with the facts that refer to it
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $tuple := $cdocs//ix:hidden/*[name() = 'ix:tuple'] \n");										
			queryBuffer.append(" for $i in $tuple \n") ;			
			queryBuffer.append("return <r>{$i | $cdocs//*[@tupleRef = $i/@tupleID]}</r>");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
    		
        	while (rs.next()) {
        		
        		name = null;
        		tupleRef = null;
        		list_conceptAll = null;
        		
		        item = (SaxonXQItem)rs.getItem();	

		        nodetuple = (NodeInfo)item.getSaxonItem();
		        
		        HashMap<String, String> tupleNames = new HashMap<String, String>();
    			
    			AxisIterator aichild = nodetuple.iterateAxis( (byte) Axis.CHILD);
    		                			
    			NodeInfo child = null;
    			NodeInfo childattr = null;
    			
    			List tupleSequence = null;
    			
    			String name1 = null;
    			String order = null;

    			
    			while(aichild.moveNext()){

    				child = (NodeInfo)(aichild.current());
    									
    				if(child.getDisplayName().contains("tuple")){
    					
        			    AxisIterator aiax = child.iterateAxis( (byte) Axis.ATTRIBUTE);					
        			    
        			    while(aiax.moveNext()){
        			    	
        			    	childattr = (NodeInfo)aiax.current();
        			    	
        			    	if(childattr.getDisplayName().equals("name")){
        			    		
        			    		name = childattr.getStringValue();
        			    		
        			    	}
        			    	
        			    	if(childattr.getDisplayName().equals("tupleID")){
        			    		
        			    		tupleRef = childattr.getStringValue();
        			    	
        			    	}
        			    
        			    }
        			    
        				tupleSequence = getTupleSequence(name, reports_tmp);
        				
    				}else{
    					
    					AxisIterator aiax1 = child.iterateAxis( (byte) Axis.ATTRIBUTE);			
    					
    					name1 = null;
    					order = null;
    					
    					while(aiax1.moveNext()){
    						
    						childattr = (NodeInfo)aiax1.current();
    						
        			    	if(childattr.getDisplayName().equals("name")){
        			    		
        			    		name1 = childattr.getStringValue();
        			    	
        			    	}
        			    	
        			    	if(childattr.getDisplayName().equals("order")){
        			    		
        			    		order = childattr.getStringValue();
        			    	
        			    	}
        			    	
        			    }
    					
    					tupleNames.put(name1,order);
    					
    				}

    			}
    			
    			checkTupleOrderRefs(tupleSequence, tupleNames, errorMap,tupleRef);
    			
        	}
            
        } catch (XQException xqe) {
        	logger.log(Level.ERROR,"Error in checkTupleOrder method of XHTMLValidator:",xqe);
				xqe.printStackTrace();
				}
		
		logger.log(Level.INFO,"Exiting checkTupleOrder method of XHTMLValidator.");
		
	}    
    	

	private List getTupleSequence(String name,List reports_tmp){
    	
		logger.log(Level.INFO,"Entering getTupleSequence method of XHTMLValidator.");
    	
		List list = null;
    	
    	Report uses = null;
    	
		uses = null;
		
		Concept con = null;
		
		List temp5 = null;

	  	for(int temp1=0;temp1<reports_tmp.size();temp1++)
	   	{
	    	uses = (Report)reports_tmp.get(temp1);
				
	    	list = uses.getFootnotes();
							
			con = new Concept();
						
			con.setName2(name.substring(name.indexOf(':')+1));				
			

			if(!list.contains(con)){
				
				continue;
				
			}else{
				
				int i = list.indexOf(con);
				
				if(!((Concept)list.get(i)).getName2().equals(name.substring(name.indexOf(':') + 1))){
					
					continue;
				}
				
				temp5 = ((Concept)list.get(i)).getDependencies();
				
				logger.log(Level.INFO,"Exiting getTupleSequence method of XHTMLValidator.");

				return temp5;									
			
			}

	    }
	  	
	  	logger.log(Level.INFO,"Exiting getTupleSequence method of XHTMLValidator.");

	  	return null;
		
    }	
    
    // Compares the order attribute of each fact in a tuple with the concept's position in the tuple's sequence
    private void checkTupleOrderRefs(List list_conceptAll, HashMap tupleNames, TreeMap errorMap,String tupleRef){

		logger.log(Level.INFO,"Entering chkTupleOrder method of XHTMLValidator.");


		String name = null;
		String order = null;
							
			  Set set = tupleNames.entrySet();

	          Map.Entry me = null;
	                                                                                   
			  Iterator iterator = set.iterator();
			
			  while(iterator.hasNext()){
	
					me = (Map.Entry)iterator.next();
					
					name = (String)me.getKey();
					order = (String)me.getValue();
                  	
                  	for(int i=0;i<list_conceptAll.size();i++){                  		
                  	
                    	if(((Concept)list_conceptAll.get(i)).getSourceUrl().equals(name)){
                    			
                    		if(order == null){
                    			
                    			continue;
                    		}
                    		
                  			if(Integer.parseInt(order) > i+1){
            					
            		        	ErrorModel.addErrorCode("Ixbrl_InvalidTupleOrder", errorMap,name+" tupleRef = "+tupleRef+" Order = "+order);
                    				
                    			}else if(Integer.parseInt(order) < i+1){
                    				
                    				// count the facts of this tuple that come before it in the sequence
                    				int chk=0;
                    				
                    				for(int tmp=0;tmp<i;tmp++){
                    					
                                    	if(tupleNames.containsKey(((Concept)list_conceptAll.get(tmp)).getSourceUrl())){
                                    		
                                    		chk++;
                    					
                    					}
                                    	
                                    	if(Integer.parseInt(order) > chk){
                                    		
                                    	}else{
                                    		
                                    		ErrorModel.addErrorCode("Ixbrl_InvalidTupleOrder", errorMap,name+" tupleRef = "+tupleRef+" Order = "+order);
                                    		
                                    	}

                    				}
                    				
                    			}
                  			
                  		}
                  		
                  	}

			  }

			  logger.log(Level.INFO,"Exiting chkTupleOrder method of XHTMLValidator.");
			
    }

}

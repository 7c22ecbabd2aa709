package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;
import net.sf.saxon.xqj.SaxonXQExpression;

public class DimensionMatcher {
	
    public int daysBetween(Date d1, Date d2) {
        int days = 0;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        if (d1.compareTo(d2) < 0) {
            c1.setTime(d1);
            c2.setTime(d2);
        } else {
            c1.setTime(d2);
            c2.setTime(d1);
        }
        // whole years are counted as 365 days each
        while (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
            int day = 365 * (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR));
            days += day;
            c1.add(Calendar.DAY_OF_YEAR, day);
        }
        if (c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR)) {
            int day2 = c2.get(Calendar.DAY_OF_YEAR)
                    - c1.get(Calendar.DAY_OF_YEAR);
            days += day2;
            c1.add(Calendar.DAY_OF_YEAR, day2);
        }
        return days;
    }
    
    public ArrayList filterByConceptList(ArrayList ctFactList,
    		 ExtendedRecord eRecord, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	try{
    		for (int i = 0; i < eRecord.getEntries().size(); i++) {

    			if (eRecord.getEntries().get(i).getQname() != null
    					&& eRecord.getEntries().get(i).getText() == null
    					&& eRecord.getPrefix() == null) {
    				for(int j = 0; j<ctFactList.size();j++){
    					if(((Fact2) ctFactList.get(j)).getContext().getEntity().getScheme() !=null){
    						if(((Fact2) ctFactList.get(j)).getContext().getEntity().getScheme().equals(eRecord.getEntries().get(i).getQname().getLocalPart().trim())){
    							resultFactList.add(((Fact2) ctFactList.get(j)));
    						}
    					}
    				}
    			
    			} else if (eRecord.getEntries().get(i).getQname() != null
    					&& eRecord.getEntries().get(i).getText() == null
    					&& eRecord.getPrefix().isEmpty() == false) {
    				for(int j = 0; j<ctFactList.size();j++){
    					if(((Fact2) ctFactList.get(j)).getContext().getEntity().getScheme().trim().equals(eRecord.getEntries().get(i).getQname().toString().trim())){
    						if (eRecord.getPrefix().contains(((Fact2) ctFactList.get(j)).getContext().getEntity().getIdentifier())) {
    							resultFactList.add(((Fact2) ctFactList.get(j)));
    						}
    					}
    				}
    			} else if (eRecord.getEntries().get(i).getQname() == null
    					&& eRecord.getEntries().get(i).getText() != null
    					&& eRecord.getPrefix().isEmpty() == false ) {
    				String tempDomain = eRecord.getEntries().get(i).getText().toString().trim();
    				String dimensionDomain = tempDomain.substring(tempDomain.indexOf(",")+1, tempDomain.indexOf(")")).replace("'", "");

    				for(int j = 0; j<ctFactList.size();j++){
    					if(((Fact2) ctFactList.get(j)).getContext().getEntity().getScheme() !=null){
    						if(((Fact2) ctFactList.get(j)).getContext().getEntity().getScheme().trim().equals(dimensionDomain)){
    							if (eRecord.getPrefix().contains(((Fact2) ctFactList.get(j)).getContext().getEntity().getIdentifier())) {
    								resultFactList.add(((Fact2) ctFactList.get(j)));
    							}
    						}
    					}

    				}
    				
    			}

    		}
    	}catch (Exception ex){
    		
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    public ArrayList filterByPeriodDate(ArrayList ctFactList,
  		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();
    	vBinding.setPath(".");
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	Date dateTemp1 = new Date();
    	Date dateTempEnd = new Date();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

    	try{
    		Date dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
    		for(int j = 0; j<ctFactList.size();j++){
    			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
    				if(eRecord.getLocalName() !=null && !eRecord.getLocalName().isEmpty()){
    					if((sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate()).equals(dateXBRL))&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()) {
    						
    						resultFactList.add((Fact2) ctFactList.get(j));
    					}
    				}else{
    					if((sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate()).equals(dateXBRL))) {

    						resultFactList.add((Fact2) ctFactList.get(j));
    					}
    				}
					
   				}
  			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    public ArrayList filterByXQueryTrue(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();    	
    	vBinding.setPath(".");
    	
    	try{
    		for(int j = 0; j<ctFactList.size();j++){
    			if(modifiedBindings.contains(modifiedBindings)){
    				modifiedBindings.remove(modifiedBindings);	
    			}
				vBinding = new VariableBinding();
				vBinding.setPath(".");
				vBinding.setItem(findPeriodNode(((Fact2) ctFactList.get(j)).getParentFact().getItem()));
				
				modifiedBindings.add(vBinding);
				xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getNamespace());
				if(xqrs !=null){
					if (xqrs.getSequenceAsString(null).trim().equals("true")){
       					resultFactList.add((Fact2) ctFactList.get(j));
       				}
				}
				
			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    public ArrayList filterByPeriodNearYear(ArrayList ctFactList,
   		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
     	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
     	modifiedBindings.addAll(currentBindings);
     	VariableBinding vBinding = new VariableBinding();
     	vBinding.setPath(".");
     	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
     	Date dateTemp1 = new Date();
     	Date dateTemp2 = new Date();
     	Date dateTempEnd = null;
     	Date dateTemptoCompare = null;
     	Date dateXBRL = null;
     	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

     	try{
     		dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
     		String textDate = eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'"));
     		for(int j = 0; j<ctFactList.size();j++){
     			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().contains("forever")&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
     				dateTemp1 = sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate());
     				String textTemp1 = ((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate();
   					if(dateTemp1.equals(dateXBRL)){
   						resultFactList.add((Fact2) ctFactList.get(j));
   					}else{
   						int diffInMonths = Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))-Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")));
   						if (diffInMonths==1||diffInMonths==-1){
   							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
   		       				if(diffInDays==29||diffInDays==-29){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}else if(diffInDays==1||diffInDays==-1){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}
   		       			}
   						// December/January across the year boundary
   						if((Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==1&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==12)||
   								(Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==12&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==1)){
   							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
   		       				if(diffInDays==334||diffInDays==-334){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}	
   						}
   					}
   			}
     		}
     	}catch (Exception ex){
     		ex.printStackTrace();
     	}
     	if(eRecord.isNegated()){
     		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
     		factsClone.addAll(ctFactList);
     		factsClone.removeAll(resultFactList);
     		return factsClone;
     	}else{
     		return resultFactList;
     	}
     }
    
    public ArrayList filterByInstantNearDate(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
      	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
      	modifiedBindings.addAll(currentBindings);
      	VariableBinding vBinding = new VariableBinding();
      	vBinding.setPath(".");
      	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      	Date dateTemp1 = new Date();
      	Date dateTemp2 = new Date();
      	Date dateTempEnd = null;
      	Date dateTemptoCompare = null;
      	Date dateXBRL = null;
      	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

      	try{
      		dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
      		String textDate = eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'"));
      		for(int j = 0; j<ctFactList.size();j++){
      			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()&&((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
      				dateTemp1 = sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate());
      				String textTemp1 = ((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate();
    					if(dateTemp1.equals(dateXBRL)){
    						resultFactList.add((Fact2) ctFactList.get(j));
    					}else{
    						int diffInMonths = Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))-Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")));
    						if (diffInMonths==1||diffInMonths==-1||diffInMonths==0){
    							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
    		       				if(diffInDays==29||diffInDays==-29){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}else if(diffInDays==1||diffInDays==-1){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}
    		       			}
    						// December/January across the year boundary
    						if((Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==1&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==12)||
        							(Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==12&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==1)){
    							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
    		       				if(diffInDays==334||diffInDays==-334){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}	
    						}
    					}
    			}
      		}
      	}catch (ParseException ex){
      		
      	}
      	if(eRecord.isNegated()){
      		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
      		factsClone.addAll(ctFactList);
      		factsClone.removeAll(resultFactList);
      		return factsClone;
      	}else{
      		return resultFactList;
      	}
      }
    
    public ArrayList filterByForever(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

    	try{
    			for(int j = 0; j<ctFactList.size();j++){
    				if(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().equals("forever")){
    					resultFactList.add((Fact2) ctFactList.get(j));
    				}
    			}
    	}catch (Exception ex){
    		
    	}
    	
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
     }

    public ArrayList filterByXQueryExpression(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	VariableBinding vBinding = new VariableBinding();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	modifiedBindings.addAll(currentBindings);
    	vBinding.setPath(".");

    	try{
       		for(int j = 0; j<ctFactList.size();j++){
       			if(modifiedBindings.contains(modifiedBindings)){
       				modifiedBindings.remove(modifiedBindings);	
       			}
    				vBinding = new VariableBinding();
    				vBinding.setPath(".");
    				vBinding.setItem(findIdentifierNode(((Fact2) ctFactList.get(j)).getParentFact().getItem()));
    				
    				modifiedBindings.add(vBinding);
    				xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getSourceUrl());
    				if(xqrs !=null){
    					while(xqrs.next()){
    						if (xqrs.getSequenceAsString(null).equals("true")){
           					resultFactList.add((Fact2) ctFactList.get(j));
           				}
    					}
    				}
    			}
       	}catch (Exception ex){
       		ex.printStackTrace();
       	}
       	if(eRecord.getComplete()){
       		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
       	}else{
       		return resultFactList;
       	}
          }
    private XQItem findIdentifierNode(XQItem item){
    	SaxonXQExpression expression =null;
    	XQResultSequence xqrs = null;
    	try{
    		expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
    		expression.bindItem(XQConstants.CONTEXT_ITEM, item);
    		xqrs = expression
					.executeQuery(".//*[name() eq 'entity']/*[name()='identifier']");
    		
    		while (xqrs.next()) {
				return xqrs.getItem();
			}
    	} catch (XQException ex) {
			ex.printStackTrace();
		}
    	
		return null;
    }
    public XQItem findPeriodNode(XQItem item){
    	SaxonXQExpression expression =null;
    	XQResultSequence xqrs = null;
    	try{
    		expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
    		expression.bindItem(XQConstants.CONTEXT_ITEM, item);
    		xqrs = expression
					.executeQuery(".//*[name() eq 'period' or name() eq 'xbrli:period']");
    		
    		while (xqrs.next()) {
				return xqrs.getItem();
			}
    	} catch (XQException ex) {
			ex.printStackTrace();
		}
    	
		return null;
    }
    public ArrayList filterByXQueryResult(ArrayList ctFactList,
     		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
   	 	ArrayList<String> resultXVList = null;
   	 	XQResultSequence xqrs = null;
   	 	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
   	 	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
   	 	modifiedBindings.addAll(currentBindings);
   	 	VariableBinding vBinding = new VariableBinding();
   	 	vBinding.setPath(".");
   	 	String entityID = null;
   	 	try{
   	 		
   	 		if(eRecord.getTargetUrl().contains("xfi")||eRecord.getTargetUrl().contains("XFI")){
   	 			for(int j = 0; j<ctFactList.size();j++){
           			if(modifiedBindings.contains(modifiedBindings)){
           				modifiedBindings.remove(modifiedBindings);	
           			}
           			vBinding = new VariableBinding();
           			vBinding.setPath(".");
           			vBinding.setItem(((Fact2) ctFactList.get(j)).getItem());
           			
           			modifiedBindings.add(vBinding);
           			xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getTargetUrl());
           			while(xqrs.next()){
           				entityID = xqrs.getItemAsString(null).toString().trim();
           			}
           			resultFactList = filterByEntityIdentifier(entityID, ctFactList);
   	 			}
           		
   	 		}else{
   	 			resultFactList = filterByEntityIdentifier(eRecord.getTargetUrl().replace("'", ""), ctFactList);
   	 		}
   	 		
   	 	} catch(Exception ex){
   	 		ex.printStackTrace();
   	 	}
        	if(eRecord.getComplete()){
        		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
        		factsClone.addAll(ctFactList);
        		factsClone.removeAll(resultFactList);
        		return factsClone;
        	}else{
        		return resultFactList;
        	}
           }
    private ArrayList filterByEntityIdentifier(String entityID, ArrayList ctFactList){
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
		for(int i = 0; i < ctFactList.size(); i++){
			if(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getLocalName() == null || ((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getLocalName().isEmpty()){
				
			}else{
				if(entityID.equals(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getLocalName())){
					resultFactList.add((Fact2)ctFactList.get(i));
				}				
			}
		}
 
    	return resultFactList;
    }

    public ArrayList filterByFirstPattern(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern = eRecord.getSchemaUrl();

        try {
        	Pattern p = Pattern.compile(testPattern);
        	Matcher m;
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		m = p.matcher(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getLocalName());
        		if (m.find()) {
                	resultFactList.add((Fact2) ctFactList.get(i));
                }
        		
        	}
        	
        	
        } catch (Exception ex){
        	ex.printStackTrace();
        	return null;
        }
         	if(eRecord.getComplete()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    public ArrayList filterByExactPair(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern1 = eRecord.getTargetUrl().replace("'", "");
    	String testPattern2 = eRecord.getNamespaceUri().replace("'", "");

        try {
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		if(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getLocalName().equals(testPattern1)){
        			if(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getNamespace().equals(testPattern2)){
        				resultFactList.add(((Fact2) ctFactList.get(i)));
        			}
        		}
        	}
        } catch (Exception ex){
        	return resultFactList;
        }
         	if(eRecord.getComplete()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    public ArrayList filterBySecondPattern(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern = eRecord.getSchemaUrl();

        try {
        	Pattern p = Pattern.compile(testPattern);
        	Matcher m;
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		m = p.matcher(((Fact2) ctFactList.get(i)).getParentFact().getFilter().getAspect().getNamespace());
        		if (m.find()) {
                	resultFactList.add((Fact2) ctFactList.get(i));
                }
        		
        	}
        } catch (Exception ex){
        	ex.printStackTrace();
        }
         	if(eRecord.getComplete()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    public ArrayList filterBySegment(ArrayList ctFactList,
   		 SimpleTypeDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
	 	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();    	
    	vBinding.setPath(".");
    	XQItem item = null;
    	try{
      		for(int j = 0; j<ctFactList.size();j++){
      			if(modifiedBindings.contains(modifiedBindings)){
      				modifiedBindings.remove(modifiedBindings);	
      			}
				vBinding = new VariableBinding();
				vBinding.setPath(".");
				item= findSegmentNode(((Fact2) ctFactList.get(j)).getParentFact().getItem());
				
				if(item !=null){
					vBinding.setItem(item);
					
					modifiedBindings.add(vBinding);
					xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getNamespace());
					if(xqrs !=null){
						String givenResult = xqrs.getSequenceAsString(null);
						// any non-empty result also counts as a match
						if (givenResult.trim().equals("true")){
       					resultFactList.add((Fact2) ctFactList.get(j));
       					}else if(givenResult.isEmpty()==false){
       						resultFactList.add((Fact2) ctFactList.get(j));
       					}
					}					
				}
			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    		return null;
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return (ArrayList)resultFactList;
    	}
      }
    private XQItem findSegmentNode(XQItem item) {
		SaxonXQExpression expression = null;
		XQResultSequence xqrs = null;
		try {
			expression = (SaxonXQExpression) XQueryConnection
					.getConnection().createExpression();
			expression.bindItem(XQConstants.CONTEXT_ITEM, item);
			xqrs = expression
					.executeQuery(".//*[name() eq 'entity']/*[name() eq 'segment']");

			while (xqrs.next()) {
				return xqrs.getItem();
			}
		} catch (XQException ex) {
			ex.printStackTrace();
		}

		return null;
	}
    public ArrayList filterByNamespacePrefix (ArrayList ctFactList,
    		 ComplexTypeDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
      	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
      	try{
      		// compare names with any namespace prefix stripped
      		String tempLeftTerm = eRecord.getLeftTerm().getQname().getLocalPart().trim();
      		String leftTerm = tempLeftTerm.substring(tempLeftTerm.indexOf(":")+1);
      		String rightTerm = null;
      		for(int i = 0; i<ctFactList.size(); i++){
      			String tempRightTerm = ((Fact2) ctFactList.get(i)).getItem().getNode().getParentNode().getLocalName();
      			
      			rightTerm = tempRightTerm.substring(tempRightTerm.indexOf(":")+1);
      			if(leftTerm.equals(rightTerm)){
      				resultFactList.add(((Fact2) ctFactList.get(i)));
      			}
      		}       	
      	}catch(Exception ex){
      		ex.printStackTrace();
      		return resultFactList;
      	}
      	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }

}

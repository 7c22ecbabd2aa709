package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Logger;

public class InsElementValidator {
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	public List allowedAttributes = new ArrayList();
	public List allowedEntities = new ArrayList();
	String contextName;
	String elementName;
	String elementValue;
	
	private LocalDAO localDao;
	private boolean checkEnabled = false;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	
	String prefix = "";
	
	// Returns 1 when the element appears under one parent of a presentation link with a repeated preferred label.
	private  int checkUsGaapPreferredLabel(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkUSGAAPPreferredlabel method of InsElementValidator.");
		List presentationLink = new ArrayList();
		elName = elName.replace(':', '_');
		
		List locatesList;
		List arcList;
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){	
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(0)).getPrefix()).contains("presentationLink")){
					presentationLink.add(((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j));
				}
			}
		}
		
		for(int i = 0;i<presentationLink.size();i++){
			locatesList = new ArrayList();
			arcList = new ArrayList();
			ArrayList idList = new ArrayList();
			ArrayList preferredLabelList = new ArrayList();
			locatesList = ((XbrlInstance)presentationLink.get(i)).getUnits();
			arcList = ((XbrlInstance)presentationLink.get(i)).getContexts();
			List fromLabelList = new ArrayList();
			for(int j=0; j<locatesList.size(); j++){
				String locatesHref = ((Locator)locatesList.get(j)).getHref() ;
				String idTemp = locatesHref.substring(locatesHref.indexOf("#")+1);
				if(elName.equals(idTemp)){	
					idList.add( ((Locator)locatesList.get(j)).getId()) ;
				}	
			}

			for(int j=0; j<arcList.size(); j++){
				if(idList.contains(((Arc2)arcList.get(j)).getToLabel())){
					if(fromLabelList.size() == 0){
						fromLabelList.add(((Arc2)arcList.get(j)).getFromLabel());
						preferredLabelList.add(((Arc2)arcList.get(j)).getPreferredLabel());
					}else if(fromLabelList.contains(((Arc2)arcList.get(j)).getFromLabel())){
						preferredLabelList.add(((Arc2)arcList.get(j)).getPreferredLabel());
					}	
				}
			}
			
			for(int j =0; j<preferredLabelList.size(); j++){
				int count = 0;
				for(int k =0; k<preferredLabelList.size(); k++){
					if(((String)preferredLabelList.get(k)).equals((String)preferredLabelList.get(j))){
						count++;
					}
				}
				if(count>1){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPPreferredlabel method of InsElementValidator.");
					
					return 1;
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPPreferredlabel method of InsElementValidator.");
		return 0;
	}
	
	/*
	 * Reports each locator whose arcs from the same parent repeat a preferred label.
	 */
	private  void checkPreferredLabelInconsistency(List locList,List arcList,TreeMap errorCodes){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkInconsistencyPrefferedLabel method of InsElementValidator.");
		
		for(int j=0; j<locList.size(); j++){
			HashSet locList3 = new HashSet();
			String name = ((Locator)locList.get(j)).getHref();
			for(int k=0; k<locList.size(); k++){
				if(name.equals(((Locator)locList.get(k)).getHref())){
					locList3.add(((Locator)locList.get(k)).getId());
				}
			}
			
			List fromLabelList = new ArrayList();
			List preferredLabelList = new ArrayList();
			for(int l=0; l<arcList.size(); l++){
				if(locList3.contains(((Arc2)arcList.get(l)).getToLabel())){
					if(fromLabelList.size() == 0){
						fromLabelList.add(((Arc2)arcList.get(l)).getFromLabel());
						preferredLabelList.add(((Arc2)arcList.get(l)).getPreferredLabel());
					}else if(fromLabelList.contains(((Arc2)arcList.get(l)).getFromLabel())){
						preferredLabelList.add(((Arc2)arcList.get(l)).getPreferredLabel());
					}	
				}
			}	
			
			for(int l =0; l<preferredLabelList.size(); l++){
				int count = 0;
				for(int m =0; m<preferredLabelList.size(); m++){
					if(((String)preferredLabelList.get(m)).equals((String)preferredLabelList.get(l))){
						count++;
					}
				}
				if(count>1){


					ErrorModel.addErrorCode("inconsistency_400-0003", errorCodes, ((Locator)locList.get(j)).getHref().substring(((Locator)locList.get(j)).getHref().indexOf("#")+1, ((Locator)locList.get(j)).getHref().length())+ "!!" + ((Locator)locList.get(j)).getLine());
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkInconsistencyPrefferedLabel method of InsElementValidator.");

	}
	
	private  int checkUsGaapDimensionDefault(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkUSGAAPdimensionDefault method of InsElementValidator.");
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		
		List arclist;
		ArrayList defaultValueList = new ArrayList();
		ArrayList useValueList = new ArrayList();
		for(int i = 0;i<arrLinkbase.size();i++){
			arclist = ((LinkbaseDocument)arrLinkbase.get(i)).getArcs();
			for(int j=0; j<arclist.size(); j++){
				if(((XbrlInstance)(arclist.get(j))).getPrefix().contains("definitionLink")){
					for(int k=0; k<((XbrlInstance)(arclist.get(j))).getUnits().size(); k++){
						String str = ((Locator)((XbrlInstance)(arclist.get(j))).getUnits().get(k)).getHref();
						String idTemp = str.substring(str.indexOf("#")+1);
						if(idTemp.equals(elName.replace(':', '_'))){
							String id = ((Locator)((XbrlInstance)(arclist.get(j))).getUnits().get(k)).getId();
							if(id != null){
								List contextlist = ((XbrlInstance)(arclist.get(j))).getContexts();
								for(int l=0; l< contextlist.size(); l++){
									if(id.equals(((Arc2)contextlist.get(l)).getFromLabel())){
										if(((Arc2)contextlist.get(l)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")){
											defaultValueList.add(((Arc2)contextlist.get(l)).getToLabel());
											useValueList.add(((Arc2)contextlist.get(l)).getUse());
										}
									}
								}
							}
						}
					}
				}
			}
		}

		if(defaultValueList.size() > 1 && useValueList.contains("optional")){
			if(useValueList.size() > 1){
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
				return 1;
			}
		}else if(defaultValueList.size() == 0){
			logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
			return 1;
		}

		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
		return 0;
	}
	
	private int checkDeprecated(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDepricated method of InsElementValidator.");
		String replacementDate = null;
		String actualDate = null;
		String name;
	 	List fList = null;
		int index=-1;
		List arrSchemaDocument=localDao.getArrSchemaDocument();
		for(int b=0;b<arrSchemaDocument.size();b++){
			fList = ((Report)arrSchemaDocument.get(b)).getFootnotes();
			index = fList.indexOf(new Concept(elName.replace(':', '_')));
			if(index != -1){
				if(!((Concept)fList.get(index)).getVersion().equals("")){
					name=((Report)arrSchemaDocument.get(b)).getName();
					String str = ResourcesValidator.getXsdDate(name);
					actualDate =  str;
					replacementDate =  ((Concept)fList.get(index)).getVersion();
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDepricated method of InsElementValidator.");
					return checkDate(actualDate, replacementDate);
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDepricated method of InsElementValidator.");
		return 0;
	}
	
	// Returns 1 when date1 (yyyy-mm-dd) is later than date2 or a date cannot be parsed.
	int checkDate(String date1, String date2){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDate method of InsElementValidator.");
		int indexOfDate1;
		int indexOfDate11;
		indexOfDate1 = date1.indexOf("-");
		try{
			int year1 = Integer.parseInt(date1.substring(0, indexOfDate1));
			int year2 = Integer.parseInt(date2.substring(0, indexOfDate1));
			indexOfDate11 = date1.indexOf("-", indexOfDate1+1);
			int month1 = Integer.parseInt(date1.substring(indexOfDate1+1, indexOfDate11));
			int month2 = Integer.parseInt(date2.substring(indexOfDate1+1, indexOfDate11));
			int day1 = Integer.parseInt(date1.substring(indexOfDate11+1, date1.length()));
			int day2 = Integer.parseInt(date2.substring(indexOfDate11+1, date2.length()));
	
			if(year1 > year2){
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
				return 1;
			}else if(year1 == year2){
				if(month1 > month2){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
					return 1;
				}else if(month1 == month2){
					if(day1 > day2){
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
						return 1;
					}
				}
			}
		}catch(NumberFormatException ex){
			return 1;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
		return 0;
	}
	
	public int checkBestPracticeCondition11(com.valrotra.xbrl.validator.dao.Fact2 eachFact){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkBestPracticeCondition11 method of InsElementValidator.");
		String temp = null;
		int index1=-1;
		int i=-1;
		int index=-1;
		Unit unref = null;
		String validate = null;
		
		temp = ((Fact2)eachFact).getName().replace(':', '_');
		
 		List unitList=localDao.getInstanceDocument().getFacts();
		
		index1=unitList.indexOf(new Unit(((Fact2)eachFact).getUnitRef()));
		
		if(index1 != -1){
			unref = (Unit)unitList.get(index1);
			List arrSchemaDocument=localDao.getArrSchemaDocument();
			for( i=0; i<arrSchemaDocument.size(); i++){
				List fList = ((Report)localDao.getArrSchemaDocument().get(i)).getFootnotes();
				index = fList.indexOf(new Concept(temp));
				if(index != -1){
					validate = ((Concept)((Report)localDao.getArrSchemaDocument().get(i)).getFootnotes().get(index)).getLabel();
					if(validate.equals("xbrli:monetaryItemType")){
						if(SharedDAO.getArrCurrencyCode().contains(unref.getMeasure1())){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}else if(validate.equals("xbrli:sharesItemType")){
						if(unref.getMeasure1().contains("xbrli:shares") || unref.getMeasure1().contains("shares")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}else if (validate.equals("us-types:perShareItemType")){

						if(SharedDAO.getArrCurrencyCode().contains(unref.getMeasure1())){
							if(unref.getMeasure2().contains("shares") || unref.getMeasure2().contains("shares")){
								logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
								return 0;
							}
						}
					}else if(validate.equals("xbrli:pureItemType") || validate.equals("xbrli:positiveIntegerItemType") || validate.equals("xbrli:integerItemType")
							|| validate.equals("us-types:percentItemType") || validate.equals("us-types:perUnitItemType") || validate.equals("us-types:boeItemType") || validate.equals("us-types:volumeItemType")
							|| validate.equals("us-types:areaItemType") || validate.equals("us-types:lengthItemType") || validate.equals("us-types:massItemType") || validate.equals("us-types:energyItemType")
							|| validate.equals("us-types:powerItemType") ){

						if(unref.getMeasure1().equals("xbrl:pure") || unref.getMeasure1().equals("xbrl:pure")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}
				}
			}
		}else{
			logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
			return 0;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
		return 1;
	}	
	
	private  int checkUsGaapRelationship(String elementName){

		logger.log(org.apache.log4j.Level.INFO,  "Entering USGAAPchkRelationship method of InsElementValidator.");
		elementName = elementName.replace(':', '_');
		Locator locator = new Locator(elementName);
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){
				int index1=-1;
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getPrefix()).contains("calculationLink")){
					index1 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().indexOf(locator);
					if(index1 != -1){
						for(int k =0;k<arrLinkbase.size();k++){
							for(int l = 0;l<((LinkbaseDocument)arrLinkbase.get(k)).getArcs().size();l++){
								int index2=-1;
								if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(k)).getArcs().get(l)).getPrefix()).contains("presentationLink")){
									index2 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(k)).getArcs().get(l)).getUnits().indexOf(locator);
									if(index2 != -1){
										logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
										return 0;
									}
								}
							}
						}
						logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
		return 0;
	}
	
	private  int checkIxbrlDimension(Fact2 fact ){	
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkIxbrlDimension method of InsElementValidator.");
		Locator locator = null;
		String elementName = null;
		elementName = fact.getName().replace(':', '_');
		locator = new Locator(elementName);
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		
		List contextlist = null;
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){
				int index1=-1;
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getPrefix()).contains("definitionLink")){
					index1 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().indexOf(locator);
					if(index1 != -1){
						String id = ((Locator)((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().get(index1)).getId();
						contextlist = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getContexts();	
						for(int k = 0; k<contextlist.size(); k++){
							if(id.equals(((Arc2)contextlist.get(k)).getToLabel())){
								if(((Arc2)contextlist.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
									logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
									return 0;
								}
							}
						}
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
		return 1;
	}

	private  int checkContextRef(String cxRef,List cxtList,String name){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkContextRef method of InsElementValidator.");
		for(int i =0; i<cxtList.size(); i++){
			if(((Context2)cxtList.get(i)).getContextId().equals(cxRef)){
				if(name.equalsIgnoreCase("duration")){
					if(((Context2)cxtList.get(i)).getScenario().getStartDate() == null || ((Context2)cxtList.get(i)).getScenario().getStartDate().equals("")){
						if(((Context2)cxtList.get(i)).getScenario().getInstant()!= null && !((Context2)cxtList.get(i)).getScenario().getInstant().equals("")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
							return 1;
						}
					}
				}else if(name.equalsIgnoreCase("instant")){
					if((((Context2)cxtList.get(i)).getScenario().getStartDate() != null && !((Context2)cxtList.get(i)).getScenario().getStartDate().equals("")) || (((Context2)cxtList.get(i)).getScenario().getInstant()==null || ((Context2)cxtList.get(i)).getScenario().getInstant().equals(""))){
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
		return 0;
	}
	
	private  int checkContentElementInInstance(String elementName ,List agList,TreeMap tmErrorCodes){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkContentElementInInstance method of InsElementValidator.");
		for(int i = 0; i<agList.size(); i++){
			if(elementName.equals(((Fact2)agList.get(i)).getName())){

				ErrorModel.addErrorCode("fris_2.8.3", tmErrorCodes, ((Fact2)agList.get(i)).getName()+ "!!" + ((Fact2)agList.get(i)).getLineNumber());
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContentElementInInstance method of InsElementValidator.");
		return 0;
	}
	
	private  int checkDecimalAppropriate(Fact2 fact){

		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDecimalAppropriate method of InsElementValidator.");
		try{
			int count = 0;
			
			String factValue = null;
			factValue = fact.getValue();
			int factLength = factValue.length();
			if((fact.getValue().contains("."))){
				factLength = factValue.substring(factValue.indexOf(".")+1).length();
				if(factLength > Double.parseDouble(fact.getDecimals())){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
					return 1;
				}
			}else if(Long.parseLong(fact.getValue()) != 0){
				Long l=Long.parseLong(fact.getValue());
				while(factValue.toString().trim().endsWith("0")){
					l=l/10;
					factValue = Long.toString(l);
					count++;
				}
				if(count < (Double.parseDouble(fact.getDecimals())*-1)){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
					return 1;
				}else{
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");

					return 0;
				}
			}
		}catch( NumberFormatException e){
			return 1;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
		return 0;
	}
	
	public  int checkNilValue(Fact2 fact,ValidationContext validationContext){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chknilValue method of InsElementValidator.");
		List fLinkDocument=validationContext.getFootnotes();
		List allFoot = new ArrayList();
		
		Locator locator = new Locator();
		for(int i =0;i<fLinkDocument.size();i++)
			allFoot.addAll( ((FootNoteLink)fLinkDocument.get(i)).getArcs());
		if(fact.getValue().equalsIgnoreCase("Nil") ||  fact.getXsiNil().equals("true")){
			if(fact.getIdentifier() != null && !fact.getIdentifier().equals("")){
				locator.setHref ("#"+fact.getIdentifier());
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");
				if(!allFoot.contains(locator)){
					
					return 1;
				}
				return 0;
			}else{
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");

				return 1;
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");

		return 0; 
	} 
}

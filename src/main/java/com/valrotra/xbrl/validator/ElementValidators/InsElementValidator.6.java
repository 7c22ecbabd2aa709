package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {
	String elementName;
	String elementValue;
	String prefix = "";
	private LocalDAO localDao;
	ArrayList collected = new ArrayList();
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	boolean anyMatched = false;
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	public List allowedAttributes = new ArrayList();
	
	private int checkPresentation(String node) {
		logger.log(Level.INFO, "Entering USGAAPchkPresentation method which takes String  as parameter,of InsElementValidator");
		
		List linkBaseDocuments = this.localDao.getArrLinkbaseDocument();
		Locator locator;
		List arrContexts;
		List arc2s = new ArrayList();
		locator = new Locator();
	
		locator.setHref(node);
		for(int i=0;i<linkBaseDocuments.size();i++){
			ArrayList xmllinkbase= ((LinkbaseDocument)linkBaseDocuments.get(i)).getArcs();
			
			for(int j=0;j<xmllinkbase.size();j++){
				if(((XbrlInstance)xmllinkbase.get(j)).getPrefix().contains("presentationLink")){
				 		((XbrlInstance)xmllinkbase.get(j)).getUnits();
						arrContexts = ((XbrlInstance)xmllinkbase.get(j)).getContexts();
					for(int k=0;k<arrContexts.size();k++){
							if(!((Arc2)arrContexts.get(k)).getUse().equals("prohibited")){
							if (((Arc2)arrContexts.get(k)).getPrimaryNode().getHref().substring(((Arc2)arrContexts.get(k)).getPrimaryNode().getHref().indexOf('#')+1).equals(node)||((Arc2)arrContexts.get(k)).getSecondaryNode().getHref().substring(((Arc2)arrContexts.get(k)).getSecondaryNode().getHref().indexOf('#')+1).equals(node) ){
									  return 0;
									 }
								}
							}
							
					}
					
					
				
			}		
		}
		logger.log(Level.INFO, "Exitntering USGAAPchkPresentation method which takes String  as parameter,of InsElementValidator, return 1");
		return 1; //presentation not found
	}
	
	private int checkElementPeriod(String fact,List arrInsElements,TreeMap usedErrorList){
		logger.log(Level.INFO, "Entering USGAAPchkElementPeriod method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		boolean flag=false;
		List arrContexts= this.localDao.getInstanceDocument().getContexts() ;
		for(int i=0;i<arrInsElements.size();i++){
		
		if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){	
					for(int j=0;j<arrContexts.size();j++){
						if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId())){
							if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()>0)||(((Context2)arrContexts.get(j)).getPeriod().getElements().size()>0)){
							  logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
							  return 1;
							}else if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()==0) && (((Context2)arrContexts.get(j)).getPeriod().getElements().size()==0) && (((Context2)arrContexts.get(j)).getScenario().getEndDate().equals(((Fact2)arrInsElements.get(i)).getValue()))){
								flag=true;
							}
						}
					}
					if(!flag){
						ErrorModel.addError("60520", usedErrorList, "dei:DocumentPeriodEndDate");
					}
			logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
			return 0;
				
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
		return 1;
	}
	
	private int checkElement(String element,List arrInsElements){
		logger.log(Level.INFO, "Entering USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		boolean flag1 = false;
		List arrContexts= this.localDao.getInstanceDocument().getContexts() ;
		for(int i=0;i<arrInsElements.size();i++){
		
		if (element.equals(((Fact2)arrInsElements.get(i)).getName())){	
			for(int j=0;j<arrContexts.size();j++){
				if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId()) && ((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()==0)) && (((Context2)arrContexts.get(j)).getPeriod().getElements().size()==0)) {
						flag1 = true;
						break;
						}	
					}
			if(flag1){
				logger.log(Level.INFO, "Exiting USGAAPchkElement method of InsElementValidator.");
				return 0;
			}
				}
			
		}
	
		logger.log(Level.INFO, "Exiting USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
		return 1;
	}
	
	private int checkIXBRLElement(String element,List arrInsElements){
		
		logger.log(Level.INFO, "Entering iXBRLchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		
		for(int i=0;i<arrInsElements.size();i++){
			
			((Fact2)arrInsElements.get(i)).getName().equalsIgnoreCase("ifrs:DateAuthorisationFinancialStatementsForIssue");
		
		if (element.equalsIgnoreCase(((Fact2)arrInsElements.get(i)).getName())){
					  logger.log(Level.INFO, "Exiting iXBRLchkElement method of InsElementValidator.");
					  return 0;
						}
		}
		logger.log(Level.INFO, "Exiting iXBRLchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
		return 1;
	}
	
	private int checkFormTypeElement(String element,List arrInsElements,TreeMap usedErrorList){
		logger.log(Level.INFO, "Entering USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		int flag=0;
		int flag1=0;
		List arrContexts= this.localDao.getInstanceDocument().getContexts() ;
		ArrayList arrDocumentFiscalYearFocus = new ArrayList();
		for(int i=0;i<arrInsElements.size();i++){
			
		if (element.equals(((Fact2)arrInsElements.get(i)).getName())){
			flag=1;
			if(((((Fact2)arrInsElements.get(i)).getValue()).equals("10-K"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-Q"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("20-F"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-KT"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("40-F"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-QT"))){
				
						checkEntityCommonStockSharesOutstanding(arrInsElements,arrContexts,usedErrorList);
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
			if(flag==1){
				return 0;
			}else{
				return 1;
			}
		}
	
		private String checkDocumentTypeElement(String fact,List arrInsElements){
			logger.log(Level.INFO, "Entering USGAAPchkDocumentTypeElement method of InsElementValidator.");
			List<String> arrAllDocuments=new ArrayList<String>();
			arrAllDocuments.add("10");
			arrAllDocuments.add("10-K");
			arrAllDocuments.add("10-KT");
			arrAllDocuments.add("10-Q");
			arrAllDocuments.add("10-QT");
			arrAllDocuments.add("20-F");
			arrAllDocuments.add("40-F");
			arrAllDocuments.add("6-K");
			arrAllDocuments.add("8-K");
			arrAllDocuments.add("F-1");
			arrAllDocuments.add("F-10");
			arrAllDocuments.add("F-3");
			arrAllDocuments.add("F-4");
			arrAllDocuments.add("F-9");
			arrAllDocuments.add("S-1");
			arrAllDocuments.add("S-11");
			arrAllDocuments.add("S-3");
			arrAllDocuments.add("S-4");
			arrAllDocuments.add("10/A");
			arrAllDocuments.add("10-K/A");
			arrAllDocuments.add("10-Q/A");
			arrAllDocuments.add("20-F/A");
			arrAllDocuments.add("40-F/A");
			arrAllDocuments.add("6-K/A");
			arrAllDocuments.add("8-K/A");
			arrAllDocuments.add("F-1/A");
			arrAllDocuments.add("F-10/A");
			arrAllDocuments.add("F-3/A");
			arrAllDocuments.add("F-4/A");
			arrAllDocuments.add("F-9/A");
			arrAllDocuments.add("S-1/A");
			arrAllDocuments.add("S-11/A");
			arrAllDocuments.add("S-3/A");
			arrAllDocuments.add("S-4/A");
			arrAllDocuments.add("485BPOS");
			arrAllDocuments.add("497");
			arrAllDocuments.add("N-CSR");
			arrAllDocuments.add("N-CSRS");
			arrAllDocuments.add("N-Q");
			arrAllDocuments.add("N-CSR/A");
			arrAllDocuments.add("N-CSRS/A");
			arrAllDocuments.add("N-Q/A");
			arrAllDocuments.add("NCSR");
			arrAllDocuments.add("Other");
			for(int i=0;i<arrInsElements.size();i++){
			
			if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
				if((arrAllDocuments.contains(((Fact2)arrInsElements.get(i)).getValue()))){
				List arrContexts= this.localDao.getInstanceDocument().getContexts() ;
					for(int j=0;j<arrContexts.size();j++){
							if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId())){
								if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()>0)||(((Context2)arrContexts.get(j)).getPeriod().getElements().size()>0)){
								  return "1";
								}
							}
						}
					logger.log(Level.INFO, "Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
				return 0+((Fact2)arrInsElements.get(i)).getValue();
				}
			}	
			}
			logger.log(Level.INFO, "Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
			return "1";
		}
		private int checkAmendmentFlag(String fact,List arrInsElements){
			logger.log(Level.INFO, "Entering USGAAPchkAmendmentFlag method of InsElementValidator.");
			
			for(int i=0;i<arrInsElements.size();i++){
			
			if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
				if(((Fact2)arrInsElements.get(i)).getValue().equals("true")){
				logger.log(Level.INFO, "Exiting USGAAPchkAmendmentFlag method of InsElementValidator.");
				return 0;
				}else if (((Fact2)arrInsElements.get(i)).getValue().equals("false")){
					return 1;
				}
			}
			else{
				return 2;
			}
			
			}
			logger.log(Level.INFO, "Exiting USGAAPchkAmendmentFlag method of InsElementValidator.");
			return 0;
		}
		private int checkEntityCentralIndexKey(String fact,String contextRef,List arrContexts){
			logger.log(Level.INFO, "Entering USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator");
			Context2 context;
			boolean isEleMatched = false;
			for (Iterator i = arrContexts.iterator(); i.hasNext();) {
				context = (Context2) i.next();
				String contextRefId = context.getContextId();
				if (contextRef.equals(contextRefId) && fact.equals(context.getEntity().getIdentifier().getValue())) {
					isEleMatched = true;
					break;
				} else {
					isEleMatched = false;
				}
			}
			if (isEleMatched) {
				logger.log(Level.INFO, "Exiting USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator, return 0");
				return 0;
			} else {
				logger.log(Level.INFO, "Exiting USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator, return 1");
				return 1;
			}
		}
		
	private String getReportValue(String fact,List arrInsElements){
		logger.log(Level.INFO, "Entering getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator");
		
		for(int i=0;i<arrInsElements.size();i++){
					if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
						logger.log(Level.INFO, "Exiting getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator, return contextRef~reportValue");
						return ((Fact2)arrInsElements.get(i)).getContextRef()+"~"+((Fact2)arrInsElements.get(i)).getValue();
					}
				}
		logger.log(Level.INFO, "Exiting getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator, return null");
		return null;
	}


	
	
	private int checkInvalidElement(HashMap mapElement) {
		logger.log(Level.INFO, "Entering chkInvalidElement method of InsElementValidator.");
		if (mapElement.containsKey("xs:element")|| mapElement.containsKey("xsd:element")|| mapElement.containsKey("element")) {
			logger.log(Level.INFO, "Exiting chkInvalidElement method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkInvalidElement method of InsElementValidator.");
		return 0;
	}
	private int checkPrecision(String precision) {
		logger.log(Level.INFO, "Entering USGAAPChkPrecision method of InsElementValidator.");
		if(precision != null ){
			if(precision.contains("precision")) {
				logger.log(Level.INFO, "Exiting USGAAPChkPrecision method of InsElementValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPChkPrecision method of InsElementValidator.");
		return 0;
	}
	
	private int checkXmlLang(Fact2 fact,ValidationContext contextvals)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPXmllang method of InsElementValidator.");
		int flag = 0;
		if(fact.getXsiNil().equals("true"))
			return 0;
		
		if(!(fact.getLanguage().isEmpty()))
		{
			if(!fact.getLanguage().contains("en-US")){		
				int i = 0;
				for (i=0;i<contextvals.getColumns().size();i++)
				{
					if((((Fact2)contextvals.getColumns().get(i)).getContextRef().equals(fact.getContextRef())) && 
					(((Fact2)contextvals.getColumns().get(i)).getName().equals(fact.getName())) && 
							(((((Fact2)contextvals.getColumns().get(i)).getLanguage()).equals("en-US")) || (((Fact2)contextvals.getColumns().get(i)).getLanguage()).equals("")))
					{
						flag = 1;
						break;
					}
					else
						flag = 0;
				}
				if(flag == 0)
				{
					logger.log(Level.INFO, "Exiting chkUSGAAPXmllang method of InsElementValidator.");
					return 1;
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkUSGAAPXmllang method of InsElementValidator.");
		return 0;
	}	
	private int checkTypeDateString(Concept element,List arrInsElements)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPTypeDateString method of InsElementValidator.");
		if(element.getLabel().equals("us-types:dateString")||element.getLabel().equals("us-types:durationString")||element.getLabel().equals("us-types:periodString")){
			String name=element.getName().replace('_', ':');
			for(int i=0;i<arrInsElements.size();i++){
			if(((Fact2)arrInsElements.get(i)).getName().equals(name))
			{
				String d=((Fact2)arrInsElements.get(i)).getValue().toLowerCase();
				
				try{
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					  sdf1.parse(d);
					  logger.log(Level.INFO, "Exiting chkUSGAAPTypeDateString method of InsElementValidator.");
					  return 0;
				}
				catch(Exception e){
					if(d.contains("after"))
				{
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
					String date_after = d.substring(5);
					
					  try {
						sdf1.parse(date_after);
						return 0;
					} catch (Exception e1) {
						return 1;
					}
				}
				else{
					try{
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
						  sdf1.parse(d);
						  return 0;
					}
					catch(Exception e1){
						try{
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
							  sdf1.parse(d);
							  return 0;
						}
						catch(Exception e2){
							try{
								SimpleDateFormat sdf1 = new SimpleDateFormat("-yyyy-mm-dd");
								  sdf1.parse(d);
								  return 0;
							}
							catch(Exception e3){
								return 1;
							}
						}
					}
				}

				}
				
				
			}
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPTypeDateString method of InsElementValidator.");
		return 0;
	}
	private int checkFactIdInLocator(String fact,List linkBase)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPFactIdinLocator method of InsElementValidator.");
		boolean flag=false;
		List arrLocators;
		List arrArcs;
		List arrResources;
		for(int i=0;i<linkBase.size();i++){
		arrArcs=((FootNoteLink)linkBase.get(i)).getArcs();
		arrLocators=((FootNoteLink)linkBase.get(i)).getLocators();
		arrResources=((FootNoteLink)linkBase.get(i)).getResources();
		for(int j=0;j<arrLocators.size();j++){
			if(fact.equals(((Locator)arrLocators.get(j)).getHref().substring(((Locator)arrLocators.get(j)).getHref().indexOf("#")+1))){
				flag=true;
				break;
			}
		}
		
		if(flag){
			for(int j=0;j<arrLocators.size();j++){
			 String href=((Locator)arrLocators.get(j)).getHref().substring(((Locator)arrLocators.get(j)).getHref().indexOf("#")+1);
			 String id=((Locator)arrLocators.get(j)).getId();
			 if((fact.equals(href))&&(((FootNoteLink)linkBase.get(i)).getRole().equals("http://www.xbrl.org/2003/role/link"))){
				 for(int k=0;k<arrArcs.size();k++){
					 if(((Arc2)arrArcs.get(k)).getFromLabel().equals(id)){
						 for(int l=0;l<arrResources.size();l++){
							 if(((FootNote)arrResources.get(l)).getRole().equals("http://www.xbrl.org/2003/role/footnote")&&(((Arc2)arrArcs.get(k)).getToLabel().equals((((FootNote)arrResources.get(l)).getLabel())))){
								  flag=true;
								  logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
								  return 0;
							  }
							 else if(((Arc2)arrArcs.get(k)).getToLabel().equals((((FootNote)arrResources.get(l)).getLabel()))){
								 flag=true;
								 logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
								 return 0;
							 }
						 }
					 }
				 }
			 }
			}
		}
		}
		if(flag){
			logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
		return 0;
	}
			
}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseArc;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {
	String elementName;
    String contextName;
	String elementValue;
	String prefix="";
	private LocalDAO localDao;
	private boolean checkEnabled=false;
	ArrayList collected=new ArrayList();		
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	boolean anyMatched=false;
	private boolean noneRequired=false;
    public List errors		 = new ArrayList();
	public List warnings 	 = new ArrayList();
	public List allowedAttributes = new ArrayList();
	public List allowedEntities = new ArrayList();
	private HashMap conceptMap;
	private HashMap bestPracticeErrorDetails;
	/**
	 * validator for Instance Document. 
	 * @param messageMap
	 */
	public void validateInsElementForUSGAAP(HashMap messageMap)
	{
		logger.log(Level.INFO, "Entering validateInsElementForUSGAAP of InsElementValidator.");
		List arrLinkbaseDocument=  localDao.getArrLinkbaseDocument();
		List arrSchemaDocument=  localDao.getArrSchemaDocument();
		LinkbaseDocument linkbaseDocument=null;
		ErrorModel fc5079=null;
		ErrorModel fc5082=null;
		ErrorModel fc50705=null;
		ErrorModel fc50706ps=null;
		ErrorModel errorModel=null;
		for(int j=0;j<arrLinkbaseDocument.size();j++){
			if((!((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).isRegistered()) || localDao.isIMPORT()){
				if(((LinkbaseArc)((LinkbaseDocument)arrLinkbaseDocument.get(j)).getArcs().get(0)).getPrefix().contains("definitionLink")) {
					linkbaseDocument=(LinkbaseDocument)arrLinkbaseDocument.get(j);
					break;
				}
			}
		}
				
		try{
			//get the Fact values of Instance Document and check for Data types
			List arrFacts=  (List) localDao.getInstanceDocument().getColumns();
			HashSet factScehmas = new HashSet();
			TreeMap errorCodeMapForInstanceDocument=ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),messageMap);
			TreeMap bestpracticeerrorCodeMapForInstanceDocument=ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),bestPracticeErrorDetails);
			if(localDao.getInstanceDocument().isValidated())
				ErrorModel.addErrorCode("60311",errorCodeMapForInstanceDocument,"");
			collectMemberIds(linkbaseDocument);
			
			for (int i=0;i<arrFacts.size();i++){
				//GAAP character check
				if(!((Fact2)arrFacts.get(i)).getValue().equals("")){
					List invalidElements = CommonValidator.findInvalidAsciiChars(((Fact2)arrFacts.get(i)).getValue());
					if(invalidElements.size()>0){
						ErrorModel.addErrorCode("5020101", errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
				}
				if(!((Fact2)arrFacts.get(i)).getUnitRef().isEmpty()){
					if(checkUnitRefDataType((Fact2)arrFacts.get(i),  localDao.getInstanceDocument(),localDao.getArrSchemaDocument())==1){
						ErrorModel.addErrorCode("60535",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
				}
				
				if(!factScehmas.contains(((Fact2)arrFacts.get(i)).getName())){
					factScehmas.add(((Fact2)arrFacts.get(i)).getName());
					if(checkDeprecated(((Fact2)arrFacts.get(i)).getName())==1)
					{
						if(((Fact2)arrFacts.get(i)).getName().contains("us-gaap:") || ((Fact2)arrFacts.get(i)).getName().contains("dei:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("invest:") ||((Fact2)arrFacts.get(i)).getName().contains("country:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("currency:") ||((Fact2)arrFacts.get(i)).getName().contains("exch:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("naics:") ||((Fact2)arrFacts.get(i)).getName().contains("sic:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("stpr:") || ((Fact2)arrFacts.get(i)).getName().contains("rr:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("soi:") )
							ErrorModel.addErrorCode("deprecated", errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					if(USGAAPinsElementType((Fact2) arrFacts.get(i)) == 1){
						ErrorModel.addErrorCode("60525",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					if(checkFactLabel(((Fact2)arrFacts.get(i)).getName())==1){
						ErrorModel.addErrorCode("61002",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					checkFactUsage(((Fact2)arrFacts.get(i)).getName(), errorCodeMapForInstanceDocument, ((Fact2)arrFacts.get(i)).getLineNumber());
					if(checkItemDimensionHypercubeUnit(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName(),(Fact2)localDao.getInstanceDocument().getColumns().get(i)) ==1){
						ErrorModel.addErrorCode("61203", errorCodeMapForInstanceDocument, 
								((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					}
					// checkNilValue
					if(checkNilValue((Fact2)arrFacts.get(i),localDao.getInstanceDocument())==1){
						ErrorModel.addErrorCode("usgaap_nill",bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					
					if(((Fact2)arrFacts.get(i)).getDecimals()!=null && !((Fact2)arrFacts.get(i)).getDecimals().equals("") && !((Fact2)arrFacts.get(i)).getDecimals().equals("INF")){
						if(checkDecimalAppropriate((Fact2)arrFacts.get(i)) ==1){
							ErrorModel.addErrorCode("usgaap_decimal_appropriate", bestpracticeerrorCodeMapForInstanceDocument,
									((Fact2)arrFacts.get(i)).getName()+" value : "+((Fact2)arrFacts.get(i)).getValue()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(checkExplicitMember(((Fact2)arrFacts.get(i)).getContext().getName(),true)==1){
						ErrorModel.addErrorCode("61001",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!");
					}
					if(checkUsGaapPreferredLabel(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName())==1){
						ErrorModel.addErrorCode("61205",errorCodeMapForInstanceDocument,((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					if(checkPrecision(((Fact2)arrFacts.get(i)).getAttributeName())==1){
						ErrorModel.addErrorCode("60517",errorCodeMapForInstanceDocument, ((Fact2)arrFacts.get(i)).getName() + "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						if(((Fact2)arrFacts.get(i)).getDecimals().equals("0")){
							ErrorModel.addErrorCode("60517a", bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					
					if(checkXmlLang((Fact2)arrFacts.get(i),localDao.getInstanceDocument())==1){
						ErrorModel.addErrorCode("60514",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						
					}
					try{
						if(((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("escapedItemType") || ((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("derivedEscapedItemType") || 
								((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("textBlockItemType") || ((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("stringItemType")){
							String result=checkTextBlockBody(((Fact2)arrFacts.get(i)).getValue());
							if(!result.equals("")){
								if(result.contains(">"))
									ErrorModel.addErrorCode("60516",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"-"+result.substring(1, result.lastIndexOf('>'))+ "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
								else
									ErrorModel.addErrorCode("60516",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"-"+result+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
							}
						}
					}catch(Exception ex){}
					if(!((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getIdentifier().equals("")){
						if(checkFactIdInLocator(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getIdentifier(),localDao.getInstanceDocument().getFootnotes())==1){
							ErrorModel.addErrorCode("60518",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(checkItemDimensionHypercube((Fact2)arrFacts.get(i),localDao.getInstanceDocument(), linkbaseDocument,arrSchemaDocument)==1){
						ErrorModel.addErrorCode("itemDimesnionHypercube",bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					String dimension=((Fact2)arrFacts.get(i)).getName().replace(":", "_");
					Concept concept = findDimension(((Fact2)arrFacts.get(i)).getName().substring(((Fact2)arrFacts.get(i)).getName().indexOf(":")+1), arrSchemaDocument);
					String type=concept.getLabel();
					if(!(type.equals("nonnum:escapedItemType") || type.equals("nonnum:textBlockItemType") || type.equals("us-types:textBlockItemType"))){
						type=CommonElementValidator.resolveDomainType(concept.getLabel(), localDao);
					}
					else{
						if(!CommonValidator.isMarkupBalanced(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60515",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					
					if((type.equals("nonnum:escapedItemType") || type.equals("nonnum:textBlockItemType") || type.equals("nonnum:xmlNodesItemType") || type.equals("us-types:textBlockItemType"))){
						if(!CommonValidator.isMarkupBalanced(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60515",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(type.equals("nonnum:textBlockItemType") || type.equals("us-types:textBlockItemType")) {
						if(!CommonValidator.isValidXmlString(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60616",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
			}
			factScehmas.clear();
			
			//dei:DocumentType
			if(checkFormTypeElement("dei:DocumentType", arrFacts,errorCodeMapForInstanceDocument)==1){
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentType");
			}
			String documentValue = getReportValue("dei:DocumentType",arrFacts);
			String documentValueType = documentValue.substring(1).trim();
			
			if(documentValue.charAt(0)=='1')
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentType");
			else {
				if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") || documentValueType.equals("20-F") ||documentValueType.equals("40-F") || documentValueType.equals("6-K")
				 || documentValueType.equals("N-CSR")|| documentValueType.equals("NCSR")|| documentValueType.equals("N-Q")||documentValueType.equals("NCSRS")|| documentValueType.equals("10")||
				 documentValueType.equals("S-1")|| documentValueType.equals("S-3")||documentValueType.equals("S-4")||documentValueType.equals("S-11")
				 ||documentValueType.equals("8-K")||documentValueType.equals("F-1")||documentValueType.equals("F-3")||documentValueType.equals("F-10")||documentValueType.equals("497")||documentValueType.equals("485BPOS")||documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
						if(checkElement("dei:EntityCentralIndexKey",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityCentralIndexKey");
						else{
							if(checkElement("dei:EntityCentralIndexKey",arrFacts)==0){
								// the result holds the message part and the value, separated by '~'
								String valueecik=getElementMessageAndValue("dei:EntityCentralIndexKey",arrFacts);
								String errormessagevalue=valueecik.substring(0,valueecik.indexOf('~'));
								valueecik=valueecik.substring(valueecik.indexOf('~')+1);
								if(checkEntityCentralIndexKey(valueecik,errormessagevalue,localDao.getInstanceDocument().getPath())==1)
									ErrorModel.addErrorCode("60523", errorCodeMapForInstanceDocument, errormessagevalue+" value: "+valueecik);
							}}
						if(checkElement("dei:EntityRegistrantName",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityRegistrantName");
						}
					if(documentValueType.equals("10-K") ||documentValueType.equals("20-F") || documentValueType.equals("40-F")||documentValueType.equals("10-KT")){
						if(checkElement("dei:EntityCurrentReportingStatus",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityCurrentReportingStatus");
						
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F") ||documentValueType.equals("40-F") || documentValueType.equals("6-K")
						 || documentValueType.equals("N-CSR")|| documentValueType.equals("N-Q") || documentValueType.equals("NCSRS")|| documentValueType.equals("N-CSR") || documentValueType.equals("NCSR")||
						 documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
							if(checkElement("dei:CurrentFiscalYearEndDate",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:CurrentFiscalYearEndDate");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F")|| documentValueType.equals("10") || documentValueType.equals("S-1")||
						documentValueType.equals("S-3") || documentValueType.equals("S-4")|| documentValueType.equals("S-11")||documentValueType.equals("10-KT")
						||documentValueType.equals("10-QT")){
							if(checkElement("dei:EntityFilerCategory",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityFilerCategory");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("20-F")||documentValueType.equals("10-KT")){
							if(checkElement("dei:EntityWellKnownSeasonedIssuer",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityWellKnownSeasonedIssuer");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F")||documentValueType.equals("40-F") || documentValueType.equals("6-K")
						 || documentValueType.equals("N-CSR")|| documentValueType.equals("N-Q") || documentValueType.equals("NCSRS")||documentValueType.equals("N-CSR") || documentValueType.equals("NCSR")||
						 documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
							if(checkElement("dei:DocumentFiscalYearFocus",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:DocumentFiscalYearFocus");
							if(checkElement("dei:DocumentFiscalPeriodFocus",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:DocumentFiscalPeriodFocus");
						}
					if(documentValueType.equals("10-K")||documentValueType.equals("10-KT")){
							if(checkElement("dei:EntityPublicFloat",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityPublicFloat ");
							if(checkElement("dei:EntityVoluntaryFilers",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityVoluntaryFilers");
						}
			}
			
			
			if(checkElementPeriod("dei:DocumentPeriodEndDate",arrFacts,errorCodeMapForInstanceDocument)==1){
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentPeriodEndDate");
			}
			if(checkElement("dei:AmendmentFlag",arrFacts)==1)
			{
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:AmendmentFlag");
			}
			else if(checkAmendmentFlag("dei:AmendmentFlag",arrFacts)==1)
			{
				
				if(checkElement("dei:AmendmentDescription",arrFacts) == 0)
				{
						ErrorModel.addErrorCode("60520b",errorCodeMapForInstanceDocument,"dei:AmendmentDescription");	
				}
			}
			else if((checkAmendmentFlag("dei:AmendmentFlag",arrFacts)==0)  && (checkElement("dei:AmendmentDescription",arrFacts)==1))
			{
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:AmendmentDescription");
			}
														
		 }
		catch (Exception e) {		 
			logger.log(Level.ERROR,"Error in validateInsElementForUSGAAP of InsElementValidator..."+e);
			e.printStackTrace();			
		}		
		logger.log(Level.INFO, "Exiting validateInsElementForUSGAAP of InsElementValidator.");
	}
}

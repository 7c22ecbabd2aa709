package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.Validator;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

public class ElementQueryValidator{

	private SaxonXQConnection connection;
	private SaxonXQExpression expression;
	private TreeMap errorMap = null;
	private List queryList ;
	
	private List sequenceNodesList ;
	
	private List entryCheckList ;
	
	private List nodesList;
	
	private List listChk ;
	
	private List arrLinkbaseDocument;
	
	public ElementQueryValidator(){
		connection = null;
		expression = null;
		queryList = new ArrayList();
		sequenceNodesList  = new ArrayList();
		entryCheckList =  new ArrayList();
		nodesList = new ArrayList();
		listChk = new ArrayList();
		arrLinkbaseDocument = new ArrayList();
		
	}
	
	public static void runValidation(String strPath, HashMap hmFiles, LocalDAO localDAO ){
		ElementQueryValidator elementQueryValidator =  new ElementQueryValidator();
		elementQueryValidator.arrLinkbaseDocument = localDAO.getArrLinkbaseDocument();
		elementQueryValidator.loadQueries();
		long startTime = System.currentTimeMillis();
		elementQueryValidator.runFormChecks(strPath, hmFiles);
		long endTime = System.currentTimeMillis();
		System.out.println("Time Taken RBI : "+(endTime - startTime)/1000);
		Validator.getMemory();
		System.gc();
	}
		
	private void runFormChecks(String strPath, HashMap hmFiles) {
		XQItem sourceItem = null;
		try {
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			connection.getStaticContext().declareNamespace("in-rbi-rep", "http://www.xbrl.in/rbi/Formx/2010-03-26");
			connection.getStaticContext().declareNamespace("xbrldi",	"http://xbrl.org/2006/xbrldi");
			sourceItem = loadDocument(strPath);
			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), sourceItem);

		} catch (Exception e) {
			e.printStackTrace();
		}
			
			String strFileName = strPath.substring(strPath.lastIndexOf("\\")+1, strPath.length());	
			errorMap = ErrorModel.addFile(strFileName, hmFiles);
			
			String formType = PathUtils.getFormName(strPath);
			
			if(formType.startsWith("FormA")){
				checkLongTermInvestments();	
				reportSequenceQueries();
				reportErrorMessages();
				checkOtherLiabilities();
				checkNonResidentRevaluation();
				checkMissingElements();
				checkNonPositiveValues();
				checkCrrDeposits();
				checkTotalCrr();
				checkExternalCreditBalances();
				checkAcuCreditBalances();
				checkOverseasBorrowings();
				checkNetLiabilities2();
				checkInterBankLiabilities();
				
			}
			else if(formType.startsWith("FormGPB")){
				checkOpenExchangePosition();
				checkMaturityMismatch();
			}
			else if(formType.startsWith("FormX")){
				checkCleanAdvancesPercentage();
				checkAdvancesToDeposits();
				checkMinimumAssetsAcquired();
				checkMandatoryElements();
				checkDemandAndTimeLiabilities();
			}
			else if(formType.startsWith("Form8")){
				
					checkFormVIIIQueries();
					checkFormVIII10();
					checkFormVIII11();
					checkNetLiabilities();
					checkMinimumAssets();
					checkExcessBalance();
					checkFormVIIIRules();
			
			}
			else if(formType.startsWith("Form IX")){
				buildRules();
				runRuleSet1();
				runRuleSet2();

			}
			
		}

	private static String getModuleImport() {
		String moduleImportString = null;
		try {
			URL url = XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery");
			String query = url.toString();
			moduleImportString =  "import module namespace validator = \"MyXQueryLib\" at \""
										+ query +"\";";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return moduleImportString;
	}
	
	//__________________Report Query Results____________________	
	
	private void reportQueryResults() {
		XQResultSequence result = null;
		XQItem item = null ;
 		NodeInfo ni = null;
		NodeInfo fi = null;


		System.out.println("List Size : "+queryList.size());
		for(int i =0; i<queryList.size(); i++){
 			try {
 				result = expression.executeQuery(getModuleImport() +(String)queryList.get(i));
 				
 				while(result.next()){
 					item = result.getItem();
 					ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
 			
 	 				String contextRef = null;
 					
 	 				// read the contextRef attribute of the reported fact
 	 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);
 				
 					while(aItr.moveNext()){
 						fi = (NodeInfo)aItr.current();
 						if(fi.getDisplayName().contains("contextRef"))
 						{	
 							contextRef = fi.getStringValue();
 						}
 					}
 					
 					String strTemp = getLabel(ni.getDisplayName());
 					
 					String extendedLink = getPresentationRole(ni.getDisplayName());
 					
 					ErrorModel.addErrorCode("FormA_"+(i+1), errorMap, strTemp + " ContextRef : " + contextRef + " Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
 	 				
 				}
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
		
		
	}

	private void checkLongTermInvestments() {

		XQResultSequence result =null;
		XQItem item = null;
		String Query = "";
		NodeInfo ni = null;
		NodeInfo fi = null;
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $in-rbi-rep_InvestmentsinGovernmentSecuritiesShortTerm := $ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesShortTerm'] \n" +
					"let $temp := if( not($in-rbi-rep_InvestmentsinGovernmentSecuritiesShortTerm) (:or ($in-rbi-rep_InvestmentsinGovernmentSecuritiesShortTerm[xs:decimal(text())=0]):)) \n" +
					"then( \n" +
					"if($ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesLongTerm']) \n" +
					"then( \n" +
					"let $in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm := $ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesLongTerm'] \n" +
					"let $temp1 := if(validator:chkOutstanding($in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm,$context)) \n" +
					"then(if(validator:chkRevaluation($in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm,$context)) \n" +
					"then() \n" +
					"else($in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm) \n" +
					" )  \n" +
					"else()  \n" +
					"return $temp1 \n" +
					" ) \n" +
					"else()  \n" +
					" ) \n" +
					"else()  \n" +
					"return $temp ";

			result = expression.executeQuery(Query);
			while (result.next()) {
				 
				item = result.getItem();
				ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
		
				String contextRef = null;
				
 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);

				while(aItr.moveNext()){
						fi = (NodeInfo)aItr.current();
						if(fi.getDisplayName().contains("contextRef"))
							contextRef = fi.getStringValue();
						
				}
				
				 String strTemp = getLabel(ni.getDisplayName());
				// Get Extended Link for the element
				
					String extendedLink = getPresentationRole(ni.getDisplayName());
				
				ErrorModel.addErrorCode("FormA_3", errorMap, strTemp + " ContextRef : " + contextRef + " Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}

	private void checkEquityCapitalReserves() {

		XQResultSequence result =null;
		String Query = "";
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $in-rbi-rep_PaidupEquityShareCapital := $ele[name()='in-rbi-rep:PaidupEquityShareCapital'] \n" +
					"let $temp := if(not($in-rbi-rep_PaidupEquityShareCapital)) \n" +
					"then( let $in-rbi-rep_ReservesSurplus :=$ele[name()='in-rbi-rep:ReservesSurplus'] \n" +
					"let $temp1 := if($in-rbi-rep_ReservesSurplus) \n" +
					" then() \n" +
					"else('error') \n" +
					"return $temp1  \n" +
					" ) \n" +
					"else()  \n" +
					"return $temp ";
			
			result = expression.executeQuery(Query);
				
			String result1 = result.getSequenceAsString(null);
			if(result1.equals("error"))
				ErrorModel.addErrorCode("FormA_4", errorMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	
	private void checkNroNreMandatory() {

		XQResultSequence result =null;
		String Query = "";
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let  $in-rbi-rep_NonResidentOrdinaryDeposits := $ele[name()='in-rbi-rep:NonResidentOrdinaryDeposits'] \n" +
					"let $in-rbi-rep_NonResidentExternalRupeeAccount := $ele[name()='in-rbi-rep:NonResidentExternalRupeeAccount'] \n" +
					"return if(not($in-rbi-rep_NonResidentOrdinaryDeposits or $in-rbi-rep_NonResidentExternalRupeeAccount)) \n" +
					"then('error') \n" +
					"else()";
			
			result = expression.executeQuery(Query);
			String result1 = result.getSequenceAsString(null);
				
			if(result1.contains("error"))
				ErrorModel.addErrorCode("FormA_5", errorMap, "  EITHER NRO or NRE is MANDATORY ");
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}

	
	private void checkNreRevaluation() {

		XQResultSequence result =null;
		String Query = "";
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $in-rbi-rep_NonResidentExternalRupeeAccount := $ele[name()='in-rbi-rep:NonResidentExternalRupeeAccount'] \n" +
					"let $temp :=if(validator:chkRevaluation($in-rbi-rep_NonResidentExternalRupeeAccount,$context))  \n" +
					"then('in-rbi-rep_NonResidentOrdinaryDeposits is not mandatory') \n" +
					"else(let  $in-rbi-rep_NonResidentOrdinaryDeposits := $ele[name()='in-rbi-rep:NonResidentOrdinaryDeposits'] \n" +
					"let $temp1 := if(validator:chkRevaluation($in-rbi-rep_NonResidentOrdinaryDeposits,$context)) \n" +
					"then() \n" +
					"else('error') \n" +
					"return $temp1 \n" +
					"  ) \n" +
					"return $temp\t ";
			
			result = expression.executeQuery(Query);
				
			String result1 = result.getSequenceAsString(null);
			if(result1.equals("error"))
				ErrorModel.addErrorCode("RBI_56", errorMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	private void checkNreInterest() {

		XQResultSequence result =null;
		String Query = "";
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $in-rbi-rep_NonResidentExternalRupeeAccount := $ele[name()='in-rbi-rep:NonResidentExternalRupeeAccount'] \n" +
					"let $temp :=if(validator:chkInterest($in-rbi-rep_NonResidentExternalRupeeAccount,$context))  \n" +
					"then('in-rbi-rep_NonResidentOrdinaryDeposits is not mandatory') \n" +
					"else(let  $in-rbi-rep_NonResidentOrdinaryDeposits := $ele[name()='in-rbi-rep:NonResidentOrdinaryDeposits'] \n" +
					"let $temp1 := if(validator:chkInterest($in-rbi-rep_NonResidentOrdinaryDeposits,$context)) \n" +
					"then() \n" +
					"else('error') \n" +
					" return $temp1 \n" +
					" ) \n" +
					"return $temp ";
			
			result = expression.executeQuery(Query);
				
			String result1 = result.getSequenceAsString(null);
			if(result1.equals("error"))
				ErrorModel.addErrorCode("RBI_57", errorMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	private void checkGovtSecuritiesOutstanding() {

		XQResultSequence result =null;
		String Query = "";
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $in-rbi-rep_InvestmentsinGovernmentSecuritiesShortTerm := $ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesShortTerm'] \n" +
					"let $temp := if( not($in-rbi-rep_InvestmentsinGovernmentSecuritiesShortTerm)) \n" +
					"then( \n" +
					"if($ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesLongTerm']) \n" +
					"then( \n" +
					"let $in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm := $ele[name()='in-rbi-rep:InvestmentsinGovernmentSecuritiesLongTerm'] \n" +
					"let $temp1 := if(validator:chkOutstanding($in-rbi-rep_InvestmentsinGovernmentSecuritiesLongTerm,$context)) \n" +
					"then() \n" +
					"else('error') \n" +
					"return $temp1 \n" +
					" ) \n" +
					"else('error') \n" +
					") \n" +
					"else() \n" +
					"return $temp ";
			
			result = expression.executeQuery(Query);
			String result1 = result.getSequenceAsString(null);
				
			if(result1.equals("error"))
			ErrorModel.addErrorCode("FormA_6", errorMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	private void reportSequenceQueries() {
		XQResultSequence result = null;


		System.out.println("List Size : "+sequenceNodesList.size());
		for(int i =0; i<sequenceNodesList.size(); i++){
 			try {
 				result = expression.executeQuery(getModuleImport() +(String)sequenceNodesList.get(i));
 				String contextRef = result.getSequenceAsString(null);
 				if(contextRef != null && !contextRef.equals(""))
 					ErrorModel.addErrorCode("FormA_7", errorMap, contextRef);
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
	}

	
	private void reportErrorMessages() {
		XQResultSequence result = null;
		XQItem item = null ;
 		NodeInfo ni = null;

		System.out.println("List Size : "+entryCheckList.size());
		for(int i =0; i<entryCheckList.size(); i++){
 			try {
 				// the last errmsg seen is kept for the following items of the same query
 				String errmsg = null;
 				result = expression.executeQuery(getModuleImport() +(String)entryCheckList.get(i));
 				while(result.next()){
 					item = result.getItem();
 					ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
 					
 	 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);
 				
 					while(aItr.moveNext()){
 						NodeInfo tmpNode = (NodeInfo)aItr.current();
 						if(tmpNode.getDisplayName().contains("errmsg"))
 						{
 							errmsg = tmpNode.getStringValue();
 	 	 				}
 					}
 					
 					ErrorModel.addErrorCode("FormA_8", errorMap, errmsg);
 	 				
 				}
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
	}
	


	private void checkOtherLiabilities() {

		XQResultSequence result =null;
		XQItem item = null;
		String Query = "";
		NodeInfo ni = null;
		NodeInfo fi = null;
		
		try {
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $ele1 :=$ele[name()='in-rbi-rep:OtherLiabilitiesOnWhichCRRIsRequired'] \n" +
					"let $result := $ele1[not(xs:decimal(text()) = xs:decimal('0'))] \n" +
					"return if($result)then($result)else()";

			result = expression.executeQuery(Query);
			while (result.next()) {
				 
				item = result.getItem();
				ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
		
				String contextRef = null;
				
 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);

				while(aItr.moveNext()){
						fi = (NodeInfo)aItr.current();
						if(fi.getDisplayName().contains("contextRef"))
							contextRef = fi.getStringValue();
						
				}
				
				 String strTemp = getLabel(ni.getDisplayName());
				// Get Extended Link for the element
				
					String extendedLink = getPresentationRole(ni.getDisplayName());
				
				ErrorModel.addErrorCode("FormA_9", errorMap, strTemp +" contextRef : " + contextRef + "  expected value : 0 " + ", reported Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	
	private void checkNonResidentRevaluation() {

		XQResultSequence result =null;
		XQItem item = null;
		String Query = "";
		NodeInfo ni = null;
		NodeInfo fi = null;
		
		try {
			String contextRef = null;
			Query = getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $ele1 :=$ele[name() = 'in-rbi-rep:NonResidentExternalRupeeAccount' or name()='in-rbi-rep:NonResidentOrdinaryDeposits']\t\n" +
					"let $result := $ele1[not(xs:decimal(text()) = xs:decimal('0'))] \n" +
					"for $i in $result \n" +
					"return if(validator:chkRevaluation($i,$context))then($i)else()";

			result = expression.executeQuery(Query);
			while (result.next()) {
				 
				item = result.getItem();
				ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
				
 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);

				while(aItr.moveNext()){
						fi = (NodeInfo)aItr.current();
						if(fi.getDisplayName().contains("contextRef"))
							contextRef = fi.getStringValue();
						
				}
				
				 String strTemp = getLabel(ni.getDisplayName());
				// Get Extended Link for the element
				
					String extendedLink = getPresentationRole(ni.getDisplayName());
				
				ErrorModel.addErrorCode("FormA_10", errorMap, strTemp +" contextRef : " + contextRef + "  expected value : 0 " + ", reported Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
}

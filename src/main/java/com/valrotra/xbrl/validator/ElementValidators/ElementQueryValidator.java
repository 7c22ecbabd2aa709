/*
 * Validates one XBRL instance document against form-specific rules by running XQuery expressions
 * through Saxon and filing each failure with ErrorModel. runValidation builds a fresh validator,
 * loads the stored rule texts and calls runFormChecks. That method binds the parsed document to
 * the external variable $cdocs on one shared expression, then chooses a group of checks from the
 * prefix of the form name. Every check puts the module import from getModuleImport in front of its
 * query, runs it, and walks the result items. Many queries return an item carrying the expected
 * value followed by the offending fact, so the Java loops read items in pairs. Offending facts are
 * described by contextRef, value and source line, and some checks add a label and presentation
 * role looked up in the linkbase documents taken from LocalDAO.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.Validator;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

// Runs XQuery rule checks against an instance document and looks up labels and presentation roles in the linkbases.
public class ElementQueryValidator {
	
	/**
	 * Set in runFormChecks. XQueryConnection.declareNamespace is called on it for the in-rbi-rep
	 * and xbrldi prefixes, which the query texts use without declaring them in their own prologs.
	 */
	private SaxonXQConnection connection=null;
	/**
	 * The single expression that every check runs through. runFormChecks binds the loaded document
	 * to the name cdocs on it once, and each query text reaches that item through its 'declare
	 * variable $cdocs external' line. The binding must therefore happen before any check method is
	 * called.
	 */
	private SaxonXQExpression expression=null;
	/**
	 * Per-file error map returned by ErrorModel.addFile for the checked file name. Every
	 * ErrorModel.addErrorCode call passes it, so it must be set before the first check runs;
	 * runFormChecks does this right after setup succeeds.
	 */
	private TreeMap reportMap=null;
	/**
	 * Query texts run by reportQueryResults. A query's position in the list sets its error code,
	 * so entry 0 reports as FormA_1 and entry 1 as FormA_2. The list is filled by loadQueries.
	 */
	private List collected=new ArrayList();
	
	/**
	 * Queries that each yield either nothing or one message string. reportSequenceQueries files
	 * any non-empty result under FormA_7. The list is filled by loadQueries.
	 */
	private List investmentRevaluationQueries=new ArrayList();
	/**
	 * Queries that each yield r elements carrying an errmsg attribute. reportErrorMessages reads
	 * them and files them under FormA_8. The list is filled by loadQueries.
	 */
	private List entryCheckQueries=new ArrayList();
	/**
	 * Form VIII total checks, filled only by addQueries on the Form8 branch. checkFormVIIIQueries
	 * reports entry i as FormVIII_(i+1).
	 */
	private List queries=new ArrayList();
	/**
	 * Form IX count rules, filled only by buildRules. runRuleSet1 reports entry j as
	 * FormIX_RuleSet1_(j+1).
	 */
	private List checkQueries=new ArrayList();
	/**
	 * Form IX balance rules, filled only by buildRules. runRuleSet2 reports entry j as
	 * FormIX_RuleSet2_(j+1).
	 */
	private List balanceRules=new ArrayList();
	
	/**
	 * Linkbase documents from LocalDAO, searched by getLabel and getPresentationRole. While the
	 * list is empty, labels fall back to the fact name with its colon replaced and roles to the
	 * empty string.
	 */
	private List linkbaseDocuments=new ArrayList();
	
	
	// Fills the XQuery rule lists: computed totals, revaluation checks and per-context entry checks.
	private void loadQueries(){
	
		// For each NetLiabilitiesForSection42OfRBIAct fact, sibling facts with the same contextRef
		// give the expected value. It is LiabilitiesToOthersInIndia +
		// (LiabilitiesToBankingSystemInIndia - AssetsWithBankingSystemInIndia) when that
		// difference is positive, else LiabilitiesToOthersInIndia alone. Others 1000, liabilities
		// 500 and assets 300 give 1200; with assets 700 the result is 1000. If
		// LiabilitiesToOthersInIndia is missing, $temp is empty, the equality is false, and the
		// fact itself is returned for reporting. The stored texts are bare; the module import is
		// put in front when they run.
		collected.add("declare variable $cdocs external; \n"+
					"let $ele := validator:getInstaceElementTag($cdocs) \n"+
					"let $in-rbi-rep_NetLiabilitiesForSection42OfRBIAct :=$ele[name()='in-rbi-rep:NetLiabilitiesForSection42OfRBIAct']  \n"+
					"let $in-rbi-rep_LiabilitiesToBankingSystemInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToBankingSystemInIndia']  \n"+
					"let $in-rbi-rep_AssetsWithBankingSystemInIndia :=$ele[name()='in-rbi-rep:AssetsWithBankingSystemInIndia']  \n"+
					"let $in-rbi-rep_LiabilitiesToOthersInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToOthersInIndia']  \n"+
					"for $i in $in-rbi-rep_NetLiabilitiesForSection42OfRBIAct \n"+
					"let $temp:= \n"+
					"if(($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())-$in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()))>0) \n"+
					"then \n"+
					"($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())+($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())-xs:decimal($in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/text())))  \n"+
					"else($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())) \n"+
					"return if(xs:decimal($i/text())=$temp) \n"+
					"then() \n"+
					"else($i) ");
		
		// Same shape as the previous rule, for
		// NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions, with
		// LiabilitiesSubjectToZeroCRR subtracted in both branches. Others 1000, liabilities 500,
		// assets 300 and zero-CRR 50 give 1150; with assets 700 the result is 950. A mismatching
		// fact is reported under FormA_2.
		collected.add("declare variable $cdocs external; \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions :=$ele[name()='in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions']  \n"+
				"let $in-rbi-rep_LiabilitiesToBankingSystemInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToBankingSystemInIndia']  \n"+
				"let $in-rbi-rep_AssetsWithBankingSystemInIndia :=$ele[name()='in-rbi-rep:AssetsWithBankingSystemInIndia']  \n"+
				"let $in-rbi-rep_LiabilitiesToOthersInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToOthersInIndia'] \n"+
				"let $in-rbi-rep_LiabilitiesSubjectToZeroCRR :=$ele[name()='in-rbi-rep:LiabilitiesSubjectToZeroCRR'] \n"+
				"for $i in $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions \n"+
				"let $temp := \n"+
				"if(($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())-$in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()))>0) \n"+
				"then($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())+($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()) - $in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()))-$in-rbi-rep_LiabilitiesSubjectToZeroCRR[@contextRef=$i/@contextRef]/xs:decimal(text())) \n"+
				"else($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()) - $in-rbi-rep_LiabilitiesSubjectToZeroCRR[@contextRef=$i/@contextRef]/xs:decimal(text())) \n"+
				"return if(xs:decimal($i/text())=$temp) \n"+
				"then() \n"+
				"else($i) ");	
							
		// Each revaluation entry selects one element's facts and returns a single message string
		// only when validator:chkOutstanding is true for them and validator:chkRevaluation is
		// false; otherwise it returns an empty sequence. Both module functions receive the whole
		// element sequence together with every context. The entries follow one template and differ
		// only in element name, message text and trailing whitespace.
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
					"let $ele := validator:getInstaceElementTag($cdocs) \n"+
					"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentsInNonApprovedSecurities'] \n"+
					"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
					"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investments In NonApproved Securities not reported for Revaluation value')) \n"+
					"else() ");
		
		// Each entry reads the contexts and instance elements afresh, so entries do not depend on
		// one another. All of them share FormA_7, so adding or removing one does not change any
		// other entry's code.
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentCommercialPapers'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Commercial Papers not reported for Revaluation value')) \n"+
				"else() ");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentsMutualFundsUnitTrust'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investments Mutual Funds Unit Trust not reported for Revaluation value')) \n"+
				"else() ");
		
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentSharesInIndia'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Shares In India not reported for Revaluation value')) \n"+
				" else()\t");
		
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentSharesPublicSectorUndertakings'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Shares Public Sector Undertakings not reported for Revaluation value')) \n"+
				"else() ");
		
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentSharesPrivateCorporateSector'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Shares Private Corporate Sector not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentSharesPublicFinancialInstitutions'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Shares Public Financial Institutions not reported for Revaluation value')) \n"+
				"else() ");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentOtherShares'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Other Shares not reported for Revaluation value')) \n"+
				"else() ");
		
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentDebenturesBondsInIndia'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Debentures Bonds In India not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentDebenturesBondsPublicSectorUndertakings'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Debentures Bonds Public Sector Undertakings not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentDebenturesBondsPrivateCorporateSector'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Debentures Bonds Private Corporate Sector not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentDebenturesBondsPublicFinancialInstitutions'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Debentures Bonds Public Financial Institutions not reported for Revaluation value')) \n"+
				"else() ");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentOtherDebenturesBonds'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investment Other Debentures Bonds not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:DepositsTowardsPrioritySectorsLendingsShortfall'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Deposits Towards Priority Sectors Lendings Shortfall not reported for Revaluation value'))  \n"+
				"else() ");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:SubscriptionsSharesDebenturesBondsinPrimaryMarket'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Subscriptions Shares Debentures Bonds in Primary Market not reported for Revaluation value')) \n"+
				"else()\t");
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $temp_ele := $ele[name()='in-rbi-rep:SubscriptionsthroughPrivatePlacements'] \n"+
				"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
				"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Subscriptions through Private Placements not reported for Revaluation value')) \n"+
				"else()\t");
		
		// Each entry-check entry passes every fact of one element, plus all contexts, to
		// validator:chkEntryForAllEle. When that result has a true effective boolean value, the
		// entry builds one r element whose errmsg joins a fixed prefix with the errmsg attributes
		// of the returned items. Inside the curly-brace attribute template, the items of the
		// sequence are joined with single spaces. Returned items without an errmsg attribute add
		// nothing to the text.
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_NonResidentExternalRupeeAccount := $ele[name()='in-rbi-rep:NonResidentExternalRupeeAccount'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_NonResidentExternalRupeeAccount,$context) \n"+
				"return if($ans)then(<r errmsg='{'Non Resident External Rupee Account not reported for :',$ans/@errmsg}'/>)else() ");
		
		// All entries in this list file under the same code, FormA_8, so their order only decides
		// the order in which messages are added.
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ResidentForeignCurrencyNewScheme := $ele[name()='in-rbi-rep:ResidentForeignCurrencyNewScheme'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ResidentForeignCurrencyNewScheme,$context) \n"+
				"return if($ans)then(<r errmsg='{'Resident Foreign Currency New Scheme not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ESCROWAccountsByIndianExporters := $ele[name()='in-rbi-rep:ESCROWAccountsByIndianExporters'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ESCROWAccountsByIndianExporters,$context) \n"+
				"return if($ans)then(<r errmsg='{'ESCROWAccounts By Indian Exporters not reported for :',$ans/@errmsg}'/>)else() ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCreditLineForPreShipmentCreditAccount := $ele[name()='in-rbi-rep:ForeignCreditLineForPreShipmentCreditAccount'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCreditLineForPreShipmentCreditAccount,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Credit Line For PreShipment Credit Account not reported for :',$ans/@errmsg}'/>)else()\t ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_CreditBalancesinACUAccount := $ele[name()='in-rbi-rep:CreditBalancesinACUAccount'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_CreditBalancesinACUAccount,$context) \n"+
				"return if($ans)then(<r errmsg='{'Credit Balances in ACU Account not reported for :',$ans/@errmsg}'/>)else() ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_DepositsAndSchemesOther := $ele[name()='in-rbi-rep:DepositsAndSchemesOther'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_DepositsAndSchemesOther,$context) \n"+
				"return if($ans)then(<r errmsg='{'Deposits And Schemes Other not reported for :',$ans/@errmsg}'/>)else() ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyLiabilitiesToBankingSystemInIndia := $ele[name()='in-rbi-rep:ForeignCurrencyLiabilitiesToBankingSystemInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyLiabilitiesToBankingSystemInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Liabilities To Banking System In India not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_InterBankForeignCurrencyDeposits := $ele[name()='in-rbi-rep:InterBankForeignCurrencyDeposits'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_InterBankForeignCurrencyDeposits,$context) \n"+
				"return if($ans)then(<r errmsg='{'Inter Bank Foreign Currency Deposits not reported for :',$ans/@errmsg}'/>)else() ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_InterBankForeignCurrencyBorrowings := $ele[name()='in-rbi-rep:InterBankForeignCurrencyBorrowings'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_InterBankForeignCurrencyBorrowings,$context) \n"+
				"return if($ans)then(<r errmsg='{'Inter Bank Foreign Currency Borrowings not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OverseasBorrowings := $ele[name()='in-rbi-rep:OverseasBorrowings'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OverseasBorrowings,$context) \n"+
				"return if($ans)then(<r errmsg='{'Overseas Borrowings not reported for :',$ans/@errmsg}'/>)else() ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyAssetsWithBankingSystemInIndia := $ele[name()='in-rbi-rep:ForeignCurrencyAssetsWithBankingSystemInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyAssetsWithBankingSystemInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Assets With Banking System In India not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyNonResidentBanksScheme := $ele[name()='in-rbi-rep:ForeignCurrencyNonResidentBanksScheme'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyNonResidentBanksScheme,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Non Resident Banks Scheme not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyLendingAssetsInIndia := $ele[name()='in-rbi-rep:ForeignCurrencyLendingAssetsInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyLendingAssetsInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Lending Assets In India not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OtherForeignCurrencyAssetsWithBankingSystemInIndia := $ele[name()='in-rbi-rep:OtherForeignCurrencyAssetsWithBankingSystemInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OtherForeignCurrencyAssetsWithBankingSystemInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Other Foreign Currency Assets With Banking System In India not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyBankCreditInIndia := $ele[name()='in-rbi-rep:ForeignCurrencyBankCreditInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyBankCreditInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Bank Credit In India not reported for :',$ans/@errmsg}'/>)else()\t ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OtherForeignCurrencyAssetsWithOthersInIndia := $ele[name()='in-rbi-rep:OtherForeignCurrencyAssetsWithOthersInIndia'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OtherForeignCurrencyAssetsWithOthersInIndia,$context) \n"+
				"return if($ans)then(<r errmsg='{'Other Foreign Currency Assets With Others In India not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OverseasForeignCurrencyAssets := $ele[name()='in-rbi-rep:OverseasForeignCurrencyAssets'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OverseasForeignCurrencyAssets,$context) \n"+
				"return if($ans)then(<r errmsg='{'Overseas Foreign Currency Assets not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyNonResidentBanksSchemeShortTerm := $ele[name()='in-rbi-rep:ForeignCurrencyNonResidentBanksSchemeShortTerm'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyNonResidentBanksSchemeShortTerm,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Non Resident Banks Scheme Short Term not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ForeignCurrencyNonResidentBanksSchemeLongTerm := $ele[name()='in-rbi-rep:ForeignCurrencyNonResidentBanksSchemeLongTerm'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ForeignCurrencyNonResidentBanksSchemeLongTerm,$context) \n"+
				"return if($ans)then(<r errmsg='{'Foreign Currency Non Resident Banks Scheme Long Term not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OtherNonResidentDeposits := $ele[name()='in-rbi-rep:OtherNonResidentDeposits'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OtherNonResidentDeposits,$context) \n"+
				"return if($ans)then(<r errmsg='{'Other Non Resident Deposits not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_OtherDepositsAndSchemes := $ele[name()='in-rbi-rep:OtherDepositsAndSchemes'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_OtherDepositsAndSchemes,$context) \n"+
				"return if($ans)then(<r errmsg='{'Other Deposits And Schemes not reported for :',$ans/@errmsg}'/>)else()\t ");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ExchangeEarnersForeignCurrency := $ele[name()='in-rbi-rep:ExchangeEarnersForeignCurrency'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ExchangeEarnersForeignCurrency,$context) \n"+
				"return if($ans)then(<r errmsg='{'Exchange Earners Foreign Currency not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ResidentForeignCurrencyAccounts := $ele[name()='in-rbi-rep:ResidentForeignCurrencyAccounts'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ResidentForeignCurrencyAccounts,$context) \n"+
				"return if($ans)then(<r errmsg='{'Resident Foreign Currency Accounts not reported for :',$ans/@errmsg}'/>)else()\t");
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_ResidentForeignCurrencyOldScheme := $ele[name()='in-rbi-rep:ResidentForeignCurrencyOldScheme'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_ResidentForeignCurrencyOldScheme,$context) \n"+
				"return if($ans)then(<r errmsg='{'Resident Foreign Currency Old Scheme not reported for :',$ans/@errmsg}'/>)else() ");
		
	}
	

	/*
	 ************************************************************************************************************
	 * This method is for add xquery into the list.
	 * Each query returns the mismatching element, with the expected total, when a reported total differs.
	 ********************************************************************************************************
	 */
	private void addQueries() {

        // FormVIII_1. For each LiabilitiesToBankingSystemInIndiaForSLRPurpose fact that has text,
        // the sum of three component facts in the same context must equal it. A mismatch yields an
        // r element holding the computed total, followed by the fact. Names are matched with
        // contains, so prefixed names, bare names, and longer names that contain the component
        // name are all picked up. sum ignores missing components, so when none are present the
        // expected total is 0.
        queries.add("declare variable $cdocs external; let $ele := validator:getInstaceElementTag($cdocs) let $LiabilitiesToBankingSystemInIndiaForSLRPurpose := $ele[contains(name(),'LiabilitiesToBankingSystemInIndiaForSLRPurpose')] return if($LiabilitiesToBankingSystemInIndiaForSLRPurpose) then(for $i in $LiabilitiesToBankingSystemInIndiaForSLRPurpose return if(not(empty($i/text()))) then( let $DemandLiabilitiesWithStateBankOfIndiaSubsidiariesBanksInCurrentAccount := $ele[contains(name(),'DemandLiabilitiesWithStateBankOfIndiaSubsidiariesBanksInCurrentAccount') and @contextRef = $i/@contextRef] let $OtherDemandLiabilitiesFromBanks := $ele[contains(name(),'OtherDemandLiabilitiesFromBanks') and @contextRef = $i/@contextRef] let $TimeLiabilitiesFromBanks := $ele[contains(name(),'TimeLiabilitiesFromBanks') and @contextRef = $i/@contextRef] let $total := sum(($DemandLiabilitiesWithStateBankOfIndiaSubsidiariesBanksInCurrentAccount/xs:decimal(text()),$OtherDemandLiabilitiesFromBanks/xs:decimal(text()),$TimeLiabilitiesFromBanks/xs:decimal(text()))) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) ) else()) else()");
        // FormVIII_2. LiabilitiesToOthersInIndia must equal DemandLiabilitiesOtherThanFromBanks
        // plus TimeLiabilitiesOtherThanFromBanks in its context; for example 700 and 300 give an
        // expected total of 1000. Facts with no text node are skipped, and the same contains-based
        // name matching as the first rule applies.
        queries.add("declare variable $cdocs external; let $ele := validator:getInstaceElementTag($cdocs) let $LiabilitiesToOthersInIndia := $ele[contains(name(),'LiabilitiesToOthersInIndia')] return if($LiabilitiesToOthersInIndia) then(for $i in $LiabilitiesToOthersInIndia return if(not(empty($i/text()))) then( let $DemandLiabilitiesOtherThanFromBanks := $ele[contains(name(),'DemandLiabilitiesOtherThanFromBanks') and @contextRef = $i/@contextRef] let $TimeLiabilitiesOtherThanFromBanks := $ele[contains(name(),'TimeLiabilitiesOtherThanFromBanks') and @contextRef = $i/@contextRef] let $total := sum(($DemandLiabilitiesOtherThanFromBanks/xs:decimal(text()),$TimeLiabilitiesOtherThanFromBanks/xs:decimal(text()))) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) ) else() ) else() ");
		// FormVIII_3. AssetsWithBankingSystemInIndia must equal the sum of five component facts in
		// its context. Here each name is matched exactly, either with the in-rbi-rep prefix or
		// with no prefix. A fact written under any other prefix is therefore not counted.
		queries.add("declare variable $cdocs external; let $ele := validator:getInstaceElementTag($cdocs) let $AssetsWithBankingSystemInIndia := $ele[(name()='in-rbi-rep:AssetsWithBankingSystemInIndia') or (name() = 'AssetsWithBankingSystemInIndia')] return if($AssetsWithBankingSystemInIndia) then(for $i in $AssetsWithBankingSystemInIndia return if(not(empty($i/text()))) then( let $BalancesWithBanksInCurrentAccountsInIndia := $ele[((name()='in-rbi-rep:BalancesWithBanksInCurrentAccountsInIndia') or (name() = 'BalancesWithBanksInCurrentAccountsInIndia')) and @contextRef = $i/@contextRef] let $BalancesWithBanksNotifiedFinancialInstitutionsInOtherAccounts := $ele[((name()='in-rbi-rep:BalancesWithBanksNotifiedFinancialInstitutionsInOtherAccounts') or (name() = 'BalancesWithBanksNotifiedFinancialInstitutionsInOtherAccounts')) and @contextRef = $i/@contextRef] let $MoneyAtCallShortNoticeInIndiaWithBanks := $ele[((name()='in-rbi-rep:MoneyAtCallShortNoticeInIndiaWithBanks') or (name() = 'MoneyAtCallShortNoticeInIndiaWithBanks')) and @contextRef = $i/@contextRef] let $AdvancesToBanksInIndia := $ele[((name()='in-rbi-rep:AdvancesToBanksInIndia') or (name() = 'AdvancesToBanksInIndia')) and @contextRef = $i/@contextRef] let $OtherAssetsWithBankingSystemInIndia := $ele[((name()='in-rbi-rep:OtherAssetsWithBankingSystemInIndia') or (name() = 'OtherAssetsWithBankingSystemInIndia')) and @contextRef = $i/@contextRef] let $total := sum(($BalancesWithBanksInCurrentAccountsInIndia/xs:decimal(text()), $BalancesWithBanksNotifiedFinancialInstitutionsInOtherAccounts/xs:decimal(text()), $MoneyAtCallShortNoticeInIndiaWithBanks/xs:decimal(text()), $AdvancesToBanksInIndia/xs:decimal(text()), $OtherAssetsWithBankingSystemInIndia/xs:decimal(text()) )) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) ) else() ) else() ");
		// FormVIII_4. SLRActuallyMaintained must equal the sum of nine component facts sharing its
		// contextRef, matched by the same prefixed-or-bare exact-name test. Missing components add
		// nothing: if only CashHand 50 and NetBalancesInCurrentAccount 25 are reported, the
		// expected value is 75.
		queries.add("declare variable $cdocs external; \nlet $ele := validator:getInstaceElementTag($cdocs) \nlet $SLRActuallyMaintained := $ele[(name()='in-rbi-rep:SLRActuallyMaintained') or (name() = 'SLRActuallyMaintained')] \nreturn if($SLRActuallyMaintained) \nthen(for $i in $SLRActuallyMaintained \nreturn if(not(empty($i/text()))) \nthen( \nlet $ApprovedSecuritiesDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia := $ele[((name()='in-rbi-rep:ApprovedSecuritiesDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia') or (name() = 'ApprovedSecuritiesDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia')) and @contextRef = $i/@contextRef] \nlet $GoldValuedAtPriceNotExceedingCurrentMarketPrice := $ele[((name()='in-rbi-rep:GoldValuedAtPriceNotExceedingCurrentMarketPrice') or (name() = 'GoldValuedAtPriceNotExceedingCurrentMarketPrice')) and @contextRef = $i/@contextRef] \nlet $CallOrFixedDepositsMaintainedByRegionalRuralBanksWithSponsorBanks := $ele[((name()='in-rbi-rep:CallOrFixedDepositsMaintainedByRegionalRuralBanksWithSponsorBanks') or (name() = 'CallOrFixedDepositsMaintainedByRegionalRuralBanksWithSponsorBanks')) and @contextRef = $i/@contextRef] \nlet $CashDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia := $ele[((name()='in-rbi-rep:CashDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia') or (name() = 'CashDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia')) and @contextRef = $i/@contextRef] \nlet $NetBalancesInCurrentAccount := $ele[((name()='in-rbi-rep:NetBalancesInCurrentAccount') or (name() = 'NetBalancesInCurrentAccount')) and @contextRef = $i/@contextRef] \nlet $ExcessBalanceWithReserveBankOfIndia := $ele[((name()='in-rbi-rep:ExcessBalanceWithReserveBankOfIndia') or (name() = 'ExcessBalanceWithReserveBankOfIndia')) and @contextRef = $i/@contextRef] \nlet $CashHand := $ele[((name()='in-rbi-rep:CashHand') or (name() = 'CashHand')) and @contextRef = $i/@contextRef] \nlet $InvestmentUnencumberedOtherApprovedSecuritiesInIndia := $ele[((name()='in-rbi-rep:InvestmentUnencumberedOtherApprovedSecuritiesInIndia') or (name() = 'InvestmentUnencumberedOtherApprovedSecuritiesInIndia')) and @contextRef = $i/@contextRef] \nlet $InvestmentUnencumberedGovernmentSecuritiesInIndia := $ele[((name()='in-rbi-rep:InvestmentUnencumberedGovernmentSecuritiesInIndia') or (name() = 'InvestmentUnencumberedGovernmentSecuritiesInIndia')) and @contextRef = $i/@contextRef] \nlet $total := sum(($ApprovedSecuritiesDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia/xs:decimal(text()), \n$GoldValuedAtPriceNotExceedingCurrentMarketPrice/xs:decimal(text()), \n$CallOrFixedDepositsMaintainedByRegionalRuralBanksWithSponsorBanks/xs:decimal(text()), \n$CashDepositedWithReserveBankByBankingCompanyIncorporatedOutsideIndia/xs:decimal(text()), \n$NetBalancesInCurrentAccount/xs:decimal(text()), \n$ExcessBalanceWithReserveBankOfIndia/xs:decimal(text()), \n$CashHand/xs:decimal(text()), \n$InvestmentUnencumberedOtherApprovedSecuritiesInIndia/xs:decimal(text()), \n$InvestmentUnencumberedGovernmentSecuritiesInIndia/xs:decimal(text()) \n)) \nreturn if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) \n\t) \nelse() \n) \nelse()");
		// FormVIII_5. InvestmentsApprovedSecurities must equal
		// InvestmentGovernmentSecuritiesInIndia plus InvestmentsInOtherApprovedSecurities in its
		// context. For example, 400 and 100 give 500.
		queries.add("declare variable $cdocs external; \nlet $ele := validator:getInstaceElementTag($cdocs) let $InvestmentsApprovedSecurities := $ele[(name()='in-rbi-rep:InvestmentsApprovedSecurities') or (name() = 'InvestmentsApprovedSecurities')] return if($InvestmentsApprovedSecurities) then(for $i in $InvestmentsApprovedSecurities return if(not(empty($i/text()))) then( let $InvestmentGovernmentSecuritiesInIndia := $ele[((name()='in-rbi-rep:InvestmentGovernmentSecuritiesInIndia') or (name() = 'InvestmentGovernmentSecuritiesInIndia')) and @contextRef = $i/@contextRef] let $InvestmentsInOtherApprovedSecurities := $ele[((name()='in-rbi-rep:InvestmentsInOtherApprovedSecurities') or (name() = 'InvestmentsInOtherApprovedSecurities')) and @contextRef = $i/@contextRef] let $total := sum(($InvestmentGovernmentSecuritiesInIndia/xs:decimal(text()), $InvestmentsInOtherApprovedSecurities/xs:decimal(text()) )) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) ) else() ) else() ");
		// FormVIII_6. AverageExcessDepositsMadeOverMinimumDepositsRequired must equal the
		// maintained average minus the required average, and each operand falls back to 0 when its
		// fact is absent. Maintained 120 and required 100 give 20; with only required 100 present,
		// the expected value is -100.
		queries.add("declare variable $cdocs external; \nlet $ele := validator:getInstaceElementTag($cdocs) \nlet $AverageExcessDepositsMadeOverMinimumDepositsRequired := $ele[(name()='in-rbi-rep:AverageExcessDepositsMadeOverMinimumDepositsRequired') or (name() = 'AverageExcessDepositsMadeOverMinimumDepositsRequired')] \nreturn if($AverageExcessDepositsMadeOverMinimumDepositsRequired) \nthen(for $i in $AverageExcessDepositsMadeOverMinimumDepositsRequired \nreturn if(not(empty($i/text()))) \nthen( \nlet $AverageDepositsActuallyMaintainedWithRBI := $ele[((name()='in-rbi-rep:AverageDepositsActuallyMaintainedWithRBI') or (name() = 'AverageDepositsActuallyMaintainedWithRBI')) and @contextRef = $i/@contextRef] \nlet $AverageMinimumDepositRequiredToBeKeptWithRBI := $ele[((name()='in-rbi-rep:AverageMinimumDepositRequiredToBeKeptWithRBI') or (name() = 'AverageMinimumDepositRequiredToBeKeptWithRBI')) and @contextRef = $i/@contextRef] \nlet $a := if($AverageDepositsActuallyMaintainedWithRBI)then($AverageDepositsActuallyMaintainedWithRBI/xs:decimal(text()))else(xs:decimal('0')) \nlet $b := if($AverageMinimumDepositRequiredToBeKeptWithRBI)then($AverageMinimumDepositRequiredToBeKeptWithRBI/xs:decimal(text()))else(xs:decimal('0')) \nlet $total :=  $a - $b \nreturn if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i) \n) \nelse() \n) \nelse()");
		// FormVIII_7. ExcessShortFallDepositsMadeOverMinimumDepositsRequired must equal
		// DepositsActuallyMaintainedWithRBI minus MinimumDepositRequiredToBeKeptWithRBI. There is
		// no fallback to 0 here. If either operand is missing, the difference is an empty
		// sequence, the equality is false, and an r element with an empty total is returned along
		// with the fact.
		queries.add("declare variable $cdocs external; let $ele := validator:getInstaceElementTag($cdocs) let $ExcessShortFallDepositsMadeOverMinimumDepositsRequired := $ele[(name()='in-rbi-rep:ExcessShortFallDepositsMadeOverMinimumDepositsRequired') or (name() = 'ExcessShortFallDepositsMadeOverMinimumDepositsRequired')] return if($ExcessShortFallDepositsMadeOverMinimumDepositsRequired) then(for $i in $ExcessShortFallDepositsMadeOverMinimumDepositsRequired return if(not(empty($i/text()))) then( let $DepositsActuallyMaintainedWithRBI := $ele[((name()='in-rbi-rep:DepositsActuallyMaintainedWithRBI') or (name() = 'DepositsActuallyMaintainedWithRBI')) and @contextRef = $i/@contextRef] let $MinimumDepositRequiredToBeKeptWithRBI := $ele[((name()='in-rbi-rep:MinimumDepositRequiredToBeKeptWithRBI') or (name() = 'MinimumDepositRequiredToBeKeptWithRBI')) and @contextRef = $i/@contextRef] let $total := $DepositsActuallyMaintainedWithRBI/xs:decimal(text()) - $MinimumDepositRequiredToBeKeptWithRBI/xs:decimal(text()) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i)  ) else() ) else() ");
		// FormVIII_8. Contexts are classed by the text of their xbrldi:explicitMember. Each fact
		// whose context mentions NetValue is paired, through validator:getContext, with same-named
		// facts in the matching BookValue and DepreciationHeld contexts. The fact is checked only
		// when both partners exist, against book value minus depreciation: 500 - 120 gives 380.
		queries.add("declare variable $cdocs external; let $ele := validator:getInstaceElementTag($cdocs) let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] let $netvalue_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember/contains(text(),'NetValue')] let $bookvalue_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember/contains(text(),'BookValue')] let $DepreciationHeld_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember/contains(text(),'DepreciationHeld')] let $temp_ele := $ele[@contextRef = $netvalue_context/@id] for $i in $temp_ele let $ele_context := $context[@id = $i/@contextRef] let $book_value_context := validator:getContext($ele_context,$dimentional_context,'BookValue') let $DepreciationHeld_context := validator:getContext($ele_context,$dimentional_context,'DepreciationHeld') let $book_value_ele := $ele[name() = $i/name() and @contextRef = $book_value_context/@id] let $depreciation_ele := $ele[name() = $i/name() and @contextRef = $DepreciationHeld_context/@id] return if($book_value_ele and $depreciation_ele) then(   let $total := $book_value_ele/xs:decimal(text()) - $depreciation_ele/xs:decimal(text()) return if($i/xs:decimal(text()) = $total)then()else(<r total='{$total}'/>,$i)) else() ");

	}

	/**
	 * Fills the two Form IX rule lists; it runs only on the Form IX branch, so the lists stay
	 * empty for other forms. Two query shapes recur. Flow rules compare a closing figure with
	 * components in the same context or in one that validator:chkEndDate accepts. The first flow
	 * rule expects gross to equal the previous-year outstanding figure (found through
	 * validator:getRBIPreYearContext) plus accounts not reported before plus additions, for
	 * example 40 + 5 + 10 = 55. Roll-up rules compare a total with the sum of its breakdown facts.
	 */
	private void buildRules() {

		// XQuery checks on the number of unclaimed deposit accounts
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) let $GrossNumberOfUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossNumberOfUnclaimedDepositAccounts')] \n" +
				"for $i in $GrossNumberOfUnclaimedDepositAccounts \n" +
				"let $preYearContext := validator:getRBIPreYearContext($i/@contextRef,$context) \n" +
				"let $NumberOfUnclaimedDepositAccountsOutstanding := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding') and (@contextRef = $preYearContext/@id)] \n" +
				"let $NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := sum((xs:decimal($NumberOfUnclaimedDepositAccountsOutstanding), \n" +
				"xs:decimal($NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod), \n" +
				"xs:decimal($AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod))) \n" +
				"return if($total = xs:decimal($i/text())) \n" +
				"then() \n" +
				"else(<r total='{$total}'/>,$i)");

		// FormIX_RuleSet1_2. The net number of accounts must equal gross minus deductions, for
		// example 55 - 7 = 48. If either operand is missing, the difference is empty, the equality
		// is false, and the fact is reported with an empty expected value.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsNet := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNet')] \n" +
				"for $i in $NumberOfUnclaimedDepositAccountsNet \n" +
				"let $GrossNumberOfUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossNumberOfUnclaimedDepositAccounts') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $DeductionsInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'DeductionsInUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := $GrossNumberOfUnclaimedDepositAccounts/xs:decimal(text()) - $DeductionsInUnclaimedDepositAccountsDuringPeriod/xs:decimal(text()) \n" +
				"return if($total = xs:decimal($i/text())) \n" +
				"then() \n" +
				"else(<r total='{$total}'/>,$i)");

		// FormIX_RuleSet1_3. The outstanding count must equal the net count from the same context
		// or an end-date-matching one. Unlike the two rules before it, a missing net fact is not
		// an error, because the not(empty(...)) guard suppresses the report.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsOutstanding := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding')] \n" +
				"for $i in $NumberOfUnclaimedDepositAccountsOutstanding \n" +
				"let $NumberOfUnclaimedDepositAccountsNet := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNet') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := $NumberOfUnclaimedDepositAccountsNet/xs:decimal(text()) \n" +
				"return if(not(empty($NumberOfUnclaimedDepositAccountsNet)) and $total != xs:decimal($i/text())) \n" +
				"then(<r total='{$total}'/>,$i) \n" +
				"else()");

		// FormIX_RuleSet1_4 starts the roll-ups. Facts whose contextRef passes the
		// validator:contains-any-of test on the four member names are left out, and each remaining
		// fact is a total. Its breakdowns are the same-named facts whose contextRef starts with
		// the total's contextRef plus '_': totals in C1 with C1_SavingsBankAccountMember 60 and
		// C1_FixedDepositAccountMember 40 pass at 100. The underscore keeps C1 from claiming C10
		// facts. A total with no breakdowns sums to 0, so any non-zero total is then reported with
		// expected value 0.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsOutstanding := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsOutstanding \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_5. Roll-up of NumberOfUnclaimedDepositAccountsNet, with the name matched
		// by suffix so prefixed and bare elements are both included.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsNet := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNet')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsNet \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNet') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_6. Roll-up of the number of accounts credited with interest during the
		// period, using the same total-versus-breakdown test.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsToWhichInterestWasCreditedDuringPeriod := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsToWhichInterestWasCreditedDuringPeriod')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsToWhichInterestWasCreditedDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsToWhichInterestWasCreditedDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_7. Roll-up of the number of accounts charged incidental charges during
		// the period.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsOnWhichIncidentalChargesWereLeviedDuringPeriod := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOnWhichIncidentalChargesWereLeviedDuringPeriod')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsOnWhichIncidentalChargesWereLeviedDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOnWhichIncidentalChargesWereLeviedDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_8. Roll-up of deductions in unclaimed deposit accounts during the
		// period.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $DeductionsInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'DeductionsInUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $DeductionsInUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'DeductionsInUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_9. Roll-up of GrossNumberOfUnclaimedDepositAccounts, whose total also
		// feeds the flow rules above.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $GrossNumberOfUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossNumberOfUnclaimedDepositAccounts')] \n" +
				"let $nodes := for $i in $GrossNumberOfUnclaimedDepositAccounts \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'GrossNumberOfUnclaimedDepositAccounts') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_10. Roll-up of NumberOfUnclaimedDepositAccountsOutstanding.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsOutstanding := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsOutstanding \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_11. Roll-up of accounts not reported in the previous period.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod')] \n" +
				"let $nodes := for $i in $NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNotReportedInPreviousPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet1_12. Roll-up of additions to the number of accounts during the period.
		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'AdditionsToNumberOfUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// XQuery checks on the balances in unclaimed deposit accounts
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
				"let $GrossBalancesInUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossBalancesInUnclaimedDepositAccounts')] \n" +
				"for $i in $GrossBalancesInUnclaimedDepositAccounts \n" +
				"let $preYearContext := validator:getRBIPreYearContext($i/@contextRef,$context) \n" +
				"let $BalancesOutstandingInUnclaimedDepositAccounts := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts') and (@contextRef = $preYearContext/@id)] \n" +
				"let $BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := sum((xs:decimal($BalancesOutstandingInUnclaimedDepositAccounts), \n" +
				"xs:decimal($BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod), \n" +
				"xs:decimal($AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod))) \n" +
				"return if($total = xs:decimal($i/text())) \n" +
				"then() \n" +
				"else(<r total='{$total}'/>,$i)");

		// FormIX_RuleSet2_2. The net balance must equal the gross balance minus deductions.
		// FormIX_RuleSet2_1, added just before this entry, mirrors the first count rule:
		// previous-year outstanding balance plus balances not reported before plus additions.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesInUnclaimedDepositAccountsNet := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNet')] \n" +
				"for $i in $BalancesInUnclaimedDepositAccountsNet \n" +
				"let $GrossBalancesInUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossBalancesInUnclaimedDepositAccounts') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := $GrossBalancesInUnclaimedDepositAccounts/xs:decimal(text()) - $DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod/xs:decimal(text()) \n" +
				"return if($total = xs:decimal($i/text())) \n" +
				"then() \n" +
				"else(<r total='{$total}'/>,$i)");

		// FormIX_RuleSet2_3. The outstanding balance must equal net + interest credited -
		// incidental charges, for example 1000 + 30 - 5 = 1025. When any of the three facts is
		// missing, the arithmetic yields an empty sequence, and != against an empty sequence is
		// false, so the fact is not reported.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesOutstandingInUnclaimedDepositAccounts := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts')]\t\n" +
				"for $i in $BalancesOutstandingInUnclaimedDepositAccounts \n" +
				"let $BalancesInUnclaimedDepositAccountsNet := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNet') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := $BalancesInUnclaimedDepositAccountsNet/xs:decimal(text()) + $AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod/xs:decimal(text()) - $AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod/xs:decimal(text()) \n" +
				"return if( not(empty($BalancesInUnclaimedDepositAccountsNet or $AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod or $AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod)) \n" +
				"\t\tand $total != xs:decimal($i/text())) \n" +
				"then(<r total='{$total}'/>,$i) \n" +
				"else()");

		// FormIX_RuleSet2_4 onward are balance roll-ups, with the same total-versus-breakdown
		// shape as the count roll-ups in checkQueries.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesOutstandingInUnclaimedDepositAccounts := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts')] \n" +
				"let $nodes := for $i in $BalancesOutstandingInUnclaimedDepositAccounts \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_5. Roll-up of incidental charges levied during the period.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'AmountOfIncidentalChargesWereLeviedOnUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_6. Roll-up of interest credited during the period.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'AmountOfInterestCreditedToUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_7. Roll-up of net balances.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesInUnclaimedDepositAccountsNet := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNet')] \n" +
				"let $nodes := for $i in $BalancesInUnclaimedDepositAccountsNet \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNet') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_8. Roll-up of deductions in balances during the period.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'DeductionsInBalancesInUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_9. Roll-up of gross balances.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $GrossBalancesInUnclaimedDepositAccounts := $ele[ends-with(name(),'GrossBalancesInUnclaimedDepositAccounts')] \n" +
				"let $nodes := for $i in $GrossBalancesInUnclaimedDepositAccounts \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'GrossBalancesInUnclaimedDepositAccounts') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_10. Roll-up of outstanding balances.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesOutstandingInUnclaimedDepositAccounts := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts')] \n" +
				"let $nodes := for $i in $BalancesOutstandingInUnclaimedDepositAccounts \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'BalancesOutstandingInUnclaimedDepositAccounts') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_11. Roll-up of balances not reported in the previous period.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod')] \n" +
				"let $nodes := for $i in $BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'BalancesInUnclaimedDepositAccountsNotReportedInPreviousPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");

		// FormIX_RuleSet2_12. Roll-up of additions to balances during the period.
		balanceRules.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod := $ele[ends-with(name(),'AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod')] \n" +
				"let $nodes := for $i in $AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod \n" +
				"return if(validator:contains-any-of($i/@contextRef, \n" +
				"('CurrentAccountMember', \n" +
				"'SavingsBankAccountMember', \n" +
				"'FixedDepositAccountMember', \n" +
				"'OtherDepositAccountMember')))then()else($i) \n" +
				"for $j in $nodes \n" +
				"let $calc_nodes := $ele[ends-with(name(),'AdditionsToBalancesInUnclaimedDepositAccountsDuringPeriod') and starts-with(@contextRef,concat($j/@contextRef,'_')) ] \n" +
				"return if(sum($calc_nodes/xs:decimal(text())) = $j/xs:decimal(text()))then() \n" +
				"else(<r total='{sum($calc_nodes/xs:decimal(text()))}'/>,$j)");
	}

	/**
	 * Leaves the Saxon objects unset and the lists empty. Nothing can run until runFormChecks
	 * opens the connection and binds the document, and the rule lists stay empty until
	 * loadQueries, addQueries or buildRules fills them.
	 */
	public ElementQueryValidator(){
		connection = null;
		expression = null;
		collected = new ArrayList();
		investmentRevaluationQueries  = new ArrayList();
		entryCheckQueries =  new ArrayList();
		linkbaseDocuments = new ArrayList();
		
	}
	
	/**
	 * Entry point for one instance file. A new validator per call keeps the rule lists and the
	 * bound document from carrying over between files. linkbaseDocuments is assigned before any
	 * check because labels and roles are resolved from it. hmFiles is passed to ErrorModel.addFile
	 * to obtain this file's error map.
	 */
	public static void runValidation(String strPath, HashMap hmFiles, LocalDAO localDAO ){
		ElementQueryValidator elementQueryValidator =  new ElementQueryValidator();
		elementQueryValidator.linkbaseDocuments = localDAO.getArrLinkbaseDocument();
		// Runs before runFormChecks for every form, though only the FormA checks run the queries
		// it stores.
		elementQueryValidator.loadQueries();
		// Elapsed time is printed in whole seconds because of integer division: 2499 ms prints as
		// 2.
		long startTime = System.currentTimeMillis();
		elementQueryValidator.runFormChecks(strPath, hmFiles);
		long endTime = System.currentTimeMillis();
		System.out.println("Time Taken RBI : "+(endTime - startTime)/1000);
		Validator.getMemory();
		// System.gc is only a request to the JVM, not a guarantee that collection happens.
		System.gc();
	}
		
	/**
	 * Setup runs in one try block: open the connection, declare the prefixes, parse the document,
	 * create the expression and bind cdocs. Any failure prints the trace and returns before the
	 * error map is requested, so the file gets no entry. After setup, at most one branch runs,
	 * chosen by the prefix of the form name; a name matching no prefix gets an error map but no
	 * checks.
	 */
	private void runFormChecks(String strPath, HashMap hmFiles) {
		XQItem sourceItem = null;
		try {
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			// The query texts use the in-rbi-rep and xbrldi prefixes, including in constructed
			// element names, without declaring them in their own prologs.
			XQueryConnection.declareNamespace(connection, "in-rbi-rep", "http://www.xbrl.in/rbi/Formx/2010-03-26");
			XQueryConnection.declareNamespace(connection, "xbrldi",	"http://xbrl.org/2006/xbrldi");
			// loadDocument prints any exception and returns null in that case.
			sourceItem = loadDocument(strPath);
			expression = (SaxonXQExpression) connection.createExpression();
			// Binding once here lets every later executeQuery on this expression see the same
			// parsed document through $cdocs, so no check parses the file again.
			expression.bindItem(new QName("cdocs"), sourceItem);

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
			
			String strFileName = PathUtils.getFileName(strPath);	
			// Every check writes into this map, so it must exist before the branch below.
			reportMap = ErrorModel.addFile(strFileName, hmFiles);
			
			// The branches test with startsWith, so any form name that begins with a listed prefix
			// takes that branch. The Form IX prefix includes a space.
			String formType = PathUtils.getFormName(strPath);
			
			// Each FormA check runs its own query and none reads another's result, so this order
			// only decides the sequence of addErrorCode calls.
			if(formType.startsWith("FormA")){
				reportQueryResults();
				checkLongTermInvestments();	
				checkEquityCapitalReserves();
				checkNroNreMandatory();
				checkNreRevaluation();
				checkNreInterest();
				checkGovtSecuritiesOutstanding();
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
				// Both GPB checks file under FormGPB_1.
				checkOpenExchangePosition();
				checkMaturityMismatch();
			}
			else if(formType.startsWith("FormX")){
				// The FormX checks file raw element names, without label or presentation role.
				checkCleanAdvancesPercentage();
				checkAdvancesToDeposits();
				checkMinimumAssetsAcquired();
				checkMandatoryElements();
				checkDemandAndTimeLiabilities();
				checkForeignBillsPayable();
			}
			else if(formType.startsWith("Form8")){
				
					// addQueries fills queries only here, so it must run before
					// checkFormVIIIQueries, which does nothing with an empty list.
					addQueries();
					checkFormVIIIQueries();
					checkFormVIII10();
					checkFormVIII11();
					checkNetLiabilities();
					checkMinimumAssets();
					checkExcessBalance();
			
			}
			else if(formType.startsWith("Form IX")){
				// buildRules must run first, because the two rule-set runners only iterate the
				// lists it fills.
				buildRules();
				runRuleSet1();
				runRuleSet2();

			}
			
		}

	/**
	 * Builds the prolog line that imports the helper module found on the classpath under the
	 * prefix validator. The import must come first in the query text, because an XQuery prolog
	 * places module imports before variable declarations such as 'declare variable $cdocs
	 * external'. Each check calls this again, so the resource lookup is repeated per query. If the
	 * lookup or conversion throws, the trace is printed and null is returned.
	 */
	private static String getModuleImport() {
		String moduleImportString = null;
		try {
			// The resource URL string becomes the location hint after 'at', so the module is
			// loaded from wherever the class loader found it, whether a directory or an archive.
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
		// Runs each collected query and files one FormA_n entry per returned fact, where n is the
		// query's position plus one. Items are cast to NodeInfo and their attributes walked, which
		// relies on the queries returning only fact elements. The message carries the label,
		// contextRef, string value, presentation role and, after '!!', the fact's source line
		// number. A query that throws prints its trace, and the loop continues with the next
		// query.
		XQResultSequence result = null;
		XQItem item = null ;
 		NodeInfo ni = null;
		NodeInfo fi = null;


		System.out.println("List Size : "+collected.size());
		for(int i =0; i<collected.size(); i++){
 			try {
 				// The import prolog is added here because the stored texts begin at 'declare
 				// variable'.
 				result = expression.executeQuery(getModuleImport() +(String)collected.get(i));
 				
 				// Each returned item is one mismatching fact, because the collected queries return
 				// $i or nothing.
 				while(result.next()){
 					item = result.getItem();
 					ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
 			
 	 				String contextRef = null;
 					
 	 				// read the contextRef attribute of the reported fact
 	 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);
 				
 					// Keeps the last attribute whose name contains contextRef. If the fact has
 					// none, contextRef stays null and 'null' appears in the message.
 					while(aItr.moveNext()){
 						fi = (NodeInfo)aItr.current();
 						if(fi.getDisplayName().contains("contextRef"))
 						{	
 							contextRef = fi.getStringValue();
 						}
 					}
 					
 					// Labels and roles are looked up by the element's display name, which includes
 					// the prefix as written in the instance.
 					String strTemp = getLabel(ni.getDisplayName());
 					
 					String extendedLink = getPresentationRole(ni.getDisplayName());
 					
 					// FormA codes are numbered by position here, and the later checks continue
 					// from FormA_3.
 					ErrorModel.addErrorCode("FormA_"+(i+1), reportMap, strTemp + " ContextRef : " + contextRef + " Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
 	 				
 				}
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
		
		
	}

	/**
	 * FormA_3 applies when the instance has no InvestmentsinGovernmentSecuritiesShortTerm fact but
	 * does have InvestmentsinGovernmentSecuritiesLongTerm facts. The long-term facts are returned
	 * when validator:chkOutstanding is true for them and validator:chkRevaluation is false. Both
	 * functions receive the whole long-term sequence, so either every long-term fact is returned
	 * or none is. The text inside '(: :)' in the query is an XQuery comment and is not evaluated,
	 * so a short-term fact valued 0 still counts as present.
	 */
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

			// Runs on the shared expression, so $cdocs is the document bound in runFormChecks.
			result = expression.executeQuery(Query);
			while (result.next()) {
				 
				item = result.getItem();
				ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
		
				// Declared per item, so a fact without contextRef reports null instead of the
				// previous fact's context.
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
				
				ErrorModel.addErrorCode("FormA_3", reportMap, strTemp + " ContextRef : " + contextRef + " Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}

	/**
	 * FormA_4 yields the string 'error' only when neither PaidupEquityShareCapital nor
	 * ReservesSurplus is present. If the share capital fact exists, nothing is checked.
	 */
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
				
			// getSequenceAsString gives an empty string for an empty result, so only the single
			// 'error' string matches.
			String result1 = result.getSequenceAsString(null);
			// The entry is filed with a null description, so it carries no fact details.
			if(result1.equals("error"))
				ErrorModel.addErrorCode("FormA_4", reportMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	
	/**
	 * FormA_5 yields 'error' when neither NonResidentOrdinaryDeposits nor
	 * NonResidentExternalRupeeAccount facts exist.
	 */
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
				
			// contains is used here rather than equals; with a single 'error' string, both tests
			// give the same outcome.
			if(result1.contains("error"))
				ErrorModel.addErrorCode("FormA_5", reportMap, "  EITHER NRO or NRE is MANDATORY ");
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}

	
	/**
	 * RBI_56 first passes the NonResidentExternalRupeeAccount facts to validator:chkRevaluation.
	 * If that holds, the query returns an explanatory string that is not 'error', so nothing is
	 * filed. Otherwise the NonResidentOrdinaryDeposits facts are tried, and 'error' results only
	 * if that call also fails. When an element is absent, its empty sequence is still passed to
	 * the function, which decides the outcome.
	 */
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
			// The explanatory string from the first branch fails this exact match, so only the
			// 'error' string is filed.
			if(result1.equals("error"))
				ErrorModel.addErrorCode("RBI_56", reportMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	/**
	 * RBI_57 uses the same fallback as checkNreRevaluation, with validator:chkInterest in place of
	 * validator:chkRevaluation.
	 */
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
				ErrorModel.addErrorCode("RBI_57", reportMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	/**
	 * FormA_6 applies when no short-term government securities fact exists. Long-term facts must
	 * then exist and pass validator:chkOutstanding; a missing long-term element or a failed check
	 * yields 'error'. When a short-term fact exists, the rule is skipped. Unlike
	 * checkLongTermInvestments, this files one message with no fact details.
	 */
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
				
			// Only the single 'error' string triggers the entry, which is filed with a null
			// description.
			if(result1.equals("error"))
			ErrorModel.addErrorCode("FormA_6", reportMap, null);
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	/**
	 * Runs the revaluation queries and files each non-empty result as one FormA_7 entry. If a
	 * query returned several strings, getSequenceAsString would join them into one entry.
	 */
	private void reportSequenceQueries() {
		XQResultSequence result = null;


		System.out.println("List Size : "+investmentRevaluationQueries.size());
		for(int i =0; i<investmentRevaluationQueries.size(); i++){
 			try {
 				result = expression.executeQuery(getModuleImport() +(String)investmentRevaluationQueries.get(i));
 				// contextRef here holds the message text returned by the query, not a context id.
 				String contextRef = result.getSequenceAsString(null);
 				// An empty sequence converts to an empty string, which the second test filters
 				// out.
 				if(contextRef != null && !contextRef.equals(""))
 					ErrorModel.addErrorCode("FormA_7", reportMap, contextRef);
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
	}

	
	/**
	 * Runs each entry-check query and files one FormA_8 entry per returned item, using the item's
	 * errmsg attribute as the description.
	 */
	private void reportErrorMessages() {
		XQResultSequence result = null;
		XQItem item = null ;
 		NodeInfo ni = null;

		System.out.println("List Size : "+entryCheckQueries.size());
		for(int i =0; i<entryCheckQueries.size(); i++){
 			try {
 				// the last errmsg seen is kept for the following items of the same query
 				String errmsg = null;
 				result = expression.executeQuery(getModuleImport() +(String)entryCheckQueries.get(i));
 				while(result.next()){
 					item = result.getItem();
 					ni = (NodeInfo) ((SaxonXQItem)item).getSaxonItem();
 					
 	 				// Any attribute whose name contains errmsg is taken; the r elements built by
 	 				// these queries carry exactly one.
 	 				AxisIterator aItr = ni.iterateAxis(Axis.ATTRIBUTE);
 				
 					while(aItr.moveNext()){
 						NodeInfo tmpNode = (NodeInfo)aItr.current();
 						if(tmpNode.getDisplayName().contains("errmsg"))
 						{
 							errmsg = tmpNode.getStringValue();
 	 	 				}
 					}
 					
 					// The same FormA_8 code is used for every entry-check query, so the message
 					// text is what tells them apart.
 					ErrorModel.addErrorCode("FormA_8", reportMap, errmsg);
 	 				
 				}
 				result.close();

 			} catch (XQException e) {
 				
 				e.printStackTrace();
 			}
 
 		}
	}
	


	/**
	 * FormA_9 reports every OtherLiabilitiesOnWhichCRRIsRequired fact whose decimal value is not
	 * 0, with expected value 0. A value that cannot be cast to xs:decimal raises a dynamic error
	 * that surfaces as XQException, and the check stops with a printed trace.
	 */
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

			// Each returned item is a fact element, so contextRef, label and role can be read as
			// in the other FormA checks.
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
				
				// The expected value 0 is fixed text; the check needs no computed total.
				ErrorModel.addErrorCode("FormA_9", reportMap, strTemp +" contextRef : " + contextRef + "  expected value : 0 " + ", reported Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}
	
	
	/**
	 * FormA_10 passes each NonResidentExternalRupeeAccount or NonResidentOrdinaryDeposits fact
	 * with a non-zero value alone to validator:chkRevaluation. Facts for which it returns true are
	 * reported with expected value 0.
	 */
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

			// Because the for clause calls validator:chkRevaluation per fact, facts are reported
			// individually rather than as a whole sequence.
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
				
				// The message layout matches FormA_9: label, contextRef, fixed expected value 0,
				// reported value, role and line number.
				ErrorModel.addErrorCode("FormA_10", reportMap, strTemp +" contextRef : " + contextRef + "  expected value : 0 " + ", reported Value : " + ni.getStringValue() + " ExtendedLink : " + extendedLink + "!!" + ni.getLineNumber());
			}
			
			result.close();
		} catch (XQException e) {
			
			e.printStackTrace();
		}

	}

	// 11 checks for missing data elements
	private void checkMissingElements() {
		// FormA_11 builds five required names as empty elements in a temporary tree and returns
		// each one when no instance element's name is a substring of it. The test is
		// contains(required name, instance name), so a bare CashReserveRatio element also
		// satisfies in-rbi-rep:CashReserveRatio. Only presence is tested, not whether the fact has
		// a value.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		String label = null;
		String rolename = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n";
			// These constructed element names carry the in-rbi-rep prefix, so the prefix must be
			// in scope when the query compiles; the query's own prolog does not declare it.
			querystring+= "let $temp := <temp><in-rbi-rep:TotalCRRRequiredToBeMaintainedSection42/> \n";
			querystring+= "<in-rbi-rep:OtherLiabilitiesOnWhichCRRIsRequired/> \n";
			querystring+= "<in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions/> \n";
			querystring+= "<in-rbi-rep:DepositsRequiredtobeMaintainedasperCurrentRateOfCRR/> \n";
			querystring+= "<in-rbi-rep:CashReserveRatio/> \n";
			querystring+= "</temp> \n";
			querystring+= "for $i in $temp/* \n";
			// Inside the predicate, name() is the instance element and $i/name() is the required
			// name, which sets the direction of the substring test.
			querystring+= "return if($ele[contains($i/name(),name())])then()else($i)";
			
			ns = expression.executeQuery(querystring);
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();
				info = (NodeInfo)nn.getSaxonItem();
				// A constructed element's display name is the required name itself, prefix
				// included, so labels and roles are looked up as for real facts.
				String tagname = info.getDisplayName();
				label = getLabel(tagname);
				rolename = getPresentationRole(tagname);
				// No contextRef or line number is filed, since the missing element has no place in
				// the instance.
				ErrorModel.addErrorCode("FormA_11", reportMap, label+" ExtendedLink : "+rolename);
					
				
			}
			ns.close();
		} catch (XQException e) {
						e.printStackTrace();
		}
	}
	
	// 12 Check CRR and net demand/time liabilities are positive
	private void checkNonPositiveValues() {
		// FormA_12 reports CashReserveRatio and
		// NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions facts unless their
		// decimal value is strictly greater than 0, so both 0 and negative values fail.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		String contxred = null;
		String label = null;
		String rolename = null;
		AxisIterator axisIt = null;
		NodeInfo nn1 = null;
		
		try {
			querystring += getModuleImport();
			querystring += "declare variable $cdocs external; \n";
			querystring += "let $ele := validator:getInstaceElementTag($cdocs) \n";
			querystring += "let $ele1 :=$ele[name()='in-rbi-rep:CashReserveRatio' or name()='in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions'] \n";
			// A fact with no text node casts to an empty sequence, '>' with it is false, not()
			// turns that true, and the fact is reported.
			querystring += "let $result := $ele1[not(xs:decimal(text()) > xs:decimal('0'))] \n";
			querystring += "return if($result)then($result)else()";
			
			ns = expression.executeQuery(querystring);

			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();
				info = (NodeInfo)nn.getSaxonItem();
				axisIt = info.iterateAxis(Axis.ATTRIBUTE);
				while(axisIt.moveNext()){
					nn1 = (NodeInfo)axisIt.current();
					if(nn1.getDisplayName().contains("contextRef") ){
						contxred = nn1.getStringValue();
					}
				}
				String tagname = info.getDisplayName();
				label = getLabel(tagname);
				rolename = getPresentationRole(tagname);
				// The message includes the fact's own value, since no expected figure is computed
				// beyond 'greater than 0'.
				ErrorModel.addErrorCode("FormA_12", reportMap, label+" contextRef : "+contxred+" Value : "+ info.getStringValue()+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
				
			}
			ns.close();
		} catch (XQException e) {
						e.printStackTrace();
		}
	}
	
	//13 Check CRR Deposits
	private void checkCrrDeposits() {
		// FormA_13 checks each DepositsRequiredtobeMaintainedasperCurrentRateOfCRR fact against
		// the same-context NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions fact
		// times CashReserveRatio. The fact passes only if it is positive and its rounded value
		// equals the rounded product. With NDTL 2000 and ratio 0.04 the product is 80: a reported
		// 79.6 passes because both round to 80, while 78.4 fails.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		String rolename = null;
		NodeInfo nn1 = null;
		String value = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $in-rbi-rep_DepositsRequiredtobeMaintainedasperCurrentRateOfCRR := $ele[name() = 'in-rbi-rep:DepositsRequiredtobeMaintainedasperCurrentRateOfCRR'] \n" ;
			querystring+= "let $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions:=$ele[name()='in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions']  \n" ;
			querystring+= "let $in-rbi-rep_CashReserveRatio:=$ele[name()='in-rbi-rep:CashReserveRatio']  \n" ;
			querystring+= "return if($in-rbi-rep_DepositsRequiredtobeMaintainedasperCurrentRateOfCRR) \n" ;
			querystring+= "then( for $i in $in-rbi-rep_DepositsRequiredtobeMaintainedasperCurrentRateOfCRR \n" ;
			// CashReserveRatio is taken without a context filter, so the multiplication needs at
			// most one such fact. With more, XQuery raises a type error and the check stops with a
			// printed trace. A missing NDTL fact makes $temp empty, and the fact is then reported
			// with an empty expected value.
			querystring+= "let $temp := $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions[@contextRef=$i/@contextRef]/xs:decimal(text()) * $in-rbi-rep_CashReserveRatio/xs:decimal(text())" ;
			querystring+= "return " ;
			// Both sides are rounded to whole numbers before comparing, so differences below one
			// half are tolerated.
			querystring+= "if(($i/xs:decimal(text()) > xs:decimal('0')) and ($i/round(xs:decimal(text())) = round(xs:decimal($temp))))" ;
			querystring+= "then( )";
			// The attribute is named reportedValue but carries the computed product, which the
			// Java side prints as the expected value.
			querystring+= "else(<r reportedValue='{$temp}'/>,$i)";
			querystring+= ") else()";
			
			ns = expression.executeQuery(querystring) ;
			// The counter starts at zero for each run, so the first item counts as odd. The
			// pairing holds because each failing fact adds exactly two items to the result.
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();			
				info = (NodeInfo)nn.getSaxonItem();
				xxx++;
				// Even positions are the facts. Their contextRef, label and role are read, and the
				// value saved from the preceding holder is printed as expected.
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					String tagname = info.getDisplayName();
					String label = getLabel(tagname);
					rolename = getPresentationRole(tagname);
					ErrorModel.addErrorCode("FormA_13", reportMap,label+" contextRef : "+contxred+" expected value : "+value+" reported value : "+info.getStringValue()+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
					// Clearing value after each report means it only ever holds the holder from
					// the current pair.
					value = null;
					continue;
				}
				// odd items are the <r reportedValue=.../> holders of the computed value
				axisIt = info.iterateAxis(Axis.ATTRIBUTE);
				while(axisIt.moveNext()){
					nn1 = (NodeInfo)axisIt.current();
					if(nn1.getDisplayName().contains("reportedValue") ){
						value = nn1.getStringValue();
					}
				}
			}
			ns.close();
		} catch (XQException e) {							
						e.printStackTrace();			
		}
	}
	
	//14 Check total CRR
	private void checkTotalCrr() {
		// FormA_14 applies the same test as checkCrrDeposits to
		// TotalCRRRequiredToBeMaintainedSection42: the fact must be positive and equal, after
		// rounding, to the same-context NDTL times CashReserveRatio.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		NodeInfo nn1 = null;
		String value = null;
		String rolename = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $in-rbi-rep_TotalCRRRequiredToBeMaintainedSection42 := $ele[name() = 'in-rbi-rep:TotalCRRRequiredToBeMaintainedSection42'] \n" ;
			querystring+= "let $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions:=$ele[name()='in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions']  \n" ;
			querystring+= "let $in-rbi-rep_CashReserveRatio:=$ele[name()='in-rbi-rep:CashReserveRatio']  \n" ;
			querystring+= "return if($in-rbi-rep_TotalCRRRequiredToBeMaintainedSection42) \n" ;
			querystring+= "then( for $i in $in-rbi-rep_TotalCRRRequiredToBeMaintainedSection42 \n" ;
			querystring+= "let $temp := $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions[@contextRef=$i/@contextRef]/xs:decimal(text()) * $in-rbi-rep_CashReserveRatio/xs:decimal(text()) \n" ;
			// round takes halves upward, so a reported 80.5 becomes 81 and fails against a
			// computed 80.4, which rounds to 80.
			querystring+= "return if(($i/xs:decimal(text()) > xs:decimal('0')) and ($i/round(xs:decimal(text())) = round(xs:decimal($temp))))" ;
			querystring+= "then( )";
			querystring+= "else(<r reportedValue='{$temp}'/>,$i)";
			querystring+= ") else()";
			ns = expression.executeQuery(querystring);
			
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();
				info = (NodeInfo)nn.getSaxonItem();
				
				xxx++;
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					String tagname = info.getDisplayName();
					String label = getLabel(tagname);
					rolename = getPresentationRole(tagname);
					ErrorModel.addErrorCode("FormA_14", reportMap,label+" contextRef : "+contxred+" expected value : "+value+" reported value : "+info.getStringValue()+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
					value = null;
					continue;
				}
				// odd items are the <r reportedValue=.../> holders of the computed value
				axisIt = info.iterateAxis(Axis.ATTRIBUTE);
				while(axisIt.moveNext()){
					nn1 = (NodeInfo)axisIt.current();
					if(nn1.getDisplayName().contains("reportedValue") ){
						value = nn1.getStringValue();
					}
				}
			}
			ns.close();
		} catch (XQException e) {							
						e.printStackTrace();			
		}
	}
	
	//	15 Check external credit balances
	private void checkExternalCreditBalances() {
		// FormA_15 compares each CreditBalancesinACUAccount fact with
		// ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR in the same context. When that
		// partner exists and the values differ, the query emits the partner first, then the ACU
		// fact. Names are matched by suffix, so prefixed and bare elements both count. The
		// odd/even pairing assumes one partner per context; two partners would emit three items
		// and shift every later pair.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		NodeInfo nn1 = null;
		String value = null;
		String label = null;
		String rolename = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $CreditBalancesinACUAccount := $ele[ends-with(name(),'CreditBalancesinACUAccount')] \n" ;
			querystring+= "for $i in $CreditBalancesinACUAccount \n" ;
			querystring+= "let $ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR := $ele[ends-with(name(),'ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR') and @contextRef = $i/@contextRef] \n" ;
			// When the partner is missing, nothing is emitted, so a lone ACU fact is never
			// reported here.
			querystring+= "return if(not(empty($ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR)) and not($i/xs:decimal(text()) = $ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR/xs:decimal(text()))) \n" ;
			querystring+= "then($ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR,$i)else()";
			
			ns = expression.executeQuery(querystring);
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();			
				info = (NodeInfo)nn.getSaxonItem();			
				xxx++;
				// Even positions are the ACU facts, which supply the contextRef, role and line
				// number.
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					String tagname = info.getDisplayName();
					String tempLabel = getLabel(tagname);
					rolename = getPresentationRole(tagname);
					// label is the partner's label captured at the previous odd item, while
					// tempLabel is the ACU fact's own label.
					ErrorModel.addErrorCode("FormA_15", reportMap,label+" expected value : "+value+" , "+tempLabel+" reported value : "+info.getStringValue()+" contextRef : "+contxred+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
					label = null;
					value = null;
					continue;
				}
				// Odd positions are the partner facts; their value and label are held until the
				// next item arrives.
				value = info.getStringValue();			
				label = getLabel(info.getDisplayName());
			}
			ns.close();
		} catch (XQException e) {
			e.printStackTrace();			
		}
	}
	
	//16 Check ACU credit balances
	private void checkAcuCreditBalances() {
		// FormA_16 uses the same pairing as checkExternalCreditBalances, comparing each
		// CreditBalancesinACUAccount fact with the same-context ACUDollarFunds fact. With
		// ACUDollarFunds 250 and the ACU fact 240, the message shows 250 as expected and 240 as
		// reported.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		NodeInfo nn1 = null;
		String value = null;
		String label = null;
		String rolename = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $CreditBalancesinACUAccount := $ele[ends-with(name(),'CreditBalancesinACUAccount')] \n" ;
			querystring+= "for $i in $CreditBalancesinACUAccount \n" ;
			querystring+= "let $ACUDollarFunds := $ele[ends-with(name(),'ACUDollarFunds') and @contextRef = $i/@contextRef] \n" ;
			// The partner is emitted first so that the odd item supplies the expected side of the
			// message.
			querystring+= "return if(not(empty($ACUDollarFunds)) and not($i/xs:decimal(text()) = $ACUDollarFunds/xs:decimal(text()))) \n" ;
			querystring+= "then($ACUDollarFunds,$i)else()";
			
			ns = expression.executeQuery(querystring);
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();			
				info = (NodeInfo)nn.getSaxonItem();			
				xxx++;
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					String tagname = info.getDisplayName();
					String tempLabel = getLabel(tagname);
					rolename = getPresentationRole(tagname);
					ErrorModel.addErrorCode("FormA_16", reportMap,label+" expected value : "+value+" , "+tempLabel+" reported value : "+info.getStringValue()+" contextRef : "+contxred+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
					label = null;
					value = null;
					continue;
				}
				value = info.getStringValue();			
				label = getLabel(info.getDisplayName());
			}
			ns.close();
		} catch (XQException e) {
			e.printStackTrace();			
		}
	}
	
	//17 Check overseas borrowings
	private void checkOverseasBorrowings() {
		// FormA_17 requires each OverseasBorrowings fact to equal the
		// ExternalLiabilitiesFullySubjectToCRRPrescription fact in its context, when that fact
		// exists. It uses the same partner-then-fact pairing as the two checks above.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		NodeInfo nn1 = null;
		String value = null;
		String label = null;
		String rolename = null;
		try {
			querystring+= getModuleImport();
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $OverseasBorrowings := $ele[ends-with(name(),'OverseasBorrowings')] \n" ;
			querystring+= "for $i in $OverseasBorrowings \n" ;
			querystring+= "let $ExternalLiabilitiesFullySubjectToCRRPrescription := $ele[ends-with(name(),'ExternalLiabilitiesFullySubjectToCRRPrescription') and @contextRef = $i/@contextRef] \n" ;
			// Unequal values emit the partner and the fact; equal values or a missing partner emit
			// nothing.
			querystring+= "return if(not(empty($ExternalLiabilitiesFullySubjectToCRRPrescription)) and not($i/xs:decimal(text()) = $ExternalLiabilitiesFullySubjectToCRRPrescription/xs:decimal(text()))) \n" ;
			querystring+= "then($ExternalLiabilitiesFullySubjectToCRRPrescription,$i)else()";
			
			ns = expression.executeQuery(querystring);
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();			
				info = (NodeInfo)nn.getSaxonItem();			
				xxx++;
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					String tagname = info.getDisplayName();
					String tempLabel = getLabel(tagname);
					rolename = getPresentationRole(tagname);
					ErrorModel.addErrorCode("FormA_17", reportMap,label+" expected value : "+value+" , "+tempLabel+" reported value : "+info.getStringValue()+" contextRef : "+contxred+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
					label = null;
					value = null;
					continue;
				}
				value = info.getStringValue();			
				label = getLabel(info.getDisplayName());
			}
			ns.close();
		} catch (XQException e) {
			e.printStackTrace();			
		}
	}
	
	//18 Check net liabilities
	private void checkNetLiabilities2() {
		// FormA_18 applies the formula of the first entry of collected. This version returns the
		// expected value alongside the fact, so the message can show both figures.
		XQResultSequence ns = null;
		SaxonXQItem nn = null;
		NodeInfo info = null;
		String querystring = "";
		AxisIterator axisIt = null;
		String contxred = null;
		int xxx;
		NodeInfo nn1 = null;
		String value = null;
		try {
			querystring+= "declare variable $cdocs external; \n" ;
			querystring+= "let $ele := validator:getInstaceElementTag($cdocs) \n" ;
			querystring+= "let $in-rbi-rep_NetLiabilitiesForSection42OfRBIAct :=$ele[name()='in-rbi-rep:NetLiabilitiesForSection42OfRBIAct']  \n" ;
			querystring+= "let $in-rbi-rep_LiabilitiesToBankingSystemInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToBankingSystemInIndia']  \n" ;
			querystring+= "let $in-rbi-rep_AssetsWithBankingSystemInIndia :=$ele[name()='in-rbi-rep:AssetsWithBankingSystemInIndia']  \n" ;
			querystring+= "let $in-rbi-rep_LiabilitiesToOthersInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToOthersInIndia']  \n" ;
			querystring+= "for $i in $in-rbi-rep_NetLiabilitiesForSection42OfRBIAct \n" ;
			querystring+= "let $temp:= \n" ;
			querystring+= "if(($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())-$in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()))>0) \n" ;
			querystring+= "then \n" ;
			querystring+= "($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())+($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())-xs:decimal($in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/text())))  \n" ;
			querystring+= "else($in-rbi-rep_LiabilitiesToOthersInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())) \n" ;
			querystring+= "return if(xs:decimal($i/text())=$temp) \n" ;
			querystring+= "then() \n" ;
			// <r>{$temp}</r> puts the expected number in a text child rather than an attribute, so
			// the odd item is read with getStringValue. An empty $temp gives an empty r and an
			// empty expected value.
			querystring+= "else(<r>{$temp}</r>,$i) " ;
			String qs = getModuleImport()+querystring;
			ns = expression.executeQuery(qs);
			
			xxx = 0;
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();
				
				info = (NodeInfo)nn.getSaxonItem();
				xxx++;
				if(xxx%2 == 0){
					axisIt = info.iterateAxis(Axis.ATTRIBUTE);
					// contxred is reset before each scan, so a fact without contextRef shows null
					// rather than the previous fact's context.
					contxred = null;
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					
					
					String  label = getLabel(info.getDisplayName());
					String rolename = getPresentationRole(info.getDisplayName());
					// This message prints the reported value before the expected one, the reverse
					// of FormA_13 and FormA_14.
					ErrorModel.addErrorCode("FormA_18", reportMap,label+" ContextRef : "+contxred+" Reported Value : "+info.getStringValue()+" Expected Value : "+ value+" ExtendedLink : "+rolename+"!!"+info.getLineNumber());
					contxred = null;
					value = null;
					continue;
				}
				value = info.getStringValue();		
			}
			ns.close();
		} catch (XQException e) {
						e.printStackTrace();			
		}
	}

	/**
	 * FormA_19 requires NetInterBankLiabilities to equal LiabilitiesToBankingSystemInIndia minus
	 * AssetsWithBankingSystemInIndia in its context when liabilities exceed assets, and 0
	 * otherwise. Liabilities 500 and assets 300 give 200; liabilities 300 and assets 500 give 0.
	 * If either operand is missing, '>' compares against an empty sequence and is false, so the
	 * expected value is 0.
	 */
	private void checkInterBankLiabilities() {
		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;

		// The query text is kept separate so that the import prolog can be put in front of it just
		// before it runs.
		String _query = "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $in-rbi-rep_NetInterBankLiabilities:=$ele[name()='in-rbi-rep:NetInterBankLiabilities']  \n"
				+ "let $in-rbi-rep_LiabilitiesToBankingSystemInIndia :=$ele[name()='in-rbi-rep:LiabilitiesToBankingSystemInIndia']  \n"
				+ "let $in-rbi-rep_AssetsWithBankingSystemInIndia :=$ele[name()='in-rbi-rep:AssetsWithBankingSystemInIndia']  \n"
				+ "for $i in $in-rbi-rep_NetInterBankLiabilities \n"

				+ "let $temp:=if($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()) > "
				+ "       $in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())) \n"
				+ "then($in-rbi-rep_LiabilitiesToBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text()) - $in-rbi-rep_AssetsWithBankingSystemInIndia[@contextRef=$i/@contextRef]/xs:decimal(text())) \n"
				+ "else(0) \n"
				+ " return if(xs:decimal($i/text())=$temp) \n"
				+ "then() \n"
				+ "else(<r>{$temp}</r>,$i) ";
		String query = getModuleImport() + _query;
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				// results come in pairs: the expected value first, then the reported fact
				if (elementCount % 2 != 0) {
					// finalObservedValue holds the expected value read from the r element's text,
					// and it is printed as the Expected Value.
					finalObservedValue = nInfo.getStringValue().toString();

				} else {
					// 2 is the attribute axis
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}

					label = getLabel(nInfo.getDisplayName());

					linkName = getPresentationRole(nInfo.getDisplayName());

					// The four holders are cleared after each report so that they only carry
					// values from the current pair.
					ErrorModel.addErrorCode("FormA_19", reportMap,
							label + " ContextRef : " + contextRef + " Reported Value : " + nInfo.getStringValue()
									+ " Expected Value : " + finalObservedValue + " ExtendedLink : " + linkName + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					label = null;
					linkName = null;
					finalObservedValue = null;

				}
			}

			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormGPB_1 checks five required names, built without a prefix, with contains(instance name,
	 * required name), so prefixed and bare instance elements both match. This is the reverse
	 * direction of the test in checkMissingElements. A name is reported when no element matches,
	 * or when every matching element lacks a text node. Because the test is a substring match, an
	 * element named NetOpenExchangePositionDomesticCurrency also satisfies the
	 * NetOpenExchangePosition entry.
	 */
	private void checkOpenExchangePosition() {
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $temp := <temp><ForeignCurrencyBalances/> \n"
				+ "<NetOpenExchangePosition/> \n"
				+ "<NetOpenExchangePositionDomesticCurrency/> \n"
				+ "<AggregateGapLimitMaintained/> \n"
				+ "<ValueatRiskMaintained/> \n"
				+ "</temp> \n"
				+ "for $i in $temp/* \n"
				+ "let $temp_ele := $ele[contains(name(),$i/name())] \n"
				+ "return if($temp_ele)then( \n"
				+ "if($temp_ele[not(empty(text()))])then()else($i) \n"
				+ ")else($i)".toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {

				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				// Only the constructed element's bare name is filed, without label, role or line
				// number.
				ErrorModel.addErrorCode("FormGPB_1", reportMap, nInfo.getDisplayName());
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * Also filed as FormGPB_1. For each of the seven maturity bucket names, at least one
	 * ForeignCurrencyMaturityMismatch fact, prefixed or bare, must have a contextRef that contains
	 * the name. Substring matching means a contextRef containing ExceedingSixMonths also satisfies
	 * the SixMonths bucket.
	 */
	private void checkMaturityMismatch() {

		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $temp := <temp><OneMonth/> \n"
				+ "<TwoMonths/> \n"
				+ "<ThreeMonths/> \n"
				+ "<FourMonths/> \n"
				+ "<FiveMonths/> \n"
				+ "<SixMonths/> \n"
				+ "<ExceedingSixMonths/> \n"
				+ "</temp> \n"
				+ "for $i in $temp/* \n"
				+ "let $target_ele := $ele[(name() = 'in-rbi-rep:ForeignCurrencyMaturityMismatch' or name() = 'ForeignCurrencyMaturityMismatch') and contains(@contextRef,$i/name())] \n"
				+ "return if($target_ele) \n" + "then() \n" + "else($i) ".toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				// The message names only the missing bucket, taken from the constructed element's
				// name.
				ErrorModel.addErrorCode("FormGPB_1", reportMap,
						"ForeignCurrencyMaturityMismatch for the domain " + nInfo.getDisplayName());
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_1 takes each PercentageOfCleanAdvances fact and computes UnsecuredAdvances divided by
	 * Advances in the same context. The ratio is rounded half-to-even to the number of decimals
	 * given by the length of validator:substring-after-last-match on the reported value with the
	 * pattern '[.]'. When Advances is absent, has no text or is zero, '0' is used instead, which
	 * avoids dividing by zero. Unsecured 247 over advances 2000 gives 0.1235, so at two decimals
	 * the expected value is 0.12.
	 */
	private void checkCleanAdvancesPercentage() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
		// Starts at '0' and is reset to it after each report, so a marker without a total
		// attribute shows 0.
		String finalExpectedValue = "0";
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"
				+ "let $PercentageOfCleanAdvances := $ele[contains(name(),'in-rbi-rep:PercentageOfCleanAdvances')] \n"
				+ "for $i in $PercentageOfCleanAdvances \n"
				+ "let $advances := $ele[contains(name(),'in-rbi-rep:Advances') and @contextRef = $i/@contextRef] \n"
				+ "let $unsecured_advances := $ele[contains(name(),'in-rbi-rep:UnsecuredAdvances') and @contextRef = $i/@contextRef] \n"
				+ "let $ans :=  if(not($advances) or empty($advances/text()) or $advances/xs:decimal(text()) = xs:decimal(0)) \n"
				+ "then('0') \n"
				+ "else($unsecured_advances/xs:decimal(text()) div $advances/xs:decimal(text())) \n"
				+ "let $decimals := string-length(validator:substring-after-last-match(xs:string($i),'[.]')) \n"
				+ "return if($i/xs:decimal(text()) = round-half-to-even(xs:decimal($ans),$decimals))then()else(<r total='{round-half-to-even(xs:decimal($ans),$decimals)}'/>,$i)"
						.toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				// results come in pairs: an element holding the expected total, then the reported fact
				if (elementCount == 1) {
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("total")) {
							finalExpectedValue = info.getStringValue();
						}
					}
					// elementCount acts as a toggle rather than a count: 1 means a marker has just
					// been read, and setting it back to 0 after the fact starts the next pair.
					elementCount = 1;

				} else {
					// The fact half resets the toggle first, so an error while reading attributes
					// still leaves the pair state consistent for the next item.
					elementCount = 0;
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}

					// Unlike the FormA checks, FormX messages use the raw element name, with no
					// label or presentation role.
					ErrorModel.addErrorCode("FormX_1", reportMap,
							nInfo.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : "
									+ nInfo.getStringValue() + " Expected Value : " + finalExpectedValue + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					label = null;
					linkName = null;
					finalObservedValue = null;
					finalExpectedValue = "0";
				}
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_2 uses the same rounding scheme as checkCleanAdvancesPercentage, with Advances divided
	 * by Deposits. The fallback to '0' applies when Deposits is absent, empty or zero. Advances
	 * 750 over deposits 1000 gives 0.75, so a reported value equal to 0.75 at its own decimal
	 * count passes. Half-to-even rounding sends 0.125 to 0.12 and 0.135 to 0.14 at two decimals.
	 */
	private void checkAdvancesToDeposits() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
		String finalExpectedValue = "0";
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"
				+ "let $PercentageOfAdvancesToDeposits := $ele[contains(name(),'in-rbi-rep:PercentageOfAdvancesToDeposits')] \n"
				+ "for $i in $PercentageOfAdvancesToDeposits \n"
				+ "let $advances := $ele[contains(name(),'in-rbi-rep:Advances') and @contextRef = $i/@contextRef] \n"
				+ "let $Deposits := $ele[contains(name(),'in-rbi-rep:Deposits') and @contextRef = $i/@contextRef] \n"
				+ "let $ans :=  if(not($Deposits) or empty($Deposits/text()) or $Deposits/xs:decimal(text()) = xs:decimal(0)) \n"
				+ "then('0') \n"
				+ "else($advances/xs:decimal(text()) div $Deposits/xs:decimal(text())) \n"
				+ "let $decimals := string-length(validator:substring-after-last-match(xs:string($i),'[.]')) \n"
				+ "return if($i/xs:decimal(text()) = round-half-to-even(xs:decimal($ans),$decimals))then()else(<r total='{round-half-to-even(xs:decimal($ans),$decimals)}'/>,$i)"
						.toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				if (elementCount == 1) {
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("total")) {
							finalExpectedValue = info.getStringValue();
						}
					}
					elementCount = 1;

				} else {
					elementCount = 0;
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}

					ErrorModel.addErrorCode("FormX_2", reportMap,
							nInfo.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : "
									+ nInfo.getStringValue() + " Expected Value : " + finalExpectedValue + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					label = null;
					linkName = null;
					finalObservedValue = null;
					finalExpectedValue = "0";
				}
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_3 requires MinimumAssetsAcquiredInIndiaUnderSection25OfBankingRegulationAct to equal,
	 * after rounding, 0.75 times the same-context
	 * NetDemandTimeLiabilitiesAfterDeductionOfZeroReservePrescriptions fact. A value of 1000 gives
	 * 750, so a reported 749.6 passes and 748 fails. When the liabilities fact is missing, $temp
	 * is empty, the comparison is false, and the fact is reported with an empty total.
	 */
	private void checkMinimumAssetsAcquired() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
		String finalExpectedValue = "0";
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"
				+ "let $MinimumAssetsAcquiredInIndiaUnderSection25OfBankingRegulationAct := $ele[contains(name(),'MinimumAssetsAcquiredInIndiaUnderSection25OfBankingRegulationAct')] \n"
				+ "for $i in $MinimumAssetsAcquiredInIndiaUnderSection25OfBankingRegulationAct \n"
				+ "let $temp := $ele[contains(name(),'NetDemandTimeLiabilitiesAfterDeductionOfZeroReservePrescriptions') and @contextRef = $i/@contextRef]/xs:decimal(text()) * xs:decimal(0.75) \n"
				+ "return if($i/round(xs:decimal(text())) = round($temp)) \n" + "then() \n"
				+ "else(<r total='{$temp}'/>,$i)".toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				if (elementCount == 1) {
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("total")) {
							finalExpectedValue = info.getStringValue();
						}
					}
					elementCount = 1;

				} else {
					elementCount = 0;
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}

					ErrorModel.addErrorCode("FormX_3", reportMap,
							nInfo.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : "
									+ nInfo.getStringValue() + " Expected Value : " + finalExpectedValue + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					label = null;
					linkName = null;
					finalObservedValue = null;
					finalExpectedValue = "0";
				}
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_5 requires DemandAndTimeLiabilitiesInIndia to equal the sum of the same-context
	 * Deposits, Borrowings and OtherLiabilitiesIncludingProvisions facts. They are matched by a
	 * suffix that starts with ':', so only prefixed names count, and names such as
	 * BorrowingsBanksInIndia or CurrentDeposits are excluded. Missing parts add nothing: with only
	 * Deposits 800 and Borrowings 150, the expected total is 950.
	 */
	private void checkDemandAndTimeLiabilities() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
		String finalExpectedValue = "0";
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $DemandAndTimeLiabilitiesInIndia := $ele[contains(name(),'DemandAndTimeLiabilitiesInIndia')] \n"
				+ "for $i in $DemandAndTimeLiabilitiesInIndia \n"
				+ "let $Deposits := $ele[ends-with(name(),':Deposits') and @contextRef = $i/@contextRef] \n"
				+ "let $Borrowings := $ele[ends-with(name(),':Borrowings') and @contextRef = $i/@contextRef] \n"
				+ "let $OtherLiabilitiesIncludingProvisions := $ele[ends-with(name(),':OtherLiabilitiesIncludingProvisions') and @contextRef = $i/@contextRef] \n"
				+ "let $temp := sum((xs:decimal($Deposits),xs:decimal($Borrowings),xs:decimal($OtherLiabilitiesIncludingProvisions))) \n"
				+ "return if(not(empty($Deposits or $Borrowings or $OtherLiabilitiesIncludingProvisions)) \n"
				+ "and $temp != $i/xs:decimal(text())) \n" + "then(<r total='{$temp}'/>,$i) \n" + "else()";
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				if (elementCount == 1) {
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);
					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("total")) {
							finalExpectedValue = info.getStringValue();
						}
					}
					elementCount = 1;

				} else {
					elementCount = 0;
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}
					ErrorModel.addErrorCode("FormX_5", reportMap,
							nInfo.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : "
									+ nInfo.getStringValue() + " Expected Value : " + finalExpectedValue + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					label = null;
					linkName = null;
					finalExpectedValue = "0";
				}
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_4 requires OtherForeignBillsPurchasedDiscountedPayableOutsideIndia to equal the
	 * same-context OtherLiabilitiesIncludingProvisions fact, with both names matched by contains.
	 * A missing partner leaves $temp empty, so the fact is reported with an empty total.
	 */
	private void checkForeignBillsPayable() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
		double tempVal = 0;
		String finalExpectedValue = "0";
		String query = getModuleImport() + "declare variable $cdocs external; \n"
				+ "let $ele := validator:getInstaceElementTag($cdocs) \n"
				+ "let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"
				+ "let $OtherForeignBillsPurchasedDiscountedPayableOutsideIndia := $ele[contains(name(),'OtherForeignBillsPurchasedDiscountedPayableOutsideIndia')] \n"
				+ "for $i in $OtherForeignBillsPurchasedDiscountedPayableOutsideIndia \n"
				+ "let $temp := $ele[contains(name(),'OtherLiabilitiesIncludingProvisions') and @contextRef = $i/@contextRef]/xs:decimal(text()) \n"
				+ "return if($i/xs:decimal(text()) = $temp) \n" + "then() \n" + "else(<r total='{$temp}'/>,$i)"
						.toString();
		try {
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				NodeInfo nInfo = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
				elementCount++;
				if (elementCount == 1) {
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("total")) {
							// Round-trip example: a total of '1.5E7' parses to the double
							// 15000000, BigDecimal.valueOf turns it into 1.5E+7 with a negative
							// scale, and toPlainString prints 15000000. An empty total skips the
							// conversion and prints as empty.
							finalExpectedValue = info.getStringValue();
							// plain notation, no exponent
							if (finalExpectedValue.length() > 0)
								finalExpectedValue = BigDecimal
									.valueOf(Double.parseDouble(String.valueOf(Double.parseDouble(finalExpectedValue))))
									.toPlainString();
						}
					}
					elementCount = 1;

				} else {
					elementCount = 0;
					AxisIterator axisItr = nInfo.iterateAxis((byte) 2);

					while (axisItr.moveNext()) {
						NodeInfo info = (NodeInfo) axisItr.current();
						if (info.getDisplayName().contains("contextRef")) {
							contextRef = info.getStringValue();
						}
					}
					ErrorModel.addErrorCode("FormX_4", reportMap,
							nInfo.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : "
									+ nInfo.getStringValue() + " Expected Value : " + finalExpectedValue + "!!"
									+ nInfo.getLineNumber());
					contextRef = null;
					tempVal = 0;
					label = null;
					linkName = null;
					finalObservedValue = null;
					finalExpectedValue = "0";
				}
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * FormX_Mandatory requires every name in the constructed list to match an instance element
	 * exactly, prefix included, with at least one matching element having a text node; otherwise
	 * the listed name is filed. Deposits and OtherLiabilitiesIncludingProvisions appear twice in
	 * the list, so each is filed twice when missing. Unlike checkOpenExchangePosition, bare
	 * instance elements do not satisfy this check.
	 */
	private void checkMandatoryElements(){
		XQItem item = null;

		try{
			XQResultSequence result = expression.executeQuery(
					getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n" +
					"let $mandatory_list := <list> \n" +
					"<in-rbi-rep:NetDemandTimeLiabilitiesAfterDeductionOfZeroReservePrescriptions/> \n" +
					"<in-rbi-rep:PercentageOfCleanAdvances/> \n" +
					"<in-rbi-rep:PercentageOfAdvancesToDeposits/> \n" +
					"<in-rbi-rep:MinimumAssetsAcquiredInIndiaUnderSection25OfBankingRegulationAct/> \n" +
					"<in-rbi-rep:Advances/> \n" +
					"<in-rbi-rep:UnsecuredAdvances/> \n" +
					"<in-rbi-rep:Deposits/> \n" +
					"<in-rbi-rep:OtherForeignBillsPurchasedDiscountedPayableOutsideIndia/> \n" +
					"<in-rbi-rep:OtherLiabilitiesIncludingProvisions/> \n" +
					"<in-rbi-rep:SecuredAdvances/> \n" +
					"<in-rbi-rep:AssetsInIndiaExcludingInterOfficeAdjustmentsAndCapitalisedExpenses/> \n" +
					"<in-rbi-rep:SecuritiesApprovedUnderSection25OfBankingRegulationAct/> \n" +
					"<in-rbi-rep:ForeignCurrencyLiabilitiesToBankingSystemInIndia/> \n" +
					"<in-rbi-rep:ForeignCurrencyAssetsWithBankingSystemInIndia/> \n" +
					"<in-rbi-rep:ForeignInvestmentsWithBankingSystemInIndia/> \n" +
					"<in-rbi-rep:PaidupEquityShareCapital/> \n" +
					"<in-rbi-rep:ReservesSurplus/> \n" +
					"<in-rbi-rep:ReserveFund/> \n" +
					"<in-rbi-rep:OtherReserves/> \n" +
					"<in-rbi-rep:SecuritiesPremium/> \n" +
					"<in-rbi-rep:Deposits/> \n" +
					"<in-rbi-rep:CurrentDeposits/> \n" +
					"<in-rbi-rep:CurrentDepositsFromBanks/> \n" +
					"<in-rbi-rep:CurrentDepositsFromOthers/> \n" +
					"<in-rbi-rep:SavingsBankDeposits/> \n" +
					"<in-rbi-rep:TermDeposits/> \n" +
					"<in-rbi-rep:TermDepositsFromBanks/> \n" +
					"<in-rbi-rep:TermDepositsFromOthers/> \n" +
					"<in-rbi-rep:Borrowings/> \n" +
					"<in-rbi-rep:BorrowingsBanksInIndia/> \n" +
					"<in-rbi-rep:BorrowingsReserveBankOfIndia/> \n" +
					"<in-rbi-rep:BorrowingsStateBankOfIndia/> \n" +
					"<in-rbi-rep:BorrowingsSubsidiariesStateBankOfIndia/> \n" +
					"<in-rbi-rep:BorrowingsOtherCommercialBanks/> \n" +
					"<in-rbi-rep:BorrowingsCooperativeBanks/> \n" +
					"<in-rbi-rep:BorrowingsBanksOutsideIndia/> \n" +
					"<in-rbi-rep:BorrowingsFinancialInstitutionsInIndia/> \n" +
					"<in-rbi-rep:BorrowingsIndustrialDevelopmentBankOfIndia/> \n" +
					"<in-rbi-rep:BorrowingsNationalBankForAgriculturalAndRuralDevelopment/> \n" +
					"<in-rbi-rep:BorrowingsEximBankOfIndia/> \n" +
					"<in-rbi-rep:BorrowingsOtherFinancialInstitutions/> \n" +
					"<in-rbi-rep:BorrowingsFinancialInstitutionsOutsideIndia/> \n" +
					"<in-rbi-rep:OtherLiabilitiesIncludingProvisions/> \n" +
					"<in-rbi-rep:BillsPayableInIndia/> \n" +
					"<in-rbi-rep:BillsPayableInIndiaDrawnIndianOffice/> \n" +
					"<in-rbi-rep:BillsPayableInIndiaDrawnForeignOffice/> \n" +
					"<in-rbi-rep:BillsPayableOutsideIndia/> \n" +
					"<in-rbi-rep:CallReceivedInAdvance/> \n" +
					"<in-rbi-rep:MiscellaneousLiabilities/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentsLiabilities/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentsLiabilitiesWithOfficesInIndia/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentLiabilitiesWithOfficesOutsideIndia/> \n" +
					"<in-rbi-rep:DemandAndTimeLiabilitiesInIndia/> \n" +
					"<in-rbi-rep:ProfitLossAccount/> \n" +
					"<in-rbi-rep:LiabilitiesInIndia/> \n" +
					"<in-rbi-rep:CashHand/> \n" +
					"<in-rbi-rep:BalancesWithReserveBankOfIndia/> \n" +
					"<in-rbi-rep:BalancesWithOtherBanksInIndiaCurrentAccount/> \n" +
					"<in-rbi-rep:BalancesWithStateBankOfIndiaCurrentAccount/> \n" +
					"<in-rbi-rep:BalancesWithSubsidiariesStateBankOfIndiaCurrentAccount/> \n" +
					"<in-rbi-rep:BalancesWithOtherCommercialBanksCurrentAccount/> \n" +
					"<in-rbi-rep:BalancesWithCooperativeBanksCurrentAccount/> \n" +
					"<in-rbi-rep:MoneyAtCallShortNoticeInIndia/> \n" +
					"<in-rbi-rep:MoneyAtCallShortNoticeInIndiaWithCommercialBanks/> \n" +
					"<in-rbi-rep:MoneyAtCallShortNoticeInIndiaWithCooperativeBanks/> \n" +
					"<in-rbi-rep:MoneyAtCallShortNoticeInIndiaOtherInstitutions/> \n" +
					"<in-rbi-rep:InvestmentsNet/> \n" +
					"<in-rbi-rep:InvestmentsTreasuryBillsInIndia/> \n" +
					"<in-rbi-rep:InvestmentsOtherCentralGovernmentSecuritiesInIndia/> \n" +
					"<in-rbi-rep:InvestmentsStateGovernmentSecuritiesInIndia/> \n" +
					"<in-rbi-rep:InvestmentOtherApprovedSecuritiesInIndia/> \n" +
					"<in-rbi-rep:InvestmentSharesDebenturesInIndia/> \n" +
					"<in-rbi-rep:InvestmentFixedDepositsWithBanksInIndia/> \n" +
					"<in-rbi-rep:OtherInvestmentsInIndia/> \n" +
					"<in-rbi-rep:InvestmentCollaterisedBorrowingandLendingObligations/> \n" +
					"<in-rbi-rep:BillsPurchasedDiscounted/> \n" +
					"<in-rbi-rep:InlandBillsPurchasedDiscounted/> \n" +
					"<in-rbi-rep:ForeignBillsPurchasedDiscounted/> \n" +
					"<in-rbi-rep:ExportBillsDrawnInIndia/> \n" +
					"<in-rbi-rep:ImportBillsDrawnPayableInIndia/> \n" +
					"<in-rbi-rep:OtherForeignBillsPurchasedDiscounted/> \n" +
					"<in-rbi-rep:OtherForeignBillsPurchasedDiscountedPayableInIndia/> \n" +
					"<in-rbi-rep:OtherForeignBillsPurchasedDiscountedPayableOutsideIndia/> \n" +
					"<in-rbi-rep:LoansAdvances/> \n" +
					"<in-rbi-rep:LoansAdvancesDueOthers/> \n" +
					"<in-rbi-rep:LoansAdvancesDueBanks/> \n" +
					"<in-rbi-rep:LoansAdvancesDueCooperativeBanksInIndia/> \n" +
					"<in-rbi-rep:LoansAdvancesDueCommercialBanksInIndia/> \n" +
					"<in-rbi-rep:LoansAdvancesDueBanksOutsideIndia/> \n" +
					"<in-rbi-rep:FixedAssets/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentsAssets/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentsAssetsWithOfficesInIndia/> \n" +
					"<in-rbi-rep:InterOfficeAdjustmentsAssetsWithOfficesOutsideIndia/> \n" +
					"<in-rbi-rep:CapitalisedExpenses/> \n" +
					"<in-rbi-rep:NonBankingAssetsAcquiredForClaims/> \n" +
					"<in-rbi-rep:OtherTangibleAssets/> \n" +
					"<in-rbi-rep:AssetsInIndia/> \n" +
					"</list> \n" +
					"for $i in $mandatory_list/* \n" +
					"let $temp_ele := $ele[name() = $i/name()] \n" +
					"return if($temp_ele)then( \n" +
					"if($temp_ele[not(empty(text()))])then()else($i) \n" +
					")else($i)"
				);

			// Each returned item is one of the constructed list elements, so its display name is
			// the prefixed required name.
			while(result.next()){
				item = result.getItem();
				SaxonXQItem item2 = (SaxonXQItem)item;
				
				NodeInfo node = (NodeInfo)item2.getSaxonItem();
				// Only the name is filed; there is no fact to take a contextRef or line number
				// from.
				ErrorModel.addErrorCode("FormX_Mandatory",reportMap,node.getDisplayName());
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs each Form VIII rule in queries and files FormVIII_(i+1) for every pair of marker and
	 * fact. The r marker's total attribute gives the expected sum, and the fact gives the
	 * contextRef, value and line. The flag named same alternates between the two halves and is
	 * declared outside the query loop. Each query therefore has to emit whole pairs, or the next
	 * query's first item would be read as a fact.
	 */
	private void checkFormVIIIQueries(){
		NodeInfo node = null;
		XQItem item = null;
		String total_of_childs = "0";
		boolean same = false;
		System.out.println("List Size : " + investmentRevaluationQueries.size());
		// queries is only non-empty after addQueries, which runFormChecks calls just before this
		// method.
		for(int i = 0 ; i < queries.size();i++){
		try{
			XQResultSequence result = expression.executeQuery(
					getModuleImport()+
					(String)queries.get(i));
			while(result.next()){
				item = result.getItem();
				SaxonXQItem item2 = (SaxonXQItem)item;
				
				node = (NodeInfo)item2.getSaxonItem();
				String contextref = null;
				AxisIterator child;
				// results come in pairs: a marker carrying the total, then the reported element
				if(!same){
					
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("total")){
							total_of_childs = temp.getStringValue();
						}
					}
					// The continue skips the report for the marker item, so the report below runs
					// only for the fact half.
					same = true;
					continue;
				}else{
	
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("contextRef")){
							contextref = temp.getStringValue();
						}
					}
					same = false;
					
				}
				// The line number follows '!!' in the description, as in the other checks.
				ErrorModel.addErrorCode("FormVIII_"+ (i+1) ,reportMap,
						node.getDisplayName() + 
						" ContextRef : " + contextref + 		
						" Value : " + node.getStringValue()+ 
						" Total of Childs : " + total_of_childs + "!!" + node.getLineNumber()
				);
				
				// Resetting to '0' means a fact that arrives without a marker shows an expected
				// total of 0.
				total_of_childs = "0";
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
		}
	}
	
	/**
	 * FormVIII_10 requires NetLiabilitiesForSection24OfBankingRegulationAct to equal
	 * (LiabilitiesToBankingSystemInIndiaForSLRPurpose - AssetsWithBankingSystemInIndia) +
	 * LiabilitiesToOthersInIndia when that difference is positive, and LiabilitiesToOthersInIndia
	 * otherwise. All three partners must exist in the fact's context, or the fact is skipped. For
	 * example 500 - 300 + 1000 = 1200; with assets 600 the expected value is 1000.
	 */
	private void checkFormVIII10(){
		NodeInfo node = null;
		XQItem item = null;
		boolean same = false;	
		String total_of_childs = "0";
		try{
			XQResultSequence result = expression.executeQuery(
					getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $NetLiabilitiesForSection24OfBankingRegulationAct := $ele[(name()='in-rbi-rep:NetLiabilitiesForSection24OfBankingRegulationAct') or (name() = 'NetLiabilitiesForSection24OfBankingRegulationAct')] \n" +
					"return if($NetLiabilitiesForSection24OfBankingRegulationAct) \n" +
					"then(for $i in $NetLiabilitiesForSection24OfBankingRegulationAct \n" +
					"return if(not(empty($i/text()))) \n" +
					"then( \n" +
					"let $LiabilitiesToBankingSystemInIndiaForSLRPurpose := $ele[((name()='in-rbi-rep:LiabilitiesToBankingSystemInIndiaForSLRPurpose') or (name() = 'LiabilitiesToBankingSystemInIndiaForSLRPurpose')) and @contextRef = $i/@contextRef] \n" +
					"let $AssetsWithBankingSystemInIndia := $ele[((name()='in-rbi-rep:AssetsWithBankingSystemInIndia') or (name() = 'AssetsWithBankingSystemInIndia')) and @contextRef = $i/@contextRef] \n" +
					"let $LiabilitiesToOthersInIndia := $ele[((name()='in-rbi-rep:LiabilitiesToOthersInIndia') or (name() = 'LiabilitiesToOthersInIndia')) and @contextRef = $i/@contextRef] \n" +
					"return if($LiabilitiesToBankingSystemInIndiaForSLRPurpose and $AssetsWithBankingSystemInIndia and $LiabilitiesToOthersInIndia) \n" +
					"then( \n" +
					"let $temp := if(($LiabilitiesToBankingSystemInIndiaForSLRPurpose/xs:decimal(text()) - $AssetsWithBankingSystemInIndia/xs:decimal(text())) > xs:decimal(0) ) \n" +
					"then($LiabilitiesToBankingSystemInIndiaForSLRPurpose/xs:decimal(text()) - $AssetsWithBankingSystemInIndia/xs:decimal(text()) + $LiabilitiesToOthersInIndia/xs:decimal(text())) \n" +
					"else($LiabilitiesToOthersInIndia/xs:decimal(text())) \n" +
					"return if($i/xs:decimal(text()) = $temp)then()else(<r total='{$temp}'/>,$i) \n" +
					") \n" +
					"else() \n" +
					") \n" +
					"else() \n" +
					") \n" +
					"else()"
				);

			while(result.next()){
				item = result.getItem();
				SaxonXQItem item2 = (SaxonXQItem)item;
				
				node = (NodeInfo)item2.getSaxonItem();
				String contextref = null;
				AxisIterator child;
				if(!same){
					
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("total")){
							total_of_childs = temp.getStringValue();
						}
					}
					same = true;
					continue;
				}else{
	
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("contextRef")){
							contextref = temp.getStringValue();
						}
					}
					same = false;
					
				}
				ErrorModel.addErrorCode("FormVIII_10" ,reportMap,
						node.getDisplayName() + 
						" ContextRef : " + contextref + 		
						" Reported Value : " + node.getStringValue()+ 
						" Expected Value : " + total_of_childs + "!!" + node.getLineNumber()
						
				);
				
				total_of_childs = "0";
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
	}

	/**
	 * FormVIII_11 requires the reported percentage to equal, after rounding,
	 * DepositsActuallyMaintainedWithRBI divided by MinimumDepositRequiredToBeKeptWithRBI times
	 * 100: 105 over 100 gives 105, and 2 over 3 gives 66.67, which rounds to 67. A zero numerator
	 * short-circuits to 0. A zero divisor with a non-zero numerator raises a division error, and
	 * the check stops with a printed trace. Both partners must exist.
	 */
	private void checkFormVIII11(){
		NodeInfo node = null;
		XQItem item = null;
		boolean same = false;	
		String total_of_childs = "0";
		try{
			XQResultSequence result = expression.executeQuery(
					getModuleImport()+
					"declare variable $cdocs external; \n" +
					"let $ele := validator:getInstaceElementTag($cdocs) \n" +
					"let $PercentageOfCashReserveActuallyMaintainedOverCashReserveRequiredToBeMaintained := $ele[(name()='in-rbi-rep:PercentageOfCashReserveActuallyMaintainedOverCashReserveRequiredToBeMaintained') or (name() = 'PercentageOfCashReserveActuallyMaintainedOverCashReserveRequiredToBeMaintained')] \n" +
					"return if($PercentageOfCashReserveActuallyMaintainedOverCashReserveRequiredToBeMaintained) \n" +
					"then(for $i in $PercentageOfCashReserveActuallyMaintainedOverCashReserveRequiredToBeMaintained \n" +
					"return if(not(empty($i/text()))) \n" +
					"then( \n" +
					"let $DepositsActuallyMaintainedWithRBI := $ele[((name()='in-rbi-rep:DepositsActuallyMaintainedWithRBI') or (name() = 'DepositsActuallyMaintainedWithRBI')) and @contextRef = $i/@contextRef] \n" +
					"let $MinimumDepositRequiredToBeKeptWithRBI := $ele[((name()='in-rbi-rep:MinimumDepositRequiredToBeKeptWithRBI') or (name() = 'MinimumDepositRequiredToBeKeptWithRBI')) and @contextRef = $i/@contextRef] \n" +
					"return if($DepositsActuallyMaintainedWithRBI and $MinimumDepositRequiredToBeKeptWithRBI) \n" +
					"then( \n" +
					"let $temp := if($DepositsActuallyMaintainedWithRBI/xs:decimal(text()) = xs:decimal(0) ) \n" +
					"then(xs:decimal(0)) \n" +
					"else($DepositsActuallyMaintainedWithRBI/xs:decimal(text()) div $MinimumDepositRequiredToBeKeptWithRBI/xs:decimal(text()) * xs:decimal(100)) \n" +
					"return if($i/round(xs:decimal(text())) = round($temp))then()else(<r total='{round($temp)}'/>,$i) \n" +
					") \n" +
					"else() \n" +
					") \n" +
					"else() \n" +
					") \n" +
					"else()"
				);

			while(result.next()){
				item = result.getItem();
				SaxonXQItem item2 = (SaxonXQItem)item;
				
				node = (NodeInfo)item2.getSaxonItem();
				String contextref = null;
				AxisIterator child;
				if(!same){
					
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("total")){
							total_of_childs = temp.getStringValue();
						}
					}
					same = true;
					continue;
				}else{
	
					child = node.iterateAxis((byte)2);
					while(child.moveNext()){
						NodeInfo temp = (NodeInfo)child.current();
						if(temp.getDisplayName().contains("contextRef")){
							contextref = temp.getStringValue();
						}
					}
					same = false;
					
				}
				ErrorModel.addErrorCode("FormVIII_11" ,reportMap,
						node.getDisplayName() + 
						" ContextRef : " + contextref + 		
						" Reported Value : " + node.getStringValue()+ 
						" Expected Value : " + total_of_childs + "!!" + node.getLineNumber()
				);
				
				total_of_childs = "0";
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
	}

	/**
	 * FormVIII_12 compares each NetLiabilitiesForSection24OfBankingRegulationAct fact whose
	 * contextRef contains ReportingDayOne with the facts that validator:getPairedEle returns for
	 * the day names ReportingDayTwo to ReportingDayThirteen. When any of those differ, the query
	 * emits one r marker holding the day-one value, followed by every differing fact. The marker
	 * is recognised by the element name r, not by position.
	 */
	private void checkNetLiabilities()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      // getPairedEle receives the day-name list, the day-one fact's context, all facts of the
	      // element, and the contexts that carry explicit members.
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $NetLiabilitiesForSection24OfBankingRegulationAct := $ele[name() = 'NetLiabilitiesForSection24OfBankingRegulationAct' or name() = 'in-rbi-rep:NetLiabilitiesForSection24OfBankingRegulationAct'] \n").append("let $ReportingDayOneEle := $NetLiabilitiesForSection24OfBankingRegulationAct[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$NetLiabilitiesForSection24OfBankingRegulationAct,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else()");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        // Only the marker updates orginalValue; every other item is reported using the value
	        // currently held.
	        if (node.getDisplayName().equals("r"))
	        {
	          // axis 2: attributes
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          // All three day-comparison checks share this code, so their messages differ only in
	          // the element name.
	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          // Reset after each report, so after the first differing fact in a group, later facts
	          // print 0 as expected.
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }

	/**
	 * Same day-one comparison as checkNetLiabilities, for
	 * MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR, filed under FormVIII_12.
	 */
	private void checkMinimumAssets()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      // Prefixed and bare names are both accepted when selecting this element's facts.
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR := $ele[name() = 'MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR' or name() = 'in-rbi-rep:MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR'] \n").append("let $ReportingDayOneEle := $MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else()");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        if (node.getDisplayName().equals("r"))
	        {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }

	/**
	 * Same day-one comparison as checkNetLiabilities, for ExcessBalanceWithReserveBankOfIndia,
	 * again filed under FormVIII_12.
	 */
	private void checkExcessBalance()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $ExcessBalanceWithReserveBankOfIndia := $ele[name() = 'ExcessBalanceWithReserveBankOfIndia' or name() = 'in-rbi-rep:ExcessBalanceWithReserveBankOfIndia'] \n").append("let $ReportingDayOneEle := $ExcessBalanceWithReserveBankOfIndia[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$ExcessBalanceWithReserveBankOfIndia,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else() ");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        if (node.getDisplayName().equals("r"))
	        {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }


	/**
	 * Runs each count rule and files FormIX_RuleSet1_(j+1) per reported fact. The r marker is
	 * recognised by name, and its total becomes the expected value for the next fact. orginalValue
	 * resets to the empty string after each report. This method catches Exception rather than only
	 * XQException, so a failed cast on an unexpected item also just prints and moves on to the
	 * next rule.
	 */
	private void runRuleSet1()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "";

	    // Each rule runs as a separate query, so a failure in one rule does not stop the rules
	    // after it.
	    for (int j = 0; j < this.checkQueries.size(); j++)
	    {
	      try {
	        StringBuilder sb = new StringBuilder();

	        sb.append(getModuleImport());
	        sb.append((String)this.checkQueries.get(j));
	        result = this.expression.executeQuery(sb.toString());

	        while (result.next())
	        {
	          item = (SaxonXQItem)result.getItem();
	          NodeInfo node = (NodeInfo)item.getSaxonItem();
	          String contextRef = null;
	          // Marker items come from the r elements the rule texts construct; every other item
	          // is a fact.
	          if (node.getDisplayName().equals("r"))
	          {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("total"))
	                orginalValue = attrNode.getStringValue();
	            }
	          }
	          else {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("contextRef")) {
	                contextRef = attrNode.getStringValue();
	              }
	            }

	            // The code carries the rule's position plus one, so reordering checkQueries
	            // renumbers the codes.
	            String errorCode = "FormIX_RuleSet1_" + (j + 1);

	            String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	            ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	            // Cleared so a fact with no preceding marker shows an empty expected value rather
	            // than a stale one.
	            orginalValue = "";
	          }
	        }

	        result.close();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	  }

	/**
	 * Same loop as runRuleSet1, run over balanceRules and filed as FormIX_RuleSet2_(j+1).
	 */
	private void runRuleSet2()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "";

	    for (int j = 0; j < this.balanceRules.size(); j++)
	    {
	      try {
	        StringBuilder sb = new StringBuilder();

	        sb.append(getModuleImport());
	        sb.append((String)this.balanceRules.get(j));

	        // The import prolog is put in front of each stored rule text before it runs.
	        result = this.expression.executeQuery(sb.toString());

	        while (result.next())
	        {
	          item = (SaxonXQItem)result.getItem();
	          NodeInfo node = (NodeInfo)item.getSaxonItem();
	          String contextRef = null;
	          if (node.getDisplayName().equals("r"))
	          {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("total"))
	                orginalValue = attrNode.getStringValue();
	            }
	          }
	          else {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("contextRef")) {
	                contextRef = attrNode.getStringValue();
	              }
	            }

	            String errorCode = "FormIX_RuleSet2_" + (j + 1);

	            String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	            ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	            orginalValue = "";
	          }
	        }

	        result.close();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	  }


	/**
	 * Parses the instance file into a document item, using a reader from XmlLoader and a
	 * connection obtained here rather than the instance field. null is passed for both the base
	 * URI and the item type. Any exception is printed and null is returned.
	 */
	private static XQItem loadDocument(String docSource)
	  {
	    XQItem item = null;
	    InputStreamReader reader = null;
	    SaxonXQConnection connection = null;
	    try {
	      reader = XmlLoader.openInputStreamReader(docSource);
	      connection = (SaxonXQConnection)XQueryConnection.getConnection();
	      // The reader is consumed fully while the item is created, so closing it afterwards
	      // leaves the item usable.
	      item = connection.createItemFromDocument(reader, null, null);
	      reader.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    // null when parsing failed.
	    return item;
	  }

	// Returns the label text for the fact, or the fact name (':' replaced by '_') when none is found.
	private String getLabel(String factName)
	  {
	    // The name is compared with the fragment after '#' in each locator href, so its colon is
	    // replaced with an underscore first: in-rbi-rep:CashHand becomes in-rbi-rep_CashHand.
	    if (factName.contains(":"))
	      factName = factName.replace(":", "_");
	    // Every linkbase document is searched, but only link elements whose prefix ends with
	    // labelLink are examined.
	    for (int j = 0; j < this.linkbaseDocuments.size(); j++) {
	      List elems = ((LinkbaseDocument)this.linkbaseDocuments.get(j)).getArcs();
	      for (int i = 0; i < elems.size(); i++) {
	        // Elements of getArcs are cast to XbrlInstance here, so every entry in that list must
	        // be of that type.
	        if (((XbrlInstance)elems.get(i)).getPrefix().endsWith("labelLink")) {
	          List units = ((XbrlInstance)elems.get(i)).getUnits();
	          for (int k = 0; k < units.size(); k++) {
	            // The fragment starts after the first '#'. With no '#', indexOf returns -1, the
	            // substring starts at 0, and the whole href is compared.
	            if (((Locator)units.get(k)).getHref().substring(((Locator)units.get(k)).getHref().indexOf("#") + 1, ((Locator)units.get(k)).getHref().length()).equals(factName))
	            {
	              // The lookup chains from the locator id to an Arc2 whose from label equals that
	              // id, then to an Arc whose label equals the Arc2's to label. That Arc's getShow
	              // text becomes the result.
	              String fact = ((Locator)units.get(k)).getId();
	              List in_contextArc = ((XbrlInstance)elems.get(i)).getContexts();
	              for (int cvp = 0; cvp < in_contextArc.size(); cvp++) {
	                if (((Arc2)in_contextArc.get(cvp)).getFromLabel().equals(fact)) {
	                  String label = ((Arc2)in_contextArc.get(cvp)).getToLabel();
	                  List labelList = ((XbrlInstance)elems.get(i)).getFacts();
	                  for (int ls = 0; ls < labelList.size(); ls++) {
	                    if (((Arc)labelList.get(ls)).getLabel().equals(label)) {
	                      factName = ((Arc)labelList.get(ls)).getShow();
	                      // break leaves only the innermost loop, so the outer loops keep scanning
	                      // after a label is found.
	                      break;
	                    }
	                  }
	                }
	              }
	            }
	          }
	        }
	      }
	    }
	    // When no chain matches, the underscore form of the name is returned, not the original
	    // colon form.
	    return factName;
	  }

	// Returns the last path segment of the role of the first presentation link that locates the fact.
	private String getPresentationRole(String factName) {
		    // Uses the same name normalisation and href fragment test as getLabel, but over links
		    // whose prefix ends with presentationLink.
		    if (factName.contains(":"))
		      factName = factName.replace(":", "_");
		    for (int j = 0; j < this.linkbaseDocuments.size(); j++) {
		      List elems = ((LinkbaseDocument)this.linkbaseDocuments.get(j)).getArcs();
		      for (int i = 0; i < elems.size(); i++) {
		        // Link elements of other kinds, including label links, are skipped here.
		        if (((XbrlInstance)elems.get(i)).getPrefix().endsWith("presentationLink")) {
		          List units = ((XbrlInstance)elems.get(i)).getUnits();
		          for (int k = 0; k < units.size(); k++)
		            if (((Locator)units.get(k)).getHref().substring(((Locator)units.get(k)).getHref().indexOf("#") + 1, ((Locator)units.get(k)).getHref().length()).equals(factName))
		            {
		              // Returns at the first match: the text after the last '/' of the link's
		              // identifier, so a/b/FormA yields FormA. With no '/', lastIndexOf returns -1
		              // and the whole identifier is returned.
		              return ((XbrlInstance)elems.get(i)).getIdentifier().substring(((XbrlInstance)elems.get(i)).getIdentifier().lastIndexOf("/") + 1, ((XbrlInstance)elems.get(i)).getIdentifier().length());
		            }
		        }
		      }
		    }
		    // Returns an empty string rather than null when no presentation link locates the fact,
		    // so messages print an empty ExtendedLink.
		    return "";
	}
}

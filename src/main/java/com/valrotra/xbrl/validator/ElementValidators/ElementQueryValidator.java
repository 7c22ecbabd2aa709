package com.valrotra.xbrl.validator.ElementValidators;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;

public class ElementQueryValidator {
	
	private SaxonXQConnection connection=null;
	private SaxonXQExpression expression=null;
	private TreeMap reportMap=null;
	private List collected=new ArrayList();
	
	private List investmentRevaluationQueries=new ArrayList();
	private List entryCheckQueries=new ArrayList();
	private List queries=new ArrayList();
	private List checkQueries=new ArrayList();
	private List balanceRules=new ArrayList();
	
	private List linkbaseDocuments=new ArrayList();
	
	
	// Fills the XQuery rule lists: computed totals, revaluation checks and per-context entry checks.
	private void loadQueries(){
	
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
							
		investmentRevaluationQueries.add("declare variable $cdocs external; \n"+
					"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
					"let $ele := validator:getInstaceElementTag($cdocs) \n"+
					"let $temp_ele := $ele[name()='in-rbi-rep:InvestmentsInNonApprovedSecurities'] \n"+
					"return if(validator:chkOutstanding($temp_ele,$context)) \n"+
					"then(if(validator:chkRevaluation($temp_ele,$context))then()else('Investments In NonApproved Securities not reported for Revaluation value')) \n"+
					"else() ");
		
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
		
		entryCheckQueries.add("declare variable $cdocs external; \n"+
				"let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n"+
				"let $ele := validator:getInstaceElementTag($cdocs) \n"+
				"let $in-rbi-rep_NonResidentExternalRupeeAccount := $ele[name()='in-rbi-rep:NonResidentExternalRupeeAccount'] \n"+
				"let $ans := validator:chkEntryForAllEle($in-rbi-rep_NonResidentExternalRupeeAccount,$context) \n"+
				"return if($ans)then(<r errmsg='{'Non Resident External Rupee Account not reported for :',$ans/@errmsg}'/>)else() ");
		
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
	
}

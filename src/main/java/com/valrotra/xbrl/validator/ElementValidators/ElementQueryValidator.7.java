package com.valrotra.xbrl.validator.ElementValidators;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import com.valrotra.xbrl.validator.datamodel.ValidationReport;

public class ElementQueryValidator {

	private SaxonXQExpression expression = null;
	private TreeMap reportMap = null;
	private List investmentRevaluationQueries = new ArrayList<>();
	private List valueList = new ArrayList<>();
	private List queries = new ArrayList<>();
	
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

			while(result.next()){
				item = result.getItem();
				SaxonXQItem item2 = (SaxonXQItem)item;
				
				NodeInfo node = (NodeInfo)item2.getSaxonItem();
				ValidationReport.addEntry("FormX_Mandatory",reportMap,node.getDisplayName());
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
	}

	private void checkFormVIIIQueries(){
		NodeInfo node = null;
		XQItem item = null;
		String total_of_childs = "0";
		boolean same = false;
		System.out.println("List Size : " + investmentRevaluationQueries.size());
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
				ValidationReport.addEntry("FormVIII_"+ (i+1) ,reportMap,
						node.getDisplayName() + 
						" ContextRef : " + contextref + 		
						" Value : " + node.getStringValue()+ 
						" Total of Childs : " + total_of_childs + "!!" + node.getLineNumber()
				);
				
				total_of_childs = "0";
			}
			result.close();
				
		}catch(XQException e){
			e.printStackTrace();
		}
		}
	}
	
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
				ValidationReport.addEntry("FormVIII_10" ,reportMap,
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
				ValidationReport.addEntry("FormVIII_11" ,reportMap,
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

	
}

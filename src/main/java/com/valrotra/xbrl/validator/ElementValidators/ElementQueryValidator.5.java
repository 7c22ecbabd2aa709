package com.valrotra.xbrl.validator.ElementValidators;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

public class ElementQueryValidator {
	private SaxonXQConnection connection = null;
	private SaxonXQExpression expression = null;
	private TreeMap reportMap = null;
	private List collected = new ArrayList();
	
	

	private List investmentRevaluationQueries = new ArrayList();

	
	// 11 checks for missing data elements
	private void checkMissingElements() {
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
			querystring+= "let $temp := <temp><in-rbi-rep:TotalCRRRequiredToBeMaintainedSection42/> \n";
			querystring+= "<in-rbi-rep:OtherLiabilitiesOnWhichCRRIsRequired/> \n";
			querystring+= "<in-rbi-rep:NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions/> \n";
			querystring+= "<in-rbi-rep:DepositsRequiredtobeMaintainedasperCurrentRateOfCRR/> \n";
			querystring+= "<in-rbi-rep:CashReserveRatio/> \n";
			querystring+= "</temp> \n";
			querystring+= "for $i in $temp/* \n";
			querystring+= "return if($ele[contains($i/name(),name())])then()else($i)";
			
			ns = expression.executeQuery(querystring);
			while(ns.next()){
				nn  = (SaxonXQItem)ns.getItem();
				info = (NodeInfo)nn.getSaxonItem();
				String tagname = info.getDisplayName();
				label = getLabel(tagname);
				rolename = getPresentationRole(tagname);
				ErrorModel.addErrorCode("FormA_11", reportMap, label+" ExtendedLink : "+rolename);
					
				
			}
			ns.close();
		} catch (XQException e) {
						e.printStackTrace();
		}
	}
	
	// 12 Check CRR and net demand/time liabilities are positive
	private void checkNonPositiveValues() {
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
				ErrorModel.addErrorCode("FormA_12", reportMap, label+" contextRef : "+contxred+" Value : "+ info.getStringValue()+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
				
			}
			ns.close();
		} catch (XQException e) {
						e.printStackTrace();
		}
	}
	
	//13 Check CRR Deposits
	private void checkCrrDeposits() {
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
			querystring+= "let $temp := $in-rbi-rep_NetDemandTimeLiabilitiesafterdeductionOfZeroReservePrescriptions[@contextRef=$i/@contextRef]/xs:decimal(text()) * $in-rbi-rep_CashReserveRatio/xs:decimal(text())" ;
			querystring+= "return " ;
			querystring+= "if(($i/xs:decimal(text()) > xs:decimal('0')) and ($i/round(xs:decimal(text())) = round(xs:decimal($temp))))" ;
			querystring+= "then( )";
			querystring+= "else(<r reportedValue='{$temp}'/>,$i)";
			querystring+= ") else()";
			
			ns = expression.executeQuery(querystring) ;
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
					ErrorModel.addErrorCode("FormA_13", reportMap,label+" contextRef : "+contxred+" expected value : "+value+" reported value : "+info.getStringValue()+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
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
			querystring+= "return if(not(empty($ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR)) and not($i/xs:decimal(text()) = $ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR/xs:decimal(text()))) \n" ;
			querystring+= "then($ExternalLiabilitiesToOthersSubjectToDifferentialZeroCRR,$i)else()";
			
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
					ErrorModel.addErrorCode("FormA_15", reportMap,label+" expected value : "+value+" , "+tempLabel+" reported value : "+info.getStringValue()+" contextRef : "+contxred+" ExtendedLink : "+rolename+"!!"+info.getLineNumber()); 
					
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
	
	//16 Check ACU credit balances
	private void checkAcuCreditBalances() {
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
					contxred = null;
					while(axisIt.moveNext()){
						nn1 = (NodeInfo)axisIt.current();
						if(nn1.getDisplayName().contains("contextRef") ){
							contxred = nn1.getStringValue();
						}
					}
					
					
					String  label = getLabel(info.getDisplayName());
					String rolename = getPresentationRole(info.getDisplayName());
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

	
	}

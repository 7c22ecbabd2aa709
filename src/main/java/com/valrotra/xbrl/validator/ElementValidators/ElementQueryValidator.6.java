package com.valrotra.xbrl.validator.ElementValidators;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

public class ElementQueryValidator {

	private SaxonXQExpression expression = null;
	private TreeMap reportMap = null;

	private List collected = new ArrayList();

	private List investmentRevaluationQueries = new ArrayList();

	private void checkInterBankLiabilities() {
		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;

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
				ErrorModel.addErrorCode("FormGPB_1", reportMap, nInfo.getDisplayName());
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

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
				ErrorModel.addErrorCode("FormGPB_1", reportMap,
						"ForeignCurrencyMaturityMismatch for the domain " + nInfo.getDisplayName());
			}
			result.close();
		} catch (XQException xe) {
			xe.printStackTrace();
		}
	}

	private void checkCleanAdvancesPercentage() {

		String contextRef = null;
		String label = null;
		String linkName = null;
		String finalObservedValue = null;
		int elementCount = 0;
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
							finalExpectedValue = info.getStringValue();
							// plain notation, no exponent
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

}

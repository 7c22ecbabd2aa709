package com.valrotra.xbrl.validator.ElementValidators;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ElementQueryValidator {
	private TreeMap reportMap = null;
	private List checkQueries = new ArrayList();
	private List balanceRules = new ArrayList();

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

		checkQueries.add("declare variable $cdocs external; \n" +
				"let $ele := validator:getInstaceElementTag($cdocs) \n" +
				"let $NumberOfUnclaimedDepositAccountsOutstanding := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsOutstanding')] \n" +
				"for $i in $NumberOfUnclaimedDepositAccountsOutstanding \n" +
				"let $NumberOfUnclaimedDepositAccountsNet := $ele[ends-with(name(),'NumberOfUnclaimedDepositAccountsNet') and (@contextRef = $i/@contextRef or validator:chkEndDate(@contextRef,$i/@contextRef,$cdocs))] \n" +
				"let $total := $NumberOfUnclaimedDepositAccountsNet/xs:decimal(text()) \n" +
				"return if(not(empty($NumberOfUnclaimedDepositAccountsNet)) and $total != xs:decimal($i/text())) \n" +
				"then(<r total='{$total}'/>,$i) \n" +
				"else()");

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
}

/*
 * Runs context-level checks over the instance document held by a LocalDAO and records each finding
 * through ErrorModel, under an entry for the document's HTML-escaped name. Four validateContextFor
 * methods cover XBRL structure, dimensions, USGAAP identifiers and dates, and a combined
 * FRIS/USGAAP pass. Each reads the contexts from localDAO.getInstanceDocument() and calls small
 * private checks that mostly return 0 on success and 1 or 2 for a kind of failure. Failures become
 * error codes whose detail strings join fields with "!!". The combined pass also scans facts to
 * find unused contexts, and reads a document-type fact that gates its date checks.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Class is responsible for performing all validations of XBRL Context.
 */
public class ContextValidator {

        private static Logger logger = Logger.getLogger(ContextValidator.class);

        /**
         * Source of the instance document for every validate method, and of the isCHKFRIS and
         * isCHKUSGAAP switches that decide which rule sets the combined pass reports to. It is
         * assigned only by the one-argument constructor.
         */
        private LocalDAO localDAO;

        /**
         * Leaves localDAO null, yet every validateContextFor method dereferences it to reach the
         * instance document.
         */
        public ContextValidator() {
        }

        /**
         * Keeps the given LocalDAO for later validate calls, which all read their instance
         * document through it; it is stored as given, with no null check.
         */
        public ContextValidator(LocalDAO localDAO) {
                logger.log(Level.INFO,
                                "Entering constructor method of ContextValidator");
                this.localDAO = localDAO;
                logger.log(Level.INFO,
                                "Exiting constructor method of ContextValidator");
        }

        /**
         * Runs the checks shared by the FRIS and USGAAP rule sets: alias-declared equal contexts,
         * USGAAP-equivalent contexts, unused contexts, and date continuity between duration and
         * instant contexts. FRIS findings go into errorCodes and USGAAP findings into errorCodes2,
         * each through its own per-file TreeMap. Which findings are written depends on
         * localDAO.isCHKFRIS() and localDAO.isCHKUSGAAP(), read fresh at each test.
         */
        public void validateContextForCommonValidator(
                        HashMap errorCodes, HashMap errorCodes2) {
                logger
                                .log(Level.INFO,
                                                "Entering validateContextForCommonValidator method of ContextValidator");
                ValidationContext instanceDocument = localDAO
                                .getInstanceDocument();
                // The same list object is also reached later as instanceDocument.getItems(), so
                // index i refers to the same context in both forms.
                List<Context2> contexts = instanceDocument.getItems();
                // Two per-file nodes are built for the same document name, one in each outer map.
                // Every FRIS code goes to fileNodeFRIS and every USGAAP code to fileNodeGAAP,
                // which keeps the two rule sets' reports apart.
                TreeMap fileNodeFRIS = ErrorModel.addFile(StringEscapeUtils
                                .escapeHtml(instanceDocument.getName()),
                                errorCodes);
                TreeMap fileNodeGAAP = ErrorModel.addFile(StringEscapeUtils
                                .escapeHtml(instanceDocument.getName()),
                                errorCodes2);
                // contextStartDate collects the end dates of duration contexts, and contextEndDate
                // collects their start dates. The date checks below look up a duration's start
                // date in the first list and an instant's end date in the second.
                List<String> contextStartDate = new ArrayList<String>();
                List<String> contextEndDate = new ArrayList<String>();

                // Holds the value of the first fact named dei:DocumentType. If no such fact exists
                // it stays null, and codes 60509 and 60510 are then never reported for this
                // document.
                String DTR = null;

                // Scans only the top-level facts returned by getColumns(), in order. The break
                // keeps the first match, so any later DocumentType fact is ignored.
                for (int iDocType = 0; iDocType < instanceDocument
                                .getColumns().size(); iDocType++) {
                        if (((Fact2) (instanceDocument.getColumns()
                                        .get(iDocType))).getName().equals(
                                        "dei:DocumentType")) {
                                DTR = ((Fact2) (instanceDocument.getColumns()
                                                .get(iDocType))).getValue();
                                break;
                        }
                }
                // Only contexts whose start date is non-null and non-empty, that is durations,
                // feed the two date lists. This loop sits before the try block, so an exception
                // raised here goes to the caller instead of being logged.
                for (int iContextDate = 0; iContextDate < contexts.size(); iContextDate++) {
                        if (contexts.get(iContextDate).getPeriod().getStartDate() != null
                                        && !contexts.get(iContextDate)
                                                        .getPeriod().getStartDate()
                                                        .equals("")) {
                                String endDate=contexts.get(iContextDate).getPeriod().getEndDate();
                                // Cuts any time part so the stored end date compares equal to a
                                // plain date. For example, "2023-12-31T00:00:00" is stored as
                                // "2023-12-31", while "2023-12-31" is stored unchanged. Start
                                // dates added to the other list get no such trimming.
                                if(endDate.contains("T")){
								     endDate=endDate.substring(0,endDate.indexOf("T"));
								     contextStartDate.add(endDate);
							       }else{
								     contextStartDate.add(contexts.get(iContextDate).getPeriod().getEndDate());
                              }
                                contextEndDate.add(contexts.get(iContextDate)
                                                .getPeriod().getStartDate());
                        }
                }
                // An exception anywhere inside this block skips the checks for all remaining
                // contexts. The catch logs it with its stack trace, and the method still returns
                // normally.
                try {
                        // Alias grouping looks at the whole document, so it runs once, before the
                        // per-context loop. It reports to whichever of the two rule sets is
                        // enabled.
                        if (localDAO.isCHKFRIS() || localDAO.isCHKUSGAAP()) {
                                checkEqualContexts(instanceDocument, fileNodeFRIS,
                                                fileNodeGAAP);
                        }

                        // Every later check in this loop is made per context, in document order,
                        // and each one may add its own entry independently of the others.
                        for (int i = 0; i < contexts.size(); i++) {

                                // Each member of a set of equivalent contexts repeats this scan.
                                // The same set can therefore be reported with 60507 once per
                                // member, on top of any alias-based 60507 entries added by
                                // checkEqualContexts.
                                if (localDAO.isCHKUSGAAP()) {
                                        checkDuplicateEqualContexts(contexts.get(i),
                                                        instanceDocument, fileNodeGAAP);
                                }

                                // A context counts as unused when no top-level fact or page fact
                                // names it. The same result yields 60508 under USGAAP and
                                // fris_2.4.2 under FRIS, both with the detail "id!!depth".
                                if (checkUnusedContext(contexts.get(i),
                                                instanceDocument) == 1) {
                                        if (localDAO.isCHKUSGAAP()) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "60508",
                                                                                fileNodeGAAP,
                                                                                ((Context2) instanceDocument
                                                                                                .getItems()
                                                                                                .get(
                                                                                                                i))
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + ((Context2) instanceDocument
                                                                                                                .getItems()
                                                                                                                .get(
                                                                                                                                i))
                                                                                                                .getDepth());
                                        }
                                        if (localDAO.isCHKFRIS()) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "fris_2.4.2",
                                                                                fileNodeFRIS,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                }

                                // Duration branch: a start date equal to some duration's end date
                                // (time part cut) is reported with 60509. For example, with
                                // context A from 2023-01-01 to 2023-12-31 and context B from
                                // 2023-12-31 to 2024-12-31, B is flagged because 2023-12-31 is in
                                // contextStartDate.
                                if (!((Context2) instanceDocument.getItems().get(i))
                                                .getPeriod().getStartDate().equals("")) {
                                        if (checkUSGAAPDurationStartDateEndDate(
                                                        ((Context2) instanceDocument.getItems().get(
                                                                        i)).getPeriod()
                                                                        .getStartDate(), contextStartDate) == 1) {
                                                // Date findings go only to the USGAAP report and
                                                // only for the document types listed in this
                                                // condition. The comparison is exact and
                                                // case-sensitive, so "10-k" would not match.
                                                if (localDAO.isCHKUSGAAP() && DTR != null
                                                                && (DTR.equals("20-F")
                                                                                || DTR
                                                                                                .equals("40-F")
                                                                                || DTR
                                                                                                .equals("10-Q")
                                                                                || DTR
                                                                                                .equals("10-K")
                                                                                || DTR
                                                                                                .equals("10")
																				|| DTR.equals("N-CSR") || DTR.equals("N-Q") || DTR.equals("N-CSRS"))) {
                                                        // The detail is the start date, a space, and the
                                                        // List.toString() of the ids of duration contexts
                                                        // whose end date begins with that date, for example
                                                        // "2023-12-31 [A]!!".
                                                        ErrorModel
                                                                        .addErrorCode(
                                                                                        "60509",
                                                                                        fileNodeGAAP,
                                                                                        ((Context2) instanceDocument
                                                                                                        .getItems()
                                                                                                        .get(
                                                                                                                        i))
                                                                                                        .getPeriod()
                                                                                                        .getStartDate()
                                                                                                        + " "
                                                                                                        + getContextIdsForEndDate(
                                                                                                                        ((Context2) instanceDocument
                                                                                                                                        .getItems()
                                                                                                                                        .get(
                                                                                                                                                        i))
                                                                                                                                        .getPeriod()
                                                                                                                                        .getStartDate(),
                                                                                                                        instanceDocument
                                                                                                                                        .getItems())
                                                                                                        + "!!");
                                                }
                                        }
                                }
                                if (((Context2) instanceDocument.getItems().get(i))
                                                .getPeriod().getStartDate().equals("")) {
                                        if (checkUSGAAPInstanceDate(
                                                        ((Context2) instanceDocument.getItems().get(
                                                                        i)).getPeriod()
                                                                        .getEndDate(), contextEndDate) == 1) {
                                                if (localDAO.isCHKUSGAAP() && DTR != null
                                                                && (DTR.equals("20-F")
                                                                                || DTR
                                                                                                .equals("40-F")
                                                                                || DTR
                                                                                                .equals("10-Q")
                                                                                || DTR
                                                                                                .equals("10-K")
                                                                                || DTR
                                                                                                .equals("10")
																				|| DTR.equals("N-CSR") || DTR.equals("N-Q") || DTR.equals("N-CSRS"))) {
                                                        // The detail lists the date and the ids returned by
                                                        // getContextIdsForStartDate: durations starting on
                                                        // that date first, then instants dated on it. The
                                                        // flagged instant therefore appears too, for example
                                                        // "2024-01-01 [D, I]!!".
                                                        ErrorModel
                                                                        .addErrorCode(
                                                                                        "60510",
                                                                                        fileNodeGAAP,
                                                                                        ((Context2) instanceDocument
                                                                                                        .getItems()
                                                                                                        .get(
                                                                                                                        i))
                                                                                                        .getPeriod()
                                                                                                        .getEndDate()
                                                                                                        + " "
                                                                                                        + getContextIdsForStartDate(
                                                                                                                        ((Context2) instanceDocument
                                                                                                                                        .getItems()
                                                                                                                                        .get(
                                                                                                                                                        i))
                                                                                                                                        .getPeriod()
                                                                                                                                        .getEndDate(),
                                                                                                                        instanceDocument
                                                                                                                                        .getItems())
                                                                                                        + "!!");
                                                }
                                        }
                                }
                        }
                } catch (Exception e) {
                        logger
                                        .log(
                                                        Level.ERROR,
                                                        "Error in validateContextForCommonValidator method of ContextValidator:",
                                                        e);
                        // Besides the log entry, the stack trace is also written to standard
                        // error.
                        e.printStackTrace();
                }
                logger
                                .log(Level.INFO,
                                                "Exiting validateContextForCommonValidator method of ContextValidator");
        }

        /**
         * Method validates Context for dimension errors.
         *
         * @param errorCodes
         *            <HashMap> Map containing error Codes for Context and
         *            various files.
         */
        public void validateContextForDimension(HashMap errorCodes) {
                logger
                                .log(Level.INFO,
                                                "Entering validateContextForDimension method of ContextValidator");
                try {

                        // The contexts and the per-file node are fetched inside the try, so even a
                        // failure while reading the document is logged instead of reaching the
                        // caller.
                        ValidationContext instanceDocument = localDAO
                                        .getInstanceDocument();
                        List<Context2> contexts = instanceDocument.getItems();
                        TreeMap errorcode = ErrorModel
                                        .addFile(StringEscapeUtils
                                                        .escapeHtml(instanceDocument
                                                                        .getName()),
                                                        errorCodes);

                        // Each context is judged on its own dimension keys; no comparison is made
                        // across contexts.
                        for (int i = 0; i < contexts.size(); i++) {

                                // dim_chkRepeatedDimensionInInstanceError
                                if (checkRepeatedDimension(contexts.get(i)) == 1) {
                                        // The detail is only the context id, without the "!!depth"
                                        // suffix that the other context codes carry.
                                        ErrorModel.addErrorCode("dim_context_1",
                                                        errorcode, contexts.get(i)
                                                                        .getContextId());
                                }
                        }
                } catch (Exception e) {
                        logger
                                        .log(Level.ERROR,
                                                        "Error in validateContextForDimension method of ContextValidator:",
                                                        e);
                        e.printStackTrace();
                }
                logger
                                .log(Level.INFO,
                                                "Exiting validateContextForDimension method of ContextValidator");

        }

        /**
         * Collects the ids of contexts that touch the given date from either side. First come
         * contexts whose start date equals it, then contexts with a null or empty start date
         * (instants) whose end date equals it. Matching is exact, so an end date stored with a
         * time part does not match a plain date. When nothing matches, an empty list is returned.
         */
        private List getContextIdsForStartDate(String startDate, List contextlist) {
                logger
                                .log(Level.INFO,
                                                "Entering getContextIdforstartDate method of ContextValidator");
                List contextId = new ArrayList();
                for (int i = 0; i < contextlist.size(); i++) {
                        // startDate is the receiver of equals, so a context with a null start date
                        // simply fails to match here instead of throwing.
                        if (startDate.equals(((Context2) contextlist.get(i))
                                        .getPeriod().getStartDate())) {
                                contextId.add(((Context2) contextlist.get(i))
                                                .getContextId());
                        }
                }
                // A second pass over the same list keeps the order fixed: all matching durations
                // precede all matching instants in the result.
                for (int i = 0; i < contextlist.size(); i++) {
                        if ((startDate.equals(((Context2) contextlist.get(i))
                                        .getPeriod().getEndDate()))
                                        && (((Context2) contextlist.get(i))
                                                        .getPeriod().getStartDate() == null || ((Context2) contextlist
                                                        .get(i)).getPeriod().getStartDate()
                                                        .equals(""))) {
                                contextId.add(((Context2) contextlist.get(i))
                                                .getContextId());
                        }
                }
                logger
                                .log(Level.INFO,
                                                "Exiting getContextIdforstartDate method of ContextValidator");
                return contextId;

        }

        /**
         * Returns the ids of duration contexts (non-empty start date) whose end date begins with
         * the given text. Instants are skipped.
         */
        private List getContextIdsForEndDate(String endDate, List contextlist) {
                logger
                                .log(Level.INFO,
                                                "Entering getContextIdforendDate method of ContextValidator");
                List contextId = new ArrayList();
                for (int i = 0; i < contextlist.size(); i++) {
                        if (((Context2) contextlist.get(i)).getPeriod().getStartDate() != null
                                        && !((Context2) contextlist.get(i)).getPeriod().getStartDate()
                                                        .equals("")) {
                                // A prefix test, not equality, so "2023-12-31" also matches an end
                                // date stored as "2023-12-31T00:00:00".
                                if (((Context2) contextlist.get(i)).getPeriod().getEndDate()
                                                .startsWith(endDate)) {
                                        contextId.add(((Context2) contextlist.get(i))
                                                        .getContextId());
                                }
                        }
                }
                logger
                                .log(Level.INFO,
                                                "Exiting getContextIdforendDate method of ContextValidator");
                return contextId;
        }

        /**
         * This method performs Context Id validation.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return 1 if Context id is empty 2 if duplicate Context exist 0
         *         otherwise.
         */
        private int checkContextId(Context2 context,
                        ValidationContext instanceDocument) {
                logger.log(Level.INFO,
                                "Entering chkId, with String parameter, of ContextValidator.");
                // Counts every context with the same id, including this one, so a count of two or
                // more means a duplicate. For example, ids c1, c1, c2 give each c1 a count of 2,
                // and both c1 contexts return 2.
                int list = 0;
                List<Context2> contexts = instanceDocument.getItems();
                // An empty id returns 1 at once, before any duplicate count is taken.
                if (context.getContextId().equals("")) {
                        return 1;
                } else {
                        for (int i = 0; i < contexts.size(); i++) {
                                if (context.getContextId().equals(
                                                contexts.get(i).getContextId())) {
                                        list++;
                                }
                        }
                        if (list > 1) {
                                logger
                                                .log(Level.INFO,
                                                                "Exiting chkId, with String parameter, from first if condition of ContextValidator.");
                                return 2;
                        }
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkId, with String parameter, of ContextValidator.");
                return 0;
        }

        /**
         * This method performs entity validation.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 1 if entity is empty 0 otherwise.
         */
        private int checkEntity(Context2 context) {
                logger
                                .log(Level.INFO,
                                                "Entering chkEntity, with Context parameter, of ContextValidator.");
                // Tests only whether the identifier text is exactly empty, so an identifier made
                // of spaces passes.
                if (context.getEntity().getIdentifier().getName().equals("")) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkEntity, with Context parameter, from first if of ContextValidator.");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkEntity, with Context parameter, of ContextValidator.");
                return 0;
        }

        /**
         * This method performs Identifier validation.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 1 if the identifier scheme is empty 0 otherwise.
         */
        private int checkIdentifier(Context2 context) {
                logger
                                .log(Level.INFO,
                                                "Entering chkIdentifier, with Context parameter, of ContextValidator.");
                // The null test comes first, so a missing namespace returns 1 instead of throwing
                // on equals.
                if ((context.getEntity().getIdentifier().getNamespace() == null)
                                || context.getEntity().getIdentifier().getNamespace().equals("")) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkIdentifier, with Context parameter, from first if condition of ContextValidator.");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkIdentifier, with Context parameter, of ContextValidator.");
                return 0;
        }

        /**
         * This methods performs period validation.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 2 if the period is missing or a date is not of the
         *         proper format, 1 if the start date is after the end date, 0
         *         otherwise.
         */
        private int checkPeriodType(Context2 context) {
                logger
                                .log(Level.INFO,
                                                "Entering chkPeriodType, with Context as parameter, of ContextValidator.");
                // An empty start date marks an instant or forever period, so only the end date is
                // then examined.
                if (context.getPeriod().getStartDate().equals("")) {
                        if (!context.getPeriod().getEndDate().equals("")) {
                                logger.log(Level.INFO,
                                                "Exiting chkPeriodType,  of ContextValidator");

                                // "forever" in any letter case passes without a format check. Any
                                // other end date must match yyyy-MM-dd, and checkDateFormat's 0 or
                                // 2 is returned as is.
                                if (context.getPeriod().getEndDate().equalsIgnoreCase(
                                                "forever")) {
                                        return 0;
                                } else {
                                        logger
                                                        .log(Level.INFO,
                                                                        "Exiting chkPeriodType,of ContextValidator");
                                        return checkDateFormat(context.getPeriod()
                                                        .getEndDate());
                                }
                        } else {
                                // Both dates empty means the period has no value at all, which is
                                // returned as 2.
                                logger
                                                .log(Level.INFO,
                                                                "Exiting chkPeriodType, with Context as parameter,from first else condition of ContextValidator");
                                return 2;
                        }

                } else if (context.getPeriod().getStartDate().equals("")
                                || context.getPeriod().getEndDate().equals("")) {
                        // At this point the start date is non-empty, so this branch returns 2 for
                        // a duration that is missing only its end date.
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkPeriodType, with Context as parameter,from third if condition of ContextValidator");
                        return 2;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkPeriodType, with Context as parameter, of ContextValidator,returns chkStartEndDate");
                // Both dates are present. checkStartEndDate gives 2 for a bad format, 1 when the
                // start is after the end, and 0 otherwise; for example, 2023-06-30 to 2023-01-01
                // gives 1.
                return checkStartEndDate(context.getPeriod().getStartDate(), context
                                .getPeriod().getEndDate());
        }

        /**
         * This method is used to perform date Format validation.
         *
         * @param date
         *            <String> Formated date.
         * @return int 0 if the date matches yyyy-MM-dd, 2 otherwise.
         */
        private int checkDateFormat(String date) {
                logger.log(Level.INFO,
                                "Entering chkDateFormat, of ContextValidator.");

                // String.matches requires the whole string to fit the pattern, so
                // "2023-01-01T00:00:00" and "2023-1-1" both return 2. Only the digit layout is
                // checked, not whether the month or day exists.
                if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                        logger.log(Level.INFO,
                                        "Exiting chkDateFormat, of ContextValidator.");
                        return 0;
                }

                logger.log(Level.INFO,
                                "Exiting chkDateFormat, of ContextValidator.");
                return 2;
        }

        /**
         * This method compares a start date with an end date.
         *
         * @param startDate
         *            <String> date format.
         * @param endDate
         *            <String> date format.
         * @return int 0 = startDate is not after endDate 1 = startDate is after
         *             endDate 2 = either one of the two dates is not of the
         *             proper format
         */
        public int checkStartEndDate(String startDate, String endDate) {
                logger
                                .log(Level.INFO,
                                                "Entering chkStartEndDate, with two String parameters, of ContextValidator.");

                // Stays 0 if parsing throws after both format checks have passed, because the
                // catch only logs the exception.
                int result = 0;
                // A new SimpleDateFormat is made on each call, since that class keeps parse state
                // and is not thread-safe to share.
                DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = null;
                Date date2 = null;
                // Both strings must pass checkDateFormat before parsing is attempted. If either
                // fails, the result is 2 and nothing is parsed.
                if ((checkDateFormat(startDate) == 0)
                                && (checkDateFormat(endDate) == 0)) {
                        try {
                                date1 = dateformat.parse(startDate);
                                date2 = dateformat.parse(endDate);

                                // Compares millisecond values, where a positive difference means
                                // the start is later. Equal dates give 0, so a one-day period such
                                // as 2023-01-01 to 2023-01-01 passes.
                                long diff = date1.getTime() - date2.getTime();
                                if (diff > 0) {
                                        result = 1;
                                } else {
                                        result = 0;
                                }
                                date1 = null;
                                date2 = null;
                                dateformat = null;

                        } catch (ParseException pe) {
                                date1 = null;
                                date2 = null;
                                dateformat = null;
                                logger
                                                .log(Level.ERROR,
                                                                "Error in chkStartEndDate, with two String parameters, of ContextValidator.",
                                                                pe);
                        }

                } else {
                        // One of the dates is not of the proper format
                        result = 2;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkStartEndDate, with two String parameters, of ContextValidator.");
                return result;
        }

        /**
         * This method groups the contexts declared equal through aliases and
         * reports each group.
         *
         * @param instanceDocument
         *            <InstanceDocument> Model DAO for XBRL Instance Document.
         * @param errorCodesFRIS
         *            <TREEMAP> Map containing FRIS error codes of the file.
         * @param errorCodesGAAP
         *            <TREEMAP> Map containing USGAAP error codes of the file.
         */
        private void checkEqualContexts(ValidationContext instanceDocument,
                        TreeMap errorCodesFRIS, TreeMap errorCodesGAAP) {
                logger
                                .log(Level.INFO,
                                                "Entering chkContextSEqual, with Context and InstanceDocument parameters, of ContextValidator.");
                // s holds one HashSet of context ids per group. Each alias string links two ids
                // and is merged into the groups built so far.
                List s = new ArrayList();
                for (int i = 0; i < instanceDocument.getAliases().size(); i++) {
                        int addOnlyOnce = 0;
                        String[] temp = new String[2];
                        int pointsarray = 0;
                        // Each alias is split on "$" and every token is trimmed, so "c1 $ c2"
                        // yields c1 and c2. temp has room for exactly two tokens.
                        StringTokenizer animalSt = new StringTokenizer(
                                        (String) instanceDocument.getAliases().get(i),
                                        "$");
                        while (animalSt.hasMoreElements()) {
                                temp[pointsarray] = animalSt.nextElement()
                                                .toString().trim();
                                pointsarray = pointsarray + 1;
                        }
                        // With no groups yet, the pair starts the first one.
                        if (s == null || s.size() == 0) {
                                Set<String> contextPairalias = new HashSet<String>();
                                contextPairalias.add(temp[0]);
                                contextPairalias.add(temp[1]);
                                s.add(contextPairalias);
                        } else {
                                // The pair joins only the first group that holds either of its
                                // ids. For example, aliases "c1 $ c2", "c2 $ c3", "c4 $ c5"
                                // produce the groups {c1, c2, c3} and {c4, c5}. A pair whose ids
                                // are both already in a group adds nothing.
                                for (int j = 0; j < s.size(); j++) {
                                        if (((Set<String>) s.get(j))
                                                        .contains(temp[0])
                                                        && ((Set<String>) s.get(j))
                                                                        .contains(temp[1])) {
                                                addOnlyOnce = 1;
                                                break;
                                        } else if (((Set<String>) s.get(j))
                                                        .contains(temp[0])
                                                        && !((Set<String>) s.get(j))
                                                                        .contains(temp[1])) {
                                                ((Set<String>) s.get(j)).add(temp[1]);
                                                addOnlyOnce = 1;
                                                break;
                                        } else if (((Set<String>) s.get(j))
                                                        .contains(temp[1])
                                                        && !((Set<String>) s.get(j))
                                                                        .contains(temp[0])) {
                                                ((Set<String>) s.get(j)).add(temp[0]);
                                                addOnlyOnce = 1;
                                                break;
                                        }
                                }
                                // No existing group held either id, so the pair starts a new
                                // group.
                                if (addOnlyOnce == 0) {
                                        Set<String> contextPairalias = new HashSet<String>();
                                        contextPairalias.add(temp[0]);
                                        contextPairalias.add(temp[1]);
                                        s.add(contextPairalias);
                                }
                        }
                }
                // Each group is reported once per enabled rule set, with the set's toString() as
                // the detail, for example " equal context : [c1, c2, c3]!!". HashSet order is not
                // fixed, so the ids may print in any order.
                for (int i = 0; i < s.size(); i++) {
                        if (localDAO.isCHKFRIS()) {
                                ErrorModel
                                                .addErrorCode("fris_2.4.1", errorCodesFRIS,
                                                                " equal context : "
                                                                                + (s.get(i)
                                                                                                .toString())
                                                                                + "!!");
                        }
                        if (localDAO.isCHKUSGAAP()) {
                                ErrorModel.addErrorCode("60507", errorCodesGAAP,
                                                " equal context : "
                                                                + (s.get(i).toString()) + "!!");

                        }
                }

        }

        /**
         * Scans every context in the document, this one included, with
         * Context2.isUsgaapEquivalent. When more than one context matches, it reports 60507
         * listing the ids of all matches in document order and returns 1; otherwise it returns 0.
         */
        private int checkDuplicateEqualContexts(Context2 context,
                        ValidationContext instanceDocument, TreeMap errorCodesGAAP) {
                logger
                                .log(Level.INFO,
                                                "Entering chkContextSEqual, with Context and InstanceDocument parameters, of ContextValidator.");
                int count = 0;
                List<String> equalCtxIDs = new ArrayList();

                List<Context2> contexts = instanceDocument.getItems();
                // isUsgaapEquivalent is called on the context under test, with each document
                // context passed as the argument.
                for (int j = 0; j < contexts.size(); j++) {
                        boolean isEqualContext = context
                                        .isUsgaapEquivalent(contexts.get(j));
                        if (isEqualContext) {
                                count++;
                                equalCtxIDs.add(contexts.get(j).getContextId());
                        }
                }
                if (count > 1) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkContextSEqual, with Context and InstanceDocument parameters, from first if of ContextValidator.");
                        ErrorModel.addErrorCode("60507", errorCodesGAAP,
                                        " equal context : " + equalCtxIDs + "!!");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkContextSEqual, with Context and InstanceDocument parameters, of ContextValidator.");
                return 0;
        }

        /**
         * Returns true when the two ids are the same, or when the alias list holds exactly
         * "context1 $ context2" or "context2 $ context1", with one space on each side of "$". For
         * example, ids a and b match the alias "a $ b" or "b $ a" but not "a$b". Aliases are not
         * followed through chains, so a~b and b~c do not make a equal to c.
         */
        public boolean areContextsEqual(String context1, String context2,
                        ValidationContext instanceDocument) {
                logger
                                .log(Level.INFO,
                                                "Entering chkContextSEqual, with Context and InstanceDocument parameters, of ContextValidator.");
                boolean isEqualContext = false;
                int count = 0;
                List equalCtxIDs = new ArrayList();

                List contexts = instanceDocument.getItems();
                if ((context1.equals(context2))
                                || (instanceDocument.getAliases().contains(
                                                context1 + " $ " + context2))
                                || (instanceDocument.getAliases().contains(
                                                context2 + " $ " + context1))) {
                        isEqualContext = true;

                }
                logger.log(Level.INFO, "Exiting chkContextSEqual, of ContextValidator.");
                return isEqualContext;

        }

        /**
         * This method performs Unused Context validation for FRIS and USGAAP.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @param instanceDocument
         *            <InstanceDocument> Model DAO for XBRL Instance Document.
         * @return int 1 if unused Context is encounted. 0 otherwise.
         */
        private int checkUnusedContext(Context2 context,
                        ValidationContext instanceDocument) {
                logger
                                .log(Level.INFO,
                                                "Entering chkUnUsedContext, with Context and InstanceDocument parameters, of ContextValidator.");

                // Top-level facts are checked first; a contextRef equal to the id in any letter
                // case counts as a use.
                for (int iFactColumn = 0; iFactColumn < instanceDocument.getColumns().size(); iFactColumn++) {
                        if (context
                                        .getContextId()
                                        .equalsIgnoreCase(
                                                        ((Fact2) (instanceDocument.getColumns()
                                                                        .get(iFactColumn))).getContextRef())) {
                                return 0;
                        }
                }

                // Then each page's child facts are checked. A child whose getScale() is 1 is not
                // compared itself; instead, its children are searched through checkTupleElement.
                for (int i = 0; i < instanceDocument.getPages().size(); i++) {
                        for (int j = 0; j < ((Fact2) (instanceDocument.getPages()
                                        .get(i))).getChildren().size(); j++) {
                                if (((Fact2) ((Fact2) (instanceDocument.getPages()
                                                .get(i))).getChildren().get(j)).getScale() == 1) {
                                        if (checkTupleElement(
                                                        context,
                                                        ((Fact2) ((Fact2) (instanceDocument
                                                                        .getPages().get(i))).getChildren()
                                                                        .get(j)).getChildren()) == 0) {
                                                logger
                                                                .log(Level.INFO,
                                                                                "Exiting chkUnUsedContext, with Context and InstanceDocument parameters, of ContextValidator.");
                                                return 0;
                                        }
                                }

                                else if (((Fact2) ((Fact2) (instanceDocument
                                                .getPages().get(i))).getChildren()
                                                .get(j)).getContextRef()
                                                .equalsIgnoreCase(context.getContextId())) {
                                        logger
                                                        .log(Level.INFO,
                                                                        "Exiting chkUnUsedContext, with Context and InstanceDocument parameters, of ContextValidator.");
                                        return 0;
                                }
                        }
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkUnUsedContext, with Context and InstanceDocument parameters, of ContextValidator.");
                // No fact anywhere references the context. A document with no facts at all
                // therefore makes every context return 1.
                return 1;
        }

        /**
         * Returns 0 if a fact among the tuple children references the context,
         * 1 otherwise; nested tuples are searched in turn.
         */
        public int checkTupleElement(Context2 context, List tupleChild) {
                logger.log(Level.INFO,
                                "Entering gettupleElement,  of ContextValidator.");

                // Searches depth-first. A child with scale 1 is searched recursively, and 0 is
                // returned as soon as any descendant fact references the context. Otherwise the
                // child's own contextRef is compared ignoring case. A scale-1 child is never
                // compared by its own contextRef.
                for (int l = 0; l < tupleChild.size(); l++) {
                        if (((Fact2) tupleChild.get(l)).getScale() == 1) {
                                if (checkTupleElement(context, ((Fact2) tupleChild.get(l)).getChildren()) == 0) {
                                        logger.log(Level.INFO, "Exiting gettupleElement,  of ContextValidator.");
                                        return 0;
                                }
                        } else if (((Fact2) tupleChild.get(l)).getContextRef()
                                        .equalsIgnoreCase(context.getContextId())) {
                                return 0;
                        }
                }
                logger.log(Level.INFO, "Exiting gettupleElement,  of ContextValidator.");
                return 1;
        }

        /**
         * This method performs repeated dimension validation.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 1 if repeated dimension is encounted. 0 otherwise.
         */
        private int checkRepeatedDimension(Context2 context) {
                logger
                                .log(Level.INFO,
                                                "Entering chkRepeatedDimensionInInstanceError, with Context parameter, of ContextValidator.");
                // getDimension fills these lists for the context's scenario and entity. The
                // period-and-entity keys are then appended to the entity keys and checked together
                // as one list.
                List<String> entityKeys = new ArrayList<String>();
                List periodKeys = new ArrayList();

                ArrayList<String> periodAndEntityKeys = new ArrayList<String>();

                context.getDimension(context.getScenario(), context
                                .getEntity(), entityKeys, periodKeys,
                                periodAndEntityKeys);

                entityKeys.addAll(periodAndEntityKeys);

                // A pairwise search returns 1 at the first equal pair. For example, entityKeys [a,
                // b] plus periodAndEntityKeys [a] give [a, b, a]; i = 0 and j = 2 match, so the
                // result is 1.
                if (entityKeys.size() > 1) {
                        for (int i = 0; i < entityKeys.size() - 1; i++) {
                                for (int j = i + 1; j < entityKeys.size(); j++) {
                                        if (entityKeys.get(i).equals(
                                                        entityKeys.get(j))) {
                                                logger
                                                                .log(Level.INFO,
                                                                                "Exiting chkRepeatedDimensionInInstanceError, with Context parameter, from first if of ContextValidator.");
                                                return 1;
                                        }
                                }
                        }
                } else if (periodKeys.size() > 1) {
                        // Reached only when the merged list holds at most one key. Then more than
                        // one periodKeys entry counts as a repeat by itself, without comparing
                        // values.
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkRepeatedDimensionInInstanceError, with Context parameter, from else if of ContextValidator.");
                        return 1;
                }

                logger
                                .log(Level.INFO,
                                                "Exiting chkRepeatedDimensionInInstanceError, with Context parameter, of ContextValidator.");
                return 0;
        }

        /**
         * This method checks that the identifier of the context matches the
         * identifier of the first context.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @param instanceDocument
         *            <InstanceDocument> Model DAO for XBRL Instance Document.
         * @return int 1 if error occurs. 0 otherwise.
         */
        public int checkEdgarIdenticalElementContent(
                        ValidationContext instanceDocument, Context2 context) {
                logger.log(Level.INFO,
                                "Entering chkEDGAARIfElementsHaveIdenticalContent,  of ContextValidator.");
                int error = 0;
                // Compares the scheme and the identifier text with those of the first context.
                // This needs a non-empty item list, since get(0) throws otherwise, and the first
                // context always matches itself.
                if (((Context2) instanceDocument.getItems().get(0)).getEntity().getIdentifier()
                                .getNamespace().equals(context.getEntity().getIdentifier().getNamespace())
                                && ((Context2) instanceDocument.getItems().get(0)).getEntity().getIdentifier()
                                                .getName().equals(context.getEntity().getIdentifier().getName())) {

                        if (error == 1) {
                                logger
                                                .log(Level.INFO,
                                                                "Exiting chkEDGAARIfElementsHaveIdenticalContent,  of ContextValidator.");
                                return 1;
                        }
                } else {
                        // A difference in either field returns 1.
                        error = 1;
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkEDGAARIfElementsHaveIdenticalContent,  of ContextValidator.");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkEDGAARIfElementsHaveIdenticalContent,  of ContextValidator.");
                return 0;
        }

        // 60501
        /**
         * This method performs Edgar identifier scheme validation for USGAAP.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 1 if error occurs. 0 otherwise.
         */
        private int checkEdgarIdentifierScheme(Context2 context) {
                logger.log(Level.INFO,
                                "Entering chkEDGAARRuleIdentifierScheme,  of ContextValidator.");
                // An exact, case-sensitive comparison of the scheme with one fixed string, so any
                // difference in case or a trailing slash returns 1.
                if (!context.getEntity().getIdentifier().getNamespace()
                                .equals("http://www.sec.gov/CIK")) {
                        logger.log(Level.INFO,
                                        "Exiting chkEDGAARRuleIdentifierScheme,  of ContextValidator.");
                        return 1;
                }
                logger.log(Level.INFO,
                                "Exiting chkEDGAARRuleIdentifierScheme,  of ContextValidator.");
                return 0;

        }

        // 60502
        /**
         * This method performs Edgar identifier scheme value for USGAAP.
         *
         * @param context
         *            <Context> XBRL 2.1 dom.Context.
         * @return int 1 if error occurs. 0 otherwise.
         */
        private int checkEdgarIdentifierSchemeValue(Context2 context) {
                logger.log(Level.INFO,
                                "Entering chkEDGAARRuleIdentifierSchemeValue,  of ContextValidator.");
                // The text is trimmed first, so surrounding spaces do not cause a failure.
                String identifierToMatch = context.getEntity().getIdentifier()
                                .getName().trim();
                // Exactly ten ASCII digits pass. For example, "0000123456" and " 0000123456 " give
                // 0, while "123456" and "00001234567" give 1.
                if (identifierToMatch.matches("[0-9]{10}")
                                && identifierToMatch.length() == 10) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkEDGAARRuleIdentifierSchemeValue,  of ContextValidator.");
                        return 0;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkEDGAARRuleIdentifierSchemeValue,  of ContextValidator.");
                return 1;

        }

        // 60509
        /**
         * This method performs USGAAP Duration StartDate EndDate validation
         * for USGAAP.
         *
         * @param contextEndDate
         *            <String> Context date
         * @param contextStartDate
         *            <List> Context dates to compare against.
         * @return int 1 if error occurs. 0 otherwise.
         */
        private int checkUSGAAPDurationStartDateEndDate(String contextEndDate,
                        List contextStartDate) {
                logger
                                .log(Level.INFO,
                                                "Entering chkUSGAAPDurationStartDateEndDate,  of ContextValidator.");
                // List.contains uses equals, so the date must match a stored entry character for
                // character. In the combined pass, the list holds duration end dates with any time
                // part cut.
                if (contextStartDate.contains(contextEndDate)) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkUSGAAPDurationStartDateEndDate,  of ContextValidator.");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkUSGAAPDurationStartDateEndDate,  of ContextValidator.");
                return 0;

        }

        // 60510
        /**
         * This method performs USGAAP instant date validation for USGAAP.
         *
         * @param contextDate
         *            <String> Context date
         * @param contextDateList
         *            <List> Context date list.
         * @return int 1 if error occurs. 0 otherwise.
         */
        private int checkUSGAAPInstanceDate(String contextDate, List contextDateList) {
                logger.log(Level.INFO,
                                "Entering chkUSGAAPInstanceDate,  of ContextValidator.");
                // An exact match against the list. In the combined pass, the list holds duration
                // start dates as stored, without trimming.
                if (contextDateList.contains(contextDate)) {
                        logger
                                        .log(Level.INFO,
                                                        "Exiting chkUSGAAPInstanceDate,  of ContextValidator.");
                        return 1;
                }
                logger
                                .log(Level.INFO,
                                                "Exiting chkUSGAAPInstanceDate,  of ContextValidator.");
                return 0;
        }

        /**
         * Method validates Context for XBRL errors.
         *
         * @param errorCodes
         *            <HashMap> Map containing error Codes for Context and
         *            various files.
         */
        public void validateContextForXBRL(HashMap errorCodes) {
                logger
                                .log(Level.INFO,
                                                "Entering validateContextForXBRL method of ContextValidator ...");
                // The contexts and the per-file node are fetched before the try, so a failure here
                // reaches the caller instead of being logged.
                List<Context2> contexts = localDAO.getInstanceDocument().getItems();
                TreeMap errorcode = ErrorModel.addFile(StringEscapeUtils
                                .escapeHtml(localDAO.getInstanceDocument().getName()),
                                errorCodes);
                try {
                                // These document-level flags are each reported once, with no
                                // detail string, before any context is examined.
                                if (localDAO.getInstanceDocument().isActive()) {
                                        ErrorModel.addErrorCode("xbrl_segment", errorcode,
                                                        null);
                                }
                                if (localDAO.getInstanceDocument().isClosed()) {
                                        ErrorModel.addErrorCode("xbrl_scenario", errorcode,
                                                        null);

                                }

                                for (int i = 0; i < contexts.size(); i++) {
                                        // The inner try keeps an empty context id, on which
                                        // substring(0, 1) throws, from stopping the loop. Such an
                                        // id is still reported later as xbrl_context_1.
                                        try {
                                                // Flags ids that begin with a digit, such as
                                                // "2023Q1". The detail is the id and the period's
                                                // getPosition() joined by "!!".
                                                if (contexts.get(i).getContextId().substring(
                                                                0, 1).matches("\\d")) {
                                                        ErrorModel
                                                                        .addErrorCode(
                                                                                        "xbrl_2.1_4.7.1",
                                                                                        errorcode,
                                                                                        contexts
                                                                                                        .get(
                                                                                                                        i)
                                                                                                        .getContextId()
                                                                                                        + "!!"
                                                                                                        + contexts
                                                                                                                        .get(
                                                                                                                                        i)
                                                                                                                        .getPeriod()
                                                                                                                        .getPosition());
                                                }
                                        } catch (Exception e) {

                                        }

                                        // This result serves the empty-id test; the duplicate test
                                        // below calls checkContextId again. Each call walks the
                                        // full context list, so this loop takes time quadratic in
                                        // the number of contexts.
                                        int contextIdResult = checkContextId(contexts.get(i), localDAO
                                                        .getInstanceDocument());
                                        // A period whose isInferred() returns false gets
                                        // xbrl_2.1_4.7.2, with the same position detail as the
                                        // digit check above.
                                        if (!contexts.get(i).getPeriod().isInferred()) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_2.1_4.7.2",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getPeriod()
                                                                                                                .getPosition());
                                        }
                                        if (contextIdResult == 1) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_1",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                        // Every context sharing a duplicated id is reported,
                                        // including the first one in the document.
                                        if (checkContextId(contexts.get(i), localDAO
                                                        .getInstanceDocument()) == 2) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_2",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                        // Entity and identifier checks are independent, so a
                                        // context with an empty identifier text and no scheme gets
                                        // both xbrl_context_3 and xbrl_context_4.
                                        if (checkEntity(contexts.get(i)) == 1) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_3",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                        if (checkIdentifier(contexts.get(i)) == 1) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_4",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                        // checkPeriodType's 2 (missing or malformed date) maps to
                                        // xbrl_context_5, and its 1 (start after end) maps to
                                        // xbrl_context_6. A result of 0 adds nothing.
                                        int periodTypeResult = checkPeriodType(contexts.get(i));
                                        if (periodTypeResult == 2) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_5",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                        if (periodTypeResult == 1) {
                                                ErrorModel
                                                                .addErrorCode(
                                                                                "xbrl_context_6",
                                                                                errorcode,
                                                                                contexts.get(
                                                                                                i)
                                                                                                .getContextId()
                                                                                                + "!!"
                                                                                                + contexts
                                                                                                                .get(
                                                                                                                                i)
                                                                                                                .getDepth());
                                        }
                                }

                } catch (Exception e) {
                        // Only exceptions thrown outside the inner try land here, and they end the
                        // loop for all remaining contexts. The exception text is appended to the
                        // message rather than passed as a throwable, so the log holds no stack
                        // trace.
                        logger
                                        .log(Level.ERROR,
                                                        "Error in validateContextForXBRL method of ContextValidator ..."
                                                                        + e);
                        e.printStackTrace();
                }
                logger
                                .log(Level.INFO,
                                                "Exiting validateContextForXBRL method of ContextValidator ...");
        }

        /**
         * Method validates Context for USGAAP errors.
         *
         * @param errorCodes
         *            <HashMap> Map containing error Codes for Context and
         *            various files.
         */
        public void validateContextForUSGAAP(HashMap errorCodes) {
                logger
                                .log(Level.INFO,
                                                "Entering validateContextForUSGAAP method of ContextValidator");
                try {
                        // Everything, including building the per-file node, is inside the try, so
                        // any Exception here is logged instead of thrown.
                        TreeMap errorcode = ErrorModel.addFile(
                                        StringEscapeUtils.escapeHtml(localDAO
                                                        .getInstanceDocument().getName()),
                                        errorCodes);

                        Set<String> registrants = new HashSet<String>();
                        List<Context2> contexts = localDAO.getInstanceDocument().getItems();
                        List<String> scenarioDurationDate = new ArrayList();
                        List<String> scenarioInstantDate = new ArrayList();

                        // First pass: each non-empty start or end date that is not in yyyy-MM-dd
                        // layout adds 60601, so a context with both dates bad is listed twice. End
                        // dates carrying a time part, such as "2023-12-31T00:00:00", also fail
                        // this test.
                        for (int i = 0; i < contexts.size(); i++) {
                                if (!contexts.get(i).getPeriod().getStartDate().isEmpty()
                                                && (checkDateFormat(contexts.get(i)
                                                                .getPeriod().getStartDate()) == 2)) {
                                        ErrorModel
                                                        .addErrorCode("60601", errorcode,
                                                                        contexts.get(
                                                                                        i).getContextId()
                                                                                        + "!!"
                                                                                        + contexts
                                                                                                        .get(
                                                                                                                        i)
                                                                                                        .getDepth());
                                }

                                if (!contexts.get(i).getPeriod().getEndDate().isEmpty()
                                                && (checkDateFormat(contexts.get(i)
                                                                .getPeriod().getEndDate()) == 2)) {
                                        ErrorModel
                                                        .addErrorCode("60601", errorcode,
                                                                        contexts.get(
                                                                                        i).getContextId()
                                                                                        + "!!"
                                                                                        + contexts
                                                                                                        .get(
                                                                                                                        i)
                                                                                                        .getDepth());
                                }
                        }

                        for (int i = 0; i < localDAO.getInstanceDocument()
                                        .getItems().size(); i++) {
                                // registrants collects the distinct identifier texts over all
                                // contexts. After the loop, more than one value gives a single
                                // 60503 entry.
                                registrants.add(((Context2) localDAO.getInstanceDocument()
                                                .getItems().get(i)).getEntity()
                                                .getIdentifier().getName());

                                List entityKeys = new ArrayList();
                                ArrayList periodKeys = new ArrayList();

                                ArrayList periodAndEntityKeys = new ArrayList();
                                ArrayList nodekeys = new ArrayList();
                                ((Context2) localDAO.getInstanceDocument().getItems().get(i))
                                                .getDimension(
                                                                ((Context2) localDAO
                                                                                .getInstanceDocument()
                                                                                .getItems()
                                                                                .get(i))
                                                                                .getScenario(),
                                                                ((Context2) localDAO
                                                                                .getInstanceDocument()
                                                                                .getItems()
                                                                                .get(i))
                                                                                .getEntity(),
                                                                entityKeys, periodKeys,
                                                                periodAndEntityKeys);
                                entityKeys.addAll(periodAndEntityKeys);
                                for (int j = 0; j < ((Context2) localDAO.getInstanceDocument()
                                                .getItems().get(i)).getScenario().getMembers()
                                                .size(); j++) {
                                        nodekeys
                                                        .add(((ItemKey) ((Context2) localDAO
                                                                        .getInstanceDocument()
                                                                        .getItems()
                                                                        .get(i))
                                                                        .getScenario()
                                                                        .getMembers()
                                                                        .get(j))
                                                                        .getName());
                                }

                                List xxx = ((Context2) localDAO.getInstanceDocument().getItems()
                                                .get(i)).getEntity().getSegment().getMembers();

                                for (int j = 0; j < xxx.size(); j++) {
                                        if (xxx.get(j) != null) {
                                                nodekeys.add(((ItemKey) xxx.get(j))
                                                                .getName());
                                        }
                                }

                                // 60501 and 60502 are judged per context, so a wrong scheme or
                                // identifier shared by many contexts is listed once for each of
                                // them.
                                if (checkEdgarIdentifierScheme((Context2) localDAO
                                                .getInstanceDocument().getItems().get(i)) == 1) {
                                        ErrorModel.addErrorCode("60501", errorcode,
                                                        ((Context2) localDAO.getInstanceDocument()
                                                                        .getItems().get(i))
                                                                        .getContextId()
                                                                        + "!!"
                                                                        + ((Context2) localDAO
                                                                                        .getInstanceDocument()
                                                                                        .getItems()
                                                                                        .get(
                                                                                                        i))
                                                                                        .getDepth());
                                }
                                if (checkEdgarIdentifierSchemeValue((Context2) localDAO
                                                .getInstanceDocument().getItems().get(i)) == 1) {
                                        // The 60502 detail shows the context id and the identifier
                                        // it failed on, for example "c1 - 123!!" followed by the
                                        // depth.
                                        String x = ((Context2) localDAO.getInstanceDocument()
                                                        .getItems().get(i))
                                                        .getContextId()
                                                        + " - "
                                                        + ((Context2) localDAO.getInstanceDocument()
                                                                        .getItems().get(i))
                                                                        .getEntity().getIdentifier()
                                                                        .getName();
                                        ErrorModel.addErrorCode("60502", errorcode, x
                                                        + "!!"
                                                        + ((Context2) localDAO.getInstanceDocument()
                                                                        .getItems().get(i))
                                                                        .getDepth());
                                }
                        }

                        // For example, identifiers 0000123456 and 0000654321 give "[0000123456,
                        // 0000654321]!!", with the ids in HashSet order.
                        if (registrants.size() > 1) {
                                ErrorModel.addErrorCode("60503", errorcode, registrants
                                                + "!!");
                        }
                } catch (Exception e) {
                        logger
                                        .log(Level.ERROR,
                                                        "Error in validateContextForUSGAAP method of ContextValidator..."
                                                                        + e);
                        e.printStackTrace();
                }
                logger
                                .log(Level.INFO,
                                                "Exiting validateContextForUSGAAP method of ContextValidator");
        }
}

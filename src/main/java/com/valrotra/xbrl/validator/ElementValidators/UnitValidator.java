/*
 * Checks the unit definitions of one instance document and records the failures as error codes in
 * per-file message tables. Each public validate method reads the units from
 * localDao.getInstanceDocument().getRows(), gets its table from ErrorModel.addFile under the
 * HTML-escaped document name, and loops over the units. The private checks return small int status
 * codes, and the caller turns each code into an error code whose detail is usually the unit id,
 * "!!", then the unit's line. Facts are read from getColumns() and from the children of
 * getPages(). The validate methods read localDao, so they need the constructor that takes a
 * LocalDAO.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class UnitValidator {
	/**
	 * A single logger shared by every instance; each method logs its entry and exit at INFO level.
	 */
	private static Logger logger = Logger.getLogger(UnitValidator.class);
	
	String numeratorText;

	String denominatorText;

	String unitId;

	String divideText;

	String numeratorDivideText;

	String denominatorDivideText;

	/**
	 * The source of the instance document and of the FRIS and US GAAP flags; it stays null after
	 * the no-argument constructor.
	 */
	LocalDAO localDao;

	/**
	 * This leaves localDao null, so only methods whose arguments carry all their input
	 * (checkMeasureType, areUnitsEqual, checkMeasureIso) can be used without error.
	 */
	public UnitValidator() {
		logger.log(Level.INFO, "Entering constructor method of UnitValidator");
		numeratorText = "";

		denominatorText = "";

		unitId = "";

		divideText = "";

		numeratorDivideText = "";

		denominatorDivideText = "";
		logger.log(Level.INFO, "Exiting constructor method of UnitValidator");
	}

	public UnitValidator(LocalDAO dao) {
		logger.log(Level.INFO, "Entering constructor method of UnitValidator");
		numeratorText = "";

		denominatorText = "";

		unitId = "";

		divideText = "";

		numeratorDivideText = "";

		denominatorDivideText = "";

		localDao = dao;
		logger.log(Level.INFO, "Exiting constructor method of UnitValidator");
	}

	/**
	 * Registers the document in both message maps, then runs the equality check for each unit.
	 * Each member of an equal group finds the whole group, so two equal units A and B produce two
	 * entries listing [A, B].
	 */
	public void validateUnitForCommonValidator(HashMap frisMessages,
			HashMap usgaapMessages) {
		logger.log(Level.INFO,
				"Entering validateUnitForCommonValidator method of UnitValidator");
		try {
			ValidationContext instanceDocument = localDao
					.getInstanceDocument();

			List units = instanceDocument.getRows();
			TreeMap fris = ErrorModel.addFile(StringEscapeUtils
					.escapeHtml(instanceDocument.getName()), frisMessages);
			TreeMap gaap = ErrorModel.addFile(StringEscapeUtils
					.escapeHtml(instanceDocument.getName()), usgaapMessages);

			for (int l = 0; l < units.size(); l++) {

				// The flags decide which of the two tables receive the equal-unit code.
				this.checkEqualUnits(localDao.isCHKFRIS(),
						localDao.isCHKUSGAAP(), (Unit) units.get(l),
						instanceDocument, fris, gaap);

			}

		} catch (Exception exception) {
			logger.log(Level.ERROR,
					"Error in validateUnitForCommonValidator method of UnitValidator:",
					exception);
			exception.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateUnitForCommonValidator method of UnitValidator");
	}

	/**
	 * Records fris_2.7.2 for each unit that no fact references, with the unit id and line as
	 * detail.
	 */
	public void validateUnit(HashMap messages) {
		logger.log(Level.INFO, "Entering validateUnit method of FRISValidator...");
		try {
			ValidationContext instanceDocument = localDao
					.getInstanceDocument();

			List units = instanceDocument.getRows();
			TreeMap frisTable = ErrorModel.addFile(StringEscapeUtils
					.escapeHtml(instanceDocument.getName()), messages);
			String unEqualMessage = null;

			for (int l = 0; l < units.size(); l++) {

				int uunu = this.checkUnusedUnit((Unit) units.get(l),
						instanceDocument);
				if (uunu == 1) {
					ErrorModel
							.addErrorCode("fris_2.7.2", frisTable,
									((Unit) units.get(l)).getId()
											+ "!!"
											+ ((Unit) units.get(l)).getLine());
				}

			}

		} catch (Exception exception) {
			logger.log(Level.ERROR,
					"Error in validateUnit method of FRISValidator:", exception);
			exception.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateUnit method of FRISValidator.");
	}

	/**
	 * Returns 1 for an empty id, 2 for an id held by more than one unit, and 0 otherwise. For
	 * example, ids [u1, u1, u2] give 2 for each u1 unit and 0 for u2.
	 */
	private int checkUnitId(Unit unit, ValidationContext instanceDoc) {
		logger
				.log(
						Level.INFO,
						"Entering chkID method,which takes Unit and InstanceDocument as parameters, of UnitValidator");
		int allsame = 0;
		// The empty-id test comes first, so an empty id that also repeats still yields 1 and not
		// 2.
		if (unit.getId().equals("")) {
			logger
					.log(
							Level.INFO,
							"Exiting if statement  chkID method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 1");

			return 1;
		}
		// The count includes the unit itself, which is why a duplicate needs a count above 1.
		for (int i = 0; i < instanceDoc.getRows().size(); i++) {
			if (unit.getId().equals(
					((Unit) instanceDoc.getRows().get(i)).getId()))
				allsame++;
		}
		if (allsame > 1) {
			logger
					.log(
							Level.INFO,
							"Exiting if statement  chkID method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 2");

			return 2;
		}
		logger
				.log(
						Level.INFO,
						"Exiting if statement chkID method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 0");

		return 0;
	}

	/**
	 * Taken together, the three tests return 1 when measure1 is empty and either the divide text
	 * or measure2 is empty. Measure1 empty with both divide and measure2 filled gives 0, as does
	 * any non-empty measure1.
	 */
	private int checkMeasure(Unit unit) {
		logger
				.log(
						Level.INFO,
						"Entering chkMeasure method,which takes Unit as parameter, of UnitValidator");

		if ((unit.getDivide().isEmpty())
				&& (unit.getMeasure1().size() == 0)
				&& (unit.getMeasure2().size() == 0)) {
			return 1;
		}
		if ((unit.getDivide().equals("")) && (unit.getMeasure1().isEmpty())) {
			logger
					.log(
							Level.INFO,
							"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 1");
			return 1;
		}
		if ((unit.getMeasure1().isEmpty())
				&& (unit.getMeasure2().isEmpty())) {
			logger
					.log(
							Level.INFO,
							"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 1");
			return 1;
		}
		logger
				.log(
						Level.INFO,
						"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of UnitValidator,return 0");
		return 0;
	}

	/**
	 * Returns 0 for a single shares numerator with no denominator, and 2 for a shares denominator
	 * over a non-empty numerator, such as iso4217:USD over xbrli:shares. Any other shape,
	 * including more than one measure on either side, gives 1.
	 */
	public int checkMeasureType(Unit unit, ValidationContext instanceDocument) {
		logger.log(Level.INFO, "Entering chkMeasureType,  of UnitValidator.");

		// This test runs first, so more than one measure on either side yields 1 before the shares
		// cases are tested.
		if ((unit.getMeasure1().size() > 1) || (unit.getMeasure2().size() > 1)) {

			return 1;

		}

		// shares as the only numerator measure
		if (((unit.getMeasure1().contains("xbrli:shares"))
				|| ((unit.getMeasure1().contains("shares")) && (hasDefaultNamespace(instanceDocument))))
				&& (unit.getMeasure2().isEmpty())) {
			logger.log(Level.INFO, "Exiting chkMeasureType,  of UnitValidator.");
			return 0;

		}

		// shares in the denominator of a divide
		if (((unit.getMeasure2().contains("xbrli:shares"))
				|| (unit.getMeasure2().contains("shares")))
				&& !(unit.getMeasure1().isEmpty())) {
			logger.log(Level.INFO, "Exiting chkMeasureType,  of UnitValidator.");
			return 2;
		}

		logger.log(Level.INFO, "Exiting chkMeasureType,  of UnitValidator.");
		return 1;

	}

	/**
	 * Returns 1 for an empty numerator or denominator text, 2 for an empty measure1, and 3 when
	 * both measure lists are equal. Otherwise, or when the divide text is not exactly
	 * "xbrli:divide", it returns 0.
	 */
	private int checkDivide(Unit unit) {
		logger
				.log(
						Level.INFO,
						"Entering chkDivide method,which takes Unit as parameter, of UnitValidator");

		if (unit.getDivide().equals("xbrli:divide")) {
			if ((unit.getNumerator().equals("") || (unit.getDenominator()
					.equals("")))) {
				logger
						.log(
								Level.INFO,
								"Exiting if statement chkDivide method,which takes Unit as parameter, of UnitValidator,return 1");
				return 1;

			}
			if (unit.getMeasure1().isEmpty()) {
				logger
						.log(
								Level.INFO,
								"Exiting if statement chkDivide method,which takes Unit as parameter, of UnitValidator,return 2");
				return 2;
			}
			// List.equals compares in order, so [a, b] over [b, a] does not give 3.
			if ((unit.getMeasure1().equals(unit.getMeasure2()))) {
				logger
						.log(
								Level.INFO,
								"Exiting if statement chkDivide method,which takes Unit as parameter, of UnitValidator,return 3");
				return 3;
			}
		}
		logger
				.log(
						Level.INFO,
						"Exiting if statement chkDivide method,which takes Unit as parameter, of UnitValidator,return 0");
		return 0;
	}

	/**
	 * Counts the units whose numerator and denominator measures match this unit's by size and
	 * containsAll, which ignores order. Matches are reported only when the count exceeds 1,
	 * because the unit always matches itself.
	 */
	private int checkEqualUnits(Boolean isFRIS, Boolean isUSGAAP, Unit unit,
			ValidationContext instanceDocument, TreeMap fris, TreeMap gaap) {
		logger
				.log(
						Level.INFO,
						"Entering chkUnitSEqual method,which takes Unit and InstanceDocument as parameter, of UnitValidator");

		int allsame = 0;

		// Collects the ids of all matches, this unit's included, for the message detail.
		List l1 = new ArrayList();
		for (int i = 0; i < instanceDocument.getRows().size(); i++) {
			if ((unit.getMeasure1().size() == ((Unit) instanceDocument
					.getRows().get(i)).getMeasure1().size())
					&& (unit.getMeasure1().containsAll(((Unit) instanceDocument
							.getRows().get(i)).getMeasure1()))
					&& (unit.getMeasure2().size() == ((Unit) instanceDocument
							.getRows().get(i)).getMeasure2().size())
					&& (unit.getMeasure2().containsAll(((Unit) instanceDocument
							.getRows().get(i)).getMeasure2()))) {

				allsame++;
				l1.add(((Unit) instanceDocument.getRows().get(i)).getId());

			}
		}
		if (allsame > 1) {
			if (isFRIS) {
				ErrorModel.addErrorCode("fris_2.7.1", fris, " equal unit : "
						+ l1 + "!!");
			}
			if (isUSGAAP) {
				ErrorModel.addErrorCode("60511", gaap, " equal unit : " + l1
						+ "!!");
			}
			logger
					.log(
							Level.INFO,
							"Exiting if statement chkUnitSEqual method,which takes Unit as parameter, of UnitValidator,return 1");

			return 1;

		}
		logger
				.log(
						Level.INFO,
						"Exiting if statement chkUnitSEqual method,which takes Unit as parameter, of UnitValidator,return 0");
		return 0;

	}

	/**
	 * Finds each unit by id. When several units share an id the last one wins, and an id that is
	 * not found leaves a new Unit() to be compared instead. When id1 equals id2 the two separate
	 * ifs set both variables to the same unit.
	 */
	public boolean areUnitsEqual(String id1, String id2,
			ValidationContext instanceDocument) {
		logger.log(Level.INFO, "Entering chkUnitSEqual,  of UnitValidator.");

		List rows = instanceDocument.getRows();

		Unit unit1 = new Unit();
		Unit unit2 = new Unit();
		for (int i = 0; i < rows.size(); i++) {
			if (((Unit) rows.get(i)).getId().equals(id1))
				unit1 = (Unit) rows.get(i);
			if (((Unit) rows.get(i)).getId().equals(id2))
				unit2 = (Unit) rows.get(i);
		}
		// The same size-and-containsAll comparison that checkEqualUnits uses.
		if ((unit1.getMeasure1().size() == unit2.getMeasure1().size())
				&& (unit1.getMeasure1().containsAll(unit2.getMeasure1()))
				&& (unit1.getMeasure2().size() == unit2.getMeasure2().size())
				&& (unit1.getMeasure2().containsAll(unit2.getMeasure2()))) {
			logger.log(Level.INFO, "Exiting chkUnitSEqual,  of UnitValidator.");
			return true;

		}
		logger.log(Level.INFO, "Exiting chkUnitSEqual,  of UnitValidator.");
		return false;
	}

	/**
	 * Returns 0 as soon as any fact in getColumns(), or any direct child of an entry in
	 * getPages(), has a unitRef equal to the unit id, and 1 otherwise.
	 */
	private int checkUnusedUnit(Unit unit, ValidationContext instanceDocument) {
		logger
				.log(
						Level.INFO,
						"Entering chkUnUsedUnit method,which takes Unit as parameter, of UnitValidator");
		int allsame = 0;

		for (int i = 0; i < instanceDocument.getColumns().size(); i++) {
			if (unit.getId().equals(
					(((Fact2) instanceDocument.getColumns().get(i))
							.getUnitRef()))) {
				logger
						.log(
								Level.INFO,
								"Exiting if statement chkUnUsedUnit method,which takes Unit as parameter, of UnitValidator,return 0");
				return 0;
			}
		}

		// Only one level of children is searched; the page entries' own unitRef is not compared.
		for (int e = 0; e < instanceDocument.getPages().size(); e++) {
			for (int k = 0; k < ((Fact2) instanceDocument.getPages().get(e)).getChildren()
					.size(); k++) {
				if (unit
						.getId()
						.equals(
								((Fact2) ((Fact2) instanceDocument.getPages()
										.get(e)).getChildren().get(k))
										.getUnitRef())) {
					logger
							.log(
									Level.INFO,
									"Exiting if statement chkUnUsedUnit method,which takes Unit as parameter, of UnitValidator,return 0");
					return 0;
				}

			}

		}

		logger
				.log(
						Level.INFO,
						"Exiting if statement chkUnUsedUnit method,which takes Unit as parameter, of UnitValidator,return 1");
		return 1;
	}

	/**
	 * With a denominator, the method exits with 1 at the first numerator measure outside the
	 * currency code list, or at the first denominator that is not "shares" or "*:shares". With no
	 * denominator it returns 0 at the first numerator that is pure, shares or a listed currency.
	 * An empty numerator list gives 1.
	 */
	public int checkMeasureIso(Unit unit) {
		logger.log(Level.INFO, "Entering chkMeasureISO,  of UnitValidator.");
		String[] numerator = null;
		String[] denominator = null;
		List numList = unit.getMeasure1();
		List denList = unit.getMeasure2();

		if ((denList != null) && (denList.size() > 0)) {

			for (int v = 0; v < numList.size(); v++) {
				String s1 = (String) numList.get(v);
				String s2 = "";
				// Takes the text after the first colon, so "iso4217:USD" is looked up as "USD".
				if (s1.contains(":"))
					s2 = s1.substring(s1.indexOf(":") + 1);
				else
					s2 = s1;
				if (!SharedDAO.getArrCurrencyCode().contains(s2)) {
					logger.log(Level.INFO, "Exiting chkMeasureISO,  of UnitValidator.");
					return 1;
				}
				for (int v2 = 0; v2 < denList.size(); v2++) {
					s1 = (String) denList.get(v2);
					if (!(s1.equals("shares")) && !(s1.endsWith(":shares"))) {
						logger.log(Level.INFO, "Exiting chkMeasureISO,  of UnitValidator.");
						return 1;
					}
				}
			}

		} else {

			for (int v = 0; v < numList.size(); v++) {
				String s1 = (String) numList.get(v);
				// Pure and shares are accepted before the currency lookup, whatever their prefix.
				if ((s1.equals("pure")) || (s1.endsWith(":pure"))
						|| (s1.equals("shares")) || (s1.endsWith(":shares"))) {
					logger.log(Level.INFO, "Exiting chkMeasureISO,  of UnitValidator.");
					return 0;
				}
				String s2 = "";
				if (s1.contains(":"))
					s2 = s1.substring(s1.indexOf(":") + 1);
				else
					s2 = s1;

				if (SharedDAO.getArrCurrencyCode().contains(s2)) {
					logger.log(Level.INFO, "Exiting chkMeasureISO,  of UnitValidator.");
					return 0;
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkMeasureISO,  of UnitValidator.");
		return 1;

	}

	/**
	 * Returns 1 when any denominator measure also appears in the numerator list. The comparison
	 * uses the full prefixed string, so iso4217:USD over iso4217:USD gives 1, while USD over
	 * iso4217:USD gives 0.
	 */
	private int compareDenominatorNumerator(Unit unit) {
		logger.log(Level.INFO,
				"Entering compareDenominatorNumerator,  of UnitValidator.");
		String[] numerator = null;
		String[] denominator = null;
		List numList = unit.getMeasure1();
		List denList = unit.getMeasure2();

		if ((denList != null) && (denList.size() > 0)) {

			for (int v2 = 0; v2 < denList.size(); v2++) {
				String s1 = (String) denList.get(v2);

				String s2 = "";
				if (s1.contains(":"))
					s2 = s1.substring(s1.indexOf(":") + 1);
				else
					s2 = s1;
				if (numList.contains(s1)) {
					logger.log(Level.INFO,
							"Exiting compareDenominatorNumerator,  of UnitValidator.");
					return 1;
				}

			}
		}
		logger.log(Level.INFO,
				"Exiting compareDenominatorNumerator,  of UnitValidator.");
		return 0;

	}

	/**
	 * True only when the document's index map holds the key "xmlns" with the XBRL 2003 instance
	 * namespace as its value.
	 */
	private boolean hasDefaultNamespace(ValidationContext instanceDocument) {
		logger.log(Level.INFO,
				"Entering chkDefaultNameSpace,  of UnitValidator.");

		for (Iterator it = instanceDocument.getIndex().keySet().iterator(); it
				.hasNext();) {
			String key = (String) it.next();

			String value = (String) instanceDocument.getIndex().get(key);
			if (key.equals("xmlns")) {
				if (value.equals("http://www.xbrl.org/2003/instance")) {
					logger.log(Level.INFO,
					"Exiting chkDefaultNameSpace,  of UnitValidator.");
					return true;
				}
			}

		}
		logger
		.log(Level.INFO,
		"Exiting chkDefaultNameSpace,  of UnitValidator.");
		return false;
	}

	/**
	 * Returns 1 when any measure's local part is longer than 200 bytes in UTF-8, and 0 otherwise.
	 * The local part is s[1] of split(":"), so "a:b:c" is measured as "b", while "abc:" splits to
	 * one piece and is measured whole.
	 */
	private int checkMeasureLength(Unit unit) {

		logger.log(Level.INFO, "Entering chkMeasureLength,  of UnitValidator.");

		List l1 = unit.getMeasure1();
		List l2 = unit.getMeasure2();
		boolean m1 = false, m2 = false;

		byte[] stringBtyeArray = null;
		String[] s = null;
		try {

			if (!l1.isEmpty()) {
				for (int i = 0; i < l1.size(); i++) {

					s = ((String) l1.get(i)).split(":");
					stringBtyeArray = (s.length > 1 ? s[1] : (String) l1.get(i)).getBytes("UTF-8");
					// The limit counts bytes, not characters, so 100 two-byte characters make 200
					// bytes and still pass.
					if (stringBtyeArray.length > 200) {
						m1 = true;
						break;
					}

				}
			} else {

				m1 = false;
			}
			if (!l2.isEmpty()) {
				for (int i = 0; i < l2.size(); i++) {

					s = ((String) l2.get(i)).split(":");
					stringBtyeArray = (s.length > 1 ? s[1] : (String) l2.get(i)).getBytes("UTF-8");
					if (stringBtyeArray.length > 200) {
						m2 = true;
						break;
					}

				}
			} else {

				m2 = false;
			}

			if ((!m1 && !m2)) {

				logger.log(Level.INFO,
						"Exiting chkMeasureLength,  of UnitValidator.");
				return 0;
			}

		} catch (UnsupportedEncodingException e) {

			return 1;
		}

		logger.log(Level.INFO, "Exiting chkMeasureLength,  of UnitValidator.");
		return 1;
	}

	/**
	 * Runs the id, measure, divide and shared-measure checks independently for each unit, so one
	 * unit can collect several codes. The id codes 1 and 2 map to xbrl_unit_0 and xbrl_unit_1, the
	 * measure code maps to xbrl_unit_2, and the divide codes 1 to 3 map to xbrl_unit_3 to
	 * xbrl_unit_5.
	 */
	public void validateUnitForXBRL(HashMap messages) {
		logger.log(Level.INFO, "Entering validateUnitForXBRL of UnitValidator");
		// This runs before the try, so a failure here reaches the caller instead of being logged.
		List units = localDao.getInstanceDocument().getRows();
		TreeMap xbrlTable = ErrorModel.addFile(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getName()), messages);
		try {

			for (int l = 0; l < units.size(); l++) {

				int tocheck = checkUnitId((Unit) units.get(l), localDao
						.getInstanceDocument());

				if (tocheck == 1) {

					ErrorModel.addErrorCode("xbrl_unit_0", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				} else if (tocheck == 2) {

					ErrorModel.addErrorCode("xbrl_unit_1", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				}

				int tocheckMeasure = checkMeasure((Unit) units.get(l));
				if (tocheckMeasure == 1) {
					ErrorModel.addErrorCode("xbrl_unit_2", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				}

				int tochkDiv = checkDivide((Unit) units.get(l));

				if (tochkDiv == 1) {
					ErrorModel.addErrorCode("xbrl_unit_3", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				} else if (tochkDiv == 2) {
					ErrorModel.addErrorCode("xbrl_unit_4", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				} else if (tochkDiv == 3) {
					ErrorModel.addErrorCode("xbrl_unit_5", xbrlTable,
							((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				}

				if (this.compareDenominatorNumerator((Unit) units.get(l)) == 1) {
					ErrorModel.addErrorCode("xbrl_measure_denominator",
							xbrlTable, ((Unit) units.get(l)).getId() + "!!"
									+ ((Unit) units.get(l)).getLine());
				}

			}

		} catch (Exception exception) {
			logger.log(Level.ERROR,
					"Error in validateUnitForXBRL of UnitValidator");
			exception.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateUnitForXBRL of UnitValidator");
	}

	/**
	 * Has no try block, so any exception from the checks reaches the caller. Records 60536 for an
	 * overlong measure, with the unit's toString() rather than its id as detail. Records 60815 for
	 * each fact that uses a currency-over-currency unit.
	 */
	@SuppressWarnings("unchecked")
	public void validateUnitForUSGAAP(HashMap messages) {
		logger.log(Level.INFO, "Entering validateUnitForUSGAAP of UnitValidator");
		TreeMap gaapTable = ErrorModel.addFile(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getName()), messages);
		List units = localDao.getInstanceDocument().getRows();
		List facts = localDao.getInstanceDocument().getColumns();

		for (int l = 0; l < units.size(); l++) {

			if (this.checkMeasureLength((Unit) units.get(l)) == 1) {
				ErrorModel.addErrorCode("60536", gaapTable, units.get(l) + "!!"
						+ ((Unit) units.get(l)).getLine());
			}

			// currency divided by currency
			if ((((Unit) units.get(l)).getMeasure2().size() > 0)
					&& (((Unit) units.get(l)).getMeasure2().get(0) != null)
					&& !((String) ((Unit) units.get(l)).getMeasure2().get(0))
							.equals("")
					&& ((String) ((Unit) units.get(l)).getMeasure2().get(0))
							.startsWith("iso4217:")
					&& !((String) ((Unit) units.get(l)).getMeasure1().get(0))
							.equals("")
					&& ((String) ((Unit) units.get(l)).getMeasure1().get(0))
							.startsWith("iso4217:")) {

				// Scans every fact for each selected unit, so the cost grows with units times
				// facts.
				for (int m = 0; m < facts.size(); m++) {

					if (((Fact2) facts.get(m)).getUnitRef().equals(
							((Unit) units.get(l)).getId())) {

						// The fact is reported unless the string from getContext().getChildren()
						// equals "xbrli:pureItemType", ignoring case. The detail holds the fact
						// name, its value and its line number.
						if (!((Fact2) facts.get(m)).getContext().getChildren()
								.equalsIgnoreCase("xbrli:pureItemType")) {
							ErrorModel.addErrorCode("60815", gaapTable, "id = "
									+ ((Fact2) facts.get(m)).getName()
									+ " Reportvalue = "
									+ ((Fact2) facts.get(m)).getValue() + "!!"
									+ ((Fact2) facts.get(m)).getLineNumber());
						}
					}

				}
			}
		}
		logger.log(Level.INFO, "Exiting validateUnitForUSGAAP of UnitValidator");
	}

}

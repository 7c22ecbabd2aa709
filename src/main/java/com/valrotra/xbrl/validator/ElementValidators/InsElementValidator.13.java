package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.xpath.SequenceEquality;
import java.util.ArrayList;
import java.util.List;

import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.trans.XPathException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

	String contextName;

	public List errors = new ArrayList();

	private static Logger logger = Logger.getLogger(InsElementValidator.class);

	public List warnings = new ArrayList();

	

	/**
	 * Returns true when every item of the first list is deep-equal to at
	 * least one item of the second list.
	 */
	private boolean everyItemMatches(List listOne, List listTwo) {
		boolean entry = false;
		int size = 0;
		for (int i = 0; i < listOne.size(); i++) {
			int size1 = 0;
			for (int j = 0; j < listTwo.size(); j++) {
				try {
					entry = SequenceEquality.deepEqual(SingletonIterator
							.makeIterator((Item) listOne.get(i)),
							SingletonIterator.makeIterator((Item) listTwo.get(j)),
							new GenericAtomicComparer(CodepointCollator
									.getInstance(), ((NodeInfo) listOne.get(i))
									.getConfiguration().getConversionContext()),
							((NodeInfo) listOne.get(i)).getConfiguration(), 42);

					if (entry) {
						size1 = 1;
						break;
					}
				} catch (XPathException e) {
					e.printStackTrace();
				}
			}
			if (size1 == 0) {

				return false;
			}

		}
		return true;
	}

	
	/**
	 * <p>
	 * Check the validation of unit reference and consistency of data type for
	 * percent, per-share, area, volume, mass, energy, power, length and memory
	 * data types.
	 * </p>
	 * 
	 * @param f
	 *            Fact object.
	 * @param oContext
	 *            Context holding the units.
	 * @param repSections
	 *            Report sections searched for the fact's concept.
	 * @return If correctly validated, then return 0, else return 1.
	 */
	private int checkUnitRefDataType(Fact2 f, ValidationContext oContext,
			List repSections) {
		logger
				.log(Level.INFO,
						"Entering chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");

		Concept oConcept = new Concept();
		oConcept.setName(f.getName().replace(":", "_"));

		String temp1 = null;
		String[] array1 = null;
		boolean b = true;
		boolean B = true;
		try {
			for (int i = 0; i < repSections.size(); i++) {
				if (((Report)repSections.get(i)).getFootnotes().contains(oConcept)) {
					oConcept = (Concept)((Report)repSections.get(i)).getFootnotes().get(((Report)repSections.get(i)).getFootnotes().indexOf(oConcept));
					break;
				}
			}

			if (oConcept.getLabel().contains("percentItemType")) {
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit)oContext.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit)oContext
								.getRows().get(i)).getMeasure2();
						if (!uList.isEmpty()) {
							b = hasPureUnit(uList);
						}
						if (!uList2.isEmpty()) {
							B = hasPureUnit(uList2);
						}

						if (b && B) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						} else {
							boolean flag = true;
							boolean b1 = true;
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			} else if (oConcept.getLabel().contains("perShareItemType")) {
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if(!(uList.isEmpty()) && !(uList2.isEmpty())){
							for (int i1 = 0; i1 < uList2.size(); i1++) {
								array1 = ((String) uList2.get(i1)).split(":");
								if (array1[0].equals("xbrli")
										&& (array1[1].equals("shares"))) {
									b2 = true;
									break;
								}
							}
							for (int i2 = 0; i2 < uList.size(); i2++) {
								array1 = ((String) uList.get(i2)).split(":");
								if (array1[0].equals("iso4217")
										&& (SharedDAO.getArrCurrencyCode().contains(array1[1]))) {
									flag1 = true;
									break;
								}
							}
	
							if (b2 && flag1) {
								logger
										.log(
												Level.INFO,
												"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
								return 0;
							} else {
								logger
										.log(
												Level.INFO,
												"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
								return 1;
							}
						} else {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			} else if(oConcept.getLabel().contains("areaItemType")) {
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						} 
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("sqft")
											|| array1[1].equals("sqyd")
											|| array1[1].equals("sqmi")
											|| array1[1].equals("A")
											|| array1[1].equals("sqm")
											|| array1[1].equals("sqkm")
											|| array1[1].equals("sqemi")
											|| array1[1].equals("acre") || array1[1]
											.equals("ha"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("sqft")
											|| array1[1].equals("sqyd")
											|| array1[1].equals("sqmi")
											|| array1[1].equals("A")
											|| array1[1].equals("sqm")
											|| array1[1].equals("sqkm")
											|| array1[1].equals("sqemi")
											|| array1[1].equals("acre") || array1[1]
											.equals("ha"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						} else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("volumeItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("l")
											|| array1[1].equals("m3")
											|| array1[1].equals("ft3")
											|| array1[1].equals("gal")
											|| array1[1].equals("cf")
											|| array1[1].equals("Mcf")
											|| array1[1].equals("MMcf")
											|| array1[1].equals("bbl")
											|| array1[1].equals("MBbls")
											|| array1[1].equals("MMbbls") || array1[1]
											.equals("MMBbls"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("l")
											|| array1[1].equals("m3")
											|| array1[1].equals("ft3")
											|| array1[1].equals("gal")
											|| array1[1].equals("cf")
											|| array1[1].equals("Mcf")
											|| array1[1].equals("MMcf")
											|| array1[1].equals("bbl")
											|| array1[1].equals("MBbls")
											|| array1[1].equals("MMbbls") || array1[1]
											.equals("MMBbls"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("massItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("g")
											|| array1[1].equalsIgnoreCase("kg")
											|| array1[1].equalsIgnoreCase("t")
											|| array1[1].equalsIgnoreCase("oz") || array1[1].equalsIgnoreCase("lb"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("g")
											|| array1[1].equalsIgnoreCase("kg")
											|| array1[1].equalsIgnoreCase("t")
											|| array1[1].equalsIgnoreCase("oz") || array1[1].equalsIgnoreCase("lb"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("energyItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("j")
											|| array1[1].equalsIgnoreCase("kj")
											|| array1[1].equalsIgnoreCase("mj")
											|| array1[1].equalsIgnoreCase("MMBoe")
											|| array1[1].equalsIgnoreCase("Boe")
											|| array1[1].equalsIgnoreCase("kWh")
											|| array1[1].equalsIgnoreCase("Mcfe")
											|| array1[1].equalsIgnoreCase("ft_lb")
											|| array1[1].equalsIgnoreCase("MBoe") || array1[1].equalsIgnoreCase("Btu"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("j")
											|| array1[1].equalsIgnoreCase("kj")
											|| array1[1].equalsIgnoreCase("mj")
											|| array1[1].equalsIgnoreCase("MMBoe")
											|| array1[1].equalsIgnoreCase("Boe")
											|| array1[1].equalsIgnoreCase("kWh")
											|| array1[1].equalsIgnoreCase("Mcfe")
											|| array1[1].equalsIgnoreCase("ft_lb")
											|| array1[1].equalsIgnoreCase("MBoe") || array1[1].equalsIgnoreCase("Btu"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("powerItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("hp")
											|| array1[1].equalsIgnoreCase("tw")
											|| array1[1].equalsIgnoreCase("gw")
											|| array1[1].equalsIgnoreCase("kw")
											|| array1[1].equalsIgnoreCase("w")
											|| array1[1].equalsIgnoreCase("MW"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("hp")
											|| array1[1].equalsIgnoreCase("tw")
											|| array1[1].equalsIgnoreCase("gw")
											|| array1[1].equalsIgnoreCase("kw")
											|| array1[1].equalsIgnoreCase("w")
											|| array1[1].equalsIgnoreCase("MW"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("lengthItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("mm")
											|| array1[1].equalsIgnoreCase("cm")
											|| array1[1].equalsIgnoreCase("m")
											|| array1[1].equalsIgnoreCase("km")
											|| array1[1].equalsIgnoreCase("in")
											|| array1[1].equalsIgnoreCase("ft")
											|| array1[1].equalsIgnoreCase("yd")
											|| array1[1].equalsIgnoreCase("nmi") || array1[1].equalsIgnoreCase("mi"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("mm")
											|| array1[1].equalsIgnoreCase("cm")
											|| array1[1].equalsIgnoreCase("m")
											|| array1[1].equalsIgnoreCase("km")
											|| array1[1].equalsIgnoreCase("in")
											|| array1[1].equalsIgnoreCase("ft")
											|| array1[1].equalsIgnoreCase("yd")
											|| array1[1].equalsIgnoreCase("nmi") || array1[1].equalsIgnoreCase("mi"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("memoryItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("b")
											|| array1[1].equalsIgnoreCase("mb")
											|| array1[1].equalsIgnoreCase("gb") || array1[1].equalsIgnoreCase("tb"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("b")
											|| array1[1].equalsIgnoreCase("mb")
											|| array1[1].equalsIgnoreCase("gb") || array1[1].equalsIgnoreCase("tb"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
		} 
		catch (Exception e) {
			return 1;
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
		return 0;
	}

	
	
	
	/**
	 * <p>
	 * This method verifies whether the measures contain xbrli:pure.
	 * </p>
	 * 
	 * @param units
	 *            List of prefixed measure names.
	 * @return True if a measure is xbrli:pure, else false.
	 */
	private boolean hasPureUnit(List units) {
		logger.log(Level.INFO,
				"Entering chkUnits method of InsElementValidator.");
		String[] value = null;
		for (int i = 0; i < units.size(); i++) {
			value = ((String) units.get(i)).split(":");
			if (value[0].equals("xbrli") && (value[1].equals("pure"))) {
				logger.log(Level.INFO,
						"Exiting chkUnits method of InsElementValidator.");
				return true;
			}

		}
		logger.log(Level.INFO,
				"Exiting chkUnits method of InsElementValidator.");
		return false;

	}

}

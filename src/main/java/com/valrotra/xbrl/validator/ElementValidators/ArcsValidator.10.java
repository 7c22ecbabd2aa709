package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {
	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	private LocalDAO localDao;
	private HashMap cache;

	/**
	 * This method looks for a particular label in locators and arcs list and if
	 * the label found then returns the label attribute else returns null
	 * 
	 * @return id of the matching locator, else label of the matching arc, or
	 *         null
	 */
	private String findLabel(List locators, List arcs, String lbl) {
		logger.log(Level.INFO, "Entering findLabel method of ArcsValidator.");
		String targetLocator = null;
		for (int i = 0; i < locators.size(); i++) {
			if (((Locator) locators.get(i)).getHref().contains(lbl)) {
				targetLocator = ((Locator) locators.get(i)).getId();
			}
		}
		if (targetLocator == null) {
			for (int i = 0; i < arcs.size(); i++) {
				if (((Arc) arcs.get(i)).getArcrole().contains(lbl)) {
					targetLocator = ((Arc) arcs.get(i)).getLabel();
				}
			}
		}
		logger.log(Level.INFO, "Exiting findLabel method of ArcsValidator.");
		return targetLocator;
	}

	/**
	 * This method accepts the list of locators, arcs and primary element and
	 * collects the names of the primary element and of all elements reachable
	 * from it through the arcs
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param primaries
	 *            list contain the elements of primary,domain and member nodes
	 * @param locators
	 *            contains a list of Locator objects
	 * @param arcs
	 *            contains a list of arc objects
	 * @param primary
	 *            primary element
	 * 
	 * @return primaries list contain the elements like primary node , domain
	 *         members and domains
	 */
	private HashSet getAllChildHypercubePrimaries(List openNames,
			HashSet primaries, List locators, List arcs, String primary) {
		logger.log(Level.INFO,
				"Entering getAllChildHypercubePrimary method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		String primaryNode = null;
		if (primary.contains(":"))
			primary = primary.replace(":", "_");
		temp.setHref(primary);
		if (locators.contains(temp))
			primaryLoc = ((Locator) locators.get(locators.indexOf(temp)))
					.getHref();
		if (primary.contains("#"))
			primaries.add(primary.substring(primary.indexOf("#") + 1));
		else
			primaries.add(primary);
		for (int i = 0; i < arcs.size(); i++) {
			targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();
			try {
				if (((Locator) locators.get(locators.indexOf(targetLocator)))
						.getHref().endsWith(primaryLoc)
						&& !((Arc2) arcs.get(i)).getUse().equals("prohibited")) {

					Locator secondaryNode = ((Arc2) arcs.get(i))
							.getSecondaryNode();
					if (locators.contains(secondaryNode)) {
						nextLocator = (Locator) locators.get(locators
								.indexOf(secondaryNode));
						if (((Arc2) arcs.get(i)).getHref().equals("false"))
							openNames
									.add(nextLocator.getHref().substring(
											nextLocator.getHref().lastIndexOf(
													"#") + 1));
					}

					if (!((Arc2) arcs.get(i)).getRole().equals("")) {
						List tempArcs = getArcListForTarget(
								((Arc2) arcs.get(i)).getRole(), locators);
						arcs.addAll(tempArcs);
						primaryNode = nextLocator.getHref().substring(
								nextLocator.getHref().lastIndexOf("#") + 1);
						primaries.addAll(getAllChildHypercubePrimaries(
								openNames, primaries, locators, tempArcs,
								primaryNode));
					} else {
						primaryNode = nextLocator.getHref().substring(
								nextLocator.getHref().lastIndexOf("#") + 1);
						primaries.addAll(getAllChildHypercubePrimaries(
								openNames, primaries, locators, arcs,
								primaryNode));
					}

				}
			} catch (Exception e) {
				logger.log(Level.ERROR,
						"Error in getAllChildHypercubePrimary method of ArcsValidator:",
						e);
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimary method of ArcsValidator.");
		return primaries;
	}

	/**
	 * This method walks the arcs of an extended link starting at the primary
	 * element and records the visited arcs using recursive mechanism
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param arcTraverserObj
	 *            collects the visited elements, arcs and child traversers
	 * @param xbrlInstance
	 *            extended link whose arcs and locators are walked
	 * @param primary
	 *            locator of the primary element
	 * @param visitedPrimaries
	 *            names of the elements already visited
	 * 
	 * @return arcTraverserObj filled with the visited elements, arcs and child
	 *         traversers
	 */
	private ArcTraverser collectHypercubePrimaries(List openNames,
			ArcTraverser arcTraverserObj, XbrlInstance xbrlInstance,
			Locator primary, HashSet visitedPrimaries) {
		logger.log(Level.INFO,
				"Entering getAllChildHypercubePrimary method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		String prim = null;
		List lctr = xbrlInstance.getLocators();
		List arcs = xbrlInstance.getArcs();
		arcTraverserObj.getExtendedLinks().add(xbrlInstance);
		primaryLoc = primary.getId();
		primaryLoc = primary.getHref();

		if (primaryLoc.contains("#"))
			prim = primaryLoc.substring(primaryLoc.indexOf("#") + 1);
		else
			prim = primaryLoc;
		if (!visitedPrimaries.contains(prim)) {
			arcTraverserObj.getElementNames().add(prim.toLowerCase());
			arcTraverserObj.setPrimary(prim);
			visitedPrimaries.add(prim.toLowerCase());

			for (int i = 0; i < arcs.size(); i++) {
				targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();

				try {
					// Condition to check their is valid arc for member node
					if (((Locator) lctr.get(lctr.indexOf(targetLocator)))
							.getHref().endsWith(prim)
							&& !((Arc2) arcs.get(i)).getUse().equals(
									"prohibited")) {

						Locator secondaryNode = ((Arc2) arcs.get(i))
								.getSecondaryNode();
						if (lctr.contains(secondaryNode)) {
							nextLocator = (Locator) lctr.get(lctr
									.indexOf(secondaryNode));
							if (((Arc2) arcs.get(i)).getHref().equals("false"))
								openNames.add(nextLocator.getHref().substring(
										nextLocator.getHref().lastIndexOf("#") + 1));
						}
						if (!((Arc2) arcs.get(i)).getRole().equals("")) {
							arcTraverserObj.getArcs().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getArcroles().add(
									((Arc2) arcs.get(i)).getArcrole());
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj
									.getChildren()
									.add(collectHypercubePrimaries(
											openNames,
											arcTraverser,
											getExtendedLink(((Arc2) arcs.get(i))
													.getRole()), nextLocator,
											visitedPrimaries));
						} else {
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj.getArcs().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getArcroles().add(
									((Arc2) arcs.get(i)).getArcrole());
							arcTraverserObj.getChildren().add(
									collectHypercubePrimaries(openNames,
											arcTraverser, xbrlInstance,
											nextLocator, visitedPrimaries));
						}
					}
				} catch (Exception e) {
					logger.log(
							Level.ERROR,
							"Error in getAllChildHypercubePrimary method of ArcsValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimary method of ArcsValidator.");
		return arcTraverserObj;
	}

	/**
	 * This method walks the arcs of an extended link starting at the primary
	 * element and records the visited arcs using recursive mechanism for
	 * Presentation and definition arcs
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param arcTraverserObj
	 *            collects the visited elements, arcs and child traversers
	 * @param xbrlInstance
	 *            extended link whose arcs and locators are walked
	 * @param primary
	 *            locator of the primary element
	 * @param visitedPrimaries
	 *            names of the elements already visited
	 * 
	 * @return arcTraverserObj filled with the visited elements, arcs and child
	 *         traversers
	 */
	private ArcTraverser collectHypercubePrimariesDefPre(List openNames,
			ArcTraverser arcTraverserObj, XbrlInstance xbrlInstance,
			Locator primary, HashSet visitedPrimaries) {
		logger.log(
				Level.INFO,
				"Entering getAllChildHypercubePrimaryDefPre method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		List lctr = xbrlInstance.getLocators();
		List arcs = xbrlInstance.getArcs();
		arcTraverserObj.getExtendedLinks().add(xbrlInstance);
		primaryLoc = primary.getId();
		primaryLoc = primary.getHref();
		String prim = "";
		if (primaryLoc.contains("#"))
			prim = primaryLoc.substring(primaryLoc.indexOf("#") + 1);
		else
			prim = primaryLoc;
		if (!visitedPrimaries.contains(prim)) {
			arcTraverserObj.setPrimary(prim);
			visitedPrimaries.add(prim);

			for (int i = 0; i < arcs.size(); i++) {
				targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();

				try {
					// Condition to check their is valid arc for member node
					if (((Locator) lctr.get(lctr.indexOf(targetLocator)))
							.getHref().endsWith(prim)
							&& !((Arc2) arcs.get(i)).getUse().equals(
									"prohibited")) {

						Locator secondaryNode = ((Arc2) arcs.get(i))
								.getSecondaryNode();
						if (lctr.contains(secondaryNode)) {
							nextLocator = (Locator) lctr.get(lctr
									.indexOf(secondaryNode));
							if (((Arc2) arcs.get(i)).getHref().equals("false"))
								openNames.add(nextLocator.getHref().substring(
										nextLocator.getHref().lastIndexOf("#") + 1));
						}
						if (!((Arc2) arcs.get(i)).getRole().equals("")) {
							arcTraverserObj.getArcs().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getArcroles().add(
									((Arc2) arcs.get(i)).getArcrole());
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj
									.getChildren()
									.add(collectHypercubePrimariesDefPre(
											openNames,
											arcTraverser,
											getExtendedLink(((Arc2) arcs.get(i))
													.getRole()), nextLocator,
											visitedPrimaries));
						} else {
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj.getArcs().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getArcroles().add(
									((Arc2) arcs.get(i)).getArcrole());
							arcTraverserObj.getChildren().add(
									collectHypercubePrimariesDefPre(openNames,
											arcTraverser, xbrlInstance,
											nextLocator, visitedPrimaries));
						}
					}
				} catch (Exception e) {
					logger.log(
							Level.ERROR,
							"Error in getAllChildHypercubePrimaryDefPre method of ArcsValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimaryDefPre method of ArcsValidator.");
		return arcTraverserObj;
	}

	/**
	 * This method merges the arcs and locators of all definition links with
	 * the given role into one extended link
	 * 
	 * @param href
	 *            role of the definition links
	 * @return extended link holding the merged arcs and locators
	 */
	private XbrlInstance getExtendedLink(String href) {
		logger.log(Level.INFO,
				"Entering getExtendedLink method of ArcsValidator.");
		Iterator it = (localDao.getArrLinkbaseDocument()).iterator();
		LinkbaseDocument linkObj = null;
		XbrlInstance xbrlInstanceTemp = new XbrlInstance();
		List xbrInstance = null;
		while (it.hasNext()) {
			linkObj = (LinkbaseDocument) it.next();
			xbrInstance = linkObj.getArcs();

			for (int i = 0; i < xbrInstance.size(); i++) {
				if (((XbrlInstance) xbrInstance.get(i)).getPrefix().contains(
						"definitionLink")) {
					if (((XbrlInstance) xbrInstance.get(i)).getIdentifier()
							.equals(href)) {

						xbrlInstanceTemp.getArcs().addAll(
								((XbrlInstance) xbrInstance.get(i)).getArcs());
						xbrlInstanceTemp.getLocators().addAll(
								((XbrlInstance) xbrInstance.get(i)).getLocators());

					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting getExtendedLink method of ArcsValidator.");
		return xbrlInstanceTemp;
	}

	/**
	 * Reports an error when more than one arc has the "all" arcrole
	 * 
	 * @param arcArray
	 *            arcs to check
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkArcroleAttrValue(List arcArray, TreeMap errorTreeTable) {
		logger.log(Level.INFO,
				"Entering chkarcroleAttrValue method of ArcsValidator.");
		int tempcount = 0;
		try {
			for (int k = 0; k < arcArray.size(); k++) {
				if (((Arc2) arcArray.get(k)).getArcrole().equals(
						"http://xbrl.org/int/dim/arcrole/all")) {
					tempcount++;
					if (tempcount > 1) {
						ErrorModel.addErrorCode(
								"inconsistency_600-0010",
								errorTreeTable,
								((Arc2) arcArray.get(k)).getFromLabel() + "!!"
										+ ((Arc2) arcArray.get(k)).getLine());
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in chkarcroleAttrValue method of ArcsValidator:", e);
		}
		logger.log(Level.INFO,
				"Exiting chkarcroleAttrValue method of ArcsValidator.");
	}

	/**
	 * For equivalence arcs check: among arcs with the same arcrole, order and
	 * title whose from and to labels point to the same elements, reports a
	 * prohibited arc whose priority is higher than that of an optional one
	 * 
	 * @param arcArray
	 *            arcs to check
	 * @param locArray
	 *            locators of the extended link
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkEquivalenceArcs(ArrayList arcArray, ArrayList locArray,
			TreeMap errorTreeTable) {
		List tempArcList = new ArrayList();
		Arc2 arcTemp = new Arc2();
		boolean arc = true;
		boolean from = false;
		boolean to = false;
		HashMap map = new HashMap();
		HashMap map1 = groupLabelsByElement(locArray);
		List label = null;
		List list = null;
		List list1 = null;
		try {
			for (int i = 0; i < arcArray.size(); i++) {
				arc = true;
				for (int j = i + 1; j < arcArray.size(); j++) {
					if (((Arc2) arcArray.get(i)).getArcrole().equals(
							((Arc2) arcArray.get(j)).getArcrole())
							&& ((Arc2) arcArray.get(i)).getOrder().equals(
									((Arc2) arcArray.get(j)).getOrder())
							&& ((Arc2) arcArray.get(i)).getTitle().equals(
									((Arc2) arcArray.get(j)).getTitle())) {
						lookFrom: {
							from = false;
							to = false;
							for (Iterator lit = (map1.keySet()).iterator(); lit
									.hasNext();) {
								Object obj = lit.next();
								label = (List) map1.get(obj);
								if (label.contains(((Arc2) arcArray.get(i))
										.getFromLabel())
										&& label.contains(((Arc2) arcArray
												.get(j)).getFromLabel())) {
									from = true;
									break lookFrom;
								}
							}

						}

						lookTo: {
							label = null;
							for (Iterator lit = (map1.keySet()).iterator(); lit
									.hasNext();) {
								Object obj = lit.next();
								label = (List) map1.get(obj);
								if (label.contains(((Arc2) arcArray.get(i))
										.getToLabel())
										&& label.contains(((Arc2) arcArray
												.get(j)).getToLabel())) {
									to = true;
									break lookTo;
								}
							}

						}
						if ((from) && (to)) {
							tempArcList.add((Arc2) arcArray.get(j));
							if (arc) {
								tempArcList.add((Arc2) arcArray.get(i));
								arc = false;
							}
						}
					}

					if (tempArcList.size() > 1) {
						list = new ArrayList();
						list1 = new ArrayList();
						for (int k = 0; k < tempArcList.size(); k++) {
							if (((Arc2) tempArcList.get(k)).getUse().contains(
									"prohibited")) {
								list.add((Arc2) tempArcList.get(k));
							}
							if (((Arc2) tempArcList.get(k)).getUse().contains(
									"optional")) {
								list1.add((Arc2) tempArcList.get(k));
							}
							for (int p = 0; p < list.size(); p++) {
								for (int q = 0; q < list1.size(); q++) {
									if (Integer.parseInt(((Arc2) list.get(p))
											.getPriority()) > Integer
											.parseInt(((Arc2) list1.get(q))
													.getPriority())) {
										ErrorModel
												.addErrorCode(
														"xbrl_equivalenceArcsCheck",
														errorTreeTable,
														((Arc2) list.get(p))
																.getToLabel()
																+ "!!"
																+ ((Arc2) list
																		.get(p))
																		.getLine());
									}
								}
							}

						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/***
	 * for all locators which maps to same ref this will return the ids of those
	 * locators in hash map, keyed by the href
	 * 
	 * @param locArray
	 *            locators to group
	 * @return map from href to the list of locator ids
	 */
	private HashMap groupLabelsByElement(ArrayList locArray) {
		logger.log(Level.INFO,
				"Entering getAllLabelsOfElement method of ArcsValidator.");
		ArrayList locArrTemp = new ArrayList();
		locArrTemp.addAll(locArray);

		Locator locTemp = new Locator();
		HashMap map = new HashMap();
		ArrayList tempLabel = null;
		List hrefsOfLabels = new ArrayList();
		hrefsOfLabels.add("!!@@!!");// Dummy value check only in below if
		int j = 0;
		try {
			for (int i = 0; i < locArray.size(); i++) {
				tempLabel = new ArrayList();
				locTemp.setHref(((Locator) locArray.get(i)).getHref());
				locArrTemp.remove(locArray.get(i));
				if (locArrTemp.contains(locTemp)) {
					for (j = 0; j < locArrTemp.size(); j++) {
						if (((Locator) locArray.get(i)).getHref().equals(
								((Locator) locArrTemp.get(j)).getHref())) {
							tempLabel.add(((Locator) locArrTemp.get(j))
									.getId());
							hrefsOfLabels
									.add(((Locator) locArrTemp.get(j)).getHref());
						}
					}
				}
				j = 0;
				for (int k = 0; k < hrefsOfLabels.size(); k++) {
					if (!map.containsKey(hrefsOfLabels.get(k))) {
						j++;
						if (j == hrefsOfLabels.size()) {
							tempLabel.add(((Locator) locArray.get(i)).getId());
							map.put(((Locator) locArray.get(i)).getHref(),
									tempLabel);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in getAllLabelsOfElement method of ArcsValidator:", e);
		}
		logger.log(Level.INFO,
				"Exiting getAllLabelsOfElement method of ArcsValidator.");
		return map;
	}

	/***
	 * for all locators which maps to same ref this will return locators for
	 * those labels in hash map
	 * 
	 * @param locArray
	 *            locators to group
	 * @return map from href to the list of locators
	 */
	private HashMap getAllLabelsOfElement(ArrayList locArray) {
		ArrayList locArrTemp = new ArrayList();
		locArrTemp.addAll(locArray);

		Locator locTemp = new Locator();
		HashMap map = new HashMap();
		ArrayList tempLabel = null;
		List hrefsOfLabels = new ArrayList();
		hrefsOfLabels.add("!!@@!!");// Dummy value check only in below if
		int j = 0;
		try {
			for (int i = 0; i < locArray.size(); i++) {
				tempLabel = new ArrayList();
				locTemp.setHref(((Locator) locArray.get(i)).getHref());
				locArrTemp.remove(locArray.get(i));
				if (locArrTemp.contains(locTemp)) {
					for (j = 0; j < locArrTemp.size(); j++) {
						if (((Locator) locArray.get(i)).getHref().equals(
								((Locator) locArrTemp.get(j)).getHref())) {
							tempLabel.add(((Locator) locArrTemp.get(j)));
							hrefsOfLabels
									.add(((Locator) locArrTemp.get(j)).getHref());
						}
					}
				}
				j = 0;
				for (int k = 0; k < hrefsOfLabels.size(); k++) {
					if (!map.containsKey(hrefsOfLabels.get(k))) {
						j++;
						if (j == hrefsOfLabels.size()) {
							tempLabel.add(((Locator) locArray.get(i)));
							map.put(((Locator) locArray.get(i)).getHref(),
									tempLabel);
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return map;
	}

	/**
	 * Reports calculation arcs to the given element, in calculation links with
	 * the given role, whose weight is not -1
	 * 
	 * @param primary
	 *            href of the element
	 * @param href
	 *            role of the calculation links
	 * @param linkbaseList
	 *            linkbase documents to search
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkInconsistencyWeight(String primary, String href,
			List linkbaseList, HashMap errorTreeTable) {
		logger.log(Level.INFO,
				"Entering chkInconsistencyWeight method of ArcsValidator.");
		List arcArray = null;
		try {
			for (int i = 0; i < linkbaseList.size(); i++) {
				for (int k = 0; k < ((LinkbaseDocument) linkbaseList.get(i))
						.getArcs().size(); k++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkbaseList.get(i))
							.getArcs().get(k)).getPrefix().contains(
							"calculationLink")) {
						if (((XbrlInstance) ((LinkbaseDocument) linkbaseList
								.get(i)).getArcs().get(k)).getIdentifier()
								.equals(href)) {
							arcArray = ((XbrlInstance) ((LinkbaseDocument) linkbaseList
									.get(i)).getArcs().get(k)).getArcs();
							for (int j = 0; j < arcArray.size(); j++) {
								if (((Arc2) arcArray.get(j)).getSecondaryNode() != null) {
									if (((Arc2) arcArray.get(j))
											.getSecondaryNode().getHref()
											.equals(primary)) {
										if (!(((Arc2) arcArray.get(j))
												.getTitle().equals("-1") || ((Arc2) arcArray
												.get(j)).getTitle().equals(
												"-1.0"))) {
											ErrorModel
													.addErrorCode(
															"inconsistency_500-0001",
															ErrorModel
																	.addFile(
																			StringEscapeUtils
																					.escapeHtml(((LinkbaseDocument) linkbaseList
																							.get(i))
																							.getPath()),
																			errorTreeTable),
															"Weight : "
																	+ ((Arc2) arcArray
																			.get(j))
																			.getTitle()
																	+ "!!"
																	+ ((Arc2) arcArray
																			.get(j))
																			.getLine());
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

			logger.log(Level.ERROR,
					"Error in chkInconsistencyWeight method of ArcsValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting chkInconsistencyWeight method of ArcsValidator.");
	}

	/**
	 * Check For Duplicacity of calculation relationship in an extended link
	 * 
	 * @param calculationArcList
	 *            arcs of the calculation link
	 * @param xbrlInstance
	 *            the calculation link
	 * @param tree
	 *            collected errors
	 */

	private void checkDuplicateCalculationRelationShip(
			List calculationArcList, XbrlInstance xbrlInstance, TreeMap tree) {
		logger.log(Level.INFO,
				"Entering chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator.");
		String primary = null;
		String member = null;
		String primaryFor = null;
		String memberFor = null;
		try {
			for (int k = 0; k < calculationArcList.size(); k++) {
				primary = getRequiredLocator(xbrlInstance,
						((Arc2) calculationArcList.get(k)).getFromLabel());
				member = getRequiredLocator(xbrlInstance,
						((Arc2) calculationArcList.get(k)).getToLabel());
				for (int i = 0; i < calculationArcList.size(); i++) {
					if (k != i) {

						primaryFor = getRequiredLocator(
								xbrlInstance,
								((Arc2) calculationArcList.get(i))
										.getFromLabel());
						memberFor = getRequiredLocator(xbrlInstance,
								((Arc2) calculationArcList.get(i)).getToLabel());

						if (primary.equalsIgnoreCase(primaryFor)
								&& member.equalsIgnoreCase(memberFor)) {
							ErrorModel.addErrorCode(
									"inconsistency_500-0007",
									tree,
									"Extended Link  : "
											+ xbrlInstance.getIdentifier()
											+ "  From:"
											+ ((Arc2) calculationArcList.get(k))
													.getFromLabel() + "  To:"
											+ ((Arc2) calculationArcList.get(k))
													.getToLabel()
											+ "!!"
											+ ((Arc2) calculationArcList.get(k))
													.getLine());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(
					Level.ERROR,
					"Error in chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(
				Level.INFO,
				"Exiting chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator.");
	}

}

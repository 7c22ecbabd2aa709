package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ElementGroup;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);

	private LocalDAO localDao;

	/**
	 * The cycleCount is used to identify the cycle occurrence in extended link
	 */
	private int cycleCount = 0;
	private HashMap cache;

	/**
	 * Checks for item inconsistency corresponding to arcs
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 */

	/**
	 * The method used for check the inconsistency of cycles for extended link and
	 * Errors are identify by standard error code
	 *
	 * <code>600-0013</code> for example if different cycle appears more than one
	 * time that cause inconsistency
	 *
	 * @param arcs
	 * @param extendedLink
	 * @param errorMap
	 */

	private void checkItemInconsistency(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		List unitsArr = new ArrayList();
		List contextsArr = new ArrayList();
		List instance = new ArrayList();
		Report schema = new Report();
		Concept el = null;
		Concept element = new Concept();
		Locator res = new Locator();
		instance.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		res.setId(arcs.getFromLabel());

		Locator resource = null;
		String arr[] = null;

		cycleCount = 0;

		int fLocidx = instance.indexOf(res);
		resource = (Locator) instance.get(fLocidx);
		arr = resource.getHref().split("#");

		if (arr[0].contains("\\")) {
			schema.setName(arr[0].substring(arr[0].lastIndexOf("\\") + 1));
		} else if (arr[0].contains("/")) {
			schema.setName(arr[0].substring(arr[0].lastIndexOf("/") + 1));
		} else {
			schema.setName(arr[0]);
		}

		element.setName(arr[1]);

		int idx = localDao.getArrSchemaDocument().indexOf(schema);
		Report schemaObj = (Report) localDao.getArrSchemaDocument().get(idx);
		int schemaIdx = schemaObj.getFootnotes().indexOf(element);
		el = (Concept) schemaObj.getFootnotes().get(schemaIdx);

		// To Check the inconsistency with xlink:from part.
		if (el.getBalance().equals("xbrli:item") && !el.getLabel().endsWith("domainItemType")) {

			res.setId(arcs.getToLabel());
			fLocidx = instance.indexOf(res);
			resource = (Locator) instance.get(fLocidx);
			arr = resource.getHref().split("#");
			unitsArr.clear();
			for (int j = 0; j < instance.size(); j++) {

				if (((Locator) instance.get(j)).getHref().endsWith(arr[1])) {
					unitsArr.add(((Locator) instance.get(j)).getId());

				}
			}
			for (int ocr = 0; ocr < contextsArr.size(); ocr++) {
				if (unitsArr.contains(((Arc2) contextsArr.get(ocr)).getToLabel())) {

					cycleCount = cycleCount + 1;

				}
			}

		}
		if (cycleCount > 1) {
			ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
					arr[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
		}
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 * Errors are catches and stored using the standard error code
	 * <code>61604</code>
	 *
	 */

	private void checkUsgaapCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkUSGAAPCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List unitsArr = new ArrayList();
		Locator locator2 = new Locator();
		ArrayList dimDomArcs = new ArrayList();
		ElementGroup eleGrp2 = new ElementGroup();
		Locator toLocator = arcs.getPrimaryNode();
		unitsArr.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		findDimensionDomainAll(dimDomArcs, eleGrp2, unitsArr, contextsArr, toLocator.getResource().getName());
		ElementGroup eleGrp3 = new ElementGroup();
		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getArcrole()
					.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				Locator location = ((Arc2) contextsArr.get(index)).getPrimaryNode();
				eleGrp3.setKey(location.getResource().getName());

				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("61604", errorMap,
							location.getResource().getName() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

				location = ((Arc2) contextsArr.get(index)).getSecondaryNode();
				eleGrp3.setKey(location.getResource().getName());
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("61604", errorMap,
							location.getResource().getName() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPCyclesAllowed method of ArcsValidator.");
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 * Errors are catches and stored using the standard error code
	 * <code>600-0013</code>
	 *
	 */

	private void checkInconsistentUsgaapCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkInconsistencyUSGAAPCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List unitsArr = new ArrayList();
		Locator locator1 = new Locator();
		ArrayList dimDomArcs = new ArrayList();
		ElementGroup eleGrp2 = new ElementGroup();
		locator1.setId(arcs.getFromLabel());
		unitsArr.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		Locator locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
		String arr1[] = locator2.getHref().split("#");

		findDimensionDomainAll(dimDomArcs, eleGrp2, unitsArr, contextsArr, arr1[1]);
		ElementGroup eleGrp3 = new ElementGroup();

		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getArcrole()
					.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				locator1.setId(((Arc2) contextsArr.get(index)).getFromLabel());

				locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
				String arr[] = locator2.getHref().split("#");
				eleGrp3.setKey(arr[1]);
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
							arr[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}
				locator1.setId(((Arc2) contextsArr.get(index)).getToLabel());
				locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
				String arr2[] = locator2.getHref().split("#");
				eleGrp3.setKey(arr2[1]);
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
							arr2[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

			}
		}

		logger.log(Level.INFO, "Exiting chkInconsistencyUSGAAPCyclesAllowed method of ArcsValidator.");
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. toId - List; 2. contextsArr - List 3. unitsArr - List 4.
	 *          extendedLink 5. arcs 6. dimDom
	 * @return the href of the dimension locator, or null
	 *
	 */

	private String findDimensionDomain(List toId, List contextsArr, List unitsArr, XbrlInstance extendedLink, List arcs,
			HashSet dimDom) {

		Locator locator1 = new Locator();
		Locator location = new Locator();

		for (int k = 0; k < contextsArr.size(); k++) {

			if (toId.contains((((Arc2) contextsArr.get(k)).getToLabel()))
					&& ((Arc2) contextsArr.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {

				locator1.setId(((Arc2) contextsArr.get(k)).getFromLabel());

				if (unitsArr.contains(locator1)) {

					return ((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getHref();

				}

			}

			else if (toId.contains((((Arc2) contextsArr.get(k)).getToLabel()))
					&& ((Arc2) contextsArr.get(k)).getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {

				locator1.setId(((Arc2) contextsArr.get(k)).getFromLabel());

				toId.clear();
				location.setHref(((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getHref());

				for (int counter = 0; counter < unitsArr.size(); counter++) {

					if (location.getHref().equals(((Locator) unitsArr.get(counter)).getHref())) {
						toId.add(((Locator) unitsArr.get(counter)).getId());
					}
				}

				return findDimensionDomain(toId, contextsArr, unitsArr, extendedLink, arcs, dimDom);

			}

		}

		return null;

	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. domainToId - String; 2. extendedLink 3. dim - String 4. arcs -
	 *          List
	 * @return the from label of the matching dimension-domain arc, or dim
	 *
	 */

	private String resolveDomain(String domainToId, XbrlInstance extendedLink, String dim, List arcs) {
		for (int i = 0; i < arcs.size(); i++) {
			if (domainToId.equals(((Arc2) arcs.get(i)).getToLabel())
					&& ((Arc2) arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
				return ((Arc2) arcs.get(i)).getFromLabel();
			}
			else if (domainToId.equals(((Arc2) arcs.get(i)).getToLabel())
					&& ((Arc2) arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				resolveDomain(((Arc2) arcs.get(i)).getFromLabel(), extendedLink, dim, arcs);
			}
		}
		return dim;
	}

	/**
	 * Contains logic for XBRL CyclesAllowed
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance (Bean) 3.
	 *          errorMap
	 *
	 */
	private int checkXbrlCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkXBRLCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List childList = new ArrayList();
		List unwantedList = new ArrayList();
		List labelArcs;
		for (int docIdx = 0; docIdx < localDao.getArrLinkbaseDocument().size(); docIdx++) {
			labelArcs = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(docIdx)).getArcs();

			for (int linkIdx = 0; linkIdx < labelArcs.size(); linkIdx++) {
				XbrlInstance link = (XbrlInstance) labelArcs.get(linkIdx);

				if (link.getPrefix().equals(extendedLink.getPrefix())
						&& link.getIdentifier().equals(extendedLink.getIdentifier())
						&& (extendedLink.getPrefix()).equals(link.getPrefix())) {
					contextsArr.addAll(link.getContexts());
					unwantedList.addAll(link.getUnits());
				}
			}

		}

		Locator item = new Locator();
		item.setId(arcs.getFromLabel());
		if (unwantedList.contains(item)) {
			getChildElementXBRL(arcs.getFromLabel(), contextsArr, childList);

		}

		// A cycle exists when the from element is reachable from itself.
		if (childList.contains(arcs.getFromLabel())) {
			logger.log(Level.INFO, "Exiting chkXBRLCyclesAllowed method of ArcsValidator.");
			ErrorModel.addErrorCode("xbrl_cyclefound", errorMap,
					arcs.getFromLabel() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
			return 1;
		}

		logger.log(Level.INFO, "Exiting chkXBRLCyclesAllowed method of ArcsValidator.");
		return 0;
	}

	/**
	 * Collects into childList the to labels of all arcs reachable from key.
	 *
	 * @param : 1. key - String; 2. contextsArr - List; 3. childList - List
	 *
	 */

	private void getChildElementXBRL(String key, List contextsArr, List childList) {
		// This Root element "key" passed to this method should be processed in the
		// calling function only.
		logger.log(Level.INFO, "Entering getChildElementXBRL method of ArcsValidator.");
		// Linear Search!!
		for (int i = 0; i < contextsArr.size(); i++) {
			if (key.equals(((Arc2) contextsArr.get(i)).getFromLabel())
					&& !childList.contains(((Arc2) contextsArr.get(i)).getToLabel())) {

				childList.add(((Arc2) contextsArr.get(i)).getToLabel());
				getChildElementXBRL(((Arc2) contextsArr.get(i)).getToLabel(), contextsArr, childList);

			}
		}
		logger.log(Level.INFO, "Exiting getChildElementXBRL method of ArcsValidator.");
	}

	/**
	 * This method checkUsgaapCyclesN is for check USGAAP cycles for extended link and
	 * Errors are identify by standard error code
	 *
	 * <code>dimerr8</code> if a dimension-domain arc starts a directed cycle.
	 *
	 * @param arcs
	 * @param extendedLink
	 * @param arcs2
	 * @param errorMap
	 * 
	 * @return always 0
	 */

	private int checkUsgaapCyclesN(Arc2 arcs, XbrlInstance extendedLink, List arcs2, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkUSGAAPCyclesAllowedN method of ArcsValidator.");
		List resolveDimDomArcs;
		List contextsArr = new ArrayList();
		List dimensionDomainCache = new ArrayList();
		List contextsArr2 = new ArrayList();

		contextsArr.addAll(extendedLink.getContexts());
		dimensionDomainCache.addAll(extendedLink.getContexts());
		List unitsArr = new ArrayList();
		unitsArr.addAll(extendedLink.getUnits());

		for (int ref = 0; ref < contextsArr.size(); ref++) {
			if ((((Arc2) contextsArr.get(ref)).getRole() != null
					&& !((Arc2) contextsArr.get(ref)).getRole().equals("NULL")
					&& !((Arc2) contextsArr.get(ref)).getRole().equals(""))) {
				for (int refIdx = 0; refIdx < arcs2.size(); refIdx++) {
					if (((Arc2) contextsArr.get(ref)).getRole().equals(((XbrlInstance) arcs2.get(refIdx)).getIdentifier())) {
						contextsArr2.addAll(((XbrlInstance) arcs2.get(refIdx)).getContexts());
						unitsArr.addAll(((XbrlInstance) arcs2.get(refIdx)).getUnits());
					}
				}
			}
		}

		dimensionDomainCache.addAll(contextsArr2);
		List childList2 = new ArrayList();
		resolveDimDomArcs = new ArrayList();
		List resolveDimMemArcs = new ArrayList();
		Locator resource2 = new Locator();
		Locator resource = null;
		for (int refDomain = 0; refDomain < dimensionDomainCache.size(); refDomain++) {
			if (arcs.getFromLabel().equals(((Arc2) dimensionDomainCache.get(refDomain)).getFromLabel())
					&& ((Arc2) dimensionDomainCache.get(refDomain)).getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {

				resource2.setId(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel());

				resource = ((Arc2) dimensionDomainCache.get(refDomain)).getSecondaryNode();

				boolean cycleCheckFlag = isDirectedCycle(((Arc2) dimensionDomainCache.get(refDomain)),
						dimensionDomainCache, unitsArr, false);

				if (cycleCheckFlag) {
					ErrorModel.addErrorCode("dimerr8", errorMap,
							resource.getHref().substring(resource.getHref().indexOf("#") + 1) + " extendedLink: "
									+ extendedLink.getIdentifier() + "!!");
				}

				if (!childList2.contains(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel())) {
					childList2.add(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel());
				}
			}

		}

		logger.log(Level.INFO, "Exiting chkUSGAAPCyclesAllowedN method of ArcsValidator.");
		return 0;
	}

	/**
	 * This method is used as helper to find isDirectedCycle of arcs
	 *
	 * @param arcs
	 * @param arcList
	 * @param toId
	 * @param cycleFlag
	 *
	 * @return boolean value
	 */

	private boolean isDirectedCycle(Arc2 arcs, List arcList, List toId, boolean cycleFlag) {
		logger.log(Level.INFO, "Entering isDirectedCycle method of ArcsValidator.");
		if (cycleFlag == true) {
			logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
			return cycleFlag;
		}

		for (int count = 0; count < arcList.size(); count++) {
			if (arcs.getToLabel().equals(((Arc2) arcList.get(count)).getFromLabel())) {
				if (arcs.getFromLabel().equals(((Arc2) arcList.get(count)).getToLabel())
						&& (((Arc2) arcList.get(count)).getArcrole()
								.equals("http://xbrl.org/int/dim/arcrole/domain-member"))) {

					cycleFlag = true;

				} else {
					logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
					return isDirectedCycle(((Arc2) arcList.get(count)), arcList, toId, cycleFlag);
				}

			}

		}
		logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
		return cycleFlag;

	}

	/**
	 * This method is used as helper to find the arc ending at the locator with the
	 * given href
	 *
	 * @param contextsArr
	 * @param href
	 * @param unitsArr
	 *
	 * @return the arc, or null
	 */

	private Arc2 findArcForLocator(List contextsArr, String href, List unitsArr) {
		Locator locator1 = new Locator();
		locator1.setHref(href);
		String labelID = ((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getId();
		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getToLabel().equals(labelID)) {
				return (Arc2) contextsArr.get(index);
			}
		}
		return null;
	}

	/**
	 * Checks for the segment and scenario of the arc
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 1 if missing, 2 if neither segment nor scenario, else 0
	 */

	private int checkContextElement(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkContextElement, with arcs parameter, of ArcsValidator.");

		if ((arcs.getArcType().equals("NULL")) || (arcs.getArcType().equals(""))) {
			logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, from if condition of ArcsValidator.");
			return 1;
		} else if ((arcs.getArcType().trim().equals("segment")) || (arcs.getArcType().trim().equals("scenario"))) {
			// segment and scenario are valid
		} else {
			logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, else if condition of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 * Checks that the type of the arc is "arc".
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkArcType(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkType, with arcs parameter, of ArcsValidator.");
		String type;

		type = arcs.getOrder();

		if (type.equals("")) {
			logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		}

		else if (!type.equals("arc")) {

			logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from third if of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking the from label
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkFrom(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkFrom, with arcs parameter, of ArcsValidator.");
		String from;
		from = arcs.getFromLabel();
		if (from.equals("")) {
			logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		} else if (!((from.charAt(0) >= 'A' && from.charAt(0) <= 'Z') || (from.charAt(0) >= 'a' && from.charAt(0) <= 'z')
				|| (from.startsWith("_")))) {
			logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking the to label
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkTo(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkTo, with arcs parameter, of ArcsValidator.");
		String to;
		to = arcs.getToLabel();
		if (to.equals("")) {
			logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		} else if (!((to.charAt(0) >= 'A' && to.charAt(0) <= 'Z') || (to.charAt(0) >= 'a' && to.charAt(0) <= 'z')
				|| (to.startsWith("_")))) {
			logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking order
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 2 if the order is empty, else 0
	 */

	private int checkOrder(Arc2 arcs) {

		logger.log(Level.INFO, "Entering chkOrder, with arcs parameter, of ArcsValidator.");
		String order;
		order = arcs.getNamespace();
		if (!order.equals("")) {
			boolean isNumeric = true;
			try {
				Float.parseFloat(order);

			} catch (NumberFormatException e) {
				isNumeric = false;
			}
			logger.log(Level.INFO, "Exiting chkOrder, with arcs parameter, of ArcsValidator.");
			return 0;
		}
		logger.log(Level.INFO, "Exiting chkOrder, with arcs parameter, from second if of ArcsValidator.");
		return 2;

	}

	/**
	 * Contains logic for checking the "use" attribute
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 2 if prohibited for a role that does not allow it, 1 if neither
	 *         optional nor prohibited, else 0
	 */

	private int checkUse(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkUse, with arcs parameter, of ArcsValidator.");
		String use;
		String arcRole;
		use = arcs.getUse();
		arcRole = arcs.getArcrole();
		if (use.equals("")) {
		} else {

			if ((arcRole.contains("concept-label")) || (arcRole.contains("essence-alias"))
					|| (arcRole.contains("similar-tuples")) || (arcRole.contains("concept-reference"))
					|| (arcRole.contains("general-special"))) {

				if ((use.equals("prohibited"))) {
					logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, from first if of ArcsValidator.");
					return 2;
				}

			}

			if (!((use.equals("optional")) || (use.equals("prohibited")))) {
				logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, from second if of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking Priorty attribute of an over ride
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 1 if the priority is not an integer, else 0
	 */

	private int checkPriority(Arc2 arcs) {

		logger.log(Level.INFO, "Entering chkPriority, with arcs parameter, of ArcsValidator.");
		String priority;
		priority = arcs.getPriority();
		if (!priority.equals("")) {
			if (priority.contains(".")) {
				logger.log(Level.INFO, "Exiting chkPriority, with arcs parameter, from if condition of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkPriority, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 * Checks that the preferred label of the arc is defined for its to locator in a
	 * label link
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. linkbaseDocument - LinkbaseDocument
	 *
	 * @return 0 if found, else 1
	 */

	private int checkPreferredLabel(Arc2 arcs, LinkbaseDocument linkbaseDocument) {

		logger.log(Level.INFO, "Entering chkPreferredLabel, with arcs and LinkBaseDocument as parameter, of ArcsValidator.");
		String preferredLabel = arcs.getPreferredLabel();
		Locator locator = arcs.getSecondaryNode();
		List temp = null;
		List listOfLinkBaseDoc = localDao.getArrLinkbaseDocument();
		for (int arcPos = 0, listSize = listOfLinkBaseDoc.size(); arcPos < listSize; ++arcPos) {
			for (int arcPos1 = 0, listSize1 = ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs()
					.size(); arcPos1 < listSize1; ++arcPos1) {
				if (((XbrlInstance) ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs().get(arcPos1)).getPrefix()
						.contains("labelLink")) {
					temp = ((XbrlInstance) ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs().get(arcPos1))
							.getUnits();
					if (temp.contains(locator)) {
						Locator labelLocator = (Locator) temp.get(temp.indexOf(locator));
						Arc tempPref = (Arc) labelLocator.getAttributes().get(preferredLabel);
						if (tempPref != null) {
							listOfLinkBaseDoc = null;
							temp = null;
							return 0;
						}
					}
				}
			}
		}
		listOfLinkBaseDoc = null;
		temp = null;
		logger.log(Level.INFO, "Exiting chkPreferredLabel, with arcs and LinkBaseDocument as parameter, of ArcsValidator.");
		return 1;
	}

}

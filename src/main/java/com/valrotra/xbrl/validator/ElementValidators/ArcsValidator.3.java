package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.ElementGroup;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

// Checks on dimension, domain-member, hypercube and cycle rules for arcs.
public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);

	private LocalDAO localDao = null;

	private int cycleCount = 0;

	private HashMap cache = null;

	public int checkDimensionItemType(String namespace, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionItemType, with three String parameters, of ArcsValidator.");
		int result = 0;
		String location = namespace.substring(0, namespace.indexOf("#"));
		if (location.contains("/")) {
			location = location.substring(location.lastIndexOf('/') + 1);
		} else if (location.contains("\\")) {
			location = location.substring(location.lastIndexOf('\\') + 1);
		}
		String elementName = namespace.substring(namespace.indexOf("#") + 1);
		int index = localDao.getArrSchemaDocument().indexOf(new Report(location));
		if (index != -1) {
			if (((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().size() > 0) {
				List fileList = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes();
				int index2 = fileList.indexOf(new Concept(StringEscapeUtils.unescapeXml(elementName)));
				if (index2 != -1) {
					Concept file = (Concept) fileList.get(index2);
					if (file != null) {
						String value = file.getBalance();
						if ((value.equals("xbrldt:" + datatype)) || (value.equals(datatype))) {
							result = 1;
						} else if ((!targetns.equals(""))) {
							if (value.equals(targetns + ":" + datatype)) {
								result = 1;
							} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
								String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
										.getBalance();
								if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
									result = 1;
								}
							}
						} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
							String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
									.getBalance();
							if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
								result = 1;
							}
						}
					}
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	private int checkDimensionSourceItemType(Concept name, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
		new XsdElementValidator(localDao);
		int result = 0;
		if (name != null) {
			String datatype1 = name.getTypeName();
			if (!datatype1.equals("")) {
				return 1;
			}

			String type = name.getBalance();
			if ((type.equals("xbrldt:" + datatype)) || (type.equals(datatype))) {
				result = 1;
			} else if ((!targetns.equals(""))) {
				if (type.equals(targetns + ":" + datatype)) {
					result = 1;
				} else if (!(type.equals("xbrli:item") || type.equals("xbrli:tuple") || type.equals("xbrldt:dimensionItem") || type.equals("xbrldt:hypercubeItem"))) {
					String bal = getBaseSubstitutionGroup(type).getBalance();
					if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
						result = 1;
					}
				}
			} else if (!(type.equals("xbrli:item") || type.equals("xbrli:tuple") || type.equals("xbrldt:dimensionItem") || type.equals("xbrldt:hypercubeItem"))) {
				String bal = getBaseSubstitutionGroup(type).getBalance();
				if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
					result = 1;
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	private int checkDimensionSourceItemType(String namespace, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
		int result = 0;
		String location = namespace.substring(0, namespace.indexOf("#"));
		if (location.contains("/")) {
			location = location.substring(location.lastIndexOf('/') + 1);
		} else if (location.contains("\\")) {
			location = location.substring(location.lastIndexOf('\\') + 1);
		}
		String elementName = namespace.substring(namespace.indexOf("#") + 1);
		int index = localDao.getArrSchemaDocument().indexOf(new Report(location));
		if (index != -1) {
			if (((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().size() > 0) {
				List fileList = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes();
				int index2 = fileList.indexOf(new Concept(elementName));
				if (index2 != -1) {
					Concept file = (Concept) fileList.get(index2);
					if (file != null) {
						String datatype1 = file.getTypeName();
						if (!datatype1.equals("")) {
							return 1;
						}
						String value = file.getBalance();
						if ((value.equals("xbrldt:" + datatype)) || (value.equals(datatype))) {
							result = 1;
						} else if ((!targetns.equals(""))) {
							if (value.equals(targetns + ":" + datatype)) {
								result = 1;
							} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
								String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
										.getBalance();
								if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
									result = 1;
								}
							}
						} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
							String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
									.getBalance();
							if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
								result = 1;
							}
						}
					}
				}
			}
		}

		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	private void checkHypercubeIsClosed(XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkHypercubeisClosed method of ArcsValidator.");
		List definitionArcsList = extendedLink.getContexts();
		for (int i = 0; i < definitionArcsList.size(); i++) {
			if (((Arc2) definitionArcsList.get(i)).getArcrole().endsWith("/all")) {
				if (!((Arc2) definitionArcsList.get(i)).getShow().equals("true")) {
					ErrorModel.addErrorCode("inconsistency_23", errorMap, ((Arc2) definitionArcsList.get(i)).getArcrole());
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkHypercubeisClosed method of ArcsValidator.");
	}

	private int checkDimensionItemTypeTarget(Concept name, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionItemTypeTarget, with three String parameters, of ArcsValidator.");
		int result = 0;
		if (name != null) {
			String type = name.getBalance();
			if ((type.equals("xbrldt:" + datatype)) || (type.equals(datatype))) {
				result = 1;
			} else if ((!targetns.equals(""))) {
				if ((type.equals(targetns + ":" + datatype)) || (name.getLabel().endsWith(":domainItemType"))) {
					result = 1;
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionItemTypeTarget, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionItemTypeTarget, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	private int checkAllArcRole(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				logger.log(Level.INFO, "Exiting chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
				return checkDimensionItemType(loc1.getHref(), "xbrli", "item");
			}
		}
		logger.log(Level.INFO, "Exiting chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private int checkNotAllArcRole(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkNotAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getToLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "hypercubeItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkNotAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private int checkHyperCubeSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkHyperCubeSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "hypercubeItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkHyperCubeSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private int checkHyperCubeTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkHyperCubeTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getToLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "dimensionItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkHyperCubeTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private LinkbaseDocument getLinkBaseDocument(int i) {
		LinkbaseDocument document = null;
		return document;
	}

	private int checkDimensionDomainSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDimensionDomainSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		int index = -1;
		LinkbaseDocument relevantDocument = null;
		Locator loc1 = relevantArcs.getPrimaryNode();
		int result = checkDimensionItemType(loc1.getHref(), "", "dimensionItem");
		String namespace = loc1.getHref().substring(0, loc1.getHref().lastIndexOf("#"));
		String name = loc1.getHref().substring(loc1.getHref().lastIndexOf("#") + 1);
		index = localDao.getArrSchemaDocument().indexOf(new Report(namespace));
		if (result != 1) {
			if (index != -1) {
				int index2 = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().indexOf(
						new Concept(name));
				if (!((Concept) ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().get(index2))
						.getTypeName().equals("")) {
					result = 1;
				}else{
					result = 0;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkDimensionDomainSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	/**
	 * Checks the target of a dimension arc: first as an xbrli item, then as a us-types domainItemType.
	 *
	 * @return 0 if the target is valid, 1 otherwise.
	 */
	private int checkDimensionTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		int result = 1;
		String namespace = relevantArcs.getSecondaryNode().getResource().getName();
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "xbrli", "item");
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
			return result;
		}
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "us-types", "domainItemType");
		logger.log(Level.INFO, "Exiting chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	private int checkDimensionTargetUSGAAP(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDimensionTargetUSGAAP, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		int result = 1;
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "us-types", "domainItemType");
		logger.log(Level.INFO, "Exiting chkDimensionTargetUSGAAP, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	private int checkDomainMemberSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDomainMemberSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "xbrli", "item");
			}
		}
		logger.log(Level.INFO, "Exiting chkDomainMemberSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private int checkDomainMemberTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDomainMemberTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return checkDimensionItemType(relevantArcs.getSecondaryNode().getResource(), "xbrli", "item");
	}

	private int checkClosed(Arc2 dimensionArc) {
		logger.log(Level.INFO, "Entering chkClosed, with arcs parameter, of ArcsValidator.");

		if (!dimensionArc.getShow().trim().equals("")) {
			if (dimensionArc.getShow().trim().equals("true")||dimensionArc.getShow().trim().equals("false")) {
				if (!dimensionArc.getShow().trim().equals("false")) {
					logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
					return 2;
				}
			} else {
				logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 *  Returns 1 if the arc's cycles value is set to anything other than empty, "NULL" or "none",
	 *  0 otherwise.
	 */
	private int checkCycles(Arc2 arc) {
		logger.log(Level.INFO, "Entering chkCycles method of ArcsValidator.");

		if (arc.getContextRef().equals("") || arc.getContextRef().equals("NULL") || arc.getContextRef().equals("none")) {
			logger.log(Level.INFO, "Exiting chkCycles method of ArcsValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkCycles method of ArcsValidator.");
			return 1;
		}
	}

	private int checkCyclesAllowed(Arc2 arc) {
		logger.log(Level.INFO, "Entering chkCyclesAllowed method of ArcsValidator.");
		if (arc.getContextRef().equals("") || arc.getContextRef().equals("none") || arc.getContextRef().equals("any") || arc.getContextRef().equals("undirected")) {
			logger.log(Level.INFO, "Exiting chkCyclesAllowed method of ArcsValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkCyclesAllowed method of ArcsValidator.");
			return 1;
		}
	}

	/**
	 *  Collects the identifiers of the extended links reached from the given arc's role,
	 *  following domain-member arcs recursively.
	 */
	private void collectDomainMembers(Arc2 dimensionArc, XbrlInstance workbook, List components,HashSet members) {

		for (int i = 0; i < components.size(); i++) {

			if (dimensionArc.getRole().equals(((XbrlInstance)components.get(i)).getIdentifier())) {
				members.add(((XbrlInstance)components.get(i)).getIdentifier());
				for (int k = 0; k < ((XbrlInstance)components.get(i)).getContexts().size(); k++) {
					if (!((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)).getRole().equals("")) {
					if (((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
						collectDomainMembers(((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)), workbook, components,members);
					}
				}}
			}
		}
	}

	private void findElement(ElementGroup member, HashSet members) {
		logger.log(Level.INFO, "Entering findelement method of ArcsValidator.");
		Iterator iter = null;
		for (iter = members.iterator(); iter.hasNext();) {
			ElementGroup member1 = (ElementGroup) iter.next();
			if (member.getKey().equals(member1.getKey())) {
				cycleCount++;
			}
			findElement(member, member1.getMembers());
		}
		logger.log(Level.INFO, "Exiting findelement method of ArcsValidator.");
	}

	private void checkUSGAAPCycleAllowedLineItem(Arc2 relevantArcs, XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkUSGAAPCycleAllowedLineItem method of ArcsValidator.");
		List index = new ArrayList();
		List relArcs = new ArrayList();
		List temparcs = new ArrayList();
		String namespace = "";
		Locator tempLoc = new Locator();
		// get the locators and arcs of that particular extended link
		temparcs.addAll(extendedLink.getUnits());
		relArcs.addAll(extendedLink.getContexts());
		Locator primaryloc = relevantArcs.getPrimaryNode();
		ElementGroup root = null;
		cycleCount = 0;
		Concept file = primaryloc.getResource();
		if (file.getBalance().equals("xbrli:item") && (!file.getLabel().endsWith("domainItemType"))) {
			namespace = relevantArcs.getSecondaryNode().getResource().getName();

			index.clear();
			for (int i = 0; i < temparcs.size(); i++) {
				if (((Locator) temparcs.get(i)).getHref().endsWith(namespace)) {
					index.add(((Locator) temparcs.get(i)).getId());
				}
			}
			for (int k = 0; k < relArcs.size(); k++) {
				if (index.contains(((Arc2) relArcs.get(k)).getToLabel())) {
					cycleCount++;
				}
			}
		}
		if (cycleCount > 1) {
			ErrorModel.addErrorCode("61604", errorMap, namespace + "     " + "extendedLink" + ": " + extendedLink.getIdentifier() + "!!");
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPCycleAllowedLineItem method of ArcsValidator.");
	}
}

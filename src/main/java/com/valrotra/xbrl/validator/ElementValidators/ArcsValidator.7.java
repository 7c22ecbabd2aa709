package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.ArcInstance;
import com.valrotra.xbrl.validator.dao.Arcs;
import com.valrotra.xbrl.validator.dao.ExtendedLink;
import com.valrotra.xbrl.validator.dao.InstanceElement;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);

	private LocalDAO localDao;

	private int optionalCount = 0;

	private int checkLocatorForElement(Arcs arc, String abstractConcept,
			LinkbaseDocument lbDoc) {
		logger.log(Level.INFO, "Entering chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, of ArcsValidator.");
		Locator Locator;
		Resource Resources;
		boolean exists = false;
		boolean existslocator = false;
		List<Locator> locatorList = new ArrayList<Locator>();
		List<Resource> resourcesList = new ArrayList<Resource>();
		List<ArcInstance> arcinstance = new ArrayList<ArcInstance>();

		for (int indexarc = 0; indexarc < lbDoc.getArcs().size(); indexarc++) {
			locatorList.addAll(lbDoc.getArcs().get(indexarc).getUnits());
			resourcesList.addAll(lbDoc.getArcs().get(indexarc).getFootNoteLinks());
		}
		if (arc.getLocalName().contains("referenceArc")) {
			for (int Locatorcount = 0; Locatorcount < locatorList.size(); Locatorcount++) {
				Locator = locatorList.get(Locatorcount);
				if (abstractConcept.equals(Locator.getId())) {
					existslocator = true;
					exists = true;
					break;
				}
			}

			if ((existslocator == false) && resourcesList.size() != 0) {

				for (int resourcesCount = 0; resourcesCount < resourcesList.size(); resourcesCount++) {
					Resources = resourcesList.get(resourcesCount);
					if (abstractConcept.equals(Resources.getSubstitutionGroup())) {
						exists = true;
						break;
					}
				}
			}

		}
		else {
			for (int Locatorcount = 0; Locatorcount < locatorList.size(); Locatorcount++) {
				Locator = locatorList.get(Locatorcount);
				if (abstractConcept.equals(Locator.getId())) {
					existslocator = true;
					exists = true;
					break;
				}
			}
			if ((existslocator == false) && arcinstance.size() != 0) {

				for (int arcincount = 0; arcincount < arcinstance.size(); arcincount++) {
					ArcInstance arciter = arcinstance.get(arcincount);
					if (abstractConcept.equals(arciter.getLabel())) {
						exists = true;
						break;
					}
				}
			}

		}

			if (!exists) {
				logger.log(Level.INFO, "Exiting chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, from first if of ArcsValidator.");
				return 1;
			}
		
		logger.log(Level.INFO, "Exiting chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}

	private int checkPeriodTypeForArc(Arcs arc, LinkbaseDocument lbDoc) {
		logger.log(Level.INFO, "Entering USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String periodType = "";
		String Type = "";

		periodType = arc.getPrimaryNode().getResource().getType();
		Type = arc.getSecondaryNode().getResource().getType();

		try {
			if (!periodType.equals(Type)) {
				logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, from first if of ArcsValidator,return 1");
				return 1;
			}
		}
		catch (Exception ex) {

			return 1;
		}
		logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, of ArcsValidator, return 0");
		return 0;
	}

	private String getPeriodType(String relation) {
		logger.log(Level.INFO, "Entering getPeriodType, with arcs,String , of ArcsValidator.");
		for (int schemaDocumentCount = 0; schemaDocumentCount < localDao.getArrSchemaDocument().size(); schemaDocumentCount++) {
			List<SchemaElement> DtsElement = localDao.getArrSchemaDocument().get(schemaDocumentCount).getFootnotes();

			for (int elementcount = 0; elementcount < DtsElement.size(); elementcount++) {
				try {
					if (relation.equals(DtsElement.get(elementcount).getName())) {
						logger.log(Level.INFO, "Exiting getPeriodType, with arcs,String parameters,from first of ArcsValidator.");
						return (DtsElement.get(elementcount).getType());

					}
				}
				catch (Exception e) {
					return null;
				}
			}
		}
		logger.log(Level.INFO, "Exiting getPeriodType, with arcs,String parameters, of ArcsValidator.");
		return null;
	}

	private int checkWeight(Arcs arc) {
		logger.log(Level.INFO, "Entering USGAAPchkweight, with arcs,Arcs parameters, of ArcsValidator.");
		if (!((Double.parseDouble(arc.getTitle()) == 1) || (Double.parseDouble(arc.getTitle()) == -1))) {
			logger.log(Level.INFO, "Exiting USGAAPchkweight, with arcs,Arcs parameters, from first of ArcsValidator, return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting USGAAPchkweight, with arcs,Arcs parameters, of ArcsValidator, return 0");
		return 0;
	}

	private int checkRelationshipInInstance(Locator arc, Locator targetElement, String relation) {
		logger.log(Level.INFO, "Entering USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator.");
		int count = 0, count1 = 0;
		String instanceElement = "";
		String arcHref = "";
		String targetElementHref = "";
		String arcElementId = "";
		String targetElementId = "";
		int arcElementIdCount = 0;
		int targetElementIdCount = 0;
		boolean blArcElementFound = false;
		boolean blTargetElementFound = false;
		String idRef = "";
		Locator arcElement = null, targetLocator = null;

		List<String> outArcElementIdRef = new ArrayList<String>();
		List<String> outTargetElementIdRef = new ArrayList<String>();
		String strArcHref = arc.getResource().getName();
		String strTargetElementHref = targetElement.getResource().getName();

		List<Arcs> arcList = new ArrayList<Arcs>();
		List<Locator> locatorList = new ArrayList<Locator>();
		List<InstanceElement> instanceContext;

		try {
			instanceContext = localDao.getInstanceDocument().getContexts();
		}
		catch (Exception e) {
			return 0;
		}

		if (instanceContext != null) {
			for (InstanceElement instanceElements : instanceContext) {

				instanceElement = instanceElements.getName().replace(':', '_');

				if (instanceElement.equals(strArcHref)) {
					blArcElementFound = true;
					idRef = instanceElements.getContextRef();

				}
				else if (instanceElement.equals(strTargetElementHref)) {
					blTargetElementFound = true;
					idRef = instanceElements.getContextRef();
				}

				if (blArcElementFound == true && blTargetElementFound == true) {
					outArcElementIdRef.clear();
					outTargetElementIdRef.clear();
					arcElementIdCount = 0;
					targetElementIdCount = 0;

					blArcElementFound = false;
					blTargetElementFound = false;

					for (int labelCount = 0; labelCount < localDao.getArrLinkbaseDocument().size(); labelCount++) {
						List<ExtendedLink> listExtendedLink = localDao.getArrLinkbaseDocument().get(labelCount).getArcs();
						for (int extendedLinkCounter = 0; extendedLinkCounter < listExtendedLink.size(); extendedLinkCounter++) {
							arcList.clear();
							if (listExtendedLink.get(extendedLinkCounter).getPrefix().contains("presentationLink")) {
								for (int extendedLinkCount = 0; extendedLinkCount < listExtendedLink.size(); extendedLinkCount++) {
									if (listExtendedLink.get(extendedLinkCount).getPrefix().contains("presentationLink")) {
										if (listExtendedLink.get(extendedLinkCounter).getIdentifier().equals(
												listExtendedLink.get(extendedLinkCount).getIdentifier())) {
											arcList.addAll(listExtendedLink.get(extendedLinkCounter).getContexts());
											locatorList.addAll(listExtendedLink.get(extendedLinkCounter).getUnits());
										}
									}

								}
							}

							blArcElementFound = false;
							blTargetElementFound = false;
							for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
								if (arcList.get(arcCount).getPrimaryNode().getHref().equals(arc.getHref())
										|| arcList.get(arcCount).getSecondaryNode().getHref().equals(arc.getHref())) {
									blArcElementFound = true;

								}
								if (arcList.get(arcCount).getPrimaryNode().getHref().equals(targetElement.getHref())
										|| arcList.get(arcCount).getSecondaryNode().getHref().equals(targetElement.getHref())) {
									blTargetElementFound = true;

								}

								if (blArcElementFound && blTargetElementFound) {
									break;
								}

							}
						}
					}
					if (!blArcElementFound || !blTargetElementFound) {
						logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 1");
						return 1;
					}

					logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 0");
					return 0;
				}
			}
			if (blArcElementFound && blTargetElementFound) {
				logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 1");
				return 1;
			}

		}
		logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 0");
		return 0;
	}

	public int checkRelationship(Locator arc, Locator targetElement) {
		logger.log(Level.INFO, "Entering USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator.");
		int count = 0, count1 = 0;
		String instanceElement = "";
		String arcHref = "";
		String targetElementHref = "";
		String arcElementId = "";
		String targetElementId = "";
		int arcElementIdCount = 0;
		int targetElementIdCount = 0;
		boolean blArcElementFound = false;
		boolean blTargetElementFound = false;
		String idRef = "";
		Locator arcElement = null, targetElement1 = null;

		List<String> outArcElementIdRef = new ArrayList<String>();
		List<String> outTargetElementIdRef = new ArrayList<String>();
		String strArcHref = arc.getHref().substring(arc.getHref().indexOf("#") + 1);
		String strTargetElementHref = targetElement.getHref().substring(targetElement.getHref().indexOf("#") + 1);

		List<Arcs> arcList = new ArrayList<Arcs>();
		List<Locator> locatorList = new ArrayList<Locator>();
		List<InstanceElement> instanceContext;

		try {
			instanceContext = localDao.getInstanceDocument().getContexts();
		}
		catch (Exception e) {
			return 0;
		}

		if (instanceContext != null) {
			for (InstanceElement instanceElements : instanceContext) {

				instanceElement = instanceElements.getName().replace(':', '_');

				if (instanceElement.equals(strArcHref)) {
					blArcElementFound = true;
					idRef = instanceElements.getContextRef();

				}
				else if (instanceElement.equals(strTargetElementHref)) {
					blTargetElementFound = true;
					idRef = instanceElements.getContextRef();
				}

				if (blArcElementFound == true && blTargetElementFound == true) {
					outArcElementIdRef.clear();
					outTargetElementIdRef.clear();
					arcElementIdCount = 0;
					targetElementIdCount = 0;

					blArcElementFound = false;
					blTargetElementFound = false;

					for (int labelCount = 0; labelCount < localDao.getArrLinkbaseDocument().size(); labelCount++) {
						List<ExtendedLink> listExtendedLink = localDao.getArrLinkbaseDocument().get(labelCount).getArcs();
						for (int extendedLinkCounter = 0; extendedLinkCounter < listExtendedLink.size(); extendedLinkCounter++) {

							if (listExtendedLink.get(extendedLinkCounter).getPrefix().contains("presentationLink")) {
								outArcElementIdRef.clear();
								outTargetElementIdRef.clear();
								arcList.clear();
								locatorList.clear();
								arcElementIdCount = 0;
								targetElementIdCount = 0;
								for (int extendedLinkCount = 0; extendedLinkCount < listExtendedLink.size(); extendedLinkCount++) {
									if (listExtendedLink.get(extendedLinkCount).getPrefix().equals(
											listExtendedLink.get(extendedLinkCounter).getPrefix())) {
										if (listExtendedLink.get(extendedLinkCount).getIdentifier().equals(
												listExtendedLink.get(extendedLinkCounter).getIdentifier())) {
											arcList.addAll(listExtendedLink.get(extendedLinkCount).getContexts());
											locatorList.addAll(listExtendedLink.get(extendedLinkCount).getUnits());
										}
									}

								}

								blArcElementFound = false;
								blTargetElementFound = false;

								for (int locatorcount = 0; locatorcount < locatorList.size(); locatorcount++) {

									arcHref = locatorList.get(locatorcount).getHref();
									arcHref = arcHref.substring(arcHref.indexOf('#') + 1);

									targetElementHref = locatorList.get(locatorcount).getHref();
									targetElementHref = targetElementHref.substring(targetElementHref.indexOf('#') + 1);

									if (arcHref.equals(strArcHref)) {
										blArcElementFound = true;
										outArcElementIdRef.add(locatorList.get(locatorcount).getId());

									}
									if (targetElementHref.equals(strTargetElementHref)) {
										blTargetElementFound = true;
										outTargetElementIdRef.add(locatorList.get(locatorcount).getId());
									}

								}

								if (blArcElementFound && blTargetElementFound) {
									blArcElementFound = false;
									blTargetElementFound = false;

									for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
										if (outArcElementIdRef.contains(arcList.get(arcCount).getToLabel())
												|| outArcElementIdRef.contains(arcList.get(arcCount).getFromLabel())) {
											blArcElementFound = true;

										}
										if (outTargetElementIdRef.contains(arcList.get(arcCount).getFromLabel())
												|| outTargetElementIdRef.contains(arcList.get(arcCount).getToLabel())) {
											blTargetElementFound = true;

										}

										if (blArcElementFound && blTargetElementFound) {
											break;
										}

									}
								}

								if (blArcElementFound && blTargetElementFound) {
									logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 0");
									return 0;

								}

							}
						}
					}
					logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 1");
					return 1;

				}
			}
			if (blArcElementFound && blTargetElementFound) {
				return 1;
			}

		}
		return 0;
	}

	private int checkNotAllArcs(Locator Dtslocator, ExtendedLink extendedLink) {
		logger.log(Level.INFO, "Entering USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator");
		List<Locator> locatorList = extendedLink.getUnits();
		List<Arcs> arcList = extendedLink.getContexts();
		Arcs currentArcs = null;
		String id = "";
		for (int locatorCount = 0; locatorCount < locatorList.size(); locatorCount++) {
			if (Dtslocator.getHref().equals(locatorList.get(locatorCount).getHref())) {
				id = locatorList.get(locatorCount).getId();
				for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
					currentArcs = arcList.get(arcCount);
					if (id.equals(currentArcs.getToLabel()) && currentArcs.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator, return 0");
						return 1;
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator, return 1");
		return 0;
	}

	private ArrayList getChildElements(String locator, ExtendedLink extendedlink, ArrayList listChild) {
		logger.log(Level.INFO, "Entering getChildElement1 method of ArcsValidator.");
		Arcs arc;
		ArrayList<Arcs> listArc = extendedlink.getContexts();

		for (int i = 0; i < listArc.size(); i++) {
			arc = listArc.get(i);

			if (locator.equals(arc.getFromLabel()) && !listChild.contains(arc.getToLabel())) {

				if (arc.getUse().equalsIgnoreCase("optional") || arc.getUse().equalsIgnoreCase("")) {
					optionalCount++;
					listChild.add(arc.getToLabel());
				}
				getChildElements(arc.getToLabel(), extendedlink, listChild);
			}
		}

		logger.log(Level.INFO, "Exiting getChildElement1 method of ArcsValidator.");
		return listChild;
	}

	private int checkSummationItem(Arcs arc, ExtendedLink extendedlink) {
		logger.log(Level.INFO, "Entering USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator");
		ArrayList executed = new ArrayList();
		optionalCount = 0;
		ArrayList child = new ArrayList<>();
		if (arc.getUse().equalsIgnoreCase("optional") || arc.getUse().equalsIgnoreCase("")) {
			optionalCount++;
			child = getChildElements(arc.getFromLabel(), extendedlink, executed);
		}
		
		for (int i = 0; i < child.size(); i++) {
			String locatorId = (String) child.get(i);
			if (locatorId.equals(arc.getFromLabel())) {
				if (optionalCount > 1) {
					logger.log(Level.INFO, "Exiting USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator,return 1");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator, return 0");
		return 0;
	}
	// for order check

	private int checkOrder(Arcs currentarc, ExtendedLink render) {
		logger.log(Level.INFO, "Entering chkUSGAAPOrder method of ArcsValidator.");
		List<Arcs> target_childLBArcs = new ArrayList<Arcs>();
		List<ExtendedLink> Renderer_extprev = new ArrayList<ExtendedLink>();
		Locator parentLBLocator = null, childLBLocator = null;
		String calc_ParentDTSlocator = currentarc.getPrimaryNode().getHref();
		List<Locator> Renderer_parentlocator = new ArrayList<Locator>();
		int countorder = 0;

		for (int extcount = 0; extcount < localDao.getArrLinkbaseDocument().size(); extcount++) {
			List<ExtendedLink> Renderer_extprevdupl = localDao.getArrLinkbaseDocument().get(extcount).getArcs();
			for (int count1 = 0; count1 < Renderer_extprevdupl.size(); count1++) {
				if (Renderer_extprevdupl.get(count1).getPrefix().contains("presentationLink")
						&& Renderer_extprevdupl.get(count1).getIdentifier().equals(render.getIdentifier())) {
					if (!localDao.getArrLinkbaseDocument().get(extcount).isRegistered()) {
						Renderer_parentlocator.addAll(Renderer_extprevdupl.get(count1).getUnits());
						target_childLBArcs.addAll(Renderer_extprevdupl.get(count1).getContexts());
					}
				}
			}
		}

		int ordercount = 0;

		List Order_presentationLinkElement = new ArrayList();
		for (int count1 = 0; count1 < target_childLBArcs.size(); count1++) {
			if (currentarc.getPrimaryNode().getResource().getName().equals(
					target_childLBArcs.get(count1).getPrimaryNode().getResource().getName())
					&& (target_childLBArcs.get(count1).getUse().equals("prohibited") == false)
					&& target_childLBArcs.get(count1).getNamespace().equals(currentarc.getNamespace())) {
				Order_presentationLinkElement.add(target_childLBArcs.get(count1));
				ordercount++;
				if (ordercount > 1) {
					logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
					return 1;
				}
			}
		}

		if (ordercount > 1) {
			logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
			return 1;
		}

		logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
		return 0;
	}

	private int checkOrderPresent(Arcs currentarc) {
		logger.log(Level.INFO, "Entering chkUSGAAPOrderPresent method of ArcsValidator.");
		if (currentarc.getNamespace() == null || currentarc.getNamespace().equals("")) {

			logger.log(Level.INFO, "Exiting chkUSGAAPOrderPresent method of ArcsValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPOrderPresent method of ArcsValidator.");
		return 0;
	}

	private int checkDefinitionOrder(Arcs currentarc, ExtendedLink extendedlink) {
		logger.log(Level.INFO, "Entering chkUSGAAPDefinitionOrder method of ArcsValidator.");
		if (currentarc.getNamespace() == null || currentarc.getNamespace().equals("")) {
			logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
			return 1;
		}
		else {
			List<Arcs> listArc = extendedlink.getContexts();
			Arcs arc;
			int countorder = 0;
			for (int count2 = 0; count2 < listArc.size(); count2++) {
				if (currentarc.getNamespace().equals(listArc.get(count2).getNamespace())
						&& currentarc.getArcrole().equals(listArc.get(count2).getArcrole())
						&& currentarc.getPrimaryNode().equals(listArc.get(count2).getPrimaryNode())) {
					countorder++;
				}
				if (countorder > 1) {
					logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
					return 2;
				}

			}
			logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
			return 0;
		}

	}
	// for Label Check: the same preferred label used more than once for a locator in a presentation link

	private int checkDuplicateArc(String currentlocator, Arcs currentarc) {
		List<String> target_childLBLocatorLst = new ArrayList<String>();
		List<Arcs> target_childLBArcs = new ArrayList<Arcs>();
		List<ExtendedLink> Renderer_extprev = new ArrayList<ExtendedLink>();
		currentlocator = currentlocator.replace(':', '_');
		List<String> target_childLBLocatorlbl = new ArrayList<String>();
		List<LinkbaseDocument> lbDoc = localDao.getArrLinkbaseDocument();

		for (int count = 0; count < lbDoc.size(); count++) {
			for (int Renderer_extprevcount = 0; Renderer_extprevcount < lbDoc.get(count).getArcs().size(); Renderer_extprevcount++) {
				if (lbDoc.get(count).getArcs().get(Renderer_extprevcount).getPrefix().contains("presentationLink")) {
					Renderer_extprev.add(lbDoc.get(count).getArcs().get(Renderer_extprevcount));
				}
			}
		}

		for (int lbdocCount = 0; lbdocCount < Renderer_extprev.size(); lbdocCount++) {
			List<Locator> target_childLBLocatorultLst = Renderer_extprev.get(lbdocCount).getUnits();
			List<Arcs> target_childLBArcsultLst = Renderer_extprev.get(lbdocCount).getContexts();
			int labelcount = 0;
			for (int count1 = 0; count1 < target_childLBLocatorultLst.size(); count1++) {

				String childLBHRef = target_childLBLocatorultLst.get(count1).getHref();
				childLBHRef = childLBHRef.substring(childLBHRef.indexOf("#") + 1);
				if (currentlocator.equals(childLBHRef)) {
					target_childLBLocatorlbl.add(target_childLBLocatorultLst.get(count1).getId());
				}
			}

			for (int lbl = 0; lbl < target_childLBArcsultLst.size(); lbl++) {
				if ((target_childLBLocatorlbl.contains(target_childLBArcsultLst.get(lbl).getToLabel()))) {
					if (currentarc.getPreferredLabel().equals(target_childLBArcsultLst.get(lbl).getPreferredLabel())) {
						labelcount++;

					}
				}
			}

			if (labelcount > 1) {

				return 1;

			}

		}

		return 0;
	}

}

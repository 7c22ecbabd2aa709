package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemGroup;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Logger;

public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	private LocalDAO localDao;

	/*
	 *  61405 - Presentation arc through locator with unmatched tree structure
	 */
	private int reportUnmatchedArcs(ArrayList attributes, String extendedLinkRole, TreeMap errors) {

		int matchFound = 0, nestedLoop;
		int parentIdx = -1, j = 0;
		ItemGroup itemGroup = null;
		List pLink = getPresentationLinks(localDao);

		for (int i = 0; i < attributes.size(); ++i) {
			nestedLoop = 0;
			for (int m = 0; m < pLink.size(); ++m) {
				itemGroup = (ItemGroup) pLink.get(m);
				List pArc = itemGroup.getItems();

				for (j = 0; j < pArc.size(); ++j) {
					if
					  (((Arc2) attributes.get(i)).getPrimaryNode().getHref().equals(
					  ((Arc2) pArc.get(j)).getPrimaryNode().getHref())
					  ||((Arc2) attributes.get(i)).getPrimaryNode().getHref().equals(
					  ((Arc2) pArc.get(j)).getSecondaryNode().getHref()) ||

					  ((Arc2) attributes.get(i)).getSecondaryNode().getHref().equals(
				      ((Arc2) pArc.get(j)).getPrimaryNode().getHref()) ||
					  ((Arc2) attributes.get(i)).getSecondaryNode().getHref().equals(((Arc2) pArc.get(j)).getSecondaryNode().getHref()))
					 {
						parentIdx = findFirstUnmatchedConcept(attributes,
								pArc, extendedLinkRole, errors);

						if (parentIdx == 0) {
							matchFound = 1;
							break;
						}
						if (parentIdx == 0)

							continue;
						else {
							matchFound = 0;
							break;
						}
					}
				}
				if (matchFound == 1) {
					break;
				}
			}
			if (matchFound == 1) {
				break;
			}
		}

		if (matchFound == 0) {
			ErrorModel.addErrorCode("61405", errors,
					"from = " + ((Arc2) attributes.get(parentIdx - 1)).getFromLabel() + " to = "
							+ ((Arc2) attributes.get(parentIdx - 1)).getToLabel()
							+ " ExtendedLink role = " + extendedLinkRole + "!!"
							+ ((Arc2) attributes.get(parentIdx - 1)).getLine());
		}

		return 0;

	}
	
	/*
	 * Return true if both concepts of the arc exist in the instance document
	 */
	private boolean isConceptInInstance(Arc2 arc) {
		// search for locators and get concept name then find contexts by
		// concept
		List<Fact2> instanceConcepts = localDao.getInstanceDocument().getFacts();
		HashMap<String, String> conceptContextMap = null;
		String conceptName = "";
		String contextRef = "";
		String pnh = (arc.getPrimaryNode().getHref()).substring(arc
				.getPrimaryNode().getHref().indexOf("#") + 1);
		pnh = pnh.substring(pnh.indexOf("_") + 1);
		String snh = (arc.getSecondaryNode().getHref()).substring(arc
				.getSecondaryNode().getHref().indexOf("#") + 1);
		snh = snh.substring(snh.indexOf("_") + 1);
		boolean pnFound = false;
		boolean snFound = false;
		for (int i = 0; i < instanceConcepts.size(); i++) {
			String cName = ((Fact2) instanceConcepts.get(i)).getName().substring(((Fact2) instanceConcepts.get(i)).getName().indexOf(":")+1);
			
			if (pnh.equals(cName)) {

				contextRef = ((Fact2) instanceConcepts.get(i)).getContextRef();
				pnFound = true;
			}
			if (snh.equals(cName)) {

				contextRef = ((Fact2) instanceConcepts.get(i)).getContextRef();
				snFound = true;
			}
			if (pnFound && snFound)
				return true;
		}
		return false;
	}
	
	private List getPresentationLinks(LocalDAO dao) {
		List pLinks = new ArrayList();
		ItemGroup itemGroup = null;
		List link = new ArrayList();
		String idtntifier = null;
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
					.size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs().get(j))
						.getPrefix().contains("presentationLink")) {
					itemGroup = new ItemGroup();
					itemGroup.setKey(((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
							.getArcs().get(j)).getIdentifier());
					if (!pLinks.contains(itemGroup)) {
						List pcList = new ArrayList();

						for (int k = 0; k < ((LinkbaseDocument) dao.getArrLinkbaseDocument()
								.get(i)).getArcs().size(); k++) {

							if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument()
									.get(i)).getArcs().get(k)).getPrefix()
									.contains("presentationLink")
									&& ((XbrlInstance) ((LinkbaseDocument) dao
											.getArrLinkbaseDocument().get(i))
											.getArcs().get(k)).getIdentifier()
											.equals(((XbrlInstance) ((LinkbaseDocument) dao
													.getArrLinkbaseDocument()
													.get(i)).getArcs().get(j))
													.getIdentifier())) {
								pcList.addAll(((XbrlInstance) ((LinkbaseDocument) dao
										.getArrLinkbaseDocument().get(i))
										.getArcs().get(k)).getContexts());
								idtntifier = ((XbrlInstance) ((LinkbaseDocument) dao
										.getArrLinkbaseDocument().get(i))
										.getArcs().get(k)).getIdentifier();
							}
						}
						itemGroup.setKey(idtntifier);
						itemGroup.setItems(pcList);
						pLinks.add(itemGroup);
					}
				}
			}
		}

		return pLinks;
	}


	/*
	 * Returns the 1-based index of the first arc whose concepts are in the
	 * instance but are not both found in the given arcs, else 0.
	 */
	private int findFirstUnmatchedConcept(ArrayList attributes,
			List parentLinkArcs, String extendedLinkRole, TreeMap errors) {
		int isMatching = 0;
		int ret = 0;
		boolean pnm = false;
		boolean snm = false;

		for (int i = 0; i < attributes.size(); i++) {
			
			if (isConceptInInstance((Arc2) attributes.get(i))) {
				
				pnm = false;
				snm = false;
				
				for (int j = 0; j < parentLinkArcs.size(); j++) {
					if (((Arc2) attributes.get(i)).getPrimaryNode()
							.getHref().equals(
									((Arc2) parentLinkArcs.get(j))
											.getPrimaryNode().getHref())
							|| (((Arc2) attributes.get(i)).getPrimaryNode().getHref())
									.equals(((Arc2) parentLinkArcs.get(j))
											.getSecondaryNode().getHref())) {
						pnm = true;

					}

					if (((Arc2) attributes.get(i)).getSecondaryNode()
							.getHref().equals(
									((Arc2) parentLinkArcs.get(j))
											.getPrimaryNode().getHref())
							|| ((Arc2) attributes.get(i)).getSecondaryNode()
									.getHref().equals(
											((Arc2) parentLinkArcs.get(j))
													.getSecondaryNode()
													.getHref())) {
						snm = true;
					}
					if (pnm && snm)
						break;

				}
				if (!(pnm && snm)) {

					ret = i + 1;
					break;

				}

			} else {
				ret = 0;
				continue;

			}

		}
		return ret;
	}

	private List getPresentationArcsByRole(LocalDAO dao, String role) {

		List pcList = new ArrayList();
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
					.size(); j++) {

				if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs().get(j))
						.getPrefix().contains("presentationLink")
						&& ((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
								.get(j)).getIdentifier().equals(role)) {

					pcList.addAll(((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
							.get(j)).getContexts());
				}
			}
		}
		return pcList;
	}

	private int checkSchemaReference(String fileName) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		if (fileName.contains(".xsd") || fileName.contains(".xml")) {
			if (fileName.contains("#")) {

				String tokenBeforeHash = fileName.substring(fileName.lastIndexOf("#") + 1);
				fileName = fileName.substring(0, fileName.indexOf("#"));
				if (tokenBeforeHash.contains("(")
						|| tokenBeforeHash.contains("\\")
						|| tokenBeforeHash.contains("/")) {

					map.put(fileName, 1);
					return 1;
				}
			}
			if (map.containsKey(fileName)) {
				return 0;
			}
			if (!(fileName.contains("http:"))) {

				if (fileName.contains("/")) {
					String fName = fileName.substring(fileName.lastIndexOf("/") + 1);
					
					for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
						if (((String) SharedDAO.getHrefList().get(i)).contains(fName)) {
							map.put(fName, 0);
							return 0;

						}
					}

					map.put(fName, 1);
					return 1;
				}

				if (fileName.contains("\\")) {

					for (int m = 0; m < SharedDAO.getHrefList().size(); m++) {
						if (fileName.equals(SharedDAO.getHrefList().get(m))) {
							map.put(fileName, 0);
							return 0;

						}
					}

					map.put(fileName, 1);
					return 1;
				}

				else {
					map.put(fileName, 0);
					return 0;
				}
			} else {
				
				fileName = fileName.substring(fileName
						.lastIndexOf(File.pathSeparator) + 1);
				HttpURLConnection.setFollowRedirects(false);
				HttpURLConnection con;
				try {
					URLConnection url = (new URL(fileName)).openConnection();
					if (url instanceof HttpURLConnection) {
						con = (HttpURLConnection) url;
						con.connect();
						int rs = con.getResponseCode();
						con.disconnect();
                       
						if (rs == HttpURLConnection.HTTP_BAD_REQUEST
								|| rs == HttpURLConnection.HTTP_UNAUTHORIZED
								|| rs == HttpURLConnection.HTTP_FORBIDDEN
								|| rs == HttpURLConnection.HTTP_NOT_FOUND
								|| rs == HttpURLConnection.HTTP_GONE
								|| rs == HttpURLConnection.HTTP_INTERNAL_ERROR
								|| rs == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {

							map.put(fileName, 1);
							return 1;
						} else {
							map.put(fileName, 0);
							return 0;
						}
					}

				} catch (IOException e) {
					map.put(fileName, 0);
					return 0;
				}
			}

		} else {

			if (fileName.contains("#")) {
				if (fileName.contains("(") || fileName.contains("\\")
						|| fileName.contains("/")) {
					map.put(fileName, 1);
					return 1;
				}
			}
		}

		map.put(fileName, 0);
		return 0;
	}

	/*
	 * Reports each arc from the sum item whose order is higher than the
	 * order of the arc from the sum item to the line item
	 */
	private void checkLineItemOrder(Locator lineItem, Locator sumOfLineItem,
			XbrlInstance extendedLink, List arrLinkbaseDocument, TreeMap errors) {
		int found = 0;
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;

		// search the presentation linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("presentationLink")) {
				if (src.contains(extendedLink)) {

					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					
					if (links.contains(lineItem) && links.contains(sumOfLineItem)) {
						String lineItemLabel = ((Locator) links.get(links.indexOf(lineItem))).getId();
						String sumOfLineItemLabel = ((Locator) links.get(links.indexOf(sumOfLineItem))).getId();
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getFromLabel().equals(
									sumOfLineItemLabel)
									&& ((Arc2) arcList.get(j)).getToLabel()
											.equals(lineItemLabel)

							) {

								for (int k = 0; k < arcList.size(); k++) {
									if (((Arc2) arcList.get(k)).getFromLabel()
											.equals(sumOfLineItemLabel)) {
										if ((Double.parseDouble(((Arc2) arcList
												.get(k)).getNamespace()) > (Double
												.parseDouble(((Arc2) arcList.get(j)).getNamespace())))

										)

											ErrorModel.addErrorCode(
													"lineItemOrder",
													errors,
													" lineItem: "+ lineItemLabel+ " extendedLink: "
															+ ((XbrlInstance) src.get(src.indexOf(extendedLink))).getIdentifier()
															+ "!!"
															+ ((Arc2) arcList.get(j)).getLine());
									}
								}

								found = 1;
								break;
							}
						}
					}
				}
			}
		}
	}

	/*
	 * return 0 if item found else return 1
	 */
	private int isInPresentationLink(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		// search the presentation linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("presentationLink")) {
				if (src.contains(extendedLink)) {
					units = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					if (units.contains(item))
						return 0;
					else {	
						return 1;
					}
				}
			}
		}
		return 1;
	}

	/*
	 * return 1 if locator is not a child else 0
	 */

	private int hasDefinitionParent(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		int found = 0;
		// search the definition linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("definitionLink")) {
				if (src.contains(extendedLink)) {
					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					
					if (links.contains(item)) {
						String itemLabel = ((Locator) links.get(links.indexOf(item))).getId();
					
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getToLabel().equals(
									itemLabel)) {
								return 0;
							}
						}
					}
				}
			}
		}
		return 1;
	}

	/*
	 * return 1 if item is not an end of any arc else 0
	 */
	private int hasDefinitionRelation(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		// search the definition linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("definitionLink")) {
				if (src.contains(extendedLink)) {
					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					if (links.contains(item)) {
						String itemLabel = ((Locator) links.get(links.indexOf(item))).getId();
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getToLabel().equals(
									itemLabel)
									|| ((Arc2) arcList.get(j)).getFromLabel()
											.equals(itemLabel))
								return 0;
						}
					}
				}
			}
		}
		return 1;
	}

	private int isAbstractOrTuple(Locator item) {
		Concept tuple = null;
		tuple = item.getResource();
		if (tuple.getId().equals("true"))
			return 0;
		if (tuple.getBalance().equals("xbrli:tuple"))
			return 0;
		else
			return 1;
	}

}

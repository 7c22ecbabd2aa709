package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

	private LocalDAO localDao;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	String elementName;
	public List errors = new ArrayList();
	public List warnings = new ArrayList();

	private boolean findHyperCubeAll(String elementName, Arc2 allArc,
			Arc2 notAllArc, HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(
						Level.INFO,
						"Entering findHyperCubeAll method which takes String as paramter of InsElementValidator");
		String roleAll = "http://xbrl.org/int/dim/arcrole/all";
		String roleNotAll = "http://xbrl.org/int/dim/arcrole/notAll";
		Arc2 AllArc = null;

		List linkbaseDocuments = localDao.getArrLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);

		List Linkbase = new ArrayList();
		List Arcs = new ArrayList();
		List roots = new ArrayList();
		boolean flag = false;
		if (linkbaseDocuments.size() > 0) {
			for (int i = 0; i < linkbaseDocuments.size(); i++) {
				Linkbase = ((LinkbaseDocument) linkbaseDocuments.get(i))
						.getArcs();
				if (((XbrlInstance) Linkbase.get(0)).getPrefix().contains(
						"definitionLink")) {
					for (int j = 0; j < Linkbase.size(); j++) {
						List<String> connToInstElm = new ArrayList<String>();
						Arcs = ((XbrlInstance) Linkbase.get(j)).getUnits();
						roots = ((XbrlInstance) Linkbase.get(j)).getContexts();
						for (int k = 0; k < Arcs.size(); k++) {
							if (((Locator) Arcs.get(k)).getHref().toLowerCase()
									.endsWith(elementName.toLowerCase())) {
								connToInstElm.add(((Locator) Arcs.get(k))
										.getId());
							}
						}
						if (connToInstElm.size() > 0) {
							for (int k = 0; k < roots.size(); k++) {
								try {
									if (!(connToInstElm.contains(((Arc2) roots
											.get(k)).getFromLabel()))) {
										continue;
									}
									AllArc = (Arc2) roots.get(k);
									flag = true;
									allNodes
											.add(((XbrlInstance) Linkbase
													.get(j)));
									if (flag) {
										// copy every all / notAll arc of this link and collect the linked definition links
										for (int k2 = 0; k2 < roots.size(); k2++) {
											if (((Arc2) roots.get(k2)).getArcrole().equals(
													roleAll)) {
												allArc.setLocalName(((Arc2) roots
														.get(k2)).getLocalName());
												allArc.setNamespace(((Arc2) roots
														.get(k2)).getNamespace());

												allArc.setArcrole(((Arc2) roots.get(k2))
														.getArcrole());
												allArc.setFromLabel(((Arc2) roots
														.get(k2)).getFromLabel());
												allArc.setToLabel(((Arc2) roots.get(k2))
														.getToLabel());

												allArc.setOrder(((Arc2) roots.get(k2))
														.getOrder());
												allArc
														.setUse(((Arc2) roots.get(k2))
																.getUse());
												allArc.setPriority(((Arc2) roots
														.get(k2)).getPriority());

												allArc
														.setPreferredLabel(((Arc2) roots
																.get(k2)).getPriority());

												allArc.setTitle(((Arc2) roots.get(k2))
														.getTitle());
												allArc.setHref(((Arc2) roots.get(k2))
														.getHref());
												allArc.setRole(((Arc2) roots.get(k2))
														.getRole());
												allArc.setArcType(((Arc2) roots.get(k2))
														.getArcType());
												allArc.setShow(((Arc2) roots.get(k2))
														.getShow());
												allArc
														.setContextRef(((Arc2) roots
																.get(k2))
																.getContextRef());
												if ((((Arc2) roots.get(k2)).getRole() != null)
														&& (!((Arc2) roots.get(k2))
																.getRole().equals(""))) {
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														Arcs = null;
														Arcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1)).getArcs();
														for (int i1 = 0; i1 < Arcs
																.size(); i1++) {
															if (((XbrlInstance) Arcs
																	.get(i1)).getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k2))
																						.getRole())) {
																	allNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));

																} else if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Linkbase
																						.get(j))
																						.getIdentifier())) {
																	allNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																}

															}
														}
														Arcs = null;
													}
												}
											} else if (((Arc2) roots.get(k2)).getArcrole()
													.equals(roleNotAll)) {
												notAllArc.setLocalName(((Arc2) roots
														.get(k2)).getLocalName());
												notAllArc.setNamespace(((Arc2) roots
														.get(k2)).getNamespace());

												notAllArc.setArcrole(((Arc2) roots
														.get(k2)).getArcrole());
												notAllArc.setFromLabel(((Arc2) roots
														.get(k2)).getFromLabel());
												notAllArc.setToLabel(((Arc2) roots
														.get(k2)).getToLabel());

												notAllArc.setOrder(((Arc2) roots.get(k2))
														.getOrder());
												notAllArc.setUse(((Arc2) roots.get(k2))
														.getUse());
												notAllArc.setPriority(((Arc2) roots
														.get(k2)).getPriority());

												notAllArc.setPreferredLabel(((Arc2) roots
														.get(k2)).getPriority());

												notAllArc
														.setTitle(((Arc2) roots.get(k2))
																.getTitle());
												notAllArc.setHref(((Arc2) roots.get(k2))
														.getHref());
												notAllArc.setRole(((Arc2) roots.get(k2))
														.getRole());
												notAllArc
														.setArcType(((Arc2) roots
																.get(k2)).getArcType());
												notAllArc.setShow(((Arc2) roots.get(k2))
														.getShow());
												notAllArc
														.setContextRef(((Arc2) roots
																.get(k2))
																.getContextRef());
												if ((((Arc2) roots.get(k2)).getRole() != null)
														&& (!((Arc2) roots.get(k2))
																.getRole().equals(""))) {
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														Arcs = null;
														Arcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1)).getArcs();
														for (int i1 = 0; i1 < Arcs
																.size(); i1++) {
															if (((XbrlInstance) Arcs
																	.get(i1)).getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k2))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																} else if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Linkbase
																						.get(j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																}

															}
														}

													}
												}
											}
										}
										return true;
									}
									return true;
								} catch (Exception e) {
								}
							}
						}

					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting findHyperCubeAll method of InsElementValidator,"
						+ "returns Arc ");
		return false;
	}

	private void findHyperCubeUpdated(List allArc, List notAllArc,
			String elementName, Arc2 AllArc, Arc2 notAllArc2,
			HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(
						Level.INFO,
						"Entering findHyperCubeUpdated method which takes String as paramter of InsElementValidator");

		List Arcs = null;
		List definitionArcs = null;
		List Children = new ArrayList();
		List roots = new ArrayList();
		List linkbaseDocuments = localDao.getArrDefinitionLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);
		String temp2 = null;
		XbrlInstance Root = null;
		if (linkbaseDocuments.size() > 0) {
			for (int i = 0; i < linkbaseDocuments.size(); i++) {
				Arcs = ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs();
				if (((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs()
						.size() > 0) {
					if (((XbrlInstance) Arcs.get(0)).getPrefix().contains(
							"definitionLink")) {
						for (int j = 0; j < Arcs.size(); j++) {
							Children = ((XbrlInstance) Arcs.get(j)).getUnits();
							roots = ((XbrlInstance) Arcs.get(j)).getContexts();
							for (int k = 0; k < Children.size(); k++) {
								if (((Locator) Children.get(k)).getHref()
										.toLowerCase().endsWith(
												elementName.toLowerCase())) {
									temp2 = ((Locator) Children.get(k)).getId();
									break;
								}
							}
							if (temp2 != null) {
								for (int k = 0; k < roots.size(); k++) {
									try {
										if (temp2.equals(((Arc2) roots.get(k))
												.getToLabel())) {
											if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/domain-member")) {
												if ((!((Arc2) roots.get(k))
														.getRole().equals("")))
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}
												Root = ((XbrlInstance) Arcs
														.get(j));
												findHyperCubeNew(Root, allArc,
														notAllArc, ((Arc2) roots
																.get(k))
																.getFromLabel(),
														AllArc, notAllArc2,
														allNodes, notAllNodes);
											}

										} else if (temp2
												.equals(((Arc2) roots.get(k))
														.getFromLabel())) {

											if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/all")) {
												allArc.add(((Arc2) roots.get(k)));
												if (Root != null
														&& Root
																.getIdentifier()
																.equals(
																		((XbrlInstance) Arcs
																				.get(
																						j))
																				.getIdentifier())) {
													allNodes.add(Root);
													allNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												} else {
													allNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												}
												if ((!((Arc2) roots.get(k))
														.getRole().equals(""))) 
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}
											} else if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/notAll")) {
												notAllArc.add(((Arc2) roots
														.get(k)));
												if (Root != null
														&& Root
																.getIdentifier()
																.equals(
																		((XbrlInstance) Arcs
																				.get(
																						j))
																				.getIdentifier())) {
													notAllNodes.add(Root);
													notAllNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												} else {
													notAllNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));

												}
												if ((!((Arc2) roots.get(k))
														.getRole().equals(""))) 
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}

											}
										}
									} catch (Exception e) {
										logger
												.log(Level.ERROR,
														"Error in findHyperCubeUpdated method of InsElementValidator:",
														e);
									}
								}
							}
						}
					}
				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting findHyperCubeUpdated method of InsElementValidator,"
								+ "returns Arc ");

	}

	private void findHyperCubeNew(XbrlInstance Arc, List allArc, List notAllArc,
			String elementName, Arc2 AllArc, Arc2 notAllArc2,
			HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(Level.INFO,
						"Entering findHyperCubeNew method of InsElementValidator.");

		List Arcs = null;
		String temp2 = null;
		List Children = new ArrayList();
		List roots = new ArrayList();
		List linkbaseDocuments = localDao.getArrDefinitionLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);

		Children = Arc.getUnits();
		roots = Arc.getContexts();
		for (int k = 0; k < Children.size(); k++) {
			if (((Locator) Children.get(k)).getHref().toLowerCase().endsWith(
					elementName.toLowerCase())) {
				temp2 = ((Locator) Children.get(k)).getId();
				break;
			}
		}
		if (temp2 != null) {
			for (int k = 0; k < roots.size(); k++) {
				try {
					if (temp2.equals(((Arc2) roots.get(k)).getToLabel())) {
						if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/domain-member")) {
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
							// follow the domain-member chain upwards from the source element
							findHyperCubeNew(Arc, allArc, notAllArc, ((Arc2) roots
									.get(k)).getFromLabel(), AllArc, notAllArc2,
									allNodes, notAllNodes);
						}
					} else if (temp2.equals(((Arc2) roots.get(k))
							.getFromLabel())) {

						if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/all")) {
							allArc.add(((Arc2) roots.get(k)));
							allNodes.add(Arc);
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
						} else if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/notAll")) {
							notAllArc.add(((Arc2) roots.get(k)));
							notAllNodes.add(Arc);
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
						}
					}
				} catch (Exception e) {
					logger.log(Level.ERROR,
							"Error in findHyperCubeNew method of InsElementValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting findHyperCubeNew method of InsElementValidator.");
	}
}

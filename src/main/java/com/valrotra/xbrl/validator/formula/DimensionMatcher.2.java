package com.valrotra.xbrl.validator.formula;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcSet;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.model.resource.Filter;
import com.valrotra.xbrl.validator.dao.model.variable.VariableBinding;
import com.valrotra.xbrl.validator.process.DimensionValidator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.xml.xquery.XQException;

// Matches the facts of variable bindings against explicit dimension filters
// and resolves the dimension member values they refer to.
public class DimensionMatcher {

	public void filterMatchingPairs(VariableBinding firstBinding, VariableBinding secondBinding,
			boolean isOCC, List contexts, LocalDAO dao) {
		List<Fact2> firstFacts = new ArrayList<Fact2>();
		List<Fact2> secondFacts = new ArrayList<Fact2>();

		List<ItemKey> facts2 = null;
		List<ItemKey> facts3 = null;
		boolean isDimMatched = false;
		boolean containsDim = false;
		// gets first facts
		if (((Fact2) firstBinding.getFacts().get(0)).getParentFact().getPeriod().getElements()
				.isEmpty()) {
			facts2 = ((Fact2) firstBinding.getFacts().get(0)).getParentFact()
					.getEntity().getSegment().getMembers();
		} else {
			facts2 = ((Fact2) firstBinding.getFacts().get(0)).getParentFact()
					.getPeriod().getMembers();
		}
		ReportSection defDim = null;
		for (int z = 0; z < secondBinding.getFilters().size(); z++) {
			if (((Filter) secondBinding.getFilters().get(z)).getType().equals("explicitdimension")
					&& ((ReportSection) secondBinding.getFilters().get(z)).isCovering()) {
				defDim = (ReportSection) secondBinding.getFilters().get(z);
				break;
			}
		}
		// gets the dimension name
		Object dimName = null;
		if (defDim.getDetail().getQName() != null) {
			dimName = defDim.getDetail().getQName()
					.getLocalPart();
		} else if (defDim.getDetail().getExpression() != null) {
			dimName = defDim.getDetail().getExpression();
		}
		List<MetaInfo> members = ((ReportSection) defDim).getItems();
		// checks if explicit dimension exists in the first variable binding
		for (int y = 0; y < facts2.size(); y++) {
			if (facts2
					.get(y).getContextRef()
					.equals(dimName)) {
				containsDim = true;
				break;
			}
		}
		if (containsDim) {
			for (int k = 0; k < secondBinding.getFacts().size(); k++) {
				if (((Fact2) secondBinding.getFacts().get(k)).getParentFact()
						.getPeriod().getElements()
						.isEmpty()) {
					facts3 = ((Fact2) secondBinding
							.getFacts().get(k))
							.getParentFact()
							.getEntity().getSegment()
							.getMembers();
				} else {
					facts3 = ((Fact2) secondBinding
							.getFacts().get(k))
							.getParentFact()
							.getPeriod().getMembers();
				}
				// checks if explicit dimension exists in the second variable binding
				for (int b = 0; b < facts3.size(); b++) {
					if (facts3
							.get(b).getContextRef()
							.equals(dimName)) {
						isDimMatched = true;
						break;
					}
				}
				if (isDimMatched) {
					for (int a = 0; a < members.size(); a++) {
						if (members.get(a).getOrigin()
								.equals("child")) {
							// processes facts for the first variable binding
							if (matchesDimensionRule(members.get(a), ((String) dimName).trim(),
									(Fact2) firstBinding.getFacts().get(0), contexts, dao)) {
								// processes facts for the second variable
								// binding
								if (matchesDimensionRule(members.get(a), ((String) dimName).trim(),
										(Fact2) secondBinding.getFacts().get(k), contexts, dao)) {
									firstFacts.add((Fact2) firstBinding.getFacts().get(0));
									secondFacts.add((Fact2) secondBinding.getFacts().get(k));
								}
							}
						}
					}
				}
			}
		}
		if (!firstFacts.isEmpty()) {
			// Remove duplicates
			Set<Fact2> nfs = new HashSet<Fact2>();
			nfs.addAll(firstFacts);
			List<Fact2> uniqueFirst = new ArrayList<Fact2>();
			uniqueFirst.addAll(nfs);

			Set<Fact2> nfs1 = new HashSet<Fact2>();
			nfs1.addAll(secondFacts);
			List<Fact2> uniqueSecond = new ArrayList<Fact2>();
			uniqueSecond.addAll(nfs1);
			firstBinding.setFacts((ArrayList) uniqueFirst);
			secondBinding.setFacts((ArrayList) uniqueSecond);
		}
	}

	public ArrayList filterByDimension(ArrayList list,
			ReportSection dim,
			List vars, LocalDAO dao) {
		List<Fact2> matching = new ArrayList<Fact2>();
		DimensionValidator dm = new DimensionValidator(dao);
		boolean dimFound = false;
		// gets axis
		Object val = null;
		if (dim.getDetail().getQName() != null) {
			val =  dim.getDetail().getQName().getLocalPart().toString().trim();
		} else if (dim.getDetail().getExpression() != null) {
			val = dim.getDetail().getExpression().trim();
			try {
				FormulaEvaluator evaluator = new FormulaEvaluator(dao);
				val = evaluator.executeQuery((ArrayList) vars, (String) val).getSequenceAsString(null);
			} catch (XQException e) {
				e.printStackTrace();
			}
			val = ((String) val).trim();
		}
		dim.setNote((String) val);
		List<MetaInfo> members = ((ReportSection) dim).getItems();

		List<ItemKey> facts = new ArrayList<ItemKey>();
		try {
			for (int i = 0; i < list.size(); i++) {
				Context2 c = ((Fact2) list.get(i)).getParentFact();
				// gets all the dimensions attached to contexts
				if (c.getEntity().getSegment().getMembers().isEmpty()) {
					facts = c.getPeriod().getMembers();
				} else {
					facts = c.getEntity().getSegment().getMembers();
				}
				// iterates over all items defined in the report section and
				// checks for a match in the member
				if (members.isEmpty()) {
					for (int l = 0; l < facts.size(); l++) {
						if (facts
								.get(l)
								.getContextRef()
								.substring(
										facts.get(l).getContextRef().indexOf(":") + 1)
								.trim()
								.equals(((String) val)
										.substring(((String) val)
												.indexOf(":") + 1).trim())) {
							matching.add((Fact2) list.get(i));
						}
					}
				}
				for (int g = 0; g < members.size(); g++) {
					if (members.get(g).getLongName() == null) {
						String dimValue = resolveMemberValue(members.get(g),
								((String) val).trim(), vars, dao);

						if (!dim.getNotes()
								.contains(dimValue)) {
							dim.getNotes().add(
									((String) dimValue));
						}

						if (((String) dimValue).isEmpty() && facts.isEmpty()) {
							// check if the context has an ancestor in the
							// hypercube
							String conceptKey = (((String) val).trim()).replace(":", "_").trim();
							Concept concept1 = new Concept(
									conceptKey);
							concept1.setName2(conceptKey
									.trim().split("_")[1]);
							Concept concept3 = dm
									.getDefaultFlag(conceptKey);
							HashMap<String, List<ArcSet>> map = dao
									.getAllHyperCubeList();
							boolean isDone = false;

							Iterator<String> it = map.keySet().iterator();
							Object k = null;
							while (it.hasNext()) {
								k = it.next();
								List<ArcSet> arcSets = map.get(k);
								for (ArcSet a : arcSets) {
									Set<Concept> conceptList = a.getIndex()
											.keySet();
									for (Iterator<Concept> cit = conceptList
											.iterator(); cit.hasNext();) {
										Concept concept2 = (Concept) cit.next();
										if (concept2.equals(concept1)) {
											List<Context2> contexts = a
													.getArcsFrom();
											if (contexts
													.contains(((Fact2) list
															.get(i))
															.getContext())) {
												for (Concept item2 : (Set<Concept>) a
														.getIndex().keySet()) {
													if (item2.equals(concept1)) {
														
														List<Concept> targets = (List<Concept>) a.getIndex().get(item2);
														if (targets.contains(concept3)) {
															matching.add((Fact2) list
																	.get(i));
															dimFound = true;
															isDone = true;
														}
													}
												}
											}
										}
										if (isDone) {
											break;
										}
									}
									if (isDone) {
										break;
									}
								}
								if (isDone) {
									break;
								}
							}
						}
						for (int x = 0; x < facts.size(); x++) {
							if (facts
									.get(x)
									.getContextRef()
									.substring(
											facts.get(x).getContextRef().indexOf(":") + 1)
									.trim()
									.equals(((String) val)
											.substring(((String) val)
													.indexOf(":") + 1).trim())) {
								if (dimValue
										.trim()
										.equals(facts
												.get(x).getUnit())) {
									matching.add((Fact2) list.get(i));
									dimFound = true;
								}
							}
						}
					} else {
						if (members
								.get(g)
								.getOrigin()
								.equals("child")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("child-or-self")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("descendant")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("descendant-or-self")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						}
					}
					if (members.get(g).getLongName() == null
							&& facts.isEmpty()
							|| (members.get(g).getLongName() == null
									&& !facts.isEmpty() && !dimFound)) {
						// check if the context has an ancestor in the
						// hypercube
						try {
							String conceptKey = (((String) val).trim()).replace(":", "_").trim();
							boolean isDone2 = false;
							Concept disease = dm.getDefaultFlag(conceptKey);
							HashMap<String, List<ArcSet>> pre = dao.getAllHyperCubeList();
							List<MetaInfo> filterItems = new ArrayList<MetaInfo>();
							
							if(!dim.getItems().isEmpty()){
								filterItems = dim.getItems();
							}
							
							Concept item1 = null;
							Concept item2 = new Concept(conceptKey);
							item2.setName2(conceptKey
									.trim().split("_")[1]);
							HashMap mm = new HashMap();
							Iterator<String> hk = pre.keySet().iterator();
							ArrayList dimensionList = new ArrayList();
							((Fact2) list.get(i)).getParentFact()
									.buildDimensionMap(((Fact2) list.get(i)).getParentFact().getPeriod(),
													((Fact2) list.get(i))
															.getParentFact()
															.getEntity(), mm,
													dimensionList);
							Iterator<String> preIt = pre.keySet()
									.iterator();
							Object preKey = null;
							while (preIt.hasNext()) {
								preKey = preIt.next();

								List<ArcSet> aList = pre.get(preKey);
								for (ArcSet a : aList) {
									Iterator<Concept> cItem = a.getIndex()
											.keySet().iterator();
									while (cItem.hasNext()) {
										item1 = cItem.next();
										if (item1.equals(item2)) {
											List<Context2> cpre = a
													.getArcsFrom();
											if (cpre.contains(((Fact2) list
													.get(i)).getContext())) {
												for (int y = 0; y < ((List) a
														.getIndex()
														.get(item1)).size(); y++) {
													if (disease != null) {
														if (filterItems.size() <= 0) {
															matching.add((Fact2) list.get(i));
															isDone2 = true;
															break;
														}
														for (int t = 0; t < filterItems
																.size(); t++) {
															String str = resolveMemberValue(
																	filterItems.get(t),
																	((String) val)
																			.trim(),
																	vars, dao);

															if (!facts
																	.isEmpty()) {

																int h = 0;
																for (int n = 0; n < facts
																		.size(); n++) {
																	h = 0;
																	Iterator<Concept> cIt = a
																			.getIndex()
																			.keySet()
																			.iterator();
																	while (cIt
																			.hasNext()) {
																		Concept itm1 = cIt
																				.next();
																		Concept itm2 = new Concept();
																		itm2.setName(facts.get(n).getUnit());
																		itm2.setName2(facts.get(n).getUnit().split(":")[1]);

																		try {
																			if (a.getIndex()
																					.get(itm1) == null
																					|| !((List) a.getIndex()
																							.get(itm1))
																							.contains(
																									itm2)) {
																				continue;
																			}

																			if (((List) a.getIndex()
																					.get(itm1))
																					.contains(
																							disease)) {

																			}

																			else {
																				h = 1;
																				break;
																			}
																		} catch (Exception ex) {
																			ex.printStackTrace();
																			continue;
																		}
																	}
																	if (h == 0) {
																		break;
																	}
																}
																if (h == 0) {
																	continue;
																}
																if (disease
																		.getName2()
																		.equalsIgnoreCase(filterItems.get(t).getLink().getQName().getLocalPart().trim().split(":")[1])){
																	matching.add((Fact2) list.get(i));
																	isDone2 = true;
																	break;
																}
															}

															if (facts.isEmpty()) {
																dm.getDefaultFlag(
																		((Fact2) list.get(i))
																				.getContext()
																				.getName2());
																if (!str.isEmpty() && disease.getName2()
																		.equalsIgnoreCase(
																				str.trim()
																						.split(":")[1])) {
																	matching.add((Fact2) list
																			.get(i));
																	isDone2 = true;

																	break;
																}
															}
														}
													}
													if (isDone2) {
														break;
													}
												}
												if (isDone2) {
													break;
												}
											}
										}
										if (isDone2) {
											break;
										}
									}
								}
								if (isDone2) {
									break;
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dim.isComplement()) {
			ArrayList<Fact2> nf = new ArrayList<Fact2>();
			nf.addAll(list);
			nf.removeAll(matching);
			return nf;
		} else {
			Set<Fact2> nfs = new HashSet<Fact2>();
			nfs.addAll(matching);
			ArrayList<Fact2> matching2b = new ArrayList<Fact2>();
			matching2b.addAll(nfs);
			return matching2b;
		}
	}

	private String resolveMemberValue(MetaInfo item, String context,
			List vars, LocalDAO dao) {
		String value = "";

		List<ItemKey> facts;
		if (item.getLink() == null && item.getShortName() != null) {
			for (int k = 0; k < vars.size(); k++) {
				if ((item.getShortName().substring(item.getShortName().indexOf(":") + 1)
						.equals(((VariableBinding) vars.get(k)).getName().substring(
								((VariableBinding) vars.get(k)).getName().indexOf(":") + 1)))) {
					for (int y = 0; y < ((VariableBinding) vars.get(k))
							.getFacts().size(); y++) {
						if (((Fact2) ((VariableBinding) vars.get(k))
								.getFacts().get(y)).getParentFact().getPeriod()
								.getElements().isEmpty()) {
							facts = ((Fact2) ((VariableBinding) vars
									.get(k)).getFacts().get(y))
									.getParentFact().getEntity().getSegment()
									.getMembers();

						} else {
							facts = ((Fact2) ((VariableBinding) vars
									.get(k)).getFacts().get(y))
									.getParentFact().getPeriod()
									.getMembers();
						}

						for (int d = 0; d < facts.size(); d++) {
							if (facts
									.get(d)
									.getContextRef()
									.substring(
											facts.get(d).getContextRef().indexOf(":") + 1)
									.equals(((String) context)
											.substring(((String) context)
													.indexOf(":") + 1))) {
								value = ((ItemKey) facts.get(d))
										.getUnit();
								break;
							}
						}
						if (!value.isEmpty()) {
							break;
						}
					}
					break;
				}
			}
		} else if (item.getLink() != null) {
			if (item.getLink().getQName() == null) {
				value = item.getLink().getExpression();
				try {
					FormulaEvaluator evaluator = new FormulaEvaluator(dao);
					value = evaluator.executeQuery((ArrayList) vars, value).getSequenceAsString(null);
					value = value.trim();
				} catch (XQException e) {
					e.printStackTrace();
				}
			} else {
				Object o = item.getLink().getQName()
						.getLocalPart();
				value = o.toString().trim();
			}
		}
		return value;
	}

	
	
	private void collectSubordinates(List c, Arc2 id, List s) {
		for (int i = 0; i < c.size(); i++) {
			for (int k = 0; k < s.size(); k++) {
				if (((Arc2) s.get(k)).getSecondaryNode()
						.equals(((Arc2) c.get(i))
								.getPrimaryNode().getHref())) {
					s.add((Arc2) c.get(i));
				}
			}

			if (id.getSecondaryNode().getHref()
					.equals(((Arc2) c.get(i))
							.getPrimaryNode().getHref())) {
				s.add((Arc2) c.get(i));
			}

		}
	}

}

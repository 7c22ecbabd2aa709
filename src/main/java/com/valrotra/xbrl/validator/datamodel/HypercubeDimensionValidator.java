/*
 * Builds a map from each definition link role to the hypercubes that its "all" and "notAll" arcs
 * declare, and copies that map into the DAO's hypercube list. validate calls buildHypercubeMap,
 * which walks the definition linkbase documents of the DAO passed to it. collectDefinitionLink
 * merges every definitionLink with a given role, taken from the DAO given to the constructor.
 * collectDomainMembers gathers primary items recursively along domain-member arcs.
 * collectDimensionDomains maps each dimension to its domain members. Prohibited arcs are skipped
 * at every step.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcSet;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.XbrlInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HypercubeDimensionValidator {

	private static Logger log = Logger.getLogger(HypercubeDimensionValidator.class);

	private LocalDAO dao;

	public HypercubeDimensionValidator(LocalDAO dao) {
		this.dao = dao;
	}

	/**
	 * An exception is logged at ERROR and not rethrown, so the caller sees no failure. putAll runs
	 * only as the last step of the build, so a failed run adds nothing to the DAO's map.
	 */
	public void validate(LocalDAO dao) {
		try {
			buildHypercubeMap(dao);
		} catch (Exception e) {
			log.log(Level.ERROR, "Error while building hypercube map.", e);
		}

	}

	// Collects, per definition link role, the hypercubes declared by "all"/"notAll" arcs
	private void buildHypercubeMap(LocalDAO dao) {
		// Each entry's getArcs yields XbrlInstance links. Each link is then looked up again by its
		// role through collectDefinitionLink, so arcs from several files that share a role are
		// read together.
		List declaration_doc = dao.getArrDefinitionLinkbaseDocument();
		HashMap map = new HashMap();
		List allMemberList = null;
		List index = null;
		List dimensionList = null;
		List exclusionList = null;
		List arcList = null;
		List memberList = null;
		for (int i = 0; i < declaration_doc.size(); i++) {
			List allDeclLinks = ((LinkbaseDocument) declaration_doc.get(i)).getArcs();
			for (int c = 0; c < allDeclLinks.size(); c++) {
				XbrlInstance instance = collectDefinitionLink(((XbrlInstance) allDeclLinks.get(c)).getIdentifier());
				for (int c1 = 0; c1 < instance.getContexts().size(); c1++) {
					Arc2 referenceArc = (Arc2) instance.getContexts().get(c1);
					// Only "all" and "notAll" arcs start an ArcSet. Other arcrole values are
					// reached only indirectly, through the helper calls.
					if (referenceArc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")
							|| referenceArc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						if (referenceArc.getUse().equals("prohibited"))
							continue;
						// arcsFrom receives the primary items reached from the arc's source, and
						// arcsTo receives the excluded members. The index maps each dimension
						// resource to its list of domain members.
						ArcSet refSet = new ArcSet();
						refSet.setArc(referenceArc);
						// A failure during recursion is swallowed, so refSet keeps whatever
						// members were gathered before the failure.
						try {
							collectDomainMembers(referenceArc.getPrimaryNode(), instance.getContexts(),
									refSet.getArcsFrom(), refSet.getArcsTo());
						} catch (Exception e) {
						}
						refSet.setName(instance.getIdentifier());
						// If the arc has a non-empty role, its hypercube-dimension arcs are looked
						// up in the link for that role. Otherwise they are looked up in the
						// current link.
						if (!referenceArc.getRole().equals("")) {
							XbrlInstance role = collectDefinitionLink(referenceArc.getRole());
							List ctx = role.getContexts();
							for (int c2 = 0; c2 < ctx.size(); c2++) {
								if (((Arc2) ctx.get(c2)).getUse().equals("prohibited"))
									continue;
								// The hypercube is matched by resource name, against the secondary
								// node (the target) of the "all" or "notAll" arc.
								if ((((Arc2) ctx.get(c2)).getPrimaryNode().getResource().getName()
										.equals(referenceArc.getSecondaryNode().getResource().getName()))
										&& ((Arc2) ctx.get(c2)).getArcrole()
												.equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
									try {
										collectDimensionDomains(((Arc2) ctx.get(c2)).getSecondaryNode(), ctx,
												refSet.getIndex(), refSet.getArcsTo());
									} catch (Exception e) {
									}

								}
							}

						} else {
							for (int c2 = 0; c2 < instance.getContexts().size(); c2++) {
								if (((Arc2) instance.getContexts().get(c2)).getUse().equals("prohibited"))
									continue;
								if (referenceArc.getSecondaryNode().getResource().getName()
										.equals(((Arc2) instance.getContexts().get(c2)).getPrimaryNode().getResource().getName())) {
									if (((Arc2) instance.getContexts().get(c2)).getArcrole()
											.equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {

										// If a hypercube-dimension arc carries its own role, that
										// dimension's dimension-domain arcs are read from the link
										// for that role.
										if (!((Arc2) instance.getContexts().get(c2)).getRole().equals("")) {
											XbrlInstance role = collectDefinitionLink(
													(((Arc2) instance.getContexts().get(c2)).getRole()));
											List ctx = role.getContexts();
											for (int c3 = 0; c3 < ctx.size(); c3++) {
												if (((Arc2) ctx.get(c3)).getUse().equals("prohibited"))
													continue;
												if ((((Arc2) ctx.get(c3)).getPrimaryNode().getResource().getName().equals((
														(Arc2) instance.getContexts().get(c2)).getSecondaryNode().getResource().getName()))
														&& ((Arc2) ctx.get(c3)).getArcrole().equalsIgnoreCase(
																"http://xbrl.org/int/dim/arcrole/dimension-domain")) {
													// An arc whose href equals "false" (case ignored)
													// adds its target to the exclusion list arcsTo.
													if ((((Arc2) ctx.get(c3)).getHref().equalsIgnoreCase("false")))
														refSet.getArcsTo().add(
																(((Arc2) ctx.get(c3)).getSecondaryNode().getResource()));
													// There is no catch around this call, so an
													// exception reaches validate and ends the whole
													// build.
													collectDimensionDomains(((Arc2) ctx.get(c3)).getPrimaryNode(), ctx,
															refSet.getIndex(), refSet.getArcsTo());
												}
											}
										} else {
											collectDimensionDomains(((Arc2) instance.getContexts().get(c2)).getSecondaryNode(),
													instance.getContexts(), refSet.getIndex(), refSet.getArcsTo());
											// collectDimensionDomains adds a key only when it
											// finds a dimension-domain arc. This put makes sure a
											// dimension without a domain still appears in the
											// index, with a null value.
											if (!refSet.getIndex().containsKey(
													(((Arc2) instance.getContexts().get(c2)).getSecondaryNode().getResource())))
												refSet.getIndex().put(
														(((Arc2) instance.getContexts().get(c2)).getSecondaryNode().getResource()),
														null);
										}
									}
								}
							}
						}
						// ArcSets are grouped by role. For example, two "all" arcs in role R give
						// R → [set1, set2].
						if (map.containsKey(instance.getIdentifier())) {
							List members = (List) map.get(instance.getIdentifier());
							members.add((ArcSet) refSet);
						} else {
							List members = new ArrayList();
							members.add(refSet);
							map.put(instance.getIdentifier(), members);

						}

					}

				}
			}
		}
		(dao.getAllHyperCubeList()).putAll(map);
	}

	// Merges the arcs and locators of every definition link with the given role
	private XbrlInstance collectDefinitionLink(String rolename) {
		log.log(Level.INFO, "Entering getExtendedLink method of ArcsValidator.");
		// All linkbase documents are searched, keeping links whose prefix contains
		// "definitionLink" and whose identifier equals rolename.
		Iterator instance_doc = dao.getArrLinkbaseDocument().iterator();
		XbrlInstance tmpinstance = null;
		// If nothing matches, an instance with empty contexts and units, named rolename, is still
		// returned.
		XbrlInstance instance = new XbrlInstance();
		while (instance_doc.hasNext()) {
			List allRefLinks = ((LinkbaseDocument) instance_doc.next()).getArcs();
			for (int c = 0; c < allRefLinks.size(); c++) {
				if (((XbrlInstance) allRefLinks.get(c)).getPrefix().contains("definitionLink")
						&& ((XbrlInstance) allRefLinks.get(c)).getIdentifier()
								.equals(rolename)) {
					(instance.getContexts()).addAll(((XbrlInstance) allRefLinks.get(c)).getContexts());
					(instance.getUnits()).addAll(((XbrlInstance) allRefLinks.get(c)).getUnits());

				}
			}
		}
		log.log(Level.INFO, "Exiting getExtendedLink method of ArcsValidator.");
		instance.setIdentifier(rolename);
		return instance;
	}

	// Recursively follows domain-member arcs, collecting visited members and excluded ones
	private void collectDomainMembers(Locator element, List context, List index, List exclusionDomain) {
		Hashtable cMem = null;
		// index also serves as the visited set. A member already in it ends the recursion, which
		// stops cycles. For example, with A→B and B→A, A and B are added once each, and the second
		// visit to A returns at once.
		if (!index.contains(element.getResource())) {
			index.add(element.getResource());
		} else
			return;

		for (int c1 = 0; c1 < context.size(); c1++) {
			if (((Arc2) context.get(c1)).getUse().equals("prohibited"))
				continue;
			if (((Arc2) context.get(c1)).getPrimaryNode().getResource().equals(element.getResource()) && 
					((Arc2) context.get(c1)).getArcrole()
					.equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/domain-member")) {
				// An excluded target is still followed and added to index. It is removed later, in
				// collectDimensionDomains.
				if ((((Arc2) context.get(c1)).getHref().equalsIgnoreCase("false")) )
					exclusionDomain.add((((Arc2) context.get(c1)).getSecondaryNode().getResource()));
				// The target locator is found in the other role's units with indexOf. If it is
				// missing, index -1 makes get throw, the catch swallows the error, and that branch
				// is skipped.
				if (!(((Arc2) context.get(c1)).getRole().equals(""))) {
					XbrlInstance role = collectDefinitionLink(((Arc2) context.get(c1)).getRole());
					try {
						collectDomainMembers(
								(Locator) role.getUnits().get(role.getUnits().indexOf(((Arc2) context.get(c1)).getSecondaryNode())),
								role.getContexts(), index, exclusionDomain);
					} catch (Exception e) {
					}
				} else {
					collectDomainMembers((((Arc2) context.get(c1)).getSecondaryNode()), context, index, exclusionDomain);
				}

			}

		}

	}

	// Maps each dimension to the domain members reachable through its dimension-domain arcs
	private void collectDimensionDomains(Locator element, List context, HashMap index, List exclusionDomain) {
		Hashtable cMem = null;
		List domainList = null;
		for (int c1 = 0; c1 < context.size(); c1++) {
			if (((Arc2) context.get(c1)).getUse().equals("prohibited"))
				continue;
			if (((Arc2) context.get(c1)).getPrimaryNode().getResource().equals(element.getResource()) && ((Arc2) context.get(c1))
					.getArcrole().equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
				if (((Arc2) context.get(c1)).getHref().equalsIgnoreCase("false"))
					exclusionDomain.add((((Arc2) context.get(c1)).getSecondaryNode().getResource()));

				// Each dimension-domain arc gets a fresh list. collectDomainMembers adds the
				// domain itself first, then its members.
				domainList = new ArrayList();
				if (!(((Arc2) context.get(c1)).getRole().equals(""))) {
					XbrlInstance role = collectDefinitionLink((((Arc2) context.get(c1)).getRole()));
					collectDomainMembers(
							(Locator) role.getUnits().get(role.getUnits().indexOf(((Arc2) context.get(c1)).getSecondaryNode())),
							role.getContexts(), domainList, exclusionDomain);
				} else {
					collectDomainMembers((((Arc2) context.get(c1)).getSecondaryNode()), context, domainList,
							exclusionDomain);
				}
				// exclusionDomain is shared across the whole ArcSet, so exclusions found under one
				// dimension are also removed from every later dimension. For example, [D, M1, M2]
				// with [M2] excluded becomes [D, M1].
				domainList.removeAll(exclusionDomain);
				// Several dimension-domain arcs from the same dimension append to one list instead
				// of replacing it.
				if (index.containsKey(((Arc2) context.get(c1)).getPrimaryNode().getResource())) {
					((List) index.get(((Arc2) context.get(c1)).getPrimaryNode().getResource())).addAll(domainList);
				} else {
					index.put(((Arc2) context.get(c1)).getPrimaryNode().getResource(), domainList);
				}

			}

		}

	}

}

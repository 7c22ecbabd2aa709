/*
 * Runs the dimension checks for the taxonomy and instance documents held by a LocalDAO, and writes
 * every finding into one error map that ErrorModel registers under the "Dimension" type. run sets
 * the dao's dimension flag and calls startValidation, which picks the steps: context and segment
 * checks, a per-fact hypercube check, and, for non-inline input that is not an instance, arc and
 * schema element checks. The per-fact check, checkPrimaryItems, tests each fact's context
 * dimensions against the arc sets of every hypercube. It uses validatePrimaryItem for the
 * comparison, and getDefaultFlag, getDimensionType and isDomainInList to look up defaults, typed
 * dimensions and domain members in the definition linkbases and schemas. The other helpers walk
 * definition-link arcs into ArcTraverser trees, member lists and merged extended links.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcRoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.ContextValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.SegmentValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcSet;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ArcTraverser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implements Runnable so it can run on its own thread, but it reads and writes shared state in the
 * LocalDAO, and errorDetails is shared with every sub-validator it creates.
 */
public class DimensionValidator implements Runnable {
	private static Logger logger = Logger.getLogger(DimensionValidator.class);
	private boolean notAllFound = false;

	/**
	 * Reset to false for each fact in checkPrimaryItems. validatePrimaryItem sets it to true only
	 * when every cube dimension has a default and the context gives no explicit members under an
	 * "all" arc.
	 */
	private boolean primaryMatched = false;
	private List schemaDocuments;
	private List linkbaseDocuments;
	private List definitionLinkbases;
	private ValidationContext instanceDocument;

	/**
	 * Error map returned by ErrorModel.addErrorType for the "Dimension" type. The context,
	 * segment, arc and schema validators add into it, and so does checkPrimaryItems.
	 */
	private HashMap errorDetails;
	private LocalDAO dao;

	/**
	 * Stores the document lists that the dao returns at this moment, so the dao must be fully
	 * loaded before this object is built. startValidation and several helpers still read the dao
	 * directly rather than these fields.
	 */
	public DimensionValidator(LocalDAO dao) {
		this.dao = dao;
		logger.log(Level.INFO, "Entering Constructor method for DimensionValidator");
		this.schemaDocuments = dao.getArrSchemaDocument();

		this.definitionLinkbases = dao.getArrDefinitionLinkbaseDocument();

		this.linkbaseDocuments = dao.getArrLinkbaseDocument();
		this.instanceDocument = dao.getInstanceDocument();

		this.errorDetails = ErrorModel.addErrorType("Dimension", dao.getErrorDetail());
		logger.log(Level.INFO, "Exiting Constructor method for DimensionValidator");
	}

	@Override
	public void run() {
		logger.log(Level.INFO, "Entering Run method of DimensionValidator.");
		System.out.println("Dimension Validaion start: " + (System.currentTimeMillis()/1000));
		dao.setDimension(true);
		startValidation();
		System.out.println("Dimension Validation end: " + (System.currentTimeMillis() / 1000));
		logger.log(Level.INFO, "Exiting Run method of DimensionValidator.");

	}

	private void startValidation() {
		logger.log(Level.INFO, "Entering startValidation method of DimensionValidator.");
		// List.remove(Object) drops only the first null entry. Later loops such as getExtendedLink
		// cast each entry to LinkbaseDocument and call getArcs on it, so a null left in the list
		// would fail there.
		dao.getArrLinkbaseDocument().remove(null);
		
		// Instance-only input gets just the context and per-fact checks. Otherwise the instance
		// checks run only when an instance document was loaded, and the arc and schema checks run
		// only for non-inline input.
		if (this.dao.isInstance()) {
			validateContext();
			validateInsElement();
		} else {
			if (this.instanceDocument != null) {
				validateContext();

				validateInsElement();

			}
			if (!dao.isIxbrl()) {
				System.out.println("Arcs Validaion start: " + (System.currentTimeMillis() / 1000));
				validateArcs();
				System.out.println("Arcs Validaion end: " + (System.currentTimeMillis() / 1000));
				validateXsdElement();
			}
		}

		logger.log(Level.INFO, "Exiting startValidation method of DimensionValidator.");
	}

	/**
	 * Adds a file entry to errorDetails for each schema report that is not registered, and for
	 * every schema when the dao's IMPORT flag is set.
	 */
	private void validateArcRoleType() {
		logger.log(Level.INFO, "Entering validateArcRoleType method of DimensionValidator");
		ArcRoleTypeValidator arcRoleTypeValidator = new ArcRoleTypeValidator();
		try {
			for (int i = 0; i < this.schemaDocuments.size(); i++) {
				if (!((Report) this.schemaDocuments.get(i)).isRegistered() || dao.isIMPORT()) {
					ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) this.schemaDocuments.get(i)).getName()), errorDetails);
					((Report) this.schemaDocuments.get(i)).getPresentations();
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleType method of DimenionValidator");
	}

	private void validateArcs() {
		logger.log(Level.INFO, "Entering validateArcs method of DimensionValidator");
		ArcsValidator arcsValidator = new ArcsValidator(dao);

		arcsValidator.validateArcs(this.errorDetails);
		logger.log(Level.INFO, "Exiting validateArcRoleType method of DimenionValidator.");
	}

	/**
	 * Any exception from checkPrimaryItems is logged here. The remaining facts of that loop are
	 * then skipped, but startValidation still goes on to the arc and schema checks.
	 */
	private void validateInsElement() {

		logger.log(Level.INFO, "Entering validateInsElement method of DimensionValidator");
		try {
			InsElementValidator insEleValidator = new InsElementValidator(dao);
			
			checkPrimaryItems();
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateInsElement method of DimensionValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateInsElement method of DimenionValidator");
	}

	// Reports every fact whose concept takes part in a hypercube but whose context fits none of them.
	private void checkPrimaryItems() {
		// Each map value is the list of arc sets of one hypercube. HashMap order is unspecified,
		// but the fact loop only needs some cube to end matched, so the outcome does not depend on
		// that order.
		HashMap<String, List<ArcSet>> cubes = dao.getAllHyperCubeList();
		List<Fact2> facts = dao.getInstanceDocument().getColumns();
		Fact2 fact = null;
		Concept domainMember = null;
		boolean dimensionMatched = false;

		int i = 0;
		int j=0;
		int dimArcFound = 0;
		HashMap domainListTemp = null;
		List domMembers = null;
		TreeMap errorTreeSet = null;
		HashMap allMem = null;
		List arrDemMems = null;
		// Fetched once before the loop. Every error from this check is filed under the
		// HTML-escaped name of the instance document.
		errorTreeSet = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), errorDetails);
		for (i = 0; i < facts.size(); i++) {
			fact = facts.get(i);
			// Per-fact state. dimArcFound records whether any arc set touched the fact's
			// getContext() value, and only such facts can be reported.
			primaryMatched = false;
			arrDemMems = new ArrayList();
			HashMap domainList = new HashMap();
			dimArcFound = 0;
			
			// Fills domainList with dimension name to member value pairs, where both carry a
			// prefix with ':'. It fills arrDemMems with dimension names that validatePrimaryItem
			// matches by name alone, with no domain member check.
			fact.getParentFact().getDimensionMap(fact.getParentFact().getScenario(), fact.getParentFact().getEntity(), domainList, arrDemMems);
			// Drops a null key so that domainList.size(), which validatePrimaryItem compares with
			// the cube's dimension count, counts only named dimensions.
			domainList.remove(null);
			for(String key : cubes.keySet()) {
			List<ArcSet> arcSetList = cubes.get(key);
				dimensionMatched = false;
				for (j = 0; j < arcSetList.size(); j++) {

					// An arc set that targets the fact's getContext() value marks the fact as
					// touched, then is skipped. Arc sets that neither target nor start from that
					// value are ignored and do not mark the fact.
					if (arcSetList.get(j).getArcsTo().contains(fact.getContext())) {
						dimArcFound = 1;
						dimensionMatched = false;
						continue;
					} else if (!arcSetList.get(j).getArcsFrom().contains(fact.getContext())) {
						continue;
					}
					// From here on the arc set starts from the fact's getContext() value. The
					// checks below run in order and the first that applies decides
					// dimensionMatched.
					dimArcFound = 1;
					// If any of the context's member values, with its prefix removed, appears
					// among this arc set's targets, the arc set does not match.
					if (containsDomainMember(arcSetList.get(j).getArcsTo(), domainList)) {
						// A closed arc set (getShow() is "true") cannot match when the scenario or
						// segment holds non-dimensional content.
						dimensionMatched = false;
					} else if (arcSetList.get(j).getArc().getShow().equals("true")
							&& (fact.getParentFact().getScenario().hasOtherContent()
									|| fact.getParentFact().getEntity().getSegment().hasOtherContent())) {
						dimensionMatched = false;
					}

					else if (fact.getParentFact().getScenario().getName().endsWith("scenario")
							&& !fact.getParentFact().getEntity().getSegment().getName().endsWith("segment")
							&& arcSetList.get(j).getArc().getArcType().endsWith("segment")) {
						dimensionMatched = false;
					}

					else if (!fact.getParentFact().getScenario().getName().endsWith("scenario")
							&& fact.getParentFact().getEntity().getSegment().getName().endsWith("segment")
							&& arcSetList.get(j).getArc().getArcType().endsWith("scenario")) {
						dimensionMatched = false;
					} else {
						// A notAll arc set with no dimensions counts as not matched here. The
						// result handling below then turns that into a pass.
						if (arcSetList.get(j).getIndex().size() == 0
								&& arcSetList.get(j).getArc().getArcrole()
										.equals("http://xbrl.org/int/dim/arcrole/notAll")) {
							dimensionMatched = false;
						} else {
							dimensionMatched = validatePrimaryItem(domainList, arrDemMems, arcSetList.get(j));
						}
					}
					// Outcome table. If a non-notAll set matched, the loop goes on to the next
					// set, because all of them must hold. If a notAll set did not match, the
					// result becomes true and the loop goes on. Any other case ends the cube with
					// false. Example: [all set matches, notAll set returns false] gives continue,
					// then true and continue, so the cube ends matched and no error is raised.
					if (dimensionMatched) {
						// The left test is implied by the right one, so in effect any matched
						// arcrole other than notAll continues.
						if (arcSetList.get(j).getArc().getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")
								|| !arcSetList.get(j).getArc().getArcrole()
										.equals("http://xbrl.org/int/dim/arcrole/notAll")) {
							continue;
						}
						dimensionMatched = false;
					} else if (arcSetList.get(j).getArc().getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						dimensionMatched = true;
						continue;
					}
					break;
				}
				// The first cube that ends matched settles the fact, and no further cubes are
				// examined.
				if (dimensionMatched)
					break;
				}
			// A fact that no arc set touched, or that some cube accepted, is not reported. The
			// non-short-circuit '|' gives the same result here, because both operands are plain
			// booleans.
			if (dimArcFound == 0 | dimensionMatched) {
				continue;
			}
			logger.log(Level.INFO,
					"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 1");
			// The message is built as name, " contextRef : ", the contextRef, then "!!" followed
			// by the fact's line number.
			ErrorModel.addErrorCode("dim_ins_element_1", errorTreeSet,
					fact.getName() + " contextRef : " + fact.getContextRef() + "!!" + fact.getLineNumber());

		}

	}
	
	/**
	 * Reuses one probe Concept and sets its name2 to the text after the first ':' of each member
	 * value, or the whole value when there is no ':'. For example, "ex:Europe" gives "Europe". The
	 * match depends on how Concept.equals compares inside List.contains.
	 */
	private boolean containsDomainMember(List arcSetList, HashMap domainList) {
		Concept member = new Concept();
		for (Iterator keys = domainList.keySet().iterator(); keys.hasNext();) {
			String value = (String) domainList.get(keys.next());
			member.setName2(value.substring(value.indexOf(':') + 1));
			if (arcSetList.contains(member))
				return true;
		}
		return false;
	}

	/**
	 * Looks through every extended link of every definition linkbase for a locator equal to one
	 * built from the primary's name. It returns true when one of that locator's child arcs is a
	 * dimension-domain arc whose target resource equals member. Only the first equal locator in
	 * each link is examined, because of indexOf.
	 */
	private boolean hasDimensionDomainArc(Concept primary, Concept member) {

		List definitions = this.dao.getArrDefinitionLinkbaseDocument();
		Locator tempLoc = new Locator(primary.getName());
		Locator domainLoc = new Locator(member.getName());
		ArcSet childSet = null;
		for (int i = 0; i < definitions.size(); i++) {
			List arcSets = ((LinkbaseDocument) definitions.get(i)).getArcs();
			for (int j = 0; j < arcSets.size(); j++) {
				if (((XbrlInstance) arcSets.get(j)).getUnits().contains(tempLoc)) {
					Locator obj = (Locator) ((XbrlInstance) arcSets.get(j)).getUnits()
							.get(((XbrlInstance) arcSets.get(j)).getUnits().indexOf(tempLoc));
					for (int k = 0; k < obj.getChildren().size(); k++) {
						if (((Arc2) obj.getChildren().get(k)).getArcrole()
								.equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/dimension-domain"))
							if (((Arc2) obj.getChildren().get(k)).getSecondaryNode().getResource().equals(member)) {
								return true;
							} 
							}
				}
			}
		}
		return false;
	}
	
	
	private boolean isDimensionValid() {
		return false;
	}

	/**
	 * Compares one arc set with a fact's context. The arc set's getIndex() maps each cube
	 * dimension Concept to its domain member list. domainList holds the context's explicit
	 * members, and list holds the dimensions matched by name only. For an "all" arc, true means
	 * the context fits the cube. For a notAll arc, true mostly means the context's dimensions were
	 * found in the cube's domains, and checkPrimaryItems inverts that.
	 */
	private boolean validatePrimaryItem(HashMap domainList, List list, ArcSet node) {

		logger.log(Level.INFO, "Entering validatePrimaryItem method of InsElementValidator.");
		Arc2 arc = node.getArc();

		int i = 0;
		HashSet<Concept> defaultVal = new HashSet();
		Concept primaryTemp = null;
		String sourceLabel = null;
		HashMap index = null;
		Concept tempConcept = null;

		String arcrole = null;
		Concept defDomain = new Concept();
		boolean bool = true;

		if (node.getIndex().size() == 0 && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll"))
			notAllFound = true;

		 // defaultVal collects the cube dimensions whose default member, found by getDefaultFlag
		 // from the dimension name, is in that dimension's own domain list. Dimensions without a
		 // default are skipped.
		 if (node.getIndex().size() > 0) {
			for (Concept temp : (Set<Concept>) node.getIndex().keySet()) {
				defDomain = getDefaultFlag((String) temp.getName());
				if (defDomain == null)
					continue;
				if (((List<Concept>) node.getIndex().get(temp)).contains(defDomain)) {
					defaultVal.add(temp);
				}
			}
		}

		// If every cube dimension falls back to a default and the context gives no explicit
		// member, an "all" arc accepts at once. This also holds for an empty cube, because
		// containsAll of an empty set is true. The size of list is not consulted here.
		if (defaultVal.containsAll(node.getIndex().keySet())) {
			if (domainList.size() == 0) {
				if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					this.primaryMatched = true;
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				} 
			}
		} 

		// Branch for a closed cube (getShow() is "true"). The open cube cases start where the cube
		// index is empty, further down.
		if (arc.getShow().equals("true")) {
			// A closed cube with no dimensions rejects any context that carries dimensions.
			if (node.getIndex().size() == 0 && (domainList.size() > 0 || list.size() > 0)) {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			} else if (node.getIndex().size() > 0 && domainList.size() == 0 && list.size() == 0
					&& defaultVal.contains(node.getIndex().keySet())) {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			} else if (node.getIndex().size() == domainList.size() + list.size()) {
				int dM = 0;
				for (Concept key : (Set<Concept>) node.getIndex().keySet()) {
					if (!domainList.keySet().contains(key.getName().replaceFirst("_", ":"))
							&& !list.contains(key.getName().replaceFirst("_", ":"))) {

							if (!arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							}
						
					} else {
						if (domainList.keySet().contains(key.getName().replaceFirst("_", ":"))) {
							String domValue = (String) domainList.get(key.getName().replaceFirst("_", ":"));
							boolean b = isDomainInList((List<Concept>) node.getIndex().get(key), domValue);
							if (!b) {
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							} else if (b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								dM++;
							}
						}
					}
				}
				// Example: notAll, index {dim1:[m1,m2]}, domainList {dim1→m1}. Here dM=1 equals 1,
				// so the method returns true and the caller reports that the excluded combination
				// was hit.
				if (dM == domainList.size() + list.size())
					return true;
				if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			} else if (node.getIndex().size() > domainList.size() + list.size()) {
				int dM = 0;
				int dAll = 0;
				for (Concept key : (Set<Concept>) node.getIndex().keySet()) {
					if (domainList.keySet().contains(key.getName().replaceFirst("_", ":"))
							|| defaultVal.contains(key) || list.contains(key.getName().replaceFirst("_", ":"))) {
						if (domainList.keySet().contains(key.getName().replaceFirst("_", ":"))) {
							try {
								dM++;
								String domValue = (String) domainList.get(key.getName().replaceFirst("_", ":"));
								boolean b = isDomainInList((List<Concept>) node.getIndex().get(key), domValue);
								if (!b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return false;
								}
								if (b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									dAll++;
								}
								continue;
							} catch (Exception e) {
								return false;
							}
						}
						if (list.contains(key.getName().replaceFirst("_", ":"))) {
							dM++;
							if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								dAll++;
								continue;
							}

							continue;
						}
						if (!defaultVal.contains(key) && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
							logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}

						continue;
					}
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}

				// Under "all" the closed cube matches only if every context dimension was counted.
				// For example, with 2 context dimensions and dM=2 it returns true. Under notAll it
				// returns true when at least one context dimension was not a member hit (dAll
				// below the total).
				if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					if (domainList.size() + list.size() == dM) {
						return true;
					}
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")
						&& domainList.size() + list.size() != dAll) {
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}

				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
			} else {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");

				return false;
			}
		} else if (node.getIndex().size() == 0) {
			logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
			return true;
		} else if (node.getIndex().size() > 0 && domainList.size() == 0 && list.size() == 0
				&& !defaultVal.contains(node.getIndex().keySet())) {
			logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
			if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
				return false;
			}
		} else if (node.getIndex().size() == domainList.size() + list.size()) {
			int dM = 0;
			for (Concept key : (Set<Concept>) node.getIndex().keySet()) {
				if (domainList.keySet().contains(key.getName().replaceFirst("_", ":"))
						&& !defaultVal.contains(key)) {
					String domValue = (String) domainList.get(key.getName().replaceFirst("_", ":"));
					boolean b = isDomainInList((List<Concept>) node.getIndex().get(key), domValue);
					if (!b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if (b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						dM++;
						continue;
					}

					continue;
				}

				if (!list.contains(key.getName().replaceFirst("_", ":")) && !defaultVal.contains(key) 
						&& arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");

					return false;
				}
			}
			if (dM == domainList.size() + list.size())
				return true;
			if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
				return true;
			}
		} else if (node.getIndex().size() < domainList.size() + list.size()) {
			int dM = -1;
			int dAll = 0;
			int dimMatch = 0;
			for (Concept key : (Set<Concept>) node.getIndex().keySet()) {
				if (domainList.containsKey(key.getName().replaceFirst("_", ":"))) {
					dimMatch++;
					String domValue = (String) domainList.get(key.getName().replaceFirst("_", ":"));
					boolean b = isDomainInList((List<Concept>) node.getIndex().get(key), domValue);
					if (b == false && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if (b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						dAll++;
					}
				} else if (list.contains(key.getName().replaceFirst("_", ":"))) {
					dimMatch++;
					if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						dAll++;
					}
					int dimensionType = getDimensionType(key.getName());
					if (dimensionType == 1 && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					} else if (dimensionType == 2 && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
				} else if (!defaultVal.contains(key) && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if (dimMatch == node.getIndex().size())
					break;
			}
			if (dAll == node.getIndex().size())
				return true;
			if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
				return true;
			}
		} else if (node.getIndex().size() > domainList.size() + list.size()) {
			int dM = 0;
			for (Concept key : (Set<Concept>) node.getIndex().keySet()) {
				if (!domainList.keySet().contains(key.getName().replaceFirst("_", ":"))
						&& !list.contains(key.getName().replaceFirst("_", ":")) && !defaultVal.contains(key) 
						&& arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
					logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				else if (domainList.keySet().contains(key.getName().replaceFirst("_", ":"))) {
					String domValue = (String) domainList.get(key.getName().replaceFirst("_", ":"));
					boolean b = isDomainInList((List<Concept>) node.getIndex().get(key), domValue);
					if (!b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if (b && arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
						dM++;
					}
				} 
					else if (list.contains(key.getName().replaceFirst("_", ":"))) {
						if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
							logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
							dM++;
						}
					}
			}
			logger.log(Level.INFO,
					"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
			if (dM == domainList.size() + list.size())
				return true;
			if (arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
				logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");

				return true;
			}
		}
		// Any path that neither accepted nor rejected explicitly ends here as a non-match. This
		// includes notAll arcs whose hit counts did not reach the totals.
		logger.log(Level.INFO, "Exiting validatePrimaryItem method of InsElementValidator.");
		return false;
	}

	/**
	 * Recursively adds header and its domain-member descendants to memberList, adding each
	 * resource once. Any prohibited arc in arcList adds its target to negatedList, and so does a
	 * domain-member arc whose getHref() value is "false". An arc with a non-empty role is followed
	 * into the merged extended link for that role, and the target locator is looked up again
	 * there.
	 */
	private void collectDomainMembers(Locator header, List arcList, List memberList, List negatedList) {
		Arc2 map = null;
		if (!memberList.contains(header.getResource()))
			memberList.add(header.getResource());
		for (int i = 0; i < arcList.size(); i++) {
			if (((Arc2) arcList.get(i)).getUse().equals("prohibited")) {
				negatedList.add((Concept) ((Arc2) arcList.get(i)).getSecondaryNode().getResource());
			} else if (((Arc2) arcList.get(i)).getPrimaryNode().getResource().equals(header.getResource())
					&& ((Arc2) arcList.get(i)).getArcrole()
							.equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/domain-member")) {
				if (((Arc2) arcList.get(i)).getHref().equalsIgnoreCase("false")) {
					negatedList.add((Concept) ((Arc2) arcList.get(i)).getSecondaryNode().getResource());
				}
				if (!((Arc2) arcList.get(i)).getRole().equals("")) {
					XbrlInstance extendedLink = getExtendedLink(((Arc2) arcList.get(i)).getRole());
					Locator tempLoc = (Locator) extendedLink.getUnits()
							.get(extendedLink.getUnits().indexOf(((Arc2) arcList.get(i)).getSecondaryNode()));
					collectDomainMembers(tempLoc, extendedLink.getContexts(), memberList, negatedList);
				} else {
					collectDomainMembers(((Arc2) arcList.get(i)).getSecondaryNode(), arcList, memberList, negatedList);
				}
			}
		}
	}

	/**
	 * For each non-prohibited dimension-domain arc from header, gathers the domain and its members
	 * through collectDomainMembers, removes negated ones and appends the rest under the dimension
	 * resource. negatedDomainList is shared across dimensions, so a member negated for one
	 * dimension is also removed from the dimensions processed after it. Appending to an existing
	 * entry can repeat members.
	 */
	private void collectDimensionDomains(Locator header, List arcList, HashMap dimensionDomainMap,
			List negatedDomainList) {
		Arc2 map = null;
		String domain = null;
		for (int i = 0; i < arcList.size(); i++) {
			if (!((Arc2) arcList.get(i)).getUse().equals("prohibited"))
				if (((Arc2) arcList.get(i)).getPrimaryNode().getResource().equals(header.getResource()) && ((Arc2) arcList.get(i)).getArcrole().equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
					if (((Arc2) arcList.get(i)).getHref().equalsIgnoreCase("false"))
						negatedDomainList.add((Concept) ((Arc2) arcList.get(i)).getSecondaryNode().getResource());
					List members = new ArrayList();
					if (!((Arc2) arcList.get(i)).getRole().equals("")) {
						XbrlInstance extendedLink = getExtendedLink(((Arc2) arcList.get(i)).getRole());
						Locator tempLoc = (Locator) extendedLink.getUnits()
								.get(extendedLink.getUnits().indexOf(((Arc2) arcList.get(i)).getSecondaryNode()));
						collectDomainMembers(tempLoc, extendedLink.getContexts(), members, negatedDomainList);
					} else {
						collectDomainMembers(((Arc2) arcList.get(i)).getSecondaryNode(), arcList, members,
								negatedDomainList);
					}
					members.removeAll(negatedDomainList);
					if (dimensionDomainMap.containsKey(((Arc2) arcList.get(i)).getPrimaryNode().getResource()))
						((List) dimensionDomainMap.get(((Arc2) arcList.get(i)).getPrimaryNode().getResource()))
								.addAll(members);
					else
						dimensionDomainMap.put(((Arc2) arcList.get(i)).getPrimaryNode().getResource(), members);
				}
		}
	}

	/**
	 * Builds an ArcTraverser tree from node. Each non-prohibited arc leaving node adds its arc to
	 * getValues(), its arcrole to getMessages() and a child traverser to getCodes(). The child is
	 * built from the same link, or from the merged link for the arc's role. The node key is the
	 * href text after '#' (or the whole href), and expansion is skipped when visitedDocuments
	 * already holds that key.
	 */
	private ArcTraverser getAllChildHypercubePrimary(List negatedPrimaryList, ArcTraverser parent,
			XbrlInstance arcList, Locator node, HashSet visitedDocuments) {
		logger.log(Level.INFO, "Entering getAllChildHypercubePrimary method of ArcsValidator.");
		ArcTraverser childTraversers = null;
		Locator primaryItemNode = new Locator();
		Locator defaultMember = null;
		String primaryItem = null;

		String temp2 = null;
		String temp = null;

		Arc2 toArc = null;
		Arc2 dummy = null;
		parent.getDetails().add(arcList);

		defaultMember = null;
		toArc = null;
		primaryItemNode = node;
		temp = primaryItemNode.getId();

		temp = primaryItemNode.getHref();

		if (temp.contains("#")) {
			int endIndex = temp.indexOf("#");
			temp2 = temp.substring(endIndex + 1);
		} else {
			temp2 = temp;
		}
		if (visitedDocuments.contains(temp2)) {

		} else {
			parent.getTags().add(temp2.toLowerCase());
			parent.setCode(temp2);
			visitedDocuments.add(temp2.toLowerCase());
			for (int i = 0; i < arcList.getContexts().size(); i++) {
				Locator primaryTemp = ((Arc2) arcList.getContexts().get(i)).getPrimaryNode();
				try {
					if (!primaryTemp.equals(primaryItemNode)
							|| ((Arc2) arcList.getContexts().get(i)).getUse().equals("prohibited")) {
						continue;
					}
				
				Locator tempLoc = ((Arc2) arcList.getContexts().get(i)).getSecondaryNode();
				if (arcList.getUnits().contains(tempLoc)) {
					defaultMember = (Locator) arcList.getUnits().get(arcList.getUnits().indexOf(tempLoc));
					// Arcs whose getHref() value is "false" put the target's href fragment into
					// negatedPrimaryList. The child subtree is still built afterwards.
					if (((Arc2) arcList.getContexts().get(i)).getHref().equals("false")) {
						primaryItem = defaultMember.getHref().substring(
								defaultMember.getHref().lastIndexOf("#") + 1,
								defaultMember.getHref().length());
						negatedPrimaryList.add(primaryItem);
					}
				}

				if (!((Arc2) arcList.getContexts().get(i)).getRole().equals("")) {
					parent.getValues().add((Arc2) arcList.getContexts().get(i));
					parent.getMessages().add(((Arc2) arcList.getContexts().get(i)).getArcrole());
					childTraversers = new ArcTraverser();
					childTraversers = getAllChildHypercubePrimary(negatedPrimaryList, childTraversers,
							getExtendedLink(((Arc2) arcList.getContexts().get(i)).getRole()), defaultMember,
							visitedDocuments);
					parent.getCodes().add(childTraversers);
				} else {
					childTraversers = new ArcTraverser();
					parent.getValues().add((Arc2) arcList.getContexts().get(i));
					parent.getMessages().add(((Arc2) arcList.getContexts().get(i)).getArcrole());
					parent.getCodes().add((ArcTraverser) getAllChildHypercubePrimary(negatedPrimaryList,
								childTraversers, arcList, defaultMember, visitedDocuments));
					}
				}catch(Exception e){
					logger.log(Level.ERROR,
							"Error in getAllChildHypercubePrimary method of ArcsValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO, "Exiting getAllChildHypercubePrimary method of ArcsValidator.");
		return parent;
	}

	/**
	 * Matches by href suffix, so any locator whose href ends with name counts, and each such
	 * locator's id is returned. For example, name "Sales" matches both "...#ex_Sales" and
	 * "...#ex_TotalSales".
	 */
	List getLabelList(String name, List units) {
		logger.log(Level.INFO, "Entering getLabelList method of InsElementValidator.");
		List locList = new ArrayList();

		for (int i = 0; i < units.size(); i++) {
			if (((Locator) units.get(i)).getHref().endsWith((String) name)) {
				locList.add(((Locator) units.get(i)).getId());
			}
		}
		logger.log(Level.INFO, "Exiting getLabelList method of InsElementValidator.");
		return locList;
	}
	
	/**
	 * Finds the labels of the locators whose href ends with prim, then returns the target resource
	 * of the first dimension-default arc whose from-label is one of them. The search order is
	 * linkbase, then extended link, then arc. It returns null when no default exists, and
	 * validatePrimaryItem skips such dimensions.
	 */
	public Concept getDefaultFlag(String prim) {
		logger.log(Level.INFO, "Entering getDefaultFlag method of InsElementValidator.");
		List definitionlinkbaseList = this.dao.getArrDefinitionLinkbaseDocument();
		Locator tempLoc = null;
		XbrlInstance mainObj = null;
		List arcSet = null;
		List arcList = null;
		Locator domLoc = new Locator();
		domLoc.setHref(prim);

		List list = null;
		Arc2 tempObj = null;

		for (int i = 0; i < definitionlinkbaseList.size(); i++) {
			arcSet = ((LinkbaseDocument) definitionlinkbaseList.get(i)).getArcs();
			for (int j = 0; j < arcSet.size(); j++) {
				list = getLabelList(prim, ((XbrlInstance) arcSet.get(j)).getUnits());

				arcList = ((XbrlInstance) arcSet.get(j)).getContexts();
				for (int k = 0; k < arcList.size(); k++) {
					if (!list.contains(((Arc2) arcList.get(k)).getFromLabel()))
						continue;
					else if (((Arc2) arcList.get(k)).getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
						logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");
						return (Concept) ((Arc2) arcList.get(k)).getSecondaryNode().getResource();
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");
		return null;
	}

	/*
	 * This method checks whether a dimension is a typed or an explicit one. A
	 * typed dimension has a type name in its definition.
	 * 
	 * @param : dimName is the name of the dimension.
	 * 
	 * @return 1 if the dimension is typed, 0 if it is explicit and 2 if no
	 * dimension item of that name is found.
	 */

	private int getDimensionType(String dimName) {
		logger.log(Level.INFO,
				"Entering chkDimensionType method which takes String as parameter,of InsElementValidator");
		List shemaDocumentList = this.dao.getArrSchemaDocument();
		String tempName = "";
		// 58 and 95 are the character codes for ':' and '_'. Only the text after the first
		// separator is kept, so "ex_Sales_Region" gives "Sales_Region" and "ex:Region" gives
		// "Region".
		if (dimName.contains(":"))
			tempName = dimName.substring(dimName.indexOf(58) + 1);
		else if (dimName.contains("_")) {
			tempName = dimName.substring(dimName.indexOf(95) + 1);
		} else {
			tempName = dimName;
		}
		Concept tempObj = new Concept(); 
		tempObj.setName2(tempName);
		Concept conObj = null;

		for (int i = 0; i < shemaDocumentList.size(); i++) {
			for (int j = 0; j < ((Report) shemaDocumentList.get(i)).getFootnotes().size(); j++) {
				if (((Report) shemaDocumentList.get(i)).getFootnotes().contains((Concept) tempObj)) {
					conObj = (Concept) ((Report) shemaDocumentList.get(i)).getFootnotes()
							.get(((Report) shemaDocumentList.get(i)).getFootnotes().indexOf((Concept) tempObj));
					// A concept found by name that is not a dimension item does not end the
					// search, so later schemas are still checked.
					if (conObj.getBalance().contains("dimensionItem")) {
						logger.log(Level.INFO,
								"Exiting chkDimensionType method which returns true,of InsElementValidator");

						if (!conObj.getTypeName().equals("")) {

							return 1;
						}
						return 0;
					}
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkDimensionType method which returns false,of InsElementValidator");
		return 2;
	}

	/*
	 * This method checks whether the member given for a dimension in the
	 * instance document is in the set of domain members.
	 * 
	 * @param : list is the set of domain members of a dimension.
	 * 
	 * @param : memberOfDimension is the member to look up.
	 * 
	 * @return true if the memberOfDimension is in the set else returns false.
	 */

	private boolean isDomainInSet(HashSet list, String memberOfDimension) {
		logger.log(Level.INFO, "Entering chkDomain method ,of InsElementValidator");
		String tempName = null;
		try {
			// Every ':' becomes '_', so "ex:Europe" is looked up as "ex_Europe". A null member
			// leaves tempName null, so the result is whether the set holds null.
			if (memberOfDimension.contains(":"))
				tempName = memberOfDimension.replace(":", "_");
			else {
				tempName = memberOfDimension;
			}
		} catch (Exception e) {
			
		}
		if (list.contains(tempName)) {
			logger.log(Level.INFO, "Exiting chkDomain method which returns true,of InsElementValidator");
			return true;
		}
		logger.log(Level.INFO, "Exiting chkDomain method which returns false,of InsElementValidator");
		return false;
	}
	
	
	/**
	 * Converts the context member the same way, for example "ex:Europe" to "ex_Europe", sets it as
	 * the probe Concept's name and relies on Concept equality in List.contains.
	 * validatePrimaryItem passes a cube dimension's domain list together with the member value
	 * taken from domainList.
	 */
	private boolean isDomainInList(List list, String memberOfDimension) {
		logger.log(Level.INFO, "Entering chkDomain method ,of InsElementValidator");
		String tempName = null;
		Concept conTemp = new Concept();
		try {
			if (memberOfDimension.contains(":"))
				tempName = memberOfDimension.replace(":", "_");
			else {
				tempName = memberOfDimension;
			}
		} catch (Exception e) {
			
		}
		conTemp.setName(tempName);
		if (list.contains(conTemp)) {
			logger.log(Level.INFO, "Exiting chkDomain method which returns true,of InsElementValidator");
			return true;
		}
		logger.log(Level.INFO, "Exiting chkDomain method which returns false,of InsElementValidator");
		return false;
	}

	/**
	 * Returns the string "true" when some arc in list shares node's primary node and is closed
	 * (show "true"), otherwise an empty string.
	 */
	private String checkClosedHypercube(List list, Arc2 node) {
		logger.log(Level.INFO, "Entering checkClosedHypercube method of InsElementValidator.");
		for (int i = 0; i < list.size(); i++) {
			if (!node.getPrimaryNode().equals(((Arc2) list.get(i)).getPrimaryNode())
					|| !node.getPrimaryNode().equals(((Arc2) list.get(i)).getPrimaryNode())
					|| !((Arc2) list.get(i)).getShow().equalsIgnoreCase("true"))
				continue;
			logger.log(Level.INFO, "Exiting checkClosedHypercube method of InsElementValidator.");
			return "true";
		}

		logger.log(Level.INFO, "Exiting checkClosedHypercube method of InsElementValidator.");
		return "";
	}

	/**
	 * Builds, for each direct child of traverser, one set of the codes of all nodes below it,
	 * keyed by that child's code.
	 */
	private HashMap getCubeDimensionDomain(ArcTraverser traverser, List exceptionCount) {
		logger.log(Level.INFO, "Entering getCubeDimensionDomain method of InsElementValidator.");
		HashMap memberlist = new HashMap();
		ArcTraverser child = null;
		HashSet dimensionList = null;
		for (ArcTraverser dimension : (HashSet<ArcTraverser>) traverser.getCodes()) {
			dimensionList = new HashSet();
			getDomainSet(dimension, dimensionList, exceptionCount);
			memberlist.put(dimension.getCode(), dimensionList);
		}
		logger.log(Level.INFO, "Exiting getCubeDimensionDomain method of InsElementValidator.");
		return memberlist;
	}

	/**
	 * Codes listed in exceptionCount are neither added nor descended into, so the nodes under them
	 * are reached only if some other path leads to them.
	 */
	private void getDomainSet(ArcTraverser traverser, HashSet dimensionList, List exceptionCount) {
		logger.log(Level.INFO, "Entering getDomainSet method of InsElementValidator.");
		ArcTraverser child = null;
		for (ArcTraverser child1 : (HashSet<ArcTraverser>) traverser.getCodes()) {
			if (exceptionCount.contains(child1.getCode()))
				continue;
			dimensionList.add(child1.getCode());
			getDomainSet(child1, dimensionList, exceptionCount);
		}
		logger.log(Level.INFO, "Exiting getDomainSet method of InsElementValidator.");
	}

	/**
	 * A depth-first walk that collects every arc whose arcrole equals toFind. It also records each
	 * traverser with a hypercube-dimension arcrole among its messages, so an arc repeated in
	 * several subtrees is added more than once.
	 */
	private void findElement(ArcTraverser parent, List hypercube, HashSet hypercubeDimensionList, String toFind) {
		logger.log(Level.INFO, "Entering findelement method of InsElementValidator.");
		for (int i = 0; i < parent.getValues().size(); i++) {
			if (((Arc2) parent.getValues().get(i)).getArcrole().equals(toFind)) {
				hypercube.add((Arc2) parent.getValues().get(i));
			}
		}

		if (parent.getMessages().contains("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
			hypercubeDimensionList.add(parent);
		}
		ArcTraverser child = null;
		for (ArcTraverser child1 : (HashSet<ArcTraverser>) parent.getCodes()) {
			findElement(child1, hypercube, hypercubeDimensionList, toFind);
		}
		logger.log(Level.INFO, "Exiting findelement method of InsElementValidator.");
	}

	/**
	 * Merges the arcs and locators of every extended link whose prefix contains "definitionLink"
	 * and whose identifier equals linkRole, across all linkbases, into one new XbrlInstance. When
	 * nothing matches it returns an empty object with only the identifier set. This loop is why
	 * the null entry is removed from the linkbase list first.
	 */
	private XbrlInstance getExtendedLink(String linkRole) {
		logger.log(Level.INFO, "Entering getExtendedLink method of ArcsValidator.");
		Iterator linkbases = this.dao.getArrLinkbaseDocument().iterator();
		List arcList = null;
		XbrlInstance obj = new XbrlInstance();
		while (linkbases.hasNext()) {
			arcList = ((LinkbaseDocument) linkbases.next()).getArcs();
			for (int i = 0; i < arcList.size(); i++) {
				if (((XbrlInstance) arcList.get(i)).getPrefix().contains("definitionLink")
						&& ((XbrlInstance) arcList.get(i)).getIdentifier().equals(linkRole)) {
					obj.getContexts().addAll(((XbrlInstance) arcList.get(i)).getContexts());
					obj.getUnits().addAll(((XbrlInstance) arcList.get(i)).getUnits());
				}
			}
		}
		logger.log(Level.INFO, "Exiting getExtendedLink method of ArcsValidator.");
		obj.setIdentifier(linkRole);
		return obj;
	}

	/**
	 * Appends into the caller's obj instead of a new object, and does not filter by prefix. A
	 * linkbase whose path was already processed is skipped, so the same file listed twice
	 * contributes once.
	 */
	private XbrlInstance findEqualExtendedLink(String linkRole, XbrlInstance obj) {
		logger.log(Level.INFO, "Entering findEqualExtendedLink method of DimensionValidator");
		Iterator linkbases = this.dao.getArrDefinitionLinkbaseDocument().iterator();
		List arcList = null;
		LinkbaseDocument linkbaseTemp = null;
		HashSet pathList = new HashSet();
		while (linkbases.hasNext()) {
			linkbaseTemp = (LinkbaseDocument) linkbases.next();
			if (!pathList.contains(linkbaseTemp.getPath())) {
				arcList = linkbaseTemp.getArcs();
				for (int i = 0; i < arcList.size(); i++) {
					if (((XbrlInstance) arcList.get(i)).getIdentifier().equals(linkRole)) {
						obj.getContexts().addAll(((XbrlInstance) arcList.get(i)).getContexts());
						obj.getUnits().addAll(((XbrlInstance) arcList.get(i)).getUnits());
					}
				}
				pathList.add(linkbaseTemp.getPath());
			}
		}
		logger.log(Level.INFO, "Exiting findEqualExtendedLink method of DimensionValidator");
		return obj;
	}

	private void validateContext() {
		logger.log(Level.INFO, "Entering validateContext method of DimensionValidator");

		// Context checks run before segment checks, and both write into the shared errorDetails.
		ContextValidator cv = new ContextValidator(dao);
		cv.validateContextForDimension(this.errorDetails);
		SegmentValidator sv = new SegmentValidator(dao);
		sv.validateSegmentForDimension(this.errorDetails);
		logger.log(Level.INFO, "Exiting validateContext method of DimenionValidator");
	}

	private void validateXsdElement() {
		logger.log(Level.INFO, "Entering validateXsdElement method of DimensionValidator");
		XsdElementValidator xsdElementValidator = new XsdElementValidator(dao);
		xsdElementValidator.validateXsdElement(this.errorDetails);
		logger.log(Level.INFO, "Exiting validateXsdElement method of DimenionValidator");
	}
}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.ExtendedLink;
import com.valrotra.xbrl.validator.dao.HypercubeNode;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.SchemaDocument;
import com.valrotra.xbrl.validator.dao.SchemaElement;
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
	private HashMap cache;

	/**
	 * Check whether the given arcs contain the same from/to label pair more than once.
	 * 
	 * @param arcs
	 *            ArrayList of arcs
	 * @return 1 if a duplicate pair exists, else 0.
	 */
	private int hasDuplicateArcs(ArrayList arcs) {
	    logger.log(Level.INFO, "Entering getLinkLabelCounterall method of ArcsValidator.");
		String[] from = new String[arcs.size()];
		String[] to = new String[arcs.size()];
		boolean val = false;
		try {
			for (int i = 0; i < arcs.size(); i++) {
				from[i] = ((Arc) arcs.get(i)).getFromLabel();
				to[i] = ((Arc) arcs.get(i)).getToLabel();
			}
			for (int j = 0; j < arcs.size(); j++) {
				for (int k = j + 1; k < arcs.size(); k++) {
					if (from[j].equals(from[k]) && to[j].equals(to[k])) {
						val = true;
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		if (!val) {
		    logger.log(Level.INFO, "Exiting getLinkLabelCounterall method of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting getLinkLabelCounterall method of ArcsValidator.");
			return 1;
		}
	}

	/**
	 * Get all child elements
	 */
	private HashSet getAllChild(HashSet totalx, HashSet child, List locs,
			List arcs, String me, String parent, TreeMap arrHypercube,
			List definition) {
	    logger.log(Level.INFO, "Entering getAllChild method of ArcsValidator.");
		String meHref = null;
		Locator loc = new Locator();
		Locator LocatorMe = null;
		String meid = null;
		String label = null;
		if (child.contains(parent)) {
			return child;
		}
		if (me.contains(":")) {
			meid = me.replace(":", "_");
		} else {
			meid = me;
		}
		loc.setHref(meid);
		if (locs.contains(loc)) {
			label = ((Locator) locs.get(locs
					.indexOf(loc))).getId();
		}
		for (int i = 0; i < arcs.size(); i++) {
			if (((Arc) arcs.get(i)).getFromLabel()
					.equals(label)
					&& !((Arc) arcs.get(i)).getUse().equals(
							"prohibited")) {
				loc.setHref(((Arc) arcs.get(i)).getToLabel());
				loc.setId(((Arc) arcs.get(i)).getToLabel());
				if (locs.contains(loc)) {
					LocatorMe = (Locator) locs.get(locs
							.indexOf(loc));
					meHref = LocatorMe.getHref()
							.split("#")[1];
					if (((Arc) arcs.get(i)).getHref()
							.equals("false")) {
						totalx.add(meHref);
					} else {
						if (child.contains(meHref)) {
							break;
						}
						child.add(meHref);
					}
				}
				if (!((Arc) arcs.get(i)).getRole().equals("")) {
					meHref = LocatorMe.getHref();
					child = getAllChild(
							totalx,
							child,
							locs,
							getArcList(((Arc) arcs.get(i))
									.getRole(), locs), meHref,
							parent, arrHypercube, definition);
				} else {
					meHref = LocatorMe.getHref();
					child = getAllChild(totalx, child, locs, arcs, meHref,
							parent, arrHypercube, definition);
				}
			}
		}
		logger.log(Level.INFO, "Exiting getAllChild method of ArcsValidator.");
		return child;
	}

	/**
	 * Get the list of all childs
	 */
	private HypercubeNode getAllChildHypercube(
			List totalx,
			HypercubeNode q, List locs, List arcs, String me) {
	    logger.log(Level.INFO, "Entering getAllChildHypercube method of ArcsValidator.");
		Locator loc = new Locator();
		Locator LocatorMe = null;
		String meHref = null;
		String meid = null;
		if (me.contains(":")) {
			meid = me.replace(":", "_");
		} else {
			meid = me;
		}
		loc.setHref(meid);
		q.setKey(meid);
	
		if (locs.contains(loc)) {
			meHref = ((Locator) locs.get(locs
					.indexOf(loc))).getHref();
		}
	
		for (int i = 0; i < arcs.size(); i++) {
			Locator MeLocator = ((Arc) arcs
					.get(i)).getPrimaryNode();
			try {
				if (((Locator) locs.get(locs
						.indexOf(MeLocator))).getHref()
						.endsWith(meHref)
						&& !((Arc) arcs.get(i)).getUse()
								.equals("prohibited")) {
					loc = ((Arc) arcs.get(i))
							.getSecondaryNode();
					if (locs.contains(loc)) {
						LocatorMe = (Locator) locs.get(locs
								.indexOf(loc));
						if (((Arc) arcs.get(i)).getHref()
								.equals("false")) {
							totalx.add(LocatorMe
									.getHref()
									.substring(
											LocatorMe.getHref()
													.lastIndexOf("#") + 1));
						}
					}
	
					if (!((Arc) arcs.get(i)).getRole().equals("")) {
	
						List newArcs1 = getArcListForTarget(
								((Arc) arcs.get(i)).getRole(), locs,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1));
	
						q.getMembers().add(getAllChildHypercube(
								totalx,
								new HypercubeNode(),
								locs,
								newArcs1,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1)));
					} else {
	
						List newArcs1 = arcs;
	
						q.getMembers().add(getAllChildHypercube(
								totalx,
								new HypercubeNode(),
								locs,
								newArcs1,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1)));
					}
	
				}
			} catch (Exception e) {
			    logger.log(Level.ERROR, "Error in getAllChildHypercube method of ArcsValidator:", e);
			}
		}
	
		logger.log(Level.INFO, "Exiting getAllChildHypercube method of ArcsValidator.");
		return q;
	
	}

	/**
	 * Get list of all defination arcs
	 */
	private List getArcList(String newArcs, List locs) {
	    logger.log(Level.INFO, "Entering getArcList method of ArcsValidator.");
		List arr = localDao.getArrDefinitionLinkbaseDocument();
	
		Object obj = null;
		List arcs = new ArrayList();
		HashSet units = new HashSet();
		for (int i = 0; i < arr.size(); i++) {
			obj = ((LinkbaseDocument) arr.get(i));
	
			List ar = ((LinkbaseDocument) obj).getArcs();
			for (int x = 0; x < ar.size(); x++) {
				if (((ExtendedLink) ar.get(x)).getPrefix()
						.contains("definitionLink")) {
					if (((ExtendedLink) ar.get(x)).getIdentifier()
							.equals(newArcs)) {
						arcs.addAll(((ExtendedLink) ar.get(x))
								.getContexts());
						units.addAll(((ExtendedLink) ar.get(x))
								.getUnits());
					}
				}
			}
	
		}
		locs.addAll(units);
		logger.log(Level.INFO, "Exiting getArcList method of ArcsValidator.");
		return arcs;
	}

	/**
	 * Get list of all definition arcs
	 */
	private List getArcListForTarget(String newArcs, List locs,
			String Target) {
	    logger.log(Level.INFO, "Entering getArcList method of ArcsValidator.");
		List arr = localDao.getArrLinkbaseDocument();
	
		Object obj = null;
		List<String> loclst = new ArrayList();
		List arcs = new ArrayList();
		Locator loc = null;
		for (int i = 0; i < arr.size(); i++) {
			obj = ((LinkbaseDocument) ((LinkbaseDocument) arr.get(i)));
	
			List ar = ((LinkbaseDocument) obj).getArcs();
			for (int x = 0; x < ar.size(); x++) {
				if (((ExtendedLink) ar.get(x)).getPrefix()
						.contains("definitionLink")) {
					if (((ExtendedLink) ar.get(x)).getIdentifier()
							.equals(newArcs)) {
						List units1 = ((ExtendedLink) ar.get(x))
								.getUnits();
						for (int j = 0; j < units1.size(); j++) {
							if (((Locator) units1.get(j))
									.getHref().endsWith(Target)) {
								loclst.add(((Locator) units1.get(j))
										.getId());
								locs.add((Locator) units1.get(j));
							}
						}
	
						List arcs1 = ((ExtendedLink) ar.get(x))
								.getContexts();
						for (int q = 0; q < arcs1.size(); q++) {
							if (loclst.contains(((Arc) arcs1.get(q))
									.getFromLabel())) {
								loc = (Locator) units1.get(units1
										.indexOf(((Arc) arcs1.get(q))
												.getSecondaryNode()));
								for (int k = 0; k < units1.size(); k++) {
									if (((Locator) units1.get(k))
											.getHref().endsWith(
													loc.getHref())) {
										locs.add((Locator) units1.get(k));
									}
								}
								arcs.add((Arc) arcs1.get(q));
							}
						}
					}
				}
			}
	
		}
		logger.log(Level.INFO, "Exiting getArcList method of ArcsValidator.");
		return arcs;
	}

	private int checkPrimaryItemPolymorphism(Locator loc, Arc arc,
			List arcs) {
	    logger.log(Level.INFO, "Entering chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		List arrSchemas = localDao.getArrSchemaDocument();
	
		Object schemaObj = null;
		String Href = loc.getHref()
				.substring(0, loc.getHref().indexOf("#"));
		String Fref = null;
		String FName = "";
		Fref = loc.getHref().substring(loc.getHref().indexOf("#") + 1);
		SchemaElement footNote = new SchemaElement();
		footNote.setName(Fref);
		boolean chkFootnotes = false;
		String schemaName = "";
		if (Href.contains("\\")) {
			FName = Href.substring(Href.lastIndexOf("\\") + 1);
		} else if (Href.contains("/")) {
			FName = Href.substring(Href.lastIndexOf("/") + 1);
		} else {
			FName = Href;
		}
		for (int i = 0; i < arrSchemas.size(); i++) {
			schemaObj = ((SchemaDocument) arrSchemas.get(i));
			schemaName = ((SchemaDocument) schemaObj).getName();
			if (schemaName.equalsIgnoreCase(FName)) {
				List footnotes = ((SchemaDocument) schemaObj).getFootnotes();
				for (int k = 0; k < footnotes.size(); k++) {
					if (footnotes.contains(footNote)) {
						String SType = ((SchemaElement) footnotes
								.get(footnotes.indexOf(footNote)))
								.getBalance();
						if (SType.endsWith(":item")) {
							chkFootnotes = true;
							break;
						}
					}
	
				}
			}
	
		}
		logger.log(Level.INFO, "Exiting chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		if (!chkFootnotes) {
			return 0;
		} else {
			int count = 0;
			Arc tc = arc;
			for (int c = 0; c < arcs.size(); c++) {
				if (((Arc) arcs.get(c)).getToLabel()
						.equals(tc.getToLabel())) {
					count++;
				}
			}
			if (count > 1) {
				return 1;
			} else {
				return 0;
			}
	
		}
	
	}

	private int checkGeneralSpecialArcs(Arc arc, LinkbaseDocument lb) {
	    logger.log(Level.INFO, "Entering checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaDoc = localDao.getArrSchemaDocument();
		List schemaLocators = new ArrayList();
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((ExtendedLink) lb.getArcs()
							.get(i)).getUnits());
		}
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
		
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (schemaFile.equalsIgnoreCase(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:item")) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
		
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equalsIgnoreCase(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:item")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}	

	private int checkSimilarTuplesArcs(Arc arc, LinkbaseDocument lb) {
	    logger.log(Level.INFO, "Entering checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaLocators = new ArrayList();
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((ExtendedLink) lb.getArcs()
							.get(i)).getUnits());
		}
		List schemaDoc = localDao.getArrSchemaDocument();
	
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (schemaFile.equals(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:tuple")) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equals(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:tuple")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}

	private int checkRequiresElementArcs(Arc arc, LinkbaseDocument lb) {
	    logger.log(Level.INFO, "Entering checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaDoc = localDao.getArrSchemaDocument();
	
		List schemaLocators = new ArrayList();
	
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((ExtendedLink) lb.getArcs()
							.get(i)).getUnits());
		}
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (schemaFile.equalsIgnoreCase(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& (((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:item") || ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:tuple"))) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equalsIgnoreCase(((SchemaDocument) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((SchemaDocument) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((SchemaElement) ((SchemaDocument) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:item")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}
	
	private int checkPeriodType(Arc arc, LinkbaseDocument lb) {
	    logger.log(Level.INFO, "Entering chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		try {
			if (arc.getPrimaryNode().getResource().getReference() != null
					&& arc.getSecondaryNode().getResource().getReference() != null) {
				if (!arc.getPrimaryNode().getResource().getReference().isEmpty()
						&& !arc.getSecondaryNode().getResource().getReference().isEmpty()) {
					if (!arc.getPrimaryNode().getResource().getReference()
							.equals(arc.getSecondaryNode().getResource().getReference())) {
					    logger.log(Level.INFO, "Exiting chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
						return 1;
					}
				}
			}
		} catch (Exception e) {
		}
	    logger.log(Level.INFO, "Exiting chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}	

}

/*
 * Models one report context: an id, an Entity with identifier and segment Segments, scenario and
 * period Segments, plus an XQItem, a Saxon node and a depth. The dimension helpers walk the
 * explicit members of a given segment (read as ItemKey, dimension paired with getUnit as the
 * member value) and its typed members (read as XmlElement). They then walk the entity's segment
 * the same way, appending into lists or a map the caller supplies. The equivalence methods compare
 * entity, scenario and period through the Entity and Segment checks, and one variant relaxes the
 * scenario and segment part.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.xquery.XQItem;

import net.sf.saxon.om.NodeInfo;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Context2 implements Serializable{

	private static Logger logger = Logger.getLogger(Context2.class);
	private XQItem item = null;

	public void setItem(XQItem item) {
		this.item = item;
	}

	public XQItem getItem() {
		return item;
	}

	private String contextId;

	private Entity entity;

	private Segment scenario;

	private Segment period;

	private NodeInfo node;

	private int depth;

	private HashSet dimensions = new HashSet();

	/**
	 * Re-keys a context under the given id and shares every other field with the source by
	 * reference, including the dimensions set and dimensionMap, so changes through either context
	 * show in both. depth is not copied and stays 0.
	 */
	public Context2(Context2 context, String lastOpcRegulatorContextRef) {

		this.contextId = lastOpcRegulatorContextRef;
		this.entity = context.getEntity();
		this.scenario = context.getScenario();
		this.period = context.getPeriod();
		this.node = context.getNode();
		this.dimensions = context.getDimensions();
		this.processed = context.processed;
		this.dimensionMap = context.getDimensionMap();
	}

	/**
	 * Shares the same fields as the constructor above, except that depth is copied and period goes
	 * through the Segment(Segment) constructor instead of being assigned.
	 */
	public Context2(Context2 context) {
		this.contextId = context.getContextId();
		this.entity = context.getEntity();
		this.scenario = context.getScenario();
		this.period = new Segment(context.getPeriod());
		this.node = context.getNode();
		this.depth = context.getDepth();
		this.dimensions = context.getDimensions();
		this.processed = context.processed;
		this.dimensionMap = context.getDimensionMap();
	}

	private boolean processed = false;

	public boolean getProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public HashSet getDimensions() {
		return dimensions;
	}

	public void setDimensions(HashSet dimensions) {
		this.dimensions = dimensions;
	}

	/**
	 * Fills entity, scenario and period with fresh objects so the comparison and dimension methods
	 * can dereference them. Context2(String) below leaves all three null, so a context built that
	 * way needs them set before those methods are called.
	 */
	public Context2() {
		this.contextId = "";
		this.scenario = new Segment();
		this.entity = new Entity();
		this.period = new Segment();

	}

	public Context2(String id) {
		this.contextId = id;
	}

	public String getContextId() {
		return this.contextId;
	}

	public void setContextId(String contextRef) {
		this.contextId = contextRef;
	}

	public Segment getScenario() {
		return scenario;
	}

	public void setScenario(Segment scenario) {
		this.scenario = scenario;
	}

	@Override
	public String toString() {
		// Labels the depth as "Line", so a context with id c1 and depth 12 prints "c1 - Line: 12".
		return new StringBuilder().append(this.contextId).append(" - Line: ")
				.append(this.getDepth()).toString();
	}

	public Segment getPeriod() {
		return period;
	}

	public void setPeriod(Segment period) {
		this.period = period;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	// The returned list stays empty; the values are collected into the given lists.
	public List getDimension(Segment segment, Entity entity, List dimensions, List members, List typedDimensions) {
		List result = new ArrayList();
		// Each explicit member adds a dimension and a member value, and a null value is skipped
		// only in its own list, so the two lists can fall out of step. For example, members
		// (d1,m1) and (null,m2) give dimensions [d1] and members [m1,m2]. Typed members add only
		// their dimension, and the entity's segment is appended afterwards by the overload below,
		// so the given segment's values come first.
		if (segment.getExplicitMembers().size() > 0) {
			for (int i = 0; i < segment.getExplicitMembers().size(); i++) {
				String dimension = ((ItemKey) segment.getExplicitMembers().get(i)).getDimension();
				String member = ((ItemKey) segment.getExplicitMembers().get(i)).getUnit();
				if (dimension != null) {
					dimensions.add(dimension);
				}
				if (member != null) {
					members.add(member);
				}
			}
		}
		if (segment.getTypedMembers().size() > 0) {
			for (int i = 0; i < segment.getTypedMembers().size(); i++) {
				String dimension = ((XmlElement) segment.getTypedMembers().get(i)).getDimension();
				if (dimension != null) {
					typedDimensions.add(dimension);
				}
			}
		}
		getDimension(entity, dimensions, members, typedDimensions);
		return result;
	}

	/**
	 * Unlike the overload above, it tolerates a null explicit-member list and null entries by
	 * skipping them. It expects a non-null typed-member list.
	 */
	public void getDimension(Entity entity, List dimensions, List members, List typedDimensions) {
		logger.log(Level.INFO, "Entering getDimension method, of Context");
		if (entity.getSegment().getExplicitMembers() != null) {
			for (int i = 0; i < entity.getSegment().getExplicitMembers().size(); i++) {
				if (entity.getSegment().getExplicitMembers().get(i) != null) {
					String dimension = ((ItemKey) entity.getSegment().getExplicitMembers().get(i)).getDimension();
					String member = ((ItemKey) entity.getSegment().getExplicitMembers().get(i)).getUnit();
					if (dimension != null) {
						dimensions.add(dimension);
					}
					if (member != null) {
						members.add(member);
					}
				}
			}
		}
		for (int i = 0; i < entity.getSegment().getTypedMembers().size(); i++) {
			String dimension = ((XmlElement) entity.getSegment().getTypedMembers().get(i)).getDimension();
			if (dimension != null) {
				typedDimensions.add(dimension);
			}
		}
		logger.log(Level.INFO, "Exiting getDimension method, of Context");
	}

	/**
	 * Puts each explicit member's dimension and member value into the caller's map and returns
	 * that same map; null keys and values go in as they are. The entity's segment is processed
	 * afterwards, so a dimension present in both ends with the entity's value: d1->m1 from the
	 * segment and d1->m2 from the entity leave d1->m2.
	 */
	public HashMap getDimensionMap(Segment segment, Entity entity, HashMap dimensions, List typedDimensions) {
		logger.log(Level.INFO, "Entering getDimensionMap method, of Context");
		new ArrayList();
		if (segment.getExplicitMembers().size() > 0) {
			for (int i = 0; i < segment.getExplicitMembers().size(); i++) {
				dimensions.put(((ItemKey) segment.getExplicitMembers().get(i)).getDimension(),
						((ItemKey) segment.getExplicitMembers().get(i)).getUnit());
			}
		}
		if (segment.getTypedMembers().size() > 0) {
			for (int i = 0; i < segment.getTypedMembers().size(); i++) {
				String dimension = ((XmlElement) segment.getTypedMembers().get(i)).getDimension();
				if (dimension != null) {
					typedDimensions.add(dimension);
				}
			}
		}
		getDimensionMap(entity, dimensions, typedDimensions);
		logger.log(Level.INFO, "Exiting getDimensionMap method, of Context");
		return dimensions;
	}

	/**
	 * Does the same as the entity part of getDimension, but writes dimension-to-member pairs into
	 * the map, where a repeated dimension keeps the last value.
	 */
	public void getDimensionMap(Entity entity, HashMap dimensions, List typedDimensions) {
		logger.log(Level.INFO, "Entering getDimensionMap method, of Context");
		if (entity.getSegment().getExplicitMembers() != null) {
			for (int i = 0; i < entity.getSegment().getExplicitMembers().size(); i++) {
				if (entity.getSegment().getExplicitMembers().get(i) != null) {
					dimensions.put(((ItemKey) entity.getSegment().getExplicitMembers().get(i)).getDimension(),
							((ItemKey) entity.getSegment().getExplicitMembers().get(i)).getUnit());
				}
			}
		}
		for (int i = 0; i < entity.getSegment().getTypedMembers().size(); i++) {
			String dimension = ((XmlElement) entity.getSegment().getTypedMembers().get(i)).getDimension();
			if (dimension != null) {
				typedDimensions.add(dimension);
			}
		}
		logger.log(Level.INFO, "Exiting getDimensionMap method, of Context");
	}

	/**
	 * Every explicit member of the segment contributes its value, even a null one, while
	 * collectTextContent skips null entries of the entity list. The result's length is therefore
	 * the segment's explicit-member count plus the entity's non-null entries.
	 */
	public List getDimensionTextContent(Segment segment, Entity entity) {
		logger.log(Level.INFO, "Entering getDimensiontextContent method, of Context");
		List textContent = new ArrayList();
		for (int i = 0; i < segment.getExplicitMembers().size(); i++) {
			textContent.add(((ItemKey) segment.getExplicitMembers().get(i)).getUnit());
		}
		textContent.addAll(collectTextContent(entity));

		logger.log(Level.INFO, "Exiting getDimensiontextContent method, of Context");
		return textContent;
	}

	public List collectTextContent(Entity entity) {
		logger.log(Level.INFO, "Entering getDimensiontextContent method, of Context");
		List textContent = new ArrayList();

		if (entity.getSegment().getExplicitMembers()!= null){
		for (int i = 0; i < entity.getSegment().getExplicitMembers().size(); i++) {
			if(entity.getSegment().getExplicitMembers().get(i) != null){
			textContent.add(((ItemKey) entity.getSegment().getExplicitMembers().get(i)).getUnit());
			}
		}
		}

		logger.log(Level.INFO, "Exiting getDimensiontextContent method, of Context");
		return textContent;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * All three parts must match, and the Entity check itself covers name, identifier and the
	 * entity's segment.
	 */
	public boolean isEquivalentTo(Context2 c2) {
		if (this.getEntity().isSameEntity(c2.getEntity())
				&& this.getScenario().sameAs(c2.getScenario())
				&& this.getPeriod().isSamePeriod(c2.getPeriod())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Suppose this context has dimensional detail and c2 has no explicit members in its entity
	 * segment, or the reverse. Then only identifier and period are compared, and scenario and
	 * segments are ignored. Detail means entity-segment explicit members whose first name does not
	 * end in "explicitMember", or any scenario explicit member; only that first name is checked.
	 * Example: this has scenario member d1=m1, and c2 has an empty entity segment with the same
	 * identifier and period, giving true. Otherwise it falls back to the full entity, scenario and
	 * period test.
	 */
	public boolean isUsgaapEquivalent(Context2 c2) {
		logger.log(Level.INFO, "Entering usgaapequals method, of Context");
		if ((this.getEntity().getSegment().getExplicitMembers().size() > 0
				&& !((ItemKey) this.getEntity().getSegment().getExplicitMembers().get(0))
						.getName().endsWith("explicitMember")
				|| this.getScenario().getExplicitMembers().size() > 0)
				&& c2.getEntity().getSegment().getExplicitMembers().size() == 0) {
			if (this.getEntity().getIdentifier().matches(c2.getEntity().getIdentifier())
					&& this.getPeriod().isSamePeriod(c2.getPeriod())) {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");
				return true;
			} else {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");

				return false;
			}
		} else if ((c2.getEntity().getSegment().getExplicitMembers().size() > 0
				&& !((ItemKey) c2.getEntity().getSegment().getExplicitMembers().get(0))
						.getName().endsWith("explicitMember")
				|| c2.getScenario().getExplicitMembers().size() > 0)
				&& this.getEntity().getSegment().getExplicitMembers().size() == 0) {
			if (this.getEntity().getIdentifier().matches(c2.getEntity().getIdentifier())
					&& this.getPeriod().isSamePeriod(c2.getPeriod())) {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");
				return true;
			} else {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");

				return false;
			}
		} else {
			if (this.getEntity().isSameEntity(c2.getEntity())
					&& this.getScenario().sameAs(c2.getScenario())
					&& this.getPeriod().isSamePeriod(c2.getPeriod())) {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");
				return true;
			} else {
				logger.log(Level.INFO, "Exiting usgaapequals method, of Context");
				return false;
			}
		}
	}

	/**
	 * Runs the same test as isEquivalentTo, with entry and exit logged.
	 */
	public boolean isRbiContextEqual(Context2 c2) {
		logger.log(Level.INFO, "Entering cheContextEqualRBI method, of Context");
		if (this.getEntity().isSameEntity(c2.getEntity())
				&& this.getScenario().sameAs(c2.getScenario())
				&& this.getPeriod().isSamePeriod(c2.getPeriod())) {
			logger.log(Level.INFO, "Exiting cheContextEqualRBI method, of Context");
			return true;
		} else {
			logger.log(Level.INFO, "Exiting cheContextEqualRBI method, of Context");
			return false;
		}
	}

	public NodeInfo getNode() {
		return node;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	/**
	 * Set from the source by the copy constructors and otherwise only through the setter. The
	 * getDimensionMap overloads above fill a map the caller passes, not this field.
	 */
	private HashMap dimensionMap = new HashMap();

	public void setDimensionMap(HashMap dimensionMap) {
		this.dimensionMap = dimensionMap;
	}

	public HashMap getDimensionMap() {
		return dimensionMap;
	}

}

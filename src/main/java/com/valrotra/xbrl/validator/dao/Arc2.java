/*
 * Holds one XBRL arc as a mutable bean. It keeps the arc's attributes (arcrole, from and to
 * labels, order, priority, use and others) as strings, its two Locator ends, and one
 * arcrole-specific payload: a SchemaElement resource, a FootNote or a label map. Equality and
 * hashing rest on a fixed set of those strings plus the primary node, and equals then adds one
 * payload chosen by the arcrole. As a result, hash-based collections treat arcs with the same
 * attributes and payload as one. The copy constructor shares every referenced object with the
 * source rather than cloning it.
 */
package com.valrotra.xbrl.validator.dao;

import com.valrotra.xbrl.validator.dao.model.arc.ArcBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Arc2 implements ArcBase,Serializable{
	
	
	private String localName = null;
	
	private String namespace = null;
	
	private String arcrole = null;
	
	private String fromLabel = null;
	
	private String toLabel = null;
	
	private String order = null;
	
	private String use = null;
	
	/**
	 * Starts at "0" rather than null. Both the no-argument constructor and the single-label
	 * constructor leave "0" here, since the latter relies on this initializer.
	 */
	private String priority = "0";
	
	private String preferredLabel = null;
	
	private String title = null;
	
	private String href = null;
	
	private String role = null;
	
	private String arcType = null;
	
	private String show = null;
	
	private String contextRef = null;
	
	private Locator primaryNode = null;
	
	private Locator secondaryNode = null;
	
	private SchemaElement resource;
	
	private FootNote footnote;
	
	/**
	 * Typed as Arc, not Arc2. Neither end takes part in equals, hashCode or the copy constructor.
	 */
	private Arc fromLocator;
	private Arc toLocator;
	private String label = null;
	
	/**
	 * Raw map that equals compares entry by entry, but only for the concept-label arcrole. It
	 * starts empty, and the copy constructor hands the same instance to the copy, so entries put
	 * through either arc show in both.
	 */
	private HashMap labelMap = new HashMap();
	
	
	private String language = null;
	
	private boolean active = false;
	
	private List children = new ArrayList();
	
	private String description = null;
	
	
	public Arc getFromLocator() {
		return fromLocator;
	}
	public void setFromLocator(Arc fromLocator) {
		this.fromLocator = fromLocator;
	}
	@Override
	public FootNote getFootnote() {
		return footnote;
	}
	@Override
	public void setFootnote(FootNote footnote) {
		this.footnote = footnote;
	}
	public SchemaElement getResource() {
		return resource;
	}
	public void setResource(SchemaElement resource) {
		this.resource = resource;
	}
	private String name;
	
	
	@Override
	public String getText() {
		return text;
	}
	@Override
	public void setText(String text) {
		this.text = text;
	}
	private String text;
	
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	private String documentUri;
	
	@Override
	public String getDocumentUri() {
		return documentUri;
	}
	@Override
	public void setDocumentUri(String documentUri) {
		this.documentUri = documentUri;
	}
	public boolean getActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public String getContextRef() {
		return contextRef;
	}
	
	public void setContextRef(String contextRef) {
		this.contextRef = contextRef;
	}
	
	/**
	 * Sets each attribute string to "" rather than leaving it null, so equals and hashCode meet
	 * empty strings for unset attributes; documentUri, name, language, label, text and description
	 * stay null. Two arcs built this way and left unchanged are equal, because the empty arcrole
	 * sends equals to the secondaryNode branch and both nodes are null.
	 */
	public Arc2() {
		this.localName = "";
		this.namespace = "";
		this.arcrole = "";
		this.fromLabel = "";
		this.toLabel = "";
		this.order = "";
		this.use = "";
		this.priority = "0";
		this.preferredLabel = "";
		this.title = "";
		this.href = "";
		this.role = "";
		this.arcType = "";
		this.show = "";
		this.contextRef = "";
		this.primaryNode = null;
		this.secondaryNode = null;
	}
	
	/**
	 * Copies the attributes, both Locator ends, documentUri, name, language, label, labelMap,
	 * resource and footnote by reference. line, active, text, children, description and the from
	 * and to locators keep their defaults (0, false, null, a new empty list, null, null). A null
	 * argument throws NullPointerException at the first getter.
	 */
	public Arc2(Arc2 arc) {
		this.localName = arc.getLocalName();
		this.namespace = arc.getNamespace();
		this.arcrole = arc.getArcrole();
		this.fromLabel = arc.getFromLabel();
		this.toLabel = arc.getToLabel();
		this.order = arc.getOrder();
		this.use = arc.getUse();
		this.priority = arc.getPriority();
		this.preferredLabel = arc.getPreferredLabel();
		this.title = arc.getTitle();
		this.href = arc.getHref();
		this.role = arc.getRole();
		this.arcType = arc.getArcType();
		this.show = arc.getShow();
		this.contextRef = arc.getContextRef();
		this.primaryNode = arc.getPrimaryNode();
		this.secondaryNode = arc.getSecondaryNode();
		this.documentUri = arc.getDocumentUri();
		this.name = arc.getName();
		this.language = arc.getLanguage();
		this.label = arc.getLabel();
		this.labelMap = arc.getLabelMap();
		this.resource = arc.getResource();
		this.footnote = arc.getFootnote();
	}
	
	/**
	 * Only toLabel is set, and the other attribute strings stay null. Because equals treats null
	 * and "" as different, an arc built this way, left unchanged, never equals one from the
	 * no-argument constructor, even with the same toLabel.
	 */
	public Arc2(String toLabel) {
		this.toLabel = toLabel;
	}
	
	@Override
	public Locator getPrimaryNode() {
		return primaryNode;
	}
	@Override
	public void setPrimaryNode(Locator primaryNode) {
		this.primaryNode = primaryNode;
	}
	@Override
	public Locator getSecondaryNode() {
		return secondaryNode;
	}
	@Override
	public void setSecondaryNode(Locator secondaryNode) {
		this.secondaryNode = secondaryNode;
	}

	
	@Override
	public String getLocalName() {
		return localName;
	}
	@Override
	public void setLocalName(String localName) {
		this.localName = localName;
	}
	@Override
	public String getNamespace() {
		return namespace;
	}
	@Override
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	@Override
	public String getArcrole() {
		return arcrole;
	}
	@Override
	public void setArcrole(String arcrole) {
		this.arcrole = arcrole;
	}
	@Override
	public String getFromLabel() {
		return fromLabel;
	}
	@Override
	public void setFromLabel(String fromLabel) {
		this.fromLabel = fromLabel;
	}
	@Override
	public String getToLabel() {
		return toLabel;
	}
	@Override
	public void setToLabel(String toLabel) {
		this.toLabel = toLabel;
	}
	@Override
	public String getOrder() {
		return order;
	}
	@Override
	public void setOrder(String order) {
		this.order = order;
	}
	@Override
	public String getUse() {
		return use;
	}
	@Override
	public void setUse(String use) {
		this.use = use;
	}
	@Override
	public String getPriority() {
		return priority;
	}
	@Override
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getPreferredLabel() {
		return preferredLabel;
	}
	public void setPreferredLabel(String preferredLabel) {
		this.preferredLabel = preferredLabel;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	@Override
	public String getRole() {
		return role;
	}
	@Override
	public void setRole(String role) {
		this.role = role;
	}
	public String getArcType() {
		return arcType;
	}
	public void setArcType(String arcType) {
		this.arcType = arcType;
	}
	public String getShow() {
		return show;
	}
	public void setShow(String show) {
		this.show = show;
	}


	/**
	 * Set through the interface setter and shown by toString; it takes no part in equals or
	 * hashCode.
	 */
	private int line;
	@Override
	public void setLine(int line) {this.line = line;}
	
	
	@Override
    public String toString() {
		// Prints only the local name and the line, e.g. "Arcs - LocalName: presentationArc - Line:
		// 42".
		return new StringBuilder().append("Arcs - LocalName: ").append(
				getLocalName()).append(" - Line: ").append(getLine()).toString();
	}
	
	/**
	 * Mixes fourteen fields with the 31-multiplier scheme, where null counts as 0 and int overflow
	 * simply wraps. arcrole, the from and to labels, use, priority, secondaryNode and the payloads
	 * are left out. Every hashed field is also compared in equals, so equal arcs always hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((documentUri == null) ? 0 : documentUri.hashCode());
		result = prime * result + ((show == null) ? 0 : show.hashCode());
		result = prime * result	+ ((arcType == null) ? 0 : arcType.hashCode());
		result = prime * result	+ ((contextRef == null) ? 0 : contextRef.hashCode());
		result = prime * result	+ ((primaryNode == null) ? 0 : primaryNode.hashCode());
		result = prime * result	+ ((localName == null) ? 0 : localName.hashCode());
		result = prime * result	+ ((namespace == null) ? 0 : namespace.hashCode());
		result = prime * result	+ ((preferredLabel == null) ? 0 : preferredLabel.hashCode());
		result = prime * result	+ ((name == null) ? 0 : name.hashCode());
		result = prime * result	+ ((role == null) ? 0 : role.hashCode());
		result = prime * result	+ ((language == null) ? 0 : language.hashCode());
		result = prime * result	+ ((order == null) ? 0 : order.hashCode());
		result = prime * result	+ ((href == null) ? 0 : href.hashCode());
		result = prime * result	+ ((title == null) ? 0 : title.hashCode());

		return result;
	}
	/**
	 * Uses getClass rather than instanceof, so a plain Arc2 never reports equality with a subclass
	 * instance. fromLabel, toLabel, use and priority are not compared, so two arcs that differ
	 * only in those are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Arc2 other = (Arc2) obj;
		if (documentUri == null) {
			if (other.documentUri != null)
				return false;
		} else if (!documentUri.equals(other.documentUri))
			return false;
		if (show == null) {
			if (other.show != null)
				return false;
		} else if (!show.equals(other.show))
			return false;
		
		if (arcType == null) {
			if (other.arcType != null)
				return false;
		} else if (!arcType.equals(other.arcType))
			return false;
		if (contextRef == null) {
			if (other.contextRef != null)
				return false;
		} else if (!contextRef.equals(other.contextRef))
			return false;
		if (primaryNode == null) {
			if (other.primaryNode != null)
				return false;
		} else if (!primaryNode.equals(other.primaryNode))
			return false;
		if (localName == null) {
			if (other.localName != null)
				return false;
		} else if (!localName.equals(other.localName))
			return false;
		
		if (namespace == null) {
			if (other.namespace != null)
				return false;
		} else if (!namespace.equals(other.namespace))
			return false;
		if (preferredLabel == null) {
			if (other.preferredLabel != null)
				return false;
		} else if (!preferredLabel.equals(other.preferredLabel))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		
		if (role == null) {
			if (other.role != null)
				return false;
		} else if (!role.equals(other.role))
			return false;
		if (language == null) {
			if (other.language != null)
				return false;
		} else if (!language.equals(other.language))
			return false;
		if (order == null) {
			if (other.order != null)
				return false;
		} else if (!order.equals(other.order))
			return false;
		
		if (href == null) {
			if (other.href != null)
				return false;
		} else if (!href.equals(other.href))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		
		// arcrole itself is compared case-sensitively; once it matches, it picks,
		// case-insensitively, one extra field to compare. That field is resource for
		// concept-reference, labelMap for concept-label, footnote for fact-footnote and
		// secondaryNode for any other arcrole, and none is checked when both arcroles are null.
		// Example: two concept-label arcs with equal attributes but different secondary nodes are
		// equal, while two with different label maps are not.
		if(arcrole==null){
			if(other.arcrole!=null)
				return false;
		}else if(!arcrole.equals(other.arcrole))
			return false;
		else{
			if(arcrole.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")){
				if(resource==null){
					if(other.resource!=null){
						return false;}
				}else if(!resource.equals(other.resource)){
					return false;
				}
			}else if(arcrole.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")){
				
				if(labelMap==null){
					if(other.labelMap!=null)
						return false;
				}else if(!labelMap.equals(other.labelMap)){
					return false;
				}
			}else if(arcrole.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/fact-footnote")){
				if(footnote==null){
					if(other.footnote!=null)
						return false;
				}else if(!footnote.equals(other.footnote))
					return false;
				
			}else{
				if (secondaryNode == null) {
					if(other.secondaryNode!=null)
						return false;
				} else if (!secondaryNode.equals(other.secondaryNode))
					return false;
			}
		}
		return true;
	}
	@Override
	public String getLanguage() {
		return language;
	}
	@Override
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public HashMap getLabelMap() {
		return labelMap;
	}
	public void setLabelMap(HashMap labelMap) {
		this.labelMap = labelMap;
	}
	@Override
	public void setLabel(String label){
		this.label = label;
	}
	
	@Override
	public String getLabel(){
		return label;
	}
	
	public Arc getToLocator() {
		return toLocator;
	}
	public void setToLocator(Arc toLocator) {
		this.toLocator = toLocator;
	}
	/**
	 * Always false, and setExternal below ignores its argument, so an Arc2 never reports itself
	 * external.
	 */
	@Override
    public boolean isExternal() {
		
	    return false;
    }
	@Override
    public void setExternal(boolean external) {
		
	    
    }
	@Override
    public int getLine() {
		
	    return this.line;
    }
	/**
	 * Returns the live list, not a copy. An empty list exists from construction until setChildren
	 * replaces it.
	 */
	public List getChildren() {
		return children;
	}
	public void setChildren(List children) {
		this.children = children;
	}
    
	
	public void setDescription(String description) {
		this.description = description;
	}
}

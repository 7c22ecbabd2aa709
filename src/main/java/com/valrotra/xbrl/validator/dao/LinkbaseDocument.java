/*
 * Keeps the per-linkbase data in mutable fields with plain accessors, which hand out the live
 * lists and sets rather than copies. setRegistered(true) also publishes the document into the
 * table from SharedDAO.getSharedHash, keyed by its current path, so the path must be set before
 * registering. A later setPath does not re-key that entry. Identity rests on the path: equals
 * compares paths ignoring case and toString returns the path. This lets a list find a document
 * through a probe object that carries only a path, as LocalDAO.findDefinitionLinkList does.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * A <code>LinkbaseDocument</code> object holds the information
 * associated with a linkbase: its name, path, namespace, links,
 * arcs and resources, together with state flags about its processing.
 * Two documents are equal when their paths match, ignoring case.
 */

public class LinkbaseDocument implements Serializable {
 private int order;
 private String name = "";
 private String path = "";
 private String namespace = "";
 private ArrayList links = new ArrayList();
 /**
  * LocalDAO.findDefinitionLinkList reads the prefix of the first element here to spot definition
  * linkbases.
  */
 private ArrayList<XbrlInstance> arcs = new ArrayList<XbrlInstance>();
 private ArrayList resources = new ArrayList();
 /**
  * Has no initializer, so getElementMap returns null until setElementMap is called.
  */
 private HashMap elementMap;
 private boolean registered;
 /**
  * The only flag that defaults to true; every other boolean starts false.
  */
 private boolean enabled = true;
 private boolean frozen = false;
 private boolean external = false;
 private boolean modified = false;
 private String description = new String();
 private boolean loaded = false;
 private boolean valid = false;
 private String targetNamespace = "";
 private Elements context;
 private boolean processed;
 private static final long serialVersionUID = 1505475628747167893L;
 /**
  * Defaults to 0, and dependencies starts as an empty set. Both can be replaced wholesale through
  * their setters.
  */
 private int depth = 0;
 private HashSet dependencies = new HashSet();
 private boolean referenceParentInvalid = false;

 /**
  * Only the path takes part in the comparison. Paths a/Def.xml and A/def.XML are equal, while
  * name, namespace and all flags are ignored. Two null paths also count as equal.
  */
 public boolean equals(Object obj) {
  if (this == obj)
   return true;
  if (obj == null)
   return false;
  // Uses an exact class match, so an instance of a subclass is never equal to a plain
  // LinkbaseDocument.
  if (getClass() != obj.getClass())
   return false;
  final LinkbaseDocument other = (LinkbaseDocument) obj;
  if (path == null) {
   if (other.path != null)
    return false;
  } else if (!path.equalsIgnoreCase(other.path))
   return false;

  return true;
 }

 /**
  * Repeats the field defaults, leaving the name, path and namespace as empty strings rather than
  * null.
  */
 public LinkbaseDocument() {
  name = "";
  path = "";
  namespace = "";
 }

 public int getDepth() {
  return depth;
 }

 public void setDepth(int depth) {
  this.depth = depth;
 }

 /**
  * Returns the live set, so additions by the caller change this document.
  */
 public HashSet getDependencies() {
  return dependencies;
 }

 public void setDependencies(HashSet dependencies) {
  this.dependencies = dependencies;
 }

 public String getName() {
  return name;
 }

 public void setName(String name) {
  this.name = name;
 }

 public Elements getContext() {
  return context;
 }
 
 public void setContext(Elements context) {
  this.context = context;
 }

 public String getPath() {
  return path;
 }

 public void setPath(String path) {
  this.path = path;
 }

 public ArrayList getLinks() {
  return links;
 }

 public void setLinks(ArrayList links) {
  this.links = links;
 }

 public ArrayList<XbrlInstance> getArcs() {
  return arcs;
 }

 public void setArcs(ArrayList<XbrlInstance> arcs) {
  this.arcs = arcs;
 }

 public static long getSerialversionuid() {
  return serialVersionUID;
 }

 public ArrayList getResources() {
  return resources;
 }

 public void setResources(ArrayList resources) {
  this.resources = resources;
 }

 public boolean isRegistered() {
  return registered;
 }

 public void setRegistered(boolean registered) {
  this.registered = registered;
  // Only true publishes the document. Passing false just clears the flag and leaves any earlier
  // table entry in place. Hashtable rejects null keys, so the path must not be null when
  // registering.
  if (registered) {
   Hashtable hash = SharedDAO.getSharedHash();
   hash.put(this.path, this);
  }
 }

 /**
  * Returns the path alone, with nothing else about the document.
  */
 public String toString() {
  return this.path;
 }

 public HashMap getElementMap() {
  return elementMap;
 }

 public void setElementMap(HashMap elementMap) {
  this.elementMap = elementMap;
 }

 public boolean isEnabled() {
  return enabled;
 }

 public void setEnabled(boolean enabled) {
  this.enabled = enabled;
 }

 public boolean isFrozen() {
  return frozen;
 }

 public void setFrozen(boolean frozen) {
  this.frozen = frozen;
 }

 public int getOrder() {
  return order;
 }

 public void setOrder(int order) {
  this.order = order;
 }

 public boolean isExternal() {
  return external;
 }

 public void setExternal(boolean external) {
  this.external = external;
 }

 public boolean isModified() {
  return modified;
 }

 public void setModified(boolean modified) {
  this.modified = modified;
 }

 public boolean isLoaded() {
  return loaded;
 }

 public void setLoaded(boolean loaded) {
  this.loaded = loaded;
 }

 public boolean isValid() {
  return valid;
 }

 public void setValid(boolean valid) {
  this.valid = valid;
 }

 public void setNamespace(String namespace) {
  this.namespace = namespace;
 }

 public String getNamespace() {
  return this.namespace;
 }

 public void setTargetNamespace(String targetNamespace) {
  this.targetNamespace = targetNamespace;
 }

 public String getTargetNamespace() {
  return targetNamespace;
 }

 public void setProcessed(boolean processed) {
  this.processed = processed;
 }

 public boolean isProcessed() {
  return processed;
 }
 public void setDescription(String description) {
	 this.description = description;
	}
	public String getDescription() {
	return description;
	}
 public boolean isReferenceParentInvalid() {
  return referenceParentInvalid;
 }
}

/*
 * Describes one reported fact by concept name, source id and index, along with its item list, a
 * Saxon node, the ids it references, decimals and unit reference. It also carries status flags
 * (nil, duplicate, inferred, rounded, hidden), all starting false. Equality and hashing look at
 * the concept name alone, so facts for the same concept compare equal whatever their other fields
 * hold.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.sf.saxon.om.NodeInfo;

public class Fact implements Serializable {
	
	
	private String conceptName;
	private String sourceId;
	
	 private int index;
	
	
	private List items  = new ArrayList();
	 
	private  boolean nil = false;
	
	 private boolean duplicate=false;
	 


	/**
	 * Hashes only conceptName, matching equals; a null name hashes to 31 (31 * 1 + 0).
	 */
	@Override
	public int hashCode() {
			final int prime = 31;
			int result = 1;
			
			result = prime * result + ((conceptName == null) ? 0 : conceptName.hashCode());
			
			return result;
		}
		
		/**
		 * Two facts with the same concept but different units, values or indexes are equal, so a
		 * HashSet keeps only the first one added. A null concept equals only another null concept.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Fact other = (Fact) obj;
			
			if (conceptName == null) {
				if (other.conceptName != null)
					return false;
			} else if (!conceptName.equals(other.conceptName))
				return false;
			return true;
		}

	public NodeInfo getNode() {
		return node;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	public HashSet getReferencedIds() {
		return referencedIds;
	}

	public void setReferencedIds(HashSet referencedIds) {
		this.referencedIds = referencedIds;
	}

	 /**
	  * Starts as an empty set and is returned live by getReferencedIds, so callers can add to it
	  * directly.
	  */
	 private HashSet referencedIds = new HashSet();
	 
	 private NodeInfo node;

	 private boolean inferred=false;
	
	public boolean getInferred() {
		return inferred;
	}

	public void setInferred(boolean inferred) {
		this.inferred = inferred;
	}

	public String getDecimals() {
		return decimals;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	private boolean rounded = false;
	 
	public boolean getRounded() {
		return rounded;
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	/**
	 * Kept as the raw string and null until set.
	 */
	private String decimals;
	 
	 private String unitRef;

	public String getUnitRef() {
		return unitRef;
	}

	public void setUnitRef(String unitRef) {
		this.unitRef = unitRef;
	}
	
	private boolean hidden=false;
	
	public boolean getHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	
	public boolean getDuplicate() {
		return duplicate;
	}

	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}
	
	
	public boolean getNil() {
		return nil;
	}

	public void setNil(boolean nil) {
		this.nil = nil;
	}
	
	
	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getConceptName() {
		return conceptName;
	}

	public void setConceptName(String conceptName) {
		this.conceptName = conceptName;
	}



	public int getIndex() {
		return index;
	}



	public void setIndex(int index) {
		this.index = index;
	}
	
}

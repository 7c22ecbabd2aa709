/*
 * Groups arcs into a from list and a to list, with an index map, a single Arc2 and a name. The
 * collections start empty, the getters return them live, and the setters replace them outright.
 */
package com.valrotra.xbrl.validator.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArcSet {
	
	List arcsFrom = new ArrayList();
	List arcsTo = new ArrayList();
	HashMap index = new HashMap();
	Arc2 arc;
	
	public List getArcsTo() {
		return arcsTo;
	}
	public void setArcsTo(List arcsTo) {
		this.arcsTo = arcsTo;
	}
	public List getArcsFrom() {
		return arcsFrom;
	}
	public void setArcsFrom(List arcsFrom) {
		this.arcsFrom = arcsFrom;
	}
	public HashMap getIndex() {
		return index;
	}
	public void setIndex(HashMap index) {
		this.index = index;
	}
	public Arc2 getArc() {
		return arc;
	}
	public void setArc(Arc2 arc) {
		this.arc = arc;
	}
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
    

}

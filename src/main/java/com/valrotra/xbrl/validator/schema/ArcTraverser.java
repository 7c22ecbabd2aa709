/*
 * Holds a code, a title and several lists and sets for one entry, as a Serializable bean with
 * plain getters and setters. Equality and hash code depend only on code, so two instances with the
 * same code match in a HashSet or HashMap whatever their other fields hold.
 */
package com.valrotra.xbrl.validator.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ArcTraverser implements Serializable{
	
	private HashSet codes = new HashSet();
	private String code;
	private List messages = new ArrayList();
	private List details = new ArrayList();
	private String title;
	private HashSet tags = new HashSet();
	private List values = new ArrayList();

	/**
	 * Starts at 1 and mixes in the code's hash with prime 31, giving 31 for a null code, so the
	 * hash agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class must match, so a subclass instance never equals this class; two null
		// codes count as equal.
		if (getClass() != obj.getClass())
			return false;
		final ArcTraverser other = (ArcTraverser) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		return true;
	}
	/**
	 * Getters hand out the live collections, so callers can add to them in place.
	 */
	public List getValues() {
		return values;
	}
	public void setValues(List values) {
		this.values = values;
	}
	public HashSet getTags() {
		return tags;
	}
	public void setTags(HashSet tags) {
		this.tags = tags;
	}
	public HashSet getCodes() {
		return codes;
	}
	public void setCodes(HashSet codes) {
		this.codes = codes;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List getMessages() {
		return messages;
	}
	public void setMessages(List messages) {
		this.messages = messages;
	}
	public List getDetails() {
		return details;
	}
	public void setDetails(List details) {
		this.details = details;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}


}

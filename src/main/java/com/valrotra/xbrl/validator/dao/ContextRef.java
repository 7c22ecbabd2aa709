/*
 * Pairs a Context2 with a string key. Equality and hashing use only the key, so two refs with the
 * same key but different contexts collapse into one in a hash set or map, and a null key equals
 * only another null key.
 */
package com.valrotra.xbrl.validator.dao;

public class ContextRef {
	
	private Context2 context;
	private String key;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContextRef other = (ContextRef) obj;
		
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Context2 getContext() {
		return context;
	}

	public void setContext(Context2 context) {
		this.context = context;
	}

}

/*
 * Stores a name's prefix, local part and namespace URI as three separate strings. It defines no
 * equality of its own, so instances compare by identity.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class QualifiedName implements Serializable {

	String prefix;
	String localPart;
	String namespaceUri;
	
	
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getLocalPart() {
		return localPart;
	}
	public void setLocalPart(String localPart) {
		this.localPart = localPart;
	}
	public String getNamespaceUri() {
		return namespaceUri;
	}
	public void setNamespaceUri(String namespaceUri) {
		this.namespaceUri = namespaceUri;
	}

}

/*
 * Holds a single schema location string, empty until it is set.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Namespace implements Serializable {

	private String schemaLocation = "";

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

}

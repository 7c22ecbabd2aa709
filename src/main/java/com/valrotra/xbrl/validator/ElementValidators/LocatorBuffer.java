/*
 * Holds a list of items, a name and a list of children, each starting empty when the object is
 * constructed.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class LocatorBuffer {

	private static Logger logger = Logger.getLogger(LocatorBuffer.class);
	ArrayList items;
	String name;

	ArrayList children;

	public LocatorBuffer() {

		items = new ArrayList();
		name = "";
		children = new ArrayList();
	}
}

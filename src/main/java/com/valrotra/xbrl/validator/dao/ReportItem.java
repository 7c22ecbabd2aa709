/*
 * Holds a title, format, hidden flag and order for one report entry. format and hidden can be set
 * but are not read anywhere in this class.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class ReportItem implements Serializable {

	private String format = "";
	private boolean hidden;
	/**
	 * Defaults to 0 until setOrder is called.
	 */
	private int order;
	private String title = "";

	public void setFormat(String format) {
		this.format = format;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Reads the version and release date from the "conf" bundle into static fields. The getters return
 * null until load runs, either directly or through the constructor.
 */
package com.valrotra.xbrl.validator.schema;

import java.util.ResourceBundle;

public class VersionInfo {
	private static String version=null;
	private static String releaseDate=null;
	/**
	 * Each construction reloads the shared static values.
	 */
	public VersionInfo() {
		load();
	}
	
	public static void load() {
		ResourceBundle bundle = ResourceBundle.getBundle("conf");
		setVersion(bundle.getString("version"));
		setReleaseDate(bundle.getString("releaseDate"));
	}
	public static String getVersion() {
		return version;
	}
	public static void setVersion(String version1) {
		version = version1;
	}
	public static String getReleaseDate() {
		return releaseDate;
	}
	public static void setReleaseDate(String releaseDate1) {
		releaseDate = releaseDate1;
	}
}

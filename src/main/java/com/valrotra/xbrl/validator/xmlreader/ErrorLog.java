package com.valrotra.xbrl.validator.xmlreader;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log of the formula processing, written through log4j.
 */
public class ErrorLog {
	private static Logger logger=Logger.getLogger(ErrorLog.class);

	public static void log(String message) {
		logger.log(Level.INFO, message);
	}

	public static void logMessage(String message) {
		logger.log(Level.INFO, message);
	}

	public static void logTiming(String message) {
		logger.log(Level.INFO, message);
	}

	public static void debug(String message) {
		logger.log(Level.DEBUG, message);
	}

	public static void error(String message) {
		logger.log(Level.ERROR, message);
	}
}

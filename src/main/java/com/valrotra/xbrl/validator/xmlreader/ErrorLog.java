package com.valrotra.xbrl.validator.xmlreader;

import java.io.IOException;
import java.io.Writer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log of the formula processing: written through log4j and, while a formula run
 * has its FormulaProcessLog.txt open, to that file.
 */
public class ErrorLog {
	private static Logger logger=Logger.getLogger(ErrorLog.class);
	private static Writer writer;

	public static void setWriter(Writer processLog) {
		writer = processLog;
	}

	public static void log(String message) {
		logger.log(Level.INFO, message);
		write(message);
	}

	public static void logMessage(String message) {
		logger.log(Level.INFO, message);
		write(message);
	}

	public static void logTiming(String message) {
		logger.log(Level.INFO, message);
		write(message);
	}

	public static void debug(String message) {
		logger.log(Level.DEBUG, message);
	}

	public static void error(String message) {
		logger.log(Level.ERROR, message);
		write(message);
	}

	private static synchronized void write(String message) {
		if (writer != null) {
			try {
				writer.write(message + "\n");
			} catch (IOException e) {
				// the run has closed its log
				writer = null;
			}
		}
	}
}

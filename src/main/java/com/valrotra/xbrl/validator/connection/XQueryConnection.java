/*
 * Keeps one lazily created Saxon XQJ connection in static fields and hands the same object to
 * every caller of getConnection. A new data source and connection are built only when none exists
 * or the stored one is closed. Each new connection gets line-number retention and a fixed set of
 * XBRL-related namespace prefixes on its static context. declareNamespace and
 * setDefaultElementTypeNamespace read that static context, change it and store it back, so their
 * changes stay on the shared connection for all later callers.
 */
package com.valrotra.xbrl.validator.connection;

import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQException;

import net.sf.saxon.xqj.SaxonXQDataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XQueryConnection {
	private static Logger logger = Logger.getLogger(XQueryConnection.class);
	private static XQConnection connection = null;
	private static SaxonXQDataSource dataSource = null;

	public static XQConnection getConnection() {
		logger.log(Level.INFO, "Entering getConnection method of XQueryConnection");
		// Reuses the stored connection, and builds a new one only when nothing has been created
		// yet or the previous one was closed.
		if (connection == null || connection.isClosed()) {
			try {
				// The data source class is loaded by name, so a missing class lands in the
				// ClassNotFoundException branch. The field is overwritten here, replacing any
				// value given through setDataSource.
				dataSource = (SaxonXQDataSource) Class.forName("net.sf.saxon.xqj.SaxonXQDataSource").newInstance();
				dataSource.setRetainLineNumbers("true");
				connection = dataSource.getConnection();

				// Prefixes declared here are available to every query later run on this
				// connection, such as the xbrli paths used in XQueryFunctions.
				XQueryConnection.declareNamespace(connection, "xlink", "http://www.w3.org/1999/xlink");
				XQueryConnection.declareNamespace(connection, "link", "http://www.xbrl.org/2003/linkbase");
				XQueryConnection.declareNamespace(connection, "xbrli", "http://www.xbrl.org/2003/instance");
				XQueryConnection.declareNamespace(connection, "ix", "http://www.xbrl.org/2008/inlineXBRL");
				XQueryConnection.declareNamespace(connection, "xsd", "http://www.w3.org/2001/XMLSchema");
				XQueryConnection.declareNamespace(connection, "xbrldi", "http://xbrl.org/2006/xbrldi");
				XQueryConnection.declareNamespace(connection, "in-ca", "http://www.xbrl.org/in/2011-03-31/in-ca");
			} catch (ClassNotFoundException e) {
				// Failures are logged and printed but not rethrown. The method then returns
				// whatever the field holds: null if the connection was never opened, or a
				// connection lacking some prefixes if a declaration failed after it was opened.
				logger.log(Level.ERROR, "Error in getConnection method of XQueryConnection:", e);
				e.printStackTrace();
			} catch (XQException e) {
				logger.log(Level.ERROR, "Error in getConnection method of XQueryConnection:", e);
				e.printStackTrace();
			} catch (Exception e) {
				logger.log(Level.ERROR, "Error in getConnection method of XQueryConnection:", e);
				e.printStackTrace();
			}
		}
		logger.log(Level.INFO, "Exiting getConnection method of XQueryConnection");
		return connection;
	}

	/** Sets the default element namespace of the connection (Saxon 9.4 XQJ hands out copies of the static context). */
	public static void setDefaultElementTypeNamespace(XQConnection conn, String uri) throws XQException {
		javax.xml.xquery.XQStaticContext context = conn.getStaticContext();
		context.setDefaultElementTypeNamespace(uri);
		conn.setStaticContext(context);
	}

	/** Declares a namespace prefix on the connection (Saxon 9.4 XQJ hands out copies of the static context). */
	public static void declareNamespace(XQConnection conn, String prefix, String uri) throws XQException {
		javax.xml.xquery.XQStaticContext context = conn.getStaticContext();
		context.declareNamespace(prefix, uri);
		conn.setStaticContext(context);
	}

	/**
	 * Only stores the value; getConnection replaces this field whenever it builds a new
	 * connection.
	 */
	public static void setDataSource(SaxonXQDataSource dataSource) {
		XQueryConnection.dataSource = dataSource;
	}

	public static SaxonXQDataSource getDataSource() {
		return dataSource;
	}
}

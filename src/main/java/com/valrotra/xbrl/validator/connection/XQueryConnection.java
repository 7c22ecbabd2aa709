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
		if (connection == null || connection.isClosed()) {
			try {
				dataSource = (SaxonXQDataSource) Class.forName("net.sf.saxon.xqj.SaxonXQDataSource").newInstance();
				dataSource.setRetainLineNumbers("true");
				connection = dataSource.getConnection();

				connection.getStaticContext().declareNamespace("xlink", "http://www.w3.org/1999/xlink");
				connection.getStaticContext().declareNamespace("link", "http://www.xbrl.org/2003/linkbase");
				connection.getStaticContext().declareNamespace("xbrli", "http://www.xbrl.org/2003/instance");
				connection.getStaticContext().declareNamespace("ix", "http://www.xbrl.org/2008/inlineXBRL");
				connection.getStaticContext().declareNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
				connection.getStaticContext().declareNamespace("xbrldi", "http://xbrl.org/2006/xbrldi");
				connection.getStaticContext().declareNamespace("in-ca", "http://www.xbrl.org/in/2011-03-31/in-ca");
			} catch (ClassNotFoundException e) {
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

	public static void setDataSource(SaxonXQDataSource dataSource) {
		XQueryConnection.dataSource = dataSource;
	}

	public static SaxonXQDataSource getDataSource() {
		return dataSource;
	}
}

/*
 * Validates XBRL instance and inline XBRL documents against XML Schema through the JAXP validation
 * API and records schema errors as XML in an Error.xml file under the LocalDAO's file path. The
 * class is its own SAX error handler, LSResourceResolver and EntityResolver, so one instance
 * created by either static entry point receives the errors of the SchemaFactory, the Validator and
 * the SAX parser. The constructor has to run first: it opens the error writer, stores it in the
 * shared LocalDAO and writes the opening tags. After that, error, fatalError and
 * checkNamespaceSpaces append filename and Error elements, and the entry points write the closing
 * tags and the count when errors were counted. Schema imports are read from local files: first the
 * DAO's schema list, then its file path, then the application path.
 */
package com.valrotra.xbrl.validator.schema;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.xerces.dom.DOMInputImpl;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * One instance carries the DAO for a run. It is registered on the factory, the validator and the
 * parser, so their diagnostics all reach error or fatalError. In validateAllSchemas it also
 * resolves schema imports through resolveResource.
 */
public class SchemaValidator implements LSResourceResolver, EntityResolver,
		ErrorHandler {

	/**
	 * Writes entry and exit traces at INFO, and SAXParseExceptions that escape runValidation at
	 * ERROR.
	 */
	private static Logger logger = Logger.getLogger(SchemaValidator.class);

	/** Feature id (http://apache.org/xml/features/validation/schema-full-checking). */
	protected static final String FEATURE_SCHEMA_FULL_CHECKING = "http://apache.org/xml/features/validation/schema-full-checking";

	/** Feature id (http://apache.org/xml/features/honour-all-schemaLocations). */
	protected static final String FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS = "http://apache.org/xml/features/honour-all-schemaLocations";

	/** Feature id (http://apache.org/xml/features/validate-annotations). */
	protected static final String FEATURE_VALIDATE_ANNOTATIONS = "http://apache.org/xml/features/validate-annotations";

	/** Feature id (http://apache.org/xml/features/generate-synthetic-annotations). */
	protected static final String FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS = "http://apache.org/xml/features/generate-synthetic-annotations";

	/** Property id (javax.xml.stream.isSupportingLocationCoordinates). */
	protected static final String PROPERTY_SUPPORTING_LOCATION_COORDINATES = "javax.xml.stream.isSupportingLocationCoordinates";

	/** W3C XML Schema namespace. */
	protected static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

	/** Default number of validation passes. */
	protected static final int VALIDATION_PASSES = 1;

	/** Default parser name. */
	protected static final String SAX_PARSER_NAME = "sax";

	// default settings

	/** Default to do full schema checking. */
	protected static final boolean FULL_CHECKING_ENABLED = true;

	/** Default setting for honouring all schema locations. */
	protected static final boolean HONOUR_SCHEMA_LOCATIONS_ENABLED = false;

	/** Default to validate schema annotations. */
	protected static final boolean VALIDATE_ANNOTATIONS_ENABLED = true;

	/** Default to generate synthetic schema annotations. */
	protected static final boolean SYNTHETIC_ANNOTATIONS_ENABLED = true;

	/** Default setting for gathering memory stats. */
	protected static final boolean COLLECT_MEMORY_STATS = false;

	/**
	 * Shared per-run state: the file path, the buffered error writer, the error count and schema
	 * flag, and the schema document list that resolveResource searches.
	 */
	private LocalDAO dao;
	/**
	 * File stream beneath the DAO's BufferedWriter for Error.xml; the buffered writer must be
	 * flushed first for its text to reach this stream.
	 */
	private FileWriter errorFileWriter;
	 
	/**
	 * Creates or truncates FILEPATH/Error.xml, since FileWriter is opened without append, and
	 * writes the prolog plus the opening ErrorDetail and Schema tags. An IOException propagates to
	 * the caller.
	 */
	public SchemaValidator(LocalDAO dao) throws IOException {

		this.dao = dao;
		errorFileWriter = new FileWriter((dao.getFILEPATH() + "/Error.xml"));
		this.dao.setErrorWriter(new BufferedWriter(this.errorFileWriter));
		this.dao.getErrorWriter().write("<?xml version='1.0' encoding='utf-8'?><ErrorDetail><Schema>");
	}

	/**
	 * Leaves dao and the writer unset, while error, fatalError, resolveResource and resolveEntity
	 * all read dao, so an instance built here cannot handle errors or resolve resources.
	 */
	public SchemaValidator() {

	}

	/**
	 * Runs the validator over source repetition times and returns nothing; schema violations
	 * arrive through the registered ErrorHandler, not as a result. systemId is not read here.
	 */
	public void runValidation(Validator validator, Source source, String systemId,
			int repetition, boolean memory) {

		logger.log(Level.INFO, "Entering validate method, of SourceValidator");
		try {// parse document
			// Time and free-memory snapshots bracket the loop; a positive memoryUsed means free
			// memory shrank during validation.
			long timeBefore = System.currentTimeMillis();
			long memoryBefore = Runtime.getRuntime().freeMemory();

			// validate document
			for (int j = 0; j < repetition; j++) {
				validator.validate(source);
			}
			long memoryAfter = Runtime.getRuntime().freeMemory();
			long timeAfter = System.currentTimeMillis();

			long time = timeAfter - timeBefore;
			// Long.MIN_VALUE marks that memory was not measured.
			long memoryUsed = memory ? memoryBefore - memoryAfter : Long.MIN_VALUE;

		} catch (SAXParseException e) {
			// A SAXParseException that escapes validate is only logged; errors the handler has
			// already written stay in the report.
			logger.log(Level.ERROR, "Error in validate method of SourceValidator:", e);
		} catch (Exception e) {
			System.err
					.println("error: Parse error occurred - " + e.getMessage());
			// For a wrapping SAXException the embedded cause is printed, and the exception itself
			// when there is no cause.
			Exception se = e;
			if (e instanceof SAXException) {
				se = ((SAXException) e).getException();
			}
			if (se != null)
				se.printStackTrace(System.err);
			else
				e.printStackTrace(System.err);

		}
		logger.log(Level.INFO, "Exiting validate method, of SourceValidator");
	}

	/**
	 * Writes one filename element holding one Error for each non-fatal schema error, except those
	 * from five fixed base schema file names, which are skipped without being counted. It raises
	 * the DAO error count, sets the schema flag and returns normally, so validation continues past
	 * the error.
	 */
	@Override
	public void error(SAXParseException exception) throws SAXException {
		logger.log(Level.INFO, "Entering error method, of SourceValidator");
		// Matching uses endsWith on the full system id, so any path ending in one of these names
		// is skipped too.
		if (!exception.getSystemId().endsWith("xbrl-instance-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xbrl-linkbase-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xbrldi-2006.xsd")
				&& !exception.getSystemId().endsWith(
						"xl-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xlink-2003-12-31.xsd")) {

			StringBuffer outputBuffer = null;
			String systemId = null;
			// Cuts the system id down to its last path segment, trying forward slashes before
			// backslashes; e.g. C:/in/my%20doc.xsd becomes my%20doc.xsd, which is written out as
			// my doc.xsd.
			if (exception.getSystemId().contains("/")) {
				systemId = exception.getSystemId().substring(
						exception.getSystemId().lastIndexOf("/") + 1);
			} else if (exception.getSystemId().contains("\\")) {
				systemId = exception.getSystemId().substring(
						exception.getSystemId().lastIndexOf("\\") + 1);
			} else
				systemId = exception.getSystemId();
			try {
				dao.setErrorCount(dao.getErrorCount() + 1);
				dao.setSchemaError(true);
				dao.getErrorWriter().write("<filename name = \""
						+ StringEscapeUtils.escapeHtml(systemId.replace("%20",
								" "))
						+ "\">");
				// The message is split at its first colon: for "cvc-type.3.1.3: Value is invalid",
				// both the code and the Description are cvc-type.3.1.3, and ElementName holds the
				// escaped remainder, including its leading space.
				dao.getErrorWriter().write(
						"<Error code = \""
								+ exception.getMessage().substring(
										0,
										exception.getMessage()
												.indexOf(":"))
								+ "\" Type = 'error'><ErrorDescription><Description>"
								+ exception.getMessage().substring(
										0,
										exception.getMessage()
												.indexOf(":"))
								+ "</Description><ElementName linenumber = '"
								+ exception.getLineNumber()
								+ "'>"
								+ StringEscapeUtils.escapeHtml(exception
										.getMessage().substring(
												exception.getMessage()
														.indexOf(":") + 1))
								+ "</ElementName></ErrorDescription></Error>");
				dao.getErrorWriter().write("</filename>");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		logger.log(Level.INFO, "Exiting error method, of SourceValidator");
	}

	/**
	 * Same filtering and file-name handling as error, but this method counts the error without
	 * setting the schema flag. It escapes the code and writes the whole message into both
	 * Description and ElementName.
	 */
	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		logger.log(Level.INFO,
				"Entering fatalError method, of SourceValidator");
		if (!exception.getSystemId().endsWith("xbrl-instance-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xbrl-linkbase-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xbrldi-2006.xsd")
				&& !exception.getSystemId().endsWith(
						"xl-2003-12-31.xsd")
				&& !exception.getSystemId().endsWith(
						"xlink-2003-12-31.xsd")) {
			StringBuffer outputBuffer = null;
			String systemId = null;
			if (exception.getSystemId().contains("/")) {
				systemId = exception.getSystemId().substring(
						exception.getSystemId().lastIndexOf("/") + 1);
			} else if (exception.getSystemId().contains("\\")) {
				systemId = exception.getSystemId().substring(
						exception.getSystemId().lastIndexOf("\\") + 1);
			} else
				systemId = exception.getSystemId();
			try {
				dao.setErrorCount(dao.getErrorCount() + 1);
				dao.getErrorWriter().write("<filename name = \""
						+ StringEscapeUtils.escapeHtml(systemId.replace("%20",
								" "))
						+ "\">");
				dao.getErrorWriter().write(
						"<Error code = \""
								+ StringEscapeUtils.escapeHtml(exception.getMessage().substring(
										0,
										exception.getMessage()
												.indexOf(":")))
								+ "\" Type = 'error'><ErrorDescription><Description>"
								+ StringEscapeUtils.escapeHtml(exception.getMessage())
								+ "</Description><ElementName linenumber = '"
								+ exception.getLineNumber()
								+ "'>"
								+ StringEscapeUtils.escapeHtml(exception
										.getMessage())
								+ "</ElementName></ErrorDescription></Error>");
				dao.getErrorWriter().write("</filename>");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		logger.log(Level.INFO,
				"Exiting fatalError method, of SourceValidator");
	}

	/**
	 * Warnings are discarded, which is why the closing tags always report a WarningCount of 0.
	 */
	@Override
	public void warning(SAXParseException exception) throws SAXException {

	}

	/**
	 * Validates the single document at filepath against the inline XBRL XHTML schema, writing
	 * errors through a new SchemaValidator. Unlike validateAllSchemas, it registers no resource
	 * resolver, so imports of that schema are fetched by the factory's default resolution.
	 */
	public static void validateSchemaLocation(final LocalDAO lddao,
			final String filepath) {
		logger.log(Level.INFO,
				"Entering ValidateSchema method, of SourceValidator");
		// The locals copy the class defaults; parserName is not read in this method.
		final String schemaLanguage = SchemaValidator.XML_SCHEMA_NAMESPACE;
		final int repetition = SchemaValidator.VALIDATION_PASSES;
		final String parserName = SchemaValidator.SAX_PARSER_NAME;
		final boolean schemaFullChecking = SchemaValidator.FULL_CHECKING_ENABLED;
		final boolean honourAllSchemaLocations = SchemaValidator.HONOUR_SCHEMA_LOCATIONS_ENABLED;
		final boolean validateAnnotations = SchemaValidator.VALIDATE_ANNOTATIONS_ENABLED;
		final boolean generateSyntheticAnnotations = SchemaValidator.SYNTHETIC_ANNOTATIONS_ENABLED;
		final boolean memoryUsage = SchemaValidator.COLLECT_MEMORY_STATS;

		SchemaValidator sourceValidator = null;
		try {// create error handler

			sourceValidator = new SchemaValidator(lddao);

			// create schema
			SchemaFactory factory = SchemaFactory.newInstance(schemaLanguage);
			// Errors found while compiling the schema go through the same handler, so they appear
			// in Error.xml alongside errors in the document.
			factory.setErrorHandler(sourceValidator);

			// set features
			try {
				// Each feature is set in its own try, so a factory lacking one feature still gets
				// the others; a missing feature only prints a warning.
				factory.setFeature(
						SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING,
						schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS,
						honourAllSchemaLocations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS,
						validateAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS,
						generateSyntheticAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			}



			// Used both as the name to look up a local copy under the application path and as the
			// location to read from when no copy is found.
			String inlineSchema = "http://www.xbrl.org/2008/inlineXBRL/xhtml-inlinexbrl-1_0.xsd";
			// the minimal local copy in the data folder stands for the official schema
			String localSchema = PathUtils.findFile(PathUtils.getFileName(inlineSchema), SharedDAO.getAPPPATH());
			// When findFile returns the string NULL, the schema is read from the URL itself; any
			// other result is taken as a local path and turned into a file URI.
			Source schema_file = new StreamSource("NULL".equals(localSchema) ? inlineSchema : new java.io.File(localSchema).toURI().toString());
			// If compilation fails, newSchema throws and validation of the document is skipped.
			Schema schema= factory.newSchema(schema_file);
			Validator validator = schema.newValidator();

			// set properties
			validator.setErrorHandler(sourceValidator);

			// set features
			try {
				// The validator repeats the factory's feature settings, with the same
				// warn-and-continue handling.
				validator.setFeature(
						SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING,
						schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			}
			try {
				validator.setFeature(
						SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS,
						honourAllSchemaLocations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			}
			try {
				validator.setFeature(
						SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS,
						validateAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			}
			try {
				validator
						.setFeature(
								SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS,
								generateSyntheticAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			}

			// Collecting garbage first makes the free-memory snapshot in runValidation less noisy;
			// this is skipped while memory stats are off.
			if (memoryUsage)
				Runtime.getRuntime().gc();

			// validate document
			XMLReader parser = XMLReaderFactory.createXMLReader();
			// Parser-level errors, such as malformed XML, go to the same handler as schema errors.
			parser.setErrorHandler(sourceValidator);
			// do not resolve external entities of the validated document
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The path is given as a system id, and the parser opens it when validation starts.
			String str = filepath;
			sourceValidator.runValidation(validator, new SAXSource(
					parser, new InputSource(str)), str, repetition,
					memoryUsage);

			// When no error was counted, the writer is only flushed and no closing tags are
			// written. Otherwise the closing tags carry the count, e.g. 3 errors give ErrorCount 3
			// and WarningCount 0.
			if (lddao.getErrorCount() == 0) {
				// The BufferedWriter is flushed before the FileWriter beneath it so that its
				// buffered text reaches the file.
				lddao.getErrorWriter().flush();
				sourceValidator.errorFileWriter.flush();
			} else {
				lddao.getErrorWriter().write(
						"</Schema><ErrorCount>" + lddao.getErrorCount()
								+ "</ErrorCount>"
								+ "<WarningCount>0</WarningCount></ErrorDetail>");
			}

		} catch (SAXParseException e) {
			// ignore
		} catch (Exception e) {

			// On any other failure the writer is flushed without closing tags, so text already
			// written is kept.
			Exception se = e;

			System.err.println("error: Parse error occurred - "
					+ se.getMessage());
			try {
				lddao.getErrorWriter().flush();
				sourceValidator.errorFileWriter.flush();
			} catch (IOException e1) {

			}

			if (e instanceof SAXException) {
				se = ((SAXException) e).getException();
			}
			if (se != null)
				se.printStackTrace(System.err);
			else
				e.printStackTrace(System.err);

		}
		logger.log(Level.INFO,
				"Exiting ValidateSchema method, of SourceValidator");
	}

	/**
	 * Validates every instance path in the DAO against one schema compiled from the DAO's
	 * collected sources, with this class resolving imports. It then runs the namespace check for
	 * inline XBRL.
	 */
	public static void validateAllSchemas(final LocalDAO lddao) {
		logger.log(Level.INFO,
				"Entering ValidateSchema method, of SourceValidator");
		final String schemaLanguage = SchemaValidator.XML_SCHEMA_NAMESPACE;
		final int repetition = SchemaValidator.VALIDATION_PASSES;
		final String parserName = SchemaValidator.SAX_PARSER_NAME;
		final boolean schemaFullChecking = SchemaValidator.FULL_CHECKING_ENABLED;
		final boolean honourAllSchemaLocations = SchemaValidator.HONOUR_SCHEMA_LOCATIONS_ENABLED;
		final boolean validateAnnotations = SchemaValidator.VALIDATE_ANNOTATIONS_ENABLED;
		final boolean generateSyntheticAnnotations = SchemaValidator.SYNTHETIC_ANNOTATIONS_ENABLED;
		final boolean memoryUsage = SchemaValidator.COLLECT_MEMORY_STATS;

		SchemaValidator sourceValidator = null;
		try {// create error handler

			sourceValidator = new SchemaValidator(lddao);

			// create schema
			SchemaFactory factory = SchemaFactory.newInstance(schemaLanguage);
			factory.setErrorHandler(sourceValidator);
			// With the resolver registered, imports and includes met during compilation are loaded
			// through resolveResource, which reads them from local files.
			factory.setResourceResolver(sourceValidator);

			// set features
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING,
						schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS,
						honourAllSchemaLocations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS,
						validateAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			}
			try {
				factory.setFeature(
						SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS,
						generateSyntheticAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: SchemaFactory does not recognize feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: SchemaFactory does not support feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			}
			Schema schema;
			// When schema documents were collected, the schema is compiled from getSources, and
			// size is not read. Otherwise newSchema() with no arguments gives a Schema that
			// follows each document's own schemaLocation hints.
			if (lddao.getArrSchemaDocument() != null
					&& lddao.getArrSchemaDocument().size() > 0) {
				int size = lddao.getArrSchemaDocument().size();
				// JAXP's newSchema throws on a null item in the array, so a null entry is removed
				// first; remove(null) drops at most one entry.
				lddao.getSources().remove(null);
				StreamSource[] streamArray = new StreamSource[lddao
						.getSources().size()];
				// All sources are compiled into one Schema that covers every collected namespace.
				schema = factory.newSchema((StreamSource[]) lddao.getSources().toArray(
						streamArray));
			} else
				// create grammar
				schema = factory.newSchema();

			// create validator
			Validator validator = schema.newValidator();

			// set properties
			validator.setErrorHandler(sourceValidator);
			// The validator also resolves through this instance, so locations met while validating
			// instances load the same way as during compilation.
			validator.setResourceResolver(sourceValidator);

			// set features
			try {
				validator.setFeature(
						SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING,
						schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_SCHEMA_FULL_CHECKING
								+ ")");
			}
			try {
				validator.setFeature(
						SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS,
						honourAllSchemaLocations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_HONOUR_ALL_SCHEMA_LOCATIONS
								+ ")");
			}
			try {
				validator.setFeature(
						SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS,
						validateAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_VALIDATE_ANNOTATIONS
								+ ")");
			}
			try {
				validator
						.setFeature(
								SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS,
								generateSyntheticAnnotations);
			} catch (SAXNotRecognizedException e) {
				System.err
						.println("warning: Validator does not recognize feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			} catch (SAXNotSupportedException e) {
				System.err
						.println("warning: Validator does not support feature ("
								+ SchemaValidator.FEATURE_GENERATE_SYNTHETIC_ANNOTATIONS
								+ ")");
			}

			if (memoryUsage)
				Runtime.getRuntime().gc();

			// validate documents
			if (lddao.getInstances().size() > 0) {
				// Instance paths are validated in list order with one shared parser; an empty list
				// skips both validation and the namespace check.
				int size = lddao.getInstances().size();
				XMLReader parser = null;
				// parserName is bound to this same constant, so the reference comparison holds and
				// parser is created before the setters below use it.
				if (parserName == SchemaValidator.SAX_PARSER_NAME) {
					parser = XMLReaderFactory.createXMLReader();
				}
				parser.setErrorHandler(sourceValidator);
				// do not resolve external entities of the validated documents
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				for (int i = 0; i < size; i++) {
					String str = "file:///"
							+ lddao.getInstances().get(i).replace("\\", "/");
					sourceValidator.runValidation(validator, new SAXSource(
							parser, new InputSource(str)), str, repetition,
							memoryUsage);
				}
				// The check runs only for inline XBRL and only after every instance is done, so
				// its entries follow the schema errors in the file.
				if (lddao.isIxbrl()) {
					checkNamespaceSpaces(lddao);
				}
			}

			// Same closing rule as validateSchemaLocation: tags and counts are written only when
			// errors were counted.
			if (lddao.getErrorCount() == 0) {
				lddao.getErrorWriter().flush();
				sourceValidator.errorFileWriter.flush();
			} else {
				lddao.getErrorWriter().write(
						"</Schema><ErrorCount>" + lddao.getErrorCount()
								+ "</ErrorCount>"
								+ "<WarningCount>0</WarningCount></ErrorDetail>");
			}

		} catch (SAXParseException e) {
			// A SAXParseException here is only printed, and no closing tags are written.
			e.printStackTrace();
		} catch (Exception e) {

			Exception se = e;
			try {
				// Unlike validateSchemaLocation, a failure here still closes the report with the
				// current count before flushing; e.g. an IOException after two counted errors
				// writes ErrorCount 2.
				lddao.getErrorWriter().write(
						"</Schema><ErrorCount>" + lddao.getErrorCount()
								+ "</ErrorCount>"
								+ "<WarningCount>0</WarningCount></ErrorDetail>");
				lddao.getErrorWriter().flush();
				sourceValidator.errorFileWriter.flush();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			System.err.println("error: Parse error occurred - "
					+ se.getMessage());

			if (e instanceof SAXException) {
				se = ((SAXException) e).getException();
			}
			if (se != null)
				se.printStackTrace(System.err);
			else
				e.printStackTrace(System.err);

		}
		logger.log(Level.INFO,
				"Exiting ValidateSchema method, of SourceValidator");
	}

	// reports namespace declarations whose value contains a space
	private static void checkNamespaceSpaces(LocalDAO lddao) {
		// Counts matches in a short. The first match opens the filename and Error elements, and
		// later matches only add ElementName entries to that same Error.
		short nsCount = 0;
		// Scans the keys of the instance document's index. A key containing a space counts unless
		// its mapped value names the schemaLocation attribute, with or without the xsi prefix,
		// compared case-insensitively.
		for (String key : (java.util.Set<String>) lddao.getInstanceDocument().getIndex().keySet()) {
			if (key.contains(" ")
					&& !((String) lddao.getInstanceDocument().getIndex().get(key)).equalsIgnoreCase("xsi:schemaLocation") 
					&& !((String) lddao.getInstanceDocument().getIndex().get(key)).equalsIgnoreCase("schemaLocation")) {
				nsCount++;
				try {
					// Each match adds one to the error count and sets the schema flag, so three
					// such keys raise the count by 3 but produce one Error element with three
					// ElementName children.
					lddao.setErrorCount(lddao.getErrorCount() + 1);
					lddao.setSchemaError(true);
					if (nsCount == 1) {
						lddao.getErrorWriter().write(
								"<filename name = \""
										+ StringEscapeUtils.escapeHtml(lddao
												.getInstanceDocument().getName()
												.replace("%20", " ")) + "\">");
						lddao
								.getErrorWriter()
								.write(
										"<Error code = 'cvc-complex-type.2.4.a_1' Type = 'error'><ErrorDescription><Description>"
												+ "Namespace should not contain space"
												+ "</Description>");
					}
					// No line number is known here, so the linenumber attribute is written empty.
					lddao.getErrorWriter().write(
							"<ElementName linenumber = '"
									+ "'>"
									+ StringEscapeUtils.escapeHtml(key)
									+ "</ElementName>");
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		}
		// The Error and filename elements are closed only when at least one match opened them.
		if (nsCount > 0) {
			try {
				lddao.getErrorWriter().write(
						"</ErrorDescription>" + "</Error>");
				lddao.getErrorWriter().write("</filename>");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Supplies schema documents from disk to the factory and validator. The system id is cut to a
	 * file name, which is looked up in the DAO's schema list or under the file path, with the
	 * application path as a last resort. A missing file leaves the byte stream unset and raises
	 * nothing; type, namespaceURI, publicId and baseURI are not read.
	 */
	@Override
	public LSInput resolveResource(String type, String namespaceURI, String publicId,
			String systemId, String baseURI) {
		LSInput lsInput = new DOMInputImpl();

		// A Report carrying only a name is the search key for indexOf over the schema list, so
		// matching depends on Report.equals.
		Report schemaReport = new Report();

		// Remote ids map to the file of the same name under the DAO file path, e.g. an id ending
		// in /core.xsd opens core.xsd there; a missing file is ignored silently.
		if (systemId.startsWith("http://")) {
			try {
				InputStream stream = new FileInputStream(PathUtils.buildPath(systemId
						.substring(systemId.lastIndexOf("/") + 1),
						dao.getFILEPATH()));
				lsInput.setByteStream(stream);
			} catch (FileNotFoundException e) {
			}
		} else if (systemId.startsWith("http:\\")) {
			// The same mapping for http ids written with backslashes.
			try {
				lsInput.setByteStream(new FileInputStream(PathUtils.buildPath(systemId
						.substring(systemId.lastIndexOf("\\") + 1),
						dao.getFILEPATH())));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (systemId.contains("/")) {
			try {
				schemaReport.setName(systemId.substring(
						systemId.lastIndexOf("/") + 1));
				// A listed schema whose base URL is not remote is opened at that base URL joined
				// directly with the name, so the base URL must end with a separator. Any other
				// case falls back to the file path.
				if (dao.getArrSchemaDocument().indexOf(schemaReport) >= 0
						&& !dao.getArrSchemaDocument().get(
								dao.getArrSchemaDocument().indexOf(schemaReport))
						.getBaseUrl().startsWith("http")) {
					InputStream stream = new FileInputStream(dao
							.getArrSchemaDocument().get(
									dao.getArrSchemaDocument().indexOf(
											schemaReport)).getBaseUrl()
							+ schemaReport.getName());
					lsInput.setByteStream(stream);
				} else {
					InputStream stream = new FileInputStream(PathUtils.buildPath(systemId
							.substring(systemId.lastIndexOf("/") + 1),
							dao.getFILEPATH()));
					lsInput.setByteStream(stream);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (systemId.contains("\\")) {
			try {
				schemaReport.setName(systemId.substring(
						systemId.lastIndexOf("\\") + 1));
				// Backslash ids follow the same lookup as forward-slash ids.
				if (dao.getArrSchemaDocument().indexOf(schemaReport) >= 0
						&& !dao.getArrSchemaDocument().get(
								dao.getArrSchemaDocument().indexOf(schemaReport))
						.getBaseUrl().startsWith("http")) {
					InputStream stream = new FileInputStream(dao
							.getArrSchemaDocument().get(
									dao.getArrSchemaDocument().indexOf(
											schemaReport)).getBaseUrl()
							+ schemaReport.getName());
					lsInput.setByteStream(stream);
				} else {
					InputStream stream = new FileInputStream(PathUtils.buildPath(systemId
							.substring(systemId.lastIndexOf("\\") + 1),
							dao.getFILEPATH()));
					lsInput.setByteStream(stream);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// With no separator, lastIndexOf returns -1, so the substring starts at 0 and the name
			// is the whole id, e.g. core.xsd stays core.xsd.
			try {
				schemaReport.setName(systemId.substring(
						systemId.lastIndexOf("\\") + 1));
				if (dao.getArrSchemaDocument().indexOf(schemaReport) >= 0
						&& !dao.getArrSchemaDocument().get(
								dao.getArrSchemaDocument().indexOf(schemaReport))
						.getBaseUrl().startsWith("http")) {
					// This branch joins the raw id to the listed base URL with buildPath, looking
					// the entry up again with a new Report built from the id.
					InputStream stream = new FileInputStream(PathUtils.buildPath(systemId,
							dao.getArrSchemaDocument().get(
									dao.getArrSchemaDocument().indexOf(
											new Report(systemId)))
									.getBaseUrl()));
					lsInput.setByteStream(stream);
				} else {
					InputStream stream = new FileInputStream(PathUtils.buildPath(systemId
							.substring(systemId.lastIndexOf("\\") + 1),
							dao.getFILEPATH()));
					lsInput.setByteStream(stream);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Whichever branch failed to open a file, one more attempt looks for the bare file name
		// under the application path, again ignoring a missing file.
		if (lsInput.getByteStream() == null) {
			try {
				lsInput.setByteStream(new FileInputStream(PathUtils.buildPath(PathUtils.getFileName(systemId), SharedDAO.getAPPPATH())));
			} catch (FileNotFoundException e) {
			}
		}

		// The LSInput is returned even when no byte stream was set.
		return lsInput;

	}

	/**
	 * Maps an entity's system id to a classpath resource. An http id keeps only its last segment
	 * and any other id is used whole; either is joined with the DAO file path by buildPath.
	 * getResourceAsStream returns null for a missing resource, and that null is wrapped as it is.
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException {
		if (systemId.startsWith("http://")) {
			return new InputSource(this
					.getClass()
					.getResourceAsStream(
							PathUtils
									.buildPath(
											systemId.substring(
													systemId.lastIndexOf("/") + 1),
											dao.getFILEPATH())));
		} else {
			return new InputSource(this.getClass().getResourceAsStream(
					PathUtils.buildPath(systemId, dao.getFILEPATH())));
		}

	}

}

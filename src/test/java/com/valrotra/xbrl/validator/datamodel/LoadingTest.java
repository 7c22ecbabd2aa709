package com.valrotra.xbrl.validator.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.schema.SchemaValidator;

/**
 * Loading a filing: DTS discovery, the model, schema validity and missing files.
 * The sample filing of data/sample is copied to a temporary folder, so that the
 * Error.xml the validator writes beside the instance stays out of the repository.
 */
class LoadingTest {

	private static final File DATA = new File("data").getAbsoluteFile();

	@TempDir
	Path dir;

	@BeforeAll
	static void loadSharedData() throws Exception {
		// as Validator.setAppPath(-taxpath data) and Validator.startService do
		SharedDAO.setAPPPATH(DATA.getPath() + File.separator);
		SharedDAO.getSharedHash().clear();
		new DiscoverFiles().loadSharedData();
	}

	private String copySample(String instanceResource) throws IOException {
		File[] files = new File(DATA, "sample").listFiles();
		for (File f : files) {
			if (!f.getName().equals("Error.xml")) {
				Files.copy(f.toPath(), dir.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		if (instanceResource == null) {
			return dir.resolve("sample-instance.xml").toString();
		}
		Path target = dir.resolve(instanceResource);
		Files.copy(getClass().getResourceAsStream("/loading/" + instanceResource), target,
				StandardCopyOption.REPLACE_EXISTING);
		return target.toString();
	}

	private static Report schema(LocalDAO dao, String name) {
		for (Report r : dao.getArrSchemaDocument()) {
			if (r.getName().equals(name)) {
				return r;
			}
		}
		return null;
	}

	@Test
	void loadFillsTheModel() throws Exception {
		LocalDAO dao = new DiscoverFiles().load(copySample(null));

		assertTrue(dao.getArrDocNotFound().isEmpty(), "files not found: " + dao.getArrDocNotFound());

		// schemas: the sample and the standard ones it imports, each once
		List<String> schemaNames = new ArrayList<String>();
		for (Report r : dao.getArrSchemaDocument()) {
			assertFalse(schemaNames.contains(r.getName()), "schema loaded twice: " + r.getName());
			schemaNames.add(r.getName());
		}
		assertTrue(schemaNames.contains("xbrl-instance-2003-12-31.xsd"), schemaNames.toString());
		Report sample = schema(dao, "sample.xsd");
		assertNotNull(sample, schemaNames.toString());
		List<String> concepts = new ArrayList<String>();
		for (Object c : sample.getFootnotes()) {
			concepts.add(((Concept) c).getName());
		}
		assertEquals(14, concepts.size(), concepts.toString());
		assertTrue(concepts.contains("smp_Revenue"), concepts.toString());
		assertTrue(concepts.contains("smp_Address"), concepts.toString());
		assertEquals(4, sample.getArcs().size(), "linkbaseRefs of sample.xsd");

		// linkbases: each once, with their extended links, locators and arcs
		List<String> linkbases = new ArrayList<String>();
		for (LinkbaseDocument l : dao.getArrLinkbaseDocument()) {
			assertFalse(linkbases.contains(l.getPath()), "linkbase loaded twice: " + l.getPath());
			linkbases.add(l.getPath());
			assertFalse(l.getArcs().isEmpty(), "no extended link in " + l.getPath());
			for (XbrlInstance link : l.getArcs()) {
				assertFalse(link.getUnits().isEmpty(), "no locator in " + l.getPath());
				assertFalse(link.getContexts().isEmpty(), "no arc in " + l.getPath());
				for (Locator loc : link.getUnits()) {
					assertNotNull(loc.getResource(), "locator not resolved: " + loc.getHref());
				}
			}
		}
		assertEquals(4, linkbases.size(), linkbases.toString());
		assertTrue(linkbases.contains("sample-pre.xml") && linkbases.contains("sample-lab.xml")
				&& linkbases.contains("sample-cal.xml") && linkbases.contains("sample-def.xml"), linkbases.toString());

		// instance: contexts, units, facts (items and the tuple) and the footnote link
		ValidationContext instance = dao.getInstanceDocument();
		assertNotNull(instance);
		assertEquals("sample-instance.xml", instance.getName());
		assertEquals(1, instance.getSections().size(), "schemaRefs");
		assertEquals(3, instance.getItems().size(), "contexts");
		assertEquals(1, instance.getRows().size(), "units");
		assertEquals(6, instance.getColumns().size(), "item facts");
		assertEquals(1, instance.getPages().size(), "tuple facts");
		assertEquals(8, instance.getTables().size(), "all item facts");
		assertEquals(1, instance.getFootnotes().size(), "footnote links");
		FootNoteLink footnoteLink = (FootNoteLink) instance.getFootnotes().get(0);
		assertEquals(1, footnoteLink.getLocators().size(), "footnotes");
		assertEquals(1, footnoteLink.getArcs().size(), "footnote locators");
		assertEquals(1, footnoteLink.getResources().size(), "footnote arcs");
	}

	@Test
	void cleanSampleIsSchemaValid() throws Exception {
		LocalDAO dao = new DiscoverFiles().load(copySample(null));
		SchemaValidator.validateAllSchemas(dao);
		assertFalse(dao.isSchemaError());
		assertEquals(0, dao.getErrorCount());
	}

	@Test
	void instanceBreakingItsSchemaReportsSchemaError() throws Exception {
		LocalDAO dao = new DiscoverFiles().load(copySample("bad-instance.xml"));
		assertTrue(dao.getArrDocNotFound().isEmpty(), "files not found: " + dao.getArrDocNotFound());
		SchemaValidator.validateAllSchemas(dao);
		assertTrue(dao.isSchemaError());
		assertTrue(dao.getErrorCount() > 0);
	}

	@Test
	void missingSchemaRefEndsInFileNotFound() throws Exception {
		LocalDAO dao = new DiscoverFiles().load(copySample("missing-schemaref.xml"));
		assertTrue(dao.getArrDocNotFound().contains("missing.xsd"), dao.getArrDocNotFound().toString());

		// as Validator.validateSingle reports the documents not found
		HashMap checks = ErrorModel.addErrorType("XBRL", dao.getErrorDetail());
		TreeMap files = ErrorModel.addFile(dao.getInstanceDocument().getName(), checks);
		ErrorModel.addErrorCode("fileNotFound", files, dao.getArrDocNotFound().toString());
		TreeMap reported = (TreeMap) ((HashMap) dao.getErrorDetail().get("XBRL")).get("missing-schemaref.xml");
		assertTrue(reported.containsKey("fileNotFound"), reported.toString());
	}
}

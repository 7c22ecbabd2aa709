package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valrotra.xbrl.validator.dao.SharedDAO;

/**
 * Inline XBRL job: the filings of data/ixbrl over the sample taxonomy, run through
 * the public calls validateIxbrl(String[]) and validateIxbrlDesktop(List) as a calling program
 * does (data folder set, shared data loaded).
 */
class IxbrlJobTest {

	@TempDir
	Path dir;

	@BeforeAll
	static void startService() {
		SharedDAO.setAPPPATH(JobRunner.DATA.getPath() + File.separator);
		new Validator().startService();
	}

	private String validateIxbrl(String filing) throws Exception {
		new Validator().validateIxbrl(new String[] { dir.resolve(filing).toString(), "-ixbrl" });
		return JobRunner.read(dir.resolve("Error.xml"));
	}

	@Test
	void validateIxbrlConvertsTheFilingAndReportsIxbrlFaults() throws Exception {
		JobRunner.copy(dir, "data/sample", "data/ixbrl");

		String clean = validateIxbrl("sample-ixbrl.xhtml");
		assertFalse(clean.contains("code = 'IXBRL_") || clean.contains("code = 'xhtml_") || clean.contains("<Schema>"), clean);
		// the converted instance holds the facts, with format, scale, tuple and footnote applied
		String instance = JobRunner.read(dir.resolve("sample-ixbrl.xml"));
		assertTrue(instance.contains("<link:schemaRef xlink:type=\"simple\" xlink:href=\"sample.xsd\"/>"), instance);
		assertTrue(instance.contains("<xbrli:context id=\"FY2024_Europe\">"), instance);
		assertTrue(instance.matches("(?s).*<smp:Revenue contextRef=\"FY2024\"[^>]*>1000000</smp:Revenue>.*"), instance);
		assertTrue(instance.matches("(?s).*<smp:Cash contextRef=\"I2024\"[^>]*>250000</smp:Cash>.*"), instance);
		assertTrue(instance.matches("(?s).*<smp:Address>\\s*<smp:Street contextRef=\"FY2024\">1 Main Street</smp:Street>\\s*<smp:City.*"), instance);
		assertTrue(instance.matches("(?s).*<link:footnoteArc [^>]*xlink:from=\"Revenue_FY2024\"\\s+xlink:to=\"footnote1\"/>.*"), instance);

		String faults = validateIxbrl("ixbrl-faults.xhtml");
		for (String code : new String[] { "IXBRL_9.1.1.2", "IXBRL_9.1.2.4", "IXBRL_9.1.2.5" }) {
			assertTrue(faults.contains("code = '" + code + "'"), code + " in " + faults);
		}
	}

	@Test
	void validateIxbrlDesktopReportsXhtmlAndSchemaFaults() throws Exception {
		JobRunner.copy(dir, "data/sample", "data/ixbrl");

		List args = new ArrayList(Arrays.asList(dir.resolve("xhtml-faults.xhtml").toString(), "-ixbrl"));
		String xhtml = new Validator().validateIxbrlDesktop(args);
		for (String code : new String[] { "xhtml_3", "xhtml_align", "xhtml_inline_tags" }) {
			assertTrue(xhtml.contains("code = '" + code + "'"), code + " in " + xhtml);
		}
		// XHTML faults stop the Inline XBRL checks
		assertFalse(xhtml.contains("code = 'IXBRL_"), xhtml);

		// the Inline XBRL 1.0 schema (local copy in the data folder) rejects a missing contextRef
		args.set(0, dir.resolve("schema-fault.xhtml").toString());
		String schema = new Validator().validateIxbrlDesktop(args);
		assertTrue(schema.contains("<Schema>") && schema.contains("cvc-complex-type.4") && schema.contains("contextRef"), schema);
	}
}

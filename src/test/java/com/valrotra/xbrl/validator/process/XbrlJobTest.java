package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of Validator.main without a rule set of their own: the usage text, the
 * XBRL 2.1 checks (-xbrl) of an instance and of a taxonomy, and schema validity,
 * which every run does unless -schemaDisable.
 */
class XbrlJobTest {

	@TempDir
	Path dir;


	@Test
	void noArgumentsPrintsTheUsageAndExitsWithZero() throws Exception {
		// main ends with System.exit(0) here, so it runs in its own JVM
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), Validator.class.getName()).redirectErrorStream(true).start();
		// Output is read before waiting, so the child cannot block on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// exitValue would throw if the process were still running, so the timeout must be
		// confirmed first.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		// The usage text uses \n line endings.
		assertTrue(out.contains("Invalid Parameters\nMandatory\n"), out);
		assertTrue(out.contains("-xbrl") && out.contains("-fris") && out.contains("-formula"), out);
	}

	@Test
	void xbrlChecksOfAnInstance() throws IOException {
		String[] codes = { "xbrl_context_6", "xbrl_context_12", "xbrl_fact_2", "xbrl_2.1_4.6.3", "xbrl_measure1",
				"xbrl_reportvalue" };
		JobRunner.copy(dir, "data/sample", "src/test/resources/xbrl");
		String faulty = JobRunner.run(dir, "faulty-instance.xml", "-xbrl");
		JobRunner.assertCodes(faulty, true, codes);
		// The line number points to the Bad element in faulty-instance.xml.
		assertTrue(faulty.contains("<ElementName linenumber = '24'>Bad</ElementName>"), faulty);

		String clean = JobRunner.run(dir, "sample-instance.xml", "-xbrl");
		JobRunner.assertCodes(clean, false, codes);
		// the dimension-domain and dimension-default arcs share from and to, not the arcrole
		JobRunner.assertCodes(clean, false, "xbrl_XLink_Arc_Duplication");
	}

	@Test
	void xbrlChecksOfATaxonomy() throws IOException {
		// overridingLink comes from the prohibited relationship check, under Schema
		String[] codes = { "xbrl_XLink_Arc_Duplication", "xbrl_calculation_numeric", "xbrl_balance", "overridingLink" };
		JobRunner.copy(dir, "data/sample");
		String clean = JobRunner.run(dir, "sample.xsd", "-xbrl");
		JobRunner.assertCodes(clean, false, codes);

		// These files overwrite the taxonomy files of data/sample in the same folder, so the clean
		// run has to come first.
		JobRunner.copy(dir, "src/test/resources/xbrl/taxonomy");
		String faulty = JobRunner.run(dir, "sample.xsd", "-xbrl");
		JobRunner.assertCodes(faulty, true, codes);
		assertTrue(faulty.contains("<filename name = \"sample-def.xml\">"), faulty);
	}

	@Test
	void schemaValidityStopsTheRunUnlessDisabled() throws IOException {
		JobRunner.copy(dir, "data/sample", "src/test/resources/xbrl");
		String invalid = JobRunner.run(dir, "schema-invalid.xml", "-xbrl");
		assertTrue(invalid.contains("<Schema>"), invalid);
		// Schema codes are written in double quotes, unlike rule codes, so assertCodes cannot
		// match them.
		assertTrue(invalid.contains("code = \"cvc-complex-type.4\""), invalid);
		assertTrue(invalid.contains("code = \"cvc-datatype-valid.1.2.1\""), invalid);
		// No XBRL section: schema errors stop the run before the -xbrl checks.
		assertFalse(invalid.contains("<XBRL>"), invalid);

		String disabled = JobRunner.run(dir, "schema-invalid.xml", "-xbrl", "-schemaDisable");
		assertFalse(disabled.contains("<Schema>"), disabled);
		// With -schemaDisable, the same faults reach the XBRL checks instead.
		JobRunner.assertCodes(disabled, true, "xbrl_fact_1", "xbrl_reportvalue_format");

		String clean = JobRunner.run(dir, "sample-instance.xml", "-xbrl");
		assertFalse(clean.contains("<Schema>"), clean);
		assertFalse(clean.contains("cvc-"), clean);
	}
}

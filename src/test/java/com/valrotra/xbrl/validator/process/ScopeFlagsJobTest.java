package com.valrotra.xbrl.validator.process;


import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flags that set the scope of a run: -all (every rule set but formula and RBI), -import
 * (standard and imported taxonomies are checked too) and -instance (instance checks only).
 * They reuse the faulty filings of the dimension and inconsistency jobs; the -import case
 * (src/test/resources/scope) imports a faulty schema in a standard namespace.
 */
class ScopeFlagsJobTest {

	@TempDir
	Path dir;

	private Path clean() throws IOException {
		// This is a subfolder, because dir already holds the faulty overlays. createDirectory
		// fails if the folder exists, so each test calls clean() at most once.
		Path clean = Files.createDirectory(dir.resolve("clean"));
		JobRunner.copy(clean, "data/sample");
		return clean;
	}

	@Test
	void allRunsTheDimensionAndInconsistencyRuleSets() throws IOException {
		String[] codes = { "dim_ins_element_1", "dim_arc_5", "dim_arc_6", "inconsistency_Weight", "inconsistency_Order" };
		JobRunner.copy(dir, "data/sample", "src/test/resources/dimension", "src/test/resources/inconsistency");
		JobRunner.assertCodes(JobRunner.run(dir, "sample-instance.xml", "-all"), true, codes);
		JobRunner.assertCodes(JobRunner.run(clean(), "sample-instance.xml", "-all"), false, codes);
	}

	@Test
	void importChecksTheImportedStandardSchemas() throws IOException {
		String[] codes = { "dim_xsd_element_1", "dim_xsd_element_2" };
		JobRunner.copy(dir, "data/sample", "src/test/resources/scope");
		// Without -import, the imported schema in a standard namespace is not checked, so its
		// faults stay unreported.
		JobRunner.assertCodes(JobRunner.run(dir, "sample-instance.xml", "-dimension"), false, codes);
		JobRunner.assertCodes(JobRunner.run(dir, "sample-instance.xml", "-dimension", "-import"), true, codes);
		JobRunner.assertCodes(JobRunner.run(clean(), "sample-instance.xml", "-dimension", "-import"), false, codes);
	}

	@Test
	void instanceLeavesOutTheTaxonomyChecks() throws IOException {
		JobRunner.copy(dir, "data/sample", "src/test/resources/dimension");
		String faulty = JobRunner.run(dir, "sample-instance.xml", "-dimension", "-instance");
		JobRunner.assertCodes(faulty, true, "dim_ins_element_1");
		// -instance keeps the instance check but drops the arc checks of the taxonomy.
		JobRunner.assertCodes(faulty, false, "dim_arc_5", "dim_arc_6");
		// The same flags on the clean filing report nothing.
		JobRunner.assertCodes(JobRunner.run(clean(), "sample-instance.xml", "-dimension", "-instance"), false, "dim_ins_element_1");
	}
}

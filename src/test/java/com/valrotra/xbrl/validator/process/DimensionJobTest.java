package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The -dimension job: HypercubeDimensionValidator, then DimensionValidator (XBRL Dimensions 1.0).
 * The faulty filing is the sample with two dimensionally invalid facts and a hypercube-dimension
 * arc from a primary item to a member, and a context that uses a dimension-default member.
 */
class DimensionJobTest {

	private static final String[] CODES = { "dim_ins_element_1", "dim_arc_5", "dim_arc_6", "dim_arc_20" };

	@TempDir
	Path dir;


	@Test
	void dimensionChecks() throws IOException {
		JobRunner.copy(dir, "data/sample", "src/test/resources/dimension");
		String faulty = JobRunner.run(dir, "sample-instance.xml", "-dimension");
		JobRunner.assertCodes(faulty, true, CODES);
		// Revenue facts: FY2024_Cost has a member outside the domain, FY2024_Scenario puts the
		// dimension in the scenario, while the hypercube is closed on the segment
		assertTrue(faulty.contains("<ElementName linenumber = '86'>smp:Revenue contextRef : FY2024_Cost<"), faulty);
		assertTrue(faulty.contains("<ElementName linenumber = '87'>smp:Revenue contextRef : FY2024_Scenario<"), faulty);

		Path clean = Files.createDirectory(dir.resolve("clean"));
		JobRunner.copy(clean, "data/sample");
		JobRunner.assertCodes(JobRunner.run(clean, "sample-instance.xml", "-dimension"), false, CODES);
	}
}

package com.valrotra.xbrl.validator.process;


import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The -inconsistency job: InconsistencyValidator. The faulty filing is the sample with a decimal
 * calculation weight beside whole ones, an arc with use="optional" and a gap in the presentation
 * arc orders.
 */
class InconsistencyJobTest {

	private static final String[] CODES = { "inconsistency_Weight", "inconsistency_Order", "inconsistency_900-0030" };

	@TempDir
	Path dir;

	@Test
	void inconsistencyChecks() throws IOException {
		JobRunner.copy(dir, "data/sample", "src/test/resources/inconsistency");
		JobRunner.assertCodes(JobRunner.run(dir, "sample-instance.xml", "-inconsistency"), true, CODES);

		Path clean = Files.createDirectory(dir.resolve("clean"));
		JobRunner.copy(clean, "data/sample");
		JobRunner.assertCodes(JobRunner.run(clean, "sample-instance.xml", "-inconsistency"), false, CODES);
	}
}

package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The US-GAAP / EDGAR job (-usgaap): the abc filing of data/usgaap, run as the README's command runs it,
 * gives under USGAAP and BestPractice the codes of the faults its headers list (labelOverride compares with
 * the US-GAAP label linkbase that labelFiles.properties names; 60309 uses the approved files of
 * edgartaxonomies.xml); its clean variant (src/test/resources/usgaap) gives none of them.
 */
class UsGaapJobTest {

	private static final String[] USGAAP_CODES = {"60309", "60505", "60520", "60523", "60712", "62203"};

	private static final String[] BEST_PRACTICE_CODES = {"labelOverride", "PresentationCoverage"};

	@Test
	void edgarFaultsAreReported(@TempDir Path faulty, @TempDir Path clean) throws Exception {
		JobRunner.copy(faulty, "data/usgaap");
		String errors = JobRunner.run(faulty, "abc-20091231.xml", "-usgaap");
		String usgaap = section(errors, "USGAAP");
		String bestPractice = section(errors, "BestPractice");
		for (String code : USGAAP_CODES) {
			assertTrue(usgaap.contains("code = '" + code + "'"), code + " missing: " + errors);
		}
		for (String code : BEST_PRACTICE_CODES) {
			assertTrue(bestPractice.contains("code = '" + code + "'"), code + " missing: " + errors);
		}
		assertTrue(usgaap.contains("http://xbrl.fasb.org/us-gaap/2009/elts/us-gaap-2009-01-31.xsd"), errors);
		assertTrue(bestPractice.contains("us-gaap_Revenues role: label"), errors);
		// D2009 and D2009_North differ only in the segment's content: not equivalent contexts
		assertFalse(usgaap.contains("code = '60507'"), errors);

		JobRunner.copy(clean, "data/usgaap", "src/test/resources/usgaap");
		String cleanErrors = JobRunner.run(clean, "abc-20091231.xml", "-usgaap");
		for (String code : USGAAP_CODES) {
			assertFalse(cleanErrors.contains("code = '" + code + "'"), code + " reported: " + cleanErrors);
		}
		for (String code : BEST_PRACTICE_CODES) {
			assertFalse(cleanErrors.contains("code = '" + code + "'"), code + " reported: " + cleanErrors);
		}
	}

	/** The text of one category of Error.xml, empty when it is absent. */
	private static String section(String errors, String category) {
		int start = errors.indexOf("<" + category + ">");
		int end = errors.indexOf("</" + category + ">");
		return start < 0 || end < start ? "" : errors.substring(start, end);
	}
}

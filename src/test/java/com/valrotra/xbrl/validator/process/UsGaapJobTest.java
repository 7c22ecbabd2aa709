package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
		// Each check looks only at its own category, so a code reported under another category
		// does not count.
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

		// The clean variant overlays data/usgaap and replaces its faulty files.
		JobRunner.copy(clean, "data/usgaap", "src/test/resources/usgaap");
		String cleanErrors = JobRunner.run(clean, "abc-20091231.xml", "-usgaap");
		for (String code : USGAAP_CODES) {
			assertFalse(cleanErrors.contains("code = '" + code + "'"), code + " reported: " + cleanErrors);
		}
		for (String code : BEST_PRACTICE_CODES) {
			assertFalse(cleanErrors.contains("code = '" + code + "'"), code + " reported: " + cleanErrors);
		}
	}

	/** No dei:DocumentType and an instant on a duration's start date: the unused context is still reported. */
	@Test
	void unusedContextReportedWithoutDocumentType(@TempDir Path dir) throws Exception {
		JobRunner.copy(dir, "data/sample");
		Path in = dir.resolve("sample-instance.xml");
		// Template for a context with an instant period. The first %s is the id and the second is
		// the date.
		String ctx = "<xbrli:context id=\"%s\"><xbrli:entity><xbrli:identifier scheme=\"http://www.sec.gov/CIK\">0000123456</xbrli:identifier>"
				+ "</xbrli:entity><xbrli:period><xbrli:instant>%s</xbrli:instant></xbrli:period></xbrli:context>\n  ";
		// Both contexts go in before the USD unit. Only I2024_Open gets a fact, so Unused stays
		// unreferenced.
		String s = JobRunner.read(in)
				.replace("<xbrli:unit id=\"USD\">", String.format(ctx, "I2024_Open", "2024-01-01")
						+ String.format(ctx, "Unused", "2022-12-31") + "<xbrli:unit id=\"USD\">")
				.replace("<smp:Cash contextRef=\"I2024\"",
						"<smp:Cash contextRef=\"I2024_Open\" unitRef=\"USD\" decimals=\"0\">200000</smp:Cash>\n  <smp:Cash contextRef=\"I2024\"");
		Files.write(in, s.getBytes(StandardCharsets.UTF_8));
		String usgaap = section(JobRunner.run(dir, "sample-instance.xml", "-usgaap"), "USGAAP");
		// >Unused< matches the context id as element text.
		assertTrue(usgaap.contains("code = '60508'") && usgaap.contains(">Unused<"), usgaap);
	}

	/** The taxonomy alone, without an instance, still gets the checks after its linkbaseRefs. */
	@Test
	void taxonomyInputGetsTheLaterChecks(@TempDir Path dir) throws Exception {
		JobRunner.copy(dir, "data/usgaap");
		// These codes come from checks that run after the linkbaseRefs are read, which shows that
		// an xsd input still reaches them.
		JobRunner.assertCodes(JobRunner.run(dir, "abc-20091231.xsd", "-usgaap"), true, "60712", "62203");
	}

	/** The text of one category of Error.xml, empty when it is absent. */
	private static String section(String errors, String category) {
		int start = errors.indexOf("<" + category + ">");
		int end = errors.indexOf("</" + category + ">");
		// Returns "" when the opening tag is missing or the closing tag comes first. Only the
		// first pair is used. For example, "<USGAAP>x</USGAAP>" gives "<USGAAP>x".
		return start < 0 || end < start ? "" : errors.substring(start, end);
	}
}

package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RBI job (-rbi): the Form A and Form VIII samples of data/rbi, and the faulty Form A of
 * src/test/resources/rbi, run as the README's command runs them, give the codes of the faults their
 * headers list, under RBI; a filing whose name names no form gets no RBI check.
 */
class RbiJobTest {

	@TempDir
	Path dir;

	@Test
	void formSamplesReportTheirFaults() throws Exception {
		JobRunner.copy(dir, "data/rbi");

		String formA = JobRunner.run(dir, "FormA-sample.xml", "-rbi");
		// RBI results are grouped under the name of the input file.
		assertTrue(formA.contains("<RBI><filename name = \"FormA-sample.xml\">"), formA);
		for (String code : new String[] {"FormA_3", "FormA_7", "FormA_8", "FormA_9", "FormA_10", "FormA_11", "FormA_19"}) {
			assertTrue(formA.contains("code = '" + code + "'"), code + " missing: " + formA);
		}
		// the figures that agree give nothing
		for (String code : new String[] {"FormA_1", "FormA_5", "FormA_12", "FormA_13", "FormA_15", "FormA_16", "FormA_18"}) {
			assertFalse(formA.contains("code = '" + code + "'"), code + " reported: " + formA);
		}
		// labels and presentation roles of the taxonomy name the fact
		assertTrue(formA.contains("Net inter-bank liabilities ContextRef : I2010 Reported Value : 150000 Expected Value : 100000 ExtendedLink : FormA"), formA);
		assertTrue(formA.contains("Resident Foreign Currency Accounts not reported for : I2010_Revaluation"), formA);
		// Added to the same folder after the sample run. Error.xml is rewritten by each run, so
		// every result is read right after its own run.
		JobRunner.copy(dir, "src/test/resources/rbi");
		JobRunner.assertCodes(JobRunner.run(dir, "FormA-faulty.xml", "-rbi"), true, "FormA_1", "FormA_5");
		JobRunner.assertCodes(JobRunner.run(dir, "FormX-faulty.xml", "-rbi"), true, "FormX_4");

		String form8 = JobRunner.run(dir, "Form8-sample.xml", "-rbi");
		for (String code : new String[] {"FormVIII_1", "FormVIII_8", "FormVIII_11", "FormVIII_12"}) {
			assertTrue(form8.contains("code = '" + code + "'"), code + " missing: " + form8);
		}
		for (String code : new String[] {"FormVIII_2", "FormVIII_3", "FormVIII_10", "FormA_"}) {
			// This check has no closing quote, so FormA_ rejects every Form A code by its prefix.
			assertFalse(form8.contains("code = '" + code), code + " reported: " + form8);
		}
		assertTrue(form8.contains("ContextRef : M2010_ReportingDayThree Reported Value : 24000 Expected Value : 25000"), form8);
		// A total check reports the value (900) beside the sum of its children (950).
		assertTrue(form8.contains("ContextRef : M2010_NetValue Value : 900 Total of Childs : 950"), form8);
	}

	@Test
	void cleanSampleGetsNoRbiCheck() throws Exception {
		JobRunner.copy(dir, "data/sample");
		String errors = JobRunner.run(dir, "sample-instance.xml", "-rbi");
		// The prefix Form matches the codes of every form.
		assertFalse(errors.contains("code = 'Form"), errors);
	}
}

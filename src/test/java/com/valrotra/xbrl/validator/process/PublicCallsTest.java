/*
 * Runs the public entry points of Validator on two temporary copies of the sample filing, one
 * clean and one faulty, and checks the error XML each call returns, writes or prints. Each test
 * copies its own files first. validateWeb and startWebValidation need startService() to have run,
 * while the standalone calls set the shared application path from -taxpath themselves. SharedDAO's
 * application path is static state shared by every test, so each test that validates sets it,
 * either directly or through -taxpath.
 */
package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;

/**
 * The public calls that other programs use (process.Validator), each run on the sample
 * filing: the clean one of data/sample, and the same filing with the instance of
 * src/test/resources/publiccalls (contexts that end before they start: xbrl_context_6;
 * a unit that is not an ISO 4217 currency: xbrl_measure1).
 */
class PublicCallsTest {

	/**
	 * The trailing separator matters: the standalone test compares the path stored in SharedDAO
	 * with this exact string.
	 */
	private static final String TAXPATH = JobRunner.DATA.getPath() + File.separator;
	private static final String INSTANCE = "sample-instance.xml";

	@TempDir
	Path clean;

	/**
	 * The tests need this to be a different folder from clean, because each folder gets its own
	 * Error.xml with a different error count.
	 */
	@TempDir
	Path faulty;

	private void copySamples() throws IOException {
		JobRunner.copy(clean, "data/sample");
		// Gives the faulty folder the sample filing with the publiccalls instance in place of the
		// sample's own instance.
		JobRunner.copy(faulty, "data/sample", "src/test/resources/publiccalls");
	}

	/**
	 * The clean filing is not checked for the absence of these codes; it is checked for an
	 * ErrorCount of 0 instead.
	 */
	private static void assertFaults(String errors) {
		assertTrue(errors.contains("code = 'xbrl_context_6'"), errors);
		assertTrue(errors.contains("code = 'xbrl_measure1'"), errors);
	}

	@Test
	void versionInfoShowsTheConfValues() throws IOException {
		Properties conf = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/resources/conf.properties")) {
			conf.load(in);
		}
		String info = Validator.getVersionInfo();
		assertTrue(info.contains("Version : " + conf.getProperty("version") + "\n"), info);
		assertTrue(info.contains("Release Date : " + conf.getProperty("releaseDate") + "\n"), info);
	}

	/** validateSingle(List) loads the shared data itself; validateWeb expects startService() to have run. */
	@Test
	void validateSingleAndWebReturnTheErrorXml() throws IOException {
		copySamples();
		SharedDAO.setAPPPATH(TAXPATH);
		Validator validator = new Validator();

		// -xbrl turns on the XBRL 2.1 rule set, which is the set that reports both fault codes.
		assertFaults(validator.validateSingle(new ArrayList(Arrays.asList(faulty.resolve(INSTANCE).toString(), "-xbrl"))));
		String cleanErrors = validator.validateSingle(new ArrayList(Arrays.asList(clean.resolve(INSTANCE).toString(), "-xbrl")));
		assertTrue(cleanErrors.contains("<ErrorCount>0</ErrorCount>"), cleanErrors);

		// This comes after the validateSingle calls because validateWeb relies on what
		// startService loads; both the array and the List overloads are then run on the faulty
		// file.
		validator.startService();
		assertFaults(validator.validateWeb(new String[] { faulty.resolve(INSTANCE).toString(), "-xbrl" }));
		assertFaults(validator.validateWeb(new ArrayList(Arrays.asList(faulty.resolve(INSTANCE).toString(), "-xbrl"))));
	}

	/** startWebValidation starts the rule-set threads and returns: the caller waits for them. */
	@Test
	void startWebValidationRunsTheFlaggedRuleSets() throws Exception {
		copySamples();
		SharedDAO.setAPPPATH(TAXPATH);
		Validator validator = new Validator();
		validator.startService();
		LocalDAO model = validator.loadModel(faulty.resolve(INSTANCE).toString());
		// The flag is set on the model directly because loadModel receives only a path, with no
		// arguments to read -xbrl from.
		model.setCHKXBRL(true);

		// The thread snapshot makes the loop join only threads that startWebValidation created.
		// Daemon threads are skipped, and each join waits at most 60000 ms, so a hung rule set
		// cannot block the test forever.
		Set before = new HashSet(Thread.getAllStackTraces().keySet());
		validator.startWebValidation(model);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && !thread.isDaemon()) {
				thread.join(60000);
			}
		}
		assertFaults(validator.getErrors(model));
	}

	/** Both overloads read -taxpath, write Error.xml beside the input and print the counts. */
	@Test
	void standaloneServiceWritesErrorFileAndPrintsCounts() throws IOException {
		copySamples();
		Validator validator = new Validator();
		// The original stream is kept so that the finally block can restore it even if a call
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			validator.standaloneService(new String[] { faulty.resolve(INSTANCE).toString(), "-xbrl", "-taxpath", TAXPATH });
			// This is checked between the two calls, so it proves that the array overload by
			// itself stored the -taxpath value.
			assertEquals(TAXPATH, SharedDAO.getAPPPATH());
			validator.standaloneService(new ArrayList(Arrays.asList(clean.resolve(INSTANCE).toString(), "-xbrl", "-taxpath", TAXPATH)));
		} finally {
			System.setOut(out);
		}
		String faultyErrors = JobRunner.read(faulty.resolve("Error.xml"));
		assertFaults(faultyErrors);
		// The two faults of the faulty instance give exactly ErrorCount 2.
		assertTrue(faultyErrors.contains("<ErrorCount>2</ErrorCount>"), faultyErrors);
		assertTrue(JobRunner.read(clean.resolve("Error.xml")).contains("<ErrorCount>0</ErrorCount>"));
		// The printed counts are the faulty run's 2 and the clean run's 0, each followed by spaces
		// and a second count of 0.
		assertTrue(printed.toString().contains("2         0"), printed.toString());
		assertTrue(printed.toString().contains("0         0"), printed.toString());
	}

	/** On the Form A sample of data/rbi: errors found, so <instance>-Error.xml is written too. */
	@Test
	void standaloneServiceRbiReportsErrorsInItsOwnFile(@TempDir Path rbi) throws IOException {
		JobRunner.copy(rbi, "data/rbi");
		// This copy supplies the second case: a filing whose name names no form.
		JobRunner.copy(clean, "data/sample");
		Validator validator = new Validator();

		assertTrue(validator.standaloneServiceRBI(new ArrayList(Arrays.asList(rbi.resolve("FormA-sample.xml").toString(), "-rbi", "-taxpath", TAXPATH))));
		String rbiErrors = JobRunner.read(rbi.resolve("FormA-sample-Error.xml"));
		assertTrue(rbiErrors.contains("code = 'FormA_11'"), rbiErrors);
		assertTrue(rbiErrors.contains("code = 'FormA_19'"), rbiErrors);
		// Error.xml beside the input must hold the same text as the per-instance file.
		assertEquals(JobRunner.read(rbi.resolve("Error.xml")), rbiErrors);

		// false means the run found no errors, and in that case no per-instance error file is
		// written.
		assertFalse(validator.standaloneServiceRBI(new ArrayList(Arrays.asList(clean.resolve(INSTANCE).toString(), "-rbi", "-taxpath", TAXPATH))));
		assertFalse(Files.exists(clean.resolve("sample-instance-Error.xml")));
	}
}

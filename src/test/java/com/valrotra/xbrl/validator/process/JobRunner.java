package com.valrotra.xbrl.validator.process;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Test helper: copies a filing folder into a temporary folder, runs the validator on it
 * as its main method does (with the data folder as -taxpath) and reads the Error.xml it
 * writes beside the input.
 */
public final class JobRunner {

	/** The data folder that the README's run command passes as -taxpath. */
	public static final File DATA = new File("data").getAbsoluteFile();

	private JobRunner() {
	}

	/** Copies every file of the folders (relative to the repository root) into dir. */
	public static void copy(Path dir, String... folders) throws IOException {
		for (String folder : folders) {
			// The folder is resolved against the working directory, so tests must run from the
			// repository root. listFiles returns null for a missing folder, and the loop then
			// throws.
			for (File f : new File(folder).getAbsoluteFile().listFiles()) {
				// Any Error.xml left in a source folder, including an <instance>-Error.xml, is
				// skipped so that a stale result is never read as the output of this run.
				if (f.isFile() && !f.getName().endsWith("Error.xml")) {
					// Later folders overwrite same-named files from earlier ones. This is how a
					// faulty variant replaces a file of data/sample.
					Files.copy(f.toPath(), dir.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Runs Validator.main on dir/input with the flags and -taxpath data/, returns Error.xml. */
	public static String run(Path dir, String input, String... flags) throws IOException {
		List args = new ArrayList();
		args.add(dir.resolve(input).toString());
		args.addAll(Arrays.asList(flags));
		args.add("-taxpath");
		// The taxpath keeps its trailing separator because setAppPath stores it unchanged.
		args.add(DATA.getPath() + File.separator);
		Validator.main((String[]) args.toArray(new String[0]));
		return read(dir.resolve("Error.xml"));
	}

	/** Reads a file the validator wrote. */
	public static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	/** Asserts that each code is present in (or absent from) the Error.xml text. */
	public static void assertCodes(String errorXml, boolean present, String... codes) {
		for (String code : codes) {
			// The closing quote is part of the match, so FormA_1 does not match FormA_11.
			assertEquals(present, errorXml.contains("code = '" + code + "'"), code + " in " + errorXml);
		}
	}
}

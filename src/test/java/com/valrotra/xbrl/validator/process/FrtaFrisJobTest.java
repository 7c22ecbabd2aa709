package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The FRTA job (-frta, FrtaValidator) on a taxonomy and the FRIS job (-fris, FRISValidator)
 * on an instance, which also runs FRTA unless -frtaDisable.
 */
class FrtaFrisJobTest {

	@TempDir
	Path dir;


	@Test
	void frtaChecksOfATaxonomy() throws IOException {
		String[] codes = { "frta_xsd_element_6", "frta_3.1.3", "frta_2.1.11a", "frta_resource_1", "frta_arc_1" };
		JobRunner.copy(dir, "data/sample");
		String clean = JobRunner.run(dir, "sample.xsd", "-frta");
		JobRunner.assertCodes(clean, false, codes);
		JobRunner.assertCodes(clean, false, "frta_root_5", "frta_3.2.6");

		JobRunner.copy(dir, "src/test/resources/frta");
		String faulty = JobRunner.run(dir, "sample.xsd", "-frta");
		JobRunner.assertCodes(faulty, true, codes);
		assertTrue(faulty.contains("<FRTA>"), faulty);
		assertTrue(faulty.contains("<ElementName linenumber = '25'>Cash</ElementName>"), faulty);
	}

	@Test
	void frisChecksOfAnInstanceWithAndWithoutFrta() throws IOException {
		String[] codes = { "fris_2.1.5e", "fris_2.4.2", "fris_2.7.2" };
		JobRunner.copy(dir, "data/sample");
		String clean = JobRunner.run(dir, "sample-instance.xml", "-fris", "-frtaDisable");
		JobRunner.assertCodes(clean, false, codes);

		JobRunner.copy(dir, "src/test/resources/fris");
		String withoutFrta = JobRunner.run(dir, "sample-instance.xml", "-fris", "-frtaDisable");
		JobRunner.assertCodes(withoutFrta, true, codes);
		assertFalse(withoutFrta.contains("<FRTA>"), withoutFrta);
		JobRunner.assertCodes(withoutFrta, false, "frta_arc_1", "fris_2.1.2");

		// -fris turns FRTA on: its findings make the instance fail FRIS 2.1.2
		String withFrta = JobRunner.run(dir, "sample-instance.xml", "-fris");
		JobRunner.assertCodes(withFrta, true, codes);
		JobRunner.assertCodes(withFrta, true, "frta_arc_1", "fris_2.1.2");
	}
}

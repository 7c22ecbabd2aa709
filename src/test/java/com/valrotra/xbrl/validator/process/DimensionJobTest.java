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

	/** A cycle of three domain members, and a member written without a prefix, still get their codes. */
	@Test
	void cycleAndUnprefixedMemberDoNotStopTheJob() throws IOException {
		JobRunner.copy(dir, "data/sample", "src/test/resources/dimension");
		Path def = dir.resolve("sample-def.xml");
		String arc = "<link:definitionArc xlink:type=\"arc\" xlink:arcrole=\"http://xbrl.org/int/dim/arcrole/domain-member\" ";
		Files.write(def, JobRunner.read(def).replace(arc + "xlink:from=\"AllRegionsMember\" xlink:to=\"AmericasMember\" order=\"2\"/>",
				arc + "xlink:from=\"EuropeMember\" xlink:to=\"AmericasMember\" order=\"2\"/>"
				+ arc + "xlink:from=\"AmericasMember\" xlink:to=\"AllRegionsMember\" order=\"1\"/>").getBytes("UTF-8"));
		Path instance = dir.resolve("sample-instance.xml");
		Files.write(instance, JobRunner.read(instance).replace("<xbrli:context id=\"I2024\">", "<xbrli:context id=\"FY2024_NoPrefix\"><xbrli:entity>"
				+ "<xbrli:identifier scheme=\"http://www.sec.gov/CIK\">0000123456</xbrli:identifier><xbrli:segment>"
				+ "<xbrldi:explicitMember xmlns=\"http://example.com/sample/2024\" dimension=\"smp:RegionAxis\">EuropeMember</xbrldi:explicitMember>"
				+ "</xbrli:segment></xbrli:entity><xbrli:period><xbrli:startDate>2024-01-01</xbrli:startDate>"
				+ "<xbrli:endDate>2024-12-31</xbrli:endDate></xbrli:period></xbrli:context><xbrli:context id=\"I2024\">")
				.replace("<smp:Revenue contextRef=\"FY2024_Europe\"",
						"<smp:Revenue contextRef=\"FY2024_NoPrefix\" unitRef=\"USD\" decimals=\"0\">5</smp:Revenue><smp:Revenue contextRef=\"FY2024_Europe\"")
				.getBytes("UTF-8"));
		String errors = JobRunner.run(dir, "sample-instance.xml", "-dimension");
		JobRunner.assertCodes(errors, true, "dimerr8");
		assertTrue(errors.contains("smp:Revenue contextRef : FY2024_Cost<"), errors);
	}
}

package com.valrotra.xbrl.validator.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;

/**
 * The rules the command line jobs rest on: how Validator splits its arguments into the
 * input path, the flags and the -taxpath folder, and which rule sets the flags turn on.
 */
class ValidatorRulesTest {

	/**
	 * The parsing and flag methods are private, so they are called by reflection with their exact
	 * parameter types. A null target calls a static method.
	 */
	private static Object call(String name, Class[] types, Object target, Object... args) throws Exception {
		Method m = Validator.class.getDeclaredMethod(name, types);
		m.setAccessible(true);
		return m.invoke(target, args);
	}

	private static List parse(String... args) throws Exception {
		// getFilePath is static, so the target is null.
		return (List) call("getFilePath", new Class[] { List.class }, null, Arrays.asList(args));
	}

	@Test
	void argumentsSplitIntoPathFlagsAndTaxpath() throws Exception {
		// a path with spaces arrives as several tokens: they are joined again
		assertEquals(Arrays.asList("/tmp/my filing/a b.xml", "-xbrl", "-taxpath", "/opt/my data/", "-frta"),
				parse("/tmp/my", "filing/a", "b.xml", "-xbrl", "-taxpath", "/opt/my", "data/", "-frta"));
		// %20 stands for a space; the taxpath may be the last argument
		assertEquals(Arrays.asList("/tmp/my filing/a.xml", "-fris", "-taxpath", "/opt/data/"),
				parse("/tmp/my%20filing/a.xml", "-fris", "-taxpath", "/opt/data/"));
		// the path must come first: what follows -taxpath up to the next flag is the taxpath
		assertEquals(Arrays.asList("", "-taxpath", "/opt/data/ /tmp/a.xml", "-xbrl"),
				parse("-taxpath", "/opt/data/", "/tmp/a.xml", "-xbrl"));

		// setAppPath takes the taxpath as it is, or the working directory
		Validator validator = new Validator();
		call("setAppPath", new Class[] { String[].class }, validator,
				(Object) new String[] { "/tmp/a.xml", "-taxpath", "/opt/my", "data/" });
		// Tokens up to the next flag are joined with single spaces.
		assertEquals("/opt/my data/", SharedDAO.getAPPPATH());
		call("setAppPath", new Class[] { String[].class }, validator, (Object) new String[] { "/tmp/a.xml", "-xbrl" });
		// Without -taxpath, APPPATH falls back to the working directory plus a separator. This
		// overwrites the static value that other tests set.
		assertEquals(System.getProperty("user.dir") + java.io.File.separator, SharedDAO.getAPPPATH());
	}

	private static LocalDAO flags(String... args) throws Exception {
		LocalDAO model = new LocalDAO();
		// Each call uses a new LocalDAO, so flags never carry over from one case to the next.
		call("setFlag", new Class[] { List.class, LocalDAO.class }, new Validator(), Arrays.asList(args), model);
		return model;
	}

	@Test
	void flagsTurnOnTheRuleSets() throws Exception {
		LocalDAO fris = flags("/tmp/a.xml", "-fris");
		// -fris also turns on FRTA unless -frtaDisable is given.
		assertTrue(fris.isCHKFRIS() && fris.isCHKFRTA());
		assertFalse(fris.isCHKXBRL());

		LocalDAO frtaDisabled = flags("/tmp/a.xml", "-fris", "-frtaDisable");
		assertTrue(frtaDisabled.isCHKFRIS());
		assertFalse(frtaDisabled.isCHKFRTA());

		LocalDAO ixbrl = flags("/tmp/a.xml", "-fris", "-ixbrl");
		// -ixbrl turns FRTA off and makes the run an instance-only run.
		assertFalse(ixbrl.isCHKFRTA());
		assertTrue(ixbrl.isIxbrl() && ixbrl.isInstance());

		LocalDAO frta = flags("/tmp/a.xml", "-frta", "-xbrl");
		assertTrue(frta.isCHKFRTA() && frta.isCHKXBRL());
		assertFalse(frta.isCHKFRIS());

		LocalDAO all = flags("/tmp/a.xml", "-all");
		assertTrue(all.isCHKUSGAAP() && all.isCHKDIMENSION() && all.isCHKFRTA() && all.isCHKFRIS()
				&& all.isCHKXBRL() && all.isInconsistency());
		// -all turns on neither formula, RBI, import nor instance-only.
		assertFalse(all.isCHKFORMULA() || all.isCHKRBI() || all.isIMPORT() || all.isInstance());
	}
}

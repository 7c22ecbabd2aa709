package com.valrotra.xbrl.validator.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;

/**
 * The Error.xml that ErrorModel writes: one element per category, file and code, the
 * description and Type from error.properties, the line numbers of "text!!line" arguments,
 * and the error and warning counts (one per code of each file, by its Type).
 */
class ErrorModelTest {

	@TempDir
	Path dir;

	private Document write(LocalDAO dao) throws Exception {
		ErrorModel.removeEmptyKeys(dao.getErrorDetail());
		ErrorModel.createDefaultErrorFile(dao, dir.toString());
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir.toFile(), "Error.xml"));
	}

	private static Element error(Document doc, String category, String code) {
		Element cat = (Element) doc.getElementsByTagName(category).item(0);
		NodeList errors = cat.getElementsByTagName("Error");
		for (int i = 0; i < errors.getLength(); i++) {
			if (((Element) errors.item(i)).getAttribute("code").equals(code)) {
				return (Element) errors.item(i);
			}
		}
		throw new AssertionError(code + " not under " + category);
	}

	private static String text(Document doc, String tag) {
		return doc.getElementsByTagName(tag).item(0).getTextContent();
	}

	@Test
	void errorFileFormatAndCounts() throws Exception {
		LocalDAO dao = new LocalDAO();
		TreeMap xbrl = ErrorModel.addFile("a.xml", ErrorModel.addErrorType("XBRL", dao.getErrorDetail()));
		ErrorModel.addErrorCode("xbrl_fact_2", xbrl, "smp:Cash!!12");
		ErrorModel.addErrorCode("xbrl_fact_2", xbrl, "smp:Revenue!!14");
		ErrorModel.addErrorCode("xbrl_fact_2", xbrl, "smp:Revenue!!14");
		ErrorModel.addErrorCode("xbrlcae_acceptanceRadiusConflict", xbrl,
				"element id = e1 element name = Cash extendedLink = http://r actual value = 5!!7");
		TreeMap fris = ErrorModel.addFile("a.xml", ErrorModel.addErrorType("FRIS", dao.getErrorDetail()));
		ErrorModel.addErrorCode("fris_2.4.2", fris, "Dup");
		// a category whose files hold no code is left out
		ErrorModel.addFile("b.xml", ErrorModel.addErrorType("FRTA", dao.getErrorDetail()));

		Document doc = write(dao);
		Element root = doc.getDocumentElement();
		assertEquals("ErrorDetail", root.getTagName());
		assertEquals(0, doc.getElementsByTagName("FRTA").getLength());
		assertEquals("a.xml", ((Element) doc.getElementsByTagName("XBRL").item(0)).getElementsByTagName("filename")
				.item(0).getAttributes().getNamedItem("name").getNodeValue());

		Element fact2 = error(doc, "XBRL", "xbrl_fact_2");
		assertEquals("error", fact2.getAttribute("Type"));
		assertEquals("The context of the fact is not found or its period does not match the periodType of the element",
				fact2.getElementsByTagName("Description").item(0).getTextContent());
		NodeList names = fact2.getElementsByTagName("ElementName");
		assertEquals(2, names.getLength()); // the same text and line once
		String lines = "";
		for (int i = 0; i < names.getLength(); i++) {
			lines += ((Element) names.item(i)).getAttribute("linenumber") + "=" + names.item(i).getTextContent() + ";";
		}
		assertTrue(lines.contains("12=smp:Cash;") && lines.contains("14=smp:Revenue;"), lines);

		// a shown code (code~$%Description#Type) and an "element id = " argument
		Element shown = error(doc, "XBRL", "xbrlcae:acceptanceRadiusConflict");
		Element name = (Element) shown.getElementsByTagName("ElementName").item(0);
		assertEquals("7", name.getAttribute("linenumber"));
		assertEquals("e1", name.getAttribute("elementId"));
		assertEquals("http://r", name.getAttribute("extendedLink"));
		assertEquals("element name = Cash extendedLink = http://r actual value = 5", name.getTextContent());

		Element unused = error(doc, "FRIS", "fris_2.4.2");
		assertEquals("warning", unused.getAttribute("Type"));
		Element plain = (Element) unused.getElementsByTagName("ElementName").item(0);
		assertEquals("", plain.getAttribute("linenumber"));
		assertEquals("Dup", plain.getTextContent());

		// one count per code and file, after the categories
		assertEquals("2", text(doc, "ErrorCount"));
		assertEquals("1", text(doc, "WarningCount"));
		assertEquals("ErrorCount", root.getLastChild().getPreviousSibling().getNodeName());
	}

	@Test
	void frtaFindingsFailFris212Once() throws Exception {
		LocalDAO dao = new LocalDAO();
		ValidationContext instance = new ValidationContext();
		instance.setName("a.xml");
		dao.setInstanceDocument(instance);
		dao.setCHKFRIS(true);
		HashMap frta = ErrorModel.addErrorType("FRTA", dao.getErrorDetail());
		ErrorModel.addErrorCode("frta_arc_1", ErrorModel.addFile("a-pre.xml", frta), "Cash!!25");

		Document doc = write(dao);
		assertEquals("warning", error(doc, "FRIS", "fris_2.1.2").getAttribute("Type"));
		assertEquals("0", text(doc, "ErrorCount"));
		assertEquals("2", text(doc, "WarningCount"));
	}
}

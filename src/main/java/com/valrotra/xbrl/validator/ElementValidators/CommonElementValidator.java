package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Common helper functions for the classes under ElementValidators package
 *
 */
public class CommonElementValidator {
	/**
	 * The static methods below take their DAO as a parameter and do not read this field.
	 */
	LocalDAO dao = null;
	/** log4j logger instance. */
	private static Logger logger = Logger.getLogger(CommonElementValidator.class);
	/**
	 * Constructor
	 * @param lDAO
	 */
	public CommonElementValidator(LocalDAO lDAO){
		this.dao = lDAO;
	}
	/**
	 * Resolves the type of 'element' by following its type chain through the
	 * schema documents until an xbrli type is reached.
	 * @param element 
	 * @param dao 
	 * @return String
	 */
	public static String resolveElementType(String element, LocalDAO dao) {
		// The prefix up to the first ':' is dropped before the lookup, so "us-gaap:FooType" is
		// looked up as "FooType". Each match's source id is followed until it holds "xbrli:". An
		// element with no matching concept comes back unchanged. The chain must end: a type that
		// leads back to itself recurses until the stack overflows, which is an Error the catch
		// does not handle.
		logger.log(Level.INFO, "Entering chkType method of CommonElementValidator");
		String type;
		List<Fact> fragments = null;
		if (element.contains(":")) {
			type = element.substring(element.indexOf(':') + 1);
		} else {
			type = element;
		}
		for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
			fragments = ((Report) dao.getArrSchemaDocument()
					.get(i)).getSchemaRefs();
			for (int j = 0; j < fragments.size(); j++) {
				if (type.equals(((Fact) fragments.get(j)).getConceptName())) {
					element = ((Fact) fragments.get(j)).getSourceId();
					try {
						if (!element.contains("xbrli:")) {
							logger.log(Level.INFO, "Exiting chkType method of CommonElementValidator");
							return resolveElementType(element, dao);
						}
						logger.log(Level.INFO, "Exiting chkType method of CommonElementValidator");
						return ((Fact) fragments.get(j))
								.getSourceId();
					} catch (Exception e) {
						logger.log(Level.ERROR, "Error in chkType method of CommonElementValidator:",e);
					}
				}
			}
		}
		
		logger.log(Level.INFO, "Exiting chkType method of CommonElementValidator");
		return element;
	}

	/**
	 * Resolves the domain type of 'element'; types that are not xbrli, num,
	 * nonnum or us-types are resolved further.
	 * @param element 
	 * @param dao 
	 * @return String
	 */
	public static String resolveDomainType(String element, LocalDAO dao) {
		// This is the same walk as resolveElementType, but it also stops at a source id holding
		// "nonnum:", "num:" or "us-types:". The same rule holds that the chain must end.
		logger.log(Level.INFO, "Entering chkTypeDomain method of CommonElementValidator");
		String type;
		String fragment = null;
		List<Fact> fragments = null;

		if (element.contains(":")) {
			type = element.substring(element.indexOf(':') + 1);
		} else {
			type = element;
		}
		for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
			fragments = ((Report) dao.getArrSchemaDocument()
					.get(i)).getSchemaRefs();
			for (int j = 0; j < fragments.size(); j++) {
				if (type.equals(((Fact) fragments.get(j)).getConceptName())) {
					fragment = ((Fact) fragments.get(j)).getSourceId();
					if ((!fragment.contains("xbrli:"))
							&& (!fragment.contains("nonnum:"))
							&& (!fragment.contains("num:"))
							&& (!fragment.contains("us-types:"))) {
						
						logger.log(Level.INFO, "Exiting chkTypeDomain method of CommonElementValidator");
						return resolveDomainType(fragment,dao);
					}
					logger.log(Level.INFO, "Exiting chkTypeDomain method of CommonElementValidator");
					return ((Fact) fragments.get(j)).getSourceId();
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkTypeDomain method of CommonElementValidator");
		return element;
	}

	/**
	 * Looks up the concept with the given name in the schema document and
	 * returns its period type, or null if it is not found.
	 * @param element 
	 * @param SchemaRef 
	 * @return String
	 */
	public static String getFRTAPeriodType(String element, Report SchemaRef) {
		// The footnotes list holds Concepts here, and a concept's reference is read as its period
		// type. The first concept with the name wins. A null list, no match or any exception gives
		// null.
		logger.log(Level.INFO, "Entering chkFRTAPeriodType method of CommonElementValidator");
		try {
			if (SchemaRef.getFootnotes() != null) {
				for (int i = 0; i < SchemaRef.getFootnotes()
						.size(); i++) {
					if (element
							.equals(((Concept) SchemaRef
									.getFootnotes().get(i)).getName())) {
						logger.log(Level.INFO, "Exiting chkFRTAPeriodType method, which accepts a string and SchemaDocument as parameter, from if condition of Validator.");
						return ((Concept) SchemaRef.getFootnotes()
								.get(i)).getReference();
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Exiting chkFRTAPeriodType method, which accepts a string and SchemaDocument as parameter, of Validator.",e);
		}
		logger.log(Level.INFO, "Exiting chkFRTAPeriodType method, which accepts a string and SchemaDocument as parameter, of Validator.");
		return null;
	}
	
	/**
	 * Finds the locator with the given id and returns the part of its href
	 * after '#', or null if none matches.
	 * @param localSchema 
	 * @param id 
	 * @return String
	 */
	public static String getElementId(ArrayList<XbrlInstance> localSchema, String id) {
		// The fragment is cut before the id test. An href with no '#' gives indexOf -1, so the
		// whole href is returned. The first locator with the id, across all instances, wins.
		logger.log(Level.INFO, "Entering getElementId method of CommonElementValidator");
			for (int j = 0; j < localSchema.size(); j++) {
				ArrayList<Locator> lcl = localSchema.get(j).getUnits();
				for (int index = 0; index < lcl.size(); index++) {
					String hrefInd = lcl.get(index).getHref();
					String sId = hrefInd.substring(hrefInd.indexOf("#") + 1);
					if (id.equals(((Locator) lcl.get(index)).getId())) {
						logger.log(Level.INFO, "Exiting getElementId method of CommonElementValidator");
						return sId;
					}
				}
			}
			logger.log(Level.INFO, "Exiting getElementId method of CommonElementValidator");
			return null;
	}
}

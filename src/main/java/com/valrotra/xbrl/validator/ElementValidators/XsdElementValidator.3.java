package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator {

	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String baseUri, elementName, elementName2, balanceType, arcrole;
	
	private LocalDAO dao;


	
	/**
	 * Runs the preferred label checks on every presentation link of every
	 * linkbase document.
	 * 
	 * @param errorMap
	 */
	public void checkPresentationLabels(HashMap errorMap) {
		Concept element;
		String labelRole = null;
		
		
		try {

				List<LinkbaseDocument> arrLinkbaseDocument = this.dao
				.getArrLinkbaseDocument();

				// for every document
				for (int z = 0; z < arrLinkbaseDocument.size(); z++) {
					TreeMap tempMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(arrLinkbaseDocument.get(z).getFileName()), errorMap);
					for (int i = 0; i < arrLinkbaseDocument.get(z).getExtendedLinks().size(); i++) {

					
					ArrayList<Locator> arrLocator = arrLinkbaseDocument.get(z).getExtendedLinks().get(i).getLocators();
					ArrayList<Arc2> arrArc = arrLinkbaseDocument.get(z).getExtendedLinks().get(i).getArcs();
					
					if (arrLinkbaseDocument.get(z).getExtendedLinks().get(i).getLinkType().contains("presentationLink"))
						{
					
							checkPreferredLabel(arrLocator, arrArc, tempMap);
							
							
							checkPresentationLinkLabels(arrLinkbaseDocument.get(z).getExtendedLinks().get(i), tempMap);
						
						}
					}
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * Check inconsistency_400-0003: reports a locator whose children under the
	 * same role use one preferred label more than once.
	 * 
	 * @param arrLocator
	 * @param arrArc
	 * @param map
	 */
	private void checkPreferredLabel(List<Locator> arrLocator, List<Arc2> arrArc,
			TreeMap map) {

		logger.log(Level.INFO, "Entering chkInconsistencyPrefferedLabel method of InconsistencyValidator.");

			// for every locator or href s in arrLocator
			for (int i = 0; i < arrLocator.size(); i++) {

				
				HashSet<String> arrElementId = new HashSet<String>();
				String id1;
				
					id1 =  arrLocator.get(i).getHref();
				
				// collecting the labels of all locators with href = id1
				for (int x = 0; x < arrLocator.size(); x++) {

					
					if (id1.equals(arrLocator.get(x).getHref())) {
							arrElementId.add(arrLocator.get(x).getLabel());
					}

				}

					List<String> arrRole = new ArrayList<String>();
					List<String> arrId1 = new ArrayList<String>();

					for (int x = 0; x < arrArc.size(); x++) {
						if (arrElementId.contains(arrArc.get(x).getFrom()))

						{
							if (arrRole.size() == 0) {
								arrRole.add(arrArc.get(x).getRole());
								arrId1.add(arrArc.get(x).getPreferredLabel());
							} else if ( arrRole.contains(arrArc.get(x).getRole())) {
									arrId1.add(arrArc.get(x).getPreferredLabel());					
							}
						}
				}

				// finding the count of label which occur more than once
				for (int x = 0; x < arrId1.size(); x++) {
					int count = 0;
					for (int y = 0; y < arrId1.size(); y++) {
						if (arrId1.get(y).equals(arrId1.get(x)))
							count++;
					}
					if (count > 1) {
						ErrorModel.addErrorCode("inconsistency_400-0003", map, arrLocator.get(i).getHref().substring(arrLocator.get(i).getHref().indexOf("#")+1, arrLocator.get(i).getHref().length())+"!!"+arrLocator.get(i).getName());
					}
				}

		
		}

		logger.log(Level.INFO, "Exiting chkInconsistencyPrefferedLabel method of InconsistencyValidator.");

	}

	/**
	 * Checks whether at least one of the definition, label, presentation,
	 * calculation or reference linkbase locations is given.
	 * 
	 * @param defLink Location of definition linkbase
	 * @param labLink Location of Label linkbase
	 * @param preLink Location of Presentation linkbase
	 * @param calLink Location of Calculation linkbase
	 * @param refLink Location of Reference linkbase
	 * @return 1 if at least one location is non-empty, else 0
	 * 
	 * @category validation
	 */
	public int checkLinkbases(String defLink, String labLink,
			String preLink, String calLink, String refLink) {
		logger.log(Level.INFO, "Entering chkLinkbases,  of SchemaDocumentValidator.");
		// Returns 1 if at least one of these exist
		if ((defLink != null && !defLink.equals(""))
				|| (preLink != null && !preLink.equals(""))
				|| (calLink != null && !calLink.equals(""))
				|| (labLink != null && !labLink.equals(""))
				|| (refLink != null && !refLink.equals("")))

				{
			logger.log(Level.INFO, "Exiting chkLinkbases,  of SchemaDocumentValidator.");
			return 1;
				}


		logger.log(Level.INFO, "Exiting chkLinkbases,  of SchemaDocumentValidator.");
		return 0;
	}


	  /**
	   * Checks the name and id of a concept: byte length and length limits,
	   * illegal characters, the first character, and a name that is also
	   * used in the main financial statements.
	   * 
	   * @param concept			Concept to check
	   * @param inconsistencyMap	Map for the inconsistency errors
	   * @param tempMap			Map for the other errors
	   * 
	   * @category validation
	   */
	private void checkElementNameId(Concept concept,
			TreeMap inconsistencyMap, TreeMap tempMap) {
		

		
		logger.log(Level.INFO, "Entering checkEleNameId method of CommonValidator");
		
		char[] firstIdCharArray = concept.getName2().toCharArray();
		char[] firstCharArray = concept.getName().toCharArray();
		String id = concept.getName2();

		try {
			if(checkByteLengthOfName(concept.getName2()) == 1 ){
				ErrorModel.addErrorCode("60729",
						tempMap, StringEscapeUtils.escapeXml(concept.getName())
								+ "!!" + concept.getOrder());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String label = concept.getName();

		if (id.length() != 0 && label.length() != 0) {

			// For Element IDs
			if (id
					.matches("[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` “ „ ; : , < > & $]")
					&& dao.isCHKUSGAAP())
			{
				ErrorModel.addErrorCode("60805a", tempMap,
						concept.getName() + "!!" + concept.getOrder());
			}

			// For Element labels
			if (label
					.matches("[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` “ „ ; : , < > & $]"))
			{
				if(dao.isCHKUSGAAP()){
					ErrorModel.addErrorCode("60805e", tempMap,
						concept.getName() + "!!" + concept.getOrder());
				}
				if(dao.isInconsistency()){
					ErrorModel.addErrorCode("inconsistency_100-0013a", inconsistencyMap,
						concept.getName() + "!!" + concept.getOrder());
				}
			}

			// Starting with '_', not starting with a capital letter, or longer
			// than 200 / 256 characters.
			if(dao.isCHKUSGAAP()){		
			if (firstIdCharArray[0] != (char) 95
					&& firstCharArray[0] != (char) 95) {

				if (firstIdCharArray[0] < 65 || firstIdCharArray[0] > 90) {
					ErrorModel.addErrorCode("60805c", tempMap, concept.getName()
							+ "!!" + concept.getOrder());

				} else if (concept.getName2().length() > 200) {
					ErrorModel.addErrorCode("60729",
							tempMap, StringEscapeUtils.escapeXml(concept.getName())
									+ "!!" + concept.getOrder());
				}
			} else {
				ErrorModel
						.addErrorCode("60805b", tempMap, concept.getName()
								+ "!!" + concept.getOrder());
			}
			
			if (concept.getName().length() > 256 ) {
				ErrorModel.addErrorCode("60805f", tempMap,
						concept.getName()
								+ "!!" + concept.getOrder());
			
			}
			}

						
			// Rule 100-0013
			if (checkNameInMainStatements(label, id, dao.getArrLinkbaseDocument()) == 1) {
				if(dao.isCHKUSGAAP()){
					ErrorModel.addErrorCode("60805", tempMap, concept.getName()
						+ "!!" + concept.getOrder());
				}
				if(dao.isInconsistency()){
					ErrorModel.addErrorCode("inconsistency_100-0013", inconsistencyMap, concept.getName()
						+ "!!" + concept.getOrder());
				}
			}
			
		}
		
		logger.log(Level.INFO, "Exiting checkEleNameId method of CommonValidator");
		
	
	}

	public XsdElementValidator() {
		
	}
	
	/**
	 * Checks the period type of an element.
	 * 
	 * @return 1 item without period type, 2 item with a period type other than
	 *         instant or duration, 3 tuple with a period type, else 0
	 */
	private int checkPeriodType(Concept e) {
		logger.log(Level.INFO, "Entering chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator");
		if (e.getBalance().contains("item")) {

			if (e.getReference().equals(""))
				{	logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
					return 1;}
			else if (!e.getReference().equals("instant") && !e.getReference().equals("duration"))
				
		{	logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,reutrn 2");
				return 2;}
		}

		/**
		 * For tuple elements: If no periodType then valid; If perioType==""
		 * then valid else invalid
		 */

		else if (e.getBalance().contains("tuple")) {
			
			if (!e.getReference().equals("")) {
				logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
				return 3;}
		}
		
		logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	
	/**
	 * A monetaryItemType element that is present in the balance sheet or
	 * income statement must have a credit or debit balance.
	 * 
	 * @param e element
	 * @return 1 if such an element has no credit or debit balance, else 0
	 * @category validation
	 */
	private int checkEdgarBalance(Concept e) {
		logger.log(Level.INFO, "Entering chkEDGARBalance method of XsdELementValidator.");
		String n = "", aElementType = "", bElementType = "";
			if (e.getLabel().contains(":")) {
			if (e.getLabel()
					.substring(
							0,
							e.getLabel().indexOf(
									":")).equals("xbrli")) {
				n = e
						.getLabel()
						.substring(
								e.getLabel()
										.indexOf(
												":") + 1);
			} else {
				n = ElementTypeResolver.resolveElementType(e.getLabel(), this.dao);
			}
		}else{
			n = e.getLabel();
		}
		if ((n!=null) && n.equals("monetaryItemType") && isPresentInBsOrIs(e.getName(),dao.getArrLinkbaseDocument()) && !e.getDocumentation().equals("credit") && !e.getDocumentation().equals("debit")) {
											logger.log(Level.INFO, "Exiting chkEDGARBalance method of XsdELementValidator.");
											return 1;}

		logger.log(Level.INFO, "Exiting chkEDGARBalance method of XsdELementValidator.");
		return 0;
	}
	
	
	
	private boolean isPresentInBsOrIs(String label, List<LinkbaseDocument> arrLinkbaseDocument) {
		logger.log(Level.INFO, "Entering isPresentinBSorIS method of XsdELementValidator.");
		Locator loc = null;
		
		loc = new Locator();
		loc.setName(label);
		
		for(int i=0; i<arrLinkbaseDocument.size();i++){
		 if(arrLinkbaseDocument.get(i).getExtendedLinks().size()>0 && arrLinkbaseDocument.get(i).getExtendedLinks().get(0).getLinkType().contains("presentationLink"))
		 {
				// for every extended link
				List<XbrlInstance> arrExtendedLink = arrLinkbaseDocument.get(i).getExtendedLinks();
				for (int j = 0; j < arrExtendedLink.size(); j++) {
					if ((arrExtendedLink.get(j).getRole().endsWith("/BalanceSheetParenthetical")
							|| arrExtendedLink.get(j).getRole()
									.endsWith("/StatementOfIncomeParenthetical")
							|| arrExtendedLink.get(j).getRole().endsWith("/BalanceSheet") 
							|| arrExtendedLink.get(j).getRole()
									.endsWith("/StatementOfIncome"))
							&& arrExtendedLink.get(j).getLocators().contains(loc)) {
						logger.log(Level.INFO, "Exiting isPresentinBSorIS method of XsdELementValidator.");
						return true;
		}
	}
 }
	}
	logger.log(Level.INFO, "Exiting isPresentinBSorIS method of XsdELementValidator.");
		return false;
	
}
	
	/**
	 * Checks the balance of an element.
	 * 
	 * @param e element
	 * 
	 * @return 1 element with a balance is not monetaryItemType, 2 balance is
	 *         neither credit nor debit, else 0
	 * 
	 * @category validation
	 */

	private int checkBalance(Concept e) {
		logger.log(Level.INFO, "Entering chkBalance method, which takes XsdElement as parameter,of XsdELementValidator");
		String n = "", typeDocumentation = "", aElementType = "", bElementType = "";
		
	//to get the type name or alias

			if (e.getLabel().contains(":")) {
				if (e.getLabel()
						.substring(
								0,
								e.getLabel().indexOf(
										":")).equals("xbrli")) {
					n = e
							.getLabel()
							.substring(
									e.getLabel()
											.indexOf(
													":") + 1);
				} else {
					n = ElementTypeResolver.resolveElementType(e.getLabel(), this.dao);
				}
			}else{
				n = e.getLabel();
			}
			
			
			 if (!e.getDocumentation().equals("")) {
				 
					if (e.getDocumentation().contains(":")) {
					typeDocumentation = e.getDocumentation().substring(e.getDocumentation().indexOf(":")+1);
					} else {
					typeDocumentation =  e.getDocumentation();
					}
				
				if (!n.equals("monetaryItemType"))
				{	logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
				return 1;}

				else if (!typeDocumentation.equals("credit") && !typeDocumentation.equals("debit"))
				{	logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 2");
				return 2;}
			}
			
			
		logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	/**
	 * Checks that the type of an item element is a known item type.
	 * 
	 * @param element
	 * @return 1 Element type is not a known item type
	 * @return 2 Element type is made of decimal, float or double parts only
	 *         and is not fractionItemType
	 * @return 0 Valid
	 * @category validation
	 */
	private int checkItemType(Concept element) {

		logger.log(Level.INFO, "Entering chkItemType method, which takes XsdElement as parameter,of XsdELementValidator");
		int flag1 = 1;
		String str = "", customType = "", str1 = "",type = "";
		Concept header = new Concept();
		Report doc = null;

		if ((element.getBalance().equals("")))
			

			{
			
			return 0;
		}
			
			
			if ((element.getBalance().endsWith("tuple"))) {

			return 0;
		} 	if((!(element.getBalance().endsWith("item")) && !(element.getBalance().endsWith("hypercubeItem")) && !(element.getBalance().endsWith("dimensionItem")) && !(element.getBalance().endsWith("part")) ))		{

			customType = element.getBalance().substring(element.getBalance().indexOf(":") + 1);
			header
			.setName2(customType);
			for (int i1 = 0; i1 < this.dao.getArrSchemaDocument().size(); i1++) {
				doc = this.dao.getArrSchemaDocument().get(i1);
				if (doc.getFootnotes().contains(header)) {
					Concept typeDefinition = doc.getFootnotes()
							.get(doc.getFootnotes().indexOf(header));
					if (typeDefinition.getBalance().endsWith("item")) {
						if (typeDefinition.getLabel().contains(":")) {
							if (typeDefinition.getLabel().substring(0,
									typeDefinition.getLabel().indexOf(":")).equals(
											"xbrli")) {
								type = typeDefinition.getLabel()
										.substring(
												typeDefinition.getLabel().indexOf(
														":") + 1);
							} else {
								String resolved = ElementTypeResolver.resolveElementType(typeDefinition.getLabel(),
										this.dao);
								if (resolved != null) {
									type = resolved.substring(resolved.indexOf(":") + 1);
								}
							}
						} else {
							type = typeDefinition.getLabel();
						}
					}
				}
			}

		} else {
		if ((element.getLabel()).contains(":")) {
			if (element.getLabel().substring(0, element.getLabel().indexOf(":")).equals("xbrli")) {
				type = element.getLabel().substring(element.getLabel().indexOf(":") + 1);
			} else {
				String resolved = ElementTypeResolver.resolveElementType(element.getLabel(), dao);
				if(resolved==null)
				{
				for (int i2 = 0; i2 < this.dao.getArrSchemaDocument().size(); i2++) {
					for (int y = 0; y < this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().size(); y++) {
						boolean allParts = true;
						if (element.getLabel().substring(
								element.getLabel().indexOf(":") + 1,
								element.getLabel().length()).equals(this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().get(y).getConceptName())) {

							List<Concept> parts = this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().get(y)
									.getItems();
							if (parts.size() > 1) {

								for (int y1 = 0; y1 < parts.size(); y1++) {
									String item = parts.get(y1).getLabel();

									if (!(item.equals("decimal")
											|| item.equals("float") || item
											.equals("double"))) {
										allParts = false;
										break;
									}
								}

								if (allParts) {
									if (element.getAlias() == null
											|| !element.getAlias().equals(
													"fractionItemType")) {
										{
											logger.log(Level.INFO, "Exiting if statement chkItemType method, of XsdELementValidator,return 2");
											return 2;}
									}
								}

							}


							logger.log(Level.INFO, "Exiting  chkItemType method, of XsdELementValidator,return 0");
							return 0;
						}

					}
				}
				} else {
					type = resolved.substring(resolved.indexOf(":") + 1);
				}
			}

		} else {
			type = element.getLabel();
		}
		}
		for (int i = 0; i < SharedDAO.getItemType().size(); i++) {
			
			if (SharedDAO.getItemType().contains(type)) {
				
				flag1 = 0;
				break;
			}	
		}
		if (flag1 == 1) {
			logger.log(Level.INFO, "Exiting if statement chkItemType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkItemType method, which takes XsdElement as parameter,of XsdELementValidator,reutrn 0");
		return 0;

	}

	/**
	 * Checks that the element name is the prefix of the target namespace, an
	 * '_' and the element id.
	 * 
	 * @param elementList
	 * @param ele
	 * @return 1 No single prefix found for the target namespace
	 * @return 2 Element name does not match the prefix format
	 * @return 0 Valid
	 * @category validation
	 */
	// Element name must follow prefix format.
	private int checkPrefix(Elements elementList, Concept ele) {
		logger.log(Level.INFO, "Entering chkPrefix method, which takes RootXsd and XsdElement as parameter,of XsdELementValidator");
		String str2;
		int flag = 0, prefixCount = 0, prefixIndex = 0, j = 0, j2 = 0, targetNameSpaceIndex = 0;
		// Find the targetNamespace entry
		for (j = 0; j < elementList.getElements().size(); j++) {
			if (elementList.getElements().get(j).contains("targetNamespace")) {
				targetNameSpaceIndex = j;
				break;
			}
		}

		// For every other entry with the same namespace as the target namespace
		// and a prefix, store the index and increment prefixCount
		for (j2 = 0; j2 < elementList.getReferences().size(); j2++) {
			if (elementList.getReferences().get(j2)
					.equals(elementList.getReferences().get(targetNameSpaceIndex))
					&& !elementList.getElements().get(j2)
							.contains("targetNamespace")
					&& !elementList.getElements().get(j2)
							.substring(
									elementList.getElements().get(j2)
											.indexOf(":") + 1).equals("")) {
				flag = 1;
				prefixIndex = j2;
				prefixCount = prefixCount + 1;
			}
		}

		if (flag == 1 && prefixCount <= 1) {
			str2 = elementList.getElements().get(prefixIndex).substring(
					elementList.getElements().get(prefixIndex).indexOf(':') + 1);

			if (!(str2 + "_" + ele.getName2()).equals(ele.getName())) {
				logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 2");
				return 2;
			}
			logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 0");
			return 0;} else {
			logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 1");
			return 1;
		}

		
	}

	private int checkFrtaForm(Concept f) {
		logger.log(Level.INFO, "Entering if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator");
		if (!f.getSubstitutionGroup().equals("")) {
			logger.log(Level.INFO, "Exiting if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}
}

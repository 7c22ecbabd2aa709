package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator {

	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String baseUri; 
	String valueB;
	String elementName;
	String valueD;
	String elementName2;
	String schemaLocation;
	String balanceType;
	String role;
	String arcrole;
	String periodType;
	String balanceType2;
	private LocalDAO dao;
	private HashMap bestPracticeErrors;
	
	public XsdElementValidator(LocalDAO dao){
		logger.log(Level.INFO,"Entering Constructor method of XsdELementValidator");
		this.dao = dao;
		baseUri = "";
		valueB = "";
		elementName = "";
		valueD = "";
		elementName2 = "";
		schemaLocation = "";
		balanceType = "";
		role = "";
		arcrole = "";
		periodType = "";
		balanceType2 = "";

		bestPracticeErrors = ErrorModel.addErrorType("BestPractice",dao.getErrorDetail()); 
		logger.log(Level.INFO,"Exiting Constructor method of XsdELementValidator");
	}
	
	/**
	 * Used to validate Xsd elements for common validations in XsdElementValidator
	 * 
	 */
	
	public void validateElementForCommonValidator(HashMap frta_error, HashMap inconsistency, HashMap usgaap_error){
		logger.log(Level.INFO,"Entering validateElementForCommonValidator method of XsdELementValidator");
		
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				TreeMap usgaap = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), usgaap_error);
				TreeMap frta = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), frta_error);
				TreeMap incons = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), inconsistency);
				
				// no check is done on xbrldt-2005.xsd
				for (int m = 0; m < ((Report)rpt.get(i)).getFootnotes().size(); m++) {
					if ((((Concept)((Report)rpt.get(i)).getFootnotes().get(m))
							.getBalance().equals("xbrli:item")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrli:tuple")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrldt:hypercubeItem")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrldt:dimensionItem"))&& ! ((((Report)rpt.get(i))
													.getName().equals("xbrldt-2005.xsd")))) {
						checkStandardLabel((Concept) ((Report) rpt
								.get(i)).getFootnotes().get(m),
								 frta, incons);
					}
					
					
				}

				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {

					List concept = ((Report) rpt.get(i)).getFootnotes();

					// FACT ELEMENT CHECKING!!
					for (int j = 0; j < concept.size(); j++) {
						// checking whether nillable is true or not
						if (checkNillable(((Concept) concept.get(j))) == 1) {
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_2", frta,
										((Concept) concept.get(j)).getName2()
												+ "!!"
												+ ((Concept) concept.get(j))
														.getOrder());
							if (dao.isCHKUSGAAP())
								ErrorModel.addErrorCode("60718", usgaap, ((Concept) concept
										.get(j)).getName2()
										+ "!!"
										+ ((Concept) concept.get(j)).getOrder());
						}
						// check defined in schema
						int log = checkElementInSchema(
								((Report) rpt.get(i)).getStructure(),
								((Concept) concept.get(j)));
						if (log == 1) {
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_4", frta,
										((Concept) concept.get(j)).getName2());
						} else if (log == 2) {
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_5", frta,
										((Concept) concept.get(j)).getName2()
												+ "!!"
												+ ((Concept) concept.get(j))
														.getOrder());
							if (dao.isCHKUSGAAP())
								ErrorModel.addErrorCode("60717", usgaap, ((Concept) concept
										.get(j)).getName2()
										+ "!!"
										+ ((Concept) concept.get(j)).getOrder());
						}

						if ((dao.isCHKUSGAAP() || dao.isInconsistency())) {
							checkElementNameId(((Concept) concept.get(j)),
									 incons, usgaap);
						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateElementForCommonValidator method of XsdELementValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateElementForCommonValidator method of XsdELementValidator");
	}
	
	
	/**
	 * Used to validate Xsd elements in DimensionValidator
	 * 
	 */
	public void validateXsdElement(HashMap dim_error){
		logger.log(Level.INFO,"Entering validateXsdElement method of DimensionValidator");
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {
					TreeMap dim = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), dim_error);
					List conc = ((Report) rpt.get(i)).getFootnotes();
					for (int j = 0; j < conc.size(); j++) {
						// check whether element is not abstract
						int log = chkDimensionElementIsNotAbstract(((Concept) conc
								.get(j)));
						if (log == 1)
							ErrorModel.addErrorCode("dim_xsd_element_1", dim,
									((Concept) conc.get(j)).getName() + "!!"
											+ ((Concept) conc.get(j)).getOrder());
						// check Hypercube element
						log = chkHypercubeElement(((Concept) conc.get(j)));
						if (log == 1)
							ErrorModel.addErrorCode("dim_xsd_element_2", dim,
									((Concept) conc.get(j)).getName() + "!!"
											+ ((Concept) conc.get(j)).getOrder());
							if (!((Concept) conc.get(j)).getTypeName().equals("")) {
								// check out of dts schema
								int log1 = checkOutOfDTSSchema(((Concept) conc.get(j)));
								if (log1 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_3", dim,
											((Concept) conc.get(j)).getTypeName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								int log2 = checkTypedDimensionURI(((Concept) conc.get(j)));
								if (log2 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_4", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								// typedDomainRef
								int log3 = chkTypedDomainRef(((Concept) conc.get(j)));
								if (log3 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_5", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());

								// chkTypedDomainRef URI
								int log4 = checkTypedDomainRefURI(((Concept) conc.get(j)));
								if (log4 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_6", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								try {
									int log5 = chkTypedDimensionError(
											((Concept) conc.get(j)), ((Report) rpt.get(i)));
									if (log5 == 1)
										ErrorModel.addErrorCode("dim_xsd_element_7", dim,
												((Concept) conc.get(j)).getName()
														+ "!!"
														+ ((Concept) conc.get(j))
																.getOrder());
								} catch (Exception e) {
									e.printStackTrace();

								}
							}
					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateXsdElement method of DimenionValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateXsdElement method of DimenionValidator");
	}
	
	
	/**
	 * Used to validate Xsd elements for FRTA in XsdElementValidator
	 * 
	 */
	
	public void validateElementForFRTA(HashMap frta_error){
		logger.log(Level.INFO,"Entering validateElementForFRTA method of XsdElementValidator ...");
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {
					TreeMap frta = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), frta_error);
					// report elements whose name occurs again later in the list
					int incrementDuplicate=0;
					for (int j=0;j<((Report) rpt.get(i)).getFootnotes().size()-1 ;j++){
						incrementDuplicate=0;
						
						if(!((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName().equals("")){
							for (int k=j+1;k<((Report) rpt.get(i)).getFootnotes().size();k++){
								if(((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName().equals(((Concept) ((Report) rpt.get(i)).getFootnotes().get(k)).getName()))
									incrementDuplicate++;
							}
							 if(incrementDuplicate>0)
								ErrorModel.addErrorCode("frta_xsd_element_1", frta,
										((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName()+"!!"+ ((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getOrder());
						}						
					}

					String baseType = null;
					Concept referenceConcept = new Concept();
					String substitution = null;
					String balance = null;
					ArrayList checkPagr = new ArrayList();
					for (int j = 0; j < ((Report) rpt.get(i))
							.getFootnotes().size(); j++) {

						ArrayList reference = new ArrayList();

						Concept cpp = ((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j));
						setItemTypeReference(cpp, reference);
						
						//set dependencies
						try{
							cpp.getDependencies().addAll(reference);
						}catch(Exception e){}
						
						/*
						 * CHECKING STATED ON 2.1.8 IN FRTA
						 */
						if (cpp.getNillable()) {
							ErrorModel.addErrorCode("frta_2.1.8", frta,cpp.getName2()+"!!"+cpp.getOrder());
						}
						try {
							// on a failed lookup the substitution group of the previous element is kept
							if (!cpp.getBalance().equals("xbrli:tuple")
									&& !cpp.getBalance().equals("xbrli:item")
									&& !cpp.getBalance().equals(
											"xbrldt:hypercubeItem")
									&& !cpp.getBalance().equals(
											"xbrldt:dimensionItem"))
								try {
									substitution = getBaseSubstitutionGroup(
											cpp.getBalance())
											.getBalance();
								} catch (Exception e) {

								}
							else
								substitution = cpp.getBalance();

							if (substitution.endsWith("tuple")) {

								int tupleFlag = chkTuple(cpp);
								if (tupleFlag == 1)
									ErrorModel.addErrorCode("frta_3.2.6", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());
								if (cpp.getAbstractFlag() == true)
									ErrorModel.addErrorCode("frta_2.3.7", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

								int tup = chkTupleReference(cpp,
										((Report) rpt.get(i))
												.getFootnotes(),
										referenceConcept, checkPagr);
								if (tup == 1)
									ErrorModel.addErrorCode("frta_2.3.6", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

								if (cpp.getOrdered())
									ErrorModel.addErrorCode("frta_2.3.9", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

							}
						} catch (Exception e) {
						}
						int log = checkFrtaForm(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j)));
						if (log == 1) {
							ErrorModel.addErrorCode("frta_xsd_element_3", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());
						}

						if (checkPeriodType(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j))) == 1)
							ErrorModel.addErrorCode("frta_2.2.6a", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());
						if (checkPeriodType(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j))) == 2)
							ErrorModel.addErrorCode("frta_2.2.6", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());

					}

					if (((Report) rpt.get(i)).getAnnotations().size() > 0)
						ErrorModel.addErrorCode("frta_4.2.3", frta, "");

					int l = checkLinkbases(((Report) rpt.get(i)).getRoot(),
							((Report) rpt.get(i)).getEncoding(), ((Report) rpt
									.get(i)).getVersion(), ((Report) rpt.get(i))
									.getLocation(), ((Report) rpt.get(i))
									.getDescription());
					if (l == 1) {
						
						ErrorModel.addErrorCode("frta_linkbase_invalid", frta, "");
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateElementForFRTA method of XsdElementValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateElementForFRTA method of XsdElementValidator.");
		
	}
	

	
	
}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcResource;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {
	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	private LocalDAO localDao;

	private HashMap cache;
	
	/**
	 * This function checks for Inconsistency cycle rules and reports error according to rule.
	 */
	private void chkInconsistencyCycleInDefibition(List listDefinition, XbrlInstance xbrlInstance, TreeMap arrInst) {
		logger.log(Level.INFO,"Entering chkInconsistencyCycleInDefibition method of ArcsValidator.");
		String tmpFrom="";
		String tmpTo="";
		String tmpFromExist="";
		String tmpToExist="";
		try{
			for(int i=0;i<listDefinition.size();i++)
			{
				tmpFrom=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(i)).getFromLabel());
				tmpTo=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(i)).getToLabel());

				for(int j=0;j<listDefinition.size();j++)
				{
					if(i!=j)
					{
						tmpFromExist=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(j)).getFromLabel());
						tmpToExist=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(j)).getToLabel());

						if(tmpFrom.equalsIgnoreCase(tmpFromExist) && tmpTo.equalsIgnoreCase(tmpToExist))
						{
							ErrorModel.addErrorCode("inconsistency_600-0013", arrInst, "Extended Link  : "+xbrlInstance.getIdentifier() + "  From:"+ ((Arc2)listDefinition.get(i)).getFromLabel()+ "  To:" +((Arc2)listDefinition.get(i)).getToLabel()+"!!"+((Arc2)listDefinition.get(i)).getLine());
						}
					}
				}
			}
		}
		catch(Exception e){
			logger.log(Level.ERROR,"Error in chkInconsistencyCycleInDefibition method of ArcsValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO,"Exiting chkInconsistencyCycleInDefibition method of ArcsValidator.");
	}

	/**
	 * This function find the locator corresponding to the label passed in the function parameter 
	 * and returns the corresponding element name
	 */
	private String getRequiredLocator( XbrlInstance xbrlInstance, String strLabel)
	{
        logger.log(Level.INFO,"Entering getRequiredLocator method of ArcsValidator.");
        List listLocators=xbrlInstance.getUnits();
		Locator objLocator=new Locator();
		objLocator.setId(strLabel);
		String strReturn= null;
		if(listLocators.contains(objLocator))
			strReturn= ((Locator)listLocators.get(listLocators.indexOf(objLocator))).getHref();
        logger.log(Level.INFO,"Exiting getRequiredLocator method of ArcsValidator.");
		return strReturn.substring(strReturn.indexOf("#")+1);
	}


	public void validateArcsForXBRL(HashMap arrInst)
	{
		logger.log(Level.INFO,"Entering validateArcsForXBRL method, of ArcsValidator.");

		TreeMap arrErrorMessage=null;
		Locator objXsdLoc=new Locator();
		Locator objXsdLoc1=new Locator();
		ArcResource objFromResource=null;
		int inCheckTo=0;
		try{

		for (int schRefCounter1 = 0; schRefCounter1 < localDao.getArrLinkbaseDocument().size(); schRefCounter1++)
		{		
				if (!((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).isRegistered() || localDao.isIMPORT())
				{
					arrErrorMessage=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getPath()),arrInst);
					List XbrlInstance = ((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs();

					for(int xbrlCounter=0;xbrlCounter<XbrlInstance.size();xbrlCounter++)
					{
						ArrayList lsthypercube=((XbrlInstance)XbrlInstance.get(xbrlCounter)).getContexts();
						((XbrlInstance)XbrlInstance.get(xbrlCounter)).getUnits();

						for(int indexCounter=0;indexCounter<lsthypercube.size();indexCounter++)
						{
							int flag=hasDuplicateArc(((Arc2)lsthypercube.get(indexCounter)),lsthypercube);
							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_XLink_Arc_Duplication", arrErrorMessage, "From = "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " " + "To = " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

							if(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter)).getPrefix().contains("calculationLink")){

								List ltemp=new ArrayList();
								ltemp.add(((Arc2)lsthypercube.get(indexCounter)).getPrimaryNode());
								ltemp.add(((Arc2)lsthypercube.get(indexCounter)).getSecondaryNode());
								flag=chkCalculationArcElementTypes(ltemp);
								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_calculation_numeric", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								int balErr=-1;
								balErr=chkCalculationArcweight(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter)).getUnits(),((Arc2)lsthypercube.get(indexCounter)));
								if(balErr == 2)
									ErrorModel.addErrorCode("xbrl_balance", arrErrorMessage, "from : "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " to : " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								if(balErr == 3)
									ErrorModel.addErrorCode("xbrl_balance1", arrErrorMessage, "from : "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " to : " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


								flag=getAllChildCalculation(((Arc2)lsthypercube.get(indexCounter)),(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter))));

								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_priority_prohibited", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getArcrole()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}

							if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/parent-child") || ((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/general-special") || ((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/essence-alias"))
							{
									checkXbrlCycles(((Arc2)lsthypercube.get(indexCounter)),(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter))),arrErrorMessage);
								}
							

							// xbrl_invalidArcrole: arcrole must be declared in the linkbase or be a standard one
							boolean isArcroleExists=false;
							for(int roleRefCount=0;roleRefCount<((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getResources().size();roleRefCount++)
							{
								if(((ArcroleRef)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getResources().get(roleRefCount)).getArcroleURI().equals(((Arc2)lsthypercube.get(indexCounter)).getArcrole()))
								{
									isArcroleExists=true;
									break;
								}
							}
							if(!isArcroleExists && !SharedDAO.getArcroleList().contains(((Arc2)lsthypercube.get(indexCounter)).getArcrole()))
							{
								ErrorModel.addErrorCode("xbrl_invalidArcrole", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getArcrole()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}

							// xbrl_arc_1
							flag=checkArcType(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_arc_1", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_2
							flag=checkArcType(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 2)
								ErrorModel.addErrorCode("xbrl_arc_2", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_3 And xbrl_arc_4
							flag=checkFrom(((Arc2)lsthypercube.get(indexCounter)));
							if(flag == 1)
							{
								ErrorModel.addErrorCode("xbrl_arc_3", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}
							else if(flag == 2)
								ErrorModel.addErrorCode("xbrl_arc_4", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());




							// xbrl_arc_5
							Locator objFrom=((Arc2)lsthypercube.get(indexCounter)).getPrimaryNode();
							if(objFrom == null)
								objFromResource=((Arc2)lsthypercube.get(indexCounter)).getFromLocator();

							if(objFrom == null && objFromResource == null){
								ErrorModel.addErrorCode("xbrl_arc_5", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}


							// xbrl_arc_6 And xbrl_arc_7
							inCheckTo=checkTo(((Arc2)lsthypercube.get(indexCounter)));

							if(inCheckTo == 1)
								ErrorModel.addErrorCode("xbrl_arc_6", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							else if(inCheckTo == 2)
								ErrorModel.addErrorCode("xbrl_arc_7", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_10
							flag=checkPriority(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_arc_10", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_12
							if(!((Arc2)lsthypercube.get(indexCounter)).getPreferredLabel().equals(""))
							{
								if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("presentationArc"))	
								{
									flag=checkPreferredLabel(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));

									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_12", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								}
							}

							// xbrl_arc_13,xbrl_arc_14,xbrl_arc_5.1.1.2
							if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("calculationArc"))	
							{
								flag=chkWeight(((Arc2)lsthypercube.get(indexCounter)));

								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arc_13", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								else if(flag == 2)
									ErrorModel.addErrorCode("xbrl_arc_14", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								flag=checkBalance(((Arc2)lsthypercube.get(indexCounter)));
								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arc_5.1.1.2", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

							}

							// xbrl_arcroletype_5,xbrl_arc_15,xbrl_arc_16,xbrl_arc_17,xbrl_arc_18
							if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("definitionArc"))	
							{
								flag=checkCyclesAllowed(((Arc2)lsthypercube.get(indexCounter)));

								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arcroletype_5", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel());

								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/general-special")){
									flag=checkGeneralSpecialArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_15", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/essence-alias")){
									flag=checkGeneralSpecialArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_16", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/similar-tuples")){
									flag=checkSimilarTuplesArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_17", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/requires-element")){
									flag=checkRequiresElementArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_18", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}

							}


						}
					}

				}
		}

		}
		catch(Exception e){
			logger.log(Level.ERROR,"Error in validateArcsForXBRL method, of ArcsValidator..."+e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateArcsForXBRL method, of ArcsValidator.");
	}

	private int hasDuplicateArc(Arc2 arc, ArrayList arcArray)
	{
		int counter = 0;
		for(int i=0 ; i< arcArray.size() ; i++)
		{
			if(arc.getFromLabel().equals(((Arc2)arcArray.get(i)).getFromLabel()) && arc.getToLabel().equals(((Arc2)arcArray.get(i)).getToLabel()))
			{
				counter++; 
			}
			if(counter > 1 && i == arcArray.size()-1)
				return 1;
		}
		return 0;
	}
	
}

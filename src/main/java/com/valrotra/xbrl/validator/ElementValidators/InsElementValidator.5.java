package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {
	String elementName,elementValue;
	private LocalDAO localDao;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	private void validateReportValue(TreeMap error,TreeMap warning, String elementName, String contextRef, BigDecimal elementValue, ArrayList childElements, Fact2 graphBean, List reportFacts)
	{logger.log(Level.INFO,"Entering validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator.");
        ValidationContext log = localDao.getInstanceDocument();
		UnitValidator unitvalidator = new UnitValidator();
		boolean flag = false;
		String value_balancesheet = null;
		String value_incomestatment = null;
		String value_cashflow = null;
		String decimal = "INF";
		BigDecimal fctValue = new BigDecimal (0);
       boolean _flag = false;
       
		ContextValidator contextvalidator = new ContextValidator();
		double value = 0;
		double reportValue;
		DecimalFormat myFormatter = new DecimalFormat("#.###############################");
		List elements = new ArrayList();
		List facts = new ArrayList();
        elements.addAll(reportFacts);
        Fact2 fact = new Fact2();
          fact.setName("in-ca:TypeOfBalanceSheet");
          if (elements.contains(fact))
          {
              value_balancesheet=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
          fact.setName("in-ca:TypeOfIncomeStatement");
          if (elements.contains(fact))
          {
              value_incomestatment=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
          fact.setName("in-ca:TypeOfCashFlowStatement");
          if (elements.contains(fact))
          {
              value_cashflow=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
		try
		{
		// each child entry has the form name~weight$extendedLink#flag
		for(int i = 0; i < childElements.size(); i++) {

			Double tempValue = null;
			String child = ((String) childElements.get(i)).substring(0, ((String) childElements.get(i)).indexOf('~'));

			tempValue = Double.parseDouble(((String) childElements.get(i)).substring(((String) childElements.get(i)).indexOf('~')+1, ((String) childElements.get(i)).indexOf('$')));

			double weight = tempValue.doubleValue();
               for (int j = 0; j < elements.size(); j++) {
				if ((child.equals(((Fact2)elements.get(j)).getName())|| (child.equals(((Fact2)elements.get(j)).getName().substring(((Fact2)elements.get(j)).getName().indexOf(':')+1))))

						&& (contextvalidator.areContextsEqual(((Fact2)elements.get(j)).getContextRef(),graphBean.getContextRef(), log))
						&&
							   (unitvalidator.areUnitsEqual(((Fact2)elements.get(j)).getUnitRef(),graphBean.getUnitRef(), log))
						&&(!((Fact2)elements.get(j)).getValue().equals("")))
				{
					if (checkDuplicateItemInParent((Fact2)elements.get(j),localDao.getInstanceDocument(), reportFacts)==1){
                         flag= true;
                         break;
                                        }
				
					if(((String) childElements.get(i)).substring(((String) childElements.get(i)).indexOf("#")+1).equals("1"))
					{
					facts.add(Double.valueOf(Double.parseDouble(((Fact2)elements.get(j)).getValue()) * weight));
					_flag = true;
					                                if(! ((Fact2)elements.get(j)).getDecimals().equals("INF"))
					                                {
					                                    if (!((Fact2)elements.get(j)).getDecimals().equals("INF") && Integer.parseInt(((Fact2)elements.get(j)).getDecimals()) >=0)
					                                    {
					                                        fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).setScale(Integer.parseInt(((Fact2)elements.get(j)).getDecimals()), RoundingMode.HALF_EVEN).add(fctValue);
					                                    }
					                                    else if (!((Fact2)elements.get(j)).getDecimals().equals("INF") && Integer.parseInt(((Fact2)elements.get(j)).getDecimals()) < 0)
					                                    {
					                                        fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).setScale(Integer.parseInt(((Fact2)elements.get(j)).getDecimals()), RoundingMode.HALF_EVEN).add(fctValue);
					                                    }
					                                                                    
					                                }
					                                else
					                                {
					                                    fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).add(fctValue);
					                                }
					}

				}}
			
			if (flag == true)
			{
				break;
			}

		}
              
            List array_elements= new ArrayList();
            
			if (graphBean.getDecimals().equalsIgnoreCase("INF") || graphBean.getDecimals().equalsIgnoreCase("")){
				
			}
			else 
			{
				if (decimal.equals("INF"))
				{
					graphBean.getDecimals();
				}
				else if ((Integer.parseInt(decimal)) > Integer.parseInt(graphBean.getDecimals()))
				{
					graphBean.getDecimals();
				}
			}

			reportValue = elementValue.doubleValue();
			
		    if(!graphBean.getDecimals().equals("INF") && Integer.parseInt(graphBean.getDecimals()) >=0){
		        elementValue=elementValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
		    }
		    else if(!graphBean.getDecimals().equals("INF") && Integer.parseInt(graphBean.getDecimals()) < 0){
		        elementValue=elementValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
		    }

		    if(!graphBean.getDecimals().equals("INF")){
	        fctValue=fctValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
	}

		    if (flag == false && ((elementValue.compareTo(fctValue) != 0))&&_flag==true && childElements.size() > 0) {
		    BigDecimal reportBigDecimal=BigDecimal.valueOf(reportValue);
		    for(int c = 0; c < childElements.size(); c++)
			{
				array_elements.add(((String)childElements.get(c)).substring(0, ((String)childElements.get(c)).indexOf('~')));
			}

			logger.log(Level.INFO,"Exiting validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator, report error");
			ErrorModel.addErrorCode("xbrl_reportvalue", error,"element id = " + (elementName.replace(":","_")) +
			                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
			                                                   " child element = " + array_elements +
			                                                   " contextRef = " + contextRef +
			                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1,((String)childElements.get(0)).indexOf("#")) +
			                                                   " actual value = " + myFormatter.format(fctValue) +
			                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
			if(! ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("QuarterlyFormatClause41Main") && !((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("QuarterlyFormatClause41Alternative")){
				if(value_balancesheet!=null && (value_balancesheet.equals("Total assets and liabilities [Horizontal Format]") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("SourcesAndApplicationOfFunds")))
				{
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				} else if( value_incomestatment!=null && (value_incomestatment.equals("Main") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("IncomeStatementAlternative"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_cashflow!=null && (value_cashflow.equals("Direct Method") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("StatementOfCashFlowsIndirectMethod"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_balancesheet!=null && (value_balancesheet.equals("Sources and Application of Funds [Vertical Format]") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("TotalAssetsLiabilities"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_incomestatment!=null && (value_incomestatment.equals("Alternative") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("IncomeStatementMain"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_cashflow!=null && (value_cashflow.equals("Indirect Method") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("StatementOfCashFlowsDirectMethod"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}

				return;
			}
			ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
			                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
			                                                   " child element = " + array_elements +
			                                                   " contextRef = " + contextRef +
			                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
			                                                   " actual value = " + myFormatter.format(fctValue) +
			                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
			return;
	}
		    logger.log(Level.INFO,"Exiting validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator.");
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
			if (childElements.size() > 0) 
			{
				logger.log(Level.INFO,"Exiting chkReportValue method which takes InsElement as parameter,of InsElementValidator,return 1");
				ErrorModel.addErrorCode("xbrl_reportvalue", error,"element id = " + (elementName.replace(":","_")) +
																							   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
																																  "extendedLink role = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
																																								" contextRef = " + contextRef);
			}
		} 
}
	private List getElementId(ArrayList arrLables, String id) {


		logger.log(Level.INFO,"Entering getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator");

		List elementId = new ArrayList();

		for (int k = 0; k < arrLables.size(); k++) {
			String eleId = ((Locator) arrLables.get(k)).getHref().substring(((Locator) arrLables.get(k)).getHref().indexOf("#")+1 );

			if (id.equals(((Locator) arrLables.get(k)).getId())) {
				logger.log(Level.INFO,"Exiting getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator,return elementId");

				elementId.add(eleId);
			}
		}
		logger.log(Level.INFO,"Exiting getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator,return null");
		return elementId;
	}
	public boolean checkReportingElement(String label, List _reportFacts) {

		logger.log(Level.INFO,"Entering checkReportingElement method which takes String as parameter,of InsElementValidator");
		label = label.replace('_',':');
		for(int i = 0;i < _reportFacts.size();i++)
		{
				
				if (label.contains(":")){
					if(label.equals((((Fact2)_reportFacts.get(i)).getName()) ))
					{
						logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator, return true");
						return true;
					}
				}
				else
				{
					if (label.equals((((Fact2)_reportFacts.get(i)).getName()).substring(((((Fact2)_reportFacts.get(i)).getName()).indexOf(':'))+1) ))
					{
						logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator, return true");
						return true;
					}
				}
			
			
		}
		logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator,return false");
		return false;

	}
	private int chkReportValue(Fact2 fact, TreeMap error, TreeMap warning, List v, String s, List _reportFacts) 
	{
		logger.log(Level.INFO,"Entering chkReportValue method which takes InsElement as parameter,of InsElementValidator");
		
		validateFactReportValue(error,warning,fact.getName(), fact.getContextRef(),(new BigDecimal(fact.getValue().toString())), fact, v, s, _reportFacts);

		logger.log(Level.INFO,"Exiting chkReportValue method which takes InsElement as parameter,of InsElementValidator");

		return 0;
	}
	private int USGAAPinsElementType(Fact2 fact)
	{
		logger.log(Level.INFO,"Entering USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator");

		String elemnt = (fact.getName()).replace(':','_');
		List arrSchemaDocument=localDao.getArrSchemaDocument();
		List footnotes = null;
        
		for (int j=0;j<arrSchemaDocument.size();j++)
		{
			footnotes = ((Report)arrSchemaDocument.get(j)).getFootnotes();

			for (int p = 0; p < footnotes.size(); p++) 
			{
				
				if (elemnt.equals(((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getName()))
				{
					if (((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel().equals("nonnum:domainItemType") || 
                            ((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel().equals("us-types:domainItemType"))
                    {
                        logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 1");

                        return 1;
                    }
                   
				else if (CommonElementValidator.resolveDomainType(((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel(), localDao).endsWith(":domainItemType"))
				{
						logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 1");

						return 1;
					}
					
					
				
				}
			}

		}
       
	logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 0");

		return 0;
	
	}

    private int USGAAPchkElementinPresentation(String elementName, Fact2 graphBean) 
    {
           logger.log(Level.INFO,"Entering USGAAPchkElementinPresentation method of InsElementValidator.");
           ValidationContext d= localDao.getInstanceDocument();
           List arrSchemaDocument=localDao.getArrSchemaDocument();
           List lablesList=null;
           String contextId=null,ns=null;
           Concept labelBean=null;
           Report schemDocument=null;
           int sandbox=-1;
           Concept graphics= new Concept();
          
           boolean flag=false;
           boolean found=false;
           try{
        	  
              elementName = elementName.replace(':','_');
              ns = elementName.substring(0,elementName.indexOf("_"));
            
              HashMap ct=((ValidationContext)(localDao.getInstanceDocument())).getIndex();
              String result=null;

              if (graphBean != null && (!graphBean.getContextId().isEmpty()))
              {
                  contextId=graphBean.getContextId();
                  flag=true;
              }

              if (flag==false){
              Iterator itr=ct.keySet().iterator();
              while(itr.hasNext()){
                     Object element = itr.next();
                     String key=element.toString();
                     result=(String) ct.get(key);
                     if (ns.equals(result.substring(result.indexOf(":")+1)) )
                     {
                            contextId=key;
                            break;
                     }
              }
              }
          
              for (int j=0;j<arrSchemaDocument.size();j++){
                     schemDocument = (Report) arrSchemaDocument.get(j);
            
                     if (schemDocument.getStructure().getTargetNamespace().contains(contextId))
                     {
                           
                           graphics.setName2(elementName.substring(elementName.indexOf("_")+1));
                           if (schemDocument.getFootnotes().contains(graphics))
                           {
                                  labelBean = (com.valrotra.xbrl.validator.dao.Concept) schemDocument.getFootnotes().get(schemDocument.getFootnotes().indexOf(graphics));
                                  elementName = labelBean.getName();
                                  found=true;
                                  break;
                           }
                     }
              }
           }
           catch(Exception ex)
           {
                  
           }
          
          
           if (found== false)
           {
        	   logger.log(Level.INFO,"Exiting USGAAPchkElementinPresentation method of InsElementValidator.");
                  return 1;
           }
           else
           {
               
        	   logger.log(Level.INFO,"Exiting USGAAPchkElementinPresentation method which takes InsElement as parameter,of InsElementValidator, return USGAAPchkPresentation() method value");
                return checkPresentation(elementName);
           }
    }
}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.RoleRef;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ErrorMessages;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	private LocalDAO localDao;
	private HashMap cache;

	// Collects the "to" labels of all arcs whose "from" label is in the given list
	private List getLabelList(List labels, List arcs) {
		logger.log(Level.INFO,"Entering getLabelList method of ArcsValidator.");
		List labelList = new ArrayList();
		for (int i = 0; i < arcs.size(); i++) {
			if (labels.contains(((Arc2)arcs.get(i)).getFromLabel())) {
				labelList.add(((Arc2)arcs.get(i)).getToLabel());
			}
		}
		logger.log(Level.INFO,"Exiting getLabelList method of ArcsValidator.");
		return labelList;
	}

	private int chkWeight(Arc2 arc1) {
		logger.log(Level.INFO,"Entering chkWeight, with arcs parameter, of ArcsValidator.");
		if (arc1.getTitle().equals("")) {
			return 1;
		}
		try{
			if(Double.parseDouble(arc1.getTitle())==0){
				logger.log(Level.INFO,"Exiting chkWeight, with arcs parameter, of ArcsValidator."); 
				return 2;
			}
		}catch(Exception e)
		{
			return 2;
		}
		logger.log(Level.INFO,"Exiting chkWeight, with arcs parameter, of ArcsValidator."); 
		return 0;
	}// end private int chkWeight()

	
private int chkUsable(Arc2 arc1) {
	logger.log(Level.INFO,"Entering chkUsable, with arcs parameter, of ArcsValidator.");
		String chkUsable = arc1.getHref();
		if (!chkUsable.equals("") && !chkUsable.equalsIgnoreCase("true")
				&& !chkUsable.equalsIgnoreCase("false")) {
			logger.log(Level.INFO,"Exiting chkUsable, with arcs parameter, of ArcsValidator."); 
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkUsable, with arcs parameter, of ArcsValidator."); 
		return 0;

	}// end private int chkUsable()

	
private int chkDefaultValueUsedInInstance(Arc2 arc1,LinkbaseDocument linkBaseDocument,ValidationContext xinstanceDocument,TreeMap errorM){
	logger.log(Level.INFO,"Entering chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");

		List contextsInstanceDocument;
		String defaultmember;
		if (xinstanceDocument != null) {

			contextsInstanceDocument = xinstanceDocument.getItems();
			defaultmember = arc1.getSecondaryNode().getHref().split("#")[1];
				for (int j1 = 0; j1 < contextsInstanceDocument.size();j1++) {
				if (((Context2)contextsInstanceDocument.get(j1)).getPeriod().getExplicitMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getPeriod().getTypedMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getEntity().getSegment().getExplicitMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getEntity().getSegment().getTypedMembers().size() > 0) {
						
					HashMap<String, String> dimList = new HashMap<String, String>(); 
					ArrayList<String> membersList = new ArrayList<String>();
					((Context2)contextsInstanceDocument.get(j1)).buildDimensionMap( ((Context2)contextsInstanceDocument.get(j1)).getPeriod(),((Context2)contextsInstanceDocument.get(j1)).getEntity(),dimList,membersList);
					try {
								String dimensionName = arc1.getPrimaryNode().getResource().getName();
								if(dimList.containsKey(dimensionName.replace("_", ":")))
								{
							if(dimList.get(dimensionName.replace("_", ":")).contains(defaultmember.replace("_", ":")))
							   {
								ErrorModel.addErrorCode("dim_arc_20",errorM,((Context2)contextsInstanceDocument.get(j1)).getContextId()+"!!"+((Context2)contextsInstanceDocument.get(j1)).getDepth());
								logger.log(Level.INFO,"Exiting chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");
								return 1;
							}
						}
						} catch (Exception e) {
							e.printStackTrace();
						}
					
				
			}
		}
		}
		logger.log(Level.INFO,"Exiting chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");
		return 0;
	}

	
private int chkTooManyDefaultMembers(String targetrole,Arc2 arc1, LinkbaseDocument linkBaseDocument) {
	logger.log(Level.INFO,"Entering chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
	
		String hrefItem = "";
		int count = 0,count1=0;
		HashSet arc3 = new HashSet();
		
		List dimLocList1 = new ArrayList();
		List dimLocList = new ArrayList();
		
		HashSet<String> href = new HashSet();
		Locator loc=new Locator();
		Locator loc1=new Locator();
		
		for(int k=0;k<linkBaseDocument.getArcs().size();k++)
		{
		dimLocList.addAll(((XbrlInstance)linkBaseDocument.getArcs().get(k)).getUnits());
		dimLocList1.addAll(((XbrlInstance)linkBaseDocument.getArcs().get(k)).getContexts());
		}
		
		
		
		loc.setId(arc1.getFromLabel());
	if(dimLocList.contains(loc))
	hrefItem=((Locator)dimLocList.get(dimLocList.indexOf(loc))).getHref();

		loc.setId(arc1.getToLabel());
	if(dimLocList.contains(loc))
	hrefItem=((Locator)dimLocList.get(dimLocList.indexOf(loc))).getHref();
	

		for(int j=0;j<dimLocList.size();j++){
		
			if(((Locator)dimLocList.get(j)).getId().equals(arc1.getToLabel()))
			{
				href.add(((Locator)dimLocList.get(j)).getHref());
			}
			
	    }

		

	for (int j = 0; j < dimLocList1.size(); j++) {
		if(((Arc2)dimLocList1.get(j)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default"))
		{
		
		if (targetrole.equalsIgnoreCase( ((Arc2)dimLocList1.get(j)).getPrimaryNode().getHref())) {
			if(!arc3.contains(((Arc2)dimLocList1.get(j)).getToLabel()))
			{
			
			
				arc3.add(((Arc2)dimLocList1.get(j)).getSecondaryNode().getHref());
				count++;
			}

			if(count>1 && arc3.size()>1){
				logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, from if condition of ArcsValidator.");
				return 1; 
			}
		}
		
	}
		
	}

	if(count==1 && href.size()>1)
	{
		logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, from if condition of ArcsValidator.");
		return 1;
	}
	
	
logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
		
	}

	
	private int chkTargetRole(Arc2 arc1, LinkbaseDocument linkBaseDocument) {
		logger.log(Level.INFO,"Entering chkTargetRole, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		int k = 0;
		String targetrole = arc1.getRole();
		
		if (!targetrole.equals("")) {
			if (!targetrole.contains("http:")) {
				logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator."); 
				return 1;
			}
			if (targetrole.equals("http://www.xbrl.org/2003/role/link")) {
				return 0;
			}
			List roleRef = linkBaseDocument.getLinks();
			for (int i1 = 0; i1 < roleRef.size(); i1++) {
				if (((RoleRef)roleRef.get(i1)).getArcRole().contains(targetrole)) {
					XbrlExtendedLinkChecker xbrlelc = new XbrlExtendedLinkChecker(localDao);
					if (xbrlelc.chkHref((RoleRef)roleRef.get(i1)) == 0) {
						// schema document name
						int start = ((RoleRef)roleRef.get(i1)).getHref().indexOf("#");
						String schemaurl = ((RoleRef)roleRef.get(i1)).getHref().substring(0, start);

						// here it gets schema document's name like
						// labels.xsd etc
						if (schemaurl.contains("/")) {
							schemaurl = schemaurl.substring(schemaurl
									.lastIndexOf('/') + 1);
						}
						String id = ((RoleRef)roleRef.get(i1)).getHref().substring(
								start + 1);
						int j = -1;
						if (schemaurl.contains(".xsd")) {
							for (int d = 0; d < localDao.getArrSchemaDocument().size(); d++) {
								if (
									((Report)localDao
										.getArrSchemaDocument().get(d)).toString().equals(schemaurl))
									j = d;
							}
							if (j != -1) {
								
									List roleref = ((Report)localDao
											.getArrSchemaDocument().get(j)).getRoleRefs();
									for (int d = 0; d < roleref.size(); d++) {
										if (targetrole
												.equals(((Context)roleref.get(d))
														.getScheme())) {
											k = 1;
											break;
										}
									}
								
								
							}
						} else if (schemaurl.contains(".xml")) {
							for (int d = 0; d < localDao
									.getArrLinkbaseDocument().size(); d++) {
								if ((
									(LinkbaseDocument)localDao
										.getArrLinkbaseDocument().get(d)).toString()
										.equals(schemaurl))
									j = d;
							}
							if (j != -1) {
								List xbrl = (
										(LinkbaseDocument)localDao
												.getArrLinkbaseDocument().get(j)).getArcs();
								List arcs = new ArrayList();
								for (int x = 0; x < xbrl.size(); x++)
									arcs.addAll(((XbrlInstance)xbrl.get(x))
											.getFacts());
								for (int d = 0; d < arcs.size(); d++) {
									if (id.equals(((Arc)arcs.get(d))
											.getArcrole())) {
										k = 1;
										break;
									}
								}
							}
						}
					}
				}

			}
			if (k == 0){
				logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, from second if of ArcsValidator."); 
				return 2;
			}
		}
		logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, of ArcsValidator."); 
		return 0;
	}// end private int chkTargetRole()



	private int chkCalculationArcElementTypes(List loc){
		logger.log(Level.INFO,"Entering chkCalculationArcElementTypes method of ArcsValidator."); 
		String elementType[] = new String[2];
		Report reportObj = null;
		String name = null;
		List reports = localDao.getArrSchemaDocument();
		Report rptD = new Report();
		int isNumeric = 0;
		
		for (int k = 0; k < loc.size(); k++) {
			elementType=((Locator)loc.get(k)).getHref().split("#");	
			try{
			if(elementType[0].contains("\\"))
			{
			rptD.setName(elementType[0].substring(elementType[0].lastIndexOf("\\")+1));
			}
			else if(elementType[0].contains("/"))
			{
			rptD.setName(elementType[0].substring(elementType[0].lastIndexOf("/")+1));	
			}
			else
			{
			rptD.setName(elementType[0]);
			}
			
			if(reports.contains(rptD))
			{
			reportObj=(Report)reports.get(reports.indexOf(rptD));
			}
			
			Concept obj=new Concept();
			obj.setName(elementType[1]);
			

			
			if(reportObj.getFootnotes().contains(obj))
			{
			     if(((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel().contains("xbrli:"))
			     {
			    	 name=((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel();
			     }
			     else{	
			    	 name=CommonElementValidator.resolveElementType(((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel(),localDao);
			    	
			}
			     
			     if(ErrorMessages.NUMERIC_TYPES.contains(name))
			     {

			    	 isNumeric++;
			     }
			
			}
		}
			catch(Exception e){
				logger.log(Level.ERROR,"Error in chkCalculationArcElementTypes method of ArcsValidator:",e);
			}
		}

		if(isNumeric==loc.size()){
			logger.log(Level.INFO,"Exiting chkCalculationArcElementTypes method of ArcsValidator."); 
			return 0;
		}
		logger.log(Level.INFO,"Exiting chkCalculationArcElementTypes method of ArcsValidator.");
		return 1;
		
	}

	
	private int chkPrimaryItemPolymorphism(Arc2 arc1,XbrlInstance definitionArc,LinkbaseDocument linkBaseDocument,TreeMap errorM){
		logger.log(Level.INFO,"Entering chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		
		List dimensions1  = new ArrayList();
		HashSet<String> set = new HashSet<String>();
		HashSet<String> dimension = new HashSet<String>();
		List dimensions = new ArrayList();
		List defArcs = localDao.getArrDefinitionLinkbaseDocument();
		Arc defArc = null;
		
		dimensions1.addAll(definitionArc.getContexts());
		dimensions.addAll(definitionArc.getUnits());
		
		if(!arc1.getRole().equals("")){
			
			for(int d=0;d<defArcs.size();d++){
				List xbrl = ((LinkbaseDocument)defArcs.get(d)).getArcs();
				for(int x=0;x<xbrl.size();x++){
						
					if(definitionArc.getIdentifier().equalsIgnoreCase(((XbrlInstance)xbrl.get(x)).getIdentifier()) || ((XbrlInstance)xbrl.get(x)).getIdentifier().equals(arc1.getRole())){
						
						dimensions1.addAll(((XbrlInstance)xbrl.get(x)).getContexts());
						dimensions.addAll(((XbrlInstance)xbrl.get(x)).getUnits());
					}
					
				}
				
			}
			
		}
		
		List<String> domainMembers = new ArrayList<String>();
		String definitionPrimaryNodeName = arc1.getPrimaryNode().getHref().split("#")[1];
		//get all the domains for the dim with target role
		for(int l=0;l<dimensions1.size();l++)
		{			
			if(((Arc2)dimensions1.get(l)).getPrimaryNode().getHref().split("#")[1].equalsIgnoreCase(definitionPrimaryNodeName) && ((Arc2)dimensions1.get(l)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
				domainMembers.add(((Arc2)dimensions1.get(l)).getSecondaryNode().getHref().split("#")[1].toLowerCase());
			}
					
		}
		
		
        try{
		getAllChild(set,dimension,dimensions,dimensions1,arc1.getToLabel(),arc1.getToLabel(),errorM,domainMembers);
        } catch (Exception e) {
			return 1;
		}//end catch
        
		String memberName=null;
	
		Iterator it=dimension.iterator();
		while(it.hasNext()){
			memberName=(String)it.next();
			if(domainMembers.contains(memberName.toLowerCase())){
				ErrorModel.addErrorCode("dim_arc_21",errorM,memberName+ "!!");
			}
				
		}
		
		
		
		logger.log(Level.INFO,"Exiting chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}

	
	private int chkMonetaryArcItems(List loc,Arc2 arc) {
		String elementType[] = new String[2];
		Report reportObj = new Report();
		List reports = localDao.getArrSchemaDocument();
		Report rptD = null;
		String location1=null;
		String location2=null;
		String reffromlabel=arc.getFromLabel();
		String reftolabel=arc.getToLabel();
		
		try{
		for (int k = 0; k < loc.size(); k++) {
			
			elementType=((Locator)loc.get(k)).getHref().split("#");	
			if(elementType[0].contains("\\"))
			{
				reportObj.setName(elementType[0].substring(elementType[0].lastIndexOf("\\")+1));
			}
			else if(elementType[0].contains("/"))
			{
				reportObj.setName(elementType[0].substring(elementType[0].lastIndexOf("/")+1));	
			}
			else
			{
				reportObj.setName(elementType[0]);
			}
			
			if(reports.contains(reportObj))
			{
				rptD=(Report)reports.get(reports.indexOf(reportObj));
			}
			
			if(((Locator)loc.get(k)).getId().equals(reffromlabel)){
					location1 =elementType[1];				
					}
				
				if(((Locator)loc.get(k)).getId().equals(reftolabel)){
							location2 = elementType[1];
				}
				if(location1!=null && location2!=null){
					break;
				}
			}///end for loop

		}//end try
		
		catch(Exception e)
		{
		}
		
		try{
			Concept cncpt = null;
			
			Concept cnptn = null;

			Concept cncpt1 = new Concept();
			Concept cnptn1 = new Concept();

			cncpt1.setName(location1);
			cnptn1.setName(location2);

			

			if(rptD.getFootnotes().contains(cncpt1))
			{
				cncpt = (Concept) rptD.getFootnotes().get(
					rptD.getFootnotes().indexOf(cncpt1));
			}

			

			if(rptD.getFootnotes().contains(cnptn1))
			{
				cnptn = (Concept) rptD.getFootnotes().get(
					rptD.getFootnotes().indexOf(cnptn1));
			}
			String schema1Doc = cncpt.getDocumentation();
			String schema2Doc = cnptn.getDocumentation();
		if(schema1Doc ==null || schema2Doc ==null){
			return 0;
		}
		else{
			if(schema1Doc.equals("") || schema2Doc.equals("")){
				return 0;
			}
			
		
		
		String elementType1 = ((Concept)rptD.getFootnotes().get(rptD.getFootnotes().indexOf(cncpt1))).getLabel();
        String elementType2 = ((Concept)rptD.getFootnotes().get(rptD.getFootnotes().indexOf(cnptn1))).getLabel();
		
        if(!elementType1.contains("xbrli")){
        	elementType1=CommonElementValidator.resolveElementType(elementType1,localDao);
        }
        if(!elementType2.contains("xbrli")){
        	elementType2=CommonElementValidator.resolveElementType(elementType2,localDao);
        }
        
        if(elementType1.contains("monetaryItemType") || elementType2.contains("monetaryItemType")){
        	return 0;
        }
        else{
        	
			return 3;
        }
		}
		
		}//end try
		
		catch(Exception e){
			return 0;
		}
}

		
		
	

	private int chkCalculationArcweight(List loc,Arc2 arc){
		logger.log(Level.INFO,"Entering chkCalculationArcweight method of ArcsValidator.");
		String elementType[] = new String[2];
		Report reportObj = new Report();
		List reports = localDao.getArrSchemaDocument();
		Report rptD = null;
		String elementType1=null;
		String elementType2 = null;
		String weight = arc.getTitle();
		String reffromlabel=arc.getFromLabel();
		String reftolabel=arc.getToLabel();
		String schema1Doc = null;
		String schema2Doc = null;

		try{
			schema1Doc = arc.getPrimaryNode().getResource().getDocumentation();
			schema2Doc = arc.getSecondaryNode().getResource().getDocumentation();
		if(schema1Doc ==null || schema2Doc ==null){
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 0;
		}
		else{
			
			elementType1 = arc.getPrimaryNode().getResource().getLabel();
	        elementType2 = arc.getSecondaryNode().getResource().getLabel();
			if(schema1Doc.equals("") || schema2Doc.equals("")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 0;
			}
			
		
		if(!elementType1.contains("xbrli")){
        	elementType1=CommonElementValidator.resolveElementType(elementType1,localDao);
        }
        if(!elementType2.contains("xbrli")){
        	elementType2=CommonElementValidator.resolveElementType(elementType2,localDao);
        }
   	
        if(!elementType1.contains("monetaryItemType") && !elementType2.contains("monetaryItemType") && weight!=null){
        
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 3;
		
        }
		if(schema1Doc.equals("credit") && schema2Doc.equals("credit")){
				if(weight.equals("0") || weight.equals("-1")){
					logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
					return 2;
				}
			
	}
		else if(schema1Doc.equals("debit") && schema2Doc.equals("credit")){
			if(weight.equals("0") || weight.equals("1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		
		else if(schema1Doc.equals("credit") && schema2Doc.equals("debit")){
			if(weight.equals("0") || weight.equals("1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		else if(schema1Doc.equals("debit") && schema2Doc.equals("debit")){
			if(weight.equals("0") || weight.equals("-1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		else {
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 2;
		}
		}
		}//end try  
		catch(Exception e){logger.log(Level.ERROR,"Error in chkCalculationArcweight method of ArcsValidator:",e);}
			
		logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
		return 0;

}

	
	private int getAllChildCalculation(Arc2 arc,XbrlInstance definition) {
		logger.log(Level.INFO,"Entering getAllChildCalculation method of ArcsValidator.");
		List xbrlDoot;
		List inst = null;
		int count = 0,count1=0;
		
		
		List arcs = localDao.getArrLinkbaseDocument();
		List parentChild = null;
		List chidren = new ArrayList();
		
		
		try{
		
		for(int i=0;i<arcs.size();i++)
		{
			xbrlDoot=((LinkbaseDocument)arcs.get(i)).getArcs();
		
			for(int j=0;j<xbrlDoot.size();j++)
			{
			if(((XbrlInstance)xbrlDoot.get(j)).getIdentifier().equals(definition.getIdentifier()))
			   if(((XbrlInstance)xbrlDoot.get(j)).getPrefix().equals(definition.getPrefix()))
			{
			 chidren.addAll(((XbrlInstance)((LinkbaseDocument)arcs.get(i)).getArcs().get(j)).getContexts());
			}
		}
	}
		
		for(int l=0;l<chidren.size();l++)
		{
			if(arc.getPrimaryNode().getResource().getName().equalsIgnoreCase(((Arc2)chidren.get(l)).getPrimaryNode().getResource().getName()) && arc.getSecondaryNode().getResource().getName().equals(((Arc2)chidren.get(l)).getSecondaryNode().getResource().getName())){
				count++;

				if(((Arc2)chidren.get(l)).getUse().equals("prohibited"))
				{
					count1++;
					}
					
			}
			
		}
		if(count>= (count1 + 1)){
			logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
			return 0;

		}
		else{
			logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
			return 1;
		}
		}
		catch(Exception e)
		{ logger.log(Level.ERROR,"Error in getAllChildCalculation method of ArcsValidator:",e); 	}
		logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
		return 0;
	}
	

}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator
{
	String baseUri;
	String elementName2, schemaLocation, balanceType;
	String role;
	String arcrole;

	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	private LocalDAO dao;

	private int checkNillable(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator");
		Concept result=null;
		try
		{
			Concept subS;
			if(element.getBalance().equalsIgnoreCase("xbrli:item") || element.getBalance().equalsIgnoreCase("xbrli:tuple") ||
					element.getBalance().equalsIgnoreCase("item") ||element.getBalance().equalsIgnoreCase("tuple")||
					element.getBalance().equalsIgnoreCase("xbrl:item") ||element.getBalance().equalsIgnoreCase("xbrl:tuple"))
			{
				subS=element;
			}else
			{
				subS=getBaseSubstitutionGroup(element.getBalance());
			}
			logger.log(Level.INFO, "Exiting if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			if(subS.getBalance().equalsIgnoreCase("xbrli:item") || subS.getBalance().equalsIgnoreCase("xbrli:tuple") ||
					subS.getBalance().equalsIgnoreCase("item") || subS.getBalance().equalsIgnoreCase("tuple")||
					subS.getBalance().equalsIgnoreCase("xbrl:item") || subS.getBalance().equalsIgnoreCase("xbrl:tuple"))
			{
				if(element.getPeriodType().isEmpty() || element.getPeriodType().equals("false"))
				{
					logger.log(Level.INFO, "Exiting  chkNilaable method,of XsdELementValidator,return 1");
					return 1;
				}
			}
		}catch(Exception e)
		{
			return 0;
		}
		logger.log(Level.INFO, "Exiting if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	private int checkStandardLabel(Concept element, TreeMap frtaErrors, TreeMap inconsistencyErrors)
	{
		logger.log(Level.INFO, "Entering if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator");
		String srcElementId=element.getName();
		ArrayList<String> arcLabel=new ArrayList<String>();
		boolean isLine=false;
		ArrayList<String> arcLabel1=new ArrayList<String>();
		int roleCount=0;
		int value=0;
		int label=0;

		HashSet duplicateTitles=new HashSet();

		List<LinkbaseDocument> linkbaseDocumentList=dao.getArrLinkbaseDocument();

		for(int j=0;j<linkbaseDocumentList.size();j++){

			List<XbrlInstance> exLinkList=linkbaseDocumentList.get(j).getArcs();

			for(int k=0;k<exLinkList.size();k++)
			{

				if(exLinkList.get(k).getPrefix().contains("labelLink"))
				{
					label=1;
					List<Locator> locList=exLinkList.get(k).getUnits();
					for(int l=0;l<locList.size();l++)
					{

						if(srcElementId.equals(locList.get(l).getHref().substring(locList.get(l).getHref().indexOf('#')+1)))
						{
							arcLabel=getArcLabelConcepts(exLinkList.get(k), locList.get(l));

							//get list of arcs in extended link
							List<Arc> linkList=exLinkList.get(k).getFacts();
							if(linkList.size()>0)
							{
								ArrayList<Arc> labelArray = new ArrayList<Arc>();
								for(int z=0;z<linkList.size();z++)
								{
									String priorityAttr=linkList.get(z).getPriority();

									if(arcLabel.contains(linkList.get(z).getLabel()) && (priorityAttr.equals("http://www.xbrl.org/2003/role/label") || priorityAttr.equals("")))
									{
										logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
										value=1;
										labelArray.add(linkList.get(z));
									}else if(arcLabel.contains(linkList.get(z).getLabel()))
									{
										logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
										labelArray.add(linkList.get(z));
									}

								}
								isLine=false;
								String lab = null;
								if(!element.getId().equals("") && !element.getId().equals("false")){
									for(int t=0;t<labelArray.size();t++)
									{
										if(labelArray.get(t).getPriority().equals("http://www.xbrl.org/2003/role/label")){
											lab=StringEscapeUtils.escapeXml(labelArray.get(t).getShow());
											if(lab.contains("[Line Items]")||lab.contains("line items]")||
													lab.contains("[Abstract]")||lab.contains("[abstract]")||
													lab.contains("[Table]")||lab.contains("[table]")||
													lab.contains("[Member]")||lab.contains("[member]")||lab.contains("[Axis]")||lab.contains("[axis]")){

											}
											else
											{
												isLine=true;
												break;
											}
										}
									}
								}


								for(int u=0;u<labelArray.size();u++)
								{
									roleCount=0;
									for(int w=0; w<labelArray.size();w++){
										if(labelArray.get(u).getPriority().equals(labelArray.get(w).getPriority())){
											if(arcLabel.contains(labelArray.get(w).getLabel())){
												roleCount++;
												duplicateTitles.add(labelArray.get(w).getTitle());
											}
										}
									}
									if(roleCount>1){
										break;
									}
								}

							}
						}
					}
				}
			}
		}

		// a label linkbase exists but the concept has no standard label
		if(label!=0)
		{
			if(value==0)
			{
				if(dao.isCHKFRTA())
					ErrorModel.addErrorCode("frta_xsd_element_6", frtaErrors, element.getName2()+"!!"+element.getOrder());

				if(dao.isInconsistency())
					ErrorModel.addErrorCode("inconsistency_200-0005", inconsistencyErrors, element.getName2()+"!!"+element.getOrder());
			}
		}

		if(isLine){
			if(dao.isInconsistency()){
				ErrorModel.addErrorCode("inconsistency_200-0006", inconsistencyErrors,element.getName()+"!!"+element.getOrder());
			}
		}

		if(roleCount>1 &&  duplicateTitles.size()==1){
			if(dao.isCHKFRTA())
				ErrorModel.addErrorCode("frta_2.1.18", frtaErrors, element.getName2()+"!!"+element.getOrder());
		}
		logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
	}

	private ArrayList getArcLabelConcepts( XbrlInstance exlink,Locator loc)
	{

		logger.log(Level.INFO, "Entering if statement getArcLabelConcept method, which takes ExtendedLink and String as parameters,of XsdELementValidator");
		ArrayList<String> labelarray = new ArrayList<String>();
		//get list of arcs attached to the locator
		List<Arc2> arclink1 =loc.getChildren();
		arclink1.addAll(loc.getReferences());

		for(int z=0;z<arclink1.size();z++)
		{	String arcroleAttr=arclink1.get(z).getArcrole();
			if(arcroleAttr.equals("http://www.xbrl.org/2003/arcrole/concept-label"))
			{
				labelarray.add(arclink1.get(z).getToLabel());

			}else if(arcroleAttr.equals("http://www.xbrl.org/2003/arcrole/label-concept"))
			{
				labelarray.add(arclink1.get(z).getFromLabel());

			}
		}

		logger.log(Level.INFO, "Exiting from return statement getArcLabelConcept method, which takes XsdElement as parameter,of XsdELementValidator");
		return labelarray;
	}

	private void checkEleNameId(Concept element, TreeMap errorArray)
	{
		logger.log(Level.INFO, "Entering if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator");
		char[] name2=element.getName2().toCharArray();
		char[] name=element.getName().toCharArray();
		String nme2=element.getName2();
		String nme=element.getName();
		if(nme2.length()!=0 && nme.length()!=0){

			String pattern = "[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` \u201c \u201e ; : , < > & $]";

			if(nme2.matches(pattern))
			{
				ErrorModel.addErrorCode("60805a", errorArray,element.getName()+"!!"+element.getOrder());
			}

			if(nme.matches(pattern))
			{
				ErrorModel.addErrorCode("60805e", errorArray,element.getName()+"!!"+element.getOrder());
			}

			//checking for underscore in the beginning of the element name
			if(name2[0]=='_' || name[0]=='_')
			{
				logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 2");
				ErrorModel.addErrorCode("60805b", errorArray,element.getName()+"!!"+element.getOrder());


			}else
			{
				if(name2[0]<65 || name2[0]>90)
				{
					logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 3");
					ErrorModel.addErrorCode("60805c", errorArray,element.getName()+"!!"+element.getOrder());
				}else
				{
					if(element.getName2().length()>200){
						logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 4");

						String labelText=  StringEscapeUtils.escapeXml(element.getName());
						ErrorModel.addErrorCode("60729", errorArray,labelText+"!!"+element.getOrder());
					}
				}


			}
			if(element.getName().length()>256)
			{
				logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 6");
				ErrorModel.addErrorCode("60805f", errorArray,element.getName()+"!!"+element.getOrder());
			}

			int flag=0;
			flag = checkStandardLabelForLC3(nme,nme2, dao.getArrLinkbaseDocument());
			if(flag == 1){
				ErrorModel.addErrorCode("60805", errorArray,element.getName()+"!!"+element.getOrder());
			}
		}
		logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 0");

	}

	private void checkEleNameIdInconsistency(Concept element, TreeMap errorArray)
	{
		logger.log(Level.INFO, "Entering if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator");
		char[] name2=element.getName2().toCharArray();
		char[] name=element.getName().toCharArray();
		String nme2=element.getName2();
		String nme=element.getName();
		if(nme2.length()!=0 && nme.length()!=0){
			int flag=0;

			String pattern = "[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` \u201c \u201e ; : , < > & $]";

			if(nme.matches(pattern))
			{
				ErrorModel.addErrorCode("inconsistency_100-0013a", errorArray,element.getName()+"!!"+element.getOrder());
			}

			flag = checkStandardLabelForLC3(nme,nme2, dao.getArrLinkbaseDocument());
			if(flag == 1){
				ErrorModel.addErrorCode("inconsistency_100-0013", errorArray,element.getName()+"!!"+element.getOrder());
			}
		}
		logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
	}

	private int checkStandardLabelForLC3(String name,String strLabel, List linkbaseDocumentList)
	{
		logger.log(Level.INFO, "Entering chkStandardLabelforLC3 method of XsdELementValidator.");
		XbrlInstance exLink=null;
		int labelControlFlag=0;
		String arcLabelName=null;
		String locatorRole =null;
		List arcLabelList=null;
		List facts=null;
		Locator locator = new Locator();
		locator.setHref(name);
		List contexts =null;
		String contsFrom=null,contsTo=null;
		List<String> locList;
		locList=new ArrayList<String>();

		for(int j=0;j<linkbaseDocumentList.size();j++){

			List<XbrlInstance> exLinkList=((LinkbaseDocument)linkbaseDocumentList.get(j)).getArcs();

			for(int i=0;i<exLinkList.size();i++){
				exLink=exLinkList.get(i);
				if(exLink.getPrefix().contains("labelLink")){
					arcLabelList=exLink.getUnits();
					for(int k=0;k<arcLabelList.size();k++){
						if(((Locator)arcLabelList.get(k)).getHref().endsWith(locator.getHref())){
							locList.add(((Locator)arcLabelList.get(k)).getId());

						}
					}
					for(int loc=0;loc<locList.size();loc++){
						contsFrom=(String)locList.get(loc);
						facts=exLink.getFacts();
						contexts=exLink.getContexts();
						for(int c=0;c<contexts.size();c++){
							if(contsFrom.equals(((Arc2)contexts.get(c)).getFromLabel())){

								for(int f=0;f<facts.size();f++){

									if(((Arc)facts.get(f)).getPriority().equals("http://www.xbrl.org/2003/role/label"))
									{
										arcLabelName=((Arc)facts.get(f)).getLabel();
										contsTo=((Arc2)contexts.get(c)).getToLabel();
										if(arcLabelName.equals(contsTo)){
											String strLC3Label=null;
											strLC3Label=((Arc)facts.get(f)).getShow();
											if(checkLC3(strLabel,strLC3Label)==1){
												labelControlFlag=1;
												logger.log(Level.INFO, "Exiting chkStandardLabelforLC3 method of XsdELementValidator.");
												return labelControlFlag;
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		logger.log(Level.INFO, "Exiting chkStandardLabelforLC3 method of XsdELementValidator.");
		return labelControlFlag;

	}



	private int checkLC3(String name,String strLabel)
	{
		logger.log(Level.INFO, "Entering chkLC3 method of XsdELementValidator.");
		List<String> stringWords;
		stringWords=new ArrayList<String>();
		StringBuffer strCapitals=new StringBuffer();
		StringBuffer labelLabel=new StringBuffer();
		labelLabel.append(strLabel);
		labelLabel.trimToSize();

		strCapitals.append(name);
		strCapitals.trimToSize();
		List<String> stopWords;
		stopWords=new ArrayList<String>();


		stopWords.add("across");
		stopWords.add("at");
		stopWords.add("as");
		stopWords.add("before");
		stopWords.add("by");
		stopWords.add("beside");
		stopWords.add("for");
		stopWords.add("from");
		stopWords.add("in");
		stopWords.add("into");
		stopWords.add("of");
		stopWords.add("off");
		stopWords.add("on");
		stopWords.add("onto");
		stopWords.add("out");
		stopWords.add("over");
		stopWords.add("till");
		stopWords.add("to");
		stopWords.add("be");
		stopWords.add("upon");
		stopWords.add("towards");
		stopWords.add("under");
		stopWords.add("until");
		stopWords.add("with");
		stopWords.add("or");
		stopWords.add("and");
		stopWords.add("about");
		stopWords.add("after");
		stopWords.add("an");
		stopWords.add("and");
		stopWords.add("any");
		stopWords.add("behind");
		stopWords.add("but");
		stopWords.add("has");
		stopWords.add("if");
		stopWords.add("is");
		stopWords.add("nor");
		stopWords.add("of");
		stopWords.add("off");
		stopWords.add("on");
		stopWords.add("or");
		stopWords.add("over");
		stopWords.add("so");
		stopWords.add("that");
		stopWords.add("than");
		stopWords.add("this");
		stopWords.add("to");
		stopWords.add("upon");
		stopWords.add("with");
		stopWords.add("yet");
		stopWords.add("other");
		stopWords.add("Other");
		stopWords.add("made");
		stopWords.add("less");

		List<String> articlesList;
		articlesList=new ArrayList<String>();
		articlesList.add("the");
		articlesList.add("an");
		articlesList.add("a");
		articlesList.add("The");
		articlesList.add("An");
		articlesList.add("A");
		if(strLabel.charAt(0)==' '){
			return 1;
		}
		int tempCnt=0;
		String s2 = null;

		// split the camel-case name into words at capitals and at letter-to-digit changes
		for(int i=0;i<strCapitals.length();i++)
		{

			if(Character.isUpperCase(strCapitals.charAt(i)))
			{
				if(i!=0)
				{
					s2=strCapitals.substring(tempCnt,i);

					stringWords.add(s2);
					tempCnt=i;
				}
			}else if(Character.isDigit(strCapitals.charAt(i)))
			{
				if(Character.isLetter(strCapitals.charAt(i-1)))
				{
					if(i!=0)
					{
						s2=strCapitals.substring(tempCnt,i);

						stringWords.add(s2);
						tempCnt=i;
					}
				}
			}
		}
		String s=null;
		s=strCapitals.substring(tempCnt);

		stringWords.add(s);
		if(!Character.isUpperCase((labelLabel.charAt(0)))){
			return 1;
		}
		String[] arrayLabel = null;
		arrayLabel=strLabel.split(" ");
		//if there are 2 spaces together this will be counted too
		String str=null;
		if(arrayLabel.length!=stringWords.size()){
			return 1;
		}else{
			for(int i=0;i<stringWords.size();i++)
			{
				str=(String)stringWords.get(i);
				if(articlesList.contains(stringWords.get(i)))
				{
					return 1;
				}
				if(!stopWords.contains(((String)stringWords.get(i)).toLowerCase()))
				{
					if(strLabel.contains((String)stringWords.get(i)))
					{
						if(i==0){

						}else{
							if(!(strLabel.contains(" " + (String)stringWords.get(i)) || strLabel.contains(" [" + (String)stringWords.get(i) + "]" ) ||
									strLabel.contains(" [" + (String)stringWords.get(i) + " ") || strLabel.contains(" " + (String)stringWords.get(i) + "]") ||
									strLabel.contains(" (" + (String)stringWords.get(i) + ")" ) ||
									strLabel.contains(" (" + (String)stringWords.get(i) + " ") || strLabel.contains(" " + (String)stringWords.get(i) + ")" )))
							{
								logger.log(Level.INFO, "Exiting  chkLC3 method of XsdELementValidator.");
								return 1;
							}
						}

					}else
					{
						return 1;
					}
				}

			}
		}
		logger.log(Level.INFO, "Exiting  chkLC3 method of XsdELementValidator.");
		return 0;
	}

	private int checkOutOfDTSSchema(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator");
		int startIndex=0;
		String refSchema=null;
		startIndex=element.getTypeName().indexOf("#");
		Concept refElement;
		if(startIndex==0)
		{
			logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 0.");
			return 0;
		}else
		{
			if(startIndex==-1)
			{
				logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 1.");
				return 1;
			}
			refSchema=element.getTypeName().substring(0,(element.getTypeName().indexOf("#")));
			refElement=new Concept();
			refElement.setName(element.getTypeName().substring(element.getTypeName().indexOf("#")+1));

		}
		List lstSchemaLibrary=dao.getArrSchemaDocument();

		for (int j = 0; j < lstSchemaLibrary.size(); j++)
		{
			Report schemaLibrary = (Report) lstSchemaLibrary.get(j);
			if(!refSchema.endsWith(((Report)schemaLibrary).getName()))
			{
				continue;
			}else
			{

				List lstReport=((Report)schemaLibrary).getFootnotes();
				if(lstReport.contains(refElement)==true)
				{
					logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 0.");
					return 0;
				}else
				{
					logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 1.");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 1;

	}

	private int checkTypedDimensionURI(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkTypedDimensionfURI method, which takes XsdElement as parameter,of XsdELementValidator");
		if(!element.getTypeName().contains("#"))
		{
			logger.log(Level.INFO, "Exiting if statement chkTypedDimensionfURI method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	private int checkTypedDomainRefURI(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator");
		if(!element.getTypeName().contains(".xsd"))
		{
			if(!element.getTypeName().contains(".xml"))
			{
				if(!element.getTypeName().contains("#"))
				{
					logger.log(Level.INFO, "Exiting if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}
}

package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.ExtendedLink;
import com.valrotra.xbrl.validator.dao.Label;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

// Runs XQuery rule checks against an instance document and looks up labels and presentation roles in the linkbases.
public class ElementQueryValidator {

	private SaxonXQConnection connection=null;
	private SaxonXQExpression expression=null;
	private TreeMap reportMap = null;
	private List collected = new ArrayList();
	private List investmentRevaluationQueries = new ArrayList();
	private List checkQueries = new ArrayList();
	private List balanceRules = new ArrayList();
	private List linkbaseDocuments = new ArrayList();


	private void checkNetLiabilities()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $NetLiabilitiesForSection24OfBankingRegulationAct := $ele[name() = 'NetLiabilitiesForSection24OfBankingRegulationAct' or name() = 'in-rbi-rep:NetLiabilitiesForSection24OfBankingRegulationAct'] \n").append("let $ReportingDayOneEle := $NetLiabilitiesForSection24OfBankingRegulationAct[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$NetLiabilitiesForSection24OfBankingRegulationAct,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else()");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        if (node.getDisplayName().equals("r"))
	        {
	          // axis 2: attributes
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }

	private void checkMinimumAssets()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR := $ele[name() = 'MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR' or name() = 'in-rbi-rep:MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR'] \n").append("let $ReportingDayOneEle := $MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$MinimumAssetsRequiredToBeMaintainedAsPerCurrentRateOfSLR,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else()");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        if (node.getDisplayName().equals("r"))
	        {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }

	private void checkExcessBalance()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "0";

	    StringBuilder sb = new StringBuilder();
	    try {
	      sb.append(getModuleImport()).append("declare variable $cdocs external; \n").append("let $list := ( \n").append(" 'in-rbi-rep:ReportingDayTwo', \n").append(" 'in-rbi-rep:ReportingDayThree', \n").append(" 'in-rbi-rep:ReportingDayFour', \n").append(" 'in-rbi-rep:ReportingDayFive', \n").append(" 'in-rbi-rep:ReportingDaySix', \n").append(" 'in-rbi-rep:ReportingDaySeven', \n").append(" 'in-rbi-rep:ReportingDayEight', \n").append(" 'in-rbi-rep:ReportingDayNine', \n").append(" 'in-rbi-rep:ReportingDayTen', \n").append(" 'in-rbi-rep:ReportingDayEleven', \n").append(" 'in-rbi-rep:ReportingDayTwelve', \n").append(" 'in-rbi-rep:ReportingDayThirteen') \n").append("let $ele := validator:getInstaceElementTag($cdocs) \n").append("let $context := $cdocs/(xbrli:xbrl | xbrl)/(xbrli:context | context) \n").append("let $dimentional_context := $context[(xbrli:entity|entity)/(xbrli:segment|segment)/xbrldi:explicitMember] \n").append("let $ExcessBalanceWithReserveBankOfIndia := $ele[name() = 'ExcessBalanceWithReserveBankOfIndia' or name() = 'in-rbi-rep:ExcessBalanceWithReserveBankOfIndia'] \n").append("let $ReportingDayOneEle := $ExcessBalanceWithReserveBankOfIndia[contains(@contextRef,'ReportingDayOne')] \n").append("for $i in $ReportingDayOneEle \n").append("let $Ele_context := $context[@id = $i/@contextRef] \n").append("let $restElement := validator:getPairedEle($list,$Ele_context,$ExcessBalanceWithReserveBankOfIndia,$dimentional_context) \n").append("return if($restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))]) \n").append("then(<r total='{$i/xs:decimal(text())}'/>,$restElement[not(xs:decimal(text()) = $i/xs:decimal(text()))])else() ");

	      result = this.expression.executeQuery(sb.toString());

	      while (result.next())
	      {
	        item = (SaxonXQItem)result.getItem();
	        NodeInfo node = (NodeInfo)item.getSaxonItem();
	        String contextRef = null;
	        if (node.getDisplayName().equals("r"))
	        {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("total"))
	              orginalValue = attrNode.getStringValue();
	          }
	        }
	        else {
	          AxisIterator attr = node.iterateAxis((byte)2);
	          while (attr.moveNext())
	          {
	            NodeInfo attrNode = (NodeInfo)attr.current();
	            if (attrNode.getDisplayName().contains("contextRef")) {
	              contextRef = attrNode.getStringValue();
	            }
	          }

	          String errorCode = "FormVIII_12";

	          String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	          ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	          orginalValue = "0";
	        }
	      }

	      result.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    }
	  }


	private void runRuleSet1()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "";

	    for (int j = 0; j < this.checkQueries.size(); j++)
	    {
	      try {
	        StringBuilder sb = new StringBuilder();

	        sb.append(getModuleImport());
	        sb.append((String)this.checkQueries.get(j));
	        result = this.expression.executeQuery(sb.toString());

	        while (result.next())
	        {
	          item = (SaxonXQItem)result.getItem();
	          NodeInfo node = (NodeInfo)item.getSaxonItem();
	          String contextRef = null;
	          if (node.getDisplayName().equals("r"))
	          {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("total"))
	                orginalValue = attrNode.getStringValue();
	            }
	          }
	          else {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("contextRef")) {
	                contextRef = attrNode.getStringValue();
	              }
	            }

	            String errorCode = "FormIX_RuleSet1_" + (j + 1);

	            String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	            ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	            orginalValue = "";
	          }
	        }

	        result.close();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	  }

	private void runRuleSet2()
	  {
	    XQResultSequence result = null;
	    SaxonXQItem item = null;
	    String orginalValue = "";

	    for (int j = 0; j < this.balanceRules.size(); j++)
	    {
	      try {
	        StringBuilder sb = new StringBuilder();

	        sb.append(getModuleImport());
	        sb.append((String)this.balanceRules.get(j));

	        result = this.expression.executeQuery(sb.toString());

	        while (result.next())
	        {
	          item = (SaxonXQItem)result.getItem();
	          NodeInfo node = (NodeInfo)item.getSaxonItem();
	          String contextRef = null;
	          if (node.getDisplayName().equals("r"))
	          {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("total"))
	                orginalValue = attrNode.getStringValue();
	            }
	          }
	          else {
	            AxisIterator attr = node.iterateAxis((byte)2);
	            while (attr.moveNext())
	            {
	              NodeInfo attrNode = (NodeInfo)attr.current();
	              if (attrNode.getDisplayName().contains("contextRef")) {
	                contextRef = attrNode.getStringValue();
	              }
	            }

	            String errorCode = "FormIX_RuleSet2_" + (j + 1);

	            String errorDescription = node.getDisplayName() + " ContextRef : " + contextRef + " Reported Value : " + node.getStringValue() + " Expected Value : " + orginalValue + "!!" + node.getLineNumber();

	            ErrorModel.addErrorCode(errorCode, reportMap, errorDescription);
	            orginalValue = "";
	          }
	        }

	        result.close();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	  }


	private static XQItem loadDocument(String docSource)
	  {
	    XQItem item = null;
	    InputStreamReader reader = null;
	    SaxonXQConnection connection = null;
	    try {
	      reader = XmlLoader.openInputStreamReader(docSource);
	      connection = (SaxonXQConnection)XQueryConnection.getConnection();
	      item = connection.createItemFromDocument(reader, null, null);
	      reader.close();
	    }
	    catch (XQException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return item;
	  }

	// Returns the label text for the fact, or the fact name (':' replaced by '_') when none is found.
	private String getLabel(String factName)
	  {
	    if (factName.contains(":"))
	      factName = factName.replace(":", "_");
	    for (int j = 0; j < this.linkbaseDocuments.size(); j++) {
	      List elems = ((LinkbaseDocument)this.linkbaseDocuments.get(j)).getArcs();
	      for (int i = 0; i < elems.size(); i++) {
	        if (((ExtendedLink)elems.get(i)).getPrefix().endsWith("labelLink")) {
	          List units = ((ExtendedLink)elems.get(i)).getUnits();
	          for (int k = 0; k < units.size(); k++) {
	            if (((Locator)units.get(k)).getHref().substring(((Locator)units.get(k)).getHref().indexOf("#") + 1, ((Locator)units.get(k)).getHref().length()).equals(factName))
	            {
	              String fact = ((Locator)units.get(k)).getId();
	              List in_contextArc = ((ExtendedLink)elems.get(i)).getContexts();
	              for (int cvp = 0; cvp < in_contextArc.size(); cvp++) {
	                if (((Arc)in_contextArc.get(cvp)).getFromLabel().equals(fact)) {
	                  String label = ((Arc)in_contextArc.get(cvp)).getToLabel();
	                  List labelList = ((ExtendedLink)elems.get(i)).getFacts();
	                  for (int ls = 0; ls < labelList.size(); ls++) {
	                    if (((Label)labelList.get(ls)).getLabel().equals(label)) {
	                      factName = ((Label)labelList.get(ls)).getShow();
	                      break;
	                    }
	                  }
	                }
	              }
	            }
	          }
	        }
	      }
	    }
	    return factName;
	  }

	// Returns the last path segment of the role of the first presentation link that locates the fact.
	private String getPresentationRole(String factName) {
		    if (factName.contains(":"))
		      factName = factName.replace(":", "_");
		    for (int j = 0; j < this.linkbaseDocuments.size(); j++) {
		      List elems = ((LinkbaseDocument)this.linkbaseDocuments.get(j)).getArcs();
		      for (int i = 0; i < elems.size(); i++) {
		        if (((ExtendedLink)elems.get(i)).getPrefix().endsWith("presentationLink")) {
		          List units = ((ExtendedLink)elems.get(i)).getUnits();
		          for (int k = 0; k < units.size(); k++)
		            if (((Locator)units.get(k)).getHref().substring(((Locator)units.get(k)).getHref().indexOf("#") + 1, ((Locator)units.get(k)).getHref().length()).equals(factName))
		            {
		              return ((ExtendedLink)elems.get(i)).getIdentifier().substring(((ExtendedLink)elems.get(i)).getIdentifier().lastIndexOf("/") + 1, ((ExtendedLink)elems.get(i)).getIdentifier().length());
		            }
		        }
		      }
		    }
		    return "";
	}

}

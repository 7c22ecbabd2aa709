/*
 * Holds the state of one validation run. That state covers option flags that choose which rule
 * sets apply, the loaded instance, schema and linkbase documents, and per-type lists of extended
 * links. It also covers error and warning counters, output writers and XQuery objects. The getters
 * and setters return and replace these live objects. findDefinitionLinkList builds the set of
 * definition linkbases a run refers to from three sources: schema references, instance references,
 * and linkbases whose arcs carry a definition prefix. clearDocs and clearErrors drop the document
 * lists and the error table, so call them only once the run no longer needs that data.
 */
package com.valrotra.xbrl.validator.dao;

import com.valrotra.xbrl.validator.dao.model.formula.FormulaOutputInstance;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.stream.StreamSource;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.xqj.SaxonXQExpression;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LocalDAO implements Serializable{
 /**
  * Static, so it is not part of the serialized state of a LocalDAO.
  */
 private static Logger logger=Logger.getLogger(LocalDAO.class);
 private boolean CHKFRTA;
 private boolean ixbrl;
 private boolean frta;
 private boolean dimension;
 private boolean isSchemaError;
 private String xhtmlfilepath;
 private boolean generateFormulaOutputInstance=false;
 private List<StreamSource> sources = new ArrayList<StreamSource>();
 private List<String> instances = new ArrayList<String>();
 private BufferedWriter errorWriter;
 private boolean isFormulaPresent;
	private BufferedWriter formulaProcessLogWriter = null;
	private BufferedWriter formulaErrorWriter = null;
	private boolean CHKFORMULA;
	public int formulaErrorCount=0;
	private List genericLinkbaseDocuments = new ArrayList();
	/**
	 * Created up front, so getFormulaOutputInstance returns a usable object even when no caller
	 * has set one.
	 */
	private FormulaOutputInstance formulaOutputInstance = new FormulaOutputInstance();
	private HashMap allHyperCubeList = new HashMap();

	private boolean isACRA;

	private OutputStream outputStream;
	private Fact2 sofwareNameFactElement;
	private boolean isCalcPresent=false;
 
	
 public List<String> getInstances() {
	return instances;
}
public void setInstances(List<String> instances) {
	this.instances = instances;
}
public List<StreamSource> getSources() {
	return sources;
}
public void setSources(List<StreamSource> sources) {
	this.sources = sources;
}
public String getXhtmlfilepath() {
	return xhtmlfilepath;
}
public void setXhtmlfilepath(String xhtmlfilepath) {
	this.xhtmlfilepath = xhtmlfilepath;
}
public boolean isDimension() {
	return dimension;
}
public void setDimension(boolean dimension) {
	this.dimension = dimension;
}
public boolean isEdgar() {
	return edgar;
}
public void setEdgar(boolean edgar) {
	this.edgar = edgar;
}
public boolean isInconsistency() {
	return inconsistency;
}
public void setInconsistency(boolean inconsistency) {
	this.inconsistency = inconsistency;
}
public boolean isFrta() {
	return frta;
}
public void setFrta(boolean frta) {
	this.frta = frta;
}
public boolean isIxbrl() {
	return ixbrl;
}
public void setIxbrl(boolean ixbrl) {
	this.ixbrl = ixbrl;
}
private boolean edgar;
 private boolean inconsistency;
public boolean isCHKFRTA() {
	return CHKFRTA;
}
public void setCHKFRTA(boolean chkfrta) {
	CHKFRTA = chkfrta;
}
public boolean isCHKDIMENSION() {
	return CHKDIMENSION;
}
public void setCHKDIMENSION(boolean chkdimension) {
	CHKDIMENSION = chkdimension;
}
private boolean CHKDIMENSION;  
 
public Hashtable getTargetNamespaceHashtable() {
	return targetNamespaceHashtable;
}
public void setTargetNamespaceHashtable(Hashtable targetNamespaceHashtable) {
	this.targetNamespaceHashtable = targetNamespaceHashtable;
}
/**
 * Writes the same CHKMCA flag as setMCA, so the two setters are interchangeable.
 */
public void setCHKMCA(boolean chkmca) {
 CHKMCA=chkmca;
}
private XQResultSequence xqrs = null;
 
 /**
  * Creates only the schema and linkbase lists. arrDefinitionLinkbaseDocument has no initializer
  * and stays null until its setter is called.
  */
 public LocalDAO() {
  arrSchemaDocument = new ArrayList();
  arrLinkbaseDocument = new ArrayList();
 }

 public XQResultSequence getXqrs() {
  return xqrs;
 }
 public void setXqrs(XQResultSequence xqrs) {
  this.xqrs = xqrs;
 }
 public List getArrDefinitionLinkbaseDocument() {
  return arrDefinitionLinkbaseDocument;
 }
 public void setArrDefinitionLinkbaseDocument(List arrDefinitionLinkbaseDocument) {
  this.arrDefinitionLinkbaseDocument = arrDefinitionLinkbaseDocument;
 }
 private List preExtendedLinks = new ArrayList();

 public List getPreExtendedLinks() {
  return preExtendedLinks;
 }
 public void setPreExtendedLinks(List preExtendedLinks) {
  this.preExtendedLinks = preExtendedLinks;
 }
 public List getCalExtendedLinks() {
  return calExtendedLinks;
 }
 public void setCalExtendedLinks(List calExtendedLinks) {
  this.calExtendedLinks = calExtendedLinks;
 }
 public List getDefExtendedLinks() {
  return defExtendedLinks;
 }
 public void setDefExtendedLinks(List defExtendedLinks) {
  this.defExtendedLinks = defExtendedLinks;
 }
 public List getLabExtendedLinks() {
  return labExtendedLinks;
 }
 public void setLabExtendedLinks(List labExtendedLinks) {
  this.labExtendedLinks = labExtendedLinks;
 }
 public List getRefExtendedLinks() {
  return refExtendedLinks;
 }
 public void setRefExtendedLinks(List refExtendedLinks) {
  this.refExtendedLinks = refExtendedLinks;
 }
 /**
  * Each extended-link list starts empty and is handed out live, so callers that add to a returned
  * list change this object's state.
  */
 private List calExtendedLinks = new ArrayList();
 private List defExtendedLinks = new ArrayList();
 private List labExtendedLinks = new ArrayList();
 private List refExtendedLinks = new ArrayList();

 public SaxonXQExpression getExpr() {
  return expr;
 }
 public void setExpr(SaxonXQExpression expr) {
  this.expr = expr;
 }
 private SaxonXQExpression expr = null;
 /**
  * Every CHK flag and IMPORT default to false, so no check applies until a caller switches it on.
  */
 private boolean CHKXBRL = false;
 private boolean CHKFRIS = false;
 private boolean CHKMCA = false;
 private boolean CHKUSGAAP = false;
 private boolean CHKRBI = false;
 private boolean IMPORT = false;

 public boolean isCHKRBI() {
  return CHKRBI;
 }

 public void setCHKRBI(boolean chkrbi) {
  CHKRBI = chkrbi;
 }

 public boolean isCHKUSGAAP() {
  return CHKUSGAAP;
 }

 public void setCHKUSGAAP(boolean chkusgaap) {
  CHKUSGAAP = chkusgaap;
 }
 private boolean xbrl = false;
 private boolean fris = false;

 public HashMap getAllDocsPath() {
  return allDocsPath;
 }
 public void setAllDocsPath(HashMap allDocsPath) {
  this.allDocsPath = allDocsPath;
 }
 private HashMap allDocsPath = new HashMap();

 public boolean isXbrl() {
  return xbrl;
 }
 public void setXbrl(boolean xbrl) {
  this.xbrl = xbrl;
 }
 public boolean isFris() {
  return fris;
 }
 public void setFris(boolean fris) {
  this.fris = fris;
 }
 public List<Report> getArrSchemaDocument() {
  return arrSchemaDocument;
 }
 public void setArrSchemaDocument(List<Report> arrSchemaDocument) {
  this.arrSchemaDocument = arrSchemaDocument;
 }
 public List<LinkbaseDocument> getArrLinkbaseDocument() {
  return arrLinkbaseDocument;
 }
 public void setArrLinkbaseDocument(List<LinkbaseDocument> arrLinkbaseDocument) {
  this.arrLinkbaseDocument = arrLinkbaseDocument;
 }
 public ValidationContext getInstanceDocument() {
  return instanceDocument;
 }
 public void setInstanceDocument(ValidationContext instanceDocument) {
  this.instanceDocument = instanceDocument;
 }
 /**
  * Not created by the constructor, so getInstanceDocument returns null until set.
  * findDefinitionLinkList tolerates that through its catch block.
  */
 private ValidationContext instanceDocument;
 private List<Report> arrSchemaDocument;
 private List<LinkbaseDocument> arrLinkbaseDocument;
 private List arrDefinitionLinkbaseDocument;

 /**
  * Empties and then drops the instance and both document lists. Afterwards getArrSchemaDocument
  * and getArrLinkbaseDocument return null, and a second call throws NullPointerException unless
  * new lists are set first.
  */
 public void clearDocs(){
  instanceDocument = null;
  arrLinkbaseDocument.clear();
  arrLinkbaseDocument = null;
  arrSchemaDocument.clear();
  arrSchemaDocument = null;
 }

 /**
  * Follows the same pattern for the error table. After this call getErrorDetail returns null, and
  * calling clearErrors again throws NullPointerException until setErrorDetail installs a new
  * table.
  */
 public void clearErrors() {
  errorDetail.clear();
  errorDetail = null;
 }

 private Hashtable errorDetail = new Hashtable();

 public Hashtable getErrorDetail() {
  return errorDetail;
 }
 public void setErrorDetail(Hashtable errorDetail) {
  this.errorDetail = errorDetail;
 }
 public ArrayList getArrDocNotFound() {
  return arrDocNotFound;
 }
 public void setArrDocNotFound(ArrayList arrDocNotFound) {
  this.arrDocNotFound = arrDocNotFound;
 }
 private ArrayList arrDocNotFound = new ArrayList();
 /**
  * Defaults to the text NULL, not a null reference, so a null test never reports the path as
  * unset.
  */
 private String FILEPATH = "NULL";
 
 public String getFILEPATH() {
  return FILEPATH;
 }
 public void setFILEPATH(String filepath) {
  FILEPATH = filepath;
 }
 public boolean isIMPORT() {
  return IMPORT;
 }
 public void setIMPORT(boolean imp) {
  IMPORT = imp;
 }
 public boolean isCHKXBRL() {
  return CHKXBRL;
 }
 public void setCHKXBRL(boolean chkxbrl) {
  CHKXBRL = chkxbrl;
 }
 public boolean isCHKFRIS() {
  return CHKFRIS;
 }
 public void setMCA(boolean chkmca) {
  CHKMCA = chkmca;
 }
 public boolean isCHKMCA() {
  return CHKMCA;
 }
 public void setCHKFRIS(boolean chkfris) {
  CHKFRIS = chkfris;
 }
 private boolean instance = false;

 public boolean isInstance() {
  return instance;
 }
 public void setInstance(boolean instance) {
  this.instance = instance;
 }
 private Hashtable targetNamespaceHashtable = new Hashtable();
 /**
  * Public as well as wrapped by getters and setters, so code may change the counts either way.
  */
 public int errorCount = 0;
 public int warningCount = 0;
 public int getErrorCount() {
  return errorCount;
 }
 public void setErrorCount(int errorCount) {
  this.errorCount = errorCount;
 }
 public int getWarningCount() {
  return warningCount;
 }
 public void setWarningCount(int warningCount) {
  this.warningCount = warningCount;
 }
 /**
  * Works on the passed dao, not on this object. It returns the entries of the dao's linkbase list
  * that match a collected definition-linkbase reference, or an empty list when nothing matches.
  */
 public List findDefinitionLinkList(LocalDAO dao) {
	 logger.log(Level.INFO, "Entering loadDocument method, of LocalDAO");
  List arrDefFile = new ArrayList();
  List arrSchemaDoc = dao.getArrSchemaDocument();
  List arrLbfDoc = dao.getArrLinkbaseDocument();
  Object relationSet = null;
  // Collects bare file names and full paths. The HashSet drops exact duplicates but keeps names
  // that differ only in case as separate entries.
  HashSet linkSet = new HashSet();
  Object cxt = null;
  int i, j;
  // A single probe object is reused for every lookup. Only its path changes, and the path is all
  // that LinkbaseDocument.equals compares.
  LinkbaseDocument lbfDoc = new LinkbaseDocument();
  Report archInfo;
  for (i = 0; i < arrSchemaDoc.size(); i++) {
   archInfo = (Report) arrSchemaDoc.get(i);
   List arcs = archInfo.getArcs();
   for (j = 0; j < arcs.size(); j++) {
    // Keeps a reference only when its code is the definitionLinkbaseRef role. The text is cut
    // after the last backslash, or else after the last slash, so schemas/def.xml and C:\x\def.xml
    // both yield def.xml.
    if (((LabelInfo) arcs.get(j)).getCode().equals("http://www.xbrl.org/2003/role/definitionLinkbaseRef")) {
     String linkString = ((LabelInfo) arcs.get(j)).getText();
     if(linkString.contains("\\")) {
      linkSet.add(linkString.substring(linkString.lastIndexOf("\\") + 1));
     }else if (linkString.contains("/")) {
      linkSet.add(linkString.substring(linkString.lastIndexOf("/") + 1));
     }else {
      linkSet.add(linkString);
     }
    }
   }
  }
  // The instance document may be null or have no cells list. Any exception here is logged, and the
  // names already collected from the schemas are kept.
  try {
   List links = dao.getInstanceDocument().getCells();
   for (i = 0; i < links.size(); i++) {
    if (((LabelInfo) links.get(i)).getCode().equals("http://www.xbrl.org/2003/role/definitionLinkbaseRef")) {
     String linkString = ((LabelInfo) links.get(i)).getText();
     if(linkString.contains("\\")) {
      linkSet.add(linkString.substring(linkString.lastIndexOf("\\") + 1));
     }else if (linkString.contains("/")) {
      linkSet.add(linkString.substring(linkString.lastIndexOf("/") + 1));
     }else {
      linkSet.add(linkString);
     }
    }
   }
  } catch (Exception e) {
	  logger.log(Level.ERROR, "Error in loadDocument method of LocalDAO:",e);
  }
  
  // Adds the full, unstripped path of each linkbase whose first arc prefix contains definition.
  // The size check skips linkbases with no arcs, and any exception skips just that one document.
  for(i=0;i<dao.getArrLinkbaseDocument().size();i++){
   try{
    if(((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().size()>0 && ((XbrlInstance)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().get(0)).getPrefix().contains("definition")){
     linkSet.add(((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getPath());
    }
   }catch(Exception e){
   } 
  }
  Iterator<String> linkItr = linkSet.iterator();
  String fileName;
  while (linkItr.hasNext()) {
   fileName = linkItr.next();
   // contains and indexOf rely on LinkbaseDocument.equals. A bare name like def.xml therefore
   // matches only a document whose whole path is def.xml, ignoring case, and indexOf returns the
   // first such document.
   lbfDoc.setPath(fileName);
   if (arrLbfDoc.contains(lbfDoc)) {
    arrDefFile.add((LinkbaseDocument) arrLbfDoc.get(arrLbfDoc.indexOf(lbfDoc)));
   }
  }
  logger.log(Level.INFO, "Exiting loadDocument method, of LocalDAO");
  // Entries follow HashSet iteration order, not the order of the linkbase list. Two set entries
  // that differ only in case can add the same document twice.
  return arrDefFile;
 }
 

public boolean isSchemaError() {
	return isSchemaError;
}
public void setSchemaError(boolean isSchemaError) {
	this.isSchemaError = isSchemaError;
}
 public BufferedWriter getErrorWriter() {
	return errorWriter;
}
public void setErrorWriter(BufferedWriter errorWriter) {
	this.errorWriter = errorWriter;
}
public void setFormulaPresent(boolean isFormulaPresent) {
	this.isFormulaPresent = isFormulaPresent;
}

public boolean isFormulaPresent() {
	return isFormulaPresent;
}
public void setFormulaProcessLogWriter(BufferedWriter formulaProcessLogWriter) {
	this.formulaProcessLogWriter = formulaProcessLogWriter;
}

public BufferedWriter getFormulaProcessLogWriter() {
	return formulaProcessLogWriter;
}

public void setFormulaErrorWriter(BufferedWriter formulaErrorWriter) {
	this.formulaErrorWriter = formulaErrorWriter;
}

public BufferedWriter getFormulaErrorWriter() {
	return formulaErrorWriter;
}

public void setCHKFORMULA(boolean chkformula) {
	CHKFORMULA = chkformula;
}

public boolean isCHKFORMULA() {
	return CHKFORMULA;
}

public int getFormulaErrorCount() {
	return formulaErrorCount;
}

public void setFormulaErrorCount(int formulaErrorCount) {
	this.formulaErrorCount = formulaErrorCount;
}

public void setAllHyperCubeList(HashMap allHyperCubeList) {
	this.allHyperCubeList = allHyperCubeList;

}

public HashMap getAllHyperCubeList() {
	return allHyperCubeList;
}

public void setGenericLinkbaseDocuments(List genericLinkbaseDocuments) {
	this.genericLinkbaseDocuments = genericLinkbaseDocuments;
}

public List getGenericLinkbaseDocuments() {
	return genericLinkbaseDocuments;
}

public FormulaOutputInstance getFormulaOutputInstance() {
	return formulaOutputInstance;
}

public void setFormulaOutputInstance(FormulaOutputInstance formulaOutputInstance) {
	this.formulaOutputInstance = formulaOutputInstance;
}

public boolean isACRA() {
	return isACRA;
}

public void setACRA(boolean isACRA) {
	this.isACRA = isACRA;
}

public void setGenerateFormulaOutputInstance(boolean generateFormulaOutputInstance) {
	this.generateFormulaOutputInstance = generateFormulaOutputInstance;
}

public boolean isGenerateFormulaOutputInstance() {
	return generateFormulaOutputInstance;
}

public OutputStream getOutputStream() {
	return outputStream;
}

public void setOutputStream(OutputStream outputStream) {
	this.outputStream = outputStream;
}

public Fact2 getSofwareNameFactElement() {
	return sofwareNameFactElement;
}

public void setSofwareNameFactElement(Fact2 sofwareNameFactElement) {
	this.sofwareNameFactElement = sofwareNameFactElement;
}

public boolean isCalcPresent() {
	return isCalcPresent;
}

public void setCalcPresent(boolean isCalcPresent) {
	this.isCalcPresent = isCalcPresent;
}

}

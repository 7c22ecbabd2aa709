package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.linkbase.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.linkbase.assertion.VariableSetAssertion;
import com.valrotra.xbrl.validator.dao.linkbase.filter.DimensionFilter;
import com.valrotra.xbrl.validator.dao.linkbase.filter.DimensionMember;
import com.valrotra.xbrl.validator.dao.linkbase.filter.MatchFilter;
import com.valrotra.xbrl.validator.dao.linkbase.filter.RelativeFilter;
import com.valrotra.xbrl.validator.dao.linkbase.filter.VariableFilter;
import com.valrotra.xbrl.validator.dao.linkbase.formula.Formula;
import com.valrotra.xbrl.validator.dao.linkbase.resource.LinkbaseResource;
import com.valrotra.xbrl.validator.dao.linkbase.variable.FactVariable;
import com.valrotra.xbrl.validator.process.DimensionValidator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.xquery.XQException;
import net.sf.saxon.om.NodeInfo;

// Filters the facts bound to fact variables by their dimensions and by sibling and location relations.
public class DimensionMatcher {

	private boolean hasExplicitDimensionMatch(FactVariable filter,
			LocalDAO localdao) {

		DimensionValidator dimUtil = null;
		Concept dimensionConcept = null;
		String memberName = null;

		boolean tab = false;

		dimUtil = new DimensionValidator(localdao);

		for (int i = 0; i < filter.getFilters().size(); i++) {

			if (((LinkbaseResource) filter.getFilters().get(i)).getType().equals(
					"explicitdimension")
					&& ((LinkbaseResource) filter.getFilters().get(i)).isComplement()) {
			
				DimensionFilter explicitDim = (DimensionFilter) filter
						.getFilters().get(i);
				
				if(explicitDim.getDimension().getQName() != null){

				dimensionConcept = dimUtil.getDefaultFlag(explicitDim
						.getDimension().getQName().getLocalPart().toString().trim().trim()
						.replace(":", "_").trim());

				memberName = ((DimensionMember) explicitDim
						.getMembers().get(0)).getMember().getQName()
						.getLocalPart().trim();

				if (dimensionConcept.getDefaultMember().equals(memberName.substring(memberName.indexOf(":") + 1))) {
					return true;
				}
				
			}
		}
		}
		return tab;
	}

	private List<DimensionFilter> collectExplicitDimensions(
			FactVariable filter) {
		List<DimensionFilter> explicitDims2 = new ArrayList<DimensionFilter>();
		for (int i = 0; i < filter.getFilters().size(); i++) {

			if (((LinkbaseResource) filter.getFilters().get(i)).getType().equals(
					"explicitdimension")) {
				DimensionFilter explicitDim = (DimensionFilter) filter
						.getFilters().get(i);

				explicitDims2.add(explicitDim);
			}
		}
		return explicitDims2;

	}

	
	public void filterByExplicitDimension(FactVariable mainFilter,
			FactVariable arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = mainFilter.getFacts();
		List<Fact2> restFactList = arg_restFilter
				.getFacts();

		List<Fact2> destFactList = new ArrayList<Fact2>();
		List<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<XmlElement> dim1 = new ArrayList<XmlElement>();
		List<XmlElement> dim2 = new ArrayList<XmlElement>();

		List<String> typeDimList=null;

		try {

			
			
			for (int i = 0; i < mainFactList.size(); i++) {
				
				if(!mainFactList.get(i).getParentFact().getEntity()
						.getSegment().getChildren().isEmpty()){
					
					dim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
					mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim1 = mainFactList.get(i).getParentFact().getScenario().getTypedDimensions();
					mainFactList.get(i).getParentFact().getScenario().getNodeInfo();
				}
			}
			
			for (int j = 0; j < restFactList.size(); j++) {
				
				if(!restFactList.get(j).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getEntity().getSegment().getTypedDimensions();
					restFactList.get(j).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getScenario().getTypedDimensions();
					restFactList.get(j).getParentFact().getScenario().getNodeInfo();
				}
				
				if (dim1.isEmpty() && dim2.isEmpty()){
							mainDestFactList.add(restFactList.get(j));
				}
				else if (!dim1.isEmpty() && !dim2.isEmpty()){
					
					if (matchFacts(
							mainFactList.get(0),
							restFactList.get(j), "")) {
						mainDestFactList.add(restFactList.get(j));
					}
				}
				else if (dim1.isEmpty() && !dim2.isEmpty()){
					
					typeDimList = new ArrayList<String>();
					typeDimList = collectTypedDimensions(arg_restFilter);
				}
				else if (!dim1.isEmpty() && dim2.isEmpty()) {
					List<String> parDimList = new ArrayList<String>();

					for (int j1 = 0; j1 < dim1.size(); j1++) {
						parDimList.add(dim1.get(j1).getDimension());
					}
					
					typeDimList = new ArrayList<String>();
					typeDimList = collectTypedDimensions(mainFilter);
					for (int t = 0; t < typeDimList.size(); t++) {
						if (parDimList.contains(typeDimList.get(t))) {
							parDimList.remove(typeDimList.get(t));
							System.out.println();
						}

					}
					if(parDimList.isEmpty()){
						mainDestFactList.add(restFactList.get(j));
					}

				
			}
			}

			if (!mainDestFactList.isEmpty()) {
				destFactList.addAll(mainFactList);

				Set<Fact2> hs = new HashSet<Fact2>();
				hs.addAll(mainDestFactList);
				mainDestFactList = new ArrayList<Fact2>();
				mainDestFactList.addAll(hs);

				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			} else {
				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			}
		} catch (Exception e) {

		}
	}
	private List<String> collectTypedDimensions(FactVariable f2) {
		List<String> typeDims = new ArrayList<String>();

		for (int i = 0; i < f2.getFilters().size(); i++) {
			if (((LinkbaseResource) f2.getFilters().get(i)).getType().equals(
					"typeddimension")) {
				DimensionFilter typeDim = (DimensionFilter) f2
						.getFilters().get(i);

				if (typeDim.getDimension().getQName() != null)
					typeDims.add(typeDim.getDimension().getQName()
							.getLocalPart().trim());
			}
		}

		return typeDims;
	}
	
	public void filterBySiblingFilter(FactVariable mainFilter,
			FactVariable arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = null;
		ArrayList<Fact2> destFactList = new ArrayList<Fact2>();
		ArrayList<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<Fact2> restFactList = null;
		RelativeFilter sibFilter = null;
		try {
			for (int i = 0; i < arg_restFilter.getFilters()
					.size(); i++) {
				if (((LinkbaseResource) arg_restFilter.getFilters().get(i)).getType()
						.equals("siblingfilter")) {
					sibFilter = (RelativeFilter) arg_restFilter
							.getFilters().get(i);
					break;
				}
			}
			restFactList = arg_restFilter.getFacts();

			if (mainFilter.getName()
					.equals(sibFilter.getVariable().trim())) {
				mainFactList = mainFilter.getFacts();
			}

			if (mainFactList != null) {
				for (int i = 0; i < mainFactList.size(); i++) {
					for (int j = 0; j < restFactList.size(); j++) {
						if (complement) {
							if (!((Fact2) mainFactList
									.get(i)).getItem().getNode().getParentNode()
									.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

								destFactList.add((Fact2) mainFactList
										.get(i));
								mainDestFactList.add((Fact2) restFactList
										.get(j));
							}
						} else if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode()
								.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {
							destFactList
									.add(((Fact2) mainFactList.get(i)));
							mainDestFactList.add(((Fact2) restFactList
									.get(j)));
						}
					}
				}
			}

			Set<Fact2> hs = new HashSet<Fact2>();
			hs.addAll(destFactList);
			destFactList = new ArrayList<Fact2>();
			destFactList.addAll(hs);

			Set<Fact2> hs2 = new HashSet<Fact2>();
			hs2.addAll(mainDestFactList);
			mainDestFactList = new ArrayList<Fact2>();
			mainDestFactList.addAll(hs2);

			mainFilter.setFacts(destFactList);
			arg_restFilter
					.setFacts(mainDestFactList);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	public void filterByDimensionMap(FactVariable mainFilter,
			FactVariable arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = mainFilter.getFacts();
		List<Fact2> restFactList = arg_restFilter
				.getFacts();

		List<Fact2> destFactList = new ArrayList<Fact2>();
		List<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<XmlElement> dim1 = new ArrayList<XmlElement>();
		List<XmlElement> dim2 = new ArrayList<XmlElement>();

		List<String> typeDimList=null;

		try {

			
			for (int i = 0; i < mainFactList.size(); i++) {
				
				if(!mainFactList.get(i).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
					mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim1 = mainFactList.get(i).getParentFact().getScenario().getTypedDimensions();
					mainFactList.get(i).getParentFact().getScenario().getNodeInfo();
				}
			}
			for (int j = 0; j < restFactList.size(); j++) {
				
				if(!restFactList.get(j).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getEntity().getSegment().getTypedDimensions();
					restFactList.get(j).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getScenario().getTypedDimensions();
					restFactList.get(j).getParentFact().getScenario().getNodeInfo();
				}
				
				if (dim1.isEmpty() && dim2.isEmpty()){

					HashMap<String, List<String>> mapDim1 = new HashMap<String, List<String>>();
					HashMap<String, List<String>> mapDim2 = new HashMap<String, List<String>>();

					mapDim1 = buildDimensionMap(mainFactList.get(0), localdao);
					mapDim2 = buildDimensionMap(restFactList.get(j), localdao);
					
					  if(mapDim1.isEmpty() && mapDim2.isEmpty()){ mainDestFactList.add(restFactList.get(j)); }
					  
					  else {
					  
					  if(hasUnmatchedKey(mapDim1,mapDim2)){
					  mainDestFactList.add(restFactList.get(j)); } }
					 
				}
				else if (!dim1.isEmpty() && !dim2.isEmpty()){
					
					if (matchDimensions(
							mainFactList.get(0),
							restFactList.get(j), "")) {
						mainDestFactList.add(restFactList.get(j));
					}
				}
				else if ((dim1.isEmpty() && !dim2.isEmpty()) || (!dim1.isEmpty() && dim2.isEmpty())){

					HashMap<String, List<String>> mapDim1 = new HashMap<String, List<String>>();
					HashMap<String, List<String>> mapDim2 = new HashMap<String, List<String>>();

					mapDim1 = buildDimensionMap(mainFactList.get(0), localdao);

					if (!dim1.isEmpty()) {

						for (int i1 = 0; i1 < dim1.size(); i1++) {
							typeDimList = new ArrayList<String>();
							typeDimList.add(dim1.get(i1).getValue().replace(":",
									"_"));
							mapDim1.put(dim1.get(i1).getDimension()
									.replace(":", "_"), typeDimList);
						}
					}

					mapDim2 = buildDimensionMap(restFactList.get(j), localdao);

					if (!dim2.isEmpty()) {

						for (int i1 = 0; i1 < dim2.size(); i1++) {
							typeDimList = new ArrayList<String>();
							typeDimList.add(dim2.get(i1).getValue().replace(":",
									"_"));
							mapDim2.put(dim2.get(i1).getDimensionName()
									.replace(":", "_"), typeDimList);
						}
					}
					
					
					
					  if (mapDim1 == null && mapDim2 == null) {
					  
					  mainDestFactList.add(restFactList.get(j)); } else { if
					  (mapDim1.equals(mapDim2)) {
					  mainDestFactList.add(restFactList.get(j)); } }

				
			}
			}

			if (!mainDestFactList.isEmpty()) {
				destFactList.addAll(mainFactList);

				Set<Fact2> hs = new HashSet<Fact2>();
				hs.addAll(mainDestFactList);
				mainDestFactList = new ArrayList<Fact2>();
				mainDestFactList.addAll(hs);

				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			} else {
				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			}
		} catch (Exception e) {

		}
	}
private boolean matchDimensions(Fact2 fact1Obj, Fact2 fact2Obj, String dimensionName){
		
		
		if(!fact1Obj.getParentFact().getEntity()
				.getSegment().getChildren().isEmpty()){
			if (dimensionNodesMatch(fact1Obj.getParentFact()
					.getEntity().getSegment().getNodeInfo(),
					fact2Obj.getParentFact()
							.getEntity().getSegment().getNodeInfo())) {
				return true;
		}
		}
		else if(dimensionNodesMatch(fact1Obj.getParentFact()
				.getScenario().getNodeInfo(),
				fact2Obj.getParentFact()
						.getScenario().getNodeInfo())) {
			return true;
	}
		
			
			return false;
		
	}

public void filterByMatchDimension(FactVariable mainFilter,
		FactVariable arg_restFilter, boolean complement, LocalDAO localdao) {
	List<Fact2> mainFactList = mainFilter.getFacts();
	List<Fact2> restFactList = arg_restFilter
			.getFacts();

	List<Fact2> destFactList = new ArrayList<Fact2>();
	List<Fact2> mainDestFactList = new ArrayList<Fact2>();
	List<XmlElement> typedDim1 = new ArrayList<XmlElement>();
	List<XmlElement> explicitDim1 = new ArrayList<XmlElement>();
	List<XmlElement> typedDim2 = new ArrayList<XmlElement>();
	List<XmlElement> explicitDim2 = new ArrayList<XmlElement>();
	MatchFilter matchDim = null;
	NodeInfo dim1Obj=null,dim2Obj=null;
	List<String> listDim = null;
	boolean typedDim2flag=false,expDimflag=false;

	try {

		
		for (int i = 0; i < arg_restFilter.getFilters().size(); i++) {
			if (((LinkbaseResource) arg_restFilter.getFilters().get(i)).getType().equals(
					"matchdimension")) {
				matchDim = (MatchFilter) arg_restFilter.getFilters().get(i);
				break;
			}
		}

		for (int i = 0; i < mainFactList.size(); i++) {
			
		
			if(!mainFactList.get(i).getParentFact().getEntity()
					.getSegment().getChildren().isEmpty()){
				
				explicitDim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getExplicitDimensions();
				typedDim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
				dim1Obj = mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
			}
			else{
				explicitDim1 = mainFactList.get(i).getParentFact().getScenario().getExplicitDimensions();
				typedDim1 = mainFactList.get(i).getParentFact().getScenario().getTypedDimensions();
				dim1Obj = mainFactList.get(i).getParentFact().getScenario().getNodeInfo();
			}
		
			
			if(matchDim!=null){
				

				listDim = resolveDimensionName(matchDim, explicitDim1, typedDim1, localdao);

				if (!listDim.get(0).isEmpty()) {
					destFactList.add(mainFactList.get(i));
					
					break;
				} else if (listDim.get(0).isEmpty() && explicitDim1.isEmpty()
						&& !typedDim1.isEmpty()) {
					typedDim2flag = true;
					
					expDimflag = false;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "explicite");
					break;
				} else if (listDim.get(0).isEmpty() && typedDim1.isEmpty()
						&& !explicitDim1.isEmpty()) {

					expDimflag = false;

					typedDim2flag = true;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "typed");
					break;

				} else if (listDim.get(0).isEmpty() && typedDim1.isEmpty()
						&& explicitDim1.isEmpty()) {

					expDimflag = true;

					typedDim2flag = true;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "both");
					break;

				}
			}else{
				listDim = new ArrayList<String>();
				destFactList.add(mainFactList.get(i));
				if (explicitDim1.isEmpty()
						&& !typedDim1.isEmpty()) {
					listDim.add(0,"typed");
					typedDim2flag = true;
					
					expDimflag = false;
				
				} 
				else if (!explicitDim1.isEmpty()
						&& typedDim1.isEmpty()) {
					listDim.add(0,"explicite");
					typedDim2flag = true;
					
					expDimflag = false;
					
				}else if (explicitDim1.isEmpty()
						&& typedDim1.isEmpty()) {
					listDim.add(0,"both");
					expDimflag = true;

					typedDim2flag = true;
				}
				listDim.add(1,"");
			}
		}

		
		for (int i = 0; i < restFactList.size(); i++) {
			
		
			if(!restFactList.get(i).getParentFact().getEntity()
					.getSegment().getChildren().isEmpty()){
				
				explicitDim2 = restFactList.get(i).getParentFact().getEntity().getSegment().getExplicitDimensions();
				typedDim2 = restFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
				dim2Obj = restFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
			}
			else{
				explicitDim2 = restFactList.get(i).getParentFact().getScenario().getExplicitDimensions();
				typedDim2 = restFactList.get(i).getParentFact().getScenario().getTypedDimensions();
				dim2Obj = restFactList.get(i).getParentFact().getScenario().getNodeInfo();
			}
			if(listDim.get(0).equals("both")){
				if(expDimflag && typedDim2flag){
					if(explicitDim2.isEmpty() &&
							typedDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				
				}
				else{
					if(matchesMemberOrEmpty(
							explicitDim1,dim1Obj,
							explicitDim2,dim2Obj, listDim.get(1))){
						if (matchFacts(
								destFactList.get(0),
								restFactList.get(i), listDim.get(1))) {
							mainDestFactList.add(restFactList.get(i));
						}
					}
				}
			}else if(listDim.get(0).equals("explicite")){
				if(expDimflag){
					if(explicitDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				}
				else{
					if(matchesMemberOrEmpty(
							explicitDim1,dim1Obj,
							explicitDim2,dim2Obj, listDim.get(1))){
						mainDestFactList.add(restFactList.get(i));
					}
				}
			}else if(listDim.get(0).equals("typed")){
				if(typedDim2flag){
					if(typedDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				}
				else{

					if (matchFacts(
							destFactList.get(0),
							restFactList.get(i), listDim.get(1))) {
						mainDestFactList.add(restFactList.get(i));
					}
				}
			}
			
		}
		
		if (!mainDestFactList.isEmpty()) {

			Set<Fact2> hs2 = new HashSet<Fact2>();
			hs2.addAll(mainDestFactList);
			mainDestFactList = new ArrayList<Fact2>();
			mainDestFactList.addAll(hs2);
			mainFilter.setFacts((ArrayList<Fact2>) destFactList);
			arg_restFilter
					.setFacts((ArrayList<Fact2>) mainDestFactList);
		} else {
			mainFilter.setFacts(new ArrayList<Fact2>());
			arg_restFilter
					.setFacts((ArrayList<Fact2>) mainDestFactList);
		}
	} catch (Exception e) {

	}
}

public void filterByLocation(FactVariable mainFilter,
		FactVariable arg_restFilter, boolean complement, LocalDAO localdao) {

	List<Fact2> mainFactList = null;
	ArrayList<Fact2> destFactList = new ArrayList<Fact2>();
	ArrayList<Fact2> mainDestFactList = new ArrayList<Fact2>();
	List<Fact2> restFactList = null;
	RelativeFilter locationFilter = null;
	String xpath = null;
	try {
		for (int i = 0; i < arg_restFilter.getFilters()
				.size(); i++) {
			if (((LinkbaseResource) arg_restFilter.getFilters().get(i)).getType()
					.equals("locationfilter")) {
				locationFilter = (RelativeFilter) arg_restFilter
						.getFilters().get(i);

				xpath = locationFilter.getLocation();

				break;
			}
		}

		restFactList = arg_restFilter.getFacts();

		if (mainFilter.getName()
				.equals(locationFilter.getVariable().trim())) {
			mainFactList = mainFilter.getFacts();
		}

		try {

			if (!xpath.contains("/")) {

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (((Fact2) mainFactList.get(i)).getItem().getNode().isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode()
									.getParentNode())) {

								destFactList.add((Fact2) mainFactList
										.get(i));
								mainDestFactList.add((Fact2) restFactList
										.get(j));
							}
						}
					}
				}

			} else if (xpath.indexOf("/") == xpath.lastIndexOf("/")) {

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (complement) {
								if (!((Fact2) mainFactList
										.get(i)).getItem().getNode().getParentNode()
										.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

									destFactList.add((Fact2) mainFactList
											.get(i));
									mainDestFactList.add((Fact2) restFactList
											.get(j));
								}
							} else if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode()
									.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {
								destFactList
										.add(((Fact2) mainFactList.get(i)));
								mainDestFactList.add(((Fact2) restFactList
										.get(j)));
							}
						}
					}
				}

			} else {

				String parentElement = xpath.substring(xpath.indexOf("/") + 1,
						xpath.lastIndexOf("/"));
				parentElement = parentElement
						.substring(parentElement.indexOf(":") + 1);

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode().getLocalName().equalsIgnoreCase(
									parentElement)) {
								if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode().getParentNode().isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

									destFactList.add((Fact2) mainFactList
											.get(i));
									mainDestFactList.add((Fact2) restFactList
											.get(j));
								}
							}
						}
					}
				}

				if (complement) {

					List<Fact2> testList1 = new ArrayList<Fact2>();
					testList1.addAll(mainFactList);
					testList1.removeAll(destFactList);

					destFactList = new ArrayList<Fact2>();
					destFactList.addAll(testList1);

					List<Fact2> testList2 = new ArrayList<Fact2>();
					testList2.addAll(restFactList);
					testList2.removeAll(mainDestFactList);

					mainDestFactList = new ArrayList<Fact2>();
					mainDestFactList.addAll(testList2);

				}

			}

		} catch (XQException e) {
			e.printStackTrace();
		}

		Set<Fact2> hs = new HashSet<Fact2>();
		hs.addAll(destFactList);
		destFactList = new ArrayList<Fact2>();
		destFactList.addAll(hs);

		Set<Fact2> hs2 = new HashSet<Fact2>();
		hs2.addAll(mainDestFactList);
		mainDestFactList = new ArrayList<Fact2>();
		mainDestFactList.addAll(hs2);

		mainFilter.setFacts(destFactList);
		arg_restFilter
				.setFacts(mainDestFactList);

	} catch (Exception e) {
		e.printStackTrace();
	}

}

public ArrayList addNonDimensionalMatchPeriod(ArrayList filterJoinFactList,
		VariableFilter aspectModel, List unfilteredAspects,
		HashMap varContext, Formula formula,
		Assertion assertion, ArrayList allFilterObjs,
		FormatNumberCall ocontext, FactVariable assFilter, LocalDAO dbUtil) {
	ArrayList extraFacts = new ArrayList();
	extraFacts.addAll(allFilterObjs);
	
	boolean flag = false;
	if(assertion!=null){
		if (((VariableSetAssertion) assertion).getAspectModel()
				.equals("non-dimensional")) {
			flag = true;
		}
		
	}
	else if (formula.getAspectModel().equals("non-dimensional")) {
		flag = true;
	}
	
	if (flag) {

		
		MatchFilter tempPeriodObj = new MatchFilter();
		tempPeriodObj.setType("matchperiod");
		tempPeriodObj.setCategory("resource");
		tempPeriodObj.setElementName("mf:matchPeriod");
		tempPeriodObj.setVariable(aspectModel.getVariable());
		allFilterObjs.add(tempPeriodObj);
		assFilter.setFilters(allFilterObjs);
	}
	return filterJoinFactList;
}

}

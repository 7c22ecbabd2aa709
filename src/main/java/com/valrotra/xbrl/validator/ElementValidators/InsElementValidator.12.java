package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Validate uk-ins elements
 * 
 */
public class InsElementValidator {
	private boolean allItemsMatched = false;
	private boolean noneRequired = false;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	String contextName;

	public List errors = new ArrayList();
	public List warnings = new ArrayList();

	private boolean validatePrimaryItem(String ident,
			HashMap<String, String> influencingFlags,
			HashSet<String> hyperCubeDimensions, String match,
			ArcTraverser source, String closed,
			List<Arc2> primaryItemsHyperDimensionDerivedNode,
			HashMap<String, HashSet<String>> hyperCubeMap) {
		logger.log(Level.INFO,
				"Entering validatePrimaryItem method of InsElementValidator.");
		int size = 0;
		Locator instLocator = new Locator();
		instLocator.setId(ident);

		// Collect the hypercube dimensions whose default flag is true
		HashSet<String> defaultTrue = new HashSet<String>();
		HashSet<String> insdef = null;
		HashSet<String> insDom = null;
		HashMap<String, String> inslt = null;

		hyperCubeMap.remove(null);

		if (hyperCubeMap.size() == 0 && closed.equals("notAll")) {
			noneRequired = true;
		}

		if (hyperCubeMap.size() > 0) {
			Iterator it = hyperCubeMap.keySet().iterator();
			while (it.hasNext()) {
				String va = (String) it.next();
				if (getDefaultFlag(va)) {
					defaultTrue.add(va);
				}
			}
		}

		if (defaultTrue.containsAll(hyperCubeMap.keySet())
				&& influencingFlags.size() == 0 && closed.equals("all")) {
			allItemsMatched = true;
			logger.log(Level.INFO,
					"Exiting validatePrimaryItem method of InsElementValidator.");
			return true;
		}else if (match.equals("true")){
			
			if(hyperCubeMap.size() == 0 && (influencingFlags.size()> 0 || hyperCubeDimensions.size() > 0)){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
				
			}else if(hyperCubeMap.size() > 0 && influencingFlags.size() == 0 && hyperCubeDimensions.size() == 0 && defaultTrue.contains(hyperCubeMap.keySet())){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else if(hyperCubeMap.size() != influencingFlags.size()){
				if(hyperCubeMap.size() == hyperCubeDimensions.size()){
					//Dimensions should be exists if closed is all
					Iterator sit = hyperCubeMap.keySet().iterator();
					while(sit.hasNext()){
						String dim = (String)sit.next();
						if(!hyperCubeDimensions.contains(dim.replace(":", "_"))){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
					if(closed.equals("all")){
						return true;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if(hyperCubeMap.size() > influencingFlags.size()){
					Iterator it = hyperCubeMap.keySet().iterator();
					while(it.hasNext()){
						String dim = (String)it.next();
						if(!influencingFlags.keySet().contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(influencingFlags.keySet().contains(dim.replace("_", ":"))){
							try{
								String value = (String)influencingFlags.get(dim.replace("_", ":"));
								boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim), value);
								if(!inDomain){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return false;
								}
								if(inDomain && closed.equals("notAll")){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return true;
								}
							}catch(Exception e){
								return false;
							}
						}else if(!defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
					if(hyperCubeMap.size() > hyperCubeDimensions.size()){
						Iterator it1 = hyperCubeMap.keySet().iterator();
						while(it1.hasNext()){
							String dim = (String)it1.next();
							if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							}
							if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					if(closed.equals("all")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return true;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if(hyperCubeDimensions.size() > 0 && hyperCubeMap.size() > hyperCubeDimensions.size()){
					Iterator it2 = hyperCubeMap.keySet().iterator();
					while(it2.hasNext()){
						String dim = (String)it2.next();
						if(hyperCubeDimensions.contains(dim.replace("_", ":"))){
							if(closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}else if(!defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else{
				Iterator fit = influencingFlags.keySet().iterator();
				while(fit.hasNext()){
					String flag = (String)fit.next();
					if(!hyperCubeMap.keySet().contains(flag.replace(":", "_")) && !closed.equals("notAll")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(hyperCubeMap.keySet().contains(flag.replace(":", "_"))){
						String value = (String)influencingFlags.get(flag);
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(flag.replace(":", "_")), value);
						if(!inDomain){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				if(hyperCubeMap.size() == hyperCubeDimensions.size()){
					Iterator it6 = hyperCubeMap.keySet().iterator();
					while(it6.hasNext()){
						String dim = (String)it6.next();
						if(!hyperCubeDimensions.contains(dim.replace(":", "_"))){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}

		}else{
			if(hyperCubeMap.size() == 0){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return true;
			}else if(hyperCubeMap.size() > 0 && ( influencingFlags.size() == 0 && hyperCubeDimensions.size() == 0 && !defaultTrue.contains(hyperCubeMap.keySet()))){

				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;

			}else if(hyperCubeMap.size() == influencingFlags.size()){
				Iterator dit = hyperCubeMap.keySet().iterator();
				while(dit.hasNext()){
					String var = (String)dit.next();
					if(influencingFlags.keySet().contains(var.replace("_", ":"))){
						String value = (String)influencingFlags.get(var.replace("_", ":"));
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(var), value);
						if(!inDomain && closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;

						}else if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}

					}else{
						if(!defaultTrue.contains(var) && closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}else if(defaultTrue.contains(var) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}

				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}

			}else if(hyperCubeMap.size() == hyperCubeDimensions.size()){
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();
					if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && closed.equals("notAll")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return true;
					}
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else if(hyperCubeMap.size() < influencingFlags.size()){
				//get the dimensions from influencing flags
				int count = -1;
				String val=null;
				int matched = 0;
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();	
					
					if(influencingFlags.containsKey(dim.replace("_", ":"))){
						matched++;
						String key = (String)influencingFlags.get(dim.replace("_", ":"));
						int i = chkDimensionType(dim);
						if(i==1){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}else if(i==2){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}else{
						//go for domain validation
							boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim),key);
							if(!inDomain){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							
							}else if(inDomain && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
					}else if(defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(matched==hyperCubeMap.size()){
						break;
					}
				}
				if(hyperCubeMap.size() < hyperCubeDimensions.size()){
					int count1 = -1;
					String val1 = null;
					int matched1 = 0;
					Iterator sit1 = hyperCubeMap.keySet().iterator();
					while(sit1.hasNext()){
						String hypKey1 = (String)sit1.next();
						if(hyperCubeDimensions.contains(hypKey1.replace("_", ":"))){
							matched1++;
							if(closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}else{
								int j = chkDimensionType(hypKey1);
								if(j == 1){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return true;
								}else if(j == 2){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return false;
								}
							}
						}else if(defaultTrue.contains(hypKey1)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(matched1 == hyperCubeMap.size()){
							break;
						}
					} 
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}else{
				if(hyperCubeMap.size() <= influencingFlags.size()){
					if(hyperCubeDimensions.size() > 0 && hyperCubeMap.size() > hyperCubeDimensions.size()){
						Iterator it = hyperCubeMap.keySet().iterator();
						while(it.hasNext()){
							String dim = (String)it.next();
							if(!hyperCubeDimensions.contains(dim.replace(":", "_")) && !defaultTrue.contains(dim)){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							}
							if(hyperCubeDimensions.contains(dim.replace("_", ":")) && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
						logger.log(Level.INFO,
								"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
						if(closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();
					if(!influencingFlags.keySet().contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(influencingFlags.keySet().contains(dim.replace("_", ":"))){
						String value = (String)influencingFlags.get(dim.replace("_", ":"));
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim), value);
						if(!inDomain){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}else if(!defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
				}
				if(hyperCubeMap.size() > hyperCubeDimensions.size()){
					Iterator sit1 = hyperCubeMap.keySet().iterator();
					while(sit1.hasNext()){
						String hypKey1 = (String)sit1.next();
						if(!hyperCubeDimensions.contains(hypKey1.replace("_", ":")) && !defaultTrue.contains(hypKey1)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(hypKey1.replace("_", ":")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				logger.log(Level.INFO,
						"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}

		}



		logger.log(Level.INFO,
				"Exiting validatePrimaryItem method of InsElementValidator.");
		return false;

	}


	
	private int checkEnumeratedValue(String item, String value) {
		logger.log(Level.INFO,
				"Entering checkEnumratedValue method of InsElementValidator.");

		if (value.equals("uk-types:entityAccountsTypeItemType")||value.equals("entityAccountsTypeItemType")) {
			if (item.equals("Group consolidated accounts")
					|| item.equals("Company accounts")
					|| item.equals("Group consolidated and company accounts")
					|| item.equals("Other accounts type")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if (value.equals("uk-types:reportPeriodItemType") || value.equals("reportPeriodItemType")) {
			if (item.equals("FY") || item.equals("Q1") || item.equals("Q2")
					|| item.equals("Q3") || item.equals("Q4")
					|| item.equals("H1") || item.equals("H2")
					|| item.equals("CY") || item.equals("Other")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if (value.equals("uk-types:entityFormItemType") || value.equals("entityFormItemType")) {
			if (item.equals("Private Limited Company")
					|| item.equals("Public Limited Company")
					|| item.equals("Limited Liability Partnership")
					|| item.equals("Other")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if(value.equals("uk-types:fixedItemType") || value.equals("fixedItemType")){
			try{
				if(item==null||item.equals("")){
					logger.log(Level.INFO,
							"Exiting checkEnumratedValue method of InsElementValidator.");
					return 0;
				}else{
					logger.log(Level.INFO,
							"Exiting checkEnumratedValue method of InsElementValidator.");
					return 1;
				}

			}catch(Exception e){
				logger
				.log(Level.ERROR,
						"Error in checkEnumratedValue method of InsElementValidator:",e);
				e.printStackTrace();
			}
		}
		logger.log(Level.INFO,
				"Exiting checkEnumratedValue method of InsElementValidator.");
		return 0;
	}

	private List<Arc2> filterProhibitedArcs(List<Arc2> hyperDimArcs,
			String strToFilter) {
		logger.log(Level.INFO,
				"Entering chkProhibitedArc method of InsElementValidator.");
		List<Arc2> arcs = new ArrayList<Arc2>();
		List<Arc2> arcsToDelete = new ArrayList<Arc2>();

		for (int p = 0; p < hyperDimArcs.size(); p++) {
			String href = hyperDimArcs.get(p).getPrimaryNode().getHref();
			href = href.substring(href.indexOf("#") + 1);
			if (!href.contains("_")) {
				strToFilter = strToFilter.substring(strToFilter.indexOf("_") + 1,
						strToFilter.length());
			}

			if (strToFilter.equals(href)) {
				arcs.add(hyperDimArcs.get(p));
			}

		}

		for (int p = 0; p < arcs.size(); p++) {
			if (arcs.get(p).getUse().equalsIgnoreCase("prohibited")) {
				for (int k = 0; k < arcs.size(); k++) {

					if ((arcs.get(p).getSecondaryNode().equals(
							arcs.get(k).getSecondaryNode()))
							&& (arcs.get(p).getArcrole().equals(
									arcs.get(k).getArcrole()))
									&& (arcs.get(p).getTitle().equals(
											arcs.get(k).getTitle()))
											&& (everyItemMatches(arcs.get(p).getChildren(), arcs.get(k)
													.getChildren()))
													&& (!arcs.get(p).getUse().equals(arcs.get(k).getUse()))
													&& (Integer.parseInt(arcs.get(p).getPriority()) >= Integer
															.parseInt(arcs.get(k).getPriority()))) {
						if (arcs.get(p).getNamespace() != null
								&& !(arcs.get(p).getNamespace().equals(""))
								&& arcs.get(k).getNamespace() != null
								&& !(arcs.get(k).getNamespace().equals(""))) {
							if (arcs.get(p).getNamespace().equals(
									arcs.get(k).getNamespace()))
								arcsToDelete.add(arcs.get(k));
						} else {
							arcsToDelete.add(arcs.get(k));
						}
					}
				}
				arcsToDelete.add(arcs.get(p));
			}
		}
		if (!arcsToDelete.isEmpty()) {
			for (int x = 0; x < arcsToDelete.size(); x++) {
				if (arcs.contains(arcsToDelete.get(x))) {
					int index = arcs.indexOf(arcsToDelete.get(x));
					arcs.remove(index);
				}

			}
		}
		logger.log(Level.INFO,
				"Exiting chkProhibitedArc method of InsElementValidator.");
		return arcs;

	}

}

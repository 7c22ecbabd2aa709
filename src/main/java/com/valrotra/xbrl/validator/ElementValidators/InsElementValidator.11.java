package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

	private static Logger logger=Logger.getLogger(InsElementValidator.class);

	private boolean isHyperCubeUpdated(String id, HashMap primaryItemMap, HashSet primaryItemSet, String defaultedBylocalDef, 
			ArcTraverser arcTraverser, String hypercubeArcType, List primaryItemTraversed, HashMap primaryItemQNames) {

		logger.log(Level.INFO, "Entering chkHyperCubeUpdated method of InsElementValidator.");
		boolean defaultCheck = false;

		Locator loc = new Locator();		
		loc.setId(id);

		String memberValue= null;

		String parentDimension = null;
		String parentMember = null;

		primaryItemQNames.remove(null);
		if(primaryItemQNames.size()==0 && hypercubeArcType.equals("notAll")){
			noneRequired= true;
		}

		if(primaryItemQNames.size()>0){
			for (Iterator iter = primaryItemQNames.keySet().iterator();iter.hasNext();) {
				String qName = (String)iter.next();

				defaultCheck = getDefaultFlag(qName);
				if(defaultCheck == false){
					break;
				}

			}

		}

		if(defaultCheck== true && primaryItemMap.size()==0 && hypercubeArcType.equals("all")){

			allItemsMatched= true;
			logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
			return true;

		}

		if(defaultCheck == true  && hypercubeArcType.equals("notAll")){
			anyMatched= true;
		}

		if(defaultedBylocalDef.equals("true")){

			if(primaryItemQNames.size()==0 &&(primaryItemMap.size()>0 || primaryItemSet.size()>0)){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}
			else if(primaryItemQNames.size()>0 && primaryItemMap.size()==0 && primaryItemSet.size()==0){		

				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}

			else if(primaryItemQNames.size()== primaryItemMap.size()){

				int countMatched = 0;
				int dimensionType = -1;

				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();
					String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){

						if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){
							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}
						else{
							continue;
						}
					}
					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}			

				}

				if(primaryItemQNames.size() == primaryItemSet.size()){
					int counter = 0;
					int dimType = -1;
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
				}
			}

			else if(primaryItemQNames.size()== primaryItemSet.size()){
				int counter = 0;
				int dimType = -1;
				for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
					String itemName = (String) setIter.next();
					if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
						continue;
					}				

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
			}
			else if(primaryItemQNames.size()>primaryItemMap.size()){
				//primaryItemQNames has more entries than in the current hypercube table
				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();					

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){
						continue;
					}

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}

				if(primaryItemQNames.size()>primaryItemSet.size()){
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;
				}

				else{
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;
				}
			}
			else if(primaryItemSet.size()>0 && primaryItemQNames.size()>primaryItemSet.size()){
				//primaryItemQNames has more entries than in the current hypercube table
				for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
					String primaryItem = (String) itr.next();					

					if(primaryItemQNames.keySet().contains(primaryItem.replace(":", "_"))){
						continue;
					}					

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return true;			
			}
			else{
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;
			}
		}
		else{
			if(primaryItemQNames.size()==0){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return true;
			}
			else if(primaryItemQNames.size()>0 && primaryItemMap.size()==0 && primaryItemSet.size()==0){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}
			else if(primaryItemQNames.size()== primaryItemMap.size()){

				int countMatched = 0;
				int dimensionType = -1;

				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();
					String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){

						if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){
							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}
						else{
							continue;
						}
					}
					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}			

				}

				if(primaryItemQNames.size() == primaryItemSet.size()){
					int counter = 0;
					int dimType = -1;
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
				}
			}

			else if(primaryItemQNames.size()== primaryItemSet.size()){
				int counter = 0;
				int dimType = -1;
				for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
					String itemName = (String) setIter.next();
					if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
						continue;
					}				

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
			}

			else if(primaryItemQNames.size()>=primaryItemMap.size()){
				if(primaryItemQNames.size()>primaryItemMap.size() && defaultCheck )
				{
					//primaryItemQNames has more entries than in the current hypercube table
					for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
						String primaryItemName = (String) itr.next();
						String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

						if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){
							continue;
						}					

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}

					if(primaryItemQNames.size()>primaryItemSet.size()){
						for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
							String itemName = (String) setIter.next();
							if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
								continue;
							}				

							else{						

								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}

						}
					}
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return true;
				
				}
				else if(primaryItemSet.size()>0 && primaryItemQNames.size()>primaryItemSet.size()){
					//primaryItemQNames has more entries than in the current hypercube table
					for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
						String primaryItem = (String) itr.next();					

						if(primaryItemQNames.keySet().contains(primaryItem.replace(":", "_"))){
							continue;
						}					

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return true;	
				}
				else{
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return false;
				}
			}
			else if(primaryItemQNames.size()<primaryItemMap.size()){
				Set primaryItemQNamesSet = primaryItemQNames.keySet();
				int chkDim = -1;
				int count = 0;
				int dimChkCount =0 ;

				for(Object itemName:primaryItemQNamesSet){
					for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
						String primaryItemName = (String) itr.next();
						String primaryItemMember = (String) primaryItemMap.get(primaryItemName);
						if(((String)itemName).equals(primaryItemName.replace(":", "_"))){
							dimChkCount++;
							chkDim = chkDimensionType(primaryItemName);
							if(chkDim == 1){
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return true;
							}
							else if(chkDim == 2){
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}

							if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){						
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}
						}
						if(dimChkCount==primaryItemQNames.size()){
							break;
						}
					}
				}
				if(primaryItemQNames.size() < primaryItemSet.size()){
					Set primaryItemQNamesSet2 = primaryItemQNames.keySet();
					int chkDim1 = -1;
					int count1 = 0;
					int dimChkCount1 = 0;

					for(Object itemName:primaryItemQNamesSet2){
						for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
							String primaryItem = (String) itr.next();
							if(((String)itemName).equals(primaryItem.replace(":", "_"))){
								dimChkCount1++;
								chkDim1 = chkDimensionType(primaryItem);
								if(chkDim1 == 1){
									logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
									return true;
								}
								else if(chkDim1 == 2){
									logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
									return false;
								}
							}
							if(dimChkCount1==primaryItemQNames.size()){
								break;
							}
						}
					}
				}

			}

		}
		logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
		return true;

	}

	String elementName;

	String contextName;

	private boolean allItemsMatched = false;

	boolean anyMatched = false;

	private boolean noneRequired = false;

	public List warnings = new ArrayList(); 

}

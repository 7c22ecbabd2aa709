/*
 * Runs ElementQueryValidator over the instance document and records findings under the "RBI" error
 * type from ErrorModel. The file path is dao.getFILEPATH() joined directly to the instance name,
 * so the base path must end with a separator; any Exception is printed, not rethrown.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ElementQueryValidator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;

public class RbiValidator  implements Runnable{

	private HashMap rbiErrors ;
	private ValidationContext instanceDoc;
	private LocalDAO dao;
	public RbiValidator(LocalDAO dao){
		this.dao=dao;
		this.instanceDoc=dao.getInstanceDocument();
		this.rbiErrors=ErrorModel.addErrorType("RBI", dao.getErrorDetail());
		}
	
	public void run(){
		try{
			ElementQueryValidator.runValidation(dao.getFILEPATH()+instanceDoc.getName(),rbiErrors,dao);
		}catch (Exception e) {
			System.out.println("Exception from RBIValidator");
			e.printStackTrace();
		}
	}
}

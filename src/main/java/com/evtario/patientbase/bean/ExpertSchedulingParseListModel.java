/*
 * Serializable wrapper around one list, date_array, of ExpertSchedulingParseModel entries, stored
 * and returned as the same reference without copying.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertSchedulingParseListModel implements Serializable {
	
	private static final long serialVersionUID = 387900928701012609L;
	
	private List<ExpertSchedulingParseModel> date_array;
	
	
	public List<ExpertSchedulingParseModel> getDate_array() {
		return date_array;
	}





	public void setDate_array(List<ExpertSchedulingParseModel> date_array) {
		this.date_array = date_array;
	}



	
	
	

}

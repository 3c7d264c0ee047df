/*
 * Serializable holder pairing a list of DoctorInfo profiles with an index_str string; setters
 * store and getters return the same references, with no copying or checks.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertSchedulingDoctorListModel implements Serializable {

	private static final long serialVersionUID = 5353990458788101736L;

	private List<DoctorInfo> doctor_array;

	private String index_str;
	
	
	
	
	public List<DoctorInfo> getDoctor_array() {
		return doctor_array;
	}

	public void setDoctor_array(List<DoctorInfo> doctor_array) {
		this.doctor_array = doctor_array;
	}

	public String getIndex_str() {
		return index_str;
	}

	public void setIndex_str(String index_str) {
		this.index_str = index_str;
	}

	
	

}

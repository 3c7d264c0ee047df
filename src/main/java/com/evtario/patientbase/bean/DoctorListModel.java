/*
 * Serializable wrapper around a doctor list. Serializing a non-empty list works only if DoctorInfo
 * is itself Serializable.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器返回的医生列表
 */
public class DoctorListModel implements Serializable {

    private List<DoctorInfo> doctor_array;

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }
}

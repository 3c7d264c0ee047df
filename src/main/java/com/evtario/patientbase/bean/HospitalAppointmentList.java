/*
 * Serializable holder for one page of appointment records. The list is null until set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 住院预约记录的一页
 */
public class HospitalAppointmentList implements Serializable {

    private List<HospitalAppointmentInfo> list;

    public List<HospitalAppointmentInfo> getList() {
        return list;
    }

    public void setList(List<HospitalAppointmentInfo> list) {
        this.list = list;
    }
}

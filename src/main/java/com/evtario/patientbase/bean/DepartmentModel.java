/*
 * Single-field wrapper around the list of department categories. The list stays null until set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

/**
 * 科室接口应答的"data"：科室分类，每个分类带其科室
 */
public class DepartmentModel {
    private List<Departments> department_array;

    public List<Departments> getDepartment_array() {
        return department_array;
    }

    public void setDepartment_array(List<Departments> department_array) {
        this.department_array = department_array;
    }
}

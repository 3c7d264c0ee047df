/*
 * Department category bean. It can also rebuild categories, with id and name only, from a
 * cached-category cursor.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;

import com.evtario.patientbase.db.DepartmentCategoryDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室分类及其下的科室
 */
public class Departments {
    private int id;
    private String name;
    /**
     * Stays null for categories built by parseDepartmentCategories, which fills only id and name.
     */
    private List<DepartmentInfo> department_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DepartmentInfo> getDepartment_list() {
        return department_list;
    }

    public void setDepartment_list(List<DepartmentInfo> department_list) {
        this.department_list = department_list;
    }

    /**
     * 从分类缓存读出分类（不含科室），读完关闭游标
     */
    public static List<Departments> parseDepartmentCategories(Cursor c) {
        List<Departments> list = new ArrayList<>();
        // A null cursor yields an empty list rather than null.
        if (c != null) {
            // Steps from before the first row through every row. A cursor with no rows gives an
            // empty list.
            while (c.moveToNext()) {
                Departments item = new Departments();
                // Looks up column indexes by name on each row. If a column is missing,
                // getColumnIndex returns -1 and the read fails.
                item.setId(c.getInt(c.getColumnIndex(DepartmentCategoryDB.COLUMN_ID)));
                item.setName(c.getString(c.getColumnIndex(DepartmentCategoryDB.COLUMN_NAME)));
                list.add(item);
            }
            // Closed here, so the caller must not use the cursor after this call.
            c.close();
        }
        return list;
    }
}

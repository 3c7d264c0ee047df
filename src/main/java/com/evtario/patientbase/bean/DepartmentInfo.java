/*
 * Converts department records between database cursors and ContentValues, using the column names
 * from DepartmentInfoDB.Columns. The two-argument parseDepartmentInfo reads only the first row and
 * closes the cursor. parseDepartmentList walks every row through the one-argument variant, which
 * reads whatever row is current; the list loop closes the cursor afterwards. buildDepartmentInfo
 * goes the other way, producing a row for one department under a given category id. parent_id is
 * not read or written by any of these helpers.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evtario.patientbase.db.DepartmentInfoDB;
import com.seldafen.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartmentInfo implements Serializable {

	private static final long serialVersionUID = -7609447014684207692L;
	private int id;
	private int app_number;
	private int parent_id;
	
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getApp_number() {
		return app_number;
	}

	public void setApp_number(int app_number) {
		this.app_number = app_number;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null when the cursor is null or has no rows. A non-null cursor is closed either way,
	 * so it cannot be reused afterwards.
	 */
	public static DepartmentInfo parseDepartmentInfo(Context context, Cursor c) {
		DepartmentInfo info = null;
		if (c != null) {
			if (c.moveToFirst()) {
				info = new DepartmentInfo();
				info.setId(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName())));
				info.setApp_number(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName())));
				info.setName(c.getString(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName())));
			}
			c.close();
		}

		return info;
	}

	/**
	 * info must not be null. The category id is stored alongside the department's id, name and
	 * app_number.
	 */
	public static ContentValues buildDepartmentInfo(Context context,int department_category_id,DepartmentInfo info) {
		ContentValues values = new ContentValues();
		values.put(DepartmentInfoDB.Columns.DEPARTMENT_CATEGORY_ID.getName(), department_category_id);
		values.put(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName(), info.getId());
		values.put(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName(), info.getName());
		values.put(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName(), info.getApp_number());
		return values;
	}
	/**
	 * A null cursor is logged and gives null, but an empty cursor gives an empty list, so callers
	 * see two different "nothing" results.
	 */
	public static List<DepartmentInfo> parseDepartmentList(Cursor c) {
		List<DepartmentInfo> departmentlist = null;
		if (c == null) {
			Logger.e("DepartmentInfo", "cursor is null");
		} else {
			departmentlist = new ArrayList<DepartmentInfo>();
			if (c.moveToFirst()) {
				do {
					departmentlist.add(parseDepartmentInfo(c));
				} while (c.moveToNext());
			}
			
			c.close();
		}
		return departmentlist;
	}

	
	/**
	 * Does not move or close the cursor: the caller positions it and keeps ownership. Any non-null
	 * cursor yields an object, even if the current row is unpositioned.
	 */
	public static DepartmentInfo parseDepartmentInfo(Cursor c) {
		DepartmentInfo info = null;
		if (c != null) {
			info=new DepartmentInfo();
			info.setId(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName())));
			info.setName(c.getString(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName())));
			info.setApp_number(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName())));
		}
		return info;
	}

	
}

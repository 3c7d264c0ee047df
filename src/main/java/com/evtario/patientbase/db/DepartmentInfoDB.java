/*
 * Caches departments grouped by category id. insertDepartmentList swaps one category's rows inside
 * a transaction and leaves other categories untouched; querybyCategoryId reads them back. Column
 * names come from the Columns enum, which must stay in step with CREATE_SQL.
 */
package com.evtario.patientbase.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

/**
 * 科室缓存，每行带所属分类的id
 */
public class DepartmentInfoDB {
    /**
     * Each constant's name is the SQL column used in CREATE_SQL and in the where clauses below.
     */
    public enum Columns {
        DEPARTMENT_CATEGORY_ID("department_category_id"),
        DEPARTMENT_ID("department_id"),
        DEPARTMENT_NAME("department_name"),
        DEPARTMENT_APP_NUMBER("app_number");

        private final String mName;

        Columns(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    static final String TABLE = "department_info";
    static final String CREATE_SQL = "CREATE TABLE department_info (department_category_id INTEGER, "
            + "department_id INTEGER, department_name TEXT, app_number INTEGER)";
    private final Context mContext;

    private DepartmentInfoDB(Context context) {
        mContext = context;
    }

    public static DepartmentInfoDB getInstance(Context context) {
        return new DepartmentInfoDB(context);
    }

    /**
     * 用服务器的新列表替换该分类下的缓存
     */
    public void insertDepartmentList(int categoryId, List<DepartmentInfo> list) {
        SQLiteDatabase db = DBManager.db(mContext);
        db.beginTransaction();
        try {
            // Only rows of this category are removed, so a null list just empties the category.
            // For example, categoryId 5 with a null list removes every row whose
            // department_category_id is 5.
            db.delete(TABLE, Columns.DEPARTMENT_CATEGORY_ID.getName() + " = ?", new String[]{String.valueOf(categoryId)});
            if (list != null) {
                for (DepartmentInfo info : list) {
                    // Row values are built by DepartmentInfo.buildDepartmentInfo from the category
                    // id and the item.
                    db.insert(TABLE, null, DepartmentInfo.buildDepartmentInfo(mContext, categoryId, info));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor querybyCategoryId(String categoryId) {
        return DBManager.db(mContext).query(TABLE, null, Columns.DEPARTMENT_CATEGORY_ID.getName() + " = ?",
                new String[]{categoryId}, null, null, null);
    }
}

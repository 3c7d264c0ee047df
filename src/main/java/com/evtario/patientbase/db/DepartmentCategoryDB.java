/*
 * Caches the department categories as id and name rows. insertDepartmentCategoryList replaces the
 * whole table inside one transaction, and queryAll returns the rows in the order they were
 * inserted.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.Departments;

import java.util.List;

/**
 * 科室分类缓存（分类id和名称）
 */
public class DepartmentCategoryDB {
    public static final String COLUMN_ID = "category_id";
    public static final String COLUMN_NAME = "category_name";
    static final String TABLE = "department_category";
    static final String CREATE_SQL = "CREATE TABLE department_category (category_id INTEGER, category_name TEXT)";
    private final Context mContext;

    private DepartmentCategoryDB(Context context) {
        mContext = context;
    }

    public static DepartmentCategoryDB getInstance(Context context) {
        return new DepartmentCategoryDB(context);
    }

    /**
     * 用服务器的新分类替换全部缓存
     */
    public void insertDepartmentCategoryList(List<Departments> categories) {
        SQLiteDatabase db = DBManager.db(mContext);
        // The delete and the inserts commit together. An exception before
        // setTransactionSuccessful, such as one raised by a null list, rolls everything back and
        // leaves the previous rows in place.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (Departments item : categories) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, item.getId());
                values.put(COLUMN_NAME, item.getName());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor queryAll() {
        // Sorting by rowid gives back the server's order from the last replace; the caller must
        // close the returned cursor.
        return DBManager.db(mContext).query(TABLE, null, null, null, null, null, "rowid");
    }
}

/*
 * Caches doctor profiles keyed by guid, one row each. insert and update are thin wrappers over the
 * writable database; callers build the ContentValues using the column names in Columns.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;

/**
 * 医生资料缓存，按医生guid一行
 */
public class DoctorInfoDB {
    public enum Columns {
        DOCTOR_GUID("doctor_guid"),
        DOCTOR_NAME("doctor_name"),
        DOCTOR_HOSPITAL_NAME("hospital_name"),
        DOCTOR_TITLE("title"),
        DOCTOR_DEPARTMENT_NAME("department_name"),
        DOCTOR_AVATAR("avatar"),
        DOCTOR_SKILL("skill"),
        DOCTOR_INTRODUCTION("introduction"),
        DOCTOR_FRIEND("friend"),
        DOCTOR_APPLY_FRIEND("apply_friend");

        private final String mName;

        Columns(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    static final String TABLE = "doctor_info";
    /**
     * doctor_guid is the primary key, so inserting a guid that already exists fails and insert
     * returns -1 instead of replacing the row.
     */
    static final String CREATE_SQL = "CREATE TABLE doctor_info (doctor_guid TEXT PRIMARY KEY, doctor_name TEXT, "
            + "hospital_name TEXT, title TEXT, department_name TEXT, avatar TEXT, skill TEXT, introduction TEXT, "
            + "friend INTEGER, apply_friend INTEGER)";
    private final Context mContext;

    private DoctorInfoDB(Context context) {
        mContext = context;
    }

    public static DoctorInfoDB getInstance(Context context) {
        return new DoctorInfoDB(context);
    }

    public long insert(ContentValues values) {
        return DBManager.db(mContext).insert(TABLE, null, values);
    }

    public int update(String guid, ContentValues values) {
        // Returns the number of rows changed, which is 0 when no row has this guid yet.
        return DBManager.db(mContext).update(TABLE, values, Columns.DOCTOR_GUID.getName() + " = ?", new String[]{guid});
    }
}

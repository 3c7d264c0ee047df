/*
 * Holds info rows keyed by uid. delete removes one uid's row and returns how many rows went, 0 or
 * 1, since uid is the primary key.
 */
package com.evtario.patientbase.db;

import android.content.Context;

/**
 * 当前账号自己的资料，按uid一行
 */
public class MyInfoDB {
    static final String TABLE = "my_info";
    static final String CREATE_SQL = "CREATE TABLE my_info (uid TEXT PRIMARY KEY, info TEXT)";
    private final Context mContext;

    private MyInfoDB(Context context) {
        mContext = context;
    }

    public static MyInfoDB getInstance(Context context) {
        return new MyInfoDB(context);
    }

    public int delete(String uid) {
        return DBManager.db(mContext).delete(TABLE, "uid = ?", new String[]{uid});
    }
}

/*
 * Owns the single SQLite file patient.db and hands the writable database to the table classes in
 * this package through db(). Each table class supplies its CREATE_SQL, and onCreate runs them all
 * when the file is first created.
 */
package com.evtario.patientbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用的本地数据库，各*DB类的表都在这里创建；应用启动时以应用上下文创建一次
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "patient.db";
    private static final int DB_VERSION = 1;
    private static DBManager sInstance;
    private final Context mContext;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Kept per application context: the instance is rebuilt only when a different application
        // context arrives, so normal calls reuse it.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DBManager(appContext);
        }
        return sInstance;
    }

    static SQLiteDatabase db(Context context) {
        return getInstance(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MyInfoDB.CREATE_SQL);
        db.execSQL(DoctorInfoDB.CREATE_SQL);
        db.execSQL(DepartmentInfoDB.CREATE_SQL);
        db.execSQL(DepartmentCategoryDB.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * SQLiteOpenHelper subclass that wraps the SQLiteDatabase it receives and hands it to the shared
 * rapidorm object. Creation and upgrade run the same steps, so an upgrade from any older version
 * rebuilds through onCreate.
 */
package com.dalsaria.leard.market.provider.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DEFAULT_VERSION = 6;

    private static final int BASE_VERSION = 1;

    private com.wangjie.rapidorm.c.d.a.b schema;

    /**
     * Uses DEFAULT_VERSION 6, so SQLiteOpenHelper calls onUpgrade when an existing file has a
     * lower stored version.
     */
    public DatabaseHelper(Context context, String dbName) {
        this(context, dbName, DEFAULT_VERSION);
    }

    public DatabaseHelper(Context context, String dbName, int version) {
        this(context, dbName, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The DatabaseErrorHandler overload of SQLiteOpenHelper exists only from API level 11, hence
     * the annotation.
     */
    @TargetApi(11)
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                           DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        schema = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().b(schema);
        com.wangjie.rapidorm.c.b.a_2.a().a(schema, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same two lines that open onCreate and then calls onCreate, so on upgrade b is
        // called on two separate wrappers of the same db.
        schema = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().b(schema);
        onCreate(db);
    }
}

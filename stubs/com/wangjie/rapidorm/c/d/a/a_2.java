// Stand-in for RapidORM's Android database wrapper (obfuscated name com.wangjie.rapidorm.c.d.a.a_2):
// the interface c.d.a.b over android.database.sqlite.SQLiteDatabase.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 implements b {
    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void a(String sql) {
        db.execSQL(sql);
    }

    @Override
    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    @Override
    public com.wangjie.rapidorm.c.d.c.b compileStatement(String sql) {
        return new com.wangjie.rapidorm.c.d.c.b(db.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }
}

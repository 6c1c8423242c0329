// Stand-in for RapidORM's database interface (obfuscated name com.wangjie.rapidorm.c.d.a.b):
// what the table classes and DAOs need from a database.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;

public interface b {
    /** Runs one statement without results (CREATE TABLE, DROP TABLE). */
    void a(String sql) throws Exception;

    Cursor rawQuery(String sql, String[] args);

    com.wangjie.rapidorm.c.d.c.b compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}

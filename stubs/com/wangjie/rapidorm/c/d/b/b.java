// Stand-in for RapidORM's SQLiteOpenHelper session (obfuscated name com.wangjie.rapidorm.c.d.b.b).
package com.wangjie.rapidorm.c.d.b;

import android.database.sqlite.SQLiteOpenHelper;

public class b extends a_2 {
    private final SQLiteOpenHelper helper;
    private com.wangjie.rapidorm.c.d.a.b database;

    public b(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized com.wangjie.rapidorm.c.d.a.b getDatabase() {
        if (database == null) {
            database = new com.wangjie.rapidorm.c.d.a.a_2(helper.getWritableDatabase());
        }
        return database;
    }

    @Override
    public synchronized void close() {
        helper.close();
        database = null;
    }
}

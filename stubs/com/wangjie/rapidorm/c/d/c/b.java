// Stand-in for RapidORM's statement wrapper (obfuscated name com.wangjie.rapidorm.c.d.c.b) over
// android.database.sqlite.SQLiteStatement. Indices are 1-based, as in SQLite.
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

public class b {
    private final SQLiteStatement statement;

    public b(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds NULL. */
    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** Binds a value of any of the types above (Boolean as 1/0). */
    public void bindValue(int index, Object value) {
        if (value == null) {
            a(index);
        } else if (value instanceof Boolean) {
            a(index, ((Boolean) value) ? 1L : 0L);
        } else if (value instanceof Float || value instanceof Double) {
            a(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            a(index, ((Number) value).longValue());
        } else {
            a(index, value.toString());
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}

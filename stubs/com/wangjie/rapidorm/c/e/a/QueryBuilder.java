// Stand-in for RapidORM's query builder (the object the DAOs' e() returns): SELECT * with the
// WHERE conditions given to a(e); d() gives all rows, f() the first row or null.
package com.wangjie.rapidorm.c.e.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final com.wangjie.rapidorm.c.a.b table;
    private final com.wangjie.rapidorm.c.d.a.b db;
    private final List<e> wheres = new ArrayList<>();

    public QueryBuilder(com.wangjie.rapidorm.c.a.b table, com.wangjie.rapidorm.c.d.a.b db) {
        this.table = table;
        this.db = db;
    }

    public QueryBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> d() {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM `" + table.getTableName() + "`" + UpdateBuilder.where(wheres, args);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, e.toStringArgs(args));
        try {
            while (cursor.moveToNext()) {
                result.add((T) table.b(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public T f() {
        List<T> all = d();
        return all.isEmpty() ? null : all.get(0);
    }
}

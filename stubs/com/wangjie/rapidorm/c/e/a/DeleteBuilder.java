// Stand-in for RapidORM's delete builder (the object the DAOs' g() returns): DELETE with the WHERE
// conditions given to a(e); f() runs it.
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.List;

public class DeleteBuilder<T> {
    private final com.wangjie.rapidorm.c.a.b table;
    private final com.wangjie.rapidorm.c.d.a.b db;
    private final List<e> wheres = new ArrayList<>();

    public DeleteBuilder(com.wangjie.rapidorm.c.a.b table, com.wangjie.rapidorm.c.d.a.b db) {
        this.table = table;
        this.db = db;
    }

    public DeleteBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    /** Returns the number of rows deleted. */
    public int f() {
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM `" + table.getTableName() + "`" + UpdateBuilder.where(wheres, args);
        return UpdateBuilder.run(db, sql, args);
    }
}

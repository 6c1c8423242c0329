// Stand-in for RapidORM's update builder (the object the DAOs' f() returns): UPDATE with the
// columns set by a(column, value) and the WHERE conditions given to a(e); f() runs it.
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpdateBuilder<T> {
    private final com.wangjie.rapidorm.c.a.b table;
    private final com.wangjie.rapidorm.c.d.a.b db;
    private final List<e> wheres = new ArrayList<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public UpdateBuilder(com.wangjie.rapidorm.c.a.b table, com.wangjie.rapidorm.c.d.a.b db) {
        this.table = table;
        this.db = db;
    }

    public UpdateBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    public UpdateBuilder<T> a(String column, Object value) {
        values.put(column, value);
        return this;
    }

    /** Returns the number of rows changed. */
    public int f() {
        if (values.isEmpty()) {
            return 0;
        }
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE `").append(table.getTableName()).append("` SET ");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            sql.append(args.isEmpty() ? "" : ", ").append('`').append(entry.getKey()).append("` = ?");
            args.add(entry.getValue());
        }
        sql.append(where(wheres, args));
        return run(db, sql.toString(), args);
    }

    static String where(List<e> wheres, List<Object> args) {
        if (wheres.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        for (int i = 0; i < wheres.size(); i++) {
            sql.append(i == 0 ? "" : " AND ").append(wheres.get(i).sql);
            args.addAll(wheres.get(i).args);
        }
        return sql.toString();
    }

    static int run(com.wangjie.rapidorm.c.d.a.b db, String sql, List<Object> args) {
        com.wangjie.rapidorm.c.d.c.b statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}

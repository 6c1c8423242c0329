// Stand-in for RapidORM's table description (obfuscated name com.wangjie.rapidorm.c.a.b).
// The project's *Table classes register their columns in a() (l = table name, n = all columns,
// o = field name -> column, p = key columns, q = other columns), bind rows and read cursors; this
// base turns that into the SQL the DAOs run (values always bound as parameters).
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class b {
    protected final Class<?> m;
    protected String l;
    protected List<a_2> n = new ArrayList<>();
    protected HashMap<String, a_2> o = new HashMap<>();
    protected List<a_2> p = new ArrayList<>();
    protected List<a_2> q = new ArrayList<>();

    public b(Class<?> entityClass) {
        this.m = entityClass;
        a();
    }

    /** Registers the columns. */
    protected abstract void a();

    /** Binds the key columns, returns the last index bound. */
    public abstract int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start);

    /** Binds the non-key columns (UPDATE ... SET). */
    public abstract int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start);

    /** Reads one row. */
    public abstract Object b(Cursor cursor);

    /** Binds the columns of an INSERT. */
    public abstract int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start);

    /** CREATE TABLE. */
    public abstract void a(com.wangjie.rapidorm.c.d.a.b db, boolean isNotExists) throws Exception;

    /**
     * Column factory. Arguments in the order the table classes pass them: name, auto increment,
     * not null, default value, index, unique, unique combo, primary key, SQL type.
     */
    protected a_2 a(String name, boolean autoIncrement, boolean notNull, String defaultValue, boolean index,
                    boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new a_2(name, autoIncrement, primaryKey, dbType);
    }

    public String getTableName() {
        return l;
    }

    public String insertSql() {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (a_2 column : n) {
            if (column.autoIncrement) {
                continue; // the table classes do not bind generated keys on insert
            }
            if (cols.length() > 0) {
                cols.append(", ");
                marks.append(", ");
            }
            cols.append('`').append(column.name).append('`');
            marks.append('?');
        }
        return "INSERT INTO `" + l + "` (" + cols + ") VALUES (" + marks + ")";
    }

    public String updateSql() {
        StringBuilder sql = new StringBuilder("UPDATE `").append(l).append("` SET ");
        for (int i = 0; i < q.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append('`').append(q.get(i).name).append("` = ?");
        }
        return sql.append(keyWhere()).toString();
    }

    public String dropSql() {
        return "DROP TABLE IF EXISTS `" + l + "`";
    }

    private String keyWhere() {
        StringBuilder sql = new StringBuilder(" WHERE ");
        for (int i = 0; i < p.size(); i++) {
            sql.append(i == 0 ? "" : " AND ").append('`').append(p.get(i).name).append("` = ?");
        }
        return sql.toString();
    }
}

package com.dalsaria.leard.market.provider.dal.db.dao;

import com.wangjie.rapidorm.c.b.a_2;
import com.wangjie.rapidorm.c.e.a.DeleteBuilder;
import com.wangjie.rapidorm.c.e.a.QueryBuilder;
import com.wangjie.rapidorm.c.e.a.UpdateBuilder;

import java.util.List;

/**
 * Base of the DAOs: the table of T (registered in DatabaseManager) on the database opened there.
 * e() queries, f() updates columns, g() deletes; c/d insert and update whole rows.
 */
public class BaseDao<T> {
    private final Class<T> clazz;

    public BaseDao(Class<T> clazz) {
        this.clazz = clazz;
    }

    private com.wangjie.rapidorm.c.a.b table() {
        return a_2.a().getTableConfig(clazz);
    }

    private com.wangjie.rapidorm.c.d.a.b db() {
        return a_2.a().getDatabase();
    }

    public QueryBuilder<T> e() {
        return new QueryBuilder<>(table(), db());
    }

    public UpdateBuilder<T> f() {
        return new UpdateBuilder<>(table(), db());
    }

    public DeleteBuilder<T> g() {
        return new DeleteBuilder<>(table(), db());
    }

    /** Inserts one row. */
    public void c(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b table = table();
        com.wangjie.rapidorm.c.d.c.b statement = db().compileStatement(table.insertSql());
        try {
            table.c(entity, statement, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Updates the row with the entity's key; returns the number of rows changed. */
    public int d(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b table = table();
        com.wangjie.rapidorm.c.d.c.b statement = db().compileStatement(table.updateSql());
        try {
            int last = table.b(entity, statement, 0);
            table.a(entity, statement, last);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void update(T entity) throws Exception {
        d(entity);
    }

    /** Updates the row with the entity's key, or inserts it when there is none. */
    public void save(T entity) throws Exception {
        if (d(entity) == 0) {
            c(entity);
        }
    }

    /** Deletes every row. */
    public void b() throws Exception {
        g().f();
    }

    /** Inserts all rows in one transaction. */
    public void a(List<T> entities) throws Exception {
        com.wangjie.rapidorm.c.d.a.b db = db();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                c(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

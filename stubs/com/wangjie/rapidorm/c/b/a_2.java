// Stand-in for RapidORM's database processor (obfuscated name com.wangjie.rapidorm.c.b.a_2): the
// process-wide holder of the current session and of the entity -> table map that the manager
// (c.b.b) registers; creates and drops all tables.
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<Class<?>, com.wangjie.rapidorm.c.a.b> tables = new HashMap<>();
    private com.wangjie.rapidorm.c.d.b.a_2 session;

    public static a_2 a() {
        return INSTANCE;
    }

    synchronized void register(Map<Class<?>, com.wangjie.rapidorm.c.a.b> entities) {
        tables.clear();
        tables.putAll(entities);
    }

    /** Switches to a new session, closing the previous one. */
    public synchronized void a(com.wangjie.rapidorm.c.d.b.a_2 newSession) {
        if (session != null && session != newSession) {
            session.close();
        }
        session = newSession;
    }

    /** Opens the session's database, which creates or upgrades the tables as needed. */
    public synchronized void b() {
        session.getDatabase();
    }

    /** Creates every registered table. */
    public synchronized void a(com.wangjie.rapidorm.c.d.a.b db, boolean isNotExists) {
        for (com.wangjie.rapidorm.c.a.b table : tables.values()) {
            try {
                table.a(db, isNotExists);
            } catch (Exception e) {
                throw new IllegalStateException("create table " + table.getTableName(), e);
            }
        }
    }

    /** Drops every registered table. */
    public synchronized void b(com.wangjie.rapidorm.c.d.a.b db) {
        for (com.wangjie.rapidorm.c.a.b table : tables.values()) {
            try {
                db.a(table.dropSql());
            } catch (Exception e) {
                throw new IllegalStateException("drop table " + table.getTableName(), e);
            }
        }
    }

    public synchronized com.wangjie.rapidorm.c.a.b getTableConfig(Class<?> entityClass) {
        com.wangjie.rapidorm.c.a.b table = tables.get(entityClass);
        if (table == null) {
            throw new IllegalStateException("no table registered for " + entityClass);
        }
        return table;
    }

    public synchronized com.wangjie.rapidorm.c.d.a.b getDatabase() {
        if (session == null) {
            throw new IllegalStateException("database not initialised");
        }
        return session.getDatabase();
    }
}

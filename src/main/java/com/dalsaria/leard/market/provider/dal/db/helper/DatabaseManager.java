/*
 * Process-wide entry point that names the database, builds a session around a DatabaseHelper on
 * the application context, and registers the four entity-to-table mappings. a stores the name and
 * hands a fresh session to the shared rapidorm object. c repeats a with the stored name, so a must
 * have run first.
 */
package com.dalsaria.leard.market.provider.dal.db.helper;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdate;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdateTable;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionApp;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionAppTable;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;
import com.dalsaria.leard.market.provider.dal.db.model.MineAppTable;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.db.model.UserTable;

import java.util.HashMap;

public class DatabaseManager extends com.wangjie.rapidorm.c.b.b {
    private String dbName;

    private DatabaseManager() {
    }

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first reads it, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static DatabaseManager INSTANCE = new DatabaseManager();
    }

    public synchronized static DatabaseManager getInstance() {
        return DatabaseManager.SingletonHolder.INSTANCE;
    }

    public String getDbName() {
        return dbName;
    }

    @Override
    public boolean a(@NonNull String dbName) {
        this.dbName = dbName;
        com.wangjie.rapidorm.c.b.a_2.a().a(buildSession(dbName));
        com.wangjie.rapidorm.c.b.a_2.a().b();
        return true;
    }

    @Override
    public boolean c() {
        // Reuses the name saved by the last a call; before any a call, dbName is still null.
        a(dbName);
        return true;
    }

    @Override
    protected com.wangjie.rapidorm.c.d.b.a_2 c(@NonNull String dbName) {
        return buildSession(dbName);
    }

    /**
     * Each call creates a new DatabaseHelper, so c and a never share a session object.
     */
    protected com.wangjie.rapidorm.c.d.b.b buildSession(@NonNull String dbName) {
        DatabaseHelper helper = new DatabaseHelper(AppContextHolder.getInstance().getContext(), dbName);
        return new com.wangjie.rapidorm.c.d.b.b(helper);
    }


    @Override
    protected void a(HashMap entitiesMap) {
        entitiesMap.put(User.class, new UserTable());
        entitiesMap.put(AppUpdate.class, new AppUpdateTable());
        entitiesMap.put(MineApp.class, new MineAppTable());
        entitiesMap.put(ImpressionApp.class, new ImpressionAppTable());
    }
}

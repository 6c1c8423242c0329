/*
 * Exercises three DAOs against a SQLite database built through the project's DatabaseHelper under
 * Robolectric. Tables overrides methods of a rapidorm base class to supply a DatabaseHelper-backed
 * connection for a database name and four entity-to-table pairs; openDatabase calls it with a
 * fixed file name before every test, and each test then creates its DAOs with no arguments. The
 * tests cover the MineApp row life cycle, ImpressionApp look-up and update by key, and AppUpdate
 * values containing single quotes.
 */
package com.dalsaria.leard.market.provider.dal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsaria.leard.market.provider.dal.db.dao.impl.AppUpdateDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.ImpressionAppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.MineAppDao;
import com.dalsaria.leard.market.provider.dal.db.helper.DatabaseHelper;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdate;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdateTable;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionApp;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionAppTable;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;
import com.dalsaria.leard.market.provider.dal.db.model.MineAppTable;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.db.model.UserTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The DAOs on the tables the project declares, in SQLite, through the project's DatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoTest {

    /** Registers the same entity -> table pairs as DatabaseManager (which needs the app context holder). */
    static class Tables extends com.wangjie.rapidorm.c.b.b {
        @Override
        public boolean a(String dbName) {
            com.wangjie.rapidorm.c.b.a_2.a().a(c(dbName));
            com.wangjie.rapidorm.c.b.a_2.a().b();
            return true;
        }

        @Override
        public boolean c() {
            return false;
        }

        @Override
        protected com.wangjie.rapidorm.c.d.b.a_2 c(String dbName) {
            // The connection wraps a DatabaseHelper for the test application and the given file
            // name, so the schema comes from the project's helper.
            return new com.wangjie.rapidorm.c.d.b.b(new DatabaseHelper(RuntimeEnvironment.getApplication(), dbName));
        }

        @Override
        protected void a(HashMap entitiesMap) {
            // Each entity class a test uses must appear here paired with its table class.
            entitiesMap.put(User.class, new UserTable());
            entitiesMap.put(AppUpdate.class, new AppUpdateTable());
            entitiesMap.put(MineApp.class, new MineAppTable());
            entitiesMap.put(ImpressionApp.class, new ImpressionAppTable());
        }
    }

    @Before
    public void openDatabase() {
        // Re-run before every test, always with the same file name.
        new Tables().a("market_test.db");
    }

    /** My Apps keeps one row per package: created on first look-up, then its columns changed and deleted by name. */
    @Test
    public void mineAppRowLifecycle() throws Exception {
        MineAppDao dao = new MineAppDao();
        // findOrCreate returns null while no row exists and creates it in that same call, so the
        // first look-up gives null and the second returns the new row.
        assertNull(dao.findOrCreate("com.example.game"));
        MineApp created = dao.findOrCreate("com.example.game");
        assertNotNull(created);
        // A fresh row starts with update time 0 and the used-after-update flag false.
        assertEquals(Long.valueOf(0L), created.getUpdateTime());
        assertFalse(created.isUsedAfterUpdate());

        // Both updates address the row by package name; the following look-up reads the new values
        // back from the table.
        dao.updateUpdateTime("com.example.game", 1234L);
        dao.updateUsedAfterUpdate("com.example.game", true);
        MineApp updated = dao.findOrCreate("com.example.game");
        assertEquals(Long.valueOf(1234L), updated.getUpdateTime());
        assertTrue(updated.isUsedAfterUpdate());

        dao.deleteByPackageName("com.example.game");
        // After the delete the look-up returns null again, showing the row was removed and is
        // recreated by this call.
        assertNull(dao.findOrCreate("com.example.game"));
    }

    /** Impression rows get generated keys, are found by app id and are updated by that key. */
    @Test
    public void impressionRowsByAppIdAndUpdate() throws Exception {
        ImpressionAppDao dao = new ImpressionAppDao();
        // Two rows for app id 7 and one for app 8; the third constructor argument is the
        // impression count later read back as 10 and 20.
        dao.c(new ImpressionApp(7, 3, 10, 100L));
        dao.c(new ImpressionApp(7, 4, 20, 200L));
        dao.c(new ImpressionApp(8, 3, 30, 300L));

        List<ImpressionApp> rows = dao.findByAppId(7);
        assertEquals(2, rows.size());
        // Different getIndex values let update address one row without touching the other.
        assertTrue(!rows.get(0).getIndex().equals(rows.get(1).getIndex()));

        ImpressionApp first = rows.get(0);
        first.setImpressionCount(first.getImpressionCount() + 1);
        // Only the first row changes from 10 to 11; the check below relies on findByAppId
        // returning the rows in the same order both times.
        dao.update(first);
        List<ImpressionApp> again = dao.findByAppId(7);
        assertEquals(11, again.get(0).getImpressionCount());
        assertEquals(20, again.get(1).getImpressionCount());
        // App 8's single row is unaffected by the update of an app 7 row.
        assertEquals(1, dao.findByAppId(8).size());
    }

    /** Values go in as parameters, so a quote in a package name is data, not SQL. */
    @Test
    public void appUpdateValuesAreParameters() throws Exception {
        AppUpdateDao dao = new AppUpdateDao();
        // Both package names contain single quotes, the second shaped like an OR condition; the
        // calls below must treat each as a literal value.
        dao.insertAll(Arrays.asList(new AppUpdate("it's.app", "Quote", true), new AppUpdate("x' OR '1'='1", "Inj", false)));

        assertTrue(dao.exists("it's.app"));
        // The true flag passed to the constructor is read back as isSystemApp.
        assertTrue(dao.findByPackageName("it's.app").isSystemApp());
        dao.deleteByPackageName("x' OR '1'='1");
        assertFalse(dao.exists("x' OR '1'='1"));
        // Deleting the OR-shaped name removes only its own row, so the quoted package still
        // exists.
        assertTrue(dao.exists("it's.app"));

        dao.deleteAll();
        // deleteAll empties the table, so the remaining row is gone as well.
        assertFalse(dao.exists("it's.app"));
    }
}

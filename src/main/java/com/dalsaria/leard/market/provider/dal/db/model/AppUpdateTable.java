/*
 * Hand-written mapping between AppUpdate and the app_update table. a() records the three columns,
 * placing package_name in p and the other two in q. The bind methods write entity values into
 * statement slots in the same column order as the CREATE TABLE text, and cursorToAppUpdate reads
 * them back by column name. The overridden one-letter methods only cast the entity and delegate,
 * so the column logic lives in the named methods below.
 */
package com.dalsaria.leard.market.provider.dal.db.model;

import android.database.Cursor;

public class AppUpdateTable extends com.wangjie.rapidorm.c.a.b {

    public static final String PACKAGE_NAME_COLUMN = "package_name";
    public static final String APP_NAME_COLUMN = "app_name";
    public static final String IS_SYSTEM_APP_COLUMN = "is_system_app";

    @Override
    public int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        final AppUpdate obj = (AppUpdate) entity;
        return bindKeyRowValues(obj, statement, start);
    }

    @Override
    public int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        return bindUpdateRowValues((AppUpdate) entity, statement, start);
    }

    @Override
    public Object b(Cursor cursor) {
        return cursorToAppUpdate(cursor);
    }

    @Override
    public int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        return bindInsertValues((AppUpdate) entity, statement, start);
    }

    public AppUpdateTable() {
        super(AppUpdate.class);
    }

    @Override
    protected void a() {
        l = "app_update";
        com.wangjie.rapidorm.c.a.a_2 column = null;
        column = a(PACKAGE_NAME_COLUMN, false, false, "", false, false, false, true, "TEXT");
        n.add(column);
        o.put("packageName", column);
        p.add(column);
        column = a(APP_NAME_COLUMN, false, false, "", false, false, false, false, "TEXT");
        n.add(column);
        o.put("appName", column);
        q.add(column);
        column = a(IS_SYSTEM_APP_COLUMN, false, false, "", false, false, false, false, "INTEGER");
        n.add(column);
        o.put("isSystemApp", column);
        q.add(column);
    }

    public int bindInsertValues(AppUpdate entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        // The index is incremented before each bind, so slots start at start + 1 and the returned
        // value is the last slot used. With start 0, the binds go to 1, 2 and 3, and 3 is
        // returned.
        start++;
        // A null string goes through the one-argument call instead of the string overload.
        if (entity.packageName == null) {
            statement.a(start);
        } else {
            statement.a(start, entity.packageName);
        }
        start++;
        if (entity.appName == null) {
            statement.a(start);
        } else {
            statement.a(start, entity.appName);
        }
        start++;
        // The boolean is stored as the integer 1 or 0, matching the INTEGER column.
        statement.a(start, entity.isSystemApp ? 1L : 0L);
        return start;
    }

    public int bindUpdateRowValues(AppUpdate entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        // Binds appName, then isSystemApp; with start 0 they land in slots 1 and 2, and 2 is
        // returned.
        start++;
        if (entity.appName == null) {
            statement.a(start);
        } else {
            statement.a(start, entity.appName);
        }
        start++;
        statement.a(start, entity.isSystemApp ? 1L : 0L);
        return start;
    }

    public int bindKeyRowValues(AppUpdate entity, com.wangjie.rapidorm.c.d.c.b statement, int start) {
        start++;
        if (entity.packageName == null) {
            statement.a(start);
        } else {
            statement.a(start, entity.packageName);
        }
        return start;
    }

    public AppUpdate cursorToAppUpdate(Cursor cursor) {
        AppUpdate entity = new AppUpdate();
        // getColumnIndex returns -1 when a column is not in the result, so a projection without it
        // leaves the field at its default, null or false.
        int columnIndex = cursor.getColumnIndex(PACKAGE_NAME_COLUMN);
        if (-1 != columnIndex) {
            entity.packageName = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(APP_NAME_COLUMN);
        if (-1 != columnIndex) {
            entity.appName = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(IS_SYSTEM_APP_COLUMN);
        if (-1 != columnIndex) {
            // Only exactly 1 reads as true: a stored 0 or 2 both give false, and NULL also gives
            // false.
            entity.isSystemApp = cursor.isNull(columnIndex) ? false : cursor.getInt(columnIndex) == 1;
        }
        return entity;
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b db, boolean isNotExists) throws Exception {
        StringBuilder builder = new StringBuilder();
        // With isNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS `app_update`, so running
        // it against an existing table does not fail in SQLite.
        builder.append("CREATE TABLE ").append(isNotExists ? "IF NOT EXISTS " : "").append("`app_update` ( ");
        // Because package_name is the primary key, SQLite rejects a plain insert of a second row
        // with the same package_name.
        builder.append("\n`package_name` TEXT PRIMARY KEY ,");
        builder.append("\n`app_name` TEXT,");
        builder.append("\n`is_system_app` INTEGER);");
        db.a(builder.toString());
    }
}

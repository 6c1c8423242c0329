package com.dalsaria.leard.market.provider.dal.db.model;

import android.database.Cursor;

/**
 * Maps MineApp entities to the MineApp table, keyed by packageName. The key comes from the entity
 * rather than being generated, so insert binds it and update does not.
 */
public class MineAppTable extends com.wangjie.rapidorm.c.a.b {

    public static final String LAUNCH_COUNT = "launchCount";
    public static final String PACKAGE_NAME = "packageName";
    public static final String APP_NAME = "appName";
    public static final String VERSION_CODE = "versionCode";
    public static final String UPDATE_TIME = "updateTime";
    public static final String VERSION_NAME = "versionName";
    public static final String IS_USED_AFTER_UPDATE = "isUsedAfterUpdate";

    @Override
    public int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindPackageNameValue((MineApp) entity, statement, index);
    }

    @Override
    public int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindUpdateValues((MineApp) entity, statement, index);
    }

    @Override
    public Object b(Cursor cursor) {
        return this.readFromCursor(cursor);
    }

    @Override
    public int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindInsertValues((MineApp) entity, statement, index);
    }

    public MineAppTable() {
        super(MineApp.class);
    }

    // Registers the table's columns; the primary key goes to p, the other columns to q.
    @Override
    protected void a() {
        // Matches the table name in the CREATE TABLE statement below, so change both together.
        l = "MineApp";
        com.wangjie.rapidorm.c.a.a_2 packageNameColumn = a(PACKAGE_NAME, false, false, "", false, false, false, true, "TEXT");
        this.n.add(packageNameColumn);
        this.o.put("packageName", packageNameColumn);
        this.p.add(packageNameColumn);
        com.wangjie.rapidorm.c.a.a_2 versionCodeColumn = a(VERSION_CODE, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(versionCodeColumn);
        this.o.put("versionCode", versionCodeColumn);
        this.q.add(versionCodeColumn);
        com.wangjie.rapidorm.c.a.a_2 versionNameColumn = a(VERSION_NAME, false, false, "", false, false, false, false, "TEXT");
        this.n.add(versionNameColumn);
        this.o.put("versionName", versionNameColumn);
        this.q.add(versionNameColumn);
        com.wangjie.rapidorm.c.a.a_2 updateTimeColumn = a(UPDATE_TIME, false, false, "", false, false, false, false, "LONG");
        this.n.add(updateTimeColumn);
        this.o.put("updateTime", updateTimeColumn);
        this.q.add(updateTimeColumn);
        com.wangjie.rapidorm.c.a.a_2 appNameColumn = a(APP_NAME, false, false, "", false, false, false, false, "TEXT");
        this.n.add(appNameColumn);
        this.o.put("appName", appNameColumn);
        this.q.add(appNameColumn);
        com.wangjie.rapidorm.c.a.a_2 isUsedAfterUpdateColumn = a(IS_USED_AFTER_UPDATE, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(isUsedAfterUpdateColumn);
        this.o.put("isUsedAfterUpdate", isUsedAfterUpdateColumn);
        this.q.add(isUsedAfterUpdateColumn);
        com.wangjie.rapidorm.c.a.a_2 launchCountColumn = a(LAUNCH_COUNT, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(launchCountColumn);
        this.o.put("launchCount", launchCountColumn);
        this.q.add(launchCountColumn);
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b database, boolean ifExists) throws Exception {
        StringBuilder tableBuilder = new StringBuilder();
        tableBuilder.append("CREATE TABLE ");
        if (ifExists) {
            tableBuilder.append("IF NOT EXISTS ");
        }
        tableBuilder.append("`MineApp` ( \n");
        // A TEXT primary key is not a rowid alias, so SQLite keeps a separate unique index for it.
        tableBuilder.append("`").append(PACKAGE_NAME).append("` TEXT PRIMARY KEY ,\n");
        tableBuilder.append("`").append(VERSION_CODE).append("` INTEGER,\n");
        tableBuilder.append("`").append(VERSION_NAME).append("` TEXT,\n");
        // LONG gets NUMERIC affinity in SQLite, so whole-number timestamps are still stored as
        // integers.
        tableBuilder.append("`").append(UPDATE_TIME).append("` LONG,\n");
        tableBuilder.append("`").append(APP_NAME).append("` TEXT,\n");
        tableBuilder.append("`").append(IS_USED_AFTER_UPDATE).append("` INTEGER,\n");
        tableBuilder.append("`").append(LAUNCH_COUNT).append("` INTEGER);");
        database.a(tableBuilder.toString());
    }

    /**
     * Binds all seven columns, key first, in the order used in a(). Positions run from index + 1
     * to index + 7, and index + 7 is returned. The alternating bindIndex variables only ever hold
     * the previous position plus one.
     */
    public int bindInsertValues(MineApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        String value = entity.packageName;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        int bindIndex2 = bindIndex + 1;
        Integer value2 = entity.versionCode;
        if (value2 == null) {
            statement.a(bindIndex2);
        } else {
            statement.a(bindIndex2, value2.intValue());
        }
        bindIndex = bindIndex2 + 1;
        value = entity.versionName;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex2 = bindIndex + 1;
        Long value3 = entity.updateTime;
        if (value3 == null) {
            statement.a(bindIndex2);
        } else {
            statement.a(bindIndex2, value3.longValue());
        }
        int bindIndex3 = bindIndex2 + 1;
        value = entity.appName;
        if (value == null) {
            statement.a(bindIndex3);
        } else {
            statement.a(bindIndex3, value);
        }
        bindIndex = bindIndex3 + 1;
        // Written as 1 or 0, because SQLite has no boolean type. readFromCursor turns it back into
        // true only for exactly 1.
        statement.a(bindIndex, entity.isUsedAfterUpdate ? 1L : 0L);
        bindIndex2 = bindIndex + 1;
        statement.a(bindIndex2, entity.launchCount);
        return bindIndex2;
    }

    /**
     * Binds the six non-key columns at index + 1 to index + 6 and returns index + 6. packageName
     * is left to bindPackageNameValue, which is reached through a(Object, ...).
     */
    public int bindUpdateValues(MineApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Integer value = entity.versionCode;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        String value2 = entity.versionName;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        Long value3 = entity.updateTime;
        if (value3 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value3.longValue());
        }
        bindIndex++;
        value2 = entity.appName;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        statement.a(bindIndex, entity.isUsedAfterUpdate ? 1L : 0L);
        bindIndex++;
        statement.a(bindIndex, entity.launchCount);
        return bindIndex;
    }

    /**
     * Binds packageName alone at index + 1 and returns that position. A null name goes through the
     * one-argument call.
     */
    public int bindPackageNameValue(MineApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        String value = entity.packageName;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        return bindIndex;
    }

    /**
     * Looks columns up by literal names that equal the constants above. Columns the cursor lacks
     * are skipped and keep their defaults.
     */
    public MineApp readFromCursor(Cursor cursor) {
        int columnindex;
        MineApp entity = new MineApp();
        int columnindex2 = cursor.getColumnIndex("packageName");
        if (-1 != columnindex2) {
            // SQL NULL becomes a null String, never an empty one.
            entity.packageName = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        int columnindex3 = cursor.getColumnIndex("versionCode");
        if (-1 != columnindex3) {
            Integer value;
            if (cursor.isNull(columnindex3)) {
                value = null;
            } else {
                value = cursor.getInt(columnindex3);
            }
            entity.versionCode = value;
        }
        columnindex3 = cursor.getColumnIndex("versionName");
        if (-1 != columnindex3) {
            entity.versionName = cursor.isNull(columnindex3) ? null : cursor.getString(columnindex3);
        }
        columnindex3 = cursor.getColumnIndex("updateTime");
        if (-1 != columnindex3) {
            Long value2;
            if (cursor.isNull(columnindex3)) {
                value2 = null;
            } else {
                value2 = cursor.getLong(columnindex3);
            }
            entity.updateTime = value2;
        }
        columnindex3 = cursor.getColumnIndex("appName");
        if (-1 != columnindex3) {
            entity.appName = cursor.isNull(columnindex3) ? null : cursor.getString(columnindex3);
        }
        columnindex3 = cursor.getColumnIndex("isUsedAfterUpdate");
        if (-1 != columnindex3) {
            Boolean value3;
            if (cursor.isNull(columnindex3)) {
                value3 = null;
            } else {
                // Any stored value other than 1, such as 2 or -1, reads as false. NULL reads as
                // null.
                value3 = cursor.getInt(columnindex3) == 1;
            }
            entity.isUsedAfterUpdate = value3;
        }
        columnindex = cursor.getColumnIndex("launchCount");
        if (-1 != columnindex) {
            Integer value4 = cursor.isNull(columnindex) ? null : cursor.getInt(columnindex);
            entity.launchCount = value4;
        }
        return entity;
    }
}

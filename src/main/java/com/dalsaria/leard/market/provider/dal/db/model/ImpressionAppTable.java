package com.dalsaria.leard.market.provider.dal.db.model;

import android.database.Cursor;

/**
 * Maps ImpressionApp entities to the ImpressionApp table. The keys put into o are the entity field
 * names; for index and appid these equal the column names.
 */
public class ImpressionAppTable extends com.wangjie.rapidorm.c.a.b {

    public static final String APP_ID = "appid";
    public static final String IMPRESSION_COUNT = "impression_count";
    public static final String INDEX = "index";
    public static final String IMPRESSION_ID = "impression_id";
    public static final String PARTICIPATION_COUNT = "participation_count";

    /**
     * These overrides cast without a check, so any entity other than ImpressionApp throws
     * ClassCastException.
     */
    @Override
    public int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindIndexValue((ImpressionApp) entity, statement, index);
    }

    @Override
    public int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindUpdateValues((ImpressionApp) entity, statement, index);
    }

    @Override
    public Object b(Cursor cursor) {
        return this.readFromCursor(cursor);
    }

    /**
     * Insert binds only the four non-key columns. index is not bound here because the table
     * declares it AUTOINCREMENT.
     */
    @Override
    public int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindInsertValues((ImpressionApp) entity, statement, index);
    }

    public ImpressionAppTable() {
        super(ImpressionApp.class);
    }

    // Registers the table's columns; the primary key goes to p, the other columns to q.
    @Override
    protected void a() {
        // Matches the table name in the CREATE TABLE statement below, so change both together.
        l = "ImpressionApp";
        com.wangjie.rapidorm.c.a.a_2 indexColumn =
                a(INDEX, true, false, "", false, true, false, true, "INTEGER");
        this.n.add(indexColumn);
        this.o.put(INDEX, indexColumn);
        this.p.add(indexColumn);
        com.wangjie.rapidorm.c.a.a_2 appidColumn = a(APP_ID, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(appidColumn);
        this.o.put("appid", appidColumn);
        this.q.add(appidColumn);
        com.wangjie.rapidorm.c.a.a_2 impressionIdColumn =
                a(IMPRESSION_ID, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(impressionIdColumn);
        this.o.put("impressionId", impressionIdColumn);
        this.q.add(impressionIdColumn);
        com.wangjie.rapidorm.c.a.a_2 impressionCountColumn =
                a(IMPRESSION_COUNT, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(impressionCountColumn);
        this.o.put("impressionCount", impressionCountColumn);
        this.q.add(impressionCountColumn);
        com.wangjie.rapidorm.c.a.a_2 participationCountColumn =
                a(PARTICIPATION_COUNT, false, false, "", false, false, false, false, "LONG");
        this.n.add(participationCountColumn);
        this.o.put("participationCount", participationCountColumn);
        this.q.add(participationCountColumn);
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b database, boolean ifExists) throws Exception {
        StringBuilder tableBuilder = new StringBuilder();
        tableBuilder.append("CREATE TABLE ");
        // With the flag set, creating a table that already exists does nothing instead of failing.
        if (ifExists) {
            tableBuilder.append("IF NOT EXISTS ");
        }
        // index is INTEGER PRIMARY KEY, so it aliases the rowid. AUTOINCREMENT keeps ids of
        // deleted rows from being handed out again.
        tableBuilder.append("`ImpressionApp` ( \n");
        tableBuilder.append("`").append(INDEX).append("` INTEGER PRIMARY KEY  AUTOINCREMENT  UNIQUE ,\n");
        tableBuilder.append("`").append(APP_ID).append("` INTEGER,\n");
        tableBuilder.append("`").append(IMPRESSION_ID).append("` INTEGER,\n");
        tableBuilder.append("`").append(IMPRESSION_COUNT).append("` INTEGER,\n");
        // LONG is not an SQLite type name. By SQLite's affinity rules it gets NUMERIC affinity,
        // which still stores whole numbers as integers.
        tableBuilder.append("`").append(PARTICIPATION_COUNT).append("` LONG);");
        database.a(tableBuilder.toString());
    }

    /**
     * Binds index at position index + 1 and returns that position, so a caller can bind further
     * values after it.
     */
    public int bindIndexValue(ImpressionApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Integer value = entity.index;
        // A null Integer must not be unboxed, because intValue() would throw NullPointerException.
        // Null fields go through the one-argument call instead.
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        return bindIndex;
    }

    /**
     * Binds appid, impression_id, impression_count and participation_count in the order they were
     * added to q. Each one takes the next position and the last position is returned, so called
     * with index 0 it fills 1 to 4 and returns 4.
     */
    public int bindInsertValues(ImpressionApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Integer value = entity.appid;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex,
                    value.intValue());
        }
        bindIndex++;
        value = entity.impressionId;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        value = entity.impressionCount;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        // participation_count is bound with longValue(), so values above Integer.MAX_VALUE are
        // kept.
        Long value2 = entity.participationCount;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2.longValue());
        }
        return bindIndex;
    }

    /**
     * Binds the same four columns in the same order as insert. The key is bound separately through
     * a(Object, ...), which can take the returned position plus one.
     */
    public int bindUpdateValues(ImpressionApp entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Integer value = entity.appid;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        value = entity.impressionId;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        value = entity.impressionCount;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.intValue());
        }
        bindIndex++;
        Long value2 = entity.participationCount;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2.longValue());
        }
        return bindIndex;
    }

    /**
     * Builds an entity from the current cursor row. A column the cursor lacks (getColumnIndex
     * returns -1) is skipped and keeps its default, so a query that selects only some columns
     * still works.
     */
    public ImpressionApp readFromCursor(Cursor cursor) {
        ImpressionApp entity = new ImpressionApp();
        int columnindex = cursor.getColumnIndex(INDEX);
        if (-1 != columnindex) {
            Integer value;
            // Checking isNull first keeps SQL NULL as a null Integer rather than the number getInt
            // would return.
            if (cursor.isNull(columnindex)) {
                value = null;
            } else {
                value = cursor.getInt(columnindex);
            }
            entity.index = value;
        }
        int columnindex2 = cursor.getColumnIndex(APP_ID);
        if (-1 != columnindex2) {
            Integer value2;
            if (cursor.isNull(columnindex2)) {
                value2 = null;
            } else {
                value2 = cursor.getInt(columnindex2);
            }
            entity.appid = value2;
        }
        int columnindex3 = cursor.getColumnIndex(IMPRESSION_ID);
        if (-1 != columnindex3) {
            Integer value3;
            if (cursor.isNull(columnindex3)) {
                value3 = null;
            } else {
                value3 = cursor.getInt(columnindex3);
            }
            entity.impressionId = value3;
        }
        int columnindex4 = cursor.getColumnIndex(IMPRESSION_COUNT);
        if (-1 != columnindex4) {
            Integer value4;
            if (cursor.isNull(columnindex4)) {
                value4 = null;
            } else {
                value4 = cursor.getInt(columnindex4);
            }
            entity.impressionCount = value4;
        }
        int columnindex5 = cursor.getColumnIndex(PARTICIPATION_COUNT);
        if (-1 != columnindex5) {
            Long value5;
            if (cursor.isNull(columnindex5)) {
                value5 = null;
            } else {
                value5 = cursor.getLong(columnindex5);
            }
            entity.participationCount = value5;
        }
        return entity;
    }
}

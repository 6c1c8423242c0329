/*
 * Opens an SQLite database named after the app package plus a suffix, with one table per
 * registered entity class and every column stored as text. Table layouts come from TableParser and
 * are cached per class. Classes must be registered before the database is first opened, because
 * table creation runs only over the registered set.
 */
package com.dalsaria.phrike.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalsaria.phrike.aidl.table.TableParser;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "b";
    public static final String DB_SUFFIX = ".phrike2";
    public static final int DB_VERSION = 5;
    /**
     * Holds parse results per class. A null result is stored too, but get returns null for it, so
     * such a class is parsed again on each lookup.
     */
    private final Map<Class<?>, TableParser.TableInfo> tableInfoCache = new HashMap<>();

    private final Set<Class<?>> registeredEntities = new HashSet<>();

    public DatabaseHelper(Context context) {
        super(context, context.getPackageName() + DB_SUFFIX, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            Log.d(TAG, "onCreate");
            for (Class<?> cls : registeredEntities) {

                createTable(db, cls);
            }
        } catch (Exception e) {
            // Failures are logged and rethrown, so the database is not treated as created.
            Log.e(TAG, "error", e);
            ThrowableExtension.printStackTrace(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Any version change drops every registered table and rebuilds it empty, so stored rows are
     * lost. Tables for classes that are no longer registered are left in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            Log.d(TAG, "onUpgrade");
            for (Class<?> cls : registeredEntities) {
                dropTable(db, cls);
            }
            onCreate(db);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public TableParser.TableInfo getTableInfo(Class<?> key) {
        TableParser.TableInfo info = tableInfoCache.get(key);
        if (info == null) {
            info = TableParser.parseTable(key);
            tableInfoCache.put(key, info);
        }
        return info;
    }

    private boolean createTable(SQLiteDatabase db, Class<?> cls) {
        TableParser.TableInfo info = getTableInfo(cls);
        if (info == null) {
            return false;
        }

        // Example: table t with key id and one other column name gives create table if not exists
        // t ( id Text primary key ,name Text ); once the trailing comma is cut. Only primaryKey[0]
        // is used, so the parsed info must have at least one key.
        StringBuilder sqlBut = new StringBuilder();
        sqlBut.append("create table if not exists ")
                .append(info.tableName)
                .append(" ( ")
                .append(info.primaryKey[0].name)
                .append(" Text primary key ,");
        for (TableParser.ColumnInfo column : info.columns) {
            if (!column.primary) {
                sqlBut.append(column.name)
                        .append(" Text,");
            }
        }
        sqlBut.deleteCharAt(sqlBut.length() - 1);
        sqlBut.append(" );");
        String sql = sqlBut.toString();
        Log.d(TAG, "sql:" + sql);
        db.execSQL(sql);
        return true;
    }

    private boolean dropTable(SQLiteDatabase db, Class<?> cls) {
        TableParser.TableInfo info = getTableInfo(cls);

        if (info == null) {
            return false;
        }

        db.execSQL("drop table if exists " + info.tableName);
        return true;
    }

    <T> void registerEntity(Class<T> clazz) {
        // The registry is a set, so registering the same class twice has no extra effect.
        registeredEntities.add(clazz);
    }
}

/*
 * Maps entity objects to rows of the helper's tables through reflection. save writes every column
 * as text, and the query methods rebuild objects by parsing that text back according to each
 * field's type. A single lazily built instance owns the helper and a cached writable handle, which
 * is reopened when it is closed. Entity classes are registered through this object before the
 * first read or write opens the database. Most failures are logged and swallowed rather than
 * thrown; the exception is PhrikeException, raised for an unsupported field type.
 */
package com.dalsaria.phrike.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidl.table.TableParser.ColumnInfo;
import com.dalsaria.phrike.aidl.table.TableParser.TableInfo;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.exception.PhrikeException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class EntityDatabase {

    public static final String TAG = "a";
    private final DatabaseHelper helper;
    /**
     * Cached handle, filled on first use by getDatabase.
     */
    private SQLiteDatabase database;

    private static EntityDatabase instance;

    private EntityDatabase(Context context) {

        helper = new DatabaseHelper(context);
    }

    /**
     * Builds the singleton from the context AppConfig holds on the first call; later calls return
     * the same object.
     */
    public static EntityDatabase getInstance() {
        if (instance == null) {
            instance = new EntityDatabase(AppConfig.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Returns this so registrations can be chained. It only records the class, and it affects
     * table creation only if called before the database is first opened.
     */
    public <T> EntityDatabase registerEntity(Class<T> clazz) {
        helper.registerEntity(clazz);
        return this;
    }

    public synchronized DownloadStatus getStatus(Class<? extends DownloadEntityParent> clazz, String id) {

        // A missing row and a failed lookup both come back as null and both read as idle.
        DownloadEntityParent entity = queryById(clazz, id);
        return entity == null ? DownloadStatus.idle : entity.getStatus();
    }

    public <T> void save(T entity) {
        try {
            TableInfo table = helper.getTableInfo(entity.getClass());
            ContentValues values = new ContentValues();
            for (ColumnInfo column : table.columns) {
                try {
                    // String.valueOf turns a null field into the text null and any other value
                    // into its toString text, which the query methods later parse back. A field
                    // that can't be read is left out of the row.
                    String value = String.valueOf(column.field.get(entity));
                    values.put(column.name, value);
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // replace inserts the row, or overwrites the row with the same primary key. Any
            // exception here is printed and dropped, so callers can't tell that a save failed.
            getDatabase().replace(table.tableName, null, values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean deleteById(Class<? extends DownloadEntityParent> clazz, String id) {
        try {

            TableInfo table = helper.getTableInfo(clazz);
            // Deletes by the first primary-key column with the id bound as an argument. The method
            // returns true even when the delete threw or matched no row.
            getDatabase().delete(table.tableName, table.primaryKey[0].name + " = ?", new String[]{id});
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return true;
    }

    public boolean delete(Class<? extends DownloadEntityParent> clazz, DownloadEntityParent entity) {
        // Uses entity.getId() as the key, so entity must not be null.
        return deleteById(clazz, entity.getId());
    }


    /**
     * Builds one instance per row and parses each column's text back by the field's declared type.
     * Columns absent from the cursor, or holding the text "null" that save writes for a null
     * field, keep the constructor's value. An unsupported field type throws PhrikeException. Any
     * other error in a row is logged and that row is skipped.
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<T> result = new ArrayList<T>();
        try {
            TableInfo table = helper.getTableInfo(clazz);
            db = getDatabase();
            cursor = db.rawQuery("select * from " + table.tableName, null);
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    try {
                    // newInstance needs an accessible no-argument constructor; if it fails, the
                    // per-row catch drops the row.
                    T entity = clazz.newInstance();
                    for (ColumnInfo columnInfo : table.columns) {
                        int index = cursor.getColumnIndex(columnInfo.name);
                        if (index >= 0 && !"null".equals(cursor.getString(index))) {
                            String value = cursor.getString(index);
                            if (columnInfo.type == String.class) {
                                columnInfo.field.set(entity, value);
                            } else if (columnInfo.type == Boolean.class || columnInfo.type == boolean.class) {
                                columnInfo.field.set(entity, Boolean.valueOf(value));
                            } else if (columnInfo.type == Long.class || columnInfo.type == long.class) {
                                // Numeric parsing throws on text that isn't a number. That
                                // lands in the per-row catch below.
                                columnInfo.field.set(entity, Long.valueOf(value));
                            } else if (columnInfo.type == Integer.class || columnInfo.type == int.class) {
                                columnInfo.field.set(entity, Integer.valueOf(value));
                            } else if (columnInfo.type == Double.class || columnInfo.type == double.class) {
                                columnInfo.field.set(entity, Double.valueOf(value));
                            } else if (columnInfo.type == Float.class || columnInfo.type == float.class) {
                                columnInfo.field.set(entity, Float.valueOf(value));
                            } else if (columnInfo.type.isEnum()) {
                                Log.d(TAG, "enum");
                                // Enum.valueOf needs the stored text to be an exact constant name.
                                // Any other text throws IllegalArgumentException, which drops the
                                // row here and makes queryById return null.
                                columnInfo.field.set(entity, Enum.valueOf((Class<Enum>) columnInfo.type, value));
                            } else {
                                throw new PhrikeException("unsupport field type " + columnInfo.type.getName() + " in " + clazz.getSimpleName());
                            }
                        }
                    }
                    result.add(entity);
                    } catch (PhrikeException e) {
                        // PhrikeException is rethrown past the per-row catch, so an unsupported
                        // type aborts the whole query instead of silently emptying it.
                        throw e;
                    } catch (Exception e) {
                        Log.e(TAG, "err", e);
                    }
                }
            }
        } catch (PhrikeException e) {
            throw e;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Log.e(TAG, "err", e);
        } finally {
            // The cursor is closed on every path, including a rethrown PhrikeException. The
            // database handle stays open for reuse.
            if (cursor != null) {
                cursor.close();
            }
        }
        // After a failure outside a row, such as a missing table, the rows gathered so far are
        // returned, possibly none.
        return result;
    }

    public <T> T queryById(Class<T> clazz, String id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            TableInfo table = helper.getTableInfo(clazz);
            db = getDatabase();
            // Matches on the first primary-key column with the id bound as an argument. Only the
            // first result row is read.
            cursor = db.rawQuery("select * from " + table.tableName + " where " + table.primaryKey[0].name + " = ?", new String[]{id});
            if (cursor != null && cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (ColumnInfo columnInfo : table.columns) {
                    int index = cursor.getColumnIndex(columnInfo.name);
                    if (index >= 0 && !"null".equals(cursor.getString(index))) {
                        String value = cursor.getString(index);
                        if (columnInfo.type == String.class) {
                            columnInfo.field.set(entity, value);
                        } else if (columnInfo.type == Boolean.class || columnInfo.type == boolean.class) {
                            columnInfo.field.set(entity, Boolean.valueOf(value));
                        } else if (columnInfo.type == Long.class || columnInfo.type == long.class) {
                            // Text that isn't a number throws here. Every failure except
                            // PhrikeException ends in the outer catch and a null result.
                            columnInfo.field.set(entity, Long.valueOf(value));
                        } else if (columnInfo.type == Integer.class || columnInfo.type == int.class) {
                            columnInfo.field.set(entity, Integer.valueOf(value));
                        } else if (columnInfo.type == Double.class || columnInfo.type == double.class) {
                            columnInfo.field.set(entity, Double.valueOf(value));
                        } else if (columnInfo.type == Float.class || columnInfo.type == float.class) {
                            columnInfo.field.set(entity, Float.valueOf(value));
                        } else if (columnInfo.type.isEnum()) {
                            Log.d(TAG, "enum");
                            columnInfo.field.set(entity, Enum.valueOf((Class<Enum>) columnInfo.type, value));
                        } else {
                            throw new PhrikeException("unsupport field type " + columnInfo.type + " in " + clazz.getSimpleName());
                        }
                    }
                }
                return entity;
            }
        } catch (PhrikeException e) {
            throw e;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Log.e(TAG, "err", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null means either that no row matched or that reading it failed; getStatus treats both
        // the same.
        return null;
    }


    private SQLiteDatabase getDatabase() {
        // Reopens when the cached handle was closed. The first getWritableDatabase call runs the
        // helper's onCreate or onUpgrade, so entity registration must already be done.
        if (database == null || !database.isOpen()) {
            return database = helper.getWritableDatabase();
        }
        return database;
    }

}

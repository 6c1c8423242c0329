/*
 * Reads the @Table and @Column annotations by reflection to describe an entity class as a table.
 * parseTable names the table, then fillColumns turns each @Column field declared by the class into
 * a ColumnInfo holding column name, Java type, field handle and primary flag. The last primary
 * field seen becomes primaryKey[0]. getAnnotatedFields returns the same fields without building
 * column info.
 */
package com.dalsaria.phrike.aidl.table;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.phrike.aidl.annotation.Column;
import com.dalsaria.phrike.aidl.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class TableParser {
    private static final String TAG = "a";

    /**
     * Never throws: any exception from fillColumns is swallowed, returning the table with the
     * columns collected so far; primaryKey[0] stays null when no field is primary.
     */
    public static TableInfo parseTable(Class<?> entityType) {
        TableInfo table = new TableInfo();
        table.tableName = getTableName(entityType);
        table.primaryKey = new ColumnInfo[1];
        table.columns = new HashSet<>();
        try {
            fillColumns(entityType, table);
        } catch (Exception e) {

        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static boolean fillColumns(Class<?> entityType, TableInfo table) {
        Field[] declaredFields = entityType.getDeclaredFields();
        // A class with no declared fields leaves columns empty; parseTable ignores the false
        // result.
        if (declaredFields == null || declaredFields.length <= 0) {
            Log.e(TAG, "table class is empty");
            return false;
        }
        for (Field field : declaredFields) {
            // Makes private fields usable later through column.field.
            field.setAccessible(true);
            Column columnAnnotation = field.getAnnotation(Column.class);
            if (columnAnnotation == null) {
                continue;
            }
            ColumnInfo column = new ColumnInfo();

            String tmpName = columnAnnotation.name();
            column.field = field;
            column.primary = columnAnnotation.primary();
            column.name = TextUtils.isEmpty(tmpName) ? field.getName() : tmpName;
            Log.d(TAG, column.name);
            column.type = field.getType();
            table.columns.add(column);
            // With several primary fields, the last one iterated overwrites primaryKey[0].
            if (column.primary) {
                table.primaryKey[0] = column;
            }
        }
        return true;
    }

    /**
     * An unannotated class named PhrikeDownloadApkEntity, for example, yields the table name
     * PhrikeDownloadApkEntity.
     */
    public static String getTableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        String tableName = table != null ? table.tableName() : null;
        return TextUtils.isEmpty(tableName) ? entityType.getSimpleName() : tableName;
    }

    public static Set<Field> getAnnotatedFields(Class<?> entityType) {
        // Only fields declared on the class itself are scanned; inherited fields are left out.
        Field[] declaredFields = entityType.getDeclaredFields();
        Set<Field> annotatedFields = new HashSet<>();
        if (declaredFields == null || declaredFields.length <= 0) {
            Log.e(TAG, "table class is empty");
            return annotatedFields;
        }
        for (Field field : declaredFields) {
            Column columnAnnotation = field.getAnnotation(Column.class);
            if (columnAnnotation == null) {
                continue;
            }
            annotatedFields.add(field);
        }
        return annotatedFields;
    }

    /**
     * One column: type is the field's declared Java type and field the reflection handle made
     * accessible in fillColumns.
     */
    public static class ColumnInfo<T> {

        public String name;

        public Class<T> type;

        public boolean primary;

        public Field field;
    }

    public static class TableInfo {

        public String tableName;

        public Set<ColumnInfo> columns;

        /**
         * Single-slot array holding the primary column, or null when none was found.
         */
        public ColumnInfo[] primaryKey;
    }
}

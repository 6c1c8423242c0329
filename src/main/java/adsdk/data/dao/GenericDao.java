/*
 * Declares the storage contract that each record-specific DAO extends, with T as its record type.
 * Entity-level methods take or return T objects, while SQL-level overloads take a table name,
 * where clause, ContentValues or raw SQL directly. Every method is declared to throw Throwable, so
 * callers have to catch or propagate any failure.
 */
package adsdk.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import app.util.task.Action;
import app.util.task.Task;

public interface GenericDao<T> {


    /**
     * 如存在该记录，则更新，否则插入
     */
    void save(final T item) throws Throwable;

    /**
     * 根据传入的item确定主键或唯一键值，查询对应的记录
     */
    @Nullable
    T findOne(T item) throws Throwable;

    int update(T item) throws Throwable;

    int delete(T item) throws Throwable;

    void insert(final T item) throws Throwable;

    void saveAll(T[] items) throws Throwable;

    /**
     * 该方法不适合处理数据大量，只适合单个或者多个的数据请求
     */
    @Nullable
    T queryOne(
            @Nullable String[] columns,
            @Nullable String whereClause,
            @Nullable String[] whereArgs,
            @Nullable String orderBy) throws Throwable;

    int deleteAll(List<T> items) throws Throwable;

    void saveAllMissing(List<T> items) throws Throwable;

    /**
     * deleteWhere has a second overload that also takes a table name.
     */
    int deleteWhere(
            @Nullable String whereClause,
            @Nullable String[] whereArgs) throws Throwable;

    /**
     * insertAll is overloaded for an array, a List, and a table with a non-null ContentValues
     * array; only the last returns an int.
     */
    void insertAll(T[] items) throws Throwable;

    void insertAll(List<T> items) throws Throwable;

    List<T> queryList(
            @Nullable String[] columns,
            @Nullable String whereClause,
            @Nullable String[] whereArgs,
            @Nullable String orderBy) throws Throwable;

    /**
     * A returned Cursor holds database resources until the caller closes it.
     */
    Cursor query(final String tableName, @Nullable final String[] columns,
            @Nullable final String whereClause,
            @Nullable final String[] whereArgs, @Nullable final String orderBy) throws Throwable;

    Cursor rawQuery(final String sql, final String[] selectionArgs) throws Throwable;

    long insert(final String table, @Nullable final ContentValues values) throws Throwable;

    int updateWhere(@Nullable final ContentValues values, @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable;

    int updateWhere(final String table, @Nullable final ContentValues values,
            @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable;

    /**
     * runInTransaction returns nothing; callInTransaction, declared next, returns the Task's
     * result type R.
     */
    void runInTransaction(@NonNull final Action action) throws Throwable;

    <R> R callInTransaction(@NonNull final Task<R> task) throws Throwable;

    int deleteWhere(final String table, @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable;

    int insertAll(final String table, @NonNull final ContentValues[] values) throws Throwable;

    /**
     * Unlike the query methods, execSql binds Object arguments rather than strings.
     */
    void execSql(final String sql, final Object[] bindArgs) throws Throwable;
}

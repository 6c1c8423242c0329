package adsdk.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.CollectionUtils;
import app.util.task.Action;
import app.util.task.Task;
import ad.query.WhereClause;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.db.DatabaseHelper;
import adsdk.data.db.RetryCall;

/**
 * Description:与DB表结构对应，封装表增删改查功能
 */
public abstract class BaseDao<T> implements GenericDao<T> {

    /**
     * Public constant string; nothing in BaseDao reads it.
     */
    public static final String INTERFACE = "interface";

    /**
     * The monitor is the DAO itself, so it is the same lock as synchronized(this) in subclasses.
     * Every write below holds it, so writes through one DAO instance never overlap.
     */
    public final Object lock = this;

    public abstract @NonNull
    String getTableName();

    public abstract @NonNull ContentValues toInsertValues(T item);

    public abstract @NonNull ContentValues toUpdateValues(T item);

    //根据主键或者唯一键值查询对象，用于更新或写入提供区分数据
    public abstract @Nullable ContentValues toContentValues(T item);

    /**
     * Called once per row while queryList steps the cursor. It must read only the current row and
     * must not move or close the cursor.
     */
    public abstract T fromCursor(Cursor cursor);

    /**
     * Builds an AND of "column = ?" terms from the key values of toContentValues. For example,
     * {id=5, pkg="a"} gives " id = ?  and pkg = ? " with args ["5","a"]. Terms and args come from
     * the same loop, so they stay paired whatever order keySet uses. Returns null for a null item,
     * an empty key set, or any null key value.
     */
    @Nullable
    private WhereClause buildWhereClause(T item){
        if(item == null){
            return null ;
        }
        final ContentValues values = toContentValues(item);
        if(values!=null && values.size()>0){
            StringBuilder where = new StringBuilder() ;
            String[] args = new String[values.size()] ;
            int i =0 ;
            boolean isFirst = true;
            for(String key: values.keySet()){
                if(isFirst){
                    where.append(' ').append(key).append(" = ? ") ;
                    isFirst = false ;
                }else{
                    where.append(" and ").append(key).append(" = ? ") ;
                }
                // getAsString turns numeric keys into strings for binding. A null here means the
                // key is unusable, so the whole clause is dropped.
                args[i] = values.getAsString(key);
                if(args[i] == null){
                    return null ;
                }
                i++ ;
            }
            return new WhereClause(where.toString(), args) ;

        }
        return null ;
    }


    /**
     * Returns null when a matching row existed and was updated. Otherwise it returns the item
     * itself, meaning "still needs inserting". Items with no usable key always come back for
     * insert.
     */
    @Nullable
    private T updateIfExists(T item) throws Throwable {
        if(item == null){
            return null ;
        }
        WhereClause clause = buildWhereClause(item);
        if(clause ==null ){
            return item ;
        }
        final String whereClause = clause.getWhere() ;
        final String[] args = clause.getArgs() ;
        List<T> items = queryList(null ,whereClause ,args ,null) ;
        if(items == null || items.isEmpty()){
            return item ;
        }
        // The update count is ignored; finding the match is taken as proof that the row was
        // handled.
        updateWhere(getTableName(), toUpdateValues(item) , whereClause ,args);
        return null ;
    }

    /**
     * A null or empty array is a no-op. Otherwise each item is upserted through saveAllMissing.
     */
    @Override
    public void saveAll(T[] items) throws Throwable {
        if(CollectionUtils.isEmptyArray(items)){
            return ;
        }
        List<T> rs = Arrays.asList(items);
        saveAllMissing(rs);
    }

    /**
     * Upsert: update by key if the row exists, otherwise insert.
     */
    @Override
    public void save(final T item) throws Throwable {
        if (item == null) {
            return;
        }
        T updateItem = updateIfExists(item) ;
        if(updateItem != null){
            insert(updateItem);
        }
    }

    @Override
    public @Nullable
    T queryOne(@Nullable final String[] columns, @Nullable final String whereClause,
            @Nullable final String[] whereArgs, @Nullable final String orderBy) throws Throwable {
        List<T> result = queryList(columns , whereClause, whereArgs,  orderBy) ;
        if(result == null || result.isEmpty()){
            return null ;
        }
        return result.get(0) ;
    }

    /**
     * Matched items are updated one by one. All unmatched items are inserted together in a single
     * transaction. The list is only created once something needs inserting.
     */
    @Override
    public void saveAllMissing(List<T> items) throws Throwable {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        List<T> saveItems = null ;
        for (T item : items) {
            T updateItem = updateIfExists(item) ;
            if(updateItem != null){
                if(saveItems == null){
                    saveItems = new ArrayList<>() ;
                }
                saveItems.add(updateItem);
            }
        }
        if(saveItems == null || saveItems.isEmpty()){
            return ;
        }
        insertAll(saveItems);
    }

    /**
     * Returns null for a null item, an item with no usable key, or no matching row. Otherwise it
     * returns the first match.
     */
    @Override
    public @Nullable
    T findOne(T item) throws Throwable {
        if (item == null) {
            return null;
        }
        WhereClause clause = buildWhereClause(item);
        if(clause ==null ){
            return null ;
        }
        final String whereClause = clause.getWhere() ;
        final String[] args = clause.getArgs() ;
        List<T> items = queryList(null ,whereClause ,args ,null) ;
        if(items == null || items.isEmpty()){
            return null ;
        }
        return items.get(0) ;
    }

    /**
     * Returns the number of rows changed, or 0 when the item is null or has no usable key.
     */
    @Override
    public int update(T item) throws Throwable {
        if (item == null) {
            return 0;
        }
        final ContentValues values = toUpdateValues(item);
        WhereClause clause = buildWhereClause(item);
        if(clause ==null ){
            return 0 ;
        }
        // If this thread already holds the database, for example inside callInTransaction, it
        // writes directly instead of nesting another transaction.
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return updateRowsWhere(getTableName(), values, clause.getWhere(), clause.getArgs());
            }
        } else {
            return callInTransaction(new Task<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return updateRows(BaseDao.this, getTableName(), values, clause.getWhere(), clause.getArgs());
                    }
                }
            }) ;

        }
    }

    /**
     * A null item or an item with no usable key deletes nothing and returns 0.
     */
    @Override
    public int delete(T item) throws Throwable {
        WhereClause clause = buildWhereClause(item);
        if(clause ==null ){
            return 0 ;
        }
        return deleteWhere(clause.getWhere() , clause.getArgs()) ;
    }

    /**
     * All deletes share one transaction, so one failure rolls back the whole batch. Each inner
     * delete sees the database held by this thread and runs directly. Returns the sum of rows
     * deleted.
     */
    @Override
    public int deleteAll(final List<T> items) throws Throwable {
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                int result = 0 ;
                for (T item : items) {
                    result +=delete(item) ;
                }
                return result;
            }
        });
    }

    /**
     * Never returns null: with no rows the list is empty. The cursor is closed even if fromCursor
     * throws.
     */
    @Override
    public List<T> queryList(@Nullable final String[] columns, @Nullable final String whereClause,
            @Nullable final String[] whereArgs, @Nullable final String orderBy)
            throws Throwable {
        List<T> items = new ArrayList<>();
        Cursor cursor = queryCursor(getTableName(), columns, whereClause, whereArgs, orderBy);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    items.add(fromCursor(cursor));
                }
            } finally {
                CursorMapper.closeCursor(cursor);
            }
        }
        return items;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor query(final String table, @Nullable final String[] columns,
            @Nullable final String whereClause,
            @Nullable final String[] whereArgs, @Nullable final String orderBy)
            throws Throwable {
        return queryCursor(table, columns, whereClause, whereArgs, orderBy);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable {
        return executeRawQuery(sql, selectionArgs);
    }

    /**
     * A null whereClause deletes every row in the table. Returns the number of rows deleted.
     */
    @Override
    public int deleteWhere(final String table, @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return deleteRowsWhere(table, whereClause, whereArgs);
            }
        }
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (lock) {
                    return deleteRows(BaseDao.this, table, whereClause, whereArgs);
                }
            }
        });
    }

    @Override
    public int deleteWhere(@Nullable final String whereClause, @Nullable final String[] whereArgs)
            throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return deleteRowsWhere(getTableName(), whereClause, whereArgs);
            }
        }
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (lock) {
                    return deleteRows(BaseDao.this, getTableName(), whereClause, whereArgs);
                }
            }
        });
    }

    /**
     * A null whereClause updates every row in this DAO's table.
     */
    @Override
    public int updateWhere(@Nullable final ContentValues values, @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return updateRowsWhere(getTableName(), values, whereClause, whereArgs);
            }
        }
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (lock) {
                    return updateRows(BaseDao.this, getTableName(), values, whereClause, whereArgs);
                }
            }
        });
    }

    @Override
    public int updateWhere(final String table, @Nullable final ContentValues values,
            @Nullable final String whereClause,
            @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return updateRowsWhere(table, values, whereClause, whereArgs);
            }
        }
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (lock) {
                    return updateRows(BaseDao.this, table, values, whereClause, whereArgs);
                }
            }
        });
    }

    /**
     * When no transaction is held, the statement runs in its own transaction under the lock.
     */
    @Override
    public void execSql(final String sql, final Object[] bindArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                execSqlArgs(sql, bindArgs);
            }
        } else {
            runInTransaction(new Action() {
                @Override
                public void run() throws Throwable {
                    synchronized (lock) {
                        execSql(BaseDao.this, sql, bindArgs);
                    }
                }
            });
        }
    }

    /**
     * A null item is ignored. Failures surface as exceptions rather than a -1 row id.
     */
    @Override
    public void insert(final T item) throws Throwable {
        if (item == null) {
            return;
        }
        final ContentValues values = toInsertValues(item);
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                insertOrThrow(getTableName(), values);
            }
        } else {
            runInTransaction(new Action() {
                @Override
                public void run() throws Throwable {
                    synchronized (lock) {
                        insertRow(BaseDao.this, getTableName(), values);
                    }
                }
            });
        }
    }

    @Override
    public void insertAll(T[] items) throws Throwable {
        if (CollectionUtils.isEmptyArray(items)) {
            return;
        }
        insertAll(Arrays.asList(items));
    }

    /**
     * A null or empty list is a no-op. All values are converted before the transaction opens, so a
     * conversion error writes nothing.
     */
    @Override
    public void insertAll(List<T> items) throws Throwable {
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                ContentValues[] values = new ContentValues[size];
                for (int i = 0; i < size; i++) {
                    values[i] = toInsertValues(items.get(i));
                }
                insertAll(getTableName(), values);
            }
        }
    }

    /**
     * Returns the new row id from insertOrThrow.
     */
    @Override
    public long insert(final String table, @Nullable final ContentValues values) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return insertOrThrow(table, values);
            }
        }
        return callInTransaction(new Task<Long>() {
            @Override
            public Long call() throws Throwable {
                synchronized (lock) {
                    return insertRow(BaseDao.this, table, values);
                }
            }
        });
    }

    /**
     * The whole batch commits or rolls back together. The return value is the input length, which
     * is not a count of confirmed rows.
     */
    @Override
    public int insertAll(final String table, @NonNull final ContentValues[] values)
            throws Throwable {
        return callInTransaction(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                for (ContentValues value : values) {
                    insert(table, value);
                }
                return values.length;
            }
        });
    }

    /**
     * Commits only when the task returns normally; endTransaction rolls back on any throw. Nested
     * calls join the outer transaction, so an inner failure rolls back the outer work too.
     */
    @Override
    public <R> R callInTransaction(@NonNull Task<R> task) throws Throwable {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            R result = task.call();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same commit and rollback rule as callInTransaction, for work with no result.
     */
    @Override
    public void runInTransaction(@NonNull Action action) throws Throwable {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            action.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Goes through RetryCall. SQLiteDatabase.insertOrThrow raises an exception instead of
     * returning -1.
     */
    private long insertOrThrow(final String table, @Nullable final ContentValues values)
            throws Throwable {
        return new RetryCall<Long>(new Task<Long>() {
            @Override
            public Long call() throws Throwable {
                return getDatabase().insertOrThrow(table, null, values);
            }
        }).call();
    }

    private int updateRowsWhere(final String table, @Nullable final ContentValues values,
            @Nullable final String whereClause, @Nullable final String[] whereArgs)
            throws Throwable {
        return new RetryCall<Integer>(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                return getDatabase().update(table, values, whereClause, whereArgs);
            }
        }).call();
    }

    /**
     * No grouping or having clause. Reads take no lock and no transaction.
     */
    private Cursor queryCursor(String tableName, @Nullable String[] columns,
            @Nullable String whereClause, @Nullable String[] whereArgs, @Nullable String orderBy)
            throws Throwable {
        return getDatabase().query(tableName, columns, whereClause, whereArgs, null, null, orderBy);
    }

    private Cursor executeRawQuery(String sql, String[] selectionArgs) throws Throwable {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    private int deleteRowsWhere(String table, @Nullable String whereClause,
            @Nullable String[] whereArgs) throws Throwable {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    private void execSqlArgs(String sql, Object[] bindArgs) throws Throwable {
        getDatabase().execSQL(sql, bindArgs);
    }

    public static long insertRow(BaseDao dao, String table,
            ContentValues values) throws Throwable {
        return dao.insertOrThrow(table, values);
    }

    public static int updateRows(BaseDao dao, String table, ContentValues values,
            String whereClause, String[] whereArgs) throws Throwable {
        return dao.updateRowsWhere(table, values, whereClause, whereArgs);
    }

    public static int deleteRows(BaseDao dao, String table, String whereClause,
            String[] whereArgs) throws Throwable {
        return dao.deleteRowsWhere(table, whereClause, whereArgs);
    }

    public static void execSql(BaseDao dao, String sql, Object[] bindArgs) throws Throwable {
        dao.execSqlArgs(sql, bindArgs);
    }

    /**
     * Looked up from the DatabaseHelper singleton on every call. Each transaction helper fetches
     * it once, so begin and end use the same instance.
     */
    private SQLiteDatabase getDatabase() {
        return DatabaseHelper.getInstance().getDatabase();
    }

}

/*
 * Implements ApiCacheDao on a RoomDatabase, storing entries in the api_cache table, where rows are
 * addressed by their api and request columns. The constructor builds one statement adapter per
 * kind of write. Each write method wraps its adapter in an RxJava Completable or Single that runs
 * the statement inside a transaction on every subscription, so nothing touches the database until
 * something subscribes. get binds its SELECT when called and, on subscription, emits the first
 * matching row or fails with EmptyResultSetException.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Single;

import app.user2.ApiCache;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ApiCacheDaoImpl implements ApiCacheDao {
    public final RoomDatabase __db;
    /**
     * Its SQL uses INSERT OR REPLACE, so a row that collides with an existing one on a uniqueness
     * constraint replaces that row instead of failing. Both insert and insertAndReturnId go
     * through it.
     */
    public final androidx.room.EntityInsertionAdapter __insertionAdapterOfApiCache;
    public final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfApiCache;
    public final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfApiCache;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public ApiCacheDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfApiCache = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind positions 1 to 4 below: api, request, response,
                // created_at.
                return "INSERT OR REPLACE INTO `api_cache` (`api`,`request`,`response`,`created_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Casts and forwards to the typed overload, so anything other than an ApiCache
                // throws ClassCastException inside the transaction, which then rolls back.
                bind(statement, (ApiCache) entity);
            }

            public void bind(SupportSQLiteStatement statement, ApiCache apiCache) {
                statement.bindString(1, apiCache.getApi());
                statement.bindString(2, apiCache.getRequest());
                statement.bindString(3, apiCache.getResponse());
                statement.bindLong(4, apiCache.getCreatedAt());
            }
        };
        this.__deletionAdapterOfApiCache = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // Only api and request select the row, so the response and createdAt of the object
                // passed to delete are ignored.
                return "DELETE FROM `api_cache` WHERE `api` = ? AND `request` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ApiCache) entity);
            }

            public void bind(SupportSQLiteStatement statement, ApiCache apiCache) {
                statement.bindString(1, apiCache.getApi());
                statement.bindString(2, apiCache.getRequest());
            }
        };
        this.__updateAdapterOfApiCache = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict end the statement with an error, which the
                // Completable then signals as onError.
                return "UPDATE OR ABORT `api_cache` SET `api` = ?,`request` = ?,`response` = ?,`created_at` = ? WHERE `api` = ? AND `request` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ApiCache) entity);
            }

            public void bind(SupportSQLiteStatement statement, ApiCache apiCache) {
                statement.bindString(1, apiCache.getApi());
                statement.bindString(2, apiCache.getRequest());
                statement.bindString(3, apiCache.getResponse());
                statement.bindLong(4, apiCache.getCreatedAt());
                // Positions 5 and 6 rebind api and request for the WHERE clause from the same
                // object, so an update can only rewrite the row that already holds that key. For
                // example, api "a" and request "r" set api="a", request="r" where api="a" and
                // request="r", which changes only response and created_at.
                statement.bindString(5, apiCache.getApi());
                statement.bindString(6, apiCache.getRequest());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM api_cache";
            }
        };
    }

    /**
     * Empty because every column maps to a String or a long, so no type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.Completable delete(ApiCache apiCache) {
        // fromCallable defers the work until subscription and repeats it for each subscriber. If
        // handle throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the
        // exception reaches the subscriber as an error.
        return io.reactivex.Completable.fromCallable(() -> {
            this.__db.beginTransaction();
            try {
                // handle returns the count of deleted rows, which is discarded, so deleting a row
                // that does not exist still completes normally.
                this.__deletionAdapterOfApiCache.handle(apiCache);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            return null;
        });
    }

    @Override
    public io.reactivex.Completable insert(ApiCache apiCache) {
        return io.reactivex.Completable.fromCallable(() -> {
            this.__db.beginTransaction();
            try {
                this.__insertionAdapterOfApiCache.insert(apiCache);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            return null;
        });
    }

    @Override
    public Single<Long> insertAndReturnId(ApiCache apiCache) {
        return Single.fromCallable(() -> {
            this.__db.beginTransaction();
            try {
                Long id = this.__insertionAdapterOfApiCache.insertAndReturnId(apiCache);
                this.__db.setTransactionSuccessful();
                // The returned value is the SQLite row id Room reports. Returning inside try still
                // runs the finally block, so the transaction ends and commits before the id is
                // emitted.
                return id;
            } finally {
                this.__db.endTransaction();
            }
        });
    }

    @Override
    public io.reactivex.Completable update(ApiCache apiCache) {
        return io.reactivex.Completable.fromCallable(() -> {
            this.__db.beginTransaction();
            try {
                // As with delete, the affected-row count is discarded, so an update that matches
                // no row still completes.
                this.__updateAdapterOfApiCache.handle(apiCache);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            return null;
        });
    }

    @Override
    public Single<ApiCache> get(String api, String request) {
        // The query is acquired and bound when get is called, not when it is subscribed, so every
        // subscription to the returned Single reruns the same bound query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM api_cache where api = ? AND request = ?", 2);
        query.bindString(1, api);
        query.bindString(2, request);
        return Single.fromCallable(new Callable() {
            @Override
            public ApiCache call() {
                ApiCache apiCache = null;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int apiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api");
                    int requestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request");
                    int responseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    // Only the first row is read; any further matches are ignored.
                    if (cursor.moveToFirst()) {
                        String apiValue = cursor.getString(apiIndex);
                        String requestValue = cursor.getString(requestIndex);
                        String response = cursor.getString(responseIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        apiCache = new ApiCache(apiValue, requestValue, response, createdAt);
                    }
                    if (apiCache == null) {
                        // RxJava forbids null emissions, so an absent key reaches callers as this
                        // onError rather than as a null ApiCache.
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                    return apiCache;
                } finally {
                    // Closing in finally releases the cursor whether a row was found, the error
                    // above was thrown, or reading failed.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}

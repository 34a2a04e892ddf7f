package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.b0_2;
import androidx.room.e0_2;
import androidx.room.u_2;
import androidx.room.x_2;

import c9.p_2;

import app.user2.ApiCache;

import m3.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the api_cache table. Rows are addressed by the pair of api and request.
 */
public final class ApiCacheDaoImpl implements ApiCacheDao {
    public final u_2 __db;
    public final androidx.room.i_2 __insertionAdapterOfApiCache;
    public final androidx.room.h_2 __deletionAdapterOfApiCache;
    public final androidx.room.h_2 __updateAdapterOfApiCache;
    public final e0_2 __preparedStmtOfClear;

    public ApiCacheDaoImpl(u_2 db) {
        this.__db = db;
        this.__insertionAdapterOfApiCache = new androidx.room.i_2(db) {
            @Override
            public String e() {
                // On a constraint conflict the existing row is replaced rather than the insert
                // failing.
                return "INSERT OR REPLACE INTO `api_cache` (`api`,`request`,`response`,`created_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bind(statement, (ApiCache) entity);
            }

            public void bind(k_2 statement, ApiCache apiCache) {
                // Bind positions are 1-based and follow the column order in the SQL above.
                // Reordering either the columns or these calls shifts values into the wrong
                // columns.
                statement.a0(1, apiCache.getApi());
                statement.a0(2, apiCache.getRequest());
                statement.a0(3, apiCache.getResponse());
                statement.f0(4, apiCache.getCreatedAt());
            }
        };
        this.__deletionAdapterOfApiCache = new androidx.room.h_2(db) {
            @Override
            public String e() {
                return "DELETE FROM `api_cache` WHERE `api` = ? AND `request` = ?";
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bind(statement, (ApiCache) entity);
            }

            public void bind(k_2 statement, ApiCache apiCache) {
                statement.a0(1, apiCache.getApi());
                statement.a0(2, apiCache.getRequest());
            }
        };
        this.__updateAdapterOfApiCache = new androidx.room.h_2(db) {
            @Override
            public String e() {
                // SET and WHERE are both bound from the same entity getters. If the entity's api
                // or request is changed, the WHERE looks for the new pair, so the old row is not
                // matched and nothing changes.
                return "UPDATE OR ABORT `api_cache` SET `api` = ?,`request` = ?,`response` = ?,`created_at` = ? WHERE `api` = ? AND `request` = ?";
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bind(statement, (ApiCache) entity);
            }

            public void bind(k_2 statement, ApiCache apiCache) {
                statement.a0(1, apiCache.getApi());
                statement.a0(2, apiCache.getRequest());
                statement.a0(3, apiCache.getResponse());
                statement.f0(4, apiCache.getCreatedAt());
                // Positions 5 and 6 fill the WHERE clause and must repeat the key values bound at
                // 1 and 2.
                statement.a0(5, apiCache.getApi());
                statement.a0(6, apiCache.getRequest());
            }
        };
        this.__preparedStmtOfClear = new e0_2(db) {
            @Override
            public String e() {
                return "DELETE FROM api_cache";
            }
        };
    }

    /**
     * Every column binds as a plain string or long, so no type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public c9.b_2 delete(ApiCache apiCache) {
        return c9.b_2.i(() -> {
            this.__db.e();
            try {
                this.__deletionAdapterOfApiCache.j(apiCache);
                this.__db.A();
            } finally {
                // Runs in finally so it executes whether the write succeeded or threw. A() before
                // it is reached only when the write returned normally.
                this.__db.i();
            }
            return null;
        });
    }

    @Override
    public p_2 insertAndReturnId(ApiCache apiCache) {
        return p_2.p(() -> {
            this.__db.e();
            try {
                // The insert adapter returns a Long that is passed straight through as the result.
                Long id = this.__insertionAdapterOfApiCache.l(apiCache);
                this.__db.A();
                return id;
            } finally {
                this.__db.i();
            }
        });
    }

    @Override
    public c9.b_2 update(ApiCache apiCache) {
        return c9.b_2.i(() -> {
            this.__db.e();
            try {
                this.__updateAdapterOfApiCache.j(apiCache);
                this.__db.A();
            } finally {
                this.__db.i();
            }
            return null;
        });
    }

    @Override
    public p_2 get(String api, String request) {
        // The argument count 2 must equal the number of ? placeholders in the SQL.
        x_2 query = x_2.c("SELECT * FROM api_cache where api = ? AND request = ?", 2);
        query.a0(1, api);
        query.a0(2, request);
        return b0_2.a(new Callable() {
            @Override
            public ApiCache call() {
                ApiCache apiCache = null;
                Cursor cursor = j3.b_2.b(__db, query, false, null);
                try {
                    int apiIndex = j3.a_2.e(cursor, "api");
                    int requestIndex = j3.a_2.e(cursor, "request");
                    int responseIndex = j3.a_2.e(cursor, "response");
                    int createdAtIndex = j3.a_2.e(cursor, "created_at");
                    // Only the first row is read; any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        String apiValue = cursor.getString(apiIndex);
                        String requestValue = cursor.getString(requestIndex);
                        String response = cursor.getString(responseIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        apiCache = new ApiCache(apiValue, requestValue, response, createdAt);
                    }
                    // A miss raises EmptyResultSetException instead of returning null, so callers
                    // receive an error for an absent key.
                    if (apiCache == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.b());
                    }
                    return apiCache;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Release happens in finalize, not after call, so call can run more than once
                // against the same bound arguments.
                query.release();
            }
        });
    }
}

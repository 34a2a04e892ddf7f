/*
 * Room data access for the user table: an insertion adapter writes UserProfile rows, a shared
 * DELETE statement empties the table, and the readers turn query cursors into UserProfile objects
 * through readUsers. Reads come in four shapes, and three of them share queryFirstUser: a one-shot
 * Single, a LiveData rerun when the table changes, and a blocking call; getUserList returns the
 * full list and getDisplayName reads just the id column. Each read acquires a RoomSQLiteQuery that
 * has to be released afterwards. Writers wrap their statements in transactions, and setUser runs
 * the interface's default setUser inside one of its own.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.UserEditor;
import app.user2.UserProfile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the user table, which holds the signed-in user: setUser empties the table and
 * writes the one row, and the getters read the first row.
 */
public final class UserDaoImpl implements UserEditor {
    /**
     * Database that every query, statement and transaction here goes through; its invalidation
     * tracker also builds the LiveData.
     */
    public final RoomDatabase __db;
    /**
     * Writes one UserProfile per insert call, using the SQL and bind order set up in the
     * constructor.
     */
    public final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;
    /**
     * Compiled once and reused by clearUser; each acquire must be matched by a release so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearUser;

    public UserDaoImpl(RoomDatabase db) {
        this.__db = db;
        // createQuery supplies the SQL and bind fills its eleven placeholders for each row
        // inserted.
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row replace that row
                // instead of failing, so updateUser can overwrite the stored user.
                return "INSERT OR REPLACE INTO `user` (`userId`,`sessionId`,`nickName`,`age`,`gender`,`skinType`,`baby`,`atopy`,`trouble`,`sensitive`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile user) {
                // Placeholder positions are 1-based and follow the column list in the query;
                // userId is bound with no null branch, unlike the nullable columns after it.
                statement.bindString(1, user.getUserId());
                bindNullableString(statement, 2, user.getSessionId());
                bindNullableString(statement, 3, user.getNickName());
                bindNullableLong(statement, 4, user.getAge());
                bindNullableString(statement, 5, user.getGender());
                bindNullableString(statement, 6, user.getSkinType());
                bindNullableLong(statement, 7, user.getBaby());
                // Booleans are stored as 1 or 0; readUsers turns any nonzero value back into true.
                statement.bindLong(8, user.getAtopy() ? 1 : 0);
                statement.bindLong(9, user.getTrouble() ? 1 : 0);
                statement.bindLong(10, user.getSensitive() ? 1 : 0);
                bindNullableString(statement, 11, user.getEmail());
            }
        };
        this.__preparedStmtOfClearUser = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * A null value becomes SQL NULL rather than being passed to bindString.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Same null handling for Integer fields; a present value is unboxed and widened to long, e.g.
     * age 27 binds as 27L.
     */
    private static void bindNullableLong(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * No type converters are needed, since every column maps to a string, an integer or a boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /** Reads every row of the cursor; the column indices are looked up once. */
    private static List<UserProfile> readUsers(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is absent, so any query passed in must return
        // all eleven columns, which SELECT * does.
        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
        int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
        int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
        int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
        int skinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skinType");
        int babyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby");
        int atopyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atopy");
        int troubleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trouble");
        int sensitiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensitive");
        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        // The loop starts before the first row, so a fresh cursor is read from row one; an empty
        // result gives an empty list.
        List<UserProfile> users = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Nullable columns are checked with isNull first because getInt and getString cannot
            // report NULL themselves, which keeps a missing age apart from an age of 0. The null,
            // empty list and null after sensitive fill fields that have no column in the table.
            users.add(new UserProfile(
                    cursor.getString(userIdIndex),
                    cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex),
                    cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex),
                    cursor.isNull(ageIndex) ? null : cursor.getInt(ageIndex),
                    cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex),
                    cursor.isNull(skinTypeIndex) ? null : cursor.getString(skinTypeIndex),
                    cursor.isNull(babyIndex) ? null : cursor.getInt(babyIndex),
                    cursor.getInt(atopyIndex) != 0,
                    cursor.getInt(troubleIndex) != 0,
                    cursor.getInt(sensitiveIndex) != 0,
                    null, Collections.<Integer>emptyList(), null,
                    cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex)));
        }
        return users;
    }

    private UserProfile queryFirstUser(RoomSQLiteQuery query) {
        // Runs without a cancellation signal. The cursor is closed here, but releasing the query
        // is left to the caller.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<UserProfile> users = readUsers(cursor);
            // Only the first row is used; null means the table is empty, e.g. after clearUser.
            return users.isEmpty() ? null : users.get(0);
        } finally {
            cursor.close();
        }
    }

    /** The signed-in user; an empty table fails the Single with EmptyResultSetException. */
    @Override
    public Single<UserProfile> getUser() {
        // Acquired once when getUser is called and reused by every subscription to the returned
        // Single.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        return Single.fromCallable(new Callable<UserProfile>() {
            @Override
            public UserProfile call() {
                // Runs on the subscribing thread, each time the Single is subscribed.
                UserProfile user = queryFirstUser(query);
                if (user == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                }
                return user;
            }

            @Override
            protected void finalize() {
                // Released only when the Callable is garbage-collected, since any later
                // subscription still needs the query.
                query.release();
            }
        });
    }

    /** Re-emits whenever the user table changes; null while nobody is signed in. */
    @Override
    public LiveData<UserProfile> getUserLiveData() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        // The tracker reruns the Callable whenever Room reports a change to the user table; false
        // means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserProfile>() {
            @Override
            public UserProfile call() {
                // Unlike getUser, an empty table yields null instead of an error.
                return queryFirstUser(query);
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public UserProfile getUserState() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        // Throws if called inside a suspending Room transaction; the call blocks its thread.
        __db.assertNotSuspendingTransaction();
        try {
            return queryFirstUser(query);
        } finally {
            // Released in finally so the pooled query goes back even when reading throws.
            query.release();
        }
    }

    /** The signed-in user's id, which review drafts are stored under; "" while nobody is signed in. */
    @Override
    public String getDisplayName() {
        // Selects only userId, so that column sits at index 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT userId FROM user LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // A missing row and a NULL id both fall through to the empty string.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            // The cursor is closed before the query is released.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<UserProfile> getUserList() {
        // No LIMIT here: every row comes back, in whatever order SQLite returns them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return readUsers(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateUser(UserProfile userProfile) {
        __db.assertNotSuspendingTransaction();
        // The insert is committed only if setTransactionSuccessful is reached; an exception skips
        // it, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserProfile.insert(userProfile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** clearUser and updateUser in one transaction, so readers never see an empty table. */
    @Override
    public void setUser(UserProfile user) {
        // The default setUser runs inside this transaction, so any transactions it opens are
        // nested in it and commit or roll back with it.
        __db.beginTransaction();
        try {
            UserEditor.super.setUser(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearUser() {
        __db.assertNotSuspendingTransaction();
        // The outer try releases the statement even if the delete or its transaction throws.
        SupportSQLiteStatement statement = __preparedStmtOfClearUser.acquire();
        try {
            __db.beginTransaction();
            try {
                // The returned count of deleted rows is not used.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearUser.release(statement);
        }
    }
}

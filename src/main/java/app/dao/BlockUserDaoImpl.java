/*
 * Implements BlockedUserEditor on a RoomDatabase over the block_user table, whose rows hold
 * integer id and blockedUserId columns. The write methods and getBlockedUserModel run
 * synchronously on the caller's thread, each wrapping its work in a transaction. getAll and
 * getBlockedUser instead return RxJava Singles that query only on subscription. setBlockedUsers
 * opens a transaction around BlockedUserEditor.DefaultImpls.setBlockedUsers, so the work of that
 * default body commits or rolls back as one unit.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Single;

import app.user2.BlockedUser;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlockUserDaoImpl implements BlockedUserEditor {
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter __insertionAdapterOfBlockedUser;
    public final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfBlockedUser;
    public final SharedSQLiteStatement __preparedStmtOfClearBlockedUsers;

    public BlockUserDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfBlockedUser = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces any row that conflicts on a uniqueness constraint
                // instead of failing. Both showBlockedUsers and updateBlockedUser insert through
                // this adapter.
                return "INSERT OR REPLACE INTO `block_user` (`id`,`blockedUserId`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, BlockedUser blockedUser) {
                statement.bindLong(1, blockedUser.getId());
                statement.bindLong(2, blockedUser.getBlockedUserId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // The raw-typed adapter passes Object here, and the cast forwards to the typed
                // bind, so a list element that is not a BlockedUser throws ClassCastException.
                bind(statement, (BlockedUser) entity);
            }
        };
        this.__deletionAdapterOfBlockedUser = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // Deletion matches on id alone; the blockedUserId of the passed object plays no
                // part.
                return "DELETE FROM `block_user` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, BlockedUser blockedUser) {
                statement.bindLong(1, blockedUser.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (BlockedUser) entity);
            }
        };
        this.__preparedStmtOfClearBlockedUsers = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM block_user";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearBlockedUsers() {
        // A Room check that fails fast if this blocking call is made while a suspending Room
        // transaction is active.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, after endTransaction, so it goes
        // back to Room for reuse even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClearBlockedUsers.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Deletes every row. The affected count is ignored, so clearing an already empty
                // table completes the same way.
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClearBlockedUsers.release(statement);
        }
    }

    @Override
    public void showBlockedUsers(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All elements are inserted in one transaction: if any insert throws, none of them are
            // kept. An empty list commits nothing.
            this.__insertionAdapterOfBlockedUser.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void setBlockedUsers(List list) {
        this.__db.beginTransaction();
        try {
            // If the default body throws, setTransactionSuccessful is skipped and everything it
            // wrote through this database rolls back. Android nests any transaction begun while it
            // runs into this outer one.
            BlockedUserEditor.DefaultImpls.setBlockedUsers(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeBlockedUser(BlockedUser blockedUser) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Removes the row with the object's id. When no such row exists, nothing is deleted
            // and no error is raised.
            this.__deletionAdapterOfBlockedUser.handle(blockedUser);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM block_user", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int blockedUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedUserId");
                    // getCount sizes the list up front. moveToNext starts before the first row, so
                    // each row is visited once and an empty table yields an empty list rather than
                    // an error.
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new BlockedUser(cursor.getInt(idIndex), cursor.getInt(blockedUserIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Single getBlockedUser(int blockedUserId) {
        // Filters on the blockedUserId column rather than on id, unlike getBlockedUserModel.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM block_user WHERE blockedUserId = ?", 1);
        query.bindLong(1, blockedUserId);
        return Single.fromCallable(new Callable() {
            @Override
            public BlockedUser call() {
                BlockedUser blockedUser = null;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int blockedUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedUserId");
                    // The query has no ORDER BY, so when several rows share a blockedUserId,
                    // SQLite decides which one comes first.
                    if (cursor.moveToFirst()) {
                        blockedUser = new BlockedUser(cursor.getInt(idIndex), cursor.getInt(blockedUserIdIndex));
                    }
                    if (blockedUser == null) {
                        // A Single cannot emit null, so a missing match surfaces as this error,
                        // whereas getBlockedUserModel returns null in the same case.
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                    return blockedUser;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public BlockedUser getBlockedUserModel(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM block_user WHERE id = ?", 1);
        query.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        BlockedUser blockedUser = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int blockedUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedUserId");
            if (cursor.moveToFirst()) {
                blockedUser = new BlockedUser(cursor.getInt(idIndex), cursor.getInt(blockedUserIdIndex));
            }
        } finally {
            cursor.close();
            // Released here together with the cursor because, unlike the Single-returning methods,
            // no Callable keeps the query alive after the method returns.
            query.release();
        }
        return blockedUser;
    }

    @Override
    public void updateBlockedUser(BlockedUser blockedUser) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the INSERT OR REPLACE adapter rather than an UPDATE, so a BlockedUser with no
            // conflicting row is inserted as a new row, and one that conflicts replaces the
            // existing row.
            this.__insertionAdapterOfBlockedUser.insert(blockedUser);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.b0_2;
import androidx.room.e0_2;
import androidx.room.u_2;
import androidx.room.x_2;

import c9.p_2;

import app.user2.BlockedUser;

import m3.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for block_user. Its insert and delete statements address rows by id; getBlockedUser
 * looks up by blockedUserId.
 */
public final class BlockUserDaoImpl implements BlockedUserEditor {
    public final u_2 __db;
    public final androidx.room.i_2 __insertionAdapterOfBlockedUser;
    public final androidx.room.h_2 __deletionAdapterOfBlockedUser;
    public final e0_2 __preparedStmtOfClearBlockedUsers;

    public BlockUserDaoImpl(u_2 db) {
        this.__db = db;
        this.__insertionAdapterOfBlockedUser = new androidx.room.i_2(db) {
            @Override
            public String e() {
                // An existing row with the same key is replaced. updateBlockedUser relies on this
                // statement too.
                return "INSERT OR REPLACE INTO `block_user` (`id`,`blockedUserId`) VALUES (?,?)";
            }

            public void bind(k_2 statement, BlockedUser blockedUser) {
                statement.f0(1, blockedUser.getId());
                statement.f0(2, blockedUser.getBlockedUserId());
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bind(statement, (BlockedUser) entity);
            }
        };
        this.__deletionAdapterOfBlockedUser = new androidx.room.h_2(db) {
            @Override
            public String e() {
                // Matches on id only; the entity's blockedUserId plays no part in choosing the
                // row.
                return "DELETE FROM `block_user` WHERE `id` = ?";
            }

            public void bind(k_2 statement, BlockedUser blockedUser) {
                statement.f0(1, blockedUser.getId());
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bind(statement, (BlockedUser) entity);
            }
        };
        this.__preparedStmtOfClearBlockedUsers = new e0_2(db) {
            @Override
            public String e() {
                return "DELETE FROM block_user";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearBlockedUsers() {
        this.__db.d();
        // The statement is acquired here and returned in the outer finally, so it goes back to the
        // pool even when the delete throws.
        k_2 statement = this.__preparedStmtOfClearBlockedUsers.b();
        try {
            this.__db.e();
            try {
                statement.o();
                this.__db.A();
            } finally {
                this.__db.i();
            }
        } finally {
            this.__preparedStmtOfClearBlockedUsers.h(statement);
        }
    }

    @Override
    public void showBlockedUsers(List list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfBlockedUser.j(list);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void setBlockedUsers(List list) {
        this.__db.e();
        try {
            // Delegates to the interface's default body. The DAO calls it makes run inside this
            // method's begin/A/i block rather than each opening their own.
            BlockedUserEditor.DefaultImpls.setBlockedUsers(this, list);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void removeBlockedUser(BlockedUser blockedUser) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfBlockedUser.j(blockedUser);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public p_2 getAll() {
        // No placeholders, so the argument count is 0.
        x_2 query = x_2.c("SELECT * FROM block_user", 0);
        return b0_2.a(new Callable() {
            @Override
            public List call() {
                Cursor cursor = j3.b_2.b(__db, query, false, null);
                try {
                    int idIndex = j3.a_2.e(cursor, "id");
                    int blockedUserIdIndex = j3.a_2.e(cursor, "blockedUserId");
                    // Sized to the row count. An empty table yields an empty list rather than an
                    // exception, unlike getBlockedUser.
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
    public p_2 getBlockedUser(int blockedUserId) {
        x_2 query = x_2.c("SELECT * FROM block_user WHERE blockedUserId = ?", 1);
        query.f0(1, blockedUserId);
        return b0_2.a(new Callable() {
            @Override
            public BlockedUser call() {
                BlockedUser blockedUser = null;
                Cursor cursor = j3.b_2.b(__db, query, false, null);
                try {
                    int idIndex = j3.a_2.e(cursor, "id");
                    int blockedUserIdIndex = j3.a_2.e(cursor, "blockedUserId");
                    // Several rows can share a blockedUserId; only the first one returned is used.
                    if (cursor.moveToFirst()) {
                        blockedUser = new BlockedUser(cursor.getInt(idIndex), cursor.getInt(blockedUserIdIndex));
                    }
                    // No matching row raises EmptyResultSetException.
                    if (blockedUser == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.b());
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
        x_2 query = x_2.c("SELECT * FROM block_user WHERE id = ?", 1);
        query.f0(1, id);
        this.__db.d();
        BlockedUser blockedUser = null;
        Cursor cursor = j3.b_2.b(this.__db, query, false, null);
        try {
            int idIndex = j3.a_2.e(cursor, "id");
            int blockedUserIdIndex = j3.a_2.e(cursor, "blockedUserId");
            if (cursor.moveToFirst()) {
                blockedUser = new BlockedUser(cursor.getInt(idIndex), cursor.getInt(blockedUserIdIndex));
            }
        } finally {
            cursor.close();
            // Released immediately because nothing reuses the query after this method returns.
            query.release();
        }
        return blockedUser;
    }

    @Override
    public void updateBlockedUser(BlockedUser blockedUser) {
        this.__db.d();
        this.__db.e();
        try {
            // Goes through the insert-or-replace adapter, so a row whose id is absent is inserted
            // rather than ignored.
            this.__insertionAdapterOfBlockedUser.k(blockedUser);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }
}

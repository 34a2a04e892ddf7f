/*
 * Persists review drafts in the reviewDraft table, where rows are addressed by id or by userId
 * together with either id or encryptedProductId. Writes go through an insert adapter (INSERT OR
 * REPLACE), an update adapter (UPDATE OR REPLACE matched on id) and three shared DELETE
 * statements, each run in its own transaction. Reads map cursor rows back into ReviewDraft
 * objects. One JsonConverter serves both directions: it turns createdAt into text and the image
 * list into JSON, and turns both back on read, so the write and read sides depend on matching
 * converter methods.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.datetime.LocalDateTime;
import app.json.JsonConverter;
import app.user2.ReviewDraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewDraftDao implements StoredItemDao {
    /**
     * Database that every adapter, statement, query and transaction here runs against.
     */
    public final RoomDatabase db;

    /**
     * Adds a draft row, or replaces one whose key it clashes with; used only by insert.
     */
    public final EntityInsertionAdapter<ReviewDraft> insertAdapter;

    /**
     * One converter instance shared by the insert and update adapters (reached through
     * ReviewDraftDao.this) and by every reader, so createdAt and images are encoded and decoded by
     * the same object.
     */
    public final JsonConverter converter = new JsonConverter();

    /**
     * Rewrites a whole draft row found by its id; used only by update.
     */
    public final EntityDeletionOrUpdateAdapter<ReviewDraft> updateAdapter;

    /**
     * DELETE matching both owner and id; used by deleteByKeyAndIndex.
     */
    public final SharedSQLiteStatement deleteByUserAndIdStatement;

    /**
     * DELETE matching owner and encryptedProductId; used by deleteByKeys.
     */
    public final SharedSQLiteStatement deleteByUserAndEncryptedProductStatement;

    /**
     * DELETE matching id alone; used by deleteById.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public ReviewDraftDao(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<ReviewDraft>(__db) {
            @Override
            public String createQuery() {
                // Twelve columns are bound as parameters 1 to 12 in this order; nullif(?, 0) sends
                // NULL instead of an id of 0, and OR REPLACE lets a row that clashes with an
                // existing unique or primary key overwrite it.
                return "INSERT OR REPLACE INTO `reviewDraft` (`id`,`userId`,`createdAt`,`reviewId`,`productId`,`encryptedProductId`,`rating`,`goodText`,`badText`,`additionText`,`isRecommended`,`images`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReviewDraft entity) {
                statement.bindLong(1, (long) entity.getId());
                // userId is bound with no null check, unlike the nullable text columns below, so
                // the draft must carry a non-null userId.
                statement.bindString(2, entity.getUserId());
                // createdAt is stored as the converter's text form; when toStringOrNull returns
                // null, the column gets SQL NULL, and parseUrl turns the text back on read.
                String _tmp = ReviewDraftDao.this.converter.toStringOrNull(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }

                statement.bindLong(4, (long) entity.getReviewId());
                statement.bindLong(5, (long) entity.getProductId());
                // The nullable text columns all follow one pattern: null becomes SQL NULL and
                // anything else is bound as a string, while readers check isNull to restore null.
                if (entity.getEncryptedProductId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEncryptedProductId());
                }

                // The float rating is widened to double for binding, and readers take it back with
                // getFloat; for example, 4.5f is stored as 4.5 and read as 4.5f.
                statement.bindDouble(7, (double) entity.getRating());
                if (entity.getGoodText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGoodText());
                }

                if (entity.getBadText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBadText());
                }

                if (entity.getAdditionText() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getAdditionText());
                }

                // isRecommended is a nullable Boolean kept in three states: true is stored as 1,
                // false as 0 and null as SQL NULL; readers reverse this and treat any nonzero
                // integer as true.
                Integer _tmp_1 = null;
                if (entity.isRecommended() == null) {
                    statement.bindNull(11);
                } else {
                    _tmp_1 = entity.isRecommended() ? 1 : 0;

                    if (_tmp_1 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, (long) _tmp_1);
                    }
                }

                // The image list is stored as the JSON text from toJson3 and read back with
                // fromJson3; it is always bound with bindString, never bindNull.
                statement.bindString(12, ReviewDraftDao.this.converter.toJson3(entity.getImages()));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReviewDraft>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten on the row whose id equals parameter 13,
                // and a draft whose id matches no row changes nothing; OR REPLACE means a clash
                // with another row's unique key removes that other row instead of failing.
                return "UPDATE OR REPLACE `reviewDraft` SET `id` = ?,`userId` = ?,`createdAt` = ?,`reviewId` = ?,`productId` = ?,`encryptedProductId` = ?,`rating` = ?,`goodText` = ?,`badText` = ?,`additionText` = ?,`isRecommended` = ?,`images` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReviewDraft entity) {
                // Parameters 1 to 12 are bound exactly as in insertAdapter, so both paths store
                // the same encoding.
                statement.bindLong(1, (long) entity.getId());
                statement.bindString(2, entity.getUserId());
                String _tmp = ReviewDraftDao.this.converter.toStringOrNull(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }

                statement.bindLong(4, (long) entity.getReviewId());
                statement.bindLong(5, (long) entity.getProductId());
                if (entity.getEncryptedProductId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEncryptedProductId());
                }

                statement.bindDouble(7, (double) entity.getRating());
                if (entity.getGoodText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGoodText());
                }

                if (entity.getBadText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBadText());
                }

                if (entity.getAdditionText() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getAdditionText());
                }

                // Same three-state mapping as the insert: true is stored as 1, false as 0 and null
                // as NULL.
                Integer _tmp_1 = null;
                if (entity.isRecommended() != null) {
                    _tmp_1 = entity.isRecommended() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) _tmp_1);
                }

                statement.bindString(12, ReviewDraftDao.this.converter.toJson3(entity.getImages()));
                // Key for the WHERE clause
                statement.bindLong(13, (long) entity.getId());
            }
        };

        this.deleteByUserAndIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A draft is removed only when both the owner and the id match, so another user's
                // id deletes nothing.
                return "DELETE FROM reviewDraft WHERE userId =? AND  id = ?";
            }
        };
        this.deleteByUserAndEncryptedProductStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the product through encryptedProductId and removes every draft of that
                // user for the product, however many there are.
                return "DELETE FROM reviewDraft WHERE userId =? AND  encryptedProductId = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes by id alone, without checking the owner.
                return "DELETE FROM reviewDraft WHERE id = ?";
            }
        };
    }

    /**
     * No outside type converters are required, because conversion goes through the converter
     * field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ReviewDraft> getAll() {
        // Returns every draft of every user; with no ORDER BY, the query fixes no order.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM reviewDraft", 0);
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            // Indexes are resolved by column name once, before the loop; a missing column throws
            // IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewId");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfEncryptedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedProductId");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfGoodText = CursorUtil.getColumnIndexOrThrow(_cursor, "goodText");
            int _cursorIndexOfBadText = CursorUtil.getColumnIndexOrThrow(_cursor, "badText");
            int _cursorIndexOfAdditionText = CursorUtil.getColumnIndexOrThrow(_cursor, "additionText");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommended");
            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            // The list is sized to the row count; an empty table gives an empty list, not null.
            List<ReviewDraft> _result = new ArrayList<ReviewDraft>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                String _tmp = null;
                // A NULL createdAt is passed to parseUrl as null, so the resulting value depends
                // on how the converter handles null.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                LocalDateTime _tmpCreatedAt = this.converter.parseUrl(_tmp);
                int _tmpReviewId = _cursor.getInt(_cursorIndexOfReviewId);
                int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                String _tmpEncryptedProductId = null;
                if (_cursor.isNull(_cursorIndexOfEncryptedProductId)) {
                    _tmpEncryptedProductId = null;
                } else {
                    _tmpEncryptedProductId = _cursor.getString(_cursorIndexOfEncryptedProductId);
                }
                // rating is read as float, the type the entity holds, even though it was bound as
                // a double.
                float _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                String _tmpGoodText = null;
                if (_cursor.isNull(_cursorIndexOfGoodText)) {
                    _tmpGoodText = null;
                } else {
                    _tmpGoodText = _cursor.getString(_cursorIndexOfGoodText);
                }
                String _tmpBadText = null;
                if (_cursor.isNull(_cursorIndexOfBadText)) {
                    _tmpBadText = null;
                } else {
                    _tmpBadText = _cursor.getString(_cursorIndexOfBadText);
                }
                String _tmpAdditionText = null;
                if (_cursor.isNull(_cursorIndexOfAdditionText)) {
                    _tmpAdditionText = null;
                } else {
                    _tmpAdditionText = _cursor.getString(_cursorIndexOfAdditionText);
                }
                Boolean _tmpIsRecommended = null;
                Integer _tmp_1 = null;
                // NULL stays null; a stored 0 becomes false and any other value becomes true, so 1
                // maps to true.
                if (_cursor.isNull(_cursorIndexOfIsRecommended)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommended);
                }
                if (_tmp_1 == null) {
                    _tmpIsRecommended = null;
                } else {
                    _tmpIsRecommended = _tmp_1 != 0;
                }
                // images is read without an isNull check, because both adapters always bind a
                // string to this column.
                String _tmp_2 = _cursor.getString(_cursorIndexOfImages);
                List<ReviewDraft.ReviewWriteImage> _tmpImages = this.converter.fromJson3(_tmp_2);
                // Constructor arguments follow the column order of the insert list, from id
                // through images.
                ReviewDraft _item = new ReviewDraft(_tmpId, _tmpUserId, _tmpCreatedAt, _tmpReviewId, _tmpProductId, _tmpEncryptedProductId, _tmpRating, _tmpGoodText, _tmpBadText, _tmpAdditionText, _tmpIsRecommended, _tmpImages);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public ReviewDraft findByNameAndIndex(String userId, int id) {
        // Looks up a draft by owner and id, with both placeholders bound in order before the query
        // runs.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM reviewDraft WHERE userId =? AND id =?", 2);
        // userId goes through bindString, so it must be non-null.
        _sql.bindString(1, userId);
        _sql.bindLong(2, (long) id);
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewId");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfEncryptedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedProductId");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfGoodText = CursorUtil.getColumnIndexOrThrow(_cursor, "goodText");
            int _cursorIndexOfBadText = CursorUtil.getColumnIndexOrThrow(_cursor, "badText");
            int _cursorIndexOfAdditionText = CursorUtil.getColumnIndexOrThrow(_cursor, "additionText");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommended");
            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            ReviewDraft _result = null;
            // No match leaves moveToFirst false and null is returned; if there are several
            // matches, only the first row is mapped.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                String _tmp = null;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // Same createdAt decoding as getAll, with a NULL column passed to parseUrl as
                // null.
                LocalDateTime _tmpCreatedAt = this.converter.parseUrl(_tmp);
                int _tmpReviewId = _cursor.getInt(_cursorIndexOfReviewId);
                int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                String _tmpEncryptedProductId = null;
                if (_cursor.isNull(_cursorIndexOfEncryptedProductId)) {
                    _tmpEncryptedProductId = null;
                } else {
                    _tmpEncryptedProductId = _cursor.getString(_cursorIndexOfEncryptedProductId);
                }
                float _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                String _tmpGoodText = null;
                if (_cursor.isNull(_cursorIndexOfGoodText)) {
                    _tmpGoodText = null;
                } else {
                    _tmpGoodText = _cursor.getString(_cursorIndexOfGoodText);
                }
                String _tmpBadText = null;
                if (_cursor.isNull(_cursorIndexOfBadText)) {
                    _tmpBadText = null;
                } else {
                    _tmpBadText = _cursor.getString(_cursorIndexOfBadText);
                }
                String _tmpAdditionText = null;
                if (_cursor.isNull(_cursorIndexOfAdditionText)) {
                    _tmpAdditionText = null;
                } else {
                    _tmpAdditionText = _cursor.getString(_cursorIndexOfAdditionText);
                }
                Boolean _tmpIsRecommended = null;
                Integer _tmp_1 = null;
                if (_cursor.isNull(_cursorIndexOfIsRecommended)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommended);
                }
                if (_tmp_1 == null) {
                    _tmpIsRecommended = null;
                } else {
                    // Any nonzero stored value becomes true and 0 becomes false, while NULL stays
                    // null.
                    _tmpIsRecommended = _tmp_1 != 0;
                }
                String _tmp_2 = _cursor.getString(_cursorIndexOfImages);
                List<ReviewDraft.ReviewWriteImage> _tmpImages = this.converter.fromJson3(_tmp_2);
                _result = new ReviewDraft(_tmpId, _tmpUserId, _tmpCreatedAt, _tmpReviewId, _tmpProductId, _tmpEncryptedProductId, _tmpRating, _tmpGoodText, _tmpBadText, _tmpAdditionText, _tmpIsRecommended, _tmpImages);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every exit path, including a mapping
            // exception.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public ReviewDraft findByKeys(String userId, String productId) {
        // The productId parameter is compared with the encryptedProductId column, not with
        // productId.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM reviewDraft WHERE userId =? AND  encryptedProductId = ?", 2);
        _sql.bindString(1, userId);
        _sql.bindString(2, productId);
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewId");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfEncryptedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedProductId");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfGoodText = CursorUtil.getColumnIndexOrThrow(_cursor, "goodText");
            int _cursorIndexOfBadText = CursorUtil.getColumnIndexOrThrow(_cursor, "badText");
            int _cursorIndexOfAdditionText = CursorUtil.getColumnIndexOrThrow(_cursor, "additionText");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommended");
            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            ReviewDraft _result = null;
            // Only the first matching row is mapped; several drafts for the same user and product
            // yield one of them, with no ORDER BY deciding which.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                String _tmp = null;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                LocalDateTime _tmpCreatedAt = this.converter.parseUrl(_tmp);
                int _tmpReviewId = _cursor.getInt(_cursorIndexOfReviewId);
                int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                String _tmpEncryptedProductId = null;
                if (_cursor.isNull(_cursorIndexOfEncryptedProductId)) {
                    _tmpEncryptedProductId = null;
                } else {
                    _tmpEncryptedProductId = _cursor.getString(_cursorIndexOfEncryptedProductId);
                }
                float _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                String _tmpGoodText = null;
                if (_cursor.isNull(_cursorIndexOfGoodText)) {
                    _tmpGoodText = null;
                } else {
                    _tmpGoodText = _cursor.getString(_cursorIndexOfGoodText);
                }
                String _tmpBadText = null;
                if (_cursor.isNull(_cursorIndexOfBadText)) {
                    _tmpBadText = null;
                } else {
                    _tmpBadText = _cursor.getString(_cursorIndexOfBadText);
                }
                String _tmpAdditionText = null;
                if (_cursor.isNull(_cursorIndexOfAdditionText)) {
                    _tmpAdditionText = null;
                } else {
                    _tmpAdditionText = _cursor.getString(_cursorIndexOfAdditionText);
                }
                Boolean _tmpIsRecommended = null;
                Integer _tmp_1 = null;
                if (_cursor.isNull(_cursorIndexOfIsRecommended)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommended);
                }
                if (_tmp_1 == null) {
                    _tmpIsRecommended = null;
                } else {
                    _tmpIsRecommended = _tmp_1 != 0;
                }
                String _tmp_2 = _cursor.getString(_cursorIndexOfImages);
                // The image JSON is decoded by the same converter the adapters encoded it with.
                List<ReviewDraft.ReviewWriteImage> _tmpImages = this.converter.fromJson3(_tmp_2);
                _result = new ReviewDraft(_tmpId, _tmpUserId, _tmpCreatedAt, _tmpReviewId, _tmpProductId, _tmpEncryptedProductId, _tmpRating, _tmpGoodText, _tmpBadText, _tmpAdditionText, _tmpIsRecommended, _tmpImages);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if decoding throws.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void update(ReviewDraft draft) {
        // Runs the update adapter in its own transaction; handle reports how many rows changed,
        // and that count is dropped.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(draft);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * productId is matched against encryptedProductId. The inner finally runs db.endTransaction() once db.beginTransaction()
     * has run, including when the delete throws; the outer finally always hands the shared
     * statement back through release.
     */
    @Override
    public void deleteByKeys(String userId, String productId) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByUserAndEncryptedProductStatement.acquire();
        _stmt.bindString(1, userId);
        _stmt.bindString(2, productId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteByUserAndEncryptedProductStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByKeyAndIndex(String userId, int id) {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is borrowed and bound with owner and id before the transaction, and
        // the outer finally always releases it.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByUserAndIdStatement.acquire();
        _stmt.bindString(1, userId);
        _stmt.bindLong(2, (long) id);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteByUserAndIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteById(int id) {
        this.db.assertNotSuspendingTransaction();
        // The only bound parameter is the id, so drafts of any user with that id are removed.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindLong(1, (long) id);
        try {
            this.db.beginTransaction();
            try {
                // executeUpdateDelete returns the deleted row count, which is ignored, so deleting
                // an id that is not present does nothing and raises no error.
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void insert(ReviewDraft draft) {
        this.db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, so a failure while binding or executing leaves
        // no partial write.
        this.db.beginTransaction();
        try {
            // This call returns nothing, so the key chosen for a draft sent with id 0 is not
            // reported back to the caller.
            this.insertAdapter.insert(draft);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}

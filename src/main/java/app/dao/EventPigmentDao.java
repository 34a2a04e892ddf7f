/*
 * Stores and reads one pending review and its images in two Room tables, temp_event_pigment_review
 * and temp_event_pigment_image. The constructor builds two insert adapters and two shared DELETE
 * statements once, and each method reuses them against the same RoomDatabase. Reads run a plain
 * SELECT and map cursor columns into entity objects. Every write runs in its own transaction,
 * which is marked successful only after the statement returns. saveReview and clearTempReview pass
 * this object to ReviewEditor.DefaultImpls inside one outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.user2.TempEventPigmentImage;
import app.user2.TempEventSyroRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventPigmentDao implements ReviewEditor {
    /**
     * Database that every adapter, statement, query and transaction in this class runs against; it
     * is also handed to each adapter and statement built in the constructor.
     */
    public final RoomDatabase db;

    /**
     * Writes one review row; it is built once, so its compiled INSERT is reused across calls.
     */
    public final EntityInsertionAdapter<TempEventSyroRex> insertAdapter;

    /**
     * Writes image rows; the list overload used by showReviewImages binds and executes the
     * statement once for each element.
     */
    public final EntityInsertionAdapter<TempEventPigmentImage> insertImageAdapter;

    /**
     * DELETE for the whole review table; clearReviewImages is the method that runs it.
     */
    public final SharedSQLiteStatement deleteReviewsStatement;

    /**
     * DELETE for the whole image table; resetReviewState is the method that runs it.
     */
    public final SharedSQLiteStatement deleteImagesStatement;

    public EventPigmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<TempEventSyroRex>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of 0 for the id column, so an id of 0 is never
                // written as 0; OR REPLACE lets a row that clashes with an existing unique or
                // primary key overwrite it instead of failing.
                return "INSERT OR REPLACE INTO `temp_event_pigment_review` (`id`,`product_id`,`encrypted_product_id`,`product_name`,`product_brand`,`skin_tone`,`product_image_url`,`rating`,`good_review`,`bad_review`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TempEventSyroRex entity) {
                // Parameter indexes 1 to 10 follow the column list in createQuery, so reordering
                // only one side shifts values into the wrong columns.
                statement.bindLong(1, (long) entity.getId());
                statement.bindLong(2, (long) entity.getProductId());
                // Strings are bound with bindString and no null check, so a null from a getter is
                // not turned into SQL NULL; the entity must carry non-null text here.
                statement.bindString(3, entity.getEncryptedProductId());
                statement.bindString(4, entity.getProductName());
                statement.bindString(5, entity.getProductBrand());
                statement.bindLong(6, (long) entity.getSkinTone());
                statement.bindString(7, entity.getProductImageUrl());
                statement.bindLong(8, (long) entity.getRating());
                statement.bindString(9, entity.getGoodReview());
                statement.bindString(10, entity.getBadReview());
            }
        };
        this.insertImageAdapter = new EntityInsertionAdapter<TempEventPigmentImage>(__db) {
            @Override
            public String createQuery() {
                // The id column gets the same nullif(?, 0) handling as the review insert.
                return "INSERT OR REPLACE INTO `temp_event_pigment_image` (`id`,`category_type_code`,`image_data`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TempEventPigmentImage entity) {
                statement.bindLong(1, (long) entity.getId());
                statement.bindLong(2, (long) entity.getCategoryTypeCode());
                // The image bytes are stored as a BLOB in image_data.
                statement.bindBlob(3, entity.getImageData());
            }
        };
        this.deleteReviewsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM temp_event_pigment_review";
            }
        };
        this.deleteImagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM temp_event_pigment_image";
            }
        };
    }

    /**
     * Lists the type converters this DAO needs; it needs none, so the list is empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public TempEventSyroRex getTempReview() {
        // There is no WHERE or LIMIT, so the whole table is queried but only the first row is
        // mapped; with no ORDER BY, the query does not fix which row comes first.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_event_pigment_review", 0);
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();

        // false means the cursor is used as returned rather than copied, and null means no
        // cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            // Column indexes are looked up by name once, so the mapping does not depend on the
            // table's column order; a missing column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            int _cursorIndexOfEncryptedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_product_id");
            int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            int _cursorIndexOfProductBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
            int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_tone");
            int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_url");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfGoodReview = CursorUtil.getColumnIndexOrThrow(_cursor, "good_review");
            int _cursorIndexOfBadReview = CursorUtil.getColumnIndexOrThrow(_cursor, "bad_review");
            TempEventSyroRex _result = null;
            // On an empty table moveToFirst returns false, and the method returns null.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                String _tmpEncryptedProductId = _cursor.getString(_cursorIndexOfEncryptedProductId);
                String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                String _tmpProductBrand = _cursor.getString(_cursorIndexOfProductBrand);
                int _tmpSkinTone = _cursor.getInt(_cursorIndexOfSkinTone);
                String _tmpProductImageUrl = _cursor.getString(_cursorIndexOfProductImageUrl);
                int _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                String _tmpGoodReview = _cursor.getString(_cursorIndexOfGoodReview);
                String _tmpBadReview = _cursor.getString(_cursorIndexOfBadReview);
                _result = new TempEventSyroRex(_tmpId, _tmpProductId, _tmpEncryptedProductId, _tmpProductName, _tmpProductBrand, _tmpSkinTone, _tmpProductImageUrl, _tmpRating, _tmpGoodReview, _tmpBadReview);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query is released back to Room whether mapping succeeds
            // or throws.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public List<TempEventPigmentImage> getReviewImages() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_event_pigment_image", 0);
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategoryTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type_code");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            // The list is sized to the row count; an empty table yields an empty list, never null.
            List<TempEventPigmentImage> _result = new ArrayList<TempEventPigmentImage>(_cursor.getCount());

            // The cursor starts before the first row, so each row is visited once, in cursor
            // order.
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpCategoryTypeCode = _cursor.getInt(_cursorIndexOfCategoryTypeCode);
                byte[] _tmpImageData = _cursor.getBlob(_cursorIndexOfImageData);
                TempEventPigmentImage _item = new TempEventPigmentImage(_tmpId, _tmpCategoryTypeCode, _tmpImageData);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void showReviewImages(List<TempEventPigmentImage> list) {
        // The whole list goes in under one transaction: either every row is committed or, if one
        // insert throws, none are.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertImageAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void showTempReview(TempEventSyroRex review) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // setTransactionSuccessful follows only a normal return, so a failed bind or insert is
            // rolled back.
            this.insertAdapter.insert(review);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void clearReviewImages() {
        this.db.assertNotSuspendingTransaction();
        // The statement borrowed here empties the review table, not the image table, and it must
        // be handed back after use.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteReviewsStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // The release sits in the outer finally, so the statement is returned even when
            // beginTransaction or the delete throws.
            this.deleteReviewsStatement.release(_stmt);
        }
    }

    @Override
    public void resetReviewState() {
        this.db.assertNotSuspendingTransaction();
        // Deletes every row of temp_event_pigment_image through the shared image DELETE.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteImagesStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Hands the borrowed statement back on every exit path.
            this.deleteImagesStatement.release(_stmt);
        }
    }

    /**
     * db.setTransactionSuccessful() is reached only when the default implementation returns normally; db.endTransaction() runs in
     * every case.
     */
    @Override
    public void saveReview(TempEventSyroRex saveReview, List<TempEventPigmentImage> list) {
        this.db.beginTransaction();
        try {
            // Runs the interface's default implementation inside one transaction
            ReviewEditor.DefaultImpls.saveReview(this, saveReview, list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Same wrapping as saveReview: an exception from the default implementation skips db.setTransactionSuccessful() but
     * still reaches db.endTransaction().
     */
    @Override
    public void clearTempReview() {
        this.db.beginTransaction();
        try {
            ReviewEditor.DefaultImpls.clearTempReview(this);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}

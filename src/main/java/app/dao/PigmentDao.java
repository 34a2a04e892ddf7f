/*
 * Keeps one pending product review and its images in two Room tables, temp_pigment_review and
 * temp_pigment_image, and neither insert writes an id column. Two insert adapters and two shared
 * DELETE statements are built once in the constructor and reused. Reads map the first review row,
 * or all image rows, into entity objects. Each write runs in its own transaction, which is
 * committed only after the statement returns. saveProductReview and clearProductTempReview pass
 * this object to ProductReviewEditor.DefaultImpls inside one outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.user2.TempPigmentImage;
import app.user2.TempSyroRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PigmentDao implements ProductReviewEditor {
    /**
     * Database shared by every adapter, statement, query and transaction in this class.
     */
    public final RoomDatabase db;

    /**
     * Compiled once and reused on each showProductTempReview call.
     */
    public final EntityInsertionAdapter<TempSyroRex> insertReviewAdapter;

    /**
     * Used by showProductReviewImages; the list overload binds and executes the statement once for
     * each element.
     */
    public final EntityInsertionAdapter<TempPigmentImage> insertImageAdapter;

    /**
     * DELETE for the whole review table; clearProductReviewImages is the method that runs it.
     */
    public final SharedSQLiteStatement deleteReviewsStatement;

    /**
     * DELETE for the whole image table; resetProductReviewState is the method that runs it.
     */
    public final SharedSQLiteStatement deleteImagesStatement;

    public PigmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertReviewAdapter = new EntityInsertionAdapter<TempSyroRex>(__db) {
            @Override
            public String createQuery() {
                // No id column is written and product_id is parameter 1; OR REPLACE overwrites an
                // existing row only when the new values clash with a unique or primary key of the
                // table, and otherwise a row is added.
                return "INSERT OR REPLACE INTO `temp_pigment_review` (`product_id`,`encrypted_product_id`,`product_name`,`product_brand`,`skin_tone`,`product_image_url`,`rating`,`good_review`,`bad_review`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TempSyroRex entity) {
                // Parameters 1 to 9 follow the column list, and strings are bound without null
                // checks, so the entity's string getters must not return null.
                statement.bindLong(1, (long) entity.getProductId());
                statement.bindString(2, entity.getEncryptedProductId());
                statement.bindString(3, entity.getProductName());
                statement.bindString(4, entity.getProductBrand());
                statement.bindLong(5, (long) entity.getSkinTone());
                statement.bindString(6, entity.getProductImageUrl());
                statement.bindLong(7, (long) entity.getRating());
                statement.bindString(8, entity.getGoodReview());
                statement.bindString(9, entity.getBadReview());
            }
        };
        this.insertImageAdapter = new EntityInsertionAdapter<TempPigmentImage>(__db) {
            @Override
            public String createQuery() {
                // Only the category type code and the bytes are written, so each call adds rows
                // unless a unique key on these values clashes.
                return "INSERT OR REPLACE INTO `temp_pigment_image` (`category_type_code`,`image_data`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TempPigmentImage entity) {
                statement.bindLong(1, (long) entity.getCategoryTypeCode());
                // The image bytes are stored as a BLOB.
                statement.bindBlob(2, entity.getImageData());
            }
        };
        this.deleteReviewsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM temp_pigment_review";
            }
        };
        this.deleteImagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM temp_pigment_image";
            }
        };
    }

    /**
     * No type converters are needed, so the list is empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public TempSyroRex getProductTempReview() {
        // The whole table is selected and the first row is mapped; with no ORDER BY, the query
        // does not fix which row is first.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_pigment_review", 0);
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            // Column indexes are resolved by name once; a missing column throws
            // IllegalArgumentException.
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            int _cursorIndexOfEncryptedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_product_id");
            int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            int _cursorIndexOfProductBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
            int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_tone");
            int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_url");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfGoodReview = CursorUtil.getColumnIndexOrThrow(_cursor, "good_review");
            int _cursorIndexOfBadReview = CursorUtil.getColumnIndexOrThrow(_cursor, "bad_review");
            TempSyroRex _result = null;
            // On an empty table moveToFirst is false, and null is returned.
            if (_cursor.moveToFirst()) {
                int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                String _tmpEncryptedProductId = _cursor.getString(_cursorIndexOfEncryptedProductId);
                String _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                String _tmpProductBrand = _cursor.getString(_cursorIndexOfProductBrand);
                int _tmpSkinTone = _cursor.getInt(_cursorIndexOfSkinTone);
                String _tmpProductImageUrl = _cursor.getString(_cursorIndexOfProductImageUrl);
                int _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                String _tmpGoodReview = _cursor.getString(_cursorIndexOfGoodReview);
                String _tmpBadReview = _cursor.getString(_cursorIndexOfBadReview);
                _result = new TempSyroRex(_tmpProductId, _tmpEncryptedProductId, _tmpProductName, _tmpProductBrand, _tmpSkinTone, _tmpProductImageUrl, _tmpRating, _tmpGoodReview, _tmpBadReview);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released whether mapping succeeds or throws.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public List<TempPigmentImage> getProductReviewImages() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_pigment_image", 0);
        this.db.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.db, _sql, false, null);
        try {
            int _cursorIndexOfCategoryTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type_code");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            // The list is sized to the row count; no rows gives an empty list, not null.
            List<TempPigmentImage> _result = new ArrayList<TempPigmentImage>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpCategoryTypeCode = _cursor.getInt(_cursorIndexOfCategoryTypeCode);
                byte[] _tmpImageData = _cursor.getBlob(_cursorIndexOfImageData);
                TempPigmentImage _item = new TempPigmentImage(_tmpCategoryTypeCode, _tmpImageData);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void showProductTempReview(TempSyroRex temp) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // setTransactionSuccessful follows only a normal return, so a failed bind rolls the
            // insert back.
            this.insertReviewAdapter.insert(temp);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void showProductReviewImages(List<TempPigmentImage> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All images go in under one transaction: either every element is stored or, if one
            // throws, none are.
            this.insertImageAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void clearProductReviewImages() {
        this.db.assertNotSuspendingTransaction();
        // The statement borrowed here clears the review table, not the image table; it goes back
        // through release in the outer finally even if the delete throws.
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
            this.deleteReviewsStatement.release(_stmt);
        }
    }

    @Override
    public void resetProductReviewState() {
        this.db.assertNotSuspendingTransaction();
        // Clears the image table through the shared image DELETE, with the same borrow,
        // transaction and release order.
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
            this.deleteImagesStatement.release(_stmt);
        }
    }

    /**
     * db.setTransactionSuccessful() is reached only when the default implementation returns normally; db.endTransaction() runs in
     * every case.
     */
    @Override
    public void saveProductReview(TempSyroRex product, List<TempPigmentImage> list) {
        this.db.beginTransaction();
        try {
            // Runs the interface's default implementation inside one transaction
            ProductReviewEditor.DefaultImpls.saveProductReview(this, product, list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Same wrapping as saveProductReview: an exception skips db.setTransactionSuccessful() but still reaches db.endTransaction().
     */
    @Override
    public void clearProductTempReview() {
        this.db.beginTransaction();
        try {
            ProductReviewEditor.DefaultImpls.clearProductTempReview(this);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}

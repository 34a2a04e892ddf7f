package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.user2.TempEventPigmentImage;
import app.user2.TempEventSyroRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the two temporary event tables, temp_event_pigment_review and
 * temp_event_pigment_image. The SQL and bind code are built once in the constructor and reused.
 */
public final class EventPigmentDao implements ReviewEditor {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<TempEventSyroRex> insertAdapter;

    public final EntityInsertionAdapter<TempEventPigmentImage> insertImageAdapter;

    public final SharedSQLiteStatement deleteReviewsStatement;

    public final SharedSQLiteStatement deleteImagesStatement;

    public EventPigmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<TempEventSyroRex>(__db) {
            @Override
            public String e() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new review can be passed with id 0;
                // OR REPLACE replaces a clashing row instead of failing. Bind indices 1 to 10
                // follow this column order.
                return "INSERT OR REPLACE INTO `temp_event_pigment_review` (`id`,`product_id`,`encrypted_product_id`,`product_name`,`product_brand`,`skin_tone`,`product_image_url`,`rating`,`good_review`,`bad_review`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(m3.k_2 statement, TempEventSyroRex entity) {
                // No column here has a NULL branch, unlike the draft table's text columns.
                statement.f0(1, (long) entity.getId());
                statement.f0(2, (long) entity.getProductId());
                statement.a0(3, entity.getEncryptedProductId());
                statement.a0(4, entity.getProductName());
                statement.a0(5, entity.getProductBrand());
                statement.f0(6, (long) entity.getSkinTone());
                statement.a0(7, entity.getProductImageUrl());
                statement.f0(8, (long) entity.getRating());
                statement.a0(9, entity.getGoodReview());
                statement.a0(10, entity.getBadReview());
            }
        };
        this.insertImageAdapter = new EntityInsertionAdapter<TempEventPigmentImage>(__db) {
            @Override
            public String e() {
                // Same nullif(?, 0) rule for image ids; image_data is bound as a byte array at
                // index 3.
                return "INSERT OR REPLACE INTO `temp_event_pigment_image` (`id`,`category_type_code`,`image_data`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(m3.k_2 statement, TempEventPigmentImage entity) {
                statement.f0(1, (long) entity.getId());
                statement.f0(2, (long) entity.getCategoryTypeCode());
                statement.g0(3, entity.getImageData());
            }
        };
        this.deleteReviewsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "DELETE FROM temp_event_pigment_review";
            }
        };
        this.deleteImagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "DELETE FROM temp_event_pigment_image";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Maps only the first row of temp_event_pigment_review and returns null when the table is
     * empty. The query has no ORDER BY, so with several rows which one comes back is not fixed.
     */
    @Override
    public TempEventSyroRex getTempReview() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_event_pigment_review", 0);
        this.db.d();

        Cursor _cursor = j3.b_2.b(this.db, _sql, false, null);
        try {
            int _cursorIndexOfId = j3.a_2.e(_cursor, "id");
            int _cursorIndexOfProductId = j3.a_2.e(_cursor, "product_id");
            int _cursorIndexOfEncryptedProductId = j3.a_2.e(_cursor, "encrypted_product_id");
            int _cursorIndexOfProductName = j3.a_2.e(_cursor, "product_name");
            int _cursorIndexOfProductBrand = j3.a_2.e(_cursor, "product_brand");
            int _cursorIndexOfSkinTone = j3.a_2.e(_cursor, "skin_tone");
            int _cursorIndexOfProductImageUrl = j3.a_2.e(_cursor, "product_image_url");
            int _cursorIndexOfRating = j3.a_2.e(_cursor, "rating");
            int _cursorIndexOfGoodReview = j3.a_2.e(_cursor, "good_review");
            int _cursorIndexOfBadReview = j3.a_2.e(_cursor, "bad_review");
            TempEventSyroRex _result = null;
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
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns every stored image; an empty table gives an empty list, never null.
     */
    @Override
    public List<TempEventPigmentImage> getReviewImages() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_event_pigment_image", 0);
        this.db.d();

        Cursor _cursor = j3.b_2.b(this.db, _sql, false, null);
        try {
            int _cursorIndexOfId = j3.a_2.e(_cursor, "id");
            int _cursorIndexOfCategoryTypeCode = j3.a_2.e(_cursor, "category_type_code");
            int _cursorIndexOfImageData = j3.a_2.e(_cursor, "image_data");
            List<TempEventPigmentImage> _result = new ArrayList<TempEventPigmentImage>(_cursor.getCount());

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
        this.db.d();
        this.db.e();
        try {
            this.insertImageAdapter.j(list);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    @Override
    public void showTempReview(TempEventSyroRex review) {
        this.db.d();
        this.db.e();
        try {
            this.insertAdapter.k(review);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    /**
     * This empties temp_event_pigment_review, the review table, not the image table.
     */
    @Override
    public void clearReviewImages() {
        this.db.d();
        m3.k_2 _stmt = this.deleteReviewsStatement.b();
        try {
            this.db.e();
            try {
                _stmt.o();
                this.db.A();
            } finally {
                this.db.i();
            }
        } finally {
            this.deleteReviewsStatement.release(_stmt);
        }
    }

    /**
     * This empties temp_event_pigment_image, the image table.
     */
    @Override
    public void resetReviewState() {
        this.db.d();
        m3.k_2 _stmt = this.deleteImagesStatement.b();
        try {
            this.db.e();
            try {
                _stmt.o();
                this.db.A();
            } finally {
                this.db.i();
            }
        } finally {
            this.deleteImagesStatement.release(_stmt);
        }
    }

    /**
     * db.A() is reached only when the default implementation returns normally; db.i() runs in
     * every case.
     */
    @Override
    public void saveReview(TempEventSyroRex saveReview, List<TempEventPigmentImage> list) {
        this.db.e();
        try {
            // Runs the interface's default implementation inside one transaction
            ReviewEditor.DefaultImpls.saveReview(this, saveReview, list);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    /**
     * Same wrapping as saveReview: an exception from the default implementation skips db.A() but
     * still reaches db.i().
     */
    @Override
    public void clearTempReview() {
        this.db.e();
        try {
            ReviewEditor.DefaultImpls.clearTempReview(this);
            this.db.A();
        } finally {
            this.db.i();
        }
    }
}

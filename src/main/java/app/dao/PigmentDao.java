package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.user2.TempPigmentImage;
import app.user2.TempSyroRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for temp_pigment_review and temp_pigment_image. Unlike the event tables, neither
 * insert writes an id column.
 */
public final class PigmentDao implements ProductReviewEditor {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<TempSyroRex> insertReviewAdapter;

    public final EntityInsertionAdapter<TempPigmentImage> insertImageAdapter;

    public final SharedSQLiteStatement deleteReviewsStatement;

    public final SharedSQLiteStatement deleteImagesStatement;

    public PigmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertReviewAdapter = new EntityInsertionAdapter<TempSyroRex>(__db) {
            @Override
            public String e() {
                // No id is written; OR REPLACE removes any existing row that clashes with the new
                // one on a unique key before inserting. Bind indices 1 to 9 follow this column
                // order.
                return "INSERT OR REPLACE INTO `temp_pigment_review` (`product_id`,`encrypted_product_id`,`product_name`,`product_brand`,`skin_tone`,`product_image_url`,`rating`,`good_review`,`bad_review`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(m3.k_2 statement, TempSyroRex entity) {
                statement.f0(1, (long) entity.getProductId());
                statement.a0(2, entity.getEncryptedProductId());
                statement.a0(3, entity.getProductName());
                statement.a0(4, entity.getProductBrand());
                statement.f0(5, (long) entity.getSkinTone());
                statement.a0(6, entity.getProductImageUrl());
                statement.f0(7, (long) entity.getRating());
                statement.a0(8, entity.getGoodReview());
                statement.a0(9, entity.getBadReview());
            }
        };
        this.insertImageAdapter = new EntityInsertionAdapter<TempPigmentImage>(__db) {
            @Override
            public String e() {
                // category_type_code binds at index 1 and image_data as a byte array at index 2.
                return "INSERT OR REPLACE INTO `temp_pigment_image` (`category_type_code`,`image_data`) VALUES (?,?)";
            }

            @Override
            public void bind(m3.k_2 statement, TempPigmentImage entity) {
                statement.f0(1, (long) entity.getCategoryTypeCode());
                statement.g0(2, entity.getImageData());
            }
        };
        this.deleteReviewsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "DELETE FROM temp_pigment_review";
            }
        };
        this.deleteImagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "DELETE FROM temp_pigment_image";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Maps only the first row and returns null when the table is empty; with no ORDER BY, which
     * row comes first is not fixed.
     */
    @Override
    public TempSyroRex getProductTempReview() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_pigment_review", 0);
        this.db.d();

        Cursor _cursor = j3.b_2.b(this.db, _sql, false, null);
        try {
            int _cursorIndexOfProductId = j3.a_2.e(_cursor, "product_id");
            int _cursorIndexOfEncryptedProductId = j3.a_2.e(_cursor, "encrypted_product_id");
            int _cursorIndexOfProductName = j3.a_2.e(_cursor, "product_name");
            int _cursorIndexOfProductBrand = j3.a_2.e(_cursor, "product_brand");
            int _cursorIndexOfSkinTone = j3.a_2.e(_cursor, "skin_tone");
            int _cursorIndexOfProductImageUrl = j3.a_2.e(_cursor, "product_image_url");
            int _cursorIndexOfRating = j3.a_2.e(_cursor, "rating");
            int _cursorIndexOfGoodReview = j3.a_2.e(_cursor, "good_review");
            int _cursorIndexOfBadReview = j3.a_2.e(_cursor, "bad_review");
            TempSyroRex _result = null;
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
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns every stored image, presized to the row count; an empty table gives an empty list,
     * never null.
     */
    @Override
    public List<TempPigmentImage> getProductReviewImages() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM temp_pigment_image", 0);
        this.db.d();

        Cursor _cursor = j3.b_2.b(this.db, _sql, false, null);
        try {
            int _cursorIndexOfCategoryTypeCode = j3.a_2.e(_cursor, "category_type_code");
            int _cursorIndexOfImageData = j3.a_2.e(_cursor, "image_data");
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
        this.db.d();
        this.db.e();
        try {
            this.insertReviewAdapter.k(temp);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    @Override
    public void showProductReviewImages(List<TempPigmentImage> list) {
        this.db.d();
        this.db.e();
        try {
            this.insertImageAdapter.j(list);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    /**
     * This empties temp_pigment_review, the review table, not the image table.
     */
    @Override
    public void clearProductReviewImages() {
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
     * This empties temp_pigment_image, the image table.
     */
    @Override
    public void resetProductReviewState() {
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
    public void saveProductReview(TempSyroRex product, List<TempPigmentImage> list) {
        this.db.e();
        try {
            // Runs the interface's default implementation inside one transaction
            ProductReviewEditor.DefaultImpls.saveProductReview(this, product, list);
            this.db.A();
        } finally {
            this.db.i();
        }
    }

    /**
     * Same wrapping as saveProductReview: an exception skips db.A() but still reaches db.i().
     */
    @Override
    public void clearProductTempReview() {
        this.db.e();
        try {
            ProductReviewEditor.DefaultImpls.clearProductTempReview(this);
            this.db.A();
        } finally {
            this.db.i();
        }
    }
}

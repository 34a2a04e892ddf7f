/*
 * Builds one process-wide Room database stored in the file valrazo-db and holds the chain of
 * raw-SQL upgrade steps that bring an older stored schema forward. getDatabase creates the
 * instance on its first call under a class lock and caches it in a volatile field, so later calls
 * from any thread get the same object. MIGRATION_7_8 relies on hasColumn, which can drop and
 * recreate a table itself. clearLegacyDatabase works on a separately named file and does not touch
 * the cached instance.
 */
package kr.co.dralero.valrazo.data.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.ApiCacheDao
import app.dao.BlockedUserEditor
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.dao.StoredItemDao
import app.dao.UserEditor
import logging.Logger

/**
 * Room generates the concrete subclass; callers reach it only through getDatabase rather than
 * constructing it.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room implements each accessor, and each DAO it returns runs its queries against this
     * database instance.
     */
    abstract fun apiCacheDao(): ApiCacheDao
    abstract fun blockedUserEditor(): BlockedUserEditor
    abstract fun storedItemDao(): StoredItemDao
    abstract fun reviewEditor(): ReviewEditor
    abstract fun productReviewEditor(): ProductReviewEditor
    abstract fun userEditor(): UserEditor

    companion object {

        /**
         * Volatile so that a value written inside the synchronized block is seen by threads that
         * read it on the unlocked fast path of getDatabase.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Removes the file named "valrazo.db", which is a different file from "valrazo-db", the name
         * Room opens below. Nothing is deleted when the file is absent.
         */
        fun clearLegacyDatabase(context: Context) {
            val dbFile = context.getDatabasePath("valrazo.db")
            if (dbFile.exists()) {
                // Context.deleteDatabase removes the database file together with its journal
                // files, not just the main file.
                context.deleteDatabase("valrazo.db")
            }
        }

        /**
         * Double-checked locking: the first null check skips the lock once the instance exists,
         * and the second check inside the lock stops two threads that both saw null from building
         * two databases. The application context is passed so the cached singleton does not hold
         * on to an Activity. No destructive fallback is configured, so a stored version with no
         * chain of steps to the current one makes Room fail on open instead of wiping data.
         */
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(AppDatabase::class.java) {
                instance ?: run {
                    // Sets the Crashlytics key before the builder runs. Any crash report raised
                    // during the build or first open then carries that key.
                    FirebaseCrashlytics.getInstance().setCustomKey("database_state", "")
                    // Room runs these steps in sequence from the stored version up to 14, so each
                    // step's end version must equal the next step's start version.
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "valrazo-db"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(
                            MIGRATION_1_2, //미션 정보 테이블
                            MIGRATION_2_3, //성분 name 저장 테이블
                            MIGRATION_3_4, //미션 정보 테이블 삭제

                            MIGRATION_4_5, //유저가 차단한 유저목록
                            MIGRATION_5_6, //API 캐시 정보

                            MIGRATION_6_7, //피그먼트 임시 리뷰 테이블
                            MIGRATION_7_8, //피그먼트 임시 리뷰 테이블에 없는 컬럼 추가

                            MIGRATION_8_9, //리뷰 작성 테이블에 리뷰작성 대상 제품 이미지 URL 컬럼 추가

                            MIGRATION_9_10,//이벤트 피그먼트 임시 리뷰 테이블

                            MIGRATION_10_11, //리뷰 작성 Draft 테이블

                            MIGRATION_11_12, //성분 name 저장 TABLE 삭제

                            MIGRATION_12_13, //User TABLE 재생성 후 데이터 이전

                            MIGRATION_13_14 //User TABLE에 email 컬럼 추가

                        )
                        .addCallback(DatabaseCallback())
                        .build()
                        .also { instance = it }
                }
            }

        /**
         * The column name index is quoted because INDEX is an SQL keyword.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE 'mission'
                    ('index' INTEGER NOT NULL,
                    'complete' INTEGER NOT NULL,
                    'position' INTEGER NOT NULL,
                    PRIMARY KEY('index'))
                    """
                )
            }
        }

        /**
         * Creates a table of names keyed by id. MIGRATION_11_12 later drops it.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE 'ingredient_name'
                    ('id' INTEGER PRIMARY KEY NOT NULL,
                    'name' TEXT NOT NULL)
                    """
                )
            }
        }

        /**
         * There is no IF EXISTS here, so this step depends on MIGRATION_1_2 having created the
         * mission table.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    DROP TABLE 'mission'
                """
                )
            }
        }

        /**
         * Holds one row per block entry. The id is the key, so the same blockedUserId can appear
         * more than once.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE 'block_user'
                    ('id' INTEGER PRIMARY KEY NOT NULL,
                    'blockedUserId' INTEGER NOT NULL)
                    """
                )
            }
        }

        /**
         * The composite key allows one cached response per api and request pair. Writing the same
         * pair again needs a replacing insert or it conflicts.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE 'api_cache'
                    ('api' TEXT NOT NULL,
                    'request' TEXT NOT NULL,
                    'response' TEXT NOT NULL,
                    'created_at' INTEGER NOT NULL,
                    PRIMARY KEY('api', 'request'))
                    """
                )
            }
        }

        /**
         * temp_pigment_review is keyed by product_id, so it keeps at most one saved draft per
         * product.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE if not exists'temp_pigment_review'
                    ('product_id' INTEGER PRIMARY KEY NOT NULL,
                    'encrypted_product_id' TEXT NOT NULL,
                    'product_name' TEXT NOT NULL,
                    'product_brand' TEXT NOT NULL,
                    'skin_tone' INTEGER NOT NULL,
                    'product_image_url' TEXT NOT NULL,
                    'rating' INTEGER NOT NULL,
                    'good_review' TEXT NOT NULL,
                    'bad_review' TEXT NOT NULL)
                    """
                )

                // Keyed by category_type_code, so it stores one image blob per category code.
                // Unlike the first table it has no IF NOT EXISTS, so it fails if the table already
                // exists.
                database.execSQL(
                    """
                    CREATE TABLE 'temp_pigment_image'
                    ('category_type_code' INTEGER PRIMARY KEY NOT NULL,
                    'image_data' BLOB NOT NULL)
                    """
                )
            }
        }

        /**
         * Each column is added only when missing. A table created by MIGRATION_6_7 already has all
         * four, so each check returns true and no ALTER runs. SQLite refuses to add a NOT NULL
         * column without a non-null default, which is why each ALTER supplies '' or 0.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If the lookup throws, hasColumn recreates temp_pigment_review with every column
                // and returns true. This ALTER is then skipped, and the later checks find their
                // columns in the new table.
                if (!hasColumn(database, "product_image_url", "temp_pigment_review")) {
                    database.execSQL(
                        """
                    ALTER TABLE 'temp_pigment_review'
                    ADD COLUMN 'product_image_url' TEXT NOT NULL DEFAULT ''
                    """
                    )
                }
                if (!hasColumn(database, "rating", "temp_pigment_review")) {
                    database.execSQL(
                        """
                    ALTER TABLE 'temp_pigment_review'
                    ADD COLUMN 'rating' INTEGER NOT NULL DEFAULT 0
                    """
                    )
                }

                if (!hasColumn(database, "good_review", "temp_pigment_review")) {
                    database.execSQL(
                        """
                    ALTER TABLE 'temp_pigment_review'
                    ADD COLUMN 'good_review' TEXT NOT NULL DEFAULT ''
                    """
                    )
                }

                if (!hasColumn(database, "bad_review", "temp_pigment_review")) {
                    database.execSQL(
                        """
                    ALTER TABLE 'temp_pigment_review'
                    ADD COLUMN 'bad_review' TEXT NOT NULL DEFAULT ''
                    """
                    )
                }
            }
        }

        /**
         * Existing tempReview rows get an empty string for productImageUrl, which satisfies the
         * NOT NULL rule on the new column.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE 'tempReview'
                    ADD COLUMN 'productImageUrl' TEXT NOT NULL DEFAULT ''
                    """
                )
            }
        }

        /**
         * Unlike the pigment tables from MIGRATION_6_7, both event tables use an autoincrement id.
         * That lets several drafts share a product_id and several images share a
         * category_type_code.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE 'temp_event_pigment_review'
                    ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    'product_id' INTEGER NOT NULL,
                    'encrypted_product_id' TEXT NOT NULL,
                    'product_name' TEXT NOT NULL,
                    'product_brand' TEXT NOT NULL,
                    'skin_tone' INTEGER NOT NULL,
                    'product_image_url' TEXT NOT NULL,
                    'rating' INTEGER NOT NULL,
                    'good_review' TEXT NOT NULL,
                    'bad_review' TEXT NOT NULL)
                    """
                )

                // The image rows are tied to category_type_code only, with no column linking them
                // to a review row.
                database.execSQL(
                    """
                    CREATE TABLE 'temp_event_pigment_image'
                    ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    'category_type_code' INTEGER NOT NULL,
                    'image_data' BLOB NOT NULL)
                    """
                )
            }
        }

        /**
         * productId is not in the insert list, so every copied draft takes the default of -1. Each
         * row gets a fresh autoincrement id. createdAt is the migration time, not the time of the
         * original draft. The old recommended value moves into isRecommended. For example, a row
         * with reviewId 0 and rating 4 becomes reviewId -1 and rating 4.0.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 새로운 reviewDraft 테이블 생성
                database.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS reviewDraft (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                userId TEXT NOT NULL DEFAULT '',
                createdAt TEXT DEFAULT NULL,  -- 기본값 설정
                reviewId INTEGER NOT NULL DEFAULT -1,
                productId INTEGER NOT NULL DEFAULT -1,
                encryptedProductId TEXT,
                rating REAL NOT NULL DEFAULT 0.0,  -- NOT NULL과 기본값 설정
                goodText TEXT,
                badText TEXT,
                additionText TEXT,
                isRecommended INTEGER,
                images TEXT NOT NULL DEFAULT '[]'  -- NOT NULL과 빈 리스트 기본값 설정
            );
        """
                )

                // 2. tempReview 테이블에서 직접 reviewDraft로 데이터 삽입 (reviewImage 제외, rating 타입 변환)
                database.execSQL(
                    """
            INSERT INTO reviewDraft (
                userId,
                createdAt,
                reviewId,
                encryptedProductId,
                rating,
                goodText,
                badText,
                additionText,
                isRecommended,
                images
            )
            SELECT
                userId,
                strftime('%Y-%m-%dT%H:%M:%S', 'now') AS createdAt,  -- 현재 시간 (koltinx.LocalDateTime ISO8601 형식의 문자열)
                CASE WHEN reviewId <= 0 THEN -1 ELSE reviewId END, -- reviewId가 0 이하일 경우 -1로 변경
                encryptedProductId,
                CAST(rating AS REAL),  -- rating은 Int 형식이므로, REAL로 캐스팅
                goodText,
                badText,
                additionText,
                recommended,
                '[]' AS images  -- 빈 JSON 배열 삽입
            FROM tempReview
            WHERE EXISTS (SELECT name FROM sqlite_master WHERE type='table' AND name='tempReview');
        """
                )

                // 3. 기존 tempReview 및 reviewImage 테이블 삭제
                database.execSQL("DROP TABLE IF EXISTS tempReview")
                // Image rows are dropped rather than copied, which is why every migrated draft
                // starts with images set to '[]'.
                database.execSQL("DROP TABLE IF EXISTS reviewImage")
            }
        }


        /**
         * IF EXISTS makes this a no-op when the table from MIGRATION_2_3 is already gone.
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS ingredient_name")
            }
        }

        /**
         * Rename, create, copy and drop is used because SQLite's ALTER TABLE cannot change an
         * existing table's column constraints. The copy names ten columns, so user_temp must have
         * all of them. A null in atopy, trouble or sensitive, or a repeated userId, would make the
         * INSERT fail under the new NOT NULL and primary key rules.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 기존 테이블을 백업
                database.execSQL("ALTER TABLE user RENAME TO user_temp")

                // 2. 새 테이블 생성
                database.execSQL(
                    """
            CREATE TABLE user (
                userId TEXT NOT NULL PRIMARY KEY,
                sessionId TEXT,
                nickName TEXT,
                age INTEGER,
                gender TEXT,
                skinType TEXT,
                baby INTEGER,
                atopy INTEGER NOT NULL,
                trouble INTEGER NOT NULL,
                sensitive INTEGER NOT NULL
            )
        """
                )

                // 3. 백업된 테이블에서 데이터 복사
                database.execSQL(
                    """
            INSERT INTO user (userId, sessionId, nickName, age, gender, skinType, baby, atopy, trouble, sensitive)
            SELECT userId, sessionId, nickName, age, gender, skinType, baby, atopy, trouble, sensitive
            FROM user_temp
        """
                )

                // 4. 백업 테이블 삭제
                database.execSQL("DROP TABLE user_temp")
            }
        }

        /**
         * Adds the e-mail of the signed-in user; a stored user keeps its row and reads a null e-mail.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            // The column is nullable with no default, so SQLite can add it to a filled table in a
            // single statement.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user ADD COLUMN email TEXT")
            }
        }

        // Checks whether the table has the column; if the lookup fails, the table is dropped,
        // temp_pigment_review is recreated and the column is reported as present
        fun hasColumn(
            database: SupportSQLiteDatabase,
            columnName: String,
            tableName: String
        ): Boolean {
            // Starts as true, so the exception path reports the column as present and the caller
            // skips its ALTER.
            var exists = true
            try {
                // COUNT(*) always yields exactly one row: 1 when a column named columnName exists
                // in the table and 0 when it does not. For example, rating in temp_pigment_review
                // gives 1, so the method returns true.
                val query =
                    "SELECT COUNT(*) AS CNTREC FROM pragma_table_info('$tableName') WHERE name='$columnName'"
                // Because the count query always returns one row, moveToFirst lands on it and
                // getInt(0) reads the count. use closes the cursor even if the read throws.
                database.query(query).use { cursor ->
                    cursor.moveToFirst()
                    exists = cursor.getInt(0) > 0
                }

                // Written only on the success path, so a failed lookup leaves no log line here.
                Logger.d("if exist column : $columnName : $exists")
            } catch (e: SQLiteException) {
                // Handle exception if table doesn't exist

                database.execSQL("DROP TABLE IF EXISTS $tableName")
                // The table is recreated empty, so any rows it held are lost. Every call in this
                // file passes temp_pigment_review, so the drop and the recreate act on the same
                // table, and the new copy already has all four columns that MIGRATION_7_8 checks
                // for.
                database.execSQL(
                    """
                    CREATE TABLE if not exists'temp_pigment_review'
                    ('product_id' INTEGER PRIMARY KEY NOT NULL,
                    'encrypted_product_id' TEXT NOT NULL,
                    'product_name' TEXT NOT NULL,
                    'product_brand' TEXT NOT NULL,
                    'skin_tone' INTEGER NOT NULL,
                    'product_image_url' TEXT NOT NULL,
                    'rating' INTEGER NOT NULL,
                    'good_review' TEXT NOT NULL,
                    'bad_review' TEXT NOT NULL)
                    """
                )
            }
            // Returns true when the column exists or when the exception path ran, and false only
            // when the count query succeeded and found no match.
            return exists
        }

    }

}

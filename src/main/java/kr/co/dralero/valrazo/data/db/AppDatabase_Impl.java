/*
 * Room database implementation that creates, checks, clears and observes eight SQLite tables, and
 * hands out one DAO object per accessor. createOpenHelper wraps a delegate in a RoomOpenHelper.
 * For a new file the delegate runs createAllTables and records the identity hash; for an existing
 * file it compares each table with the layout built in onValidateSchema. onOpen stores the
 * database and starts the invalidation tracker before user callbacks run. The table list appears
 * separately in createAllTables, dropAllTables, clearAllTables, onValidateSchema and
 * createInvalidationTracker, so all five must be changed together.
 */
package kr.co.dralero.valrazo.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dao.ApiCacheDao;
import app.dao.ApiCacheDaoImpl;
import app.dao.BlockUserDaoImpl;
import app.dao.BlockedUserEditor;
import app.dao.EventPigmentDao;
import app.dao.PigmentDao;
import app.dao.ProductReviewEditor;
import app.dao.ReviewDraftDao;
import app.dao.ReviewEditor;
import app.dao.StoredItemDao;
import dao.UserDaoImpl;
import app.dao.UserEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract accessors of AppDatabase; mCallbacks and mDatabase are inherited from
 * RoomDatabase, and this instance also serves as the lock for lazy DAO creation.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its accessor first runs and then holds that one instance for
     * the life of this database; volatile lets the unlocked null check in the accessor see a fully
     * built object.
     */
    public volatile UserEditor userEditor;
    public volatile BlockedUserEditor blockedUserEditor;
    public volatile ApiCacheDao apiCacheDao;
    public volatile ProductReviewEditor productReviewEditor;
    public volatile ReviewEditor reviewEditor;
    public volatile StoredItemDao storedItemDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 14 is the schema version. The first hash passed after the delegate must equal the one
        // createAllTables writes into room_master_table, because Room compares them when the file
        // is opened.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
            // Runs only for a file that has no schema yet; IF NOT EXISTS turns each statement into
            // a no-op for a table already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // user is keyed by the text userId alone; atopy, trouble and sensitive are NOT
                // NULL integers while age and baby may be null, and the user column map in
                // onValidateSchema must record the same eleven columns with the same nullability.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `sessionId` TEXT, `nickName` TEXT, `age` INTEGER, `gender` TEXT, `skinType` TEXT, `baby` INTEGER, `atopy` INTEGER NOT NULL, `trouble` INTEGER NOT NULL, `sensitive` INTEGER NOT NULL, `email` TEXT, PRIMARY KEY(`userId`))");
                // id is the only key and has no AUTOINCREMENT, so writing a second row with an id
                // already present conflicts with the existing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `block_user` (`id` INTEGER NOT NULL, `blockedUserId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (api, request): two rows with the same api but different
                // request text coexist, while repeating both values collides with the stored row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `api_cache` (`api` TEXT NOT NULL, `request` TEXT NOT NULL, `response` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`api`, `request`))");
                // product_id is the primary key, so this table holds at most one row per product.
                db.execSQL("CREATE TABLE IF NOT EXISTS `temp_pigment_review` (`product_id` INTEGER NOT NULL, `encrypted_product_id` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_brand` TEXT NOT NULL, `skin_tone` INTEGER NOT NULL, `product_image_url` TEXT NOT NULL, `rating` INTEGER NOT NULL, `good_review` TEXT NOT NULL, `bad_review` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
                // Keyed by category_type_code, so each code has at most one stored image blob.
                db.execSQL("CREATE TABLE IF NOT EXISTS `temp_pigment_image` (`category_type_code` INTEGER NOT NULL, `image_data` BLOB NOT NULL, PRIMARY KEY(`category_type_code`))");
                // Unlike temp_pigment_review, rows get an AUTOINCREMENT id and product_id is an
                // ordinary column, so several rows may share one product_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `temp_event_pigment_review` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `encrypted_product_id` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_brand` TEXT NOT NULL, `skin_tone` INTEGER NOT NULL, `product_image_url` TEXT NOT NULL, `rating` INTEGER NOT NULL, `good_review` TEXT NOT NULL, `bad_review` TEXT NOT NULL)");
                // AUTOINCREMENT id again frees category_type_code from being unique, so one code
                // may have many image rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `temp_event_pigment_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_type_code` INTEGER NOT NULL, `image_data` BLOB NOT NULL)");
                // rating is stored as REAL and images as NOT NULL text; AUTOINCREMENT means SQLite
                // does not hand out an id again after its row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reviewDraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `createdAt` TEXT, `reviewId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `encryptedProductId` TEXT, `rating` REAL NOT NULL, `goodText` TEXT, `badText` TEXT, `additionText` TEXT, `isRecommended` INTEGER, `images` TEXT NOT NULL)");
                // room_master_table holds the identity hash that later opens compare against; it
                // is not one of the entity tables and dropAllTables leaves it in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '214bea3965bfdcfb16661aea52631bbd')");
            }

            // Drops each entity table and then tells every registered callback that the data was
            // destroyed, so callbacks run only after the tables are gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `block_user`");
                db.execSQL("DROP TABLE IF EXISTS `api_cache`");
                db.execSQL("DROP TABLE IF EXISTS `temp_pigment_review`");
                db.execSQL("DROP TABLE IF EXISTS `temp_pigment_image`");
                db.execSQL("DROP TABLE IF EXISTS `temp_event_pigment_review`");
                db.execSQL("DROP TABLE IF EXISTS `temp_event_pigment_image`");
                db.execSQL("DROP TABLE IF EXISTS `reviewDraft`");
                // mCallbacks is null when no callback was registered; the guard skips the loop in
                // that case, and the same check recurs in onCreate and onOpen.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Passes the creation event on to each registered callback in registration order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first so that the invalidation tracker and any onOpen callback
                // that queries the database find it already in place.
                AppDatabase_Impl.this.mDatabase = db;
                // Sets up change tracking on this connection before user callbacks run, so writes
                // they make can be observed.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Nothing is needed after a migration here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrations run; createAllTables defines no FTS
                // tables, so this has nothing of this schema's own to remove.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected layout of each table with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives the name, declared type, whether it is NOT NULL, its position
                // in the primary key (0 for none) and a default value (null for none); the map
                // capacity equals the column count of the table.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
                // userId is position 1 and no other column has a position, matching the
                // single-column PRIMARY KEY(`userId`).
                _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsUser.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
                _columnsUser.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsUser.put("skinType", new TableInfo.Column("skinType", "TEXT", false, 0, null, 1));
                _columnsUser.put("baby", new TableInfo.Column("baby", "INTEGER", false, 0, null, 1));
                _columnsUser.put("atopy", new TableInfo.Column("atopy", "INTEGER", true, 0, null, 1));
                _columnsUser.put("trouble", new TableInfo.Column("trouble", "INTEGER", true, 0, null, 1));
                _columnsUser.put("sensitive", new TableInfo.Column("sensitive", "INTEGER", true, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                // Empty sets mean the user table is expected to have no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the layout the file actually has, so it can be compared with the expected
                // one.
                final TableInfo _existingUser = TableInfo.read(db, "user");
                // The first table that differs ends validation at once and later tables are not
                // checked; for example, a file whose age column is NOT NULL gives notNull true
                // against the expected false, equals fails, and opening fails with a message
                // showing both layouts.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(kr.co.dralero.valrazo.data.db.entity.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // block_user expects two NOT NULL integers with id as the only key column.
                final HashMap<String, TableInfo.Column> _columnsBlockUser = new HashMap<String, TableInfo.Column>(2);
                _columnsBlockUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBlockUser.put("blockedUserId", new TableInfo.Column("blockedUserId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockUser = new TableInfo("block_user", _columnsBlockUser, _foreignKeysBlockUser, _indicesBlockUser);
                final TableInfo _existingBlockUser = TableInfo.read(db, "block_user");
                // A mismatch here is reported under the entity name BlockUser.
                if (!_infoBlockUser.equals(_existingBlockUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "block_user(kr.co.dralero.valrazo.data.db.entity.BlockUser).\n"
                            + " Expected:\n" + _infoBlockUser + "\n"
                            + " Found:\n" + _existingBlockUser);
                }
                // api_cache expects four NOT NULL columns with a two-column key.
                final HashMap<String, TableInfo.Column> _columnsApiCache = new HashMap<String, TableInfo.Column>(4);
                _columnsApiCache.put("api", new TableInfo.Column("api", "TEXT", true, 1, null, 1));
                // Position 2 makes request the second key column after api, matching PRIMARY
                // KEY(`api`, `request`); giving it 1 or 0 would not match the table created above.
                _columnsApiCache.put("request", new TableInfo.Column("request", "TEXT", true, 2, null, 1));
                _columnsApiCache.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
                _columnsApiCache.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApiCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApiCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApiCache = new TableInfo("api_cache", _columnsApiCache, _foreignKeysApiCache, _indicesApiCache);
                final TableInfo _existingApiCache = TableInfo.read(db, "api_cache");
                if (!_infoApiCache.equals(_existingApiCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "api_cache(kr.co.dralero.valrazo.data.db.entity.ApiCache).\n"
                            + " Expected:\n" + _infoApiCache + "\n"
                            + " Found:\n" + _existingApiCache);
                }
                // The expected layout of temp_pigment_review, reported under the entity name
                // TempSyroRex; all nine columns are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsTempSyroRex = new HashMap<String, TableInfo.Column>(9);
                // product_id carries key position 1 here but 0 in temp_event_pigment_review, where
                // id is the key.
                _columnsTempSyroRex.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, 1));
                _columnsTempSyroRex.put("encrypted_product_id", new TableInfo.Column("encrypted_product_id", "TEXT", true, 0, null, 1));
                _columnsTempSyroRex.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, 1));
                _columnsTempSyroRex.put("product_brand", new TableInfo.Column("product_brand", "TEXT", true, 0, null, 1));
                _columnsTempSyroRex.put("skin_tone", new TableInfo.Column("skin_tone", "INTEGER", true, 0, null, 1));
                _columnsTempSyroRex.put("product_image_url", new TableInfo.Column("product_image_url", "TEXT", true, 0, null, 1));
                _columnsTempSyroRex.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                _columnsTempSyroRex.put("good_review", new TableInfo.Column("good_review", "TEXT", true, 0, null, 1));
                _columnsTempSyroRex.put("bad_review", new TableInfo.Column("bad_review", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempSyroRex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempSyroRex = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempSyroRex = new TableInfo("temp_pigment_review", _columnsTempSyroRex, _foreignKeysTempSyroRex, _indicesTempSyroRex);
                final TableInfo _existingTempSyroRex = TableInfo.read(db, "temp_pigment_review");
                // A mismatch returns with the table and entity names and both layouts, and later
                // tables are not checked.
                if (!_infoTempSyroRex.equals(_existingTempSyroRex)) {
                    return new RoomOpenHelper.ValidationResult(false, "temp_pigment_review(kr.co.dralero.valrazo.data.db.entity.TempSyroRex).\n"
                            + " Expected:\n" + _infoTempSyroRex + "\n"
                            + " Found:\n" + _existingTempSyroRex);
                }
                // temp_pigment_image expects its key column category_type_code and a NOT NULL
                // BLOB.
                final HashMap<String, TableInfo.Column> _columnsTempPigmentImage = new HashMap<String, TableInfo.Column>(2);
                _columnsTempPigmentImage.put("category_type_code", new TableInfo.Column("category_type_code", "INTEGER", true, 1, null, 1));
                _columnsTempPigmentImage.put("image_data", new TableInfo.Column("image_data", "BLOB", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempPigmentImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempPigmentImage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempPigmentImage = new TableInfo("temp_pigment_image", _columnsTempPigmentImage, _foreignKeysTempPigmentImage, _indicesTempPigmentImage);
                final TableInfo _existingTempPigmentImage = TableInfo.read(db, "temp_pigment_image");
                if (!_infoTempPigmentImage.equals(_existingTempPigmentImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "temp_pigment_image(kr.co.dralero.valrazo.data.db.entity.TempPigmentImage).\n"
                            + " Expected:\n" + _infoTempPigmentImage + "\n"
                            + " Found:\n" + _existingTempPigmentImage);
                }
                // Ten columns: the same nine as temp_pigment_review plus the key column id.
                final HashMap<String, TableInfo.Column> _columnsTempEventSyroRex = new HashMap<String, TableInfo.Column>(10);
                // id is key position 1; declaring AUTOINCREMENT does not change the column info
                // compared here.
                _columnsTempEventSyroRex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempEventSyroRex.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
                _columnsTempEventSyroRex.put("encrypted_product_id", new TableInfo.Column("encrypted_product_id", "TEXT", true, 0, null, 1));
                _columnsTempEventSyroRex.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, 1));
                _columnsTempEventSyroRex.put("product_brand", new TableInfo.Column("product_brand", "TEXT", true, 0, null, 1));
                _columnsTempEventSyroRex.put("skin_tone", new TableInfo.Column("skin_tone", "INTEGER", true, 0, null, 1));
                _columnsTempEventSyroRex.put("product_image_url", new TableInfo.Column("product_image_url", "TEXT", true, 0, null, 1));
                _columnsTempEventSyroRex.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                _columnsTempEventSyroRex.put("good_review", new TableInfo.Column("good_review", "TEXT", true, 0, null, 1));
                _columnsTempEventSyroRex.put("bad_review", new TableInfo.Column("bad_review", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempEventSyroRex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempEventSyroRex = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempEventSyroRex = new TableInfo("temp_event_pigment_review", _columnsTempEventSyroRex, _foreignKeysTempEventSyroRex, _indicesTempEventSyroRex);
                final TableInfo _existingTempEventSyroRex = TableInfo.read(db, "temp_event_pigment_review");
                if (!_infoTempEventSyroRex.equals(_existingTempEventSyroRex)) {
                    return new RoomOpenHelper.ValidationResult(false, "temp_event_pigment_review(kr.co.dralero.valrazo.data.db.entity.TempEventSyroRex).\n"
                            + " Expected:\n" + _infoTempEventSyroRex + "\n"
                            + " Found:\n" + _existingTempEventSyroRex);
                }
                // Three columns, with id as the key and category_type_code as an ordinary NOT NULL
                // integer.
                final HashMap<String, TableInfo.Column> _columnsTempEventPigmentImage = new HashMap<String, TableInfo.Column>(3);
                _columnsTempEventPigmentImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTempEventPigmentImage.put("category_type_code", new TableInfo.Column("category_type_code", "INTEGER", true, 0, null, 1));
                _columnsTempEventPigmentImage.put("image_data", new TableInfo.Column("image_data", "BLOB", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTempEventPigmentImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTempEventPigmentImage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTempEventPigmentImage = new TableInfo("temp_event_pigment_image", _columnsTempEventPigmentImage, _foreignKeysTempEventPigmentImage, _indicesTempEventPigmentImage);
                final TableInfo _existingTempEventPigmentImage = TableInfo.read(db, "temp_event_pigment_image");
                if (!_infoTempEventPigmentImage.equals(_existingTempEventPigmentImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "temp_event_pigment_image(kr.co.dralero.valrazo.data.db.entity.TempEventPigmentImage).\n"
                            + " Expected:\n" + _infoTempEventPigmentImage + "\n"
                            + " Found:\n" + _existingTempEventPigmentImage);
                }
                // reviewDraft expects twelve columns, of which createdAt, encryptedProductId,
                // goodText, badText, additionText and isRecommended may be null.
                final HashMap<String, TableInfo.Column> _columnsReviewDraft = new HashMap<String, TableInfo.Column>(12);
                _columnsReviewDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReviewDraft.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsReviewDraft.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
                _columnsReviewDraft.put("reviewId", new TableInfo.Column("reviewId", "INTEGER", true, 0, null, 1));
                _columnsReviewDraft.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsReviewDraft.put("encryptedProductId", new TableInfo.Column("encryptedProductId", "TEXT", false, 0, null, 1));
                // rating is REAL here while the temp pigment tables store rating as INTEGER; each
                // must match its own CREATE statement.
                _columnsReviewDraft.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
                _columnsReviewDraft.put("goodText", new TableInfo.Column("goodText", "TEXT", false, 0, null, 1));
                _columnsReviewDraft.put("badText", new TableInfo.Column("badText", "TEXT", false, 0, null, 1));
                _columnsReviewDraft.put("additionText", new TableInfo.Column("additionText", "TEXT", false, 0, null, 1));
                _columnsReviewDraft.put("isRecommended", new TableInfo.Column("isRecommended", "INTEGER", false, 0, null, 1));
                // images is NOT NULL even though the other free-text columns may be null.
                _columnsReviewDraft.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReviewDraft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReviewDraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReviewDraft = new TableInfo("reviewDraft", _columnsReviewDraft, _foreignKeysReviewDraft, _indicesReviewDraft);
                final TableInfo _existingReviewDraft = TableInfo.read(db, "reviewDraft");
                if (!_infoReviewDraft.equals(_existingReviewDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "reviewDraft(kr.co.dralero.valrazo.data.db.entity.ReviewDraft).\n"
                            + " Expected:\n" + _infoReviewDraft + "\n"
                            + " Found:\n" + _existingReviewDraft);
                }
                // Reached only when all eight tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "214bea3965bfdcfb16661aea52631bbd", "64a9b22e6b7f34001a85969b0c74948f");
        // Names the file after the configured database name and makes openHelper the callback, so
        // create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        // The factory taken from the configuration decides which SQLite helper implementation is
        // built; its result is returned unchanged.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /** Empties every table in one transaction, then checkpoints and vacuums the file. */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because eight deletes plus a VACUUM can block for a long time.
        super.assertNotMainThread();
        // Opens or reuses the writable connection before the transaction starts, so the same
        // handle is used for the deletes, the checkpoint and the VACUUM.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than the raw handle, so the
            // invalidation tracker takes part and observers of these tables can be told when it
            // ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `block_user`");
            _db.execSQL("DELETE FROM `api_cache`");
            _db.execSQL("DELETE FROM `temp_pigment_review`");
            _db.execSQL("DELETE FROM `temp_pigment_image`");
            _db.execSQL("DELETE FROM `temp_event_pigment_review`");
            _db.execSQL("DELETE FROM `temp_event_pigment_image`");
            _db.execSQL("DELETE FROM `reviewDraft`");
            // If any DELETE throws, this line is skipped and endTransaction rolls back, so the
            // tables are emptied all together or not at all.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs on both success and failure, and the steps after it run either
            // way.
            super.endTransaction();
            // The FULL checkpoint writes logged pages back into the main file; only that side
            // effect is wanted, so the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
            // transaction the VACUUM is skipped and only the deletes take effect.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations are declared, so the list is always empty whatever specs are passed
     * in.
     */
    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * No auto-migration spec classes are required, matching the empty list above.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation reports needing;
     * the pairings must match the classes the accessors below construct.
     */
    @Override
    public Map getRequiredTypeConverters() {
        final Map map = new HashMap();
        // UserEditor is built as UserDaoImpl in userEditor(), so the converter list is taken from
        // that class.
        map.put(UserEditor.class, UserDaoImpl.getRequiredConverters());
        map.put(BlockedUserEditor.class, BlockUserDaoImpl.getRequiredConverters());
        map.put(ApiCacheDao.class, ApiCacheDaoImpl.getRequiredConverters());
        map.put(ProductReviewEditor.class, PigmentDao.getRequiredConverters());
        map.put(ReviewEditor.class, EventPigmentDao.getRequiredConverters());
        // StoredItemDao pairs with ReviewDraftDao, the class storedItemDao() instantiates.
        map.put(StoredItemDao.class, ReviewDraftDao.getRequiredConverters());
        return map;
    }

    /**
     * Double-checked locking: the unlocked read handles every call after the first, and the lock
     * is taken only while the field is still null.
     */
    @Override
    public UserEditor userEditor() {
        if (userEditor != null) {
            return userEditor;
        } else {
            // If two threads both see null, the first to enter builds the UserDaoImpl and the
            // second finds the field set on its second check, so both get the same object.
            synchronized (this) {
                if (userEditor == null) {
                    userEditor = new UserDaoImpl(this);
                }
                return userEditor;
            }
        }
    }

    /**
     * Same lazy pattern; the ProductReviewEditor is built as a PigmentDao bound to this database.
     */
    @Override
    public ProductReviewEditor productReviewEditor() {
        if (productReviewEditor != null) {
            return productReviewEditor;
        } else {
            synchronized (this) {
                if (productReviewEditor == null) {
                    productReviewEditor = new PigmentDao(this);
                }
                return productReviewEditor;
            }
        }
    }

    /**
     * Same lazy pattern; the ReviewEditor is built as an EventPigmentDao.
     */
    @Override
    public ReviewEditor reviewEditor() {
        if (reviewEditor != null) {
            return reviewEditor;
        } else {
            synchronized (this) {
                if (reviewEditor == null) {
                    reviewEditor = new EventPigmentDao(this);
                }
                return reviewEditor;
            }
        }
    }

    /**
     * Same lazy pattern; the StoredItemDao is built as a ReviewDraftDao.
     */
    @Override
    public StoredItemDao storedItemDao() {
        if (storedItemDao != null) {
            return storedItemDao;
        } else {
            synchronized (this) {
                if (storedItemDao == null) {
                    storedItemDao = new ReviewDraftDao(this);
                }
                return storedItemDao;
            }
        }
    }

    /**
     * Same lazy pattern; the BlockedUserEditor is built as a BlockUserDaoImpl.
     */
    @Override
    public BlockedUserEditor blockedUserEditor() {
        if (blockedUserEditor != null) {
            return blockedUserEditor;
        } else {
            synchronized (this) {
                if (blockedUserEditor == null) {
                    blockedUserEditor = new BlockUserDaoImpl(this);
                }
                return blockedUserEditor;
            }
        }
    }

    /**
     * Same lazy pattern; the ApiCacheDao is built as an ApiCacheDaoImpl.
     */
    @Override
    public ApiCacheDao apiCacheDao() {
        if (apiCacheDao != null) {
            return apiCacheDao;
        } else {
            synchronized (this) {
                if (apiCacheDao == null) {
                    apiCacheDao = new ApiCacheDaoImpl(this);
                }
                return apiCacheDao;
            }
        }
    }

    /**
     * Both maps are empty because there are no FTS shadow tables and no views; the eight names
     * must match the created tables, since observers are notified only of changes to tables listed
     * here.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "block_user", "api_cache", "temp_pigment_review", "temp_pigment_image", "temp_event_pigment_review", "temp_event_pigment_image", "reviewDraft");
    }
}

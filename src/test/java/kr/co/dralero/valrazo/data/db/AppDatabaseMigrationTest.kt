/*
 * Writes a version-12 database file by hand with the platform's SQLite API, then opens it through
 * Room with the two migrations read by reflection from AppDatabase. Room opens lazily, so the
 * userList read both runs 12→13→14 and checks the resulting schema against the entities. The
 * assertion then checks that the old user row comes back with the same values.
 */
package kr.co.dralero.valrazo.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import app.user2.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * getDeclaredField finds private fields too, and isAccessible lifts the access check.
     * get(null) works only because the field is static. A wrong name throws NoSuchFieldException.
     */
    private fun migration(name: String) =
        AppDatabase::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as Migration

    @Test
    fun `migrating from 12 rebuilds the user table, adds its e-mail column, keeps its rows and passes schema validation`() {
        // Name of the database file. Deleting it first keeps a file left by an earlier run from
        // changing the starting schema.
        val name = "migration-12-13"
        context.deleteDatabase(name)
        // use closes this raw connection before Room opens the same file.
        context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null).use { db ->
            // version 12: the user table without NOT NULL flags or primary key, the other tables as in 13
            db.execSQL("CREATE TABLE user (userId TEXT, sessionId TEXT, nickName TEXT, age INTEGER, gender TEXT, skinType TEXT, baby INTEGER, atopy INTEGER, trouble INTEGER, sensitive INTEGER)")
            // These tables are already in their version-13 shape, so only the user table has to be
            // changed by the migration for validation to pass.
            db.execSQL("CREATE TABLE IF NOT EXISTS `block_user` (`id` INTEGER NOT NULL, `blockedUserId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `api_cache` (`api` TEXT NOT NULL, `request` TEXT NOT NULL, `response` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`api`, `request`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `temp_pigment_review` (`product_id` INTEGER NOT NULL, `encrypted_product_id` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_brand` TEXT NOT NULL, `skin_tone` INTEGER NOT NULL, `product_image_url` TEXT NOT NULL, `rating` INTEGER NOT NULL, `good_review` TEXT NOT NULL, `bad_review` TEXT NOT NULL, PRIMARY KEY(`product_id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `temp_pigment_image` (`category_type_code` INTEGER NOT NULL, `image_data` BLOB NOT NULL, PRIMARY KEY(`category_type_code`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `temp_event_pigment_review` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `encrypted_product_id` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_brand` TEXT NOT NULL, `skin_tone` INTEGER NOT NULL, `product_image_url` TEXT NOT NULL, `rating` INTEGER NOT NULL, `good_review` TEXT NOT NULL, `bad_review` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `temp_event_pigment_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_type_code` INTEGER NOT NULL, `image_data` BLOB NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `reviewDraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `createdAt` TEXT, `reviewId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `encryptedProductId` TEXT, `rating` REAL NOT NULL, `goodText` TEXT, `badText` TEXT, `additionText` TEXT, `isRecommended` INTEGER, `images` TEXT NOT NULL)")
            // The single row has baby NULL and atopy, trouble and sensitive as 0, 1 and 0. The
            // assertion expects them back as null, false, true and false.
            db.execSQL("INSERT INTO user VALUES ('7', 's-7', 'nick', 29, 'F', 'oily', NULL, 0, 1, 0)")
            // Sets SQLite's user_version. Room compares it with its own version to choose the
            // migration path starting at 12.
            db.version = 12
        }

        // build() does not touch the file. Migration and schema validation happen on the first
        // query below.
        val room = Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(migration("MIGRATION_12_13"), migration("MIGRATION_13_14"))
            .allowMainThreadQueries()
            .build()
        try {
            // A missing migration step or a schema mismatch makes this read throw instead of
            // reaching assertEquals.
            assertEquals(
                listOf(UserProfile("7", "s-7", "nick", 29, "F", "oily", null, atopy = false, trouble = true, sensitive = false)),
                room.userEditor().userList,
            )
        } finally {
            // Closing in finally releases the file even when the read or the assertion fails.
            room.close()
        }
    }
}

/*
 * Checks the DAO implementations against an in-memory Room database that is built fresh for each
 * test and closed afterwards. Rx-based DAOs are read with blockingGet or blockingAwait, and a
 * query with no row surfaces as EmptyResultSetException. The review-draft and temporary-review
 * DAOs are checked for round trips and for saves that replace the earlier review and all of its
 * images.
 */
package app.dao

import android.content.Context
import androidx.room.EmptyResultSetException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user2.ApiCache
import app.user2.BlockedUser
import app.user2.ReviewDraft
import app.user2.TempEventPigmentImage
import app.user2.TempEventSyroRex
import app.user2.TempPigmentImage
import app.user2.TempSyroRex
import kotlinx.datetime.LocalDateTime
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    /**
     * Main-thread queries are allowed so that the blocking calls can run directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * JUnit makes a new instance for each test, so closing here discards that test's in-memory
     * rows.
     */
    @After fun close() = db.close()

    @Test fun settingBlockedUsersReplacesTheEarlierList() {
        val dao = BlockUserDaoImpl(db)
        dao.setBlockedUsers(listOf(BlockedUser(1, 10), BlockedUser(2, 20)))
        // The second call drops both earlier rows instead of adding to them.
        dao.setBlockedUsers(listOf(BlockedUser(3, 30)))
        assertEquals(listOf(BlockedUser(3, 30)), dao.all.blockingGet())
        // getBlockedUser looks the row up by its second value, 30, not by the first.
        assertEquals(BlockedUser(3, 30), dao.getBlockedUser(30).blockingGet())
    }

    @Test fun blockedUserIsRemovedByRowIdAndMissingLookupFails() {
        val dao = BlockUserDaoImpl(db)
        dao.updateBlockedUser(BlockedUser(1, 10))
        // Removal matches on the first value alone: 999 differs from the stored 10, yet the row
        // goes away.
        dao.removeBlockedUser(BlockedUser(1, 999))
        assertNull(dao.getBlockedUserModel(1))
        // The lookup by 10 then fails with EmptyResultSetException instead of emitting null.
        val error = runCatching { dao.getBlockedUser(10).blockingGet() }.exceptionOrNull()
        assertTrue(error is EmptyResultSetException)
    }

    @Test fun apiCacheIsKeyedByApiAndRequest() {
        val dao = ApiCacheDaoImpl(db)
        // Rows are keyed by the api name and the request string together.
        dao.insertAndReturnId(ApiCache("ranking", "page=1", "{}", 5L)).blockingGet()
        // update replaces the body and the trailing number for the same key.
        dao.update(ApiCache("ranking", "page=1", "{\"a\":1}", 6L)).blockingAwait()
        assertEquals(ApiCache("ranking", "page=1", "{\"a\":1}", 6L), dao.get("ranking", "page=1").blockingGet())
        // Delete matches on the key alone; the empty body and 0 differ from the stored row, yet it
        // is removed.
        dao.delete(ApiCache("ranking", "page=1", "", 0L)).blockingAwait()
        assertTrue(runCatching { dao.get("ranking", "page=1").blockingGet() }.exceptionOrNull() is EmptyResultSetException)
    }

    @Test fun reviewDraftRoundTripsDateAndImagesAndUpdatesInPlace() {
        val dao = ReviewDraftDao(db)
        val created = LocalDateTime(2024, 3, 5, 10, 0, 0)
        val image = ReviewDraft.ReviewWriteImage("/p/1.jpg", ReviewDraft.ReviewWriteImage.ImageType.After)
        dao.insert(ReviewDraft(userId = "u1", createdAt = created, encryptedProductId = "P1", rating = 4f, images = listOf(image)))
        // findByKeys takes a user id and an encrypted product id and returns null when no row
        // matches.
        val stored = dao.findByKeys("u1", "P1")!!
        // The LocalDateTime and the image list come back equal after storage.
        assertEquals(created, stored.createdAt)
        assertEquals(listOf(image), stored.images)
        // update changes the stored row rather than adding one, as getAll still shows a single
        // draft.
        dao.update(stored.copy(goodText = "좋아요"))
        assertEquals(listOf("좋아요"), dao.getAll().map { it.goodText })
        assertNull(dao.findByKeys("u2", "P1"))
    }

    @Test fun draftsAreDeletedOnlyForTheirUser() {
        val dao = ReviewDraftDao(db)
        dao.insert(ReviewDraft(userId = "u1", encryptedProductId = "P1"))
        val id = dao.getAll().single().id
        // A wrong user id leaves the draft in place, so the id alone is not enough to delete it.
        dao.deleteByKeyAndIndex("u2", id)
        assertEquals(1, dao.getAll().size)
        dao.deleteByKeyAndIndex("u1", id)
        assertTrue(dao.getAll().isEmpty())
    }

    @Test fun savingAProductReviewReplacesReviewAndImages() {
        val dao = PigmentDao(db)
        val review = TempSyroRex(7, "E7", "립", "브랜드", 21, "i.png", 5, "좋음", "없음")
        dao.saveProductReview(review, listOf(TempPigmentImage(1, byteArrayOf(1)), TempPigmentImage(2, byteArrayOf(2))))
        // The second save replaces the review and both earlier images, leaving 3 as the only image
        // code.
        dao.saveProductReview(review.copy(rating = 3), listOf(TempPigmentImage(3, byteArrayOf(3))))
        assertEquals(3, dao.productTempReview.rating)
        assertEquals(listOf(3), dao.productReviewImages.map { it.categoryTypeCode })
    }

    @Test fun savingAnEventReviewReplacesReviewAndImagesAndClearingEmptiesBoth() {
        val dao = EventPigmentDao(db)
        val review = TempEventSyroRex(0, 7, "E7", "립", "브랜드", 21, "i.png", 5, "좋음", "없음")
        dao.saveReview(review, listOf(TempEventPigmentImage(0, 1, byteArrayOf(1)), TempEventPigmentImage(0, 2, byteArrayOf(2))))
        dao.saveReview(review.copy(rating = 3), listOf(TempEventPigmentImage(0, 3, byteArrayOf(3))))
        assertEquals(3, dao.tempReview.rating)
        assertEquals(listOf(3), dao.reviewImages.map { it.categoryTypeCode })
        // clearTempReview removes the review along with all its images.
        dao.clearTempReview()
        assertNull(dao.tempReview)
        assertTrue(dao.reviewImages.isEmpty())
    }
}

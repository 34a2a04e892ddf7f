/*
 * Exercises two static helpers of ReviewPopupHelper. canLikeReview compares the viewer's id with
 * the author's id, and notifyResult forwards a Result to a CommentPolicy.ResultCallback.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result2.Result

@RunWith(RobolectricTestRunner::class)
class ReviewPopupHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun ownReviewCannotBeLiked() {
        // The same id on both sides means the viewer wrote the review, so liking is refused;
        // differing ids allow it.
        assertFalse(ReviewPopupHelper.canLikeReview(context, "me", "me"))
        assertTrue(ReviewPopupHelper.canLikeReview(context, "me", "other"))
    }

    @Test
    fun failedResultNeverReachesTheCallback() {
        val results = mutableListOf<Boolean>()
        val callback = object : CommentPolicy.ResultCallback {
            override fun onResult(result: Boolean) {
                results.add(result)
            }
        }

        // The failure is dropped rather than turned into false, so only the later success's value
        // lands in the list.
        ReviewPopupHelper.notifyResult(Result.failure(IllegalStateException()), callback)
        ReviewPopupHelper.notifyResult(Result.success(true), callback)

        assertEquals(listOf(true), results)
    }
}

/*
 * Checks that ReviewDetailActivity.CreateIntent builds an explicit intent for that activity that
 * carries the review id, scroll flag and keyword index, and leaves out the comment extra when its
 * argument is null.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewDetailCreateIntentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `the comment and keyword extras are put only when given`() {
        // Arguments in order: review id 12, a null comment id, keyword index 3 and the scroll flag
        // true.
        val intent = ReviewDetailActivity.CreateIntent().createIntent(context, 12, null, 3, true)

        assertEquals(ReviewDetailActivity::class.java.name, intent.component?.className)
        assertEquals(12, intent.getIntExtra("reviewId", 0))
        assertTrue(intent.getBooleanExtra("forceToScroll", false))
        assertEquals(3, intent.getIntExtra("keywordIndex", 0))
        // hasExtra is used instead of getIntExtra with a default, because a default cannot tell an
        // absent extra from one put with that value.
        assertFalse(intent.hasExtra("commentId"))
    }
}

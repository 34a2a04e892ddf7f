/*
 * Checks that OtherUserReviewActivity.IntentCreator targets OtherUserReviewActivity and carries
 * the given user id in the string extra named otherUserId.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherUserReviewIntentCreatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `the user id goes in the extra the screen reads`() {
        val intent = OtherUserReviewActivity.IntentCreator().createIntent(context, "42")

        assertEquals(OtherUserReviewActivity::class.java.name, intent.component?.className)
        // getStringExtra gives null if the id were put under this key as another type.
        assertEquals("42", intent.getStringExtra("otherUserId"))
    }
}

/*
 * Checks that ReviewWriteActivity.IntentFactory, called through the ProductSearchIntentFactory
 * interface, builds an edit intent for ReviewWriteActivity that carries the encrypted product id
 * and review id, with no good text and no starter mission.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.navigation.ProductSearchIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewWriteIntentFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `the ad review edit opens the review editor on the product and review, without texts`() {
        // Typed as the interface, so the call goes through ProductSearchIntentFactory's
        // createIntent signature.
        val factory: ProductSearchIntentFactory = ReviewWriteActivity.IntentFactory()
        val intent = factory.createIntent(context, "enc-7", 42, null, null, null, 0, null)

        assertEquals(ReviewWriteActivity::class.java.name, intent.component?.className)
        assertEquals("enc-7", intent.getStringExtra("encryptedProductId"))
        // The -1 default means a missing extra cannot pass as 42.
        assertEquals(42, intent.getIntExtra("reviewId", -1))
        assertFalse(intent.hasExtra("good_text"))
        // The false default makes this pass both when the extra is absent and when it is put as
        // false.
        assertFalse(intent.getBooleanExtra("showStarterMission", false))
    }
}

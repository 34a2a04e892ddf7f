/*
 * Checks that ProductReview2Activity.ProductReviewIntentFactory builds an explicit intent that
 * carries the product id, topic filter id and my-information filter flag under the keys asserted,
 * and puts no scroll_active extra.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductReviewIntentFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `the product and filter extras are the keys the screen reads, with no scroll target`() {
        // Arguments in order: product id 123, topic filter id "7" and the my-information filter
        // flag true.
        val intent = ProductReview2Activity.ProductReviewIntentFactory().createIntent(context, 123, "7", true)

        assertEquals(ProductReview2Activity::class.java.name, intent.component?.className)
        assertEquals(123, intent.getIntExtra("product_id", 0))
        assertEquals("7", intent.getStringExtra("product_topic_filter_id"))
        assertTrue(intent.getBooleanExtra("is_my_information_filter_on", false))
        // hasExtra shows the extra is absent, rather than merely false.
        assertFalse(intent.hasExtra("scroll_active"))
    }
}

/*
 * Checks that ReviewPhotoGallerySlideActivity.IntentCreator puts the product id and position, adds
 * no review-id extras when those arguments are null, and passes only the ReviewImageUrl elements
 * of a mixed list.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.presentation.review.ReviewImageUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewPhotoGallerySlideIntentCreatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `null arguments add no extra and only review image urls are passed`() {
        // The list assertion compares with ReviewImageUrl's equals, so it holds whenever an equal
        // element is read back.
        val image = ReviewImageUrl(7, "thumb", "origin", "type")
        // The last argument mixes a ReviewImageUrl with a String; only the ReviewImageUrl may
        // reach the extra.
        val intent = ReviewPhotoGallerySlideActivity.IntentCreator().createIntent(
            context, "origin", null, 2, "p1", null, null, null, null, listOf(image, "not an image")
        )

        assertEquals(ReviewPhotoGallerySlideActivity::class.java.name, intent.component?.className)
        assertEquals("p1", intent.getStringExtra("encryptedProductId"))
        assertEquals(2, intent.getIntExtra("selectedPosition", 0))
        assertFalse(intent.hasExtra("selected_review_id"))
        assertFalse(intent.hasExtra("reviewId"))
        // !! fails the test with a NullPointerException if no array extra was put.
        assertEquals(listOf(image), intent.getParcelableArrayExtra("review_image_list")!!.toList())
    }
}

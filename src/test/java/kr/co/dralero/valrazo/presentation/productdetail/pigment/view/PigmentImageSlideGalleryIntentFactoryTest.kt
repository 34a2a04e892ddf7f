/*
 * Checks that the gallery's intent factory targets PigmentImageSlideGalleryActivity and writes
 * each argument under the extra key the gallery reads back, with the product carried as a
 * parcelable and the tone as a serializable.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pigment3.PigmentTone

@RunWith(RobolectricTestRunner::class)
class PigmentImageSlideGalleryIntentFactoryTest {

    @Test
    fun createIntent_putsTheExtrasTheGalleryReads() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val product = SyroRexProductEntity(7, "name", "brand", "url")

        // Arguments are positional. 7 should come back as productId, 2 as currentPosition,
        // FALL_WARM as skinTone and the product as syroRexProduct; the empty list has no
        // assertion.
        val intent = PigmentImageSlideGalleryActivity.GalleryIntentFactory()
            .createIntent(context, 7, 2, true, ArrayList<Any>(), PigmentTone.FALL_WARM, false, product, true)

        assertEquals(PigmentImageSlideGalleryActivity::class.java.name, intent.component?.className)
        assertEquals(7, intent.getIntExtra("productId", 0))
        assertEquals(2, intent.getIntExtra("currentPosition", 0))
        assertTrue(intent.getBooleanExtra("isPreview", false))
        assertEquals(PigmentTone.FALL_WARM, intent.getSerializableExtra("skinTone"))
        // The fallback is true, so reading false proves the factory wrote this extra rather than
        // it being left absent.
        assertEquals(false, intent.getBooleanExtra("visibleGalleryIcon", true))
        assertEquals(product, intent.getParcelableExtra<SyroRexProductEntity>("syroRexProduct"))
        assertTrue(intent.getBooleanExtra("showRequestPigmentDialog", false))
    }
}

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
class PigmentImageGalleryIntentFactoryTest {

    @Test
    fun createIntent_putsTheExtrasTheGalleryReads() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val product = SyroRexProductEntity(7, "name", "brand", "url")

        val intent = PigmentImageGalleryActivity.IntentFactory()
            .createIntent(context, 7, PigmentTone.SUMMER_COOL, product, true)

        assertEquals(PigmentImageGalleryActivity::class.java.name, intent.component?.className)
        assertEquals(7, intent.getIntExtra("productId", 0))
        assertEquals(PigmentTone.SUMMER_COOL, intent.getSerializableExtra("skinTone"))
        assertEquals(product, intent.getParcelableExtra<SyroRexProductEntity>("syroRexProduct"))
        assertTrue(intent.getBooleanExtra("showRequestPigmentDialog", false))
    }
}

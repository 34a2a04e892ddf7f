/*
 * Checks the three ways ProductDetailActivity.DefaultIntentFactory builds an intent (by product
 * id, by encrypted product id and by goods id) by asserting the extras each one carries. The
 * intents are only built and inspected, never started, so no activity or backend runs.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailIntentFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val factory = ProductDetailActivity.DefaultIntentFactory()

    @Test fun idListCarriesProductIdAndTab() {
        val intent = factory.openIdList(context, 42, null, "review", false)
        assertEquals(ProductDetailActivity::class.java.name, intent.component?.className)
        // The default of 0 differs from 42, so a missing extra fails here instead of passing
        // unnoticed.
        assertEquals(42, intent.getIntExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, 0))
        assertEquals("review", intent.getStringExtra(ProductDetailActivity.EXTRA_TAB))
        // hasExtra tells an absent extra apart from one stored with a default value, so this holds
        // only if the call wrote no position at all.
        assertFalse(intent.hasExtra(ProductDetailActivity.EXTRA_POSITION))
    }

    @Test fun namedListCarriesEncryptedId() {
        val intent = factory.openNamedList(context, "enc", null, null, false)
        assertEquals("enc", intent.getStringExtra(ProductDetailViewModel.EXTRA_ENCRYPTED_PRODUCT_ID))
        // The encrypted id replaces the numeric product id instead of being sent alongside it.
        assertFalse(intent.hasExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID))
    }

    @Test fun typedListCarriesGoodsId() {
        val intent = factory.openTypedList(context, 7, null, null, true)
        assertEquals(7, intent.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, 0))
        // The last argument, true here, is what sets EXTRA_IS_MINE, and the false default makes
        // the assertion fail if the flag is dropped.
        assertTrue(intent.getBooleanExtra(ProductDetailActivity.EXTRA_IS_MINE, false))
    }
}

/*
 * Checks that a brand-search-product deep link becomes an intent for BrandSearchProductActivity
 * that carries the numeric brand_id, and that a non-numeric brand_id yields no intent.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.presentation.brand.view.BrandSearchProductActivity
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandSearchProductDeepLinkPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val policy = BrandSearchProductDeepLinkPolicy().apply {
        // The real intent factory is injected, so the test checks the activity's actual component
        // and its brandId extra rather than a fake's.
        createBrandSearchProductIntent = BrandSearchProductActivity.IntentFactoryImpl()
    }

    @Test
    fun theBrandIdOpensThatBrandsProductSearch() {
        val intent = policy.createIntent(context, Uri.parse("valrazo://brand-search-product?brand_id=7"), LinkChannel.DEEPLINK)!!

        assertEquals(BrandSearchProductActivity::class.java.name, intent.component!!.className)
        // The -1 default appears only if the brandId extra is missing, so 7 proves the query value
        // was parsed and passed on.
        assertEquals(7, intent.getIntExtra("brandId", -1))
    }

    @Test
    fun aNonNumericBrandIdOpensNothing() {
        // abc fails the numeric parse, and the policy returns null.
        assertNull(policy.createIntent(context, Uri.parse("valrazo://brand-search-product?brand_id=abc"), LinkChannel.DEEPLINK))
    }
}

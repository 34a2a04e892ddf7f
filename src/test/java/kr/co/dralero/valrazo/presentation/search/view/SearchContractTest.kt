/*
 * Checks the two product-pick result contracts under Robolectric. SearchContract builds an intent
 * for SearchRecentlyViewedActivity that carries the request code. SearchContract and
 * ProductSearchContract both read a picked product's extras back, but only when the result code is
 * RESULT_OK.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchContractTest {

    /**
     * Result intent shaped like a picked product, with the id and name extras both contracts read.
     * The tests only read it.
     */
    private val picked = Intent()
        .putExtra("encryptedProductId", "enc-7")
        .putExtra("itemName", "Cream")

    @Test
    fun createIntent_opensTheProductSearchWithTheRequestCode() {
        val intent = SearchContract().createIntent(ApplicationProvider.getApplicationContext(), 91)

        assertEquals(
            "kr.co.dralero.valrazo.presentation.search.view.SearchRecentlyViewedActivity",
            intent.component?.className,
        )
        // The default of -1 makes a missing extra fail the check instead of matching 91.
        assertEquals(91, intent.getIntExtra("extraRequestCode", -1))
    }

    @Test
    fun parseResult_okGivesTheProductAndAMissingNameIsEmpty() {
        assertEquals(
            SearchContract.Output("enc-7", "Cream"),
            SearchContract().parseResult(Activity.RESULT_OK, picked),
        )
        // Without an itemName extra, parseResult still returns an Output and fills the name with
        // an empty string, not null.
        assertEquals(
            SearchContract.Output("enc-7", ""),
            SearchContract().parseResult(Activity.RESULT_OK, Intent().putExtra("encryptedProductId", "enc-7")),
        )
    }

    @Test
    fun parseResult_cancelGivesNull() {
        assertNull(SearchContract().parseResult(Activity.RESULT_CANCELED, picked))
        // The result code alone decides the outcome: picked carries both extras, yet each contract
        // returns null on RESULT_CANCELED.
        assertNull(ProductSearchContract().parseResult(Activity.RESULT_CANCELED, picked))
    }

    @Test
    fun productSearchContract_okGivesTheEncryptedId() {
        assertEquals("enc-7", ProductSearchContract().parseResult(Activity.RESULT_OK, picked))
    }
}

/*
 * Shows that RecentlyViewedResultContract remembers the product_id of the latest intent passed to
 * createIntent. parseResult returns that id whatever the result code or returned data.
 */
package kr.co.dralero.valrazo.presentation.recentlyviewed

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentlyViewedResultContractTest {

    /**
     * This is a getter, so each access asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun returnsTheLaunchedProductIdWhateverTheResult() {
        val contract = RecentlyViewedResultContract()
        contract.createIntent(context, Intent().putExtra("product_id", 42))

        // A cancelled result with null data still yields 42, taken from the launch intent.
        assertEquals(42, contract.parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun returnsMinusOneWhenTheLaunchedIntentHadNoProductId() {
        val contract = RecentlyViewedResultContract()
        contract.createIntent(context, Intent().putExtra("product_id", 42))
        // The second launch has no product_id and replaces the first, so the remembered 42 is
        // dropped.
        contract.createIntent(context, Intent())

        // With no id remembered, parseResult gives -1 even for RESULT_OK.
        assertEquals(-1, contract.parseResult(Activity.RESULT_OK, Intent()))
    }
}

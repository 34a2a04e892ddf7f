package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the product search for picking one product. The input is the selection request code
 * (89 ingredient, 91 buying, 92, 93), which the search screen reads as "extraRequestCode"; the
 * picked product comes back as "encryptedProductId" and "itemName". Cancelled: null.
 */
class SearchContract : ActivityResultContract<Int, SearchContract.Output?>() {

    data class Output(
        val encryptedProductId: String?,
        val itemName: String,
    )

    override fun createIntent(context: Context, input: Int): Intent =
        productSearchIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return Output(
            encryptedProductId = intent.getStringExtra("encryptedProductId"),
            itemName = intent.getStringExtra("itemName") ?: "",
        )
    }

    companion object {
        // SearchRecentlyViewedActivity is named by class name: the contract is used by screens that
        // compile before the search screen itself.
        private const val SEARCH_ACTIVITY =
            "kr.co.dralero.valrazo.presentation.search.view.SearchRecentlyViewedActivity"

        fun productSearchIntent(context: Context, requestCode: Int): Intent =
            Intent().setClassName(context, SEARCH_ACTIVITY)
                .putExtra("extraRequestCode", requestCode)
    }
}

package kr.co.dralero.valrazo.presentation.recentlyviewed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens a product detail screen and, on return, hands back the id of the product that was viewed
 * (the "product_id" extra of the launched intent), whatever the detail screen's result; -1 when
 * the intent carried no id. The list uses it to show recommendations under that product.
 */
class RecentlyViewedResultContract : ActivityResultContract<Intent, Int>() {

    private var viewedProductId = -1

    override fun createIntent(context: Context, input: Intent): Intent {
        viewedProductId = input.getIntExtra(EXTRA_PRODUCT_ID, -1)
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int = viewedProductId

    companion object {
        private const val EXTRA_PRODUCT_ID = "product_id"
    }
}

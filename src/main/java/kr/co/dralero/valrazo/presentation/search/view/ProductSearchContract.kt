package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the product search for picking one product (input: the selection request code) and gives
 * back the picked product's encrypted id, or null when cancelled.
 */
class ProductSearchContract : ActivityResultContract<Int, String?>() {

    override fun createIntent(context: Context, input: Int): Intent =
        SearchContract.productSearchIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("encryptedProductId") else null
}

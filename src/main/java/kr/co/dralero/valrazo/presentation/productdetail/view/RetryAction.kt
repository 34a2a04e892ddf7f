/*
 * Asks the product detail view model to retry. The view model is looked up from the activity on
 * each call.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlin.jvm.internal.Lambda

class RetryAction(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val viewModel = ProductDetailActivity.viewModelOf(activity)
        viewModel.retry()
    }
}

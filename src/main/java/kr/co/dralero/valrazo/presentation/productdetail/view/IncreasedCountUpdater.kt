/*
 * Suspend function object that takes a CoroutineScope parameter. It passes the captured product's
 * goods id and the captured count to the view model's updateIncreasedCount.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlinx.coroutines.CoroutineScope
import model.ProductDetail

class IncreasedCountUpdater(
    private val activity: ProductDetailActivity,
    private val productDetail: ProductDetail,
    private val increasedCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is looked up from the activity when the coroutine runs, not when this
        // object is created.
        val viewModel = ProductDetailActivity.viewModelOf(activity)
        viewModel.updateIncreasedCount(productDetail.goods.id, increasedCount)
    }
}

/*
 * Collects each category value by refreshing the product's reviews and then publishing image paths
 * and a response effect through the view model.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import review.CategoryInfo
import kr.co.dralero.valrazo.data.review.ReviewCache

internal class ImageUploadCollector(
    private val viewModel: ReviewWriteViewModel,
) : FlowCollector<CategoryInfo> {
    override suspend fun emit(value: CategoryInfo) {
        collectReviewImages(value)
    }

    // Refreshes the product's reviews, stores the current image paths and emits the response
    private suspend fun collectReviewImages(reviewType: CategoryInfo) {
        // The cache flags are reset before the reviews are requested, keeping that order.
        ReviewCache.instance.resetFlags()
        // The `product!!` call throws if no product is set; the flow is collected to completion
        // with its values discarded, so the steps below run only afterward.
        viewModel.productReviewUseCase
            .getProductReviews(viewModel.reviewState.value.product!!.getEncryptedProductId())
            .collect()

        viewModel.isGetImagesSaved = true
        viewModel.updateImages(viewModel.defaultPhotos.value.map { it.path })
        viewModel.effectsShared.emit(ReviewWriteViewModel.Effect.Response(reviewType))
    }
}

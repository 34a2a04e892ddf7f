/*
 * Builds one review body from the view model's current text, rating and recommendation state and
 * emits it into the given collector.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewWriteBody

internal class WriteRequestCollector(
    private val viewModel: ReviewWriteViewModel,
) {
    /**
     * Both `product!!` and `isRecommended!!` throw if unset, so a product and a recommendation
     * choice must exist before invoking.
     */
    suspend operator fun invoke(collector: FlowCollector<ReviewWriteBody>) {
        // Images are sent as an empty list; imageSave carries only whether images were modified.
        val bodyInfo = ReviewWriteBody(
            applicationId = viewModel.applicationUtil.applicationId,
            productCode = viewModel.reviewState.value.product!!.getEncryptedProductId(),
            good = viewModel.reviewTextGoodState.value.inputText.text,
            bad = viewModel.reviewTextBadState.value.inputText.text,
            score = viewModel.reviewState.value.rating,
            addition = viewModel.reviewTextAdditionState.value.inputText.text,
            imageSave = viewModel.isImagesModified,
            isRecommended = viewModel.reviewState.value.isRecommended!!,
            images = emptyList(),
        )
        collector.emit(bodyInfo)
    }
}

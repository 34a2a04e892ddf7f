/*
 * Handles one page of a review fetch: on success it adds the reviews to ReviewCache, maps them to
 * ids, and on the first fetch applies product and review metadata, counts and a pending scroll
 * target. The ids are appended to the activity's list when it reports that counts are shown, and
 * paging ends when the list reaches the filtered total, a page comes back empty or the fetch
 * fails.
 */
package kr.co.dralero.valrazo.presentation.search

import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result
import review2.ProductReview
import review2.Review

internal class ReviewFetchHandler(
    private val progress: LoadingSpinnerDialog,
    private val isFirstFetch: Boolean,
    private val activity: ProductReviewActivity
) : (Result<ProductReview>) -> Unit {
    override fun invoke(result: Result<ProductReview>) {
        onResult(result)
    }

    private fun onResult(result: Result<ProductReview>) {
        progress.dismiss()

        if (result.isSuccess) {
            // checkNotNull throws if a success carries no value.
            val reviewData = checkNotNull(result.getOrNull())

            val newReviews = reviewData.reviewList
            ReviewCache.addReviews(newReviews)

            val filteredIndices = Review.util.toReviewIds(newReviews)

            if (isFirstFetch) {
                // The first fetch requires both metadata objects; a missing one throws
                // IllegalArgumentException.
                val productMetaData = requireNotNull(reviewData.productMetaData)
                val reviewMetaData = requireNotNull(reviewData.productReviewMetaData)

                activity.apply {
                    forwardApplyMetadataPair(productMetaData, reviewMetaData)

                    setLoadedItemCount(reviewMetaData.filterTotalCount)
                    setFilterCountFrom(reviewMetaData.limitedReviewNumber)

                    forwardApplyMetadata(productMetaData, reviewMetaData)

                    // A scroll position of -1 means none. Example: position 2 with 5 ids scrolls
                    // to ids[2]; with only 2 ids the target is reset to -1.
                    if (getScrollPositionFrom() > -1 && filteredIndices.size > getScrollPositionFrom()) {
                        val index = filteredIndices[getScrollPositionFrom()]
                        forwardScrollToReview(index)
                    } else if (getScrollPositionFrom() > -1) {
                        setScrollTarget(-1)
                    }

                    forwardUpdateLockedRow(getFilterCount())
                }
            }

            if (activity.callShouldShowReviewCount()) {
                activity.run {
                    getReviewsFrom().addAll(filteredIndices)
                    forwardNotifyAdapter()
                    forwardUpdateFilterCount(getReviewsFrom().size)
                }
            }

            // Paging stops once the list holds the filtered total, or a page comes back empty.
            if (activity.getLoadedItemCountFrom() <= (activity.getReviewsFrom().size) || newReviews.isEmpty()) {
                activity.setHasNextPage(false)
            }
        } else {
            // A failed fetch also stops paging.
            activity.setHasNextPage(false)
        }
    }
}

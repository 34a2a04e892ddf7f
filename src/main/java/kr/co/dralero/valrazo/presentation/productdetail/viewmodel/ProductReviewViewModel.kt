/*
 * Builds a Compose-observed highlight summary of a product's reviews. A FetchReviews action starts
 * two parallel requests, one for rating statistics and one for up to 30 reviews sorted by
 * SortOrder.TIME_LEGACY, and waits for both. Only when both succeed does it derive a high-rating
 * percentage and at most three highly rated reviews with images. Any other result, or an exception
 * caught by the inner handler, leaves uiState null.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.bridge.UiIntent
import app.common.SortOrder
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.review.usecase.FilteredReviewsUseCase
import kr.co.dralero.valrazo.domain.review.usecase.SearchReviewsUseCase
import app.model.HighlightReview
import review.ProductResponse
import review.ReviewListResult
import review2.Review
import app.user2.UserProfile

@HiltViewModel
internal class ProductReviewViewModel @Inject constructor(
    private val getReviewStatsUseCase: FilteredReviewsUseCase,
    private val getReviewUseCase: SearchReviewsUseCase
) : BaseViewModel<ProductDetailAction>() {

    private val uiStateHolder: MutableState<HighlightReviewState?> =
        mutableStateOf(null)
    /**
     * Backed by Compose state, so composables reading it recompose when a load finishes. Null
     * means there is nothing to highlight.
     */
    var uiState: HighlightReviewState? by uiStateHolder

    /**
     * FetchReviews is the only action this view model handles. Every other action is ignored.
     */
    override fun handleIntent(intent: ProductDetailAction) {
        when (intent) {
            is ProductDetailAction.FetchReviews -> loadReviews(intent.encryptedProductId)
            else -> Unit
        }
    }

    private fun loadReviews(encryptedProductId: String) {
        val handler = ReviewExceptionHandler()
        viewModelScope.launch(handler) {
            val statsDeferred = async {
                // first() takes only the first emission from each flow, so each request yields
                // exactly one result.
                getReviewStatsUseCase.searchFilteredReviews(encryptedProductId).first()
            }
            val reviewDeferred = async {
                getReviewUseCase.searchReviews(
                    encryptedProductId = encryptedProductId,
                    limit = 30,
                    sort = SortOrder.TIME_LEGACY.value
                ).first()
            }
            // awaitAll returns the results in argument order, so the destructuring pairs stats
            // first and reviews second.
            val (statsResult, reviewsResult) = awaitAll(statsDeferred, reviewDeferred)

            uiState = if (statsResult is ProductResponse.Success && reviewsResult is ReviewListResult.Success) {
                val stats = statsResult.product
                // Ratings of four and five count as high. totalCount sums every rating bucket.
                val highRatingCount = stats.ratingCountMap.four + stats.ratingCountMap.five
                val totalCount = stats.ratingCountMap.toList().sum()

                // Filtering happens before take(3), so the three are the first qualifying reviews
                // in response order, not simply the first three reviews.
                val highlightItems = reviewsResult.reviewList
                    .map { Review.fromReviewEntity(it) }
                    .filter { it.rating >= 4 && it.images.isNotEmpty() }
                    .map { review ->
                        HighlightReview(
                            id = review.reviewId,
                            rating = review.rating,
                            ageLevel = Review.formatAgeRange(review.age?.toInt()),
                            skinType = review.skinType,
                            // First available skin feature label
                            skinConcerns = UserProfile.sensitiveLabel(review.sensitive)
                                ?: UserProfile.atopyLabel(review.atopy)
                                ?: UserProfile.troubleLabel(review.trouble),
                            originText = review.goodText,
                            imageUrl = review.images.first().origin
                        )
                    }
                    .take(3)

                // The percentage is shown only with more than 10 ratings. For example, 9 high out
                // of 12 gives 75, while 10 ratings in total give null.
                HighlightReviewState(
                    highReviewPercent = if (totalCount > 10) {
                        ((highRatingCount.toFloat() / totalCount.toFloat()) * 100).roundToInt()
                    } else {
                        null
                    },
                    reviewList = highlightItems
                )
            } else {
                null
            }
        }
    }

    /**
     * A failure in either request cancels the launched coroutine and ends here, clearing any
     * earlier highlight.
     */
    private inner class ReviewExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            uiState = null
        }
    }
}

/*
 * Binds a loaded review summary to the review list screen: first the images, the average and
 * total, and the rating tags and badges, then the recommended reviews. Those reviews are stored in
 * ReviewCache, and their ids replace the view model's review list before the fragment binds them.
 * As a result, binding sees only this summary's reviews.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import kr.co.dralero.valrazo.data.review.ReviewCache
import review3.toReviewImageFromResponse
import review2.ProductReviewSummary
import review2.Review

class ReviewSummaryObserver(
    private val fragment: ReviewListFragment
) : (ProductReviewSummary) -> Unit {
    override fun invoke(reviewSummary: ProductReviewSummary) {
        val imageList = reviewSummary.reviewImages.map { it.toReviewImageFromResponse() }
        fragment.binding.layoutReviewList.setReviewImages(imageList)

        val ratings = reviewSummary.reviewRatingsArray
        // The header average is computed from the ratings array, while the list layout shows the
        // server's ratingAvg.
        fragment.binding.setRatingAverage(Review.calcAverageRating(ratings))
        fragment.binding.setTotalReviewCount(reviewSummary.totalReviewCount)

        fragment.binding.layoutReviewList.setRating(reviewSummary.ratingAvg)

        fragment.binding.layoutReviewList.setTags(Review.findMaxRatingIndices(ratings))
        fragment.binding.layoutReviewList.setRatingBadges(Review.toRatingPercents(ratings))

        val reviews = reviewSummary.reviewRecommendedArray
        ReviewCache.addReviews(reviews)
        // The list is cleared before refilling so that ids from an earlier load do not remain.
        fragment.reviewViewModel.reviews.clear()
        fragment.reviewViewModel.reviews.addAll(reviews.map { it.reviewId })

        fragment.bindReviews(fragment.reviewViewModel.reviews.filterIsInstance<Int>())
        fragment.bindReviewImages(imageList, reviewSummary.totalImageCount)
        fragment.setReviewMoreListener(reviewSummary.reviewRecommendedArray.size)
    }
}

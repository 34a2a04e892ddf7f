/*
 * Declares storage for one draft product review and its images; default methods either wipe both
 * or replace both.
 */
package app.dao

import app.user2.TempPigmentImage
import app.user2.TempSyroRex

interface ProductReviewEditor {
    val productTempReview: TempSyroRex

    val productReviewImages: List<TempPigmentImage>

    fun showProductReviewImages(imageUrls: List<TempPigmentImage>)

    fun showProductTempReview(tempSyroRex: TempSyroRex)

    fun clearProductTempReview() {
        clearProductReviewImages()
        resetProductReviewState()
    }

    fun resetProductReviewState()

    fun clearProductReviewImages()

    /**
     * Runs both clear steps before writing, so anything stored earlier is removed before the new
     * draft and images go in.
     */
    fun saveProductReview(tempReview: TempSyroRex, images: List<TempPigmentImage>) {
        clearProductReviewImages()
        resetProductReviewState()
        showProductTempReview(tempReview)
        showProductReviewImages(images)
    }
}

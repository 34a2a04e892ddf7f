/*
 * Declares storage for one draft event review and its images; default methods either wipe both or
 * replace both.
 */
package app.dao

import app.user2.TempEventPigmentImage
import app.user2.TempEventSyroRex

interface ReviewEditor {
    val tempReview: TempEventSyroRex

    val reviewImages: List<TempEventPigmentImage>

    fun showReviewImages(imageUrls: List<TempEventPigmentImage>)

    fun showTempReview(tempEventSyroRex: TempEventSyroRex)

    fun clearTempReview() {
        clearReviewImages()
        resetReviewState()
    }

    fun resetReviewState()

    fun clearReviewImages()

    /**
     * Clears images and state before writing, so anything stored earlier is removed before the new
     * draft and images go in.
     */
    fun saveReview(tempReview: TempEventSyroRex, images: List<TempEventPigmentImage>) {
        clearReviewImages()
        resetReviewState()
        showTempReview(tempReview)
        showReviewImages(images)
    }
}

package app.dao

import app.user2.TempEventSyroRex

interface ReviewEditor {
    val tempReview: TempEventSyroRex

    val reviewImages: List<String>

    fun showReviewImages(imageUrls: List<String>)

    fun showTempReview(tempEventSyroRex: TempEventSyroRex)

    fun clearTempReview() {
        clearReviewImages()
        resetReviewState()
    }

    fun resetReviewState()

    fun clearReviewImages()

    /**
     * Clears the images and the state before showing the new review, so images from an earlier
     * review never mix with these.
     */
    fun saveReview(tempReview: TempEventSyroRex, images: List<String>) {
        clearReviewImages()
        resetReviewState()
        showTempReview(tempReview)
        showReviewImages(images)
    }
}

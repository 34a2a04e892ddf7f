/*
 * Keeps an in-memory map of reviews keyed by reviewId, plus nine independent boolean flags, shared
 * process-wide by this singleton. Reviews enter through addReview or addReviews, which overwrite
 * any entry with the same id, and leave through removeReview or clear. Lookups skip ids that are
 * not cached, and updateUserReviews changes cached Review objects in place.
 */
package kr.co.dralero.valrazo.data.review

import review2.Review

object ReviewCache {
    /**
     * The flags are not tied to any review id; each is one global value changed only through its
     * setter, except that resetFlags sets four of them.
     */
    private var reviewLiked = false
    private var reviewReported = false
    private var reviewHidden = false
    private var reviewBlocked = false
    private var reviewPinned = false
    private var reviewExpanded = false
    private var reviewEdited = false
    private var reviewOwned = false
    private var reviewDeleted = false
    private val reviews = HashMap<Int, Review>()

    fun getReview(id: Int): Review? {
        return reviews[id]
    }

    /**
     * The result keeps the order of reviewIds and drops ids that are not cached, so [3, 9, 3] with
     * only 3 cached returns that review twice.
     */
    fun getReviews(reviewIds: List<Int>): List<Review> {
        val reviewsList = mutableListOf<Review>()

        for (elm in reviewIds) {
            val review = reviews[elm] ?: continue
            reviewsList.add(review)
        }

        return reviewsList
    }

    fun getReviewReported(): Boolean{
        return reviewReported
    }

    fun getReviewEdited(): Boolean{
        return reviewEdited
    }

    fun getReviewHidden(): Boolean{
        return reviewHidden
    }

    fun getReviewOwned(): Boolean{
        return reviewOwned
    }

    fun getReviewLiked(): Boolean{
        return reviewLiked
    }

    fun getReviewExpanded(): Boolean{
        return reviewExpanded
    }

    fun getReviewPinned(): Boolean{
        return reviewPinned
    }

    fun getReviewBlocked(): Boolean {
        return reviewBlocked
    }

    fun getReviewDeleted(): Boolean {
        return reviewDeleted
    }

    fun resetFlags() {
        reviewExpanded = true
        reviewEdited = true
        reviewOwned = true
        reviewDeleted = true
    }

    fun addReview(review: Review) {
        reviews[review.reviewId] = review
    }

    fun addReviews(reviews: List<Review>) {
        for (elm in reviews) {
            addReview(elm)
        }
    }

    /**
     * Empties only the map; the flags keep their values.
     */
    fun clear() {
        reviews.clear()
    }

    fun removeReview(id: Int) {
        // resetFlags runs only if an entry was actually removed, so an unknown id leaves the flags
        // unchanged.
        if(reviews.remove(id) != null) {
            resetFlags()
        }
    }

    fun setReviewReported(reported: Boolean) {
        reviewReported = reported
    }

    fun setReviewEdited(edited: Boolean) {
        reviewEdited = edited
    }

    fun setReviewHidden(hidden: Boolean) {
        reviewHidden = hidden
    }

    fun setReviewOwned(owned: Boolean) {
        reviewOwned = owned
    }

    fun setReviewLiked(liked: Boolean) {
        reviewLiked = liked
    }

    fun setReviewExpanded(expanded: Boolean) {
        reviewExpanded = expanded
    }

    fun setReviewPinned(pinned: Boolean) {
        reviewPinned = pinned
    }

    fun setReviewBlocked(blocked: Boolean) {
        reviewBlocked = blocked
    }

    fun setReviewDeleted(deleted: Boolean) {
        reviewDeleted = deleted
    }

    /**
     * Sets isFollowed on each cached review in reviewIds whose userId matches, and returns how
     * many were changed; a repeated id is counted once for each time it appears.
     */
    fun updateUserReviews(reviewIds: List<Int>, userId: String, followed: Boolean): Int {
        var count = 0
        for (id in reviewIds) {
            reviews[id]?.let { review ->
                if (review.userId == userId) {
                    review.isFollowed = followed
                    ++count
                }
            }
        }
        return count
    }
}

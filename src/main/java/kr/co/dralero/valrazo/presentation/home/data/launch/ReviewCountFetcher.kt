package kr.co.dralero.valrazo.presentation.home.data.launch

import androidx.lifecycle.LiveData
import kr.co.dralero.valrazo.presentation.util.awaitLiveData
import result2.Result
import result2.onFailure
import result2.onSuccess
import review.ReviewCount

/**
 * Fetcher for the review count.
 * 
 * Responsibilities:
 * - Fetch the review count
 * - Handle failure cases with default value
 */
class ReviewCountFetcher(
    private val fetchReviewCount: () -> LiveData<Result<ReviewCount>>
) {
    
    /**
     * Fetches the review count.
     * 
     * @return Review count or 0 if fetch fails
     */
    suspend fun loadReviewCount(): Int {
        // Stays 0 when the fetch fails, so callers always get a number.
        var count = 0
        awaitLiveData(fetchReviewCount())
            .onSuccess { reviewCount ->
                count = reviewCount.count
            }
            .onFailure { }
        return count
    }
}

package review

/**
 * One review in full, or the failure that replaced it.
 */
sealed class ReviewDetailResponse {
    data class Success(val detail: ReviewDetailEntity) : ReviewDetailResponse()
    data class Error(val throwable: Throwable) : ReviewDetailResponse()
}

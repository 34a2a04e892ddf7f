package review

/**
 * The review summary of one product (average rating and the count per rating), or the failure
 * that replaced it.
 */
sealed class ProductResponse {
    data class Success(val product: ReviewStatsEntity) : ProductResponse()
    data class Error(val throwable: Throwable) : ProductResponse()
}

package review

/**
 * The user's review settings (how many reviews stay unlocked), or the failure that replaced them.
 */
sealed class ReviewConfigResponse {
    data class Success(val config: UserReviewStatusEntity) : ReviewConfigResponse()
    data class Error(val throwable: Throwable) : ReviewConfigResponse()
}

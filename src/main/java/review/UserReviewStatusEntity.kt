/*
 * Holds the user's unlock limit, which may be null when absent.
 */
package review

data class UserReviewStatusEntity(
    val unlockLimit: Int?
)

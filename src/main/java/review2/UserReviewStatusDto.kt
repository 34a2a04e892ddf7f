/*
 * Gson DTO whose private nullable unlockLimit can be read only through toModel, which wraps it in
 * a UserReviewStatusEntity.
 */
package review2

import com.google.gson.annotations.SerializedName
import review.UserReviewStatusEntity

data class UserReviewStatusDto(
    @SerializedName("unlock_limit")
    private val unlockLimit: Int?,
) {
    /**
     * Passes unlockLimit through as it is, so a null limit stays null in the entity.
     */
    fun toModel(): UserReviewStatusEntity {
        return UserReviewStatusEntity(unlockLimit = unlockLimit)
    }
}

/*
 * Parses one user from a follow list and converts it to a FollowingEntity carrying a single detail
 * text built from the user's profile attributes.
 */
package app.remote.model

import app.user.FollowingEntity
import com.google.gson.annotations.SerializedName
import review2.Review

data class FollowingDto(
    @SerializedName(value = "user_id") var userId: Int,
    @SerializedName(value = "image_url") var imageUrl: String?,
    @SerializedName(value = "gender") var gender: String?,
    @SerializedName(value = "nickname") var nickname: String,
    @SerializedName(value = "atopy") var atopy: Boolean,
    @SerializedName(value = "particular") var particular: Boolean,
    @SerializedName(value = "sensitive") var sensitive: Boolean,
    @SerializedName(value = "is_followed") var isFollowed: Boolean,
    @SerializedName(value = "skin_type") var skinType: String?,
    @SerializedName(value = "review_count") var reviewCount: Int,
    @SerializedName(value = "trouble") var trouble: Boolean,
    @SerializedName(value = "age") var age: Int?,
) {
    fun toDomain(): FollowingEntity {
        // Age is turned into a string first so a null age stays null; the particular flag is not
        // passed to the detail builder.
        val detail = Review.util.buildDetailText(
            age?.toString(),
            skinType,
            sensitive,
            atopy,
            trouble,
        )
        // The numeric user id becomes a string in the entity, so 42 becomes "42". Arguments are
        // positional, so their order must match the FollowingEntity constructor.
        return FollowingEntity(
            userId.toString(), gender, isFollowed, nickname, reviewCount, detail, imageUrl,
        )
    }
}

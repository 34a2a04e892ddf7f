/*
 * Response to a user photo update. toUserPhoto wraps the image URL, which may be null, in a
 * UserPhotoEntity.
 */
package app.remote.model

import app.user.UserPhotoEntity
import com.google.gson.annotations.SerializedName

data class UpdateUserPhotoResponse(
    @SerializedName("user_image_url")
    val userImageUrl: String?,
) {
    fun toUserPhoto(): UserPhotoEntity {
        return UserPhotoEntity(userImageUrl)
    }
}

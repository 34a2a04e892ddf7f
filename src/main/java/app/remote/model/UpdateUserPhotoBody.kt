/*
 * Request body naming the image key to set as the user photo.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateUserPhotoBody(
    @SerializedName("image_key")
    val imageKey: String,
)

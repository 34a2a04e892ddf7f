package app.remote

import com.google.gson.annotations.SerializedName

/** Body of POST users/me/favorite-folders: the new folder's name. */
data class CreateFolderRequest(
    @SerializedName("name") val name: String,
)

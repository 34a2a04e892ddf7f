package network.dto

import com.google.gson.annotations.SerializedName

/**
 * One shortcut icon of the home or shopping shortcut row, as served by GET shortcuts and as
 * stored in the bundled defaults (api-default/home-shortcut.json, shopping-shortcut.json).
 */
data class ShortcutDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("badge") val badge: String?,
    @SerializedName("deep_link") val deepLink: String,
)

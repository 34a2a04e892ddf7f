/*
 * Gson model of one content item; every JSON key matches its property name.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class LorleZo(
    @SerializedName("contentId")
    val contentId: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("collection")
    val collection: String
)

/*
 * Toolbar data filled by Gson: an id and an optional share block whose title, description and
 * image are all non-null strings.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class ToolbarInfo(
    @SerializedName("id")
    val id: Int,

    @SerializedName("share")
    val share: Share?,
) {
    data class Share(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
    )
}

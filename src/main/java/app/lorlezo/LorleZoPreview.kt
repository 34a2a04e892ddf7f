/*
 * Gson model of a content preview: index, title, editor name and image.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class LorleZoPreview(
    @SerializedName("index")
    var index: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("editorName")
    var editorName: String,
    @SerializedName("image")
    var image: String
)

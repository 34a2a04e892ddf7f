/*
 * Share request filled by Gson: a title and a URL, plus an optional callbackId.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class ShareLink(
    @SerializedName("callbackId")
    val callbackId: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("url")
    val url: String
)

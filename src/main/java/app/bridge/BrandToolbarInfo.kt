/*
 * Holds a brand's toolbar settings, which Gson fills from JSON by the serialized names. Share and
 * search are nullable, so either action can be absent.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class BrandToolbarInfo(
    @SerializedName("brandId")
    val brandId: Int,

    @SerializedName("share")
    val share: Share?,

    @SerializedName("search")
    val search: Search?,
) {
    /**
     * Data for the OS share sheet and the link preview. Only ogDescription may be null.
     */
    data class Share(
        @SerializedName("deepLink")
        val deepLink: String,

        @SerializedName("osShareMessage")
        val osShareMessage: String,

        @SerializedName("ogDescription")
        val ogDescription: String?,

        @SerializedName("ogTitle")
        val ogTitle: String,

        @SerializedName("ogImage")
        val ogImage: String,
    )

    data class Search(
        @SerializedName("deepLink")
        val deepLink: String,
    )
}

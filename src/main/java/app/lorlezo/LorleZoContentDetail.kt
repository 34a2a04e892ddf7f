/*
 * Gson model of a content's full detail: media, products, optional editor, text, creation time and
 * counters. displayType reuses the banner's DisplayType, so "image" and "video" map the same way.
 */
package app.lorlezo

import app.lorlezo.LorleZoBannerResponse.DisplayType
import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.VideoInfo

/**
 * Only videoInfo and editor are nullable; logoImage is non-null here, unlike in
 * LorleZoBannerResponse. Gson fills fields by reflection without checking Kotlin nullability, so a
 * missing key can still leave null in a non-null field.
 */
data class LorleZoContentDetail(
        @SerializedName("displayType")
        var displayType: DisplayType,
        @SerializedName("adPurchaseIndex")
        var adPurchaseIndex: Int,
        @SerializedName("logoImage")
        var logoImage: String,
        @SerializedName("videoInfo")
        var videoInfo: VideoInfo?,
        @SerializedName("products")
        var products: List<LorleZoProduct>,
        @SerializedName("editor")
        var editor: Editor?,
        @SerializedName("index")
        var index: Int,
        @SerializedName("image")
        var image: String,
        @SerializedName("title")
        var title: String,
        @SerializedName("subTitle")
        var subTitle: String,
        @SerializedName("content")
        var content: String,
        @SerializedName("createdAt")
        var createdAt: String,
        @SerializedName("likeCount")
        var likeCount: Int,
        @SerializedName("scrapCount")
        var scrapCount: Int,
        @SerializedName("viewCount")
        var viewCount: Int,
        @SerializedName("commentCount")
        var commentCount: Int
)

/*
 * Gson model of a banner whose displayType decides which Entity toBanner builds: "image" gives a
 * LorleZoImageBanner and "video" gives a LorleZoVideoBanner. Every field is private, so toBanner
 * is the only way to read this data.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.data.lorlezo.model.VideoInfo

data class LorleZoBannerResponse(
        @SerializedName("displayType")
        private var type: DisplayType,
        @SerializedName("adPurchaseIndex")
        private var adPurchaseIndex: Int,
        @SerializedName("logoImage")
        private var logoImage: String?,
        @SerializedName("pickTitle")
        private var pickTitle: String?,
        @SerializedName("image")
        private var image: String,
        @SerializedName("title")
        private var title: String,
        @SerializedName("videoInfo")
        private var videoInfo: VideoInfo?,
        @SerializedName("link")
        private var link: String
) {
    enum class DisplayType(val type: String) {
        @SerializedName("image")
        IMAGE("image"),
        @SerializedName("video")
        VIDEO("video");
    }

    fun toBanner(): Entity {
        return when (type) {
            DisplayType.IMAGE -> {
                // Image banners need pickTitle, and video banners need logoImage and videoInfo; a
                // null in any of these makes !! throw NullPointerException.
                LorleZoImageBanner(adPurchaseIndex, title, link, pickTitle!!, image)
            }
            DisplayType.VIDEO -> {
                LorleZoVideoBanner(adPurchaseIndex, title, link, logoImage!!, image, videoInfo!!)
            }
            else -> throw IllegalStateException("Invalid Type")
        }
    }
}

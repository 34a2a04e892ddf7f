/*
 * Lists award image kinds and maps each to a ComponentType. The SerializedName values, not the
 * type property, pick the constant from JSON.
 */
package app.award.dto

import app.award.ComponentType
import com.google.gson.annotations.SerializedName

enum class ImageType(val type:String) {
    @SerializedName("main")
    Main(type = "main"),

    @SerializedName("background")
    Background(type="background"),

    @SerializedName("icon")
    Icon(type = "icon"),

    @SerializedName("banner")
    Banner(type = "banner"),

    @SerializedName("banner_content")
    BannerContent(type="bannerContent");

    /**
     * Adding a constant requires a branch here, since this when is an exhaustive expression.
     */
    fun toEntity() = when(this) {
        Main -> ComponentType.Main
        Background -> ComponentType.Background
        Icon -> ComponentType.Icon
        Banner -> ComponentType.Banner
        BannerContent -> ComponentType.BannerContent
    }
}

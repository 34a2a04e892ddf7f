/*
 * Banner as parsed by Gson; the link is optional and the image URL is required.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class SampleGoodsBannerDto (
    @SerializedName("id")
    val id:Int,
    @SerializedName("image_url")
    val bannerImageUrl:String,
    @SerializedName("link")
    val link: String?,
)

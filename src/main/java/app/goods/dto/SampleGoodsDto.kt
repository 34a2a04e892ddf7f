/*
 * Describes one goods item received as JSON. Gson binds each property to the snake_case key named
 * in its SerializedName annotation. Only delivery description, stamp and catch phrase may be null.
 */
package app.goods.dto

import app.category.Category
import app.telvivex.PromotionStampDto
import com.google.gson.annotations.SerializedName

data class SampleGoodsDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("is_soldout")
    val isSoldOut: Boolean,
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("delivery_policy_description")
    val deliveryPolicyDescription: String?,
    @SerializedName("stamp")
    val stamp: PromotionStampDto?,
    @SerializedName("catch_phrase")
    val catchPhrase: String?,
)

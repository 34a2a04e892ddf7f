/*
 * Request body for registering a new product. Its private fields are written out by Gson, and
 * image_keys carries a list of image keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ProductRegistrationDto(
    @SerializedName("brand") private val brand: String,
    @SerializedName("category_code") private val categoryCode: String,
    @SerializedName("name") private val name: String,
    @SerializedName("extra_info") private val extraInfo: String,
    @SerializedName("buy_time") private val buyTime: String,
    @SerializedName("image_keys") private val keys: List<String>
)

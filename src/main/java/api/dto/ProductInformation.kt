/*
 * Detailed product record read from camelCase JSON keys, carrying identifiers, brand, categories,
 * rank descriptions, favorite flag and product type. The JSON key brandName fills brandShortName,
 * while brand holds a separate brand string.
 */
package api.dto

import app.category.Category
import app.telvivex.PurchaseDto
import com.google.gson.annotations.SerializedName

data class ProductInformation(
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("encryptedProductId")
    val encryptedProductId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("brandIndex")
    val brandIndex: Int,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("brandName")
    val brandShortName: String,
    @SerializedName("obsolete")
    val obsolete: Boolean,
    @SerializedName("buyInfo")
    val buyInfo: String,
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("rankDescriptionArr")
    val rankDescriptionArr: ArrayList<String>,
    @SerializedName("isFavorite")
    val isFavorite: Boolean,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("productType")
    val productType: Int
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString. It starts null and is assigned after construction.
     */
    var extraInfo: PurchaseDto? = null
}

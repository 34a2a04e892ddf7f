package app.dto2

import app.catalog.ProductEntity
import app.category.Category
import com.google.gson.annotations.SerializedName

data class ProductDto(
    @SerializedName("id")
    val id:Int,

    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("brand")
    val brand: BrandDto,

    @SerializedName("obsolete")
    val obsolete:Boolean,

    @SerializedName("capacity_with_quantity")
    val capacity: String?,

    @SerializedName("price")
    val price: Int?,

    @SerializedName("categories")
    val categories:List<Category>,

    @SerializedName("is_favorite")
    val isFavorite:Boolean,

    @SerializedName("image_url")
    val imageUrl:String?,

    @SerializedName("product_type")
    val productType:Int,

    @SerializedName("food_product_info")
    val foodProductInfo:FoodInfoDto?,

    @SerializedName("affiliate_link")
    val affiliateLink: String?
){
    /**
     * Nullable fields such as price, capacity, image URL and affiliate link are copied as they
     * are; food info stays null when absent, and the JSON key capacity_with_quantity feeds
     * capacity.
     */
    fun toDomain() = ProductEntity(
        id = id,
        encryptedProductId = encryptedProductId,
        name = name,
        brand = BrandDto.toDomain(brand),
        obsolete = obsolete,
        capacity = capacity,
        price = price,
        categories = categories.map { with(Category) { it.toCategoryModel() } },
        isFavorite = isFavorite,
        imageUrl = imageUrl,
        productType = productType,
        foodInfo = foodProductInfo?.toDomain(),
        affiliateLink = affiliateLink
    )
}

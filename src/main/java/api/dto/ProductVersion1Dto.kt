/*
 * Maps a Gson-parsed product response, with JSON keys fixed by SerializedName, into two entity
 * shapes: a detail entity and a summary ProductEntity. The nested brand and category DTOs each
 * have their own toDetail and toSummary, and each parent mapper calls the matching one, so a
 * detail product always holds detail brand and category types. A null capacity_with_quantity
 * becomes an empty string in both shapes.
 */
package api.dto

import app.entity.ProductEntity
import app.entity.ProductVersion1Entity
import com.google.gson.annotations.SerializedName

data class ProductVersion1Dto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("product_type") val productType: Int,
    @SerializedName("review_rating") val reviewRating: Float,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("capacity_with_quantity") val capacityWithQuantity: String?,
    @SerializedName("price") val price: Int?,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("is_obsolete") val isObsolete: Boolean,
    @SerializedName("brand") val brand: BrandDto,
    @SerializedName("main_goods") val goods: GoodsDto?,
    @SerializedName("rank_descriptions") val rankDescriptions: List<String>,
    @SerializedName("is_favorite") val isFavorite: Boolean,
    @SerializedName("categories") val categories: List<CategoryDto>
) {

    /**
     * The encrypted id is not in this JSON, so the caller must supply it. isSale comes only from
     * whether main_goods was present: {"main_goods":{"id":7}} gives true, and a missing or null
     * main_goods gives false. The goods id itself is dropped.
     */
    fun toDetail(encryptedProductId: String): ProductVersion1Entity =
        ProductVersion1Entity(
            id = id,
            encryptedProductId = encryptedProductId,
            name = name,
            productType = productType,
            reviewRating = reviewRating,
            reviewCount = reviewCount,
            capacityWithQuantity = capacityWithQuantity.orEmpty(),
            price = price,
            imageUrl = imageUrl,
            isObsolete = isObsolete,
            brand = brand.toDetail(),
            rankDescriptions = rankDescriptions,
            isFavorite = isFavorite,
            categories = categories.map { it.toDetail() },
            isSale = goods != null
        )

    /**
     * Unlike toDetail, this shape carries no encrypted id and no sale flag, so main_goods is
     * ignored here.
     */
    fun toSummary(): ProductEntity =
        ProductEntity(
            id = id,
            name = name,
            productType = productType,
            reviewRating = reviewRating,
            reviewCount = reviewCount,
            capacityWithQuantity = capacityWithQuantity.orEmpty(),
            price = price,
            imageUrl = imageUrl,
            isObsolete = isObsolete,
            brand = brand.toSummary(),
            rankDescriptions = rankDescriptions,
            isFavorite = isFavorite,
            categories = categories.map { it.toSummary() }
        )

    /**
     * Neither mapping reads this id; toDetail only checks whether the object exists.
     */
    data class GoodsDto(
        @SerializedName("id") val id: Int
    )

    /**
     * The same id, code and name are copied unchanged into whichever entity's category type is
     * requested.
     */
    data class CategoryDto(
        @SerializedName("id") val id: Int,
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String
    ) {
        fun toDetail(): ProductVersion1Entity.CategoryEntity =
            ProductVersion1Entity.CategoryEntity(id = id, code = code, name = name)

        fun toSummary(): ProductEntity.CategoryEntity =
            ProductEntity.CategoryEntity(id = id, code = code, name = name)
    }

    /**
     * All five fields pass through unchanged to either brand entity; none of them are nullable
     * here.
     */
    data class BrandDto(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("alias") val alias: String,
        @SerializedName("full_name") val fullName: String,
        @SerializedName("image_url") val imageUrl: String
    ) {
        fun toDetail(): ProductVersion1Entity.BrandEntity =
            ProductVersion1Entity.BrandEntity(
                id = id,
                name = name,
                alias = alias,
                fullName = fullName,
                imageUrl = imageUrl
            )

        fun toSummary(): ProductEntity.BrandEntity =
            ProductEntity.BrandEntity(
                id = id,
                name = name,
                alias = alias,
                fullName = fullName,
                imageUrl = imageUrl
            )
    }
}

/*
 * Describes the JSON shape of one home sample section's contents for Gson, with each key given in
 * its @SerializedName. It holds a cover thumbnail, a list of image URL strings, one sample goods
 * entry and a list of sale goods. SampleSectionContentsMapper turns the parsed result into
 * HomeSampleSectionContentsEntity.
 */
package app.goods.dto

import app.telvivex.PromotionStampDto
import com.google.gson.annotations.SerializedName

data class HomeSampleSectionContentsDto(
    @SerializedName("cover_thumbnail")
    val coverThumbnail: CoverThumbnailDto,
    @SerializedName("contents_image_urls")
    val contentsImages: List<String>,
    @SerializedName("sample")
    val sampleGoods: GoodsDto,
    @SerializedName("sale_goods_list")
    val goodsList: List<GoodsDto>,
) {

    /**
     * Cover block; thumbnailType is read from the cover_type code through CoverType.
     */
    data class CoverThumbnailDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("cover_url")
        val thumbnailUrl: String,
        @SerializedName("cover_type")
        val thumbnailType: CoverType,
        @SerializedName("keywords")
        val keywords: List<String>,
    )

    enum class CoverType {
        /**
         * Gson matches these wire codes, not the constant names, and turns a code that is not
         * listed here into null.
         */
        @SerializedName("CVIMG")
        IMAGE,

        @SerializedName("CVMED")
        VIDEO,
    }

    /**
     * The brand is nullable, so the mapper has to supply fallbacks for all three brand fields.
     */
    data class SummaryDto(
        @SerializedName("sale_goods_id")
        val goodsId: Int,
        @SerializedName("brand")
        val brand: BrandDto?,
    )

    data class BrandDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("image_url")
        val imageUrl: String,
    )

    /**
     * Used for both sampleGoods and goodsList entries. The mapper reads a different subset of
     * these fields depending on which of the two an entry comes from.
     */
    data class GoodsDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("image_url")
        val image_url: String,
        @SerializedName("stamp")
        val stamp: PromotionStampDto?,
        @SerializedName("is_soldout")
        val isSoldOut: Boolean?,
        @SerializedName("avg_ratings")
        val averageRating: Float?,
        @SerializedName("review_count")
        val reviewCount: Int?,
        @SerializedName("primal_badges")
        val primaryBadges: List<String>?,
        @SerializedName("secondary_badges")
        val secondaryBadges: List<String>?,
        @SerializedName("discount_rate")
        val discountRate: Int?,
        @SerializedName("discount_price")
        val price: Int?,
    )
}

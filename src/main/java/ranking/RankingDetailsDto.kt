/*
 * Gson model for a ranking list response: metadata plus a list of entries, each of which can
 * become a brand, product or goods ranking. The converter that applies depends on what the entry
 * carries. Brand rankings need only the brand, product rankings need both product and goods, and
 * goods rankings need only the product. A converter throws IllegalStateException when a part it
 * needs is null.
 */
package ranking

import app.domain.ranking.RankingBrandDetail
import app.domain.ranking.RankingProductDetailEntity
import com.google.gson.annotations.SerializedName

data class RankingDetailsDto(
    @SerializedName("meta")
    val meta: RankingMetaDto,
    @SerializedName("details")
    val details: List<RankingDetailDto>
) {
    /**
     * Nested meta, separate from the top-level RankingMetaDto; age_group_label may be absent.
     */
    data class RankingMetaDto(
        @SerializedName("last_updated_at")
        val lastUpdatedAt: String,
        @SerializedName("last_updated_at_description")
        val lastUpdatedAtDescription: String,
        @SerializedName("age_group_label")
        val ageGroupLabel: String?
    )

    data class RankingDetailDto(
        @SerializedName("product")
        val product: RankingProductDto?,
        @SerializedName("brand")
        val brand: RankingBrandDto,
        @SerializedName("goods")
        val goods: RankingGoodsDto?,
        @SerializedName("rank_delta")
        val rankDelta: Int,
        @SerializedName("is_rank_new")
        val isRankNew: Boolean
    ) {
        /**
         * Ignores product and goods, so it works for entries that carry neither.
         */
        fun toBrandRanking(): RankingBrandDetail =
            RankingBrandDetail(
                brand = brand.toBrand(),
                rankDelta = rankDelta,
                isRankNew = isRankNew
            )

        /**
         * Both checks run before anything is built, so a missing product or goods throws
         * IllegalStateException and no partial entity is created.
         */
        fun toProductRanking(): RankingProductDetailEntity {
            val safeProduct = checkNotNull(product)
            val safeGoods = checkNotNull(goods)
            return RankingProductDetailEntity(
                product = safeProduct.toDomainWithGoods(safeGoods),
                brand = brand.toBrandSummary(),
                goods = safeGoods.toGoodsInfo(),
                rankDelta = rankDelta,
                isRankNew = isRankNew,
                false,
                0
            )
        }

        /**
         * Unlike toProductRanking, goods may be null here, and the product converts without goods
         * data.
         */
        fun toGoodsRanking(): RankingProductDetailEntity =
            RankingProductDetailEntity(
                product = checkNotNull(product).toDomain(),
                brand = brand.toBrandSummary(),
                goods = goods?.toGoodsInfo(),
                rankDelta = rankDelta,
                isRankNew = isRankNew,
                false,
                0
            )
    }
}

package domain

import app.search.entity.CompareCosmeticEntity
import app.search.entity.SkinType
import domain.product.toRankingItem
import product.ValueRange

/**
 * CompareCosmeticEntity (RecommendDataSource.observeItems) -> ProductSummary, one column of the
 * comparison screen.
 */
object CompareCosmeticMapper {

    fun toDomain(entity: CompareCosmeticEntity): ProductSummary {
        return ProductSummary(
            id = entity.productId,
            productId = entity.productId,
            encryptedId = entity.encryptedProductId,
            rank = entity.subProductId,
            // The goods ids arrive as strings; one that is not a number opens nothing.
            goodsIds = entity.saleGoodsIds.mapNotNull { it.toIntOrNull() },
            title = entity.name,
            imageUrl = entity.imgUrl,
            bracketText = entity.brandName,
            subproductName = entity.subProductName,
            description = entity.unit,
            rating = entity.reviewRatings,
            reviewCount = entity.reviewCount,
            primaryInfo = entity.price,
            secondaryInfo = entity.discountRate,
            primaryCount = entity.twentyCount,
            secondaryCount = entity.allergyCount,
            firstRange = entity.skinTypeOily.toValueRange(),
            secondRange = entity.skinTypeDry.toValueRange(),
            thirdRange = entity.skinTypeSensitive.toValueRange(),
            tagList = entity.keywords.map { ProductKeyword(it) },
            labelList = entity.cosmedical,
            highlightList = entity.cosmedical,
            entryList = entity.rankings.map { it.toRankingItem() },
        )
    }

    /**
     * The two numbers of one skin type's bars; a text that is not a number counts as 0.
     */
    private fun SkinType.toValueRange(): ValueRange {
        return ValueRange(
            firstValue = original.toIntOrNull() ?: 0,
            secondValue = prefix.toIntOrNull() ?: 0,
        )
    }
}

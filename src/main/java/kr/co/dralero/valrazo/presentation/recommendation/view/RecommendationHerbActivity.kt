package kr.co.dralero.valrazo.presentation.recommendation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.listener.Badge
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.NormalGoodsListItem
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListItem
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationUiState
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import presentation.mapper.RecommendationItem
import app.layout.LineWeight
import app.layout.Orientation

// List key: the item id joined with its position.
private object ItemIndexKeyFunction : (Int, RecommendationItem) -> Any {
    /**
     * The position keeps keys unique when the same item id appears more than once, since Compose
     * rejects duplicate keys in a lazy list. For example, item 42 at index 3 gets the key "42_3".
     * Because the key changes when an item moves, its per-row state is not carried across a
     * reorder.
     */
    override fun invoke(index: Int, item: RecommendationItem): Any = "${item.itemId}_$index"
}

private class LazyColumnContent(
    private val recommendations: List<RecommendationItem>,
    private val uiState: RecommendationUiState,
    private val onClickItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val onImpressionItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val activity: RecommendationHerbActivity,
    private val sheetState: BottomSheetState,
    private val productIdState: MutableState<Int?>,
    private val goodsIdState: MutableState<Int?>
) : Function1<LazyListScope, Unit> {
    /**
     * Emits one keyed row per recommendation, then at most one unkeyed loading row.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.itemsIndexed(
            recommendations,
            key = ItemIndexKeyFunction
        ) { index, recommendation ->
            if (recommendation.isProduct) {
                // A null rating or review count shows as zero. Picking an option sets the product
                // id and clears the goods id, so at most one of the two is non-null when the sheet
                // hides.
                ProductListItem(
                    imageUrl = recommendation.thumbnailUrl,
                    productName = recommendation.productName,
                    reviewRating = recommendation.reviewAverage ?: 0f,
                    reviewCount = recommendation.reviewCount ?: 0,
                    modifier = Modifier.clickable(onClick = IndexItemClickHandler(onClickItem, recommendation, index))
                        .adImpression(
                            info = recommendation.itemId,
                            onImpression = IndexItemImpressionHandler(onImpressionItem, recommendation, index)
                        ).padding(20.dp),
                    displayStamp = recommendation.reason,
                    displayBadge = recommendation.awardInfo,
                    brandName = recommendation.brandName,
                    regularPrice = recommendation.regularPrice,
                    productCapacity = recommendation.productCapacity,
                    discountPrice = recommendation.discountPrice,
                    goodsCapacity = recommendation.goodsCapacity,
                    discountRate = recommendation.discountRate,
                    tags = recommendation.reviewTopics.map { kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductTag(text = it) },
                    productListOptions = recommendation.moreProducts,
                    onClickGoods = {
                        productIdState.value = recommendation.itemId
                        goodsIdState.value = null
                        activity.logGoodsListClick(recommendation.itemId, "product")
                        sheetState.hide()
                    }
                )
            } else {
                // Null prices, rating, count and discount rate fall back to zero. Only the
                // lowest-price and limited-price badges are shown, and any other highlight badge
                // is dropped.
                NormalGoodsListItem(
                    thumbnailImg = recommendation.thumbnailUrl,
                    productName = recommendation.productName,
                    reviewRating = recommendation.reviewAverage ?: 0f,
                    reviewCount = recommendation.reviewCount ?: 0,
                    regularPrice = recommendation.discountPrice ?: 0,
                    modifier = Modifier.clickable(onClick = IndexItemClickHandler(onClickItem, recommendation, index))
                        .adImpression(
                            info = recommendation.itemId,
                            onImpression = IndexItemImpressionHandler(onImpressionItem, recommendation, index)
                        ).padding(20.dp),
                    displayStamp = recommendation.reason,
                    brandName = recommendation.brandName,
                    stampTag = recommendation.stamp,
                    isSoldOut = recommendation.isOutOfStock,
                    tags = recommendation.badgeNames,
                    highlightBadges = recommendation.highlightBadges.mapNotNull { when (it) { Badge.LOWEST_PRICE -> ThumbnailScope.ProductBadge.LOWEST; Badge.LIMITIED_PRICE -> ThumbnailScope.ProductBadge.LIMITED; else -> null } }.toTypedArray(),
                    isFreeDelivery = recommendation.hasFreeDelivery,
                    discountRate = recommendation.discountRate ?: 0,
                    originalPrice = recommendation.regularPrice ?: 0,
                    productListOptions = recommendation.moreProducts,
                    onClickGoods = {
                        goodsIdState.value = recommendation.itemId
                        productIdState.value = null
                        activity.logGoodsListClick(recommendation.itemId, "goods")
                        sheetState.hide()
                    }
                )
            }
            // The last row has no divider, so nothing separates it from the loading placeholder
            // below.
            if (index != recommendations.lastIndex) {
                HDSDivider(
                    direction = Orientation.HORIZONTAL,
                    type = LineWeight.THIN,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
            }
        }
        // The loading row is added after every item, so it always sits at the end of the list.
        if (uiState.isLoadingMore) {
            // Placeholder rows while the next page loads.
            lazyColumn.item {
                SkeletonProductListItem(
                    number = 2,
                    thumbnailSize = SkeletonShapeSize.Medium
                )
            }
        }
    }
}

/**
 * Binds the item and its list index so the click callback gets both without building a new lambda
 * per row.
 */
private class IndexItemClickHandler(
    private val onClickItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val recommendation: RecommendationItem,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClickItem.invoke(recommendation, index)
    }
}

private class IndexItemImpressionHandler(
    private val onImpressionItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val recommendation: RecommendationItem,
    private val index: Int
) : Function1<Int, Unit> {
    /**
     * The position passed in is ignored. The index captured when the row was composed is reported
     * instead, so impressions and clicks use the same position.
     */
    override fun invoke(position: Int) {
        onImpressionItem.invoke(recommendation, index)
    }
}

private class IndexSheetAction(
    private val recommendation: RecommendationItem,
    private val activity: RecommendationHerbActivity,
    private val sheetState: BottomSheetState,
    private val goodsIdState: MutableState<Int?>
) : Function0<Unit> {
    override fun invoke() {
        goodsIdState.value = recommendation.itemId
        activity.logGoodsListClick(recommendation.itemId, "goods")
        sheetState.hide()
    }
}

package kr.co.dralero.valrazo.presentation.recommendation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.ui.listener.Badge
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.GoodsGridItem
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationUiState
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import presentation.mapper.RecommendationItem

class RecommendationHerbActivity: AppCompatActivity() {

    @Composable
    private fun RecommendationGrid(
        recommendations: List<RecommendationItem>,
        uiState: RecommendationUiState,
        onClickItem: (RecommendationItem, Int) -> Unit,
        onImpressionItem: (RecommendationItem, Int) -> Unit,
        sheetState: BottomSheetState,
        goodsIdState: MutableState<Int?>
    ) {
        // Writing goodsId updates goodsIdState, which the caller shares with the bottom sheet.
        var goodsId by goodsIdState

        LazyVerticalGrid(columns = GridCells.Fixed(2)) {
            // Keys must be unique: a goodsId that appears twice in recommendations makes the lazy
            // grid throw. Keys also keep each item's state when later pages are appended.
            itemsIndexed(
                items = recommendations,
                key = { _, item -> item.goodsId }
            ) { index, item ->
                // Only the price badges the design system knows are shown
                val badges = item.badges.mapNotNull { badge ->
                    when (badge) {
                        // Badges with no design-system price type are dropped, so an item can end
                        // up with no badges.
                        Badge.LOWEST_PRICE -> ThumbnailScope.PriceBadge.Type.LOWEST
                        Badge.LIMITIED_PRICE -> ThumbnailScope.PriceBadge.Type.LIMITED
                        else -> null
                    }
                }.toTypedArray()

                // Missing rating, review count, discount and prices are shown as 0.
                GoodsGridItem(
                    item.productName,
                    item.thumbnailUrl,
                    item.rating ?: 0f,
                    item.reviewCount ?: 0,
                    item.discountRate ?: 0,
                    Modifier
                        .clickable { onClickItem(item, index) }
                        .adImpression(item.adInfo) { onImpressionItem(item, index) },
                    item.brandName,
                    item.description,
                    item.isSoldOut,
                    item.labels,
                    item.capacity,
                    badges,
                    item.isFreeShipping,
                    item.salePrice ?: 0,
                    item.price ?: 0,
                    item.listOptions
                ) {
                    // The goodsId is set before the sheet opens, so the sheet shows this item
                    // rather than the previously tapped one.
                    goodsId = item.goodsId
                    lifecycleScope.launch { sheetState.show() }
                }
            }

            if (uiState.isLoadingMore) {
                // The spinner spans the full row instead of taking one of the two columns.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

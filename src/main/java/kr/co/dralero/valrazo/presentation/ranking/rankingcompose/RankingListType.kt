/*
 * Builds the ranking screen's lazy list. RankingListArea supplies a sticky header, an attribute
 * row and either a shimmer or a last-update row, then runs a caller-supplied LazyListScope block.
 * The public LazyListScope extensions fill that block: addRankingItems picks a product layout by
 * list size, brandListType lists brands, and gridType lays products out two per row. Each inserts
 * one RankChooseBanner among the data items by shifting indices past the banner slot, and each
 * ends with a 20dp bottom spacer. The search-product entry is added only for lists of fewer than
 * five products.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import token.HdsTokenProperty
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.BrandRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.GridShoppingView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.RectangleRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.RoundedShapeRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.SearchProductView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.LastUpdateAtView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.RankChooseBanner
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.RankStyle
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import ranking3.RankingBrandProducts
import ranking3.RankingProductDetail

/**
 * The opt-in is needed because stickyHeader is experimental foundation API. Items come in a fixed
 * order: the sticky header is item 0, the attribute is item 1 and the shimmer or last-update row
 * is item 2, so anything content adds starts at index 3 of scrollState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RankingListArea(
    scrollState: LazyListState,
    lastUpdatedString: String,
    header: @Composable () -> Unit = {},
    attribute: @Composable () -> Unit = {},
    shimmer: @Composable (() -> Unit)? = null,
    brandSearchBar: @Composable (() -> Unit)? = null,
    content: LazyListScope.() -> Unit = {}
) {
    // derivedStateOf makes readers recompose only when this boolean flips, not on every change of
    // the first visible index; it becomes true once the list has moved past its first item.
    val canScrollBackward by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = scrollState
    ) {
        stickyHeader {
            Column {
                header()
                brandSearchBar?.invoke()
                // The top shadow shows only while scrolled past the first item, marking the pinned
                // header off from the rows sliding under it.
                if (canScrollBackward) HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
        }

        item {
            attribute()
        }

        // When shimmer is given it takes the last-update row's slot; content is still added after
        // it either way.
        if (shimmer != null) {
            item {
                shimmer()
            }
        } else {
            item {
                LastUpdateAtView(time = lastUpdatedString)
            }
        }

        content()
    }
}

/**
 * Lays out the first two entries of products side by side with 11dp between them; any entries past
 * the second are ignored, and a missing one becomes an equal-weight Spacer so a lone product keeps
 * half the width.
 */
@Composable
private fun TwoCellsGirdRow(
    modifier: Modifier = Modifier,
    products: List<RankingProductDetail>,
    onProductClick: (RankingProductDetail) -> Unit = {},
    onShoppingImpression: (RankingProductDetail) -> Unit = {}
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        repeat(2) { index ->
            products.getOrNull(index)?.let { product ->
                GridShoppingView(
                    modifier = Modifier.weight(1f), // row 너비의 절반 채우기.
                    ranking = product,
                    onClick = onProductClick,
                    onShoppingImpression = onShoppingImpression
                )
            } ?: run {
                // 아이템이 없을 경우 Placeholder 그리기 또는 아무것도 그리지 않음
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Chooses the layout by size: five or more products go to listTypeMoreThanFive, fewer go to
 * listTypeLessThanFive, which also adds the search-product entry, so onSearchProductClick is used
 * only in that case.
 */
fun LazyListScope.addRankingItems(
    products: List<RankingProductDetail>,
    isGoods: Boolean, // 구성품 유무
    onProductClick: (RankingProductDetail) -> Unit,
    onBannerClick: () -> Unit,
    onSearchProductClick: () -> Unit,
    onProductImpression: (RankingProductDetail) -> Unit,
) {

    if (products.size >= 5) {
        listTypeMoreThanFive(
            products = products,
            isGoods = isGoods,
            onProductClick = onProductClick,
            onBannerClick = onBannerClick,
            onProductImpression = onProductImpression
        )
    } else {
        listTypeLessThanFive(
            products = products,
            isGoods = isGoods,
            onProductClick = onProductClick,
            onBannerClick = onBannerClick,
            onSearchProductClick = onSearchProductClick,
            onProductImpression = onProductImpression

        )
    }

}

/**
 * Emits products.size + 1 items, one of which is the banner, followed by the search-product entry
 * and a bottom spacer.
 */
private fun LazyListScope.listTypeLessThanFive(
    products: List<RankingProductDetail>,
    isGoods: Boolean, // 구성품 유무
    onProductClick: (RankingProductDetail) -> Unit,
    onBannerClick: () -> Unit,
    onSearchProductClick: () -> Unit,
    onProductImpression: (RankingProductDetail) -> Unit,
) {
    val totalItemsCount = products.size + 1
    // For up to three products the banner goes after the last one; with four it goes right after
    // the rank-3 product. Example: four products with rank 3 at index 2 give bannerPosition 3, so
    // items 0 to 2 show products 0 to 2, item 3 the banner and item 4 product 3. An empty list
    // yields a single item, the banner.
    val bannerPosition = when {
        products.size <= 3 -> products.size
        else -> {
            val index = products.indexOfFirst { it.rank == 3 }
            max(0, index + 1) // fallback to 0 when rank of 3 product isn't in the list
        }
    }

    // Indices before the banner map straight to products, and those after it shift back by one, so
    // every product is shown exactly once.
    items(totalItemsCount) { index ->

        val dataIndex = if (index < bannerPosition) index else index - 1
        val isBannerPosition = index == bannerPosition

        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {

            if (isBannerPosition) {
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
                RankChooseBanner(onRankChooseBannerClick = onBannerClick)
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
            } else {
                // getOrNull guards the mapped index. The click lambda is remembered per product
                // and callback, so the child gets the same lambda object across recompositions.
                products.getOrNull(dataIndex)?.let { product ->

                    val onClick = remember(product, onProductClick) { { onProductClick(product) } }

                    // Ad products and ranks 1 to 3 both get the rounded card with a 10dp gap
                    // above; every other product uses the rectangle row with no gap.
                    if (product.isAdProduct) {
                        Spacer(modifier = Modifier.padding(top = 10.dp))
                        RoundedShapeRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    } else if (product.rank <= 3) {
                        Spacer(modifier = Modifier.padding(top = 10.dp))
                        RoundedShapeRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    } else {
                        RectangleRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    }
                }
            }
        }
    }

    // The search-product entry follows only this short-list variant; listTypeMoreThanFive has
    // none.
    item {
        SearchProductView(onClick = onSearchProductClick)
    }

    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
    }
}

/**
 * Uses the same item mapping as listTypeLessThanFive, but the banner always sits right after the
 * rank-3 product, or first when no product has rank 3. Example: seven products with rank 3 at
 * index 2 give bannerPosition 3 and eight items, and item 7 shows product 6.
 */
private fun LazyListScope.listTypeMoreThanFive(
    products: List<RankingProductDetail>,
    isGoods: Boolean, // 구성품 유무
    onProductClick: (RankingProductDetail) -> Unit,
    onBannerClick: () -> Unit,
    onProductImpression: (RankingProductDetail) -> Unit,
) {
    val totalItemsCount = products.size + 1
    val bannerPosition =
        max(0, products.indexOfFirst { it.rank == 3 } + 1) // fallback to 0 when rank of 3 product isn't in the list

    items(totalItemsCount) { index ->

        val dataIndex = if (index < bannerPosition) index else index - 1
        val isBannerPosition = index == bannerPosition

        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {

            if (isBannerPosition) {
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
                RankChooseBanner(onRankChooseBannerClick = onBannerClick)
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
            } else {
                products.getOrNull(dataIndex)?.let { product ->

                    val onClick = remember(product, onProductClick) { { onProductClick(product) } }

                    if (product.isAdProduct) {
                        Spacer(modifier = Modifier.padding(top = 10.dp))
                        RoundedShapeRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    } else if (product.rank <= 3) {
                        Spacer(modifier = Modifier.padding(top = 10.dp))
                        RoundedShapeRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    } else {
                        RectangleRakingListView(
                            ranking = product,
                            isGoods = isGoods,
                            onClick = onClick,
                            onProductImpression = onProductImpression
                        )
                    }
                }
            }
        }
    }

    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
    }
}

/**
 * Shows one BrandRakingListView per brand, with the banner fixed as the second item. Example:
 * three brands give four items: brand 0, the banner, then brands 1 and 2.
 */
fun LazyListScope.brandListType(
    brandProducts: List<RankingBrandProducts>,
    contentPadding: PaddingValues,
    onBrandClick: (RankingBrandProducts) -> Unit,
    onProductClick: (RankingProductDetail) -> Unit,
    onBannerClick: () -> Unit,
    onProductImpression: (RankingProductDetail) -> Unit,
) {
    val bannerPosition = 1
    val totalItemsCount = brandProducts.size + 1

    // Each item starts with a spacer, 10dp on the first and 20dp on the rest, the banner included.
    // With no brands the only item is index 0, which finds no brand and shows just its spacer.
    items(totalItemsCount) { index ->

        Spacer(modifier = Modifier.padding(top = if (index == 0) 10.dp else 20.dp))

        if (index == bannerPosition) {
            RankChooseBanner(
                modifier = Modifier.padding(contentPadding),
                onRankChooseBannerClick = onBannerClick
            )
        } else {
            val adjustedIndex = if (index < bannerPosition) index else index - 1
            brandProducts.getOrNull(adjustedIndex)?.let { product ->

                val brand = product.brand
                // The name falls back to the alias when empty; below, the alias is passed as
                // brandName and this value, wrapped in parentheses, as alias.
                val brandName = brand.name.ifEmpty { brand.alias }

                // The badge style is derived by RankStyle.of from the brand's rank change and its
                // new flag.
                val rankBadgeState = RankStyle.of(product.rankDelta, product.isNew)
                BrandRakingListView(
                    modifier = Modifier.padding(contentPadding),
                    imageUrl = brand.imageUrl,
                    brandName = brand.alias,
                    alias = "($brandName)",
                    rankStyle = rankBadgeState,
                    rank = product.rank,
                    products = product.productDetails,
                    onTitleClick = { onBrandClick(product) },
                    onProductClick = onProductClick,
                    onProductImpression = onProductImpression
                )

            }
        }
    }

    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
    }
}

/**
 * Pairs products into rows of two and inserts the banner as the second item. Example: five
 * products chunk into rows of 2, 2 and 1, giving four items: row 0, the banner, row 1 and row 2,
 * where the last row shows one product beside an empty half.
 */
fun LazyListScope.gridType(
    products: List<RankingProductDetail>,
    contentPadding: PaddingValues,
    onProductClick: (RankingProductDetail) -> Unit,
    onSearchProductClick: () -> Unit,
    onBannerClick: () -> Unit,
    onShoppingImpression: (RankingProductDetail) -> Unit,
) {

    var bannerPosition = 1
    val chunkedProducts = products.chunked(2)
    val productCount = chunkedProducts.size // 상품 리스트를 두개씩 나눈 데이터 리스트의 수
    val totalItemsCount = productCount + 1
    // without any product rows the banner becomes the first item
    if (totalItemsCount <= 1) {
        bannerPosition = productCount
    }

    items(totalItemsCount) { index ->
        val adjustedIndex = if (index < bannerPosition) index else (index - 1)

        // Only a product row in the first slot gets a 10dp gap; the banner and all later rows get
        // 24dp, so a banner moved to slot 0 when there are no products still gets 24dp.
        Spacer(modifier = Modifier.height(if (index == bannerPosition || index != 0) 24.dp else 10.dp))

        if (index == bannerPosition) {
            RankChooseBanner(
                modifier = Modifier.padding(contentPadding),
                onRankChooseBannerClick = onBannerClick
            )
        } else {
            // If no row exists at the mapped index, an empty list is passed, which TwoCellsGirdRow
            // draws as two spacers.
            val product = chunkedProducts.getOrNull(adjustedIndex)
            TwoCellsGirdRow(
                modifier = Modifier.padding(contentPadding),
                products = product ?: emptyList(),
                onProductClick = onProductClick,
                onShoppingImpression = onShoppingImpression
            )
        }
    }

    // The search-product entry is added only for fewer than five products, the same threshold
    // addRankingItems uses to pick its layout.
    if (products.size < 5) {
        item {
            SearchProductView(
                onClick = onSearchProductClick
            )
        }
    }

    // The trailing 20dp spacer keeps the last row off the bottom edge of the list.
    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
    }
}

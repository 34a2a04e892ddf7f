/*
 * Draws one product row of the search results and, for the product the recently-viewed state has
 * selected, a recommendation strip under it. ProductListItem renders the row, and a transition
 * state remembered per product id drives the strip's expand animation. Once that state settles
 * visible, the product id goes back through successHandler. RecommendedProducts, private here,
 * renders the strip's title and a horizontal row of recommended names from the same state object.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product4.ProductCardEntity
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListItem
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.disallowInterceptTouchEvent
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel
import kr.co.dralero.valrazo.presentation.util.highlightMatches

/**
 * One product row of the search results. When the recently-viewed recommendations belong to this
 * product (the one opened last), they show under the row: sliding in the first time
 * (shouldLoadRecommendProduct), shown at once afterwards. successHandler gets the product id once
 * the section is fully shown. onImpression runs once per composition of the row.
 * The name's matches of highlightRegexp are coloured, as the ingredient-based product list colours them.
 */
@Composable
fun ProductListItemWithRecentlyViewedRecommendProduct(
    product: ProductCardEntity,
    recommendedProductState: RecentlyViewedViewModel.RecommendProductState,
    highlightRegexp: String?,
    shouldLoadRecommendProduct: Boolean,
    onClick: () -> Unit,
    successHandler: (Int) -> Unit,
    requestDisallowInterceptTouchEvent: (Boolean) -> Unit,
    onImpression: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The name passes through highlightMatches and is parsed back from HTML, so the matched
        // parts arrive as styled spans; the rating is widened to Float for the list item.
        ProductListItem(
            thumbnailImageUrl = product.imageUrl.orEmpty(),
            productName = AnnotatedString.fromHtml(product.name.highlightMatches(highlightRegexp)),
            reviewAverage = product.avgRatings.toFloat(),
            reviewCount = product.reviewCount,
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            awardInfo = product.awardTitle,
            isObsolete = product.obsolete,
            brandName = product.brandName.orEmpty(),
            productPrice = product.price,
            productCapacity = product.capacity,
        )
        // Keyed on the encrypted id, the impression runs again when this slot is recomposed with a
        // different product, not on every recomposition.
        LaunchedEffect(product.encryptedProductId) { onImpression() }

        val productId = product.productId
        // A product without an id never shows recommendations, even if the state would select it.
        if (productId != null && recommendedProductState.isProductSelected(productId)) {
            val visibleState = remember(productId) {
                // Starting hidden and targeting visible makes AnimatedVisibility play the expand.
                // Starting visible (shouldLoadRecommendProduct false) leaves the state idle and
                // shown at once. Keyed on productId, the state is kept across recompositions and
                // rebuilt for another product.
                MutableTransitionState(!shouldLoadRecommendProduct).apply { targetState = true }
            }
            AnimatedVisibility(visibleState = visibleState, enter = expandVertically()) {
                RecommendedProducts(recommendedProductState, requestDisallowInterceptTouchEvent)
            }
            // Both flags hold only after the expand has finished, or at once when the state
            // started visible; keying the effect on productId reports each product once while it
            // stays composed.
            if (visibleState.isIdle && visibleState.currentState) {
                LaunchedEffect(productId) { successHandler(productId) }
            }
        }
    }
}

@Composable
private fun RecommendedProducts(
    state: RecentlyViewedViewModel.RecommendProductState,
    requestDisallowInterceptTouchEvent: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        // The title falls back to an empty string when the state has no recommendation.
        Text(
            state.recommendation?.title.orEmpty(),
            Modifier.padding(horizontal = 20.dp),
            color = TextColors.primary,
            style = TypographyTokens.subtitle.toTextStyle()
        )
        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp)
                .disallowInterceptTouchEvent(requestDisallowInterceptTouchEvent),
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each cell prefers the product's name, then the goods' name, then an empty string,
            // cut to two lines within 100dp.
            items(state.recommendedProducts) { item ->
                Text(
                    item.product?.productName ?: item.goods?.name.orEmpty(),
                    Modifier.width(100.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

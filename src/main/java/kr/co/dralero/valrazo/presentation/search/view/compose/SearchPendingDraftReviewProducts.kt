/*
 * Renders a search-result section listing products awaiting a draft review, headed by a title with
 * an info tooltip. `PendingDraftReviewProducts` resolves the title string once, draws `Title`,
 * then one `Product` row per entry in list order. Each row inflates an XML product layout through
 * view binding. Each row also reports clicks and impressions to the caller's `dispatchIntent` as
 * `SearchViewModel2.SearchIntent` values, so the view model, not this code, decides what those
 * events do.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import colors.Gray200
import colors.Gray900
import app.databinding.ItemProductRecentlyBinding
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackProductImpression
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.tooltipTrigger
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.extentions.nonScaledSp
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize

@Composable
private fun Title(
    title: String,
) {
    // Remembered so the tooltip's state survives recomposition; the same instance is passed to the
    // row trigger, the icon anchor and `HDSTooltip`, which is what ties the three together.
    val tooltipState = remember { TooltipState() }
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .tooltipTrigger(tooltipState)
            .padding(top = 20.dp, start = 20.dp, bottom = 8.dp, end = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = title,
            color = Gray900,
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 17.nonScaledSp,
        )

        Icon(
            painter = HdsIcon.GeneralIcon.InfoFill.painterResource(),
            contentDescription = null,
            tint = Gray200,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(16.dp)
                .tooltipAnchor(tooltipState)
        )

        // Placed inside the row and driven only by `tooltipState`; its text comes from a string
        // resource, not from the `title` parameter.
        HDSTooltip(
            text = stringResource(id = R.string.search_product_pending_draft_review_tooltip),
            state = tooltipState,
            direction = GridPosition.BottomLeft,
            priority = ButtonStyle.Primary,
            size = ProductSize.S,
            horizontalMargin = 18.dp,
        )
    }
}

@Composable
private fun Product(
    modifier: Modifier = Modifier,
    index: Int,
    product: ProductCardEntity,
    title: String,
    excludeDivider: Boolean = false,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) {
    // `clickable` comes after `padding`, so the click region is the inner content area, excluding
    // the 8dp start and 16dp end padding.
    Column(
        modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 8.dp, end = 16.dp)
            .clickable(
                onClick = {
                    dispatchIntent(SearchViewModel2.SearchIntent.DraftReviewProductClick(product, index, title))
                },
            )
            .trackProductImpression(product) {
                // A null `productId` is reported as 0, so impressions of products without an id
                // all share that value; `index` is the row's position, counted from 0.
                dispatchIntent(SearchViewModel2.SearchIntent.ImpressionDraftReviewProduct(product.productId ?: 0, index))
            }
    ) {
        // The product card is rendered from the XML item layout through view binding.
        AndroidViewBinding(ItemProductRecentlyBinding::inflate) {
            // Binds the entity to the inflated layout's product variable; this update block is
            // where the card's content is set.
            setProduct(product)
        }

        // Callers pass true only for the last row, so dividers appear between rows but not after
        // the final one.
        if(!excludeDivider) {
            Divider(
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFFEBEEF1)
            )
        }
    }
}

@Composable
fun PendingDraftReviewProducts(
    modifier: Modifier = Modifier,
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Resolved once and shared with `Title` and every row, so click intents carry the same
        // text that is displayed.
        val title = stringResource(id = R.string.search_product_pending_draft_review_title)
        
        Title(title = title)

        // Rows are composed eagerly in a plain `Column`, not a lazy list. With an empty list only
        // the title shows, and `lastIndex` is -1. For three products, the rows at indices 0 and 1
        // get dividers and the row at index 2 does not.
        products.forEachIndexed { index, product ->
            Product(
                index = index,
                product = product,
                title = title,
                excludeDivider = index == products.lastIndex,
                dispatchIntent = dispatchIntent
            )
        }
    }
}

/**
 * Three `ProductCardEntity` values built with positional arguments; their meaning depends on the
 * constructor's parameter order.
 */
private val sampleProducts = listOf(
    ProductCardEntity(
        1,
        "abcd1234",
        "Product A",
        "Brand A",
        "Brand A",
        150,
        4.5,
        0,
        0,
        -1,
        true,
        "",
        "500ml",
        15000,
        10,
        null,
        false,
        true,
        null,
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    ),
    ProductCardEntity(
        2,
        "xyz7890",
        "Product B",
        "Brand B",
        "Brand B",
        200,
        4.0,
        2,
        1,
        0,
        false,
        "",
        "1L",
        22000,
        15,
        null,
        false,
        false,
        null,
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    ),
    ProductCardEntity(
        3,
        "efgh5678",
        "Product C",
        "Brand C",
        "Brand C",
        50,
        3.8,
        3,
        5,
        2,
        false,
        "",
        "200ml",
        12000,
        5,
        null,
        false,
        true,
        null,
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    )
)

/*
 * Builds a Compose section that lists recently viewed products under a bold title. It shows at
 * most the first three products, and each one is a row inflated from a view-binding layout. A
 * divider follows every row except the last. Clicks and impressions on a row are not handled here;
 * they are sent as SearchViewModel2 intents through the dispatchIntent callback, and each intent
 * carries the row's index.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.databinding.ItemProductRecentlyBinding
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import kr.co.valrazo.designsystem.extentions.toTextUnit
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R
import colors.AppColors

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

/**
 * Fills the available space on a white background. The title string is resolved once and passed
 * both to the header and to every row, so each click intent carries the same title that is shown.
 */
@Composable
fun RecentlyViewedProducts(
    modifier: Modifier = Modifier,
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        val recentlyViewedProductTitle = stringResource(id = R.string.producthistory_title)

        RecentlyViewedProductTitle(title = recentlyViewedProductTitle)
        // Only the first three products are shown
        val displayedProducts = products.take(3)
        // The index is the position within the trimmed list, from 0 to 2. For example, with five
        // products take(3) leaves three, so lastIndex is 2: rows 0 and 1 get dividers and row 2
        // does not. An empty list renders only the title.
        displayedProducts.forEachIndexed { index, product ->
            val isLastProduct = index == displayedProducts.lastIndex
            ProductView(
                index = index,
                title = recentlyViewedProductTitle,
                product = product,
                excludeDivider = isLastProduct,
                dispatchIntent = dispatchIntent,
            )
        }
    }
}

/**
 * The caller's modifier applies to the full-width Box, while the fixed 20/20/20/8 dp padding
 * applies only to the inner Text.
 */
@Composable
private fun RecentlyViewedProductTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
            text = title,
            color = AppColors.black36343D,
            fontSize = 17.toTextUnit(),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Renders one product row, reports its click and its impressions, and draws an optional bottom
 * divider.
 */
@Composable
private fun ProductView(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    product: ProductCardEntity,
    excludeDivider: Boolean = false,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit,
) {
    // Modifier order matters here: clickable and adImpression come after padding, so they cover
    // only the area inside the 8 dp start and 16 dp end padding. The impression callback sends the
    // product's id, or 0 when productId is null, along with the row index.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 8.dp, end = 16.dp)
            .clickable {
                // The click intent carries the product, its displayed index and the section title.
                dispatchIntent.invoke(
                    SearchViewModel2.SearchIntent.RecentlyProductClick(
                        product = product,
                        index = index,
                        title = title
                    )
                )
            }
            .adImpression(
                info = product,
                onImpression = {
                    dispatchIntent.invoke(
                        SearchViewModel2.SearchIntent.ImpressionRecentlyViewedProduct(
                            productId = product.productId ?: 0,
                            index = index
                        )
                    )
                }
            )
    ) {
        // The factory inflates the layout, and the update block rebinds the current product
        // through setProduct, so a changed product refreshes the existing view.
        AndroidViewBinding(
            factory = ItemProductRecentlyBinding::inflate,
            update = {
                this.setProduct(product)
            }
        )

        // The last row skips the divider so the section does not end with a trailing line.
        if (!excludeDivider) {
            // The divider is inset 16 dp from its start, on top of the column's own 8 dp start
            // padding.
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp),
                color = Color(0xFFEBEEF1)
            )
        }
    }
}

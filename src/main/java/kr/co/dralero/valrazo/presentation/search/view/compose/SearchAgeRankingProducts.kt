/*
 * Renders a titled vertical list of ranked products for an age group on the search screen, each
 * row reusing an XML item layout through view binding. AgeRankingProducts builds the localized
 * title once from the label and hands it, with each product's position, to ProductView. Rows
 * report clicks and ad impressions back as SearchViewModel2 intents through the single
 * dispatchIntent callback, so this code keeps no state of its own.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import colors.AppColors
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R
import app.databinding.ItemProductRecentlyBinding
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.withAdImpressionTracking
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import kr.co.valrazo.designsystem.extentions.toTextUnit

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
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/",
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
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/",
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
        "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/",
    )
)

@Composable
internal fun AgeRankingProducts(
    modifier: Modifier = Modifier,
    label: String,
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is formatted into the string resource once, and the same title is both shown
        // in the header and carried in every click intent, so the click reports exactly the text
        // the user saw.
        val title = stringResource(R.string.search_product_age_ranking_products_title, label)
        Title(title)
        // Only the row whose index equals lastIndex drops its divider. With 3 products, rows 0 and
        // 1 draw a divider and row 2 does not. An empty list shows just the title.
        products.forEachIndexed { index, product ->
            ProductView(
                index = index,
                product = product,
                title = title,
                excludeDivider = index == products.lastIndex,
                dispatchIntent = dispatchIntent,
            )
        }
    }
}

@Composable
private fun ProductView(
    modifier: Modifier = Modifier,
    index: Int,
    product: ProductCardEntity,
    title: String,
    excludeDivider: Boolean = false,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 8.dp, end = 16.dp)
            .clickable {
                // The click intent carries the product, its zero-based position in this list and
                // the shared title, so the handler can tell which ranking and which slot was
                // tapped.
                dispatchIntent(
                    SearchViewModel2.SearchIntent.AgeRankingProductClick(
                        product, index, title
                    )
                )
            }
            .withAdImpressionTracking(product) {
                // A product with a null productId is reported with id 0, so impressions for such
                // products all share that id and can only be told apart by the index.
                dispatchIntent(
                    SearchViewModel2.SearchIntent.ImpressionAgeRankingProduct(
                        product.productId ?: 0,
                        index
                    )
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The factory inflates the layout once per row. Update runs again on recomposition and
        // calls setProduct, so a reused binding shows the current product rather than the one it
        // was first built with.
        AndroidViewBinding(
            factory = ItemProductRecentlyBinding::inflate,
            update = {
                setProduct(product)
            }
        )

        // The divider is inset 16dp further from the row's start, on top of the row's own 8dp
        // start padding.
        if (!excludeDivider) {
            Divider(
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFFEBEEF1),
            )
        }
    }
}

@Composable
private fun Title(title: String) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The title gets its own 20dp side padding because it sits outside the product rows and
        // their 8dp/16dp padding.
        Text(
            text = title,
            modifier = Modifier.padding(
                top = 20.dp, bottom = 8.dp, start = 20.dp, end = 20.dp
            ),
            color = AppColors.titleText(),
            fontSize = 17.toTextUnit(),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
        )
    }
}

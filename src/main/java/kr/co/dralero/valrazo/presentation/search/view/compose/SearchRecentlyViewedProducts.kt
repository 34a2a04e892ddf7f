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
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.valrazo.designsystem.extentions.toTextUnit
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R
import colors.AppColors

val sampleProducts = listOf(
    ProductCardEntity(
        productId = 1,
        productName = "abcd1234",
        brand = "Product A",
        popularPrice = "Brand A",
        reviewCount = "Brand A",
        reviewStarAverage = 150,
        reviewCountTotal = 4.5,
        badgeIsNew = 0,
        productMainImageWebp = 0,
        productMainImageWebp2 = -1,
        hasChargeCoupon = true,
        ingredientOcr = "",
        ingredientHighlight = "500ml",
        priceOriginal = 15000,
        priceSpecial = 10,
        isProgramApply = null,
        isOnlyHmall = false,
        isShippingCouponApply = true,
        isShippingCouponBadge = null,
        mainImageUrl = "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    ),
    ProductCardEntity(
        productId = 2,
        productName = "xyz7890",
        brand = "Product B",
        popularPrice = "Brand B",
        reviewCount = "Brand B",
        reviewStarAverage = 200,
        reviewCountTotal = 4.0,
        badgeIsNew = 2,
        productMainImageWebp = 1,
        productMainImageWebp2 = 0,
        hasChargeCoupon = false,
        ingredientOcr = "",
        ingredientHighlight = "1L",
        priceOriginal = 22000,
        priceSpecial = 15,
        isProgramApply = null,
        isOnlyHmall = false,
        isShippingCouponApply = false,
        isShippingCouponBadge = null,
        mainImageUrl = "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    ),
    ProductCardEntity(
        productId = 3,
        productName = "efgh5678",
        brand = "Product C",
        popularPrice = "Brand C",
        reviewCount = "Brand C",
        reviewStarAverage = 50,
        reviewCountTotal = 3.8,
        badgeIsNew = 3,
        productMainImageWebp = 5,
        productMainImageWebp2 = 2,
        hasChargeCoupon = false,
        ingredientOcr = "",
        ingredientHighlight = "200ml",
        priceOriginal = 12000,
        priceSpecial = 5,
        isProgramApply = null,
        isOnlyHmall = false,
        isShippingCouponApply = true,
        isShippingCouponBadge = null,
        mainImageUrl = "https://www.pexels.com/photo/white-ceramic-teapot-with-cups-1070953/"
    )
)

/**
 * Shows a heading and up to three products. Longer lists are cut to the first three, and an empty
 * list leaves only the heading. Clicks and impressions go out through dispatchIntent.
 */
@Composable
fun RecentlyViewedProducts(
    modifier: Modifier = Modifier,
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel.SearchIntent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // The title is resolved once and used both for the heading and in every row's click
        // intent, so the reported title always matches the one on screen.
        val recentlyViewedProductTitle = stringResource(id = R.string.producthistory_title)

        RecentlyViewedProductTitle(title = recentlyViewedProductTitle)
        // Only the first three products are shown
        val displayedProducts = products.take(3)
        // The index is the position within the displayed rows (0 to 2), not within the full list.
        // It is sent as the click index and as the impression position.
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

@Composable
private fun ProductView(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    product: ProductCardEntity,
    excludeDivider: Boolean = false,
    dispatchIntent: (SearchViewModel.SearchIntent) -> Unit,
) {
    // Modifier order matters here. The background comes before the padding, so it fills the full
    // width. The clickable comes after the padding, so the 8dp and 16dp side insets do not react
    // to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 8.dp, end = 16.dp)
            .clickable {
                dispatchIntent.invoke(
                    SearchViewModel.SearchIntent.RecentlyProductClickIntent(
                        product = product,
                        index = index,
                        recentlyViewedProductTitle = title
                    )
                )
            }
            .adImpression(
                product = product,
                onImpression = {
                    dispatchIntent.invoke(
                        SearchViewModel.SearchIntent.ImpressionRecentlyViewedProductIntent(
                            productId = product.productId ?: 0,
                            positionIndex = index
                        )
                    )
                }
            )
    ) {
        // The binding is inflated once. The update block runs again whenever this composable
        // recomposes with a different product, so the same view is rebound rather than inflated
        // again.
        AndroidViewBinding(
            factory = ItemProductRecentlyBinding::inflate,
            update = {
                this.setProduct(product)
            }
        )

        // The last row gets no divider, so there is no line under the list; a single product shows
        // none.
        if (!excludeDivider) {
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp),
                color = Color(0xFFEBEEF1)
            )
        }
    }
}

/*
 * Builds the Compose screen that compares foods, plus two shared modifier helpers. The route reads
 * five LiveData streams from CompareViewModel, turns each into Compose state with a fixed start
 * value, and passes them to FoodCompareScreen. FoodCompareScreen only draws FoodCompareList,
 * passing along every value and callback. Ingredient clicks are the one event the route handles
 * itself before passing it on.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.res.ColorRes
import domain.product.Brand
import domain.product.IngredientLine
import domain.product.Product
import domain.product.SpecLine
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel

@Composable
fun FoodCompareScreen(
    selectedTabPosition: Int,
    isTabAutoSelected: Boolean,
    products: List<Product>,
    ingredientLines: List<IngredientLine>,
    productInfos: List<SpecLine>,
    onTabChanged: (Int) -> Unit,
    onProductClick: (Product) -> Unit,
    onPurchaseButtonClick: (Product) -> Unit,
    onIngredientClick: (IngredientLine) -> Unit,
    onBrandClick: (Brand) -> Unit,
    onIngredientBottomMarginImpression: () -> Unit
) {

    // The comparison list is drawn only when there are at least two products. With zero or one
    // product, nothing is composed. This includes the first frame from the route, whose product
    // list starts empty.
    if (products.size > 1) {
        FoodCompareList(
            products = products,
            ingredientLines = ingredientLines,
            productInfos = productInfos,
            selectedTabPosition = selectedTabPosition,
            isTabAutoSelected = isTabAutoSelected,
            onTabChanged = onTabChanged,
            onProductClick = onProductClick,
            onIngredientClick = onIngredientClick,
            onPurchaseButtonClick = onPurchaseButtonClick,
            onBrandClick = onBrandClick,
            onIngredientBottomMarginImpression = onIngredientBottomMarginImpression
        )
    }
}


@Composable
fun FoodCompareScreenRoute(
    viewModel: CompareViewModel = hiltViewModel(),
    onTabChanged: (Int) -> Unit,
    onProductClick: (Product) -> Unit,
    onPurchaseButtonClick: (Product) -> Unit,
    onIngredientClick: (IngredientLine) -> Unit,
    onBrandClick: (Brand) -> Unit,
    onIngredientBottomMarginImpression: () -> Unit
) {
    // The values given to observeAsState are used until each LiveData emits: tab 0, auto-selection
    // on, and empty lists. The product list comes from the view model's ingredientLines stream,
    // the ingredient rows from summaryLines, and the spec rows from detailLines.
    val selectedTab by viewModel.position.observeAsState(0)
    val showBottomBar by viewModel.flag.observeAsState(true)
    val products by viewModel.ingredientLines.observeAsState(listOf())
    val ingredientLines by viewModel.summaryLines.observeAsState(listOf())
    val productInfos by viewModel.detailLines.observeAsState(listOf())

    // All callbacks are passed through unchanged except the ingredient click. For that one, the
    // choice is stored in the view model before the caller's callback runs.
    FoodCompareScreen(
        selectedTabPosition = selectedTab,
        isTabAutoSelected = showBottomBar,
        products = products,
        ingredientLines = ingredientLines,
        productInfos = productInfos,
        onTabChanged = onTabChanged,
        onProductClick = onProductClick,
        onPurchaseButtonClick = onPurchaseButtonClick,
        onIngredientClick = { ingredient ->
            viewModel.selectIngredientLine(ingredient)
            onIngredientClick(ingredient)
        },
        onBrandClick = onBrandClick,
        onIngredientBottomMarginImpression = onIngredientBottomMarginImpression
    )
}

/**
 * Clickable with no visual indication. composed is needed because remember can only run inside a
 * composition.
 */
internal fun Modifier.noRippleClickable(
    onClick: () -> Unit
) = composed {
    // Remembering the source keeps one MutableInteractionSource across recompositions instead of
    // making a new one on each pass.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

/**
 * composed is needed because colorResource is a composable call that must read resources inside a
 * composition. The shadow has 12 dp elevation, 8 dp rounded corners and a tinted spot color.
 */
internal fun Modifier.productImageShadow(): Modifier = composed {
    shadow(
        elevation = 12.dp,
        shape = RoundedCornerShape(8.dp),
        spotColor = colorResource(id = ColorRes.rank_shadow_color)
    )
}

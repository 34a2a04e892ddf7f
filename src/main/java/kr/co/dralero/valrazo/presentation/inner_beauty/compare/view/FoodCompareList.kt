package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import domain.product.Brand
import domain.product.IngredientLine
import domain.product.Product
import domain.product.SpecLine
import kotlinx.coroutines.flow.distinctUntilChanged

/** Index of the ingredient section's label: the product row comes first. */
private const val INGREDIENT_SECTION_INDEX = 1

/**
 * The comparison as one list: the products, the ingredient section (tab 0) and the key
 * information section (tab 1). Once the product row scrolls away, a compact sticky row of the
 * products stays on top. A tab chosen by the user (isTabAutoSelected false) scrolls to its
 * section; scrolling into another section reports that tab through onTabChanged.
 */
@Composable
fun FoodCompareList(
    products: List<Product>,
    ingredientLines: List<IngredientLine>,
    productInfos: List<SpecLine>,
    selectedTabPosition: Int,
    isTabAutoSelected: Boolean,
    onTabChanged: (Int) -> Unit,
    onProductClick: (Product) -> Unit,
    onIngredientClick: (IngredientLine) -> Unit,
    onPurchaseButtonClick: (Product) -> Unit,
    onBrandClick: (Brand) -> Unit,
    onIngredientBottomMarginImpression: () -> Unit
) {
    val listState = rememberLazyListState()
    // The information section's header follows the label and every ingredient line.
    val infoSectionIndex = INGREDIENT_SECTION_INDEX + 1 + ingredientLines.size
    val currentOnTabChanged by rememberUpdatedState(onTabChanged)

    LaunchedEffect(selectedTabPosition, isTabAutoSelected) {
        if (!isTabAutoSelected) {
            listState.animateScrollToItem(if (selectedTabPosition == 0) INGREDIENT_SECTION_INDEX else infoSectionIndex)
        }
    }

    LaunchedEffect(listState, infoSectionIndex) {
        snapshotFlow { if (listState.firstVisibleItemIndex >= infoSectionIndex) 1 else 0 }
            .distinctUntilChanged()
            .collect { currentOnTabChanged(it) }
    }

    val showSticky by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item(key = "products") {
                CompareProductInfoLine(
                    products = products,
                    onProductClick = onProductClick,
                    onPurchaseButtonClick = onPurchaseButtonClick
                )
            }
            item(key = "ingredient_label", content = FoodCompareTabLabelContent)
            items(ingredientLines, key = { "ingredient_${it.ingredientId}" }) { ingredientLine ->
                MaterialIngredientCompareListItem(
                    ingredientLine = ingredientLine,
                    onIngredientClick = onIngredientClick
                )
            }
            item(key = "info_label") {
                // Reached once the ingredient section has been scrolled through.
                FoodCompareHeader(
                    text = stringResource(id = StringRes.foodcompare_tab_2),
                    onImpression = onIngredientBottomMarginImpression
                )
            }
            items(productInfos) { productInfo ->
                ProductInformationCompareListItem(
                    productInfo = productInfo,
                    onBrandClick = onBrandClick
                )
            }
        }

        if (showSticky) {
            Column {
                CompareProductInfoStickyLine(
                    products = products,
                    onProductClick = { product -> product?.let(onProductClick) }
                )
                TopFadingEdge()
            }
        }
    }
}

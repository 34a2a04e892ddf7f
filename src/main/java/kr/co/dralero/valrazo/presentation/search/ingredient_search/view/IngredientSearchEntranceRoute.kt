package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import app.search.SearchResultCategory
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel

/**
 * The ingredient-search entrance as its host fragment sees it: the screen's send* (logging) and
 * on* (navigation) callbacks under the names of the user's actions. Search bar, include/exclude
 * toggle, category filter and the manual search belong to the simple search; the include/exclude
 * button opens the detailed (existing) search; the similar-products section reports impressions,
 * the click log and the navigation separately; themes report the click log and the navigation.
 */
@Composable
fun IngredientSearchEntranceRoute(
    modifier: Modifier = Modifier,
    viewModel: IngredientSearchViewModel = hiltViewModel(),
    onSearchBarClick: () -> Unit = {},
    onExcludeClick: () -> Unit = {},
    onIncludeClick: () -> Unit = {},
    onManualSearch: (ingredientName: String, isIncluded: Boolean, categoryCode: String?) -> Unit = { _, _, _ -> },
    onSelectFromSearch: (ingredientName: String) -> Unit = {},
    onSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    onMoveToSRCHIngredientInsert: () -> Unit = {},
    onCategoryFilterClick: () -> Unit = {},
    onIngredientSearch: (ingredientName: String, isIncluded: Boolean) -> Unit = { _, _ -> },
    onFindOtherProductClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
    onExistingSearchUseClick: () -> Unit = {},
    onRecommendProductExposed: (IngredientSimilarProductEntity, Int) -> Unit = { _, _ -> },
    onRecommendProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    onSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    onThemeClick: (IngredientThemeEntity) -> Unit = {},
    onThemePresetClick: (IngredientThemeEntity) -> Unit = {},
    onThemePresetExposed: (IngredientThemeEntity) -> Unit = {},
) {
    IngredientSearchEntranceScreen(
        modifier = modifier,
        viewModel = viewModel,
        sendSimpleSearchInputClick = onSearchBarClick,
        sendSimpleSearchInputChange = onSelectFromSearch,
        sendSimpleSearchIncludeClick = onIncludeClick,
        sendSimpleSearchExcludeClick = onExcludeClick,
        sendSimpleSearchCategoryClick = onCategoryFilterClick,
        sendSimpleSearchCategoryChange = onSimpleSearchCategoryChange,
        onIncludeExcludeSearchClick = onMoveToSRCHIngredientInsert,
        sendIncludeExcludeSearchClick = onExistingSearchUseClick,
        onSimpleSearchClick = onManualSearch,
        sendSimpleSearchClick = onIngredientSearch,
        onFindWithOtherProductsClick = onOrderClick,
        sendFindWithOtherProductsClick = onFindOtherProductClick,
        sendSimilarProductImpression = onRecommendProductExposed,
        onSimilarProductClick = onRecommendProductClick,
        sendSimilarProductClick = onSimilarProductClick,
        onThemeClick = onThemeClick,
        sendThemClick = onThemePresetClick,
        sendThemImpression = onThemePresetExposed,
    )
}

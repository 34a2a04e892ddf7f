/*
 * Builds the ranking detail screen from RankingComposeViewModel. The route observes the selected
 * ranking, the category state, the product ui state and the subtitle, and loads each new
 * selection. It then picks the content, the error view or the page shimmer. RankingDetailContent
 * turns a Success state into a header (sub-theme tabs and category chip), attribute chips, an
 * optional product shimmer and an optional brand search bar. Below those it adds a list body
 * chosen by the ui state's variant. Product clicks and impressions are wrapped so that every
 * outward callback receives the ranking shortcut along with the product or brand.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.domain.ranking.RankingType
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingError
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.BrandSearchBarView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.CategoryTabRowView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.ChipCategoryView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.ChipItem
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import ranking2.RankingShortcut
import ranking3.RankingBrandProducts
import ranking3.RankingProductDetail
import ranking3.RankingProductDetail.Companion.fromResponse
import ranking3.RankingTheme

/**
 * Horizontal inset shared by the brand search bar and the grid and brand lists, matching the 20.dp
 * used by the chips.
 */
private val ContentPadding = PaddingValues(horizontal = 20.dp)

/**
 * The ranking detail screen of the selected ranking (RankingComposeViewModel.selectedCategoryLiveData):
 * the sub-theme tabs, the category chip and the attribute chips of the theme, then the ranking list
 * that fits the theme's ui type. Every callback names the ranking it happened in.
 */
@Composable
fun RankingDetailRoute(
    viewModel: RankingComposeViewModel = hiltViewModel(),
    onCategoryClick: (RankingTheme) -> Unit = {},
    onThemeClick: () -> Unit = {},
    onBrandClick: (RankingShortcut, RankingBrandProducts) -> Unit = NoopBrandCallback,
    onAdProductClick: (RankingShortcut, RankingProductDetail) -> Unit = NoopProductCallback,
    onProductClick: (RankingShortcut, RankingProductDetail) -> Unit = NoopProductCallbackB,
    onTitleClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onShareClick: (RankingShortcut) -> Unit = {},
    onProductImpression: (RankingShortcut, RankingProductDetail) -> Unit = NoopProductCallbackC,
) {
    // selected stays null until the view model posts a ranking. rankingState starts as Empty and
    // uiState as LoadingState, so the first frame shows the page shimmer.
    val selected by viewModel.selectedCategoryLiveData.observeAsState()
    val rankingState by viewModel.rankingState.observeAsState(CategoryUiState.Empty)
    val uiState by viewModel.uiState.observeAsState(UiState.LoadingState)
    val subtitle by viewModel.title.collectAsState()
    // Null when the composition provides no back dispatcher owner; the back button then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Each new selection (the intent's theme or one picked in the theme sheet) loads its ranking: the
    // effect loads the value it was keyed on, so an effect still pending when the selection arrives
    // does not load it a second time.
    val selection = selected
    LaunchedEffect(selection) {
        selection?.let { viewModel.loadRanking(it) }
    }

    // The top bar is always shown; only the area beneath it depends on rankingState.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // Before a ranking is selected, the title is an empty string and the share button does
        // nothing.
        HDSTopBar(
            leftItem = TopBarItem.IconButton.BackButton(onBack = { backDispatcher?.onBackPressed() }),
            titleItem = TopBarItem.Title.DropdownTitle(selected?.name.orEmpty(), onThemeClick),
            rightItem = TopBarItem.IconButton.SearchButton(onSearch = onSearchClick),
            secondRightItem = TopBarItem.IconButton.ShareButton(onShare = { selected?.let(onShareClick) }),
        )

        // Copied into a local val because a delegated property cannot be smart-cast; the branches
        // below need ranking as non-null.
        val ranking = selected
        // Success also needs a selected ranking; without one, nothing is drawn under the bar.
        // Error's retry reloads the selected ranking and does nothing when none is selected.
        when (val state = rankingState) {
            is CategoryUiState.Success -> if (ranking != null) {
                // Both the sub-theme tabs and the attribute chips go through changePage with an
                // id. The brand search bar asks the view model for its category loading state, and
                // banner clicks go to onTitleClick.
                RankingDetailContent(
                    ranking = ranking,
                    state = state,
                    uiState = uiState,
                    subtitle = subtitle,
                    onSubThemeClick = viewModel::changePage,
                    onCategoryClick = onCategoryClick,
                    onAttributeClick = viewModel::changePage,
                    onBrandSearchClick = viewModel::showCategoryLoading,
                    onBrandClick = onBrandClick,
                    onAdProductClick = onAdProductClick,
                    onProductClick = onProductClick,
                    onBannerClick = onTitleClick,
                    onSearchClick = onSearchClick,
                    onProductImpression = onProductImpression,
                )
            }

            is CategoryUiState.Error -> RankingError(
                modifier = Modifier.fillMaxSize(),
                onRetry = { ranking?.let { viewModel.loadRanking(it) } },
            )

            // Empty, the initial value, shows the placeholder for the whole page.
            CategoryUiState.Empty -> RankingDetailShimmer()
        }
    }
}

/**
 * Lays out one loaded ranking. The header, chips and placeholders come from state.theme, and the
 * body comes from the uiState variant.
 */
@Composable
private fun RankingDetailContent(
    ranking: RankingShortcut,
    state: CategoryUiState.Success,
    uiState: UiState,
    subtitle: String?,
    onSubThemeClick: (Int) -> Unit,
    onCategoryClick: (RankingTheme) -> Unit,
    onAttributeClick: (Int) -> Unit,
    onBrandSearchClick: () -> Unit,
    onBrandClick: (RankingShortcut, RankingBrandProducts) -> Unit,
    onAdProductClick: (RankingShortcut, RankingProductDetail) -> Unit,
    onProductClick: (RankingShortcut, RankingProductDetail) -> Unit,
    onBannerClick: () -> Unit,
    onSearchClick: () -> Unit,
    onProductImpression: (RankingShortcut, RankingProductDetail) -> Unit,
) {
    val theme = state.theme
    // May be null when the theme has no category with that id; then no attribute chips are shown
    // and the category chip uses its fallbacks.
    val category = theme.findCategory(state.categoryId)
    // Ad products open the ad's product page; every other product the ranked one.
    val productClick: (RankingProductDetail) -> Unit = { product ->
        if (product.isAdProduct) onAdProductClick(ranking, product) else onProductClick(ranking, product)
    }
    // Impressions are forwarded with the ranking as they are; unlike clicks, they are not split
    // into ad and organic.
    val productImpression: (RankingProductDetail) -> Unit = { product -> onProductImpression(ranking, product) }
    // All three content variants carry the same meta line. Loading and error states pass an empty
    // string.
    val lastUpdated = when (uiState) {
        is UiState.ContentState.List -> uiState.entity.meta.lastUpdatedAtDescription
        is UiState.ContentState.Grid -> uiState.entity.meta.lastUpdatedAtDescription
        is UiState.ContentState.Brand -> uiState.entity.meta.lastUpdatedAtDescription
        else -> ""
    }

    // The list state is remembered here, so the scroll position lasts across recompositions but
    // resets when the Success branch is left.
    RankingListArea(
        scrollState = rememberLazyListState(),
        lastUpdatedString = lastUpdated,
        header = {
            Column {
                // Several sub-themes (e.g. the skin types) are tabs; a tab opens its first category.
                if (theme.subThemes.size > 1) {
                    // Example: with sub-themes A, B and C, and the category id in B's categoryMap,
                    // the index is 1. When no sub-theme holds the id, indexOfFirst gives -1 and
                    // coerceAtLeast(0) selects the first tab.
                    val selectedIndex = theme.subThemes
                        .indexOfFirst { it.categoryMap.containsKey(state.categoryId) || it.subThemeMap.containsKey(state.categoryId) }
                        .coerceAtLeast(0)
                    // A sub-theme with no categories is opened by its own id instead.
                    CategoryTabRowView(
                        selectedIndex = selectedIndex,
                        tabs = theme.subThemes.map { it.name },
                        onTabClick = { index ->
                            val subTheme = theme.subThemes[index]
                            onSubThemeClick(subTheme.categories.firstOrNull()?.id ?: subTheme.id)
                        },
                    )
                }
                // The category chip opens the sheet of all categories of the theme.
                if (!theme.isEmptyCategories) {
                    // Prefers the lookup that includes a parent and falls back to the plain one. A
                    // non-null subtitle replaces the name. When both lookups fail, the id falls
                    // back to state.categoryId and the name is empty.
                    val shownCategory = theme.findCategoryWithParent(state.categoryId) ?: category
                    ChipCategoryView(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        categoryName = subtitle ?: shownCategory?.name.orEmpty(),
                        categoryId = shownCategory?.id ?: state.categoryId,
                        isSubCategory = false,
                        leftIcon = shownCategory?.icon,
                        onClick = { onCategoryClick(theme) },
                    )
                }
            }
        },
        attribute = {
            // Attribute chips only for a category with two or more attributes.
            if (category != null && category.existsAttributes) {
                // horizontalScroll comes before padding, so the 20.dp inset belongs to the
                // scrolled content and moves with the chips.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Only the chip whose id equals state.attributeId is checked. A click sends
                    // that attribute id through changePage.
                    category.attributes.forEach { attribute ->
                        ChipItem(
                            text = attribute.name,
                            checked = attribute.id == state.attributeId,
                            onClick = { onAttributeClick(attribute.id) },
                        )
                    }
                }
            }
        },
        shimmer = if (uiState is UiState.LoadingState) {
            { RankingDetailProductsShimmer() }
        } else {
            // The product placeholder appears only while uiState is LoadingState; any other state
            // passes null.
            null
        },
        brandSearchBar = if (theme.rankingType == RankingType.BRAND) {
            { BrandSearchBarView(modifier = Modifier.padding(ContentPadding), onClick = onBrandSearchClick) }
        } else {
            // The brand search bar is added only for rankings of the BRAND type.
            null
        },
    ) {
        // The List variant also passes isGoods, while Grid and Brand get the shared padding. A
        // brand click is sent with the ranking. Error and loading add no items, leaving only the
        // header and, while loading, the shimmer.
        when (uiState) {
            is UiState.ContentState.List -> addRankingItems(
                products = uiState.entity.products.fromResponse(),
                isGoods = uiState.isGoods,
                onProductClick = productClick,
                onBannerClick = onBannerClick,
                onSearchProductClick = onSearchClick,
                onProductImpression = productImpression,
            )

            is UiState.ContentState.Grid -> gridType(
                products = uiState.entity.products.fromResponse(),
                contentPadding = ContentPadding,
                onProductClick = productClick,
                onSearchProductClick = onSearchClick,
                onBannerClick = onBannerClick,
                onShoppingImpression = productImpression,
            )

            is UiState.ContentState.Brand -> brandListType(
                brandProducts = uiState.entity.brands.map { RankingBrandProducts.fromEntity(it) },
                contentPadding = ContentPadding,
                onBrandClick = { brand -> onBrandClick(ranking, brand) },
                onProductClick = productClick,
                onBannerClick = onBannerClick,
                onProductImpression = productImpression,
            )

            is UiState.Error, UiState.LoadingState -> Unit
        }
    }
}

/*
 * Picks which ranking bottom sheet to draw from the activity view model's category state and
 * routes each sheet's callbacks back to the view models and the caller. A Loading state shows the
 * brand sheet, whose content follows a second view model's brand state, keyword and selected
 * index. Empty shows the theme shortcut sheet, and Category shows the category sheet for the
 * current page. Picking a shortcut or category updates the activity view model before the sheet is
 * dismissed.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.BrandBottomSheet
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.CategoriesBottomSheet
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.ThemeBottomSheet
import ranking2.RankingShortcut
import ranking3.RankingBrand
import ranking3.toUiModel

@Composable
fun RankingBottomSheetRoute(
    activityViewModel: RankingComposeViewModel = hiltViewModel(),
    viewModel: BrandRankingViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onBrandClick: (Int) -> Unit = { _ -> },
    onError: (Throwable) -> Unit = { _ -> },
    bottomSheetEventTypeIsBrand: () -> Unit = { },
    bottomSheetShortcutClick: (String) -> Unit = { _ -> },
    bottomSheetShortcutImpression: (RankingShortcut) -> Unit = { },
) {

    // observeAsState yields null until the LiveData holds a value, which is why a null branch
    // exists below.
    val bottomSheetEvent by activityViewModel.categoryState.observeAsState()

    when (bottomSheetEvent) {
        RankingUiState.Loading -> {
            // These three are observed only inside the Loading branch, so the other sheets never
            // subscribe to the brand view model's streams.
            val brandSateState by viewModel.uiState.observeAsState()
            val keyword by viewModel.keyword.collectAsState()
            val selectedIndex by viewModel.index.collectAsState()

            when (brandSateState) {
                BrandState.Loading -> {
                    BrandBottomSheet(
                        brands = emptyList(),
                        isLoading = true,
                    )
                }

                is BrandState.Success -> {
                    // The explicit cast is needed because a delegated property cannot be
                    // smart-cast by the is check.
                    val brandSuccess = brandSateState as BrandState.Success
                    // Keyed on Unit, so it fires once each time Success enters composition,
                    // not on recomposition.
                    LaunchedEffect(Unit) {
                        bottomSheetEventTypeIsBrand()
                    }
                    val brands = brandSuccess.brands
                    // Typing, searching and clearing all go through setKeyword, with clearing
                    // passing an empty string. navigateToBrand is remembered per onBrandClick, so
                    // the lambda keeps its identity across recompositions.
                    BrandBottomSheet(
                        brands = brands,
                        selectedIndex = selectedIndex,
                        onInputTextChange = { viewModel.setKeyword(it) },
                        inputText = keyword,
                        onSearchClick = { viewModel.setKeyword(it) },
                        onInputClear = { viewModel.setKeyword("") },
                        navigateToBrand = remember(onBrandClick) {
                            { rankingBrand: RankingBrand ->
                                onBrandClick(
                                    rankingBrand.id
                                )
                            }
                        },
                        onBrandSelected = { viewModel.setIndex(it) },
                    )
                }

                is BrandState.Error -> {
                    // Keyed on the error, so it fires once per error; no sheet is drawn.
                    val error = brandSateState as BrandState.Error
                    LaunchedEffect(error) { onError(error.throwable) }
                }
                null -> {}
            }
            // This runs once when the Loading branch enters composition. If a theme is set, its id
            // is used both as the page and for loading theme detail. If the theme is null, nothing
            // is loaded.
            LaunchedEffect(Unit) {
                activityViewModel.theme.value?.let {
                    viewModel.setPage(it.id)
                    viewModel.loadThemeDetail(it.id)
                }
            }
        }

        is RankingUiState.Empty -> {
            // On click, the shortcut's rankingId becomes the theme and its rankingDetailId the
            // page, before the sheet is dismissed.
            ThemeBottomSheet(
                shortcuts = activityViewModel.categoryList,
                onClick = {
                    bottomSheetShortcutClick(it.englishName)
                    activityViewModel.selectCategory(
                        themeId = it.rankingId,
                        page = it.rankingDetailId
                    )
                    onDismiss()
                },
                onShortcutImpression = bottomSheetShortcutImpression,
            )
        }

        is RankingUiState.Category -> {
            // The page is read directly from the view model while composing and marks the selected
            // category.
            val page = activityViewModel.page
            CategoriesBottomSheet(
                category = (bottomSheetEvent as RankingUiState.Category).theme.toUiModel(),
                selectedCategoryId = page
            ) {
                // The page changes before onDismiss, so the new page is set by the time the sheet
                // closes.
                activityViewModel.changePage(it)
                onDismiss()
            }
        }

        // Returning draws no sheet while the state is still null.
        null -> return

    }
}

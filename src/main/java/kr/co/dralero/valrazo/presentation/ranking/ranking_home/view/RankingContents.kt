/*
 * Builds the ranking screen as a single lazy list driven entirely by a view state: shortcuts, the
 * toggle, a pinned category header, an optional attribute row, then either a loading shimmer or a
 * card followed by products split around a choose banner. The rows read their data from viewState
 * and from the toggle data returned by getActiveToggleData(). Every user action goes up through a
 * callback, and the product callbacks send the current toggle, category and attribute along with
 * the item. The caller supplies the list state, so it owns the scroll position.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.ranking.RankingToggle
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.RectangleRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.RoundedShapeRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.RankChooseBanner
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingDetailProductsShimmer
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingViewState
import ranking2.RankingCategory
import ranking2.RankingCategory.Attribute
import ranking2.RankingShortcut
import ranking3.RankingProductDetail

/**
 * The opt-in is needed for stickyHeader. Product click and impression lambdas call
 * getActiveToggleData() when they fire, not when the row is composed, so they report the selection
 * at that moment. Their non-null assertions assume active toggle data exists whenever a product
 * row is shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RankingContents(
    viewState: RankingViewState,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onShortcutClick: (RankingShortcut) -> Unit,
    onShortcutImpression: (RankingShortcut) -> Unit,
    onToggleChange: (RankingToggle) -> Unit,
    onCategoryChange: (RankingCategory) -> Unit,
    onAttributeChange: (RankingCategory, Attribute) -> Unit,
    onBannerClick: () -> Unit,
    onProductClick: (RankingToggle, RankingCategory, Attribute?, RankingProductDetail) -> Unit,
    onProductImpression: (RankingToggle, RankingCategory, Attribute?, RankingProductDetail) -> Unit
) {
    // Lets this Compose list take part in nested scrolling with an enclosing View-based scrolling
    // parent, so both scroll together.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // Bottom padding lets the last product row scroll up past the bottom edge by 48dp.
    val contentPadding = PaddingValues(bottom = 48.dp)
    // The active toggle data may be null. In that case `loading != true` below holds, so scrolling
    // stays enabled; it is turned off only while loading is exactly true.
    val activeToggleData = viewState.getActiveToggleData()

    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        state = lazyListState,
        contentPadding = contentPadding,
        userScrollEnabled = activeToggleData?.loading != true
    ) {
        // Shortcuts and the toggle are always the first two rows, whatever the loading state.
        item {
            RankingShortcuts(
                shortcuts = viewState.shortcuts,
                onClick = onShortcutClick,
                onImpression = onShortcutImpression
            )
        }

        item {
            RankingToggle(
                toggles = viewState.toggles,
                selectedToggle = viewState.selectedToggle,
                onToggleChange = onToggleChange
            )
        }

        // The category header is added only when the active toggle has at least one flat category;
        // orEmpty treats a null list as empty. The non-null assertions inside the header depend on
        // this check having passed.
        val rankingType = viewState.getActiveToggleData()?.rankingTypeC
        val flatCategories = rankingType?.flatCategories
        if (flatCategories.orEmpty().isNotEmpty()) {
            // A sticky header stays pinned to the top while the attribute row and products scroll
            // beneath it.
            stickyHeader {
                RankingCategories(
                    rankingType = viewState.getActiveToggleData()!!.rankingTypeC,
                    selectedCategory = viewState.getActiveToggleData()!!.selectedCategory,
                    parentCategory = viewState.getActiveToggleData()!!.selectedParentCategory,
                    onCategoryChange = onCategoryChange
                )
            }
        }

        // The attribute row appears only with two or more attributes. For example, a category with
        // 0 or 1 attribute gets no row, one with 2 gets a row, and a null category counts as 0.
        val selectedCategory = viewState.getActiveToggleData()?.selectedCategory
        val attributeCount = selectedCategory?.attributes?.size ?: 0
        if (attributeCount > 1) {
            item {
                RankingAttributes(
                    category = viewState.getActiveToggleData()?.selectedCategory!!,
                    selectedAttribute = viewState.getActiveToggleData()?.selectedAttribute,
                    onAttributeChange = onAttributeChange
                )
            }
        }

        // While loading, one shimmer row replaces the card, both product lists and the banner. A
        // null active toggle falls through to the else branch.
        if (viewState.getActiveToggleData()?.loading == true) {
            item {
                RankingDetailProductsShimmer(paddingValues = PaddingValues(start = 20.dp, end = 20.dp))
            }
        } else {

            // The card receives the whole view state and picks what it needs.
            item {
                CardItemContent(
                    viewState = viewState
                )
            }

            // With no active toggle data both lists are empty, so only the card and the banner
            // render.
            val productsBeforeBanner =
                viewState.getActiveToggleData()?.productsBeforeBanner ?: listOf()
            val productsAfterBanner =
                viewState.getActiveToggleData()?.productsAfterBanner ?: listOf()

            items(
                items = productsBeforeBanner
            ) { item ->
                if (item.isAdProduct) {
                    RoundedShapeRakingListView(
                        ranking = item,
                        isGoods = false,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 10.dp),
                        onClick = {
                            onProductClick.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        },
                        onProductImpression = {
                            onProductImpression.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        }
                    )
                } else if (item.rank < 4) {
                    RoundedShapeRakingListView(
                        ranking = item,
                        isGoods = false,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 10.dp),
                        onClick = {
                            onProductClick.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        },
                        onProductImpression = {
                            onProductImpression.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        }
                    )
                } else {
                    // Rectangle rows have no bottom padding and are separated by dividers instead.
                    // indexOf finds the row's position by equality, and the divider is hidden only
                    // where that position is the last index, so the final row before the banner
                    // has no divider.
                    RectangleRakingListView(
                        ranking = item,
                        isGoods = false,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        onClick = {
                            onProductClick.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        },
                        isVisibleBottomDivider = productsBeforeBanner.indexOf(item) != productsBeforeBanner.lastIndex,
                        onProductImpression = {
                            onProductImpression.invoke(
                                viewState.selectedToggle,
                                viewState.getActiveToggleData()!!.selectedCategory,
                                viewState.getActiveToggleData()!!.selectedAttribute,
                                item
                            )
                        }
                    )
                }
            }

            // When not loading, the banner always sits between the two product lists, even if both
            // are empty.
            item {
                RankChooseBanner(
                    onRankChooseBannerClick = onBannerClick
                )
            }

            // Every product after the banner uses the rectangle style, whatever its rank or ad
            // flag. The divider is hidden on the last row, the same way as before the banner.
            items(
                items = productsAfterBanner
            ) { item ->
                RectangleRakingListView(
                    ranking = item,
                    isGoods = false,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    onClick = {
                        onProductClick.invoke(
                            viewState.selectedToggle,
                            viewState.getActiveToggleData()!!.selectedCategory,
                            viewState.getActiveToggleData()!!.selectedAttribute,
                            item
                        )
                    },
                    isVisibleBottomDivider = productsAfterBanner.indexOf(item) != productsAfterBanner.lastIndex,
                    onProductImpression = {
                        onProductImpression.invoke(
                            viewState.selectedToggle,
                            viewState.getActiveToggleData()!!.selectedCategory,
                            viewState.getActiveToggleData()!!.selectedAttribute,
                            item
                        )
                    }
                )
            }
        }
    }
}

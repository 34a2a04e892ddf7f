/*
 * Builds the brand product search screen: a pinned header with the top bar and search bar, a row
 * of filter chips, and a body that changes with the view model state. The body shows nothing, an
 * error empty state, or the search results. Every input comes from BrandSearchViewModel flows,
 * collected as lifecycle-aware State and handed down as State objects, so each LazyListScope
 * builder reads only what it needs. Every user action goes back up as an intent through
 * handleIntent. A failed page append is turned into a ShowSnackBar intent, and the view model's
 * snackBars flow then makes the snackbar appear. A scroll-to-top button, a loading spinner overlay
 * and the snackbar are stacked above the list in one Box.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import android.view.View
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.review2.Product
import app.product4.OrderEntity
import app.product4.SearchBrandProductResultEntity
import app.cart.CartCount
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import color.ColorTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.brand.model.ProductFilter
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.BrandSearchIntent
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.BrandSearchState
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.MoreProductsBottomSheet
import kr.co.dralero.valrazo.presentation.productexplore.SortBottomSheet
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListItem
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListOptions
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductTag
import app.bridge.UiIntent as ViewIntent
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.rememberScreenAvailableHeight
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.layout.LineWeight
import app.layout.Orientation
import model.SnackBarLeftIcon
import model.SnackBarIconState
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Entry composable for the screen. The caller may pass its own scrollState so it owns the list
 * position. Children of the Box are drawn in order, so the scroll-to-top button, the spinner and
 * the snackbar sit above the list.
 */
@Composable
internal fun BrandSearchProductScreen(
    modifier: Modifier = Modifier,
    brandName: String = "",
    scrollState: LazyListState = rememberLazyListState(),
    viewModel: BrandSearchViewModel = hiltViewModel(),
) {
    val focusManager = LocalFocusManager.current
    // This fixed offset is subtracted from the device screen height below. The Loading overlay
    // uses the same 128.dp as its top padding.
    val screenHeight = 128.dp
    // The screen height in dp, minus the offset, goes through rememberScreenAvailableHeight, and
    // the result is turned back into Dp. For example, an 800dp-tall screen feeds 672.dp into it.
    // The value sizes the no-result message item.
    val maxHeight: Dp = (LocalConfiguration.current.screenHeightDp.dp.minus(screenHeight)).rememberScreenAvailableHeight().dp

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping outside the search field clears its focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .background(Color.White),
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The list reads this value through the lambda passed as viewState. Because of that, the
        // state read happens where ContentArea calls the lambda, not in this function's own scope.
        val viewState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // This is remembered with no keys, so the lambda keeps the coroutineScope and scrollState
        // from the first composition. A scrollState passed in later would not be the one it
        // scrolls.
        val onScrollTop: () -> Unit = remember {
            {
                coroutineScope.launch {
                    // Jumps straight to the first item, which is the sticky header, with no
                    // animation.
                    scrollState.scrollToItem(0)
                }
            }
        }
        val snackBarState = rememberErrorSnackBarState()
        // Starts as null, so no snackbar text or icon is shown before the view model emits.
        val snackBar by viewModel.snackBars.collectAsStateWithLifecycle(initialValue = null)

        // Sends LoadMore on every resume, including the first one after the screen appears.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.handleIntent(BrandSearchIntent.LoadMore)
        }

        // Keyed on the snackbar's key, so a new snackbar with the same text still shows again.
        // Recomposition under the same key does not show it a second time. A null or blank message
        // shows nothing.
        LaunchedEffect(snackBar?.key) {
            if ((snackBar?.message ?: "").isNotBlank()) {
                snackBarState.show(coroutineScope)
            }
        }

        ContentArea(
            contentMaxHeight = maxHeight,
            scrollState = scrollState,
            filterState = viewModel.appliedFiltersFlow.collectAsStateWithLifecycle(),
            selectedUniqueFilterState = viewModel.selectedFilterFlow.collectAsStateWithLifecycle(),
            selectedCategoryState = viewModel.categoryFilterFlow.collectAsStateWithLifecycle(),
            selectedSortState = viewModel.selectedSortFlow.collectAsStateWithLifecycle(),
            sortListState = viewModel.suggestionsFlow.collectAsStateWithLifecycle(),
            productCountState = viewModel.selectedSortIndexFlow.collectAsStateWithLifecycle(),
            viewState = { viewState },
            onViewIntent = viewModel::handleIntent,
            header = {
                Column(
                    modifier = Modifier.testTag("BrandSearchProductScreen_header"),
                ) {
                    TopBar(
                        title = brandName,
                        badgeTextState = viewModel.brandState.collectAsStateWithLifecycle(),
                        onViewIntent = viewModel::handleIntent,
                    )
                    SearchBar(
                        inputTextState = viewModel.searchQueryInputFlow.collectAsStateWithLifecycle(),
                        onViewIntent = viewModel::handleIntent,
                    )
                }
            }
        )

        ScrollToTop(
            scrollState = scrollState,
            onClick = onScrollTop,
        )

        Loading(
            visibleState = viewModel.loadingFlow.collectAsStateWithLifecycle(),
        )

        HDSSnackBar(
            text = snackBar?.message ?: "",
            state = snackBarState,
            leftIcon = snackBar?.icon ?: SnackBarLeftIcon.None,
        )
    }
}

/**
 * Lays out the list: the pinned header, then the filter chips, then a body chosen by the current
 * BrandSearchState. It also turns failed page appends into snackbar intents.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ContentArea(
    modifier: Modifier = Modifier,
    contentMaxHeight: Dp,
    scrollState: LazyListState = rememberLazyListState(),
    filterState: State<List<ProductFilter>>,
    selectedUniqueFilterState: State<ProductFilter?>,
    selectedCategoryState: State<ProductFilter?>,
    selectedSortState: State<OrderEntity?>,
    sortListState: State<List<OrderEntity>>,
    productCountState: State<Int>,
    viewState: () -> BrandSearchState,
    onViewIntent: (ViewIntent) -> Unit,
    header: @Composable () -> Unit = {},
) {
    val productView: BrandSearchState = viewState()
    val isSuccess = productView is BrandSearchState.Success
    // When the state is not Success, an empty PagingData flow is collected instead. This gives
    // collectAsLazyPagingItems a source in every state, with zero items.
    val lazyPagingItems = (
        if (productView is BrandSearchState.Success) productView.productPagingData
        else flowOf(PagingData.empty<Product>())
    ).collectAsLazyPagingItems()
    // Falls back the same way to an empty result entity. That value is also the initial one until
    // the Success flow emits.
    val loadResult = (
        if (productView is BrandSearchState.Success) productView.loadResult
        else MutableStateFlow(SearchBrandProductResultEntity.empty())
    ).collectAsStateWithLifecycle(initialValue = SearchBrandProductResultEntity.empty())
    val errorMessage = stringResource(R.string.api_error_retry_later)

    // Keyed on the append load state, so the effect reruns only when that state changes. Each
    // change into Error sends one ShowSnackBar with the retry-later text and an error icon.
    LaunchedEffect(lazyPagingItems.loadState.append) {
        if (lazyPagingItems.loadState.append is LoadState.Error) {
            onViewIntent(
                BrandSearchIntent.ShowSnackBar(
                    errorMessage,
                    SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                )
            )
        }
    }
    LazyColumn(
        modifier = modifier
            .testTag("BrandSearchProductScreen_scroll")
            .fillMaxSize(),
        state = scrollState,
        userScrollEnabled = isSuccess && lazyPagingItems.itemCount > 0,
    ) {
        // The header stays pinned at the top while the filters and results scroll under it.
        stickyHeader { header() }
        filters(
            filterState = filterState,
            selectedUniqueFilterState = selectedUniqueFilterState,
            selectedCategoryState = selectedCategoryState,
            productCountState = productCountState,
            onViewIntent = onViewIntent,
        )
        when (productView) {
            // Loading adds nothing below the filters.
            BrandSearchState.Loading -> { }
            is BrandSearchState.Error -> {
                error(onViewIntent)
            }
            is BrandSearchState.Success -> {
                searchResults(
                    contentMaxHeight = contentMaxHeight,
                    query = productView.query,
                    lazyPagingItems = lazyPagingItems,
                    loadResultState = loadResult,
                    selectedSortState = selectedSortState,
                    sortListState = sortListState,
                    onViewIntent = onViewIntent,
                )
            }
        }
    }
}

/**
 * Adds one full-width empty-state item. Its button sends RetrySearch.
 */
private fun LazyListScope.error(
    onViewIntent: (ViewIntent) -> Unit,
) {

    item {
        HDSEmptyState(
            title = stringResource(R.string.empty_state_api_error),
            description = stringResource(R.string.empty_state_retry_later),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            alignment = EmptyStateAlignment.Top,
            icon = HdsIcon.GeneralIcon.InfoLine,
            buttonText = stringResource(R.string.retry_page_load),
            onClickButton = { onViewIntent(BrandSearchIntent.RetrySearch) }
        )
    }
}

/**
 * Picks what to show below the filters, and the order of the checks matters. The list counts as
 * empty only when the total count is zero or less and no items are loaded. A server no-result
 * message is checked before a refresh error. For example, total 0, no items, no message and a
 * refresh error gives the error item. The same case without the refresh error returns early and
 * shows nothing. Five loaded items with a failed append still show the list, with the snackbar
 * reporting the failure.
 */
private fun LazyListScope.searchResults(
    contentMaxHeight: Dp,
    query: String,
    lazyPagingItems: LazyPagingItems<Product>,
    loadResultState: State<SearchBrandProductResultEntity>,
    selectedSortState: State<OrderEntity?>,
    sortListState: State<List<OrderEntity>>,
    onViewIntent: (ViewIntent) -> Unit,
) {
    val loadResult by loadResultState
    val emptyList =
        loadResult.meta.totalResultCount <= 0 && lazyPagingItems.itemCount <= 0
    val isNoResultMessage =
        emptyList && loadResult.noResultMessage == null

    val loadState = lazyPagingItems.loadState
    val isRefreshError = loadState.refresh is LoadState.Error
    val isAppendLoading = loadState.append is LoadState.Loading
    val isAppendError = loadState.append is LoadState.Error
    val endOfPaginationReached = loadState.append.endOfPaginationReached

    // An empty result with no server message and no refresh error renders nothing below the
    // filters: no count row, no error and no empty state.
    if (isNoResultMessage && !isRefreshError) {
        return
    }

    // An append failure replaces the body only when nothing is loaded. Once items are shown,
    // append failures fall through to the list branch.
    if (emptyList && isAppendError) {
        error(onViewIntent)
    } else if (loadResult.noResultMessage != null) {
        // The no-result branch reads keyword and message from the server's noResultMessage. The
        // null check just above is what allows the non-null assertions.
        noResultMessage(
            contentMaxHeight = contentMaxHeight,
            query = query,
            title = loadResult.noResultMessage!!.keyword,
            description = loadResult.noResultMessage!!.message,
        )
    } else if (isRefreshError) {
        error(onViewIntent)
    } else {
        // The count and sort row comes first, then one row per loaded product.
        totalCountAndSort(
            sortState = selectedSortState,
            sortListState = sortListState,
            totalCount = loadResult.meta.totalResultCount,
            onViewIntent = onViewIntent,
        )
        products(
            lazyPagingItems, onViewIntent
        )
        if (isAppendLoading) {
            // Adds trailing space only while the next page is loading.
            bottomSpacer()
        }
    }
}

/**
 * One item of fixed height, contentMaxHeight, with the title and description centred inside it.
 */
private fun LazyListScope.noResultMessage(
    contentMaxHeight: Dp,
    query: String,
    title: String,
    description: String,
) {
    item {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .applyMaxHeight(contentMaxHeight)
                .testTag("BrandSearchProductScreen_no_result_message"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The query is drawn in the base secondary colour, and the server keyword follows in
            // primary colour through a span.
            Text(
                text = buildAnnotatedString {
                    append(query)
                    withStyle(TypographyTokens.headline.toTextStyle(ColorTokens.textPrimary).toSpanStyle()) {
                        append(title)
                    }
                },
                modifier = Modifier.testTag("BrandSearchProductScreen_no_result_message_title"),
                textAlign = TextAlign.Center,
                style = TypographyTokens.headline.toTextStyle(ColorTokens.textSecondary),
            )
            Spacer(modifier = Modifier.height(10.dp))
            val descriptionStyle = TypographyTokens.body.toTextStyle()
            // The description is drawn by a platform TextView. The factory runs once per view and
            // there is no update block, so the text is set only when the view is created.
            AndroidView(
                factory = { context ->
                    TextView(context).apply {
                        text = description
                        // TextView.setTextSize with a plain float treats the number as sp, so the
                        // Compose body font size in sp carries over as is.
                        textSize = descriptionStyle.fontSize.value
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                },
                modifier = Modifier
                    .testTag("BrandSearchProductScreen_no_result_message_description"),
            )
        }
    }
}

/**
 * A 20.dp full-width gap at the end of the list.
 */
private fun LazyListScope.bottomSpacer() {
    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
    }
}

/**
 * Adds one row per loaded item. Reading lazyPagingItems[index] also tells Paging which item was
 * accessed, and that is what triggers loading the next page near the end.
 */
private fun LazyListScope.products(
    lazyPagingItems: LazyPagingItems<Product>,
    onViewIntent: (ViewIntent) -> Unit,
) {
    items(lazyPagingItems.itemCount) { index ->
        val product = lazyPagingItems[index]!!
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Each row remembers its own bottom sheet state. Its MoreProductsBottomSheet is
            // composed inside the row and opened only through that state.
            val moreProductsModalSheetState = rememberBottomSheetState()
            BrandProductListItem(
                product = product,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        // Click and impression intents both carry the row index and the product.
                        onViewIntent(BrandSearchIntent.ClickProduct(index, product))
                    }
                    .adImpression(product) {
                        onViewIntent(BrandSearchIntent.ImpressionProduct(index, product))
                    }
                    .padding(20.dp),
                onMoreProductsClick = {
                    onViewIntent(BrandSearchIntent.ClickMoreProductButton(product))
                    moreProductsModalSheetState.show()
                },
            )
            // Adds a divider between rows, but not after the last loaded row.
            if (index < lazyPagingItems.itemCount - 1) {
                HDSDivider(
                    LineWeight.THIN,
                    Orientation.HORIZONTAL,
                    Modifier.padding(horizontal = 20.dp),
                )
            }

            val errorMessage = stringResource(R.string.api_error_retry_later)
            // The sheet's goods click, impression and error callbacks are built from onViewIntent
            // and this row's product. Errors use the retry-later text.
            MoreProductsBottomSheet(
                sheetState = moreProductsModalSheetState,
                productId = product.id,
                onGoodsClick = MoreProductsGoodsClickHandler(onViewIntent, product),
                onGoodsImpression = MoreProductsGoodsSecondaryClickHandler(onViewIntent, product),
                onError = ErrorIntentEmitter(onViewIntent, errorMessage),
            )
        }
    }
}

/**
 * Adds one item showing the total result count. When a sort is selected, it also shows a label
 * that opens the sort sheet.
 */
private fun LazyListScope.totalCountAndSort(
    sortState: State<OrderEntity?>,
    sortListState: State<List<OrderEntity>>,
    totalCount: Int,
    onViewIntent: (ViewIntent) -> Unit,
) {
    // These delegates are read inside the item content. That means changes in sort or sort list
    // recompose only this item.
    val sort by sortState
    val sortList by sortListState
    item {
        val sortBottomSheetModalState = rememberBottomSheetState()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(39.dp)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .testTag("BrandSearchProductScreen_total_count"),
            ) {
                Text(
                    text = totalCount.toCommaString(),
                    style = TypographyTokens.labelBold.toTextStyle(ColorTokens.textPrimary),
                )
                Text(
                    text = stringResource(R.string.brand_search_product_total_count),
                    style = TypographyTokens.body.toTextStyle(ColorTokens.textPrimary),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // With no selected sort, neither the label nor SortBottomSheet is composed.
            if (sort != null) {
                Row(
                    modifier = Modifier
                        .testTag("BrandSearchProductScreen_sort")
                        .clickable {
                            sortBottomSheetModalState.show()
                        },
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = HdsIcon.GeneralIcon.ArrayFilter.painterResource(),
                        contentDescription = "BrandSearchProductScreen_sort_icon",
                        modifier = Modifier
                            .size(14.dp),
                        tint = ColorTokens.textPrimary
                    )
                    Text(
                        text = sort!!.name,
                        style = TypographyTokens.body.toTextStyle(ColorTokens.textPrimary),
                    )
                }
                // Each Sort gets its position in sortList as its id, and ChangeSort later sends
                // that id back. A blank tooltip becomes null. For example, [A, B with tooltip "x"]
                // becomes Sort(0, A, null) and Sort(1, B, ToolTip(sort-by title, "x")).
                val sorts = sortList.mapIndexed { index, it ->
                    Sort(
                        index,
                        it.name,
                        it.tooltip.ifBlank { null }?.let { toolTip ->
                            Sort.ToolTip(
                                stringResource(R.string.bap_sort_by),
                                toolTip
                            )
                        }
                    )
                }
                SortBottomSheet(
                    state = sortBottomSheetModalState,
                    sorts = sorts,
                    selectedIndex = sorts.indexOfFirst { it.name == sort!!.name },
                    onTextChanged = { onViewIntent(BrandSearchIntent.ChangeSort(it.id)) }
                )
            }
        }
    }
}

/**
 * Adds the chip row only when there is at least one filter. Each unique filter is a toggle chip.
 * Every other filter is a trigger chip that opens one shared category sheet.
 */
private fun LazyListScope.filters(
    filterState: State<List<ProductFilter>>,
    selectedUniqueFilterState: State<ProductFilter?>,
    selectedCategoryState: State<ProductFilter?>,
    productCountState: State<Int>,
    onViewIntent: (ViewIntent) -> Unit,
) {
    val filters by filterState
    val selectedUniqueFilter by selectedUniqueFilterState
    val selectedCategory by selectedCategoryState
    // The category filter shows the chosen category's name in place of its own. For example, a
    // filter "Category" with "Shoes" chosen shows "Shoes"; with nothing chosen it keeps
    // "Category".
    val displayFilters = filters.map { filter ->
        if (filter.isSelectedCategory) {
            filter.copy(
                name = selectedCategory?.name ?: filter.name
            )
        } else {
            filter
        }
    }
    if (displayFilters.isNotEmpty()) {
        item {
            val categoryModalSheet = rememberBottomSheetState()

            Row(
                modifier = Modifier
                    .testTag("BrandSearchProductScreen_filters")
                    .fillMaxWidth()
                    .height(52.dp)
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                displayFilters.forEach {
                    // A unique chip shows as selected when it equals the selected unique filter.
                    // The comparison uses the display copy, which is unchanged for non-category
                    // filters.
                    if (it.isUnique) {
                        HDSChip(
                            it.name,
                            ChipVariant.Default,
                            ChipStyle.Line,
                            ChipSize.S,
                            state =
                                if (selectedUniqueFilter == it) ChipState.Selected
                                else ChipState.Enabled,
                            leftIconAdd = IconToggleState.True(HdsIcon.GeneralIcon.Shoppingbag),
                            onChipClick = {
                                onViewIntent(BrandSearchIntent.UniqueFilterClick(it))
                            },
                        )
                    } else {
                        HDSChip(
                            it.name,
                            ChipVariant.Trigger,
                            ChipStyle.Line,
                            ChipSize.S,
                            state = if (selectedCategory != null) ChipState.Selected else ChipState.Enabled,
                            onChipClick = {
                                categoryModalSheet.show()
                            },
                        )
                    }
                }
            }

            CategoryFilterBottomSheet(
                state = categoryModalSheet,
                filter = filters.first { it.isSelectedCategory },
                selectedCategoryState = selectedCategoryState,
                productCountState = productCountState,
                onViewIntent = onViewIntent,
            )
        }
    }
}

/**
 * Sets an exact height, not a maximum. The no-result item therefore always takes the full given
 * height.
 */
private fun Modifier.applyMaxHeight(height: Dp): Modifier =
    this.then(Modifier.height(height))

@Composable
private fun BrandProductListItem(
    product: Product,
    modifier: Modifier = Modifier,
    onMoreProductsClick: () -> Unit = {}
) {
    ProductListItem(
        product = product,
        modifier = modifier,
        onMoreProductsClick = onMoreProductsClick,
    )
}

/**
 * The delete icon shows only while the field is focused and has text. Clearing the field sends
 * ChangeSearchQuery with an empty string. The remembered callbacks keep the onViewIntent from the
 * first composition.
 */
@Composable
private fun SearchBar(
    inputTextState: State<String>,
    onViewIntent: (ViewIntent) -> Unit,
) {
    val inputText by inputTextState
    var isFocused by remember { mutableStateOf(false) }
    // This is rebuilt whenever the text changes. derivedStateOf also tracks isFocused, so a change
    // in focus alone updates it too.
    val searchEnabled by remember(inputText) {
        derivedStateOf {
            inputText.isNotEmpty() && isFocused
        }
    }

    BrandSearchBar(
        inputText = inputText,
        hasDeleteIcon = searchEnabled,
        onTextChange = remember { { query: String -> onViewIntent(BrandSearchIntent.ChangeSearchQuery(query)) } },
        onImeAction = remember { { query: String -> onViewIntent(BrandSearchIntent.ImeActionClick(query)) } },
        onSearchClick = remember { { query: String -> onViewIntent(BrandSearchIntent.SearchIconClick(query)) } },
        onInputClear = remember { { onViewIntent(BrandSearchIntent.ChangeSearchQuery("")) } },
        onFocusChanged = remember { { focused: Boolean -> isFocused = focused } },
    )
}

/**
 * The floating button is anchored at the bottom end of the Box and scrolls the list back to the
 * top.
 */
@Composable
private fun BoxScope.ScrollToTop(
    scrollState: LazyListState,
    onClick: () -> Unit,
) {
    // Shows when the first visible item is past the top one or is scrolled within itself.
    val scrollToTopShow by
        remember {
            // derivedStateOf makes the button recompose only when this true or false result flips,
            // not on every scroll pixel.
            derivedStateOf {
                scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0
            }
        }

    AnimatedVisibility(
        visible = scrollToTopShow,
        modifier = Modifier
            .testTag("BrandSearchProductScreen_scroll_to_top")
            .align(Alignment.BottomEnd),
        enter = fadeIn(),
        exit = ExitTransition.None,
    ) {
        HDSFAButton(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 10.dp),
            onClick = onClick,
        )
    }
}

/**
 * Shows or hides the spinner whenever the loading flag changes. The spinner covers the area below
 * a 128.dp top padding.
 */
@Composable
private fun Loading(
    modifier: Modifier = Modifier,
    visibleState: State<Boolean>,
) {
    val visible by visibleState
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on visible, so each change triggers exactly one show or hide call.
    LaunchedEffect(visible) {
        if (visible) {
            loadingSpinnerState.show(coroutineScope)
        } else {
            loadingSpinnerState.hide()
        }
    }
    Box(
        modifier = modifier
            .testTag("BrandSearchProductScreen_loading")
            .padding(top = 128.dp)
            .background(Color.Transparent)
            .fillMaxSize()
    ) {
        LoadingSpinner(state = loadingSpinnerState)
    }
}

/**
 * The close button sends ClickBack. The cart action shows cartCount.badge, and tapping it sends
 * ClickSearchBar.
 */
@Composable
private fun TopBar(
    title: String,
    badgeTextState: State<CartCount>,
    onViewIntent: (ViewIntent) -> Unit,
) {
    val cartCount by badgeTextState
    HDSTopBar(
        Modifier
            .testTag("BrandSearchProductScreen_top_bar"),
        TopBarItem.IconButton.CloseButton(
            "BrandSearchProductScreen_top_bar_close",
            {
                onViewIntent(BrandSearchIntent.ClickBack)
            }
        ),
        titleItem = TopBarItem.Title.SimpleTitle(title),
        rightItem = TopBarItem.Action.ShoppingBagAction(
            cartCount.badge,
            "BrandSearchProductScreen_top_bar_cart",
            {
                onViewIntent(BrandSearchIntent.ClickSearchBar)
            }
        ),
    )
}

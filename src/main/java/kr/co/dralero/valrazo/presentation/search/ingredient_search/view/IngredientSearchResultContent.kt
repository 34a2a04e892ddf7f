/*
 * Renders the results of an ingredient search as one LazyColumn: a header chosen by the kind of
 * search filter, a category bar pinned while scrolling, an in-result search box, a count-and-sort
 * row, and then the product rows. Product paging data from the view state is collected into lazy
 * items. Its refresh and append load states decide whether skeletons, an empty view, an error
 * dialog or the rows appear, and whether scrolling is allowed. Callbacks named send are invoked
 * beside the matching action callbacks when a row is clicked or shown. A new paging flow resets
 * the search box, the scroll position and the focus.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.IngredientSearchViewState
import kr.co.dralero.valrazo.presentation.util.getActivity
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogWrapper
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import app.layout.LineWeight
import app.layout.Orientation
import kr.co.dralero.valrazo.R
import app.search.CompareProduct
import app.search.SearchFilter
import app.search.SearchResultCategory
import app.product4.SearchResultProductEntity
import app.product4.IngredientSearchEntry
import java.net.UnknownHostException

/**
 * The caller supplies lazyListState. It is the list's own state, it is passed to the filter bar,
 * and it is scrolled back to the top whenever the paging flow changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IngredientSearchResultContents(
    viewState: IngredientSearchViewState,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onReSearchClick: () -> Unit,
    onCategoryChange: (SearchResultCategory?) -> Unit,
    onSortChange: (IngredientSearchEntry) -> Unit,
    onSearch: (String) -> Unit,
    onRefreshEnd: () -> Unit,
    onProductClick: (id: Int, from: Int?) -> Unit = { _, _ -> },
    onAddCompareClick: (product: CompareProduct, index: Int?) -> Unit = { _, _ -> },
    sendReSearchClick: () -> Unit,
    sendProductClick: (SearchResultProductEntity, index: Int) -> Unit,
    sendProductImpression: (SearchResultProductEntity, index: Int) -> Unit,
    sendSearchByProductImpression: (id: Int) -> Unit = {},
    sendSearchByProductClick: (id: Int) -> Unit = {},
    sendCategoryFilterClick: () -> Unit,
    sendCategoryChange: (SearchResultCategory?) -> Unit,
    sendOrderClick: () -> Unit,
    sendOrderChange: (IngredientSearchEntry) -> Unit,
    sendSearchInResult: (query: String) -> Unit,
    sendActionSearchInResult: (query: String) -> Unit,
) {

    val focusManager = LocalFocusManager.current
    // Rows read their items by index from this object. Reading an index is also what lets paging
    // load further pages.
    val productPagingItems = viewState.productPagingData.collectAsLazyPagingItems()
    val productLoadState = productPagingItems.loadState
    val isRefreshError = productLoadState.refresh is LoadState.Error
    // A failed refresh counts as ended, so onRefreshEnd is called after a failure as well as after
    // a success.
    val isRefreshEnd = productLoadState.refresh is LoadState.NotLoading || isRefreshError
    val isRefreshing = productLoadState.refresh is LoadState.Loading
    val isAppendError = productLoadState.append is LoadState.Error
    val isAppending = productLoadState.append is LoadState.Loading
    val isAppendEnd = productLoadState.append.endOfPaginationReached
    // Both conditions are required. A list that is still loading with zero items shows no empty
    // view, because the end of pagination has not yet been reached.
    val isEmptyList = isAppendEnd && productPagingItems.itemCount == 0
    // Holds the in-result search text locally, so the user can edit it before submitting. It is
    // overwritten with the view state's query each time a new paging flow arrives.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }

    // Keyed on the flow object, so this runs once per new search result and not on every
    // recomposition. Both selection and composition collapse at the end of the query, so a query
    // of length 7 puts the cursor at 7.
    LaunchedEffect(viewState.productPagingData) {
        searchText.value = TextFieldValue(
            text = viewState.query,
            selection = TextRange(viewState.query.length),
            composition = TextRange(viewState.query.length)
        )
        lazyListState.scrollToItem(0)
        focusManager.clearFocus()
    }

    // Keyed on the boolean, so onRefreshEnd fires on first composition if the refresh has already
    // ended, and again each time the value changes back to true.
    LaunchedEffect(isRefreshEnd) {
        if (isRefreshEnd) {
            onRefreshEnd()
        }
    }

    val context = LocalContext.current
    // Keyed on the two error flags, so the dialog opens once per change into an error state, not
    // on each recomposition. A refresh error is chosen over an append error. An
    // UnknownHostException shows no dialog.
    LaunchedEffect(isRefreshError, isAppendError) {
        val error =
            ((productLoadState.refresh as? LoadState.Error)?.error
                ?: (productLoadState.append as? LoadState.Error)?.error)
        if (error != null && error !is UnknownHostException) {
            AlertDialogWrapper(context.getActivity())
                .setTitle(context.getString(R.string.empty_state_api_error))
                .setMessage(context.getString(R.string.empty_state_retry_later))
                .setPositiveButton(context.getString(R.string.check), null)
                .apply { getDialog().setCanceledOnTouchOutside(true) }
                .show()
        }
    }

    // Scrolling is turned off while a refresh is loading or has failed, because the list then
    // shows placeholder skeletons.
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 48.dp),
        userScrollEnabled = !isRefreshing && !isRefreshError
    ) {
        // The header depends on the filter's subtype. A blank name shows no header, and any other
        // subtype adds nothing.
        when (val searchBy = viewState.searchBy) {
            is SearchFilter.Ingredient -> {
                if (searchBy.ingredientName.isNotBlank()) {
                    item {
                        IngredientSearchResultIngredientName(
                            ingredientName = (viewState.searchBy as SearchFilter.Ingredient).ingredientName
                        )
                    }
                }
            }

            is SearchFilter.Product -> {
                if (searchBy.productName.isNotBlank()) {
                    item {
                        // Compare clicks from this header pass a null index, while clicks from the
                        // product rows below pass the row position.
                        IngredientSearchResultProductIngredient(
                            searchBy = (viewState.searchBy as SearchFilter.Product),
                            onProductClick = onProductClick,
                            sendProductImpression = sendSearchByProductImpression,
                            sendProductClick = sendSearchByProductClick,
                            onAddCompareClick = {
                                onAddCompareClick(it, null)
                            }
                        )
                    }
                }
            }

            is SearchFilter.SimpleSearch -> {
                if (searchBy.ingredient.isNotBlank()) {
                    item {
                        IngredientSearchResultSimpleSearch(
                            searchBy = viewState.searchBy as SearchFilter.SimpleSearch,
                            sendReSearchClick = sendReSearchClick,
                            onReSearchClick = onReSearchClick,
                        )
                    }
                }
            }

            is SearchFilter.Theme -> {
                if (searchBy.themeName.isNotBlank()) {
                    item {
                        IngredientSearchResultThemeName(
                            themeName = (viewState.searchBy as SearchFilter.Theme).themeName
                        )
                    }
                }
            }

            else -> {}
        }

        // With categories, the filter bar becomes a sticky header. Without them, a 1dp sticky
        // spacer is added, but only once the list can scroll back toward the top.
        if (viewState.categories.isNotEmpty()) {
            stickyHeader {
                IngredientSearchResultFilters(
                    lazyListState = lazyListState,
                    searchBy = viewState.searchBy,
                    searchText = viewState.query,
                    categories = viewState.categories,
                    selectedCategory = viewState.selectedCategory,
                    onCategoryChange = onCategoryChange,
                    sendCategoryFilterClick = sendCategoryFilterClick,
                    sendCategoryChange = sendCategoryChange,
                )
            }
        } else if (lazyListState.canScrollBackward) {
            stickyHeader {
                Spacer(
                    modifier = Modifier.height(1.dp)
                )
            }
        }

        item {
            IngredientSearchResultSearchInResult(
                searchText = searchText.value,
                onSearchTextChange = {
                    searchText.value = it
                },
                onSearch = onSearch,
                sendSearchInResult = sendSearchInResult,
                sendActionSearchInResult = sendActionSearchInResult,
            )
        }

        item {
            IngredientSearchResultCountNSort(
                totalCount = viewState.totalCount,
                orders = viewState.orders,
                selectedOrder = viewState.selectedOrder,
                onSortChange = onSortChange,
                sendOrderClick = sendOrderClick,
                sendOrderChange = sendOrderChange,
            )
        }

        // Eight skeleton rows are shown both while refreshing and after a failed refresh. Together
        // with disabled scrolling, this keeps the placeholder list in view until a new load
        // succeeds.
        if (isRefreshing || isRefreshError) {
            items(
                count = 8
            ) {
                IngredientSearchResultProductSkeleton()
            }
        }

        if (isEmptyList) {
            item {
                EmptyResultView()
            }
        }

        // One row is built for each item currently known to the paging items. The count grows as
        // pages are appended.
        items(
            count = productPagingItems.itemCount,
        ) { index ->
            Column(modifier = Modifier.fillMaxWidth()) {
                val product = productPagingItems[index]!!
                // A row is marked last only when no more pages can follow. For example, with 20
                // items and pagination ended, index 19 is last; while more pages may still load,
                // no row is last.
                val lastItem = isAppendEnd && index == productPagingItems.itemCount - 1

                IngredientSearchResultProduct(
                    isLastItem = lastItem,
                    product = product,
                    onClick = {
                        sendProductClick(product, index)
                        onProductClick(product.id, null)
                    },
                    sendImpression = {
                        sendProductImpression(product, index)
                    },
                    onAddCompareClick = {
                        onAddCompareClick(it, index)
                    }
                )

                // A divider goes between rows but not after the last loaded row.
                if (index < productPagingItems.itemCount - 1) {
                    HDSDivider(
                        LineWeight.THIN,
                        Orientation.HORIZONTAL,
                        modifier = Modifier.padding(horizontal = 20.dp),
                    )
                }
            }
        }

        // While the next page loads, a single skeleton appears below the loaded rows.
        if (isAppending) {
            item {
                IngredientSearchResultProductSkeleton()
            }
        }
    }
}

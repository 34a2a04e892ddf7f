/*
 * Builds the ingredient search result screen in Compose. IngredientSearchResultScreen picks one
 * fetch intent from its ids and sends it to IngredientSearchViewModel3. It then turns most user
 * callbacks into view model intents and passes the rest, including the analytics callbacks,
 * through to IngredientSearchResult. IngredientSearchResult collects the view state and stacks, in
 * one Box, the result contents, a bottom column with a scroll-to-top button and the compare tray,
 * an error overlay and a loading overlay. It also applies the compare-tray rules and adds search
 * context to the product analytics callbacks. IngredientSearchResultSnackBar turns the view
 * model's snack bar state into a message and shows it each time that state's key changes.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search.SearchResultCategory
import app.product4.IngredientSearchEntry
import app.product4.SearchResultProductEntity
import app.search.CompareProduct
import app.search.SearchFilter
import model.SnackBarIconState
import model.SnackBarLeftIcon
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.SnackBarViewState
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.IngredientSearchViewState
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.SnackBarViewState.Type2
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.AddCompareProduct
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.ChangeCategory
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.ChangeOrder
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.ChangeQuery
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.CollapseCompareProductView
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.ExpandCompareProductView
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.FetchByIngredient
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.FetchByProduct
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.FetchBySimpleSearch
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.FetchByTheme
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.RemoveCompareProduct
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.ShowSnackBar
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.Intent2.UpdateLoading
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem.IconButton.BackButton
import kr.co.valrazo.designsystem.component.topBar.TopBarItem.IconButton.HomeButton
import kr.co.valrazo.designsystem.component.topBar.TopBarItem.Title.SimpleTitle
import app.ui.palette.ValrazoColors

/**
 * Stateless body of the result screen: it reads state only from viewStateFlow and reports every
 * action through its lambdas, so it can be previewed or tested with the empty defaults. The
 * add-to-compare and compare lambdas check tray rules here before any intent is raised. The
 * product click and impression lambdas add searchBy, selectedCategory, selectedOrder and query
 * from the current state.
 */
@Composable
fun IngredientSearchResult(
    viewStateFlow: StateFlow<IngredientSearchViewState>,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    onReSearchClick: () -> Unit = {},
    onCategoryChange: (SearchResultCategory?) -> Unit = {},
    onSortChange: (IngredientSearchEntry) -> Unit = {},
    onSearch: (String) -> Unit = {},
    onRefreshEnd: () -> Unit = {},
    onProductClick: (Int, Int?) -> Unit = { _, _ -> },
    onAddCompareClick: (CompareProduct) -> Unit = {},
    onAlreadyAddedCompareProduct: () -> Unit = {},
    onCompareProductMaxCountReached: () -> Unit = {},
    onCompareProductAtLeastTwo: () -> Unit = {},
    expandCompareProductView: () -> Unit = {},
    collapseCompareProductView: () -> Unit = {},
    removeCompareProduct: (CompareProduct) -> Unit = {},
    onCompareClick: (List<CompareProduct>) -> Unit = {},
    sendAddCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
    sendSearchByAddCompareClick: (CompareProduct) -> Unit = {},
    sendRemoveCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
    sendExpandCompareProductView: () -> Unit = {},
    sendCollapseCompareProductView: () -> Unit = {},
    sendCompareClick: (List<CompareProduct>) -> Unit = {},
    sendReSearchClick: () -> Unit = {},
    sendProductClick: (SearchResultProductEntity, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit = { _, _, _, _, _, _ -> },
    sendProductImpression: (SearchResultProductEntity, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit = { _, _, _, _, _, _ -> },
    sendSearchByProductImpression: (Int) -> Unit = {},
    sendSearchByProductClick: (Int) -> Unit = {},
    sendCategoryFilterClick: () -> Unit = {},
    sendCategoryChange: (SearchResultCategory?) -> Unit = {},
    sendOrderClick: () -> Unit = {},
    sendOrderChange: (IngredientSearchEntry) -> Unit = {},
    sendSearchInResult: (String) -> Unit = {},
    sendActionSearchInResult: (String) -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED. Because viewState is a delegated
    // local, the lambdas below read the latest state when they run, not the state at composition.
    val viewState by viewStateFlow.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // One list state is shared by the contents, the scroll-to-top button and the focus-clearing
    // effect, so all three see the same scroll position.
    val lazyListState = rememberLazyListState()
    // Box children draw in order, later ones on top: contents, bottom column, error overlay, then
    // loading overlay.
    Box(modifier = modifier) {
        // Arguments are positional, so their order must match IngredientSearchResultContents'
        // parameters. Several lambdas share a type, so a swap would still compile.
        IngredientSearchResultContents(
            viewState,
            lazyListState,
            Modifier.fillMaxSize(),
            onReSearchClick,
            onCategoryChange,
            onSortChange,
            onSearch,
            onRefreshEnd,
            onProductClick,
            { product, position ->
                // At most two products can be compared at once.
                if (viewState.compareProducts.contains(product)) {
                    // The duplicate check runs first, so adding a product already in a full tray
                    // reports "already added" rather than "max count".
                    onAlreadyAddedCompareProduct()
                } else if (viewState.compareProducts.size >= 2) {
                    // Example: with two products in the tray, a third add only shows the snack
                    // bar, and no analytics or add intent is sent.
                    onCompareProductMaxCountReached()
                } else {
                    // A null position sends sendSearchByAddCompareClick, and a list position sends
                    // the indexed sendAddCompareClick event.
                    if (position == null) {
                        sendSearchByAddCompareClick(product)
                    } else {
                        sendAddCompareClick(product, position)
                    }
                    // The analytics call above always goes out before the add intent.
                    onAddCompareClick(product)
                }
            },
            sendReSearchClick,
            { product, position ->
                sendProductClick(
                    product,
                    position,
                    viewState.searchBy,
                    viewState.selectedCategory,
                    viewState.selectedOrder,
                    viewState.query,
                )
            },
            { product, position ->
                sendProductImpression(
                    product,
                    position,
                    viewState.searchBy,
                    viewState.selectedCategory,
                    viewState.selectedOrder,
                    viewState.query,
                )
            },
            sendSearchByProductImpression,
            sendSearchByProductClick,
            sendCategoryFilterClick,
            sendCategoryChange,
            sendOrderClick,
            sendOrderChange,
            sendSearchInResult,
            sendActionSearchInResult,
        )
        // Anchored to the bottom end and filling the width, so the button sits above the compare
        // tray and both stay over the list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomEnd),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
        ) {
            // canScrollBackward is false only at the very top (item 0, offset 0), so the button
            // shows as soon as the list moves down.
            if (lazyListState.canScrollBackward) {
                HDSFAButton(Modifier.padding(end = 16.dp, bottom = 10.dp)) {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, so it runs in the remembered scope, which
                        // is cancelled when this composable leaves composition.
                        lazyListState.animateScrollToItem(0)
                    }
                }
            }
            // Also takes positional arguments; the order must match CompareProducts' parameters.
            CompareProducts(
                viewState.expandCompareProductView,
                viewState.compareProducts,
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                expandCompareProductView,
                collapseCompareProductView,
                removeCompareProduct,
                { products ->
                    if (products.size > 1) {
                        // Only a tray with more than one product is compared. Analytics are sent
                        // before navigation happens through onCompareClick.
                        sendCompareClick(products)
                        onCompareClick(products)
                    } else {
                        // Zero or one product shows the at-least-two snack bar and sends no
                        // compare event.
                        onCompareProductAtLeastTwo()
                    }
                },
                sendRemoveCompareClick,
                sendExpandCompareProductView,
                sendCollapseCompareProductView,
            )
        }
        // Read during composition, because CompositionLocals can't be read inside the effect.
        val focusManager = LocalFocusManager.current
        // derivedStateOf exposes the scroll values as state, so each change of index or offset
        // recomposes and relaunches the effect below.
        val firstVisibleItemIndex by remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
        // The offset changes on every scrolled pixel, so even small scrolls within one item clear
        // focus.
        val firstVisibleItemScrollOffset by remember { derivedStateOf { lazyListState.firstVisibleItemScrollOffset } }
        // Scrolling the result list drops focus from the search field.
        LaunchedEffect(firstVisibleItemIndex, firstVisibleItemScrollOffset) {
            // This also runs once on first composition, because a LaunchedEffect fires when it
            // enters composition.
            focusManager.clearFocus()
        }
        // The error overlay covers the contents and the compare tray, but the loading overlay is
        // drawn above it.
        if (viewState.error) {
            IngredientSearchResultErrorList(
                Modifier
                    .fillMaxSize()
                    .background(ValrazoColors.screenBackground)
                    // Keeps touches from reaching the list underneath.
                    .clickable {},
                onRetry,
            )
        }
        // The overlay appears at once with no enter animation and fades out when loading ends.
        AnimatedVisibility(
            visible = viewState.loading,
            modifier = Modifier.fillMaxSize(),
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            // An opaque background hides the stale list behind the spinner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ValrazoColors.screenBackground),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Route-level entry point: it gets the view model from Hilt, starts the search that its ids select
 * and maps result callbacks to view model intents. Callbacks that leave the screen, such as
 * navigation and analytics, go to the caller unchanged. A zero value for an id means that search
 * mode is not requested.
 */
@Composable
fun IngredientSearchResultScreen(
    themeId: Int,
    productId: Int,
    subProductId: Int,
    ingredientId: Int,
    ingredient: String,
    include: Boolean,
    categoryCode: String,
    modifier: Modifier = Modifier,
    viewModel: IngredientSearchViewModel3 = hiltViewModel(),
    onBackClick: () -> Unit = {},
    onHomeClick: () -> Unit = {},
    onReSearchClick: () -> Unit = {},
    onProductClick: (Int, Int?) -> Unit = { _, _ -> },
    onCompareClick: (List<CompareProduct>) -> Unit = {},
    sendAddCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
    sendSearchByAddCompareClick: (CompareProduct) -> Unit = {},
    sendRemoveCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
    sendExpandCompareProductView: () -> Unit = {},
    sendCollapseCompareProductView: () -> Unit = {},
    sendCompareClick: (List<CompareProduct>) -> Unit = {},
    sendReSearchClick: () -> Unit = {},
    sendProductClick: (SearchResultProductEntity, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit = { _, _, _, _, _, _ -> },
    sendProductImpression: (SearchResultProductEntity, Int, SearchFilter, SearchResultCategory?, IngredientSearchEntry, String) -> Unit = { _, _, _, _, _, _ -> },
    sendSearchByProductImpression: (Int) -> Unit = {},
    sendSearchByProductClick: (Int) -> Unit = {},
    sendCategoryFilterClick: () -> Unit = {},
    sendCategoryChange: (SearchResultCategory?) -> Unit = {},
    sendOrderClick: () -> Unit = {},
    sendOrderChange: (IngredientSearchEntry) -> Unit = {},
    sendSearchInResult: (String) -> Unit = {},
    sendActionSearchInResult: (String) -> Unit = {},
) {
    // The first non-zero id decides the search; a plain ingredient search is the fallback.
    val fetch: () -> Unit = remember(themeId, productId, subProductId, ingredientId, ingredient, include, categoryCode, viewModel) {
        {
            // Example: ingredientId 5 and productId 3 gives FetchByIngredient(5, categoryCode),
            // and the product id is ignored.
            if (ingredientId != 0) {
                viewModel.handleIntent(FetchByIngredient(ingredientId, categoryCode))
            } else if (productId != 0) {
                // A subProductId of 0 is sent as null, so the view model gets no sub-product.
                viewModel.handleIntent(FetchByProduct(productId, subProductId.takeIf { it != 0 }))
            } else if (themeId != 0) {
                viewModel.handleIntent(FetchByTheme(themeId, categoryCode))
            } else {
                // Used only when all three ids are 0, so the search runs on the ingredient text
                // and the include flag.
                viewModel.handleIntent(FetchBySimpleSearch(ingredient, include, categoryCode))
            }
        }
    }
    // Runs the fetch on first composition and again whenever one of these keys changes. The same
    // fetch also serves as the error retry action.
    LaunchedEffect(themeId, productId, subProductId, ingredientId, ingredient, include) {
        fetch()
    }

    // The top bar sits above the result area, which fills the rest of the column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ValrazoColors.screenBackground),
    ) {
        HDSTopBar(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            BackButton(onBack = { onBackClick() }),
            HomeButton(onClick = { onHomeClick() }),
            SimpleTitle(stringResource(R.string.ingredient_search_result_title)),
        )
        // The view model's state flow is passed in rather than collected here, so
        // IngredientSearchResult collects it itself. Snack bar requests from the compare rules
        // become ShowSnackBar intents with the matching Type2.
        IngredientSearchResult(
            viewStateFlow = viewModel.state,
            modifier = Modifier.fillMaxSize(),
            onRetry = fetch,
            onReSearchClick = onReSearchClick,
            onCategoryChange = { viewModel.handleIntent(ChangeCategory(it)) },
            onSortChange = { viewModel.handleIntent(ChangeOrder(it)) },
            onSearch = { viewModel.handleIntent(ChangeQuery(it)) },
            onRefreshEnd = { viewModel.handleIntent(UpdateLoading(false)) },
            onProductClick = onProductClick,
            onAddCompareClick = { viewModel.handleIntent(AddCompareProduct(it)) },
            onAlreadyAddedCompareProduct = { viewModel.handleIntent(ShowSnackBar(Type2.ALREADY_ADDED)) },
            onCompareProductMaxCountReached = { viewModel.handleIntent(ShowSnackBar(Type2.MAX_COUNT_REACHED)) },
            onCompareProductAtLeastTwo = { viewModel.handleIntent(ShowSnackBar(Type2.AT_LEAST_TWO)) },
            expandCompareProductView = { viewModel.handleIntent(ExpandCompareProductView) },
            collapseCompareProductView = { viewModel.handleIntent(CollapseCompareProductView) },
            removeCompareProduct = { viewModel.handleIntent(RemoveCompareProduct(it)) },
            onCompareClick = onCompareClick,
            sendAddCompareClick = sendAddCompareClick,
            sendSearchByAddCompareClick = sendSearchByAddCompareClick,
            sendRemoveCompareClick = sendRemoveCompareClick,
            sendExpandCompareProductView = sendExpandCompareProductView,
            sendCollapseCompareProductView = sendCollapseCompareProductView,
            sendCompareClick = sendCompareClick,
            sendReSearchClick = sendReSearchClick,
            sendProductClick = sendProductClick,
            sendProductImpression = sendProductImpression,
            sendSearchByProductImpression = sendSearchByProductImpression,
            sendSearchByProductClick = sendSearchByProductClick,
            sendCategoryFilterClick = sendCategoryFilterClick,
            sendCategoryChange = sendCategoryChange,
            sendOrderClick = sendOrderClick,
            sendOrderChange = sendOrderChange,
            sendSearchInResult = sendSearchInResult,
            sendActionSearchInResult = sendActionSearchInResult,
        )
    }
    // Snack bar state comes from its own flow, separate from the result view state, so showing a
    // message does not change the result state.
    val snackBarViewState by viewModel.snackBarState.collectAsStateWithLifecycle()
    // Placed after the Column, so it composes above the screen content.
    IngredientSearchResultSnackBar(snackBarViewState)
}

/**
 * Keeps a remembered message and shows the bar when snackBarViewState.key changes and its type
 * maps to text.
 */
@Composable
fun IngredientSearchResultSnackBar(snackBarViewState: SnackBarViewState) {
    val coroutineScope = rememberCoroutineScope()
    val snackBarState = rememberErrorSnackBarState()
    // Remembered so the last icon and text stay on screen while the bar hides. It starts with no
    // icon and empty text.
    val snackBarMessage = remember {
        mutableStateOf<Pair<SnackBarLeftIcon, String>>(Pair(SnackBarLeftIcon.None, ""))
    }
    // Always composed; whether it is visible depends on snackBarState, not on the message.
    HDSSnackBar(
        text = snackBarMessage.value.second,
        state = snackBarState,
        leftIcon = snackBarMessage.value.first,
    )
    // Strings resolve during composition, because stringResource can't be called inside the
    // effect. Types not listed here map to no icon and empty text.
    val (icon, message) = when (snackBarViewState.type) {
        Type2.ALREADY_ADDED ->
            SnackBarLeftIcon.Icon(SnackBarIconState.Info) to stringResource(R.string.compare_ingredient_already_added)
        Type2.MAX_COUNT_REACHED ->
            SnackBarLeftIcon.Icon(SnackBarIconState.Info) to stringResource(R.string.compare_ingredient_max_count_reached)
        Type2.AT_LEAST_TWO ->
            SnackBarLeftIcon.Icon(SnackBarIconState.Info) to stringResource(R.string.compare_ingredient_at_least_two)
        else -> SnackBarLeftIcon.None to ""
    }
    // Keyed on key rather than type, so the same message can show twice in a row if the view model
    // issues a new key.
    LaunchedEffect(snackBarViewState.key) {
        // A blank message, from an unmapped type, leaves the previous text in place and does not
        // show the bar.
        if (message.isNotBlank()) {
            snackBarMessage.value = Pair(icon, message)
            // The message is set first, so the bar opens with the new text.
            snackBarState.show(coroutineScope)
        }
    }
}

/*
 * Shows a screen of recommended items that the view model loads from the intent's inventory code,
 * experiment config, product id and type. The items appear as a two-column grid when the state's
 * isListVisible is true, and as a divided list otherwise. Reaching the end of either layout calls
 * loadHerbs again, with the current product count as the offset. Each click or impression logs an
 * analytics event, and a click opens a detail screen through the injected navigator. A tap on an
 * item's more-products control stores that item's id in remembered state and shows a bottom sheet,
 * whose goods events are logged against that origin id.
 */
package kr.co.dralero.valrazo.presentation.recommendation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.listener.Badge
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.NormalGoodsListItem
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListItem
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionHandler
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ListSkeleton
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationUiState
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import presentation.mapper.RecommendationItem
import app.layout.LineWeight
import app.layout.Orientation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import color.Palette
import com.google.gson.Gson
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.MoreProductsBottomSheet
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel
import kr.co.dralero.valrazo.presentation.util.RenderTrace
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory
import app.res.StringRes
import model.SnackBarIconState
import model.SnackBarLeftIcon
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.GoodsGridItem

// List key: the item id joined with its position.
private object ItemIndexKeyFunction : (Int, RecommendationItem) -> Any {
    /**
     * The id alone is not used as the key, so an id that appears twice in the list still gets
     * distinct keys, for example id 42 at positions 3 and 7 gives "42_3" and "42_7". Because the
     * position is part of the key, an item that changes position gets a new key.
     */
    override fun invoke(index: Int, item: RecommendationItem): Any = "${item.id}_$index"
}

/**
 * Used as the content lambda of the list's LazyColumn. It holds every callback and the two shared
 * sheet-origin states, so rows can report clicks and open the sheet without capturing composable
 * locals.
 */
private class LazyColumnContent(
    private val recommendations: List<RecommendationItem>,
    private val uiState: RecommendationUiState,
    private val onClickItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val onImpressionItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val activity: RecommendationHerbActivity,
    private val sheetState: BottomSheetState,
    private val productIdState: MutableState<Int?>,
    private val goodsIdState: MutableState<Int?>
) : Function1<LazyListScope, Unit> {
    /**
     * Emits one row per recommendation, followed by an optional loading row; products and goods
     * use different row composables.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.itemsIndexed(
            recommendations,
            key = ItemIndexKeyFunction
        ) { index, recommendation ->
            if (recommendation.isProduct) {
                // A missing review average or count is shown as 0. The more-products tap sets the
                // product id and clears the goods id, so only one origin is non-null, which is
                // what the sheet's logging relies on to pick "product". It then logs the tap and
                // shows the sheet.
                ProductListItem(
                    thumbnailImageUrl = recommendation.thumbnailUrl,
                    productName = recommendation.productName,
                    reviewAverage = recommendation.reviewAverage ?: 0f,
                    reviewCount = recommendation.reviewCount ?: 0,
                    modifier = Modifier.clickable(onClick = IndexItemClickHandler(onClickItem, recommendation, index))
                        .adImpressionHandler(
                            key = recommendation.id,
                            onImpression = IndexItemImpressionHandler(onImpressionItem, recommendation, index)
                        ).padding(20.dp),
                    recommendationReason = recommendation.reason,
                    awardInfo = recommendation.awardInfo,
                    brandName = recommendation.brandName,
                    productPrice = recommendation.regularPrice,
                    productCapacity = recommendation.productCapacity,
                    goodsPrice = recommendation.discountPrice,
                    goodsCapacity = recommendation.goodsCapacity,
                    goodsDiscountRate = recommendation.discountRate,
                    reviewTopics = recommendation.reviewTopics.map { kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductTag(false, it) },
                    moreProducts = recommendation.moreProducts,
                    onMoreProductsClick = {
                        productIdState.value = recommendation.id
                        goodsIdState.value = null
                        activity.logSaleGoodsListClick(recommendation.id, "product")
                        sheetState.show()
                    }
                )
            } else {
                // Missing prices, rates and review values fall back to 0. Only the two highlight
                // badges the design system knows are mapped, and any other badge is dropped. The
                // more-products tap mirrors the product case, but the goods id is the one left
                // set.
                NormalGoodsListItem(
                    thumbnailImageUrl = recommendation.thumbnailUrl,
                    productName = recommendation.productName,
                    reviewAverage = recommendation.reviewAverage ?: 0f,
                    reviewCount = recommendation.reviewCount ?: 0,
                    discountPrice = recommendation.discountPrice ?: 0,
                    modifier = Modifier.clickable(onClick = IndexItemClickHandler(onClickItem, recommendation, index))
                        .adImpressionHandler(
                            key = recommendation.id,
                            onImpression = IndexItemImpressionHandler(onImpressionItem, recommendation, index)
                        ).padding(20.dp),
                    recommendationReason = recommendation.reason,
                    brandName = recommendation.brandName,
                    stampImageUrl = recommendation.stamp,
                    isSoldOut = recommendation.outOfStock,
                    goodsBadges = recommendation.badgeNames,
                    specialInfo = recommendation.highlightBadges.mapNotNull { when (it) { Badge.LOWEST_PRICE -> ThumbnailScope.ProductScope.ProductBadge.LOWEST; Badge.LIMITIED_PRICE -> ThumbnailScope.ProductScope.ProductBadge.LIMITED; else -> null } }.toTypedArray(),
                    isFreeDelivery = recommendation.hasFreeDelivery,
                    discountRate = recommendation.discountRate ?: 0,
                    consumerPrice = recommendation.regularPrice ?: 0,
                    moreProducts = recommendation.moreProducts,
                    onMoreProductsClick = {
                        goodsIdState.value = recommendation.id
                        productIdState.value = null
                        activity.logSaleGoodsListClick(recommendation.id, "goods")
                        sheetState.show()
                    }
                )
            }
            // Dividers go only between rows, so with 3 items they follow positions 0 and 1 and not
            // the last row.
            if (index != recommendations.lastIndex) {
                HDSDivider(
                    direction = Orientation.HORIZONTAL,
                    type = LineWeight.THIN,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
            }
        }
        // The skeleton row is appended after all items, so while it is present it is also counted
        // in the list's total item count.
        if (uiState.isLoadingMore) {
            // Placeholder rows while the next page loads.
            lazyColumn.item {
                ListSkeleton(purchasable = false)
            }
        }
    }
}

/**
 * Binds one item and its list position into the no-argument click callback that clickable expects.
 */
private class IndexItemClickHandler(
    private val onClickItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val recommendation: RecommendationItem,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClickItem.invoke(recommendation, index)
    }
}

/**
 * Adapts the impression modifier's one-argument callback; the position it receives is ignored and
 * the index captured at composition is reported instead.
 */
private class IndexItemImpressionHandler(
    private val onImpressionItem: (recommendationItem: RecommendationItem, position: Int) -> Unit,
    private val recommendation: RecommendationItem,
    private val index: Int
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        onImpressionItem.invoke(recommendation, index)
    }
}

/**
 * Records the item as the goods origin, logs the sale-goods list tap with type "goods", then shows
 * the sheet; the product id state is not touched here.
 */
private class IndexSheetAction(
    private val recommendation: RecommendationItem,
    private val activity: RecommendationHerbActivity,
    private val sheetState: BottomSheetState,
    private val goodsIdState: MutableState<Int?>
) : Function0<Unit> {
    override fun invoke() {
        goodsIdState.value = recommendation.id
        activity.logSaleGoodsListClick(recommendation.id, "goods")
        sheetState.show()
    }
}

/**
 * The view model starts loading in onCreate and the Compose screen renders its state. Navigation
 * and analytics are handled by the methods below, which all share the lazily read intent extras
 * and the derived section name.
 */
class RecommendationHerbActivity : RecommendationHerbBaseActivity() {
    /**
     * Provides the detail-screen intents for item and sheet clicks; it must be injected before any
     * click handler runs, otherwise reading the lateinit throws.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * The view model is scoped to this activity, but onCreate calls loadHerbs again whenever the
     * activity is recreated.
     */
    private val viewModel: RecommendationViewModel by viewModels()

    /**
     * A missing inventory code becomes an empty string, which also feeds the section name below.
     */
    private val inventoryCode by lazy { intent.getStringExtra(INVENTORY_CODE_KEY) ?: "" }
    private val experimentConfig by lazy { intent.getStringExtra(EXPERIMENT_CONFIG_KEY) }
    /**
     * A missing extra is read as -1 and mapped to null, so a real id of -1 cannot be passed
     * through this extra.
     */
    private val productId by lazy { intent.getIntExtra(PRODUCT_ID_KEY, -1).takeIf { it != -1 } }
    /**
     * Falls back to the literal "type" when the extra is absent.
     */
    private val type by lazy { intent.getStringExtra(TYPE_KEY) ?: "type" }

    /**
     * Returning null tells the base activity that this screen has no Android toolbar; the Compose
     * top bar is used instead.
     */
    override val toolbar: Toolbar? get() = null
    override var pageTitle: String? = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load before any content is set, with no offset argument; later pages
        // pass the current product count.
        viewModel.loadHerbs(
            inventory = inventoryCode,
            experimentConfig = experimentConfig,
            productId = productId,
            type = type,
        )

        // The screen reads the view model's state flow, so composition only has to render whatever
        // state the load has produced.
        setContent {
            // Clicks show no visible ripple on this screen
            CompositionLocalProvider(LocalIndication provides ripple(color = Color(0x00FFFFFF))) {
                RecommendationHerbScreen()
            }
        }
    }

    /**
     * Hyphens in the inventory code become underscores; for example "home-top" yields
     * "recommend_home_top_more", and an empty code yields "recommend__more".
     */
    private val section: String by lazy {
        ("recommend_" + inventoryCode + "_more").replace("-", "_")
    }

    /**
     * Public because the list content object calls it through the activity reference. It logs a
     * UI_CLICK event that tags the origin item id, its type ("product" or "goods") and the
     * section.
     */
    fun logSaleGoodsListClick(
        originItemId: Int,
        originItemType: String,
    ) {
        EventTracker.logEnumEvent(
            this,
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "on_sale_goods_list",
                "origin_item_id" to originItemId,
                "origin_item_type" to originItemType,
                "section" to section,
            ),
        )
    }

    /**
     * Logs a PRODUCT_CLICK for a goods item chosen in the sheet, tagged with the origin item that
     * opened the sheet, and then opens that goods item's detail screen.
     */
    private fun logGoodsItemClick(
        saleGoodsItem: SaleGoods,
        index: Int,
        originItemId: Int,
        originItemType: String,
    ) {

        EventTracker.logEnumEvent(
            this,
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "on_sale_goods_item",
                "item_id" to saleGoodsItem.goodsId,
                "item_type" to if (saleGoodsItem.isSample) "sample" else "goods",
                "index" to index,
                "section" to section,
                "origin_item_id" to originItemId,
                "origin_item_type" to originItemType,
            ).apply {
                // creative_name is added only when the goods item has badges, as a JSON array of
                // each badge's value, so an item without badges omits the key entirely.
                if (saleGoodsItem.badges.isNotEmpty()) {
                    putString("creative_name", Gson().toJson(saleGoodsItem.badges.map { it.value }))
                }
                // stamp_id is added only when the item carries a stamp.
                saleGoodsItem.stamp?.let { putInt("stamp_id", it.id) }
            }
        )

        // Navigation happens after the event is queued, and it always uses openTypedList with the
        // goods id.
        val intent = createProductDetailIntent.openTypedList(this, saleGoodsItem.goodsId, null, null, false)
        startActivity(intent)
    }

    /**
     * Builds the same bundle as the click logger but with PRODUCT_IMPRESSION, and it does not
     * navigate.
     */
    private fun logGoodsItemImpression(
        saleGoodsItem: SaleGoods,
        index: Int,
        originItemId: Int,
        originItemType: String,
    ) {
        EventTracker.logEnumEvent(
            this,
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "on_sale_goods_item",
                "item_id" to saleGoodsItem.goodsId,
                "item_type" to if (saleGoodsItem.isSample) "sample" else "goods",
                "index" to index,
                "section" to section,
                "origin_item_id" to originItemId,
                "origin_item_type" to originItemType,
            ).apply {
                if (saleGoodsItem.badges.isNotEmpty()) {
                    putString("creative_name", Gson().toJson(saleGoodsItem.badges.map { it.value }))
                }
                saleGoodsItem.stamp?.let { putInt("stamp_id", it.id) }
            }
        )
    }

    /**
     * Calls back when the last item of the list is visible. For example, with 20 items and the
     * last visible index at 19, 19 >= 19 holds. An empty list has no visible items, so the value
     * stays false.
     */
    @Composable
    private fun LazyListState.OnBottomReached(callback: () -> Unit) {
        val canLoadMore = remember {
            derivedStateOf {
                layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                    return@derivedStateOf it.index >= layoutInfo.totalItemsCount - 1
                }
                false
            }
        }
        // Keyed on the boolean, so the callback runs once each time the value turns true,
        // including at first composition if every item already fits on screen, and not on every
        // scroll frame.
        LaunchedEffect(canLoadMore.value) {
            if (canLoadMore.value) callback()
        }
    }

    /**
     * The same end-of-content check for the grid; the index and total count are in grid items, and
     * a full-width row counts as one item.
     */
    @Composable
    private fun LazyGridState.OnBottomReached(callback: () -> Unit) {
        val canLoadMore = remember {
            derivedStateOf {
                layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                    return@derivedStateOf it.index >= layoutInfo.totalItemsCount - 1
                }
                false
            }
        }
        LaunchedEffect(canLoadMore.value) {
            if (canLoadMore.value) callback()
        }
    }

    /**
     * Holds the list's scroll state, its sheet state and the two remembered sheet-origin ids. It
     * overlays a scroll-to-top button on the list and composes the sheet once an origin is chosen.
     */
    @Composable
    private fun RecommendationList(
        uiState: RecommendationUiState,
        onClickItem: (RecommendationItem, Int) -> Unit,
        onImpressionItem: (RecommendationItem, Int) -> Unit,
        onLoadMore: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val items = uiState.products
        val bottomSheetState = rememberBottomSheetState()
        // Registers the end-of-list trigger on the same state the LazyColumn uses, so the
        // visible-item info it reads is this list's.
        val listState = rememberLazyListState()
            .apply { OnBottomReached(onLoadMore) }
        // Item whose related goods are shown in the bottom sheet
        val productId = remember { mutableStateOf<Int?>(null) }
        // After a more-products tap, exactly one of productId and goodsId is non-null, because
        // each tap sets one and nulls the other.
        val goodsId = remember { mutableStateOf<Int?>(null) }

        Box {
            // The content object receives both id states and the sheet state, so its rows can pick
            // the sheet's origin.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(bottom = 50.dp),
                content = LazyColumnContent(items, uiState, onClickItem, onImpressionItem, this@RecommendationHerbActivity, bottomSheetState, productId, goodsId),
            )

            // animateScrollToItem is a suspend call, so the button's click launches it in a scope
            // tied to this composition.
            val coroutineScope = rememberCoroutineScope()

            // The button appears only once the list has scrolled away from its top.
            if (listState.canScrollBackward) {
                HDSFAButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 10.dp),
                    onClick = {
                        coroutineScope.launch { listState.animateScrollToItem(0) }
                    }
                )
            }
        }

        if (productId.value != null || goodsId.value != null) {
            // Once set, an id is never put back to null here, so the sheet stays in composition
            // after being hidden. The !! in its callbacks relies on that, and the origin type is
            // "product" whenever the product id is set.
            MoreProductsBottomSheet(
                sheetState = bottomSheetState,
                productId = productId.value,
                goodsId = goodsId.value,
                onGoodsClick = { saleGoodsItem, index ->
                    logGoodsItemClick(
                        saleGoodsItem = saleGoodsItem,
                        index = index,
                        originItemId = (productId.value ?: goodsId.value)!!,
                        originItemType = if (productId.value != null) "product" else "goods",
                    )
                },
                onGoodsImpression = { saleGoodsItem, index ->
                    logGoodsItemImpression(
                        saleGoodsItem = saleGoodsItem,
                        index = index,
                        originItemId = (productId.value ?: goodsId.value)!!,
                        originItemType = if (productId.value != null) "product" else "goods",
                    )
                },
                onError = onError
            )
        }
    }

    /**
     * The grid's wrapper holds only a goods id, since every grid cell reports type "goods". It
     * calls the lower-level grid overload and adds the same end trigger, scroll-to-top button and
     * sheet as the list.
     */
    @Composable
    private fun RecommendationGrid(
        uiState: RecommendationUiState,
        onClickItem: (RecommendationItem, Int) -> Unit,
        onImpressionItem: (RecommendationItem, Int) -> Unit,
        onLoadMore: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val bottomSheetState = rememberBottomSheetState()
        val items = uiState.products
        val gridState = rememberLazyGridState()
        gridState.OnBottomReached(onLoadMore)

        // Goods whose related goods are shown in the bottom sheet
        val goodsId = remember { mutableStateOf<Int?>(null) }

        Box {
            // Calls the other RecommendationGrid overload, which takes the item list, the shared
            // goods id state and the grid state.
            RecommendationGrid(items, uiState, onClickItem, onImpressionItem, bottomSheetState, goodsId, gridState)

            val coroutineScope = rememberCoroutineScope()

            // As in the list, the button is shown only after scrolling down, and tapping it
            // animates back to the first cell.
            if (gridState.canScrollBackward) {
                HDSFAButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 10.dp),
                    onClick = {
                        coroutineScope.launch { gridState.animateScrollToItem(0) }
                    }
                )
            }
        }

        // The sheet is composed after the first more-products tap in the grid, and every event it
        // reports carries that goods id as its origin.
        if (goodsId.value != null) {
            MoreProductsBottomSheet(
                sheetState = bottomSheetState,
                goodsId = goodsId.value,
                onGoodsClick = { saleGoodsItem, index ->
                    logGoodsItemClick(
                        saleGoodsItem = saleGoodsItem,
                        index = index,
                        originItemId = goodsId.value!!,
                        originItemType = "goods",
                    )
                },
                onGoodsImpression = { saleGoodsItem, index ->
                    logGoodsItemImpression(
                        saleGoodsItem = saleGoodsItem,
                        index = index,
                        originItemId = goodsId.value!!,
                        originItemType = "goods",
                    )
                },
                onError = onError
            )
        }
    }

    /**
     * Collects the view model's state and drives the spinner, the snackbar, the top bar, and then
     * either the error empty state or one of the two layouts.
     */
    @Composable
    private fun RecommendationHerbScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Palette.background)
        ) {
            // Collection follows the activity lifecycle, so updates are not applied while the
            // screen is below the started state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // The condition passed here turns true once at least one product is in the state.
            RenderTrace("recommendation_herb_render_trace") { uiState.products.isNotEmpty() }

            val loadingSpinnerState = remember { LoadingSpinnerState() }
            LoadingSpinner(loadingSpinnerState)

            val messageState = rememberErrorSnackBarState()
            val coroutineScope = rememberCoroutineScope()

            HDSSnackBar(
                text = stringResource(StringRes.api_error_retry_later),
                state = messageState,
                leftIcon = SnackBarLeftIcon.Icon(SnackBarIconState.Error),
            )

            // Reflect loading and error state in the spinner and the snackbar
            LaunchedEffect(uiState) {
                // Reruns on every new state object, so the spinner simply mirrors isLoading.
                if (uiState.isLoading) loadingSpinnerState.show() else loadingSpinnerState.hide()
                // An error with products already shown keeps the list and only raises the
                // snackbar; an error with no products falls to the full-screen empty state below.
                if (uiState.isError && uiState.products.isNotEmpty()) {
                    messageState.show(coroutineScope)
                }
            }

            // The title comes from the loaded state, and back closes the activity.
            HDSTopBarWithIcons(
                leftItems = listOf(TopBarItem.IconButton.BackButton(
                    onBack = { finish() }
                )),
                titleItem = TopBarItem.Title.SimpleTitle(title = uiState.title)
            )

            // The retry button reloads from the start with no offset, using the same intent extras
            // as onCreate.
            if (uiState.isError && uiState.products.isEmpty()) {
                HDSEmptyState(
                    title = stringResource(StringRes.empty_state_api_error),
                    description = stringResource(StringRes.empty_state_retry_later),
                    buttonText = stringResource(StringRes.retry_page_load),
                    onClickButton = {
                        viewModel.loadHerbs(
                            inventory = inventoryCode,
                            experimentConfig = experimentConfig,
                            productId = productId,
                            type = type,
                        )
                    },
                    alignment = EmptyStateAlignment.Center,
                    icon = HdsIcon.GeneralIcon.InfoLine,
                )
            } else {
                // The grid is chosen when isListVisible is true, and the list otherwise.
                val isGridView = uiState.isListVisible
                if (isGridView) {
                    // Grid clicks always open the detail screen with openTypedList. Load-more
                    // passes the current product count, so with 20 products loaded the next
                    // request uses offset 20.
                    RecommendationGrid(
                        uiState = uiState,
                        onClickItem = { recommendation, index ->
                            EventTracker.logEnumEvent(
                                this@RecommendationHerbActivity,
                                EventName.PRODUCT_CLICK,
                                recommendation.toTrackingBundle(section, index),
                            )

                            val intent = createProductDetailIntent.openTypedList(this@RecommendationHerbActivity, recommendation.id, null, null, false)
                            startActivity(intent)
                        },
                        onImpressionItem = { recommendation, index ->
                            EventTracker.logEnumEvent(
                                this@RecommendationHerbActivity,
                                EventName.PRODUCT_IMPRESSION,
                                recommendation.toTrackingBundle(section, index),
                            )
                        },
                        onLoadMore = {
                            viewModel.loadHerbs(
                                inventory = inventoryCode,
                                experimentConfig = experimentConfig,
                                productId = productId,
                                type = type,
                                offset = uiState.products.size,
                            )
                        },
                        onError = { messageState.show(coroutineScope) }
                    )
                } else {
                    // List clicks open product rows with openIdList and goods rows with
                    // openTypedList; load-more and error handling match the grid.
                    RecommendationList(
                        uiState = uiState,
                        onClickItem = { recommendation, index ->
                            EventTracker.logEnumEvent(
                                this@RecommendationHerbActivity,
                                EventName.PRODUCT_CLICK,
                                recommendation.toTrackingBundle(section, index),
                            )

                            if (recommendation.isProduct) {
                                val intent = createProductDetailIntent.openIdList(this@RecommendationHerbActivity, recommendation.id, null, null, false)
                                startActivity(intent)
                            } else {
                                val intent = createProductDetailIntent.openTypedList(this@RecommendationHerbActivity, recommendation.id, null, null, false)
                                startActivity(intent)
                            }
                        },
                        onImpressionItem = { recommendation, index ->
                            EventTracker.logEnumEvent(
                                this@RecommendationHerbActivity,
                                EventName.PRODUCT_IMPRESSION,
                                recommendation.toTrackingBundle(section, index),
                            )
                        },
                        onLoadMore = {
                            viewModel.loadHerbs(
                                inventory = inventoryCode,
                                experimentConfig = experimentConfig,
                                productId = productId,
                                type = type,
                                offset = uiState.products.size,
                            )
                        },
                        onError = { messageState.show(coroutineScope) }
                    )
                }
            }
        }
    }


    /**
     * Renders the two-column grid itself. The sheet's goods id is written through the shared state
     * owned by the wrapper, so the wrapper sees the change and composes the sheet.
     */
    @Composable
    private fun RecommendationGrid(
        recommendations: List<RecommendationItem>,
        uiState: RecommendationUiState,
        onClickItem: (RecommendationItem, Int) -> Unit,
        onImpressionItem: (RecommendationItem, Int) -> Unit,
        sheetState: BottomSheetState,
        goodsIdState: MutableState<Int?>,
        gridState: LazyGridState,
    ) {
        // Delegating to the passed state means assignments below update the wrapper's goodsId.
        var goodsId by goodsIdState

        // Two fixed columns with 20dp gaps between rows and 16dp between columns; the bottom
        // padding is 70dp where the other sides use 20dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            contentPadding = PaddingValues(20.dp, 20.dp, 20.dp, 70.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            itemsIndexed(
                items = recommendations,
                key = ItemIndexKeyFunction
            ) { index, item ->
                // Only the price badges the design system knows are shown
                val badges = item.badges.mapNotNull { badge ->
                    when (badge) {
                        // Unlike the list, which maps highlightBadges, the grid maps the item's
                        // badges list.
                        Badge.LOWEST_PRICE -> ThumbnailScope.ProductScope.ProductBadge.LOWEST
                        Badge.LIMITIED_PRICE -> ThumbnailScope.ProductScope.ProductBadge.LIMITED
                        else -> null
                    }
                }.toTypedArray()

                // Impressions use adImpression here, where the list rows use adImpressionHandler.
                // The trailing lambda is the cell's more-products action.
                GoodsGridItem(
                    thumbnailImageUrl = item.thumbnailUrl,
                    productName = item.productName,
                    reviewAverage = item.reviewAverage ?: 0f,
                    reviewCount = item.reviewCount ?: 0,
                    discountPrice = item.discountPrice ?: 0,
                    modifier = Modifier
                        .clickable { onClickItem(item, index) }
                        .adImpression(item.id) { onImpressionItem(item, index) },
                    brandName = item.brandName,
                    stampImageUrl = item.stamp,
                    isSoldOut = item.outOfStock,
                    goodsBadges = item.badgeNames,
                    recommendationReason = item.reason,
                    specialInfo = badges,
                    isFreeDelivery = item.hasFreeDelivery,
                    discountRate = item.discountRate ?: 0,
                    consumerPrice = item.regularPrice ?: 0,
                    moreProducts = item.moreProducts,
                ) {
                    // Logs first, then records the origin; the sheet block in the wrapper is
                    // composed on the next recomposition, once goodsId is non-null.
                    logSaleGoodsListClick(item.id, "goods")
                    goodsId = item.id
                    // Launched in the activity's lifecycle scope, so the show call is tied to the
                    // activity and not cancelled when the grid leaves composition.
                    lifecycleScope.launch { sheetState.show() }
                }
            }

            // The progress indicator takes the full row width, which with two columns means both
            // spans, and it sits below the last row.
            if (uiState.isLoadingMore) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * Builds the intent that starts this activity; the keys it writes are the ones the lazy
     * properties read back.
     */
    class IntentFactory @Inject constructor() : ProductDetailIntentFactory {
        override fun createIntent(
            context: Context,
            inventoryCode: String,
            experimentConfig: String?,
            productId: Int?,
            type: String,
        ): Intent = Intent(context, RecommendationHerbActivity::class.java).apply {
            putExtra(INVENTORY_CODE_KEY, inventoryCode)
            putExtra(EXPERIMENT_CONFIG_KEY, experimentConfig)
            // A null product id stores no usable int, so getIntExtra returns its -1 default and
            // the activity's productId becomes null.
            putExtra(PRODUCT_ID_KEY, productId)
            putExtra(TYPE_KEY, type)
        }
    }

    companion object {
        /**
         * Also used as the initial page title of the activity.
         */
        const val SCREEN_NAME = "recommend_list"
        private const val INVENTORY_CODE_KEY = "INVENTORY_CODE"
        private const val EXPERIMENT_CONFIG_KEY = "EXPERIMENT_CONFIG"
        private const val PRODUCT_ID_KEY = "PRODUCT_ID"
        private const val TYPE_KEY = "TYPE"
    }
}

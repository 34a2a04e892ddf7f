/*
 * Shows the brand product search screen in Compose for the brand named by the launching Intent,
 * and turns the view model's one-off effects into navigation and analytics calls. onCreate reads
 * brandId and brandName from the extras, stores brandId in the extras bundle, hands it to the view
 * model and renders BrandSearchProductScreen, then starts collecting effects. Product and goods
 * clicks open detail screens, the cart effect opens the cart, and back effects finish the
 * activity. Impression and search effects only log events. IntentFactoryImpl writes the same extra
 * keys the lazy properties read.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.navigation.BrandSearchProductIntentFactory
import app.navigation.ListNavigator
import app.navigation.SplashIntentFactory
import app.res.AnimResources
import app.review2.Product
import app.ui.listener.SaleGoods
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.brand.view.compose.BrandSearchProductScreen
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.ViewEvent
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

/**
 * 호출하면서 brand id를 넘겨주어야 합니다.
 */
@AndroidEntryPoint
class BrandSearchProductActivity: BrandSearchProductActivityBase() {
    companion object {}

    /**
     * Returns null, so no Toolbar view is offered to the base class.
     */
    override val toolbar: Toolbar?
        get() = null

    private val viewModel by viewModels<BrandSearchViewModel>()

    /**
     * Read on first use; falls back to -1 when the Intent has no "brandId" extra, and that -1 then
     * reaches both the extras bundle and setPageIndex.
     */
    private val brandId by lazy { intent.getIntExtra("brandId", -1) }
    /**
     * Null when the extra is absent, in which case the screen receives an empty name.
     */
    private val brandName by lazy { intent.getStringExtra("brandName") }

    override var pageTitle: String? = "brand_item_search"

    /**
     * Its createIntent result is what openCart starts.
     */
    @Inject lateinit var createCartIntent: SplashIntentFactory

    /**
     * Used for both detail paths: openIdList for plain products and openTypedList for on-sale
     * goods.
     */
    @Inject lateinit var createProductDetailIntent: ListNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate so the slide-in animation applies to this opening.
        applyEnterTransition()

        // For example, brandId 42 gives screen_item_id 42.
        extras = bundleOf(
            "screen_item_id" to brandId
        )

        setContent {
            // Runs inside the composition, so it repeats whenever this root content recomposes,
            // each time with the same brandId.
            viewModel.setPageIndex(brandId)
            BrandSearchProductScreen(
                brandName = brandName ?: "",
                viewModel = viewModel,
            )
        }

        // Collection starts after the content is set, so effects from the first composition have a
        // collector.
        collectUiEvents()
    }

    /**
     * 열릴 때 아래에서 위로 올라오는 전환을 적용합니다. (API 34 이상은 overrideActivityTransition 사용)
     */
    private fun applyEnterTransition() {
        // API 34 and above use overrideActivityTransition; older versions fall back to the
        // deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                AnimResources.slide_in_up,
                AnimResources.no_anim,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(AnimResources.slide_in_up, AnimResources.no_anim)
        }
    }

    /**
     * 닫힐 때 아래로 내려가는 전환을 적용합니다.
     */
    private fun applyExitTransition() {
        // Mirrors applyEnterTransition: nothing animates on the incoming side, and this screen
        // slides down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                AnimResources.no_anim,
                AnimResources.slide_out_down,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(AnimResources.no_anim, AnimResources.slide_out_down)
        }
    }

    private fun collectUiEvents() {
        // Runs in lifecycleScope, so collection is cancelled only when the activity is destroyed,
        // not when it stops.
        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is ViewEvent.ProductClickEvent -> {
                        // The click is logged before startActivity, so the event is recorded even
                        // if navigation fails.
                        trackProductClick(effect.index, effect.product)
                        openProductDetail(effect.index, effect.product)
                    }
                    is ViewEvent.MoreProductGoodsClickEvent -> openGoodsDetail(effect.index, effect.origin, effect.goods)
                    is ViewEvent.ImpressionMoreProductGoods -> trackGoodsImpression(effect.index, effect.product, effect.goods)
                    // The top bar's cart button dispatches ClickSearchBar, which the view model answers with ScreenEntered.
                    is ViewEvent.ScreenEntered -> openCart()
                    is ViewEvent.BackClickEvent, is ViewEvent.BackPressed -> closeScreen()
                    is ViewEvent.ImpressionProduct -> trackProductImpression(effect.index, effect.product)
                    is ViewEvent.ImeActionClickEvent -> trackSearchResultView("search_key", effect.query)
                    is ViewEvent.SearchIconClickEvent -> trackSearchResultView("search_btn", effect.query)
                    is ViewEvent.MoreProductButtonClickEvent -> trackOnSaleGoodsList(effect.product)
                    is ViewEvent.RetryClicked, is ViewEvent.ErrorRetryClickEvent, is ViewEvent.ScrollToTop -> {}
                }
            }
        }
    }

    /**
     * Logs VIEW_CART as coming from the action bar cart button, then starts the cart screen.
     */
    private fun openCart() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.VIEW_CART,
            bundle = bundleOf("ui_name" to "actionbar_cart_btn"),
        )
        startActivity(createCartIntent.createIntent(this))
    }

    /**
     * finish is overridden below, so closing here also plays the slide-down exit animation.
     */
    private fun closeScreen() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf("ui_name" to "close_btn"),
        )
        finish()
    }

    private fun openProductDetail(index: Int, product: Product) {
        // Opens the detail screen by product.id, with null, null and false passed for the
        // remaining arguments.
        startActivity(createProductDetailIntent.openIdList(this, product.id, null, null, false))
    }

    private fun openGoodsDetail(index: Int, origin: Product, goods: SaleGoods) {
        // creative_name is a JSON array of each badge's value, for example [] when the goods have
        // no badges.
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "ui_name" to "on_sale_goods_item",
                "item_id" to goods.goodsId,
                "item_type" to  if(goods.isSample) "sample" else "goods",
                "origin_item_id" to origin.id,
                "origin_item_type" to "product",
                "index" to index,
                "creative_name" to Gson().toJson(goods.badges.map { it.value }),
                "section" to "brand_search_result_item"
            ).apply {
                // stamp_id is added only when both the stamp and its id are non-null.
                goods.stamp?.id?.let { putInt("stamp_id", it) }
            }
        )

        // Goods open through openTypedList, while plain products use openIdList.
        startActivity(createProductDetailIntent.openTypedList(this, goods.goodsId, null, null, false))
    }

    /**
     * uiName tells the keyboard search action ("search_key") apart from the search icon
     * ("search_btn").
     */
    private fun trackSearchResultView(uiName: String, query: String) {
        EventTracker.logEvent2(
            context = this,
            eventName = "brand_item_search_result_view",
            data = bundleOf(
                "ui_name" to uiName,
                "search_term" to query
            )
        )
    }

    /**
     * Unlike the product events, missing values get defaults here: category_id becomes "1" and
     * sort_option becomes an empty string.
     */
    private fun trackFilterAndSort(uiName: String) {
        EventTracker.logEvent2(
            context = this,
            eventName = "brand_item_search_result_filter_and_sort",
            data = bundleOf(
                "ui_name" to uiName,
                "on_sale_filter" to if (viewModel.selectedFilterFlow.value != null) "Y" else "N",
                "category_id" to (viewModel.categoryFilterFlow.value?.id ?: "1"),
                "sort_option" to (viewModel.selectedSortFlow.value?.id ?: "")
            )
        )
    }

    /**
     * category_id and sort_option are left out when their flows hold null. on_sale_filter is "Y"
     * only when a filter is selected.
     */
    private fun trackProductImpression(index: Int, product: Product) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle = Bundle().apply {
                putString("ui_name", "brand_search_result_item")
                putString("item_id", product.id.toString())
                putString("item_type", "product")
                putInt("index", index)

                viewModel.categoryFilterFlow.value?.let { category -> putString("category_id", category.id) }
                viewModel.selectedSortFlow.value?.let { orderEntity ->  putString("sort_option", orderEntity.id) }
                putString("on_sale_filter", if (viewModel.selectedFilterFlow.value != null) "Y" else "N")
            }
        )
    }

    /**
     * Builds the same bundle as trackProductImpression, so a click can be matched to its
     * impression by item_id and index.
     */
    private fun trackProductClick(index: Int, product: Product) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = Bundle().apply {
                putString("ui_name", "brand_search_result_item")
                putString("item_id", product.id.toString())
                putString("item_type", "product")
                putInt("index", index)

                viewModel.categoryFilterFlow.value?.let { category -> putString("category_id", category.id) }
                viewModel.selectedSortFlow.value?.let { orderEntity ->  putString("sort_option", orderEntity.id) }
                putString("on_sale_filter", if (viewModel.selectedFilterFlow.value != null) "Y" else "N")
            }
        )
    }

    /**
     * Same fields as the click bundle in openGoodsDetail, logged as PRODUCT_IMPRESSION instead.
     */
    private fun trackGoodsImpression(index: Int, origin: Product, goods: SaleGoods) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle = bundleOf(
                "ui_name" to "on_sale_goods_item",
                "item_id" to goods.goodsId,
                "item_type" to  if(goods.isSample) "sample" else "goods",
                "origin_item_id" to origin.id,
                "origin_item_type" to "product",
                "index" to index,
                "creative_name" to Gson().toJson(goods.badges.map { it.value }),
                "section" to "brand_search_result_item"
            ).apply {
                goods.stamp?.id?.let { putInt("stamp_id", it) }
            }
        )
    }

    /**
     * Logs a tap on a product's on-sale goods list, keyed by the origin product's id.
     */
    private fun trackOnSaleGoodsList(origin: Product) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "on_sale_goods_list",
                "origin_item_id" to origin.id,
                "origin_item_type" to "product",
                "section" to "brand_search_result_item"
            )
        )
    }

    private fun trackFilterReset() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "product_filter_reset_btn",
                "search_contents_option" to "product",
            )
        )
    }

    /**
     * The transition is applied after super.finish, because the pre-34 overridePendingTransition
     * must directly follow finish to take effect.
     */
    override fun finish() {
        super.finish()
        applyExitTransition()
    }

    class IntentFactoryImpl @Inject constructor() : BrandSearchProductIntentFactory {
        /**
         * The keys "brandId" and "brandName" must match the ones the activity reads in its lazy
         * properties.
         */
        override fun createIntent(context: Context, brandId: Int, brandName: String): Intent {
            return Intent(context, BrandSearchProductActivity::class.java).apply {
                putExtra("brandId", brandId)
                putExtra("brandName", brandName)
            }
        }
    }
}

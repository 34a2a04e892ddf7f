/*
 * Shows a Compose screen comparing food products whose ids arrive in the "product_ids" int-array
 * extra, which CompareIntentFactory writes. handleIntent stores those ids in the view model and
 * reloadEntities then asks it to load, so the ids are set before loading starts, both in onCreate
 * and in onNewIntent. Each Compose callback first logs an analytics event and then opens a screen,
 * dialog or sheet. The Compose screen and the XML TabLayout share one tab position:
 * selectTabSilently moves the TabLayout with its listener detached, then reports the new position
 * to the view model.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.MaterialTheme
import androidx.core.os.bundleOf
import databinding.FoodCompareBinding
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.RecentIntentFactory
import app.res.AnimResources
import app.res.StringRes
import base.LoadingViewModel
import javax.inject.Inject
import domain.product.Brand
import domain.product.IngredientLine
import domain.product.Product
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailGoodsDialog
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper

class FoodCompareActivity : HiltFoodCompareActivity() {

    private val viewModel by viewModels<CompareViewModel>()

    override var pageTitle: String? = "product_compare"

    /**
     * The screen type 2 here is the same value passed to the Braze compare-view event in
     * handleIntent.
     */
    override var extras: Bundle? = bundleOf("screen_type" to 2)

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * Inflation is deferred until first use, which is either the toolbar getter or setContentView
     * in onCreate.
     */
    private val binding by lazy { FoodCompareBinding.inflate(layoutInflater) }

    /**
     * One shared instance, so selectTabSilently can remove and re-add exactly the listener that
     * setupTabs registered.
     */
    private val tabListener by lazy { CompareTabListener(this) }

    @Inject lateinit var createProductDetailIntent: ListNavigator
    @Inject lateinit var createBrandIntent: BrandIntentFactory2
    @Inject lateinit var braze: BrazeEventLogger

    private fun setupToolbar() = with(binding.toolbar) {
        // Close clicks are logged by the back-press callback in setupBackPress through
        // logCloseClick.
        needsBackPressedLog = false
        setBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
        setTitle(StringRes.foodcompare_title)
    }

    private fun observeErrors() {
        // Each emitted event is consumed as it is read; only NoErrorInfo shows the failure alert,
        // and every other error type is ignored.
        viewModel.error.observe(this) { event ->
            when (event.consume()) {
                is LoadingViewModel.NoErrorInfo -> showDataReceiveFailAlert()
                else -> Unit
            }
        }
    }

    private fun setupContent() {
        binding.composeView.setContent {
            MaterialTheme {
                // onTabChanged goes through selectTab, so a tab change from the Compose content
                // moves the TabLayout without firing tabListener again.
                FoodCompareScreenRoute(
                    viewModel = viewModel,
                    onTabChanged = ::selectTab,
                    onProductClick = ::onProductClick,
                    onPurchaseButtonClick = ::onPurchaseButtonClick,
                    onIngredientClick = ::onIngredientClick,
                    onBrandClick = ::onBrandClick,
                    onIngredientBottomMarginImpression = { onBottomMarginImpression() },
                )
            }
        }
    }

    private fun setupTabs() {
        with(binding.tabLayout) {
            TabLayoutUtil.setup(this)
            // The listener is attached after TabLayoutUtil.setup has configured the layout.
            addOnTabSelectedListener(tabListener)
        }
    }

    fun logBrandHallClick(brandId: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.BRAND_VIEW,
            bundleOf(
                "ui_name" to "brand_hall_btn",
                "item_id" to brandId,
            )
        )
    }

    fun logProductClick(productId: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "item_type" to "product",
                "item_id" to productId,
            )
        )
    }

    /**
     * Callers pass the purchase option's id, not the product id, and the item type is "goods".
     */
    fun logPurchaseClick(productId: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "purchase_btn",
                "item_type" to "goods",
                "item_id" to productId,
            )
        )
    }

    /**
     * Shares the "purchase_btn" ui_name with logPurchaseClick but uses a different event name,
     * marking the mapped-goods dialog path.
     */
    fun logMappedGoodsListView(productId: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_MAPPED_GOODS_LIST_VIEW,
            bundleOf(
                "ui_name" to "purchase_btn",
                "item_id" to productId,
            )
        )
    }

    fun logCloseClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "close_btn",
            )
        )
    }

    fun logIngredientInfoClick(productId: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "food_material_ingredient_info_btn",
                "item_id" to productId,
            )
        )
    }

    fun logIngredientCompareTabClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "food_material_ingredient_compare_tab",
            )
        )
    }

    fun logKeyInfoCompareTabClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "key_information_compare_tab",
            )
        )
    }

    fun logBottomMarginImpression() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "food_material_ingredient_compare_bottom_margin",
            )
        )
    }

    private fun handleIntent(intent: Intent) {
        // A missing extra gives an empty list, and a new intent replaces any earlier selection
        // rather than adding to it.
        viewModel.selectedItems = intent.getIntArrayExtra("product_ids")?.toList() ?: emptyList()
        // Runs on every handled intent, so a reused activity logs the compare view again.
        braze.logProductCompareView(this, 2)
    }

    private fun reloadEntities() {
        viewModel.loadCompareEntities()
    }

    fun onBrandClick(brand: Brand) {
        logBrandHallClick(brand.id)
        startActivity(createBrandIntent.createIntent(this, brand.id))
    }

    fun onBottomMarginImpression() {
        logBottomMarginImpression()
    }

    fun onIngredientClick(ingredientLine: IngredientLine) {
        // The ingredient id is logged under the "item_id" key.
        logIngredientInfoClick(ingredientLine.ingredientId)
        // No ingredient is passed, so the same sheet opens whichever line was tapped.
        showMaterialIngredientSheet()
    }

    fun onProductClick(product: Product) {
        logProductClick(product.id)
        startActivity(createProductDetailIntent.openIdList(this, product.id, null, null, false))
    }

    fun onPurchaseButtonClick(product: Product) {
        // Products with mapped goods open the goods dialog keyed by product id; all others go
        // straight to the option's detail screen.
        if (product.hasMappedGoods) {
            logMappedGoodsListView(product.id)

            val goodsDialogFragment = ProductDetailGoodsDialog.newInstance(product.id)
            goodsDialogFragment.show(supportFragmentManager, ProductDetailGoodsDialog::class.java.simpleName)

        } else {
            // checkNotNull throws IllegalStateException when a product has neither mapped goods
            // nor an option.
            val purchaseId = checkNotNull(product.option).id
            logPurchaseClick(purchaseId)

            startActivity(createProductDetailIntent.openTypedList(this, purchaseId, null, null, false))
        }
    }

    fun selectTab(position: Int) {
        selectTabSilently(position)
    }

    fun selectTabSilently(position: Int) = with(binding.tabLayout) {
        // Picking the current tab is a no-op and does not update the view model. For example, with
        // tab 0 selected and position 1, the listener is removed, tab 1 is selected, the listener
        // is restored, and then updatePositionAndFlag(1, true) runs. If getTabAt returns null, the
        // view model is still updated.
        if (selectedTabPosition != position) {
            removeOnTabSelectedListener(tabListener)
            getTabAt(position)?.select()
            addOnTabSelectedListener(tabListener)

            viewModel.updatePositionAndFlag(position, true)
        }
    }

    fun setupBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = {
                logCloseClick()
                finish()
                closeTransition()
            }
        )
    }

    fun openTransition() {
        // Called in onCreate, so the screen slides up over the previous one while that one stays
        // still.
        overridePendingTransition(AnimResources.slide_in_up, AnimResources.no_anim)
    }

    fun closeTransition() {
        overridePendingTransition(AnimResources.no_anim, AnimResources.slide_out_down)
    }

    fun showMaterialIngredientSheet() {
        // The tag check keeps rapid taps from stacking sheets; showNow commits at once, so the
        // next check already finds the fragment.
        if (supportFragmentManager.findFragmentByTag("MaterialIngredientBottomSheetFragment") == null) {
            MaterialIngredientBottomSheetFragment.newInstance()
                .showNow(supportFragmentManager, "MaterialIngredientBottomSheetFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openTransition()
        setContentView(binding.root)

        // Back handling, toolbar, tabs and Compose content are set up before handleIntent and
        // reloadEntities, so the screen is in place when loading starts. Errors are observed last.
        setupBackPress()
        setupToolbar()
        setupTabs()
        setupContent()
        handleIntent(intent)
        reloadEntities()
        observeErrors()
    }

    override fun onNewIntent(intent: Intent) {
        // The error observer from onCreate stays active, so only the ids and data are refreshed
        // here.
        super.onNewIntent(intent)
        handleIntent(intent)
        reloadEntities()
    }

    /**
     * Packs the ids into an IntArray under "product_ids", the same key and type that handleIntent
     * reads with getIntArrayExtra.
     */
    class CompareIntentFactory @Inject constructor() : RecentIntentFactory {

        override fun createIntent(context: Context, productIds: List<Int>): Intent {
            return Intent(context, FoodCompareActivity::class.java)
                .putExtra("product_ids", productIds.toIntArray())
        }

    }

    companion object
}

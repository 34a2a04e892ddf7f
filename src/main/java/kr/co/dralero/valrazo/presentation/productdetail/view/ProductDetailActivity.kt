package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.appsflyer.share.LinkGenerator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.databinding.ProductDetailActivityBinding
import app.model.Goods
import app.model.Product
import app.model.ProductDetail
import app.model.ProductTab
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ProductDetailIntentFactory
import app.navigation.SearchNavigator
import app.navigation.SplashIntentFactory
import app.navigation.TagNavigator
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import app.share.IntentLinkFactory
import app.share.ShareLinkWithStringsAlt
import app.type.PageType
import functions.LazyItemContent
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealIntent
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.ProductDetailCTA
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.ProductDetailTopInfo
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivity
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel
import kr.co.dralero.valrazo.presentation.treasure.dialog.TreasureRewardDialogBuilder

@AndroidEntryPoint
class ProductDetailActivity : ProductDetailActivityBase() {

    private val viewModel: ProductDetailViewModel by viewModels()

    /**
     * Shared with the first-purchase-deal fragments of the layout (entry point, guide, other goods), which
     * read it by activityViewModels().
     */
    private val firstPurchaseDealViewModel: FirstPurchaseDealViewModel by viewModels()

    /** The tabs and the tab selections, shared with the tab pages (activityViewModels()). */
    private val tabViewModel: ProductDetailTabViewModel by viewModels()

    /** The CTA bar's view models (CtaComposable passes the screen's three view-model providers). */
    private val relatedGoodsViewModel: RelatedGoodsViewModel by viewModels()
    private val goodsCTAViewModel: GoodsCTAViewModel by viewModels()

    /** The screen's treasure (TreasureViewModel's product-detail branch). */
    private val treasureViewModel: TreasureViewModel by viewModels()

    private lateinit var binding: ProductDetailActivityBinding

    // The screen's other injected members (ProductDetailFieldInjector: brand, event, review, compare
    // ... intents) come with the click handlers that use them.

    @Inject
    lateinit var cartIntent: SplashIntentFactory

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    @Inject
    lateinit var productOneLink: ShareLinkWithStringsAlt

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var recommendationHerbIntent: ProductDetailIntentFactory

    @Inject
    lateinit var settleIntent: TagNavigator

    @Inject
    lateinit var shareOsMessage: IntentLinkFactory

    /**
     * Each tab is inserted at its enum ordinal, so this list must follow ordinal order starting at
     * zero, or addTab gets a position past the current tab count.
     */
    private val tabs = ProductTab.getAllTabs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_product_detail)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setFirstPurchaseDeal(firstPurchaseDealViewModel)
        // The banner container's rule (showIngredient && showBanner) follows what TrySampleGoodsFragment reports.
        viewModel.sampleGoodsVisible.observe(this) { binding.setShowBanner(it); binding.setShowIngredient(it) }
        // The pigment section (PigmentFragment) shows once it has found pigment shades of the product.
        viewModel.pigmentRequestVisible.observe(this) { requireViewById<android.view.View>(ViewIds.fragment_pigment_section).isVisible = it }
        // The related-goods row (RelatedGoodsFragment) in its container, reading the screen's RelatedGoodsViewModel.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(ViewIds.ll_related_goods, RelatedGoodsFragment.create()).commit()
        }
        afterCreate()
        // The tab pages (goods, review/ingredient) and the tab bar that moves between them.
        binding.pager.adapter = ProductDetailTabAdapter(this).apply { setTabs(tabs) }
        resetTabLayout()
        initTopInfo()
        initCTA()
        observeGoodsCTA()
        observeFirstPurchaseDeal()
        observeProductCorrectRequest()
        observeRelatedGoods()
        observePigmentNavigator()
        observeTreasure()
    }

    private fun afterCreate() {
        with (binding.toolbar) {
            bindAction(NavigationAction.Back, ProductDetailTrackContent.NAV_BACK, ParamProduct) {
                // The back click is tracked before finish() closes the screen.
                trackBackClick()
                finish()
            }

            bindAction(NavigationAction.Home, ProductDetailTrackContent.NAV_HOME, ParamProduct) {
                startActivity(createMainIntent.createIntent(this@ProductDetailActivity, null, null, false))
            }

            bindAction(NavigationAction.Share, ProductDetailTrackContent.NAV_SHARE, ParamProduct) {
                // Shares whatever product detail the view model holds at click time.
                shareProduct(viewModel.productDetail.value)
            }

            bindAction(NavigationAction.ProductSearch, ProductDetailTrackContent.NAV_SEARCH, ParamProduct) {
                trackSearchClick()
                startActivity(createSearchEntranceIntent.openSearch(this@ProductDetailActivity, false, false, null, SearchNavigator.ContentType.Text))
            }

            bindAction(NavigationAction.Cart, ProductDetailTrackContent.NAV_CART, ParamProduct) {
                trackCartClick()
                startActivity(cartIntent.createIntent(this@ProductDetailActivity))
            }
        }
        with (binding.bottomBar) {
            // The bottom cart button repeats the toolbar cart action, with the same tracking
            // content.
            bindAction(NavigationAction.Cart, ProductDetailTrackContent.NAV_CART, ParamProduct) {
                trackCartClick()
                startActivity(cartIntent.createIntent(this@ProductDetailActivity))
            }
        }
    }

    /**
     * The product's brand, name and rating (compose_product_top_info); no sample-review summary, as the
     * screen loads no sample reviews. The brand opens its brand screen; the rating and the ingredient
     * button open the review/ingredient tab.
     */
    private fun initTopInfo() {
        binding.composeA.setContent {
            val productDetail by viewModel.productDetail.observeAsState()
            val rating by viewModel.rating.observeAsState()
            productDetail?.let {
                ProductDetailTopInfo(
                    product = it,
                    rating = rating,
                    reviewAggregations = null,
                    onClickBrand = { brand ->
                        startActivity(createBrandIntent.createIntent(this@ProductDetailActivity, brand.id))
                    },
                    onClickRating = { selectTab(ProductTab.ReviewTab) },
                    onClickIngredientComposition = { selectTab(ProductTab.ReviewTab) },
                )
            }
        }
    }

    /**
     * The CTA bar (compose_cta), as CtaComposable drew it: cart, recommendation list, product/goods
     * screens, the affiliate link and its click/impression logs. The affiliate tooltip is offered while
     * the loaded goods is not sold out.
     */
    private fun initCTA() {
        binding.composeMiddle.setContent {
            val productDetail by viewModel.productDetail.observeAsState()
            ProductDetailCTA(
                activityLifecycleOwner = this,
                activityViewModel = viewModel,
                firstPurchaseDealViewModel = firstPurchaseDealViewModel,
                relatedGoodsViewModel = relatedGoodsViewModel,
                goodsCTAViewModel = goodsCTAViewModel,
                showAffiliateLinkTooltip = productDetail?.goods?.isSoldOut != true,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                moveToCart = { startActivity(cartIntent.createIntent(this)) },
                moveToRecommendationHerb = { inventory, experimentConfig, goodsId ->
                    if (inventory != null) {
                        startActivity(recommendationHerbIntent.createIntent(this, inventory, experimentConfig, goodsId, "product"))
                    }
                },
                moveToByProductId = { startActivity(createProductDetailIntent.openIdList(this, it, null, null, false)) },
                moveToByGoodsId = { startActivity(createProductDetailIntent.openTypedList(this, it, null, null, false)) },
                moveToAffiliateLink = { affiliateLink ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(affiliateLink)))
                    } catch (e: ActivityNotFoundException) {
                    }
                },
                sendAffiliateLinkClick = { logAffiliateLink(AnalyticsLogger.EventName.UI_CLICK, it) },
                sendAffiliateLinkImpression = { logAffiliateLink(AnalyticsLogger.EventName.UI_IMPRESSION, it) },
                affiliateLinkTooltipShown = {},
            )
        }
    }

    /**
     * The CTA's requests (GoodsCTAViewModel events): purchase opens the option sheet and, from the open
     * sheet, buys the chosen quantity (the order page of the temporary cart); cart adds the chosen
     * quantity and opens the add-to-cart sheet (already in the cart too); the stepper keeps the quantity
     * within the goods' purchase bounds; the sheet's other-options entry closes it and lists the goods'
     * other options (as the related-goods row's 더보기 does); the wish button adds or removes the wish.
     */
    private fun observeGoodsCTA() {
        goodsCTAViewModel.events.observe(this) { oneShot ->
            when (val event = oneShot.consume()) {
                is GoodsCTAViewModel.ProductDetailEvent.GoodsSelectEvent -> {
                    if (goodsCTAViewModel.optionSheet.isVisible) {
                        buyNow(event.goods, purchaseAmountOf(event.goods))
                    } else {
                        goodsCTAViewModel.quantity.value = purchaseAmountOf(event.goods)
                        goodsCTAViewModel.optionSheet.show()
                    }
                }
                is GoodsCTAViewModel.ProductDetailEvent.ProductAddEvent ->
                    addToCartChecked(event.goods, purchaseAmountOf(event.goods), event.product)
                is GoodsCTAViewModel.ProductDetailEvent.AmountChangeEvent -> {
                    if (goodsCTAViewModel.isAmountAvailable(event.goods, event.amount)) {
                        goodsCTAViewModel.quantity.value = event.amount
                    }
                }
                is GoodsCTAViewModel.ProductDetailEvent.AmountConfirmEvent -> {
                    goodsCTAViewModel.optionSheet.hide()
                    (supportFragmentManager.findFragmentById(ViewIds.ll_related_goods) as? RelatedGoodsFragment)?.showOptionSheet()
                }
                is GoodsCTAViewModel.ProductDetailEvent.DismissEvent -> goodsCTAViewModel.optionSheet.hide()
                is GoodsCTAViewModel.ProductDetailEvent.AddCartCompleteEvent -> {
                    // The CTA's rule: wished when the view model's or the goods' wish value is not 0.
                    val wished = (goodsCTAViewModel.cartCount.value ?: 0) != 0 || event.count != 0
                    if (wished) {
                        goodsCTAViewModel.removeWish(event.goods.id)
                    } else {
                        goodsCTAViewModel.addWish(event.goods.id)
                    }
                }
                null -> Unit
            }
        }
    }

    /** The chosen quantity, at least the goods' minimum purchase count (and 1). */
    private fun purchaseAmountOf(goods: Goods): Int =
        maxOf(goodsCTAViewModel.quantity.value ?: 0, goods.minPurchaseCount, 1)

    private fun addToCartChecked(goods: Goods, amount: Int, product: Product) {
        goodsCTAViewModel.addToCartChecked(
            goods,
            amount,
            onSuccess = {
                onAddedToCart(goods, amount, product)
                goodsCTAViewModel.optionSheet.hide()
                goodsCTAViewModel.cartSheet.show()
            },
            onDuplicate = { _, _ ->
                goodsCTAViewModel.optionSheet.hide()
                goodsCTAViewModel.cartSheet.show()
            },
            onFail = { message ->
                // Empty messages are not shown to the user
                if (!message.isNullOrEmpty()) {
                    showMessage(message)
                }
            }
        )
    }

    private fun buyNow(goods: Goods, amount: Int) {
        goodsCTAViewModel.buyNow(
            goods,
            amount,
            onSuccess = { cartItem ->
                goodsCTAViewModel.optionSheet.hide()
                // the order page for the temporary cart item just made, as a settle link names it
                startActivity(settleIntent.openTag(this, "cartIndexList=${cartItem.index}"))
            },
            onFail = { message ->
                if (!message.isNullOrEmpty()) {
                    showMessage(message)
                }
            }
        )
    }

    /** Selects [productTab] in the tab bar (its listener moves the pager and collapses the header). */
    private fun selectTab(productTab: ProductTab) {
        binding.tabs.getTabAt(tabs.indexOf(productTab))?.select()
    }

    private fun logAffiliateLink(event: AnalyticsLogger.EventName, affiliateLink: String) {
        EventTracker.logEnumEvent(
            this,
            event,
            bundleOf(
                "value" to affiliateLink,
                "ui_name" to "coupang_affiliate_btn",
                "type" to if (affiliateLink == "https://link.coupang.com/a/AFFILIATE_ID") "default" else "individual"
            )
        )
    }

    /**
     * The deal's fragments follow the loaded product (guide and other goods by its goods id); the
     * user's eligibility is checked once, with no inventory.
     */
    private fun observeFirstPurchaseDeal() {
        viewModel.productDetailLiveData.observe(this) { productDetail ->
            firstPurchaseDealViewModel.updateProductDetail(productDetail)
        }
        firstPurchaseDealViewModel.handleIntent(FirstPurchaseDealIntent.Event)
    }

    /**
     * The review tab's correction button asks the screen (ProductDetailViewModel's event) to open the
     * correction request for the loaded product; nothing opens before the product is loaded.
     */
    private fun observeProductCorrectRequest() {
        viewModel.events.observe(this) { event ->
            if (event == ProductDetailViewModel.Event.PRODUCT_CORRECT_REQUEST) {
                val product = viewModel.productDetail.value?.product ?: return@observe
                startActivity(
                    RequestCorrectActivity.createIntent(
                        this,
                        product.id,
                        product.brand.name,
                        product.name,
                        product.imageUrl ?: ""
                    )
                )
            }
        }
    }

    /** The loaded goods' related goods are loaded where the goods has them (the row and the CTA's entry read them). */
    private fun observeRelatedGoods() {
        viewModel.productDetail.observe(this) { productDetail ->
            productDetail.goods?.takeIf { it.hasRelatedGoods }?.let { relatedGoodsViewModel.loadRelatedGoods(it.id) }
        }
    }

    /** A tap on the shade row (ProductDetailViewModel's OPEN_NAVIGATOR) brings the pigment section into view. */
    private fun observePigmentNavigator() {
        viewModel.events.observe(this) { event ->
            if (event == ProductDetailViewModel.Event.OPEN_NAVIGATOR) scrollToPigmentSection()
        }
    }

    /** Scrolls the header (the app bar's offset) so the pigment section comes to its top, as far as the header scrolls. */
    private fun scrollToPigmentSection() {
        val section = requireViewById<android.view.View>(ViewIds.fragment_pigment_section)
        val behavior = (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior ?: return
        val top = section.top + (section.parent as android.view.View).top
        behavior.setTopAndBottomOffset(-minOf(top, binding.appBar.totalScrollRange))
    }

    /**
     * The treasure is asked for once the screen opens (the collector is in place first: the effect is not
     * kept); points found show in the reward popup, logged like the search result's.
     */
    private fun observeTreasure() {
        lifecycleScope.launch {
            treasureViewModel.effect.collect { event ->
                if (event is TreasureViewModel.TreasureEffect.ShowPointReceivedDialog) {
                    EventTracker.logEnumEvent(this@ProductDetailActivity, AnalyticsLogger.EventName.UI_SHOW,
                        bundleOf("ui_name" to "point_receive_popup", "value" to PageType.ProductDetail.type))
                    TreasureRewardDialogBuilder(WeakReference(this@ProductDetailActivity), event.point)
                        .setBottomDescription(StringRes.treasure_reward_popup_bottom_description)
                        .setContainerButton(StringRes.treasure_reward_popup_container_button_text) {}
                        .build().show()
                }
            }
        }
        treasureViewModel.handleIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(PageType.ProductDetail))
    }

    private fun addToCart(goods: Goods, amount: Int, product: Product) {
        viewModel.addCart(
            goods,
            amount,
            product,
            onSuccess = { _ ->
                onAddedToCart(goods, amount, product)
            },
            onFailure = { message ->
                // Empty messages are not shown to the user
                if (message.isNotEmpty()) {
                    showMessage(message)
                }
            }
        )
    }

    private fun resetTabLayout() {
        // Clears existing tabs first so that calling this again rebuilds the tabs rather than
        // appending duplicates.
        binding.tabs.removeAllTabs()
        tabs.forEachIndexed { index, tab ->
            binding.tabs.addTab(binding.tabs.newTab().setText(tab.label), index)
        }
        tabViewModel.setTabs(tabs)
        binding.tabs.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // A null tab is ignored, leaving the page unchanged.
                        if (tab != null) {
                            // The pager's pages follow this screen's tab list (ProductDetailTabAdapter
                            // is given the same list). Tab positions are used directly as page
                            // positions.
                            val productTab = tabs[tab.position]
                            binding.pager.currentItem = tab.position
                            transitTab(productTab)
                            tabViewModel.selectTab(productTab)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                }
        )
        // A link's tab (openIdList's source, e.g. tab=review) opens the screen on that tab.
        intent.getStringExtra(EXTRA_TAB)?.let { key -> tabs.find { it.key == key }?.let(::selectTab) }
    }

    private fun showRemoveFromWishConfirm(product: Product) {
        showMessageDialog(
            message = "위시리스트에서 삭제하시겠어요?",
            negativeText = "닫기",
            onNegative = { dialog, _, _ -> dialog.dismiss() }
        ) {
            // Runs only when the first dialog is confirmed.
            showMessageDialog(
                message = "위시리스트에서 삭제되었어요",
                positiveText = "확인",
                onPositive = { dialog, _, _ -> dialog.dismiss() }
            )
        }
    }

    private fun trackBackClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf("item_id" to viewModel.currentProductId))
    }

    private fun trackSearchClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "search", "item_id" to viewModel.currentProductId))
    }

    private fun trackCartClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.VIEW_CART, bundleOf("item_id" to viewModel.currentProductId))
    }

    /**
     * Makes a share link of the product and opens the system share sheet with it; nothing happens
     * before the product detail is loaded.
     */
    private fun shareProduct(productDetail: ProductDetail?) {
        val product = productDetail?.product ?: return
        productOneLink.share(
            this,
            product.encryptedProductId,
            "product_share",
            product.name,
            product.brand.name,
            product.imageUrl.orEmpty(),
            object : LinkGenerator.ResponseListener {
                // The generator answers on its own thread: the share sheet and the message start on the main thread.
                override fun onResponse(link: String) {
                    runOnUiThread { startActivity(shareOsMessage.createIntent(link, product.name)) }
                }

                override fun onResponseError(error: String) {
                    runOnUiThread { showMessage(error) }
                }
            }
        )
    }

    private fun onAddedToCart(goods: Goods, amount: Int, product: Product) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.ADD_TO_CART,
            bundleOf(
                "item_id" to goods.id,
                "item_name" to goods.name,
                "item_brand" to product.brand.name,
                "quantity" to amount,
                "price" to goods.price
            )
        )
    }

    private fun showMessage(message: String) {
        MessageDialog.showMessage(this, message)
    }

    /**
     * Collapses the header so the page of the selected tab comes into view.
     */
    private fun transitTab(productTab: ProductTab) {
        binding.appBar.setExpanded(productTab == ProductTab.BlankTab, true)
    }

    /**
     * A message dialog; [onConfirm] runs from its confirm button (the positive one, "확인" unless
     * [positiveText] names it).
     */
    private fun showMessageDialog(
        message: String,
        positiveText: String? = null,
        negativeText: String? = null,
        onPositive: LazyItemContent? = null,
        onNegative: LazyItemContent? = null,
        onConfirm: (() -> Unit)? = null,
    ) {
        val dialog = AlertDialogBuilder(this).setMessage(message)
        val positive = onPositive ?: LazyItemContent { d, _, _ ->
            d.dismiss()
            onConfirm?.invoke()
        }
        dialog.setPositiveButton(positiveText ?: getString(StringRes.check), positive)
        if (negativeText != null) {
            dialog.setNegativeButton(negativeText, onNegative)
        }
        dialog.show()
    }

    /**
     * The product detail screen's intent factory: by product id (openIdList), encrypted product
     * id (openNamedList) or goods id (openTypedList).
     */
    class DefaultIntentFactory @Inject constructor() : ListNavigator {
        override fun openIdList(ctx: Context, listId: Int, position: Int?, source: String?, fromAlertGuide: Boolean): Intent =
            Intent(ctx, ProductDetailActivity::class.java)
                .putExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, listId)
                .putCommonExtras(position, source, fromAlertGuide)

        override fun openNamedList(ctx: Context, listName: String, position: Int?, source: String?, fromAlertGuide: Boolean): Intent =
            Intent(ctx, ProductDetailActivity::class.java)
                .putExtra(ProductDetailViewModel.EXTRA_ENCRYPTED_PRODUCT_ID, listName)
                .putCommonExtras(position, source, fromAlertGuide)

        override fun openTypedList(ctx: Context, type: Int, productType: String?, productId: String?, isMine: Boolean): Intent =
            Intent(ctx, ProductDetailActivity::class.java).apply {
                putExtra(ProductDetailViewModel.EXTRA_GOODS_ID, type)
                productType?.let { putExtra(EXTRA_PRODUCT_TYPE, it) }
                productId?.let { putExtra(ProductDetailViewModel.EXTRA_ENCRYPTED_PRODUCT_ID, it) }
                putExtra(EXTRA_IS_MINE, isMine)
            }

        private fun Intent.putCommonExtras(position: Int?, source: String?, fromAlertGuide: Boolean): Intent = apply {
            position?.let { putExtra(EXTRA_POSITION, it) }
            source?.let { putExtra(EXTRA_TAB, it) }
            putExtra(EXTRA_FROM_ALERT_GUIDE, fromAlertGuide)
        }
    }

    companion object {
        const val EXTRA_POSITION = "position"
        const val EXTRA_TAB = "tab"
        const val EXTRA_FROM_ALERT_GUIDE = "from_alert_guide"
        const val EXTRA_PRODUCT_TYPE = "product_type"
        const val EXTRA_IS_MINE = "is_mine"

        /** The screen's view model, for the click handlers that live outside this class. */
        @JvmStatic
        fun viewModelOf(activity: ProductDetailActivity): ProductDetailViewModel = activity.viewModel
    }
}

/*
 * Shows a product detail tab holding an ingredient area, a middle ad banner, business info, a
 * "correct request" button and a stack of recommendation sections. A data-bound layout is inflated
 * in onCreateView, and its Compose hosts are filled there and in setupProductCorrectRequest. Each
 * emission of productDetailViewModel.productDetail re-registers the ingredient impression listener
 * and asks the recommendation, business info and banner view models to reload. Their results
 * arrive through observers that build a new section view, set its visibility, swap it into
 * containerRecommend by its slot in recommendViewsOrders and then recompute spacing. Most view
 * models are activity-scoped and shared with the host activity; ingredientTabViewModel,
 * userInfoViewModel and logsViewModel belong to this fragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import ad.AdBannerLogger
import ad.AdItem
import app.signin.AdRequestType
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import app.catalog.CategoryEntity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProductDetailTabReviewIngredientBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as LogsViewModel
import kr.co.dralero.valrazo.presentation.impression.setImpressionListenerWithFinish
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.matchedProducts.MatchedProductsView
import unnamed.PopularProductsView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.specialGoods.SpecialGoodsView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.weeklyBestSeller.WeeklyBestSellerView
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.BusinessInfoViewModel as BusinessInformationViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientTabViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2 as MatchedProductsViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.PopularProductsViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel as ProductDetailIngredientViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailScrollViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendationViewModel as RelatedProductsViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel as ShoppingEventViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.view.compose.AdRandomBanner
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.navigation.ReviewWriteNavigator
import app.model.ProductDetail
import app.product4.ProductCardEntity
import app.model.ProductType
import kr.co.dralero.valrazo.R

@AndroidEntryPoint
class ProductDetailTabReviewIngredientFragment : Hilt_ProductDetailTabReviewIngredientFragment() {

    /**
     * Assigned in onCreateView; any method here that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProductDetailTabReviewIngredientBinding

    /**
     * Used only by openCategoryExplore, which starts the intent returned by openReviewWrite.
     */
    @Inject
    lateinit var categoryExploreIntent: ReviewWriteNavigator

    @Inject
    lateinit var linkManager: InternalLinkManager

    /**
     * Receives the ingredient area impression from setupIngredientImpression, alongside the
     * analytics event.
     */
    @Inject
    lateinit var braze: BrazeEventLogger

    /**
     * Activity-scoped: tabSelected scrolls this tab to the top, and the tab count sets the initial
     * lineNoShadow visibility.
     */
    val tabViewModel: ProductDetailTabViewModel by activityViewModels()
    private val scrollViewModel: ProductDetailScrollViewModel by activityViewModels()
    /**
     * Fragment-scoped, so its refreshEvent is separate from other fragments of the activity.
     */
    val ingredientTabViewModel: IngredientTabViewModel by viewModels()
    private val businessInformationViewModel: BusinessInformationViewModel by activityViewModels()
    internal val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val bannerAdsViewModel: EventBannerAdViewModel by activityViewModels()
    val ingredientViewModel: ProductDetailIngredientViewModel by activityViewModels()
    private val relatedProductsViewModel: RelatedProductsViewModel by activityViewModels()
    private val weeklyBestSellerViewModel: WeeklyBestSellerViewModel by activityViewModels()
    private val popularProductsViewModel: PopularProductsViewModel by activityViewModels()
    private val matchedProductsViewModel: MatchedProductsViewModel by activityViewModels()
    private val specialPriceGoodsViewModel: SpecialPriceGoodsViewModel by activityViewModels()
    private val shoppingEventViewModel: ShoppingEventViewModel by activityViewModels()
    /**
     * Supplies the userId attached to ad banner logs; that id is null while userInfo is absent.
     */
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val logsViewModel: LogsViewModel by viewModels()

    // Order in which the recommendation sections are placed in containerRecommend
    internal val recommendViewsOrders: Map<String, Int> = hashMapOf(
        "RelativeProductsView" to 0,
        "WeeklyBestSellerView" to 1,
        "PopularProductsView" to 2,
        "MatchedProductsView" to 3,
        "SpecialPriceGoodsView" to 4,
        "ShoppingEventView" to 5
    )

    /**
     * A null purchase index is logged as 0, so triggerAdAppearLog(null, 2) sends AdItem(0,
     * "total_image_banner", "product_goods_detail", 2); requireContext throws if the fragment is
     * detached.
     */
    internal fun triggerAdAppearLog(adPurchaseIndex: Int?, position: Int) {
        val item = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "product_goods_detail", position)
        AdBannerLogger.logImpression(requireContext(), item, userInfoViewModel.userInfo?.userId)
    }

    /**
     * Builds the same AdItem as triggerAdAppearLog and hands it to AdBannerLogger.logClick.
     */
    internal fun triggerAdDisappearLog(adPurchaseIndex: Int?, position: Int) {
        val item = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "product_goods_detail", position)
        AdBannerLogger.logClick(requireContext(), item, userInfoViewModel.userInfo?.userId)
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * re-registered with the next view.
     */
    private fun observeScrollReset() {
        tabViewModel.tabSelected.observe(viewLifecycleOwner) {
            // Any tabSelected emission scrolls to the top; the emitted value is ignored.
            binding.scrollView.smoothScrollTo(0, 0)
        }
        ingredientTabViewModel.refreshEvent.observe(viewLifecycleOwner) {
            // IngredientRefreshAction runs on Dispatchers.IO, off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                IngredientRefreshAction(this@ProductDetailTabReviewIngredientFragment).invoke()
            }
        }
        scrollViewModel.resetScrollEvent.observe(viewLifecycleOwner) {
            // Jumps straight to the top without the animation used for tab selection.
            binding.scrollView.scrollY = 0
        }
    }

    internal fun openCategoryExplore(category: CategoryEntity) {
        // Returns early when detached, so the requireContext call below cannot throw.
        if (context == null) return
        startActivity(categoryExploreIntent.openReviewWrite(requireContext(), category.id, null, true, null))
    }

    /**
     * observeAsState yields null until bannerAd first emits, so at first only the top 12 spacer is
     * drawn.
     */
    private fun bindComposeView() {
        binding.adBandDaBanner.setContent {
            val eventBanner by bannerAdsViewModel.bannerAd.observeAsState()
            Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                Spacer(SpacingSize.SPACING_12)
                val banner = eventBanner
                if (banner != null) {
                    // The banner is drawn only when both the image URL and the landing link are
                    // non-empty; a non-null banner that fails this check still leaves the 20
                    // bottom spacer.
                    if (banner.bannerImageUrl.isNotEmpty() && banner.landingLink.isNotEmpty()) {
                        AdRandomBanner(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dp(20f)),
                            bannerImage = banner.bannerImageUrl,
                            adTrackingId = banner.adTrackingId,
                            adPurchaseId = banner.adPurchaseId,
                            landingLink = banner.landingLink,
                            onImpression = AdImpressionHandler(this@ProductDetailTabReviewIngredientFragment),
                            onClick = AdClickHandler(this@ProductDetailTabReviewIngredientFragment)
                        )
                    }
                    Spacer(SpacingSize.SPACING_20)
                }
            }
        }
    }

    /**
     * Logs UI_IMPRESSION with ui_name ingredient_area_appear; for a detail with goods, item_id is
     * the goods id and item_type is "goods", otherwise the product id and "product".
     */
    fun onSectionShown(productDetail: ProductDetail) {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "ingredient_area_appear",
                "item_id" to getItemId(productDetail),
                "item_type" to getItemType(productDetail),
                "product_id" to productDetail.product.id,
                "tracking_id" to productDetailViewModel.trackingId
            )
        )
    }

    /**
     * Uses the same UI_IMPRESSION event as onSectionShown; only ui_name
     * (ingredient_area_disappear) differs.
     */
    fun onSectionHidden(productDetail: ProductDetail) {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "ingredient_area_disappear",
                "item_id" to getItemId(productDetail),
                "item_type" to getItemType(productDetail),
                "product_id" to productDetail.product.id,
                "tracking_id" to productDetailViewModel.trackingId
            )
        )
    }

    /**
     * Only a UI_CLICK event gets the extra event_name_hint "outlink"; any other event name sends
     * just ui_name and item_id.
     */
    fun logBannerEvent(eventName: AnalyticsLogger.EventName, trackingId: String) {
        val context = requireContext()
        val params = bundleOf("ui_name" to "event_banner", "item_id" to trackingId)
        if (eventName == AnalyticsLogger.EventName.UI_CLICK) {
            params.putString("event_name_hint", "outlink")
        }
        context.logEnumEvent(eventName, params)
    }

    /**
     * The first lambda runs when the ingredient area is reported shown and logs to both Braze and
     * analytics; the trailing lambda runs on finish and logs only the disappear event. It is
     * called on every productDetail emission, using the latest detail.
     */
    fun setupIngredientImpression(productDetail: ProductDetail) {
        binding.ingredientFragment.setImpressionListenerWithFinish({
            val context = requireContext()
            braze.logIngredientAreaImpression(context)
            onSectionShown(productDetail)
        }) {
            onSectionHidden(productDetail)
        }
    }

    /**
     * Spaces the visible sections so that only the topmost gets the small top gap. For children
     * [GONE, A, B], firstVisibleIndex is 1, so A gets 8dp margin and 16dp padding, B gets 0dp and
     * 32dp, and the GONE child is zeroed. With no visible child, indexOfFirst returns -1 and every
     * child is zeroed.
     */
    fun arrangeRecommendViews() {
        val children = binding.containerRecommend.children
        val firstVisibleIndex = children.indexOfFirst { it.visibility == View.VISIBLE }
        children.forEachIndexed { index, child ->
            if (child.visibility == View.VISIBLE) {
                if (index == firstVisibleIndex) {
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 8.dp
                    child.setPaddingRelative(0, 16.dp, 0, 0)
                } else {
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0.dp
                    child.setPaddingRelative(0, 32.dp, 0, 0)
                }
            } else {
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0.dp
                child.setPaddingRelative(0, 0, 0, 0)
            }
        }
    }

    /**
     * Binds with the current detail's hasGoods; a null detail counts as no goods. Spacing is
     * recomputed after each bind and again whenever the section is extended.
     */
    fun observeBusinessInfo() {
        businessInformationViewModel.businessInfo.observe(viewLifecycleOwner) { businessInfo ->
            val detail = productDetailViewModel.productDetail.value
            binding.businessInfo.bind(detail != null && detail.hasGoods, businessInfo)
            binding.businessInfo.setOnBusinessExtendListener {
                arrangeRecommendViews()
            }
            arrangeRecommendViews()
        }
    }

    /**
     * Button visibility follows isDetailVisible on each detail emission; the click is handed to
     * productDetailViewModel.
     */
    fun setupProductCorrectRequest() {
        productDetailViewModel.productDetail.observe(viewLifecycleOwner) { detail ->
            binding.composeProductCorrectRequest.visibility =
                if (detail.isDetailVisible) View.VISIBLE else View.GONE
        }
        binding.composeProductCorrectRequest.setContent {
            val label = stringResource(R.string.product_correct_request)
            HDSLineButton(
                ButtonPriority.Secondary,
                ButtonSize.L,
                LineButtonState.Enabled,
                Modifier.background(Color.White)
                    .padding(start = Dp(20f), top = Dp(40f), end = Dp(20f), bottom = Dp(90f)),
                label
            ) {
                productDetailViewModel.onProductCorrectRequestClick()
            }
        }
    }

    /**
     * The related products flow is collected in the view lifecycle scope until the view is
     * destroyed; the other sections use LiveData observers. Each handler creates a fresh view per
     * emission and relies on placeRecommendView to replace the previous one in its slot.
     */
    fun observeRecommendViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            relatedProductsViewModel.state.collect(RelativeProductsCollector(this@ProductDetailTabReviewIngredientFragment))
        }

        weeklyBestSellerViewModel.relatedProducts.observe(viewLifecycleOwner) { list ->
            val view = WeeklyBestSellerView(requireContext(), onGoodsMoreClick = CategorySelectionHandler(this))
            val category = weeklyBestSellerViewModel.productDetail.value?.categories?.firstOrNull()
            view.bindData(category, list)
            // Visibility must be set before placeRecommendView, which adds only visible views; a
            // GONE view removes the old section and leaves its slot empty.
            view.visibility = if (WeeklyBestSellerViewModel.hasEnoughItems(list)) View.VISIBLE else View.GONE
            placeRecommendView(view, recommendViewsOrders["WeeklyBestSellerView"])
            arrangeRecommendViews()
        }

        popularProductsViewModel.categoryRanking.observe(viewLifecycleOwner) { data ->
            val popularView = PopularProductsView(requireContext())
            // Only the non-null popular products are bound.
            popularView.bind(
                popularProductsViewModel.userName,
                data.categoryCode,
                data.popularProducts.filterNotNull(),
                data.rankingEntity
            )
            popularView.visibility = if (data.popularProducts.isNotEmpty()) View.VISIBLE else View.GONE
            placeRecommendView(popularView, recommendViewsOrders["PopularProductsView"])
            arrangeRecommendViews()
        }

        matchedProductsViewModel.bannerState.observe(viewLifecycleOwner) { items ->
            val matchedView = MatchedProductsView(requireContext())
            // Only ProductCardEntity items are bound, while visibility is decided by hasItems on
            // the whole list.
            matchedView.bind(matchedProductsViewModel.productIdState.value, items.filterIsInstance<ProductCardEntity>())
            matchedView.visibility = if (MatchedProductsViewModel.hasItems(items)) View.VISIBLE else View.GONE
            placeRecommendView(matchedView, recommendViewsOrders["MatchedProductsView"])
            arrangeRecommendViews()
        }

        specialPriceGoodsViewModel.goods.observe(viewLifecycleOwner) { data ->
            val goodsView = SpecialGoodsView(requireContext())
            goodsView.setData(data)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. FrameLayout.LayoutParams
            // extends MarginLayoutParams, so arrangeRecommendViews can set its topMargin.
            goodsView.layoutParams = FrameLayout.LayoutParams(-1, -2)
            goodsView.visibility = if (SpecialPriceGoodsViewModel.hasItems(data)) View.VISIBLE else View.GONE
            placeRecommendView(goodsView, recommendViewsOrders["SpecialPriceGoodsView"])
            arrangeRecommendViews()
        }

        shoppingEventViewModel.bannerState.observe(viewLifecycleOwner) { data ->
            val eventView = ShoppingEventView(requireContext())
            eventView.setData(data)
            eventView.layoutParams = FrameLayout.LayoutParams(-1, -2)
            eventView.visibility = if (ShoppingEventViewModel.hasItems(data)) View.VISIBLE else View.GONE
            placeRecommendView(eventView, recommendViewsOrders["ShoppingEventView"])
            arrangeRecommendViews()
        }
    }

    /**
     * The tab count sets lineNoShadow first, and every scroll then overrides it.
     */
    fun observeScrollChange() {
        tabViewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            binding.lineNoShadow.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        }
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val shadowVisible = binding.shadowAnchor.height > 0
                // With shadowAnchor 10px tall, scrollY 0 shows lineNoShadow and hides shadow,
                // while scrollY 5 does the reverse. A zero-height anchor hides both at any scroll
                // position.
                binding.shadow.visibility = if (scrollY > 0 && shadowVisible) View.VISIBLE else View.GONE
                binding.lineNoShadow.visibility = if (scrollY < 1 && shadowVisible) View.VISIBLE else View.GONE
            }
        )
    }

    /**
     * A null order becomes Int.MAX_VALUE, so every unmapped view shares one last slot and replaces
     * the others. Any child with the same tag is removed first, so each slot holds at most one
     * view. A visible view is inserted before the first child with a larger tag: with tags [0, 3],
     * placing 1 gives index 1 and [0, 1, 3]. When no tag is larger, indexOfFirst returns -1 and
     * the view is appended.
     */
    fun placeRecommendView(view: View, recommendViewsOrder: Int?) {
        val position = recommendViewsOrder ?: Int.MAX_VALUE
        view.setTag(R.id.recommend, position)
        val existing = binding.containerRecommend.children.firstOrNull {
            it.getTag(R.id.recommend) == position
        }
        if (existing != null) {
            binding.containerRecommend.removeView(existing)
        }
        if (view.visibility == View.VISIBLE) {
            val insertIndex = binding.containerRecommend.children.indexOfFirst {
                // The cast requires every child already in containerRecommend to carry an Int tag
                // under R.id.recommend.
                position < (it.getTag(R.id.recommend) as Int)
            }
            binding.containerRecommend.addView(
                view,
                insertIndex.takeIf { it > -1 } ?: binding.containerRecommend.childCount
            )
        }
    }

    /**
     * For sample goods, the banner host is hidden and no ad is requested. Otherwise a load happens
     * only when the remote config flag is on; this method never sets the host back to visible.
     */
    fun handleAdBand(productDetail: ProductDetail) {
        val goods = productDetail.goods
        if (goods != null && goods.isSample) {
            binding.adBandDaBanner.visibility = View.GONE
            return
        }
        if (RemoteConfigManager.isAdBandProductDetailMiddleDaOn()) {
            bannerAdsViewModel.loadBannerAd(AdRequestType.PRODUCT_DETAIL)
        }
    }

    /**
     * Binds at once with null info; once loadBusinessInfo delivers a value, the observer in
     * observeBusinessInfo rebinds with it.
     */
    fun updateBusinessInfo(productDetail: ProductDetail) {
        if (productDetail.hasGoods) {
            businessInformationViewModel.loadBusinessInfo()
        }
        // Runs whether or not a load was started.
        binding.businessInfo.bind(productDetail.hasGoods, null)
    }

    /**
     * Samples (setTwice) clear the related products instead of loading them. For every other
     * section, the second load argument is true when clearIngredient holds or the id matches the
     * one the view model already holds. For a cosmetic, non-sample product, a new
     * encryptedProductId passes false to weeklyBestSellerViewModel, and the same id passes true.
     */
    fun updateRecommendSections(productDetail: ProductDetail) {
        val isCosmetic = productDetail.productType == ProductType.COSMETIC
        val goods = productDetail.goods
        val setTwice = goods != null && goods.isSample

        // Restricted goods or non-cosmetic products always reload every section
        val clearIngredient = setTwice || !isCosmetic
        val encryptedProductId = productDetail.product.encryptedProductId
        val productId = productDetail.product.id

        // Each section view model is cleared before the loads below run.
        if (clearIngredient) {
            weeklyBestSellerViewModel.clearRelatedProducts()
            specialPriceGoodsViewModel.clearGoods()
            popularProductsViewModel.clearProducts()
            matchedProductsViewModel.reset()
            shoppingEventViewModel.clearBanners()
        }

        if (setTwice) {
            relatedProductsViewModel.clearState()
        } else {
            relatedProductsViewModel.loadRecommendations(productDetail.product.id)
        }

        weeklyBestSellerViewModel.loadProductDetail(
            encryptedProductId,
            clearIngredient || encryptedProductId == weeklyBestSellerViewModel.getCurrentProductId()
        )
        specialPriceGoodsViewModel.loadGoods(
            productId,
            clearIngredient || productId == specialPriceGoodsViewModel.lastProductId
        )
        popularProductsViewModel.loadProductDetail(
            encryptedProductId,
            clearIngredient || encryptedProductId == popularProductsViewModel.currentProductId
        )
        matchedProductsViewModel.loadBanners(
            productId,
            encryptedProductId,
            clearIngredient || encryptedProductId == matchedProductsViewModel.productId
        )
        // Here the flag depends on whether banners are already held rather than on a product id.
        shoppingEventViewModel.loadBanners(clearIngredient || shoppingEventViewModel.hasBanners())
    }

    /**
     * With hasGoods true, a null goods or goods id makes checkNotNull throw IllegalStateException.
     */
    fun getItemId(productDetail: ProductDetail): Int {
        return if (productDetail.hasGoods) {
            checkNotNull(productDetail.goods?.id)
        } else {
            productDetail.product.id
        }
    }

    fun getItemType(productDetail: ProductDetail): String {
        return if (productDetail.hasGoods) "goods" else "product"
    }

    /**
     * binding is assigned before bindComposeView reads it. The view lifecycle owner lets the
     * layout's data bindings follow LiveData for as long as this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = ProductDetailTabReviewIngredientBinding.inflate(inflater, container, false)
        inflated.viewModel = productDetailViewModel
        inflated.ingredientViewModel = ingredientViewModel
        inflated.lifecycleOwner = viewLifecycleOwner
        binding = inflated
        bindComposeView()
        return binding.root
    }

    /**
     * The productDetail observer drives the reloads, and their results reach the screen through
     * the observers registered by observeBusinessInfo and observeRecommendViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBusinessInfo()
        observeScrollReset()
        observeScrollChange()
        productDetailViewModel.productDetail.observe(viewLifecycleOwner) { detail ->
            setupIngredientImpression(detail)
            updateRecommendSections(detail)
            updateBusinessInfo(detail)
            handleAdBand(detail)
        }
        observeRecommendViews()
        setupProductCorrectRequest()
    }
}

/*
 * Shows a list of sample goods with a Compose top bar and cart badge, a banner strip, category
 * tabs, a paged goods list and a retry empty state. `SampleGoodsViewModel` loads the banners and
 * tabs, and `SampleViewModel` loads and pages the goods for the selected tab and filter. `refresh`
 * loads tabs; the tabs observer rebuilds the tab row and selects a tab, which sets `selectedTab`;
 * that observer reloads the goods. Paging data goes to the goods adapter, and the `position`
 * observer updates the header, the empty view and the loading overlay. The tab id comes from the
 * `tabId` extra.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import colors.ScreenBackground
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import databinding.ActivitySampleGoodsRequestBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sample.model.SampleGoods
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleGoodsViewModel
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.util.combineLatest2
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel.ViewIntent
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import kotlin.math.abs
import app.navigation.ListNavigator
import app.navigation.SplashIntentFactory
import app.navigation.Tracker
import app.product3.ProductListType
import app.product3.RecommendTag
import app.res.StringRes

/**
 * 샘플 추천 리스트 화면을 보여주는 액티비티
 * */
class SampleGoodsRequestActivity : SampleGoodsRequestBaseActivity() {

    //region instances
    private val binding : ActivitySampleGoodsRequestBinding by lazy {
        // Inflated on first access, which happens in `onCreate` through `setContentView`; all view
        // setup after that reuses this one instance.
        ActivitySampleGoodsRequestBinding.inflate(layoutInflater)
    }

    /**
     * Maps a selected tab back to the tab model by matching display text. If no name matches,
     * `setSelectedTab` receives null. It then logs the list view for that tab name.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            sampleViewModel.setSelectedTab(
                categoryViewModel.tabs.value?.firstOrNull { it.name == tab?.text?.toString() }
            )
            notifyTabSelected(tab?.text?.toString())
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Logs a category tab click only. `findTabIndex` detaches it before its own delayed `select()`
     * and reattaches it afterwards, so a selection made by code is not logged as a user click.
     */
    private val tabClickListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            notifyCategoryTabClicked(tab?.text?.toString())
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Banner rows open their deep link through `internalLinkManager`, with this activity as the
     * context.
     */
    private val sampleAdapter by lazy {
        BannerAdapter(
            landingDeepLink = { link -> internalLinkManager.openInternalLink(this, link) }
        )
    }

    private val groupAdapter by lazy {
        // Clicking the order header selects the RECOMMEND filter; the `filter` observer then
        // reloads the goods from page 0.
        OrderHeaderAdapter(
            orderClickListener = { sampleViewModel.selectFilter(RecommendTag.RECOMMEND) }
        )
    }

    private val filterAdapter by lazy {
        // `category` is read once, when the adapter is first created. The `selectedTab` observer
        // overwrites it on every tab change. Clicks and impressions go to the view model as
        // intents and come back as `actions`.
        SampleGoodsAdapter(
            category = sampleViewModel.selectedTab.value?.category,
            clickListener = { position, goods -> sampleViewModel.handleIntent(ViewIntent.ClickSampleGoods(position, goods)) },
            impressionListener = { position, goods -> sampleViewModel.handleIntent(ViewIntent.ImpressionSampleGoods(position, goods)) }
        )
    }

    private val categoryViewModel by viewModels<SampleGoodsViewModel>()

    private val sampleViewModel by viewModels<SampleViewModel>()

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var braze: BrazeEventLogger

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    /**
     * Starts at `NO_DEFAULT_TAB` (-1). `readTabId` stores `Int.MIN_VALUE` when the extra is
     * missing. Both values fail the `> -1` check, so they give the EXTRA list type and tab index
     * 0.
     */
    private var selectedTabId: Int = NO_DEFAULT_TAB

    private var screenName = "sample_list"
    //endregion

    override val toolbar: Toolbar?
        get() = null

    /**
     * Always returns `screenName`; values assigned to it are ignored.
     */
    override var pageTitle: String?
        get() = screenName
        set(value) {}

    //region Override Functions
    override fun onCreate(savedInstanceState: Bundle?) {
        // `readTabId` must run before `initViews`, because `initTabLayout` picks the list type
        // from `selectedTabId`. Observers are attached before `refresh` starts the first load.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setToolbar()
        readTabId(intent)
        initViews()
        observeViewModel()
        refresh()
    }

    override fun onNewIntent(intent: Intent) {
        // Reached when `IntentFactory`'s SINGLE_TOP intent targets an instance already on top. It
        // rereads the tab id; if the new intent has no extra, the id becomes `Int.MIN_VALUE` and
        // the list switches to EXTRA. It then reloads everything.
        super.onNewIntent(intent)
        readTabId(intent)
        updateListType(if (selectedTabId > -1) ProductListType.CATEGORY else ProductListType.EXTRA)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Logs the current tab's list view again each time the screen comes back to the
        // foreground.
        sampleViewModel.selectedTab.value?.let { notifyTabSelected(it.name) }
        categoryViewModel.observeState()
    }

    //endregion

        //region View helper functions
    private fun readTabId(intent: Intent?) {
        // With a null intent, the previous `selectedTabId` is kept.
        intent ?: return
        selectedTabId = intent.getIntExtra("tabId", Int.MIN_VALUE)
    }

    private fun setToolbar() {
        binding.composeToolbar.setContent {
            // The cart badge is read from the collected `state`, so the top bar recomposes when it
            // changes. Back and cart taps are logged before the activity finishes or the cart
            // screen opens.
            val cartState by categoryViewModel.state.collectAsStateWithLifecycle()
            HDSTopBar(
                leftItem = TopBarItem.IconButton.BackButton(
                    onBack = {
                        trackBackButton()
                        finish()
                    }
                ),
                titleItem = TopBarItem.Title.TextTitle(getString(StringRes.search_chip_sample_experience)),
                rightItem = TopBarItem.Action.ShoppingBagAction(
                    cartState.badge,
                    onClickRightIcon = {
                        trackCartView()
                        startActivity(createCartIntent.createIntent(this@SampleGoodsRequestActivity))
                    }
                )
            )
        }
    }

    private fun initViews() {
        // `initTabLayout` also sets the initial list type from `selectedTabId`.
        initComposeEmptyState()
        initRecyclerView()
        initTabLayout()
        initList()
        initListeners()
    }

    private fun initRecyclerView() {
        // 리스트
        binding.rvBanner.adapter = sampleAdapter
        // When the banner list's height changes, the end guideline is moved to that height and the
        // empty-view group is laid out again. For example, a banner growing from 0 to 180 px sets
        // the guideline end to 180.
        binding.rvBanner.addOnLayoutChangeListener { view, _, _, _, _, _, oldTop, _, oldBottom ->
            if (oldBottom - oldTop != view.height) {
                binding.guidelineEnd.setGuidelineEnd(view.height)
                binding.grEmptyView.requestLayout()
            }
        }
    }

    private fun initListeners() {
        // 리스트 클릭 및 확장 리스너
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val visible = verticalOffset < 0 && binding.composeSampleGroup.visibility != View.VISIBLE
            binding.btnScrollToTop.visibility = if (visible) View.VISIBLE else View.GONE
            // Passes the total scroll range and the part of it still visible. For example, with a
            // range of 300 and an offset of -120, it passes 300 and 180.
            sampleViewModel.emitImpressions(
                binding.appBar.totalScrollRange,
                binding.appBar.totalScrollRange - abs(verticalOffset)
            )
            binding.composeSampleGroup.requestLayout()
        })

        binding.rvSampleGoods.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This listener handles the top button only when the app bar cannot scroll at all
                // (range 0). In that case the list's own scroll offset decides whether the button
                // shows.
                if (binding.appBar.totalScrollRange > 0) {
                    // 앱바가 스크롤되는 경우는 오프셋 리스너에서 처리
                    return
                }

                val visible = binding.rvSampleGoods.computeVerticalScrollOffset() > 0
                        && binding.composeSampleGroup.visibility != View.VISIBLE
                binding.btnScrollToTop.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })

        // top button
        binding.btnScrollToTop.setOnClickListener { onScrollTopClicked() }
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun initList() {
        // ConcatAdapter order puts the header first, so the goods rows start at adapter position
        // 1. Ripples are turned off for the Compose grouping list.
        binding.rvSampleGoods.itemAnimator = null
        binding.rvSampleGoods.adapter = ConcatAdapter(groupAdapter, filterAdapter)
        binding.composeSampleGroup.setContent {
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                SampleGoodsGroupingList(viewModel = sampleViewModel)
            }
        }
    }

    private fun initTabLayout() {
        // `TabLayoutUtil.setup` runs before any tabs are added; tabs only arrive later from the
        // `tabs` observer.
        TabLayoutUtil.setup(binding.tabSampleGoods)
        binding.tabSampleGoods.addOnTabSelectedListener(tabSelectedListener)
        updateListType(if (selectedTabId > -1) ProductListType.CATEGORY else ProductListType.EXTRA)
    }

    private fun initComposeEmptyState() {
        // The retry button calls `refresh`, which reloads banners and tabs and shows both shimmers
        // again.
        binding.composeEmptyState.setContent {
            Box(modifier = Modifier.fillMaxSize().background(ScreenBackground)) {
                HDSEmptyState(
                    title = getString(StringRes.empty_state_api_error),
                    description = getString(StringRes.empty_state_retry_later),
                    alignment = EmptyStateAlignment.Top,
                    icon = HdsIcon.GeneralIcon.InfoLine,
                    buttonText = getString(StringRes.retry_page_load),
                    onClickButton = { refresh() }
                )
            }
        }
    }

    private fun refresh() {
        // Grid loading turns on the list loading as well. The grid shimmer ends when the
        // banners/tabs pair emits; the list shimmer ends in the `position` observer, or when the
        // tab list is empty.
        setGridLoading(true)
        categoryViewModel.loadBanners()
        categoryViewModel.loadTabs(buildListTypes())
    }

    private fun loadSampleGoods() {
        // Clears the paging state and the recycled views before requesting page 0.
        // `newSelectedTab` is true only when the remote grouping view type equals `GoodsType.C`.
        setLoading(true)
        clearList()
        sampleViewModel.loadByTab(
            page = 0,
            fresh = RemoteConfigManager.getBoolean("samplelist_freeshipping_weight"),
            newSelectedTab = RemoteConfigManager.getStringValue("sample_grouping_view_type") == GoodsType.C.type
        )
    }

    private fun clearList() {
        // Clearing the pool drops view holders that were bound for the previous tab or filter.
        sampleViewModel.resetPaging()
        binding.rvSampleGoods.recycledViewPool.clear()
    }
    //endregion

    //region ViewModel helper functions
    private fun observeViewModel() {
        // 상단 배너
        categoryViewModel.banners.observe(this) {
            // Passes each banner list from the view model to `submitList` unchanged.
            sampleAdapter.submitList(it)
        }

        categoryViewModel.tabs.observe(this) {
            // The index returned by `findTabIndex` is not used here; the call matters for its
            // delayed tab selection. An empty tab list ends loading, because no selection will
            // come to start a goods load.
            rebuildTabs()
            findTabIndex(selectedTabId)
            if (it.isEmpty()) {
                setLoading(false)
            }
        }

        combineLatest2(
            categoryViewModel.banners,
            categoryViewModel.tabs
        ) { banners, tabs -> banners to tabs }.observe(this) {
            // Hides the grid shimmer when the combined banners/tabs pair emits.
            setGridLoading(false)
        }

        sampleViewModel.selectedTab.observe(this) {
            // Each tab change updates the adapter category and the list type, then reloads the
            // goods from page 0.
            filterAdapter.category = it.category
            updateListType(it.type)
            loadSampleGoods()
        }

        sampleViewModel.filter.observe(this) {
            // Each filter change reloads the goods from page 0 for the current tab.
            loadSampleGoods()
        }

        // consume lets each paging result be submitted once, even when the observer
        // re-attaches.
        sampleViewModel.initialResult.observe(this) { event ->
            event.consume()?.let { pagingData ->
                lifecycleScope.launch {
                    // `submitData` suspends, so it runs in a coroutine tied to this activity's
                    // lifecycle.
                    filterAdapter.submitData(pagingData)
                }
            }
        }

        sampleViewModel.position.observe(this) {
            // The header gets a single row pairing this value with the current filter, which falls
            // back to RECOMMEND. After the diff is applied, a full rebind is forced. Values below
            // 1 show the empty view.
            groupAdapter.submitList(listOf(it to (sampleViewModel.filter.value ?: RecommendTag.RECOMMEND))) {
                groupAdapter.notifyDataSetChanged()
            }
            binding.rvSampleGoods.scrollToPosition(0)
            binding.grEmptyView.visibility = if (it < 1) View.VISIBLE else View.GONE
            setLoading(false)
        }

        sampleViewModel.actions.observe(this) { event ->
            when (val action = event.consume()) {
                is SampleViewModel.ViewAction.NoOpAction -> binding.appBar.setExpanded(true, false)
                is SampleViewModel.ViewAction.MoveSampleGoodsDetailView -> onProductClicked(action.position, action.goods)
                is SampleViewModel.ViewAction.ImpressionSampleGoods -> trackProductImpression(action.position, action.goods)
                else -> Unit
            }
        }

        categoryViewModel.loading.observe(this) {
            binding.composeEmptyState.visibility = if (it) View.VISIBLE else View.GONE
        }

        sampleViewModel.endReached.observe(this) {
            binding.composeEmptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun rebuildTabs() {
        // Clearing the selection and adding each tab with `setSelected` false means rebuilding
        // does not report selections; the later `findTabIndex` call makes the only selection. The
        // tab row is hidden when no tabs arrive.
        binding.tabSampleGoods.selectTab(null)
        binding.tabSampleGoods.removeAllTabs()
        (categoryViewModel.tabs.value ?: emptyList()).forEach {
            binding.tabSampleGoods.addTab(
                binding.tabSampleGoods.newTab()
                    .setText(it.name),
                false
            )
        }
        binding.tabSampleGoods.visibility = if ((categoryViewModel.tabs.value?.size ?: 0) > 0)
            View.VISIBLE else View.GONE
    }

    private fun buildListTypes(): List<ProductListType> {
        // Example: a remote value of "B" or "C" gives [EXTRA, DEFAULT, CATEGORY]; "A" or any other
        // value gives [DEFAULT, CATEGORY].
        val list = mutableListOf<ProductListType>()
        if (RemoteConfigManager.getStringValue("sample_grouping_view_type")
                in listOf(GoodsType.B.type, GoodsType.C.type)) {
            list.add(ProductListType.EXTRA)
        }

        list.apply {
            add(ProductListType.DEFAULT)
            add(ProductListType.CATEGORY)
        }

        return list
    }

    private fun findTabIndex(tabId: Int?): Int {
        // Finds the tab whose id matches and falls back to 0 when none matches or tabs are null.
        // For example, with tab ids [5, 8, 12], id 8 gives 1 and id -1 gives 0.
        val correctTabIndex = categoryViewModel.tabs.value?.let {
            val index = it.indexOfFirst { it.id == tabId }
            if (index > -1) index else {
                0
            }
        } ?: 0

        binding.tabSampleGoods.removeOnTabSelectedListener(tabClickListener)
        binding.tabSampleGoods.getTabAt(correctTabIndex)?.let {
            // The selection is posted 10 ms later. `tabSelectedListener` still fires for it and
            // sets the selected tab, and only then is the click listener added back.
            binding.tabSampleGoods.postDelayed(
                {
                    it.select()
                    binding.tabSampleGoods.addOnTabSelectedListener(tabClickListener)
                },
                10
            )
        }

        return correctTabIndex
    }

    private fun updateListType(type: ProductListType) {
        // Sets the binding variable that tells the layout the list is the EXTRA type.
        binding.setIsExtraType(type == ProductListType.EXTRA)
    }

    private fun setLoading(loading: Boolean) {
        // Showing takes effect at once; hiding is posted 100 ms later on the loading view.
        if (loading) {
            binding.setIsLoading(true)
            binding.layoutLoading.loadingView.showShimmer(true)
        } else {
            binding.layoutLoading.loadingView.postDelayed({
                binding.setIsLoading(false)
                binding.layoutLoading.loadingView.hideShimmer()
            }, 100)
        }
    }

    private fun setGridLoading(loading: Boolean) {
        // The list loading overlay is shown along with the grid shimmer. Hiding the grid does not
        // hide the list overlay.
        binding.setIsGridLoading(loading)
        if (loading) {
            setLoading(true)
            binding.layoutGridLoading.loadingView.showShimmer(true)
        } else {
            binding.layoutGridLoading.loadingView.hideShimmer()
        }
    }

    //endregion

    //region Event Listeners
    private fun trackProductImpression(position: Int, goods: SampleGoods) {
        // Builds the same bundle as `trackProductClick`. `creative_name` is the badge values as a
        // JSON array, `tab_name` is empty when no tab is selected, and `stamp_id` is added only
        // when a promotion stamp exists.
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "index" to position,
                "item_type" to "sample",
                "item_id" to goods.goodsId,
                "creative_name" to Gson().toJson(goods.deliveryBadges.map { it.value }),
                "feature_chips" to goods.hasCatchPhrase,
                "tab_name" to (sampleViewModel.selectedTab.value?.name ?: "")
            ).apply {
                goods.promotionStamp?.let {
                    putInt("stamp_id", it.id)
                }
            }
        )
    }

    /**
     * 제품 정보 트래킹
     * */
    private fun trackProductClick(position: Int, goods: SampleGoods) {
        // Sends the same fields as the impression event, under the product click event name.
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "index" to position,
                "item_type" to "sample",
                "item_id" to goods.goodsId,
                "creative_name" to Gson().toJson(goods.deliveryBadges.map { it.value }),
                "feature_chips" to goods.hasCatchPhrase,
                "tab_name" to (sampleViewModel.selectedTab.value?.name ?: "")
            ).apply {
                goods.promotionStamp?.let {
                    putInt("stamp_id", it.id)
                }
            }
        )
    }

    /**
     * 제품 상세 페이지 진입
     * */
    private fun onProductClicked(position: Int, goods: SampleGoods) {
        // Logs the click before opening the typed-list screen for this goods id.
        trackProductClick(position, goods)
        startActivity(
            createProductDetailIntent.openTypedList(
                this,
                goods.goodsId,
                null,
                null,
                false
            )
        )
    }

    private fun onEmptyClick() {
        // TODO: 구현 필요
    }

    private fun notifyTabSelected(tabName: CharSequence?) {
        // Nothing is logged when no loaded tab has this exact name.
        categoryViewModel.tabs.value
            ?.firstOrNull { it.name == tabName }
            ?.let { tab->
                braze.logSampleListView(this, tab.category?.code)
            }
    }

    private fun notifyCategoryTabClicked(tabName: CharSequence?) {
        // Logs the tab text as `item_name` under the `category_tab` UI name.
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "item_name" to tabName,
                "ui_name" to "category_tab"
            )
        )
    }

    private fun trackBackButton() {
        // Called from the top bar's back action just before `finish()`.
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
    }

    private fun trackCartView() {
        // Called from the top bar's cart action just before the cart intent starts.
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.VIEW_CART,
            bundleOf("ui_name" to "actionbar_cart_btn")
        )
    }

    private fun onScrollTopClicked() {
        // Resets both scroll states: the list goes to its first item and the app bar expands
        // without animation.
        binding.rvSampleGoods.scrollToPosition(0)
        binding.appBar.setExpanded(true, false)
    }
    //endregion

    //region inner model class
    class IntentFactory @Inject constructor() : Tracker {
        /**
         * The `tabId` extra is added only when `tabId` is not null. SINGLE_TOP makes an instance
         * already on top receive the intent in `onNewIntent` rather than creating a new one.
         */
        override fun createIntent(context: Context, tabId: Int?): Intent {
            return Intent(context, SampleGoodsRequestActivity::class.java).apply {
                tabId?.let { putExtra("tabId", it) }
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    enum class GoodsType(val type: String) {
        /**
         * The `type` strings are compared with the `sample_grouping_view_type` remote value: B or
         * C adds the EXTRA list type, and C also sets `newSelectedTab`.
         */
        A("A"),
        B("B"),
        C("C")
    }
    //endregion

    companion object {
        /**
         * Equals -1, the lowest value that still fails the `selectedTabId > -1` check for the
         * CATEGORY list type.
         */
        private const val NO_DEFAULT_TAB = -1
    }
}

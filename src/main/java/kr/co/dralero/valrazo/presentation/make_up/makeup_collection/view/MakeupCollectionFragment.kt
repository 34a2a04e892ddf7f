/*
 * Runs the makeup home tab: a Compose header (personal-colour ranking, new-makeup cards,
 * brand-input dialog) above view-based category-ranking and best-goods sections, all inside a
 * pull-to-refresh scroll view. onViewCreated wires adapters and observers, then starts the loads.
 * Results come back through MakeupCollectionViewModel LiveData into the adapters, filter chips and
 * title text. HomeViewModel, shared with the parent fragment, supplies app-bar offsets that move
 * the event button or the scroll-to-top button. A touch listener placed on the enclosing
 * ViewPager2's RecyclerView is added once the view is attached and removed in onDestroyView.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.LoadingViewModel
import databinding.MakeupCollectionBinding
import model.MakeupCategoryFilter
import model.SortFilter
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter.MakeupCategoryFilterAdapter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter.RankingProductAdapter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter.SaleGoodsAdapter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import navigation.RankingDetailIntentFactory
import app.navigation.CreateEventContentIntentFactory
import app.navigation.HomeNavigator
import app.navigation.ListNavigator
import app.navigation.SearchResultIntentFactory
import app.navigation.ReviewWriteNavigator
import newmakeup.NewMakeupClickListener
import ranking3.RankingProductDetail
import kr.co.dralero.valrazo.R

class MakeupCollectionFragment : Hilt_MakeupCollectionFragment(), MainActivityCallback {
    /**
     * Set at the end of onCreateView; any method that reads it before then throws because the
     * property is lateinit.
     */
    private lateinit var binding: MakeupCollectionBinding

    /**
     * These four adapters are created in setupRankingAdapters, which onViewCreated runs before any
     * observer that feeds them.
     */
    private lateinit var rankingCategoryFilterAdapter: MakeupCategoryFilterAdapter
    private lateinit var rankingProductAdapter: RankingProductAdapter

    private lateinit var shoppingCategoryFilterAdapter: MakeupCategoryFilterAdapter
    private lateinit var shoppingProductAdapter: SaleGoodsAdapter

    @Inject
    lateinit var createEventContentIntent: CreateEventContentIntentFactory

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createRankingIntent: SearchResultIntentFactory

    @Inject
    lateinit var createComposeRankingDetailIntent: RankingDetailIntentFactory

    @Inject
    lateinit var createCategoryExploreIntent: ReviewWriteNavigator

    @Inject
    lateinit var createSearchCheckRalvoTiaIntent: HomeNavigator
    /**
     * Returned through screenName, so the screen reports itself as "makeup_home".
     */
    private var screenPath = "makeup_home"

    override val screenName: String get() = screenPath
    private val viewModel: MakeupCollectionViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this tab gets the same HomeViewModel instance as its
     * parent and sees the parent's app-bar state.
     */
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })

    /**
     * Holds the pager's RecyclerView and the listener added to it, so onDestroyView can remove
     * exactly that listener. That RecyclerView belongs to the ViewPager2, not to this fragment's
     * view.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Gives every chip except the first a 6dp left gap; position 0 and RecyclerView.NO_POSITION
     * (-1) get none, so there is no leading margin. The same stateless instance is added to both
     * chip rows.
     */
    private val categoryItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = dpToPx(6)
            }
        }
    }

    /**
     * Adds an 8dp gap before each ranking card after the first, so three cards get gaps before
     * cards 1 and 2 only.
     */
    private val rankingProductItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = dpToPx(8)
            }
        }
    }

    /**
     * Same 8dp rule as the ranking cards, applied to the best-goods row.
     */
    private val shoppingProductItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = dpToPx(8)
            }
        }
    }

    /**
     * Walks up the parent chain one level per call and returns the nearest ViewPager2 ancestor. It
     * returns null once a parent is not a View, which is how the chain ends at the window root, or
     * when the start view is null.
     */
    private fun findViewPager(view: View?): ViewPager2? {
        if (view == null) {
            return null
        }
        if (view.parent is ViewPager2) {
            return view.parent as ViewPager2
        }
        return findViewPager(view.parent as? View)
    }

    // Keeps the enclosing ViewPager2 from taking over touches that start on attached Compose content.
    private fun attachRecyclerTouchListener(view: View) {
        // Takes the first RecyclerView found among the pager's descendants; ViewPager2 pages
        // through an inner RecyclerView. If no pager or no RecyclerView is found, nothing is
        // attached and both fields stay null.
        val recyclerView = findViewPager(view)
            ?.descendants
            ?.find { it is RecyclerView }
        if (recyclerView is RecyclerView) {
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    // Checks each cached Compose layout coordinate set; detached ones never match.
                    // Only the vertical extent is tested: a touch counts when its rawY lies
                    // between a state's top and bottom, whatever its x.
                    val anyIntersects = viewModel.cachedStates.any { (_, state) ->
                        if (state.isAttached) {
                            val bounds = state.boundsInWindow()
                            bounds.top <= event.rawY && event.rawY <= bounds.bottom
                        } else {
                            false
                        }
                    }
                    // Acts only on ACTION_DOWN, while the gesture is starting, so the pager does
                    // not intercept the MOVE events that follow. Returning false always lets the
                    // event carry on to children unchanged.
                    if (event.action == MotionEvent.ACTION_DOWN && anyIntersects) {
                        recyclerView.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }
            }.also { touchListener = it })
            // Stored even though the listener is already added, so removal in onDestroyView can
            // find it.
            pagerRecyclerView = recyclerView
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This local binding shadows the field until the assignment below. The lifecycle owner is
        // the view lifecycle, so data-bound LiveData stops updating when the view is destroyed.
        val binding = MakeupCollectionBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }

        // Compositions are disposed when the view tree's lifecycle is destroyed rather than when
        // the view detaches, so they survive being scrolled out of a pager page.
        binding.composeHeader.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeHeader.setContent {
            // Each lambda ties a header event to a view-model call, a screen launch and an
            // analytics event. Events that change selection update the view model first, so logs
            // that read the selection see the new value.
            MakeupCollection(
                viewModel = viewModel,
                onPersonalColorSectionImpression = {
                    logPersonalColorImpression()
                },
                onNewMakeupCardsImpression = {
                    logNewItemSectionImpression()
                },
                onNewMakeupCardImpression = { brandId, index ->
                    logNewItemBrandImpression(brandId, index)
                },
                brandInputButtonClickListener = {
                    viewModel.setLoadingState(true)
                    logRegisterBrandClick()
                },
                checkColorCosmeticsBtnClickListener = {
                    startActivity(createSearchCheckRalvoTiaIntent.openHome(requireContext()))
                    logSkinToneMatchedItemClick()
                    markSkinToneCheckOpened()
                },
                personalColorSkinToneClickListener = { skinTone ->
                    viewModel.setSelectedSkinTone(skinTone)
                    selectSkinTone(skinTone.code)
                    logPersonalColorFilterClick()
                },
                personalColorCategoryClickListener = { filter ->
                    viewModel.selectColorFilter(filter)
                    viewModel.loadRankingProducts()
                    logPersonalColorFilterClick()
                },
                personalColorProductClickListener = { rankingProduct ->
                    val intent = createProductDetailIntent.openIdList(requireContext(), rankingProduct.product.id, null, null, false)
                    startActivity(intent)
                    logPersonalColorProductClick(rankingProduct)
                },
                personalColorRankingDetailClickListener = {
                    viewModel.findSelectedColorFilter()?.let {
                        // Runs only when a colour filter is selected; with none, the more button
                        // does nothing and nothing is logged.
                        startActivity(
                            createComposeRankingDetailIntent.createIntent(requireContext(), it.rankingId, it.categoryId)
                        )
                        logPersonalColorMoreClick()
                    }
                },
                newMakeupClickListener = NewMakeupClickListener { _, brandId, index ->
                    logNewItemBrandClick(brandId, index)
                }
            )
        }

        // The brand-input dialog lives in its own compose view. Its onDismiss clears the loading
        // state that brandInputButtonClickListener set, so the two calls form a pair.
        binding.composeBody.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeBody.setContent {
            InputBrandDialog(
                onDismiss = {
                    viewModel.setLoadingState(false)
                },
                viewModel = viewModel
            )
        }
        // Publishes the binding to the field only after both compose views are configured.
        this.binding = binding
        return binding.root
    }

    /**
     * Order matters. setupRankingAdapters runs before the observe* calls because LiveData can
     * deliver a value as soon as it is observed, and those callbacks use the lateinit adapters.
     * Observers are registered before the loads so the first results are received.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel()
        observeScrollAndFlow()
        setupScrollTopButton()
        setupEventButton()
        setupRankingAdapters()
        setupFilterClicks()
        trackPigmentHeaderImpression()
        trackBestGoodsImpression()
        applyRefreshColor()
        setupRefreshLayout()
        observeFlows()
        observeRankingProducts()
        observeShoppingProducts()
        observeErrorMessages()
        observeSelectedSkinTone()
        // the header's count of users who checked their colour cosmetics (bannersState)
        viewModel.loadBanners()
        // The guides that come back reach observeSelectedSkinTone, which picks the first tone and
        // loads its colour filters.
        loadSkinToneGuides()
        // The ranking strip's first load comes from loadCategories, once the sort filters it reads
        // are set; loading it here too would read them unset and ask for ranking 0.
        reloadCategories()
        reloadNewMakeupCards()
    }

    private fun observeErrorMessages() {
        // Only a LoadingViewModel.NoErrorInfo payload opens the failure dialog; other values fall
        // through the when with no effect.
        viewModel.error.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                is LoadingViewModel.NoErrorInfo -> requireContext().showDataReceiveFailDialog()
            }
        }
    }

    /**
     * Attaching happens here, after onViewCreated. The fragment view's parent chain must already
     * reach the ViewPager2, or findViewPager returns null and no listener is added.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let(::attachRecyclerTouchListener)
    }

    override fun onDestroyView() {
        // The pager's RecyclerView outlives this fragment's view, so the listener is removed and
        // both references are cleared before the view goes away.
        touchListener?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        pagerRecyclerView = null
        super.onDestroyView()
    }

    private fun observeSelectedSkinTone() {
        // Each new guide list selects the first guide's code, so a pull-to-refresh also resets the
        // colour filters to the first tone. list[0] needs at least one guide.
        viewModel.skinToneGuidesState.observe(viewLifecycleOwner) { list ->
            selectSkinTone(list[0].code)
        }
    }

    private fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun observeScrollAndFlow() {
        // Active only while the personal-colour section is visible. Any downward scroll shows the
        // button, and scrollY 0 hides it. onScroll gets the signed change, so moving from 100 to
        // 130 passes 30 and moving back passes -30.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (viewModel.isPersonalColorVisible) {
                binding.scrollTopButton.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
                binding.scrollTopButton.onScroll(scrollY - oldScrollY)
            }
        })
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed.
        // Each state value is destructured into offset and totalScrollRange.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.state.collect { (offset, totalScrollRange) ->
                onAppBarOffsetChanged(offset, totalScrollRange)
            }
        }
    }

    private fun setupScrollTopButton() {
        binding.scrollTopButton.setOnClickListener {
            // onDataReady scrolls the scroll view back to the top, so the button reuses it.
            onDataReady()
        }
    }

    private fun setupEventButton() {
        binding.eventButton.setOnClickListener {
            openEventContent()
            logParticipateReviewClick()
        }
    }

    private fun setupFilterClicks() {
        // Opens the ranking screen for the selected sort filter's rankingId and categoryId; with
        // no selection the tap does nothing and nothing is logged.
        binding.rankingSection.filterButton.setOnClickListener {
            viewModel.findSelectedSortFilter()?.let {
                val intent = createRankingIntent.createIntent(requireContext(), it.rankingId, it.categoryId, false)
                startActivity(intent)
                logCategoryMoreClick()
            }
        }
        binding.shoppingSection.filterButton.setOnClickListener {
            // Opens the category screen with only the selected category filter's categoryId and
            // fixed remaining arguments; with no selection the tap is ignored.
            viewModel.findSelectedCategoryFilter()?.let {
                val intent = createCategoryExploreIntent.openReviewWrite(
                    requireContext(),
                    it.categoryId,
                    null,
                    true,
                    null
                )
                startActivity(intent)
                logBestGoodsMoreClick()
            }
        }
    }

    private fun trackBestGoodsImpression() {
        // Logs a UI_IMPRESSION when the best-goods header is reported as seen by
        // setImpressionListener.
        binding.shoppingSection.layoutHeader.setImpressionListener {
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.UI_IMPRESSION,
                bundleOf("ui_name" to "best_goods_pigment_item_section")
            )
        }
    }

    private fun trackPigmentHeaderImpression() {
        // Same impression pattern for the category-ranking header, with its own ui_name.
        binding.rankingSection.layoutHeader.setImpressionListener {
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.UI_IMPRESSION,
                bundleOf("ui_name" to "category_ranking_pigment_item_section")
            )
        }
    }

    private fun applyRefreshColor() {
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary))
    }

    private fun setupRefreshLayout() {
        // Reloads every section at once. The spinner is cleared by stopRefreshing when a filter
        // list arrives, not when the loads started here finish.
        binding.refreshLayout.setOnRefreshListener {
            markRefreshRequested()
            viewModel.loadBanners()
            viewModel.loadSkinToneGuides()
            reloadCategories()
            reloadNewMakeupCards()
            reloadProducts()
        }
    }

    private fun observeFlows() {
        // Both filter lists rebuild their chip row, end the refresh spinner and rewrite the "more"
        // text from the current selection. Whichever list arrives first ends the spinner.
        viewModel.sortFiltersState.observe(viewLifecycleOwner) { sortFilters ->
            updateRankingFilters(sortFilters)
            stopRefreshing()
            updateRankingTitle()
        }
        viewModel.categoryFiltersState.observe(viewLifecycleOwner) { categoryFilters ->
            updateShoppingFilters(categoryFilters)
            stopRefreshing()
            updateShoppingTitle()
        }
    }

    private fun observeRankingProducts() {
        // Each new ranking list jumps the row back to its first card so stale scroll positions are
        // not kept.
        viewModel.topRankingProductsState.observe(viewLifecycleOwner) { rankingProducts ->
            rankingProductAdapter.setProducts(rankingProducts)
            binding.rankingSection.productRecycler.scrollToPosition(0)
        }
    }

    private fun observeShoppingProducts() {
        // Same reset for best goods: new items, then scroll to position 0.
        viewModel.makeupProductsState.observe(viewLifecycleOwner) { saleGoods ->
            shoppingProductAdapter.setItems(saleGoods)
            binding.shoppingSection.productRecycler.scrollToPosition(0)
        }
    }

    private fun loadSkinToneGuides() {
        viewModel.loadSkinToneGuides()
    }

    private fun markRefreshRequested() {
        viewModel.setRefreshRequested(true)
    }

    private fun expandSkinToneGuide() {
        viewModel.setSkinToneExpanded(true)
    }

    private fun collapseSkinToneGuide() {
        viewModel.setSkinToneExpanded(false)
    }

    private fun markSkinToneCheckOpened() {
        viewModel.postCheckRalvoTiaView()
    }

    private fun stopRefreshing() {
        // Turns the spinner off only when it is showing, so filter updates outside a refresh
        // change nothing here.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun updateRankingTitle() {
        // Fills the format string with the selected sort filter's name; the selection is read at
        // this moment, so it must already be updated when a new list arrives.
        binding.rankingSection.moreTextView.text =
            String.format(getString(R.string.go_to_category_ranking), viewModel.findSelectedSortFilter()?.name)
    }

    private fun updateShoppingTitle() {
        binding.shoppingSection.moreTextView.text =
            String.format(getString(R.string.go_to_shopping_product), viewModel.findSelectedCategoryFilter()?.name)
    }

    fun onFiltersCleared() = Unit

    override fun onDataReady() {
        // Scrolls to the top smoothly; the scroll-top button uses this method.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun onAppBarOffsetChanged(offset: Int, totalScrollRange: Int) {
        // With the personal-colour section hidden, the event button's bottom margin follows the
        // app bar. It is dpToPx(10) + totalScrollRange + offset, so with dpToPx(10)=30, range 200
        // and offset -50 the margin is 180px. Otherwise the offset goes to the scroll-top button
        // instead.
        if (!viewModel.isPersonalColorVisible) {
            binding.eventButton.run {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMarginsRelative(bottom = dpToPx(10) + totalScrollRange + offset)
                }
                requestLayout()
            }
        } else {
            binding.scrollTopButton.updateOffset(offset, totalScrollRange)
        }
    }

    /**
     * Takes a skin-tone code, not the tone object, and loads the colour filters for that code.
     */
    private fun selectSkinTone(skinTone: Int) {
        viewModel.loadColorFilters(skinTone)
    }

    private fun updateRankingFilters(filters: List<SortFilter>) {
        // Maps each SortFilter one-to-one and in order into chip models (categoryId, name, code).
        // The chip click handler looks up filters by index and depends on this.
        val categoryFilters = filters.map {
            MakeupCategoryFilter(it.categoryId, it.name, it.code)
        }
        rankingCategoryFilterAdapter.submitList(categoryFilters)
    }

    private fun openLink(link: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(link)
        )
        startActivity(intent)
    }

    private fun openEventContent() {
        // Opens the event screen for the view model's current eventId.
        startActivity(createEventContentIntent.createIntent(requireContext(), viewModel.eventId))
    }

    private fun logSkinToneMatchedItemClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf("ui_name" to "skintone_matched_pigment_item_btn")
        )
    }

    private fun logRegisterBrandClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf("ui_name" to "register_new_item_brand_popup_btn")
        )
    }

    /**
     * Impressions and clicks on a new-makeup card share ui_name "new_item_this_week" and carry
     * brand_id and index as passed.
     */
    private fun logNewItemBrandImpression(brandId: Int, index: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "new_item_this_week",
                "brand_id" to brandId,
                "index" to index
            )
        )
    }

    private fun logNewItemSectionImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "new_item_this_week_section")
        )
    }

    private fun logNewItemBrandClick(brandId: Int, index: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "new_item_this_week",
                "brand_id" to brandId,
                "index" to index
            )
        )
    }

    private fun logPersonalColorImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "personal_color_ranking_pigment_item_section"
            )
        )
    }

    private fun logPersonalColorProductClick(rankingProduct: RankingProductDetail) {
        // Logs the product id and its rank as given by the ranking item.
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "personal_color_ranking_pigment_item",
                "item_id" to rankingProduct.product.id,
                "ranking" to rankingProduct.rank,
                "item_type" to "product"
            )
        )
    }

    private fun logPersonalColorFilterClick() {
        // Reads the selected colour filter's key and skin-tone name when it logs. For category
        // clicks this runs after selectColorFilter, so the new key is logged.
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PIGMENT_PRODUCT_RANKING_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "personal_color_filter_option",
                "category_code" to viewModel.findSelectedColorFilter()?.key,
                "personal_color" to viewModel.getSelectedSkinToneName()
            )
        )
    }

    private fun logPersonalColorMoreClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "personal_color_ranking_pigment_item_more_btn",
                "event_name_hint" to "product_ranking_by_personal_color_view"
            )
        )
    }

    private fun logCategoryMoreClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "category_ranking_pigment_item_more_btn",
                "event_name_hint" to "product_ranking_by_category_view"
            )
        )
    }

    private fun logBestGoodsMoreClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "best_goods_pigment_item_more_btn",
                "event_name_hint" to "category_explore_result_view"
            )
        )
    }

    private fun logParticipateReviewClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "participate_pigment_review_event_btn",
                "event_name_hint" to "pigment_review_event_entry_point"
            )
        )
    }

    private fun setupRankingAdapters() {
        // The clicked position indexes viewModel.getSortFilterList(), not the chip list. This
        // stays correct only while the chips mirror that list one-to-one, as updateRankingFilters
        // builds them.
        rankingCategoryFilterAdapter = MakeupCategoryFilterAdapter { categoryFilter, position ->
            viewModel.selectSortFilter(viewModel.getSortFilterList()[position])
            scrollRankingCategories(position)
            logCategoryFilterClick(categoryFilter)
        }
        binding.rankingSection.categoryRecycler.apply {
            adapter = rankingCategoryFilterAdapter
            addItemDecoration(categoryItemDecoration)
            // No item animator, so no item animations run on the chip row when it changes.
            itemAnimator = null
        }

        rankingProductAdapter = RankingProductAdapter { rankingProduct ->
            val intent = createProductDetailIntent.openIdList(requireContext(), rankingProduct.product.id, null, null, false)
            startActivity(intent)
            logCategoryProductClick(rankingProduct)
        }
        binding.rankingSection.productRecycler.apply {
            adapter = rankingProductAdapter
            addItemDecoration(rankingProductItemDecoration)
        }

        shoppingCategoryFilterAdapter = MakeupCategoryFilterAdapter { categoryFilter, position ->
            viewModel.selectCategoryFilter(viewModel.getCategoryFilterList()[position])
            scrollShoppingCategories(position)
            logGoodsFilterClick(categoryFilter)
        }
        binding.shoppingSection.categoryRecycler.apply {
            adapter = shoppingCategoryFilterAdapter
            addItemDecoration(categoryItemDecoration)
            itemAnimator = null
        }

        // Best goods open detail by goodsId through openTypedList, unlike the ranking cards. Each
        // row also reports impressions to logSaleGoodImpression.
        shoppingProductAdapter = SaleGoodsAdapter(
            clickEvent = { saleGood, position ->
                val intent = createProductDetailIntent.openTypedList(requireContext(), saleGood.goodsId, null, null, false)
                startActivity(intent)
                logBestGoodsClick(saleGood, position)
            },
            impressionEvent = { saleGood, position ->
                logSaleGoodImpression(saleGood, position)
            }
        )
        binding.shoppingSection.productRecycler.apply {
            adapter = shoppingProductAdapter
            addItemDecoration(shoppingProductItemDecoration)
        }
    }

    private fun scrollRankingCategories(position: Int) {
        // Only the end chips scroll the row. With five filters, position 0 scrolls smoothly to the
        // start, position 4 jumps to the end, and 1 to 3 leave the row as it is. With one filter,
        // position 0 matches the first branch.
        when (position) {
            0 -> {
                binding.rankingSection.categoryRecycler.smoothScrollToPosition(0)
            }
            viewModel.getSortFilterList().size - 1 -> {
                binding.rankingSection.categoryRecycler.scrollToPosition(viewModel.getSortFilterList().size - 1)
            }
        }
    }

    private fun scrollShoppingCategories(position: Int) {
        // Same edge-only scrolling for the best-goods chips, sized by the category filter list.
        when (position) {
            0 -> {
                binding.shoppingSection.categoryRecycler.smoothScrollToPosition(0)
            }
            viewModel.getCategoryFilterList().size - 1 -> {
                binding.shoppingSection.categoryRecycler.scrollToPosition(viewModel.getCategoryFilterList().size - 1)
            }
        }
    }

    private fun updateShoppingFilters(filters: List<SortFilter>) {
        // Builds chips from the category filters in their list order, so chip index n is category
        // filter n.
        val categoryFilters = filters.map {
            MakeupCategoryFilter(it.categoryId, it.name, it.code)
        }
        shoppingCategoryFilterAdapter.submitList(categoryFilters)
    }

    private fun reloadCategories() {
        // Loads the sort and category filter lists. Their arrival drives the chip rows, titles and
        // the end of the refresh spinner.
        viewModel.loadCategories()
    }

    private fun reloadNewMakeupCards() {
        viewModel.loadNewMakeupCards()
    }

    private fun reloadProducts() {
        // Called only on pull-to-refresh; the first ranking load comes from loadCategories.
        viewModel.loadTopRankingProducts()
    }

    // Log 전송
    private fun logCategoryFilterClick(category: MakeupCategoryFilter) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PIGMENT_PRODUCT_RANKING_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "category_filter_option",
                "category_code" to category.categoryCode
            )
        )
    }

    private fun logGoodsFilterClick(category: MakeupCategoryFilter) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PIGMENT_GOODS_RANKING_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "category_filter_option",
                "category_code" to category.categoryCode
            )
        )
    }

    private fun logCategoryProductClick(rankingProduct: RankingProductDetail) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "category_ranking_pigment_item",
                "item_id" to rankingProduct.product.id,
                "ranking" to rankingProduct.rank,
                "item_type" to "product"
            )
        )
    }

    private fun logSaleGoodImpression(saleGood: SaleGoods, position: Int) {
        // Impressions log the adapter position unchanged as ranking.
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "best_goods_pigment_item",
                "item_id" to saleGood.goodsId,
                "ranking" to position,
                "item_type" to "goods"
            )
        )
    }

    private fun logBestGoodsClick(saleGood: SaleGoods, position: Int) {
        // Clicks log ranking one-based: position 0 is sent as 1.
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "best_goods_pigment_item",
                "item_id" to saleGood.goodsId,
                "ranking" to position + 1,
                "item_type" to "goods"
            )
        )
    }

    companion object
}

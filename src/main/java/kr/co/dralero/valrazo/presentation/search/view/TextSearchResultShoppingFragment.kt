/*
 * Shows the goods tab of a text search: a two-column product grid under a header, a horizontally
 * scrolling row of filter buttons, a loading spinner and analytics events. Goods, filters, sort
 * options and loading state come from a FilterViewModel shared with the parent fragment, and this
 * class renders and logs them. Choosing a sort is a round trip: the sort LiveData opens
 * ProductSortBottomSheet, and the picked option goes to orderViewModel. Its event then sets the
 * order, reloads goods and logs the choice. A touch listener on the enclosing ViewPager2 uses the
 * filter row's stored bounds so the pager does not take horizontal drags that start on that row.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTextSearchResultShoppingBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.common.custom.EndlessScrollListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.productexplore.ProductSortBottomSheet
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.valrazo.designsystem.extentions.dpToSp
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.AppLogger
import app.navigation.ListNavigator
import palette.backgroundPrimary
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.R
import app.entrance.FilterItem
import app.entrance.Order

/**
 * Hilt entry point for a fragment; the query comes in through newInstance, and the filter row's
 * layout coordinates reach the pager touch listener through filterViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class TextSearchResultShoppingFragment : Hilt_TextSearchResultShoppingFragment() {

    // 상위 fragment의 ViewModel을 공유
    private val searchViewModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // 상위 fragment의 ViewModel을 공유
    private val filterViewModel: FilterViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Scoped to this fragment, unlike the two shared view models, so its order events only reach
     * this fragment's observer in bindViewModels.
     */
    private val orderViewModel: SearchOrderViewModel by viewModels()

    /**
     * Supplies the items placed ahead of the goods in concatAdapter; it is refreshed at position 0
     * each time a new goods list arrives.
     */
    private val shoppingAdapter: ShoppingAdapter by lazy {
        ShoppingAdapter(filterViewModel)
    }

    /**
     * The first callback runs per item impression and only logs; the second opens the product
     * detail screen for goods.goodsId and then logs the click with the same position.
     */
    private val goodsListAdapter: GoodsListAdapter by lazy {
        GoodsListAdapter(
            { item, position ->
                logGoodsImpression(item, position)
            },
            { goods, position ->
                val intent = createProductDetailIntent.openTypedList(requireContext(), goods.goodsId, null, null, false)
                startActivity(intent)
                logGoodsClick(goods, position)
            }
        )
    }

    /**
     * Lists shoppingAdapter items first, then goods; the span lookup and GridSpacingItemDecoration
     * both read view types through this adapter.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(shoppingAdapter, goodsListAdapter)
    }

    /**
     * Created on first use from the host activity and shown or dismissed by the loading LiveData;
     * onDestroyView dismisses it so it does not stay on screen after the view is gone.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(requireActivity())
    }

    /**
     * Assigned in onCreateView and read in initView and scrollToTop, so it must not be touched
     * before the view exists.
     */
    lateinit var binding: FragmentTextSearchResultShoppingBinding

    /**
     * Injected navigator used only to build the product detail intent in the goods click callback.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Read from arguments in onCreate; an empty string when the key is missing. It is sent in
     * every analytics bundle and passed to reloadGoods and SearchFilterSheet.
     */
    private var searchQuery: String = ""

    /**
     * Both references are kept so onDestroyView can remove the listener from the pager's
     * RecyclerView, which outlives this fragment's view.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    companion object {

        /**
         * Stores the query under "searchQuery", the same key onCreate reads back.
         */
        fun newInstance(searchQuery: String): TextSearchResultShoppingFragment {
            val fragment = TextSearchResultShoppingFragment()
            val bundle = Bundle().apply {
                putString("searchQuery", searchQuery)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each FilterItem becomes a rounded button. Selected items get the bold, tinted style and
     * unselected ones the plain style. The row's window position is stored on every layout pass
     * for the touch check in attachTouchListener.
     */
    @Composable
    fun Filters() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundPrimary)
                .onGloballyPositioned { layoutCoordinates ->
                    // 터치 영역 판단을 위해 필터 영역의 위치를 저장
                    filterViewModel.setSelectedFilterCoordinates(layoutCoordinates)
                }
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Collected with the view's lifecycle, so the row recomposes whenever the shared
            // filter list changes.
            val filters by filterViewModel.filters.collectAsStateWithLifecycle()

            for (filter in filters) {
                val borderColor: Color
                val backgroundColor: Color
                val contentColor: Color
                val fontWeight: FontWeight

                // The four style values are chosen together from isSelected, so a selected and an
                // unselected button differ in border, fill, text color and weight at once.
                if (filter.isSelected) {
                    borderColor = Color(0xFFAAF0F0)
                    backgroundColor = Color(0xFFEEFBFB)
                    contentColor = Color(0xFF3496B4)
                    fontWeight = FontWeight.Bold
                } else {
                    borderColor = Color(0xFFEEEEEE)
                    backgroundColor = Color(0xFFFFFFFF)
                    contentColor = Color(0xFF666666)
                    fontWeight = FontWeight.Normal
                }

                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(backgroundColor, RoundedCornerShape(8.dp))
                        .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .clickable {
                            // A Chip toggles in place by flipping its current selection; any other
                            // kind opens the filter sheet for the current query and logs a button
                            // click with the item id.
                            if (filter is FilterItem.Chip) {
                                filterViewModel.toggleChip(filter.id, !filter.isSelected)
                            } else {
                                SearchFilterSheet.newInstance(searchQuery).show(childFragmentManager, null)
                                logFilterButtonClick(filter.id)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = filter.name,
                        color = contentColor,
                        fontSize = 14.dpToSp(),
                        fontWeight = fontWeight,
                        letterSpacing = (-0.2).fixedSpacingSp(),
                        lineHeight = 21.dpToSp()
                    )
                    // Only multi-choice and price items show the down arrow, since those are the
                    // kinds that open a sheet instead of toggling.
                    if (filter is FilterItem.Chips || filter is FilterItem.Price) {
                        Image(
                            painter = HdsIcon.GeneralIcon.ArrowDownFill.painterResource(),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(contentColor)
                        )
                    }
                }
            }
        }
    }

    /**
     * The listener can only be attached once the view hierarchy is in place, because it walks up
     * the parents to find the enclosing ViewPager2.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /*
            viewpager2 안에서 화면을 스크롤할 때 충돌 방지
         */
        view?.attachTouchListener()
    }

    /**
     * Removes the listener from the pager's RecyclerView and drops both references so the pager
     * holds nothing from a destroyed view.
     */
    override fun onDestroyView() {
        touchListener?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        pagerRecyclerView = null
        // Dismissing here keeps a spinner from being left on screen when the view goes away while
        // loading.
        if (loadingSpinner.isShowing) loadingSpinner.dismiss()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments are absent, searchQuery keeps its empty default.
        arguments?.let {
            searchQuery = it.getString("searchQuery") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentTextSearchResultShoppingBinding>(
            inflater,
            R.layout.fragment_text_search_result_shopping,
            container,
            false
        ).apply {
            // Gives the layout's bindings the view lifecycle, so bound LiveData stops updating
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            searchViewModel = this@TextSearchResultShoppingFragment.searchViewModel
            filterViewModel = this@TextSearchResultShoppingFragment.filterViewModel
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first: it attaches concatAdapter, and the goods observer in
        // bindViewModels submits to goodsListAdapter and refreshes shoppingAdapter.
        initView()
        bindViewModels()
    }

    /**
     * Finds the nearest ViewPager2 above this view and takes its first RecyclerView descendant,
     * depth first. It stores that list and adds a listener that never consumes touches. If no
     * pager or RecyclerView is found, nothing is attached and both fields stay null.
     */
    private fun View.attachTouchListener() {
        findViewPager(this)
            ?.descendants
            ?.find { it is RecyclerView }
            .run { this as? RecyclerView }
            ?.also { pagerRecyclerView = it }
            ?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

                // Only the vertical position is compared. With filter bounds spanning top 300 to
                // bottom 360 in window pixels, a touch at rawY 320 counts whatever its x, and a
                // touch at rawY 400 does not.
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    event: MotionEvent
                ): Boolean {

                    // 터치 위치가 필터 영역 안인지 확인
                    val isSelected = filterViewModel.getSelectedFilterCoordinates()
                        ?.takeIf { it.isAttached }
                        ?.boundsInWindow()
                        ?.let {
                            // Coordinates are used only while still attached; detached or missing
                            // coordinates fall back to false, so the pager keeps its normal
                            // behaviour.
                            event.rawY in it.top..it.bottom
                        }
                        ?: false

                    // 필터 영역을 터치한 경우에만 부모 뷰가 이벤트를 가로채지 않도록 함
                    if (event.action == MotionEvent.ACTION_DOWN && isSelected) {
                        rv.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false leaves every event to the normal dispatch; the listener only
                    // asks parents not to intercept on a DOWN inside the filter band.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            }.also { touchListener = it })
    }

    /**
     * Recurses upward through parents and returns the first ViewPager2 found, or null when it
     * reaches a parent that is not a View, such as the view root.
     */
    private fun findViewPager(view: View?): ViewPager2? {
        view ?: return null

        // 바로 위 parent 가 ViewPager2 라면 반환
        if (view.parent is ViewPager2) {
            return view.parent as ViewPager2
        }

        // parent 를 타고 올라 viewPager2 탐색
        return findViewPager(view.parent as? View)
    }

    /**
     * Sets up the observers that tie the shared view models to this screen: result views, goods
     * list, sort sheet, spinner, filter logging and order changes.
     */
    private fun bindViewModels() {
        // Each pages emission logs one search result view, with the emitted value sent as
        // response_goods.
        filterViewModel.getPages().observe(viewLifecycleOwner) {
            val params = bundleOf(
                "ui_name" to "search_result_list",
                "search_contents_option" to "goods",
                "search_term" to searchQuery,
                "response_goods" to it
            )
            requireContext().logEnumEvent(AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW, params)
        }

        filterViewModel.getGoodsLiveData().observe(viewLifecycleOwner) {
            goodsListAdapter.submitList(it)
            // Position 0 of shoppingAdapter is redrawn with each new goods list, so whatever it
            // shows is refreshed along with the goods.
            shoppingAdapter.notifyItemChanged(0)
        }

        // The wrapper is consumed once, so a redelivered value after a configuration change does
        // not reopen the sort sheet or log a second click.
        filterViewModel.getSortLiveData().observe(viewLifecycleOwner) { oneShot ->
            oneShot.consume()?.let { order ->
                requireContext().logEnumEvent(
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "sort_btn",
                        "search_contents_option" to "goods"
                    )
                )
                showSortSheet(order)
            }
        }

        // true shows the spinner and false dismisses it; each emission maps directly to one of the
        // two calls.
        filterViewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            if (it) {
                loadingSpinner.show()
            } else {
                loadingSpinner.dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine waits until both flows have emitted, then emits on a change to either. A
            // filterEvent alone therefore logs the current filters again.
            combine(filterViewModel.filters, filterViewModel.filterEvent) { filters, _ -> filters }
                .collect {
                    logFilterChange(it)
                }
        }

        // Receives the order picked in the sort sheet, consumed once. It gathers the current
        // filter state for logging, records the order, requests a reload of the goods and logs the
        // choice.
        orderViewModel.orderEventView.observe(viewLifecycleOwner) {
            it.consume()?.let { order ->
                val filterItems = filterViewModel.filters.value
                // Price is left out here and handled separately, so filter_option holds only chip
                // ids.
                val filters = filterItems
                    .filter { it.isSelected && it.id != "PRICE" }

                // A Chip adds its own id, while a Chips group adds the ids of its selected
                // sub-chips. With Chip "A" selected and a group with "B" and "C" selected, the
                // result is [A, B, C].
                val selectedFilterOptions = mutableListOf<String>()
                filters.forEach {
                    when (it) {
                        is FilterItem.Chip -> selectedFilterOptions.add(it.id)
                        is FilterItem.Chips -> selectedFilterOptions.addAll(it.chips.filter { it.isSelected }
                            .map { it.id })
                        is FilterItem.Price -> {}
                    }
                }

                // Only a selected item with id PRICE that is a FilterItem.Price is used; otherwise
                // price stays null and no price_option is logged.
                val price = filterItems
                    .firstOrNull { it.id == "PRICE" && it.isSelected } as? FilterItem.Price

                // The order is recorded before reloadGoods is called with the query, and logging
                // comes last.
                filterViewModel.selectOrder(order)

                filterViewModel.reloadGoods(searchQuery)

                applyOrderSelection(order, selectedFilterOptions, price)
            }
        }
    }

    /**
     * Builds the grid, its spacing, paging, scroll-to-top button and the Compose filter row; it
     * needs binding, so it runs only after onCreateView.
     */
    private fun initView() {
        binding.apply {
            rvSearchResultShopping.apply {
                adapter = concatAdapter
                val gridLayoutManager =
                    GridLayoutManager(requireContext(), 2).apply {
                        // A two-span grid: view type 1 takes one span, so two such items share a
                        // row, while type 0 and any other type take both spans and fill the row.
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return when (concatAdapter.getItemViewType(position)) {
                                    0 -> 2
                                    1 -> 1
                                    else -> 2
                                }
                            }
                        }
                    }
                layoutManager = gridLayoutManager

                // Small and large spacing in pixels, from 5 and 20 dp, are handed to
                // GridSpacingItemDecoration for the two grid columns.
                val spacingSmall = requireContext().dpToPixels(5)
                val spacingLarge = requireContext().dpToPixels(20)
                addItemDecoration(GridSpacingItemDecoration(spacingSmall, spacingLarge))

                addOnScrollListener(
                    object :
                        EndlessScrollListener(0) {

                        // While the shared view model reports busy, the listener requests no
                        // further pages.
                        override fun isLoadingOrDone(): Boolean {
                            return this@TextSearchResultShoppingFragment.filterViewModel.isBusy()
                        }

                        // The page number from the listener is passed on reduced by one, so the
                        // view model receives a page number one lower than the listener's count.
                        override fun onLoadMore(page: Int) {
                            this@TextSearchResultShoppingFragment.filterViewModel.reloadGoods(
                                searchQuery,
                                page = page - 1
                            )
                        }
                    }
                )
                // With no item animator, list submissions and the header refresh redraw without
                // change animations.
                itemAnimator = null
            }

            ivScrollTop.apply {
                setRecyclerView(rvSearchResultShopping)
                setOnClickListener {
                    scrollToTop()
                }
            }

            // The Compose filter row is hosted inside the data-binding layout and reads the same
            // shared filterViewModel.
            composeFilters.setContent {
                Filters()
            }
        }
    }

    /**
     * Jumps to position 0 immediately, with no smooth scroll.
     */
    private fun scrollToTop() {
        binding.rvSearchResultShopping.scrollToPosition(0)
    }

    /**
     * Logs a product click: badges are serialized to a JSON array of their values, and item_type
     * is sample or goods from isSample.
     */
    private fun logGoodsClick(goods: SaleGoods, index: Int) {
        val params = bundleOf(
            "ui_name" to "goods_search_result_item",
            "index" to index,
            "creative_name" to Gson().toJson(goods.badges.map { it.value }),
            "item_type" to (if (goods.isSample) "sample" else "goods"),
            "item_id" to goods.goodsId.toString(),
            "search_term" to searchQuery
        ).apply {
            // stamp_id is added only when the goods has a stamp, so the key is absent otherwise.
            goods.stamp?.let {
                putInt("stamp_id", it.id)
            }
        }
        requireContext().logEnumEvent(AnalyticsLogger.EventName.PRODUCT_CLICK, params)
    }

    /**
     * Same parameters as logGoodsClick, but sent as an impression event from the adapter's
     * impression callback.
     */
    private fun logGoodsImpression(item: SaleGoods, position: Int) {
        val params = bundleOf(
            "ui_name" to "goods_search_result_item",
            "item_type" to (if (item.isSample) "sample" else "goods"),
            "item_id" to item.goodsId.toString(),
            "index" to position,
            "creative_name" to Gson().toJson(item.badges.map { it.value }),
            "search_term" to searchQuery
        ).apply {
            item.stamp?.let {
                putInt("stamp_id", it.id)
            }
        }
        requireContext().logEnumEvent(AnalyticsLogger.EventName.PRODUCT_IMPRESSION, params)
    }

    /**
     * Logs the current filter state with the sort order. Filter ids and price range are collected
     * the same way as in the order observer.
     */
    private fun logFilterChange(filters: List<FilterItem>) {
        // Falls back to Order.defaultOrder when no order has been selected yet.
        val sortOption = filterViewModel.selectedOrder.value?.id ?: Order.defaultOrder.id

        val selectedFilterOptions = mutableListOf<String>()
        filters
            .filter { it.isSelected && it.id != "PRICE" }
            .forEach {
                when (it) {
                    is FilterItem.Chip -> selectedFilterOptions.add(it.id)
                    is FilterItem.Chips -> selectedFilterOptions.addAll(it.chips.filter { it.isSelected }
                        .map { it.id })
                    is FilterItem.Price -> {}
                }
            }

        // Same price rule as the order observer: a selected PRICE item of type Price, otherwise no
        // price_option key.
        val price = filters
            .firstOrNull { it.id == "PRICE" && it.isSelected } as? FilterItem.Price

        val params = bundleOf(
            "ui_name" to "goods_filter_option",
            "search_term" to searchQuery,
            "search_contents_option" to "goods",
            "filter_option" to Gson().toJson(selectedFilterOptions),
            "sort_option" to sortOption,
            "method" to "search_term"
        ).apply {
            // With a selected range of 10000 to 50000, price_option is the JSON string
            // [10000,50000].
            price?.let {
                Gson().toJson(listOf(it.selectedMin, it.selectedMax))?.let { priceOption ->
                    putString("price_option", priceOption)
                }
            }
        }
        requireContext().logEnumEvent(AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, params)
    }

    /**
     * Despite its name, this only sends the filter and sort event for a new order; the order
     * itself is applied in the observer before it is called.
     */
    private fun applyOrderSelection(
        order: Order,
        selectedFilterIds: List<String>,
        priceFilter: FilterItem.Price?
    ) {
        val params = bundleOf(
            "ui_name" to "sort_option",
            "sort_option" to order.id,
            "search_term" to searchQuery,
            "search_contents_option" to "goods",
            "filter_option" to Gson().toJson(selectedFilterIds),
            "method" to "search_term"
        ).apply {
            priceFilter?.let {
                Gson().toJson(listOf(it.selectedMin, it.selectedMax))?.let { priceOption ->
                    putString("price_option", priceOption)
                }
            }
        }
        requireContext().logEnumEvent(AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, params)
    }

    /**
     * The id is lowercased into ui_name, so an item with id PRICE logs goods_filter_btn_price.
     */
    private fun logFilterButtonClick(id: String) {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "goods_filter_btn_${id.lowercase()}",
                "search_contents_option" to "goods"
            )
        )
    }

    /**
     * Builds the sheet's list from sortOptions, matches the current order by name to preselect it,
     * and sends the picked option back through orderViewModel.
     */
    private fun showSortSheet(selectedOrder: Order) {
        // Each Sort gets its list index as id. A tooltip, titled with the sort-by string, is
        // attached only when the option's tooltip text is non-empty. With no options, the list is
        // empty.
        val sortList = filterViewModel.sortOptions.value?.mapIndexed { i, d ->
            Sort(
                id = i,
                name = d.name,
                tooltip = if (d.tooltip.isNotEmpty()) {
                    Sort.ToolTip(getString(R.string.bap_sort_by), d.tooltip)
                } else {
                    null
                }
            )
        }.orEmpty()

        // indexOfFirst gives -1 when no option has the same name as the current order.
        val selectedIndex = sortList.indexOfFirst { it.name == selectedOrder.name }

        val dialog = ProductSortBottomSheet.newInstance(sortList, selectedIndex,
            object : ProductSortBottomSheet.OnChangeSortListener {
                // The choice is mapped back to an Order by name and posted to orderViewModel,
                // which triggers the order observer in bindViewModels; an unmatched name posts
                // nothing.
                override fun onSortChanged(sort: Sort) {
                    filterViewModel.sortOptions.value?.let {
                        it.find { it.name == sort.name }?.let {
                            orderViewModel.postOrderEvent(it)
                        }
                    }
                }
            }
        )
        dialog.show(childFragmentManager, "ProductSortBottomSheet")
    }

    /**
     * Adds horizontal offsets to items of view type 1 only; other types get whatever the base
     * class sets.
     */
    class GridSpacingItemDecoration(
        private val spacingSmall: Int,
        private val spacingLarge: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The absolute position counts across the whole ConcatAdapter, so items from
            // shoppingAdapter shift the parity used below.
            val adapterPosition = parent.getChildViewHolder(view).absoluteAdapterPosition
            // The cast assumes the list's adapter is a ConcatAdapter, which initView sets.
            val itemType = (parent.adapter as ConcatAdapter).getItemViewType(adapterPosition)
            AppLogger.debug("adapterPosition: $adapterPosition, itemType = $itemType")

            // With one full-width item at position 0, position 1 is the left column and gets large
            // left and small right. Position 2 is the right column and gets small left and large
            // right. That gives 20 dp outer margins and a 10 dp gap between columns.
            if (itemType == 1) {
                if (adapterPosition % 2 == 1) {
                    outRect.set(spacingLarge, 0, spacingSmall, 0)
                } else {
                    outRect.set(spacingSmall, 0, spacingLarge, 0)
                }
            }
        }

    }

}

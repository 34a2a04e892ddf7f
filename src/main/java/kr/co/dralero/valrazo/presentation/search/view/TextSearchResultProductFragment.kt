/*
 * Shows the product results of a text search inside a child fragment, pairing a paged, data-bound
 * product list with Compose filter chips and a filter bottom sheet. A ComposeView hosts both the
 * sheet and the inflated layout. The search query and selected filters live in the parent
 * fragment's TextSearchViewModel, and searchViewModel.eventStatusFlow feeds the chips, the sheet,
 * every search and the analytics. A change of search condition or sort resets pageIndex to 0 and
 * calls performSearch, and scrolling near the end raises pageIndex and calls it again. Each
 * searchResult then rebuilds the adapter for page 0 or appends to it, and filter changes go
 * through applyFilters. When selectionRequest holds certain codes, tapping a product returns its
 * encrypted id to the calling activity.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import base.LoadingViewModel
import databinding.FragmentTextSearchResultProductBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.common.adapter.SearchProductAdapter
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogWrapper
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.productexplore.ProductSortBottomSheet
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedResultContract
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel
import kr.co.dralero.valrazo.presentation.search.view.compose.FilterBottomSheet
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchFilterViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.navigation.ListNavigator
import kr.co.dralero.valrazo.R
import app.product4.FilterType
import app.product4.NoResultMessage
import app.product4.ProductFilterEntity as ProductFilter
import app.product4.findCategoryPair
import app.product4.withSelectedCategory
import app.product4.SearchMetadataEntity as SearchMetadata
import app.product4.ProductCardEntity as SearchProduct
import app.dto3.TextSearchProduct
import app.entrance.Order
import trace.TraceManager

/**
 * The hosting context must implement SearchResultClickListener, or onAttach throws. The fragment
 * must also sit inside a parent fragment, because searchViewModel is looked up on
 * requireParentFragment().
 */
class TextSearchResultProductFragment : Hilt_TextSearchResultProductFragment() {

    @Inject
    lateinit var productRepository: ProductRepositoryImpl
    @Inject
    lateinit var categoryRepository: CategoryRepositoryImpl

    /**
     * Builds the detail intents: openTypedList, openIdList and openNamedList take the context, an
     * id, two nulls and false.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator
    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Scoped to the parent fragment, so the query state, the filters and the results are the same
     * ViewModel instance the parent uses. requireParentFragment throws if the fragment has no
     * parent when this is first read.
     */
    private val searchViewModel: TextSearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val filterViewModel: SearchFilterViewModel by viewModels()

    private val recentlyViewedViewModel: RecentlyViewedViewModel by viewModels()

    private lateinit var binding: FragmentTextSearchResultProductBinding

    /**
     * The header row with the result count and the sort label. Tapping it opens the sort sheet,
     * and every change to it is followed by notifyItemChanged(0) because the ConcatAdapter puts it
     * first.
     */
    val headerAdapter by lazy { ProductCountHeaderAdapter { showSortBottomSheet() } }
    /**
     * Created only in updateSearchResults on a first-page result, so code that runs earlier must
     * check ::adapter.isInitialized.
     */
    private lateinit var adapter: SearchProductAdapter

    /**
     * Reads errorTitle and lastErrorMessage once, when the dialog is first built. The error
     * observer therefore fills both before the first show.
     */
    private val filterDialog by lazy {
        AlertDialogWrapper(requireContext())
            .setTitle(searchViewModel.errorTitle)
            .setMessage(searchViewModel.lastErrorMessage)
            .setPositiveButton(R.string.check) { _, _, _ -> }
    }

    /**
     * Built lazily from the activity. Even the isShowing check creates it on first use.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(requireActivity()) }

    /**
     * Page 0 means a fresh search. Sort and search-condition changes reset it to 0,
     * loadMoreIfNeeded adds 1, and the searchResult observer compares it with 0 to choose between
     * rebuilding and appending.
     */
    private var pageIndex = 0
    /**
     * Set by performSearch and cleared only when a returned page has products. After an empty page
     * it stays true, and loadMoreIfNeeded asks for nothing more.
     */
    private var isLoading2 = false
    /**
     * Taken from metadata.totalResultCount on the first page only. Paging stops once the product
     * adapter holds this many items.
     */
    private var totalCount = 0
    /**
     * Replaced only by a non-empty query argument; otherwise it keeps "".
     */
    var searchQuery = ""
        private set
    /**
     * Makes the Braze result-view event fire once per fragment instance. It is never reset.
     */
    private var searchResultLogged = false
    /**
     * Set in readArguments during onCreate. The observers started in onViewCreated read it, so it
     * must be set before the view exists.
     */
    private lateinit var orderId: String
    /**
     * getInt yields 0 when the key is missing. Only the codes matched in onProductBound change
     * what a product tap does, and 89 also changes how impressions are logged.
     */
    private var selectionRequest: Int = 0

    private var listener: SearchResultClickListener? = null

    /**
     * Registered as a field initialiser, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val productDetailLauncher = registerForActivityResult(RecentlyViewedResultContract()) { result ->
        dispatchRecentlyViewedResult(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The reference is released again in onDetach.
        listener = context as? SearchResultClickListener
            ?: throw IllegalArgumentException("$context must implement OnTextSearchProductListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onViewCreated, because the observers read orderId. It also starts
        // the category-preset collector in the fragment's lifecycleScope.
        readArguments()
        extras = bundleOf("screen_type" to "search_term")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Plain snapshot states held in locals so both Compose contents share them. A chip tap
        // writes them and the bottom sheet reads them. Each onCreateView starts over with the
        // sheet hidden and tab 0 selected.
        var isSheetVisible by mutableStateOf(false)
        var selectedTabIndex by mutableIntStateOf(0)

        binding = DataBindingUtil.inflate<FragmentTextSearchResultProductBinding>(
            inflater, R.layout.fragment_text_search_result_product, container, false
        ).apply {
            setLifecycleOwner(viewLifecycleOwner)
            // Disposes the chip composition when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            filterComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            filterComposeView.setContent {
                val productFilters = searchViewModel.suggestions.collectAsState()
                val selectedFilters = searchViewModel.eventStatusFlow.collectAsState()
                // Recomputes the chip labels only when the suggestions or the selection change.
                val mergedFilters = remember(productFilters.value, selectedFilters.value) {
                    productFilters.value.mergeFilters(selectedFilters.value)
                }
                // Keyed on the State object, so the lambda is kept, but it reads
                // selectedFilters.value on each call and sees the current selection. A chip counts
                // as selected when any selected filter shares its key, so one chosen brand marks
                // the brands chip.
                val isSelected = remember(selectedFilters) {
                    { filter: ProductFilter -> selectedFilters.value.any { it.key == filter.key } }
                }
                // indexOf looks up the tapped filter by equality in the merged, renamed list, and
                // gives -1 if it is absent.
                SearchFilterChips(mergedFilters, isSelected) { filter: ProductFilter ->
                    selectedTabIndex = mergedFilters.indexOf(filter)
                    isSheetVisible = true
                    logFilterTabClick(filter.key.orEmpty())
                }
            }
        }

        // This ComposeView is the fragment's root. It draws the filter sheet and, through
        // AndroidView, embeds the data-bound layout, so the sheet appears over the list.
        val tabView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val sheetState = rememberBottomSheetState()
                // The apply callback stores categories in filterTabs, runs applyFilters and hides
                // the sheet. Both count callbacks ask the view model for the result count of
                // pending filters, one with a ready map and one after toFilterMap.
                FilterBottomSheet(
                    sheetState,
                    selectedTabIndex,
                    searchViewModel.eventStatusFlow.collectAsState().value,
                    searchViewModel.suggestions.collectAsState().value,
                    searchViewModel.filterTabs,
                    { filters: Map<String, List<String>> -> searchViewModel.fetchSearchCount(searchQuery, filters) },
                    searchViewModel.searchCount.collectAsState().value,
                    { filters: List<ProductFilter>, categories: List<ProductFilter> ->
                        searchViewModel.filterTabs = categories
                        applyFilters(filters)
                        // hide() suspends, so it runs in lifecycleScope. Once the sheet is hidden,
                        // the second LaunchedEffect clears isSheetVisible.
                        lifecycleScope.launch { sheetState.hide() }
                    },
                    { logSortOrFilter(orderId, false) },
                    { tabName: String -> logFilterTabClick(tabName) },
                    { filters: List<ProductFilter> -> searchViewModel.fetchSearchCount(searchQuery, toFilterMap(filters)) },
                )
                // Restarts whenever isSheetVisible flips, and only the false-to-true change opens
                // the sheet.
                LaunchedEffect(isSheetVisible) {
                    if (isSheetVisible) sheetState.show()
                }
                // Resets the flag once the sheet is gone. Without this, isSheetVisible would stay
                // true, so the next chip tap would not change the key of the first effect and the
                // sheet would not open.
                LaunchedEffect(sheetState.isVisible) {
                    if (!sheetState.isVisible) isSheetVisible = false
                }
                // The factory hands over the root already inflated through binding, so the
                // binding's views are the ones shown.
                AndroidView(factory = { binding.root }, modifier = Modifier.fillMaxSize())
            }
        }

        return tabView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding exists from onCreateView, so the listeners and observers can be attached here in
        // any order.
        setupListeners()
        observeViewModel()
        observeFlows()
    }

    override fun onDestroyView() {
        // Goes through isLoadingSpinnerShowing, which touches the lazy spinner and may create it
        // just to read its state.
        if (isLoadingSpinnerShowing) dismissLoadingSpinner()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Tied to onDestroy rather than onDestroyView, so the "search_product" trace ends only
        // when the fragment itself goes.
        TraceManager.stop("search_product")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun readArguments() {
        // Without arguments, orderId is never initialised, and any later read of it throws
        // UninitializedPropertyAccessException.
        if (arguments == null) return
        selectionRequest = requireArguments().getInt(PARAM_SELECTION_REQUEST)
        val query = requireArguments().getString(PARAM_SEARCH_QUERY)
        if (!query.isNullOrEmpty()) {
            searchQuery = query
        }
        // newInstance may store a null categoryCode, which becomes "", meaning no preset category.
        val categoryCode = arguments?.getString("categoryCode") ?: ""
        // Runs in the fragment's lifecycleScope until the fragment is destroyed, so every new
        // productFilters list re-applies the preset category: the category of that code under the
        // "selectedCategoryCode" entry becomes the only filter (as FilterListCollector); with no
        // match the filters stay as they are.
        lifecycleScope.launch {
            searchViewModel.suggestions.collect { filters ->
                if (categoryCode.isNotEmpty()) {
                    filters.findCategoryPair(categoryCode)?.let { (item, category) -> applyFilters(listOf(category.withSelectedCategory(item.name))) }
                }
            }
        }
        // The default applies only when the order key is missing.
        orderId = requireArguments().getString(PARAM_ORDER) ?: Order.defaultOrder.id
    }

    private fun setupListeners() {
        // The listener drives paging, the scroll-to-top button and hiding the keyboard.
        binding.recyclerView.addOnScrollListener(ScrollListener())
        binding.scrollTopButton.setOnClickListener { onScrollToTopClicked(it) }
    }

    private fun observeViewModel() {
        // The lambda parameter totalCount hides the field, so this only logs the count and leaves
        // the paging limit alone.
        searchViewModel.productCount.observe(viewLifecycleOwner, Observer { totalCount ->
            requireContext().logEvent(AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW, bundleOf(
                "ui_name" to "search_result_list",
                "search_contents_option" to "product",
                "search_term" to searchQuery,
                "response_product" to totalCount
            ))
        }
        )

        // pageIndex is read when the result arrives. For example, a result following a sort
        // change, which set pageIndex to 0, rebuilds the list rather than appending to it.
        searchViewModel.searchResult.observe(viewLifecycleOwner, Observer { response ->
            dismissLoadingSpinner()
            response.logSearchResponse(searchQuery)
            val products = response.products
            updateSearchResults(response.meta, products, response.noResultMessage, pageIndex == 0)
            if (products.isNotEmpty()) {
                isLoading2 = false
            }
            logFirstProductImpression(response)
        })

        // eventStatusFlow is a StateFlow, so this runs applyFilters on its current value whenever
        // the view is created, and again on every later change.
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.eventStatusFlow.collect { filters -> applyFilters(filters) }
        }

        searchViewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (!isLoadingSpinnerShowing) showLoadingSpinner()
            } else {
                dismissLoadingSpinner()
            }
        })

        // consume() is expected to yield the event once. When it yields null or another type, no
        // branch matches and nothing happens.
        searchViewModel.error.observe(viewLifecycleOwner, Observer { msg ->
            when (val event = msg.consume()) {
                is LoadingViewModel.NoErrorInfo -> requireActivity().showDataReceiveFailAlert()
                is TextSearchViewModel.ChangedEventStatus -> {
                    // Falls back to the category-validation texts if either string is empty. The
                    // code resource is parsed with toInt, which throws NumberFormatException on a
                    // non-numeric string.
                    if (searchViewModel.errorTitle.isEmpty() || searchViewModel.lastErrorMessage.isEmpty()) {
                        searchViewModel.errorTitle = getString(R.string.event_validate_category_title)
                        searchViewModel.lastErrorMessage = getString(R.string.event_validate_category_content)
                        searchViewModel.errorCode = getString(R.string.event_validate_category_code).toInt()
                    }
                    // Shows at most one dialog, so repeated events do not stack it. The UI_SHOW
                    // event is logged only for error code 60024.
                    if (!filterDialog.isShowing()) {
                        filterDialog.show()
                        if (searchViewModel.errorCode == 60024) {
                            requireContext().logEvent(AnalyticsLogger.EventName.UI_SHOW, bundleOf(
                                "ui_name" to "wrong_product_selection_popup"
                            ))
                        }
                    }
                }
            }
        })
        searchViewModel.keywords.observe(viewLifecycleOwner, Observer {
            // Takes the sort option whose id equals orderId and puts its name in the header. With
            // no match the label stays as it was.
            val selectedOrder = it.firstOrNull { sortInfo -> sortInfo.id == orderId }
            selectedOrder?.let { order ->
                headerAdapter.setSortName(order.name)
                headerAdapter.notifyItemChanged(0)
            }
        })
        filterViewModel.sortChangeEvent.observe(viewLifecycleOwner, Observer { event ->
            event.consume()?.let {
                // Re-selecting the current sort does nothing. A new sort updates the header and
                // the ViewModel, restarts from page 0 and logs the change as a sort.
                if (orderId != it.id) {
                    orderId = it.id
                    headerAdapter.setSortName(it.name)
                    headerAdapter.notifyItemChanged(0)
                    searchViewModel.updateOrder(it)
                    pageIndex = 0
                    performSearch()

                    logSortOrFilter(it.id)
                }
            }
        })

    }

    private fun observeFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Recently-viewed events redraw every row. The check skips this until the first page
            // has built the adapter.
            recentlyViewedViewModel.events.collect {
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Logs a filter event only when the list of selected ids changes. For example, [a, b]
            // replaced by a renamed [a, b] logs nothing. The first value always passes, so each
            // view creation logs once.
            searchViewModel.eventStatusFlow
                .distinctUntilChangedBy { filters -> filters.map { it.id } }
                .collect { logSortOrFilter(orderId, false) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // asFlow delivers the current condition on collection, and distinctUntilChanged drops
            // equal repeats. Each new condition therefore starts a page-0 search, including once
            // when the view is created.
            searchViewModel.searchCondition.distinctUntilChanged().asFlow().collect {
                pageIndex = 0
                performSearch()
            }
        }
    }

    private val isLoadingSpinnerShowing: Boolean
        get() = loadingSpinner.isShowing()

    private fun showLoadingSpinner() {
        // Skipped while the activity is finishing. requireActivity throws if the fragment is
        // detached.
        if (!requireActivity().isFinishing) loadingSpinner.show()
    }

    private fun dismissLoadingSpinner() {
        if (!requireActivity().isFinishing) loadingSpinner.dismiss()
    }

    /**
     * On page 0 the list and header are hidden until updateSearchResults shows them again.
     * INVISIBLE keeps the list's layout space. The search always uses the current selected
     * filters.
     */
    fun performSearch() {
        if (!isLoadingSpinnerShowing) showLoadingSpinner()
        if (pageIndex == 0) {
            headerAdapter.setVisible(false)
            headerAdapter.notifyItemChanged(0)
            binding.recyclerView.visibility = View.INVISIBLE
        }
        isLoading2 = true

        // toFilterMap turns the selected filters into the key-to-values map the ViewModel's search
        // takes.
        val selectedFilters = toFilterMap(searchViewModel.eventStatusFlow.value)

        searchViewModel.searchProducts(pageIndex, searchQuery, orderId, selectedFilters)
    }

    private fun dispatchRecentlyViewedResult(result: Int) {
        // Negative results such as -1 are ignored. Any value of 0 or more asks for recommended
        // products for it.
        result.takeIf { it > -1 }?.let {
            recentlyViewedViewModel.handleIntent(RecentlyViewedViewModel.RecentlyViewedIntent.GetRecommendProducts(it))
        }
    }

    private fun showSortBottomSheet() {
        // Each Sort takes its list index as id. order becomes the index whose id matches orderId,
        // and stays 0 when none does or when there are no options.
        val sort = searchViewModel.keywords.value
        var order = 0
        val sortList: List<Sort> = sort?.mapIndexed { index, sortInfo ->
            if (orderId == sortInfo.id) {
                order = index
            }
            var extraInfo: Sort.ToolTip? = null
            // A tooltip is attached only when the option has tooltip text.
            if (sortInfo.tooltip.isNotEmpty())
                extraInfo = Sort.ToolTip(getString(R.string.bap_sort_by), sortInfo.tooltip)
            Sort(index, sortInfo.name, extraInfo)
        } ?: emptyList()

        ProductSortBottomSheet.newInstance(sortList, order, object : ProductSortBottomSheet.OnChangeSortListener {
            // The chosen Sort is matched back by name, so of two options with the same name the
            // first wins. changeSort then reaches the sortChangeEvent observer, which performs the
            // search.
            override fun onSortChanged(sort: Sort) {
                searchViewModel.keywords.value?.let { sortItems ->
                    val selectedSortOrder = sortItems.firstOrNull { it.name == sort.name }
                    selectedSortOrder?.let { filterViewModel.changeSort(it) }
                }
            }
        }).show(childFragmentManager, "ProductSortBottomSheet")
    }

    private fun onScrollToTopClicked(view: View) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Jumps straight to the top before the smooth scroll, so a long list does not animate all
        // the way up. Expanding the app bar brings the header back.
        layoutManager.scrollToPositionWithOffset(0, 0)
        binding.recyclerView.smoothScrollToPosition(0)
        binding.appBarLayout.setExpanded(true)
        requireContext().logEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "scroll_to_top_btn"))
    }

    private fun openProductDetailByGoods(context: Context, goodsId: Int) {
        context.startActivity(createProductDetailIntent.openTypedList(context, goodsId, null, null, false))
    }

    private fun openProductDetailByProductId(context: Context, productId: Int) {
        context.startActivity(createProductDetailIntent.openIdList(context, productId, null, null, false))
    }

    // Selection requests hand the chosen product back to the caller instead of opening its detail page.
    private fun onProductBound(product: SearchProduct, position: Int) {
        // 89 returns the product and logs a review selection with productId, or 0 if it has none.
        // 91 and 93 only return it. 92 fetches the product's goods first. Any other value opens
        // the detail page for a result.
        when (selectionRequest) {
            89 -> {
                activity?.let {
                    it.hideKeyboard()
                    finishWithResult(it, product.encryptedProductId)
                }

                val f = product.productId
                logReviewProductSelected(position, f ?: 0)
            }

            91,
            93 -> {
                activity?.let {
                    it.hideKeyboard()
                    finishWithResult(it, product.encryptedProductId)
                }
            }

            92 -> {
                activity?.let {
                    it.hideKeyboard()
                    // The activity finishes only if fetchProductGoods invokes this callback.
                    searchViewModel.fetchProductGoods(product.encryptedProductId) {
                        finishWithResult(it, product.encryptedProductId)
                    }
                }
            }

            else -> {
                val f = product.productId
                // A missing productId goes to the detail page as -1.
                launchProductDetailForResult(product.encryptedProductId, f ?: -1)
                logProductClick(product.encryptedProductId, position)
            }
        }
    }

    /**
     * On the first fetch it builds a new adapter from a copy of the products and a new
     * ConcatAdapter, dropping earlier pages. Later pages are appended to the existing adapter.
     * Sorting is disabled for suggested results.
     */
    fun updateSearchResults(
        metadata: SearchMetadata,
        products: List<SearchProduct>,
        noResultMessage: NoResultMessage?,
        isFirstFetch: Boolean
    ) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.additionalHeaderContainer.visibility = View.VISIBLE
        headerAdapter.setVisible(true)

        headerAdapter.setSortEnabled(metadata.isSuggested.not())

        if (isFirstFetch) {
            totalCount = metadata.totalResultCount
            // Captured so the adapter can ask the list's parent to stop intercepting touch events
            // while a row handles them.
            val parent = binding.recyclerView.parent
            adapter = SearchProductAdapter(
                requireContext(),
                ArrayList(products),
                recentlyViewedViewModel,
                object : SearchProductAdapter.ProductClickListener {
                    override fun onProductClick(product: SearchProduct, position: Int) {
                        onProductBound(product, position)
                    }
                },
                { disallow: Boolean -> parent.requestDisallowInterceptTouchEvent(disallow) },
                { index: Int, product: SearchProduct -> logProductImpression(index, product.productId) }
            )

            headerAdapter.setVisible(true)
            headerAdapter.setTotalCount(totalCount)
            adapter.setHighlightRegexp(metadata.highlightRegexp)
            binding.recyclerView.adapter = ConcatAdapter(headerAdapter, adapter)
        } else {
            // Relies on a page-0 result having created the adapter first.
            adapter.addProducts(products)
        }

        // itemCount counts products only. The header lives in its own adapter.
        updateNoResultState(adapter.itemCount, noResultMessage)

        headerAdapter.notifyItemChanged(0)
    }

    fun logProductClick(encryptedProductId: String, position: Int) {
        requireContext().logEvent(AnalyticsLogger.EventName.PRODUCT_CLICK, bundleOf(
            "ui_name" to "product_search_result_item",
            "item_type" to "product",
            "item_id" to encryptedProductId,
            "index" to position,
            "search_term" to searchQuery,
        ))
    }

    fun logFirstProductImpression(textSearchProduct: TextSearchProduct) {
        // Only the first result of this instance is sent to Braze.
        if (searchResultLogged) return

        searchResultLogged = true

        val listOfProducts = textSearchProduct.products
        // The product with the most reviews is reported, the first one on ties. An empty page
        // sends "" and zeros.
        val bestProduct = listOfProducts.maxByOrNull { it.reviewCount }
        requireContext().let {
            myBraze.logSearchResultProductView(
                it,
                textSearchProduct.meta.totalResultCount,
                bestProduct?.name ?: "",
                bestProduct?.productId ?: 0,
                bestProduct?.reviewCount ?: 0,
                searchQuery
            )
        }
    }

    /**
     * The searchQuery parameter hides the field of the same name. Its flags are 1 when related
     * keywords exist, when a corrected keyword is present, or when the results are suggested, and
     * 0 otherwise.
     */
    fun TextSearchProduct.logSearchResponse(searchQuery: String) {
        requireContext().logEvent(AnalyticsLogger.EventName.SERVER_RESPONSE, bundleOf(
            "response_name" to "product_search_result",
            "response" to meta.totalResultCount,
            "response2" to searchQuery,
            "response3" to if (relatedKeywords.isNotEmpty()) 1 else 0,
            "response4" to 0,
            "response5" to if (correctedKeyword == null) 0 else 1,
            "response6" to if (meta.isSuggested) 1 else 0
        ))
    }

    private fun logReviewProductSelected(index: Int, id: Int) {
        requireContext().logEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "event_name_hint" to "review_product_selected",
            "ui_name" to "review_product_search",
            "item_id" to id,
            "index" to index,
        ))
    }

    private fun logProductImpression(index: Int, productId: Int?) {
        // With request 89, impressions are logged as UI impressions of the review search, without
        // item_type or search_term.
        val isReviewSelection = selectionRequest == 89
        val eventName = if (isReviewSelection) AnalyticsLogger.EventName.UI_IMPRESSION else AnalyticsLogger.EventName.PRODUCT_IMPRESSION
        val uiName = if (isReviewSelection) "review_product_search" else "product_search_result_item"
        val bundle = bundleOf(
            "item_id" to productId,
            "index" to index,
            "ui_name" to uiName
        )
        if (!isReviewSelection) {
            bundle.putString("item_type", "product")
            bundle.putString("search_term", searchQuery)
        }
        requireContext().logEvent(eventName, bundle)
    }

    private fun Context.logRelatedProductClick(event: Bundle) {
        // Writes into the caller's bundle, so the passed Bundle is changed in place.
        event.putString("ui_name", "product_related_product_reco")
        event.putString("search_term", searchQuery)
        logEvent(AnalyticsLogger.EventName.PRODUCT_CLICK, event)
    }

    private fun Context.logRelatedProductImpression(event: Bundle) {
        event.putString("ui_name", "product_related_product_reco")
        event.putString("search_term", searchQuery)
        logEvent(AnalyticsLogger.EventName.PRODUCT_IMPRESSION, event)
    }

    /**
     * Clears both texts first, so an earlier message never lingers. An empty list with
     * noResultMessage gets a title and a description. Without one but with a query, it gets a
     * title built from a fixed text. Every empty result also logs a no_result event.
     */
    fun updateNoResultState(itemCount: Int, noResultMessage: NoResultMessage?) {
        binding.noResultLayout.noResultTitle.text = null
        binding.noResultLayout.noResultDescription.text = null
        val isEmpty = itemCount == 0
        if (isEmpty) {
            if (noResultMessage != null) {
                headerAdapter.setVisible(false)
                binding.noResultLayout.noResultTitle.text = HtmlCompat.fromHtml(
                    getString(R.string.searchproduct_noresult_format, searchQuery, noResultMessage.keyword), 0
                )
                binding.noResultLayout.noResultDescription.text = HtmlCompat.fromHtml(noResultMessage.message, 0)
            } else if (searchQuery.isNotEmpty()) {
                headerAdapter.setVisible(false)
                binding.noResultLayout.noResultTitle.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.searchproduct_noresult_format,
                        searchQuery,
                        "에(의) 대한 검색결과가 없어요"
                    ), 0
                )
            }

            // Looks up the selected category by its key. When no category is selected, null is
            // logged.
            val selectedCategory = searchViewModel.eventStatusFlow.value.find { it.key == "selectedCategoryCode" }

            requireContext().logEvent(AnalyticsLogger.EventName.SERVER_RESPONSE, bundleOf(
                "response_name" to "no_result",
                "response" to searchQuery,
                "response2" to "",
                "response4" to selectedCategory?.id,
                "response6" to orderId
            ))
        }

        binding.recyclerView.visibility = when {
            isEmpty -> View.GONE
            else -> View.VISIBLE
        }

        binding.noResultLayout.root.visibility = when {
            isEmpty -> View.VISIBLE
            else -> View.GONE
        }

        binding.additionalHeaderContainer.layoutParams =
            (binding.additionalHeaderContainer.layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = when {
                    // Flags of 0 keep the header from scrolling away while the empty state shows,
                    // and SCROLL lets it collapse over a list.
                    isEmpty -> 0
                    else -> AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                }
            }
    }

    /**
     * Example: a UNIQUE filter with id "HHSHP", one category and two brands give filter_option
     * ["HHSHP","CATEG","BRAND"]. A UNIQUE filter with any other id maps to nothing and is dropped
     * by mapNotNull. brand_option lists at most 10 brand ids.
     */
    fun logSortOrFilter(orderId: String, isOrder: Boolean = true) {
        val filters = searchViewModel.eventStatusFlow.value

        val unique = filters.filter { it.type == FilterType.UNIQUE }
            .map { it.id }
        val category = filters.filter { it.key == "selectedCategoryCode" }
        val brand = filters.filter { it.key == "brands" }
            .map { it.key }

        val filterMap = mapOf(
            "HHSHP" to "HHSHP",
            "selectedCategoryCode" to "CATEG",
            "brands" to "BRAND",
        )

        val resultList = listOf(
            unique.firstOrNull(), category.firstOrNull()?.key, brand.firstOrNull()
        )
            .mapNotNull { filterMap[it] }

        val brands = filters.filter { it.key == "brands" }.map { it.id }.take(10)
        requireContext().logEvent(
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, bundleOf(
                "ui_name" to when (isOrder) {
                    true -> "sort_option"
                    false -> "product_filter_option"
                },
                "search_contents_option" to "product",
                "filter_option" to Gson().toJson(resultList),
                "search_term" to searchQuery,
                "category_code" to category.firstOrNull()?.id,
                "brand_option" to Gson().toJson(brands),
                "search_term_in_results" to "",
                "sort_option" to orderId,
                "method" to "search_term"
            )
        )
    }

    fun logFilterTabClick(tabName: String) {
        requireContext().logEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "product_filter_tab",
            "search_contents_option" to "product",
            "tab_name" to tabName
        ))
    }

    /**
     * Keeps the order of the chips. The category chip takes the selected category's name, and the
     * brands chip gets the number of selected brands appended, so "Brand" with 2 picked becomes
     * "Brand 2". All other chips stay unchanged.
     */
    fun List<ProductFilter>.mergeFilters(selected: List<ProductFilter>) = map {
        when (it.key) {
            "selectedCategoryCode" -> {
                val selectedCategory = selected.find { filter -> filter.key == it.key }
                if (selectedCategory != null) {
                    it.copy(name = selectedCategory.name)
                } else {
                    it
                }
            }

            "brands" -> {
                val numberOfSelectedBrands = selected.filter { filter -> filter.key == it.key }.size
                if (numberOfSelectedBrands > 0) {
                    it.copy(name = "${it.name} $numberOfSelectedBrands")
                } else {
                    it
                }
            }
            else -> it
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(v, dx, dy)
            // Any layout manager other than LinearLayoutManager stops here with no paging.
            val layoutManager = v.layoutManager as? LinearLayoutManager ?: return
            val visibleItemCount = layoutManager.childCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            loadMoreIfNeeded(firstVisibleItem, visibleItemCount)

            // Positions come from the ConcatAdapter, where 0 is the header. The button therefore
            // shows once the header's position is no longer the first visible item.
            binding.scrollTopButton.visibility = when {
                firstVisibleItem > 0 -> View.VISIBLE
                else -> View.GONE
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Hides the keyboard on every scroll state change, including the change back to idle.
            activity?.let { it.hideKeyboard() }
        }

        /**
         * position includes the header, but adapter.itemCount does not. Example: 20 products,
         * totalCount 50, 6 visible rows and first visible 11 give 11 + 3 + 6 = 20 ≥ 20, so page
         * pageIndex + 1 is requested.
         */
        fun loadMoreIfNeeded(position: Int, visibleItemCount: Int) {
            if (isLoading2) return

            if (adapter.itemCount == 0) return
            if (adapter.itemCount >= totalCount) return
            if (position <= 0) return
            // Request the next page once the list is within three items of its end.
            val continueLoad = (position + 3 + visibleItemCount) >= adapter.itemCount
            if (!continueLoad) return

            // Pages further only if the loaded products at least fill the visible rows.
            if (adapter.itemCount >= visibleItemCount) {
                pageIndex += 1
                performSearch()
            }
        }
    }

    fun finishWithResult(fragmentActivity: FragmentActivity, currentProductId: String) {
        val data = Intent()
        // The caller receives the id under "encryptedProductId" together with RESULT_OK, and then
        // this activity finishes.
        data.putExtra("encryptedProductId", currentProductId)
        fragmentActivity.setResult(Activity.RESULT_OK, data)
        fragmentActivity.finish()
    }

    fun launchProductDetailForResult(encryptedProductId: String, productId: Int) {
        val intent = createProductDetailIntent.openNamedList(
            requireContext(),
            encryptedProductId,
            null,
            null,
            false
        )
        // REORDER_TO_FRONT brings an existing instance of the detail activity forward instead of
        // starting another one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("product_id", productId)
        productDetailLauncher.launch(intent)
    }

    /**
     * Every filter change goes through here: chip and sheet selections, the preset category and
     * the eventStatusFlow collector. The filters are stored first, and searchWithFilters then runs
     * with their map.
     */
    fun applyFilters(selectedFilters: List<ProductFilter>) {
        searchViewModel.updateFilters(selectedFilters)
        searchViewModel.searchWithFilters(
            searchQuery, toFilterMap(selectedFilters)
        )
    }

    companion object {
        private const val PARAM_SEARCH_QUERY = "searchQuery"
        private const val PARAM_ORDER = "order"
        private const val PARAM_SELECTION_REQUEST = "selectionRequest"
        /**
         * categoryCode may be null and then sets no preset category. requestCode becomes
         * selectionRequest.
         */
        fun newInstance(
            searchQuery: String,
            categoryCode: String?,
            orderId: String,
            requestCode: Int
        ): TextSearchResultProductFragment {
            val fragment = TextSearchResultProductFragment()
            val args = Bundle()
            args.putString(PARAM_SEARCH_QUERY, searchQuery)
            args.putString("categoryCode", categoryCode)
            args.putString(PARAM_ORDER, orderId)
            args.putInt(PARAM_SELECTION_REQUEST, requestCode)
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Shows a paged product search filtered by ingredient lists to include and exclude, with an
 * in-results keyword, a category and a sort order layered on top. onCreate reads the ingredient
 * lists from IntentExtraHolder, builds the views, then calls loadPage(0). Each filter, keyword or
 * sort change resets the page and calls loadPage(0) again. loadPage asks SearchListViewModel for a
 * page and hands it to applyProductPage, which builds the adapter on page 0 and appends on later
 * pages. ScrollManager requests the next page near the end of the list, guarded by a loading lock
 * that loadPage sets and only a non-empty page releases.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import app.data.api.UserApi
import app.category.Category
import app.databinding.ActivitySearchIngredientBasedProductsBinding
import app.databinding.SearchProductSelectedIngredientBinding
import base.LoadingViewModel
import java.util.Locale
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import app.product4.ProductCardEntity
import app.product4.SearchMetadataEntity
import kr.co.dralero.valrazo.presentation.common.popup.CategoryPopup
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.search.ProductListAdapter
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchListViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.DebounceTextWatcher
import kr.co.dralero.valrazo.presentation.util.IntentExtraHolder
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.putHeldExtra
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showKeyboard
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger
import app.navigation.BeautyLogIntentFactory
import app.navigation.CompareNavigator
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.entrance.Order
import common.onFailure
import common.onSuccess
import app.common.SortOrder

/**
 * Acts as its own CategoryPopup listener, so a category chosen in the popup comes back through
 * onCategorySelected and reloads from page 0.
 */
class SearchIngredientBasedProductsActivity : SearchIngredientBasedProductsActivityHiltBase(), CategoryPopup.CategorySelectListener {

    override var toolbar: Toolbar? = null

    @Inject
    lateinit var userApiV2: UserApi

    @Inject
    lateinit var productRepository: ProductRepositoryImpl

    @Inject
    lateinit var categoryRepository: CategoryRepositoryImpl

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createSRCHIngredientInsertIntent: BeautyLogIntentFactory

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var brazeEventLogger: BrazeEventLogger

    /**
     * Shared with the order sheet shown by showOrderSheet: the sheet's choice comes back through
     * orderViewModel.orderEventView.
     */
    val searchViewModel: SearchListViewModel by viewModels()
    val orderViewModel: SearchOrderViewModel by viewModels()

    /**
     * Null means no list was passed for that side, which differs from an empty list:
     * hasIngredientFilter counts any non-null list, even an empty one, as a filter.
     */
    private var includedIngredients: ArrayList<LegacyIngredientDto>? = null
    private var excludedIngredients: ArrayList<LegacyIngredientDto>? = null

    /**
     * Inflated on first access; onCreate touches it in setContentView before initLayout reads its
     * child views.
     */
    private val binding by lazy {
        ActivitySearchIngredientBasedProductsBinding.inflate(layoutInflater)
    }

    /**
     * The lateinit views below are assigned in initLayout, so nothing may read them before
     * onCreate has run initLayout.
     */
    private lateinit var filterCategoryText: TextView
    private lateinit var filterQueryInput: EditText
    private lateinit var filterQueryCancelButton: View
    private lateinit var filterQuerySearchButton: View
    private lateinit var orderTextView: TextView
    private lateinit var filterContainer: View

    private var filterPopup: CategoryPopup? = null
    private var productAdapter: ProductListAdapter? = null
    /**
     * Created in initLayout; loadPage calls lockLoading on it, so initLayout must run before the
     * first loadPage.
     */
    private lateinit var scrollManager: ScrollManager
    /**
     * Server-reported result total, set only on page 0 and compared with the adapter count to stop
     * paging.
     */
    private var totalCount = 0
    /**
     * Stays null until onCategorySelected stores a choice; logging and requests then read its
     * code3.
     */
    private var selectedCategory: Category? = null
    /**
     * The committed in-results keyword. It can differ from the text in filterQueryInput until a
     * search action, a sort change or a category change copies the input over.
     */
    private var searchTerm = ""
    private var orderValue = SortOrder.defaultOrder()
    override var pageTitle: String? = "product_search_result"
    override var extras: Bundle? = bundleOf("screen_type" to "ingredient")

    companion object {
        // Key names shared by readIntentIngredients, IngredientCardClickListener and
        // SearchIngredientIntentFactory; the "other" key carries the excluded list.
        const val EXTRA_INCLUDED_INGREDIENTS = "includedIngredients"
        const val EXTRA_OTHER_INGREDIENTS = "excludedIngredients"
    }

    /**
     * The safe cast gives null when a key holds nothing or something that is not an ArrayList, and
     * that side then sends no ingredient ids.
     */
    private fun readIntentIngredients() {
        // 성분 목록은 인텐트 대신 IntentExtraHolder 를 통해 전달됨
        includedIngredients = IntentExtraHolder.get(EXTRA_INCLUDED_INGREDIENTS) as? ArrayList<LegacyIngredientDto>
        excludedIngredients = IntentExtraHolder.get(EXTRA_OTHER_INGREDIENTS) as? ArrayList<LegacyIngredientDto>

        // Every launch starts from the default order, whatever order a previous screen used.
        orderValue = SortOrder.defaultOrder()
    }

    private fun initLayout() {
        // The top bar is a Compose view inside the view-based layout; back goes through
        // onBackPressed, so that path also logs SCREEN_BACK.
        binding.composeTopBar.setContent {
            HDSTopBar(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                TopBarItem.IconButton.BackButton { onBackPressed() },
                TopBarItem.IconButton.HomeButton {
                    logEvent(this, EventName.UI_CLICK, bundleOf(
                        "ui_name" to "actionbar_home"
                    ))

                    // Opens the main tab screen with empty arguments and leaves this activity on
                    // the back stack.
                    val intent = createMainIntent.createIntent(this, null, null, false)
                    startActivity(intent)
                },
                TopBarItem.Title.SimpleTitle("성분으로 제품검색")
            )
        }

        val ingredientFilterSummaryBinding = binding.filterBinding
        filterCategoryText = ingredientFilterSummaryBinding.filterCategoryBrandText
        filterQueryInput = ingredientFilterSummaryBinding.filterQueryInput
        filterQueryCancelButton = ingredientFilterSummaryBinding.filterQueryCancel
        filterQuerySearchButton = ingredientFilterSummaryBinding.filterQuerySearch
        filterContainer = ingredientFilterSummaryBinding.root
        orderTextView = ingredientFilterSummaryBinding.orderText

        binding.btnScrollToTop.setOnClickListener(::onScrollToTopClick)
        // Keeps the filter bar drawn above sibling views that overlap it.
        filterContainer.bringToFront()

        // After the input has been quiet for the debounce delay, the clear button shows for any
        // non-blank text. For example, "  " counts as blank and hides the button, while " a" shows
        // it.
        filterQueryInput.addTextChangedListener(object : DebounceTextWatcher(100) {
            override fun onDebouncedTextChanged(
                editable: Editable
            ) {
                val newVisibility = if (editable.toString().trim { it <= ' ' }.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // Only writes visibility when it changes, which avoids a layout pass on every
                // debounced edit.
                if (filterQueryCancelButton.visibility != newVisibility) {
                    filterQueryCancelButton.visibility = newVisibility
                }
            }
        })

        // searchTerm is still empty on a fresh onCreate, so this only refills the input when it
        // already holds a value.
        if (searchTerm.isNotEmpty()) {
            filterQueryInput.setText(searchTerm)
        }

        filterQuerySearchButton.setOnClickListener(::onSearchInResultsClick)
        filterQueryInput.setOnEditorActionListener(::onSearchEditorAction)
        filterQueryCancelButton.setOnClickListener(::onSearchTermClearClick)
        orderTextView.text = orderValue.displayName
        orderTextView.setOnClickListener(::onSortButtonClick)

        // Draws the label in its unselected style at start; selectedCategory stays null, so this
        // placeholder is not sent as a filter.
        updateCategoryLabel(
            Category(
                code = "",
                name = "카테고리 전체"
            )
        )
        filterCategoryText.setOnClickListener(::onCategoryFilterClick)

        scrollManager = ScrollManager()
        binding.productListView.setOnScrollListener(scrollManager)
        // Routes clicks through onProductItemClick, which subtracts header rows before reading the
        // adapter.
        binding.productListView.onItemClickListener = AdapterView.OnItemClickListener(::onProductItemClick)
    }

    private fun onScrollToTopClick(view: View) {
        scrollToTop()
        logEvent(this, EventName.UI_CLICK, bundleOf("ui_name" to "scroll_to_top_btn"))
    }

    /**
     * Submitting the same text again does nothing, so repeated taps do not reload or log twice.
     */
    private fun onSearchInResultsClick(view: View) {
        val inputValue = filterQueryInput.text.toString()
        if (searchTerm == inputValue) {
            return
        }

        hideKeyboard()
        searchTerm = inputValue
        // A new keyword restarts at page 0, which rebuilds the adapter and the result count.
        loadPage(0)

        logEvent(this, EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, bundleOf(
            "ui_name" to "search_in_results_btn",
            "search_term" to "",
            "category_code" to selectedCategory?.code3,
            "brand_id" to 0,
            "search_term_in_results" to inputValue,
            "sort_option" to orderValue.value
        ))
    }

    /**
     * Returns true only when a search action with a new term was handled. For other actions, or an
     * unchanged term, it returns false and the editor keeps its default handling.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var eventConsumed = false

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputValue = filterQueryInput.text.toString()
            if (searchTerm != inputValue) {
                hideKeyboard()
                searchTerm = inputValue
                loadPage(0)

                logEvent(this, EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, bundleOf(
                    "ui_name" to "search_in_results_key",
                    "search_term" to "",
                    "category_code" to selectedCategory?.code3,
                    "brand_id" to 0,
                    "search_term_in_results" to inputValue,
                    "sort_option" to orderValue.value
                ))

                eventConsumed = true
            }
        }

        return eventConsumed
    }

    private fun onSearchTermClearClick(view: View) {
        logEvent(this, EventName.UI_CLICK, bundleOf("ui_name" to "search_in_results_search_term_clear_btn"))
        // Clears only the input; searchTerm and the loaded results stay until the next search or
        // filter change.
        filterQueryInput.setText("")
        filterQueryInput.showKeyboard(this)
    }

    private fun onSortButtonClick(view: View) {
        logEvent(this, EventName.UI_CLICK, bundleOf("ui_name" to "sort_btn"))
        showOrderSheet()
    }

    /**
     * The popup is built once and reused. It is given the same ingredient lists as the search,
     * presumably so that its category choices can reflect the ingredient filter.
     */
    private fun onCategoryFilterClick(view: View) {
        hideKeyboard()

        if (filterPopup == null) {
            filterPopup = CategoryPopup(
                activity = this,
                productRepositoryImpl = productRepository,
                categoryRepositoryImpl = categoryRepository,
                includedIngredients = includedIngredients,
                excludedIngredients = excludedIngredients
            ).apply {
                setListener(this@SearchIngredientBasedProductsActivity)
            }
        }
        filterPopup?.show()

        logEvent(this, EventName.UI_CLICK, bundleOf("ui_name" to "category_filter_btn"))
    }

    /**
     * ListView positions count header rows first. With one header, position 0 is the header, so it
     * yields -1 and is ignored, while position 3 maps to adapter item 2.
     */
    private fun onProductItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val headerCount = binding.productListView.headerViewsCount
        val correctedPosition = position - headerCount

        if (correctedPosition < 0) return

        val item = productAdapter!!.getItem(correctedPosition) as ProductCardEntity
        openProductDetailFor(item, correctedPosition)
    }

    private fun observeViewModels() {
        // consume() reads the event once, and the failure dialog appears only when the consumed
        // value is a NoErrorInfo.
        searchViewModel.error.observe(this) {
            if (it.consume() is LoadingViewModel.NoErrorInfo) {
                showDataReceiveFailDialog()
            }
        }

        // The label always takes the chosen order's name. A reload happens only when the id
        // differs from the current sort, and an id that SortOrder cannot map falls back to the
        // default order.
        orderViewModel.orderEventView.observe(this) {
            val order = it.consume()
            if (order != null) {
                orderTextView.text = order.name
                if (orderValue.value != order.id) {
                    orderValue = SortOrder.fromValue(order.id) ?: SortOrder.defaultOrder()
                    // Pulls in any uncommitted input text, so the re-sorted request uses what the
                    // user currently sees typed.
                    searchTerm = filterQueryInput.text.toString()
                    loadPage(0)
                    onSortChanged(order)
                }
            }
        }
    }

    /**
     * Expands both app bars without animation and jumps to the top, then also smooth-scrolls to
     * position 0.
     */
    private fun scrollToTop() {
        binding.appbarIngredientProductsSummary.setExpanded(true, false)
        binding.appbarFilter.setExpanded(true, false)
        binding.productListView.setSelectionFromTop(0, 0)
        binding.productListView.smoothScrollToPosition(0)
    }

    /**
     * Makes the list and filter parts visible again after loadPage(0) hid them, then builds (page
     * 0) or extends (later pages) the adapter.
     */
    private fun applyProductPage(
        metadata: SearchMetadataEntity,
        products: List<ProductCardEntity>,
        isFirstFetch: Boolean
    ) {
        binding.productListView.visibility = View.VISIBLE
        binding.additionalContainer.visibility = View.VISIBLE
        binding.marginFilter.visibility = View.VISIBLE
        filterContainer.visibility = View.VISIBLE
        binding.filterBinding.listDivider.visibility = View.VISIBLE

        if (isFirstFetch) {
            // The total is taken only from the first page's metadata; later pages never update it.
            totalCount = metadata.totalResultCount
            // The adapter gets its own copy of the first page and reports each shown row through
            // logProductImpressionEvent.
            productAdapter = ProductListAdapter(this, ArrayList(products)) { prod, pos ->
                logProductImpressionEvent(prod, pos)
            }

            setFilterVisible(true)

            // The count is grouped per the device locale and set in bold, then followed by the
            // suffix text. For example, 1234 becomes "1,234" under an English or Korean locale.
            val resultCountText = SpannableStringBuilder().apply {
                append(String.format(Locale.getDefault(), "%,d", totalCount).let {
                    SpannableString(it).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                })
                append("개의 제품")
            }

            binding.filterBinding.resultCountText.text = resultCountText

            // Passes the server's highlight pattern to the adapter; this happens on page 0 only.
            productAdapter!!.setHighlightPattern(metadata.highlightRegexp)

            // 성분 필터 카드 추가
            if (binding.additionalContainer.childCount == 0) {
                // Only adds the card when the container is empty, so reloading page 0 for a
                // keyword, sort or category does not stack duplicate cards.
                showIngredientFilter(includedIngredients, excludedIngredients)
            }

            binding.productListView.adapter = productAdapter
        } else {
            productAdapter!!.addItems(products)
        }
        // Uses the adapter's running count, so an empty later page leaves the header as it was and
        // does not show the no-result notice.
        updateResultHeader(productAdapter!!.count)
    }

    private fun logProductImpressionEvent(product: ProductCardEntity, index: Int) {
        // Logs the plain product id when present and falls back to the encrypted id otherwise,
        // always under the same item_id key.
        val productIdPair =
            if (product.productId == null) {
                "item_id" to product.encryptedProductId
            } else {
                "item_id" to product.productId
            }
        val basicData = bundleOf(
            "ui_name" to "product_ingredient_search_result_item",
            "item_type" to "product",
            "index" to index
        )
        basicData.putAll(bundleOf(productIdPair))
        logEvent(this@SearchIngredientBasedProductsActivity, EventName.PRODUCT_IMPRESSION, basicData)
    }

    /**
     * Navigation uses the encrypted id, while the log uses whichever id logProductClickEvent
     * picks.
     */
    fun openProductDetailFor(product: ProductCardEntity, index: Int) {
        openProductDetail(product.encryptedProductId)
        logProductClickEvent(product.productId, product.encryptedProductId, index)
    }

    /**
     * The log records the newly chosen category before selectedCategory is updated, together with
     * the committed keyword as it was before this change.
     */
    override fun onCategorySelected(category: Category) {
        logEvent(this, EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, bundleOf(
            "ui_name" to "category_filter_option",
            "search_term" to "",
            "category_code" to category.code3,
            "brand_id" to 0,
            "search_term_in_results" to searchTerm,
            "sort_option" to orderValue.value
        ))

        updateCategoryLabel(category)
        // Relies on onCategoryFilterClick having created filterPopup before any selection arrives.
        filterPopup!!.dismiss()
        // Commits whatever is typed, even if never submitted, before the category reload.
        searchTerm = filterQueryInput.text.toString()
        selectedCategory = category
        loadPage(0)
    }

    private fun onSortChanged(order: Order) {
        logEvent(this, EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT, bundleOf(
            "ui_name" to  "sort_option",
            "search_term" to "",
            "category_code" to  selectedCategory?.code3,
            "brand_id" to 0,
            "search_term_in_results" to searchTerm,
            "sort_option" to order.id
        ))
    }

    /**
     * A null or empty code3 gets the unselected color and normal weight; any other code gets the
     * highlight color in bold. The label text comes from displayName in both cases.
     */
    fun updateCategoryLabel(category: Category) {
        val categoryCode3 = category.code3
        if (categoryCode3 == null || categoryCode3.isEmpty()) {
            filterCategoryText.setTextColor(Color.parseColor("#333333"))
            filterCategoryText.setTypeface(null, Typeface.NORMAL)
        } else {
            filterCategoryText.setTextColor(Color.parseColor("#1cbaba"))
            filterCategoryText.setTypeface(null, Typeface.BOLD)
        }

        filterCategoryText.text = category.displayName
    }

    /**
     * Page 0 hides the app bars and list until the response arrives, so stale results are not
     * shown beside the new filter.
     */
    private fun loadPage(pageNum: Int) {
        if (pageNum == 0) {
            setFilterVisible(false)
            scrollToTop()
            binding.productListView.visibility = View.INVISIBLE
        }

        val progressDialog = LoadingSpinnerDialog.show(this)
        // Set before every request and cleared only on a non-empty successful page, so
        // ScrollManager cannot start a second request while one is pending.
        scrollManager.lockLoading()

        // An empty term is sent as null. A whitespace-only term is trimmed to an empty string and
        // is not null.
        val searchTerm =  if (searchTerm.isNotEmpty()) searchTerm.trim() else null
        val category =  selectedCategory?.code3
        val sortOption = orderValue.value

        // Only each ingredient's id is sent. A null list stays null, which is different
        // from an empty list. (The insert screen's entries carry only id and name: their groupType
        // is always null, so sending it applied no ingredient filter; the category popup sends the
        // same ids.)
        val includedSrchGroups = includedIngredients?.map {
            it.index.toString()
        }

        val excludedSrchGroups = excludedIngredients?.map {
            it.index.toString()
        }

        // Each call observes a new result stream for this request; the spinner is dismissed on the
        // first emission.
        searchViewModel.searchResults(pageNum, searchTerm, category, sortOption, includedSrchGroups, excludedSrchGroups).observe(this) { productsResult ->
            progressDialog.dismiss()

            productsResult
                .onSuccess { searchProduct ->
                    val isLastPage = searchProduct.products.isEmpty()
                    if (!isLastPage) {
                        scrollManager.unlockLoading()
                        scrollManager.setPage(pageNum)
                    }

                    applyProductPage(
                        metadata = searchProduct.meta,
                        products = searchProduct.products,
                        isFirstFetch = pageNum == 0
                    )
                }
                .onFailure {
                    it.printStackTrace()
                    if (pageNum == 0) {
                        setFilterVisible(true)
                        binding.productListView.visibility = View.VISIBLE
                        binding.marginFilter.visibility = View.VISIBLE
                        filterContainer.visibility = View.VISIBLE
                        showDataReceiveFailDialog()
                    }
                }

        }
    }

    /**
     * topMargin is not read here. The notice is cleared first, so when no branch sets it (for
     * example, a category filter alone), the empty view shows with no text.
     */
    fun updateResultHeader(itemCount: Int, topMargin: Int? = null) {
        val resultHeaderNoticeView = binding.emptyViewBinding.root
        val noticeText = binding.emptyViewBinding.noResultTitle

        noticeText.text = null

        val isResultEmpty = itemCount == 0
        // Order matters: a keyword wins over the ingredient filter. With no results, keyword "abc"
        // gives the keyword notice; with no keyword and a non-null ingredient list, the filter bar
        // is hidden and the ingredient notice is shown.
        if (isResultEmpty) {
            // 필터 조건에 따라 안내문 처리
            if (hasAnyFilter()) {
                // 필터검색후 결과없는 경우
                if (hasSearchTerm()) {
                    // 키워드 필터검색후 결과없는 경우
                    binding.filterBinding.listDivider.visibility = View.GONE
                    noticeText.text = HtmlCompat.fromHtml(getString(
                        R.string.searchproduct_noresult_format, searchTerm, "에 대한 검색결과가 없어요:("
                    ), 0)
                } else if (hasIngredientFilter()) {
                    // 성분필터 검색후 결과없는 경우
                    binding.marginFilter.visibility = View.GONE
                    filterContainer.visibility = View.GONE
                    binding.filterBinding.listDivider.visibility = View.GONE
                    noticeText.text = getString(R.string.searchproduct_noresult_ingredient)
                }
            }

            // 결과없는 경우 로그 전송
            logEvent(
                this,
                EventName.SERVER_RESPONSE,
                bundleOf(
                    "response_name" to "no_result",
                    "response" to "",
                    "response2" to searchTerm,
                    "response3" to 0,
                    "response4" to selectedCategory?.code3,
                    "response6" to orderValue.value
                )
            )
        }

        resultHeaderNoticeView.visibility = if (isResultEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Showing also scrolls to the top, so the re-shown app bars are expanded above the first row.
     */
    fun setFilterVisible(visible: Boolean) {
        if (visible) {
            scrollToTop()
            binding.appbarIngredientProductsSummary.visibility = View.VISIBLE
            binding.appbarFilter.visibility = View.VISIBLE
        } else {
            binding.appbarIngredientProductsSummary.visibility = View.GONE
            binding.appbarFilter.visibility = View.GONE
        }
    }

    fun showOrderSheet() {
        // The tag check stops a second sheet from opening while one is already attached. The view
        // model is filled with the selectable orders and the current selection before the sheet is
        // shown.
        if (supportFragmentManager.findFragmentByTag("SearchOrderSheetFragment") == null) {
            orderViewModel.apply {
                setOrders(
                    SortOrder.selectableOrders().map {
                        Order.fromOrder(it)
                    }
                )

                setSelectedOrder(
                    Order.fromOrder(
                        orderValue
                    )
                )
            }

            AwardItemAdapter.newInstance().show(supportFragmentManager, "SearchOrderSheetFragment")
        }
    }

    fun openProductDetail(encryptedProductId: String?) {
        val intent = createProductDetailIntent.openNamedList(
            this,
            encryptedProductId,
            null,
            null,
            false
        ).apply {
            // With this flag, an existing instance of the target activity in the task is brought
            // forward instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        logEvent(this, EventName.SCREEN_BACK, bundleOf("ui_name" to "back_btn"))
        super.onBackPressed()
    }

    /**
     * Only null counts as no category here, unlike updateCategoryLabel, which also treats an empty
     * code3 as unselected.
     */
    fun hasCategoryFilter(): Boolean {
        return selectedCategory?.code3 != null
    }

    fun hasAnyFilter(): Boolean {
        return hasCategoryFilter() || hasIngredientFilter() || hasSearchTerm()
    }

    fun hasSearchTerm(): Boolean {
        return searchTerm.isNotEmpty()
    }

    fun hasIngredientFilter(): Boolean {
        return (includedIngredients != null || excludedIngredients != null)
    }

    /**
     * The list contents are not read here, only their sizes, which become the counts on the card.
     */
    fun showIngredientFilter(
        includedIngredients: List<*>?, excludedIngredients: List<*>?
    ) {
        addIngredientFilterCard(includedIngredients, excludedIngredients, IngredientCardClickListener())
    }

    fun addIngredientFilterCard(
        includedIngredients: List<*>?, excludedIngredients: List<*>?, listener: IngredientCardClickListener
    ) {
        // Inflates the card straight into additionalContainer; a null list counts as zero in the
        // title and subtitle.
        val ingredientFilterSelectedBinding = SearchProductSelectedIngredientBinding.inflate(
            layoutInflater, binding.additionalContainer, true
        )
        ingredientFilterSelectedBinding.frame.setOnClickListener(listener)

        val countIncluded = includedIngredients?.size ?: 0
        val countExcluded = excludedIngredients?.size ?: 0

        ingredientFilterSelectedBinding.title.text = getString(R.string.ingredientfilter_inclusion, countIncluded)
        ingredientFilterSelectedBinding.subtitle.text = getString(R.string.ingredientfilter_exclusion, countExcluded)
    }

    /**
     * Handles paging and the scroll-to-top button for the product list. currentPage holds the last
     * page loaded successfully with items.
     */
    inner class ScrollManager : AbsListView.OnScrollListener {
        private var currentPage = 0
        /**
         * Extra rows of slack: loading starts once the rows past the visible window are at most
         * this many short of the end.
         */
        private val threshold = 3
        private var isLoading = false

        /**
         * 스크롤 상태가 바뀌면 키보드를 숨김
         */
        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            view ?: return
            this@SearchIngredientBasedProductsActivity.hideKeyboard()
        }

        /**
         * 스크롤 이동시 무한 스크롤 처리
         */
        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            view ?: return

            checkLoadMore(firstVisibleItem, visibleItemCount)

            // The scroll-to-top button shows as soon as the first visible row is past the top of
            // the list.
            val scrollToTopVisibility = when (firstVisibleItem > 0) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            binding.btnScrollToTop.visibility = scrollToTopVisibility
        }

        /**
         * Example: with 20 items loaded, a total of 50 and 8 visible rows, firstVisibleItem 10
         * gives 10+3+8=21, which is at least 20, so page currentPage+1 loads; firstVisibleItem 5
         * gives 16 and returns. A firstVisibleItem of 0 never loads.
         */
        fun checkLoadMore(firstVisibleItem: Int, visibleItemCount: Int) {
            // check for the first or processing
            if (isLoading || productAdapter == null || productAdapter!!.count == 0) return

            // check for the last page
            if (productAdapter!!.count >= totalCount) return

            // wait until the list is scrolled near its end
            if (firstVisibleItem <= 0 || (firstVisibleItem + threshold + visibleItemCount) < productAdapter!!.count) return

            // skip when fewer items than visible rows
            if (productAdapter!!.count < visibleItemCount) return

            loadPage(currentPage + 1)
        }

        fun lockLoading() { isLoading = true }
        fun unlockLoading() { isLoading = false }
        fun setPage(page: Int) { currentPage = page }
    }

    /**
     * Order matters: the lists must be read before initLayout and the first load, and initLayout
     * must create scrollManager before loadPage(0) locks it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentIngredients()
        setContentView(binding.root)
        initLayout()
        loadPage(0)
        observeViewModels()
    }

    /**
     * Sends the current lists through the held-extra mechanism under the same keys
     * readIntentIngredients reads, then opens the ingredient input screen.
     */
    inner class IngredientCardClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            when (v?.id) {
                // Matches the card frame, the only view that addIngredientFilterCard attaches this
                // listener to.
                R.id.frame -> {
                    val incSize = includedIngredients?.size
                    val excSize = excludedIngredients?.size
                    Logger.debug("Count of ingredient for insertion. inclusion=$incSize, exclusion=$excSize")

                    val intent = createSRCHIngredientInsertIntent.createIntent(this@SearchIngredientBasedProductsActivity).apply {
                        putHeldExtra(EXTRA_INCLUDED_INGREDIENTS, includedIngredients)
                        putHeldExtra(EXTRA_OTHER_INGREDIENTS, excludedIngredients)
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }

                    startActivity(intent)

                    logEvent(this@SearchIngredientBasedProductsActivity,
                        EventName.UI_CLICK,
                        bundleOf("event_name_hint" to "product_search_by_ingredient_begin", "ui_name" to "ingredient_filter_summary")
                    )
                }
            }
        }
    }

    /**
     * Uses the same item_id fallback as logProductImpressionEvent: the plain id if present,
     * otherwise the encrypted id.
     */
    fun logProductClickEvent(productId: Int?, encryptedProductId: String?, index: Int) {
        val productIdPair =
            if (productId == null) {
                "item_id" to encryptedProductId
            } else {
                "item_id" to productId
            }
        val basicData = bundleOf(
            "ui_name" to "product_ingredient_search_result_item",
            "item_type" to "product",
            "index" to index
        )
        basicData.putAll(bundleOf(productIdPair))

        logEvent(this@SearchIngredientBasedProductsActivity, EventName.PRODUCT_CLICK, basicData)
    }

    /**
     * Builds the intent that opens this activity. The lists go through putHeldExtra instead of
     * normal extras, and readIntentIngredients reads them back with the same keys.
     */
    class SearchIngredientIntentFactory @Inject constructor() : CompareNavigator {
        override fun openCompare(
            context: Context,
            includedIngredients: ArrayList<*>?,
            excludedIngredients: ArrayList<*>?
        ): Intent {
            return Intent(context, SearchIngredientBasedProductsActivity::class.java).apply {
                putHeldExtra(EXTRA_INCLUDED_INGREDIENTS, includedIngredients)
                putHeldExtra(EXTRA_OTHER_INGREDIENTS, excludedIngredients)
            }
        }
    }
}

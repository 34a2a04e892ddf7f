/*
 * Shows a paged, searchable list of brands and opens a brand screen when a row is tapped. Typing
 * is debounced by SearchTextWatcher, which stores the new query, empties the adapter and calls
 * fetchBrands to request the first page from the view model. Results arrive through brandsState
 * and are appended to the adapter. Scrolling to the bottom requests the next page, using the
 * adapter count as the offset. The endReached flag is shared by the fetch, result, error and
 * scroll paths, and it stops overlapping or surplus page requests.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.BrandSearchActivityBinding
import app.navigation.BrandIntentFactory2
import app.res.ColorRes
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.IngredientSearchViewModel
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import app.product.model.PaginationBrandsEntity

class BrandSearchActivity : BrandSearchActivityBase(), AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate, so every view
     * accessor below depends on onCreate having run.
     */
    private val binding by lazy {
        BrandSearchActivityBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    /**
     * Stays attached to the list as a permanent header; the count header is added inside it and
     * removed with clearHeaderViews, so the list's header count does not change.
     */
    private var headerContainer: FrameLayout? = null

    private val adapter : BrandListAdapter by lazy { BrandListAdapter(this) }

    private val searchEditView : BrandSearchEditTextView by lazy { binding.searchEditText }

    private val listView : ListView by lazy { binding.listView as ListView }

    private val emptyView: LinearLayout by lazy { binding.emptyContainer as LinearLayout }

    /**
     * True while a page request is in flight or once every result is loaded, and onScroll only
     * fetches while it is false.
     */
    private var endReached = false
    /**
     * Stays null until the first fetch sets it to an empty string; the text watcher compares it
     * with the field to skip unchanged text.
     */
    private var searchQuery : String? = null
    private var selectionRequest = 0
    /**
     * Collects each query typed since the field last lost focus or the activity last paused; both
     * events reset it to null.
     */
    private var queryHistory: ArrayList<String?>? = null

    private val viewModel: IngredientSearchViewModel by viewModels()

    override val toolbar: Toolbar? get() {
        return binding.toolbar.getToolbar()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        pageTitle = "brand_search"

        binding.toolbar.apply {
            this.addBackButton()
            this.setTitle("브랜드")
        }

        // Defaults to 0 when the extra is absent.
        intent?.getIntExtra("selectionRequest", 0)?.let {
            selectionRequest = it
        }

        searchEditView.inflateBinding()
        // Changes reach SearchTextWatcher only after 700 ms without further typing, and that
        // watcher is what runs searches.
        searchEditView.editText.addTextChangedListener(SearchTextWatcher(700L))
        // The search key only hides the keyboard and logs the term, because the search has already
        // run from the text watcher; returning true consumes the action.
        searchEditView.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditView.editText.hideKeyboard(this)
                EventTracker.logEnumEvent(
                    context = this@BrandSearchActivity,
                    event = AnalyticsLogger.EventName.BRAND_SEARCH_RESULT_VIEW,
                    bundle = bundleOf(
                        "ui_name" to "search_key",
                        "search_term" to searchEditView.editText.text.toString()
                    )
                )
                true
            } else false
        }
        searchEditView.searchButton.setOnClickListener {
            searchEditView.editText.hideKeyboard(this)
            EventTracker.logEnumEvent(
                context = this@BrandSearchActivity,
                event = AnalyticsLogger.EventName.BRAND_SEARCH_RESULT_VIEW,
                bundle = bundleOf(
                    "ui_name" to "search_btn",
                    "search_term" to searchEditView.editText.text.toString()
                )
            )
        }
        // Dropping the history on focus loss means it covers only one editing session.
        searchEditView.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                queryHistory = null
            }
        }

        headerContainer = FrameLayout(this).apply {
            layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 0, 0, 0)
            setBackgroundColor(ContextCompat.getColor(this@BrandSearchActivity, ColorRes.cool_gray_2))
        }
        // Passing false makes the header row unclickable, but it still counts toward list
        // positions, which onItemClick corrects for.
        listView.addHeaderView(headerContainer, null, false)

        listView.setEmptyView(emptyView)
        listView.apply {
            onItemClickListener = this@BrandSearchActivity
            adapter = this@BrandSearchActivity.adapter
            setOnScrollListener(this@BrandSearchActivity)
        }

        // Observers are registered before the first fetch, so the first page is not missed.
        observeLoadingFlag()
        observeSearchResults()

        fetchBrands()
    }

    private fun observeLoadingFlag() {
        // This LiveData carries an error flag; clearing endReached after a failure lets the next
        // scroll to the bottom retry the request.
        viewModel.brands.observe(this) { isErr ->
            if (isErr) {
                showDataReceiveFailAlert()
                endReached = false
            }
        }
    }

    private fun observeSearchResults() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.brandsState.collect {
                    // The second element of the emitted pair is cast to the page type, so any
                    // other type there throws.
                    val PaginationBrandsEntity = it.second as PaginationBrandsEntity
                    // An empty adapter means this is the first page of a query, and only then is
                    // the empty message or the count header decided.
                    if (adapter.isEmpty) {
                        if (PaginationBrandsEntity.isEmpty()) {
                            showEmptyMessage(searchQuery?.trim())
                        } else {
                            val pg = PaginationBrandsEntity.pagination
                            val count = pg.count
                            // The total count header appears only for a blank query, that is, the
                            // full brand list.
                            if (count > 0 && searchQuery!!.trim().isEmpty()) {
                                addCountHeader(pg.totalCount)
                            }
                        }
                    }
                    val brandItems = arrayListOf<BrandListAdapter.BrandItem>()
                    PaginationBrandsEntity.brands.forEach { entity ->
                        val item = BrandListAdapter.BrandItem(
                            entity.id,
                            entity.fullName,
                            entity.name,
                            entity.alias,
                            entity.imageUrl
                        )
                        brandItems += item
                    }
                    adapter.addItems(brandItems)
                    // For example, with totalCount 45, paging stops once the adapter holds 45 rows
                    // and continues while it holds 40.
                    endReached = adapter.count == PaginationBrandsEntity.pagination.totalCount
                }
            }
        }
    }

    /**
     * Requests the page that follows the rows already shown; when the adapter is empty, it first
     * clears the header and the empty-view texts so stale ones do not show during loading.
     */
    private fun fetchBrands() {
        if (searchQuery == null) searchQuery = ""
        if (adapter.isEmpty) {
            clearHeaderViews()
            showEmptyMessage(null)
        }
        // Set before the request so that repeated onScroll callbacks do not start duplicate
        // fetches; the result or error handler clears it again.
        endReached = true
        viewModel.searchBrands(adapter.count, searchQuery!!)
    }

    override fun onNewIntent(intent: Intent) {
        // Unlike onCreate, a missing extra here resets the field to 0.
        intent.getIntExtra("selectionRequest", 0).let {
            selectionRequest = it
        }
        super.onNewIntent(intent)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        searchEditView.editText.hideKeyboard(this)
        // Subtracts the header rows, so with the one header, list position 1 maps to adapter item
        // 0.
        val item = adapter.getItem(position - listView.headerViewsCount)
        item?.brandId?.let {
            startActivity(createBrandIntent.createIntent(this, it))
        }
        // The view event is logged even when no item or brand id was found, with a null item_id.
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.BRAND_VIEW,
            bundle = bundleOf("item_id" to item?.brandId)
        )
    }

    override fun onPause() {
        if (queryHistory != null) {
            queryHistory = null
        }
        super.onPause()
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Fires when the last row is visible, for example first 10 plus 8 visible is at least 18
        // total; an empty adapter never triggers paging, so the first page comes only from
        // fetchBrands.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && adapter.count > 0 && !endReached) {
            fetchBrands()
        }
    }

    /**
     * Any scroll state change, including the start of a drag, hides the keyboard.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        searchEditView.editText.hideKeyboard(this)
    }

    private fun showEmptyMessage(query: String?) {
        // Requires the empty layout to contain exactly two TextViews; otherwise it leaves the
        // layout untouched.
        if (emptyView.childCount != 2) return

        // Only fill in the messages when both children are text views
        val nonTextViewCount = emptyView.children.count { it !is TextView }
        if (nonTextViewCount != 0) return

        // A null query clears both lines; a non-null one logs a no-result response and fills in
        // the message.
        val messages = if (query == null) {
            null to null
        } else {
            EventTracker.logEnumEvent(
                context = this@BrandSearchActivity,
                event = AnalyticsLogger.EventName.SERVER_RESPONSE,
                bundle = bundleOf(
                    "response_name" to "no_result",
                    "response" to searchQuery
                )
            )
            // The query is HTML-escaped before it is wrapped in the bold, colored span, so any
            // markup in it is shown as plain text.
            Html.fromHtml("<font color='#1cbaba'><b>" + TextUtils.htmlEncode(query) + "</b></font>" + "에 대한 검색결과가 없어요:(") to "정확한 브랜드명이 맞는지 확인해보세요"
        }

        emptyView.getChildAt(0).let { it as? TextView }?.text = messages.first
        emptyView.getChildAt(1).let { it as? TextView }?.text = messages.second
    }

    private fun addCountHeader(brandCount: Int) {
        TextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dpToPixels(14), 0, dpToPixels(14), dpToPixels(14))
            }
            setTextColor(ContextCompat.getColor(this@BrandSearchActivity, ColorRes.gray3))
            setTypeface(null, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // The count is grouped using the default locale, for example 12345 becomes 12,345 in
            // an English locale.
            val brandCountStr = String.format(Locale.getDefault(), "%,d", brandCount)
            text = Html.fromHtml("브랜드 <font color='#1cbaba'><big>" + brandCountStr + "</big></font> 개")
        }.let { headerContainer?.addView(it) }
    }

    private fun clearHeaderViews() {
        headerContainer?.removeAllViews()
    }

    private inner class SearchTextWatcher(properties: Long) : kr.co.dralero.valrazo.presentation.util.DebounceTextWatcher(properties) {
        override fun onDebouncedTextChanged(s: Editable) {
            // Skips text that matches the current query, so a debounced event without a real
            // change does not clear the list.
            if (searchEditView.editText.text.toString() == searchQuery) return

            searchQuery = searchEditView.editText.text.toString()

            // Clearing the adapter first makes fetchBrands request offset 0 and treat the result
            // as a new first page.
            adapter.clear()
            fetchBrands()

            if (queryHistory == null) queryHistory = arrayListOf()
            queryHistory?.add(searchQuery)
        }
    }

    companion object
}

/*
 * A search screen for colour cosmetics that shows a popular list on start and switches to paged
 * search results as the user types. Each text change feeds an Rx stream that is debounced, stored
 * as the current query and sent to the view model as a fresh search. Results come back as
 * LiveData, and the isMoreSearch flag decides whether a batch is appended or replaces the list.
 * Clearing the text resets the query, flags, paging and results. onDestroy disposes the stream and
 * drops pending main-thread posts.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view

import adapter.RalvoTiaAdapter
import adapter.PopularColorAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.databinding.ActivitySearchCheckColorCosmeticBinding
import base.LoadingViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import color.RalvoTia
import app.navigation.OrderNavigator
import app.navigation.HomeNavigator
import androidx.core.os.bundleOf
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchCheckRalvoTiaActivity : SearchCheckRalvoTiaActivityBase() {

    /**
     * Lets an injected HomeNavigator open this screen with an explicit Intent that carries no
     * extras.
     */
    class IntentFactory @Inject constructor() : HomeNavigator {
        override fun openHome(context: Context): Intent {
            return Intent(context, SearchCheckRalvoTiaActivity::class.java)
        }
    }

    private lateinit var binding: ActivitySearchCheckColorCosmeticBinding
    private lateinit var popularAdapter: PopularColorAdapter
    private lateinit var searchAdapter: RalvoTiaAdapter
    /**
     * When true, the next searchResults emission is appended as a further page; when false it
     * replaces the list. The scroll listener sets it to true, and resetPagination and resetSearch
     * set it back to false.
     */
    private var isMoreSearch: Boolean = false
    @Inject
    lateinit var createCheckColorCosmeticsIntent: OrderNavigator
    private val viewModel: PopularColorCosmeticsViewModel by viewModels()

    /**
     * Holds the last debounced query. The Rx filter compares against it to drop repeats, and
     * updateEmptyState treats an empty value as "not searching".
     */
    private var searchQuery: String = ""
    val compositeDisposable = CompositeDisposable()
    /**
     * Overrides nothing, so it adds no offsets or drawing; only the popular list receives it.
     */
    val itemDecoration = object : RecyclerView.ItemDecoration() {}

    private val searchScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Hides the keyboard and drops focus as soon as a drag begins, so the keyboard does
            // not cover the list being scrolled.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
                binding.editTextSearch.clearFocus()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast assumes a LinearLayoutManager; any other manager would throw
            // ClassCastException.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalCount = layoutManager.itemCount
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val offset = recyclerView.computeVerticalScrollOffset()

            // Load the next page when close to the end of the list
            if (lastVisibleItemPosition >= totalCount - 4 && !viewModel.hasReachedEnd) {
                // With 20 items, any last visible position of 16 or more requests a page. Because
                // onScrolled runs on every scroll step, this can fire several times while the list
                // stays inside that window.
                setMoreSearch(true)
                viewModel.searchColors(searchQuery)
            }

            // An offset of 0 means the list is at the top, so the scroll-to-top button is hidden.
            binding.btnScrollToTop.visibility = if (offset <= 0) View.GONE else View.VISIBLE
        }
    }

    private val popularScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
                binding.editTextSearch.clearFocus()
            }
        }
    }

    /**
     * Reads from binding, so it is only usable after onCreate has inflated the layout.
     */
    final override val toolbar: Toolbar? get() = binding.toolbarWrapper.getToolbar()

    /**
     * The same main-looper handler runs the delayed focus request and serves as the executor for
     * the Rx observeOn scheduler.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * setMoreSearch(false) runs before clearSearchResults. That way, if the empty list reaches
     * observeSearchResults, it takes the replacing branch rather than appending.
     */
    fun resetSearch() {
        clearSearchQuery()
        setSearchActive(false)
        setMoreSearch(false)
        scrollToTop()
        resetPagination()
        clearSearchResults()
    }

    fun fetchInitialData() {
        viewModel.loadPopularColors()
    }

    fun searchColorCosmetics(searchQuery: String) {
        viewModel.searchColors(searchQuery)
    }

    fun hideKeyboard() {
        binding.editTextSearch.hideKeyboard(this)
    }

    fun startProductDetail(productId: Int) {
        startActivity(createCheckColorCosmeticsIntent.openOrder(this, productId))
    }

    /**
     * Also resets the view model's paging, so the next search starts from its first page.
     */
    fun resetPagination() {
        isMoreSearch = false
        viewModel.resetPaging()
    }

    fun scrollToTop() {
        binding.searchRecyclerView.scrollToPosition(0)
    }

    fun scheduleFocusRequest() {
        // Waits 200 ms before focusing and showing the soft keyboard; onDestroy removes the post
        // if it is still pending.
        mainHandler.postDelayed({ showKeyboardForSearch() }, 200)
    }

    fun showKeyboardForSearch() {
        binding.editTextSearch.requestFocus()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.editTextSearch, 0)
    }

    fun setupBackButton() {
        // Wires btnScrollToTop so that a tap scrolls the search list back to position 0.
        binding.btnScrollToTop.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        scrollToTop()
    }

    fun setupClearButton() {
        binding.clearImageView.setOnClickListener(::onClearClick)
    }

    /**
     * Clearing the text also fires the text watcher, which runs resetSearch a second time. Trace:
     * the query is already "" after the reset, so the debounced "" emitted 500 ms later is dropped
     * by the filter.
     */
    private fun onClearClick(view: View) {
        binding.editTextSearch.text.clear()
        resetSearch()
        scheduleFocusRequest()
    }

    fun setMoreSearch(isMoreSearch: Boolean) {
        this.isMoreSearch = isMoreSearch
    }

    fun setSearchActive(isActive: Boolean) {
        binding.isSearchActive = isActive
    }

    fun clearSearchQuery() {
        searchQuery = ""
    }

    fun clearSearchResults() {
        viewModel.setSearchResults(emptyList())
    }

    fun showEmptyState() {
        binding.isPopularVisible = true
    }

    fun updateEmptyState(cosmeticList: List<RalvoTia>) {
        // With query "" and an empty list, the popular section shows. With query "lip" and an
        // empty adapter, only the empty-result state is set. Result visibility reads the adapter,
        // not the passed list, so it also counts appended pages.
        binding.isPopularVisible = searchQuery.isEmpty() && cosmeticList.isEmpty()
        binding.isSearchResultVisible = !searchAdapter.isEmpty
        if (searchQuery.isNotEmpty() && searchAdapter.isEmpty) {
            binding.isSearchResultEmpty = true
        } else {
            binding.isSearchResultEmpty = false
        }
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.apply {
            val title = getString(R.string.search_check_color_cosmetics_toolbar)
            setTitle(title)
            addBackButton()
        }
    }

    private fun setupRecyclerViews() {
        // Each tap opens the product detail by id and logs a product click whose ui_name marks the
        // popular list.
        popularAdapter = PopularColorAdapter(
            onItemClick = {
                startProductDetail(it.id)
                EventTracker.logEnumEvent(
                    this, AnalyticsLogger.EventName.PRODUCT_CLICK, bundleOf(
                        "ui_name" to "popular_skintone_matched_pigment_item",
                        "item_id" to it.id,
                        "event_name_hint" to "skintone_matched_pigment_item_entry"
                    )
                )
            }
        )
        binding.popularRecyclerView.adapter = popularAdapter
        binding.popularRecyclerView.addItemDecoration(itemDecoration)
        binding.popularRecyclerView.addOnScrollListener(popularScrollListener)

        searchAdapter = RalvoTiaAdapter(
            onItemClick = {
                startProductDetail(it.id)
                EventTracker.logEnumEvent(
                    this, AnalyticsLogger.EventName.PRODUCT_CLICK, bundleOf(
                        "ui_name" to "skintone_matched_pigment_item_search_result",
                        "item_id" to it.id,
                        "event_name_hint" to "skintone_matched_pigment_item_entry"
                    )
                )
            }
        )
        binding.searchRecyclerView.adapter = searchAdapter
        binding.searchRecyclerView.addOnScrollListener(searchScrollListener)
        // With the item animator removed, pages are appended or replaced without the default
        // change animations.
        binding.searchRecyclerView.itemAnimator = null
    }

    fun setupSearchInput() {
        scheduleFocusRequest()
        val editText = binding.editTextSearch
        // Debounced search on text input, skipping queries equal to the current one
        Observable.create { emitter: ObservableEmitter<String> ->
            bindTextChanges(editText, emitter)
        }.debounce(500, TimeUnit.MILLISECONDS).filter {
            // Example: the query is "lip" and the user types "lips" then deletes back to "lip"
            // within 500 ms. The debounce emits only "lip", which equals searchQuery and is
            // discarded.
            it != searchQuery
        }.subscribeOn(Schedulers.computation()).observeOn(Schedulers.from { mainHandler.post(it) }).subscribe(
            {
                // The order matters here. The query is stored and isMoreSearch is cleared before
                // searching, so the first page replaces the old results and the adapter keyword
                // matches them. The error consumer is empty, so any error ends the stream without
                // a message.
                searchQuery = it
                resetPagination()
                searchColorCosmetics(it)
            },
            { }
        ).also { disposable ->
            disposable.addTo(compositeDisposable)
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Toggles the search-active binding on every edit, and runs a full reset as soon
                // as the field becomes empty, with no debounce.
                binding.isSearchActive = s?.let { it.isNotEmpty() } ?: false
                if (s.isNullOrEmpty()) {
                    resetSearch()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Enter only hides the keyboard and clears focus. Returning false lets the key event
        // continue to default handling.
        binding.editTextSearch.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
                binding.editTextSearch.clearFocus()
            }
            false
        }
    }

    /**
     * Pushes the full text into the emitter on every change; this listener is separate from the
     * one that toggles search-active state.
     */
    private fun bindTextChanges(editText: EditText, emitter: ObservableEmitter<String>) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emitter.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun observeErrorEvents() {
        // Shows the failure dialog only when the consumed error is a NoErrorInfo; other values are
        // ignored here.
        viewModel.error.observe(this) { errorEvent ->
            if (errorEvent.consume() is LoadingViewModel.NoErrorInfo) showDataReceiveFailDialog()
        }
    }

    private fun observeLoadingState() {
        viewModel.loading.observe(this) {
            binding.isLoading = it
        }
    }

    fun observePopularColorCosmetics() {
        viewModel.popularColors.observe(this) {
            popularAdapter.setItems(it)
        }
    }

    fun observeSearchResults() {
        viewModel.searchResults.observe(this) {
            // Scroll-triggered pages append; a fresh query scrolls to the top and replaces the
            // whole list.
            if (isMoreSearch) {
                searchAdapter.appendItems(it)
            } else {
                scrollToTop()
                searchAdapter.setItems(it)
            }
            // Passes the current query to the adapter after each batch, then recomputes which of
            // the popular, result and empty sections are visible.
            searchAdapter.keyword = searchQuery
            updateEmptyState(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup calls, since every one of them reaches views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_check_color_cosmetic)
        binding.lifecycleOwner = this

        setupToolbar()
        setupSearchInput()
        setupRecyclerViews()
        showEmptyState()
        setupClearButton()
        setupBackButton()

        // The observers are registered only after setupRecyclerViews, because their callbacks use
        // the lateinit adapters. Accessing those earlier would throw.
        observePopularColorCosmetics()
        observeSearchResults()
        observeLoadingState()
        observeErrorEvents()

        fetchInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the debounced search stream. Clearing the handler drops the pending
        // focus request and any queued Rx deliveries.
        compositeDisposable.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object
}

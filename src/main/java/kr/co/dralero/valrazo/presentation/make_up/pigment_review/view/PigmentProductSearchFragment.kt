/*
 * Lets the user search products by typing, shows the paged results in a list, and passes the
 * chosen product to the review view model shared with the activity. Typed text goes through an Rx
 * debounce into query, which resets paging and runs a new search. Results come back through
 * LiveData and are handed to the adapter. Scrolling near the end asks for the next page, and
 * scrolling also moves the toolbar between its states while the search box is unfocused. A product
 * click uploads the product, and the uploadSuccess observers then forward it to the review view
 * model and the header binding.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import app.databinding.FragmentPigmentProductSearchBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.PigmentProductSearchViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showNetworkException
import logging.Logger2
import syrorex.ui.PigmentProductSearchAdapter
import kr.co.dralero.valrazo.R
import java.util.concurrent.TimeUnit

class PigmentProductSearchFragment : Hilt_PigmentProductSearchFragment() {

    lateinit var binding: FragmentPigmentProductSearchBinding
    private val reviewViewModel: SyroRexWriteViewModel by activityViewModels()
    val productSearchViewModel: PigmentProductSearchViewModel by viewModels()
    private lateinit var searchAdapter: PigmentProductSearchAdapter

    /**
     * Holds the text-change subscription; onDestroyView clears it rather than disposing it, so the
     * same container can accept a new subscription when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last text accepted after debouncing. It starts empty, so the search in onViewCreated runs
     * with "". It also serves as the adapter's highlight keyword and as the query for next-page
     * loads.
     */
    private var query: String = ""
    /**
     * Mirrors the search box focus; while it is true, scrolling leaves the toolbar state alone.
     */
    private var searchFocused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPigmentProductSearchBinding.inflate(inflater)
            .apply { lifecycleOwner = this@PigmentProductSearchFragment.viewLifecycleOwner }

        return binding.root
    }

    override fun onDestroyView() {
        // Stops text events from reaching a binding whose view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupRecyclerView, which reads the lateinit adapter and would throw if
        // it were not yet set.
        initSearchAdapter()
        setupRecyclerView()
        setupSearchInput()
        setupFocusListener()
        setupClearFocusButton()
        setupClearTextButton()
        setupScrollToTopButton()
        observeProductList()
        observeUiState()
        observeSelectedProduct()
        observeDialogEvents()
        observeHeaderState()
        // Initial search with the empty query, before the user types anything.
        performSearch()
        refreshSearch()
    }

    fun setupSearchInput() {
        val editText = binding.editTextSearch

        // Emits the typed text, debounced, and searches only when it differs from the current query
        val disposable = Observable.create<String> { emitter ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    emitter.onNext(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .filter { it != query }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                query = it
                // Paging is reset before the search so a new query starts from its first page.
                productSearchViewModel.resetPaging()
                performSearch()
            }, { Logger2.e(it) })

        disposables.add(disposable)
    }

    private fun initSearchAdapter() {
        searchAdapter = PigmentProductSearchAdapter { product ->
            hideKeyboard()
            // Selection is confirmed later, when uploadSuccess fires in the two observers at the
            // end of the class.
            productSearchViewModel.uploadProduct(product)
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf(
                    "ui_name" to "select_product_pigment_review",
                    "item_id" to product.productId,
                    "item_type" to "product"
                )
            )
        }
    }

    private fun setupRecyclerView() {
        binding.productRecyclerView.run {
            adapter = searchAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        hideKeyboard()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The list must use a LinearLayoutManager, or this cast throws.
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastItemPosition = manager.itemCount
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    val isScrollPositionAtTop = recyclerView.computeVerticalScrollOffset()

                    // Load the next page when the end of the list comes near
                    if (lastVisibleItemPosition >= lastItemPosition - 4 &&
                        !productSearchViewModel.pagingLoading.value
                    ) {
                        productSearchViewModel.searchProducts(query, true)
                    }

                    // Any offset above 0 means the list has left the top, so the button is shown.
                    binding.btnScrollToTop.isVisible = isScrollPositionAtTop > 0

                    if (!searchFocused) {
                        // At offset 0 the toolbar goes to its start state; anywhere else it goes
                        // to its end state.
                        when (recyclerView.computeVerticalScrollOffset() == 0) {
                            true -> collapseToolbar()
                            else -> expandToolbar()
                        }
                    }
                }
            })
        }
    }

    private fun hideKeyboard() = binding.editTextSearch.hideKeyboard(requireActivity())

    private fun performSearch() {
        productSearchViewModel.searchProducts(query)
    }

    private fun setupScrollToTopButton() {
        binding.btnScrollToTop.setOnClickListener { onScrollToTopOnClick(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onScrollToTopOnClick(view: View) {
        binding.productRecyclerView.scrollToPosition(0)
    }

    private fun setupClearTextButton() {
        binding.searchClearTextButton.setOnClickListener { onSearchClearTextOnClick(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSearchClearTextOnClick(view: View) {
        // Clearing fires afterTextChanged with "", which after the debounce searches again if the
        // query was not already empty.
        binding.editTextSearch.text.clear()
    }

    fun setupFocusListener() {
        binding.editTextSearch.setOnFocusChangeListener { _, hasFocus ->
            this.searchFocused = hasFocus
            // Drives the activated state of the layout binding.
            setBindingActive(hasFocus)

            if (hasFocus) {
                expandToolbar()
            } else {
                hideKeyboard()
            }
        }
    }

    fun expandToolbar() {
        binding.toolbarLayout.run {
            // Acts only from the start state, so repeated calls from scroll events do nothing once
            // the transition has left it.
            if (currentState == startState) {
                transitionToEnd()
            }
        }
    }

    fun collapseToolbar() {
        binding.toolbarLayout.run {
            // Mirror of expandToolbar: acts only from the end state.
            if (currentState == endState) {
                transitionToStart()
            }
        }
    }

    private fun observeDialogEvents() {
        // EmptyResultState shows a dialog built from the view model's two keywords,
        // NoNetworkOnEmptyResult shows the network error, and any other event type is ignored.
        productSearchViewModel.error.observe(viewLifecycleOwner) { event ->
            when (event.value) {
                is PigmentProductSearchViewModel.EmptyResultState -> {
                    AlertDialogBuilder(requireContext())
                        .setTitle(productSearchViewModel.currentKeyword)
                        .setMessage(productSearchViewModel.secondaryKeyword)
                        .setPositiveButton(R.string.check) { _, _, _ -> }
                        .show()
                }

                is BaseViewModel.NoNetworkOnEmptyResult -> {
                    requireActivity().showNetworkException()
                }
            }
        }
    }

    private fun observeUiState() {
        // Loading state feeds the progress indicator through the binding.
        productSearchViewModel.loading
            .observe(viewLifecycleOwner) { state ->
                binding.progress = state
            }
    }

    private fun observeProductList() {
        productSearchViewModel.searchResults
            .observe(viewLifecycleOwner) { productItems ->
                searchAdapter.keyword = query
                // The callback runs after the diff has been applied. It scrolls to the top only
                // for a fresh search, not when moreSearch shows that a page was appended.
                searchAdapter.submitList(productItems) {
                    val startFirstTime = !productSearchViewModel.moreSearch
                    if (startFirstTime) {
                        binding.productRecyclerView.scrollToPosition(0)
                    }
                }

                // Set right away rather than after the diff, so the empty-state view can appear
                // before the list finishes updating.
                binding.searchEmptyResult = productItems.isEmpty()
            }
    }

    fun setupClearFocusButton() {
        binding.searchClearFocusButton.setOnClickListener { onSearchClearFocusOnClick(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSearchClearFocusOnClick(view: View) {
        // Losing focus runs the focus listener with false, which hides the keyboard and
        // deactivates the binding. The text clear then leads to an empty-query search after the
        // debounce.
        binding.editTextSearch.clearFocus()
        binding.editTextSearch.text.clear()
    }

    private fun setBindingActive(isActive: Boolean) {
        binding.activated = isActive
    }

    fun refreshSearch() {
        // Called once from onViewCreated, after the initial search.
        productSearchViewModel.fetchPromotionText()
    }

    fun observeSelectedProduct() {
        // Reads selectedProduct when uploadSuccess fires; a null product is skipped.
        productSearchViewModel.uploadSuccess.observe(viewLifecycleOwner) {
            productSearchViewModel
                .selectedProduct
                ?.also(reviewViewModel::selectProduct)
        }
    }

    fun observeHeaderState() {
        productSearchViewModel.uploadSuccess.observe(viewLifecycleOwner) {
            // Shares the uploadSuccess trigger with observeSelectedProduct, so the header and the
            // review view model see the same product.
            binding.selectedProduct = productSearchViewModel.selectedProduct
        }
    }
}

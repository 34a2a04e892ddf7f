/*
 * Shows autocomplete predictions for the query passed in the fragment arguments and turns a tapped
 * prediction into navigation. The query is read in onCreate and used in onCreateView to observe
 * suggestions, whose successful list goes to the binding's setItems. A tap logs an analytics event
 * and then runs the branch for the prediction type: Plain opens a text search result, Category
 * opens a product-tab search, and Brand opens a brand page. After any tap the host activity is
 * finished or backed out of. The isSuggestion argument chooses between a forwarded-result start
 * and a start for result, and between finish and back. The activity-scoped SearchTabState supplies
 * the tab id and selected index shared with the host.
 */
package kr.co.dralero.valrazo.presentation.search.view

import token.HdsTokenProperty
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComposeListBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import app.dto3.PredictionType
import app.dto3.ProductPrediction
import app.dto3.SearchTab
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.ProductFilterIntentFactory
import kr.co.dralero.valrazo.R
import result2.onFailure
import result2.onSuccess

class SearchProductAutocompleteFragment : Hilt_SearchProductAutocompleteFragment() {

    companion object {

        private const val ARG_IS_SUGGESTION = "argIsSuggestion"

        /**
         * The query is stored under a literal key that onCreate reads back. isSuggestion defaults
         * to true, which selects the start-and-finish path.
         */
        fun newInstance(userSearchQuery: String, isSuggestion: Boolean = true): SearchProductAutocompleteFragment {
            val fragment = SearchProductAutocompleteFragment()

            val bundle = Bundle().apply {
                putString("userSearchQuery", userSearchQuery)
                putBoolean(ARG_IS_SUGGESTION, isSuggestion)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var binding: ComposeListBinding
    lateinit var recyclerView: RecyclerView

    /**
     * Stays null when there are no arguments or no query key. In that case observeSuggestions
     * returns early and the list stays empty.
     */
    private var userSearchQuery: String? = null

    private val suggestionViewModel by viewModels<SearchHistoryViewModel>()

    /**
     * Shared with the host activity and its other fragments. Its tabId and selectedIndex feed the
     * search intent and the analytics bundle.
     */
    private val autocompleteViewModel by activityViewModels<SearchTabState>()

    val searchViewModel by viewModels<SearchSuggestViewModel>()

    @Inject
    lateinit var intentFactory: ListNavigator

    @Inject
    lateinit var createTextSearchResultIntent: ProductFilterIntentFactory

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    /**
     * A non-null tab overrides the shared tabId. For example, a Category tap passes
     * SearchTab.PRODUCT, so the intent carries that id instead of autocompleteViewModel.tabId.
     */
    private fun launchSearchResult(
        query: String,
        tab: SearchTab? = null,
        category: String? = null
    ) {
        // requireActivity below throws once the fragment is detached, so the call ends here
        // instead.
        if (activity == null) {
            return
        }

        val searchResult = createTextSearchResultIntent.createIntent(
            requireActivity(),
            query,
            category,
            null,
            tab?.id ?: autocompleteViewModel.tabId,
            autocompleteViewModel.selectedIndex
        )

        // With this flag, a result the started activity returns goes to whoever started the host,
        // since the host finishes right after a suggestion tap.
        if (isSuggestion) {
            searchResult.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        if (isSuggestion) {
            requireActivity().startActivity(searchResult)
        } else {
            // The shared selectedIndex doubles as the request code, so the host can tell which tab
            // started the search.
            requireActivity().startActivityForResult(searchResult, autocompleteViewModel.selectedIndex)
        }
    }

    /**
     * Falls back to true when arguments are absent.
     */
    val isSuggestion: Boolean
        get() = arguments?.getBoolean(ARG_IS_SUGGESTION) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            userSearchQuery = it.getString("userSearchQuery")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_product_autocomplete,
            container,
            false
        )

        // Drives the top shadow while the list is scrolled away from its top.
        val hasScrolled = MutableStateFlow(false)

        recyclerView = binding.recyclerView.apply {
            // Every scroll state change, not only reaching the end, calls loadMore. loadMore just
            // clears the shared view model's action.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    loadMore()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // An offset of 0 means the list is at its top. Any positive offset turns the
                    // shadow on.
                    hasScrolled.update { recyclerView.computeVerticalScrollOffset() > 0 }
                }
            })

            adapter = SearchPredictionAdapter(
                requireContext(),
                ArrayList(),
                userSearchQuery,
                object : SearchPredictionAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The position is used as an index into the adapter's current predictions
                        // list.
                        val adapter = recyclerView.adapter as SearchPredictionAdapter
                        val predictionItem = adapter.predictions[position]

                        onPredictionClick(userSearchQuery, position, predictionItem)
                    }
                },
                lifecycleScope
            )

            addItemDecoration(
                EventInfoItemDecoration(
                    Rect(0, 0, 0, 0),
                    context.dpToPixels(1)
                )
            )
        }

        // Recomposes as hasScrolled changes; the shadow is drawn only while it is true.
        binding.composeView.setContent {
            val hasScrolledState = hasScrolled.collectAsStateWithLifecycle()

            if (hasScrolledState.value) {
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
        }

        observeSuggestions()

        return binding.root
    }

    fun observeSuggestions() {
        val searchQuery = userSearchQuery ?: return

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // a new one is registered on the next onCreateView.
        searchViewModel.searchSuggestions(searchQuery).observe(
            viewLifecycleOwner
        ) { result ->
            result!!.onSuccess { predictions ->
                binding.setItems(checkNotNull(predictions))
            }.onFailure { }
        }
    }

    private fun loadMore() {
        autocompleteViewModel.clearAction()
    }

    private fun onPredictionClick(
        userKeyword: String?,
        @Suppress("UNUSED_PARAMETER") position: Int,
        predictionItem: ProductPrediction
    ) {
        if (activity == null) return

        val predictionName = predictionItem.name

        // Each handled type logs its own event before navigating, so the analytics call reads the
        // activity while it is still attached.
        when (predictionItem.type) {
            PredictionType.Plain -> {
                logSearchTermViewEvent(predictionName)
                launchSearchResult(predictionName)
            }
            PredictionType.Category -> {
                logCategoryViewEvent(predictionName)
                // The category search keeps the user's typed keyword rather than the prediction
                // name. It needs a non-null query and adds the category's codeOrEmpty.
                launchSearchResult(userKeyword!!, SearchTab.PRODUCT, predictionItem.category?.codeOrEmpty)
            }
            PredictionType.Brand -> {
                logBrandViewEvent(predictionName, predictionItem)
                // Only Brand taps save the prediction name to search history here.
                suggestionViewModel.saveKeyword(predictionName)
                openBrandPage(predictionItem)
            }
            else -> {
                // Do nothing
            }
        }

        // This runs after every branch, including unhandled types. So any tap closes the screen
        // even when nothing was launched.
        if (isSuggestion) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * item_id is null when the prediction has no brand.
     */
    fun logBrandViewEvent(predictionName: String, predictionItem: ProductPrediction) {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.BRAND_VIEW,
            bundleOf(
                "ui_name" to "search_term_autocomplete_item",
                "search_term" to predictionName,
                "item_id" to predictionItem.brand?.index
            )
        )
    }

    fun logCategoryViewEvent(predictionName: String) {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "search_term_autocomplete_item",
                "method" to "category",
                "search_term" to predictionName,
                "search_contents_option" to "product"
            )
        )
    }

    /**
     * search_contents_option is the shared tab id, whereas the category event hard-codes the
     * product option.
     */
    fun logSearchTermViewEvent(predictionName: String) {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "search_term_autocomplete_item",
                "method" to "search_term",
                "search_term" to predictionName,
                "search_contents_option" to autocompleteViewModel.tabId
            )
        )
    }

    fun openBrandPage(predictionItem: ProductPrediction) {
        // A Brand prediction must carry a brand, or this throws before any intent is built.
        val brandId = predictionItem.brand!!.index

        val brandDetailIntent = createBrandIntent.createIntent(requireActivity(), brandId)

        startActivity(brandDetailIntent)
    }
}

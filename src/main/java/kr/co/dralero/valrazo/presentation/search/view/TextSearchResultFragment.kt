/*
 * Shows text search results as a tab bar over a pager, with every search parameter coming from the
 * arguments bundle built by newInstance and read lazily. onViewCreated sets up the tabs and
 * observers, then starts the searches on five view models only while isDataMissing reports
 * unloaded summaries, so a recreated view reuses data that is already loaded. Sort choices
 * collected by the observers feed the tab-selection analytics, and a treasure effect stream opens
 * a reward dialog. The host must implement OnTextSearchResultTabListener, which hears the current
 * tab on selection and resume, and onDestroyView writes that tab back into the arguments so
 * onCreateView can restore it.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kr.co.dralero.valrazo.R
import base.LoadingViewModel
import com.appsflyer.AppsFlyerLib
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTextSearchResultBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.RelatedViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel3
import kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel as TreasureState
import app.type.PageType as TreasureSource
import kr.co.dralero.valrazo.presentation.treasure.dialog.TreasureRewardDialogBuilder
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import app.dto3.SearchTab
import app.entrance.Order

@AndroidEntryPoint
class TextSearchResultFragment : Hilt_TextSearchResultFragment() {

    companion object {
        private const val SEARCH_QUERY = "searchQuery"
        private const val CATEGORY_CODE = "categoryCode"
        private const val BEFORE_TAB = "beforeTab"
        private const val SELECTION_REQUEST = "selectionRequest"
        private const val ORDER_ID = "order_id"
        private const val SEARCH_TERM = "search_term"
        private const val UI_NAME = "ui_name"
        private const val INDEX = "index"
        private const val VALUE = "value"
        /**
         * newInstance cuts the query with take, so a 150-character query is stored as its first
         * 100 characters and a shorter one is kept unchanged.
         */
        private const val MAX_SEARCH_QUERY_LENGTH = 100

        /**
         * Nullable category and order values go into the bundle as null; the lazy properties below
         * apply the fallbacks when they read them back.
         */
        fun newInstance(
            searchQuery: String,
            categoryCode: String?,
            orderId: String?,
            selectionRequest: Int,
            currentTab: SearchTab
        ): TextSearchResultFragment {

            return TextSearchResultFragment().apply {
                arguments = bundleOf(
                    SEARCH_QUERY to searchQuery.take(MAX_SEARCH_QUERY_LENGTH),
                    CATEGORY_CODE to categoryCode,
                    ORDER_ID to orderId,
                    SELECTION_REQUEST to selectionRequest,
                    BEFORE_TAB to currentTab
                )
            }
        }
    }

    private lateinit var binding: FragmentTextSearchResultBinding
    val searchQuery: String by lazy {
        arguments?.getString(SEARCH_QUERY).orEmpty()
    }
    val categoryCode: String? by lazy {
        arguments?.getString(CATEGORY_CODE)
    }
    /**
     * A missing or null order argument falls back to Order.defaultOrder.id, so later lookups
     * always have an id to match.
     */
    val orderId: String by lazy {
        arguments?.getString(ORDER_ID) ?: Order.defaultOrder.id
    }
    val selectionRequest: Int by lazy {
        // Bundle.getInt already returns 0 for an absent key, so the elvis fallback only matters
        // when arguments itself is null.
        arguments?.getInt(SELECTION_REQUEST) ?: 0
    }

    private var listener: OnTextSearchResultTabListener? = null

    /**
     * Assigned in onCreateView before setupTabs reads it in onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var initialTab: SearchTab
    private var rewardDialog: AlertDialog? = null
    @Inject
    lateinit var myBraze: BrazeEventLogger
    /**
     * These two are updated by the observers in observeViewModels and read only when a tab
     * selection is logged.
     */
    var shoppingSortOption: String = Order.recommendedOrder.id
    var productSortOption: String = Order.defaultOrder.id
    private val searchViewModel by viewModels<SearchResultViewModel>()
    val resultViewModel by viewModels<SearchViewModel3>()
    private val filterViewModel by viewModels<TextSearchViewModel>()
    private val productViewModel by viewModels<FilterViewModel>()
    val relatedViewModel by viewModels<RelatedViewModel>()
    private val treasureViewModel: TreasureState by viewModels()
    override val screenName: String = "product_search_result"

    interface OnTextSearchResultTabListener {
        fun onTabChanged(tab: SearchTab)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // After a view is recreated this returns the tab saved in onDestroyView, not the tab
        // passed to newInstance; a missing or wrong-typed value gives SearchTab.ALL.
        initialTab = arguments?.getSerializable(BEFORE_TAB) as? SearchTab ?: SearchTab.ALL
        binding = DataBindingUtil.inflate<FragmentTextSearchResultBinding>(
            inflater,
            R.layout.fragment_text_search_result,
            container,
            false
        ).apply {
            // Lets the binding's LiveData expressions follow the view lifecycle instead of the
            // fragment's, which outlives the view.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        observeViewModels()
        observeTreasureFlow()
        // Fetching starts only if at least one of the three watched values is still null;
        // otherwise the retained view models already hold results.
        if (isDataMissing()) {
            searchViewModel.search(searchQuery, RemoteConfigManager.isAdBandSearchResultDaOn())
            resultViewModel.search(searchQuery)
            relatedViewModel.fetchSummaries(searchQuery, isFirstTime = true)
            productViewModel.fetchSummaries(searchQuery)
            filterViewModel.fetchSuggestions(searchQuery)
        }
        // Unlike the searches, the reward banner request is sent on every view creation.
        treasureViewModel.handleIntent(TreasureState.TreasureIntent.FetchTreasureRewardBanner(TreasureSource.ProductSearchResult))
    }

    private fun observeTreasureFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope and stops when the view is destroyed;
            // effects of any other type are ignored.
            treasureViewModel.effect.collect { event ->
                if (event is TreasureState.TreasureEffect.ShowPointReceivedDialog) {
                    showPointReceiveLog()
                    showRewardPopup(event.point)
                }
            }
        }
    }

    private fun setupTabs() {
        binding.viewPager.adapter = SearchResultPagerAdapter(
            this,
            selectionRequest,
            searchQuery,
            categoryCode,
            orderId
        )
        // Each tab gets its label from its position, and only the tab at initialTab's position
        // starts bold.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = SearchTab.fromPosition(position).tabName
            updateTabStyle(tab, position == initialTab.position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isBold = true)
                listener?.onTabChanged(SearchTab.fromPosition(tab.position))
                // While the first load is running, selections are not logged, so the programmatic
                // select() in this method's first-load branch sends no analytics.
                if (!isDataMissing()) logTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isBold = false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isBold = true)
            }

            private fun logTabSelected(tab: TabLayout.Tab) {
                val logExtras = bundleOf(
                    UI_NAME to "search_contents_option",
                    INDEX to tab.position,
                    SEARCH_TERM to searchQuery
                )

                // Each tab position maps to a content option value, and only the shopping and
                // product tabs also carry a sort option.
                when (tab.position) {
                    SearchTab.ALL.position ->
                        logExtras.putString("search_contents_option", "uni")

                    SearchTab.SHOPPING.position -> {
                        logExtras.putString("sort_option", shoppingSortOption)
                        logExtras.putString("search_contents_option", "goods")
                    }

                    SearchTab.PRODUCT.position -> {
                        logExtras.putString("sort_option", productSortOption)
                        logExtras.putString("search_contents_option", "product")
                    }

                    SearchTab.REVIEW.position ->
                        logExtras.putString("search_contents_option", "review")
                }

                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
                    logExtras
                )
            }
        })

        // For these request codes the tabs are hidden and the pager stays fixed on page 2
        if (listOf(89, 91, 92, 93).contains(selectionRequest)) {
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.setCurrentItem(2, false)
            binding.viewPager.isUserInputEnabled = false
        } else if (isDataMissing()) {
            // Restores the starting tab only on the first load; select() also runs the listener
            // above, which makes that tab bold and notifies the host.
            binding.viewPager.setCurrentItem(initialTab.position, false)
            binding.tabLayout.getTabAt(initialTab.position)?.select()
        }
    }

    fun updateTabStyle(tab: TabLayout.Tab, isBold: Boolean) {
        // Styles the first TextView inside the tab's view and does nothing if there is none: bold
        // text in gray_primary or normal text in gray3.
        tab.view.children
            .firstOrNull { it is TextView }
            ?.let { it as? TextView }
            ?.let { tabText ->
                tabText.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tabText.setTextColor(
                    ContextCompat.getColor(
                        tabText.context,
                        if (isBold) R.color.gray_primary else R.color.gray3
                    )
                )
            }
    }

    private fun observeViewModels() {
        resultViewModel.tab.observe(viewLifecycleOwner) {
            // The pager moves only when consume() returns a non-null tab.
            it.consume()?.let { tab ->
                binding.viewPager.currentItem = tab.position
            }
        }

        resultViewModel.error.observe(viewLifecycleOwner) {
            // The failure alert appears only when the consumed error is a
            // LoadingViewModel.NoErrorInfo.
            if (it.consume() is LoadingViewModel.NoErrorInfo) {
                requireActivity().showDataReceiveFailAlert()
            }
        }

        // The productViewModel order feeds shoppingSortOption, while the two filterViewModel
        // observers below feed productSortOption.
        productViewModel.selectedOrder.observe(viewLifecycleOwner) {
            shoppingSortOption = it.id
        }

        filterViewModel.reviewPage.observe(viewLifecycleOwner) {
            productSortOption = it.id
        }

        // Picks the entry whose id equals orderId, else the first default one, else the last one.
        // With orderId "x" and entries a (not default) and b (default), b is chosen. With no
        // default and no match, the last entry is chosen, and an empty list makes last() throw
        // NoSuchElementException.
        filterViewModel.keywords.observe(viewLifecycleOwner) { sorts ->
            val selectedOrder = sorts.find { it.id == orderId }
                ?: sorts.firstOrNull { it.isDefault }
                ?: sorts.last()
            productSortOption = selectedOrder.id

            // Each new keyword list starts a summary product search with the order just chosen.
            filterViewModel.searchProducts(
                query = searchQuery,
                orderId = selectedOrder.id,
                isSummary = true,
            )
        }
    }

    /**
     * True while any of the three values is unset. It decides whether searches start, whether the
     * initial tab is restored, and whether tab selections are logged.
     */
    fun isDataMissing() =
        relatedViewModel.summaries.value == null ||
                productViewModel.summaries.value == null ||
                filterViewModel.title.value == null

    private fun showRewardPopup(point: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Hides the keyboard and waits 200 ms only when a view exists; without a view the
            // dialog is built at once.
            view?.let { currentView ->
                ViewUtils.hideKeyboard(currentView)
                delay(200)
            }
            // Closes any dialog still open so that only one reward popup is shown at a time.
            rewardDialog?.dismiss()
            val activity = activity
            if (activity?.isFinishing == true) return@launch

            // The same random flag picks both the top and bottom descriptions, so the two texts
            // always come from the same pair.
            val isDaFlag = Random.nextBoolean()
            rewardDialog = TreasureRewardDialogBuilder(WeakReference(requireActivity()), point)
                .setTopDescription(if (isDaFlag) R.string.product_search_result_treasure_reward_popup_top_description1 else R.string.product_search_result_treasure_reward_popup_top_description2)
                .setBottomDescription(if (isDaFlag) R.string.product_search_result_treasure_reward_popup_bottom_description1 else R.string.product_search_result_treasure_reward_popup_bottom_description2)
                .setSolidButton(
                    R.string.product_search_result_treasure_reward_popup_solid_button_text,
                    object : TreasureRewardDialogBuilder.BottomButtonClickListener<AlertDialog> {
                        override fun onClick(dialog: AlertDialog) {
                            showPointReceiveConfirmLog()
                        }
                    }
                )
                .setOnCancelListener {
                    showPointReceiveConfirmLog()
                }
                .build()
                .also { it.show() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attach fail with
        // IllegalArgumentException.
        listener = when (context) {
            is OnTextSearchResultTabListener -> context
            else -> throw IllegalArgumentException("$context must implement OnTextSearchResultTabListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the inherited extras bundle to a screen_type of search_term.
        extras = bundleOf("screen_type" to "search_term")
        // Runs in onCreate, so the view event is sent once per fragment creation and not again
        // when only the view is rebuilt.
        AppsFlyerLib.getInstance()
            .logEvent(
                requireContext(),
                "product_search_result_view",
                mapOf("af_search_string" to searchQuery)
            )
        myBraze.logProductSearchResultView(requireContext(), searchQuery)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no callback reaches a host the fragment is no longer attached to.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Reports the pager's current page to the host, so it matches what is shown after
        // returning to this screen.
        listener?.onTabChanged(SearchTab.fromPosition(binding.viewPager.currentItem))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog together with the view so that it does not outlive the window it was
        // opened from.
        rewardDialog?.dismiss()
        rewardDialog = null
        // Saves the page being shown into the arguments; onCreateView reads it back as initialTab
        // when the view is rebuilt.
        arguments?.putSerializable(BEFORE_TAB, SearchTab.fromPosition(binding.viewPager.currentItem))
    }

    /**
     * Logs that the reward popup was shown, tagged with the product search result source type.
     */
    private fun showPointReceiveLog() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                UI_NAME to "point_receive_popup",
                VALUE to TreasureSource.ProductSearchResult.type
            )
        )
    }
    /**
     * Sent both from the solid button and from cancelling the reward dialog, with the same source
     * value as the show event.
     */
    private fun showPointReceiveConfirmLog() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                UI_NAME to "point_receive_popup_confirm_btn",
                VALUE to TreasureSource.ProductSearchResult.type
            )
        )
    }
}

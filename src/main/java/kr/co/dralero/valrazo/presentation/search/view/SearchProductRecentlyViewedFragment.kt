/*
 * Shows a Compose screen of product sections (recently viewed, draft review, age ranking) backed
 * by SearchViewModel2, and turns a picked product into an activity result. The request code given
 * to newInstance is read lazily from arguments and decides both the load mode and whether clicks
 * are logged. onViewCreated starts two collectors on the view lifecycle, then asks for the first
 * load. Impression events are only logged, while selection events are logged and then finish the
 * host activity with the product's encrypted id and section title.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.view.compose.SearchProductRecentlyViewed
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import app.dao.UserEditor
import app.navigation.ReportNavigator
import app.product4.ProductCardEntity

@AndroidEntryPoint
class SearchProductRecentlyViewedFragment : Hilt_SearchProductRecentlyViewedFragment() {
    override var screenName: String? = "product_search"
    @Inject lateinit var createProductHistoryIntent: ReportNavigator
    @Inject lateinit var linkNavigator: InternalLinkManager
    @Inject lateinit var dispatcherProvider: UserEditor

    private val viewModel: SearchViewModel2 by viewModels()
    /**
     * Read once, on first access. A missing bundle or key yields 0, which matches neither request
     * code, so the screen loads in normal mode and logs clicks.
     */
    private val selectionRequest: Int by lazy { arguments?.getInt(ARG_SELECTION_REQUEST) ?: 0 }
    /**
     * True only for 89: newInstance(89) gives true, while newInstance(91) or no arguments gives
     * false.
     */
    private val isSpecialSelection: Boolean
        get() = selectionRequest in listOf(REQUEST_CODE_INGREDIENT)

    companion object {
        private const val ARG_SELECTION_REQUEST = "selection_request"
        // Public, so other classes can pass it to newInstance.
        const val REQUEST_CODE_INGREDIENT = 89
        // Only suppresses click logging in logProductClick; loading treats it like any
        // non-ingredient request.
        private const val REQUEST_CODE_BUYING = 91
        // These section names are sent as ui_name in both impression and click events.
        private const val UI_NAME_RECENTLY_VIEWED = "recently_viewed_product"
        private const val UI_NAME_DRAFT_REVIEW = "draft_review_product"
        private const val UI_NAME_AGE_RANKING = "age_ranking_product"

        // Keeping the code in arguments lets it survive fragment recreation.
        fun newInstance(selectionRequest: Int) =
            SearchProductRecentlyViewedFragment().apply {
                arguments = bundleOf(ARG_SELECTION_REQUEST to selectionRequest)
            }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // Disables the default ripple and uses a transparent indication instead
                CompositionLocalProvider(
                    LocalRippleConfiguration provides null,
                    LocalIndication provides ripple(color = Color(0x00FFFFFF))
                ) {
                    // All content comes from the ViewModel passed here; the fragment itself reacts
                    // only to the event flows it exposes.
                    SearchProductRecentlyViewed(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before the first load is requested.
        observeFlows()
        setupListeners()
        viewModel.loadSearch(isSpecialSelection)
    }

    private fun setupListeners() {
        // Retry repeats the same load mode, since selectionRequest is cached and cannot change.
        viewModel.onRetry = {
            viewModel.loadSearch(isSpecialSelection)
        }
    }

    private fun observeFlows() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Despite its name, this flow carries ProductIdEvent values, and each one only logs an
            // impression with its index and id.
            viewModel.productEventsFlow.collect { event ->
                when (event) {
                    is SearchViewModel2.ProductIdEvent.RecentlyViewedProduct ->
                        logProductImpression(UI_NAME_RECENTLY_VIEWED, event.index, event.productId)
                    is SearchViewModel2.ProductIdEvent.DraftReviewProduct ->
                        logProductImpression(UI_NAME_DRAFT_REVIEW, event.index, event.productId)
                    is SearchViewModel2.ProductIdEvent.AgeRankingProduct ->
                        logProductImpression(UI_NAME_AGE_RANKING, event.index, event.productId)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This flow carries full ProductEvent values; the branches differ only in the ui_name.
            viewModel.idEventsFlow.collect { event ->
                // A picked product is logged with its section, then handed back to the caller
                // with the section title.
                when (event) {
                    is SearchViewModel2.ProductEvent.RecentlyViewedProduct -> {
                        // A null productId is logged as item_id 0.
                        logProductClick(UI_NAME_RECENTLY_VIEWED, event.index, event.product.productId ?: 0)
                        finishWithProduct(event.product, event.title)
                    }
                    is SearchViewModel2.ProductEvent.DraftReviewProduct -> {
                        logProductClick(UI_NAME_DRAFT_REVIEW, event.index, event.product.productId ?: 0)
                        finishWithProduct(event.product, event.title)
                    }
                    is SearchViewModel2.ProductEvent.AgeRankingProduct -> {
                        logProductClick(UI_NAME_AGE_RANKING, event.index, event.product.productId ?: 0)
                        finishWithProduct(event.product, event.title)
                    }
                }
            }
        }
    }

    private fun finishWithProduct(product: ProductCardEntity, itemName: String) {
        // If the fragment is detached, activity is null and the pick is dropped: no result is set
        // and nothing finishes.
        activity?.let {
            it.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    // The caller gets the encrypted id rather than the numeric id used in logging,
                    // plus the section title as itemName.
                    putExtra("encryptedProductId", product.encryptedProductId)
                    putExtra("itemName", itemName)
                }
            )
            it.finish()
        }
    }

    private fun logProductClick(uiName: String, index: Int, productId: Int) {
        // Buying requests (91) log no click event, though their impressions are still logged.
        if (selectionRequest == REQUEST_CODE_BUYING) return
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to uiName,
                "item_id" to productId,
                "index" to index,
                "event_name_hint" to "review_product_selected"
            )
        )
    }

    private fun logProductImpression(uiName: String, index: Int, productId: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to uiName,
                "item_id" to productId,
                "index" to index
            )
        )
    }

    private fun openProductHistory() {
        activity?.let {
            it.startActivityForResult(
                createProductHistoryIntent.openReport(it, selectionRequest, null),
                selectionRequest
            )
        }
    }
}

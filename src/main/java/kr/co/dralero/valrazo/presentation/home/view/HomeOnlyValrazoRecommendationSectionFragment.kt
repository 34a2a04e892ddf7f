/*
 * Hosts one home section as a Compose view fed by the parent fragment's HomeViewModel4. The
 * section draws from shoppingStateFlow once that flow holds UiState.Success, and onResume asks the
 * view model to load again. Clicks and impressions go from the composable into
 * viewModel.onViewEvent and come back on viewEventFlow. onViewCreated collects that flow for the
 * view's lifetime and passes each event to handleViewEvent. handleViewEvent logs the event through
 * EventTracker, then opens a product list, an internal link or a list intent, or stores the
 * section's layout position in the view model.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4
import kr.co.dralero.valrazo.presentation.home.viewmodel.UiState
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.shopping.view.compose.OnlyValrazoRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory

/**
 * The home's "home-shopping2" recommendation section (HomeViewModel4.loadShopping), drawn by the shopping tab's
 * OnlyValrazoRecommendationSection. Its members are those of HomeOnlyValrazoRecommendationSectionFragmentMembersInjector,
 * typed by use as in the other home sections: goods and products open through ListNavigator, the list without a
 * link through ProductDetailIntentFactory.
 */
@AndroidEntryPoint
class HomeOnlyValrazoRecommendationSectionFragment : Hilt_HomeOnlyValrazoRecommendationSectionFragment() {
    /**
     * Opens clicked goods, either by id or by type, in handleViewEvent.
     */
    @Inject
    lateinit var productDetailIntentFactory: ListNavigator

    /**
     * Builds the list intent for a "more" click that has no deeplink.
     */
    @Inject
    lateinit var herbIntentFactory: ProductDetailIntentFactory

    /**
     * Opens the "more" deeplink when one is present.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    // Shared with the parent HomeFragment and its other sections.
    private val viewModel: HomeViewModel4 by viewModels({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree's lifecycle, so a destroyed view does
            // not keep its composition while the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Collection pauses while the lifecycle is below STARTED, so a hidden section does
                // not recompose.
                val uiState by viewModel.shoppingStateFlow.collectAsStateWithLifecycle()

                // Idle and Error draw nothing.
                (uiState as? UiState.Success)?.let {
                    // Events sent here reach handleViewEvent only by way of the view model's
                    // viewEventFlow.
                    OnlyValrazoRecommendationSection(it.recommendation, viewModel::onViewEvent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEventFlow.collect { viewEvent -> handleViewEvent(viewEvent) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the home reloads this section.
        viewModel.loadShopping()
    }

    private fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods -> {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_CLICK,
                    viewEvent.goods.toTrackingBundle(viewEvent.trackingName, viewEvent.index)
                )

                // goods.isProduct picks openIdList; otherwise openTypedList is used. Both get the
                // goods id with the same null and false extras.
                startActivity(
                    if (viewEvent.goods.isProduct) productDetailIntentFactory.openIdList(requireContext(), viewEvent.goods.id, null, null, false)
                    else productDetailIntentFactory.openTypedList(requireContext(), viewEvent.goods.id, null, null, false)
                )
            }

            is ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods -> {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                    viewEvent.goods.toTrackingBundle(viewEvent.trackingName, viewEvent.index)
                )
            }

            is ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore -> {
                // Logged before navigating, even when deeplink is null; in that case "value" is
                // null in the bundle.
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to viewEvent.trackingName, "value" to viewEvent.deeplink)
                )

                if (viewEvent.deeplink != null) {
                    // A deeplink takes priority over the inventory fallback below.
                    internalLinkManager.openInternalUri(requireContext(), Uri.parse(viewEvent.deeplink))
                } else {
                    // A null inventory becomes an empty string before it reaches the intent.
                    startActivity(
                        herbIntentFactory.createIntent(
                            requireContext(),
                            viewEvent.inventory.orEmpty(),
                            viewEvent.experimentConfig,
                            null,
                            "product"
                        )
                    )
                }
            }

            is ShoppingViewModel6.ViewEvent.GlobalPositioned -> {
                // Stores the section's coordinates in the view model under its section key.
                viewModel.saveSectionLayout(viewEvent.section, viewEvent.layoutCoordinates)
            }
        }
    }
}

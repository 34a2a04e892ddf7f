/*
 * Shows a list of recommended items in a Compose view driven by the view model's state, and shows
 * nothing while the state holds an error or no items. A "see more" tap opens the given deep link,
 * or a fallback intent when the link is empty, and then logs a click event. An item tap logs a
 * click and opens one of two list screens depending on the item's type, and item impressions are
 * logged with the same bundle shape. Each resume asks the view model to reload, but only while it
 * reports itself enabled.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.home.view.specialPrice.TodaySpecialPriceScreen
import kr.co.dralero.valrazo.presentation.home.viewmodel.TodaySpecialPriceViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory

@AndroidEntryPoint
class HomeTodaySpecialPriceFragment : Hilt_HomeTodaySpecialPriceFragment() {
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory

    /**
     * Scoped to this fragment, so the same instance and its state outlive view re-creation, such
     * as a return from the back stack.
     */
    private val viewModel: TodaySpecialPriceViewModel by viewModels()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // The composition is tied to the fragment's view lifecycle rather than the fragment
            // itself, so a destroyed and re-created view gets a fresh composition instead of
            // leaking the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView.setContent {
            // Collection runs only while the view lifecycle is at least STARTED, so updates stop
            // when the fragment is off screen.
            val uiState = viewModel.state.collectAsStateWithLifecycle()

            uiState.value.run {
                // With isError false but zero recommendations, this block emits nothing and the
                // fragment's view stays blank.
                if (!isError && recommendations.isNotEmpty()) {
                    // Defers reading the state until the screen asks for the items
                    val recommendationsProvider = remember(uiState) { { uiState.value.recommendations } }
                    // The impression callback logs the same "home_shopping" bundle and index as a
                    // click, only under a different event name.
                    TodaySpecialPriceScreen(
                        recommendations = recommendationsProvider,
                        onSeeMore = { deepLink ->
                            if (deepLink.isNotEmpty()) {
                                // A non-empty link goes through the internal link manager. In both
                                // branches the click event is logged after the navigation call.
                                internalLinkManager.openInternalLink(
                                    requireContext(),
                                    deepLink
                                )
                            } else {
                                // An empty link falls back to an intent built from fixed strings
                                // and the remote-config suggestion value, and that intent is
                                // started at once.
                                createRecommendationHerbIntent.createIntent(
                                    requireContext(),
                                    "home-shopping",
                                    RemoteConfigManager.getRecommendHomeSuggestion(),
                                    null,
                                    "product"
                                ).also(::startActivity)
                            }

                            EventTracker.logEnumEvent(
                                composeView.context,
                                EventName.UI_CLICK,
                                bundleOf(
                                    "ui_name" to "home_shopping_more",
                                    "event_name_hint" to "recommend_list_view"
                                )
                            )
                        },
                        onItemClick = { item, index ->
                            EventTracker.logEnumEvent(
                                composeView.context,
                                EventName.PRODUCT_CLICK,
                                item.toGoodsBundle("home_shopping", index)
                            )

                            when(item.isProduct) {
                                // The click event is logged before this navigation, so it is
                                // recorded even if starting the screen fails.
                                true -> {
                                    startActivity(
                                        createProductDetailIntent.openIdList(
                                            requireContext(),
                                            item.id, null, null, false
                                        )
                                    )
                                }

                                // Same arguments as the product branch; only the navigator method
                                // differs.
                                false -> {
                                    startActivity(
                                        createProductDetailIntent.openTypedList(
                                            requireContext(),
                                            item.id, null, null, false
                                        )
                                    )
                                }
                            }
                        },
                        onItemImpress = { item, index ->
                            EventTracker.logEnumEvent(
                                composeView.context,
                                EventName.PRODUCT_IMPRESSION,
                                item.toGoodsBundle("home_shopping", index)
                            )
                        }
                    )
                }
            }
        }

        // The ComposeView is the whole root view, so no XML layout is inflated.
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from a product screen reloads the list,
        // as long as isEnabled is true.
        if (viewModel.isEnabled) {
            viewModel.handleIntent(TodaySpecialPriceViewModel.TodaySpecialPriceIntent.GetTodaySpecialPrice)
        }
    }
}

/*
 * Shows the first-purchase deal banner on a goods detail screen, driven by the activity-scoped
 * FirstPurchaseDealViewModel's eventState. The Compose content draws
 * GoodsDetailEntryPointFirstPurchaseDeal only while that state is DealUiState.Success, using its
 * two description texts. A click turns the state's deep link into a Uri and hands it to
 * InternalLinkManager along with a lambda that logs a promotion view for deal-event links.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import deal.domain.DealUiState
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent

@AndroidEntryPoint
class FirstPurchaseDealGoodsDetailEntranceFragment : Hilt_FirstPurchaseDealGoodsDetailEntranceFragment() {

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * Scoped to the activity, so this fragment reads the same view model instance as other
     * fragments in that activity, such as the guide fragment.
     */
    private val viewModel: FirstPurchaseDealViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView is detached, so it follows the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.eventState.collectAsStateWithLifecycle().value
                // Every non-Success state draws nothing, so the banner stays absent until the deal
                // data has loaded.
                when (state) {
                    is DealUiState.Success -> {
                        GoodsDetailEntryPointFirstPurchaseDeal(
                            subText = state.subDescription,
                            mainText = state.mainDescription,
                            modifier = Modifier.padding(top = 8.dp),
                            onClick = { openLink(state.deepLink) }
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    // Logs a promotion view when the opened link points to a deal event with a numeric id.
    private fun trackEvent(uri: Uri) {
        // Links whose host does not map to DEAL_EVENT, or has no host at all, return here without
        // logging.
        if (DeepLinkHost.findByValue(uri.host) != DeepLinkHost.DEAL_EVENT) {
            return
        }
        // A missing or non-numeric id skips logging; for example, "id=42" logs item_id 42, while
        // "id=abc" logs nothing.
        uri.getQueryParameter("id")?.toIntOrNull()?.let { id ->
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW,
                bundleOf(
                    "ui_name" to "first_deal_banner",
                    "event_name_hint" to "shopping_promotion_view",
                    "item_id" to id
                )
            )
        }
    }

    private fun openLink(link: String) {
        // If the fragment is no longer attached, context is null and the click does nothing.
        context?.let {
            val uri = link.toUri()
            // Tracking happens only through this lambda, which InternalLinkManager receives along
            // with the link.
            internalLinkManager.internalLinkAndActionView(it, uri, {
                trackEvent(uri)
            })
        }
    }

    companion object
}

/*
 * Shows the starter mission banner on the home screen as a Compose view backed by a view model
 * scoped to the hosting activity. On first composition it asks the view model to fetch the banner.
 * It then renders the banner, with an 8-size spacer below it, only while the content state is
 * Visible. A click logs a UI_CLICK event and opens the starter mission internal link, and the
 * banner's impression callback logs UI_IMPRESSION; both events carry the same ui_name.
 */
package kr.co.dralero.valrazo.presentation.startermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import app.mission.ContentState

@AndroidEntryPoint
class StarterMissionHomBannerFragment : Hilt_StarterMissionHomBannerFragment() {

    // Shared with the hosting activity
    private val viewModel: StarterMissionViewModel by viewModels(ownerProducer = { requireActivity() })

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches, so state survives a detach and reattach while the fragment's
            // view lives.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, and each new state recomposes this content.
                val banner = viewModel.contentState.collectAsStateWithLifecycle().value

                // Any state other than Visible renders nothing, so the fragment takes up no space
                // until a banner arrives.
                when (banner) {
                    is ContentState.Visible -> {
                        Column {
                            StarterMissionHomeBanner(
                                mainText = banner.mainText,
                                subText = banner.subText,
                                iconUrl = banner.iconUrl,
                                modifier = Modifier
                                    .padding(horizontal = 20.dp),
                                onClick = {
                                    logClickFrom()
                                    openLinkFrom()
                                },
                                onImpression = ::logImpressionFrom,
                            )

                            Spacer(SpacingSize.SPACING_8)
                        }
                    }
                    else -> {}
                }

                // Keyed on Unit, so the fetch runs once when this content enters composition, not
                // on every recomposition; a recreated view fetches again.
                LaunchedEffect(Unit) {
                    viewModel.handleIntent(StarterMissionViewModel.Intent.FetchHomeBannerIntent)
                }
            }
        }
    }

    private fun openLinkFrom() {
        // context is null once the fragment is detached, and in that case the click opens nothing.
        context?.let {
            internalLinkManager.openInternalLink(
                it,
                "valrazo.link://starter-mission"
            )
        }
    }

    private fun logClickFrom() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_banner"
            )
        )
    }

    /**
     * Passed to the banner as a function reference. It uses requireContext, so a call made while
     * the fragment is detached throws.
     */
    private fun logImpressionFrom() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "starter_mission_banner"
            )
        )
    }
}

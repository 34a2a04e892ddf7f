/*
 * Hosts the home tab's content in a fragment container under a collapsing app bar, and draws a
 * Compose search top bar with a shopping bag action while the week view is hidden. The weekVisible
 * flag from ValraZoWeekViewModel drives the binding's visibility and rebuilds the toolbar content.
 * App bar offset and scroll range are pushed into HomeViewModel, whose events, along with
 * TopBarSearchViewModel's click-time flow, can re-expand the bar. TopBarSearchViewModel receives
 * the HomeStateContent intent on create and again on each resume while the week view is hidden.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kr.co.dralero.valrazo.R
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBottomHomeBinding
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.activity.setStatusBarAppearance
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateContent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.impression.ImpressionTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

@AndroidEntryPoint
class BottomHomeFragment : Hilt_BottomHomeFragment(), MainActivityCallback {

    /**
     * Activity-scoped source of the cart count shown on the bag action, and the handler that opens
     * the cart.
     */
    private val nowViewModel: HomeStatusViewModel by activityViewModels()
    /**
     * Activity-scoped holder of the top bar keyword and hint state and the click-time flow; it
     * also handles search navigation and keyword logging.
     */
    private val keywordViewModel: TopBarSearchViewModel by activityViewModels()

    /**
     * Scoped to this tab, so the home pages it hosts (HomeFragment's viewModels(requireParentFragment))
     * share one instance. MainActivity adds this tab to its own FragmentManager, so it has no parent
     * fragment: requireParentFragment() threw when the tab's view was created.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    // Activity-scoped, as HomeFragment and the other tabs read it (activityViewModels).
    private val filterViewModel: ValraZoWeekViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Assigned in onCreateView; every observer and callback below reads it, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBottomHomeBinding

    override fun onDataReady() {
        // Forwards the signal to whichever child currently sits in the container, and only if that
        // child also implements MainActivityCallback; otherwise the call does nothing.
        val fragment = binding.fragmentContainer.getFragment<Fragment>()
        (fragment as? MainActivityCallback)?.onDataReady()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_home, container, false)
        // All three observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again for each new view.
        observeShoppingTopBar()
        observeAutoExpand()
        observeAppBarExpand()
        return binding.root
    }

    private fun sendInitialEvent() {
        keywordViewModel.handleIntent(HomeStateContent.INSTANCE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, including a re-created one, before any view exists.
        sendInitialEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a tab click every time the view is rebuilt, not only on a user tap.
        logNowTabClick()
    }

    fun logNowTabClick() {
        val eventName = AnalyticsLogger.EventName.UI_CLICK
        // With no attached context nothing is logged.
        context?.let {
            EventTracker.logEnumEvent(
                context = it,
                event = eventName,
                bundle = bundleOf(
                    "event_name_hint" to "now_view",
                    "ui_name" to "now_tab",
                    "index" to 0
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // weekVisible is read right after this dispatch, so the status bar follows whatever value
        // the LiveData holds at that moment; null counts as not visible.
        filterViewModel.handleIntent(intent = ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        setStatusBarAppearance(requireActivity(), filterViewModel.weekVisible.value == true)

        // Only an explicit false resends the initial intent; a null value sets the status bar as
        // hidden but sends nothing.
        if (filterViewModel.weekVisible.value == false) {
            sendInitialEvent()
        }
    }

    private fun observeShoppingTopBar() {
        binding.appBar.addOnOffsetChangedListener(::onAppBarOffsetChanged)

        filterViewModel.weekVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.setIsVisible(isVisible)
            if (!isVisible) {
                // Content is set only when the flag turns false; a true value leaves any existing
                // composition in place.
                binding.composeToolbar.setContent {
                    TopBarContentComposer()
                }
            }
        }
    }

    private fun observeAutoExpand() {
        viewLifecycleOwner.lifecycleScope.launch {
            keywordViewModel.clickTimeFlow
                .collect {
                    // Every emission expands the bar at once, without animation, whatever value
                    // was emitted.
                    binding.appBar.setExpanded(true, false)
                }
        }
    }

    fun observeAppBarExpand() {
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.events
                .collect { isVisible ->
                    if (isVisible) {
                        binding.appBar.setExpanded(isVisible, false)
                    }
                }
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val currentState = homeViewModel.state.value
        // Drops repeated callbacks: offset -40 with range 200 arriving twice sends one intent,
        // while a change to either value sends another.
        if (offset == currentState.offset && appBarLayout.totalScrollRange == currentState.totalScrollRange) return
        homeViewModel.handleIntent(HomeViewModel.Intent.OffsetChange(offset, appBarLayout.totalScrollRange))
        if (filterViewModel.weekVisible.value == false) {
            // Relayout is only requested while the Compose toolbar is the one shown.
            binding.composeToolbar.requestLayout()
        }
    }

    @Composable
    private fun TopBarContentComposer() {

        val context = LocalContext.current
        val cartCount by nowViewModel.cartCountFlow.collectAsStateWithLifecycle()
        val topBarKeyword by keywordViewModel.topBarStateFlow.collectAsStateWithLifecycle()

        // Logs the recommended keyword only while it is still shown and the toolbar is visible
        val analyticsModifier = if (topBarKeyword.recommendKeyword != null) {
            // Captured at composition, so the impression callback can compare it with the state as
            // it stands when the callback fires.
            val impressionKeyword = topBarKeyword.recommendKeyword!!
            Modifier.trackImpression(topBarKeyword.key) {
                val isCurrentKeyword =
                    impressionKeyword.keyword == topBarKeyword.recommendKeyword?.keyword
                if (ImpressionTracker.isVisibleAd(binding.composeToolbar) && isCurrentKeyword) {
                    // A missing adPurchaseId is logged as 0.
                    keywordViewModel.logKeywordEvents(
                        context = context,
                        adId = impressionKeyword.adPurchaseId ?: 0,
                        productId = impressionKeyword.productId,
                        keyword = impressionKeyword.landingLink
                    )
                }
            }
        } else Modifier

        val statusBarInsets = WindowInsets.statusBars
        // Converts the status bar's top inset to Dp so the bar is drawn below the status bar.
        val uiExtraPadding = with(LocalDensity.current) {
            statusBarInsets.asPaddingValues().calculateTopPadding()
        }
        // The analytics modifier comes before the padding, so the tracked area includes the padded
        // region.
        val modifier = Modifier
            .then(analyticsModifier)
            .padding(top = uiExtraPadding)
        // Falls back to the view model's default hint when the state has none.
        val title = topBarKeyword.hint ?: keywordViewModel.getEnterSearchWordHint(context)
        HDSTopBar(
            modifier = modifier,
            titleItem = TopBarItem.Title.SearchTitle(
                hintText = title,
                onSearchClick = {
                    keywordViewModel.openSearchEntrance(
                        context = context
                    )
                },
                onSearchIconClick = {
                    keywordViewModel.onKeywordSelected(
                        context = context,
                        keyword = topBarKeyword.recommendKeyword
                    )
                }
            ),
            rightItem = TopBarItem.Action.ShoppingBagAction(
                title = cartCount,
                onClickRightIcon = {
                    nowViewModel.openCart(context = context)
                }
            )
        )
    }
}

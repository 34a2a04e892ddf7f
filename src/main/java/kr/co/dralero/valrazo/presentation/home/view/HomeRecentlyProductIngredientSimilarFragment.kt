/*
 * Shows a Compose list of recommendations inside a fragment and sends its clicks to internal links
 * or new activities, logging an analytics event for each click and impression. The Compose screen
 * reports where it sits on screen to the view model. A touch listener on the parent ViewPager2's
 * inner RecyclerView reads that position and stops the pager from taking gestures that begin over
 * the list. The listener is added in onActivityCreated, after the view exists, and removed in
 * onDestroyView. onResume asks for data only while the view model still reports loading.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.home.view.recently.RecentlyProductIngredientSimilarScreen
import kr.co.dralero.valrazo.presentation.home.viewmodel.RecentlyProductIngredientSimilarViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.LogEventParams
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory

@AndroidEntryPoint
class HomeRecentlyProductIngredientSimilarFragment : Hilt_HomeRecentlyProductIngredientSimilarFragment() {
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory

    private val viewModel by viewModels<RecentlyProductIngredientSimilarViewModel>()

    /**
     * Keeps the RecyclerView and the listener that was added to it, so onDestroyView removes
     * exactly that pair. It stays null when no ViewPager2 ancestor or inner RecyclerView was
     * found.
     */
    private var pagerTouchListener: Pair<RecyclerView, RecyclerView.OnItemTouchListener>? = null

    // Stops the parent pager from intercepting touches that start inside the list's bounds.
    private fun installTouchListener(view: View) {
        findParentViewPager(view)?.also {
            // The first RecyclerView among the pager's direct children gets the listener. If there
            // is none, the function returns without installing anything.
            val rv = it
                .children
                .firstOrNull { it is RecyclerView }
                ?.let { it as? RecyclerView }
                ?: return
            val listener = object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                    // Null when no coordinates have been reported yet or they are detached. In
                    // that case isInBound is false and the touch is left alone.
                    val bounds = viewModel.layoutCoordinates?.takeIf(LayoutCoordinates::isAttached)?.boundsInWindow()
                    // Only the vertical position is compared, so any x within the list's band
                    // counts. For example, with bounds 400 to 900, a touch at y = 650 is in bound
                    // and one at y = 950 is not.
                    val positionY = motionEvent.rawY
                    val isInBound = bounds != null && bounds.top <= positionY && positionY <= bounds.bottom
                    // Acting only on ACTION_DOWN sets the request once at the start of a gesture.
                    // The pager's RecyclerView then leaves the moves that follow to the list
                    // inside it.
                    if (motionEvent.action == MotionEvent.ACTION_DOWN && isInBound) {
                        rv.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false means the listener never takes the event, so onTouchEvent is
                    // never called on it.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
            rv.addOnItemTouchListener(listener)
            pagerTouchListener = rv to listener
        }
    }

    /**
     * Climbs the parent chain one level per call. It returns null at the root or when a parent is
     * not a View.
     */
    private fun findParentViewPager(view: View?): ViewPager2? = when (view?.parent) {
        is ViewPager2 -> view.parent as ViewPager2
        else ->
            (view?.parent as? View?)?.let { findParentViewPager(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By now onCreateView has returned, so view is normally non-null. If no pager is found,
        // nothing is installed.
        view?.let { installTouchListener(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view lifecycle rather than when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps one lambda instance across recompositions, so the screen is handed
            // the same callback each time.
            val onGloballyPositioned = remember {
                { layoutCoordinates: LayoutCoordinates ->
                    viewModel.updateLayoutCoordinates(layoutCoordinates)
                }
            }

            // On error or an empty list nothing is composed, so no new coordinates are reported.
            if (!state.isError && state.recommendations.isNotEmpty()) {
                RecentlyProductIngredientSimilarScreen(
                    uiState = { state },
                    onShowMore = {
                        if (it.isNotEmpty()) {
                            internalLinkManager.openInternalLink(requireContext(), it)
                        } else {
                            startActivity(
                                createRecommendationHerbIntent.createIntent(
                                    requireContext(),
                                    "home-custom3",
                                    RemoteConfigManager.getRecommendHomeCustom3(),
                                    null,
                                    "product",
                                ),
                            )
                        }
                        EventTracker.logEnumEvent(
                            context,
                            AnalyticsLogger.EventName.UI_CLICK,
                            LogEventParams.create("recommend_home_custom3_more", "recommend_list_view", it)
                        )
                    },
                    onItemClick = { recommendationItem, position ->
                        EventTracker.logEnumEvent(
                            context,
                            AnalyticsLogger.EventName.PRODUCT_CLICK,
                            recommendationItem.toTrackingBundle("recommend_home_custom3", position),
                        )
                        (
                            if (recommendationItem.isProduct) {
                                createProductDetailIntent.openIdList(requireContext(), recommendationItem.id, null, null, false)
                            } else {
                                createProductDetailIntent.openTypedList(requireContext(), recommendationItem.id, null, null, false)
                            }
                        ).also(::startActivity)
                    },
                    onItemImpression = { recommendationItem, position ->
                        EventTracker.logEnumEvent(
                            context,
                            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                            recommendationItem.toTrackingBundle("recommend_home_custom3", position),
                        )
                    },
                    onGloballyPositioned = onGloballyPositioned,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The request is sent only while loading, so resuming after a finished load does not fetch
        // again.
        if (viewModel.isLoading) {
            viewModel.handleIntent(RecentlyProductIngredientSimilarViewModel.Intent.GetSimilarIntent)
        }
    }

    override fun onDestroyView() {
        // The pager's RecyclerView outlives this fragment's view, so the listener must be removed
        // here. Otherwise it would keep reading this fragment's view model after the view is gone.
        // Clearing the field stops a second removal.
        pagerTouchListener?.let { (pagerRv, listener) -> pagerRv.removeOnItemTouchListener(listener) }
        pagerTouchListener = null
        super.onDestroyView()
    }

    companion object
}

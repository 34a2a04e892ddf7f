/*
 * Shows a personalized recommendation section in Compose, drawn from a view model scoped to the
 * parent fragment, and logs analytics before opening a list or product screen on clicks. The
 * carousel reports its layout coordinates to the view model under the key
 * "recommendation_section". A touch listener on the enclosing ViewPager2's internal RecyclerView
 * reads that same entry to keep the pager from taking gestures that start inside the section. The
 * listener is added in onViewCreated and removed in onDestroyView, and every onResume asks the
 * view model to reload its data.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationReason
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeRecommendationUiState
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.util.RenderTrace
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory
import androidx.core.os.bundleOf

@AndroidEntryPoint
class HomeRecommendationSectionFragment : Hilt_HomeRecommendationSectionFragment() {

    /**
     * Used only by the title click, with fixed list arguments.
     */
    @Inject lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory
    /**
     * Used by carousel item clicks, which call one of two methods depending on each item's
     * isProduct flag.
     */
    @Inject lateinit var createProductDetailIntent: ListNavigator

    /**
     * Scoped to the parent fragment, so its state and sectionLayouts outlive this fragment's view.
     */
    private val viewModel: HomeViewModel4 by viewModels({ requireParentFragment() })

    /**
     * Both references are kept so onDestroyView can remove the listener from the same RecyclerView
     * it was added to.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchInterceptor: RecyclerView.OnItemTouchListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Fragment의 생명주기를 명시적으로 설정
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Collection pauses while the lifecycle is below STARTED, so no state changes
                // arrive in the background.
                val uiState by viewModel.customStateFlow.collectAsStateWithLifecycle()
                
                // Counts as rendered for any state other than Loading.
                RenderTrace(
                    traceName = "main_home_personalized_recommendation_render_trace",
                    isRendered = { uiState !is HomeRecommendationUiState.Loading }
                )
                
                // States other than Success compose nothing, which leaves the section empty.
                if (uiState is HomeRecommendationUiState.Success) {
                    HomeRecommendationScreen(
                        uiState as HomeRecommendationUiState.Success,
                        { coordinates -> viewModel.saveSectionLayout("recommendation_section", coordinates) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the data is requested again each time the
        // screen returns.
        viewModel.loadCustom()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachTouchInterceptor(view)
    }

    override fun onDestroyView() {
        // The pager's RecyclerView belongs to the parent, so the listener must be removed here or
        // it would keep intercepting after this view is gone.
        touchInterceptor?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchInterceptor = null
        pagerRecyclerView = null
        super.onDestroyView()
    }

    private fun attachTouchInterceptor(view: View) {
        // Outside a ViewPager2 nothing is attached and both fields stay null.
        val viewPager = findParentViewPager(view) ?: return
        // If no RecyclerView child exists, the listener is still stored but never added, and the
        // later removal does nothing.
        val recyclerView = viewPager.children.find { it is RecyclerView } as? RecyclerView
        val listener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Present only after the carousel has been placed, because only the carousel
                // reports coordinates.
                val myLayout = viewModel.sectionLayouts["recommendation_section"]
                // Bounds are read only while the coordinates are attached. Only the vertical
                // position is checked: with bounds top 400 and bottom 700, a touch at rawY 550
                // counts and one at 750 does not, wherever it falls horizontally.
                val inMyArea = myLayout?.isAttached == true &&
                        myLayout.boundsInWindow().let { bounds ->
                            e.rawY >= bounds.top && e.rawY <= bounds.bottom
                        }

                // Acting only on ACTION_DOWN sets the flag once at the start of a gesture, so the
                // pager does not steal a horizontal drag that begins on the carousel.
                if (e.action == MotionEvent.ACTION_DOWN && inMyArea) {
                    rv.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false never consumes events, so children still receive the whole
                // gesture.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        recyclerView?.addOnItemTouchListener(listener)
        pagerRecyclerView = recyclerView
        touchInterceptor = listener
    }

    /**
     * Walks up the parent chain and returns null once a parent is not a View.
     */
    private fun findParentViewPager(view: View?): ViewPager2? {
        if (view == null) return null
        if (view.parent is ViewPager2) return view.parent as ViewPager2
        return findParentViewPager(view.parent as? View)
    }

    @Composable
    private fun HomeRecommendationScreen(
        uiState: HomeRecommendationUiState.Success,
        onGloballyPositioned: (LayoutCoordinates) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = 16.dp, bottom = 32.dp)
        ) {
            RecommendationTitle(
                title = uiState.title,
                highlightKeywords = uiState.highlightKeywords,
                subTitle = uiState.subTitle,
                onClick = {
                    val context = requireContext()
                    EventTracker.logEnumEvent(
                        context = context,
                        event = AnalyticsLogger.EventName.UI_CLICK,
                        bundle = bundleOf(
                            "ui_name" to "recommend_home_custom_more",
                            "event_name_hint" to "recommend_list_view"
                        )
                    )
                    startActivity(
                        createRecommendationHerbIntent.createIntent(
                            requireContext(),
                            "home-custom",
                            RemoteConfigManager.getRecommendHomeCustom(),
                            null,
                            "product"
                        )
                    )
                },
                hasArrowIcon = uiState.hasMore,

            )
            // The reason row is shown only when a sort standard is present.
            if (uiState.reasonSortStandard.isNotBlank()) {
                RecommendationReason(
                    thumbnailUrls = uiState.reasonThumbnails,
                    sortStandard = uiState.reasonSortStandard,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    userAction = uiState.reasonUserAction,
                    productName = uiState.reasonProductName,
                )
            }
            // With no items the carousel is not composed, so no new layout is saved and touch
            // interception has nothing fresh to test.
            if (uiState.recommendations.isNotEmpty()) {
                RecommendationCarousel(
                    requestId = uiState.requestId,
                    items = uiState.recommendations,
                    onClickItem = { item, index ->
                        EventTracker.logEnumEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.PRODUCT_CLICK,
                            bundle = item.toTrackingBundle("recommend_home_custom", index)
                        )
                        if (item.isProduct) {
                            startActivity(createProductDetailIntent.openIdList(requireContext(), item.id, null, null, false))
                        } else {
                            startActivity(createProductDetailIntent.openTypedList(requireContext(), item.id, null, null, false))
                        }
                    },
                    onImpressionItem = { item, index ->
                        EventTracker.logEnumEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                            bundle = item.toTrackingBundle("recommend_home_custom", index)
                        )
                    },
                    onGloballyPositioned = onGloballyPositioned
                )
            }
        }
    }

    companion object

}

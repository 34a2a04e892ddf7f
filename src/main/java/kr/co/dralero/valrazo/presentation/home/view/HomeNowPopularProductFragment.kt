/*
 * Hosts the popular-products Compose screen inside a fragment and stops an enclosing ViewPager2
 * from taking touches that start on that screen. The composable reports its layout coordinates to
 * the view model on each positioning. A touch listener on the paging RecyclerView reads those
 * coordinates to decide, on each down event, whether to block interception. The listener is
 * attached in onActivityCreated, once the view exists in the hierarchy, and removed in
 * onDestroyView. onResume reloads only when the view model reports an error.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.descendants
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.home.view.popular.NowPopularProductScreen
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeNowPopularProductViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.LogEventParams
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory

@AndroidEntryPoint
class HomeNowPopularProductFragment : Hilt_HomeNowPopularProductFragment() {
    /**
     * Scoped to this fragment, and holds the layout coordinates shared by the composition, which
     * writes them, and the touch listener, which reads them.
     */
    private val viewModel: HomeNowPopularProductViewModel by viewModels()

    /**
     * Set together with touchListener in attachTouchListener and cleared together in
     * onDestroyView, so removal always targets the RecyclerView the listener was added to.
     */
    private var attachedRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Opens non-empty deep links from the show-more action.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * Builds the intents for item clicks, through openTypedList or openIdList.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Builds the fallback intent for show-more when no deep link is given.
     */
    @Inject
    lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory

    /**
     * Checks parents only, never the view itself, and recurses upward until it finds a ViewPager2.
     * It returns null once a parent is not a View, as at the top of the hierarchy.
     */
    private fun findViewPager(view: View?): ViewPager2? {
        if (view == null) return null
        if (view.parent is ViewPager2) {
            return view.parent as ViewPager2
        }
        return findViewPager(view.parent as? View)
    }

    private fun attachTouchListener(view: View) {
        // 스크롤 되는 부모 뷰가 부정확할경우 문제 생길 수 있어서 viewPager스크롤 생기는 곳의 부모 혹은 root에 설정해주시면 됩니다.
        findViewPager(view)?.let { v -> v.descendants.find { it is RecyclerView } }?.let { recyclerView ->
            (recyclerView as? RecyclerView)?.let { realRecyclerView ->
                val listener = object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                        // True only when coordinates are stored, still attached and the touch's
                        // vertical position lies inside their window bounds; the x position is not
                        // tested. For example, bounds 400..900 with rawY 650 give true, while rawY
                        // 950 or detached coordinates give false.
                        val isScrollable = viewModel.layoutCoordinates?.let { coordinates ->
                            coordinates.takeIf { it.isAttached }?.let { previousCoordinate ->
                                val layoutBounds = previousCoordinate.boundsInWindow()
                                val top = layoutBounds.top
                                val bottom = layoutBounds.bottom
                                motionEvent.rawY in top..bottom
                            }
                        } ?: false

                        // Acting only on the down event sets the flag once at the start of a
                        // gesture. The RecyclerView and its ancestors then leave the rest of that
                        // gesture to the views under the touch.
                        if (motionEvent.action == MotionEvent.ACTION_DOWN && isScrollable) {
                            realRecyclerView.requestDisallowInterceptTouchEvent(true)
                        }
                        // Always false, so the listener never takes over the event itself; it only
                        // changes interception.
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
                }
                // The references are kept so onDestroyView can remove this exact listener.
                realRecyclerView.addOnItemTouchListener(listener)
                attachedRecyclerView = realRecyclerView
                touchListener = listener
            }
        }
    }

    /**
     * Attaching here means the view already exists and sits under its parents. With no view,
     * nothing is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            attachTouchListener(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the lifecycle is at least started, so the UI state is not
                // updated in the background.
                val popularState by viewModel.uiState.collectAsStateWithLifecycle()
                // Each positioning overwrites the stored coordinates that the touch listener tests
                // against.
                val onGloballyPositioned: (LayoutCoordinates) -> Unit = { layoutCoordinates ->
                    viewModel.updateLayoutCoordinates(layoutCoordinates)
                }
                // On error or an empty list nothing is composed, so no coordinates are reported.
                // The isAttached check keeps old coordinates from an earlier screen from blocking
                // touches.
                if (!popularState.isError && popularState.recommendations.isNotEmpty()) {
                    // Item clicks log PRODUCT_CLICK before navigating. Non-product items open
                    // through openTypedList and products through openIdList, both with the same id
                    // and arguments. Impressions log PRODUCT_IMPRESSION with the same tracking
                    // bundle.
                    NowPopularProductScreen(
                        uiState = { popularState },
                        onShowMore = { deepLink ->
                            if (deepLink.isNotEmpty()) {
                                // Show-more logs a UI_CLICK event in both branches, passing the
                                // deep link even when it is empty.
                                internalLinkManager.deepLink(requireContext(), Uri.parse(deepLink))
                            } else {
                                // The fallback builds the intent from fixed arguments plus the
                                // remote config value read at click time.
                                startActivity(
                                    createRecommendationHerbIntent.createIntent(
                                        requireContext(),
                                        "home-suggestion",
                                        RemoteConfigManager.getRecommendHomeSuggestion(),
                                        null,
                                        "product",
                                    )
                                )
                            }
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                LogEventParams.create("recommend_home_suggestion_more", "recommend_list_view", deepLink)
                            )
                        },
                        onItemClick = { item, position ->
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.PRODUCT_CLICK,
                                item.toTrackingBundle("recommend_home_suggestion", position)
                            )
                            if (!item.isProduct) createProductDetailIntent.openTypedList(
                                requireContext(),
                                item.id, null, null, false,
                            )
                                .also { startActivity(it) }
                            else createProductDetailIntent.openIdList(
                                requireContext(),
                                item.id, null, null, false,
                            ).also { startActivity(it) }
                        },
                        onItemImpression = { item, position ->
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                item.toTrackingBundle("recommend_home_suggestion", position)
                            )
                        },
                        onGloballyPositioned = onGloballyPositioned
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A retry happens only after a failure. Since the failed state composes nothing, this lets
        // content appear when the user returns.
        if (viewModel.hasError) {
            viewModel.handleIntent(HomeNowPopularProductViewModel.Intent.GetNowPopularProducts)
        }
    }

    override fun onDestroyView() {
        // The paging RecyclerView belongs to an ancestor and outlives this view, so without
        // removal it would keep the listener and this fragment's view model. Clearing happens
        // before super.
        touchListener?.let { attachedRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        attachedRecyclerView = null
        super.onDestroyView()
    }

    companion object
}

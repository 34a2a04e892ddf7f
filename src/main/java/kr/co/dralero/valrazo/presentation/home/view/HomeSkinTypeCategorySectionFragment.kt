/*
 * Shows a Compose list of skin-type recommendations built from the view model's state, and sends
 * each click to an internal link, a product-list intent, or an ID or typed list, logging clicks
 * and impressions. The composable stores its layout coordinates in the view model. A touch
 * listener on the host ViewPager2's first RecyclerView reads those coordinates to keep the pager
 * from taking over gestures that start inside this section's vertical band. The listener is added
 * in onActivityCreated and removed in onDestroyView. onResume requests data only when the view
 * model is enabled and its apiKey matches type A or C.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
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
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory
import kr.co.dralero.valrazo.presentation.home.view.skintype.SkinTypeCategoryScreen
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSkinTypeCategoryViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.LogEventParams
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

/**
 * 홈 화면의 피부 타입 카테고리 섹션을 보여주는 fragment
 */
@AndroidEntryPoint
class HomeSkinTypeCategorySectionFragment : Hilt_HomeSkinTypeCategorySectionFragment() {

    /**
     * Scoped to this fragment, the view model is shared by the composition and the touch listener,
     * and carries the layout coordinates from one to the other.
     */
    private val viewModel: HomeSkinTypeCategoryViewModel by viewModels()

    /**
     * This field and the next keep the exact listener and list it was added to, so onDestroyView
     * can remove that same pairing.
     */
    private var touchInterceptor: RecyclerView.OnItemTouchListener? = null
    private var interceptedList: RecyclerView? = null

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

                // On error or an empty list nothing is composed, so onGloballyPositioned is not
                // called and layoutCoordinates keeps its last value.
                if (!uiState.isError && uiState.recommendations.isNotEmpty()) {
                    SkinTypeCategoryScreen(
                        uiState = { uiState },
                        onShowMore = { deeplink ->
                            if (deeplink.isNotEmpty()) {
                                // A non-empty deeplink opens in-app; an empty one falls back to a
                                // list intent built from a fixed source key and a remote-config
                                // value. Either way, the click log below is sent with the deeplink
                                // as given, even when it is empty.
                                internalLinkManager.openInternalLink(requireContext(), deeplink)
                            } else {
                                createRecommendationHerbIntent.createIntent(
                                    requireContext(),
                                    "home-custom2",
                                    RemoteConfigManager.getRecommendHomeSuggestion(),
                                    null,
                                    "product"
                                ).run { startActivity(this) }
                            }
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                LogEventParams.create(
                                    "recommend_home_custom2_more",
                                    "recommend_list_view",
                                    deeplink
                                )
                            )
                        },
                        onItemClick = { item, position ->
                            EventTracker.logEnumEvent(
                                context = context,
                                event = AnalyticsLogger.EventName.PRODUCT_CLICK,
                                bundle = item.toTrackingBundle(
                                    "recommend_home_custom2",
                                    position
                                )
                            )

                            if (item.isProduct) {
                                // The click is logged before navigating. isProduct picks the
                                // ID-based list; otherwise the typed list is used. Whichever
                                // intent the if-expression yields is started.
                                createProductDetailIntent.openIdList(
                                    requireContext(),
                                    item.id, null, null, false
                                )
                            } else {
                                createProductDetailIntent.openTypedList(
                                    requireContext(),
                                    item.id, null, null, false
                                )
                            }.run { startActivity(this) }
                        },
                        onItemImpression = { item, position ->
                            EventTracker.logEnumEvent(
                                context = context,
                                event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                bundle = item.toTrackingBundle(
                                    "recommend_home_custom2",
                                    position
                                )
                            )
                        },
                        onGloballyPositioned = { coordinates ->
                            viewModel.layoutCoordinates = coordinates
                        }
                    )
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view?.let skips attaching when no view was created. If no ViewPager2 ancestor is found,
        // no listener is added and both fields stay null.
        view?.let { attachTouchInterceptor(it) }
    }

    // 가로 스크롤 영역을 누르면 상위 ViewPager2의 RecyclerView가 터치를 가로채지 않도록 한다
    private fun attachTouchInterceptor(view: View) {
        val viewPager2 = findParentViewPager(view)
        // descendants walks depth-first, so this takes the first RecyclerView under the pager,
        // which may be the pager's own internal list.
        val skinTypeList = viewPager2?.descendants?.find {
            it is RecyclerView
        } as? RecyclerView

        skinTypeList?.apply {
            val listener = object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    view: RecyclerView,
                    motionEvent: MotionEvent
                ): Boolean {
                    val coordinates = viewModel.layoutCoordinates

                    // Only the vertical position is checked: rawY is compared with the window
                    // bounds of the section. For example, with top 400 and bottom 700, a touch at
                    // rawY 550 counts as inside, and 750 does not. Detached or null coordinates
                    // count as outside.
                    val inBoundHorizontal = if (coordinates?.isAttached == true) {
                        val bounds = coordinates.boundsInWindow()
                        motionEvent.rawY in bounds.top..bounds.bottom
                    } else false

                    // The request is made only on ACTION_DOWN, so it applies to one gesture, which
                    // a ViewGroup resets when a new one starts.
                    if (motionEvent.action == MotionEvent.ACTION_DOWN && inBoundHorizontal) {
                        view.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false never claims the event, so the no-op onTouchEvent is not
                    // reached through this listener.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
            addOnItemTouchListener(listener)
            touchInterceptor = listener
            interceptedList = this
        }
    }

    override fun onDestroyView() {
        // If attaching never happened, both fields are null and nothing is removed.
        touchInterceptor?.let { interceptedList?.removeOnItemTouchListener(it) }
        touchInterceptor = null
        interceptedList = null
        super.onDestroyView()
    }

    /**
     * Recurses up the parents and stops at the first ViewPager2. It returns null at a parent that
     * is not a View, or when a view has no parent.
     */
    private fun findParentViewPager(view: View?): ViewPager2? {
        if (view == null) return null
        val parent = view.parent

        return when (parent) {
            is ViewPager2 -> parent
            is View -> findParentViewPager(parent)
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. When disabled, or when apiKey is neither A's nor C's type, no
        // request is sent and the current state remains.
        if (
            viewModel.isEnabled &&
            (
                    viewModel.apiKey == HomeSkinTypeCategoryViewModel.SkinTypeCategory.A.type ||
                            viewModel.apiKey == HomeSkinTypeCategoryViewModel.SkinTypeCategory.C.type
                    )
        ) {
            viewModel.handleIntent(HomeSkinTypeCategoryViewModel.Intent.GetHomeSkinTypeRecommendations)
        }
    }

    companion object
}

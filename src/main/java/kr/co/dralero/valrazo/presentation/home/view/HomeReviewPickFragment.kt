/*
 * Shows a horizontally scrolling row of review-pick cards in Compose, using a ViewModel scoped to
 * the parent fragment. Card clicks and impressions go to the ViewModel as intents. The fragment
 * collects the ViewModel's effects and turns them into screen navigation or analytics events. The
 * order of setup matters: effect collection starts in onCreate, the fetch runs in onViewCreated,
 * and a touch listener is added to the enclosing ViewPager2's RecyclerView in onActivityCreated.
 * That listener is removed in onDestroyView.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.model.size.GarmentSize
import app.model.size.LineMode
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.applyScrollState
import kr.co.dralero.valrazo.presentation.home.view.component.ReviewPickCard
import kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel.SectionType
import kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel.UiEffect as SideEffect
import kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel.UiIntent as ViewIntent
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.valrazo.designsystem.component.title.HDSTitle
import app.review.ReviewPick
import app.navigation.ListNavigator
import navigation.CreateReviewDetailIntent

@AndroidEntryPoint
class HomeReviewPickFragment : Hilt_HomeReviewPickFragment() {

    @Inject
    lateinit var createReviewDetailIntent: CreateReviewDetailIntent

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * requireParentFragment makes the parent fragment the owner, so sibling fragments using the
     * same owner get the same ViewModel instance; it throws if this fragment has no parent
     * fragment.
     */
    private val viewModel by viewModels<ReviewPicksViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Kept so onDestroyView can remove the listener from the same RecyclerView it was added to.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchInterceptor: RecyclerView.OnItemTouchListener? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts here, before any view exists, so effects are handled for the whole
        // fragment lifetime rather than per view.
        collectViewEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so a
        // recreated view builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ReviewPickScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fetch is requested only for section types B and C; any other title makes no fetch from
        // here and leaves the list as the ViewModel already holds it.
        if (viewModel.title == SectionType.B.type || viewModel.title == SectionType.C.type) {
            viewModel.handleIntent(ViewIntent.FetchReviewPicks)
        }
    }

    @Composable
    private fun ReviewPickScreen() {
        // Collects only while the view lifecycle is at least STARTED, so a stopped fragment does
        // not recompose.
        val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

        // remember with no keys keeps one lambda per composition, which keeps the per-card
        // remember keys in ReviewCarousel stable. Each click sends two intents: first the logging
        // one, then the navigation one.
        val userReviewClick: (Int, Int) -> Unit = remember {
            { reviewId, index ->
                viewModel.handleIntent(ViewIntent.UserReviewClick(reviewId, index))
                viewModel.handleIntent(ViewIntent.GoToUserReview(reviewId))
            }
        }
        val productClick: (Int, Int, Int) -> Unit = remember {
            { productId, reviewId, index ->
                viewModel.handleIntent(ViewIntent.ReviewProductClick(productId, reviewId, index))
                viewModel.handleIntent(ViewIntent.GoToProductDetail(productId))
            }
        }
        val userReviewImpression: (Int, Int) -> Unit = remember {
            { reviewId, index ->
                viewModel.handleIntent(ViewIntent.UserReviewImpression(reviewId, index))
            }
        }
        val productImpression: (Int, Int, Int) -> Unit = remember {
            { productId, reviewId, index ->
                viewModel.handleIntent(ViewIntent.ReviewProductImpression(productId, reviewId, index))
            }
        }

        // An empty list emits nothing, so the fragment's view has no visible content until picks
        // arrive.
        if (uiState.reviewPicks.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 32.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ReviewPickTitle(uiState.title)

                // The list is passed as a lambda so it is read inside the Row, and on each layout
                // pass the row's coordinates are given to updateCoordinates.
                ReviewCarousel(
                    onGloballyPositioned = viewModel::updateCoordinates,
                    reviews = { uiState.reviewPicks },
                    userReviewClick = userReviewClick,
                    userReviewImpression = userReviewImpression,
                    productClick = productClick,
                    productImpression = productImpression,
                )
            }
        }
    }

    @Composable
    private fun ReviewPickTitle(title: String, modifier: Modifier = Modifier) {
        HDSTitle(
            modifier = modifier,
            title = title,
            titleSize = GarmentSize.M,
            line = LineMode.SingleLine,
        )
    }

    @Composable
    private fun ReviewCarousel(
        reviews: () -> List<ReviewPick>,
        onGloballyPositioned: (LayoutCoordinates) -> Unit,
        userReviewClick: (reviewId: Int, index: Int) -> Unit = { _, _ -> },
        userReviewImpression: (reviewId: Int, index: Int) -> Unit = { _, _ -> },
        productClick: (productId: Int, reviewId: Int, index: Int) -> Unit = { _, _, _ -> },
        productImpression: (productId: Int, reviewId: Int, index: Int) -> Unit = { _, _, _ -> },
        modifier: Modifier = Modifier
    ) {
        // applyScrollState receives the same scroll state that drives horizontalScroll.
        val scrollState = rememberScrollState()
        Row(
            modifier = modifier
                .horizontalScroll(scrollState)
                .applyScrollState(scrollState)
                .onGloballyPositioned(onGloballyPositioned),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With spacedBy(16.dp), this 4dp spacer puts the first card 4 + 16 = 20dp from the
            // row's leading edge; the trailing spacer gives the same gap at the end.
            Spacer(modifier = Modifier.width(4.dp))
            // Each card gets callbacks with its position baked in, remembered per callback and
            // index. For example, clicking review 57 on the third card calls userReviewClick(57,
            // 2).
            reviews.invoke().forEachIndexed { index, review ->
                val uClick = remember(userReviewClick, index) {
                    { reviewId: Int -> userReviewClick(reviewId, index) }
                }
                val pClick = remember(productClick, index) {
                    { productId: Int, reviewId: Int -> productClick(productId, reviewId, index) }
                }
                val uImpression = remember(userReviewImpression, index) {
                    { reviewId: Int -> userReviewImpression(reviewId, index) }
                }
                val pImpression = remember(productImpression, index) {
                    { productId: Int, reviewId: Int -> productImpression(productId, reviewId, index) }
                }
                ReviewPickCard(
                    reviewPick = review,
                    userReviewClick = uClick,
                    productClick = pClick,
                    userReviewImpression = uImpression,
                    productImpression = pImpression
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
        }
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's, so the collector survives view
     * destruction and is cancelled only when the fragment is destroyed.
     */
    private fun collectViewEvents() {
        lifecycleScope.launch {
            viewModel.effects.collect { viewEvent -> handleViewEvent(viewEvent) }
        }
    }

    private fun handleViewEvent(viewEvent: SideEffect) {
        // The when statement covers six effect types: two open a screen and four log an event.
        when (viewEvent) {
            is SideEffect.GoToUserReview -> openReviewDetail(viewEvent.reviewId)
            is SideEffect.GoToProductDetail -> openProductDetail(viewEvent.productId)
            is SideEffect.UserReviewImpression -> logReviewImpression(viewEvent.reviewId, viewEvent.index)
            is SideEffect.UserReviewClick -> logReviewClick(viewEvent.reviewId, viewEvent.index)
            is SideEffect.ReviewProductImpression -> logProductImpression(
                reviewId = viewEvent.reviewId,
                productId = viewEvent.productId,
                index = viewEvent.index
            )
            is SideEffect.ReviewProductClick -> logProductClick(
                reviewId = viewEvent.reviewId,
                productId = viewEvent.productId,
                index = viewEvent.index
            )
        }
    }

    private fun openReviewDetail(reviewId: Int) {
        // When the fragment is detached, context is null and no activity is started.
        context?.let {
            val intent = createReviewDetailIntent.createIntent(it, reviewId)
            startActivity(intent)
        }
    }

    private fun openProductDetail(productId: Int) {
        context?.let {
            val intent = createProductDetailIntent.openIdList(it, productId, null, null, false)
            startActivity(intent)
        }
    }

    /**
     * All four log methods send ui_name "review_pick_result_item". item_id holds the review id for
     * review events and the product id for product events.
     */
    private fun logReviewImpression(reviewId: Int, index: Int) {
        EventTracker.logEvent2(
            requireContext(),
            "review_impression",
            bundleOf(
                "ui_name" to "review_pick_result_item",
                "item_type" to "review",
                "item_id" to reviewId,
                "index" to index
            )
        )
    }

    /**
     * Sent as "review_view" with the same payload as the impression; only the event name differs.
     */
    private fun logReviewClick(reviewId: Int, index: Int) {
        EventTracker.logEvent2(
            requireContext(),
            "review_view",
            bundleOf(
                "ui_name" to "review_pick_result_item",
                "item_type" to "review",
                "item_id" to reviewId,
                "index" to index
            )
        )
    }

    /**
     * Product events also carry review_id, so a product can be tied to the review card it appeared
     * in.
     */
    private fun logProductImpression(productId: Int, reviewId: Int, index: Int) {
        EventTracker.logEvent2(
            requireContext(),
            "product_impression",
            bundleOf(
                "ui_name" to "review_pick_result_item",
                "item_type" to "product",
                "item_id" to productId,
                "index" to index,
                "review_id" to reviewId
            )
        )
    }

    /**
     * Payload matches logProductImpression; only the event name differs.
     */
    private fun logProductClick(productId: Int, reviewId: Int, index: Int) {
        EventTracker.logEvent2(
            requireContext(),
            "product_click",
            bundleOf(
                "ui_name" to "review_pick_result_item",
                "item_type" to "product",
                "item_id" to productId,
                "index" to index,
                "review_id" to reviewId
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, and the view must already be attached to the hierarchy for the
        // parent walk to reach the pager. If there is no view, nothing is attached.
        view?.let(::attachTouchInterceptor)
    }

    override fun onDestroyView() {
        // The listener is removed before the references are cleared. Otherwise it would stay on
        // the pager's RecyclerView after this view is gone.
        touchInterceptor?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        pagerRecyclerView = null
        touchInterceptor = null
        super.onDestroyView()
    }

    // Stops the enclosing pager from intercepting touches that start inside the carousel
    private fun attachTouchInterceptor(view: View) {
        // ViewPager2 holds its pages in an inner RecyclerView. descendants walks the view tree
        // depth-first, and the first RecyclerView it finds is taken as that inner one.
        val rv = view.findViewPager()?.descendants?.firstOrNull { it is RecyclerView } as? RecyclerView
        pagerRecyclerView = rv
        rv?.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                // This always returns false, so the listener never consumes a touch. It only sets
                // the disallow flag as a side effect.
                override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                    // Coordinates that are missing or no longer attached skip the check, so the
                    // pager behaves normally.
                    viewModel.coordinates?.takeIf { it.isAttached }?.let { coordinates ->
                        val rect = coordinates.boundsInWindow()
                        val viewTop = rect.top
                        val viewBottom = rect.bottom
                        // Only the vertical band is compared; any x position counts. For bounds
                        // 400–700, rawY 550 is inside, while 750 is outside and leaves paging
                        // untouched.
                        val isInside = viewTop <= motionEvent.rawY && motionEvent.rawY <= viewBottom
                        // Set on ACTION_DOWN, after the view group has reset the flag for the new
                        // gesture, so the RecyclerView and its parents stop intercepting for the
                        // rest of that gesture.
                        if (motionEvent.action == MotionEvent.ACTION_DOWN && isInside) rv.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                // The interceptor never returns true, so these callbacks have nothing to handle.
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { /* no-op */ }
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { /* no-op */ }
            }.also { touchInterceptor = it }
        )
    }

    /**
     * Walks up the parent chain recursively and returns the nearest ViewPager2 ancestor. The walk
     * ends with null when a parent is not a View, such as at the root.
     */
    private fun View?.findViewPager(): ViewPager2? {
        if (this == null) return null
        if (parent is ViewPager2) return parent as ViewPager2
        return (parent as? View).findViewPager()
    }
}

/*
 * Shows rolling banner carousels in a RecyclerView, where each adapter item is a whole list of
 * banners drawn as one auto-scrolling Compose pager. onBindViewHolder passes the adapter's
 * callbacks and timing values into BannerViewHolder.bind, which sets the Compose content of the
 * holder's ComposeView. A shared auto-scroll flag, set through setAutoScrollEnabled, is read by
 * each bound holder through a lambda whenever its content composes. Layout positions are reported
 * under one fixed key, and impressions are reported only while the lifecycle is resumed.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.ad
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfiniteHorizontalPager
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfinitePagerState
import kr.co.dralero.valrazo.presentation.view.compose.pager.rememberInfinitePagerState
import kr.co.valrazo.designsystem.component.paging_number_indicator.PagingNumberIndicator
import app.model.more.RollingBanner
import image.ImageSizeDefaults
import image2.ImageSize

class ShoppingHomeBannerAdapter(
    private val bannerInterval: Long,
    private val bannerDuration: Long,
    private val bannerLayoutPositions: (String, LayoutCoordinates) -> Unit,
    private val bannerImpression: ((Int, RollingBanner) -> Unit)?,
    private val bannerClick: ((Int, RollingBanner) -> Unit)?,
) : ListAdapter<List<RollingBanner>, ShoppingHomeBannerAdapter.BannerViewHolder>(object : DiffUtil.ItemCallback<List<RollingBanner>>() {

    /**
     * Items match when every old banner equals the new banner at the same index, so an empty old
     * list always matches, and a longer new list that starts with the old banners also matches.
     */
    override fun areItemsTheSame(oldItem: List<RollingBanner>, newItem: List<RollingBanner>): Boolean {
        return oldItem.indices.all {
            oldItem[it] == newItem.getOrNull(it)
        }
    }

    /**
     * Contents are compared by size only: old [A, B] against new [A, B, C] counts as the same item
     * with changed contents, so the holder is rebound.
     */
    override fun areContentsTheSame(oldItem: List<RollingBanner>, newItem: List<RollingBanner>): Boolean {
        return oldItem.size == newItem.size
    }
}) {

    // Read through the lambda given to bind rather than passed as a plain Boolean, so each
    // composition reads the current setting.
    private val autoScrollEnabled = MutableStateFlow(true)

    class BannerViewHolder(
        private val composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // Keeps the composition alive while a recycled view is detached from the window and
            // disposes it only when the view tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun bind(
            banners: List<RollingBanner>,
            bannerImpression: ((Int, RollingBanner) -> Unit)?,
            bannerClick: ((Int, RollingBanner) -> Unit)?,
            bannerLayoutPositions: (LayoutCoordinates) -> Unit,
            bannerInterval: Long,
            bannerDuration: Long,
            autoScroll: () -> Boolean,
        ) {
            // Each bind replaces the whole composition, so the pager and its remembered state are
            // built again for the new banner list.
            composeView.setContent {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.6875f)
                        .onGloballyPositioned {
                            // Runs on every global layout pass, so callers receive updated
                            // coordinates as the banner moves during scrolling.
                            bannerLayoutPositions(it)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    val infinitePagerState: InfinitePagerState = rememberInfinitePagerState {
                        // The pager's item count is the number of real banners, and the indicator
                        // below reads it back through itemCount.
                        banners.size
                    }
                    val lifecycleOwner = LocalLifecycleOwner.current

                    InfiniteHorizontalPager(
                        state = infinitePagerState,
                        modifier = Modifier.fillMaxSize(),
                        autoScroll = autoScroll(),
                        interval = bannerInterval,
                        duration = bannerDuration,
                    ) { page ->
                        val banner = banners[page]
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .ad(banner) {
                                    // Impressions that fire while the screen is paused or stopped
                                    // are dropped, so only a resumed screen reports them.
                                    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                        bannerImpression?.invoke(page, banner)
                                    }
                                }
                                .clickable {
                                    bannerClick?.invoke(page, banner)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The placeholder fills the box with Crop, and the banner image is
                            // drawn over it with Fit, so any letterboxed area still shows the
                            // placeholder.
                            Image(
                                modifier = Modifier.fillMaxSize(),
                                painter = painterResource(ImageSizeDefaults.placeholder()),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                            )

                            ValraZoAsyncImage(
                                banner.imageUrl,
                                null,
                                ImageSize.ORIGINAL,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    // The pager pages endlessly, so its page index wraps around the banner count.
                    val realCurrentIndex = infinitePagerState.itemCount.takeIf { it > 0 }?.let { itemCount ->
                        infinitePagerState.currentPage % itemCount
                    } ?: 0
                    // With 5 banners and currentPage 12, realCurrentIndex is 2 and the indicator
                    // shows 3 of 5. With no banners, realCurrentIndex falls back to 0.
                    PagingNumberIndicator(
                        currentPage = realCurrentIndex + 1,
                        wholePage = infinitePagerState.itemCount,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 12.dp,
                        ),
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(ComposeView(parent.context).apply {
            // Width matches the parent and height wraps, so the Compose aspect ratio decides the
            // row's height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        })
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banners = getItem(position)

        // The layout callback is wrapped here to attach the fixed banner key before it reaches the
        // adapter's two-argument callback.
        holder.bind(
            banners = banners,
            bannerImpression = bannerImpression,
            bannerClick = bannerClick,
            bannerLayoutPositions = {
                bannerLayoutPositions(NESTED_SCROLL_ROLLING_BANNER, it)
            },
            bannerInterval = bannerInterval,
            bannerDuration = bannerDuration,
            autoScroll = { autoScrollEnabled.value },
        )
    }

    // Only changes the flag. Holders pick up the new value when their content next composes.
    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollEnabled.value = enabled
    }

    companion object {
        /**
         * Key passed with every layout report from this adapter, so the receiver can tell these
         * coordinates apart from other entries.
         */
        private const val NESTED_SCROLL_ROLLING_BANNER = "nested_scroll_rolling_banner"
    }

}

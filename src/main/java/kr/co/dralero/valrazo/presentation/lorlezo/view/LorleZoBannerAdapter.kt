/*
 * Shows a rolling pager of image and video banners and forwards their clicks and playback events
 * to one listener. `instantiateItem` wraps the pager position to an item index. It inflates the
 * image or video layout and, for video banners, wires player callbacks, prepares a muted player
 * and records the view in `videos` by index. The pause, resume and release calls work only on
 * views recorded there. `clearItems` empties both the items and that map.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.databinding.ImageBannerBinding
import app.databinding.VideoBannerBinding
import kr.co.dralero.valrazo.presentation.view.rollingbanner.BannerPagerAdapter
import app.lorlezo.Entity
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoVideoBanner
import player.analytics.PlayerAnalyticsListener
import app.res.LayoutIds

class LorleZoBannerAdapter(
    private val listener: OnLorleZoBannerListener
) : BannerPagerAdapter() {
    /**
     * Banner entities in pager order. A page's index into this list is the position passed to
     * every listener callback.
     */
    private val items = ObservableArrayList<Entity>()
    /**
     * Video views keyed by wrapped item index, not by pager position, so several pager pages
     * showing the same banner share one entry.
     */
    private val videos: MutableMap<Int, VideoView> = HashMap()

    /**
     * Returns null for any index at or past the end; a negative index still throws.
     */
    fun entityAt(position: Int): Entity? {
        if (items.size > position) {
            return items[position]
        }
        return null
    }

    /**
     * Yields a URL only for image banners; video banners and out-of-range indexes both give an
     * empty string.
     */
    fun imageUrlAt(position: Int): String {
        if (items.size > position) {
            val image = items[position]
            if (image is LorleZoImageBanner) {
                return image.image
            }
            return ""
        }
        return ""
    }

    /**
     * The declared type is nullable, but an out-of-range index returns an empty string rather than
     * null; null can come only from the entity's own label.
     */
    fun labelAt(position: Int): String? {
        if (items.size > position) {
            val image = items[position]
            return image.label
        }
        return ""
    }

    /**
     * Relays player events to the outer listener, adding the view, the banner and the fixed item
     * index. Prepare and control-visibility events also show or hide the click overlay, seek
     * events are dropped, and creation is forwarded with no arguments.
     */
    private fun bindVideoListener(
        binding: VideoBannerBinding,
        videoView: VideoView,
        banner: LorleZoVideoBanner,
        position: Int
    ) {
        binding.bannerVideoView.setOnVideoListener(object : OnVideoListener {
            override fun onVideoCreated() {
                listener.onVideoCreated()
            }

            override fun onVideoStateChanged(videoTracker: PlayerAnalyticsListener, isPlaying: Boolean) {
                listener.onVideoStateChanged(videoView, banner, videoTracker, isPlaying, position)
            }

            override fun onVideoPrepared(videoTracker: PlayerAnalyticsListener) {
                // The click overlay is made visible once the player is ready, so taps reach
                // `onVideoBannerClick` from then on.
                binding.clickArea.setVisibility(View.VISIBLE)
                listener.onVideoPrepared(videoView, banner, videoTracker, position)
            }

            override fun onVideoEnded(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoEnded(videoView, banner, videoTracker, position)
            }

            override fun onVideoPaused(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoPaused(videoView, banner, videoTracker, position)
            }

            override fun onVideoStarted(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoStarted(videoView, banner, videoTracker, position)
            }

            override fun onVideoResumed(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoResumed(videoView, banner, videoTracker, position)
            }

            override fun onControlsVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    binding.clickArea.setVisibility(View.VISIBLE)
                } else {
                    binding.clickArea.setVisibility(View.GONE)
                }
            }

            override fun onVideoReleased() {
                listener.onVideoReleased(videoView, banner, position)
            }

            override fun onVideoDisposed(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoDisposed(videoView, banner, videoTracker, position)
            }

            override fun onVideoSeeked(videoTracker: PlayerAnalyticsListener) {}
            override fun onVideoMuted(videoTracker: PlayerAnalyticsListener) {
                listener.onVideoMuted(videoView, banner, videoTracker, position)
            }
        })
    }

    /**
     * Resumes only when the index holds a video banner that has a recorded view; otherwise it does
     * nothing.
     */
    fun resumeVideoAt(position: Int) {
        if (items.size <= position) {
            return
        }
        val item = items[position]
        if (item is LorleZoVideoBanner) {
            videos[position]?.resumePlayback()
        }
    }

    /**
     * Releases players but keeps the views in `videos`, so a later `pauseAllVideos` or
     * `resumeVideoAt` still reaches them.
     */
    fun releaseAllVideos() {
        for (videoView in videos.values) {
            videoView.releasePlayer()
        }
    }

    fun pauseAllVideos() {
        for (videoView in videos.values) {
            videoView.pausePlayback()
        }
    }

    /**
     * Only detaches the page view. A video recorded for this index stays in `videos` until its
     * index is instantiated again or the map is cleared.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager position can exceed the item count, so wrap it to an item index.
        val currentPosition = position % getCount()
        val item = items[currentPosition]
        val binding: ViewDataBinding
        if (item is LorleZoImageBanner) {
            binding = DataBindingUtil.inflate<ImageBannerBinding>(
                LayoutInflater.from(container.context),
                LayoutIds.layout_lorlezo_image_banner,
                container,
                false
            )
            binding.setImageBanner(item)
            binding.getRoot().setOnClickListener { view: View? ->
                listener.onImageBannerClick(view!!, item, currentPosition)
            }
        } else {
            binding = DataBindingUtil.inflate<VideoBannerBinding>(
                LayoutInflater.from(container.context),
                LayoutIds.layout_lorlezo_video_banner,
                container,
                false
            )
            // Any entity that is not an image banner gets the video layout, but only a real video
            // banner is bound and given a player. Other entities are added as an unbound page.
            val videoBanner = item as? LorleZoVideoBanner
            if (videoBanner != null) {
                binding.setVideoBanner(videoBanner)
                val videoView = binding.bannerVideoView
                // The listener is attached before `preparePlayer`, so the prepared and created
                // events from this player are not missed.
                bindVideoListener(binding, videoView, videoBanner, currentPosition)
                // Controls hide 2000 ms after being shown and start hidden; their visibility
                // changes drive the click overlay through `onControlsVisibilityChanged`.
                binding.bannerVideoView.setControllerShowTimeoutMs(2000)
                binding.bannerVideoView.setControlsVisible(false)
                // Wrapped positions reuse indices (with 3 items, pages 1 and 4 both map to index
                // 1), so the older player at that index is released before the new view replaces
                // it in the map.
                if (videos[currentPosition] != null) {
                    videos[currentPosition]!!.releasePlayer()
                }
                binding.bannerVideoView.preparePlayer(videoBanner.videoInfo)
                // Playback starts muted after preparation.
                binding.bannerVideoView.setMute(true)
                videos[currentPosition] = binding.bannerVideoView
                binding.clickArea.setOnClickListener { view: View? ->
                    listener.onVideoBannerClick(view!!, videoBanner, currentPosition)
                }
            }
        }
        // The returned root is the page key; `isViewFromObject` matches the view against it.
        container.addView(binding.root, 0)
        listener.onBannerBound(binding.root, item, currentPosition)
        return binding.root
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Appends to the existing list without removing earlier entries.
     */
    fun addItems(item: List<Entity>) {
        items.addAll(item)
    }

    fun clearItems() {
        // The map is emptied without calling `releasePlayer`, so `releaseAllVideos` reaches those
        // views only if it runs before this.
        items.clear()
        videos.clear()
    }

    /**
     * Callbacks receive the wrapped item index as `position`. Video callbacks also get the
     * banner's view and its analytics tracker.
     */
    interface OnLorleZoBannerListener {
        fun onImageBannerClick(view: View, image: LorleZoImageBanner, position: Int)
        fun onVideoBannerClick(view: View, videoBanner: LorleZoVideoBanner, position: Int)
        fun onVideoStarted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoResumed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoReleased(view: View, videoBanner: LorleZoVideoBanner, position: Int)
        fun onVideoDisposed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoMuted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoCreated()
        fun onVideoPrepared(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoEnded(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoPaused(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int)
        fun onVideoStateChanged(
            view: View,
            videoBanner: LorleZoVideoBanner,
            videoTracker: PlayerAnalyticsListener,
            isPlaying: Boolean,
            position: Int
        )

        /**
         * Fires for every instantiated page, image or video, after it is added to the container.
         */
        fun onBannerBound(view: View, item: Entity, position: Int)
    }
}

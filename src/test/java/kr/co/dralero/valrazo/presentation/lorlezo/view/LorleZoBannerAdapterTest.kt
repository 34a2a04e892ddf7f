/*
 * Checks that LorleZoBannerAdapter holds both banner kinds but reports an image URL only for an
 * image banner at a valid position, and answers an empty string otherwise. The listener is a no-op
 * object because the test only reads the adapter's count and URLs.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.view.View
import app.lorlezo.Entity
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoVideoBanner
import app.lorlezo.SourceType
import kr.co.dralero.valrazo.data.lorlezo.model.VideoInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.analytics.PlayerAnalyticsListener

@RunWith(RobolectricTestRunner::class)
class LorleZoBannerAdapterTest {

    @Test
    fun imageUrlIsGivenOnlyForImageBannersInRange() {
        val adapter = LorleZoBannerAdapter(NoListener)
        // One image banner and one video banner. The video banner also has an image URL in its
        // constructor, which the assertion at position 1 shows is not returned.
        adapter.addItems(
            listOf(
                LorleZoImageBanner(1, "title", "valrazo://link", "sub", "https://img/1.png"),
                LorleZoVideoBanner(2, "video", "valrazo://video", "logo", "https://img/2.png",
                    VideoInfo(1, SourceType.HLS, "https://video/1.m3u8", null, null))
            )
        )

        assertEquals(2, adapter.count)
        assertEquals("https://img/1.png", adapter.imageUrlAt(0))
        // A video banner at a valid position yields an empty string.
        assertEquals("", adapter.imageUrlAt(1))
        // Position 2 is past the last item, and the adapter answers an empty string instead of
        // throwing.
        assertEquals("", adapter.imageUrlAt(2))
    }

    /**
     * Every listener callback returns Unit, so no click or playback event has any effect during
     * the test.
     */
    private object NoListener : LorleZoBannerAdapter.OnLorleZoBannerListener {
        override fun onImageBannerClick(view: View, image: LorleZoImageBanner, position: Int) = Unit
        override fun onVideoBannerClick(view: View, videoBanner: LorleZoVideoBanner, position: Int) = Unit
        override fun onVideoStarted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoResumed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoReleased(view: View, videoBanner: LorleZoVideoBanner, position: Int) = Unit
        override fun onVideoDisposed(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoMuted(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoCreated() = Unit
        override fun onVideoPrepared(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoEnded(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoPaused(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, position: Int) = Unit
        override fun onVideoStateChanged(view: View, videoBanner: LorleZoVideoBanner, videoTracker: PlayerAnalyticsListener, isPlaying: Boolean, position: Int) = Unit
        override fun onBannerBound(view: View, item: Entity, position: Int) = Unit
    }
}

/*
 * Collects playback metrics from ExoPlayer analytics callbacks into public fields for other code
 * to read. The playing, state, surface and volume callbacks each refresh the elapsed time since
 * playbackStartTime and the current position. Load starts record the resolution, and the getters
 * convert millisecond values to seconds. playbackStartTime and both load-time fields are never
 * written here, so they must be set from outside before the derived times mean anything.
 */
package player.analytics

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

class PlayerAnalyticsListener : AnalyticsListener {
    var videoResolution: String? = null
    var isMuted: Boolean = false
    var playbackSpeed: Float = 0.0f
    var volume: Float = 0.0f
    var isBuffering: Boolean = false
    var playbackStartTime: Long = 0
    var videoLoadStartTime: Long = 0
    var videoLoadEndTime: Long = 0
    private var videoTotalPlaybackTime: Long = 0
    var videoPlaybackPositionMs: Long = 0
    var isReady: Boolean = true
    var isFinished: Boolean = true

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        // With playbackStartTime still 0, this is just the event's realtime clock, not a duration.
        videoTotalPlaybackTime = eventTime.realtimeMs - playbackStartTime
        videoPlaybackPositionMs = eventTime.currentPlaybackPositionMs
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val videoFormat = mediaLoadData.trackFormat
        // A 1920 by 1080 format gives "1920x1080"; a null trackFormat gives "nullxnull".
        this.videoResolution = videoFormat?.width.toString() + "x" + videoFormat?.height.toString()
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        videoTotalPlaybackTime = eventTime.realtimeMs - playbackStartTime
        videoPlaybackPositionMs = eventTime.currentPlaybackPositionMs
        if (playbackState == Player.STATE_ENDED) {
            // isFinished starts true, and nothing here sets it back to false.
            isFinished = true
        }
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        videoTotalPlaybackTime = eventTime.realtimeMs - playbackStartTime
        videoPlaybackPositionMs = eventTime.currentPlaybackPositionMs
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        videoTotalPlaybackTime = eventTime.realtimeMs - playbackStartTime
        videoPlaybackPositionMs = eventTime.currentPlaybackPositionMs
        this.isMuted = volume == 0f
    }

    /**
     * Turns integer milliseconds into Float seconds; for example, 2500 gives 2.5.
     */
    fun getVideoTotalPlaybackTime() = videoTotalPlaybackTime / 1000f

    fun getVideoTotalLoadTime() = (videoLoadEndTime - videoLoadStartTime) / 1000f

    fun getVideoPlaybackPositionSec() = videoPlaybackPositionMs / 1000f
}

/*
 * Callbacks for one banner video's playback, reported to its host. An implementer must supply all
 * twelve, since none has a default body. Nine pass the PlayerAnalyticsListener with the event;
 * onVideoCreated, onControlsVisibilityChanged and onVideoReleased carry none, and the state change
 * adds isPlaying.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import player.analytics.PlayerAnalyticsListener

/**
 * Playback events of one banner video (VideoView.setOnVideoListener), each with the view's
 * playback stats where it has them.
 */
interface OnVideoListener {
    fun onVideoCreated()
    fun onVideoStateChanged(videoTracker: PlayerAnalyticsListener, isPlaying: Boolean)
    fun onVideoPrepared(videoTracker: PlayerAnalyticsListener)
    fun onVideoEnded(videoTracker: PlayerAnalyticsListener)
    fun onVideoPaused(videoTracker: PlayerAnalyticsListener)
    fun onVideoStarted(videoTracker: PlayerAnalyticsListener)
    fun onVideoResumed(videoTracker: PlayerAnalyticsListener)
    fun onControlsVisibilityChanged(isVisible: Boolean)
    fun onVideoReleased()
    fun onVideoDisposed(videoTracker: PlayerAnalyticsListener)
    fun onVideoSeeked(videoTracker: PlayerAnalyticsListener)
    fun onVideoMuted(videoTracker: PlayerAnalyticsListener)
}

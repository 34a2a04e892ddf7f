/*
 * Wraps an ExoPlayer instance in a bound layout and reports playback events to one listener,
 * passing a shared PlayerAnalyticsListener that collects timings and flags. preparePlayer must run
 * first: it builds the player, attaches this view as player listener and playbackStats as
 * analytics listener, and prepares a media source chosen by the video's source type.
 * resumePlayback, pausePlayback, seekTo and setMute act only while a player exists, and
 * releasePlayer drops it so a later preparePlayer can build a new one. Player state changes are
 * mirrored into viewModel.count, which the click handlers and the isPlaying callback read to pick
 * the listener call. The listener is either an editor-view callback object or an OnVideoListener
 * adapted to that shape.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import player.analytics.PlayerAnalyticsListener
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import app.databinding.VideoViewBinding
import app.lorlezo.SourceType
import kr.co.dralero.valrazo.data.lorlezo.model.VideoInfo
import kr.co.dralero.valrazo.presentation.util.getAppName
import kr.co.dralero.valrazo.presentation.view.BaseBindingView
import logging.Logger
import app.res.DrawableRes
import app.res.ViewIds

class VideoView(context: Context,
    attrs: AttributeSet?,
) : BaseBindingView<LorleZoObservableState>(context, attrs),
    Player.Listener,
    TimeBar.OnScrubListener {

    override var viewModel: LorleZoObservableState = LorleZoObservableState()
    private var player: SimpleExoPlayer? = null

    private val binding: VideoViewBinding by lazy { VideoViewBinding.inflate(LayoutInflater.from(context)) }

    private val playbackStats = PlayerAnalyticsListener()
    /**
     * Assigned in init from the binding, after the binding's root has been added.
     */
    private val playerView: PlayerView

    /**
     * Volume to restore on unmute; starts at 1f.
     */
    private var savedVolume = 1f
    /**
     * Set while the time bar is dragged and cleared on the next playback start, so play/stop
     * changes caused by a seek are not reported as user play or pause.
     */
    private var isScrubbing = false
    /**
     * Set when playback stops during buffering, so the following restart is not reported as a
     * state change.
     */
    private var wasBuffering = false

    /**
     * Only one listener is kept; either setOnVideoListener call replaces it.
     */
    private var onVideoListener: LorleZoEditorView? = null

    init {
        binding.setViewModel(viewModel)
        // The root must be added before setupListeners, because its findViewById calls search this
        // view's children.
        addView(binding.root)
        playerView = binding.playerView
        setupListeners()
    }

    override fun onPause() {
        super.onPause()
        // Stopping through pausePlayback sets isFinished, which resumePlayback later requires
        // before it restarts playback.
        pausePlayback()
    }

    /**
     * 플레이어 소스 생성
     */
    fun buildMediaSource(videoInfo: VideoInfo): MediaSource {
        // The user agent is built from the app's name.
        val dataSourceFactory = DefaultDataSourceFactory(context,
            Util.getUserAgent(context, context.getAppName().toString()))
        val uri = Uri.parse(videoInfo.url)
        // Any source type other than HLS, DASH and SMOOTH_STREAMING is played as a progressive
        // file.
        val source = when (videoInfo.type) {
            SourceType.HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            SourceType.DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            SourceType.SMOOTH_STREAMING -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        }
        val startTime = videoInfo.startTime
        val endTime = videoInfo.endTime
        // Clipping happens only when both bounds are set; with just one of them the full source is
        // used. ClippingMediaSource takes these values as microseconds.
        return if (startTime != null && endTime != null) {
            ClippingMediaSource(source, startTime, endTime)
        } else {
            source
        }
    }

    /**
     * 플레이어 생성
     */
    fun preparePlayer(videoInfo: VideoInfo) {
        // A second call while a player exists is ignored even for a different video, so
        // releasePlayer must come first.
        if (player != null) return

        player = SimpleExoPlayer.Builder(context).build().apply {
            // The player is prepared paused; playback starts from resumePlayback or the play
            // button.
            playWhenReady = false
            addListener(this@VideoView)
            // The start time is stamped before the analytics listener is attached and the source
            // prepared.
            playbackStats.playbackStartTime = SystemClock.elapsedRealtime()
            addAnalyticsListener(playbackStats)

            playerView.player = this
            prepare(buildMediaSource(videoInfo))
        }
    }

    /**
     * 재생하기
     */
    fun resumePlayback() {
        player?.let { player ->
            if (!playbackStats.isFinished || player.playWhenReady || viewModel.count.get() == Player.STATE_ENDED) return
            playbackStats.videoLoadStartTime = System.currentTimeMillis()
            player.playWhenReady = true
            playbackStats.isReady = true
            player.seekTo(player.currentPosition + 1)
        }
    }

    /**
     * 플레이어 제거.
     */
    fun releasePlayer() {
        player?.release()
        // Once nulled, every player-dependent call becomes a no-op until preparePlayer runs again.
        player = null
    }

    /**
     * 위치로 이동.
     *
     * @param to 이동할 위치.
     * @see SimpleExoPlayer.seekTo
     */
    fun seekTo(to: Long) {
        player?.seekTo(to)
    }

    /**
     * 클릭 이벤트 등록
     */
    fun setupListeners() {
        playerView.setOnClickListener {
            onVideoListener?.apply {
                showItemHighlight(playbackStats)
            }
        }

        // Controller visibility is mirrored into submitEnabled and the listener; values other than
        // VISIBLE and GONE, such as INVISIBLE, are ignored.
        playerView.setControllerVisibilityListener { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    viewModel.submitEnabled.set(true)
                    onVideoListener?.setSubmitEnabled(true)
                }
                View.GONE -> {
                    viewModel.submitEnabled.set(false)
                    onVideoListener?.setSubmitEnabled(false)
                }
            }
        }

        binding.fullscreenButton.setOnClickListener {
            // Toggles mute from viewModel.loading, which setMute writes as the current mute state.
            setMute(!viewModel.loading.get())
        }

        binding.thumbnailView.setOnClickListener {
            viewModel.empty.apply {
                set(!get())
                onVideoListener?.showItemRemark(playbackStats)
            }
        }

        // The controller buttons are looked up by id; if the layout lacks one, no handler is set.
        findViewById<View>(ViewIds.exo_play)?.apply {
            setOnClickListener {
                playbackStats.isReady = false

                // After the end the button replays: the listener's hideLoading is called and the
                // player seeks with C.TIME_UNSET before play is requested. Otherwise a resume is
                // reported through showItemDetail.
                if (viewModel.count.get() == Player.STATE_ENDED) {
                    onVideoListener?.hideLoading()
                    seekTo(C.TIME_UNSET)
                } else {
                    onVideoListener?.showItemDetail(playbackStats)
                }
                playbackStats.videoLoadStartTime = System.currentTimeMillis()
                player?.playWhenReady = true
            }
        }

        findViewById<View>(ViewIds.exo_pause)?.setOnClickListener {
            // Clearing isFinished here keeps resumePlayback from restarting a video the user
            // paused.
            playbackStats.isFinished = false
            playbackStats.videoLoadEndTime = System.currentTimeMillis()
            player?.playWhenReady = false
            onVideoListener?.showItemWarning(playbackStats)
        }

        // Makes this view receive the scrub callbacks below.
        findViewById<DefaultTimeBar>(ViewIds.exo_progress)?.addListener(this)
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            findViewById<View>(ViewIds.dimmed)?.visibility = View.GONE
            // A start is reported only in READY, when not scrubbing and not just after buffering.
            // Trace: a stall to BUFFERING sets wasBuffering, so the next start is not reported,
            // and the flag is cleared only by a later stop while READY.
            if (!wasBuffering && viewModel.count.get() == Player.STATE_READY && !isScrubbing) onVideoListener?.showItemUpdated(playbackStats)
            isScrubbing = false
        } else {
            findViewById<View>(ViewIds.dimmed)?.visibility = View.VISIBLE
            if (viewModel.count.get() == Player.STATE_READY && !isScrubbing) {
                onVideoListener?.showItemRemoved(playbackStats)
                wasBuffering = false
            } else if (viewModel.count.get() == Player.STATE_BUFFERING) wasBuffering = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Any playback error hides the whole view and is logged.
        visibility = GONE
        Logger.e(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // count holds the raw Player.STATE_* value that the click handlers and onIsPlayingChanged
        // compare against.
        viewModel.count.set(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                findViewById<ImageButton>(ViewIds.exo_play)?.apply {
                    setImageResource(DrawableRes.icon_play_white)
                }
                // Runs on every change into READY, including after seeks and buffering, so the
                // listener may hear showLoading many times.
                onVideoListener?.showLoading()
            }
            Player.STATE_ENDED -> {
                findViewById<ImageButton>(ViewIds.exo_play)?.apply {
                    setImageResource(DrawableRes.icon_replay_white)
                }
                // The end is reported only when play was requested, after the end time is stamped.
                if (playWhenReady) {
                    playbackStats.videoLoadEndTime = System.currentTimeMillis()
                    onVideoListener?.showItemAdded(playbackStats)
                }
            }
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        isScrubbing = true
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        isScrubbing = true
    }

    override fun onScrubStop(
            timeBar: TimeBar, position: Long, canceled: Boolean,
    ) {
        // Stores getVideoPlaybackPositionSec() in playbackSpeed, the scrub position converted from
        // milliseconds to seconds in volume (12_500 ms gives 12.5), and whether play is requested
        // in isBuffering.
        playbackStats.apply {
            playbackSpeed = getVideoPlaybackPositionSec()
            volume = position/1000f
            isBuffering = player?.playWhenReady ?: false
        }
        onVideoListener?.showItemError(playbackStats)
    }

    /**
     * 재생 컨트롤러 지연.
     */
    fun setControllerShowTimeoutMs(millisecond: Int) {
        // The timeout is in milliseconds and is passed straight to PlayerView.
        playerView.setControllerShowTimeoutMs(millisecond)
    }

    fun setMute(isMute: Boolean) {
        // The mute state is recorded even with no player; the volume change applies only if a
        // player exists.
        viewModel.loading.set(isMute)
        player?.let {
            if (isMute) {
                // Save the current volume before zeroing it so unmuting restores it. Unmuting
                // before any mute restores the initial 1f, the player's default volume.
                savedVolume = it.volume
                it.volume = 0f
            } else {
                it.volume = savedVolume
            }
        }
        // The listener is told in every case, with or without a player.
        onVideoListener?.setItemSelected(playbackStats, isMute)
    }

    fun setOnVideoListener(listener: LorleZoEditorView) {
        onVideoListener = listener
    }

    /**
     * The banner adapter's listener: each of this view's callbacks is handed on under the
     * banner's name for it, with this view's playback stats.
     */
    fun setOnVideoListener(listener: OnVideoListener) {
        // Clicks on the thumbnail and the player view are not forwarded, and onVideoMuted does not
        // receive the mute flag.
        onVideoListener = object : LorleZoEditorView {
            override fun hideLoading() = listener.onVideoStarted(playbackStats)
            override fun setItemSelected(playerAnalyticsListener: PlayerAnalyticsListener, selected: Boolean) =
                listener.onVideoMuted(playerAnalyticsListener)
            override fun setSubmitEnabled(enabled: Boolean) = listener.onControlsVisibilityChanged(enabled)
            override fun showItemAdded(playerAnalyticsListener: PlayerAnalyticsListener) = listener.onVideoEnded(playerAnalyticsListener)
            override fun showItemDetail(playerAnalyticsListener: PlayerAnalyticsListener) = listener.onVideoResumed(playerAnalyticsListener)
            override fun showItemError(playerAnalyticsListener: PlayerAnalyticsListener) = listener.onVideoSeeked(playerAnalyticsListener)
            override fun showItemHighlight(playerAnalyticsListener: PlayerAnalyticsListener) = Unit
            override fun showItemRemark(playerAnalyticsListener: PlayerAnalyticsListener) = Unit
            override fun showItemRemoved(playerAnalyticsListener: PlayerAnalyticsListener) =
                listener.onVideoStateChanged(playerAnalyticsListener, false)
            override fun showItemUpdated(playerAnalyticsListener: PlayerAnalyticsListener) =
                listener.onVideoStateChanged(playerAnalyticsListener, true)
            override fun showItemWarning(playerAnalyticsListener: PlayerAnalyticsListener) = listener.onVideoPaused(playerAnalyticsListener)
            override fun showLoading() = listener.onVideoPrepared(playbackStats)
        }
    }

    fun pausePlayback() {
        player?.let { player ->
            if (!player.playWhenReady) return
            playbackStats.videoLoadEndTime = System.currentTimeMillis()
            player.playWhenReady = false
            playbackStats.isFinished = true
        }
    }

    fun setControlsVisible(visible: Boolean) {
        // Only the state flag changes; what it shows or hides depends on the layout bound to it.
        viewModel.visible.set(visible)
    }
}

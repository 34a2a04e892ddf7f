/*
 * Shows the event-application-complete screen: it checks for a user, reads an event index from
 * each incoming intent, asks the view models to load premium banner ads and events, and combines
 * both results to fill two lists and switch screen sections on or off. onCreate builds the
 * toolbar, a gradient overlay and the horizontal event adapter, then calls handleIntent and the
 * setup steps; onNewIntent runs handleIntent again with the new intent. Impression and click
 * logging for ads and banners depends on checks kept in the view models, whose results also tell
 * the next screen whether a click was logged.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import base.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EventApplyCompleteBinding
import app.event.content.EventDto
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel3
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.pairLatest
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import navigation.EventContentEntry
import app.navigation.MainTabIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductFilterNavigator
import app.navigation.ReviewIntentFactory
import app.res.StringRes
import app.user2.UserProfile

/**
 * 이벤트 참여 완료 A
 *
 * intent
 *   "eventIndex"   : 이벤트 인덱스
 */
@AndroidEntryPoint
class EventApplyCompleteAActivity : EventApplyCompleteAActivityBase() {

    companion object

    /**
     * Set from the "eventIndex" extra in each handleIntent call; it falls back to 0 when the extra
     * or intent is missing, and then the user's event list is not requested.
     */
    private var eventIndex: Int = 0
    private val eventApplyViewModel by viewModels<EventViewModel3>()
    private val premiumBannerViewModel by viewModels<EventBannerAdViewModel>()
    private val otherEventViewModel: EventLogsViewModel by viewModels<EventLogsViewModel>()
    /**
     * Inflated with no parent on first access; the toolbar getter and onCreate both read it, so
     * the layout is created once and shared.
     */
    private val binding by lazy {
        EventApplyCompleteBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * The click handler calls onPremiumBannerClick before navigating, so the click-log decision is
     * made first and passed on. A non-empty adId opens ad content with the banner's trackingId, or
     * "" when none is registered; otherwise a non-empty eventId opens the product filter. When
     * both are empty, nothing opens.
     */
    private val adEventAdapter by lazy {
        EventProductAdapter(
            onClick = { item ->
                val isClicked = onPremiumBannerClick(item.eventId)

                if (item.adId.isNullOrEmpty().not()) {
                    startActivity(
                        adEventContentIntent.createIntent(
                            this,
                            item.adId?.toInt() ?: 0,
                            null,
                            premiumBannerViewModel.getImpression(item.eventId.orEmpty())?.trackingId
                                ?: "", // category 정보
                            isClicked
                        )
                    )
                } else if (item.eventId.isNullOrEmpty().not()) {
                    startActivity(
                        eventContentIntent.openProductFilter(
                            this,
                            item.eventId?.toInt() ?: 0,
                            null, null, null, null, true
                        )
                    )
                }
            },
            onImpression = { item -> logPremiumBannerEventImpression(item.eventId) }
        )
    }

    /**
     * Hilt injects these fields during super.onCreate, so they can be used anywhere after that
     * call.
     */
    @Inject
    lateinit var freeTrialIntent: MainTabIntentFactory

    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var adEventContentIntent: ReviewIntentFactory

    @Inject
    lateinit var createFreeTrialIntent: PointIntentFactory

    /**
     * Created lazily, so the dialog is first built when handleIntent shows it.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Stays null when the view model has no user; handleIntent dereferences it with !!, so it must
     * only run after onCreate's null check passes.
     */
    private var eventApplyInfo: UserProfile? = null

    /**
     * Tracking id of the first premium banner, set by the combined observer; it is null until
     * banners arrive, and onPremiumBannerImpressed does nothing while it is null.
     */
    private var premiumBannerEventId: String? = null

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the loads start because it is sent as the page name in SendLogsEvent when an
        // event item is released.
        pageTitle = "event_apply_complete"
        setContentView(binding.root)

        with(binding.toolbar) {
            setTitle(StringRes.complete_event_apply)
            // The back button logs a "close_btn" click before finishing, so the log is sent while
            // the activity is still alive.
            addBackButton(CustomToolbarWrapper.BackButtonType.BACK_BUTTON) {
                EventTracker.logEnumEvent(
                    this@EventApplyCompleteAActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "close_btn")
                )
                finish()
            }
        }

        // Draws a 24dp gradient from transparent to white along the bottom edge, fading out
        // whatever the compose view covers.
        binding.composeView.setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                        .align(Alignment.BottomCenter)
                )
            }
        }

        eventApplyInfo = eventApplyViewModel.user
        // Returning here skips the adapter, handleIntent and the observers, so no data is loaded
        // and the screen only shows the alert.
        if (eventApplyInfo == null) {
            showNoUserKillAlert()
            return
        }

        val adapter = HorizontalEventAdapter(
            object : EventItemTouchCallback {
                // Selection logs the viewable-ad check first and then a general impression with
                // the item's position and index.
                override fun onItemSelected(group: ViewGroup?, v: View, pos: Int, data: EventDto) {
                    logEventAdViewable(data, pos)
                    EventTracker.logEnumEvent(
                        this@EventApplyCompleteAActivity,
                        AnalyticsLogger.EventName.EVENT_IMPRESSION,
                        bundleOf(
                            "index" to pos,
                            "item_id" to data.index
                        )
                    )
                }

                override fun onItemReleased(group: ViewGroup?, v: View, pos: Int, data: EventDto) {
                    EventTracker.logEnumEvent(
                        this@EventApplyCompleteAActivity,
                        AnalyticsLogger.EventName.EVENT_VIEW,
                        bundleOf(
                            "item_id" to data.index,
                            "index" to pos,
                            "ui_name" to "other_event_item"
                        )
                    )

                    // True only when logEventAdClick actually logged the click; items without
                    // adInfo always give false.
                    val isClicked = logEventAdClick(data, pos)
                    otherEventViewModel.handleIntent(
                        EventLogsViewModel.Intent.SendLogsEvent(
                            data.index,
                            pageTitle.orEmpty()
                        )
                    )

                    startActivity(
                        eventContentIntent.openProductFilter(
                            this@EventApplyCompleteAActivity,
                            data.index,
                            data.category.index,
                            null,
                            data.adInfo,
                            data.adInfo?.let { eventApplyViewModel.getEventCode(it.getAdId()) }
                                .orEmpty(),
                            isClicked
                        ).apply {
                            // Brings an existing instance of the target activity to the front
                            // instead of stacking a new one.
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        }
                    )
                }
            }
        )

        // The same adapter goes to the list and into the field, so the observer can later submit
        // events to it.
        binding.recyclerView.apply {
            this.adapter = adapter
        }

        this.adapter = adapter

        // Loads start before observeViewModels subscribes; the observers receive the results when
        // the view models publish them.
        handleIntent(intent = intent)
        setupCloseButton()
        setupImpressionTracking()
        setupAdapter()
        observeViewModels()
    }

    /**
     * Reuses the same adapters and observers and only reloads for the new intent's index.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    private fun handleIntent(intent: Intent?) {
        // The spinner is shown and section A hidden until the combined observer reveals it; the
        // error observer also dismisses the spinner.
        loadingSpinner.show()
        binding.setVisibleA(false)
        premiumBannerViewModel.loadPremiumBannerAds()

        eventIndex = intent?.getIntExtra("eventIndex", 0) ?: 0
        // Replaces the screen's extras with the current index on every intent.
        extras = bundleOf("screen_item_id" to eventIndex)

        // The user's events are requested only for a positive index, while loadEvent runs for
        // every index, including 0.
        if (eventIndex > 0) {
            eventApplyViewModel.loadEventsForUser(userId = eventApplyInfo!!.userId)
        }
        eventApplyViewModel.loadEvent(eventIndex)
    }

    private fun setupCloseButton() {
        binding.setOnClick(View.OnClickListener { onCloseClick(it) })
    }

    private fun onCloseClick(view: View) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "free_trial_list_view",
                "ui_name" to "free_trial_list_view_btn"
            )
        )
        openFreeTrialList()
    }

    private fun observeViewModels() {
        // Only a non-null result of consume() is handled; a NoErrorInfo shows the fail dialog and
        // every other error type is ignored, apart from the spinner being dismissed.
        eventApplyViewModel.error.observe(this) { errorInfo ->
            loadingSpinner.dismiss()
            errorInfo.consume()
                ?.let {
                    when (it) {
                        is LoadingViewModel.NoErrorInfo -> {
                            showDataReceiveFailDialog()
                        }

                        else -> {
                            /* no-op */
                        }
                    }
                }
        }

        // Runs on each combined emission of banners and events. Only the first banner is shown.
        // Section C follows whether banners exist, section B whether events exist, and A is always
        // shown. Example: no banners and three events hides C, shows B, submits three items and
        // logs a served impression for each item that has adInfo. An empty event list hides B but
        // leaves the old list in the adapter.
        pairLatest(
            premiumBannerViewModel.premiumBannerAds,
            eventApplyViewModel.getEvents()
        ).observe(this) { (premiumBanners, events) ->
            if (premiumBanners.isNotEmpty()) {
                premiumBannerEventId = premiumBanners.first().adTrackingId
                adEventAdapter.submitList(premiumBanners.first().eventAds)
                binding.contentBinding.setPremiumItem(premiumBanners.first())
                binding.contentBinding.recyclerView.adapter = adEventAdapter
            }

            binding.setVisibleC(premiumBanners.isNotEmpty())

            if (events.isNotEmpty()) {
                eventApplyViewModel.cacheEvents(events = events)
                logEventATrack(events)
                adapter?.submitList(events)
            }

            binding.setVisibleB(!events.isNullOrEmpty())
            binding.setVisibleA(true)

            loadingSpinner.dismiss()
        }
    }

    /**
     * Non-ad items return early; the log is sent only when toggleSecondCheck reports true for the
     * ad id.
     */
    private fun logEventAdViewable(item: EventDto, pos: Int) {
        val adInfo = item.adInfo ?: return
        val twice = eventApplyViewModel.toggleSecondCheck(adInfo.getAdId())
        if (twice) {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.EVENT_AD_VIEWABLE_IMPRESSION,
                bundleOf(
                    "item_id" to adInfo.getAdId(),
                    "creative_id" to adInfo.getCreativeId(),
                    "index" to pos,
                    "tracking_id" to eventApplyViewModel.getEventCode(adInfo.getAdId()),
                )
            )
        }
    }

    /**
     * Returns the toggleFirstCheck result, so the caller learns whether this call logged the
     * click.
     */
    private fun logEventAdClick(item: EventDto, pos: Int): Boolean {
        val adInfo = item.adInfo ?: return false
        val isFirstCheck = eventApplyViewModel.toggleFirstCheck(adInfo.getAdId())
        if (isFirstCheck) {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.EVENT_AD_CLICK,
                bundleOf(
                    "item_id" to adInfo.getAdId(),
                    "creative_id" to adInfo.getCreativeId(),
                    "index" to pos,
                    "tracking_id" to eventApplyViewModel.getEventCode(adInfo.getAdId()),
                )
            )
        }
        return isFirstCheck
    }

    /**
     * The index is the position in the whole list, plain items included: for [plain, ad] the ad is
     * logged with index 1. The list that mapIndexed builds is discarded.
     */
    private fun logEventATrack(items: List<EventDto>) {
        items.mapIndexed { index, item ->
            item.adInfo?.let {
                val adInfo = it
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.EVENT_AD_SERVED_IMPRESSION,
                    bundleOf(
                        "item_id" to adInfo.getAdId(),
                        "creative_id" to adInfo.getCreativeId(),
                        "index" to index,
                        "tracking_id" to eventApplyViewModel.getEventCode(adInfo.getAdId()),
                    ),
                )
            }
        }
    }

    /**
     * Null until onCreate assigns it, which is why the observer uses a safe call.
     */
    private var adapter: HorizontalEventAdapter? = null // 리스트
    private fun setupAdapter() {
        // Attaches the banner adapter early; the observer sets it again when banners arrive.
        binding.contentBinding.recyclerView.adapter = adEventAdapter
    }

    private fun openFreeTrialList() {
        startActivity(
            createFreeTrialIntent.createIntent(
                this,
                null,
                false,
            ),
        )
        // Finishing right after starting the next screen takes this screen off the back stack.
        finish()
    }

    private fun setupImpressionTracking() {
        // The content root's impression callback triggers the banner-level impression log.
        binding.contentBinding.root.setImpressionListener {
            onPremiumBannerImpressed()
        }
    }

    private fun logPremiumBannerEventImpression(eventId: String?) {
        eventId?.also {
            // The impression is registered before logging, so the later getImpression call in the
            // bundle finds the entry; while that entry exists, the same eventId is not logged
            // again.
            if (premiumBannerViewModel.getImpression(it) == null) {
                premiumBannerViewModel.registerImpression(it)
                EventTracker.logEnumEvent(
                    this@EventApplyCompleteAActivity,
                    AnalyticsLogger.EventName.UI_IMPRESSION,
                    bundleOf(
                        "ui_name" to "premium_banner_event",
                        "item_id" to premiumBannerEventId,
                        "promotion_id" to eventId,
                        "category_id" to premiumBannerViewModel.getImpression(eventId)?.trackingId
                    )
                )
            }
        }
    }

    private fun onPremiumBannerImpressed() {
        // Banner impressions are keyed by the banner's tracking id in the same impression store
        // that banner events use.
        premiumBannerEventId?.also { id ->
            if (premiumBannerViewModel.getImpression(id) == null) {
                premiumBannerViewModel.registerImpression(id)
                EventTracker.logEnumEvent(
                    this@EventApplyCompleteAActivity,
                    AnalyticsLogger.EventName.UI_IMPRESSION,
                    bundleOf(
                        "ui_name" to "premium_banner",
                        "item_id" to id,
                    )
                )
            }
        }
    }

    /**
     * Returns true only when markImpressionLogged allows the log; a null eventId returns false.
     * The return inside the inline also block exits the whole function.
     */
    private fun onPremiumBannerClick(eventId: String?): Boolean {
        eventId?.also {
            val shouldLog =
                premiumBannerViewModel.markImpressionLogged(key = eventId)
            if (shouldLog) {
                EventTracker.logEnumEvent(
                    this@EventApplyCompleteAActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "premium_banner_event",
                        "item_id" to premiumBannerEventId,
                        "promotion_id" to eventId,
                        "category_id" to premiumBannerViewModel.getImpression(eventId)?.trackingId
                    )
                )
                return true // 로그 기록이 됬다면 광고 클릭
            }
        }
        return false
    }

    /**
     * Nested class with no members that implements EventContentEntry.
     */
    class EventContentEntryHolder : EventContentEntry
}

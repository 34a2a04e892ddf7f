package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import account.User
import component.ButtonSize
import component.ButtonState
import component.ButtonType
import dividerstyle.DividerDirection
import dividerstyle.DividerThickness
import eventitem.EventImage
import eventitem.toEventItem
import app.category.selection.FreeTrial
import imagestyle.ImageFilter
import navigation.CreateReviewWriteIntent
import navigation.EventApplyCompleteIntent
import navigation.EventContentIntent
import navigation.EventDetailIntent
import kr.co.dralero.valrazo.presentation.log.EventTracker
import network.Status
import palette.BackgroundPrimary
import palette.BackgroundSecondary
import kr.co.dralero.valrazo.R
import titlestyle.TitleColor
import titlestyle.TitleTextStyle

import kr.co.dralero.valrazo.presentation.event.viewmodel.EventApplyCompleteViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventApplyCompleteViewModel.Action
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventApplyCompleteViewModel.ViewEvent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogViewModel
import kr.co.dralero.valrazo.presentation.image.coil.CoilImage
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.util.handleError
import kr.co.dralero.valrazo.presentation.util.handleMissingUser

import kr.co.valrazo.designsystem.component.button.DefaultPrimaryButton
import kr.co.valrazo.designsystem.component.divider.DefaultDivider
import kr.co.valrazo.designsystem.component.topBar.Title
import kr.co.valrazo.designsystem.component.topBar.DefaultTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.VerticalSpacing
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class EventApplyCompleteBActivity() : BaseEventActivity() {
    val eventApplyViewModel by viewModels<EventApplyCompleteViewModel> { defaultViewModelProviderFactory }
    private val reviewWriteViewModel by viewModels<EventLogViewModel> { defaultViewModelProviderFactory }
    private var eventIndex: Int = 0

    private var eventDetail: User? = null

    @Composable
    fun EventApplyCompleteActivity() {

        val freeTrials by eventApplyViewModel.events.collectAsStateWithLifecycle()

        val enhanceReviewWritingTitle = eventApplyViewModel.userId

        val onClose: () -> Unit = {
            eventApplyViewModel.handleIntent(Action.Close)
        }
        val onEventClick: (FreeTrial, Int) -> Unit = { freeTrial, position ->
            eventApplyViewModel.handleIntent(
                Action.EventClick(
                    freeTrial = freeTrial,
                    index = position
                )
            )
        }
        val onImpressionEvent: (FreeTrial, Int) -> Unit = { freeTrial, position ->
            eventApplyViewModel.handleIntent(
                Action.EventImpression(
                    freeTrial = freeTrial,
                    index = position
                )
            )
        }
        // The click is reported before the navigation request, so the review-write log is sent
        // ahead of leaving the screen.
        val goToWriteReview: () -> Unit = {
            eventApplyViewModel.handleIntent(
                Action.WriteReviewClick
            )
            eventApplyViewModel.handleIntent(
                Action.GoToWriteReview
            )
        }
        val onImpressionGoToWriteReview: () -> Unit = {
            eventApplyViewModel.handleIntent(Action.WriteReviewImpression)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BackgroundPrimary)
        ) {

            DefaultTopBar(
                trailingTopBarItem = TopBarItem.DTrailingItem.DTrailingClose(
                    onTrailingClick = {
                        onClose()
                    },
                ),
                title = TopBarItem.DTitleItem.DTitleText(
                    title = getString(R.string.complete_event_apply)
                )
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                item {
                    ReviewWriteTitle(title = enhanceReviewWritingTitle)
                }
                item {
                    ReviewWriteDescription(
                        goToWriteReview = goToWriteReview,
                        onImpressionGoToWriteReview = onImpressionGoToWriteReview,
                    )
                }
                // The 32 spacing is always shown. The divider and the section title only appear
                // when there are other events to list under them.
                item {
                    VerticalSpacing(spacing = SpacingSize.SPACING_32)
                    if (freeTrials.isNotEmpty()) {
                        DefaultDivider(
                            thickness = DividerThickness.THICK,
                            direction = DividerDirection.HORIZONTAL,
                        )
                        VerticalSpacing(spacing = SpacingSize.SPACING_24)
                        Title(
                            text = getString(R.string.other_review_description),
                            textStyle = TitleTextStyle.L,
                        )
                        VerticalSpacing(spacing = SpacingSize.SPACING_16)
                    }
                }
                // With an empty list no event rows are added, leaving only the review block and
                // the bottom spacer.
                if (freeTrials.isNotEmpty()) {
                    freeTrialList(
                        freeTrials = { freeTrials },
                        clickEvent = onEventClick,
                        impressionEvent = onImpressionEvent
                    )
                }
                item {
                    // Pads the end of the list by the navigation bar height, so the last row is
                    // not hidden behind it.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }

    /**
     * Each row picks its layout by legacyEvent. A non-null legacyEvent uses LegacyEventItem, and
     * any other row uses FreeTrialItem.
     */
    fun LazyListScope.freeTrialList(
        freeTrials: () -> List<FreeTrial>,
        clickEvent: (FreeTrial, Int) -> Unit,
        impressionEvent: (FreeTrial, Int) -> Unit,
    ) {
        // The index here is the position inside the event list, not counting the header items
        // above it.
        itemsIndexed(freeTrials()) { index, freeTrial ->
            if (freeTrial.legacyEvent != null) {
                LegacyEventItem(
                    index = index,
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                    ),
                    eventItem = { freeTrial.toEventItem() },
                    clickEvent = { _, position ->
                        clickEvent(freeTrial, position)
                    },
                    impressionEvent = { _, position ->
                        impressionEvent(freeTrial, position)
                    }
                )
            } else {
                FreeTrialItem(
                    index = index,
                    dDay = { freeTrial.id },
                    title = { freeTrial.title },
                    image = { EventImage.from(freeTrial.image) },
                    brandName = { freeTrial.brandName ?: "" },
                    eventNo = { freeTrial.prizeWinning.id },
                    clickEvent = { _, position, _ ->
                        clickEvent(freeTrial, position)
                    },
                    impressionEvent = { _, position ->
                        impressionEvent(freeTrial, position)
                    }
                )
            }
            VerticalSpacing(spacing = SpacingSize.SPACING_20)
        }
    }

    @Composable
    fun ReviewWriteDescription(
        modifier: Modifier = Modifier,
        goToWriteReview: () -> Unit,
        onImpressionGoToWriteReview: () -> Unit,
    ) {
        Column(
            modifier = modifier
                .background(color = BackgroundSecondary, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 20.dp)
        ) {
            VerticalSpacing(spacing = SpacingSize.SPACING_32)
            CoilImage(
                data = getDrawable(R.drawable.enhance_review_writing),
                contentDescription = null,
                colorFilter = ImageFilter.L,
                modifier = Modifier.size(199.dp),
            )
            VerticalSpacing(spacing = SpacingSize.SPACING_24)
            DefaultPrimaryButton(
                type = ButtonType.Primary,
                size = ButtonSize.L,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .onImpression(
                        data = Unit,
                        onImpressionClicked = {
                            onImpressionGoToWriteReview()
                        },
                    ),
                text = getString(R.string.review_write_btn_description),
                onClick = {
                    goToWriteReview()
                },
            )
            VerticalSpacing(spacing = SpacingSize.SPACING_32)
        }
    }

    @Composable
    fun ReviewWriteTitle(
        modifier: Modifier = Modifier,
        title: String = "",
    ) {
        Title(
            text = title,
            textStyle = TitleTextStyle.L,
            modifier = modifier
                .background(
                    color = BackgroundPrimary,
                ),
            color = TitleColor.Preset(id = 2),
        )
    }

    /**
     * Compose content is set before the user check, so the screen is drawn even when the check
     * below exits early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("event_apply_complete")
        setContent {
            EventApplyCompleteActivity()
        }
        // With no user, handleMissingUser runs and onCreate returns here, so no observers are
        // attached and the intent is never handled.
        eventDetail = eventApplyViewModel.user
            ?: run {
                handleMissingUser(this)
                return
            }

        // Effect collection and the loading observer start before handleIntent, which is what
        // issues the first ShowLoading action.
        observeAppliedEvents()
        observeEvents()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleIntent(intent)
    }

    /**
     * Runs for both the launch intent and any later one from onNewIntent. It needs eventDetail to
     * have been set in onCreate.
     */
    private fun handleIntent(intent: Intent?) {
        eventApplyViewModel.handleIntent(
            Action.ShowLoading,
        )

        // A missing intent or missing extra gives 0, which skips loading open events below.
        eventIndex = intent?.getIntExtra("eventIndex", 0) ?: 0
        // Screen params are replaced on every new intent, so "screen_item_id" always tracks the
        // latest eventIndex.
        setScreenParams(
            bundleOf(
                "screen_item_id" to eventIndex
            )
        )

        // Only a positive index fetches open events. For 0 or less the spinner shown above is
        // hidden at once, since no load result will arrive to hide it.
        if (eventIndex > 0) {
            eventApplyViewModel.loadOpenEvents(eventDetail!!.userId)
        } else {
            eventApplyViewModel.handleIntent(Action.HideLoading)
        }
        // Runs for every index, including 0.
        eventApplyViewModel.loadEventAt(eventIndex)
    }

    private fun observeEvents() {
        // Every emission hides the spinner, whether it succeeded or failed. Only an error status
        // goes on to handleError.
        eventApplyViewModel.loading.observe(this) {
            eventApplyViewModel.handleIntent(Action.HideLoading)
            if (it.status is Status.Error) {
                handleError(this)
            }
        }
    }

    private fun observeAppliedEvents() {
        // Effects are collected for as long as lifecycleScope lives, and each one is handled in
        // arrival order.
        lifecycleScope.launch {
            eventApplyViewModel.effects.collect {
                handleViewEvent(it)
            }
        }
    }

    fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.GoToWriteReview -> {
                startActivity(
                    createReviewWriteIntent.buildIntent(this)
                )
            }

            is ViewEvent.WriteReviewClick -> {
                logReviewWriteClick()
            }

            is ViewEvent.WriteReviewImpression -> {
                logReviewWriteImpression()
            }

            is ViewEvent.EventClick -> {
                // This branch logs the analytics click, sends the server-side click log, and only
                // then opens the event content.
                val freeTrial = viewEvent.freeTrial
                logEventItemClick(
                    freeTrial, viewEvent.index
                )
                reviewWriteViewModel.sendLogs(
                    EventLogViewModel.Log.EventClick(
                        id = freeTrial.id,
                        screenNameId = getScreenName() ?: ""
                    )
                )
                startEventContent(freeTrial)
            }

            is ViewEvent.ShowLoading -> loadingSpinner.show()
            is ViewEvent.HideLoading -> loadingSpinner.dismiss()
            is ViewEvent.Close -> {
                // The close click is logged before finish() so it is recorded while the activity
                // is still active.
                logCloseClick()
                finish()
            }

            is ViewEvent.EventImpression -> {
                val freeTrial = viewEvent.freeTrial

                logEventImpression(
                    index = viewEvent.index,
                    freeTrial = freeTrial,
                )
            }
        }
    }

    fun startEventContent(freeTrial: FreeTrial) {
        startActivity(
            eventContentIntent.getIntent(
                this,
                eventId = freeTrial.id,
                prizeWinningId = freeTrial.prizeWinning.id,
            ).apply {
                // Bring an already opened event content screen to the front instead of stacking a new one
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }

    fun logCloseClick() {
        logEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "close_btn"
        ))
    }

    fun logEventItemClick(freeTrial: FreeTrial, index: Int) {
        logEvent(
            context = this,
            eventName = AnalyticsLogger.EventName.EVENT_VIEW,
            params = bundleOf(
                "item_id" to freeTrial.id,
                "ui_name" to "other_event_item",
                "index" to index
            )
        )
    }

    fun logReviewWriteClick() {
        logEvent(this, AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN, bundleOf("ui_name" to "event_complete_review_write_btn"))
    }

    fun logEventImpression(
        index: Int,
        freeTrial: FreeTrial,
    ) {
        logEvent(
            context = this,
            eventName = AnalyticsLogger.EventName.EVENT_IMPRESSION,
            params = bundleOf(
                "index" to index,
                "item_id" to freeTrial.id,
            )
        )
    }

    fun logReviewWriteImpression() {
        logEvent(
            context = this,
            eventName = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION,
            params = bundleOf(
                "ui_name" to "event_complete_review_write_btn"
            )
        )
    }

    override fun getToolbar(): Toolbar? = toolbar

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var eventContentIntent: EventContentIntent

    @Inject
    lateinit var eventDetailIntent: EventDetailIntent

    @Inject
    lateinit var createReviewWriteIntent: CreateReviewWriteIntent

    /**
     * The dialog is created on first use, which is the first ShowLoading or HideLoading effect.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(this) }

    private var toolbar: Toolbar? = null

    companion object

    /**
     * Builds the intent that opens this screen. The "eventIndex" extra key must match the key read
     * in handleIntent. For example, createIntent(context, 5) leads to a load of open events and
     * loadEventAt(5).
     */
    class EventIntentFactory : EventApplyCompleteIntent {
        override fun createIntent(context: Context, index: Int): Intent {
            val intent = Intent(context, EventApplyCompleteBActivity::class.java)
            intent.putExtra("eventIndex", index)
            return intent
        }
    }
}

/*
 * Shows the screen that follows an event application: a top bar with a close button, a
 * review-writing prompt card, and a list of other free-trial events taken from the view model's
 * events state. UI callbacks only send intents to eventApplyViewModel, and handleViewEvent reacts
 * to the effects collected from its effects flow by logging analytics, showing or hiding the
 * spinner, opening review writing or event content, or finishing. onCreate needs a user from the
 * view model and stops after an alert when there is none. The "eventIndex" extra, which
 * EventIntentFactory puts in the launch Intent, decides whether open events are loaded.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.user2.UserProfile as User
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import app.layout.Orientation
import app.layout.LineWeight
import benefit.toEventItem
import app.category.model.FreeTrialEntity as FreeTrial
import app.model.size.GarmentSize
import app.navigation.MainTabIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductFilterNavigator
import app.navigation.ProductQueryIntentFactory
import app.navigation.SignUpIntentFactory
import palette.BackgroundPrimary
import palette.BackgroundSecondary
import kr.co.dralero.valrazo.R

import kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel as EventApplyCompleteViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel.FreeTrialIntent as Action
import kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel.FreeTrialEffect as ViewEvent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as EventLogViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert

import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.Spacer as VerticalSpacing
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class EventApplyCompleteBActivity() : EventApplyCompleteBActivityBase() {
    /**
     * Supplies the events state, the user, loading and error LiveData, and the effects flow, and
     * receives every UI intent of this screen.
     */
    val eventApplyViewModel by viewModels<EventApplyCompleteViewModel> { defaultViewModelProviderFactory }
    /**
     * Used here only to send SendLogsEvent when an event row is clicked.
     */
    private val reviewWriteViewModel by viewModels<EventLogViewModel> { defaultViewModelProviderFactory }
    /**
     * Taken from the "eventIndex" extra on each intent; 0 (missing extra or null intent) or any
     * negative value skips loading open events.
     */
    private var eventIndex: Int = 0

    /**
     * Set in onCreate before handleIntent runs; handleIntent dereferences it with !! when
     * eventIndex is above 0.
     */
    private var eventDetail: User? = null

    /**
     * Recomposes whenever the collected events list changes; collection pauses while the lifecycle
     * is below STARTED, as collectAsStateWithLifecycle does.
     */
    @Composable
    fun EventApplyCompleteActivity() {

        val freeTrials by eventApplyViewModel.events.collectAsStateWithLifecycle()

        // Read from remote config on every recomposition, not kept in state.
        val enhanceReviewWritingTitle = RemoteConfigManager.getEnhanceReviewWritingTitle()

        val onClose: () -> Unit = {
            eventApplyViewModel.handleIntent(Action.Back)
        }
        val onEventClick: (FreeTrial, Int) -> Unit = { freeTrial, position ->
            eventApplyViewModel.handleIntent(
                Action.ClickEvent(
                    freeTrial = freeTrial,
                    index = position
                )
            )
        }
        val onImpressionEvent: (FreeTrial, Int) -> Unit = { freeTrial, position ->
            eventApplyViewModel.handleIntent(
                Action.ImpressionEvent(
                    freeTrial = freeTrial,
                    index = position
                )
            )
        }
        // Sends two intents in this order: the click intent, whose effect logs the tap, then the
        // navigation intent, whose effect opens review writing.
        val goToWriteReview: () -> Unit = {
            eventApplyViewModel.handleIntent(
                Action.ClickGoToWriteBtn
            )
            eventApplyViewModel.handleIntent(
                Action.GoToWriteReview
            )
        }
        val onImpressionGoToWriteReview: () -> Unit = {
            eventApplyViewModel.handleIntent(Action.ImpressionGoToWriteReview)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BackgroundPrimary)
        ) {

            HDSTopBarWithIcons(
                rightItems = listOf(
                    TopBarItem.IconButton.CloseButton(
                        onClick = {
                            onClose()
                        },
                    )
                ),
                titleItem = TopBarItem.Title.TextTitle(
                    title = getString(R.string.complete_event_apply)
                )
            )

            // Items are always, in order: title, prompt card, separator block, the optional event
            // rows, and a bottom inset spacer.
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
                // The 32 spacing always shows; the divider and the "other events" heading only
                // show when at least one free trial exists, so an empty list leaves no empty
                // heading.
                item {
                    VerticalSpacing(size = SpacingSize.SPACING_32)
                    if (freeTrials.isNotEmpty()) {
                        HDSDivider(
                            type = LineWeight.THICK,
                            direction = Orientation.HORIZONTAL,
                        )
                        VerticalSpacing(size = SpacingSize.SPACING_24)
                        HDSTitle(
                            title = getString(R.string.other_review_description),
                            titleSize = GarmentSize.L,
                        )
                        VerticalSpacing(size = SpacingSize.SPACING_16)
                    }
                }
                // With an empty list no rows are added and the screen ends after the prompt card
                // and spacing.
                if (freeTrials.isNotEmpty()) {
                    freeTrialList(
                        freeTrials = { freeTrials },
                        clickEvent = onEventClick,
                        impressionEvent = onImpressionEvent
                    )
                }
                item {
                    // Gives the last item room above the system navigation bar by taking the
                    // height of its inset.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }

    /**
     * Each row picks its layout by bannerInfo, as the free-trial list does: an event without
     * banner info uses LegacyEventItem, and any other row uses FreeTrialItem.
     */
    fun LazyListScope.freeTrialList(
        freeTrials: () -> List<FreeTrial>,
        clickEvent: (FreeTrial, Int) -> Unit,
        impressionEvent: (FreeTrial, Int) -> Unit,
    ) {
        // The list is read once when the items are declared. Each row's click and impression
        // lambdas drop the values the item reports and forward the captured freeTrial with the
        // reported position, so the view model always gets the full FreeTrial.
        itemsIndexed(freeTrials()) { index, freeTrial ->
            if (freeTrial.bannerInfo == null) {
                LegacyEventItem(
                    index = index,
                    eventId = { freeTrial.eventId },
                    imageUrl = { freeTrial.imageUrl },
                    eventStatus = { freeTrial.toEventItem().benefitEventStatus() },
                    timerLabel = { freeTrial.timerLabel },
                    categoryId = { freeTrial.category.id },
                    eventClick = { _, position, _ ->
                        clickEvent(freeTrial, position)
                    },
                    eventImpression = { _, position ->
                        impressionEvent(freeTrial, position)
                    }
                )
            } else {
                // Horizontal padding of 20 is applied here only; LegacyEventItem gets no modifier
                // from this call.
                FreeTrialItem(
                    index = index,
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                    ),
                    event = { freeTrial.toEventItem() },
                    eventClick = { _, position ->
                        clickEvent(freeTrial, position)
                    },
                    eventImpression = { _, position ->
                        impressionEvent(freeTrial, position)
                    }
                )
            }
            // Emitted after every row of either layout, so each row is followed by 20 spacing, the
            // last one included.
            VerticalSpacing(size = SpacingSize.SPACING_20)
        }
    }

    /**
     * A rounded card on the secondary background with a 199dp image and a full-width primary
     * button; the button reports its impression through onImpression with Unit data and calls
     * goToWriteReview on tap.
     */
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
            VerticalSpacing(size = SpacingSize.SPACING_32)
            Image(
                painter = painterResource(R.drawable.enhance_review_writing),
                contentDescription = null,
                modifier = Modifier.size(199.dp),
            )
            VerticalSpacing(size = SpacingSize.SPACING_24)
            HDSSolidButton(
                priority = ButtonPriority.Primary,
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
            VerticalSpacing(size = SpacingSize.SPACING_32)
        }
    }

    /**
     * Shows an empty title when no text is passed; the caller passes the remote config value.
     */
    @Composable
    fun ReviewWriteTitle(
        modifier: Modifier = Modifier,
        title: String = "",
    ) {
        HDSTitle(
            title = title,
            titleSize = GarmentSize.L,
            modifier = modifier
                .background(
                    color = BackgroundPrimary,
                ),
        )
    }

    /**
     * setContent runs before the user check, so the content is set even when the no-user alert is
     * shown. pageTitle is set first because the click path later sends it as the log path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "event_apply_complete"
        setContent {
            EventApplyCompleteActivity()
        }
        // Without a user the early return skips both observers and handleIntent, so no spinner is
        // shown and no events are loaded.
        eventDetail = eventApplyViewModel.getUser()
            ?: run {
                showNoUserKillAlert()
                return
            }

        // Both observers are registered before handleIntent, which starts the first load.
        observeAppliedEvents()
        observeEvents()
        handleIntent(intent)
    }

    /**
     * A new launch reruns the whole intent handling with the new Intent: the spinner shows again,
     * the index and extras are replaced and events reload; the intent parameter is used rather
     * than the activity's intent property.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleIntent(intent)
    }

    /**
     * The spinner is requested first. Example: eventIndex 5 gives extras {screen_item_id=5} and
     * loads open events for the user, and the loading observer later hides the spinner; a missing
     * extra gives 0 and hides it at once. selectEventAt is called in both cases, including 0.
     */
    private fun handleIntent(intent: Intent?) {
        eventApplyViewModel.handleIntent(
            Action.ShowLoading,
        )

        eventIndex = intent?.getIntExtra("eventIndex", 0) ?: 0
        // Replaced on every handled intent, so it always carries the latest index.
        extras = bundleOf(
            "screen_item_id" to eventIndex
        )

        if (eventIndex > 0) {
            eventApplyViewModel.loadOpenEvents(eventDetail!!.userId)
        } else {
            eventApplyViewModel.handleIntent(Action.DismissLoading)
        }
        eventApplyViewModel.selectEventAt(eventIndex)
    }

    private fun observeEvents() {
        // Every emission hides the spinner, whether it succeeded or failed. Only an error goes on
        // to the failure alert.
        eventApplyViewModel.loading.observe(this) {
            eventApplyViewModel.handleIntent(Action.DismissLoading)
        }
        eventApplyViewModel.error.observe(this) {
            // A null result from consume() ends the handler without showing the alert.
            it.consume() ?: return@observe
            showDataReceiveFailAlert()
        }
    }

    private fun observeAppliedEvents() {
        // Collection runs in lifecycleScope, so it lasts until the activity is destroyed and keeps
        // running while the screen is in the background.
        lifecycleScope.launch {
            eventApplyViewModel.effects.collect {
                handleViewEvent(it)
            }
        }
    }

    /**
     * Maps each effect to one reaction; only ClickEvent does more than one thing: a click log, a
     * view-model log request, then navigation.
     */
    fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.GoToWriteReview -> {
                startActivity(
                    createReviewWriteIntent.createIntent(this, null, null, false)
                )
            }

            is ViewEvent.ClickGoToWriteBtn -> {
                logReviewWriteClick()
            }

            is ViewEvent.ImpressionGoToWriteReview -> {
                logReviewWriteImpression()
            }

            is ViewEvent.ClickEvent -> {
                val freeTrial = viewEvent.freeTrial
                logEventItemClick(
                    freeTrial, viewEvent.index
                )
                // The path is pageTitle, which onCreate sets; an empty string is sent if it is
                // null.
                reviewWriteViewModel.handleIntent(
                    EventLogViewModel.Intent.SendLogsEvent(
                        eventId = freeTrial.eventId,
                        path = pageTitle ?: ""
                    )
                )
                // Navigation comes after both logs, so both are issued before the next screen
                // starts.
                startEventContent(freeTrial)
            }

            is ViewEvent.ShowLoading -> loadingSpinner.show()
            is ViewEvent.DismissLoading -> loadingSpinner.dismiss()
            is ViewEvent.Back -> {
                // The close is logged before finish ends the screen.
                logCloseClick()
                finish()
            }

            is ViewEvent.ImpressionEvent -> {
                val freeTrial = viewEvent.freeTrial

                logEventImpression(
                    index = viewEvent.index,
                    freeTrial = freeTrial,
                )
            }
        }
    }

    /**
     * Opens the event content for the event id; the later flags assignment replaces any flags the
     * navigator put on the returned Intent.
     */
    fun startEventContent(freeTrial: FreeTrial) {
        startActivity(
            eventContentIntent.openProductFilter(
                this, freeTrial.eventId, null, null, null, null, true
            ).apply {
                // Bring an already opened event content screen to the front instead of stacking a new one
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }

    /**
     * Logged as a UI_CLICK with ui_name close_btn.
     */
    fun logCloseClick() {
        logEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "close_btn"
        ))
    }

    /**
     * The row position goes in "index" beside the event id, so the event view log shows which row
     * was tapped.
     */
    fun logEventItemClick(freeTrial: FreeTrial, index: Int) {
        logEvent(
            context = this,
            event = AnalyticsLogger.EventName.EVENT_VIEW,
            bundle = bundleOf(
                "item_id" to freeTrial.eventId,
                "ui_name" to "other_event_item",
                "index" to index
            )
        )
    }

    /**
     * Shares its ui_name with logReviewWriteImpression; only the event name separates the click
     * from the impression.
     */
    fun logReviewWriteClick() {
        logEvent(this, AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN, bundleOf("ui_name" to "event_complete_review_write_btn"))
    }

    /**
     * Logs each row impression with its position and event id and no ui_name, unlike
     * logEventItemClick.
     */
    fun logEventImpression(
        index: Int,
        freeTrial: FreeTrial,
    ) {
        logEvent(
            context = this,
            event = AnalyticsLogger.EventName.EVENT_IMPRESSION,
            bundle = bundleOf(
                "index" to index,
                "item_id" to freeTrial.eventId,
            )
        )
    }

    fun logReviewWriteImpression() {
        logEvent(
            context = this,
            event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION,
            bundle = bundleOf(
                "ui_name" to "event_complete_review_write_btn"
            )
        )
    }

    @Inject
    lateinit var eventTracker: MainTabIntentFactory

    /**
     * Used by startEventContent to build the event content Intent.
     */
    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var eventDetailIntent: PointIntentFactory

    /**
     * Used by the GoToWriteReview effect to build the review-writing Intent.
     */
    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    /**
     * Created lazily on the first ShowLoading or DismissLoading effect, so a dismiss that comes
     * before any show first creates the dialog, then dismisses it.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Stays null because the top bar here is composed with HDSTopBarWithIcons, not an appcompat
     * Toolbar.
     */
    override var toolbar: Toolbar? = null

    companion object

    /**
     * Builds the Intent that opens this screen; the index goes in the "eventIndex" extra that
     * handleIntent reads, and a value above 0 makes the screen load open events.
     */
    class EventIntentFactory @Inject constructor() : SignUpIntentFactory {
        override fun createIntent(context: Context, index: Int): Intent {
            val intent = Intent(context, EventApplyCompleteBActivity::class.java)
            intent.putExtra("eventIndex", index)
            return intent
        }
    }
}

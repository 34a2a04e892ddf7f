/*
 * Shows the signed-in user's event-winner history, mixing a view-based list with Compose overlays
 * inside one fragment. A RecyclerView joins a fixed header with a paged list of events, and the
 * paging load state drives a loading spinner, an error dialog and a visibility flag kept in a view
 * model. The Compose view shows the result popup when the winner-target state has a target date,
 * and shows the empty state when that flag is visible and there is no target date. The
 * winner-target state also shows or hides the list itself, so the popup and the list are never
 * shown together. Taps, impressions and popup actions are sent to analytics, and navigation goes
 * through the injected intent factories.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import color.ThemeColors
import dagger.hilt.android.AndroidEntryPoint
import app.dao.UserEditor
import databinding.FragmentEventWinnerListBinding
import app.event.content.EventDto
import javax.inject.Inject
import app.navigation.EventIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductFilterNavigator
import app.navigation.ProductQueryIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import app.user2.UserProfile
import app.profile.WinnerTarget
import kr.co.dralero.valrazo.presentation.event.view.LegacyEventAdapter
import kr.co.dralero.valrazo.presentation.event.view.ApplyEventHeaderAdapter
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerTargetListViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as LogsViewModel
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.EventWinnerListPopup
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel.ViewModelIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel.VisibilityIntent

@AndroidEntryPoint
class EventWinnerListFragment : Hilt_EventWinnerListFragment() {

    /**
     * Each view model is scoped to this fragment: the visibility one holds the empty-state flag,
     * the logs one records taps, the winner one holds the popup target, and the target-list one
     * supplies paged events.
     */
    private val winnerViewModel: VisibilityViewModel by viewModels()
    private val applyViewModel: LogsViewModel by viewModels()
    private val eventViewModel: EventWinnerViewModel by viewModels()
    private val winnerListViewModel: EventWinnerTargetListViewModel by viewModels()

    /**
     * Lazy, so the dialog is built only on the first Loading refresh; it needs an attached
     * activity at that moment.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(
            requireActivity()
        )
    }

    /**
     * Also sent as the screen field of tap logs; an empty string is sent if it is cleared to null.
     */
    override var screenName: String? = "event_win_history"

    @Inject
    lateinit var userDao: UserEditor
    lateinit var binding: FragmentEventWinnerListBinding
    /**
     * Read once in onViewCreated and used only for the user id when loading events.
     */
    private var currentUser: UserProfile? = null

    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var adEventWinnerIntent: EventIntentFactory

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var createFreeTrialIntent: PointIntentFactory

    /**
     * Both adapters are created in setupRecyclerView, which must run before observeViewModels or
     * any paging submission, or these lateinit fields throw.
     */
    private lateinit var eventAdapter: LegacyEventAdapter
    private lateinit var headerAdapter: ApplyEventHeaderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the root is returned to the fragment manager,
        // which attaches it.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            LayoutIds.fragment_event_winner_list,
            null,
            false
        )
        binding.composeView.apply {
            setContent {
                // Becomes true on the first resume and is never set back, so the popup waits until
                // the fragment has been resumed at least once.
                var resumed by remember { mutableStateOf(false) }
                LifecycleResumeEffect(Unit) {
                    resumed = true
                    onPauseOrDispose { }
                }
                // Holds a placeholder target until the winner view model emits; every emission
                // replaces it and recomposes the popup and the empty-state checks.
                var showWinnerTargetDialog by remember {
                    mutableStateOf(WinnerTarget("", false, false, false, 0))
                }
                // Collects for as long as the composition lives, writing the RecyclerView
                // visibility directly: a target without a date shows the list, any other target
                // hides it.
                LaunchedEffect(Unit) {
                    eventViewModel.winnerTargetState.collect { target ->
                        binding.eventRecyclerView.visibility =
                            if (target.hasTargetDate == false) View.VISIBLE else View.GONE
                        showWinnerTargetDialog = target
                    }
                }

                // Driven by the load-state listener below, not by this composable.
                val visibilityState by winnerViewModel.getState().collectAsStateWithLifecycle()
                // Each popup callback sends one analytics event with a fixed UI name; dismissing
                // and updating the target go back to the winner view model as intents.
                if (showWinnerTargetDialog.hasTargetDate && resumed) {
                    EventWinnerListPopup(
                        winnerTarget = showWinnerTargetDialog,
                        onDismiss = { eventViewModel.onIntent(ViewModelIntent.DismissWinnerPopup) },
                        updateWinnerTarget = {
                            eventViewModel.onIntent(
                                ViewModelIntent.UpdateWinnerTarget(
                                    it
                                )
                            )
                        },
                        showOtherEvents = {
                            startActivity(createFreeTrialIntent.createIntent(requireContext(), null, false))
                        },
                        writeReview = { openReviewWrite() },
                        sendPopup1ShowEvent = {
                            logUiImpression("result_loading_popup")
                        },
                        sendPopup2AShowEvent = {
                            logUiShow("result_win_popup")
                        },
                        sendPopup2BShowEvent = {
                            logUiShow("result_lose_firsttime_popup")
                        },
                        sendPopup2CShowEvent = {
                            logUiShow("result_lose_repeat_popup")
                        },
                        sendPopup2DShowEvent = {
                            logUiShow("result_noentry_popup")
                        },
                        sendPopup3ShowEvent = {
                            logUiShow("result_lose_firsttime_review_popup")
                        },
                        sendPopup2AClickEvent = {
                            logUiClick("result_win_view_btn")
                        },
                        sendPopup2BClickEvent = {
                            logUiClick("result_lose_firsttime_view_btn")
                        },
                        sendPopup2CClickEvent = {
                            logUiClick("result_lose_repeat_apply_btn")
                        },
                        sendPopup2DClickEvent = {
                            logUiClick("result_noentry_apply_btn")
                        },
                        sendPopup3ClickEvent = {
                            logUiClick("result_lose_firsttime_apply_btn")
                        },
                        sendPopup3ReviewClickEvent = {
                            logReviewWriteBegin("result_lose_firsttime_review_btn")
                        }
                    )
                }
                // Both conditions are needed: an empty list alone does not show this if a target
                // date exists, because the popup takes the screen instead.
                if (visibilityState.isVisible && showWinnerTargetDialog.hasTargetDate == false) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ThemeColors.backgroundColor())
                    ) {
                        // The button uses the same free-trial destination as the popup's
                        // other-events action, but also logs the click first.
                        HDSEmptyState(
                            title = stringResource(StringRes.event_no_more_wined),
                            description = stringResource(StringRes.event_no_more_applied_message),
                            modifier = Modifier.padding(bottom = 24.dp),
                            alignment = EmptyStateAlignment.Center,
                            icon = HdsIcon.GeneralIcon.InfoLine,
                            buttonText = stringResource(StringRes.apply_event),
                            onClickButton = ::onClickGoToFreeTrial
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes a user state is present; a null value makes the non-null assertion below throw.
        currentUser = userDao.userState
        // Order matters: adapters first, then observers that submit to them, then the two requests
        // whose results those observers render.
        setupRecyclerView()
        observeViewModels()
        // Starts the winner-target request whose result reaches the collector in the Compose view.
        eventViewModel.onIntent(ViewModelIntent.GetWinnerTarget)
        // The second argument is passed as true on this first load.
        winnerListViewModel.loadEvents(currentUser!!.userId, true)
    }

    private fun setupRecyclerView() {
        // Hidden until a winner target without a date arrives, so nothing flashes before the popup
        // decision.
        binding.eventRecyclerView.visibility = View.GONE
        binding.eventRecyclerView.layoutManager = LinearLayoutManager(context)

        // A tap logs the event index twice, once to analytics and once through the logs view
        // model, and then opens the detail screen.
        eventAdapter = LegacyEventAdapter(
            onClick = { index, _, _, eventDto ->
                EventTracker.logEnumEvent(
                    context = requireContext(),
                    event = AnalyticsLogger.EventName.EVENT_VIEW,
                    bundle = bundleOf(
                        "item_id" to index,
                        "ui_name" to "apply_event_item"
                    )
                )
                applyViewModel.handleIntent(
                    LogsViewModel.Intent.SendLogsEvent(
                        index,
                        screenName ?: ""
                    )
                )
                openEventDetail(eventDto)
            },
            onImpression = { itemId, index ->
                if (isResumed) {
                    // Impressions are dropped while the fragment is not resumed, so items bound in
                    // the background are not counted.
                    EventTracker.logEnumEvent(
                        context = requireContext(),
                        event = AnalyticsLogger.EventName.EVENT_IMPRESSION,
                        bundle = bundleOf(
                            "index" to index,
                            "item_id" to itemId
                        )
                    )
                }
            }
        )

        // Only the refresh state is checked, so appending further pages never shows the spinner or
        // the error dialog.
        eventAdapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Loading -> loadingSpinner.show()
                is LoadState.NotLoading -> {
                    loadingSpinner.dismiss()
                    // Counts only paged events, not the header, so a header with zero events still
                    // counts as empty. For example, a refresh that returns no events gives
                    // itemCount 0 and shows the empty state.
                    winnerViewModel.handleIntent(
                        intent = if (eventAdapter.itemCount <= 0) {
                            VisibilityIntent.ShowIntent
                        } else {
                            VisibilityIntent.HideIntent
                        }
                    )
                }

                is LoadState.Error -> {
                    // The spinner is dismissed before the dialog so the two never overlap; the
                    // visibility flag keeps its last value.
                    loadingSpinner.dismiss()
                    MessageDialog(requireContext())
                        .setMessage(getString(StringRes.data_receive_fail))
                        .show()
                }
            }
        }
        // The header's click callback does nothing.
        headerAdapter = ApplyEventHeaderAdapter { }
        binding.eventRecyclerView.adapter = ConcatAdapter(
            headerAdapter,
            eventAdapter
        )
    }

    private fun observeViewModels() {
        // Tied to the view lifecycle, so a rebuilt view starts a new observation instead of
        // stacking observers.
        winnerListViewModel.pagingData.observe(viewLifecycleOwner) {
            submitPagingData(it)
        }
        // The header always holds this single guide item, even when the event list is empty.
        headerAdapter.submitList(
            listOf(
                ApplyEventHeaderAdapter.Item.RecentSixMonthGuide
            )
        )
    }

    private fun submitPagingData(pagingData: PagingData<EventDto>) {
        // Submission is tied to the view's lifecycle, which is passed here, not to the
        // fragment's lifecycle.
        eventAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
    }

    /**
     * The empty-state button's handler; the analytics event is sent before the activity starts.
     */
    private fun onClickGoToFreeTrial() {
        logGoToApplyClick()
        startActivity(
            createFreeTrialIntent.createIntent(requireContext(), null, false)
        )
    }

    private fun logGoToApplyClick() {
        val context = requireContext()
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "event_name_hint" to "event_list_view",
                "ui_name" to "goto_event_apply_btn"
            )
        )
    }

    /**
     * Uses requireContext, so calling it while detached throws, unlike the logging helpers below.
     */
    private fun openReviewWrite() {
        val context = requireContext()
        startActivity(
            createReviewWriteIntent.createIntent(context, null, null, false)
        )
    }

    /**
     * This helper and the ones below return without logging when the fragment has no context.
     */
    private fun logUiClick(uiName: String) {
        val context = context ?: return
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf("ui_name" to uiName)
        )
    }

    private fun logUiImpression(uiName: String) {
        val context = context ?: return
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundle = bundleOf("ui_name" to uiName)
        )
    }

    private fun logReviewWriteBegin(uiName: String) {
        val context = context ?: return
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
            bundle = bundleOf("ui_name" to uiName)
        )
    }

    private fun logUiShow(uiName: String) {
        val context = context ?: return
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundle = bundleOf("ui_name" to uiName)
        )
    }

    /**
     * Ad events open the ad screen by ad id; all other events open the product filter screen with
     * the event index.
     */
    private fun openEventDetail(
        event: EventDto
    ) {
        // Returns silently if the fragment is detached, so a late tap opens nothing.
        val context = context ?: return
        val intent =
            event.adInfo?.let { adInfo -> adEventWinnerIntent.createIntent(context, adInfo.getAdId()) }
                ?: eventContentIntent.openProductFilter(
                    context,
                    event.index,
                    null, null, null, null, false
                )
                    .apply {
                        // Set only on the product-filter intent, since the apply call binds to
                        // that call and not to the ad intent; it replaces any flags the factory
                        // set.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }

        // Whichever intent was chosen above is started from this fragment.
        startActivity(intent)
    }

    companion object {}
}

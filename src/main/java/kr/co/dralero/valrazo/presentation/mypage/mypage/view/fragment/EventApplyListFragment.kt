/*
 * Shows the user's applied events as a paged list in one RecyclerView, with a treasure reward
 * banner and a header row stacked above the events through a ConcatAdapter. onCreateView inflates
 * the layout, registers a local broadcast receiver that reloads the list, and sets a Compose
 * overlay that shows an empty state. onViewCreated builds the adapters and attaches the observers
 * before it starts any load, so the adapters exist by the time paging data and winner counts
 * arrive. The paging load state drives the loading spinner and the VisibilityViewModel that
 * switches the overlay on or off. Both banner surfaces send clicks to the point dialog, the
 * network error dialog and the analytics helpers.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ComposeRecyclerBinding
import app.dao.UserEditor
import app.navigation.BrandNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductFilterNavigator
import app.res.LayoutIds
import app.res.StringRes
import app.user2.UserProfile
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.event.view.ApplyEventHeaderAdapter
import kr.co.dralero.valrazo.presentation.event.view.LegacyEventAdapter
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerTargetListViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as LogsViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.WinnerAnnounceCountViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.TreasureBannerAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel
import kr.co.dralero.valrazo.presentation.treasure.TreasureRewardBannerScreen
import app.type.PageType as TreasureSource
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel as TreasureState
import kr.co.dralero.valrazo.presentation.treasure.TreasureUiState
import kr.co.dralero.valrazo.presentation.treasure.dialog.TreasureRewardDialogBuilder
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.ui.palette.ValrazoColors

@AndroidEntryPoint
class EventApplyListFragment : Hilt_EventApplyListFragment() {
	companion object {}
	
	lateinit var binding: ComposeRecyclerBinding
	private lateinit var eventAdapter: LegacyEventAdapter
	private lateinit var treasureRewardAdapter: TreasureBannerAdapter
	private lateinit var headerAdapter: ApplyEventHeaderAdapter
	
	private var user: UserProfile? = null
	
	private val applyViewModel : EventWinnerTargetListViewModel by viewModels()
	private val eventItemViewModel : LogsViewModel by viewModels()
	private val eventListViewModel :  WinnerAnnounceCountViewModel by viewModels()
	
	private val myPageViewModel: MyPageViewModel by activityViewModels()
	
	@Inject
	lateinit var userDao: UserEditor
	
	@Inject
	lateinit var createFreeTrialIntent: PointIntentFactory
	
	@Inject
	lateinit var eventContentIntent: ProductFilterNavigator
	
	@Inject
	lateinit var mainIntent: MainTabIntentFactory
	
	@Inject
	lateinit var createConditionCheckWebIntent: BrandNavigator
	
	private val treasureViewModel: TreasureState by viewModels()

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it only receives broadcasts
	 * while the view exists.
	 */
	private val eventChangedReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			// This action string must match the one added to the filter in onCreateView, or no
			// broadcast reaches the adapter.
			if(intent?.action == "intent_event_changed") {
				// Reloads the paging data from the start, which passes through the load state
				// listener again and shows the spinner.
				eventAdapter.refresh()
			}
		}
	}
	
	/**
	 * Lazy, so the dialog is first built when a refresh begins, after the activity is attached,
	 * and the same dialog is reused on every later refresh.
	 */
	private val loadingSpinner by lazy { LoadingSpinnerDialog.create(requireActivity()) }
	/**
	 * Kept so that each new dialog can dismiss the one shown before it.
	 */
	private var networkErrorDialog: AlertDialog? = null
	private var pointReceivedDialog: AlertDialog? = null

	private val emptyStateViewModel: VisibilityViewModel by viewModels()

	/**
	 * Returned as screenName, which is also the screen value sent with SendLogsEvent when an event
	 * is clicked.
	 */
	private var eventApplyHistory = "event_apply_history"
	override val screenName: String?
		get() = eventApplyHistory
	private fun logPointReceivePopupShown() {
		EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_SHOW, bundleOf("ui_name" to "point_receive_popup"))
	}
	
	private fun showNetworkErrorDialog() {
		// Dismissing first means this fragment shows at most one network error dialog at a time.
		networkErrorDialog?.dismiss()
		
		// The check is true when activity is null as well as when it is finishing: a null activity
		// gives null, and null != false is true, so no dialog is built.
		if(activity?.isFinishing != false){
			return
		}
		
		networkErrorDialog = AlertDialogBuilder(requireActivity())
			.setTitle(StringRes.empty_state_api_error)
			.setMessage(StringRes.empty_state_retry_later)
			.setPositiveButton(StringRes.dialog_positive, null)
			.create()
		networkErrorDialog?.show()
	}
	
	private fun showPointReceivedDialog(point: Int, isConditionCheckCompleted: Boolean) {
		pointReceivedDialog?.dismiss()
		
		// 종료중이면 다이얼로그를 표시하지 않음
		if(activity?.isFinishing != false){
			return
		}
		
		// The builder gets the activity through a WeakReference, together with the point amount to
		// display.
		pointReceivedDialog =  TreasureRewardDialogBuilder(WeakReference(requireActivity()), point)
			.setBottomDescription(StringRes.treasure_reward_popup_bottom_description)
			.setSolidButton(StringRes.treasure_reward_popup_solid_button_text) {
				// The flag picks the target. When it is true the main tab opens at EVENT_BENEFIT.
				// When it is false the condition check page opens, and the click log carries an
				// extra event_name_hint.
				if (isConditionCheckCompleted) {
					// 혜택받기
					sendUiClickEvent("point_receive_popup_benefit_view_btn")
					navigateToEventBenefit()
				} else {
					// 조건 확인하기
					sendUiClickEvent("point_receive_popup_condition_check_view_btn", "condition_check_view")
					navigateToConditionCheckWeb()
				}
			}
			.setContainerButton(StringRes.treasure_reward_popup_container_button_text) {}
			.setOnShow { logPointReceivePopupShown() }
			.build()
		
		pointReceivedDialog?.show()
	}
	
	private fun setupRecyclerView() {
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		
		// These are the same callbacks that the Compose banner in the empty state receives, so
		// both banners log and open dialogs in the same way.
		treasureRewardAdapter = TreasureBannerAdapter(TreasureSource.EventApplyHistory,
			treasureViewModel,
			::sendBannerClickEvent,
			::sendBannerImpressionEvent,
			::showPointReceivedDialog,
			::showNetworkErrorDialog
		)
		
		// On each event click the code logs EVENT_VIEW, sends a logs event under this screen name
		// (an empty string if it is null), and then opens the product filter screen for that event
		// and its position.
		eventAdapter = LegacyEventAdapter({ eventId, _, position, eventDto ->
			EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.EVENT_VIEW,
				bundleOf("item_id" to eventId, "ui_name" to "apply_event_item"))

			eventItemViewModel.handleIntent(LogsViewModel.Intent.SendLogsEvent(eventId, screenName ?: ""))

			context?.let { context ->
				val intent = eventContentIntent.openProductFilter(context, eventId, position, null, null, null, false)
				
				// Plain assignment replaces any flags the factory set on the intent, leaving only
				// REORDER_TO_FRONT.
				intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				startActivity(intent)
			}
		}, { eventId, index ->
			if(isResumed) {
				EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.EVENT_IMPRESSION,
					bundleOf("index" to index, "item_id" to eventId))
			}
		})
		
		// Only the refresh state is handled, so append loads of later pages show no spinner.
		eventAdapter.addLoadStateListener { loadStates ->
			when(loadStates.refresh) {
				is LoadState.Loading -> {
					loadingSpinner.show()
				}
				is LoadState.NotLoading -> {
					loadingSpinner.dismiss()

					// Only eventAdapter's count is checked, not the ConcatAdapter's. Zero events
					// gives ShowIntent and the overlay appears even when banner or header rows
					// exist.
					val intent = if(eventAdapter.itemCount <= 0) {
						VisibilityViewModel.VisibilityIntent.ShowIntent
					} else {
						VisibilityViewModel.VisibilityIntent.HideIntent
					}
					emptyStateViewModel.handleIntent(intent)
				}
				is LoadState.Error -> {
					// An error hides the spinner and shows a message but leaves the empty state
					// visibility as it was.
					loadingSpinner.dismiss()
					MessageDialog(requireContext()).setMessage(getString(StringRes.data_receive_fail)).show()
				}
			}
		}

		headerAdapter = ApplyEventHeaderAdapter { uiIntent ->
			when (uiIntent) {
				is ApplyEventHeaderAdapter.UiIntent.ClickWinnerAnnounceCount -> {
					sendResultAnnouncementBannerClickEvent()
					// MyPageViewModel is scoped to the activity, so this tab selection with index
					// 1 reaches the host rather than this fragment.
					myPageViewModel.handleIntent(MyPageViewModel.MyPageIntent.SelectTabIntent(1))
				}
			}
		}

		// Row order is banner, then header, then events.
		binding.recyclerView.adapter = ConcatAdapter(treasureRewardAdapter, headerAdapter, eventAdapter)
	}
	private fun observeViewModels() {
		// Submitting with the view lifecycle ties the paging collection to the view, so it stops
		// when the view is destroyed.
		applyViewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
			eventAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
		}
		// The header list is rebuilt on every emission. A count of 3 gives
		// [WinnerAnnounceCount(3), RecentSixMonthGuide], while a count of 0 gives only
		// [RecentSixMonthGuide].
		eventListViewModel.winnerCount.observe(viewLifecycleOwner) {
			headerAdapter.submitList(mutableListOf<ApplyEventHeaderAdapter.Item>()
				.apply {
					if(it > 0) add(ApplyEventHeaderAdapter.Item.WinnerAnnounceCount(it))
					add(ApplyEventHeaderAdapter.Item.RecentSixMonthGuide)
				}
			)
		}
	}
	
	private fun navigateToEventBenefit() {
		val intent = mainIntent.createTabIntent(requireContext(), MainTab.EVENT_BENEFIT, false, false)
		intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
		startActivity(intent)
	}
	
	private fun navigateToConditionCheckWeb() {
		startActivity(createConditionCheckWebIntent.openBrand(requireContext()))
	}

	private fun onClickGoToFreeTrial() {
		sendGotoEventApplyClickEvent()
		startActivity(createFreeTrialIntent.createIntent(requireContext(), null, false))
	}
	
	private fun sendBannerClickEvent() {
		EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK,
			bundleOf("ui_name" to "point_treasure_banner",
				"value" to TreasureSource.EventApplyHistory.type))
	}
	
	private fun sendBannerImpressionEvent() {
		EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_IMPRESSION,
			bundleOf("ui_name" to "point_treasure_banner",
				"value" to TreasureSource.EventApplyHistory.type))
	}
	
	private fun sendGotoEventApplyClickEvent() {
		EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK,
			bundleOf("event_name_hint" to "event_list_view", "ui_name" to "goto_event_apply_btn"))
	}
	
	private fun sendUiClickEvent(uiName: String, eventNameHint: String? = null) {
		val properties = bundleOf("ui_name" to uiName)
		// The hint is added only when it is given. The benefit button passes none and the
		// condition check button passes condition_check_view.
		if (eventNameHint != null) properties.putString("event_name_hint", eventNameHint)
		
		EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, properties)
	}

	fun sendResultAnnouncementBannerClickEvent() {
		// Returns early when the fragment is detached, because requireContext would throw without
		// a context.
		context ?: return
		EventTracker.logEnumEvent(requireContext(),
			AnalyticsLogger.EventName.UI_CLICK,
			bundleOf("ui_name" to "result_announcement_banner")
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// Inflated with no parent and attachToRoot false, and the root is returned to the
		// fragment.
		binding = DataBindingUtil
			.inflate(
				layoutInflater,
				LayoutIds.fragment_event_apply_list,
				null,
				false)
		
		// event change intent
		val filter = IntentFilter().apply {
			addAction("intent_event_changed")
		}
		// Registration happens here and is removed in onDestroyView, pairing the receiver with the
		// view's lifetime.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(eventChangedReceiver, filter)

		binding.composeView.setContent {
			// Both states are collected with lifecycle awareness, so the overlay recomposes
			// whenever either one changes.
			val uiState by emptyStateViewModel.getState().collectAsStateWithLifecycle()
			val treasureState by treasureViewModel.uiState.collectAsStateWithLifecycle()
			if(uiState.isVisible) {
				Column(
					modifier = Modifier
						.fillMaxSize()
						.background(ValrazoColors.background),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					// In the empty state the banner appears only once the treasure state is
					// Completed.
					if (treasureState is TreasureUiState.Completed) {
						TreasureRewardBannerScreen(
							TreasureSource.EventApplyHistory,
							treasureViewModel,
							::sendBannerClickEvent,
							::sendBannerImpressionEvent,
							::showPointReceivedDialog,
							::showNetworkErrorDialog
						)
					}
					// The button calls onClickGoToFreeTrial, which logs the click before it opens
					// the free trial screen.
					HDSEmptyState(
						title = stringResource(id = StringRes.event_no_more_applied),
						description = stringResource(id = StringRes.event_no_more_applied_message),
						modifier = Modifier.padding(bottom = 24.dp),
						alignment = EmptyStateAlignment.Center,
						icon = HdsIcon.GeneralIcon.InfoLine,
						buttonText = stringResource(id = StringRes.apply_event),
						onClickButton = ::onClickGoToFreeTrial
					)
				}
			}
		}

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(eventChangedReceiver)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// The user is read here, before the load below uses its userId.
		user = userDao.userState
		
		setupRecyclerView()
		observeViewModels()
		
		// The load starts only after the observers are attached, so the first paging data goes
		// straight to eventAdapter.
		applyViewModel.loadEvents(user!!.userId, false)
		// The winner count result reaches headerAdapter through the winnerCount observer set up in
		// observeViewModels.
		eventListViewModel.handleIntent(WinnerAnnounceCountViewModel.WinnerAnnounceCountIntent.GetWinnerAnnounceCount)
	}
}

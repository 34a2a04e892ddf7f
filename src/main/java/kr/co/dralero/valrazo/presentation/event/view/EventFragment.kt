/*
 * Shows a paged list of event items below a section of premium banner ads, with a horizontal
 * category tab strip that chooses which category is loaded. Loading a category clears stored event
 * states, empties the paged list, asks the banner view model for that category's banners and asks
 * the event view model to refresh from offset 0. LiveData observers then feed the banner adapter,
 * the paged adapter, the tab adapter and ad-impression logging. Paging load states drive a loading
 * spinner and are also pushed into the event view model's subject, whose Rx subscription scrolls
 * to the top or shows a failure dialog. A local broadcast updates a loaded event's status in
 * place, and clicks and impressions are sent to analytics.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.selection.EventCategoryTab
import app.category.selection.EventItem
import app.databinding.EventFragmentBinding
import app.dao.UserEditor
import app.event.content.AdInfoDto
import app.event.content.EventDto
import app.event.content.EventStatus
import app.navigation.ProductFilterNavigator
import app.navigation.ProductIntentFactory
import app.navigation.ReviewIntentFactory
import kr.co.dralero.valrazo.R
import app.user2.UserProfile
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel5
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.home.view.BottomHomeFragment
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.shopping.view.BottomShoppingFragment
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.smoothScrollToPosition as smoothScrollToCenter
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

/**
 * The parent fragment type decides the screen names, whether swipe-to-refresh is enabled and how
 * isRefreshPending is read.
 */
@AndroidEntryPoint
class EventFragment : Hilt_EventFragment(), MainActivityCallback {

    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var premiumAdapter: PremiumBannerAdapter
    private lateinit var eventAdapter: EventItemAdapter
    /**
     * Copied from the "prevent_reload" argument each time new paging data arrives. It is read by
     * isRefreshPending only when the parent is BottomShoppingFragment.
     */
    private var preventReload = false

    private lateinit var binding: EventFragmentBinding

    private var eventList: List<EventDto>? = null

    /**
     * Read from userDao in onCreateView. loadCategory needs it to be non-null to get the user id.
     */
    private var user: UserProfile? = null

    private var itemUiName: String? = null

    /**
     * Once true, each onResume also logs the extra myBraze event for that tab.
     */
    private var communityTabSelected: Boolean = false

    // Set in onCreate from the parent tab (home or shopping).
    override var screenName: String? = null

    @Inject lateinit var userDao: UserEditor

    @Inject lateinit var dealEventIntent: ProductIntentFactory

    @Inject lateinit var eventContentIntent: ProductFilterNavigator

    @Inject lateinit var adEventContentIntent: ReviewIntentFactory

    @Inject lateinit var myBraze: BrazeEventLogger

    /**
     * Receives a SendLogsEvent intent for every event item click.
     */
    private val premiumViewModel: EventLogsViewModel by viewModels()
    /**
     * Created on first use with the hosting activity, so it is only built once the fragment is
     * attached.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(requireActivity()) }
    /**
     * Handles the local "intent_event_changed" broadcast, which is registered in onCreateView and
     * unregistered in onDestroyView. The "index" extra picks the event, defaulting to 3, and the
     * "status" extra is cast to EventStatus.
     */
    private val eventStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val index = intent.getIntExtra("index", DEFAULT_CATEGORY_INDEX)
            val status = intent.getSerializableExtra("status") as EventStatus

            // Only the first event in eventList with a matching index gets the new status, and
            // then the whole list is redrawn. If eventList is null or has no match, nothing
            // changes.
            eventList?.filter { it.index == index }?.let {
                if (it.isNotEmpty()) {
                    it[0].status = status
                    eventAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Dismisses only while an activity is attached and not finishing; otherwise the call is
     * skipped.
     */
    private fun dismissLoadingSpinner() {
        activity?.takeIf { it.isFinishing.not() }?.let { _ ->
            loadingSpinner.dismiss()
        }
    }

    private fun isLoadingSpinnerShowing(): Boolean {
        return loadingSpinner.isShowing
    }

    /**
     * Shows the spinner under the same activity check as dismissLoadingSpinner.
     */
    private fun showLoadingSpinner() {
        activity?.takeIf { it.isFinishing.not() }?.let { _ ->
            loadingSpinner.show()
        }
    }

    /**
     * Builds both adapters, chains them in one ConcatAdapter and wires up load-state handling. It
     * must run before observeViewModels, which submits data into these lateinit adapters.
     */
    private fun setupAdapters() {
        binding.eventRecyclerView.layoutManager = LinearLayoutManager(context)

        eventAdapter = EventItemAdapter(object : EventItemAdapter.OnItemClickListener {
            override fun onImpression(parent: ViewGroup, view: View, position: Int, item: EventItem) {
                // An item impression logs a viewable-ad event, for ad items only, and then a plain
                // impression.
                trackViewableAd(item, position)
                trackEventImpression(item, position)
            }

            override fun onItemClick(parent: ViewGroup, view: View, position: Int, item: EventItem) {
                // The click is logged first, and the result of the ad-click check is passed to the
                // opened screen as shouldMarkViewable.
                trackEventView(item, position)
                val shouldMarkViewable = trackAdClick(item, position)
                handleEventClick(item, shouldMarkViewable)
            }
        })

        premiumAdapter = PremiumBannerAdapter(
            onPremiumBannerImpression = { event ->
                trackBannerImpression(event.adTrackingId)
            },
            onPremiumBannerEventClick = { event, trackingId ->
                val eventId = event.eventId
                if (eventId != null) {
                    // With a non-empty adId, the ad content screen opens with the tracking id
                    // stored for this eventId, or an empty one. Otherwise the product filter
                    // screen opens for the event id with its last flag set to true. A null eventId
                    // does nothing at all.
                    val shouldMarkViewable = trackBannerClick(eventId, trackingId)
                    val hasAdId = event.adId?.isNotEmpty() ?: false
                    if (hasAdId) {
                        startActivity(
                            adEventContentIntent.createIntent(
                                requireContext(),
                                event.adId?.toInt() ?: 0,
                                null,
                                bannerViewModel.getImpression(eventId)?.trackingId ?: "",
                                shouldMarkViewable
                            )
                        )
                    } else {
                        // Here eventId is non-null but may be empty, and then no screen opens.
                        val hasEventId = event.eventId?.isNotEmpty() ?: false
                        if (hasEventId) {
                            startActivity(
                                eventContentIntent.openProductFilter(
                                    requireContext(),
                                    event.eventId?.toInt() ?: 0,
                                    null,
                                    null,
                                    null,
                                    null,
                                    true
                                )
                            )
                        }
                    }
                }
            },
            onPremiumBannerEventImpression = { event, trackingId ->
                trackBannerView(event.eventId, trackingId)
            }
        )

        // Runs on every load-state change of the paged list. Any change stops the swipe-refresh
        // indicator.
        eventAdapter.addLoadStateListener { loadState ->
            binding.swipeRefreshLayout.isRefreshing = false

            when (loadState.refresh) {
                is LoadState.Loading -> {
                    // A refresh that starts loading shows the spinner only if none is showing. It
                    // also posts a 5000 ms main-thread fallback that dismisses the spinner if it
                    // is still up.
                    if (!isLoadingSpinnerShowing()) {
                        showLoadingSpinner()

                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            if(isLoadingSpinnerShowing()) {
                                dismissLoadingSpinner()
                            }
                        }, 5000)
                    }
                }

                is LoadState.Error -> {
                    // A failed refresh hides the spinner and shows the failure dialog.
                    dismissLoadingSpinner()
                    MessageDialog(requireContext()).setMessage(getString(R.string.data_receive_fail)).show()
                }

                is LoadState.NotLoading -> {
                    dismissLoadingSpinner()
                }
            }

            // Each state is forwarded at the end of the listener, so the subscription below reacts
            // after the spinner handling above.
            eventViewModel.eventSubject.onNext(loadState)
        }

        // Banners come before event items, so position 0 is the first banner whenever banners
        // exist.
        concatAdapter = ConcatAdapter(premiumAdapter, eventAdapter)
        binding.eventRecyclerView.adapter = concatAdapter

        // Added to disposables, which is cleared in onDestroyView. Only the refresh state of each
        // CombinedLoadStates passes, and only when it is Error or NotLoading.
        disposables.add(
            eventViewModel.eventSubject
                .ofType(CombinedLoadStates::class.java)
                .map { state -> state.refresh }
                .filter { refresh -> refresh is LoadState.Error || refresh is LoadState.NotLoading }
                .subscribe {
                    // A successful refresh with zero items shows the failure dialog (an Error
                    // already showed it in the load-state listener); any items scroll the list
                    // back to the top.
                    if (eventAdapter.itemCount > 0) {
                        onDataReady()
                    } else if (it is LoadState.NotLoading) {
                        MessageDialog(requireContext()).setMessage(getString(R.string.data_receive_fail)).show()
                    }
                }
        )
    }

    /**
     * Applies the category visibility flag from the arguments to the binding. It sets up the tab
     * strip as a horizontal list with a fixed size, the shared spacing decoration and no item
     * animations.
     */
    private fun setupCategoryTabs() {
        binding.categoryVisible = categoryVisible
        with(binding.eventCategoryTab) {
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Attaches the back-to-top button to the event list. Tapping it runs onDataReady, which jumps
     * to item 0 and hides the button.
     */
    private fun setupBackToTop() {
        binding.myGoodBackButton.setImmediatelyVisible(true)
        binding.myGoodBackButton.setRecyclerView(binding.eventRecyclerView)
        binding.myGoodBackButton.setOnClickListener {
            onDataReady()
        }
    }

    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Follows the parent's scroll state: the guideline end is the total scroll range minus
            // the absolute offset. For example, a range of 300 and an offset of -120 give 180.
            // Collection runs in the view lifecycle scope.
            homeViewModel.state.collect { state ->
                val offsetChange = abs(state.offset)
                binding.myGoodGuideline.setGuidelineEnd(state.totalScrollRange - offsetChange)
            }
        }

        // Each new banner list replaces the banner section and hides the spinner.
        bannerViewModel.premiumBannerAds.observe(viewLifecycleOwner) { premiums ->
            premiumAdapter.submitList(premiums)
            dismissLoadingSpinner()
        }

        // Each PagingData is bound to the view lifecycle. The prevent_reload argument is re-read
        // here, so preventReload changes only after data has arrived.
        eventViewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            eventAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            arguments?.let {
                preventReload = it.getBoolean("prevent_reload", false)
            }
            dismissLoadingSpinner()
        }

        // When currentItemCount is 0 the adapter is redrawn in full. Then the page's events are
        // registered with the view model and their served ad impressions are logged.
        eventViewModel.eventPage.observe(viewLifecycleOwner) { page ->
            if (page.currentItemCount == 0) {
                eventAdapter.notifyDataSetChanged()
            }
            eventViewModel.registerEventStates(page.events)
            trackAdImpressions(page.events, page.currentItemCount)
        }

        // A null category list shows the failure dialog. Otherwise a new tab adapter is built with
        // both listeners, and the current categoryIndex is selected.
        eventViewModel.eventList.observe(viewLifecycleOwner) { categories ->
            if (categories == null) {
                MessageDialog(requireContext()).setMessage(getString(R.string.data_receive_fail)).show()
            } else {
                binding.eventCategoryTab.adapter = EventCategoryAdapter(categories, categoryOptionListener, categoryTabListener).apply { selectItem(categoryIndex) }
            }
        }
    }

    /**
     * Reloads whichever category categoryIndex holds now; swipe-to-refresh uses it.
     */
    private fun refreshCategory() {
        loadCategory(categoryIndex)
    }

    private fun setupRefresh() {
        // Swipe-to-refresh is enabled only under BottomShoppingFragment.
        binding.swipeRefreshLayout.isEnabled = parentFragment is BottomShoppingFragment
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshCategory()
        }
    }

    /**
     * Called when a tab is chosen. The strip scrolls the tab toward the center, and the view model
     * maps the tab index to the id that loadCategory uses, falling back to 3 when it returns null.
     */
    private val categoryOptionListener = object : EventPageChangeListener {
        override fun onIndexSelected(index: Int) {
            binding.eventCategoryTab.smoothScrollToCenter(index)

            val eventId = eventViewModel.getEventItemId(index)

            loadCategory(eventId ?: DEFAULT_CATEGORY_INDEX)

            // If no spinner is showing, one is shown with two separate 5000 ms fallbacks: a
            // coroutine tied to the view lifecycle and a main-thread handler. Each one dismisses
            // the spinner if it is still up.
            if(!isLoadingSpinnerShowing()) {
                showLoadingSpinner()

                viewLifecycleOwner.lifecycleScope.launch {
                    awaitHideSpinner()
                }

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    if(isLoadingSpinnerShowing()) {
                        dismissLoadingSpinner()
                    }
                }, 5000)
            }

            // item_id is categoryIndex after loadCategory has set it, so it is the mapped id, not
            // the tab position.
            EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "event_category_option",
                "item_id" to categoryIndex,
            ))
        }
    }

    /**
     * The first time a tab with exactly this name passes through, it sets the flag and logs the
     * myBraze event right away. Later calls do nothing.
     */
    private val categoryTabListener = object : AdSurveyInjector {
        override fun inject(item: EventCategoryTab) {
            if(communityTabSelected.not() && item.name == "꼼평단") {
                communityTabSelected = true

                myBraze.logEventGgomView(requireContext())
            }
        }
    }

    private val eventViewModel: EventViewModel5 by viewModels()
    private val bannerViewModel: EventBannerAdViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this fragment reads the same scroll state as the parent.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * One decoration instance, added to the tab strip in setupCategoryTabs.
     */
    private val itemDecoration by lazy { ItemSpacingDecoration() }
    /**
     * Starts at 3, can be overridden by the "index" argument and is rewritten by every
     * loadCategory call.
     */
    private var categoryIndex = DEFAULT_CATEGORY_INDEX

    /**
     * Comes from the "event_category_visible" argument, default true. It also decides whether
     * reloadData resets categoryIndex.
     */
    private var categoryVisible = true

    /**
     * Under BottomShoppingFragment the getter returns preventReload and ignores the stored value.
     * Writes always go to the superclass.
     */
    override var isRefreshPending: Boolean
        set(value) {
            super.isRefreshPending = value
        }
        get() = if (parentFragment is BottomShoppingFragment) preventReload else super.isRefreshPending

    /**
     * Arguments are read before the parent check. A parent of neither tab type leaves screenName
     * null, so click logs send an empty screen name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()

        (parentFragment as? BottomHomeFragment)?.let {
            screenName = "main/home/event_list"
            itemUiName = "event_item"
        }

        (parentFragment as? BottomShoppingFragment)?.let {
            screenName = "main/shopping/shopping_event_list"
            itemUiName = "shopping_event_item"
        }
    }

    /**
     * Suspends for 5000 ms, then dismisses the spinner if it is still showing. Because it is
     * launched in the view lifecycle scope, it is cancelled if the view is destroyed first.
     */
    private suspend fun awaitHideSpinner() {
        delay(5000)

        if(isLoadingSpinnerShowing()) {
            dismissLoadingSpinner()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The user is read here, before any loadCategory call can use it.
        user = userDao.userState
        binding = EventFragmentBinding.inflate(inflater, container, false)
        // Pairs with the unregister call in onDestroyView, so the receiver is live only while the
        // view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            eventStatusReceiver,
            IntentFilter("intent_event_changed")
        )
        return binding.root
    }

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // Cleared with the view and disposed with the fragment; a disposed CompositeDisposable
        // disposes anything added to it later.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, keeps the container usable for the subscription that the next
        // setupAdapters adds.
        disposables.clear()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(eventStatusReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Stops any fling so the list does not keep scrolling while the fragment is paused.
        binding.eventRecyclerView.stopScroll()
    }

    /**
     * Becomes false after the first reloadData call. From the second call on, a visible category
     * strip resets categoryIndex to 3.
     */
    private var skipFirstResume = true

    // The first reload request is ignored; the initial data is loaded elsewhere.
    private var isInitialReload = true

    /**
     * Logs the myBraze view event on every resume while a context exists, plus the tab event once
     * that tab has been seen.
     */
    override fun onResume() {
        context?.let {
            myBraze.logEventView(it)

            if(communityTabSelected) {
                myBraze.logEventGgomView(it)
            }
        }

        super.onResume()
    }

    /**
     * Order matters: the tab strip and adapters must be set up before the observers start
     * delivering adapters and data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCategoryTabs()
        setupAdapters()
        observeViewModels()
        setupBackToTop()
        setupRefresh()
    }

    companion object {
        /**
         * Default category for missing arguments, missing broadcast extras and unmapped tab ids.
         */
        private const val DEFAULT_CATEGORY_INDEX = 3
    }

    /**
     * Opens the deal screen with only the event id and a false flag.
     */
    private fun openDealEvent(event: EventItem) {
        // 딜보기 실행
        startActivity(dealEventIntent.createIntent(requireContext(), event.eventId, null, false))
    }

    /**
     * Ad info and its stored uuid are passed only for ad items; other items get an empty uuid.
     * REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
     * stacking a new one.
     */
    private fun openEventContent(event: EventItem, shouldMarkViewable: Boolean) {
        // 일반 행사 콘텐츠
        val intent =
            eventContentIntent.openProductFilter(
                requireContext(),
                event.eventId,
                null,
                null,
                event.adInfo?.let { AdInfoDto(it.adId, it.creativeId) },
                event.adInfo?.let { eventViewModel.getEventUuid(it.adId) } ?: "",
                shouldMarkViewable
            )

        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Deal events and ordinary events open different screens, and shouldMarkViewable reaches only
     * the ordinary one.
     */
    private fun handleEventClick(event: EventItem, shouldMarkViewable: Boolean) {
        if (event.isDealEvent) {
            openDealEvent(event)
        } else {
            openEventContent(event, shouldMarkViewable)
        }
    }

    /**
     * Returns false for non-ad items. For an ad, the click is logged and true is returned only
     * when the view model answers true for its ad id.
     */
    private fun trackAdClick(
        event: EventItem,
        position: Int
    ): Boolean {
        val adInfo = event.adInfo ?: return false

        if (eventViewModel.alreadyMoveEventContentsActivity(adInfo.adId)) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.EVENT_AD_CLICK,
                bundleOf(
                    "item_id" to adInfo.adId,
                    "creative_id" to adInfo.creativeId,
                    "index" to position,
                    "tracking_id" to eventViewModel.getEventUuid(adInfo.adId)
                )
            )
            return true
        }

        return false
    }

    /**
     * Logs a served impression for every ad item in a new page. The index is the item's position
     * in the page plus currentItemCount; for example, the third item after 20 earlier items gets
     * 22.
     */
    private fun trackAdImpressions(
        events: List<EventItem>,
        currentItemCount: Int
    ) {
        for (event in events) {
            val adInfo = event.adInfo ?: continue

            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.EVENT_AD_SERVED_IMPRESSION,
                bundleOf(
                    "item_id" to adInfo.adId,
                    "creative_id" to adInfo.creativeId,
                    "index" to (events.indexOf(event) + currentItemCount),
                    "tracking_id" to eventViewModel.getEventUuid(adInfo.adId)
                )
            )
        }
    }

    /**
     * Logs a viewable impression for ad items only, and only when alreadyEventLogSend returns true
     * for the ad id.
     */
    private fun trackViewableAd(
        event: EventItem,
        position: Int
    ) {
        val adInfo = event.adInfo ?: return

        if (eventViewModel.alreadyEventLogSend(adInfo.adId)) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.EVENT_AD_VIEWABLE_IMPRESSION,
                bundleOf(
                    "item_id" to adInfo.adId,
                    "creative_id" to adInfo.creativeId,
                    "index" to position,
                    "tracking_id" to eventViewModel.getEventUuid(adInfo.adId)
                )
            )
        }
    }

    /**
     * Deal events log SHOPPING_EVENT_VIEW with an event name hint, and other events log EVENT_VIEW
     * without one. The click is also forwarded to premiumViewModel with the screen name, or an
     * empty string.
     */
    private fun trackEventView(
        event: EventItem,
        position: Int
    ) {
        val logEventName: AnalyticsLogger.EventName
        val logEventNameHint: String?
        val logEventUiNameHint: String?

        if(event.isDealEvent) {
            logEventName = AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW
            logEventNameHint = "shopping_promotion_view"
            logEventUiNameHint = "shopping_event_item"
        } else {
            logEventName = AnalyticsLogger.EventName.EVENT_VIEW
            logEventNameHint = null
            logEventUiNameHint = "event_item"
        }

        premiumViewModel.handleIntent(EventLogsViewModel.Intent.SendLogsEvent(event.eventId, screenName ?: ""))

        // The hint is put into the bundle only when it is non-null, so ordinary events carry no
        // event_name_hint key.
        EventTracker.logEnumEvent(
            requireContext(), logEventName,
            bundleOf(
                "index" to position,
                "item_id" to event.eventId,
                "ui_name" to logEventUiNameHint,
            ).also { bundle ->
                logEventNameHint?.let { it1 -> bundle.putString("event_name_hint", it1) }
            }
        )
    }

    /**
     * Uses the same deal/ordinary split as trackEventView, but with impression event names and no
     * hint.
     */
    private fun trackEventImpression(
        event: EventItem,
        position: Int
    ) {
        val logEventName: AnalyticsLogger.EventName
        val logEventUiNameHint: String

        if(event.isDealEvent) {
            logEventName = AnalyticsLogger.EventName.SHOPPING_EVENT_IMPRESSION
            logEventUiNameHint = "shopping_event_item"
        } else {
            logEventName = AnalyticsLogger.EventName.EVENT_IMPRESSION
            logEventUiNameHint = "event_item"
        }

        EventTracker.logEnumEvent(
            requireContext(), logEventName,
            bundleOf(
                "index" to position,
                "item_id" to event.eventId,
                "ui_name" to logEventUiNameHint,
            )
        )
    }

    /**
     * Logs a premium banner impression once per tracking id. The id is registered before logging,
     * so later calls find it and skip.
     */
    private fun trackBannerImpression(
        trackingIds: String
    ) {
        if (bannerViewModel.getImpression(trackingIds) == null) {
            bannerViewModel.registerImpression(trackingIds)

            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_IMPRESSION,
                bundleOf(
                    "ui_name" to "premium_banner",
                    "item_id" to trackingIds
                )
            )
        }
    }

    /**
     * Logs the click only when markImpressionLogged returns true for the promotion id, and returns
     * that result so the ad screen receives it as shouldMarkViewable.
     */
    private fun trackBannerClick(
        promotionId: String?,
        trackingId: String?
    ): Boolean {
        if (promotionId != null && bannerViewModel.markImpressionLogged(promotionId)) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "premium_banner_event",
                    "item_id" to trackingId,
                    "promotion_id" to promotionId,
                    "category_id" to bannerViewModel.getImpression(promotionId)?.trackingId
                )
            )
            return true
        }

        return false
    }

    /**
     * Uses the same once-per-id rule as banner impressions, but keyed by promotion id. Because
     * registration comes first, category_id reads the entry that was just registered.
     */
    private fun trackBannerView(
        promotionId: String?,
        trackingId: String?
    ) {
        if (promotionId != null && bannerViewModel.getImpression(promotionId) == null) {
            bannerViewModel.registerImpression(promotionId)

            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_IMPRESSION,
                bundleOf(
                    "ui_name" to "premium_banner_event",
                    "item_id" to trackingId,
                    "promotion_id" to promotionId,
                    "category_id" to bannerViewModel.getImpression(promotionId)?.trackingId
                )
            )
        }
    }

    /**
     * Missing arguments keep the defaults: the category strip stays visible and the index stays 3.
     */
    private fun readArguments() {
        arguments?.let {
            categoryVisible = it.getBoolean("event_category_visible", true)
            categoryIndex = it.getInt("index", DEFAULT_CATEGORY_INDEX)
        }
    }

    /**
     * The first call only flips both flags and returns. Later calls reset categoryIndex to 3 when
     * the strip is visible, reload the category list, then load that category. So a second call
     * with the strip shown loads category 3 whichever tab was last chosen.
     */
    override fun reloadData() {
        if (categoryVisible && !skipFirstResume) {
            categoryIndex = 3
        }

        skipFirstResume = false

        if (isInitialReload) {
            isInitialReload = false
            return
        }

        eventViewModel.loadEventList()
        loadCategory(categoryIndex)
    }

    /**
     * Clears stored event states and empties the paged list first, so the old category's items are
     * gone before new ones arrive. It then loads banners and events from offset 0 for the given
     * id, and user must be non-null.
     */
    fun loadCategory(categoryIndex: Int) {
        eventViewModel.clearEventStates()
        eventAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())

        this.categoryIndex = categoryIndex
        bannerViewModel.loadPremiumBannerAds(categoryIndex)
        if (!isLoadingSpinnerShowing()) {
            showLoadingSpinner()
        }
        eventViewModel.refreshEvents(user!!.userId, categoryIndex, 0)
    }

    /**
     * Also called by the Rx subscription after a non-empty refresh, and by the back-to-top button.
     */
    override fun onDataReady() {
        binding.eventRecyclerView.stopScroll()
        binding.eventRecyclerView.scrollToPosition(0)
        binding.myGoodBackButton.visibility = View.INVISIBLE
    }
}

/*
 * Shows the detail screen for an ad event. It copies the launching intent's extras into
 * EventDetailViewModel, asks it to load the event, and rebuilds the RecyclerView adapter each time
 * the event detail LiveData emits. Taps on the toolbar and adapter rows go to the view model, and
 * its LiveData outputs drive dialogs, toasts, analytics events and navigation to the apply, brand,
 * product and result screens. A local "intent_event_changed" broadcast for the shown event
 * triggers a reload when its status differs, and wish changes are announced to other screens as
 * "intent_wish_changed". The nested factory builds the intent carrying the extras this activity
 * reads.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.brand.model.BrandDto
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.LinkGenerator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AdEventContentBinding
import app.event.content.AdEventContent
import app.event.content.EventStatus
import app.event.content.Prize
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.dialog.MessageDialogBuilder
import kr.co.dralero.valrazo.presentation.event.view.EventContentAdapter.EventViewType
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showResourceDialog
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.ApplyEventIntentFactory
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.ReviewIntentFactory
import app.notice3.ConfirmTimeStore
import app.res.StringRes
import app.share.IntentLinkFactory
import app.share.ShareLinkWithIds

@AndroidEntryPoint
class AdEventContentActivity : HiltAdEventContentActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate. Setting
     * lifecycleOwner lets LiveData expressions in the layout update with this activity's
     * lifecycle.
     */
    val binding by lazy {
        AdEventContentBinding.inflate(layoutInflater, null, false).apply {
            lifecycleOwner = this@AdEventContentActivity
            viewModel = this@AdEventContentActivity.viewModel
        }
    }
    val viewModel: EventDetailViewModel by viewModels()
    /**
     * Stays null until the first event detail emission, so wish and wish-count updates that arrive
     * earlier are dropped by the safe calls in their observers.
     */
    private var adapter: EventContentAdapter? = null
    /**
     * Set to true when a broadcast forces a reload, and cleared once the reloaded detail data is
     * bound.
     */
    private var needsReload = false
    /**
     * Used only by the share flow. Its showing state is the guard that keeps repeated share taps
     * from starting a second link request.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    @Inject
    lateinit var adEventOneLink: ShareLinkWithIds

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    @Inject
    lateinit var createApplyEventIntent: ApplyEventIntentFactory

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var braze: BrazeEventLogger

    @Inject
    lateinit var eventNoticeConfirmTime: ConfirmTimeStore

    companion object

    /**
     * Lets another screen report a status change so that this screen refreshes without being
     * recreated.
     */
    private val eventChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            val action = intent.action

            if ("intent_event_changed" == action) {
                // A missing index reads as 0.
                val index = intent.getIntExtra("index", 0)
                val status = intent.getSerializableExtra("status") as EventStatus
                val detailId = viewModel.detailEventId

                // Only reacts when the broadcast refers to the event currently shown.
                if (detailId == index) {
                    val data = viewModel.eventDetailData.value

                    // Also true when nothing has loaded yet, since a null status never equals the
                    // broadcast one. For example, if the shown event is OPEN and the broadcast
                    // says APPLIED, the detail is reloaded.
                    if (data?.status != status) {
                        viewModel.loadEventDetail()

                        needsReload = true
                    }
                }
            }
        }
    }

    /**
     * Kept separate from loadingSpinner so that the view model's loading state and the share flow
     * never dismiss each other's spinner.
     */
    private val dataLoadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    /**
     * The link callbacks are moved onto the main thread before touching dialogs or starting an
     * activity.
     */
    private val shareResponseListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                dismissLoading()

                // Skips launching the share chooser once the activity is finishing.
                if (!isFinishing) {
                    startActivity(shareOSMessage.createIntent(link, getString(StringRes.event_share_message)))
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                dismissLoading()

                // The error text from the link generator is shown unchanged.
                if (!isFinishing) {
                    Toast.makeText(this@AdEventContentActivity, fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without a current user, a message dialog is shown and onCreate returns early. The
        // toolbar, the broadcast receiver, the intent extras and the observers are then never set
        // up.
        viewModel.currentUser ?: run {
            MessageDialogBuilder(this).apply {
                setMessage("사용자의 정보가 저장되어 있지 않습니다. 다시 로그인해 주세요.")
            }.create().show()
            return
        }

        // Hands the stored notice confirmation time to the view model before any data is loaded.
        viewModel.toggleWish(eventNoticeConfirmTime.get())

        val filter = IntentFilter("intent_event_changed")
        // Registered here and unregistered in onDestroy, so broadcasts are received only while
        // this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(eventChangedReceiver, filter)

        binding.toolbar.apply {
            setTitle(StringRes.event_title)
            addBackButton()

            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                braze.logEventShare(this@AdEventContentActivity, eventId = viewModel.eventId)
                trackEvent(
                    AnalyticsLogger.EventName.EVENT_AD_SHARE,
                    bundleOf(
                        "ui_name" to "actionbar_share_btn",
                        "item_id" to viewModel.eventId,
                        "event_name_hint" to "click_share_btn"
                    )
                )
                // A second tap while the spinner is up does nothing. Every exit path of
                // shareAdEvent dismisses the spinner again, either directly or through the
                // listener.
                if (!isLoadingShowing()) {
                    showLoading()

                    shareAdEvent()
                }
            }
        }

        binding.recyclerView.addItemDecoration(EventInfoItemDecoration(Rect(0, 0, 0, 0), dpToPixels(6)))

        // Loading starts before the observers are attached. LiveData delivers its latest value
        // when a new observer is added, so a result that arrives first is not lost.
        applyIntentExtras(intent)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventChangedReceiver)
    }

    /**
     * A new intent re-reads the extras and reloads. The next detail emission replaces the whole
     * adapter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyIntentExtras(intent)
    }

    /**
     * Missing extras default to 0 for both ids, null for the tracking id and true for the view-log
     * flag, so the view event is logged unless the caller turns it off. The AppsFlyer event is
     * logged on every call, even when the intent is null.
     */
    private fun applyIntentExtras(intent: Intent?) {
        intent?.let {
            with(viewModel) {
                eventId = it.getIntExtra("adId", 0)
                userId = it.getIntExtra("creativeId", 0)
                label = it.getStringExtra("tracking_id")
                pending = it.getBooleanExtra("send_ad_view_log_possible", true)
                loadEventDetail()
            }

            pageTitle = "event_ad"
            extras = bundleOf("screen_item_id" to viewModel.eventId)
        }
        AppsFlyerLib.getInstance().logEvent(this, "view_valrazo_event", null)
    }

    /**
     * Avoids touching the dialog while the activity is finishing.
     */
    private fun dismissLoading() {
        if (!this.isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    private fun isLoadingShowing(): Boolean {
        return loadingSpinner.isShowing
    }

    private fun observeViewModel() {
        viewModel.apply {
            loading.observe(this@AdEventContentActivity) { loading ->
                if (loading) {
                    dataLoadingSpinner.show()
                } else {
                    dataLoadingSpinner.dismiss()
                }
            }

            // Only a ShowErrorEffect shows the failure dialog. Any other consumed value is
            // ignored.
            error.observe(this@AdEventContentActivity) { error ->
                if (error.consume() is EventDetailViewModel.ShowErrorEffect) {
                    MessageDialogBuilder(this@AdEventContentActivity).apply {
                        setMessage(getString(StringRes.data_receive_fail))
                    }.create().show()
                }
            }

            // Each emission rebuilds the adapter from scratch. The view event is logged at most
            // once per pending flag, as handled in trackViewEvent.
            eventDetailData.observe(this@AdEventContentActivity) { content ->
                trackViewEvent(content.creative.index)
                bindAdapter(content)
                needsReload = false
            }

            // Stores the notice confirmation time when the view model asks for it
            itemWishedData.observe(this@AdEventContentActivity) { confirmed ->
                if (confirmed) {
                    eventNoticeConfirmTime.setLastConfirmTime(System.currentTimeMillis())
                }
            }

            // Handles the primary status button. Nothing happens without a detail event id or when
            // consume yields null, and the click is tracked before the action is dispatched.
            applyEventData.observe(this@AdEventContentActivity) { status ->
                detailEventId ?: return@observe
                val eventStatus = status.consume() ?: return@observe
                trackStatusClick(eventStatus)

                when (eventStatus) {
                    EventStatus.OPEN -> {
                        val currentTimeMillis = System.currentTimeMillis()
                        // When isWishAllowed returns true for the current time, a dialog is shown
                        // instead of the apply screen.
                        if (viewModel.isWishAllowed(currentTimeMillis)) {
                            showResourceDialog(StringRes.event_apply_closed_message)
                        } else {
                            openApplyEvent()
                        }
                    }

                    EventStatus.APPLIED -> openApplyEvent()
                    // Loads the result, which arrives through detailResultData and opens
                    // EventWinnerDialog.
                    EventStatus.ANNOUNCED, EventStatus.ANNOUNCED_CLOSED -> viewModel.loadEventResult()
                    else -> {}
                }
            }

            // Updates the wish/share row, logs an add or remove analytics event, shows the
            // matching toast and tells other screens that wishes changed.
            wishedData.observe(this@AdEventContentActivity) { wished ->
                adapter?.updateWishShare(wished)
                val message = when (wished) {
                    true -> {
                        trackEvent(
                            AnalyticsLogger.EventName.EVENT_AD_ADD_TO_WISHLIST,
                            bundleOf(
                                "ui_name" to "header_wishlist_btn",
                                "item_id" to viewModel.eventId
                            )
                        )
                        getString(StringRes.wish_event_add_message)
                    }

                    false -> {
                        trackEvent(
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf(
                                "ui_name" to "wish_remove_btn",
                                "event_name_hint" to "event_ad_remove_from_wishlist"
                            )
                        )
                        getString(StringRes.wish_event_remove_message)
                    }
                }
                ToastUtil.showToast(this@AdEventContentActivity, message)
                LocalBroadcastManager.getInstance(this@AdEventContentActivity)
                    .sendBroadcast(Intent("intent_wish_changed"))
            }

            wishCountData.observe(this@AdEventContentActivity) { count ->
                adapter?.updateWishShare(wishCount = count)
            }

            // Opens a new winner dialog for every result emission.
            detailResultData.observe(this@AdEventContentActivity) { result ->
                EventWinnerDialog(this@AdEventContentActivity, result).show()
            }
        }
    }

    /**
     * Does nothing until a detail event id is known. A null userId is passed as null rather than
     * as the string "null".
     */
    private fun openApplyEvent() {
        viewModel.detailEventId?.let { id ->
            startActivity(
                createApplyEventIntent.createIntent(
                    context = this,
                    eventId = id,
                    userId = viewModel.userId?.toString()
                )
            )
        }
    }

    private fun showLoading() {
        if (!isFinishing) {
            loadingSpinner.show()
        }
    }

    /**
     * Builds a fresh adapter with three listeners for the wish/share row, the brand row and the
     * prize items.
     */
    private fun bindAdapter(eventContent: AdEventContent) {
        adapter = EventContentAdapter(
            eventContent,
            object : EventContentAdapter.EventShareWishClickListener {
                // Logs the header share event and starts the share flow, with the same spinner
                // guard as the toolbar button.
                override fun onWishClick() {
                    trackEvent(
                        AnalyticsLogger.EventName.EVENT_AD_SHARE,
                        bundleOf(
                            "ui_name" to "header_share_btn",
                            "item_id" to viewModel.eventId,
                            "event_name_hint" to "click_share_btn"
                        )
                    )
                    if (!isLoadingShowing()) {
                        showLoading()

                        shareAdEvent()
                    }
                }

                // Forwards to applyWishToggle. The outcome returns through wishedData, which
                // refreshes the row and shows a toast.
                override fun onShareClick() {
                    viewModel.applyWishToggle()
                }
            },
            object : EventContentAdapter.BrandClickListener {
                override fun onBrandClick(brand: BrandDto) {
                    trackEvent(AnalyticsLogger.EventName.BRAND_VIEW, bundleOf(
                        "ui_name" to "event_ad_brand_btn",
                        "item_id" to brand.index,
                        "event_name_hint" to "event_ad_brand_view"
                    ))
                    startActivity(
                        createBrandIntent.createIntent(
                            context = this@AdEventContentActivity,
                            brandIndex = brand.index
                        )
                    )
                }
            },
            object : EventItemListener {
                // The index may be null and is put into the analytics bundle as it is.
                override fun onItemClick(prize: Prize, index: Int?) {
                    trackEvent(
                        AnalyticsLogger.EventName.PRODUCT_CLICK, bundleOf(
                            "ui_name" to "event_ad_product_btn",
                            "item_id" to prize.encryptedProductId,
                            "item_type" to "product",
                            "index" to index
                        )
                    )
                    startActivity(
                        createProductDetailIntent.openNamedList(
                            this@AdEventContentActivity,
                            prize.encryptedProductId, null, null, false
                        )
                    )
                }
            }
        )

        // Row order is creative, wish/share, content info, prize info, one detail image per URL,
        // then the notice image. For example, three detail image URLs give eight rows.
        adapter?.apply {
            addViewInfo(EventViewType.EVENT_CREATIVE)
            addViewInfo(EventViewType.EVENT_WISH_SHARE)
            addViewInfo(EventViewType.EVENT_CONTENT_INFO)
            addViewInfo(EventViewType.EVENT_PRIZE_INFO)
            repeat(eventContent.detailImageUrls.size) {
                addViewInfo(EventViewType.EVENT_DETAIL_IMAGE)
            }
            addViewInfo(EventViewType.EVENT_NOTICE_IMAGE)
        }

        binding.recyclerView.adapter = adapter
    }

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    /**
     * Needs a positive event id and a non-null userId. Otherwise the spinner is dismissed and
     * nothing is shared, so an intent missing "adId" (read as 0) never reaches the link generator.
     */
    private fun shareAdEvent() {
        val adId = viewModel.eventId.takeIf { it > 0 } ?: return dismissLoading()

        val creativeId = viewModel.userId ?: return dismissLoading()

        // The title and cover image fall back to empty strings when the detail has not loaded yet.
        // The result arrives through shareResponseListener.
        adEventOneLink.share(
            this@AdEventContentActivity,
            adId,
            creativeId,
            getString(StringRes.event_share_campaign),
            viewModel.eventDetailData.value?.title.orEmpty(),
            getString(StringRes.event_share_description),
            viewModel.eventDetailData.value?.creative?.coverImageUrl.orEmpty(),
            shareResponseListener
        )
    }

    /**
     * Only OPEN, APPLIED and ANNOUNCED are logged. ANNOUNCED_CLOSED and the other statuses produce
     * no analytics event.
     */
    private fun trackStatusClick(eventStatus: EventStatus) {
        when (eventStatus) {
            EventStatus.OPEN -> {
                trackEvent(
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "event_ad_apply_btn",
                        "item_id" to viewModel.eventId,
                        "event_name_hint" to "event_ad_apply_begin"
                    )
                )
            }

            EventStatus.APPLIED -> {
                trackEvent(
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "event_ad_apply_info_btn",
                        "item_id" to viewModel.eventId,
                        "event_name_hint" to "event_ad_apply_begin"
                    )
                )
            }

            EventStatus.ANNOUNCED -> {
                trackEvent(
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "event_ad_apply_result_btn",
                        "item_id" to viewModel.eventId
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Clearing pending after the first log keeps later reloads, such as those triggered by the
     * broadcast receiver, from logging the view again. A new intent sets the flag again from its
     * extra.
     */
    private fun trackViewEvent(creativeId: Int?) {
        if (viewModel.pending) {
            EventTracker.logEnumEvent(
                this, AnalyticsLogger.EventName.EVENT_AD_VIEW,
                bundle = bundleOf(
                    "item_id" to viewModel.eventId,
                    "creative_id" to creativeId,
                    "tracking_id" to viewModel.label
                )
            )
            viewModel.pending = false
        }
    }

    private fun trackEvent(eventName: AnalyticsLogger.EventName, bundle: Bundle) {
        EventTracker.logEnumEvent(this, eventName, bundle)
    }

    /**
     * Writes the same extra keys that applyIntentExtras reads, so the two must stay in step. A
     * null creativeId is stored as a null extra, and applyIntentExtras then reads it as 0.
     */
    class AdEventIntentFactory @Inject constructor() : ReviewIntentFactory {
        override fun createIntent(
            context: Context, adId: Int, creativeId: Int?,
            trackingId: String?, sendAdViewLogPossible: Boolean
        ): Intent {
            return Intent(context, AdEventContentActivity::class.java).apply {
                putExtra("adId", adId)
                putExtra("creativeId", creativeId)
                putExtra("tracking_id", trackingId)
                putExtra("send_ad_view_log_possible", sendAdViewLogPossible)
            }
        }
    }
}

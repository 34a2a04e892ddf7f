/*
 * Shows one event: a header holding a web view and the event info sits above a paged comment list,
 * with a comment input and an apply button below it. onCreate binds the views, registers result
 * launchers, web view settings and LiveData observers, then asks the view model for the event; the
 * view model's results drive binding, comment pages, wish, delete and winner dialogs. The embedded
 * page asks for OS sharing, the app alarm state and the location through a flow of web events.
 * Each answer goes back by evaluating JavaScript on valrazoCallbacks with the id the page
 * supplied. A local broadcast carrying a new status for the same event reloads it, and two nested
 * factories build the intents that open event screens.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.overlay2.OverlayController
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.LoadingViewModel
import base.OneShot
import app.bridge.ShareLink
import app.bridge.WebEvent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.product.model.CommentEntity
import databinding.ContentBinding
import databinding.HeaderBinding
import app.databinding.ItemSpaceBinding
import app.event.content.AdInfoDto
import app.event.content.EventContent
import app.event.content.EventStatus
import app.event.content.EventType
import app.event.content.WishEvent
import api.envelope.BaseResponse
import app.model2.Accuse
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentActionListener
import kr.co.dralero.valrazo.presentation.common.custom.CommentActionListener.CommentActions
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2.CommentAccuseFailed
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2.CommentWriteFailed
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2.EventNotFound
import kr.co.dralero.valrazo.presentation.link.DefaultWebDeepLinkPolicy
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.review.view.CommentAdapter
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.PaginationScrollListener
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.focusAndShowKeyboard
import kr.co.dralero.valrazo.presentation.util.showResourceDialog
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger
import app.category.selection.toStatusFromAnnouncement
import app.navigation.ApplyEventIntentFactory
import app.navigation.BrandIntentFactory2
import app.navigation.CreateEventContentIntentFactory
import app.navigation.TagIntentFactory
import app.notice3.ConfirmTimeStore
import app.res.DrawableRes
import app.res.StringRes
import result2.onFailure
import result2.onSuccess
import app.share.IntentLinkFactory
import app.share.ShareLinkWithNullableId
import app.navigation.ProductFilterNavigator

/**
 * The activity plays three roles: the event screen, the CommentActionListener handed to
 * CommentActions for the delete and report flows, and the ListSelector used when picking report
 * reasons. Comment state lives in the adapter and the flags below, while event state lives in
 * EventDetailViewModel2.
 */
class EventContentActivity : EventContentActivityBase(), CommentActionListener, ListSelector {

    companion object

    // ── Mutable state fields ─────────────────────────────────────────────────
    private var pendingShare: ShareLink? = null
    /**
     * Built the first time showAlarmSettingDialog needs it and reused afterwards, so later prompts
     * keep the same buttons and listeners.
     */
    private var alarmSettingDialog: ValraZoDialog? = null
    /**
     * Opens the app alarm setting screen. Its result re-checks the checker's visibility and
     * answers the page's pending alarm callback. registerLaunchers sets it, and setupAppAlarm
     * reads it, so registerLaunchers must run first or the lateinit read throws.
     */
    lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>
    /**
     * Id of the web page's pending app alarm request, set by a GetAppAlarmSetting event.
     * evaluateSuccessCallback sends nothing while it is null.
     */
    private var callbackId: String? = null
    private lateinit var adapter: CommentAdapter
    /**
     * Keeps a comment from being sent twice. submitComment sets it. It is cleared by input that
     * fails validation, a write result, a write failure, an EventNotFound error or a delete
     * result.
     */
    private var commentPending: Boolean = false
    /**
     * Comment to scroll to after opening, read from the intent extra, where 0 means none.
     * handleCommentList keeps paging until it finds this id and then resets it to 0.
     */
    private var commentId: Int = 0
    /**
     * Set by the event change receiver so the reload it starts does not log a second content view.
     * handleEventContent clears it after every detail.
     */
    private var skipNextUpdate: Boolean = false
    /**
     * Id of the page's pending location request. notifyLocationCallback answers it and sends
     * nothing while it is null.
     */
    private var locationCallbackId: String? = null
    /**
     * The permission dialog is cached together with the message it was built for, so a different
     * message rebuilds it.
     */
    private var locationDeniedDialog: ValraZoDialog? = null
    private var locationDeniedMessage: String? = null

    /**
     * These launchers are lateinit and are set in registerLaunchers during onCreate.
     * requestLocation, requestHighAccuracyLocation and showPermissionDialog launch them, so none
     * of those may run before that step.
     */
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    /**
     * Used on the multiple-permission path, whose result is acted on only on API 31 and above.
     */
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    // ── Injected dependencies ────────────────────────────────────────────────
    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * setupAppAlarm wires this checker's cancel and change callbacks and its launcher, and the
     * GetAppAlarmSetting web event calls its hide method.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var eventOneLink: ShareLinkWithNullableId

    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    @Inject
    lateinit var createApplyEventIntent: ApplyEventIntentFactory

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var deepLinkHandler: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var eventNoticeConfirmTime: ConfirmTimeStore

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    // ── Property-initialized dependencies ────────────────────────────────────
    private val viewModel: EventDetailViewModel2 by viewModels()
    /**
     * Root of the screen: the comment list, comment input, toolbar wrapper and apply button come
     * from it, and onCreate passes it to setContentView.
     */
    private val contentBinding: ContentBinding by lazy { ContentBinding.inflate(layoutInflater) }
    /**
     * First list header: the web view, the event info with the wish, share and brand buttons, and
     * the comment count. It is lazy, so its first access inflates it.
     */
    private val mainBinding: HeaderBinding by lazy { HeaderBinding.inflate(layoutInflater) }
    // The comment section's header: a gap above the comments (the comment count is the event header's own title).
    private val headerBinding: ItemSpaceBinding by lazy { ItemSpaceBinding.inflate(layoutInflater, null, false) }
    /**
     * Registered in a field initializer, which runs before the activity starts, as the result API
     * requires. Every OS share started from a web event returns to onWebShareReturn.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onWebShareReturn)

    // ── Anonymous object fields ───────────────────────────────────────────────
    private val scrollListener = object : PaginationScrollListener() {
        // The next page starts at the number of comments already loaded, so the offset equals the
        // current item count.
        override fun onLoadMore(currentItemCount: Int) {
            refreshComments(currentItemCount)
        }
    }

    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Listens on the local broadcast bus. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val eventChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "intent_event_changed" == intent.action) {
                // A missing index reads as 0. The reload happens only for this event and only when
                // the broadcast status differs from the one already held, so an unchanged status
                // triggers nothing.
                val index = intent.getIntExtra("index", 0)
                val status = intent.getSerializableExtra("status") as EventStatus
                if (viewModel.eventIndex == index && viewModel.status != status) {
                    // Marks the coming detail update as a reload so handleEventContent skips its
                    // content-view log for it.
                    skipNextUpdate = true
                    viewModel.loadEventDetail()
                }
            }
        }
    }

    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * The API 31 path asks for coarse and fine location together, letting the user grant either
     * one.
     */
    private var locationPermissions =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * While the inner web view has history, each back press steps it back one page. Once there is
     * no history the callback removes itself first, so the dispatcher call below falls through to
     * the default back handling instead of running this callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val innerWebView = mainBinding.webView.innerWebView
            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                remove()
                this@EventContentActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private val progressSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Receives the generated event share link. runOnUiThread moves the spinner and startActivity
     * work onto the main thread whatever thread the generator answers on. The isFinishing check
     * skips the launch or toast when the screen is closing, but the spinner is hidden in either
     * case.
     */
    private val shareLinkListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                hideLoading()
                if (!isFinishing) {
                    startActivity(
                        shareOSMessage.createIntent(
                            link,
                            getString(StringRes.event_share_message)
                        )
                    )
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                hideLoading()
                if (!isFinishing) {
                    Toast.makeText(this@EventContentActivity, fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "event"
        setContentView(contentBinding.root)
        // Logged on each create; onNewIntent logs the same event when the instance is reused.
        AppsFlyerLib.getInstance().logEvent(this, "view_valrazo_event", null)
        contentBinding.toolbarWrapper.apply {
            setTitle(StringRes.event_title)
            addBackButton()
            // The toolbar share button and onShareClick run the same link generation and differ
            // only in the logged ui_name. The spinner check keeps a second tap from starting
            // another request while one is pending, and shareLinkListener hides the spinner when
            // the link or an error arrives.
            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                myBraze.logEventShare(this@EventContentActivity, viewModel.eventIndex)
                EventTracker.logEnumEvent(
                    this@EventContentActivity,
                    EventName.EVENT_SHARE,
                    bundleOf(
                        "ui_name" to "actionbar_share_btn",
                        "item_id" to viewModel.eventIndex,
                        "event_name_hint" to "click_share_btn"
                    )
                )
                if (!isLoadingShowing()) {
                    showLoading()
                    eventOneLink.share(
                        this@EventContentActivity,
                        viewModel.eventIndex,
                        null,
                        getString(StringRes.event_share_campaign),
                        viewModel.title ?: "",
                        getString(StringRes.event_share_description),
                        viewModel.coverImage ?: "",
                        shareLinkListener
                    )
                }
            }
        }
        // With no stored profile, only this dialog is shown and the rest of setup is skipped, so
        // this instance gets no launchers, observers, receiver or web view setup.
        if (viewModel.userProfile() == null) {
            AlertDialogBuilder(this)
                .setMessage("사용자의 정보가 저장되어 있지 않습니다. 다시 로그인해 주세요.")
                .create()
                .show()
            return
        }
        // Order matters here. The event id must be set before loading. registerLaunchers must
        // precede setupAppAlarm, which reads the alarm launcher. setupCommentList must create the
        // adapter before the observers deliver comment pages.
        handleIntentExtras(intent)
        setupWishAndBrandButtons()
        setupCommentList()
        setupCommentInput()
        setupToolbarClicks()
        registerLaunchers()
        setupLocationProvider(fusedLocationProviderClient, settingsClient)
        setupAppAlarm()
        collectFlows()
        setupWebView()
        pageTitle?.let { mainBinding.webView.setScreenName(it) }
        // Passes the stored notice confirm time. A true summaryCheck answer stores the current
        // time back through handleNoticeConfirm.
        viewModel.loadEventSummary(eventNoticeConfirmTime.get())
        val filter = IntentFilter("intent_event_changed")
        LocalBroadcastManager.getInstance(this).registerReceiver(eventChangeReceiver, filter)
        observeViewModel()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Removing the back callback here covers the case
        // where it is still enabled at destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventChangeReceiver)
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    /**
     * Reuses this instance for another event: the new id replaces the old one and a fresh detail
     * load starts. Comments reload when that detail arrives.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
        AppsFlyerLib.getInstance().logEvent(this, "view_valrazo_event", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key as the launch extra.
        outState.putInt("valrazoEventId", viewModel.eventIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // An unsent draft asks for confirmation first, and the confirm callback finishes the
        // activity directly.
        if (contentBinding.commentInput.commentInputEdit.text.toString().isNotBlank()) {
            CommentActions.showCancelWriteConfirm(this, this) { finish() }
            return
        }
        super.onBackPressed()
    }

    /**
     * Hands the caller the shown event's status, converted by toStatusFromAnnouncement, together
     * with its id. If no detail or no status has loaded, the result is still RESULT_OK but with no
     * extras.
     */
    override fun finish() {
        val resultIntent = Intent()
        viewModel.eventDetail.value?.let {
            it.status?.let { status ->
                resultIntent.putExtra("eventStatus", status.toStatusFromAnnouncement())
                resultIntent.putExtra("valrazoEventId", viewModel.eventIndex)
            }
        }
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    // ── EventContentActivityBase ──────────────────────────────────────────────

    override val toolbar: Toolbar? get() = contentBinding.toolbarWrapper.getToolbar()

    override fun getWebView(): WebView = mainBinding.webView.innerWebView

    /**
     * Reporting is offered only when AccuseHelper reports that the comment is not the user's own.
     * The reasons come from loadAccuseOptions, and a picked reason leads to showAccuseReasons.
     */
    override fun onAccuseRequested(comment: CommentEntity) {
        val currentUserId = viewModel.userName()
        val commentUserId = comment.userId
        val commentId = comment.commentId
        if (AccuseHelper.checkNotMyComment(this, currentUserId, commentUserId)) {
            viewModel.loadAccuseOptions().observe(this) { result ->
                AccuseHelper.loadAccuseReasons(this, commentId, result, object : ListSelector.SelectionListener {
                    override fun onSelected(targetId: Int, accuses: List<Accuse>) = showAccuseReasons(targetId, accuses)
                })
            }
        }
    }

    // ── CommentActionListener (delete flow) ───────────────────────────────────

    override fun onDeleteRequested(itemId: Int, comment: CommentEntity) {
        // Deleting goes through a confirm dialog, whose confirmation calls onDeleteConfirmed.
        CommentActions.showDeleteConfirm(this, this, itemId, comment, viewModel.userName())
    }

    override fun onDeleteConfirmed(eventId: Int, comment: CommentEntity) {
        // The view model's answer arrives through commentStatus and ends in
        // handleCommentDeleteResult.
        viewModel.checkCommentAvailability(eventId, comment)
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun handleIntentExtras(intent: Intent?) {
        // Missing extras read as 0 for both ids. extras is set even for a null intent, using
        // whatever id the view model already holds.
        if (intent != null) {
            viewModel.eventIndex = intent.getIntExtra("valrazoEventId", 0)
            commentId = intent.getIntExtra("commentId", 0)
            mainBinding.setEventId(viewModel.eventIndex)
            viewModel.loadEventDetail()
        }
        extras = bundleOf("screen_item_id" to viewModel.eventIndex)
    }

    fun setupWishAndBrandButtons() {
        mainBinding.eventInfo.apply {
            actionButtons.wishShareLayoutWishIcon.setOnClickListener { onWishClick(it) }
            brandButton.setOnClickListener { onBrandClick(it) }
            actionButtons.wishShareLayoutShare.setOnClickListener { onShareClick(it) }
        }
    }

    /**
     * Both headers are added before the adapter is set. The second header wraps the spacer in a
     * LinearLayout with an 8 dp top margin, and neither header is selectable. With these two
     * headers, headerViewsCount is 2, and the selection math in handleCommentList and
     * handleCommentAddResult adds that count to adapter positions.
     */
    fun setupCommentList() {
        headerBinding
        mainBinding
        contentBinding.commentList.apply {
            addHeaderView(mainBinding.root, null, false)
            addHeaderView(
                LinearLayout(this@EventContentActivity).apply {
                    addView(
                        headerBinding.root,
                        LinearLayout.LayoutParams(-1, -2).apply {
                            topMargin = dpToPixels(8)
                        }
                    )
                },
                null,
                false
            )
        }
        adapter = CommentAdapter(
            this,
            ArrayList(),
            object : CommentAdapter.CommentActionListener {
                override fun onImageClick(view: View?, item: CommentEntity?, position: Int) {
                    // Opens the commenter's page. REORDER_TO_FRONT brings an existing instance of
                    // that activity forward instead of stacking another.
                    val intent = otherUserReviewIntent.createIntent(this@EventContentActivity, item!!.userId)
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent)
                }

                override fun onMoreClick(view: View?, item: CommentEntity?, position: Int) {
                    // The menu needs the event index, so nothing opens until the detail has
                    // loaded.
                    viewModel.eventDetail.value?.let {
                        CommentActions.showCommentMenu(this@EventContentActivity, this@EventContentActivity, it.index, item!!, viewModel.userName())
                    }
                }

                override fun onReplyClick(view: View?, item: CommentEntity?, position: Int) {
                    showReplyTarget(item!!)
                }
            }
        )
        contentBinding.commentList.adapter = adapter
        scrollListener.setAdapter(adapter)
        contentBinding.commentList.setOnScrollListener(scrollListener)
    }

    fun isLoadingShowing(): Boolean = loadingSpinner.isShowing

    private fun observeViewModel() {
        // Two spinners are in use: progressSpinner follows the view model's loading flag, while
        // loadingSpinner covers share, location and web event work.
        viewModel.loading.observe(this) { handleLoadingState(it) }
        viewModel.error.observe(this) { handleCommentState(it) }
        viewModel.summaryCheck.observe(this) { handleNoticeConfirm(it) }
        viewModel.eventDetail.observe(this) { handleEventContent(it) }
        viewModel.eventList.observe(this) { handleCommentList(it) }
        viewModel.commentStatus.observe(this) {
            handleCommentDeleteResult(it.first, it.second)
        }
        // A successful write passes the new comment on, and a failure only clears the pending
        // flag.
        viewModel.commentWriteResult.observe(this) { result ->
            result.onSuccess { handleCommentAddResult(true, it) }
                .onFailure { onCommentStateError() }
        }
        viewModel.eventWinner.observe(this) {
            EventWinnerDialog(this, it).show()
        }
        viewModel.wishResult.observe(this) { handleWishResult(it) }
    }

    /**
     * Flips the local wished flag instead of reading it from the response; only the wish count
     * comes from the response data. The toast reads the flag after the flip, so adding a wish
     * shows the add message. A failed response changes nothing.
     */
    fun handleWishResult(response: BaseResponse<WishEvent>) {
        if (response.meta.isSuccess) {
            mainBinding.eventInfo.apply {
                wished = !wished
                wishCount = response.data?.wishCount
                ToastUtil.show(
                    this@EventContentActivity,
                    if (wished) getString(StringRes.wish_event_add_message)
                    else getString(StringRes.wish_event_remove_message)
                )
            }
            // Announces the wish change on the local broadcast bus.
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent("intent_wish_changed"))
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) progressSpinner.show() else progressSpinner.dismiss()
    }

    fun handleCommentState(error: OneShot<*>) {
        // consume() takes the error out of the OneShot. EventNotFound and CommentWriteFailed both
        // only clear commentPending, and any other error is ignored.
        when (error.consume() as LoadingViewModel.ErrorInfo?) {
            is CommentAccuseFailed -> {
                AlertDialogBuilder(this)
                    .setMessage(getString(StringRes.data_receive_fail))
                    .create()
                    .show()
            }

            is EventNotFound -> onCommentStateIdle()
            is CommentWriteFailed -> onCommentStateError()
            else -> {}
        }
    }

    private fun handleNoticeConfirm(confirmTime: Boolean) {
        // Only a true answer stores a new confirm time; false leaves the stored time as it is.
        if (confirmTime) {
            eventNoticeConfirmTime.setLastConfirmTime(System.currentTimeMillis())
        }
    }

    /**
     * Comments load from the first page only for NORMAL events that allow replies. Other events
     * hide the spacer header and load nothing. The content-view log is skipped once after a reload
     * started by the receiver, and the flag is cleared either way.
     */
    fun handleEventContent(content: EventContent) {
        bindEventContent(content)
        if (EventType.NORMAL == content.type && !content.noReply) {
            headerBinding.root.visibility = View.VISIBLE
            refreshComments(0)
        } else {
            headerBinding.root.visibility = View.GONE
        }
        if (!skipNextUpdate) {
            myBraze.logEventContentView(
                this,
                content.index,
                content.category.index
            )
        }
        skipNextUpdate = false
    }

    fun handleCommentList(comments: List<CommentEntity>) {
        val hasComments = comments.isNotEmpty()
        if (hasComments) {
            // A non-empty page sets the total to Int.MAX_VALUE, while an empty page caps it at the
            // current adapter count.
            adapter.addAll(comments)
            scrollListener.setTotalCount(Int.MAX_VALUE)
        } else {
            scrollListener.setTotalCount(adapter.count)
        }
        // Looks for the comment requested by the intent. The match index is relative to the page
        // just added. For example, with 40 items after adding a page of 20 and a match at i = 5,
        // the adapter position is 40 - 20 + 5 = 25, and with the two headers the list selection is
        // 27. Without a match, a non-empty page loads the next page, and this repeats until the
        // comment appears or a page comes back empty.
        if (commentId > 0) {
            var expectedIndex = -1
            var i = 0
            while (i < comments.size) {
                if (commentId == comments[i].commentId) {
                    expectedIndex = adapter.count - comments.size + i
                    break
                }
                i++
            }
            if (expectedIndex >= 0) {
                commentId = 0
                contentBinding.commentList.setSelection(
                    expectedIndex + contentBinding.commentList.headerViewsCount
                )
            } else if (hasComments) {
                refreshComments(adapter.count)
            }
        }
        // Ends the loading state the scroll listener entered in refreshComments.
        scrollListener.finish()
    }

    fun bindEventContent(eventContent: EventContent) {
        when (eventContent.type) {
            EventType.NORMAL -> {
                contentBinding.setShowBottomButton(false)
                contentBinding.setNoReply(eventContent.noReply)
                mainBinding.setNoReply(eventContent.noReply)
            }

            // Application and Instagram events show the bottom button, which is enabled for every
            // listed status except CLOSED. Statuses outside the five listed throw. Both bindings
            // get noReply set to true, so these events never show comments.
            EventType.APPLICATION, EventType.INSTAGRAM -> {
                contentBinding.setShowBottomButton(true)
                contentBinding.setBottomButtonText(
                    when (eventContent.status) {
                        EventStatus.OPEN -> getString(StringRes.event_bottom_button_apply)
                        EventStatus.APPLIED -> getString(StringRes.event_bottom_button_view_apply)
                        EventStatus.ANNOUNCED,
                        EventStatus.ANNOUNCED_CLOSED ->
                            getString(StringRes.event_bottom_button_announce)

                        EventStatus.CLOSED ->
                            getString(StringRes.event_bottom_button_close)

                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                contentBinding.setBottomButtonEnabled(EventStatus.CLOSED != eventContent.status)
                contentBinding.setNoReply(true)
                mainBinding.setNoReply(true)
            }

            else -> {}
        }
        mainBinding.setEventContent(eventContent)
    }

    fun collectFlows() {
        // Collects in the lifecycle scope, so collection stops when that scope is cancelled at
        // destroy.
        lifecycleScope.launch {
            viewModel.webEvents.collect { handleShareState(it) }
        }
    }

    /**
     * Runs during onCreate, before the activity is started, as the result API requires.
     */
    private fun registerLaunchers() {
        activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAppAlarmSettingResult)
        activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLocationPermissionReturn)
        activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onLocationPermissionResult)
        activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onSettingsReturn)
        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onLocationPermissionsResult)
    }

    /**
     * The provider gets both clients and a callback for location updates. An update with no
     * locations answers fail; otherwise the last location's coordinates go to the page. Updates
     * that arrive while the screen is finishing are dropped.
     */
    private fun setupLocationProvider(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!isFinishing) {
                    if (locationResult.locations.isEmpty()) {
                        notifyLocationCallback(null, null, false)
                    } else {
                        notifyLocationCallback(
                            locationResult.lastLocation?.latitude,
                            locationResult.lastLocation?.longitude,
                            true
                        )
                    }
                }
            }
        })
    }

    private fun setupAppAlarm() {
        // Cancelling the alarm check offers the settings dialog, and a change answers the page
        // with the new enabled state.
        appAlarmChecker.setOnCancel { showAlarmSettingDialog() }
        appAlarmChecker.setOnChange { isEnabled -> evaluateSuccessCallback(isEnabled) }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    /**
     * Dispatches events from the web page. Requests that need an answer store the page's callback
     * id first; GetAppAlarmSetting and GetLocation are answered later through
     * evaluateSuccessCallback and notifyLocationCallback.
     */
    fun handleShareState(event: WebEvent) {
        when (event) {
            is WebEvent.OsShareLink -> {
                // The share is kept after launching so onWebShareReturn can find its callback id.
                pendingShare = event.shareLink
                launchPendingShare()
            }

            is WebEvent.ShowBackgroundProgress -> showLoading()
            is WebEvent.Done -> hideLoading()
            is WebEvent.GetAppAlarmSetting -> {
                callbackId = event.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                locationCallbackId = event.callbackId
                requestLocation()
            }

            is WebEvent.Close -> finish()
            is WebEvent.SetTitle -> contentBinding.toolbarWrapper.setTitle(event.title)
            else -> {}
        }
    }

    private fun launchPendingShare() {
        pendingShare?.let {
            val intent = shareOSMessage.createIntent(it.url, it.title)
            shareLauncher.launch(intent)
        }
    }

    /**
     * The provider chooses the route through these callbacks. The permission callbacks hide the
     * spinner before the system prompt, and a grant comes back through the permission handlers,
     * which call requestLocation again.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (!isFinishing) {
                    notifyLocationCallback(null, null, false)
                }
            }

            override fun onRequestFinePermission() {
                hideLoading()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoading()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (!isFinishing) {
                    requestHighAccuracyLocation()
                }
            }

            override fun onCurrentLocation(location: Location?) {
                if (!isFinishing) {
                    // A null current location shows the settings dialog with the high-accuracy
                    // message instead of answering fail right away.
                    if (location == null) {
                        hideLoading()
                        showPermissionDialog(
                            getString(
                                StringRes.location_permission_high_accuracy_setting_description
                            )
                        )
                    } else {
                        notifyLocationCallback(
                            location.latitude,
                            location.longitude,
                            true
                        )
                    }
                }
            }

            override fun onLastLocation(location: Location?) {
                if (!isFinishing) {
                    if (location == null) {
                        // Without a last known location, falls back to the settings check and
                        // fresh updates.
                        requestHighAccuracyLocation()
                    } else {
                        notifyLocationCallback(
                            location.latitude,
                            location.longitude,
                            true
                        )
                    }
                }
            }
        })
    }

    /**
     * Checks the location settings. When they pass, updates start and their results reach the
     * callback set in setupLocationProvider. A resolvable failure hides the spinner and shows the
     * system's resolution dialog, which is answered in onSettingsReturn. Any other failure, or a
     * failure to send that dialog, answers fail.
     */
    private fun requestHighAccuracyLocation() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (!isFinishing) {
                    startLocationUpdates()
                }
            }

            override fun onFailure(e: Exception) {
                if (!isFinishing) {
                    if (e is ResolvableApiException) {
                        try {
                            val intentSender = e.resolution.intentSender
                            val intentSenderRequest =
                                IntentSenderRequest.Builder(intentSender).build()
                            hideLoading()
                            activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            Logger.error(sendEx)
                            notifyLocationCallback(null, null, false)
                        }
                    } else {
                        notifyLocationCallback(null, null, false)
                    }
                }
            }
        })
    }

    private fun startLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private fun showPermissionDialog(message: String) {
        // Built once per message and reused while the message stays the same.
        if (locationDeniedDialog == null || locationDeniedMessage != message) {
            locationDeniedMessage = message
            // The positive button opens this app's details page in system settings, and the return
            // goes to onLocationPermissionReturn. The negative button answers the page with fail.
            locationDeniedDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                    activityResultLauncherForExternalLocation.launch(
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                            data = Uri.parse("package:$packageName")
                        }
                    )
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.valrazo_no)) { _, _, _ ->
                    notifyLocationCallback(null, null, false)
                }
        }
        locationDeniedDialog?.show()
    }

    // Passes the location to the web page's pending callback on the UI thread.
    private fun notifyLocationCallback(latitude: Double?, longitude: Double?, success: Boolean) {
        runOnUiThread {
            locationCallbackId?.let { callbackId ->
                val locationJson = JsonObject().apply {
                    addProperty("lat", latitude)
                    addProperty("lon", longitude)
                }
                val locationJsonString = Gson().toJson(locationJson)
                val webView = mainBinding.webView.innerWebView
                // For callback id abc at 37.5, 127.0, the call is
                // javascript:valrazoCallbacks['abc'].success('{"lat":37.5,"lon":127.0}'); a
                // failure sends valrazoCallbacks['abc'].fail().
                val callbackSuffix = if (success) {
                    "'].success('$locationJsonString')"
                } else {
                    "'].fail()"
                }
                webView.evaluateJavascript(
                    "javascript:valrazoCallbacks['$callbackId" + callbackSuffix,
                    null
                )
            }
            // Runs whether or not a location callback is pending.
            hideLoading()
        }
    }

    fun onWebShareReturn(result: ActivityResult) {
        // Reports success for any return from the share sheet, whatever the result code.
        notifyWebShareResult(true)
    }

    private fun notifyWebShareResult(success: Boolean) {
        runOnUiThread {
            // Answers only when the pending share carries a callback id.
            pendingShare?.let { share ->
                share.callbackId?.let { callbackId ->
                    val webView = mainBinding.webView.innerWebView
                    val callbackSuffix = if (success) "'].success()" else "'].fail()"
                    webView.evaluateJavascript(
                        "javascript:valrazoCallbacks['$callbackId$callbackSuffix",
                        null
                    )
                }
            }
        }
    }

    fun onSettingsReturn(result: ActivityResult) {
        // Only an accepted settings dialog restarts location updates; a decline answers fail.
        if (result.resultCode == RESULT_OK) {
            showLoading()
            startLocationUpdates()
        } else {
            notifyLocationCallback(null, null, false)
        }
    }

    fun onLocationPermissionReturn(result: ActivityResult) {
        // checkSelfPermission returns 0 for PERMISSION_GRANTED. If either location permission is
        // now granted, the request restarts with the spinner; with neither granted this method
        // does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
        ) {
            showLoading()
            requestLocation()
        }
    }

    fun onLocationPermissionResult(granted: Boolean) {
        // The result of the single fine-location request: a grant restarts the request, and a
        // denial shows the settings dialog.
        if (granted) {
            showLoading()
            requestLocation()
        } else {
            showPermissionDialog(getString(StringRes.location_permission_setting_description))
        }
    }

    fun onLocationPermissionsResult(results: Map<String, @JvmSuppressWildcards Boolean>) {
        // Acts only on API 31 and above. Fine location is checked before coarse, but either grant
        // restarts the request.
        if (Build.VERSION.SDK_INT >= 31) {
            if (results.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                showLoading()
                requestLocation()
            } else if (results.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                showLoading()
                requestLocation()
            } else {
                showPermissionDialog(getString(StringRes.location_permission_setting_description))
            }
        }
    }

    fun onAppAlarmSettingResult(result: ActivityResult) {
        // After the alarm settings screen, answers the page with the checker's isVisible() value.
        evaluateSuccessCallback(appAlarmChecker.isVisible())
    }

    fun hideLoading() {
        // The isFinishing checks keep both methods from touching the dialog of a closing activity.
        if (!isFinishing) loadingSpinner.dismiss()
    }

    fun showLoading() {
        if (!isFinishing) loadingSpinner.show()
    }

    fun openApplyScreen() {
        startActivity(createApplyEventIntent.createIntent(this, viewModel.eventIndex))
    }

    /**
     * An OPEN event that has already ended shows the closed message instead of the apply screen.
     * For ANNOUNCED, markApply loads the winner, and the eventWinner observer shows it as an
     * EventWinnerDialog. The second when logs the click for the same status.
     */
    fun onApplyClick(view: View) {
        when (viewModel.status) {
            EventStatus.OPEN -> {
                if (viewModel.isEventEnded(System.currentTimeMillis())) {
                    showResourceDialog(StringRes.event_apply_closed_message)
                } else {
                    openApplyScreen()
                }
            }

            EventStatus.APPLIED -> openApplyScreen()
            EventStatus.ANNOUNCED -> markApply()
            else -> {}
        }
        when (viewModel.status) {
            EventStatus.OPEN ->
                EventTracker.logEnumEvent(
                    this@EventContentActivity,
                    EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "event_apply_begin",
                        "ui_name" to "apply_btn"
                    )
                )

            EventStatus.APPLIED ->
                EventTracker.logEnumEvent(
                    this@EventContentActivity,
                    EventName.UI_CLICK,
                    bundleOf("ui_name" to "apply_info_btn")
                )

            EventStatus.ANNOUNCED ->
                EventTracker.logEnumEvent(
                    this@EventContentActivity,
                    EventName.UI_CLICK,
                    bundleOf("ui_name" to "event_apply_result_btn")
                )

            else -> {}
        }
    }

    fun markApply() {
        viewModel.loadEventWinner()
    }

    private fun onCommentClick(view: View) {
        // Both handlers scroll by the spacer header's top, bringing the comment area up when the
        // input is tapped or focused.
        CommentActions.scrollListBy(this, contentBinding.commentList, headerBinding.root.top)
    }

    private fun onCommentFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) CommentActions.scrollListBy(this, contentBinding.commentList, headerBinding.root.top)
    }

    private fun onCommentKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // A Delete key press on an empty input also clears the reply target. Returning false lets
        // the key continue on to the field.
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DEL &&
            contentBinding.commentInput.commentInputEdit.text.length < 1
        ) {
            clearCommentInput()
        }
        return false
    }

    fun onCommentSendClick(view: View) {
        EventTracker.logEnumEvent(this, EventName.EVENT_COMMENT_WRITE)
        // The reply target's tag holds the comment being replied to, or null for a top-level
        // comment.
        submitComment(contentBinding.commentInput.replyTarget.tag as CommentEntity?)
        myBraze.logWriteComment(this, viewModel.eventIndex)
    }

    fun onWishClick(view: View) {
        if (mainBinding.eventInfo.wished) {
            EventTracker.logEnumEvent(
                this,
                EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "event_remove_from_wishlist",
                    "ui_name" to "wish_remove_btn"
                )
            )
        } else {
            EventTracker.logEnumEvent(this, EventName.EVENT_ADD_TO_WISHLIST)
        }
        // Passes the state from before the click; handleWishResult flips it after a successful
        // answer.
        viewModel.updateWishState(mainBinding.eventInfo.wished)
    }

    fun onBrandClick(view: View) {
        // Until the event has a brand, the click does nothing, not even the log.
        val brand = viewModel.brand ?: return
        EventTracker.logEnumEvent(
            this,
            EventName.BRAND_VIEW,
            bundleOf("item_id" to viewModel.eventIndex)
        )
        startActivity(createBrandIntent.createIntent(this, brand.index))
    }

    fun onShareClick(view: View) {
        EventTracker.logEnumEvent(
            this,
            EventName.EVENT_SHARE,
            bundleOf(
                "ui_name" to "header_share_btn",
                "item_id" to viewModel.eventIndex,
                "event_name_hint" to "click_share_btn"
            )
        )
        if (!isLoadingShowing()) {
            showLoading()
            eventOneLink.share(
                this,
                viewModel.eventIndex,
                null,
                getString(StringRes.event_share_campaign),
                viewModel.title ?: "",
                getString(StringRes.event_share_description),
                viewModel.coverImage ?: "",
                shareLinkListener
            )
        }
    }

    /**
     * Answers the page's app alarm callback; for callback id abc, success sends
     * javascript:valrazoCallbacks['abc'].success().
     */
    private fun evaluateSuccessCallback(success: Boolean) {
        runOnUiThread {
            callbackId?.let { callbackId ->
                val webView = mainBinding.webView.innerWebView
                val callbackSuffix = if (success) "'].success()" else "'].fail()"
                webView.evaluateJavascript(
                    "javascript:valrazoCallbacks['$callbackId$callbackSuffix",
                    null
                )
            }
        }
    }

    fun setupWebView() {
        mainBinding.webView.apply {
            // The web view gets the result registry, the view model's intent handler and the
            // lifecycle. The activity is passed in a WeakReference, so that reference alone does
            // not keep the activity from being collected.
            initialize(
                activityResultRegistry,
                viewModel::handleIntent,
                lifecycle,
                true,
                activityReference = WeakReference(this@EventContentActivity)
            )
            webDeepLinkPolicy = DefaultWebDeepLinkPolicy()
        }
    }

    fun submitComment(comment: CommentEntity?) {
        // The flag is set before validation. Text that fails InputValidator.hasText clears it
        // again after the toast. A reply sends the target's commentId as replyTo.
        if (commentPending) return
        commentPending = true
        val commentText = contentBinding.commentInput.commentInputEdit.text.toString()
        if (!InputValidator.hasText(commentText)) {
            ToastUtil.show(this, "댓글을 입력해주세요")
            commentPending = false
            return
        }
        val deviceIdentifier = applicationUtil.getDeviceInfo()
        if (comment == null) {
            postComment(viewModel.eventIndex, null, commentText, deviceIdentifier)
        } else {
            postComment(viewModel.eventIndex, comment.commentId, commentText, deviceIdentifier)
        }
    }

    fun clearCommentInput() {
        // Clears the text and the reply target; afterTextChanged then switches the send icon off.
        contentBinding.commentInput.apply {
            commentInputEdit.setText("")
            replyTarget.tag = null
            replyTarget.text = ""
            replyTarget.visibility = View.GONE
        }
    }

    private fun focusCommentInput() {
        contentBinding.commentInput.commentInputEdit.requestFocus()
        val text = contentBinding.commentInput.commentInputEdit
        focusAndShowKeyboard(text)
    }

    fun setupCommentInput() {
        contentBinding.commentInput.apply {
            commentInputEdit.setOnClickListener { onCommentClick(it) }
            commentInputEdit.setOnFocusChangeListener { view, hasFocus ->
                onCommentFocusChanged(view, hasFocus)
            }
            commentInputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    // Any non-empty text, whitespace included, turns the send icon on.
                    if (s.toString().length > 0) {
                        contentBinding.commentInput.commentSendButton.setImageResource(
                            DrawableRes.btn_comment_on
                        )
                    } else {
                        contentBinding.commentInput.commentSendButton.setImageResource(
                            DrawableRes.btn_comment_off
                        )
                    }
                }
            })
            commentInputEdit.setOnKeyListener { view, keyCode, event ->
                onCommentKey(view, keyCode, event)
            }
            commentSendButton.setOnClickListener { onCommentSendClick(it) }
        }
    }

    fun refreshComments(currentItemCount: Int) {
        // An offset of 0 clears the adapter first, so a first-page load replaces the list instead
        // of appending to it.
        if (currentItemCount == 0) adapter.clear()
        scrollListener.startLoading()
        loadComments(viewModel.eventIndex, currentItemCount)
    }

    fun loadComments(itemId: Int, currentItemCount: Int) {
        viewModel.loadEventList(itemId, currentItemCount)
    }

    fun setupToolbarClicks() {
        contentBinding.applyButton.root.setOnClickListener { onApplyClick(it) }
    }

    fun showReplyTarget(comment: CommentEntity) {
        contentBinding.commentInput.replyTarget.apply {
            // The tag carries the target into submitComment and handleCommentAddResult. post runs
            // the focus on a later turn of the main loop, after the label change.
            tag = comment
            text = comment.nickName
            visibility = View.VISIBLE
            post {
                focusCommentInput()
            }
        }
    }

    fun showAccuseReasons(targetId: Int, list: List<Accuse>) {
        // A picked reason asks for confirmation. The report result goes to AccuseHelper together
        // with the popup, and the popup is dismissed right after the report starts.
        AccuseHelper.createAccusePopup(this, list) { popup, _, index ->
            val reason = popup.getItemText(index)
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                viewModel.reportComment(targetId, reason).observe(this) { AccuseHelper.submitCommentAccuse(this, it, popup) }
                popup.dismiss()
            }
        }
    }

    fun postComment(itemId: Int, replyTo: Int?, comment: String, deviceInfo: String) {
        // A null replyTo posts a top-level comment.
        viewModel.writeComment(itemId, comment, replyTo, deviceInfo)
    }

    fun onCommentStateIdle() {
        commentPending = false
    }

    fun onCommentStateError() {
        commentPending = false
    }

    private fun showAlarmSettingDialog() {
        // The positive button calls the checker's show and logs the confirm; the negative button
        // answers the pending alarm callback with fail. Every show is logged, including reuse of
        // the cached dialog.
        if (alarmSettingDialog == null) {
            alarmSettingDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirm()
                }
                .setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                    evaluateSuccessCallback(false)
                    dialog.dismiss()
                }
        }
        alarmSettingDialog?.show()
        logPushSettingShow()
    }

    private fun logPushSettingShow() {
        EventTracker.logEnumEvent(
            this@EventContentActivity,
            EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    private fun logPushSettingConfirm() {
        EventTracker.logEnumEvent(
            this@EventContentActivity,
            EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }

    fun handleCommentAddResult(success: Boolean, comment: CommentEntity) {
        if (success) {
            // The reply target must be read here, before clearCommentInput clears it below.
            val referenceComment = contentBinding.commentInput.replyTarget.tag as CommentEntity?
            var insertPosition = 0

            // Example: replying to the item at 3, where items 4 and 5 are its replies and item 6
            // has a commentId equal to its replyTo, inserts at 6. A top-level comment goes to
            // position 0, the top of the list.
            if (referenceComment != null) {
                val refIndex = adapter.getPosition(referenceComment)
                var i = refIndex + 1
                // A reply goes right before the next top-level comment.
                while (i < adapter.count) {
                    val existing = adapter.getItem(i) as CommentEntity
                    if (existing.commentId == existing.replyTo) {
                        break
                    }
                    i++
                }
                insertPosition = i
            }

            adapter.insert(comment, insertPosition)
            contentBinding.commentList.setSelection(
                insertPosition + contentBinding.commentList.headerViewsCount
            )
            clearCommentInput()
            // Increments the header count by one to match the inserted item, without reloading.
            mainBinding.commentCount.count = mainBinding.commentCount.count + 1
            contentBinding.commentInput.commentInputEdit.setText("")
            ToastUtil.show(this, "댓글 등록 완료!")
        }
        commentPending = false
    }

    fun handleCommentDeleteResult(item: CommentEntity, success: Boolean) {
        // Success removes the item and decrements the header count; failure only shows the toast.
        // Both cases clear the pending flag.
        if (success) {
            adapter.remove(item)
            mainBinding.commentCount.count = mainBinding.commentCount.count - 1
            ToastUtil.show(this, "댓글 삭제 완료!")
        } else {
            ToastUtil.show(this, "대댓글이 등록된 댓글은 삭제할 수 없습니다")
        }
        commentPending = false
    }

    class EventIntentProvider @Inject constructor() : ProductFilterNavigator {
        override fun openProductFilter(
            context: Context,
            eventId: Int,
            eventType: Int?,
            commentId: Int?,
            adInfo: AdInfoDto?,
            referrer: String?,
            fromPush: Boolean
        ): Intent {
            // With adInfo, opens the ad event screen with the ad and creative ids, the referrer
            // and the push flag. Without it, event types 3 and 22 go to EventWebActivity, and any
            // other type, null included, goes to this activity with the comment id.
            return if (adInfo == null) {
                if (eventType == 3 || eventType == 22) {
                    EventWebActivity.IntentProvider().createIntent(context, eventId)
                } else {
                    ContentIntentProvider().createIntent(context, eventId, commentId)
                }
            } else {
                AdEventContentActivity.AdEventIntentFactory()
                    .createIntent(context, adInfo.getAdId(), adInfo.getCreativeId(), referrer, fromPush)
            }
        }
    }

    class ContentIntentProvider @Inject constructor() : CreateEventContentIntentFactory {
        override fun createIntent(context: Context, eventId: Int, commentId: Int?): Intent {
            val intent = Intent(context, EventContentActivity::class.java)
            intent.putExtra("valrazoEventId", eventId)
            // The extra is added only when an id is given. handleIntentExtras reads an absent
            // value as 0, which handleCommentList treats as no target.
            if (commentId != null) {
                intent.putExtra("commentId", commentId)
            }
            return intent
        }
    }
}

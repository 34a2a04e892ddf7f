/*
 * Shows one content as a ListView of comments whose headers hold the web page, the product list,
 * the editor's card, the share and like row and a gap, with the comment input beneath. onCreate
 * reads the content index and comment id extras and sets up the list, the input and the web bridge
 * in that order. It then fetches the detail, which fills the header, and the first page of
 * comments. Commands from the page reach the view model through handleIntent and come back as
 * WebEvents; those that await an answer store callbackId, and sendCallback later runs JavaScript
 * to settle it. Comment paging, posting, deleting and reporting go through the view model, whose
 * callbacks update the adapter and the comment count, while commentPending and the spinner block
 * repeated sends and shares.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.bridge.WebEvent
import app.databinding.ItemSpaceBinding
import app.databinding.LayoutEditorInformationBinding
import app.lorlezo.LorleZoContent
import app.lorlezo.LorleZoProduct
import app.model2.Accuse
import app.navigation.EditorNavigator
import app.navigation.ListNavigator
import app.navigation.LorleZoContentIntent
import app.navigation.TagIntentFactory
import app.overlay2.OverlayController
import app.product.model.CommentEntity
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringRes
import app.server.ServerDomains
import app.share.IntentLinkFactory
import app.share.ShareLinkWithIdAndStringsAlt
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.location.LocationServices
import databinding.ContentBinding
import databinding.HeaderBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentActionListener
import kr.co.dralero.valrazo.presentation.common.custom.CommentActionListener.CommentActions
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoCommentViewModel
import kr.co.dralero.valrazo.presentation.review.view.CommentAdapter
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.PaginationScrollListener
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.focusAndShowKeyboard
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.onFailure
import result2.onSuccess

/**
 * One LorleZo (Beauty-On) content: its web page on top of the comment list, as EventContentActivity
 * shows an event. Under the page come the content's products (each opens its product), its editor
 * (opens the editor's profile; the toggle subscribes) and the share and like row, then the comments
 * (CommentAdapter rows: the writer's profile, reply, and the menu to delete one's own or report
 * another's) and the comment input. A comment id (from my news or the comment link) is scrolled to
 * once its page of comments has loaded. Fields are written by LorleZoContentFieldInjector.
 */
class LorleZoContentActivity : LorleZoContentActivityBase(), CommentActionListener, ListSelector {

    /**
     * Answers the page's alarm-setting question. setupBridge wires its cancel and change hooks and
     * the launcher, and isVisible() gives the answer after the settings screen returns.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    /**
     * Opens the editor's profile from the card.
     */
    @Inject
    lateinit var editorDetailIntent: EditorNavigator

    /**
     * Opens a tapped product by its index.
     */
    @Inject
    lateinit var productDetailIntent: ListNavigator

    @Inject
    lateinit var linkHandler: InternalLinkManager

    /**
     * Gets its location clients in setupBridge; requestLocation and the permission launcher drive
     * it.
     */
    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Opens a comment writer's profile from the writer's image.
     */
    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    /**
     * Builds the content's share link and answers through shareLinkListener.
     */
    @Inject
    lateinit var plusOnOneLink: ShareLinkWithIdAndStringsAlt

    /**
     * Wraps the finished link and the title into the share sheet intent.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private val viewModel: LorleZoCommentViewModel by viewModels()
    /**
     * Its root is the activity's content view, set in onCreate.
     */
    private val contentBinding: ContentBinding by lazy { ContentBinding.inflate(layoutInflater) }
    /**
     * Its root becomes the comment list's first header, and the product list and editor card are
     * inserted into it.
     */
    private val mainBinding: HeaderBinding by lazy { HeaderBinding.inflate(layoutInflater) }
    private val editorBinding: LayoutEditorInformationBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, LayoutIds.layout_editor_information, null, false)
    }
    private val productList: VideoAdProductListView by lazy { VideoAdProductListView(this, null) }
    // The comment section's header: a gap above the comments.
    private val spaceBinding: ItemSpaceBinding by lazy { ItemSpaceBinding.inflate(layoutInflater, null, false) }
    /**
     * Built in setupCommentList, which onCreate runs before the first refreshComments.
     */
    private lateinit var adapter: CommentAdapter
    /**
     * The content's index from the intent, 0 when absent; it is used for the page, the detail and
     * every comment call.
     */
    private var contentIndex = 0

    /** Id of the comment to scroll to once it loads; 0 means none. */
    private var commentId = 0

    /** True while a comment is being sent; further sends are dropped. */
    private var commentPending = false

    /** The web page's callback waiting for the alarm setting or a location. */
    private var callbackId: String? = null

    /**
     * Also guards against a second share: onShareClick returns while the spinner shows.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    private val scrollListener = object : PaginationScrollListener() {
        override fun onLoadMore(currentItemCount: Int) {
            // The number of comments already loaded is the offset of the next page.
            refreshComments(currentItemCount)
        }
    }

    /**
     * Runs when the settings screen returns, and answers the page with appAlarmChecker.isVisible()
     * and no location.
     */
    private val alarmSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { sendCallback(appAlarmChecker.isVisible(), null) }

    /** Any location permission granted asks for the location again; none fails the page's callback. */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.any { it }) locationProvider.retry() else sendCallback(false, null)
        }

    /** The link arrives off the main thread; the share sheet carries the content's title. */
    private val shareLinkListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                hideLoading()
                // Skips the share sheet when the screen is closing by the time the link arrives.
                if (!isFinishing) {
                    // The title is empty when no detail has arrived.
                    startActivity(shareOSMessage.createIntent(link, viewModel.detail.value?.title.orEmpty()))
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                hideLoading()
                // The error text from the link generator is shown as it is.
                if (!isFinishing) Toast.makeText(this@LorleZoContentActivity, fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override val toolbar: Toolbar? get() = contentBinding.toolbarWrapper.getToolbar()

    /**
     * sendCallback answers the page through this same web view.
     */
    override fun getWebView(): WebView = mainBinding.webView.innerWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentBinding.root)
        contentBinding.toolbarWrapper.addBackButton()
        // Without a signed-in user no comment counts as one's own.
        viewModel.userId = viewModel.loadUserPreference()?.userId.orEmpty()
        // 0 when the extra is missing.
        contentIndex = intent.getIntExtra(EXTRA_CONTENT_INDEX, 0)
        // IntentFactory leaves the extra out for a null id, so 0 here means there is no comment to
        // find.
        commentId = intent.getIntExtra(EXTRA_COMMENT_ID, 0)
        // The order matters: the adapter must exist before refreshComments below uses it, and the
        // location clients must be set before any location command can arrive.
        setupCommentList()
        setupCommentInput()
        setupBridge()
        // Only a successful result fills the header; a failure leaves it as inflated.
        viewModel.fetchContentDetail(contentIndex).observe(this) { result -> result.onSuccess { showContent(it) } }
        // A subscription changed elsewhere (the editor's page) shows on the card once the article is back on screen.
        viewModel.observeSelectedEditor().observe(this) { editor -> editor?.let { showEditor(it) } }
        // Offset 0 clears the adapter and loads the first page.
        refreshComments(0)
    }

    override fun onBackPressed() {
        // Blank input leaves at once; any text asks first, and the screen closes only on
        // confirmation.
        if (contentBinding.commentInput.commentInputEdit.text.toString().isNotBlank()) {
            CommentActions.showCancelWriteConfirm(this, this) { finish() }
            return
        }
        super.onBackPressed()
    }

    /** The page, the products, the editor and the share and like row head the comments. */
    private fun setupCommentList() {
        // The editor's card shows once the detail names one.
        editorBinding.root.visibility = View.GONE
        (mainBinding.root as ViewGroup).apply {
            // The products go at child index 1 and the editor's card at 2, right after the
            // header's first child.
            addView(productList, 1)
            addView(editorBinding.root, 2)
        }
        mainBinding.webView.apply {
            // viewModel::handleIntent receives the page's bridge commands. The weak reference lets
            // the web view reach the activity without keeping it alive.
            initialize(
                activityResultRegistry,
                viewModel::handleIntent,
                lifecycle,
                true,
                activityReference = WeakReference(this@LorleZoContentActivity)
            )
            // The page's app links are opened here (a theme's contents, another content ...).
            overrideUrlLoadingListener = object : ValraZoWebView.OverrideUrlLoadingListener {
                // Returning false leaves ordinary URLs to the web view.
                override fun shouldOverrideUrl(url: String) = false

                override fun onUrlLoaded(url: String) = Unit

                override fun shouldOverrideDeepLink(url: String): Boolean {
                    val uri = Uri.parse(url)
                    // Links of any other scheme return false and stay with the web view; internal
                    // ones open in the app and count as handled.
                    if (!linkHandler.isInternalScheme(uri.scheme)) return false
                    linkHandler.openInternalUri(this@LorleZoContentActivity, uri)
                    return true
                }
            }
            // For example index 12 and comment 34 load <domain>/beauty-on/12?commentId=34; with
            // comment 0 the query is left off.
            loadUri(contentUri(ServerDomains.webDomain(), contentIndex, commentId))
        }
        productList.setItemClickListener(object : LorleZoVideoAdView.OnVideoAdClickListener {
            override fun onVideoAdClick(view: View, videoAdProduct: LorleZoProduct, position: Int) {
                // Opens the product by its index, with the remaining arguments left empty.
                startActivity(productDetailIntent.openIdList(this@LorleZoContentActivity, videoAdProduct.index, null, null, false))
            }
        })
        mainBinding.eventInfo.actionButtons.apply {
            wishShareLayoutShare.setOnClickListener { onShareClick() }
            wishShareLayoutWishIcon.setOnClickListener { onLikeClick() }
        }
        contentBinding.commentList.apply {
            // The header is added as not selectable, so taps on it are not treated as list items.
            addHeaderView(mainBinding.root, null, false)
            addHeaderView(
                LinearLayout(this@LorleZoContentActivity).apply {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The 8dp top margin is the gap
                    // above the comments, and scrollToComments scrolls by this view's top.
                    addView(spaceBinding.root, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPixels(8) })
                },
                null,
                false
            )
        }
        // Starts empty; refreshComments fills it page by page.
        adapter = CommentAdapter(this, ArrayList(), object : CommentAdapter.CommentActionListener {
            override fun onImageClick(v: View?, data: CommentEntity?, position: Int) {
                val intent = otherUserReviewIntent.createIntent(this@LorleZoContentActivity, data!!.userId)
                // REORDER_TO_FRONT brings an open instance of the profile screen forward instead
                // of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
            }

            override fun onMoreClick(v: View?, data: CommentEntity?, position: Int) {
                // The user id lets the menu tell one's own comments from other users' comments.
                CommentActions.showCommentMenu(this@LorleZoContentActivity, this@LorleZoContentActivity, contentIndex, data!!, viewModel.userId)
            }

            override fun onReplyClick(v: View?, data: CommentEntity?, position: Int) {
                // Sets the reply target, so the next send answers this comment.
                showReplyTarget(data!!)
            }
        })
        contentBinding.commentList.adapter = adapter
        scrollListener.setAdapter(adapter)
        contentBinding.commentList.setOnScrollListener(scrollListener)
    }

    private fun setupCommentInput() {
        contentBinding.commentInput.apply {
            // Tapping or focusing the input brings the comments into view.
            commentInputEdit.setOnClickListener { scrollToComments() }
            commentInputEdit.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) scrollToComments() }
            commentInputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The send icon shows as on while the input holds any text.
                    commentSendButton.setImageResource(if (s.isNullOrEmpty()) DrawableRes.btn_comment_off else DrawableRes.btn_comment_on)
                }
            })
            // Delete on an empty input also drops the reply target.
            commentInputEdit.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && commentInputEdit.text.isEmpty()) {
                    clearCommentInput()
                }
                // Returning false lets the key reach the text field as well.
                false
            }
            commentSendButton.setOnClickListener {
                // The reply target's tag holds the comment being answered, or null for a new
                // comment.
                submitComment(replyTarget.tag as CommentEntity?)
            }
        }
    }

    private fun scrollToComments() {
        CommentActions.scrollListBy(this, contentBinding.commentList, spaceBinding.root.top)
    }

    /** The page's bridge commands come back from the view model as WebEvents. */
    private fun setupBridge() {
        // Declining the alarm check offers the settings dialog; a change answers the page with its
        // new value.
        appAlarmChecker.setOnCancel { showAlarmSettingDialog() }
        appAlarmChecker.setOnChange { sendCallback(it, null) }
        appAlarmChecker.setEventHandler(alarmSettingLauncher)
        // The clients are built from this activity and must be in place before requestLocation
        // runs.
        locationProvider.setFusedLocationProviderClient(LocationServices.getFusedLocationProviderClient(this))
        locationProvider.setSettingsClient(LocationServices.getSettingsClient(this))
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is WebEvent.ShowBackgroundProgress -> showLoading()
                    is WebEvent.Done -> hideLoading()
                    is WebEvent.GetAppAlarmSetting -> {
                        // Only one callbackId is kept at a time; a later command replaces one that
                        // is still unanswered.
                        callbackId = event.callbackId
                        // Starts the check; its answer arrives through the hooks set above.
                        appAlarmChecker.hide()
                    }
                    is WebEvent.GetLocation -> {
                        callbackId = event.callbackId
                        // The location answer arrives through the callbacks in requestLocation.
                        requestLocation()
                    }
                    is WebEvent.Close -> finish()
                    is WebEvent.SetTitle -> contentBinding.toolbarWrapper.setTitle(event.title)
                    else -> Unit
                }
            }
        }
    }

    private fun showAlarmSettingDialog() {
        // Agreeing shows the alarm check again; declining fails the page's callback.
        AlertDialogBuilder(this)
            .setTitle(getString(StringRes.alarm_setting_management))
            .setMessage(getString(StringRes.app_alarm_setting_description))
            .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                appAlarmChecker.show()
                dialog.dismiss()
            }
            .setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                sendCallback(false, null)
                dialog.dismiss()
            }
            .show()
    }

    /** Asks for the permission the provider lacks; settings that stay off fail the page's callback. */
    private fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() = sendCallback(false, null)

            // Only coarse access is granted, so only the fine permission is asked for.
            override fun onRequestFinePermission() =
                locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))

            // With no permission, both are asked for; locationPermissionLauncher then retries or
            // fails.
            override fun onRequestLocationPermissions() = locationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            )

            override fun onCheckSettings() = sendCallback(false, null)

            // A null location fails the callback instead of sending empty coordinates.
            override fun onCurrentLocation(location: Location?) = sendCallback(location != null, location)

            override fun onLastLocation(location: Location?) = sendCallback(location != null, location)
        })
    }

    /** Answers the page's waiting callback: success (with the location, when one was asked for) or fail. */
    private fun sendCallback(success: Boolean, location: Location?) {
        // WebView calls belong on the UI thread, so the answer is always posted there.
        runOnUiThread {
            // For example, id 7 with latitude 37.5 and longitude 127.0 runs
            // valrazoCallbacks['7'].success('{"lat":37.5,"lon":127.0}'). Success without a
            // location calls success(), a failure calls fail(), and with no id nothing runs.
            callbackId?.let { id ->
                val argument = location?.let { "'{\"lat\":${it.latitude},\"lon\":${it.longitude}}'" }.orEmpty()
                val suffix = if (success) "'].success($argument)" else "'].fail()"
                getWebView().evaluateJavascript("javascript:valrazoCallbacks['$id$suffix", null)
            }
            // The spinner is hidden whether or not a callback was waiting.
            hideLoading()
        }
    }

    /** The content's detail: the like count, comment count, products and editor; a blinded content has none. */
    private fun showContent(content: LorleZoContent) {
        val detail = content.detail ?: return
        // Logs the content view with the detail's index.
        myBraze.logLorlezoContentView(this, detail.index)
        contentBinding.toolbarWrapper.setTitle(detail.title)
        // The heart starts unliked on each detail, and onLikeClick counts from this state.
        mainBinding.eventInfo.setWished(false)
        mainBinding.eventInfo.setWishCount(detail.likeCount)
        mainBinding.commentCount.setCount(detail.commentCount)
        productList.setProducts(detail.products)
        // Without an editor the card stays hidden.
        val editor = detail.editor ?: return
        editorBinding.root.setOnClickListener { startActivity(editorDetailIntent.openEditorProfile(this, editor)) }
        // The binding's own click handler is the subscribe toggle, separate from the card's click
        // that opens the profile.
        editorBinding.setOnClickListener { updateSubscription() }
        showEditor(editor)
        // After a few contents of an editor not yet subscribed to, subscribing is offered once.
        viewModel.markEditorViewed()
        // Confirming the offer runs the same subscription call as the toggle.
        if (viewModel.isSubscribable()) {
            viewModel.setMaxViewCount()
            AlertDialogBuilder(this)
                .setTitle(editor.name)
                .setMessage(editor.description.orEmpty())
                .setPositiveButton(StringRes.lorlezo_editor_subscribe) { dialog, _, _ ->
                    updateSubscription()
                    dialog.dismiss()
                }
                .setNegativeButton(StringRes.dialog_negative) { dialog, _, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun showEditor(editor: Editor) {
        editorBinding.root.visibility = View.VISIBLE
        editorBinding.setEditor(editor)
        // The toggle's selected state mirrors isSubscribed.
        editorBinding.setSelected(editor.isSubscribed)
    }

    /** Subscribes to the content's editor, or cancels a subscription; the card follows the answer. */
    private fun updateSubscription() {
        // Without the view model's editor, nothing is sent.
        val editor = viewModel.editor ?: return
        viewModel.updateSubscription().observe(this) { result ->
            result.onSuccess {
                // A false answer changes nothing on screen. On success, the card and the toast
                // read isSubscribed as it stands after the answer.
                if (it.success) {
                    showEditor(editor)
                    ToastUtil.showToast(
                        this,
                        if (editor.isSubscribed) StringRes.editorinformation_toastsubscribe_on else StringRes.editorinformation_toastsubscribe_off
                    )
                }
            }.onFailure { ToastUtil.showToast(this, StringRes.data_receive_fail) }
        }
    }

    /** The heart likes the content, or takes the like back once liked here. */
    private fun onLikeClick() {
        val detail = viewModel.detail.value ?: return
        // A null wished state counts as unliked.
        val liked = mainBinding.eventInfo.wished == true
        // "X" takes the like back and "O" adds it.
        viewModel.updateLike(detail.index, if (liked) "X" else "O").observe(this) { result ->
            result.onSuccess { success ->
                if (success) {
                    mainBinding.eventInfo.setWished(!liked)
                    // For example, 10 likes become 11 on a like and 9 when the like is taken back;
                    // a null count counts as 0.
                    mainBinding.eventInfo.setWishCount((mainBinding.eventInfo.wishCount ?: 0) + if (liked) -1 else 1)
                    // Only a new like is logged.
                    if (!liked) myBraze.logLorlezoContentLike(this, detail.index)
                }
            }
        }
    }

    /** The visible spinner guards against asking for several links at once. */
    private fun onShareClick() {
        val detail = viewModel.detail.value ?: return
        if (loadingSpinner.isShowing) return
        showLoading()
        // The spinner stays up until shareLinkListener answers.
        plusOnOneLink.share(
            this,
            detail.index,
            getString(StringRes.lorlezo_share_campaign),
            detail.title,
            detail.subTitle,
            detail.image,
            shareLinkListener
        )
    }

    private fun refreshComments(currentItemCount: Int) {
        // Offset 0 starts over, so the adapter is emptied first.
        if (currentItemCount == 0) adapter.clear()
        scrollListener.startLoading()
        // handleCommentList receives the page; the last lambda only ends the loading state.
        viewModel.loadItemsPage(contentIndex, currentItemCount, ::handleCommentList) { scrollListener.finish() }
    }

    /** An empty page ends the paging; the comment to show is scrolled to once its page is in. */
    private fun handleCommentList(comments: List<CommentEntity>) {
        if (comments.isNotEmpty()) {
            adapter.addAll(comments)
            // A non-empty page keeps paging open with an unbounded total. An empty page sets the
            // total to the number already loaded, which ends paging.
            scrollListener.setTotalCount(Int.MAX_VALUE)
        } else {
            scrollListener.setTotalCount(adapter.count)
        }
        scrollListener.finish()
        // The wanted comment is looked for in each page as it arrives.
        if (commentId > 0) {
            val index = comments.indexOfFirst { it.commentId == commentId }
            if (index >= 0) {
                // Cleared so the comment is selected just once.
                commentId = 0
                // The page sits at the end of the adapter. With 30 comments after a page of 10, a
                // match at page index 3 is item 23, and the header views are added to that.
                contentBinding.commentList.setSelection(adapter.count - comments.size + index + contentBinding.commentList.headerViewsCount)
            } else if (comments.isNotEmpty()) {
                // If the comment is not in a non-empty page, the next page is loaded at once; an
                // empty page ends the search.
                refreshComments(adapter.count)
            }
        }
    }

    private fun submitComment(replyTo: CommentEntity?) {
        // Drops sends while one is pending.
        if (commentPending) return
        val text = contentBinding.commentInput.commentInputEdit.text.toString()
        // Text that fails the check shows a prompt toast and sends nothing.
        if (!InputValidator.hasText(text)) {
            ToastUtil.show(this, "댓글을 입력해주세요")
            return
        }
        commentPending = true
        myBraze.logWriteComment(this, contentId = contentIndex)
        // The reply target's id is null for a new comment. The last lambda handles failure by
        // clearing the pending state and showing an error toast.
        viewModel.postComment(contentIndex, replyTo?.commentId, text, applicationUtil.getDeviceInfo(), ::handleCommentAdded) {
            commentPending = false
            ToastUtil.showToast(this, StringRes.data_receive_fail)
        }
    }

    /** A comment goes first; a reply goes after the replies of the comment it answers. */
    private fun handleCommentAdded(comment: CommentEntity) {
        // Read before clearCommentInput below, which resets the tag.
        val reference = contentBinding.commentInput.replyTarget.tag as CommentEntity?
        var position = 0
        if (reference != null) {
            // The scan starts after the answered comment and passes items whose commentId differs
            // from replyTo, stopping at the first item where they match. For example, in A, a1,
            // a2, B, a reply to A goes at position 3, before B.
            position = adapter.getPosition(reference) + 1
            while (position < adapter.count && adapter.getItem(position)!!.let { it.commentId != it.replyTo }) position++
        }
        adapter.insert(comment, position)
        // The list position counts the header views too.
        contentBinding.commentList.setSelection(position + contentBinding.commentList.headerViewsCount)
        clearCommentInput()
        // The count on screen goes up by one without a reload.
        mainBinding.commentCount.setCount(mainBinding.commentCount.count + 1)
        ToastUtil.show(this, "댓글 등록 완료!")
        // Cleared last, so the input cannot send again before it is emptied.
        commentPending = false
    }

    private fun clearCommentInput() {
        contentBinding.commentInput.apply {
            commentInputEdit.setText("")
            // With the tag null, the next send is a new comment.
            replyTarget.tag = null
            replyTarget.text = ""
            replyTarget.visibility = View.GONE
        }
    }

    private fun showReplyTarget(comment: CommentEntity) {
        contentBinding.commentInput.replyTarget.apply {
            tag = comment
            text = comment.nickName
            visibility = View.VISIBLE
            // Posted so that focus and the keyboard come after the target is laid out.
            post { focusAndShowKeyboard(contentBinding.commentInput.commentInputEdit) }
        }
    }

    override fun onDeleteRequested(id: Int, comment: CommentEntity) {
        // Asks for confirmation first; onDeleteConfirmed runs the deletion.
        CommentActions.showDeleteConfirm(this, this, id, comment, viewModel.userId)
    }

    /** A comment that can no longer be deleted (HTTP 409: it has replies) stays, with the reason. */
    override fun onDeleteConfirmed(id: Int, comment: CommentEntity) {
        // The first lambda gets whether the comment was removed; the second handles a failed call.
        viewModel.deleteComment(id, comment.commentId, { deleted ->
            if (deleted) {
                adapter.remove(comment)
                mainBinding.commentCount.setCount(mainBinding.commentCount.count - 1)
                ToastUtil.show(this, "댓글 삭제 완료!")
            } else {
                ToastUtil.show(this, "대댓글이 등록된 댓글은 삭제할 수 없습니다")
            }
        }) { ToastUtil.showToast(this, StringRes.data_receive_fail) }
    }

    override fun onAccuseRequested(comment: CommentEntity) {
        // Only other users' comments can be reported.
        if (AccuseHelper.checkNotMyComment(this, viewModel.userId, comment.userId)) {
            // The reasons load first, and picking one leads to showAccuseReasons.
            viewModel.loadAccuseOptions().observe(this) { result ->
                AccuseHelper.loadAccuseReasons(this, comment.commentId, result, object : ListSelector.SelectionListener {
                    override fun onSelected(targetId: Int, accuses: List<Accuse>) = showAccuseReasons(targetId, accuses)
                })
            }
        }
    }

    /** A reason picked and confirmed is sent; a comment reported before is told so (HTTP 409). */
    private fun showAccuseReasons(targetId: Int, list: List<Accuse>) {
        // The text of the picked item is the reason that gets sent.
        AccuseHelper.createAccusePopup(this, list) { popup, _, index ->
            val reason = popup.getItemText(index)
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                viewModel.accuseComment(contentIndex, targetId, reason).observe(this) { AccuseHelper.submitCommentAccuse(this, it, popup) }
                // The popup is dismissed on confirmation, before the answer arrives.
                popup.dismiss()
            }
        }
    }

    private fun showLoading() {
        // No spinner is shown over a closing screen.
        if (!isFinishing) loadingSpinner.show()
    }

    private fun hideLoading() {
        // Dismisses only a spinner that is showing, so every path can call this whatever the
        // spinner's state.
        if (loadingSpinner.isShowing) loadingSpinner.dismiss()
    }

    /** Builds the intent for [LorleZoContentIntent]; the comment id is left out when there is none. */
    class IntentFactory @Inject constructor() : LorleZoContentIntent {
        override fun createIntent(context: Context, contentIndex: Int, commentId: Int?): Intent {
            val intent = Intent(context, LorleZoContentActivity::class.java)
            intent.putExtra(EXTRA_CONTENT_INDEX, contentIndex)
            // Without a comment id the extra is absent, and the screen reads 0.
            if (commentId != null) {
                intent.putExtra(EXTRA_COMMENT_ID, commentId)
            }
            return intent
        }
    }

    companion object {
        /**
         * The keys that IntentFactory writes and onCreate reads.
         */
        const val EXTRA_CONTENT_INDEX = "contentIndex"
        const val EXTRA_COMMENT_ID = "commentId"

        /** The content's page on the web domain; a comment id of 0 means no comment to show. */
        fun contentUri(webDomain: String, contentIndex: Int, commentId: Int): Uri {
            val builder = Uri.parse("$webDomain/beauty-on/$contentIndex").buildUpon()
            if (commentId != 0) {
                // The id is added as a query parameter.
                builder.appendQueryParameter("commentId", commentId.toString())
            }
            return builder.build()
        }
    }
}

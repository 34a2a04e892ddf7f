/*
 * Hosts a WebView in a custom container and connects it to the app. It loads pages with optional
 * app query parameters and sends each navigation from the page to an in-app screen, another app,
 * the external browser or the web view itself. It shows a Compose error view when the main frame
 * fails and exposes a JavaScript object the page calls. initialize must run before any load: it
 * installs the web view client, the chrome client and the bridge, and ties the web view's resume,
 * pause and destroy to the given lifecycle. Bridge calls are posted to the view's thread, read
 * their JSON payload, and either start an activity or send a UiIntent through the callback stored
 * by initialize.
 */
package kr.co.dralero.valrazo.presentation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bridge.BrandToolbarInfo
import app.bridge.BridgeAction
import app.bridge.ToolbarInfo
import app.bridge.UiIntent
import app.navigation.CouponBoxIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.ListNavigator
import app.navigation.ReviewWriteNavigator
import app.navigation.RoutineIntentFactory
import app.res.StringRes
import app.review.ProductExploreResult
import app.webview.DefaultWebViewSetup
import app.webview.WebViewConfigurator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import config.ConfigurationProvider
import java.lang.ref.WeakReference
import java.util.HashMap
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNicknameUseCase
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel
import kr.co.dralero.valrazo.presentation.javascriptInterface.AnalyticsBridge
import kr.co.dralero.valrazo.presentation.javascriptInterface.WebBridge
import kr.co.dralero.valrazo.presentation.javascriptInterface.WebJsBridge
import kr.co.dralero.valrazo.presentation.javascriptInterface.WebViewBridge
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.DefaultWebDeepLinkPolicy
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingActivity
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import logging.Logger2
import org.json.JSONException

/**
 * The injected fields are lateinit, so they must be assigned before the first load, navigation or
 * bridge call reads them; reading one earlier throws UninitializedPropertyAccessException.
 */
class ValraZoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ValraZoWebViewBase(context, attrs, defStyleAttr) {

    /**
     * Its getUserName() value is appended as the user_id query parameter when default parameters
     * are on.
     */
    @Inject
    lateinit var getUserIdUseCase: GetUserNameUseCase

    /**
     * Its getUserNickname() value is sent as session_id; an empty value is what allows the
     * temp_session_id branch in appendDefaultQueryParams.
     */
    @Inject
    lateinit var getUserSessionIdUseCase: GetUserNicknameUseCase

    /**
     * versionName() supplies the app_version query parameter.
     */
    @Inject
    lateinit var applicationUtil: ApplicationUtil

    /**
     * Decides which schemes count as in-app deep links and which http(s) URIs count as the app's
     * own web pages; the bridge reads the same instance through JsBridge.internalLinkManager.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * OpenCategoryExploreAction builds its intent with openReviewWrite on this instance.
     */
    @Inject
    lateinit var createCategoryExploreIntent: ReviewWriteNavigator

    /**
     * OpenProductDetailAction builds its intent with openIdList on this instance.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * OpenCouponBoxAction builds its intent with createIntent, passing the optional mainTab from
     * the page.
     */
    @Inject
    lateinit var createCouponBoxIntent: CouponBoxIntentFactory

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var createSampleGoodsReviewWriteIntent: RoutineIntentFactory

    /**
     * Handed to the bridge as brazeTracker.
     */
    @Inject
    lateinit var braze: BrazeEventLogger

    /**
     * getDeviceId() is the value sent as temp_session_id when the user has no session id.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    @Inject
    lateinit var uriEventParser: DeepLinkMapper

    /**
     * Callbacks a screen sets for the pages it loads. shouldOverrideUrl runs first for every
     * link that is not a web page (another app's scheme, as the settle screen's payment apps);
     * shouldOverrideDeepLink for app-scheme and web links; onUrlLoaded when a page finishes.
     */
    interface OverrideUrlLoadingListener {
        /**
         * Returning true consumes the link and ends all further handling; it is asked only for
         * schemes other than http and https.
         */
        fun shouldOverrideUrl(url: String): Boolean
        /**
         * Called at the end of onPageFinished, after the load time has been logged.
         */
        fun onUrlLoaded(url: String)
        /**
         * True means the screen handled the link. For an app-scheme link, false lets
         * webDeepLinkPolicy open it. For an http(s) link, false leaves the choice between the
         * external browser and the web view.
         */
        fun shouldOverrideDeepLink(url: String): Boolean
    }

    /**
     * The WebView that actually renders pages; the container only adds it and, when needed, the
     * error view on top. The bridge, the retry action and the lifecycle observer all act on this
     * instance.
     */
    val innerWebView: WebView = NestedScrollWebView(context)

    /**
     * When null, every link follows the built-in rules in shouldOverrideUrlLoading.
     */
    var overrideUrlLoadingListener: OverrideUrlLoadingListener? = null

    /** Progress (0..100) of the current page, reported by the chrome client. */
    var onProgressChangeListener: ((Int) -> Unit)? = null

    /** Told when a video enters (true) or leaves (false) fullscreen, with the fullscreen view. */
    var onScreenModeChangedListener: ((View?, Boolean) -> Unit)? = null

    /** One-shot: runs once when a page reaches 100% and is then cleared. */
    private var pageLoadedListener: (() -> Unit)? = null

    /**
     * Set by initialize and cleared on destroy. Bridge actions call it with ?.invoke, so intents
     * sent after destroy are dropped.
     */
    private var dispatchViewIntent: ((UiIntent) -> Unit)? = null

    /** Set by the caller just before a load (elapsedRealtime); the load time is logged on finish. */
    var requestStartTime: Long = 0L

    /** Open http(s) links outside the app's own web domain in the external browser. */
    var linkToExternal = true

    /** Dispatch BridgeAction.Exit when the page asks to close instead of finishing the activity. */
    var sendCloseButtonEvent = true

    /** Log app-scheme links opened from the page as deep-link events. */
    var sendDeepLinkEvent = true

    /** With default query parameters on, send a temporary session id when the user has none. */
    var appendQueryParamTempSessionIdWhenSessionIdEmpty = false

    /** Opens the app-scheme links the page navigates to (after the screen's listener passed on them). */
    var webDeepLinkPolicy: DefaultWebDeepLinkPolicy = DefaultWebDeepLinkPolicy()

    /** The screen that shows this page: logged as screen_name with the deep-link events it opens. */
    private var screenName: String? = null

    /**
     * Takes effect for the next deep link openDeepLink opens; null is passed through to the policy
     * as is.
     */
    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    /**
     * Stored by initialize; while false, appendDefaultQueryParams returns every URI unchanged.
     */
    private var useDefaultQueryParam = false
    private var activityResultRegistry: ActivityResultRegistry? = null
    /**
     * Used as the host for the SSL dialog and given to JsBridge; being weak, get() may return null
     * once the activity is gone.
     */
    private var activityReference: WeakReference<Activity>? = null
    /**
     * The bridge registered with addJavascriptInterface; dropped on destroy together with the
     * interface.
     */
    private var jsBridge: JsBridge? = null
    /**
     * Created on the first main-frame error and reused afterwards by switching its visibility.
     */
    private var errorView: ComposeView? = null

    /**
     * The web view is the first child, so an error view added later is drawn above it.
     */
    init {
        innerWebView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(innerWebView)
    }

    fun getOnScreenModeChangedListenerOf(): ((View?, Boolean) -> Unit)? = onScreenModeChangedListener

    fun getOnPageLoadedProgressListenerOf(): (() -> Unit)? = pageLoadedListener

    /**
     * Passing null removes a pending listener before it fires.
     */
    fun setPageLoadedListener(listener: (() -> Unit)?) {
        pageLoadedListener = listener
    }

    /**
     * JsBridge reads the callback through this on every call, so it always sees the current value,
     * including null after destroy.
     */
    fun getDispatchViewIntent(): ((UiIntent) -> Unit)? = dispatchViewIntent

    /**
     * Wires the web view to its screen: page requests (bridge calls, file chooser) go to
     * dispatchIntent, the web view follows the lifecycle, and the JavaScript bridge "valrazo" is
     * added. The activity is held weakly so the view never keeps a finished screen alive.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initialize(
        activityResultRegistry: ActivityResultRegistry,
        dispatchIntent: (UiIntent) -> Unit,
        lifecycle: Lifecycle,
        useDefaultQueryParam: Boolean = false,
        configuration: WebViewConfigurator = DefaultWebViewSetup(),
        activityReference: WeakReference<Activity>? = null,
    ) {
        // Stored before the clients and the bridge are installed, because both read these fields
        // as soon as a page loads.
        this.activityResultRegistry = activityResultRegistry
        this.dispatchViewIntent = dispatchIntent
        this.useDefaultQueryParam = useDefaultQueryParam
        this.activityReference = activityReference

        // JavaScript and DOM storage are switched on before configuration.applySettings runs, so a
        // configurator can still change them.
        innerWebView.settings.javaScriptEnabled = true
        innerWebView.settings.domStorageEnabled = true
        configuration.applySettings(innerWebView)
        // An inner class, so it reads this view's listener, flags and error view directly.
        innerWebView.webViewClient = ValraZoWebViewClient()
        // The chrome client gets this view so it can report progress and fullscreen changes
        // through its listeners.
        innerWebView.webChromeClient = FullscreenWebChromeClient(context, this)

        val bridge = JsBridge(this, activityReference)
        jsBridge = bridge
        // Registered under JS_BRIDGE_NAME, so the page reaches it as window.valrazo; the same name
        // is used to remove it on destroy.
        innerWebView.addJavascriptInterface(bridge, JS_BRIDGE_NAME)

        // The web view pauses and resumes with the screen, and it is destroyed when the lifecycle
        // ends.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                innerWebView.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                innerWebView.onPause()
            }

            // The interface is removed and the callback references are dropped before destroy(),
            // so bridge calls still queued afterwards find a null callback. The web view must not
            // be used after this.
            override fun onDestroy(owner: LifecycleOwner) {
                innerWebView.removeJavascriptInterface(JS_BRIDGE_NAME)
                jsBridge = null
                dispatchViewIntent = null
                innerWebView.destroy()
            }
        })
    }

    /**
     * Hiding the error view first lets the new load show in place of a previous failure.
     */
    fun loadUri(uri: Uri) {
        hideErrorView()
        innerWebView.loadUrl(appendDefaultQueryParams(uri).toString())
    }

    fun loadUrl2(url: String) {
        loadUri(Uri.parse(url))
    }

    /** Loads url only when it differs from the page already shown, so recompositions don't reload. */
    fun loadWebPage(url: String) {
        // The comparison uses the URL with the default parameters appended, because loads go out
        // in that form. For example, a page loaded as "a?app_version=3" compares equal on the next
        // call for "a", so it is not reloaded. A null url means nothing has loaded yet.
        // originalUrl is compared, so a page that redirected still matches the URL first
        // requested.
        if (innerWebView.url == null || innerWebView.originalUrl != appendDefaultQueryParams(Uri.parse(url)).toString()) {
            // Only loads started here are timed; loads made directly through loadUri or loadUrl2
            // leave requestStartTime at 0 and are not logged.
            requestStartTime = SystemClock.elapsedRealtime()
            loadUrl2(url)
        }
    }

    /**
     * Adds the app's parameters when the screen asked for them: app version, user id, and the
     * session id (or, when it is empty and appendQueryParamTempSessionIdWhenSessionIdEmpty is on,
     * the device id as a temporary session id). Parameters the URL already has are kept.
     */
    private fun appendDefaultQueryParams(uri: Uri): Uri {
        // Default parameters are off unless initialize was called with useDefaultQueryParam =
        // true.
        if (!useDefaultQueryParam) return uri
        val builder = uri.buildUpon()
        // A value is skipped when it is empty or when the original URI already has that key. For
        // example, a URL carrying user_id=5 keeps 5 and gets no second user_id.
        fun append(key: String, value: String) {
            if (value.isNotEmpty() && uri.getQueryParameter(key) == null) {
                builder.appendQueryParameter(key, value)
            }
        }
        append(QUERY_APP_VERSION, applicationUtil.versionName())
        append(QUERY_USER_ID, getUserIdUseCase.getUserName())
        // At most one of session_id and temp_session_id is added: session_id when the user has
        // one, else temp_session_id only if the flag is on, else neither.
        val sessionId = getUserSessionIdUseCase.getUserNickname()
        if (sessionId.isNotEmpty()) {
            append(QUERY_SESSION_ID, sessionId)
        } else if (appendQueryParamTempSessionIdWhenSessionIdEmpty) {
            append(QUERY_TEMP_SESSION_ID, configurationProvider.getDeviceId())
        }
        // The builder keeps the original parameters and appends the new ones after them.
        return builder.build()
    }

    private fun showErrorView() {
        // Built only the first time; later errors reuse the same view and only make it visible.
        val view = errorView ?: ComposeView(context).also {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            it.setContent(
                PageErrorViewContent(
                    context.getString(StringRes.network_error_title),
                    context.getString(StringRes.network_error_message),
                    this,
                    WebViewLoadAction(this, innerWebView),
                )
            )
            errorView = it
            // Added after innerWebView, so it covers the page while visible.
            addView(it)
        }
        view.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        // GONE removes it from layout so the web view underneath shows again; this does nothing if
        // no error has occurred yet.
        errorView?.visibility = View.GONE
    }

    private fun openDeepLink(uri: Uri) {
        // The screen name and the sendDeepLinkEvent flag are handed to the policy with each link.
        webDeepLinkPolicy.openDeepLink(context, uri, internalLinkManager, screenName, sendDeepLinkEvent)
    }

    /**
     * Returns whether an activity was started. Any exception, such as no app handling the intent,
     * is logged and turned into false so callers can fall back.
     */
    private fun startExternal(intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger2.e(e)
            false
        }
    }

    /**
     * Routes every navigation the page starts, times page loads and switches the error view on and
     * off.
     */
    private inner class ValraZoWebViewClient : WebViewClient() {

        /**
         * Returning true stops the web view from loading the URL; returning false lets it load the
         * URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            val url = uri.toString()
            val scheme = uri.scheme
            // The screen's shouldOverrideUrl is asked first for non-http(s) schemes, before any
            // scheme rule; a true result ends handling.
            if (scheme != "http" && scheme != "https" && overrideUrlLoadingListener?.shouldOverrideUrl(url) == true) return true
            return when {
                // App-scheme links are always consumed and never loaded as pages; the policy opens
                // them unless the screen's shouldOverrideDeepLink takes them.
                internalLinkManager.isInternalScheme(scheme) -> {
                    if (overrideUrlLoadingListener?.shouldOverrideDeepLink(url) != true) {
                        openDeepLink(uri)
                    }
                    true
                }
                scheme == "http" || scheme == "https" -> {
                    // The screen's listener takes the shop pages it opens natively (the cart's
                    // order/settle link, the order list's order view, ...).
                    if (overrideUrlLoadingListener?.shouldOverrideDeepLink(url) == true) {
                        true
                    // Links outside the app's web pages leave the app when linkToExternal is on.
                    } else if (linkToExternal && !internalLinkManager.isValrazoWebUri(uri)) {
                        // Returns startExternal's result, so if no browser can be started the web
                        // view loads the link itself.
                        startExternal(Intent(Intent.ACTION_VIEW, uri))
                    } else {
                        false
                    }
                }
                scheme == "intent" -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Only activities accepting browsable intents can match.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With the component and selector cleared, the intent resolves by its
                        // action, data and categories only, never by a component the URL names.
                        intent.component = null
                        intent.selector = null
                        // The fallback is used only when no activity started and the intent
                        // carries an http(s) browser_fallback_url. The app's own web pages load in
                        // this web view; any other page goes to the external browser.
                        if (!startExternal(intent)) {
                            // Not installed: fall back to the http(s) page the intent names, if any;
                            // a page outside the app's web pages opens in the external browser.
                            intent.getStringExtra("browser_fallback_url")?.let { Uri.parse(it) }
                                ?.takeIf { it.scheme == "http" || it.scheme == "https" }
                                ?.let { fallback ->
                                    if (internalLinkManager.isValrazoWebUri(fallback)) view.loadUrl(fallback.toString())
                                    else startExternal(Intent(Intent.ACTION_VIEW, fallback))
                                }
                        }
                    } catch (e: Exception) {
                        Logger2.e(e)
                    }
                    // Always consumed: an intent: URL is never loaded as a page, even when parsing
                    // throws.
                    true
                }
                else -> {
                    // tel:, mailto:, market: and other schemes are handed to the system.
                    startExternal(Intent(Intent.ACTION_VIEW, uri))
                    // Consumed even when nothing handles the scheme, so these URLs never reach the
                    // web view.
                    true
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Also covers loads that bypass loadUri, such as back navigation or reload, which
            // would otherwise leave an old error view on top.
            hideErrorView()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Logs at most once per timed load: the start time is reset to 0, so later finishes
            // such as redirects or untimed loads are not logged. For example, a start at 1000 and
            // a finish at 1350 logs 350ms.
            if (requestStartTime > 0L) {
                Logger2.debug("web page loaded in ${SystemClock.elapsedRealtime() - requestStartTime}ms: $url")
                requestStartTime = 0L
            }
            overrideUrlLoadingListener?.onUrlLoaded(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only a failed page (not one of its images or scripts) replaces the content.
            if (request.isForMainFrame) {
                showErrorView()
            }
        }

        /**
         * The dialog needs an activity window. Without a live activity the load is cancelled at
         * once and no prompt is shown.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Prefers the activity passed to initialize and falls back to the view's own context
            // when that is an Activity.
            val activity = activityReference?.get() ?: context as? Activity
            if (activity == null || activity.isFinishing) {
                handler.cancel()
                return
            }
            // Each button forwards to a listener built around the handler, with the dialog, the
            // button id and an empty map.
            val proceed = SslProceedListener(handler)
            val cancel = SslCancelListener(handler)
            AlertDialog.Builder(activity)
                .setMessage(StringRes.ssl_error_message)
                .setPositiveButton(StringRes.ssl_error_proceed) { dialog, which -> proceed.invoke(dialog, which, HashMap<Any, Any>()) }
                .setNegativeButton(StringRes.cancel) { dialog, which -> cancel.invoke(dialog, which, HashMap<Any, Any>()) }
                .setOnCancelListener { handler.cancel() }
                .show()
        }
    }

    /**
     * The object the page calls as window.valrazo. Bridge methods run on a WebView thread; what
     * the screen handles goes to the web view's dispatch callback.
     */
    class JsBridge(
        private val view: ValraZoWebView,
        override val activityRef: WeakReference<Activity>?,
    ) : WebBridge, WebJsBridge, WebViewBridge, AnalyticsBridge {

        /**
         * Precondition: when the weak reference is null or cleared, the view's context must be an
         * Activity, or the cast throws ClassCastException.
         */
        override val activity: Activity
            get() = activityRef?.get() ?: view.context as Activity

        /**
         * These properties read the view's fields on each access rather than copying them, so they
         * follow the view's current state.
         */
        override val webView: WebView
            get() = view.innerWebView

        override val internalLinkManager: InternalLinkManager
            get() = view.internalLinkManager

        override val brazeTracker: BrazeEventLogger
            get() = view.braze

        /**
         * Read live from the view on each call; it is null before initialize and after destroy.
         */
        override val uiIntentCallback: ((UiIntent) -> Unit)?
            get() = view.getDispatchViewIntent()

        /**
         * Name the action classes use for the same callback.
         */
        val callback: ((UiIntent) -> Unit)?
            get() = uiIntentCallback

        fun getListener(): ((UiIntent) -> Unit)? = callback

        /** "Update now" in the force-update popup: open the app's store page. */
        override fun onForceUpdateDismissed() {
            // Opens the store page for this app's package name; if no app can handle the market:
            // URI, the exception is logged and nothing else happens.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }

        private fun onMain(block: () -> Unit) {
            view.post(block)
        }

        @JavascriptInterface
        fun setTitle(result: String?) = onMain { titleHandler(result, this) }

        @JavascriptInterface
        fun setToolbar(result: String) = onMain { ParseToolbarAction(result, this).invoke() }

        @JavascriptInterface
        fun setBrandToolbar(result: String) = onMain { ParseBrandToolbarAction(result, this).invoke() }

        @JavascriptInterface
        fun shareStorePopup(result: String?) = onMain { storePopupHandler(result, this) }

        /**
         * The payload is ignored; only the event is dispatched.
         */
        @JavascriptInterface
        fun showDealEventPointReceivedDialog(result: String?) = onMain { emptyEventHandler(this) }

        @JavascriptInterface
        fun shareSpecialOfferCrew(result: String) = onMain { parsedResultHandler(result, this) }

        @JavascriptInterface
        fun shareDealEventLinkWithUserId(result: String) = onMain { rawResultHandler(result, this) }

        @JavascriptInterface
        fun shareGiveaway(result: String) = onMain { shareLinkHandler(result, this) }

        @JavascriptInterface
        fun shareInvite(result: String?) = onMain { referralCodeHandler(result, this) }

        /**
         * The payload is ignored; GoToStarterMissionList carries no data.
         */
        @JavascriptInterface
        fun goToStarterMissionList(result: String?) = onMain { SendEmptyEventAction(this).invoke() }

        @JavascriptInterface
        fun openDevicePushSettings(result: String) = onMain { SendCallbackIdAction(result, this).invoke() }

        @JavascriptInterface
        fun getAppAlarmSetting(result: String) = onMain { ParseCallbackIdOnlyAction(result, this).invoke() }

        /**
         * With sendCloseButtonEvent on, the page's callbackId goes to the screen as
         * BridgeAction.Close. With it off, the activity is finished, but only if the weak
         * reference still holds one; otherwise the call does nothing.
         */
        @JavascriptInterface
        fun close(result: String) = onMain {
            if (view.sendCloseButtonEvent) {
                ParseCallbackIdAction(result, this).invoke()
            } else {
                activityRef?.get()?.finish()
            }
        }

        /**
         * Both of these forward the raw JSON without parsing it.
         */
        @JavascriptInterface
        fun goToStarterMission(result: String) = onMain { SendPayloadAction(this, result).invoke() }

        @JavascriptInterface
        fun goToIngredientDetail(result: String) = onMain { SendResultAction(this, result).invoke() }

        @JavascriptInterface
        fun copyInviteUrlToClipboard(result: String) = onMain { ParseReferralCodeAction(result, this).invoke() }

        @JavascriptInterface
        fun getLocation(result: String) = onMain { SendCallbackResultAction(result, this).invoke() }

        /**
         * Unlike most bridge calls, this and the openShopping, openCouponBox and
         * openCategoryExplore calls start an activity directly instead of dispatching a UiIntent.
         */
        @JavascriptInterface
        fun openProductDetail(result: String) = onMain { OpenProductDetailAction(result, view, this).invoke() }

        @JavascriptInterface
        fun openShopping(result: String?) = onMain { OpenShoppingAction(this).invoke() }

        @JavascriptInterface
        fun openCouponBox(result: String) = onMain { OpenCouponBoxAction(result, this, view).invoke() }

        @JavascriptInterface
        fun openCategoryExplore(result: String) = onMain { OpenCategoryExploreAction(result, view, this).invoke() }


        /**
         * Has no payload; it sends the fixed GoToStarterMissionList action.
         */
        class SendEmptyEventAction(
            private val bridge: JsBridge
        ) {
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToStarterMissionList)
            }
        }

        /**
         * For {"callbackId":"c1"}, dispatches OpenDevicePushSettings("c1"). A payload without
         * callbackId, or one Gson reads as null, dispatches nothing.
         */
        class SendCallbackIdAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    // A non-primitive callbackId value makes asString throw
                    // UnsupportedOperationException, and malformed JSON throws JsonParseException;
                    // both are caught and logged below.
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject?.has("callbackId") == true) {
                        bridge.callback?.invoke(BridgeAction.OpenDevicePushSettings(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        class ParseCallbackIdOnlyAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                // As in the sibling parsers, a malformed payload or a non-string "callbackId" is
                // logged instead of crashing.
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject?.has("callbackId") == true) {
                        // Carries the callbackId so the screen can answer the page's request.
                        bridge.callback?.invoke(BridgeAction.GetAppAlarmSetting(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        class ParseCallbackIdAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject?.has("callbackId") == true) {
                        // Reached only when sendCloseButtonEvent is on; a missing callbackId sends
                        // no Close, so the page stays open.
                        bridge.callback?.invoke(BridgeAction.Close(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        class ParseToolbarAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    // {"id":8,"share":{"title":..,"description":..,"image":..}}: the share carries the page's id.
                    val toolbarInfo = Gson().fromJson(json, ToolbarInfo::class.java) ?: return
                    // share is null when the payload has no "share" object, and SetToolbar is
                    // still sent with the id.
                    val share = toolbarInfo.share?.let { BridgeAction.Share(toolbarInfo.id, it.title, it.description, it.image) }
                    bridge.callback?.invoke(BridgeAction.SetToolbar(toolbarInfo.id, share))
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        /**
         * Maps the brand toolbar payload to SetBrandToolbarIntent. share and search are each
         * optional and become null when absent; a payload Gson reads as null sends nothing.
         */
        class ParseBrandToolbarAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val info = Gson().fromJson(json, BrandToolbarInfo::class.java) ?: return
                    bridge.callback?.invoke(
                        BrandViewModel.SetBrandToolbarIntent(
                            brandId = info.brandId,
                            share = info.share?.let {
                                BrandViewModel.SetBrandToolbarIntent.BrandShare(it.deepLink, it.osShareMessage, it.ogDescription, it.ogTitle, it.ogImage)
                            },
                            search = info.search?.let { BrandViewModel.SetBrandToolbarIntent.Search(it.deepLink) }
                        )
                    )
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        /**
         * The payload is passed on unparsed, so the receiver of GoToStarterMission does its own
         * parsing.
         */
        class SendPayloadAction(
            private val bridge: JsBridge,
            private val json: String
        ) {
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToStarterMission(json))
            }
        }

        /**
         * Same as SendPayloadAction, but the raw JSON goes into GoToIngredientDetail.
         */
        class SendResultAction(
            private val bridge: JsBridge,
            private val json: String
        ) {
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToIngredientDetail(json))
            }
        }

        class ParseReferralCodeAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject?.has("referralCode") == true) {
                        // For {"referralCode":"AB12"}, CopyInviteURLToClipboard receives "AB12"; a
                        // missing key sends nothing.
                        val referralCode = jsonObject["referralCode"].asString
                        bridge.callback?.invoke(BridgeAction.CopyInviteURLToClipboard(referralCode!!))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        /**
         * Sends two intents in order: ShowBackgroundProgress(false) first, then GetLocation with
         * the callbackId. Both are skipped when callbackId is missing.
         */
        class SendCallbackResultAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject?.has("callbackId") == true) {
                        bridge.callback?.invoke(BridgeAction.ShowBackgroundProgress(false))
                        bridge.callback?.invoke(BridgeAction.GetLocation(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        class OpenProductDetailAction(
            private val json: String,
            private val view: ValraZoWebView,
            private val bridge: JsBridge
        ) {
            /**
             * A malformed payload or a non-numeric "productId" is logged instead of crashing.
             */
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(
                        json, JsonObject::class.java
                    )
                    if (jsonObject?.has("productId") == true) {
                        // asInt also accepts numeric strings, so {"productId":"42"} opens product
                        // 42 just as {"productId":42} does.
                        val productId = jsonObject["productId"].asInt
                        val intent =
                            view.createProductDetailIntent.openIdList(bridge.context, productId, null, null, false)
                        // Started from the bridge's context, bypassing the screen's dispatch
                        // callback.
                        bridge.context.startActivity(intent)
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: NumberFormatException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }

        class OpenShoppingAction(
            private val bridge: JsBridge
        ) {
            fun invoke() {
                // Always opens ShoppingActivity; the page's payload is not used.
                bridge.context.startActivity(Intent(bridge.context, ShoppingActivity::class.java))
            }
        }

        class OpenCouponBoxAction(
            private val json: String,
            private val bridge: JsBridge,
            private val view: ValraZoWebView
        ) {
            fun invoke() {
                val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                // mainTab is null when the key is absent, and createIntent receives it as is.
                val mainTab: String? = if (jsonObject?.has("mainTab") == true) {
                    jsonObject["mainTab"].asString
                } else {
                    null
                }
                bridge.context.startActivity(
                    view.createCouponBoxIntent.createIntent(
                        bridge.context,
                        mainTab
                    )
                )
            }
        }

        class OpenCategoryExploreAction(
            private val json: String,
            private val view: ValraZoWebView,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    // A TypeToken of the nullable type lets Gson return null for an empty payload,
                    // which ends the call without opening anything.
                    val productExploreResult =
                        Gson().fromJson<ProductExploreResult>(
                            json, object : TypeToken<ProductExploreResult?>() {}.type
                        ) ?: return
                    // Prefer the third-level category when it is set, else fall back to the second level
                    val openCategoryId =
                        productExploreResult.thirdCategoryId.takeIf { it > 0 }
                            ?: productExploreResult.secondCategoryId
                    val intent =
                        view.createCategoryExploreIntent.openReviewWrite(
                            bridge.context,
                            openCategoryId,
                            null,
                            null,
                            null,
                        )
                    bridge.context.startActivity(intent)
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                } catch (e: JsonParseException) {
                    Logger2.e(e)
                }
            }
        }
    }

    companion object {
        /**
         * The same name registers and removes the bridge, so the two must stay equal.
         */
        private const val JS_BRIDGE_NAME = "valrazo"
        private const val QUERY_APP_VERSION = "app_version"
        private const val QUERY_USER_ID = "user_id"
        private const val QUERY_SESSION_ID = "session_id"
        private const val QUERY_TEMP_SESSION_ID = "temp_session_id"

        /** Retry from the error view: hide it and load the failed page again. */
        @JvmStatic
        fun onRetryClicked(valraZoWebView: ValraZoWebView, webView: WebView) {
            // Hiding first lets the web view show during the reload; if the reload fails again,
            // onReceivedError shows the error view again. @JvmStatic lets Java callers invoke this
            // as a static method.
            valraZoWebView.hideErrorView()
            webView.reload()
        }
    }
}

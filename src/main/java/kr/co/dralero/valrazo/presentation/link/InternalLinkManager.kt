/*
 * Routes links from push notifications, external deep links and in-app calls to the right
 * activity. The entry points turn web URIs into app URIs, log analytics events, and then pass the
 * URI to handleUri. handleUri picks a DeepLinkPolicy by host, builds the target and parent
 * intents, and sets stack flags for that host. startLinkActivities then either launches at once,
 * when an activity is in the foreground, or stores the task stack as a one-shot PendingIntent.
 * flushPendingIntent later sends that stored stack, or falls back to home or entrance when nothing
 * is stored; pendingIntent is the only field this class assigns itself.
 */
package kr.co.dralero.valrazo.presentation.link

import javax.inject.Singleton
import logging.Logger2

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import app.deeplink.AppLinkResolver
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventParams
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.SessionManager
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.lifecycle.ActivityLifecycleTracker
import app.navigation.ProductIntentFactory
import navigation.EntranceIntentFactory
import navigation.InternalRequestIntentFactory
import app.navigation.MainTabIntentFactory
import app.res.StringRes
import app.user2.UserProfile
import java.net.URLDecoder
import javax.inject.Inject
import javax.inject.Named

/**
 * Singleton scope lets a stack stored by one caller be sent later by a different caller of
 * flushPendingIntent.
 */
@Singleton
class InternalLinkManager @Inject constructor() {

    /**
     * Lookups use firstOrNull on host, so if two policies report the same host, whichever the set
     * iterates first is used.
     */
    @Inject lateinit var deepLinkPolicies: Set<@JvmSuppressWildcards DeepLinkPolicy>
    @Inject lateinit var uriEventParser: DeepLinkMapper
    @Inject lateinit var mainIntent: MainTabIntentFactory
    @Inject lateinit var createEntranceIntent: EntranceIntentFactory
    @Inject lateinit var createDealEventIntent: ProductIntentFactory
    @Inject lateinit var internalRequestIntent: InternalRequestIntentFactory
    @Inject lateinit var getUserUseCase: ObserveUserPreferenceUseCase
    @Inject lateinit var appLinkConverter: AppLinkResolver
    /**
     * startLinkActivities compares the target intent's component class name with this value; the
     * root activity gets no parent or home intents stacked under it.
     */
    @Inject @field:Named("rootActivityName") lateinit var rootActivityName: String
    @Inject lateinit var appStatusLifecycleCallbacks: ActivityLifecycleTracker
    /**
     * Holds a deferred task stack built while no activity was in the foreground; it is cleared by
     * flushPendingIntent after sending or by clearPendingIntent.
     */
    private var pendingIntent: PendingIntent? = null

    /**
     * The channel is passed to the policies and logged; handlePushIntent uses PUSH's name as the
     * session channel.
     */
    enum class LinkChannel {
        PUSH, DEEPLINK, INTERNAL
    }

    companion object

    /**
     * True for "valrazo", "request" and "valrazo.link"; a null scheme gives false.
     */
    fun isInternalScheme(scheme: String?): Boolean {
        return isValrazoScheme(scheme) || isValrazoLinkScheme(scheme)
    }

    fun isValrazoLinkScheme(scheme: String?): Boolean {
        return "valrazo.link" == scheme
    }

    fun isValrazoScheme(scheme: String?): Boolean {
        return ("valrazo" == scheme || "request" == scheme)
    }

    fun isValrazoWebUri(uri: Uri): Boolean {
        return (uri.authority in listOf("app.example", "www.app.example") && uri.scheme in listOf("http", "https"))
    }

    /**
     * Always passes clearOtherTasks and startPushOnEntrace as false, so only the stack-related
     * flags vary.
     */
    fun openInternalUri(context: Context, uri: Uri, callerPackage: String? = null, singleVisibilityTask: Boolean = false, isPreserveStack: Boolean = false) {
        handleUri(context, LinkChannel.INTERNAL, uri, false, callerPackage, singleVisibilityTask, isPreserveStack, false)
    }

    /**
     * The callback fires before navigation: true for a handled app URI, false for a URI handed to
     * the system, and not at all for an internal scheme with an unknown host.
     */
    fun internalLinkAndActionView(context: Context, uri: Uri, callback: ((Boolean) -> Unit)? = null, isPreserveStack: Boolean = false) {
        Logger2.info("internalLinkAndActionView: uri = $uri")
        if (isHandledUri(uri)) {
            callback?.invoke(true)
            openInternalUri(context, uri, null, false, isPreserveStack)
        } else if (!isInternalScheme(uri.scheme)) {
            callback?.invoke(false)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger2.d("is not supported link :$uri")
            }

        } else {
            Logger2.d("is not supported link : $uri")
        }
    }

    /**
     * Uri.parse does not validate, so a malformed string reaches handleUri's scheme check and
     * shows the invalid-link toast.
     */
    fun openInternalLink(context: Context, link: String, isPreserveStack: Boolean = false) {
        handleUri(context, LinkChannel.INTERNAL, Uri.parse(link), false, null, false, isPreserveStack, false)
    }

    fun clearPendingIntent() {
        this.pendingIntent = null
    }

    /**
     * Logs only when the mapper yields an event for the converted URI; "value" carries the
     * original URI, decoded and shortened.
     */
    fun logDeepLinkEvent(convertedUri: Uri, uri: Uri, context: Context, screenName: String? = null) {
        val deepLinkEvent = uriEventParser.toLogEvent(convertedUri)
        if (deepLinkEvent != null) {
            val bundle = uriEventParser.toBundle(convertedUri)
            bundle.putString("ui_name", "deeplink")
            screenName?.let { bundle.putString("screen_name", it) }

            try {
                val decodedUri = URLDecoder.decode(uri.toString(), "UTF-8")
                // A decoded string of 150 characters keeps its first 99; one of exactly 100 also
                // drops to 99, and one of 99 or fewer is stored whole.
                if (decodedUri.length >= 100) {
                    val valueString = decodedUri.substring(0, 99)
                    bundle.putString("value", valueString)
                } else {
                    bundle.putString("value", decodedUri)
                }
            } catch (e: Exception) {
                bundle.putString("value", uri.toString())
            }
            EventTracker.logEnumEvent(context, deepLinkEvent, bundle)
        }
    }

    /**
     * The promotion event is logged only for Braze pushes with a URI that maps to an event; the
     * generic open event is logged every time, even when item_id is null.
     */
    fun logNotificationOpen(context: Context, intent: Intent?, uri: Uri?, isBrazePush: Boolean) {
        Logger2.info("send event notification open uri = $uri, isBrazePush = $isBrazePush")
        val notificationID = intent?.getStringExtra("message_api_id")
        if (isBrazePush && uri != null) {
            val notificationEvent = uriEventParser.toLogEvent(uri)
            if (notificationEvent != null) {
                val bundle = uriEventParser.toBundle(uri)
                bundle.putString("promotion_id", notificationID)
                bundle.putString("ui_name", "notification")
                EventTracker.logEnumEvent(context, notificationEvent, bundle)
            }
        }

        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.VALRAZO_NOTIFICATION_OPEN, bundleOf("item_id" to notificationID))
    }

    fun showInvalidLinkToast(context: Context) {
        Toast.makeText(
            context, context.getString(StringRes.error_message_deeplink_invalid), Toast.LENGTH_LONG).show()
    }

    /**
     * The full URI string and the caller package go to the request screen factory, and the request
     * screen is started at once.
     */
    fun openInternalRequest(context: Context, uri: Uri, callerPackage: String?) {
        context.startActivity(internalRequestIntent.createIntent(context, uri.toString(), callerPackage))
    }

    /**
     * Returns true when activities were started now and false when the stack was stored for later.
     * startPushOnEntrace here receives handleUri's buildTaskStack value.
     */
    fun startLinkActivities(context: Context, activity: Intent, parentActivities: List<Intent>?, clearOtherTasks: Boolean,
            isPreserveStack: Boolean, isSingleVisibilityTask: Boolean, startPushOnEntrace: Boolean, host: String?): Boolean {
        // An immediate launch needs a foreground activity and clearOtherTasks false; with
        // clearOtherTasks true the stack is always deferred.
        if (appStatusLifecycleCallbacks.hasForegroundActivity() && !clearOtherTasks) {
            // REORDER_TO_FRONT brings an existing instance of the target forward instead of
            // stacking a new copy, unless the caller wants the stack preserved.
            if (!isPreserveStack) {
                activity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }

            if (isSingleVisibilityTask) {
                activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // When the remote feature flag is on, the parents and then the target are started in
            // one startActivities call, whatever buildTaskStack says.
            if (RemoteConfigManager.isFeatDeeplink()) {
                context.startActivities(parentActivities?.toTypedArray()?.plus(activity))
                runPolicyForHost(context, host)
            } else if (startPushOnEntrace && parentActivities != null && parentActivities.isNotEmpty()) {
                val stackBuilder = TaskStackBuilder.create(context)
                parentActivities.forEach { parentActivity ->
                    stackBuilder.addNextIntent(parentActivity)
                }
                stackBuilder.addNextIntent(activity)
                stackBuilder.startActivities()
                runPolicyForHost(context, host)
            } else {
                // Otherwise only the target starts, and any parent intents are ignored.
                context.startActivity(activity)
                runPolicyForHost(context, host)
            }
            return true
        } else {
            // App is not in the foreground: keep the task stack for later launch via flushPendingIntent
            val stackBuilder = TaskStackBuilder.create(context)
            // Non-root targets get the policy's parents underneath, or the home tab when there are
            // none, so that Back leads into the app.
            if (activity.component?.className != rootActivityName) {
                if (parentActivities != null && parentActivities.isNotEmpty()) {
                    parentActivities.forEach { parentActivity ->
                        stackBuilder.addNextIntent(parentActivity)
                    }
                } else {
                    stackBuilder.addNextIntent(getHomeIntent(context))
                }
            }
            stackBuilder.addNextIntent(activity)
            // ONE_SHOT lets the stack be sent once, CANCEL_CURRENT replaces any stack stored
            // before it, and request code 0 is shared by every stored stack.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            return false
        }
    }

    /**
     * Returns false for the request scheme, an invalid scheme or a deferred launch. Returns true
     * after an immediate launch or after falling back to home or entrance, including when an
     * exception is caught.
     */
    fun handleUri(context: Context, channel: LinkChannel, uri: Uri, clearOtherTasks: Boolean = false, callerPackage: String?
            = null, singleVisibilityTask: Boolean = false, isPreserveStack: Boolean = false, startPushOnEntrace: Boolean = false): Boolean {
        Logger2.info("Uri to page. channel = $channel, uri = $uri")
        try {
            val scheme = uri.scheme
            val host = uri.host
            // "request" URIs skip the policies entirely and open the request screen.
            if (scheme == "request") {
                openInternalRequest(context, uri, callerPackage)
                return false
            } else if (scheme !in listOf("valrazo", "valrazo.link")) {
                showInvalidLinkToast(context)
                Logger2.d("scheme is not valrazo, valrazo.link")
                return false
            }
            val parents: ArrayList<Intent> = ArrayList()

            // The policy's three factory methods are tried in order, and the first non-null intent
            // wins; if no policy matches, every attempt stays null.
            val deepLinkPolicy = deepLinkPolicies.firstOrNull { it.host == DeepLinkHost.findByValue(host) }
            var activityIntent = deepLinkPolicy?.createIntent(context, uri, channel)
            if (activityIntent == null) {
                activityIntent = deepLinkPolicy?.createIntentWithCaller(context, uri, channel, callerPackage)
            }
            if (activityIntent == null) {
                activityIntent = deepLinkPolicy?.createIntentWithOptions(context, channel, uri, clearOtherTasks, callerPackage, singleVisibilityTask, isPreserveStack, startPushOnEntrace)
            }
            // Parent intents come from the policy even when none of its factory methods produced
            // an intent.
            deepLinkPolicy?.getParentIntents(context)?.let { parents.addAll(it) }

            var finalIsPreserveStack: Boolean
            var buildTaskStack: Boolean
            val hostEnum = DeepLinkHost.findByValue(host)

            // Stack handling depends on the host. For PRODUCT_INFORMATION with
            // ?is_preserve_stack=true, finalIsPreserveStack becomes true. MY_INFO_EDIT keeps the
            // caller's value and asks for a built stack. The listed browsing hosts always preserve
            // the stack.
            when (hostEnum) {
                DeepLinkHost.HOME, DeepLinkHost.VALRAZO_RANK_MAIN, DeepLinkHost.VALRAZO_RANK, DeepLinkHost.VALRAZO_AWARD,
                DeepLinkHost.PRODUCT_SEARCH, DeepLinkHost.BRAND_SEARCH_PRODUCT, DeepLinkHost.VALRAZO_EVENT, DeepLinkHost.INGREDIENT_SEARCH,
                DeepLinkHost.VALRAZO_SHOPPING_MAIN, DeepLinkHost.LORLEZO, DeepLinkHost.DEAL_EVENT_PREVIEW -> {
                    finalIsPreserveStack = true
                    buildTaskStack = false
                }
                DeepLinkHost.MY_INFO_EDIT -> {
                    finalIsPreserveStack = isPreserveStack
                    buildTaskStack = true
                }
                DeepLinkHost.PRODUCT_INFORMATION, DeepLinkHost.GOODS_VIEW -> {
                    finalIsPreserveStack = uri.getBooleanQueryParameter("is_preserve_stack", false)
                    buildTaskStack = false
                }
                else -> {
                    finalIsPreserveStack = isPreserveStack
                    buildTaskStack = false
                }
            }
            // DEAL_EVENT has a fallback when no policy produced an intent. For id=12&sharer_id=0,
            // eventId is 12 and sharerId is null, because only positive values are kept; a missing
            // id gives 0.
            if (activityIntent == null) {
                if (hostEnum == DeepLinkHost.DEAL_EVENT) {
                    val eventId = uri.getIntQueryParameter("id", 0)
                    val sharerId = uri.getIntQueryParameter("sharer_id", 0).takeIf { it > 0 }
                    activityIntent = createDealEventIntent.createIntent(context, eventId, sharerId, false)
                    finalIsPreserveStack = true
                    // Deal events opened from a push get the shopping tab as a parent, and the
                    // stack is built so that Back returns to shopping.
                    if (startPushOnEntrace) {
                        parents.add(mainIntent.createTabIntent(context, MainTab.SHOPPING, false, false))
                        buildTaskStack = true
                    }
                } else {
                    Logger2.d("Unknown Host")
                }
            }

            if (activityIntent != null) {
                return startLinkActivities(context, activityIntent, parents, clearOtherTasks, finalIsPreserveStack,
                        singleVisibilityTask, buildTaskStack, host)
            } else {
                // With no intent at all, for example an unknown host, the user lands on home or
                // entrance and the method still returns true.
                startHomeOrEntrance(context, false)
            }

        } catch (e: IllegalStateException) {
            Logger2.e(e)
            startHomeOrEntrance(context, false)
        } catch (e: java.lang.IllegalArgumentException) {
            Logger2.e(e)
            startHomeOrEntrance(context, false)
        }

        return true
    }

    /**
     * Stricter than isInternalScheme: the host must also be a known DeepLinkHost value, and a null
     * URI gives false.
     */
    fun isHandledUri(uri: Uri?): Boolean {
        if (uri == null) return false
        val scheme = uri.scheme
        val host = uri.host
        return isInternalScheme(scheme) && DeepLinkHost.containsValue(host)
    }

    fun normalizeUri(uri: Uri): Uri {
        if (!isValrazoWebUri(uri)) return uri

        val path = uri.pathSegments
        val newUri = Uri.Builder()
                .scheme("valrazo.link")

        if (path.isEmpty()) {
            newUri.authority("home")
        } else {
            newUri.authority(path[0])
        }

        val encodedQuery = uri.encodedQuery?.takeIf { it.isNotEmpty() }
        if (encodedQuery != null) {
            newUri.encodedQuery(encodedQuery)
        }

        return newUri.build()
    }

    /**
     * Web Uri를 App Uri로 변경합니다.
     */
    fun convertAppLink(uri: Uri): Uri {
        // The resolver's result is preferred; the host-and-path mapping in normalizeUri is used
        // only when the resolver returns null.
        return appLinkConverter.resolve(uri) ?: normalizeUri(uri)
    }

    /**
     * Only web URIs are converted. The event is chosen from the converted URI, while the logged
     * value comes from the original.
     */
    fun deepLink(context: Context, uri: Uri, clearOtherTasks: Boolean = false, isPreserveStack: Boolean = false): Boolean {
        val convertedUri = if (isValrazoWebUri(uri)) {
            convertAppLink(uri)
        } else {
            uri
        }

        logDeepLinkEvent(convertedUri, uri, context)

        Logger2.d("InternalLinkManager > deepLink > uri: $uri, convertedUri: $convertedUri")
        return handleUri(context, LinkChannel.DEEPLINK, convertedUri, clearOtherTasks, null, false, isPreserveStack)
    }

    /**
     * Records DEEPLINK as the session channel, with the host and the raw query, either of which
     * may be null.
     */
    fun logDeepLinkLaunch(context: Context, uri: Uri) {
        val eventParams = EventParams().apply {
            with("data_2", uri.host)
            with("data_3", uri.query)
        }
        SessionManager.from(context).setChannel("DEEPLINK", eventParams)
    }

    /**
     * Runs the matching policy's open hook; it is called only after immediate launches, never when
     * a stack is deferred.
     */
    fun runPolicyForHost(context: Context, host: String?) {
        deepLinkPolicies.firstOrNull { it.host == DeepLinkHost.findByValue(host) }?.onLinkOpened(context)
    }

    fun buildHomeIntent(context: Context, isPreserveStack: Boolean): Intent {
        return mainIntent.createTabIntent(context, MainTab.HOME, isPreserveStack, false)
    }

    fun getHomeIntent(context: Context, isPreserveStack: Boolean = false): Intent {
        return buildHomeIntent(context, isPreserveStack)
    }

    /**
     * Sends the stored stack once and then forgets it; with nothing stored, it opens home or
     * entrance with the stack preserved.
     */
    fun flushPendingIntent(context: Context) {
        pendingIntent?.let {
            it.send()
            pendingIntent = null
        } ?: startHomeOrEntrance(context, true)
    }

    /**
     * A non-null user preference opens home with NEW_TASK and CLEAR_TASK, replacing the whole
     * task; otherwise the entrance intent is started with the factory's own flags.
     */
    fun startHomeOrEntrance(context: Context, isPreserveStack: Boolean = false) {
        val intent = if (getUserUseCase.observeUserPreference() != null) {
            getHomeIntent(context, isPreserveStack).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } else {
            createEntranceIntent.createIntent(context)
        }

        context.startActivity(intent)
    }

    /**
     * The app link is read from the "link" query parameter; a missing or empty value returns false
     * without navigating.
     */
    fun handleKakaoUri(context: Context, uri: Uri, clearOtherTasks: Boolean): Boolean {
        Logger2.info("Handle kakao uri = $uri")

        val link = uri.getQueryParameter("link")

        if (link.isNullOrEmpty()) {
            return false
        }

        return deepLink(context, Uri.parse(link), clearOtherTasks)
    }

    fun handlePushIntent(context: Context, intent: Intent?, clearOtherTasks: Boolean, userProfile: UserProfile?): Boolean {
        val extra = intent?.extras
        val data = intent?.data
        Logger2.info("Handle push Intent extra = $extra, data = $data")

        // A missing extras bundle or flag counts as a non-Braze push.
        val isBrazePush = intent?.extras?.getBoolean("braze_push", false) ?: false

        val link = intent?.extras?.getString("push_link")
        // Without push_link, only Braze pushes continue, so they can still be logged.
        if (link.isNullOrEmpty() && !isBrazePush) {
            return false
        }

        val channel = LinkChannel.PUSH
        val webPageKey = intent?.getStringExtra("push_task_id")
        val uri = link?.let { Uri.parse(it) }
        val realUri: String
        val realParams: String

        if (isBrazePush) {
            realUri = uri?.host ?: "app_open"
            realParams = link ?: ""
        } else {
            realUri = uri?.host ?: ""
            realParams = uri?.query ?: ""
        }

        val eventParams = EventParams().apply {
            with("data_1", webPageKey)
            with("data_2", realUri)
            with("data_3", realParams)
        }

        SessionManager.from(context).setChannel(channel.name, eventParams)

        logNotificationOpen(context, intent, uri, isBrazePush)

        // Only URIs with a known internal host navigate; other pushes, such as a Braze push
        // without a link, return false after being logged.
        if (uri != null && isHandledUri(uri)) {
            return handleUri(
                    context = context,
                    channel = channel,
                    uri = uri,
                    clearOtherTasks = clearOtherTasks,
                    startPushOnEntrace = true)
        }

        return false
    }

    fun handleIntentLink(context: Context, intent: Intent?, userProfile: UserProfile?): Boolean {
        val extra = intent?.extras
        val data = intent?.data
        Logger2.info("Intent Link to page extra = $extra, data = $data")

        val uri = intent?.data
        // With no user profile, clearOtherTasks is true, so startLinkActivities always stores the
        // stack instead of launching.
        val clearOtherTasks = userProfile == null

        return if (uri != null) {
            val scheme = uri.scheme
            when {
                // The Kakao scheme comes from a string resource. Plain "valrazo" and other schemes
                // in the data return false, and intents without data are treated as pushes.
                scheme == context.getString(StringRes.kakao_scheme) -> handleKakaoUri(context, uri, clearOtherTasks)
                scheme == "valrazo.link" || isValrazoWebUri(uri) -> deepLink(context, uri, clearOtherTasks)
                else -> false
            }
        } else {
            handlePushIntent(context, intent, clearOtherTasks, userProfile)
        }

    }
}

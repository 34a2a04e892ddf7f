/*
 * Keeps one process-wide analytics session whose id is replaced after the app returns from the
 * background, or through refreshSession once an hour has passed since the last recorded activity.
 * startNewSession is the only place that creates an id. When the previous session had expired, it
 * also reports a return login. It then always asks for the advertising id and, in that callback,
 * sends a session-opened record through FirehoseLogger. The install time, channel and channel data
 * set by markInstallPending and setChannel are used once by that callback and then cleared.
 */
package kr.co.dralero.valrazo.presentation.log

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import app.common.AppInfoStore
import dagger.hilt.android.EntryPointAccessors
import device.DeviceUtil
import app.di.CoroutineProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kr.co.dralero.valrazo.data.db.AppDatabase
import logging.Logger2
import org.json.JSONObject

class SessionManager private constructor(private val context: Context) {

    /**
     * Null means no session; getSessionId and refreshSession then create one.
     */
    private var sessionId: String? = null
    private var pendingChannel: String? = null
    private var channelData: EventParams? = null
    /**
     * Zero means no activity is recorded, which makes isSessionExpired false; startNewSession
     * resets it to zero.
     */
    private var lastActiveTime = 0L
    /**
     * Set by markInstallPending; a value above zero makes the next session-opened callback send an
     * install event stamped with this time.
     */
    private var installPendingTime = 0L
    private var inBackground = false

    private val dispatcher = EntryPointAccessors.fromApplication(context, CoroutineProvider::class.java).getScope()
    /**
     * The added SupervisorJob replaces the scope's Job, so cancelChildren in onEnterBackground
     * stops running launches while the scope still accepts new ones.
     */
    private val scope = CoroutineScope(dispatcher) + SupervisorJob()

    fun getSessionId(): String {
        if (sessionId == null) {
            startNewSession(context)
        }
        // startNewSession assigns sessionId before it returns, so the assertion holds right after
        // it.
        return sessionId!!
    }

    fun needsNewSession(): Boolean = sessionId == null || isSessionExpired()

    // A session expires one hour after the last recorded activity.
    fun isSessionExpired(): Boolean {
        return lastActiveTime > 0 && (System.currentTimeMillis() - lastActiveTime) > 3600000L
    }

    fun refreshSession() {
        if (needsNewSession()) startNewSession(context)
    }

    fun markInstallPending() {
        installPendingTime = System.currentTimeMillis()
    }

    fun onEnterForeground() {
        if (inBackground) {
            inBackground = false

            // Clearing the id but keeping the timestamp from onEnterBackground makes the next
            // getSessionId or refreshSession start a session, and that start reports a return
            // login if more than an hour has passed.
            sessionId = null
        } else {
            lastActiveTime = System.currentTimeMillis()
        }
    }

    fun startNewSession(context: Context) {
        val fetchedSessionId = UUID.randomUUID().toString()
        sessionId = fetchedSessionId

        // This must run before lastActiveTime is zeroed below, or the return login would never be
        // reported. Example: activity recorded 5,400,000 ms ago exceeds 3,600,000, so the report
        // is sent.
        if (isSessionExpired()) {
            val db = AppDatabase.getDatabase(context).userEditor()

            // A database failure only loses the user id; the event is still sent with null.
            val userId = try {
                db.userState?.userId
            } catch (e: SQLiteException) {
                Logger2.e(e)
                null
            }


            val versionName = AppInfoStore.getVersionName(context)
            val uid = AppInfoStore.getApplicationId(context)
            sendLoginReturnEvent(uid, fetchedSessionId, "login_return_foreground", versionName, userId)

            val paramBundle = Bundle()
            paramBundle.putString("login_type", "login_return_foreground")
            EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.LOGIN, paramBundle)
        }
        lastActiveTime = 0

        val sessionOpenedTime = System.currentTimeMillis()
        // The open time is taken before the asynchronous advertising-id request, so the record
        // carries the session start time rather than the callback time.
        DeviceUtil.requestAdId(context) { adid, isLimitAdTrackingEnabled ->
            sendSessionOpened(this, context, sessionOpenedTime, adid, isLimitAdTrackingEnabled)
        }
    }

    fun getContext(): Context = context

    fun sendLoginReturnEvent(
        uuid: String,
        sessionId: String,
        action: String,
        appVersion: String,
        userId: String?,
    ) {
        // Runs in the shared scope, so going to the background cancels it, possibly before the
        // customer user id is set.
        scope.launch {
            EntryPointAccessors.fromApplication(getContext(), CoroutineProvider::class.java).getDispatcher()
                .reportSession(uuid, sessionId, action, appVersion)
                .catch { e ->
                    Logger2.e(e)
                }
                .collect { }

            // Reached only after the report flow completes or its error has been logged by catch.
            val af = AppsFlyerLib.getInstance()
            af.setCustomerUserId(userId)
        }
    }

    fun onEnterBackground() {
        inBackground = true
        lastActiveTime = System.currentTimeMillis()
        scope.coroutineContext.cancelChildren()
    }

    fun sendInstallEvent(context: Context, adid: String?) {
        val log = JSONObject().apply {
            put("session_id", sessionId)
            put("platform", "android")
            put("android_id", DeviceUtil.getAndroidId(context))
            put("adid", adid)
            put("device_model", Build.MODEL)
            put("device", Build.DEVICE)
            put("os_version", Build.VERSION.SDK_INT)
            put("uuid", AppInfoStore.getApplicationId(context))
            put("app_version", AppInfoStore.getVersionName(context))
        }
        log.let { json ->
            FirehoseLogger.getInstance(context).logAt(json, "valrazo-log-install", installPendingTime)
        }
        // Zeroing it means each markInstallPending yields at most one install event.
        installPendingTime = 0
    }

    fun setChannel(channel: String, channelData: EventParams) {
        Logger2.tag("SessionManager").d("channel=$channel eventData=$channelData")
        pendingChannel = channel
        this.channelData = channelData

        // Starting a session right away lets the session-opened callback pick up and clear this
        // channel and its data.
        startNewSession(context)
    }

    companion object {
        @Volatile
        private var instance: SessionManager? = null

        /**
         * Double-checked locking on the volatile field; only the application context is stored in
         * the singleton.
         */
        fun from(context: Context): SessionManager =
            instance ?: synchronized(this) {
                instance ?: SessionManager(context.applicationContext).also {
                    instance = it
                }
            }

        fun sendSessionOpened(
            it: SessionManager,
            context: Context,
            sessionOpenedTime: Long,
            adid: String?,
            isLimitAdTrackingEnabled: Boolean
        ) {
            // The install event goes out first and reuses the same advertising id.
            if (it.installPendingTime > 0) {
                it.sendInstallEvent(context, adid)
            }
            // Channel data is copied into the record and then cleared, so it travels with one
            // session only.
            val log = it.channelData?.let { channelData ->
                JSONObject(channelData).also { _ -> it.channelData = null }
            } ?: JSONObject()

            it.pendingChannel?.let { channel ->
                log.put("channel", channel)
                it.pendingChannel = null
            }

            log.apply {
                // The id is read when the callback runs, so if another session started in the
                // meantime, the newer id is sent.
                put("session_id", it.sessionId)
                put("status", "opened")
                put("platform", "android")
                put("android_id", DeviceUtil.getAndroidId(context))
                put("adid", adid)
                put("device_model", Build.MODEL)
                put("device", Build.DEVICE)
                put("os_version", Build.VERSION.SDK_INT)
                put("application_id", AppInfoStore.getApplicationId(context))
                put("app_version", AppInfoStore.getVersionName(context))
            }.let { json ->
                FirehoseLogger.getInstance(context).logAt(json, "valrazo-log-session-opened", sessionOpenedTime)
            }
        }
    }
}

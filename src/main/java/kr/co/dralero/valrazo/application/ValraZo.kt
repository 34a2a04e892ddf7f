/*
 * Sets up the application process at startup and reacts to low-memory signals. onCreate calls the
 * injected push listeners first, installs the global RxJava error handler, and configures crash
 * reporting, remote config, AppsFlyer, the Kakao SDK and activity lifecycle tracking on the main
 * thread. Slower work, such as loading the user, opening the database and clearing caches and temp
 * files, runs on the IO thread through Rx Singles or a coroutine scope. Failures in those
 * background Singles are dropped by empty error consumers, and the coroutine job logs its own
 * errors.
 */
package kr.co.dralero.valrazo.application

import analytics.AppsFlyerEventLogger
import android.content.SharedPreferences
import android.os.Build
import app.callback.AuthManager
import app.dao.UserEditor
import app.goods.usecase.CacheClearUseCase
import app.goods.usecase.SampleAvailabilityUseCase
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.SessionTimeoutListener
import app.push.PushListener
import app.scheduling.observeOnMainThread
import app.scheduling.subscribeOnIoThread
import app.user2.UserProfile
import api.flow.FlowApi
import io.reactivex.Single
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import device.DeviceUtil
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.DateExtensions
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.CrashlyticsHelper
import kr.co.dralero.valrazo.presentation.thirdparty.CrashlyticsLogTree
import kr.co.dralero.valrazo.presentation.thirdparty.KakaoAuthManager
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.MemoryCacheCleaner
import kr.co.dralero.valrazo.presentation.util.SimpleCacheCleaner
import kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogHandler
import logging.Logger2
import kotlinx.datetime.TimeZone
import java.io.File
import java.io.IOException
import java.net.SocketException

class ValraZo : BaseApplication() {

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var signInManager: AuthManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var linkNavigator: InternalLinkManager

    @Inject
    lateinit var appStatusLifecycleCallbacks: ActivityLifecycleTracker

    @Inject
    lateinit var goToHomeLifecycleCallback: SessionTimeoutListener

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var homeSampleCache: SimpleCache

    @Inject
    lateinit var getHomeSampleCacheExpireRequiredUseCase: SampleAvailabilityUseCase

    @Inject
    lateinit var updateHomeSampleCacheExpiredUseCase: CacheClearUseCase

    @Inject
    lateinit var kakaoAuthentication: KakaoAuthManager

    @Inject
    lateinit var authErrorHandler: ErrorDialogHandler

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    @Inject
    lateinit var reviewRepository: FlowApi

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var appCreatePolicies: Set<@JvmSuppressWildcards PushListener>

    override fun onCreate() {
        super.onCreate()

        // Each bound PushListener gets the application before any other setup step in this method
        // runs.
        appCreatePolicies.forEach { push ->
            push.onAppCreate(this)
        }

        applicationUtil.setPackageName("kr.co.dralero.valrazo")
        applicationUtil.setVersionName("10.21.3")
        applicationUtil.setVersionCode(532)

        // Installed before the Rx chains below are started, so errors they cannot deliver reach
        // RxErrorHandler.
        installRxErrorHandler()
        // Clears the Crashlytics user id first, so reports sent before the stored user has loaded
        // carry no stale id.
        CrashlyticsHelper.updateUserId(null, applicationContext)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CrashlyticsHelper.setWebViewVersionKey()
        }

        Logger2.plant(CrashlyticsLogTree())

        // Reads the stored user on the IO thread, then moves to the main thread to set the
        // Crashlytics user id and log Play Services status; errors at either step are dropped.
        Single.just(Unit).subscribeOnIoThread()
            .subscribe({
                val user = userDao.userState
                Single.just(Unit).observeOnMainThread()
                    .subscribe(UserLoadedHandler(user)::onUserLoaded, Functions.emptyConsumer())
            }, Functions.emptyConsumer())

        RemoteConfigManager.initRemoteConfig()

        // Called before initAppsFlyer so the Braze id is already in the additional data when the
        // SDK starts.
        setAppsFlyerCustomerData()
        initAppsFlyer()

        DeviceUtil.init(this)
        AppsFlyerEventLogger.init(this)
        EventTracker.setEventLogger(AppsFlyerEventLogger)

        registerActivityLifecycleCallbacks(appStatusLifecycleCallbacks)
        // The timeout listener depends on the tracker, which only receives activity callbacks once
        // it is registered on the previous line.
        appStatusLifecycleCallbacks.addListener(goToHomeLifecycleCallback)

        // Opens the database on the IO thread and discards the result.
        Single.just(Unit).subscribeOnIoThread()
            .subscribe({ AppDatabase.getDatabase(this) }, Functions.emptyConsumer())

        kakaoAuthentication.initKakaoSdk()

        clearProductDetailCache()

        Single.just(Unit).subscribeOnIoThread()
            .subscribe({
                // The cache is marked as updated only after it has been cleared, so a failed clear
                // leaves the check true for the next launch.
                if (getHomeSampleCacheExpireRequiredUseCase()) {
                    SimpleCacheCleaner.clear(homeSampleCache)
                    updateHomeSampleCacheExpiredUseCase()
                }
            }, Functions.emptyConsumer())

        handleAuthError()

        cleanTempFilesInBackground()
    }

    private inner class UserLoadedHandler(private val user: UserProfile?) {
        fun onUserLoaded(unit: Unit) {
            CrashlyticsHelper.updateUserId(user?.userId, applicationContext)
            RemoteConfigManager.logGooglePlayServicesStatus(this@ValraZo)
        }
    }

    private fun installRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private fun handleAuthError() {
        // Confirming the auth error dialog logs the user out through the sign-in manager.
        authErrorHandler.onConfirm = { signInManager.logout(this@ValraZo) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears Glide's in-memory cache and the app's own memory cache, leaving disk caches
        // untouched.
        Glide.get(this).clearMemory()
        MemoryCacheCleaner.clear()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Forwards the trim level so Glide decides how much memory to free.
        Glide.get(this).trimMemory(level)
    }

    private fun clearProductDetailCache() {
        Single.just(Unit).subscribeOnIoThread()
            .subscribe({
                // Deletes the whole product_detail folder under cacheDir on the IO thread. A
                // missing folder is skipped.
                File(cacheDir.path + "/product_detail")
                    .takeIf { it.exists() }
                    ?.run { deleteDirectory(this) }
            }, Functions.emptyConsumer())
    }

    // Removes temp files that were last modified more than 14 days ago
    private fun deleteOldTempFiles() {
        // runCatching swallows any failure, and listFiles returns null when the temp folder is
        // missing, so nothing happens. The comparison is strict, so a file 15 days old is deleted
        // and one 14 days old is kept.
        runCatching {
            File(filesDir, "temp").listFiles()?.let { files ->
                files.filter { file ->
                    DateExtensions.elapsedDays(
                        DateExtensions.fromEpochMillis(file.lastModified(), TimeZone.currentSystemDefault())
                    ) > 14
                }.forEach { it.delete() }
            }
        }
    }

    fun initAppsFlyer() {
        with(AppsFlyerLib.getInstance()) {
            setAppInviteOneLink("ONELINK_TEMPLATE_ID")
            init(getString(R.string.appsflyer_sdk_key), null, applicationContext)
            start(this@ValraZo)
        }
    }

    fun setAppsFlyerCustomerData() {
        val brazeUserId = myBraze.getBrazeUserId(this)
        mutableMapOf<String, Any>().apply { put("brazeCustomerId", brazeUserId) }.also { data ->
            AppsFlyerLib.getInstance().setAdditionalData(data)
        }
    }

    private fun cleanTempFilesInBackground() {
        // SupervisorJob gives this scope its own job, which the finally block cancels once the
        // work ends.
        val deleteScope = CoroutineScope(ioDispatcher + SupervisorJob())
        deleteScope.launch {
            try {
                // Temp files are deleted only after the summary flow finishes normally. If the
                // flow throws, the error is logged and nothing is deleted.
                reviewRepository.getSummary().collect()
                deleteOldTempFiles()
            } catch (e: Exception) {
                Logger2.error(e)
            } finally {
                deleteScope.cancel()
            }
        }
    }

    companion object {

        /**
         * Deletes depth first because File.delete fails on a directory that still has children.
         * When listFiles returns null, only the delete of the file itself is tried.
         */
        private fun deleteDirectory(file: File) {
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    deleteDirectory(child)
                }
            }
            file.delete()
        }

        /**
         * Registered as the RxJava global error handler, which receives errors that no subscriber
         * can take.
         */
        private object RxErrorHandler : (Throwable) -> Unit {

            override fun invoke(throwable: Throwable) {
                var error: Throwable? = throwable
                // Unwraps only one level, so the when below matches the real cause rather than the
                // wrapper.
                if (error is UndeliverableException) {
                    error = error.cause
                }

                when (error) {
                    is IOException, is SocketException -> {
                        // Network failures are ignored
                    }
                    is InterruptedException -> {
                        // Interrupted blocking calls are ignored
                    }
                    is NullPointerException, is IllegalArgumentException -> {
                        // Passes programming errors to the thread's uncaught exception handler, so
                        // they go through normal crash handling instead of being lost.
                        Thread.currentThread().uncaughtExceptionHandler
                            .uncaughtException(Thread.currentThread(), error)
                    }
                    is IllegalStateException -> {
                        // IllegalStateException is forwarded to the thread's uncaught exception
                        // handler in the same way.
                        Thread.currentThread().uncaughtExceptionHandler
                            .uncaughtException(Thread.currentThread(), error)
                    }
                    else -> error?.let { Logger2.warn(it) }
                }
            }
        }
    }
}

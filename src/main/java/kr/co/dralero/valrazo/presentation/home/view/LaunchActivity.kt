/*
 * Startup screen that checks whether the app may run and then decides where it opens. If another
 * activity of the app is already in the foreground, it forwards any deep link data to a landing
 * screen, or closes if there is none. Otherwise one coroutine runs first-run setup, clears the
 * compare list and runs the validation chain: network, rooting, forced update and splash, an
 * animated review count, and the user check. It then logs launch analytics and routes through a
 * deep link or sign-in. A validator that throws stops the chain, and its exception picks a dialog
 * through handleValidationError, so no routing happens.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.callback.AuthManager
import timber.log.Timber
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.ActivityLaunchBinding
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialogBuilder
import kr.co.dralero.valrazo.presentation.home.data.launch.NetworkValidator
import kr.co.dralero.valrazo.presentation.home.data.launch.ReviewCountFetcher
import kr.co.dralero.valrazo.presentation.home.data.launch.RootingCheckValidator
import kr.co.dralero.valrazo.presentation.home.data.launch.UpdateValidator
import kr.co.dralero.valrazo.presentation.home.data.launch.UserValidator
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeUiEvent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeBannerViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeUserViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.SessionManager
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ImageLoadHelper
import kr.co.dralero.valrazo.presentation.util.awaitEnd
import kr.co.dralero.valrazo.presentation.util.await
import kr.co.dralero.valrazo.presentation.util.awaitLiveData
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import app.home.entity.StatusLandingEntity
import app.user2.UserProfile
import app.lifecycle.ActivityLifecycleTracker
import app.navigation.BundleIntentFactory
import app.navigation.WebLinkIntentFactory
import app.repository.RecommendDataSource
import app.res.AnimResources
import app.res.StringRes
import app.notice3.Condition
import java.util.Locale

/**
 * [설계]
 * 1. 아래의 checker 클래스로 앱 실행에 필요한 분기 처리를 한다.
 * c1. 네트워크 불안정 체크
 * c2. 루팅된 디바이스 체크
 * c3. 강제 업데이트 여부 체크
 * c4. 유저 정보 체크
 */
class LaunchActivity : LaunchActivityBase() {
    /**
     * Starting value for pageTitle below.
     */
    private var screenName = "landing"

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityLaunchBinding.inflate(layoutInflater) }

    override val toolbar: Toolbar? = null

    /**
     * Built on the first forced-update error and reused afterwards, so a repeated error does not
     * stack a second dialog.
     */
    private lateinit var forceUpdateDialog: ValraZoDialog

    private val homeViewModel: HomeBannerViewModel by viewModels()

    @Inject
    lateinit var signInManager: AuthManager

    @Inject
    lateinit var appStatusLifecycleCallbacks: ActivityLifecycleTracker

    @Inject
    lateinit var userDataManager: UserDataManager

    @Inject
    lateinit var compareProductRepository: RecommendDataSource

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    @Inject
    lateinit var isFirstRun: Condition

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Passed to the rooting validator.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    private val splashViewModel: HomeUserViewModel by viewModels()

    private val signInViewModel: SignInViewModel by viewModels()

    @Inject
    lateinit var createLandingIntent: WebLinkIntentFactory

    /**
     * Handles deep-link routing first and falls back to sign-in routing.
     */
    @Inject
    lateinit var landingIntent: HomeLinkRouter

    /**
     * Launch-from-history data must be cleared before startLaunch reads the intent, or a stale
     * deep link from the recents list would be forwarded again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpBackHandler()
        clearHistoryData()
        startLaunch()
    }

    override fun hasDarkStatusBar() = true

    /**
     * Runs the whole launch sequence again for the delivered intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startLaunch()
    }

    override var pageTitle: String? = screenName

    /**
     * The callback is registered disabled with an empty body, so it has no effect until something
     * enables it; once enabled, back presses would be swallowed.
     */
    private fun setUpBackHandler() {
        onBackPressedDispatcher.addCallback(this, enabled = false) {
        }
    }

    /**
     * The foreground check picks between forwarding to the running app and a full cold-start
     * sequence; the home icon preload at the end starts at once in both paths.
     */
    private fun startLaunch() {
        if (appStatusLifecycleCallbacks.isInForeground(this)) {
            // 앱이 이미 실행 중이면 딥링크 확인을 위해 랜딩 화면으로 넘긴다
            if ((intent.extras == null || intent.extras?.isEmpty == true) && intent.data == null) {
                // With no extras and no data there is nothing to forward, so this screen just
                // closes over the existing task.
                finish()
                return
            }
            navigateToLanding()
            finish()
            // No transition, so the hop through this screen is not visible.
            overridePendingTransition(AnimResources.no_anim, AnimResources.no_anim)
            return
        }

        (lifecycleScope + CoroutineExceptionHandler { _, throwable -> handleValidationError(throwable) }).launch {
            initAppOnFirstRun()
            clearCompareProducts()

            // Joined before logging, so launch events are sent only after every validation step
            // has passed.
            launch {
                runValidationChain()
            }.join()

            logLaunchEvent()

            observeSignInAndRoute()
        }

        loadHomeData()
    }

    /**
     * Runs in its own coroutine whose handler only logs, so a failure while routing shows no
     * dialog.
     */
    private fun observeSignInAndRoute() {
        (lifecycleScope + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }).launch {
            // Suspends until the sign-in state LiveData emits; its second value goes to the
            // deep-link handler.
            val pair = signInViewModel.loadUserState().awaitLiveData()

            if (pair.second != null) {
                signInViewModel.updateShownOptionalPermissionPopup()
            }

            val isDeeplinkEnabled = landingIntent.handleDeeplink(
                "[Launch]",
                this@LaunchActivity,
                intent,
                pair.second,
            )
            // Sign-in routing is used only when the deep-link handler reports that it did not
            // route.
            if (!isDeeplinkEnabled) {
                landingIntent.routeSignIn(this@LaunchActivity, signInViewModel)
            }

            // This screen always closes after routing, with a fade transition.
            finish()
            overridePendingTransition(AnimResources.fade_in_350, AnimResources.fade_out_350)
        }
    }

    private fun isUserLoggedIn(): Boolean {
        return userDataManager.currentUser() != null
    }

    /**
     * Stores the count as sort order, animates the counter text to it, then pauses 300 ms so the
     * final number stays visible.
     */
    private suspend fun animateReviewCount(reviewCount: Int) {
        splashViewModel.setSortOrder(reviewCount)
        val countTextView: TextView = this@LaunchActivity.binding.text
        countTextView.animateReviewCountText(reviewCount)
        delay(300L)
    }

    private fun clearCompareProducts() {
        // The compare list is cleared only when no activity of the app is in the foreground, that
        // is on a cold start.
        if (!appStatusLifecycleCallbacks.hasForegroundActivity()) {
            Timber.tag("[Launch]").d("비교함 담기 초기화")
            compareProductRepository.clear()
        }
    }

    private fun clearHistoryData() {
        // The system sets this flag when the task is relaunched from the recents list; the old
        // intent data is dropped so it is not treated as a new deep link.
        if ((Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and intent.flags) != 0) {
            Timber.tag("[Launch]").d("Clear data if launched from history")
            intent.data = null
            intent.putExtras(Bundle())
        }
    }

    /**
     * The confirm button opens the store link, logs the click and closes this screen.
     */
    private fun createForceUpdateDialog(updateMessage: String, marketLink: Uri): ValraZoDialog {
        return AlertDialogBuilder(this@LaunchActivity).setMessage(updateMessage)
            .setPositiveButton(getString(StringRes.check)) { dialog, _, _ ->
                dialog.dismiss()
                openMarket(marketLink)
                logForceUpdateConfirmClick()
                finish()
            }
    }

    private fun loadHomeData() {
        homeViewModel.handleIntent(HomeUiEvent.PreLoadIcon.INSTANCE)
    }

    /**
     * Steps run strictly in order: each launch is joined and each async is awaited at once. An
     * exception thrown in any step cancels this scope and reaches the handler installed in
     * startLaunch.
     */
    private suspend fun runValidationChain() {
        coroutineScope {
            Timber.tag("[Launch]").d("== Validate start ==")

            Timber.tag("[Launch]").d("1. Network")
            launch { NetworkValidator(this@LaunchActivity).validate() }.join()

            Timber.tag("[Launch]").d("2. Rooting check")
            launch {
                RootingCheckValidator(ioDispatcher).verifyNotRooted()
            }.join()

            Timber.tag("[Launch]").d("3. Force update & Splash")
            // Either throws the forced-update exception or yields a nullable splash entity that is
            // used at the end of the chain.
            val splashEntity = async {
                UpdateValidator(splashViewModel::observeStatusLanding).checkForUpdate()
            }.await()

            Timber.tag("[Launch]").d("4. Get review count")
            val reviewCount = async {
                ReviewCountFetcher(splashViewModel::fetchReviewList).loadReviewCount()
            }.await()
            // The count animation runs alongside steps 5 and 6 and is joined before the splash is
            // shown.
            val animJob = launch {
                animateReviewCount(reviewCount)
            }

            Timber.tag("[Launch]").d("5. Migrate user")
            splashViewModel.loadUserInfo()
            // When a stored user is present, it is logged out without force and its stored data is
            // cleared.
            if (isUserLoggedIn()) {
                signInManager.logout(this@LaunchActivity, isForced = false)
                userDataManager.clear()
            }

            Timber.tag("[Launch]").d("6. User check")
            @Suppress("UNCHECKED_CAST")
            var userInfoEntity = (splashViewModel.userInfoLiveData as LiveData<UserProfile>).await()
            launch {
                UserValidator(
                    userInfoEntity,
                    splashViewModel::loadUserProperty,
                ).validateUser()
            }.join()

            // A true property state drops the profile, so the attribution id and review loading
            // below treat the user as anonymous.
            if (splashViewModel.userPropertyState.value == true) {
                signInManager.logout(this@LaunchActivity, isForced = false)
                userInfoEntity = null
            }

            userInfoEntity?.let {
                AppsFlyerLib.getInstance().setCustomerUserId(it.userId)
            }

            splashViewModel.loadReviews(userInfoEntity)
            // Waits until the reviews have been emitted before moving on.
            splashViewModel.reviews.awaitLiveData()
            animJob.join()
            Timber.tag("[Launch]").d("Show Splash after review count animation")

            // The splash is shown only when the entity exists and is flagged for display.
            launch {
                splashEntity
                    ?.takeIf { it.needsDisplay }
                    ?.let { showSplash(it) }
            }.join()

            Timber.tag("[Launch]").d("== Validate end ==")
        }
    }

    private fun initAppOnFirstRun() {
        // Runs one-time app setup and marks the install as pending in the session manager.
        if (isFirstRun.invoke()) {
            applicationUtil.initialize()
            SessionManager.from(this)
                .markInstallPending()
        }
    }

    private fun handleValidationError(throwable: Throwable) {
        Timber.tag("[Launch]").d("Validate error : $throwable")
        // Each validator's exception maps to its own dialog; any other exception type is only
        // logged.
        when (throwable) {
            is NetworkValidator.NetworkException -> {
                showNetworkError()
            }

            is RootingCheckValidator.RootedDeviceException -> {
                showRootedDeviceDialog(getString(StringRes.detected_root_device))
            }

            is UpdateValidator.UpdateException -> {
                showForceUpdateDialog(throwable.updateMessage, throwable.marketLink)
            }

            is UserValidator.UserCheckException -> {
                this@LaunchActivity.showDataReceiveFailAlert()
            }
        }
    }

    private fun registerBraze() {
        myBraze.logAppLaunch(this)
    }

    private fun logAppOpen() {
        logEnumEvent(AnalyticsLogger.EventName.APP_OPEN)
    }

    private fun logLaunchEvent() {
        Timber.tag("[Launch]").d("Send launch event log")
        registerBraze()
        logAppOpen()
    }

    private fun logForceUpdateConfirmClick() {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "force_update_popup_confirm_btn")
        )
    }

    private fun showRootedDeviceDialog(message: String) {
        AlertDialogBuilder(this).setMessage(message)
            .setPositiveButton(getString(StringRes.check)) { dialog, _, _ ->
                dialog.dismiss()
                // Closes this activity and the activities below it in the task that share its
                // affinity, so the app cannot be used further.
                androidx.core.app.ActivityCompat.finishAffinity(this@LaunchActivity)
            }
            .show()
    }

    private fun showNetworkError() {
        return MessageDialogBuilder(this).setMessage(StringRes.network_not_connected_message)
            .create()
            .show()
    }

    private fun showForceUpdateDialog(updateMessage: String, marketLink: Uri) {
        // Creates the dialog once; later calls reuse the first message and link.
        if (!::forceUpdateDialog.isInitialized) {
            forceUpdateDialog = createForceUpdateDialog(updateMessage, marketLink)
        }

        // The show event is logged only when the dialog actually appears, not on repeated errors
        // while it is open.
        if (!forceUpdateDialog.isShowing()) {
            forceUpdateDialog.show()
            logEnumEvent(
                AnalyticsLogger.EventName.UI_SHOW,
                bundleOf("ui_name" to "force_update_popup")
            )
        }
    }

    /**
     * Gives the splash a time budget. After 400 ms, if the image has not reported ready, it
     * returns and routing goes ahead. If it has, 600 ms more are added, so a quickly loaded splash
     * stays on screen for about one second.
     */
    private suspend fun showSplash(splash: StatusLandingEntity.SplashEntity) {
        val imageLoaded = Ref.BooleanRef()

        ImageLoadHelper.loadImageInto(binding.image,
            splash.image,
            DiskCacheStrategy.RESOURCE,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageLoaded.element = false
                    Timber.e(e)
                    // Returning false lets Glide carry on with its default failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageLoaded.element = false
                    binding.image.run {
                        setBackgroundColor(Color.parseColor(splash.backgroundColor))
                        visibility = View.VISIBLE
                        val anim = AnimationUtils.loadAnimation(
                            this@LaunchActivity,
                            AnimResources.fade_in_350,
                        )
                        // fillAfter keeps the view at full opacity after the fade-in ends.
                        anim.fillAfter = true
                        startAnimation(anim)
                    }
                    // Marked true only after the view is shown, which tells showSplash to wait the
                    // extra 600 ms.
                    imageLoaded.element = true
                    // Returning false lets Glide set the drawable on the target itself.
                    return false
                }
            })
        delay(400L)
        if (!imageLoaded.element) {
            return
        }
        delay(600L)
    }

    private fun navigateToLanding() {
        Timber.tag("[Launch]")
            .d("Move to landing activity to check deeplink")
        // The current data and extras are passed unchanged so the landing screen can resolve the
        // deep link.
        val mainIntent = createLandingIntent.createIntent(
            this, intent.data, intent.extras
        )
        startActivity(mainIntent)
    }

    private fun openMarket(marketLink: Uri) {
        try {
            Intent(Intent.ACTION_VIEW, marketLink).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(this)
            }
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            Toast.makeText(this, getString(StringRes.no_market_app), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Suspends until the counter finishes. The evaluator interpolates integers linearly and
     * truncates: for 12345 at fraction 0.5, 0 + 12345 × 0.5 = 6172.5, which becomes 6172.
     */
    private suspend fun TextView.animateReviewCountText(reviewCount: Int) {
        val valueAnimator = ValueAnimator().apply {
            setObjectValues(0, reviewCount)
            setEvaluator { fraction: Float, startValue: Any?, endValue: Any? ->
                ((startValue as Int) + (((endValue as Int) - startValue) * fraction)).toInt()
            }
            duration = 1000L
            ValueAnimator.setFrameDelay(50L)
            addUpdateListener { animation ->
                text = String.format(Locale.US, "%,d", animation.animatedValue)
            }
            start()
        }
        valueAnimator.awaitEnd()
    }

    companion object

    class LaunchIntentFactory @Inject constructor() : BundleIntentFactory {
        override fun createIntent(context: Context, bundle: Bundle?): Intent {
            // A null bundle is replaced with an empty one. setFlags replaces every flag with
            // NEW_TASK, which lets a context that is not an activity start this screen.
            return Intent(context, LaunchActivity::class.java).apply {
                putExtras(bundle ?: Bundle())
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}

/*
 * Turns a request URL passed in an intent extra into one server action and then closes the screen.
 * handleDeepLink parses the URL, picks a branch from its host through DeepLinkHost.findByValue and
 * calls the matching LinkViewModel method. It finishes at once when the URL, a known host or a
 * required query parameter is missing. Results come back through LiveData observers that onCreate
 * registers before handleDeepLink runs. They show toasts, alerts or confirm dialogs, may start
 * another screen, and end in finishWithoutAnimation.
 */
package kr.co.dralero.valrazo.presentation.link

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import device.DeviceUtil
import logging.Logger2
import navigation.InternalRequestIntentFactory
import app.navigation.BrandIntentFactory
import app.navigation.CouponBoxIntentFactory
import app.navigation.SettingsNavigator
import app.res.StringRes
import base.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.authentication.AuthView
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showResourceConfirmDialog
import kr.co.dralero.valrazo.presentation.util.showTextAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class InternalRequestActivity : HiltInternalRequestActivity() {

    /**
     * Activity-scoped view model from the viewModels delegate; every deep-link request starts
     * through it and every observed result comes from it.
     */
    private val linkViewModel: LinkViewModel by viewModels()

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    @Inject
    lateinit var createCouponBoxIntent: CouponBoxIntentFactory

    @Inject
    lateinit var createSyroRexWriteIntent: SettingsNavigator

    /**
     * Overridden to report no toolbar for this screen.
     */
    override val toolbar: Toolbar?
        get() = null

    /**
     * Injectable factory that serves as both BrandIntentFactory and InternalRequestIntentFactory,
     * building the launch intent for this activity.
     */
    class IntentFactory @Inject constructor(): BrandIntentFactory, InternalRequestIntentFactory {
        override fun createIntent(context: Context, requestUrl: String, screenName: String?): Intent {
            return Intent(context, InternalRequestActivity::class.java).apply {
                // The URL is stored under INTENT_KEY_REQUEST_URL, the key handleDeepLink reads
                // back; the screen name extra is added only when non-null, and onCreate then sets
                // a null page title.
                putExtra(INTENT_KEY_REQUEST_URL, requestUrl)
                screenName?.let { putExtra("screenName", it) }
            }
        }
    }

    /**
     * Closes the screen with no transition: overridePendingTransition(0, 0) right after finish
     * replaces the exit animation with none. Every result handler and every invalid-URL path ends
     * here.
     */
    fun finishWithoutAnimation() {
        finish()
        overridePendingTransition(0, 0)
    }

    private fun dismissLoadingSpinner() {
        // Showing or dismissing the dialog is skipped once the activity is finishing, because a
        // result handler may already have called finish.
        if (!isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    private fun showLoadingSpinner() {
        if (!isFinishing) {
            loadingSpinner.show()
        }
    }

    private fun isLoadingSpinnerShowing() =
        loadingSpinner.isShowing

    /**
     * Created lazily on first show or check, after the activity exists, and reused for every
     * loading toggle.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    /**
     * Built on activityResultRegistry with an empty callback; onCreate adds it as a lifecycle
     * observer before any result can call requestAuthentication.
     */
    private val authView: AuthView by lazy {
        AuthView(activityResultRegistry) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViewTreeOwners()

        // The optional screen name from IntentFactory becomes the page title; without the extra it
        // stays null.
        val screenName = intent?.extras?.getString("screenName")
        pageTitle = screenName

        lifecycle.addObserver(authView)
        // Observers are attached before handleDeepLink starts any request, so each result stream
        // already has a listener.
        observeViewModel()
        handleDeepLink()
    }

    private fun observeViewModel() {

        linkViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                // Shown only when loading turns true and the spinner is not already up, so
                // repeated true values do not show it twice.
                if (!isLoadingSpinnerShowing()) {
                    showLoadingSpinner()
                }
            } else {
                dismissLoadingSpinner()
            }
        }

        linkViewModel.appLink.observe(this) { pointResult ->
            if (pointResult.success && pointResult.isFirstPurchase == true) {
                myBraze.logFirstPurchasePointReceive(this)
            }

            showTextAlert(pointResult.message)
        }

        linkViewModel.couponResult.observe(this) {
            // After a coupon download the dialog offers the coupon box; whichever button is
            // pressed, the screen closes afterwards.
            showResourceConfirmDialog(StringRes.coupon_download_success, null,
                StringRes.check, StringRes.cancel) { isPositive ->
                if (isPositive) {
                    val intent = createCouponBoxIntent.createIntent(this)
                    startActivity(intent)
                }
                finishWithoutAnimation()
            }
        }

        linkViewModel.errorMessage.observe(this) { errorMessage ->
            ToastUtil.showToast(this, errorMessage)
            finishWithoutAnimation()
        }

        linkViewModel.error.observe(this) { event ->
            val errorEvent = event.consume()
            when (errorEvent) {
                is LinkViewModel.ErrorEvent -> {
                    (errorEvent as? LinkViewModel.ErrorEvent)?.let {
                        Logger2.e(it.throwable)
                        showDataReceiveFailAlert()
                    }
                }
                is LinkViewModel.ReviewWriteNavigation -> {
                    AlertDialogBuilder(this).setTitle(StringRes.black_list_error_message_title)
                        .setMessage(StringRes.black_list_error_message)
                        .setPositiveButton(StringRes.check) { _, _, _ -> finishWithoutAnimation() }
                        .show()
                }
                is LinkViewModel.ReviewWriteBlockedEvent -> {
                    AlertDialogBuilder(this).setTitle(StringRes.upload_count_error_message_title)
                        .setMessage(StringRes.upload_count_error_message)
                        .setPositiveButton(StringRes.check) { _, _, _ -> finishWithoutAnimation() }
                        .show()
                }
                is LinkViewModel.PointsAvailableEvent -> {

                    // Title and message come from the view model; the key listener below closes
                    // the screen on back.
                    AlertDialogBuilder(this)
                        .setTitle(linkViewModel.getRewardTitle())
                        .setMessage(linkViewModel.getRewardUrl())
                        .setPositiveButton(StringRes.check) { _, _, _ -> finishWithoutAnimation() }
                        .setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                            // 다른 화면과 마찬가지로, back 버튼과 back gest 액션을 눌렀을 때, finish
                            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                // Back finishes only on key release, so one press finishes once
                                // rather than on both down and up. Returning false leaves back to
                                // the dialog's default handling, while true swallows every other
                                // key.
                                if (event.action == KeyEvent.ACTION_UP) finishWithoutAnimation()
                                return@OnKeyListener false
                            }
                            true
                        })
                        .show()
                }
                is LoadingViewModel.NoErrorInfo -> {
                    showDataReceiveFailAlert()
                }
            }
        }

        linkViewModel.reviewBlocked.observe(this) { isBlocked ->
            if (isBlocked) {
                // A blocked result opens the screen from SettingsNavigator.openSettings and closes
                // this one; false leaves the screen as it is.
                val intent = createSyroRexWriteIntent.openSettings(this)
                startActivity(intent)
                finishWithoutAnimation()
            }
        }

        linkViewModel.loading3.observe(this) {
            // False starts authentication through authView, true shows the already-authenticated
            // toast; the activity finishes right after in both cases.
            if (!it) {
                authView.requestAuthentication()
            } else {
                ToastUtil.showToast(this, StringRes.already_authentication_toast)
            }

            finishWithoutAnimation()
        }

        linkViewModel.pointPreset.observe(this) {
            // The emitted preset value is ignored; a fixed point message is shown and the screen
            // closes.
            val message = this.getString(StringRes.get_valrazo_point_message)
            ToastUtil.showToast(this, message)
            finishWithoutAnimation()
        }
    }

    private fun handleDeepLink() {
        // A missing intent, extras or URL reaches the elvis branch and closes the screen; an empty
        // string closes it through the else below.
        intent?.extras?.getString(INTENT_KEY_REQUEST_URL)?.let {
            if (it.isNotEmpty()) {
                val uri = Uri.parse(it!!)

                val host = uri.host
                // Only the five listed hosts start a request; any other result of findByValue
                // takes else and finishes the screen.
                when (DeepLinkHost.findByValue(host)) {
                    DeepLinkHost.POINT_EVENT -> {
                        // For example, a URL whose host maps to POINT_EVENT with ?id=12 passes
                        // "12", the device id and the package info to trackEvent; without an id
                        // the screen closes.
                        val eventId = uri.getQueryParameter(QUERY_PARAMS_KEY_ID)
                        if (eventId != null) {
                            val deviceId = DeviceUtil.getDeviceId(this)
                            val packageInfo = applicationUtil.getPackageInfo()

                            linkViewModel.trackEvent(eventId, deviceId, packageInfo)
                        } else {
                            finishWithoutAnimation()
                        }
                    }
                    DeepLinkHost.SAVE_POINT -> {
                        // Read through the getIntQueryParameter extension; a missing value closes
                        // the screen instead of posting a preset.
                        val pointPresetId = uri.getIntQueryParameter(QUERY_PARAMS_KEY_POINT_PRESET_ID)
                        if (pointPresetId != null) {
                            linkViewModel.postPointPreset(pointPresetId.toInt())
                        } else {
                            finishWithoutAnimation()
                        }
                    }
                    DeepLinkHost.COUPON_DOWNLOAD -> {
                        val couponId = uri.getQueryParameter(QUERY_PARAMS_KEY_ID)
                        if (couponId != null) {
                            linkViewModel.downloadCoupon(couponId)

                            // The analytics click is logged only when a coupon id exists, after
                            // the download request is sent.
                            EventTracker.logEnumEvent(
                                context = this,
                                event = AnalyticsLogger.EventName.UI_CLICK,
                                bundle = bundleOf(
                                    "ui_name" to "coupon_item_download_btn",
                                    "item_id" to couponId,
                                )
                            )
                        } else {
                            finishWithoutAnimation()
                        }
                    }
                    DeepLinkHost.PIGMENT_IMAGE_UPLOAD -> {
                        // Needs no query parameter, and the participation click is logged every
                        // time this host is handled.
                        linkViewModel.validateSyroRex()

                        EventTracker.logEnumEvent(
                            context = this,
                            event = AnalyticsLogger.EventName.UI_CLICK,
                            bundle = bundleOf(
                                "ui_name" to "participate_pigment_review_event_btn"
                            )
                        )
                    }
                    DeepLinkHost.REQUEST_AUTHENTICATION -> {
                        linkViewModel.checkAuthentication()
                    }
                    else -> {
                        finishWithoutAnimation()
                    }
                }
            } else {
                finishWithoutAnimation()
            }
        } ?: finishWithoutAnimation()
    }

    companion object {
        /**
         * Public so IntentFactory and other callers share the extra key; the two query keys stay
         * private to handleDeepLink.
         */
        const val INTENT_KEY_REQUEST_URL = "requestUrl"
        private const val QUERY_PARAMS_KEY_ID = "id"
        private const val QUERY_PARAMS_KEY_POINT_PRESET_ID = "point_preset_id"
    }
}

/*
 * Runs the settings screen: it inflates a binding that holds a toolbar, a RecyclerView of setting
 * rows and a Compose snackbar host, then ties MyPageViewModel4's LiveData and flows to that list
 * and to its dialogs. Each row tap reaches settingsEvent, which logs an analytics event and then
 * branches by SettingsItem type. Account removal is a chain: listPopup reason, then an optional
 * InputDialog, then a confirm dialog, then deactivateAccount; leaveResult then logs the user out.
 * For push alarms, AlarmItem installs callbacks on appAlarmChecker, and any change or result calls
 * refreshEventBenefit, whose eventBenefitFlow emission opens pushSettingPopup. Rx subscriptions
 * are gathered in disposables, which are disposed in onDestroy.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.overlay2.OverlayController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.callback.AuthManager
import app.navigation.SettingIntentFactory
import app.navigation.SettingsIntentFactory
import app.navigation.WebNavigator
import app.res.StringRes
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.presentation.common.popup.InputDialog
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.OldVersionPopup
import kr.co.dralero.valrazo.presentation.mypage.mypage.PushSettingPopup
import app.profile.SettingsItem as Setting
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.BottomGradientItemDecoration
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.SettingsAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel4
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.SocialLoginLauncher
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.simulator.DesignSystemSimulatorActivity
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class SettingActivity : SettingBaseActivity() {

    /**
     * Created on the first call to showReasonInputDialog and reused on later calls, so its hint
     * and listener are set only once.
     */
    private var inputDialog: InputDialog? = null
    /**
     * Replaced by a new popup each time deactivationReasons emits. onAccountRemoveClick uses null
     * here to choose between calling the view model and showing this popup again.
     */
    private var listPopup: ListPopup? = null

    /**
     * Receives the cancel, change and launcher callbacks in setPushSettingCallbacks; its
     * isVisible() result decides whether a push-setting result refreshes the benefit state.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController
    @Inject
    lateinit var signInManager: AuthManager
    @Inject
    lateinit var createDevToolIntent: SettingsIntentFactory
    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator
    @Inject
    lateinit var applicationUtil: ApplicationUtil
    /**
     * These three domain strings are read only by the DebugInfoItem dialog text.
     */
    @Inject
    @field:Named("gatewayDomain")
    lateinit var gatewayDomain: String
    @Inject
    @field:Named("commerceDomain")
    lateinit var commerceDomain: String
    @Inject
    @field:Named("commerceWebViewDomain")
    lateinit var commerceWebViewDomain: String

    /**
     * Assigned by registerPushSettingLauncher at the end of onCreate, before the activity starts,
     * which registerForActivityResult requires; handed to appAlarmChecker when the alarm row is
     * tapped.
     */
    private lateinit var activityResultLauncherForPushSetting: ActivityResultLauncher<Intent>

    private var valraZoDialog: ValraZoDialog? = null

    /**
     * Only a MOVE_ITEM extra equal to "push_setting" does anything here: it reloads the
     * event-benefit agreement. A null intent or any other value is ignored.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.also {
            when(it.getStringExtra("MOVE_ITEM")) {
                "push_setting" -> {
                    refreshEventBenefit()
                }
            }
        }
    }

    private fun registerPushSettingLauncher() {
        activityResultLauncherForPushSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPushSettingResult(result)
        }
    }

    private val loadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * The callback gets a segment id and a subscribe flag. It logs push_on or push_off, then
     * updates the optional policy; the dated toast appears only for subscribe, inside the view
     * model's completion callback.
     */
    private val pushSettingPopup by lazy {
        PushSettingPopup(this) { segmentId, subscribe ->
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to if (subscribe) "push_on" else "push_off",
                    "ui_name" to if (subscribe) "push_subscribe_btn" else "push_subscribe_cancel_btn",
                    "item_name" to "event_benefit_agreed",
                )
            )

            myPageViewModel.updateOptionalPolicy(segmentId, subscribe) {
                if (subscribe) ToastUtil.show(this, buildPushAgreedMessage())
            }
        }
    }

    private val userInfoViewModel: UserInfoViewModel by viewModels()

    private val socialLoginLauncher by lazy {
        SocialLoginLauncher(this)
    }

    private val disposables = CompositeDisposable()

    /**
     * Built with the installed versionName; the toast observer in onCreate decides whether its
     * content is visible.
     */
    private val oldVersionPopup by lazy { OldVersionPopup(this, applicationUtil.versionName()) }

    private val myPageViewModel: MyPageViewModel4 by viewModels()

    /**
     * lifecycleOwner is set so LiveData used in the layout's binding expressions updates with this
     * activity's lifecycle. The first read, from onCreate or the toolbar getter, inflates the
     * layout.
     */
    private val binding by lazy {
        SettingBinding.inflate(layoutInflater).also { it.lifecycleOwner = this }
    }

    /**
     * The method reference sends every row tap to settingsEvent.
     */
    private val settingsAdapter by lazy { SettingsAdapter(::settingsEvent) }

    /**
     * Kept as a field so onDestroy can remove this same instance from the RecyclerView.
     */
    private val bottomGradientItemDecoration by lazy { BottomGradientItemDecoration(this) }

    /**
     * Reading this getter also inflates the binding if it has not been inflated yet.
     */
    override val toolbar: Toolbar?
        get() = binding.toolbarLayout.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        bindComposeView()

        pageTitle = "setting"
        binding.toolbarLayout.apply {
            addBackButton()
            setTitle(StringRes.setting)
        }

        binding.rvSetting.apply {
            adapter = settingsAdapter
            addItemDecoration(bottomGradientItemDecoration)
        }

        // getIntent keeps its extras when the activity is recreated, so a "push_setting" launch
        // reloads the benefit state again after each recreation.
        handleIntent(intent)

        // The spinner is shown on true and hidden only if it is showing, so a false value before
        // any show does nothing.
        myPageViewModel.loading.observe(this) { isLoading ->
            if (isLoading) loadingSpinnerDialog.show()
            if (!isLoading && loadingSpinnerDialog.isShowing) loadingSpinnerDialog.hide()
        }

        // The value is destructured into a success flag and a register type. On success, the
        // social SDK logout runs only when the type is non-null, and then the app session is
        // logged out. On failure nothing happens here.
        myPageViewModel.leaveResult.observe(this) { (isWithdrawalSucceeded, registerType) ->
            if (isWithdrawalSucceeded) {
                ToastUtil.showToast(this, StringRes.withdraw_complete)
                registerType?.also {
                    socialLoginLauncher.logout(it)
                }
                signInManager.logout(this)
            }
        }

        // The last reason is treated as the free-text option. With 4 reasons, position 3 opens the
        // InputDialog and positions 0 to 2 go straight to the confirm dialog with their
        // displayOption.
        myPageViewModel.deactivationReasons.observe(this) { reasonEntities ->
            listPopup = ListPopup(this@SettingActivity).apply {
                setPopupSize(ListPopup.PopupSize.SIZE_FILL_90, ListPopup.PopupSize.SIZE_WRAP_CONTENT)
                setTitle("탈퇴 사유를 선택해 주세요.")
                setItems(reasonEntities.map { it.displayOption })
                setListener { _, _, position ->
                        when (position) {
                            reasonEntities.size - 1 -> {
                                listPopup?.dismiss()
                                showReasonInputDialog(reasonEntities[position].displayOption)
                            }
                            else -> {
                                listPopup?.dismiss()
                                showWithdrawConfirm(reasonEntities[position].displayOption)
                            }
                        }
                }
                show()
            }
        }

        // The emitted number is compared with the installed versionCode, and content shows only
        // when it is strictly greater. For example, 120 against 118 shows it; 118 against 118
        // hides it.
        myPageViewModel.toast.observe(this) { it ->
            oldVersionPopup.setContentVisible(it > applicationUtil.versionCode())
        }

        // Collected in lifecycleScope without a repeat-on-lifecycle guard, so emissions that
        // arrive while the activity is stopped can still open the popup. Loading states are
        // skipped.
        lifecycleScope.launch {
            myPageViewModel.eventBenefitFlow.collect {
                if (!it.isLoading)
                    pushSettingPopup.showSubscription(it)
            }
        }

        // Only an error whose value is NoErrorInfo opens the data-receive-fail dialog; any other
        // error value is not handled by this observer.
        myPageViewModel.error.observe(this) {
            if (it.value is LoadingViewModel.NoErrorInfo) {
                Timber.tag("Settings").d("Cannot open push setting popup.")
                showDataReceiveFailDialog()
            }
        }

        // submitList diffs the new rows against the current ones on a background thread.
        myPageViewModel.menuItems.observe(this) {
            settingsAdapter.submitList(it)
        }

        // Starts the user-info observation and the version check; their results arrive through the
        // observers registered above.
        myPageViewModel.observeUserInfo()
        myPageViewModel.checkAppVersion(applicationUtil.versionCode())
        registerPushSettingLauncher()
    }

    override fun onDestroy() {
        // The decoration is removed before super.onDestroy. The disposables are disposed after it,
        // which also cancels any pending logout user-info request.
        binding.rvSetting.removeItemDecoration(bottomGradientItemDecoration)
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Hosts the error snackbar in Compose; it renders nothing while the message is empty.
     */
    private fun bindComposeView() {
        binding.composeView.setContent {
            val snackBar = myPageViewModel.snackBarFlow.collectAsStateWithLifecycle()

            if (snackBar.value.message.isNotEmpty()) {
                val snackbarHostState = rememberErrorSnackBarState()

                // The remembered states live inside the non-empty branch, so they are reset when
                // the message becomes empty and the branch leaves composition.
                val mutableSnackBarState = remember { mutableStateOf(snackBar.value) }
                val coroutineScope = rememberCoroutineScope()

                HDSSnackBar(
                    snackBar.value.message,
                    snackbarHostState,
                )

                // Starts at 0L. Each distinct key from snackBarFlow shows the snackbar once, and
                // recompositions with the same key skip it.
                val lastShownTimeStamp = remember { mutableLongStateOf(0L) }

                // Show the snackbar only once for each new timestamp
                if (lastShownTimeStamp.value != snackBar.value.key) {
                    // The key is stored before show is called, so the recomposition caused by
                    // these state writes finds a matching key and does not show the snackbar
                    // again.
                    lastShownTimeStamp.longValue = snackBar.value.key
                    mutableSnackBarState.value = snackBar.value
                    snackbarHostState.show(coroutineScope)
                }
            }
        }
    }

    /**
     * The returned ActivityResult is not read. Only the controller's visibility after returning
     * decides whether to refresh.
     */
    private fun onPushSettingResult(result: ActivityResult) {
        val isPushOption = appAlarmChecker.isVisible()

        if (isPushOption) {
            refreshEventBenefit()
        }
    }

    private fun refreshEventBenefit() {
        myPageViewModel.loadEventBenefitAgreement()
    }

    /**
     * On confirm, empty input shows a toast and returns without dismissing, so the user stays in
     * the dialog. Otherwise the reason becomes, for example, "Other (too slow)" and the confirm
     * dialog opens.
     */
    private fun showReasonInputDialog(reason: String) {
        (inputDialog ?: InputDialog(
            this,
            object : InputDialog.Listener {
                override fun onConfirm(
                    dialog: InputDialog,
                    inputText: String
                ) {
                    if (inputText.isEmpty()) {
                        ToastUtil.show(this@SettingActivity, "입력 할 사항이 없어요:(")
                        return
                    }

                    dialog.dismiss()
                    showWithdrawConfirm(reason + " (" + inputText + ")")
                }

                override fun onCancel(dialog: InputDialog) {
                    dialog.dismiss()
                }
            }
        ).also {
            it.setHint("기타 상세 탈퇴 사유를 입력해주세요")
            inputDialog = it
        }).show()
    }

    /**
     * The reason travels through putParam and is read back from the data map. If that value is
     * missing or not a String, deactivation is skipped, but both dialogs are still closed.
     */
    private fun showWithdrawConfirm(reason: String) {
        AlertDialogBuilder(this)
            .setMessage(StringRes.withdrawconfirm_message)
            .putParam("reason", reason)
            .setPositiveButton(StringRes.withdrawconfirm_positive) { iDialog, _, data ->
                (data["reason"] as? String)?.also {
                    myPageViewModel.deactivateAccount(it)
                }
                iDialog.dismiss()
                dismissPopupIfShowing()
            }
            .setNegativeButton(StringRes.withdrawconfirm_negative) { iDialog, _, _ ->
                iDialog.dismiss()
                dismissPopupIfShowing()
            }
            .show()
    }

    /**
     * Closes the reason list only if it is currently on screen.
     */
    private fun dismissPopupIfShowing() {
        listPopup?.takeIf { it.isShowing }?.also {
            listPopup?.dismiss()
        }
    }

    private fun showOldVersionPopup() {
       oldVersionPopup.showAtCenter()
    }

    /**
     * Wired as the controller's change callback; only a true value reloads the benefit agreement.
     */
    private fun onAppAlarmSettingChanged(isAppAlarm: Boolean) {
        if (isAppAlarm) refreshEventBenefit()
    }

    /**
     * The positive button asks appAlarmChecker to show and logs the confirm click. The popup-show
     * event is logged right after the dialog is displayed.
     */
    private fun showAppAlarmSettingDialog() {
        valraZoDialog = AlertDialogBuilder(this)
            .setTitle(getString(StringRes.device_alarm_management))
            .setMessage(getString(StringRes.device_alarm_management_description))
            .setPositiveButton(getString(StringRes.device_alarm_on)) { dialog, _, _ ->
                appAlarmChecker.show()
                dialog.dismiss()
                logPushSettingConfirmClick()
            }
            .setNegativeButton(getString(StringRes.device_alarm_cancel)) { dialog, _, _ -> dialog.dismiss() }

        valraZoDialog?.show()

        logPushSettingPopupShow()
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn"
            )
        )
    }

    private fun logPushSettingPopupShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
            )
        )
    }

    /**
     * The callbacks are registered again on every alarm-row tap, so each one captures the current
     * activity instance and launcher.
     */
    private fun setPushSettingCallbacks(
        showAppAlarmSettingDialogParam: () -> Unit,
        appAlarmSettingCallbackToWebParam: (Boolean) -> Unit,
        activityResultLauncherParam: ActivityResultLauncher<Intent>,
    ) {
        appAlarmChecker.setOnCancel(showAppAlarmSettingDialogParam)
        appAlarmChecker.setOnChange(appAlarmSettingCallbackToWebParam)
        appAlarmChecker.setEventHandler(activityResultLauncherParam)
    }

    private fun settingsEvent(event: Setting) {
        when (event) {
            is Setting.VersionItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "app_version_btn"
                    )
                )

                showOldVersionPopup()
            }

            // The three callbacks are installed on the controller before hide() is called on it.
            Setting.AlarmItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "push_setting_btn"
                    )
                )

                val showAppAlarmSettingDialogCallback = { showAppAlarmSettingDialog() }
                val appAlarmSettingCallbackToWeb = { isAppAlarmSetting: Boolean ->
                    onAppAlarmSettingChanged(isAppAlarmSetting)
                }
                
                setPushSettingCallbacks(
                    showAppAlarmSettingDialogCallback,
                    appAlarmSettingCallbackToWeb,
                    activityResultLauncherForPushSetting
                )
                appAlarmChecker.hide()
            }

            Setting.TermsItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "terms_of_use_btn"
                    )
                )
                // REORDER_TO_FRONT brings an existing TermsActivity in the task forward instead of
                // stacking another one. TermsActivity (mypage) is not compiled yet: named by its class
                // name until it is.
                startActivity(Intent().setClassName(this, "kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.TermsActivity").setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }

            Setting.PartnerItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "contact_us_btn"
                    )
                )
                // Falls back to an empty URL when eventLiveDataView has no value yet. SINGLE_TOP
                // reuses the web activity when it is already at the top of the stack.
                val title = getString(StringRes.alliance_request)
                val url = myPageViewModel.eventLiveDataView.value ?: ""
                startActivity(createValraZoSimpleWebActivityIntent.openWebPage(this, url, title, null, null, WebNavigator.LaunchMode.PAGE).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }

            Setting.ByeByeItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "account_remove_btn"
                    )
                )
                onAccountRemoveClick()
            }

            Setting.LogoutItem -> {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "logout_begin",
                        "ui_name" to "logout_btn"
                    )
                )

                // getMappedUserInfo provides the register type. On success, the confirm action
                // disconnects that social login when the type is non-null and then logs out. On
                // error, the dialog still offers logout, without the social disconnect.
                userInfoViewModel.getMappedUserInfo()
                    .observeOnMainThread()
                    .subscribe(
                        { registerType ->
                            showLogoutDialog {
                                registerType?.apply {
                                    socialLoginLauncher.disconnect(this)
                                }
                                signInManager.logout(this)
                            }
                        },
                        {
                            showLogoutDialog { signInManager.logout(this) }
                        }
                    ).addTo(disposables)
            }

            Setting.DebugInfoItem -> {
                // The build type comes from the FLAG_DEBUGGABLE bit of applicationInfo; trimMargin
                // strips each line's leading whitespace up to and including the bar.
                val text = """< Build Info >
                        |Build Type : ${if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"}
                        |Target Server : production
                        |Version Name : ${applicationUtil.versionName()}
                        |Version Code : ${applicationUtil.versionCode()}
                        |API GateWay Domain : $gatewayDomain
                        |API Commerce Domain : $commerceDomain
                        |WebView Domain : $commerceWebViewDomain
                        |
                        |< User Info >
                        |User ID : ${myPageViewModel.getUserEmail()}
                        |Session ID : ${myPageViewModel.getUserId()}
                        |
                    """.trimMargin()

                AlertDialogBuilder(this)
                    .setTitle("Debug Info")
                    .setMessage(text)
                    .setNegativeButton("Copy") { _, _, _ ->
                        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("", text))
                        ToastUtil.show(this, "복사 되었습니다.")
                    }
                    .setPositiveButton("확인") { dialog, _, _ -> dialog.dismiss() }
                    .show()
            }

            Setting.DeveloperToolsItem -> {
                // The intent comes from the injected SettingsIntentFactory.
                startActivity(createDevToolIntent.createIntent(this))
            }

            Setting.DesignSystemSimulatorItem -> {
                startActivity(Intent(this, DesignSystemSimulatorActivity::class.java))
            }
        }
    }

    /**
     * When no reason popup exists yet, this calls the view model; otherwise it shows the existing
     * popup again.
     */
    private fun onAccountRemoveClick() {
        if (listPopup == null) {
            myPageViewModel.observeEventBenefit()
        } else {
            listPopup?.show()
        }
    }

    /**
     * Both buttons log analytics, and confirm logs a LOGOUT event. The confirm action runs before
     * the dialog is dismissed.
     */
    private fun showLogoutDialog(onPositive: () -> Unit) {
        AlertDialogBuilder(this)
            .setMessage("로그아웃 하시겠습니까?")
            .setNegativeButton("아니요") { dialog, _, _ ->
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "logout_alert_cancel_btn"
                    )
                )
                dialog.dismiss()
            }
            .setPositiveButton("예") { dialog, _, _ ->
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.LOGOUT,
                    bundleOf(
                        "ui_name" to "logout_alert_confirm_btn"
                    )
                )

                onPositive.invoke()
                dialog.dismiss()
            }
            .show()
    }

    private fun buildPushAgreedMessage(): String {
        // SimpleDateFormat uses the default locale and time zone, so the date is the device's
        // local date today.
        val dateFormat = SimpleDateFormat("yyyy년 MM월 dd일").format(Date())
        return "알림 받기 완료!\n$dateFormat 마케팅 정보 수신에 동의했어요"
    }

    /**
     * from is stored as MOVE_ITEM. Passing "push_setting" makes handleIntent reload the benefit
     * state; null or any other value leaves it unused.
     */
    class IntentFactory @Inject constructor() : SettingIntentFactory {
        override fun createIntent(context: Context, from: String?): Intent {
            return Intent(context, SettingActivity::class.java).putExtra("MOVE_ITEM", from)
        }
    }

    companion object
}

/*
 * Runs the sign-up screen: it reads the register type, email and third-party id from the launching
 * intent, checks them, and adds either the email or the third-party sign-up fragment. Several
 * activity-scoped view models each hold part of the form. When the agreement CTA side effect
 * arrives, their inputs are folded into one SignUpData and passed to signupViewModel.signUp, whose
 * events lead to phone verification or to finishing sign-up. Social logins go through
 * SocialLoginLauncher, whose results must be forwarded from onActivityResult. Loading and error
 * dialogs are tracked in two fields and dismissed in onDestroy.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.signin.SignInType
import auth.RegisterType
import app.databinding.ComposeScreenBaseBinding
import app.callback.AuthManager
import app.callback.ResultCallback
import kr.co.dralero.valrazo.presentation.util.SignInManager
import model.SignUpData
import app.navigation.IngredientIntentFactory
import app.navigation.LoginIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.WebNavigator
import kr.co.dralero.valrazo.R
import app.user2.UserProfile
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEvent
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.LoginResult
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.SocialLoginLauncher
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState

/**
 * Implements SignUpInjector through inject, toolbar and pageTitle, so fragments hosted here can
 * start a social login for a given register type.
 */
class SignUpActivity : Hilt_SignUpActivity(), SignUpInjector {
    companion object

    /**
     * Inflated on first access, which happens in setContentView inside onCreate; the compose views
     * and fragment container all come from this one layout.
     */
    private val binding by lazy {
        ComposeScreenBaseBinding.inflate(layoutInflater)
    }

    /**
     * This launcher only sees social login results if onActivityResult forwards them to it, as the
     * override below does.
     */
    private val locationHelper by lazy {
        SocialLoginLauncher(this)
    }

    /**
     * Used as a prefix, so each terms page URL is staticDomain followed by terms.path.
     */
    @Inject
    @field:Named("staticDomain")
    lateinit var staticDomain: String

    @Inject
    lateinit var signInManager: AuthManager

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createAfterCompleteSignUpIntent: LoginIntentFactory

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    // 소셜 로그인 결과를 받아 회원가입 요청으로 이어준다
    private val signUpFragmentLoginCallback by lazy {
        // Failures report a failed login event and show the provider message. Activity launches go
        // through startActivityForResult so results come back to onActivityResult. Success
        // continues into requestSignUp.
        object : SocialLoginLauncher.LoginCallback {
            override fun onFailure(failure: LoginResult) {
                AuthManager.sendLoginResponseEvent(this@SignUpActivity, false, registerType = failure.provider)
                MessageDialog.showMessage(this@SignUpActivity, failure.message)
            }

            override fun onStartActivity(intent: Intent, requestCode: Int) {
                startActivityForResult(intent, requestCode)
            }

            override fun onSuccess(registerType: RegisterType, email: String, thirdPartyUserId: String?) {
                requestSignUp(email, thirdPartyUserId, registerType)
            }
        }
    }

    private val signupViewModel: SignupViewModel by viewModels()
    private val signInViewModel: SignInViewModel by viewModels()
    /**
     * The property names do not follow the class numbers: signUpViewModel holds SignUpViewModel2
     * and signUpViewModel2 holds SignUpViewModel3.
     */
    private val signUpViewModel: SignUpViewModel2 by viewModels()
    private val signUpEmailViewModel: SignUpEmailViewModel by viewModels()
    private val signUpViewModel2: SignUpViewModel3 by viewModels()
    private val PhoneViewModel: PhoneVerificationViewModel by viewModels()
    /**
     * Holds the most recent loading spinner; a later true loading value replaces the reference
     * without dismissing the earlier one.
     */
    private var progressDialog: Dialog? = null
    /**
     * Holds the alert that is showing; showDialogSafely swaps it so at most one alert from this
     * screen is visible.
     */
    private var errorDialog: Dialog? = null
    private var screenName = ""

    /**
     * No AppCompat toolbar is used; the top bar is drawn in Compose below.
     */
    override val toolbar: Toolbar? = null

    /**
     * Backed by screenName, and a null title is stored as an empty string.
     */
    override var pageTitle: String?
        get() = screenName
        set(value) {
            screenName = value.orEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.composeView.setContent {
            // Starts as null. The effect below is keyed on this value, so the sheet opens each
            // time a new non-null value arrives. An equal value emitted again does not restart the
            // effect.
            val showPrivacyBottomSheet by signupViewModel.privacyEvent.collectAsStateWithLifecycle(null)
            val sheetState = rememberBottomSheetState()

            LaunchedEffect(showPrivacyBottomSheet) {
                if (showPrivacyBottomSheet != null) {
                    sheetState.show()
                }
            }

            // The impression modifier logs the service agreement impression when the sheet content
            // is shown.
            PrivacyBottomDialogScreen(
                Modifier.onImpression(Unit) { logServiceAgreementImpression() },
                sheetState,
                signUpViewModel2,
            )
        }
        // The back icon goes through the dispatcher, so it runs the same callback registered in
        // bindBackPressListener as the system back.
        binding.composeViewTopBar.setContent {
            HDSTopBar(
                modifier = Modifier.fillMaxWidth(),
                leftItem = TopBarItem.IconButton.BackButton(onBack = { onBackPressedDispatcher.onBackPressed() }),
            )
        }

        // Intent handling adds the first fragment before the observers are registered. Because
        // those are LiveData observers, they still receive the latest value once the activity is
        // started.
        initData()
        bindBackPressListener()
        signInCallBackSetting()
        signInActivityCallBackSetting()
        initState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the social login launcher, which then calls
        // signUpFragmentLoginCallback.
        locationHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dismisses both tracked dialogs so they do not outlive the activity window.
     */
    public override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        progressDialog = null

        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Starts a social login for the requested provider, and the result comes back through
     * signUpFragmentLoginCallback.
     */
    override fun inject(registerType: RegisterType) {
        locationHelper.login(registerType, this, signUpFragmentLoginCallback)
    }

    private fun initData() {
        initIntentHandling()
    }

    private fun initIntentHandling() {
        var registerType: RegisterType? = null
        var email: String? = null
        var thirdPartyUserId: String? = null
        if (intent != null) {
            registerType = intent.getSerializableExtra("registerType") as RegisterType
            email = intent.getStringExtra("email")
            thirdPartyUserId = intent.getStringExtra("thirdPartyUserId")
        }

        if (registerType == null) {
            showSignUpErrorDialog()
            return
        }

        // The social providers listed here need a non-empty thirdPartyUserId. Other types skip
        // this check.
        when (registerType) {
            RegisterType.FACEBOOK,
            RegisterType.KAKAO,
            RegisterType.NAVER,
            RegisterType.GOOGLE -> {
                // 회원가입시 thirdPartyUserId가 필요하다.
                if (thirdPartyUserId.isNullOrEmpty()) {
                    showSignUpErrorDialog()
                    return
                }
            }

            else -> {}
        }

        // embedded email가 존재해야하는 경우
        if (registerType != RegisterType.EMAIL &&
            email.isNullOrEmpty()
        ) {
            showSignUpErrorDialog()
            return
        }

        // Stored before any fragment is added, so the view model already knows the type when the
        // fragments and isEmailRegister read it.
        signupViewModel.setRegisterInfo(registerType, thirdPartyUserId)

        // In the else branch email is non-null, because non-EMAIL types with a null or empty email
        // returned above.
        if (registerType == RegisterType.EMAIL) {
            showEmailSignUpFragment()
        } else {
            // 이메일과 회원가입 타입전달
            showThirdPartySignUpFragment(registerType, email!!)
        }
    }

    private fun logScreenBack() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf(
            "ui_name" to "back_btn",
        ))
    }

    /**
     * Collects for the activity's lifecycle scope. Only the ClickCta side effect is handled: it
     * builds and submits the sign-up data and then logs the click.
     */
    private fun initState() {
        lifecycleScope.launch {
            signUpViewModel2.sideEffects.collect { sideEffect ->
                if (sideEffect == SignUpViewModel3.SideEffect.ClickCta) {
                    checkSignUpStateAndNavigate()
                    logServiceAgreementClick()
                }
            }
        }
    }

    private fun signInCallBackSetting() {
        // 소셜 로그인 후 콜한 collback 처리
        signInManager.setCallback(object : ResultCallback {
            override fun onSuccess(user: UserProfile) {
                // saveUser returns LiveData. Only a non-null saved user is logged in, and after
                // that any pending internal link intent is flushed.
                signInViewModel.saveUser(user).observe(this@SignUpActivity) { signedInUser: UserProfile? ->
                    if (signedInUser != null) {
                        signInManager.requestLogin(this@SignUpActivity, signedInUser, SignInType.SIGN_IN)
                        internalLinkManager.flushPendingIntent(this@SignUpActivity)
                    }
                }
            }

            // A failed account result starts the social login again for the same provider with the
            // same callback.
            override fun onFailure(registerType: RegisterType) {
                locationHelper.login(registerType, this@SignUpActivity, signUpFragmentLoginCallback)
            }
        })
    }

    /**
     * Each event wrapper is consumed once, so a value redelivered to a new observer does not open
     * the terms page again.
     */
    private fun signInActivityCallBackSetting() {
        // 약관 상세 보기 요청
        signUpViewModel2.termsDetailEvent.observe(this@SignUpActivity) { event ->
            event.consume()?.let { terms ->
                openDetailWebPopup(staticDomain + terms.path)
            }
        }

        // AuthSignUp moves on to the verification fragment, CompleteSignUp finishes the social
        // sign-up, and any other event is ignored.
        signupViewModel.event.observe(this@SignUpActivity) { event ->
            event.consume()?.let { signUpEvent ->
                when {
                    signUpEvent == SignUpEvent.AuthSignUp -> {
                        replaceWithAuthVerificationFragment()
                    }
                    signUpEvent is SignUpEvent.CompleteSignUp -> {
                        completeThirdPartySignUp(signUpEvent.user, signUpEvent.email, signUpEvent.registerType)
                    }
                }
            }
        }

        // Shows the throwable's message, or the generic data-receive failure string when the
        // message is null.
        signupViewModel.error3.observe(this@SignUpActivity) { event ->
            event.consume()?.let { throwable ->
                val dialog: AlertDialogBuilder = MessageDialog(this@SignUpActivity)
                val message = throwable.message ?: getString(R.string.data_receive_fail)
                showDialogSafely(dialog.setMessage(message).create())
            }
        }

        // 회원가입 프로세서 작업중임을 알림
        signupViewModel.loading.observe(this@SignUpActivity) { run: Boolean ->
            if (run) {
                progressDialog = LoadingSpinnerDialog.show(this@SignUpActivity)
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * On back, it logs out of the social provider named in the intent if there is one. It then
     * pops a fragment if the stack has entries, otherwise it logs the back event and finishes. The
     * first fragment is added without a back stack entry, so back from it closes the screen.
     */
    private fun bindBackPressListener() {
        onBackPressedDispatcher.addCallback(this@SignUpActivity) {
            val registerType = intent.getSerializableExtra("registerType") as? RegisterType
            if (registerType != null) {
                locationHelper.logout(registerType)
            }
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                logScreenBack()
                finish()
            }
        }
    }

    /**
     * Shows a spinner while signing in with the social credentials. A non-null result is passed to
     * checkAccount, together with a lambda that disconnects the provider. A null result only
     * dismisses the spinner.
     */
    private fun requestSignUp(email: String, thirdPartyUserId: String?, registerType: RegisterType) {
        val dialog = LoadingSpinnerDialog.show(this@SignUpActivity)
        signInViewModel.login(email, thirdPartyUserId, null, registerType)
            .observe(this@SignUpActivity) { signIn ->
                dialog.dismiss()
                signIn?.let {
                    signInManager.checkAccount(
                        this@SignUpActivity,
                        signIn
                    ) { locationHelper.disconnect(registerType) }
                }
            }
    }

    private fun showSignUpErrorDialog() {
        val alertDialog = AlertDialogBuilder(this@SignUpActivity)
            .setMessage(R.string.kill_by_sign_up_error)
            .create()
        showDialogSafely(alertDialog)
    }

    /**
     * Dismisses a showing previous alert before recording and showing the new one.
     */
    private fun showDialogSafely(dlg: AlertDialog) {
        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog?.dismiss()
        }
        errorDialog = dlg
        dlg.show()
    }

    /**
     * Opens the page as a popup web screen. SINGLE_TOP and the slide-up extra match the
     * slide-in-up transition applied right after startActivity.
     */
    private fun openDetailWebPopup(url: String) {
        val intent = createValraZoSimpleWebActivityIntent.openWebPage(
            this@SignUpActivity,
            url,
            getString(R.string.view_detail),
            null,
            null,
            WebNavigator.LaunchMode.POPUP,
        )
            .apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("is_slide_up_transition", true)
            }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    /**
     * Replaces the current fragment and adds a back stack entry, so back returns to the previous
     * sign-up step with the reverse slide animations.
     */
    private fun replaceWithAuthVerificationFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .replace(binding.fragmentContainerView.id, AuthVerificationSignUpFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    // 이메일 회원가입 시작
    private fun showEmailSignUpFragment() {
        // Added without a back stack entry, because this is the first step of the flow.
        supportFragmentManager.beginTransaction()
            .add(
                binding.fragmentContainerView.id,
                EmailSignUpFragment.newInstance(this)
            )
            .commit()
    }

    // 쏘셜 회원가입 시작
    private fun showThirdPartySignUpFragment(registerType: RegisterType, email: String) {
        supportFragmentManager.beginTransaction()
            .add(
                binding.fragmentContainerView.id,
                ThirdPartySignUpFragment.newInstance(registerType, email)
            )
            .commit()
    }

    // 소셜하고 회원가입 완료
    private fun completeThirdPartySignUp(
        user: UserProfile,
        email: String,
        registerType: RegisterType,
    ) {
        // Identifies the user with Braze on the IO dispatcher before the social login starts, so
        // that call does not block the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                myBraze.identifyUser(this@SignUpActivity, user.userId)
            }
            signInManager.startSocialLogin(this@SignUpActivity, user, email, registerType) {
                // The main screen opens on the HOME tab with NEW_TASK and CLEAR_TASK, which clears
                // the old task. The post-sign-up screen is the second intent, so it sits on top,
                // and this activity then finishes.
                startActivities(
                    arrayOf(
                        mainIntent.createIntentWithTab(
                            this@SignUpActivity,
                            null,
                            null,
                            MainTab.HOME.position,
                            null
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        },
                        createAfterCompleteSignUpIntent.createIntent(this@SignUpActivity),
                    ),
                )
                finish()
            }
        }
    }

    // 각 뷰모델의 입력값을 모아 회원가입 데이터를 만들어 전달
    private fun checkSignUpStateAndNavigate() {
        // Each function receives the output of the one before it, starting from an empty
        // SignUpData. For email registration the first step is signUpViewModel.reduce, otherwise
        // withCurrentEmail. After that come the agreement data and then the phone data. The final
        // result is submitted once.
        listOf<(SignUpData) -> SignUpData>(
            { data ->
                if (signupViewModel.isEmailRegister()) {
                    signUpViewModel.reduce(data)
                } else {
                    signUpEmailViewModel.withCurrentEmail(data)
                }
            },
            signUpViewModel2::copySignUpData,
            PhoneViewModel::reduce,
        ).fold(SignUpData()) { acc, transform -> transform(acc) }.let {
            signupViewModel.signUp(it)
        }
    }

    /**
     * Uses the same ui_name as the click log below, so impression and click events can be matched.
     */
    private fun logServiceAgreementImpression() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_IMPRESSION, bundleOf(
            "ui_name" to "service_agreement_bottom_margin",
        ))
    }

    private fun logServiceAgreementClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "service_agreement_bottom_margin",
        ))
    }

    /**
     * Adds email and thirdPartyUserId only when they are non-null and always sets registerType.
     * These keys are the ones initIntentHandling and the back handler read.
     */
    class SignUpIntentFactory @Inject constructor() : IngredientIntentFactory {
        override fun createIntent(context: Context, registerType: RegisterType, email: String?, thirdPartyUserId: String?): Intent {
            return Intent(context, SignUpActivity::class.java).apply {
                email?.let { putExtra("email", it) }
                thirdPartyUserId?.let { putExtra("thirdPartyUserId", it) }
                putExtra("registerType", registerType)
            }
        }
    }
}

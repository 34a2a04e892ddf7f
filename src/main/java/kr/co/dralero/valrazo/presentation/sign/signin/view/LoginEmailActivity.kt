/*
 * Runs the email and password sign-in screen and hands the outcome to `signInManager`. Typing in
 * either field clears that field's view-model error and recomputes whether the login button is
 * enabled. A login click shows a spinner, calls `viewModel.login` and passes a non-null result to
 * `signInManager.checkAccount`. The callback registered in `onCreate` either saves the user and
 * finishes sign-in, or falls back to a third-party login whose success re-enters `signIn` with the
 * provider's user id. `thirdPartyManager` is assigned in `onCreate`, so `onRegisterResult` and
 * `onActivityResult` depend on it having run first.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import auth.RegisterType
import app.callback.AuthManager
import app.callback.ResultCallback
import app.databinding.LoginEmailBinding
import app.databinding.TextInputBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.toCharArray
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.LoginResult
import kr.co.dralero.valrazo.presentation.util.SocialLoginLauncher
import kr.co.dralero.valrazo.presentation.util.clearFocusAndHideKeyboard
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.AgreementIntentFactory
import app.navigation.CartIntentFactory
import app.navigation.LoginEmailIntentFactory
import app.res.ColorRes
import app.res.StringRes
import result2.Result
import app.signin.SignInResult
import app.signin.SignInType
import app.user2.UserProfile

class LoginEmailActivity : Hilt_LoginEmailActivity() {
    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var createSignInFaqIntent: CartIntentFactory

    @Inject
    lateinit var signInManager: AuthManager

    @Inject
    lateinit var createResetPasswordIntent: AgreementIntentFactory

    @Inject
    lateinit var userDataManager: UserDataManager

    @Inject
    lateinit var internalLinkManager: InternalLinkManager


    /**
     * Assigned in onCreate, not injected; used by the account-check failure path, the logout
     * lambda in onRegisterResult and onActivityResult.
     */
    private lateinit var thirdPartyManager: SocialLoginLauncher


    private val viewModel: SignInViewModel by viewModels()
    private val binding by lazy { LoginEmailBinding.inflate(layoutInflater) }
    /**
     * Lazy, so one callback instance holding this activity is reused for every third-party login
     * attempt.
     */
    private val thirdPartyCallback by lazy { ThirdPartyLoginCallback(this) }
    override val toolbar: androidx.appcompat.widget.Toolbar?
        get() = binding.toolbar.getToolbar()

    private fun setupTextInputs() {
        setEditTextHint(binding.emailInput, StringRes.email_hint)
        binding.emailInput.setTextStyle {
            onEmailChanged(it)
        }
        setEditTextHint(binding.passwordInput, StringRes.password_hint)
        binding.passwordInput.setTextStyle {
            onPasswordChanged(it)
        }
        // The password variation masks input, and the toggle lets the user reveal it; both are set
        // after the listeners so they apply to the already-configured field.
        binding.passwordInput.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.passwordInput.inputLayout.isPasswordVisibilityToggleEnabled = true
    }

    /**
     * Clears the error before recomputing, because updateSubmitButton keeps the button disabled
     * while any error value is present.
     */
    private fun onPasswordChanged(text: Editable?) {
        viewModel.setPasswordError(null)
        updateSubmitButton()
    }

    private fun onEmailChanged(text: Editable?) {
        viewModel.setEmailError(null)
        updateSubmitButton()
    }

    private fun setEditTextHint(textInput: TextInputBinding, stringRes: Int) {
        // The post defers the hint change until the focus change has finished.
        textInput.editText.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                // The hint is shown only while the field has focus
                textInput.hint = if (hasFocus) getText(stringRes) else null
            }
        }
    }

    private fun showEmailError(text: CharSequence?) {
        val inputLayout = binding.emailInput.inputLayout
        // Button state is computed from the view-model error values, not from the layout error set
        // below.
        updateSubmitButton()
        // A null or empty text turns the error display off.
        inputLayout.isErrorEnabled = !text.isNullOrEmpty()
        inputLayout.error = text
    }

    private fun showPasswordError(text: CharSequence?) {
        val inputLayout = binding.passwordInput.inputLayout
        updateSubmitButton()
        inputLayout.isErrorEnabled = !text.isNullOrEmpty()
        inputLayout.error = text
    }

    private fun onLoginClicked(view: View) {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "login_begin",
                "ui_name" to "login_btn"
            )
        )
        // The email goes to the view model as a String, while the password is passed as a
        // CharArray through the toCharArray extension.
        val email = binding.emailInput.editText.text!!.toString()
        val password = binding.passwordInput.editText.text?.toCharArray()
        clearFocusAndHideKeyboard()
        signIn(RegisterType.EMAIL, email, password = password)
    }

    private fun onPasswordFindClicked(view: View) {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "password_find_btn"
            )
        )
        startActivity(createResetPasswordIntent.createIntent(this))
    }

    /**
     * Shared by the email button and the third-party callback; email sign-in leaves
     * thirdPartyUserId null, and third-party sign-in leaves password null. Each call shows its own
     * spinner and observes a fresh LiveData from viewModel.login.
     */
    fun signIn(
        registerType: RegisterType,
        email: String,
        thirdPartyUserId: String? = null,
        password: CharArray? = null
    ) {
        val loadingSpinnerDialog = LoadingSpinnerDialog.show(this)
        viewModel.login(email, thirdPartyUserId, password, registerType)
            .observe(this) {
                onRegisterResult(loadingSpinnerDialog, registerType, it)
            }
    }

    private fun onRegisterResult(
        loadingSpinnerDialog: LoadingSpinnerDialog,
        registerType: RegisterType,
        result: Result<SignInResult>?
    ) {
        // The spinner is dismissed on every emission, even a null one; only a non-null result
        // reaches checkAccount, whose lambda logs out of the provider for this registerType.
        loadingSpinnerDialog.dismiss()
        result?.let {
            signInManager.checkAccount(this, it) {
                thirdPartyManager.logout(registerType)
            }
        }
    }

    fun updateSubmitButton() {
        // True only when both fields have text and neither error is set; for example, email "a@b"
        // with an empty password gives false.
        val enabled = !binding.emailInput.editText.text.isNullOrEmpty() &&
                viewModel.emailError.value.isNullOrEmpty() &&
                !binding.passwordInput.editText.text.isNullOrEmpty() &&
                viewModel.passwordError.value.isNullOrEmpty()
        binding.isLoginEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the launcher can complete a provider flow started through
        // ThirdPartyLoginCallback.onStartActivity.
        thirdPartyManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageTitle = "login_by_email"
        setContentView(binding.root)

        binding.toolbar.apply {
            setTitle(StringRes.sign_in)
            addBackButton()
            addTextButtonCallback(
                StringRes.help,
                ContextCompat.getColor(this@LoginEmailActivity, ColorRes.gray4),
                14f
            ) {
                startActivity(createSignInFaqIntent.createIntent(this@LoginEmailActivity))
            }
        }

        viewModel.emailError.observe(this, Observer {
            showEmailError(it)
        })
        viewModel.passwordError.observe(this, Observer {
            showPasswordError(it)
        })

        // Created before the callback below is registered, since onFailure uses it.
        thirdPartyManager = SocialLoginLauncher(this)

        signInManager.setCallback(object : ResultCallback {
            override fun onSuccess(user: UserProfile) {
                // On a non-null saved user, the keyboard is hidden, the password is cleared, the
                // SIGN_IN request is made and any pending internal link is flushed.
                viewModel.saveUser(user).observe(this@LoginEmailActivity) { data ->
                    data?.let {
                        clearFocusAndHideKeyboard()
                        binding.passwordInput.setText("")
                        signInManager.requestLogin(this@LoginEmailActivity, data, SignInType.SIGN_IN)

                        internalLinkManager.flushPendingIntent(this@LoginEmailActivity)
                    }
                }
            }

            // A failed account check starts the provider login for that registerType; its success
            // calls signIn again.
            override fun onFailure(registerType: RegisterType) {
                thirdPartyManager.login(
                    registerType,
                    this@LoginEmailActivity,
                    thirdPartyCallback
                )
            }
        })
        binding.loginButton.setOnClickListener { onLoginClicked(it) }
        binding.passwordFindButton.setOnClickListener { onPasswordFindClicked(it) }

        // Listeners are installed before the auto-fill requests focus, so the focused field gets
        // its hint.
        setupTextInputs()
        applyEmailAutoFill(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        applyEmailAutoFill(intent)
    }

    /**
     * Runs on create and on each new intent. A missing intent gives a null flag, which still uses
     * the saved email, and the password is always cleared. A non-empty email moves focus to the
     * password field; otherwise focus goes to the email field.
     */
    fun applyEmailAutoFill(intent: Intent?) {
        val disabled = intent?.getBooleanExtra(
            EXTRA_DISABLE_EMAIL_AUTO_FILL,
            false
        )

        val email = if (disabled == true) {
            ""
        } else {
            userDataManager.getSavedEmail(sharedPrefs)
        }
        binding.emailInput.setText(email)
        binding.passwordInput.setText(null)

        if (email.isNotEmpty()) {
            binding.passwordInput.editText.requestFocus()
        } else {
            binding.emailInput.editText.requestFocus()
        }
    }

    /**
     * Routes SocialLoginLauncher results and activity launches back into the activity.
     */
    private class ThirdPartyLoginCallback(private val activity: LoginEmailActivity) :
        SocialLoginLauncher.LoginCallback {
        override fun onSuccess(
            registerType: RegisterType,
            email: String,
            thirdPartyUserId: String?
        ) {
            activity.signIn(registerType, email, thirdPartyUserId)
        }

        override fun onFailure(failure: LoginResult) {
            // Reports a failed login for the failing provider before showing its message.
            AuthManager.sendLoginResponseEvent(
                activity, false,
                registerType = failure.provider
            )
            MessageDialog.showMessage(activity, failure.message)
        }

        override fun onStartActivity(intent: Intent, requestCode: Int) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    class SignInIntentFactory @Inject constructor() : LoginEmailIntentFactory {
        override fun createIntent(
            context: Context,
            disableEmailAutoFill: Boolean
        ): Intent {
            // REORDER_TO_FRONT reuses an existing instance, which then re-applies the auto-fill
            // setting in onNewIntent.
            return Intent(context, LoginEmailActivity::class.java).apply {
                putExtra(EXTRA_DISABLE_EMAIL_AUTO_FILL, disableEmailAutoFill)
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
    }

    companion object {
        const val EXTRA_DISABLE_EMAIL_AUTO_FILL = "disableEmailAutoFill"
    }
}

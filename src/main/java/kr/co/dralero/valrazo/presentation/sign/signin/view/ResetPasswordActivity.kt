/*
 * Lets the user enter an email and request a password reset through LoginEmailViewModel, which
 * holds the typed email and publishes the error message, loading state, one-shot events and the
 * login result as LiveData that onCreate observes. Each keystroke stores the email, clears the
 * error and recomputes whether the send button is enabled. The send button submits only a valid
 * email. A navigation event carrying a message opens a dialog that either goes to the entrance
 * screen or calls checkEmailAvailability. A login result, or a confirmed successful check,
 * finishes this screen and opens the MyPageNavigator screen.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.databinding.ActivityResetPasswordBinding
import app.databinding.TextInputBinding
import app.res.ColorRes
import app.res.StringRes
import app.navigation.AgreementIntentFactory
import app.navigation.CartIntentFactory
import app.navigation.MyPageNavigator
import auth.ChangeLoginEmailResult
import navigation.EntranceIntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.LoginEmailViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    @Inject
    lateinit var createEntranceIntent: EntranceIntentFactory

    /**
     * Only used in finishAndNavigate, whose openMyPage intent is the screen started after this one
     * finishes.
     */
    @Inject
    lateinit var createSendResetPasswordEmail: MyPageNavigator

    @Inject
    lateinit var createSignInFaqIntent: CartIntentFactory

    /**
     * The email here is shared state, written by the text callback and read by the send button,
     * the submit-button check and the event observers.
     */
    private val viewModel: LoginEmailViewModel by viewModels()

    private val binding: ActivityResetPasswordBinding by lazy {
        ActivityResetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the dialog is only built the first time loading emits a value.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "password_reset"

        setContentView(binding.root)

        binding.toolbar.run {
            addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
            addTextButtonCallback(
                StringRes.help,
                ContextCompat.getColor(this@ResetPasswordActivity, ColorRes.gray4),
                14f
            ) {
                startActivity(createSignInFaqIntent.createIntent(this@ResetPasswordActivity))
            }
        }

        setupEmailInput()

        binding.sendButton.setOnClickListener {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "send_btn")
            )
            // The email stays null until the first text change, so tapping send before typing does
            // nothing.
            viewModel.email?.let { email ->
                submitEmail(email)
            }
        }

        viewModel.errorMessageLive.observe(this) { errorMessage ->
            val inputLayout = binding.emailInput.inputLayout
            // A null or empty message turns the error off. This must happen before
            // updateSubmitButton, which reads isErrorEnabled to decide the button state.
            inputLayout.isErrorEnabled = !errorMessage.isNullOrEmpty()
            inputLayout.error = errorMessage
            updateSubmitButton()
        }

        viewModel.loading.observe(this) {
            if (it) {
                loadingSpinner.show()
            } else {
                loadingSpinner.dismiss()
            }
        }

        viewModel.error.observe(this) {
            // The failure dialog appears only when consume() returns non-null, so an event is
            // acted on at most once per consume.
            if (it.consume() != null) {
                MessageDialog.showMessage(this, StringRes.msg_password_reset_fail)
            }
        }

        viewModel.navigationEventLive.observe(this) { event ->
            if (event.consume() != null) {
                val email = viewModel.email
                if (email != null) {
                    // After consuming, the event's value is read again as the dialog message. Both
                    // it and the stored email must be non-null for the dialog to show.
                    val message = event.value
                    if (message != null) {
                        showErrorDialog(email, message)
                    }
                }
            }
        }

        viewModel.loginResultLive.observe(this) {
            // Any emission finishes and navigates, and the emitted value is ignored.
            finishAndNavigate(true)
        }
    }

    private fun setupEmailInput() {
        binding.emailInput.run {
            setEditTextHint(StringRes.email_hint)
            setTextStyle {
                viewModel.email = it.toString()
                // Typing clears any shown error, so the button can become enabled again as soon as
                // the text is non-blank.
                viewModel.setErrorMessage(null)
                updateSubmitButton()
            }
        }
    }

    // Shows the hint only while the field has focus.
    private fun TextInputBinding.setEditTextHint(hintResId: Int) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            view.post {
                setHint(if (hasFocus) this@ResetPasswordActivity.getText(hintResId) else null)
            }
        }
    }

    private fun submitEmail(email: String) {
        // An invalid email never reaches changeLoginEmail.
        if (viewModel.validateEmail(email)) {
            viewModel.changeLoginEmail(email)
        }
    }

    private fun showErrorDialog(email: String, errorMessage: String) {
        val dialog = AlertDialogBuilder(this).apply {
            setTitle("간편로그인으로 회원가입하셨네요!")
            setMessage(errorMessage)
            setPositiveButton(StringRes.go_to_sign_in) { _, _, _ ->
                val intent = createEntranceIntent.createIntent(this@ResetPasswordActivity)
                startActivity(intent)
            }
            setNegativeButton(StringRes.change_to_email_account) { _, _, _ ->
                sendResetEmail(email)
            }
        }
        dialog.show()
    }

    private fun updateSubmitButton() {
        // Both conditions must hold. For example, "   " is blank and disables the button, and a
        // non-blank "a@b" still disables it while an error is shown.
        binding.isSubmitEnabled = !viewModel.email.isNullOrBlank() &&
                !binding.emailInput.inputLayout.isErrorEnabled
    }

    private fun sendResetEmail(email: String) {
        // This spinner is separate from the lazy loadingSpinner and is dismissed on the first
        // result from the check.
        val progress = LoadingSpinnerDialog.show(this)

        // Each call observes a fresh LiveData, so every tap on the negative button adds its own
        // observer.
        viewModel.checkEmailAvailability(email).observe(this) { checkEmailResult ->
            progress.dismiss()

            // Success shows a message built from the returned email, and confirming it navigates
            // on. Failure shows the server message, and confirming it only finishes. Unknown shows
            // the generic failure message and keeps this screen open.
            when (checkEmailResult) {
                is ChangeLoginEmailResult.Success -> showMessageDialog(getString(StringRes.change_login_email_success, checkEmailResult.email), isSuccess = true)
                is ChangeLoginEmailResult.Failure -> showMessageDialog(checkEmailResult.message, isSuccess = false)
                is ChangeLoginEmailResult.Unknown -> MessageDialog.showMessage(this, StringRes.msg_password_reset_fail)
            }
        }
    }

    private fun finishAndNavigate(needsNextActivity: Boolean) {
        // Finishing first does not stop the following startActivity, because the activity is still
        // a valid context during this call.
        finish()
        if (needsNextActivity) {
            startActivity(createSendResetPasswordEmail.openMyPage(this))
        }
    }

    private fun showMessageDialog(message: String, isSuccess: Boolean) {
        AlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(StringRes.check) { _, _, _ ->
                finishAndNavigate(isSuccess)
            }
            .show()
    }

    class ResetPasswordIntentFactory @Inject constructor() : AgreementIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                // If this activity already runs in the task, CLEAR_TOP removes the activities
                // above it and SINGLE_TOP sends the intent to the existing instance instead of
                // creating a second one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

}

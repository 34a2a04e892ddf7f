/*
 * Drives an email and password sign-up screen. The layout is bound to SignUpViewModel2, and its
 * LiveData drives the inline messages and dialogs for email validation, password charset,
 * encryption and visibility. A Compose button at the bottom follows signUpEnabled, and its click
 * hands off to SignupViewModel to show the privacy bottom sheet. Both view models are
 * activity-scoped, so the host activity and sibling fragments share the same instances.
 * onCreateView must run first to create the binding and set the Compose content; onViewCreated
 * then wires the inputs and observers. Dialogs shown through showDialog replace one another and
 * are dismissed when the view is destroyed.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import auth.RegisterType
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmailSignUpBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.component.SoftKeyboardDecoratorView
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.ContentInfo
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.EncryptionState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEvent
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
import kr.co.dralero.valrazo.presentation.util.PasswordInputFilter
import kr.co.dralero.valrazo.presentation.util.clearFocusAndHideKeyboard
import kr.co.dralero.valrazo.presentation.util.focusAndShowKeyboard
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import app.navigation.LoginEmailIntentFactory
import app.res.DrawableRes
import app.res.StringRes

@AndroidEntryPoint
class EmailSignUpFragment : Hilt_EmailSignUpFragment() {

    @Inject
    lateinit var createLoginEmailIntent: LoginEmailIntentFactory

    /**
     * Scoped to the host activity, so validation and enabled state survive fragment replacement
     * and are shared with other screens of the same activity.
     */
    val signUpViewModel: SignUpViewModel2 by activityViewModels()
    private val emailViewModel: SignupViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; every method that touches views assumes it has already run,
     * otherwise the lateinit access throws.
     */
    lateinit var binding: EmailSignUpBinding
    /**
     * This is set only through newInstance. When the system recreates the fragment with its
     * no-argument constructor, it stays null and startThirdPartyRegister falls back to the host
     * activity.
     */
    var thirdPartyManager: SignUpInjector? = null
    /**
     * Holds the last dialog opened through showDialog, so the next call or onDestroyView can
     * dismiss it.
     */
    private var dialog: Dialog? = null

    override val screenName: String = "sign_up"

    /**
     * Dismisses any still-visible previous dialog before showing the new one, so at most one
     * dialog from this method is on screen.
     */
    fun showDialog(valrazoDialog: ValraZoDialog) {
        dialog?.run {
            if (isShowing) dismiss()
        }

        dialog = valrazoDialog.getDialog().apply {
            show()
        }
    }

    /**
     * The title is optional and the negative action defaults to a no-op. Both buttons ignore their
     * three callback arguments and run the given lambdas; display goes through showDialog, so it
     * replaces any earlier dialog.
     */
    fun showConfirmDialog(
        title: String? = null,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit = {}
    ) {
        AlertDialogBuilder(requireContext()).run {
            title?.let { setTitle(it) }
            setMessage(message)
            setPositiveButton(StringRes.valrazo_yes) { _, _, _ -> onPositive.invoke() }
            setNegativeButton(StringRes.valrazo_no) { _, _, _ -> onNegative.invoke() }
            showDialog(this)
        }
    }

    fun startThirdPartyRegister(registerType: RegisterType) {
        // A recreated fragment has no injector of its own and uses its host's.
        (thirdPartyManager ?: activity as? SignUpInjector)?.inject(registerType)
    }

    /**
     * Maps each validation state to the email field's styling and, for accounts already registered
     * elsewhere, a dialog whose positive action leads to the matching login or provider flow and
     * whose negative action returns focus to the email field.
     */
    fun handleEvent(validationState: ContentInfo) {
        when (validationState) {
            // Loading changes nothing, so the field keeps whatever styling the previous state
            // left.
            ContentInfo.Loading -> {
            }
            ContentInfo.Empty -> {
                // Empty and Valid both reset to the neutral style with the message hidden, because
                // the default message is empty.
                showEmailSuccess()
            }
            ContentInfo.Valid -> {
                showEmailSuccess()
            }
            ContentInfo.Success -> {
                // Only Success shows a visible confirmation text under the field.
                showEmailSuccess(getString(StringRes.email_sign_up_email_validation_success))
            }
            ContentInfo.Invalid -> {
                showEmailError(getString(StringRes.email_sign_up_email_validation_error))
            }
            is ContentInfo.Email -> {
                showEmailError(getString(StringRes.signup_failure_input_error_email))
                // Positive opens the email login screen and logs the click; negative puts focus
                // back on the email input for another try.
                showConfirmDialog(
                    message = getString(StringRes.signup_failure_email),
                    onPositive = {
                        startActivity(createLoginEmailIntent.createIntent(requireContext(), true))
                        logAlreadySignedUpClick()
                    },
                    onNegative = {
                        focusEmailField()
                    }
                )
            }
            is ContentInfo.GooglePlus -> {
                showEmailError(getString(StringRes.signup_failure_input_error_google))
                showConfirmDialog(
                    message = getString(StringRes.signup_failure_google),
                    onPositive = {
                        startThirdPartyRegister(RegisterType.GOOGLE)
                    },
                    onNegative = {
                        focusEmailField()
                    }
                )
            }
            is ContentInfo.Apple -> {
                showEmailError(getString(StringRes.signup_failure_input_error_apple))
                // The Apple case only informs the user: one button that just dismisses, with no
                // route into a provider registration.
                showDialog(
                    AlertDialogBuilder(requireContext())
                        .setTitle(getString(StringRes.signup_failure_apple_title))
                        .setMessage(getString(StringRes.signup_failure_apple_content))
                        .setPositiveButton(
                            getString(StringRes.dialog_positive)
                        ) { dialog, _, _ -> dialog.dismiss() }
                )
            }
            is ContentInfo.Kakao -> {
                showEmailError(getString(StringRes.signup_failure_input_error_kakao))
                showConfirmDialog(
                    message = getString(StringRes.signup_failure_kakao),
                    onPositive = {
                        startThirdPartyRegister(RegisterType.KAKAO)
                    },
                    onNegative = {
                        focusEmailField()
                    }
                )
            }
            is ContentInfo.Naver -> {
                showEmailError(getString(StringRes.signup_failure_input_error_naver))
                showConfirmDialog(
                    message = getString(StringRes.signup_failure_naver),
                    onPositive = {
                        startThirdPartyRegister(RegisterType.NAVER)
                    },
                    onNegative = {
                        focusEmailField()
                    }
                )
            }
            is ContentInfo.Facebook -> {
                showEmailError(getString(StringRes.signup_failure_input_error_facebook))
                showConfirmDialog(
                    message = getString(StringRes.signup_failure_facebook),
                    onPositive = {
                        startThirdPartyRegister(RegisterType.FACEBOOK)
                    },
                    onNegative = {
                        focusEmailField()
                    }
                )
            }
            is ContentInfo.Failure -> {
                // Failure and Other show the message carried by the state itself rather than a
                // fixed string.
                showEmailError(validationState.message)
            }
            is ContentInfo.Other ->
                showEmailError(validationState.message)
            is ContentInfo.Error -> {
                // An empty message keeps the red border but hides the inline text, leaving the
                // explanation to the dialog that follows.
                showEmailError("")
                showDialog(MessageDialog(requireContext()).setMessage(StringRes.data_receive_fail))
            }
        }
    }

    fun focusEmailField() {
        // Skips requestFocus when the field already has focus.
        if (binding.emailInput.hasFocus().not()) {
            binding.emailInput.requestFocus()
        }
    }

    fun scheduleScrollToBottom() {
        // Posted so the scroll runs after the current frame's work, using passwordSection.bottom
        // as laid out at that point.
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, binding.passwordSection.bottom)
        }
    }

    private fun scheduleScrollToTop() {
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    private fun setupInputViews() {
        // Starts at the top so the email field, which receives focus next, is in view.
        scheduleScrollToTop()

        val emailInput = binding.emailInput
        // Focus and keyboard are requested after a 100 ms delay, and only if the fragment is still
        // attached to an activity.
        emailInput.postDelayed(
            {
                activity?.run {
                    focusAndShowKeyboard(emailInput, 0)
                }
            },
            100L
        )

        // One PasswordInputFilter instance is shared by both the email and the password fields.
        val inputFilter = PasswordInputFilter()
        binding.emailInput.filters = arrayOf(
            inputFilter
        )
        binding.passwordInput.filters = arrayOf(
            inputFilter
        )

        // The password field may gain focus before the keyboard finishes opening, so scrolling is
        // triggered both here and in the focus listener below.
        binding.keyboardDecorator.setOnKeyboardListener(object : SoftKeyboardDecoratorView.OnKeyboardListener {
            override fun onKeyboardShown() {
                if (binding.passwordInput.hasFocus()) scheduleScrollToBottom()
            }

            override fun onKeyboardHidden() {
                // do nothing
            }
        })

        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scheduleScrollToBottom()
        }

        // Next or Done on the password field hides the keyboard and clears focus, returning true
        // to consume the action; any other action returns false for default handling.
        binding.passwordInput.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    activity?.run {
                        clearFocusAndHideKeyboard()
                    }
                    v.clearFocus()

                    true
                }
                else ->
                    false
            }
        }

        // 다음 입력 칸으로 포커스를 옮긴다
        binding.emailInput.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    // If focusSearch finds no next view, false is returned so the system handles
                    // the action.
                    v.focusSearch(View.FOCUS_FORWARD)?.let {
                        return@setOnEditorActionListener it.requestFocus(
                            View.FOCUS_FORWARD
                        )
                    }
                    false
                }
                else ->
                    false
            }
        }
    }

    fun logAlreadySignedUpClick() {
        // context is null once the fragment is detached, in which case no event is logged.
        context?.let {
            EventTracker.logEnumEvent(
                it, AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "already_signed_up_email")
            )
        }
    }

    fun logIdPasswordCompleteClick() {
        context?.let {
            EventTracker.logEnumEvent(
                it, AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "id_password_complete")
            )
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and registered again
     * when a new view is created.
     */
    private fun observeViewModels() {
        signUpViewModel.run {
            validationState.observe(viewLifecycleOwner, Observer {
                handleEvent(it)
            })

            passwordVisibleState.observe(viewLifecycleOwner, Observer {
                // Comparing with true treats a null value as hidden.
                setPasswordVisible(it == true)
            })

            passwordCharsetValid.observe(viewLifecycleOwner, Observer {
                // A valid charset clears the error style; an invalid one shows the validation
                // message.
                if (it) {
                    showPasswordSuccess()
                } else {
                    showPasswordError(getString(StringRes.email_sign_up_password_error_validation))
                }
            })

            encryptedPassword.observe(viewLifecycleOwner, Observer {
                // Only an encryption error changes the UI; other encryption states leave the
                // current password styling as it is.
                if (it == EncryptionState.Error) {
                    showPasswordError(getString(StringRes.email_sign_up_password_error_encrypted))
                }
            })
        }
    }

    /**
     * Switches the password field between visible and masked text, then places the cursor after
     * the last character.
     */
    fun setPasswordVisible(visible: Boolean) {
        binding.passwordInput.run {
            inputType = if (visible) {
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the current
            // text.
            setSelection(text.length.coerceAtLeast(0))
        }
    }

    /**
     * Error and success styling differ in the background drawable and the message view's selected
     * flag; the message view is hidden whenever the text is empty.
     */
    fun showEmailError(message: String) {
        binding.emailInput.setBackgroundResource(DrawableRes.round_coners_8dp_border_ff5555_1dp)
        binding.emailMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.emailMessage.text = message
        binding.emailMessage.isSelected = true
    }

    fun showPasswordError(message: String) {
        binding.passwordInput.setBackgroundResource(DrawableRes.round_coners_8dp_border_ff5555_1dp)
        binding.passwordMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.passwordMessage.text = message
        binding.passwordMessage.isSelected = true
    }

    fun showEmailSuccess(message: String = "") {
        binding.emailInput.setBackgroundResource(DrawableRes.selector_input_validation)
        binding.emailMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.emailMessage.text = message
        binding.emailMessage.isSelected = false
    }

    fun showPasswordSuccess(message: String = "") {
        binding.passwordInput.setBackgroundResource(DrawableRes.selector_input_validation)
        binding.passwordMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.passwordMessage.text = message
        binding.passwordMessage.isSelected = false
    }

    /**
     * The Next button's enabled state comes from signUpEnabled, observed as Compose state that
     * starts as false, so the button is disabled until the LiveData emits.
     */
    fun setComposeViewSettings() {
        binding.composeButton.setContent {
            val isNextEnabled by signUpViewModel.signUpEnabled.observeAsState(false)
            Column(Modifier.fillMaxWidth()) {
                // A 24 dp strip that fades from transparent to white, placed above the button's
                // white background.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.White
                                )
                            )
                        )
                )

                // The click hides the keyboard, logs the completion event, then asks the
                // activity-scoped SignupViewModel to show the privacy bottom sheet; the click is
                // not blocked here, and the button shows Enabled or Disabled from isNextEnabled.
                HDSSolidButton(
                    priority = ButtonPriority.Primary,
                    size = ButtonSize.XL,
                    state = if (isNextEnabled) ButtonState.Enabled else ButtonState.Disabled,
                    modifier = Modifier
                        .background(Color.White)
                        .padding(
                            start = 20.dp,
                            top = 12.dp,
                            end = 20.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth(),
                    text = stringResource(StringRes.next),
                    onClick = {
                        activity?.run {
                            clearFocusAndHideKeyboard()
                        }
                        logIdPasswordCompleteClick()
                        emailViewModel.showPrivacyBottomSheet()
                    }
                )
            }
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds signUpViewModel to the layout and uses the view's lifecycle, so the layout's
        // observed bindings stop when the view is destroyed.
        binding = EmailSignUpBinding.inflate(inflater, container, false).apply {
            setViewModel(signUpViewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }
        setComposeViewSettings()
        return binding.root
    }

    /**
     * Dismisses a still-showing dialog so it does not stay on screen after the view it was opened
     * from is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.run {
            if (isShowing) dismiss()
        }
    }

    /**
     * Input wiring and observers are set up here, after onCreateView has assigned binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputViews()
        observeViewModels()
    }

    companion object {
        /**
         * Sets the injector directly on the instance rather than through arguments, which is why a
         * recreated fragment does not have it.
         */
        fun newInstance(thirdPartyManager: SignUpInjector): EmailSignUpFragment {
            val emailSignUpFragment = EmailSignUpFragment()
            emailSignUpFragment.thirdPartyManager = thirdPartyManager

            return emailSignUpFragment
        }
    }
}

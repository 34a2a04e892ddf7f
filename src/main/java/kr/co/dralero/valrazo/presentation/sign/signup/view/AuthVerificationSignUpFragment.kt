/*
 * Shows the phone-verification step of sign-up as a Compose screen inside a Fragment, and connects
 * its buttons to an external authentication flow. Button clicks send intents to the
 * activity-scoped PhoneVerificationViewModel. The effects that view model emits are collected once
 * the view exists, and each one becomes either an AuthView authentication request or a privacy
 * bottom-sheet request on SignupViewModel. AuthView reports back through an AuthBaseBridge, whose
 * success callback passes the phone and birth values back to the same view model. The state flag
 * isAuthVerification then switches the title, animation and buttons between the before and after
 * layouts.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.authentication.AuthBaseBridge
import kr.co.dralero.valrazo.presentation.authentication.AuthView
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel.PhoneVerificationEffect
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel.PhoneVerificationIntent
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import kr.co.valrazo.designsystem.component.title.HDSTitle
import app.ui.palette.TextColors
import app.res.DrawableIds
import app.res.StringRes
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.typography.TypographyTokens
import app.typography.toTextStyle
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize

@AndroidEntryPoint
class AuthVerificationSignUpFragment : Hilt_AuthVerificationSignUpFragment() {
    override val screenName: String = "sign_up2"
    /**
     * Both view models come from activityViewModels, so this fragment shares one instance of each
     * with every other fragment of the same activity, and their state outlives this fragment's
     * view.
     */
    private val signUpViewModel: PhoneVerificationViewModel by activityViewModels()
    private val authViewModel: SignupViewModel by activityViewModels()
    /**
     * Built lazily from the activity's result registry. Its first access is the addObserver call
     * in onCreate, so requireActivity is first reached while the fragment is already attached.
     */
    private val authenticationManager: AuthView by lazy {
        AuthView(
            requireActivity().activityResultRegistry,
            object : AuthBaseBridge {
                override fun onAuthenticated(token: String?, phone: String?, birth: Int?) {
                    // Success is reported only when both phone and birth are non-null. If either
                    // is missing, no intent is sent and the callback has no effect. The token is
                    // not used here.
                    if (phone != null && birth != null) {
                        signUpViewModel
                            .handleIntent(
                                PhoneVerificationIntent.SuccessAuthVerification(
                                    userPhoneNumber = phone,
                                    userIdentityVerificationRequest = birth,
                                ),
                            )
                    }
                }

                override fun onAuthFailed(code: String?) {
                }

                override fun onAuthCancelled() {
                }
            },
        )
    }

    private fun observeEvents() {
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted by the next onViewCreated. It is not paused while the view is
        // merely stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            signUpViewModel.effect.collect { handleEvent(it) }
        }
    }

    @Composable
    fun AuthTitle(isAuthVerification: Boolean) {
        // For example, isAuthVerification = true picks the "complete" title and description pair;
        // false picks the initial pair.
        val titleText = if (isAuthVerification) StringRes.sign_up_auth_complete_title else StringRes.sign_up_auth_title
        val descriptionText =
            if (isAuthVerification) StringRes.sign_up_auth_complete_description else StringRes.sign_up_auth_description

        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            HDSTitle(
                title = stringResource(titleText),
                titleSize = GarmentSize.L,
                line = LineMode.MultiLine(),
            )
            Text(
                text = stringResource(id = descriptionText),
                style = TypographyTokens.DA_13R.toTextStyle(TextColors.Default),
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
    }

    @Composable
    fun AuthVerificationScreen(viewModel: PhoneVerificationViewModel = hiltViewModel()) {
        // The handlers are remembered without keys, so they keep the viewModel from the first
        // composition and the button group receives the same lambda objects on every
        // recomposition.
        val onAuthenticate: () -> Unit =
            remember {
                { viewModel.handleIntent(PhoneVerificationIntent.StartAuthVerification) }
            }
        // Logs the agreement click before sending the intent. requireContext throws if the
        // fragment has been detached by then.
        val onNext: () -> Unit =
            remember {
                {
                    logServiceAgreementClick()
                    viewModel.handleIntent(PhoneVerificationIntent.StartSignUpTerms)
                }
            }
        val onAuthenticateRetry: () -> Unit =
            remember {
                {
                    logChangePhoneNumberClick()
                    viewModel.handleIntent(PhoneVerificationIntent.StartAuthVerification)
                }
            }
        // Lifecycle-aware collection stops reading state while the lifecycle is below STARTED, and
        // recomposes the screen whenever isAuthVerification changes.
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The weight gives the scrollable title-and-animation area all remaining height, which
            // keeps the button group below it at the bottom.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
            ) {
                AuthTitle(uiState.isAuthVerification)
                AuthenticateLottie(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    isAuthVerification = uiState.isAuthVerification,
                )
            }
            AuthenticateButtons(
                isAuthVerification = uiState.isAuthVerification,
                onAuthenticate = onAuthenticate,
                onAuthenticateRetry = onAuthenticateRetry,
                onNext = onNext,
            )
        }
    }

    @Composable
    private fun AuthenticateButtons(
        isAuthVerification: Boolean,
        onAuthenticate: () -> Unit,
        onAuthenticateRetry: () -> Unit,
        onNext: () -> Unit,
    ) {
        // After verification there are two buttons: the solid one goes to the terms step, and the
        // line one restarts verification with a phone-number-change log. Before verification, a
        // single solid button starts verification.
        val buttonConfig =
            if (isAuthVerification) {
                ButtonConfig.Two(
                    solidButtonText = stringResource(StringRes.authenticate_next),
                    lineButtonText = stringResource(StringRes.authenticate_retry),
                    onSolidButtonClick = onNext,
                    onLineButtonClick = onAuthenticateRetry,
                )
            } else {
                ButtonConfig.One(
                    solidButtonText = stringResource(StringRes.authenticate),
                    onSolidButtonClick = onAuthenticate,
                )
            }

        // The orientation follows the same flag: vertical for the two-button layout and horizontal
        // for the single button.
        HDSButtonGroup(
            type = if (isAuthVerification) ButtonGroupOrientation.Vertical else ButtonGroupOrientation.Horizontal,
            number = buttonConfig,
            size = ButtonSize.XL,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    private fun AuthenticateLottie(
        modifier: Modifier,
        isAuthVerification: Boolean,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Switching the flag changes the raw resource. That loads a new composition, which in
            // turn restarts the LaunchedEffect below, keyed on composition.
            val rawResId = if (isAuthVerification) DrawableIds.motion_icon_face_scan2 else DrawableIds.motion_icon_face_scan1
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawResId))
            val lottieAnimatable = rememberLottieAnimatable()
            LottieAnimation(
                composition = composition,
                progress = lottieAnimatable.progress,
                modifier = Modifier.size(200.dp),
            )

            // Loops the animation endlessly once the composition has loaded.
            LaunchedEffect(composition) {
                // The composition is null while it is still loading. The effect then does nothing
                // and runs again when the loaded value arrives.
                composition?.let {
                    lottieAnimatable.animate(
                        composition = it,
                        iterations = LottieConstants.IterateForever,
                    )
                }
            }
        }
    }

    /**
     * Effects are handled one at a time in the order the view model emits them.
     */
    private fun handleEvent(event: PhoneVerificationEffect) {
        when (event) {
            is PhoneVerificationEffect.StartAuthVerification -> {
                logAuthenticationConfirmClick()
                // The click is logged first, then the external authentication flow is launched.
                // Its result arrives later through the bridge's callbacks.
                authenticationManager.requestAuthentication()
            }

            is PhoneVerificationEffect.StartSignUpTerms -> {
                // The terms step is shown by the activity-scoped SignupViewModel, not by this
                // fragment.
                authViewModel.emitShowPrivacyBottomSheet()
            }
        }
    }

    /**
     * All three logging helpers send UI_CLICK with a fixed ui_name. Only this one adds an
     * event_name_hint.
     */
    private fun logAuthenticationConfirmClick() {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle =
                bundleOf(
                    "ui_name" to "authentication_confirm_btn",
                    "event_name_hint" to "request_authentication",
                ),
        )
    }

    private fun logServiceAgreementClick() {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle =
                bundleOf(
                    "ui_name" to "service_agreement_button_click",
                ),
        )
    }

    private fun logChangePhoneNumberClick() {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle =
                bundleOf(
                    "ui_name" to "change_phone_number_btn",
                ),
        )
    }
    companion object {
        /**
         * Creates the fragment without an arguments bundle, because the screen takes no input.
         */
        fun newInstance(): AuthVerificationSignUpFragment = AuthVerificationSignUpFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here forces the lazy AuthView to be created during onCreate, so it receives
        // this fragment's lifecycle callbacks from then on.
        lifecycle.addObserver(authenticationManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The content is built from the activity-scoped model rather than a view-model
                // resolved through Compose.
                AuthVerificationScreen(signUpViewModel)
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are observed only after the view exists, so handleEvent always runs while
        // viewLifecycleOwner is valid.
        observeEvents()
    }
}

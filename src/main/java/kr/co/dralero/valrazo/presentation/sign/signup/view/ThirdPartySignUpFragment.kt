/*
 * Shows the sign-up screen for an account from an external login provider. `newInstance` stores
 * the provider type and email in the arguments, and `setupViews` reads them back after the view is
 * created. It passes the email to the email view model bound to the layout and picks the provider
 * logo. Tapping the title asks the shared sign-up view model to show the privacy bottom sheet and
 * logs a click event.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import auth.RegisterType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ThirdpartySignupBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
import app.res.DrawableRes

@AndroidEntryPoint
class ThirdPartySignUpFragment : Hilt_ThirdPartySignUpFragment() {

    /**
     * Both view models are scoped to the host activity, so this fragment shares their state with
     * other fragments in the same activity.
     */
    private val signUpViewModel: SignUpEmailViewModel by activityViewModels()

    private val thirdPartySignUpViewModel: SignupViewModel by activityViewModels()

    /**
     * Lazy, so one binding and root view are kept for the fragment's lifetime and returned again
     * if `onCreateView` reruns.
     */
    private val binding: ThirdpartySignupBinding by lazy {
        ThirdpartySignupBinding.inflate(layoutInflater)
    }

    override val screenName: String
        get() = "sign_up"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.viewModel = signUpViewModel
        // Lets LiveData-backed bindings update only while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        // A missing email argument becomes an empty string.
        val email = arguments?.getString("email") ?: ""
        // A missing or non-`RegisterType` value becomes null and falls to the `else` branch.
        val registerType = arguments?.getSerializable("registerType") as? RegisterType

        signUpViewModel.setEmail(email)

        val thirdPartyImage = when (registerType) {
            RegisterType.NAVER -> DrawableRes.ic_third_party_naver
            RegisterType.FACEBOOK -> DrawableRes.ic_third_party_facebook
            RegisterType.GOOGLE -> DrawableRes.ic_third_party_google
            RegisterType.KAKAO -> DrawableRes.ic_third_party_kakao
            else -> null
        }
        // With no match, the logo keeps whatever image the layout defines.
        thirdPartyImage?.let {
            binding.logo.setImageResource(it)
        }

        binding.title.setOnClickListener {
            onCompleteClicked(it)
        }
    }

    private fun onCompleteClicked(view: View) {
        thirdPartySignUpViewModel.showPrivacyBottomSheet()
        logCompleteClick()
    }

    private fun logCompleteClick() {
        // Skips logging when the fragment is detached and has no context.
        context?.let {
            EventTracker.logEnumEvent(
                it,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "id_password_complete"
                )
            )
        }
    }

    companion object {
        /**
         * These keys must match the ones `setupViews` reads.
         */
        fun newInstance(registerType: RegisterType, email: String) = ThirdPartySignUpFragment().apply {
            arguments = bundleOf(
                "registerType" to registerType,
                "email" to email
            )
        }
    }
}

/*
 * Shows the screen that follows a completed sign-up. It hosts a Compose screen driven by
 * MarketingAgreementViewModel and turns the view model's one-off effects into navigation and
 * analytics events. onCreate sets the content and then starts collecting effects. Each navigation
 * effect logs, starts the next activity and finishes this one, except the user option step. That
 * step is launched for a result, so that on return the view model is asked whether optional
 * policies should pop up. Popup effects only log.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.navigation.LoginIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ShopIntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.MarketingAgreementEffect
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.MarketingAgreementIntent

@AndroidEntryPoint
class AfterCompleteSignUpActivity: Hilt_AfterCompleteSignUpActivity() {

    /**
     * Lets other code build an intent for this screen through the LoginIntentFactory interface,
     * with Hilt providing the instance.
     */
    class IntentFactory @Inject constructor(): LoginIntentFactory {
        override fun createIntent(context: Context) = Intent(context, AfterCompleteSignUpActivity::class.java)
    }

    /**
     * Hilt fills these during super.onCreate, and each is read only in the effect branch that uses
     * it.
     */
    @Inject lateinit var mainIntent: MainTabIntentFactory
    @Inject lateinit var createReviewWriteIntent: ProductQueryIntentFactory
    @Inject lateinit var createUserOptionSelectIntent: ShopIntentFactory

    override var toolbar: Toolbar? = null

    override var pageTitle: String? = "sign_up6"

    companion object

    private val viewModel: MarketingAgreementViewModel by viewModels()

    /**
     * Registered as a property so the launcher exists before the activity starts, as the result
     * API requires. The returned result is ignored, so any return, including a cancel, triggers
     * the popup check.
     */
    private val signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.handleIntent(MarketingAgreementIntent.ShouldOptionalPoliciesPopUp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold {
                AfterCompleteSignUpScreen(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    viewModel = viewModel,
                )
            }

        }
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        observeEvents()

    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.effects.collect {
                when (it) {
                    // The event is logged before navigating, and finish() removes this screen so
                    // back does not return to it.
                    MarketingAgreementEffect.GoToHome -> {
                        logHomeLandingClick()

                        startActivity(mainIntent.createIntent(this@AfterCompleteSignUpActivity, null, null, false))
                        finish()
                    }
                    MarketingAgreementEffect.GoToReviewWrite -> {
                        logFirstReviewWriteClick()

                        startActivity(createReviewWriteIntent.createIntent(this@AfterCompleteSignUpActivity, null, null, false))
                        finish()
                    }
                    MarketingAgreementEffect.GoToUserOptionSelect -> {
                        // Unlike the other navigation branches, this one does not finish, so the
                        // launcher callback can run here when the option screen returns.
                        signUpLauncher.launch(userOptionSelectEventIntent())
                    }
                    MarketingAgreementEffect.OnShowMarketingAgreementDialog -> {
                        // Showing and confirming the popup only record analytics, and navigation
                        // stays with the view model.
                        logPersonalizationPopupShown()
                    }
                    MarketingAgreementEffect.ClickMarketingAgreementConfirm -> {
                        logPersonalizationPopupClick()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun userOptionSelectEventIntent() =
        createUserOptionSelectIntent.createIntent(
            this
        )

    /**
     * The click event carries only ui_name, with no event_name_hint, unlike the other logs.
     */
    private fun logPersonalizationPopupClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "personalization_agreement_popup")
            }
        )
    }

    private fun logHomeLandingClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "home_landing_btn")
                putString("event_name_hint", "sign_up_complete")
            }
        )
    }

    /**
     * Logged under REVIEW_WRITE_BEGIN instead of UI_CLICK, while keeping the same sign_up_complete
     * hint as the home button.
     */
    private fun logFirstReviewWriteClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
            Bundle().apply {
                putString("ui_name", "first_review_write_btn")
                putString("event_name_hint", "sign_up_complete")
            }
        )
    }

    /**
     * Uses UI_SHOW and its own hint, so it can be told apart from the click event that shares this
     * ui_name.
     */
    private fun logPersonalizationPopupShown() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            Bundle().apply {
                putString("ui_name", "personalization_agreement_popup")
                putString("event_name_hint", "personalization_agreement")

            }
        )
    }
}

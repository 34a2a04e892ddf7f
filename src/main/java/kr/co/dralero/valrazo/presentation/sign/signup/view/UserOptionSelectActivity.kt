/*
 * Hosts the optional sign-up info step as a Compose screen driven by SignUpViewModel, sliding up
 * on open and down on close. The screen reports outcomes through the view model's effect flow,
 * which the activity turns into closing, finishing, an error dialog or click analytics. Every exit
 * goes through finish(), so each gets the same slide-down animation. Back presses log a close
 * click before finishing.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.navigation.ShopIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpEffect

@AndroidEntryPoint
class UserOptionSelectActivity : Hilt_UserOptionSelectActivity(){

    private var toolbar28: Toolbar? = null

    override val toolbar: Toolbar?
        get() = toolbar28

    override var pageTitle: String? = "sign_up6-1"

    /**
     * Runs after super.finish() so the pre-API-34 overridePendingTransition applies to this
     * finish. System back, FinishEffect and the error dialog's button all end here.
     */
    override fun finish() {
        super.finish()
        overrideExitTransition()
    }

    private val viewModel: SignUpViewModel by viewModels()
    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideEnterTransition()
        setContent {
            Scaffold { paddingValues ->
                UserOptionSelectScreen(modifier = Modifier.padding(paddingValues).fillMaxSize(), viewModel = viewModel)
            }
        }
        // The collector runs in lifecycleScope until the activity is destroyed, so it stays active
        // while the activity is stopped.
        observeEvents()
        registerBackCallback()
    }

    private fun overrideEnterTransition() {
        // API 34 and newer use overrideActivityTransition; older versions fall back to the
        // deprecated overridePendingTransition with the same slide_in_up and no_anim pair.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_up, R.anim.no_anim)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
        }
    }

    private fun overrideExitTransition() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.no_anim, R.anim.slide_out_down)
        } else {
            @Suppress("DEPRECATION")
            this.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
        }
    }

    private fun registerBackCallback() {
        // Tied to this activity's lifecycle, this replaces the default back behaviour with logging
        // the close click and then finishing.
        onBackPressedDispatcher.addCallback(this) {
            logCloseClick()
            finish()
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.effectFlow.collect { effect ->
                when (effect) {
                    // Dispatching back instead of finishing directly runs the callback from
                    // registerBackCallback, so the close click is logged too.
                    SignUpEffect.CloseEffect -> onBackPressedDispatcher.onBackPressed()
                    SignUpEffect.FinishEffect -> finish()
                    SignUpEffect.ErrorEffect -> showApiErrorDialog()
                    SignUpEffect.SendSkippedLogEffect -> logSkipClick()
                    SignUpEffect.SendSubmitLogEffect -> logCompleteClick()
                    else -> Unit
                }
            }
        }
    }

    private fun showApiErrorDialog() {
        // Dismissing any earlier dialog keeps at most one error dialog on screen. No new dialog is
        // shown once the activity is finishing.
        errorDialog?.dismiss()
        if (isFinishing) return
        errorDialog = AlertDialogBuilder(this)
            .setTitle(R.string.empty_state_api_error)
            .setMessage(R.string.empty_state_retry_later)
            .setPositiveButton(R.string.dialog_positive) { dialog, _, _ ->
                dialog.dismiss()
                // Acknowledging the error leaves the step rather than retrying.
                finish()
            }
            .create().also {
                it.show()
            }
    }

    // 로깅 함수
    fun logCloseClick() {
        // Each logging method sends a UI_CLICK event whose Bundle holds only a ui_name for the
        // control. This one is called from the back callback.
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "close_btn")
            },
        )
    }

    /**
     * Called for SendSkippedLogEffect.
     */
    fun logSkipClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "optional_info_skip")
            },
        )
    }

    /**
     * Called for SendSubmitLogEffect.
     */
    fun logCompleteClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "optional_info_complete")
            },
        )
    }

    /**
     * Injectable factory that returns a plain explicit Intent for this activity with no extras, so
     * callers can start it through ShopIntentFactory.
     */
    class ActivityIntentFactory @Inject constructor() : ShopIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, UserOptionSelectActivity::class.java)
        }
    }

    companion object {
    }
}

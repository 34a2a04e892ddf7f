/*
 * Shows a full-screen Compose terms screen that slides up on open and slides down on close. The
 * view model drives it through an event flow: a close effect goes through the back dispatcher, and
 * a network error opens one error dialog. Back presses log a close click and then finish, and
 * finish applies the exit animation.
 */
package kr.co.dralero.valrazo.presentation.votes.terms

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kotlinx.coroutines.launch
import app.navigation.TermsIntentFactory

class VoteUseRulesActivity : VoteUseRulesInjectActivity() {

    companion object

    class IntentFactory @Inject constructor() : TermsIntentFactory {
        /**
         * Gives other code an explicit intent for this activity through the injected
         * TermsIntentFactory.
         */
        override fun createIntent(context: Context): Intent = Intent(context, VoteUseRulesActivity::class.java)
    }

    /**
     * pageTitle returns this value and ignores assignments, so changing this field is the only way
     * to change the title.
     */
    var termsKey: String = "terms_of_question"

    private val viewModel: TermsViewModel by viewModels()
    private var dialog: AlertDialog? = null

    override fun finish() {
        super.finish()
        // The exit transition is set in finish so that both a system back press and the view
        // model's close effect get the slide-down.
        overrideExitTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideEnterTransition()

        setContent {
            Scaffold { innerPadding ->
                VoteUseRulesScreen(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth(),
                    viewModel = viewModel
                )
            }
        }

        collectEvents()
        registerBackCallback()
    }

    private fun overrideEnterTransition() {
        // Android 14 and later use overrideActivityTransition, and older versions fall back to
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_up,
                R.anim.no_anim
            )
        } else {
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
        }
    }

    private fun overrideExitTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.no_anim,
                R.anim.slide_out_down
            )
        } else {
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
        }
    }

    private fun registerBackCallback() {
        // This callback takes over default back handling, so it must call finish itself. It is
        // tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            logCloseClick()

            finish()
        }
    }

    private fun logCloseClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "close_btn"
            )
        )
    }

    private fun collectEvents() {
        // Collection stays active until the activity is destroyed, and it is not paused while the
        // activity is stopped.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { effect ->
                when (effect) {
                    // Routing through the dispatcher means a close from the screen is logged the
                    // same way as a system back press.
                    TermsViewModel.Effect.OnClosePressed -> this@VoteUseRulesActivity.onBackPressedDispatcher.onBackPressed()
                    TermsViewModel.Effect.NetworkError -> showErrorDialog()
                }
            }
        }
    }

    private fun showErrorDialog() {
        // Dismissing first keeps at most one error dialog open when errors repeat.
        dialog?.dismiss()
        if (isFinishing) return
        dialog = AlertDialogBuilder(this@VoteUseRulesActivity)
            .setTitle(R.string.empty_state_api_error)
            .setMessage(R.string.empty_state_retry_later)
            .setPositiveButton(R.string.dialog_positive, null)
            .create()
            .also { it.show() }
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override var pageTitle: String?
        get() = termsKey
        set(value) {}
}

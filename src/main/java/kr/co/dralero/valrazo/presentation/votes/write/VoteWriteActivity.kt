/*
 * Hosts the vote-writing Compose screen and turns one-shot events from WriteVoteViewModel into
 * navigation, dialogs and analytics logging. onCreate sets the content first, then starts
 * collecting the view model's event flow and registers a back callback. The system back press and
 * the view model's back event both end in the same log-then-finish path. A successful post returns
 * RESULT_OK to the caller. Both error dialogs share one dialog field, so opening one dismisses
 * whichever this activity showed before.
 */
package kr.co.dralero.valrazo.presentation.votes.write

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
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
import app.navigation.SurveyIntentFactory
import app.navigation.TermsIntentFactory
import app.res.StringRes
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class VoteWriteActivity : VoteWriteInjectActivity() {

    companion object

    val viewModel by viewModels<WriteVoteViewModel>()

    @Inject
    lateinit var createVoteUseRulesIntent: TermsIntentFactory

    override var pageTitle: String? = "question_create"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold {
                VoteWriteScreen(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxWidth(),
                    viewModel = viewModel
                )
            }
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; events
        // emitted before this line are not handled here.
        collectViewModelEvents()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // The callback is enabled and bound to this activity's lifecycle, so it takes over every
        // back press; finish must be called explicitly because default back handling no longer
        // runs.
        onBackPressedDispatcher.addCallback(this) {
            logBackClick()
            finish()
        }
    }

    private fun logBackClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
    }

    /**
     * Keeps the most recently created dialog so the next error can dismiss it before showing its
     * own.
     */
    private var dialog: AlertDialog? = null

    private fun logTermsClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "terms_of_question_btn")
        )
    }

    private fun collectViewModelEvents() {
        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    // Going through the dispatcher runs the callback registered above, so this
                    // path also logs SCREEN_BACK before finishing.
                    WriteVoteViewModel.VoteEvent.BackPressedEvent -> onBackPressedDispatcher.onBackPressed()
                    WriteVoteViewModel.VoteEvent.PostVoteWriteSuccessEvent -> {
                        // The result code tells a caller that started this screen for a result
                        // that a vote was posted.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    WriteVoteViewModel.VoteEvent.ServerErrorEvent -> showApiErrorDialog()
                    is WriteVoteViewModel.VoteEvent.CooldownErrorEvent -> showCooldownErrorDialog(
                        event.message
                    )
                    WriteVoteViewModel.VoteEvent.UseRulePressedEvent -> {
                        logTermsClick()
                        // The click is logged before the terms screen is launched from the
                        // injected factory's intent.
                        startActivity(createVoteUseRulesIntent.createIntent(this@VoteWriteActivity))
                    }
                    WriteVoteViewModel.VoteEvent.PostVoteCreateEvent -> logPostClick()
                }
            }
        }
    }

    private fun showApiErrorDialog() {
        // The old dialog is dismissed even when finishing, but no new dialog is created on an
        // activity that is closing.
        dialog?.dismiss()
        if (isFinishing) return

        dialog = AlertDialogBuilder(this)
            .setTitle(StringRes.empty_state_api_error)
            .setMessage(StringRes.empty_state_retry_later)
            .setPositiveButton(StringRes.dialog_positive, null)
            .create()
        dialog?.show()
    }

    /**
     * Lets navigation code open this screen through the SurveyIntentFactory interface; it has no
     * dependencies, so it can be injected anywhere.
     */
    class ActivityIntentFactory @Inject constructor() : SurveyIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, VoteWriteActivity::class.java)
        }
    }

    fun logPostClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "question_post_btn")
        )
    }

    fun showCooldownErrorDialog(message: String) {
        dialog?.dismiss()
        if (isFinishing) return

        // Unlike the API error dialog, the message is the text carried by the CooldownErrorEvent,
        // shown unchanged under a fixed title.
        dialog = AlertDialogBuilder(this)
            .setTitle(StringRes.vote_dialog_cooldown_error_title)
            .setMessage(message)
            .setPositiveButton(StringRes.dialog_positive, null)
            .create()
        dialog?.show()
    }
}

/*
 * Hosts the vote detail screen in Compose and turns one-shot events from VoteDetailViewModel into
 * navigation, dialogs and analytics logging. onCreate sets the content, then registers the
 * write-screen result launcher, starts collecting events on lifecycleScope and installs a
 * back-press callback. A successful result from the vote-write screen asks the view model to
 * reload the user vote list. Impression logging is paused by a flag when the share sheet is opened
 * and turned back on in every onResume. Only one alert dialog is tracked at a time, and each new
 * one dismisses the previous one.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.navigation.ErrorIntentFactory
import app.navigation.GuideIntentFactory
import app.navigation.SurveyIntentFactory
import app.res.StringRes
import app.share.IntentLinkFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class VotesDetailActivity : VotesDetailInjectActivity() {

    /**
     * Builds the intent that OnClickWriteVote launches through launcherForVoteWrite, so the
     * outcome of that screen can trigger a reload.
     */
    @Inject
    lateinit var createVoteWriteIntent: SurveyIntentFactory

    /**
     * Used for OnMyQuestionClick with a plain startActivity, so no result comes back from that
     * screen.
     */
    @Inject
    lateinit var createVoteMyQuestionIntent: GuideIntentFactory

    /**
     * Turns a share link and a localized message into the intent started when OnSharePressed
     * arrives.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * Delivers the write screen's result to onVoteWriteResult.
     */
    private lateinit var launcherForVoteWrite: ActivityResultLauncher<Intent>

    /**
     * Activity-scoped view model that is also handed to VotesDetailScreen, so the UI and this
     * activity use the same instance.
     */
    private val viewModel: VoteDetailViewModel by viewModels()

    /**
     * Dialog currently shown, if any; both show methods dismiss it before replacing it, and
     * onDestroy dismisses and clears it so no dialog outlives the activity.
     */
    private var currentDialog: AlertDialog? = null

    // While set, impression events are not logged (set after sharing, cleared on resume).
    private val impressionSuppressed = AtomicBoolean(false)

    override var pageTitle: String? = "user_vote"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { innerPadding ->
                VotesDetailScreen(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    viewModel = viewModel
                )
            }
        }
        // Registration has to happen during onCreate, because the activity result API rejects
        // launchers that are registered after the activity has started.
        registerResultLauncher()
        // Collection starts only after the launcher has been assigned, so an OnClickWriteVote
        // event never finds it uninitialized.
        observeUiEvents()
        registerBackPressCallback()
    }

    private fun registerBackPressCallback() {
        // Tied to this activity as lifecycle owner, so the callback is active only while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            owner = this
        ) {
            // Both the system back gesture and the in-screen OnBackPressed event pass through
            // here, so each back action is logged exactly once.
            logBackClick()
            finish()
        }
    }

    private fun registerResultLauncher() {
        launcherForVoteWrite = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onVoteWriteResult)
    }

    private fun onVoteWriteResult(result: ActivityResult) {
        // Only RESULT_OK reloads the list; a cancelled or failed write leaves the current list
        // unchanged.
        if (result.resultCode == RESULT_OK) {
            viewModel.onIntent(VoteDetailViewModel.VoteDetailIntent.GetUserVoteList(true))
        }
    }

    private fun logBackClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = EventName.SCREEN_BACK,
            bundle = bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    private fun logShareClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = EventName.VOTE_SHARE,
            bundle = bundleOf(
                "ui_name" to "actionbar_share_btn",
                "event_name_hint" to "click_share_btn"
            )
        )
    }

    private fun observeUiEvents() {
        // lifecycleScope keeps this collection running until the activity is destroyed, including
        // while it is stopped.
        lifecycleScope.launch {
            viewModel
                .events
                .collect { event ->
                    when (event) {
                        VoteDetailViewModel.VoteDetailEvent.OnBackPressed -> {
                            // Goes through the dispatcher rather than calling finish() directly,
                            // so the registered callback logs the back click first.
                            onBackPressedDispatcher.onBackPressed()
                        }

                        VoteDetailViewModel.VoteDetailEvent.OnSharePressed -> {
                            // Impressions are silenced before the share sheet opens; onResume
                            // turns them back on when the user returns.
                            suspendImpressions()
                            logShareClick()
                            startActivity(
                                shareOSMessage
                                    .createIntent(
                                        "https://link.example/share/vote",
                                        getString(StringRes.vote_detail_os_share_message)
                                    )
                            )
                        }

                        is VoteDetailViewModel.VoteDetailEvent.OnImpression -> {
                            // Dropped inside logImpression while the suppression flag is set.
                            logImpression(
                                voteId = event.voteId,
                                isEnded = event.isEnded,
                                type = event.kind
                            )
                        }

                        is VoteDetailViewModel.VoteDetailEvent.OnReadyClick -> {
                            // The option name is logged under the "value" key.
                            logOptionClick(
                                voteId = event.voteId,
                                label = event.optionName,
                                type = event.kind
                            )
                        }

                        VoteDetailViewModel.VoteDetailEvent.OnClickCta -> {
                            // This event is only logged; no navigation happens here.
                            logAskQuestionClick()
                        }

                        VoteDetailViewModel.VoteDetailEvent.OnMyQuestionClick -> {
                            logMyQuestionClick()
                            startActivity(
                                createVoteMyQuestionIntent.createIntent(this@VotesDetailActivity)
                            )
                        }

                        VoteDetailViewModel.VoteDetailEvent.OnClickWriteVote -> {
                            logQuestionCreateClick()
                            // Started through the launcher, unlike the my-question screen, so
                            // onVoteWriteResult receives its outcome.
                            launcherForVoteWrite.launch(
                                createVoteWriteIntent.createIntent(this@VotesDetailActivity)
                            )
                        }

                        VoteDetailViewModel.VoteDetailEvent.NetworkError -> {
                            showErrorDialog()
                        }

                        is VoteDetailViewModel.VoteDetailEvent.NotFoundQuestionError -> {
                            showVoteNotFoundDialog(event.id)
                        }

                        is VoteDetailViewModel.VoteDetailEvent.VoteReportEvent -> {
                            logQuestionAccuseClick(event.voteId)
                        }

                        is VoteDetailViewModel.VoteDetailEvent.VoteDeleteEvent -> {
                            logQuestionRemoveClick(event.voteId)
                        }

                        // Null events are ignored.
                        null -> Unit
                    }
                }
        }
    }

    private fun showErrorDialog() {
        currentDialog?.dismiss()
        // The check comes after the dismiss, so a finishing activity still closes the old dialog
        // but opens no new one.
        if (isFinishing) return
        currentDialog = AlertDialogBuilder(this)
            .setTitle(StringRes.empty_state_api_error)
            .setMessage(StringRes.empty_state_retry_later)
            .setPositiveButton(StringRes.dialog_positive, null)
            .create()
            .apply { show() }
    }

    /**
     * The vote id is logged as an Int under "item_id"; logQuestionAccuseClick differs only in its
     * ui_name.
     */
    private fun logQuestionRemoveClick(voteId: Int) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "question_remove_btn",
                "item_id" to voteId
            )
        )
    }

    private fun logQuestionAccuseClick(voteId: Int) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "question_accuse_btn",
                "item_id" to voteId
            )
        )
    }

    private fun logImpression(
        voteId: Int,
        isEnded: Boolean,
        type: String
    ) {
        // Events that arrive while the flag is set are discarded, not queued for later.
        if (impressionSuppressed.get()) return
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundle = bundleOf(
                "ui_name" to "user_vote_item",
                "item_id" to voteId,
                "status" to if (isEnded) "Y" else "N",
                "item_type" to type
            )
        )
    }

    private fun logOptionClick(
        voteId: Int,
        label: String,
        type: String
    ) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "user_vote_item",
                "item_id" to voteId,
                "value" to label,
                "item_type" to type
            )
        )
    }

    private fun logAskQuestionClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "ask_question_btn"
            )
        )
    }

    private fun logMyQuestionClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "my_question_btn"
            )
        )
    }

    private fun logQuestionCreateClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "question_create_btn"
            )
        )
    }

    private fun showVoteNotFoundDialog(id: Int) {
        currentDialog?.dismiss()
        if (isFinishing) return
        // Confirming sends NotFoundQuestion with the same id back to the view model.
        currentDialog = AlertDialogBuilder(this)
            .setMessage(StringRes.vote_not_found_error)
            .setPositiveButton(StringRes.dialog_positive) { _, _, _ ->
                viewModel.onIntent(
                    VoteDetailViewModel.VoteDetailIntent.NotFoundQuestion(id)
                )
            }
            .create().apply {
                show()
            }
    }

    private fun resumeImpressions() {
        impressionSuppressed.set(false)
    }

    private fun suspendImpressions() {
        impressionSuppressed.set(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so coming back from the share sheet
        // re-enables impression logging.
        resumeImpressions()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is closed while the
        // activity is still valid.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroy()
    }

    /**
     * Creates an explicit intent to open this activity with no extras, and can be injected
     * wherever an ErrorIntentFactory is expected.
     */
    class DetailIntentFactory @Inject constructor() : ErrorIntentFactory {

        override fun createIntent(context: Context): Intent {
            return Intent(context, VotesDetailActivity::class.java)
        }
    }

    companion object
}

/*
 * Hosts the my-question screen: it sets Compose content around a view model, then collects that
 * view model's one-shot effects and turns each into navigation, a dialog or an analytics event.
 * Writing a vote goes through a result launcher, and a RESULT_OK reply asks the view model to
 * fetch the list again. The dialog field holds at most one dialog, because each show method
 * dismisses the previous one first. Back presses from the system or from a view-model effect both
 * log a back event and then finish the activity.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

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
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.navigation.GuideIntentFactory
import app.navigation.SurveyIntentFactory
import app.navigation.TermsIntentFactory

class VoteMyQuestionActivity : VoteMyQuestionInjectActivity() {
    @Inject
    lateinit var createVoteWriteIntent: SurveyIntentFactory

    @Inject
    lateinit var createVoteUseRulesIntent: TermsIntentFactory

    /**
     * Created lazily by viewModels(). The same instance feeds the screen and the effect collector.
     */
    private val viewModel: MyQuestionViewModel by viewModels()
    /**
     * Assigned in registerResultLauncher during onCreate. Launching before that would throw,
     * because the property is lateinit.
     */
    private lateinit var launcherForVoteWrite: ActivityResultLauncher<Intent>
    /**
     * The dialog currently shown, if any. Each show method replaces it.
     */
    private var dialog: AlertDialog? = null

    override var pageTitle: String? = "my_question"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Scaffold { paddingValues ->
                VoteMyQuestionScreen(
                    Modifier.padding(paddingValues).fillMaxSize(),
                    viewModel = viewModel
                )
            }
        }

        // Registration happens inside onCreate, before the activity reaches STARTED, which the
        // Activity Result API requires.
        registerResultLauncher()

        // Collection starts after the launcher is assigned, so a GoToVoteWrite effect cannot reach
        // an uninitialized launcher.
        observeUiEvents()

        setupBackHandler()
    }

    private fun registerResultLauncher() {
        launcherForVoteWrite = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVoteWriteResult(result)
        }
    }

    private fun handleVoteWriteResult(result: ActivityResult) {
        // Any other result code, such as RESULT_CANCELED when the write screen is left with back,
        // leaves the list as it is.
        if (result.resultCode == RESULT_OK) {
            viewModel.handleIntent(MyQuestionViewModel.Intent2.FetchMyQuestionList(refreshAfterSuccess = true))
        }
    }

    private fun setupBackHandler(){
        // Passing this ties the callback to the activity's lifecycle. The event is logged before
        // finish so it is recorded while the activity is still alive.
        onBackPressedDispatcher.addCallback(this) {
            logBackClickInstance()
            finish()
        }
    }

    private fun observeUiEvents() {
        // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.effects.collect { effectEvent ->
                when (effectEvent) {
                    // Goes through the dispatcher rather than calling finish directly, so the
                    // callback from setupBackHandler logs the back event exactly as a system back
                    // would.
                    MyQuestionViewModel.Effect.OnBackPressed -> onBackPressedDispatcher.onBackPressed()

                    MyQuestionViewModel.Effect.OnUseRulePressed -> {
                        logTermsClickInstance()
                        // Started with startActivity because no result is read back from the terms
                        // screen.
                        startActivity(createVoteUseRulesIntent.createIntent(this@VoteMyQuestionActivity))
                    }

                    MyQuestionViewModel.Effect.GoToVoteWrite -> {
                        logCreateClick()
                        // Uses the launcher instead of startActivity so that the write screen's
                        // result reaches handleVoteWriteResult.
                        launcherForVoteWrite.launch(
                            createVoteWriteIntent.createIntent(this@VoteMyQuestionActivity)
                        )
                    }

                    MyQuestionViewModel.Effect.NetworkError -> {
                        showErrorDialog()
                    }

                    is MyQuestionViewModel.Effect.NotFoundQuestionError -> {
                        // The id is captured by the dialog, so confirming it reports the same
                        // question back to the view model.
                        showNotFoundDialog(effectEvent.id)
                    }

                    is MyQuestionViewModel.Effect.OnImpressionEvent -> {
                        logVoteImpression(effectEvent.id)
                    }

                    is MyQuestionViewModel.Effect.PostMyQuestionRemoveEvent -> {
                        logRemoveClickInstance(effectEvent.id)
                    }
                }
            }
        }
    }

    private fun showErrorDialog() {
        // The old dialog is dismissed before the isFinishing check, so a stale dialog is closed
        // even when no new one is shown.
        dialog?.dismiss()

        // Stops a new dialog from being created for a window that is being torn down.
        if (isFinishing) {
            return
        }

        dialog = AlertDialogBuilder(this)
            .setTitle(R.string.empty_state_api_error)
            .setMessage(R.string.empty_state_retry_later)
            .setPositiveButton(R.string.dialog_positive, null)
            .create()

        dialog?.show()
    }

    private fun showNotFoundDialog(id: Int) {
        dialog?.dismiss()

        if (isFinishing) {
            return
        }
        // Confirming sends NotFoundQuestion with the captured id, which leaves it to the view
        // model to react to the missing question.
        dialog = AlertDialogBuilder(this)
            .setMessage(R.string.vote_not_found_error)
            .setPositiveButton(R.string.dialog_positive) { _, _, _ ->
                viewModel.handleIntent(
                    MyQuestionViewModel.Intent2.NotFoundQuestion(
                        id = id
                    )
                )
            }
            .create()

        dialog?.show()
    }

    /**
     * Each logging helper sends one event whose ui_name marks the control. The impression and
     * remove helpers also attach item_id.
     */
    private fun logCreateClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "question_create_btn"
            )
        )
    }

    private fun logBackClickInstance() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.SCREEN_BACK,
            bundle = bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    private fun logVoteImpression(id: Int) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundle = bundleOf(
                "ui_name" to "user_vote_item",
                "item_id" to id
            )
        )
    }

    private fun logTermsClickInstance() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "terms_of_question_btn"
            )
        )
    }

    private fun logRemoveClickInstance(id: Int) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "question_remove_btn",
                "item_id" to id
            )
        )
    }

    companion object

    /**
     * Builds an explicit intent with no extras, so the screen always starts without arguments.
     */
    class IntentFactory @Inject constructor() : GuideIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, VoteMyQuestionActivity::class.java)
        }
    }
}

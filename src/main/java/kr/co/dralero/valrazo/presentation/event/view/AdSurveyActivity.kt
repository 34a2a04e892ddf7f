/*
 * Shows an ad survey as a list of questions, collects the answers and submits them. onCreate reads
 * the ad id from the launching intent, wires the LiveData observers and the submit button, then
 * asks the view model to load the survey. Question updates go to an AdSurveyAdapter that is
 * created on first use, and its answer callbacks write back into the view model. Error events
 * choose an alert. A true completed value opens the completion screen with the ad id and mission
 * end date, then closes this one.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.AdSurveyActivityBinding
import app.event.content.SurveyAnswer
import app.event.content.SurveyQuestion
import app.navigation.DateIntentFactory
import app.navigation.WishlistIntentFactory
import app.res.StringRes
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.event.viewmodel.AdSurveyViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.openPlayStore
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showResourceAlert

class AdSurveyActivity : AdSurveyActivityBase() {

    /**
     * Used only on completion, to build the next screen's intent from the ad id and the mission
     * end date.
     */
    @Inject lateinit var createAdSurveyCompleteIntent: DateIntentFactory

    private val binding: AdSurveyActivityBinding by lazy {
        AdSurveyActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: AdSurveyViewModel by viewModels()

    /**
     * Stays null until the first questions emission; the observer uses the null to decide between
     * creating the adapter and refreshing it.
     */
    private var adapter: AdSurveyAdapter? = null

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // Runs before loadSurvey at the end of onCreate, so the view model's adId is already set
        // when loading starts.
        handleIntent(intent)
        observeViewModel()

        binding.recyclerView.addItemDecoration(
            EventInfoItemDecoration(
                Rect(0, 0, 0, 0),
                dpToPixels(6)
            )
        )
        binding.submitButton.setOnClickListener {
            viewModel.validateAndSubmit()
        }
        viewModel.loadSurvey()
    }

    private fun handleIntent(intent: Intent?) {
        // A missing intent and a missing extra both give 0.
        val adId = intent?.getIntExtra(AdSurveyIntentFactory.EXTRA_ADID, 0) ?: 0
        viewModel.adId = adId
        pageTitle = "event_ad_survey"
        // These screen-tracking values are not declared here; the ad id is attached as
        // screen_item_id.
        extras = bundleOf("screen_item_id" to viewModel.adId)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setTitle(getString(StringRes.adservey_toolbar_title))
        addBackButton()
    }

    private fun observeViewModel() = with(viewModel) {
        error.observe(this@AdSurveyActivity) {
            // consume() unwraps the event; the when has no else branch, so any other error type
            // shows nothing.
            when (it.consume()) {
                is LoadingViewModel.NoErrorInfo -> {
                    showDataReceiveFailAlert()
                }
                is AdSurveyViewModel.EventEndedState -> {
                    showResourceAlert(StringRes.adevent_invaliduser)
                }
                is AdSurveyViewModel.UnsupportedQuestionState -> {
                    showUpdateDialog()
                }
                is AdSurveyViewModel.ExpiredState -> {
                    showResourceAlert(StringRes.adsurvey_missiontimeover)
                }
            }
        }

        // On the first emission the adapter is built from the questions and the view model's
        // current answers. Later emissions replace the questions, redraw every row and jump to the
        // first question that has an error message.
        questions.observe(this@AdSurveyActivity) {
            adapter?.run {
                setQuestions(it)
                notifyDataSetChanged()
                scrollToFirstUnanswered(it)
            } ?: run {
                setupAdapter(it, viewModel.items)
            }
        }

        // Only a true value acts; finishing afterwards keeps this survey off the back stack.
        completed.observe(this@AdSurveyActivity) {
            if (it) {
                logSubmitClick()
                startActivity(
                    createAdSurveyCompleteIntent.createIntent(
                        this@AdSurveyActivity,
                        viewModel.adId,
                        viewModel.missionEndDate
                    )
                )
                finish()
            }
        }
    }

    private fun setupAdapter(questions: List<SurveyQuestion>, items: List<SurveyAnswer?>) {
        // Each answer edit is stored in the view model first, then the adapter receives the view
        // model's full answer list, so both hold the same answers.
        adapter = AdSurveyAdapter(questions, items, object : AdSurveyAdapter.Listener {
            override fun onAnswerChanged(index: Int, answer: SurveyAnswer) {
                viewModel.updateAnswer(index, answer)
                adapter?.setAnswers(viewModel.items)
            }

            override fun onFocusChanged(view: View, hasFocus: Boolean) {
                // The keyboard is hidden only when an EditText loses focus; other views, and
                // gaining focus, are ignored.
                if (!hasFocus) {
                    (view as? EditText)?.run { hideKeyboard(this@AdSurveyActivity) }
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun scrollToFirstUnanswered(questions: List<SurveyQuestion>) {
        val firstEdited = questions.indexOfFirst {
            it.errorMessage != null
        }
        // indexOfFirst gives -1 when no question has an error message, so nothing scrolls.
        // Otherwise the target is one past the index, e.g. an error on index 2 scrolls to position
        // 3.
        if (firstEdited > -1) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(firstEdited + 1)
        }
    }

    private fun logSubmitClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "event_ad_mission_submit_btn",
                "item_id" to viewModel.adId
            )
        )
    }

    private fun showUpdateDialog() {
        AlertDialogBuilder(this).apply {
            setTitle(StringRes.adsurvey_updatetitle)
            setMessage(StringRes.adsurvey_updatemessage)
            // Returning false leaves every key press, back included, to the dialog's default
            // handling.
            setOnKeyListener(DialogInterface.OnKeyListener { _, _, _ ->
                return@OnKeyListener false
            })
            setPositiveButton(StringRes.adsurvey_update) { _, _, _ -> openPlayStore() }
            // Cancelling closes the survey instead of leaving it open with a question it cannot
            // show.
            setNegativeButton(StringRes.cancel) { _, _, _ -> this@AdSurveyActivity.finish() }
        }.show()
    }

    /**
     * Builds the intent that opens this screen; its extra key is the one handleIntent reads back.
     */
    class AdSurveyIntentFactory @Inject constructor() : WishlistIntentFactory {

        override fun createIntent(context: Context, id: Int): Intent {
            return Intent(context, AdSurveyActivity::class.java).apply {
                putExtra(EXTRA_ADID, id)
            }
        }

        companion object {
            const val EXTRA_ADID = "adId"
        }
    }

    companion object
}

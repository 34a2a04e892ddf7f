/*
 * Shows the result after an ad survey is submitted and offers two ways on. The mission date and ad
 * id from the launching intent go into SurveyCompleteViewModel, which the layout binds to with
 * this activity as lifecycle owner. The resubmit and another-try buttons and the toolbar close
 * button each log a UI click before leaving. The resubmit and another-try buttons then start
 * another screen and finish this one.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import databinding.AdSurveyCompleteActivityBinding
import app.navigation.DateIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.WishlistIntentFactory
import app.res.StringRes
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import java.util.Date

class AdSurveyCompleteActivity : AdSurveyCompleteActivityBase() {

    /**
     * Opens the survey again for the same ad when resubmit is pressed.
     */
    @Inject lateinit var createAdSurveyIntent: WishlistIntentFactory
    @Inject lateinit var createFreeTrialIntent: PointIntentFactory

    private val binding: AdSurveyCompleteActivityBinding by lazy {
        AdSurveyCompleteActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: SurveyCompleteViewModel by viewModels()

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        handleIntent(intent)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout refresh the views.
        binding.lifecycleOwner = this

        binding.resubmitButton.setOnClickListener { resubmitMission() }
        binding.anotherTryButton.setOnClickListener { goToEventList() }
    }

    private fun handleIntent(intent: Intent?) {
        // The date travels as epoch milliseconds; a missing intent or extra yields 0, the epoch
        // itself.
        viewModel.postSurveyDate(intent?.getLongExtra(AdSurveyCompleteIntentFactory.EXTRA_MISSION_DATE, 0) ?: 0)
        val adId = intent?.getIntExtra(AdSurveyCompleteIntentFactory.EXTRA_ADID, 0) ?: 0
        viewModel.adId = adId
        pageTitle = "event_ad_survey_complete"
        extras = bundleOf("screen_item_id" to viewModel.adId)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = getString(StringRes.adsurveycomplete_title)
        // Close logs its click and then behaves like the back button.
        addButton(CustomToolbarWrapper.ToolbarButton.CLOSE) {
            logUiEvent(
                bundleOf(
                    "ui_name" to "close_btn"
                )
            )
            onBackPressed()
        }
    }

    private fun logUiEvent(data: Bundle) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            data
        )
    }

    private fun resubmitMission() {
        logUiEvent(
            bundleOf(
                "ui_name" to "event_ad_mission_resubmit_btn",
                "item_id" to viewModel.adId,
                "event_name_hint" to "event_survey_begin"
            )
        )
        // Finishing after the start replaces this screen with the survey, so back does not return
        // here.
        startActivity(createAdSurveyIntent.createIntent(this, viewModel.adId))
        finish()
    }

    private fun goToEventList() {
        logUiEvent(
            bundleOf(
                "ui_name" to "event_ad_another_try_btn",
                "item_id" to viewModel.adId,
                "event_name_hint" to "event_list_view"
            )
        )
        // Started with null and false as given; this screen finishes, so back does not return to
        // it.
        startActivity(createFreeTrialIntent.createIntent(this, null, false))
        finish()
    }

    class AdSurveyCompleteIntentFactory @Inject constructor() : DateIntentFactory {

        /**
         * Stores the Date as its millisecond time under EXTRA_MISSION_DATE, matching the
         * getLongExtra call in handleIntent.
         */
        override fun createIntent(context: Context, id: Int, missionEndDate: Date): Intent {
            return Intent(context, AdSurveyCompleteActivity::class.java).apply {
                putExtra(EXTRA_ADID, id)
                putExtra(EXTRA_MISSION_DATE, missionEndDate.time)
            }
        }

        companion object {
            const val EXTRA_ADID = "adId"
            const val EXTRA_MISSION_DATE = "missionDate"
        }
    }

    companion object
}

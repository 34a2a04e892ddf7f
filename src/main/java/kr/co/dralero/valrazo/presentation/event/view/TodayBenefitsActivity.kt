/*
 * Hosts a Compose screen for today's benefits and turns effects from EventPointViewModel into
 * navigation, deep links and analytics. onCreate sets the content, registers a back handler and
 * then collects the view model's effects for the rest of the activity's life. The Compose top
 * bar's back button goes through onBackPressedDispatcher, so it reaches the same callback as the
 * system back gesture. Impressions and clicks are logged through EventTracker with a bundle built
 * from the effect's fields. The benefit-view effect is sent to Braze instead.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.navigation.MapIntentFactory
import app.navigation.NotificationNavigator
import app.res.StringRes

class TodayBenefitsActivity : HiltTodayBenefitsActivity() {

    /**
     * Reads toolbarView, so this stays null until something outside the shown code assigns
     * toolbarView.
     */
    override val toolbar: Toolbar?
        get() = toolbarView

    /**
     * Assigning null is ignored, so screenName keeps its last non-null value, starting at
     * "today_benefit".
     */
    override var pageTitle: String?
        get() = screenName
        set(value) {
            if (value != null) screenName = value
        }

    var toolbarView: Toolbar? = null

    /**
     * Builds the intent that the dismiss effect starts.
     */
    @Inject
    lateinit var createPointListIntent: NotificationNavigator

    @Inject
    lateinit var linkManager: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Scoped to this activity, so it outlives configuration changes while the effect collection
     * below is set up again on each onCreate.
     */
    private val viewModel by viewModels<EventPointViewModel>()

    private var screenName = "today_benefit"

    @Composable
    fun TodayBenefitsScreen() {

        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)) {
            // Kept across recompositions so the top bar receives the same item instance. Its
            // onBack goes through the dispatcher so the logging callback registered in onCreate
            // runs.
            val backButton = remember {
                TopBarItem.IconButton.BackButton(onBack = { onBackPressedDispatcher.onBackPressed() })
            }
            val title = stringResource(id = StringRes.today_benefit)
            // Built once from the title resolved on first composition, and reused after that.
            val simpleTitle = remember { TopBarItem.Title.SimpleTitle(title = title) }
            HDSTopBar(
                leftItem = backButton,
                titleItem = simpleTitle
            )
            EventBenefitPointItem()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TodayBenefitsScreen()
        }

        // Registered with this activity as lifecycle owner. Because the callback consumes the back
        // press, the default behaviour no longer runs, which is why finish() is called explicitly
        // after logging SCREEN_BACK.
        onBackPressedDispatcher.addCallback(this) {
            EventTracker.logEnumEvent(
                context = this@TodayBenefitsActivity,
                event = AnalyticsLogger.EventName.SCREEN_BACK,
                bundle = bundleOf("ui_name" to "back_btn"),
            )
            finish()
        }

        // Runs until the activity is destroyed. Each effect is handled in the order the view model
        // emits it.
        lifecycleScope.launch {
            viewModel.effects.collect { viewEvent ->
                when (viewEvent) {
                    is EventPointViewModel.EventEffect.DismissEffect -> {
                        startActivity(createPointListIntent.openNotifications(this@TodayBenefitsActivity))
                    }

                    is EventPointViewModel.EventEffect.OpenDeepLink -> {
                        linkManager.openInternalLink(this@TodayBenefitsActivity, viewEvent.deepLink)
                    }

                    is EventPointViewModel.EventEffect.ImpressionPoint -> {
                        // Impressions use logItemEvent, which builds the same bundle as logEvent
                        // except that it has no filter_type key.
                        logItemEvent(
                            eventName = AnalyticsLogger.EventName.UI_IMPRESSION,
                            uiName = "today_benefit_item",
                            id = viewEvent.id,
                            index = viewEvent.index,
                            isComplete = viewEvent.isCompleted
                        )
                    }

                    is EventPointViewModel.EventEffect.ClickPoint -> {
                        logEvent(
                            eventName = AnalyticsLogger.EventName.UI_CLICK,
                            uiName = "today_benefit_item",
                            id = viewEvent.id,
                            index = viewEvent.index,
                            isComplete = viewEvent.isCompleted
                        )
                    }

                    is EventPointViewModel.EventEffect.ShowAllEffect -> {
                        logEvent(
                            eventName = AnalyticsLogger.EventName.UI_CLICK,
                            uiName = "point_btn",
                        )
                    }

                    is EventPointViewModel.EventEffect.ImpressionPointBraze -> {
                        // Forwards only the tab name to Braze.
                        openTab(viewEvent.tabName)
                    }

                    is EventPointViewModel.EventEffect.SnackBar -> {
                        // The snack bar effect is not shown anywhere on this screen.
                    }
                }

            }
        }
    }

    /**
     * Does not change tabs. It only logs a benefit view for tabName through the Braze logger.
     */
    private fun openTab(tabName: String) {
        myBraze.logBenefitView(this@TodayBenefitsActivity, tabName)
    }

    private fun logEvent(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        filterType: String? = null,
        isComplete: Boolean? = null,
    ) {
        // ui_name is always set, and every other key is added only when its argument is non-null.
        // For example, ClickPoint with id 7, index 2 and isCompleted true gives ui_name
        // "today_benefit_item", item_id 7, index 2 and status set to the first of the two fixed
        // strings. ShowAllEffect passes only uiName, so its bundle holds ui_name "point_btn"
        // alone.
        val eventData = bundleOf("ui_name" to uiName).also { bundle ->
            id?.let { bundle.putInt("item_id", it) }
            index?.let { bundle.putInt("index", it) }
            eventNameHint?.let { bundle.putString("event_name_hint", it) }
            filterType?.let { bundle.putString("filter_type", it) }
            isComplete?.let { bundle.putString("status", if (it) "\uc644\ub8cc" else "\ubbf8\uc644\ub8cc") }
        }
        EventTracker.logEnumEvent(
            context = this@TodayBenefitsActivity,
            event = eventName,
            bundle = eventData,
        )
    }

    /**
     * Same bundle rules as logEvent, without the filterType parameter.
     */
    private fun logItemEvent(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        isComplete: Boolean? = null,
    ) {
        val eventData = bundleOf("ui_name" to uiName).also { bundle ->
            id?.let { bundle.putInt("item_id", it) }
            index?.let { bundle.putInt("index", it) }
            eventNameHint?.let { bundle.putString("event_name_hint", it) }
            isComplete?.let { bundle.putString("status", if (it) "\uc644\ub8cc" else "\ubbf8\uc644\ub8cc") }
        }
        EventTracker.logEnumEvent(
            context = this@TodayBenefitsActivity,
            event = eventName,
            bundle = eventData,
        )
    }

    /**
     * Has no dependencies. It builds an explicit intent that opens this activity with no extras.
     */
    class LaunchIntentFactory @Inject constructor() : MapIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, TodayBenefitsActivity::class.java)
        }
    }

    companion object

}

/*
 * Hosts the benefit event list screen. It reads a category id from the launching intent into
 * EventViewModel, draws a Compose top bar above the event list, and reacts to the one-off effects
 * the view model emits. Those effects open an event's content screen, send analytics and Braze
 * logs, or fall back to the home tab. The content screen is started through a result launcher, and
 * an OK result that carries both a status and an event id goes back to EventViewModel as a status
 * change. onCreate sets up the category, the content, the launcher, the back handler and effect
 * collection, in that order.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.getSerializableExtraCompat
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.category.selection.BenefitEvent
import app.navigation.BenefitEventIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.CreateEventContentIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.res.StringRes

@AndroidEntryPoint
class BenefitEventActivity : BenefitEventActivityBase() {

    /**
     * Holds the list state and emits the effects handled in handleViewEvent. It receives the
     * category from each intent and the status changes returned by the content screen.
     */
    private val eventViewModel by viewModels<EventViewModel>()

    private var eventListTitle = "event_list"

    /**
     * Receives a send-logs intent for each clicked event, tagged with the current page title.
     */
    private val contentViewModel by viewModels<EventLogsViewModel>()
    

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Assigned in registerEventLauncher during onCreate, and goToEventContent launches through it.
     * No effect may reach goToEventContent before that registration runs.
     */
    private lateinit var activityResultLauncherForEventFromEvent: ActivityResultLauncher<Intent>

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var eventContentIntent: CreateEventContentIntentFactory

    @Inject
    lateinit var navigator: ProductQueryIntentFactory

    override val toolbar: Toolbar? = null

    /**
     * Starts as "event_list" because the initializer reads eventListTitle, which is declared above
     * it.
     */
    override var pageTitle: String? = eventListTitle
    
    /**
     * 이벤트 결과를 처리합니다.
     */
    private fun registerEventLauncher() {
        // The callback acts only on RESULT_OK. Cancelled or other results are dropped without
        // touching the view model.
        activityResultLauncherForEventFromEvent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val eventStatus = result.data?.getSerializableExtraCompat("eventStatus", BenefitEvent.EventStatus::class.java)
                // -1 means no id. It is the default when the extra is absent, and also the value
                // used when the result has no data intent at all.
                val eventId = result.data?.getIntExtra("valrazoEventId", -1) ?: -1
                // Both values are needed to build a status change, so a result that carries only
                // one of them is ignored.
                if (eventStatus != null && eventId != -1) {
                    eventViewModel.handleIntent(
                        EventViewModel.EventIntent.ChangeEventStatus(
                            eventId = eventId,
                            status = eventStatus
                        )
                    )
                }
            }
        }
    }

    /**
     * 이벤트 뷰 상태를 관찰합니다.
     */
   private fun collectViewEvents() {
    // lifecycleScope is cancelled when the activity is destroyed, which ends this collection.
    // Effects are handled one at a time, in the order they are emitted.
    lifecycleScope.launch {
        eventViewModel.effects.collect { effect ->
            handleViewEvent(effect)
        }
    }
}

    /**
     * 뒤로가기 콜백을 등록합니다.
     */
    private fun registerBackCallback() {
        // Passing the activity as owner ties the callback to its lifecycle. Each back press,
        // including the top bar button that dispatches through here, logs SCREEN_BACK with ui_name
        // back_btn and then finishes.
        onBackPressedDispatcher.addCallback(this) {
            EventTracker.logEnumEvent(
                this@BenefitEventActivity,
                AnalyticsLogger.EventName.SCREEN_BACK,
                bundleOf("ui_name" to "back_btn")
            )
            finish()
        }
    }

    /**
     * 카테고리 정보를 처리합니다.
     */
    private fun handleIntentCategory(intent: Intent?) {
        // A null intent and a missing extra both give -1, which is passed to the view model
        // unchanged.
        val categoryId = intent?.getIntExtra(
            "categoryId", -1
        ) ?: -1
        eventViewModel.setSelectedCategoryIndex(categoryId)
    }

    /**
     * Called for ImpressionEventBraze effects. It sends a Braze benefit view for the given tab
     * name.
     */
    fun openTab(
        tabName: String,
    ) {
        myBraze.logBenefitView(
            context = this,
            tab = tabName,
        )
    }

    @Composable
    fun EventScreen() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // remember keeps one back button item across recompositions. Its onBack goes through
            // the dispatcher, so the callback from registerBackCallback handles it.
            val backButton = remember {
                TopBarItem.IconButton.BackButton(
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                )
            }
            // Read during composition because stringResource is composable. The remembered title
            // below keeps the first value it sees.
            val titleText = stringResource(id = StringRes.event)
            // The title is created once and kept across recompositions.
            val simpleTitle = remember {
                TopBarItem.Title.SimpleTitle(
                    title = titleText,
                )
            }
            HDSTopBarWithIcons(
                titleItem = simpleTitle,
                leftItems = listOf(backButton),
            )

            EventBenefitEventItem()
        }
    }
    /**
     * Builds the analytics bundle from optional fields. ui_name is always set, while item_id,
     * index and event_name_hint are added only when they are non-null.
     */
    fun trackEventLog(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        filterType: String? = null,
        statusOption: String? = null, 
    ) {
        val bundle = bundleOf(
            "ui_name" to uiName,
        )
        id?.let {
            bundle.putInt("item_id", it)
        }
        index?.let {
            bundle.putInt("index", it)
        }
        eventNameHint?.let {
            bundle.putString("event_name_hint", it)
        }
        // filter_type is added only when both parts are present, joined by a slash. For example,
        // filterType "ALL" and statusOption "ONGOING" give "ALL/ONGOING", and if either is null
        // the key is left out.
        if (filterType!= null && statusOption!= null){
            val filterValue = "$filterType/$statusOption"
            bundle.putString("filter_type", filterValue)
        }
        EventTracker.logEnumEvent(this , eventName, bundle)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the category first hands the view model the selected category before the content
        // is set.
        handleIntentCategory(intent)
        setContent {
            EventScreen()
        }
        // The launcher, back callback and effect collection are all set up inside onCreate, after
        // setContent.
        registerEventLauncher()
        registerBackCallback()
        collectViewEvents()
    }

    /**
     * When the activity is reused for a new intent, only the category is read again. The content
     * and registrations from onCreate stay as they are.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentCategory(intent)
    }

    /**
     * Maps each effect to one action. ImpressionEvent, ClickEvent and the two filter clicks all
     * log through the same bundle layout and differ only in ui_name, event name and fields.
     */
    private fun handleViewEvent(effect: EventViewModel.EventEffect) {
        when (effect) {
            is EventViewModel.EventEffect.GoToEventContent -> {
                goToEventContent(effect.eventId, effect.categoryId)
            }
            is EventViewModel.EventEffect.ImpressionEvent -> {
                // Builds the same bundle as trackEventLog and logs it as EVENT_IMPRESSION.
                trackEventLogInternal(
                    uiName = "event_item",
                    eventName = AnalyticsLogger.EventName.EVENT_IMPRESSION,
                    eventNameHint = null,
                    id = effect.id,
                    index = effect.index,
                    filterType = effect.filterType, 
                    statusOption = effect.statusOption 
                )
            }
            is EventViewModel.EventEffect.ClickEvent -> {
                trackEventLog(
                    uiName = "event_item",
                    eventName = AnalyticsLogger.EventName.EVENT_VIEW,
                    eventNameHint = null,
                    id = effect.id,
                    index = effect.index,
                    filterType = effect.filterType, 
                    statusOption = effect.statusOption 
                )
                // Uses an empty title when pageTitle is null. With the initial value, the title
                // sent is "event_list".
                contentViewModel.handleIntent(EventLogsViewModel.Intent.SendLogsEvent(effect.id,(pageTitle ?: "")))
            }
            is EventViewModel.EventEffect.ImpressionEventBraze -> {
                openTab(effect.tabName)
            }
             is EventViewModel.EventEffect.SnackBar -> {
                // The snack bar effect is not shown anywhere on this screen.
            }
            is EventViewModel.EventEffect.ClickCategory -> {
                trackEventLog(
                    uiName = "filter_btn",
                    eventName = AnalyticsLogger.EventName.UI_CLICK,
                    eventNameHint = null,
                    id = null,
                    index = null,
                    filterType = effect.filterType, 
                    statusOption = effect.statusOption 
                )
            }
            is EventViewModel.EventEffect.ClickStatusOption -> {
                trackEventLog(
                    uiName = "filter_btn",
                    eventName = AnalyticsLogger.EventName.UI_CLICK,
                    eventNameHint = null,
                    id = null,
                    index = null,
                    filterType = effect.filterType, 
                    statusOption = effect.statusOption
                )
            }
            is EventViewModel.EventEffect.ResetSelectionEffect -> {
                // Shows the invalid-deeplink message and then starts the home tab. finish is not
                // called on this activity here.
                Toast.makeText(this, StringRes.invalid_deeplink_message, Toast.LENGTH_SHORT).show()
                startActivity(createHomeIntent(this@BenefitEventActivity))
            }
        }
    }

    private fun goToEventContent(eventId: Int, categoryId: Int) {
        // Only the event id goes into the content intent. The screen's result comes back through
        // the callback set in registerEventLauncher.
        val intent = eventContentIntent.createIntent(
            context = this,
            eventId = eventId
        )
        activityResultLauncherForEventFromEvent.launch(intent)
    }

    fun createHomeIntent(context: Context): Intent {
        // Both false flags are passed to the factory exactly as given, for the HOME tab.
        return mainIntent.createTabIntent(context, MainTab.HOME, false, false)
    }
    
    /**
     * Builds the intent other screens use to open this activity. The categoryId extra is put only
     * when it is non-null, so a null category reaches handleIntentCategory as -1.
     */
    class EventIntentFactory @Inject constructor() : BenefitEventIntentFactory {
        override fun createIntent(
            context: Context,
            categoryId: Int?
        ): Intent {
            val intent = Intent(context, BenefitEventActivity::class.java)
            if (categoryId != null) {
                intent.putExtra("categoryId", categoryId)
            }
            return intent
        }
    }
    /**
     * Builds the same bundle layout as trackEventLog and is used for impression effects.
     */
    fun trackEventLogInternal(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        filterType: String? = null,
        statusOption: String? = null
    ) {
        val bundle = bundleOf("ui_name" to uiName)
        id?.let { bundle.putInt("item_id", it) }
        index?.let { bundle.putInt("index", it) }
        eventNameHint?.let { bundle.putString("event_name_hint", it) }
        if (filterType != null && statusOption != null) {
            val filterValue = "$filterType/$statusOption"
            bundle.putString("filter_type", filterValue)
        }
        EventTracker.logEnumEvent(this@BenefitEventActivity, eventName, bundle)
    }
    
    companion object
}

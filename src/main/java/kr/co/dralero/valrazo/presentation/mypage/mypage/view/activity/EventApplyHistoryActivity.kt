/*
 * Hosts the event application history screen in Compose and wires it to MyPageViewModel. onCreate
 * sets the content, applies an optional starting tab from the launching intent, starts collecting
 * view-model effects, and installs a back handler. Tab changes, back presses and address-edit
 * requests are each logged through EventTracker with a ui_name value. The nested factory builds
 * the launching intent, and its "selectedTabPosition" key must match the one handleIntentTab
 * reads.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.MyEventScreen
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel.MyPageEffect
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel.MyPageIntent
import navigation.DeliveryAddressEditIntentFactory
import app.navigation.SkinTypeIntentFactory

class EventApplyHistoryActivity : EventApplyHistoryBaseActivity() {

    @Inject
    lateinit var createDeliveryAddressEditIntent: DeliveryAddressEditIntentFactory

    override val toolbar: Toolbar? = null

    companion object

    private val viewModel by viewModels<MyPageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Scaffold { paddingValues ->
                MyEventScreen(modifier = Modifier.padding(paddingValues), viewModel = viewModel, onTabChanged = {
                    sendTabChangeEventLog(it)
                })
            }
        }

        handleIntentTab(intent)
        observeViewModelEvents()
        setupBackHandler()
    }

    /**
     * This callback replaces the default back behavior, so it must call finish() itself after
     * logging.
     */
    private fun setupBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            logBackClick()
            finish()
        }
    }

    /**
     * A missing extra reads as 0, and only positive positions send SelectTabIntent, so position 0
     * leaves the view model's current tab. For example, the factory with selectWinTab true puts 1,
     * which selects tab 1.
     */
    private fun handleIntentTab(intent: Intent?) {
        intent?.getIntExtra("selectedTabPosition", 0)?.let { tabPosition ->
            if (tabPosition > 0) {
                viewModel.handleIntent(MyPageIntent.SelectTabIntent(tabPosition))
            }
        }
    }

    /**
     * Only position 1 is logged as "win_tab"; any other value, including 0, is logged as
     * "all_tab".
     */
    private fun sendTabChangeEventLog(tabPosition: Int) {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to if (tabPosition == 1) "win_tab" else "all_tab"
            )
        )
    }

    private fun logAddressEditClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "event_delivery_address_edit_btn"
            )
        )
    }

    /**
     * Assigning flags replaces any other flags with FLAG_ACTIVITY_SINGLE_TOP, so an edit screen
     * already on top is reused rather than stacked.
     */
    private fun launchAddressEdit() {
        startActivity(
            createDeliveryAddressEditIntent.createIntent(this, null).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
    }

    /**
     * Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
     */
    private fun observeViewModelEvents() {
        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is MyPageEffect.BackEffect -> {
                        // BackEffect goes through the dispatcher rather than calling finish(), so
                        // the callback from setupBackHandler still logs the back click.
                        onBackPressedDispatcher.onBackPressed()
                    }
                    MyPageEffect.MoveToDeliveryAddressEditEffect -> {
                        logAddressEditClick()
                        launchAddressEdit()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun logBackClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.SCREEN_BACK,
            bundle = bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    /**
     * When selectWinTab is false, no extra is added, so handleIntentTab reads 0 and keeps the
     * default tab.
     */
    class HistoryIntentFactory @Inject constructor(): SkinTypeIntentFactory {
        // open win list tab if selectWinTab = true
        override fun createIntent(context: Context, selectWinTab: Boolean): Intent {
            return Intent(context, EventApplyHistoryActivity::class.java).apply {
                selectWinTab.takeIf { it }?.let {
                    putExtra("selectedTabPosition", 1)
                }
            }
        }
    }
}

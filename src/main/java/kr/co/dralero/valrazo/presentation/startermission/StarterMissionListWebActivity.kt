/*
 * Hosts a starter-mission list in a ValraZoWebView embedded in a Compose screen, and turns effects
 * emitted by StarterMissionViewModel into navigation, a forced-update dialog or closing the
 * screen. onCreate builds the web view first, then sets the content, starts collecting effects and
 * registers the back handler. Most mission effects go through startWithMain, which places the home
 * tab underneath the chosen mission screen and finishes this activity. Back presses, the update
 * dialog and its confirm button are reported through logEnumEvent.
 */
package kr.co.dralero.valrazo.presentation.startermission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.util.openPlayStore
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import app.navigation.BrandIntentFactory2
import app.navigation.MainTabIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.SearchNavigator
import app.navigation.SearchResultIntentFactory
import app.navigation.TutorialIntentFactory
import app.res.StringRes
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class StarterMissionListWebActivity : Hilt_StarterMissionListWebActivity() {
    override var toolbar: Toolbar? = null

    lateinit var webView: ValraZoWebView

    /**
     * These Hilt-injected navigators are filled in during super.onCreate, so they are ready when
     * effects start being collected in onCreate.
     */
    @Inject lateinit var createSearchEntranceIntent: SearchNavigator
    @Inject lateinit var createReviewWriteIntent: ProductQueryIntentFactory
    @Inject lateinit var createFreeTrialIntent: PointIntentFactory
    @Inject lateinit var createBrandIntent: BrandIntentFactory2
    @Inject lateinit var createRankingIntent: SearchResultIntentFactory
    @Inject lateinit var mainIntent: MainTabIntentFactory

    override var pageTitle: String? = "starter_mission_list"

    private val viewModel: StarterMissionViewModel by viewModels()

    /**
     * Must run before setContent, because the composable reads the lateinit webView and would
     * throw if it were still unset.
     */
    private fun createWebView() {
        val valraZoWebView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToOutline = true
        }
        // The view gets the view model's handleIntent as its dispatch callback and only a
        // WeakReference to this activity, so it holds no strong reference to the activity.
        valraZoWebView.initialize(
            activityResultRegistry = activityResultRegistry,
            dispatchIntent = viewModel::handleIntent,
            lifecycle = lifecycle,
            activityReference = WeakReference(this)
        )
        webView = valraZoWebView
    }

    /**
     * The order matters: the web view must exist before the Compose content reads it, and effect
     * collection starts only after the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createWebView()

        setContent {
            StarterMissionListWebScreen(
                webView = webView,
                viewModel = viewModel
            )
        }

        observeEffects()
        registerBackCallback()
    }

    /**
     * The callback is bound to this activity's lifecycle. It logs the back click and finishes
     * instead of letting the system perform its default back handling.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            logClickBack()
            finish()
        }
    }

    private fun observeEffects() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Effects
        // not matched below fall into the else branch and are ignored.
        lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {
                    is StarterMissionViewModel.Effect.BackEffect -> onBackPressedDispatcher.onBackPressed()
                    is StarterMissionViewModel.Effect.GoToSearchMissionEffect -> {
                        startWithMain(
                            missionIntent = createSearchEntranceIntent.openSearch(
                                this@StarterMissionListWebActivity,
                                false, true, null, SearchNavigator.ContentType.Text
                            )
                        )
                    }
                    is StarterMissionViewModel.Effect.GoToReviewMissionEffect -> {
                        startWithMain(
                            missionIntent = createReviewWriteIntent.createIntent(
                                this@StarterMissionListWebActivity,
                                null, null, true
                            )
                        )
                    }
                    is StarterMissionViewModel.Effect.GoToFreeTrialMissionEffect -> {
                        startWithMain(
                            missionIntent = createFreeTrialIntent.createIntent(
                                this@StarterMissionListWebActivity,
                                null, true
                            )
                        )
                    }
                    is StarterMissionViewModel.Effect.GoToRankingMissionEffect -> {
                        startWithMain(
                            missionIntent = createRankingIntent.createIntent(
                                this@StarterMissionListWebActivity,
                                null, null, true
                            )
                        )
                    }
                    is StarterMissionViewModel.Effect.GoToShoppingMissionEffect -> {
                        // Unlike the other missions, shopping opens only the main shopping tab and
                        // then finishes, so no home tab is placed underneath it.
                        startActivity(
                            mainIntent.createTabIntent(
                                this@StarterMissionListWebActivity,
                                MainTab.SHOPPING,
                                false, true
                            )
                        )
                        finish()
                    }
                    is StarterMissionViewModel.Effect.GoToBrandMissionEffect -> {
                        startWithMain(
                            missionIntent = createBrandIntent.createIntent(
                                this@StarterMissionListWebActivity,
                                effect.brandId
                            )
                        )
                    }
                    is StarterMissionViewModel.Effect.ShowForcedUpdateEffect -> {
                        showForceUpdateDialog()
                    }
                    else -> Unit
                }
            }
        }
    }

    // Opens the home tab underneath the mission screen, then closes this screen.
    fun startWithMain(missionIntent: Intent) {
        // startActivities stacks the intents in array order, and the last one ends up on top. Here
        // the mission screen is shown, and pressing back from it returns to the home tab.
        startActivities(
            listOf(
                mainIntent.createTabIntent(this, MainTab.HOME, false, false),
                missionIntent,
            ).toTypedArray()
        )
        finish()
    }

    /**
     * Despite its title, the dialog is cancelable, and both buttons only dismiss it. The user can
     * always return to the mission list.
     */
    fun showForceUpdateDialog() {
        AlertDialogBuilder(this)
            .setTitle(getString(StringRes.starter_mission_force_update_title))
            .setMessage(getString(StringRes.starter_mission_force_update_description))
            .setPositiveButton(getString(StringRes.app_update_right_now)) { dialog, _, _ ->
                openPlayStore()
                dialog.dismiss()
                // Runs after the Play Store has been opened and the dialog dismissed, so the event
                // is sent on the confirm click itself.
                logUpdateButtonShown()
            }
            .setNegativeButton(getString(StringRes.app_update_cancel)) { dialog, _, _ ->
                dialog.dismiss()
            }
            .create()
            .apply {
                setCancelable(true)
                show()
                // Logged immediately after show(), once for each time the ShowForcedUpdateEffect
                // arrives.
                logForceUpdatePopupShown()
            }
    }

    /**
     * Sends the back button event that both the system back press and BackEffect produce.
     */
    private fun logClickBack() {
        logEnumEvent(
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
    }

    fun logUpdateButtonShown() {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "force_update_popup_confirm_btn")
        )
    }

    fun logForceUpdatePopupShown() {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "force_update_popup")
        )
    }

    companion object

    /**
     * Hilt can construct this factory without arguments. The intent it returns only targets this
     * activity and carries no extras, so the screen depends on the view model and web content for
     * its state.
     */
    class IntentFactory @Inject constructor() : TutorialIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, StarterMissionListWebActivity::class.java)
        }
    }
}

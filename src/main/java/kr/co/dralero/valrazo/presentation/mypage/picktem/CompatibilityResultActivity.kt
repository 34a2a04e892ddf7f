/*
 * Shows the compatibility result page in a web view under a Compose top bar. onCreate builds the
 * web view first and wires its bridge to PickViewModel.dispatchIntent. It then places that same
 * instance in setContent, loads the injected url and starts collecting the view model's effects.
 * Each effect becomes one startActivity, either an ingredient-detail screen or a share intent.
 * Back, from the top bar or the system, is handled by one dispatcher callback.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.navigation.LoginNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ProductListNavigator
import app.res.StringRes
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.PickEffect
import kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.PickViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import navigation.EventHistoryIntentFactory

/**
 * The skin compatibility result of the user's registered items (my page's item pick): a web page
 * under a top bar. The page asks for sharing and for an ingredient detail through the bridge;
 * PickViewModel turns those into effects that this screen carries out.
 */
class CompatibilityResultActivity : HiltCompatibilityResultActivity() {

    @Inject
    lateinit var createIngredientDetailIntent: ProductListNavigator

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * The page address, injected by the name compatibilityResultUrl and loaded once in onCreate.
     */
    @Inject
    @field:Named("compatibilityResultUrl")
    lateinit var webViewUrl: String

    /**
     * Created on first access and kept for the activity's lifetime, across configuration changes.
     */
    private val viewModel: PickViewModel by viewModels()

    /**
     * Set in onCreate before setContent, whose AndroidView factory returns it.
     */
    private lateinit var webView: ValraZoWebView

    /**
     * There is no view toolbar; the title and back button come from the HDSTopBar in setContent.
     */
    override val toolbar: Toolbar? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = SCREEN_NAME
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Bridge requests from the page go to viewModel::dispatchIntent, and the activity is
            // passed only as a WeakReference.
            initialize(
                activityResultRegistry,
                viewModel::dispatchIntent,
                lifecycle,
                activityReference = WeakReference(this@CompatibilityResultActivity)
            )
        }
        setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                HDSTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    leftItem = TopBarItem.IconButton.BackButton(onBack = { onBackPressedDispatcher.onBackPressed() }),
                    titleItem = TopBarItem.Title.TextTitle(stringResource(StringRes.show_compatibility_result)),
                )
                AndroidView(
                    factory = { webView },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        webView.loadWebPage(webViewUrl)
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        collectEffects()
        // Opened from a link with nothing below it, back leads to the my page tab instead of leaving the app.
        onBackPressedDispatcher.addCallback(this) {
            if (isTaskRoot) {
                startActivity(mainIntent.createTabIntent(this@CompatibilityResultActivity, MainTab.MY, false, false))
            }
            // The callback takes over back, so finishing is done here in both branches.
            finish()
        }
    }

    private fun collectEffects() {
        lifecycleScope.launch {
            // Ingredient detail opens with both ids and SCREEN_NAME; a share starts with the
            // page's url and title.
            viewModel.eventFlow.collect { effect ->
                when (effect) {
                    is PickEffect.NavigateToIngredientDetail -> startActivity(
                        createIngredientDetailIntent.openProductList(
                            this@CompatibilityResultActivity,
                            effect.productId,
                            effect.subProductId,
                            SCREEN_NAME,
                            false,
                        )
                    )

                    is PickEffect.Share -> startActivity(shareOSMessage.createIntent(effect.url, effect.title))
                }
            }
        }
    }

    /**
     * Both the my page tab (EventHistoryIntentFactory) and the item pick screen (LoginNavigator) open
     * the result with a context only.
     */
    class IntentFactory @Inject constructor() : EventHistoryIntentFactory, LoginNavigator {
        /**
         * No extras: the url comes from injection, not from the intent.
         */
        override fun createIntent(context: Context): Intent =
            Intent(context, CompatibilityResultActivity::class.java)

        /**
         * Returns the same intent, so a LoginNavigator caller lands on this result screen.
         */
        override fun openLogin(ctx: Context): Intent = createIntent(ctx)
    }

    companion object {
        /**
         * Used as the pageTitle and as the screen name handed to openProductList.
         */
        private const val SCREEN_NAME = "skin_compatibility_test_result"
    }
}

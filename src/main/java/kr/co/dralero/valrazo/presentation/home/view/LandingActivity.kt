/*
 * Acts as an invisible entry screen: it resets a background timer, loads the user state and passes
 * it to a deep-link handler, and falls back to sign-in routing when no link is handled. It then
 * finishes without a transition. onCreate and onNewIntent run the same steps, and back presses are
 * swallowed while this happens. A nested factory builds intents that launch this activity with a
 * given URI and extras.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.util.awaitLiveData
import app.navigation.MyPageIntentFactory
import app.navigation.WebLinkIntentFactory
import app.res.AnimResources
import app.lifecycle.SessionTimeoutListener
import app.callback.AuthManager

@AndroidEntryPoint
class LandingActivity : LandingActivityBase() {

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var landingSettings: AuthManager

    @Inject
    lateinit var landingDeepLinkHandler: MyPageIntentFactory

    @Inject
    lateinit var landingIntent: HomeLinkRouter

    private val viewModel: SignInViewModel by viewModels()

    @Inject
    lateinit var goToHomeLifecycleCallback: SessionTimeoutListener

fun registerBackCallback() {
    // The empty callback is enabled and bound to this activity's lifecycle, so it consumes every
    // back press while the landing runs.
    onBackPressedDispatcher.addCallback(this) {
            // noop
    }
}

fun launchLandingFlow() {
    // A failed load or link still ends the landing, which takes no back press.
    (lifecycleScope + CoroutineExceptionHandler { _, _ -> finish() }).launch {
        // Only the second component is kept; the user profile feeds the deep-link decision below.
        val (_, userProfile) = viewModel.loadUserState().awaitLiveData()

        val isHandled = landingIntent.handleDeeplink(
            TITLE, this@LandingActivity, intent, userProfile
        )

        if (!isHandled) {
            landingIntent.routeSignIn(this@LandingActivity, viewModel)
        }

        // Runs after either branch. The no-animation override directly after finish suppresses the
        // exit transition.
        finish()
        overridePendingTransition(AnimResources.no_anim, AnimResources.no_anim)
    }
}

/**
 * Only resets the listener's background time; it is called before the landing flow on both entry
 * paths.
 */
fun goToHome() {
    goToHomeLifecycleCallback.resetBackgroundTime()
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    registerBackCallback()
    goToHome()
    launchLandingFlow()
}

override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Without setIntent, launchLandingFlow would read the old intent and route the previous link
    // again.
    setIntent(intent)

    goToHome()
    launchLandingFlow()
}

class LandingActivityIntentFactory @Inject constructor() : WebLinkIntentFactory {
    override fun createIntent(
        context: Context,
        uri: Uri?,
        bundle: Bundle?
    ): Intent {
        return Intent(context, LandingActivity::class.java).apply {
            this.data = uri
            // A null bundle becomes an empty one, and a null uri simply leaves the intent's data
            // unset.
            putExtras(bundle ?: Bundle())
        }
    }
}

companion object {
    private const val TITLE = "[Landing]"
}
}

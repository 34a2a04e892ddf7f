/*
 * Decides where the home screen sends the user at launch. handleDeeplink checks a deferred
 * Facebook app link, then an "af_dp" query parameter on the launching intent, then the intent's
 * own link, passing any URI found to InternalLinkManager and reporting whether navigation should
 * happen. routeSignIn reads the stored user count from SignInViewModel and either opens the
 * entrance screen or signs in automatically and flushes the intent InternalLinkManager is holding.
 * That pending intent is cleared at the start of handleDeeplink and flushed only on the automatic
 * sign-in path.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.facebook.applinks.AppLinkData
import app.callback.AuthManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.util.awaitLiveData
import logging.Logger
import navigation.EntranceIntentFactory
import app.user2.UserProfile
import signin.UserCountState
import app.signin.SignInType

class HomeLinkRouter @Inject constructor(
    private val internalLinkManager: InternalLinkManager,
    private val signInManager: AuthManager,
    private val createEntranceIntent: EntranceIntentFactory,
) {
    /**
     * Parses Appsflyer link
     */
    private suspend fun parseAppsflyerLink(intent: Intent): Uri? = suspendCancellableCoroutine {
        val link = intent.data?.getQueryParameter("af_dp")
        it.resume(link?.let { link -> Uri.parse(link) })
    }

    /**
     * Fetches Facebook app link data
     */
    private suspend fun awaitFacebookLink(context: Context): AppLinkData? = suspendCancellableCoroutine { continuation ->
        AppLinkData.fetchDeferredAppLinkData(context) { data ->
            continuation.resume(data)
        }
    }

    /**
     * Returns the result of the last matching source. For example, if both a Facebook link and
     * af_dp are present, the af_dp result overwrites needMove. The third argument to deepLink is
     * true when user is null.
     */
    suspend fun handleDeeplink(TAG: String, context: Context, intent: Intent, user: UserProfile?): Boolean {
        var affectUrl: Uri? = null
        var needMove = false

        coroutineScope {
            Logger.tag(TAG).debug("== Check Deeplink ==")

            // 딥링크 처리 전 초기화
            internalLinkManager.clearPendingIntent()

            // Each launch is joined before the next one starts, so the checks run one after
            // another and later ones see the affectUrl set by earlier ones.
            launch {
                // Handling Facebook AppLink
                val uri = awaitFacebookLink(context)?.targetUri
                if (uri != null) {
                    Logger.tag(TAG).info("Facebook App link uri: $uri")
                    affectUrl = uri
                    needMove = internalLinkManager.deepLink(context, uri, user == null)
                    internalLinkManager.logDeepLinkLaunch(context, uri)
                }
            }.join()

            launch {
                // Handling Appsflyer link
                val uri = parseAppsflyerLink(intent)
                if (uri != null) {
                    Logger.tag(TAG).info("Appsflyer link uri: $uri")
                    affectUrl = uri
                    needMove = internalLinkManager.deepLink(context, uri, user == null)
                }
            }.join()

            launch {
                // Handling Deeplink
                if (affectUrl == null) {
                    // The intent's own link is consulted only when neither earlier source produced
                    // a URI.
                    val result = internalLinkManager.handleIntentLink(context, intent, user)
                    Logger.tag(TAG).debug("Intent link : $result")
                    needMove = result
                }
            }.join()

            Logger.tag(TAG).debug("== Check Deeplink End ==")
        }

        // coroutineScope returns only after all its children finish, so needMove holds its final
        // value here, or false if no source matched.
        return needMove
    }

    private fun signInAuto(context: Context, user: UserProfile) {
        signInManager.requestLogin(context, user, SignInType.SIGN_IN_AUTO)
    }

    private fun startEntrance(context: Context) {
        context.startActivity(createEntranceIntent.createIntent(context))
    }

    suspend fun routeSignIn(context: Context, signInViewModel: SignInViewModel) {
        val result = signInViewModel.loadUserState().awaitLiveData()
        when (result.first) {
            UserCountState.NONE -> {
                startEntrance(context)
            }
            UserCountState.MULTIPLE -> {
                // MULTIPLE logs out first, with false as the second argument, before showing the
                // entrance screen.
                signInManager.logout(context, false)
                startEntrance(context)
            }
            UserCountState.NORMAL -> {
                // NORMAL relies on the pair carrying a profile; a null second throws here.
                signInAuto(context, result.second!!)
                // Only this branch releases the pending intent; NONE and MULTIPLE go to the
                // entrance screen without it.
                internalLinkManager.flushPendingIntent(context)
            }
        }
    }
}

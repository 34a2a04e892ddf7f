package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

/**
 * Routes the links of one [host] to a screen. InternalLinkManager picks the policy whose host
 * matches the link and asks the three intent factories in order (createIntent,
 * createIntentWithCaller, createIntentWithOptions), taking the first non-null intent; a policy
 * implements only the one it needs. getParentIntents gives the screens stacked under the target,
 * and onLinkOpened runs after the target has been started.
 */
interface DeepLinkPolicy {

    val host: DeepLinkHost

    fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? = null

    fun createIntentWithCaller(context: Context, uri: Uri, channel: LinkChannel, callerPackage: String?): Intent? = null

    fun createIntentWithOptions(
        context: Context,
        channel: LinkChannel,
        uri: Uri,
        clearOtherTasks: Boolean,
        callerPackage: String?,
        singleVisibilityTask: Boolean,
        isPreserveStack: Boolean,
        startPushOnEntrace: Boolean
    ): Intent? = null

    fun getParentIntents(context: Context): List<Intent>? = null

    fun onLinkOpened(context: Context) {}
}

/*
 * Opens the user info edit screen and picks its parent intents from the link itself. createIntent
 * stores is_preserve_stack in a field that getParentIntents reads later, so the parent list
 * reflects the last link this instance handled.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ChatIntentFactory
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class MyInfoEditDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createModifyUserInformationActivityIntent: ChatIntentFactory

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.MY_INFO_EDIT

    /**
     * Starts false, so before any createIntent call the MY tab is returned as the parent.
     */
    private var preserveStack: Boolean = false

    override fun getParentIntents(context: Context): List<Intent> {
        return if (preserveStack) {
            emptyList()
        } else {
            listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))
        }
    }

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        // Must run before getParentIntents for the same link. A true value makes the parent list
        // empty.
        preserveStack = uri.getBooleanQueryParameter("is_preserve_stack", false)
        return createModifyUserInformationActivityIntent.createIntent(context)
    }
}

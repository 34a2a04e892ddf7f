/*
 * Handles the shopping deep link host by passing its category and order query values to the chat
 * navigator's openChat, which returns the intent. The injected navigator must be set before
 * createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ChatNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

internal class ShoppingDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createShoppingIntent: ChatNavigator

    override val host: DeepLinkHost = DeepLinkHost.SHOPPING

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent {
        // Each value is null when its parameter is absent and is passed on as null.
        val category = uri.getQueryParameter("category")
        val order = uri.getQueryParameter("order")
        return createShoppingIntent.openChat(context, category, order)
    }
}

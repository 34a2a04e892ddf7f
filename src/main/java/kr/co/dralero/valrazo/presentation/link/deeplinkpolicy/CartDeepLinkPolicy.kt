/*
 * Handles the cart deep link host by delegating straight to the injected factory. The URI and
 * channel are ignored, so the result depends only on the context. The factory is field-injected,
 * so createIntent must not run before injection or the lateinit access throws.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.SplashIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class CartDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.CART

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        return createCartIntent.createIntent(context)
    }
}

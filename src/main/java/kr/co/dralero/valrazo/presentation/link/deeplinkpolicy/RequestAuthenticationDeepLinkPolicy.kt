/*
 * Builds the intent for a request authentication deep link through BrandIntentFactory, passing the
 * link as a string together with the caller's referrer.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.BrandIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

/**
 * 딥링크 URI 전체를 내부 요청 인텐트로 전달
 */
class RequestAuthenticationDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var internalRequestIntent: BrandIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.REQUEST_AUTHENTICATION

    /**
     * Overrides the caller-aware variant rather than createIntent, so the referrer, possibly null,
     * reaches the factory alongside the URI string.
     */
    override fun createIntentWithCaller(
        context: Context,
        uri: Uri,
        channel: LinkChannel,
        referrer: String?
    ): Intent? {
        return uri.toString().let {
            internalRequestIntent.createIntent(context, it, referrer)
        }
    }
}

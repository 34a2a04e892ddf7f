/*
 * Turns a coupon-box deep link into the coupon box screen's intent, passing the optional "mainTab"
 * query value through unchanged. The injected factory is lateinit, so createIntent fails if called
 * before injection.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.CouponBoxIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class CouponBoxDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createCouponBoxIntent: CouponBoxIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.COUPON_BOX

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // getQueryParameter returns null when the link has no mainTab, and that null is handed to
        // the factory as is.
        val mainTab = uri.getQueryParameter("mainTab")
        return createCouponBoxIntent.createIntent(context, mainTab)
    }
}

/*
 * Sends a wish goods list deep link to the intent from ExpertIntentFactory and lists the MY main
 * tab as its only parent intent. Neither method reads the URI or channel.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ExpertIntentFactory
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class WishGoodsListDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createWishListIntent: ExpertIntentFactory

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.WISH_GOODS_LIST

    /**
     * A fresh MY tab intent is made on each call, with both boolean arguments false.
     */
    override fun getParentIntents(context: Context): List<Intent> {
        return listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))
    }

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        return createWishListIntent.createIntent(context)
    }
}

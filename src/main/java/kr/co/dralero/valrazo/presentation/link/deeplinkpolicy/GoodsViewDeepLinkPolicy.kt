package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ListNavigator
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class GoodsViewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    override val host: DeepLinkHost = DeepLinkHost.GOODS_VIEW

    // goods-view?no=<goods id> (GoodsLinkMaker, the shop's /goods/<no>) opens the product detail by
    // its goods id, as the shopping lists do; a missing or non-numeric no gives no intent (home).
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getIntQueryParameter("no")?.let { createProductDetailIntent.openTypedList(context, it, null, null, false) }
}

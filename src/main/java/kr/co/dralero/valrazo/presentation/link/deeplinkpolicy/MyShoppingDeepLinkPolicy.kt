/*
 * Serves the my-shopping host. It supplies one parent intent that opens the main screen on the
 * shopping tab, and a target intent from the shortcut factory. Nothing from the link itself
 * changes either intent. Both factories are field-injected and must be set before either method is
 * called.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import app.navigation.MainTabIntentFactory
import app.navigation.ShortcutIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class MyShoppingDeepLinkPolicy @Inject constructor(): DeepLinkPolicy {

    override val host = DeepLinkHost.MY_SHOPPING

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var createMyShoppingIntent: ShortcutIntentFactory

    /**
     * Always returns a list of exactly one intent. The two false flags are fixed here and do not
     * depend on the link.
     */
    override fun getParentIntents(context: Context) =
        listOf(
            // 메인 탭으로 시작
            mainIntent.createTabIntent(
                context,
                MainTab.SHOPPING,
                false,
                false
            )
        )

    /**
     * The uri, channel and scheme are all ignored, so every my-shopping link yields the same
     * intent.
     */
    override fun createIntentWithCaller(
        context: Context,
        uri: Uri,
        channel: LinkChannel,
        scheme: String?,
    ) = createMyShoppingIntent.createIntent(context)
}

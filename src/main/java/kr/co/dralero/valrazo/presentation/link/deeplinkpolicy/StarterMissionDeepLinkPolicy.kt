/*
 * Serves the starter-mission host by returning the permission intent factory's intent. It reads
 * nothing from the link, so every starter-mission link opens the same screen.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.PermissionIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class StarterMissionDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {
    override val host = DeepLinkHost.STARTER_MISSION

    @Inject
    lateinit var createStarterMissionHomWebIntent: PermissionIntentFactory

    /**
     * The uri and channel are ignored. The injected factory must be set before this runs.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        return createStarterMissionHomWebIntent.createIntent(context)
    }
}

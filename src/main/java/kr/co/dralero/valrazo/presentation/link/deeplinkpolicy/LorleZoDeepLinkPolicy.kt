/*
 * Turns a deep link for the LorleZo host into an intent for one collection. Editor and theme ids
 * are read from the query, a single LorleZoCollection is chosen from them, and that choice is
 * handed to the injected intent creator together with the context.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.CreateLorleZoIntent
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.data.lorlezo.model.AllCollection
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class LorleZoDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.LORLEZO

    @Inject
    lateinit var createLorleZoIntent: CreateLorleZoIntent

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {

        // A missing id falls back to 0, which the when below treats as absent. For example,
        // ?editor=0&theme=5 yields ThemeCollection(themeId = 5), ?editor=3&theme=5 yields
        // EditorCollection(editorId = 3), and a link with neither yields AllCollection().
        val editor = uri.getIntQueryParameter("editor", 0)
        val theme = uri.getIntQueryParameter("theme", 0)

        // An editor id takes precedence over a theme id; with neither, all collections are shown
        val collection: LorleZoCollection = when {
            editor != 0 -> EditorCollection(editorId = editor)
            theme != 0 -> ThemeCollection(themeId = theme)
            else -> AllCollection()
        }

        return createLorleZoIntent.createIntent(context, collection)
    }
}

/*
 * Wraps a generated link in a system share chooser, putting an optional message line in front of
 * the link text.
 */
package app.share

import android.content.Intent
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.firstLine

class ShareIntentFactory @Inject constructor() : IntentLinkFactory {

    override fun createIntent(link: String, message: String): Intent {
        // Only the first line of the link is shared.
        val shortLink = link.firstLine()

        // A blank message is dropped, so "Hi" with link L gives "Hi\nL", while "  " gives just
        // "L".
        val text = buildString {
            if (!message.isBlank()) {
                append(message).append("\n")
            }
            append(shortLink)
        }

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        // The chooser is given an empty title.
        return Intent.createChooser(sendIntent, "")
    }
}

package app.deeplink

import android.net.Uri

/**
 * Maps a shop web link to an in-app valrazo.link URI; convert is called only after matches.
 */
interface LinkPolicy {
    fun convert(uri: Uri): Uri
    fun matches(uri: Uri): Boolean
}

/*
 * String helpers: counting grapheme clusters, detecting an app-link prefix, and taking the first
 * line.
 */
package kr.co.dralero.valrazo.common.extension

import android.icu.text.BreakIterator
import java.util.Locale

// Counts user-perceived characters (grapheme clusters), not UTF-16 units
val String.characterCount: Int
    get() {
        val iterator: BreakIterator = BreakIterator.getCharacterInstance(Locale.getDefault())
        iterator.setText(this)
        var count = 0
        // An empty string yields 0, since the first next() already returns DONE.
        while (iterator.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }

fun String.isAppLink(): Boolean = this.startsWith("app.example://")

fun String.firstLine(): String {
    // Only "\n" splits, so "ab\r\ncd" gives "ab\r"; a string without a newline is returned whole.
    val i = indexOf("\n").takeIf { it > -1 } ?: return this
    return substring(startIndex = 0, endIndex = i)
}

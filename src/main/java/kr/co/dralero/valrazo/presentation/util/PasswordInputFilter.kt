package kr.co.dralero.valrazo.presentation.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Password fields take only visible ASCII: letters, digits and symbols. Anything else typed or
 * pasted (spaces, Hangul, emoji) is dropped from the inserted text.
 */
class PasswordInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c in '!'..'~') kept.append(c)
        }
        // null keeps the input as it is; only a changed text is returned.
        return if (kept.length == end - start) null else kept
    }
}

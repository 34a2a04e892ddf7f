package kr.co.dralero.valrazo.data.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.util.regex.Pattern

/**
 * A search text (a suggestion keyword, a product name) that can mark where a typed keyword occurs
 * in it.
 */
data class SearchQuery(
    val text: String,
    val id: Int? = null,
) {
    /**
     * The text with every occurrence of [keyword] in bold app colour, ignoring case. With
     * ignoreSpaces (the default) spaces do not count on either side, so "립 틴트" also marks
     * "립틴트"; without it the keyword must occur as typed. A blank keyword marks nothing.
     */
    fun highlight(keyword: String, ignoreSpaces: Boolean = true): CharSequence {
        val spannable = SpannableString(text)
        val letters = if (ignoreSpaces) keyword.filterNot { it.isWhitespace() } else keyword
        if (letters.isBlank()) return spannable
        val regex = if (ignoreSpaces) {
            letters.map { Pattern.quote(it.toString()) }.joinToString("\\s*")
        } else {
            Pattern.quote(letters)
        }
        val matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text)
        while (matcher.find()) {
            if (matcher.end() == matcher.start()) continue
            spannable.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(HIGHLIGHT_COLOR),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    override fun toString(): String = text

    companion object {
        private val HIGHLIGHT_COLOR = Color.parseColor("#1CBABA")
    }
}

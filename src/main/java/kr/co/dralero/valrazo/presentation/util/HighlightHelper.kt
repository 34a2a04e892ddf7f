package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import logging.Logger
import app.res.ColorRes

object HighlightHelper {
    /**
     * Each entry of highlight is read as [start, length]. A null or empty list returns text with
     * no spans, and any exception logs both inputs and returns the plain text.
     */
    fun highlightRanges(context: Context, highlight: List<List<Number>>?, text: String, changedEllipsizeText: Boolean): CharSequence {
        return if (!(highlight == null || highlight.isEmpty())) {
            try {
                val sp = SpannableString(text)
                var spanned: Spanned = sp
                var startPoint: Int = text.length
                // Entries are walked last to first. startPoint ends as the smallest idx seen,
                // which is the earliest highlight.
                highlight.asReversed().forEach { t ->
                    val s = t[0].toInt()
                    val l = t[1].toInt()

                    // This throws when s is past the end of text, and applyHighlight throws when
                    // the range passes the end. The catch below handles it, so one bad entry
                    // drops all highlighting.
                    val substring = text.substring(0, text.offsetByCodePoints(0, s))
                    val idx = s + substring.charCount()

                    applyHighlight(sp, context, idx, l)

                    if (startPoint > idx) {
                        startPoint = idx
                    }
                }

                if (changedEllipsizeText) {
                    // Start at the first highlight, but keep at least the last 20 characters
                    if (text.length < 20) {
                        startPoint = 0
                    } else if (startPoint > text.length - 20) {
                        // Example: with a length of 50 and the first highlight at 40, startPoint
                        // becomes 30, so the last 20 characters are kept.
                        startPoint = text.length - 20
                    }

                    // subSequence keeps the spans that fall inside the kept range, so highlights
                    // after startPoint survive the cut.
                    spanned = sp.subSequence(startPoint, sp.length) as Spanned

                    if (startPoint > 0) {
                        // The ellipsis is added only when leading text was actually cut off.
                        spanned = TextUtils.concat("...", spanned) as Spanned
                    }
                }
                spanned
            } catch (e: Exception) {
                Logger.log("highlight : $highlight, originalText : $text")
                Logger.logError(e)
                text
            }

        } else {
            text
        }
    }

    fun applyHighlight(sp: SpannableString, context: Context, idx: Int, l: Int) {
        // Both spans cover idx until idx + l. setSpan throws if that range passes the end of sp.
        sp.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, ColorRes.alpha_20_primary)), idx, idx + l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(StyleSpan(Typeface.BOLD), idx, idx + l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The UTF-16 units this text has beyond one per code point (one per emoji or other supplementary
 * character): what a code-point offset must be moved by to index the String.
 */
private fun String.charCount(): Int =
    codePoints().map { Character.charCount(it) - 1 }.sum()

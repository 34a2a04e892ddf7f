/*
 * Sets text, color and typeface on TextViews and EditTexts, several of them turning input strings
 * into styled spans or HTML. Each function works only on the view passed in and keeps no state,
 * and colors come from app color resources through the view's context. The JvmName lets Java call
 * them as static methods of TextViewUtils.
 */
@file:JvmName("TextViewUtils")

package kr.co.dralero.valrazo.presentation.util

import android.graphics.Typeface
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.res.ColorRes
import java.util.Locale

fun setBoldNumberWithLabel(textView: TextView, number: Int, label: String) {
    val builder = SpannableStringBuilder()
    // "%,d" with the default locale adds grouping separators, so 1234567 becomes "1,234,567" in an
    // English locale; the bold span below covers only the number, not the label.
    val numberText = String.format(
        Locale.getDefault(),
        "%,d",
        number
    )
    val spannable = SpannableString(numberText)
    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(spannable)
    builder.append(label)

    textView.text = builder
}

fun setSelectedStyle(textView: TextView, selected: Boolean) {
    if (selected) {
        textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.white))
        // A null typeface selects the default family, so only the style changes.
        textView.setTypeface(null, Typeface.BOLD)
    } else {
        textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.black))
        textView.setTypeface(null, Typeface.NORMAL)
    }
}

fun setHtmlText(textView: TextView, html: String?) {
    textView.text =
        html?.let {
            val removedDoubleSpaceHtmlText = if (it.contains("  ")) {
                // "[^\S\r\n]+" matches runs of whitespace other than line breaks, so "a   b\n c"
                // becomes "a b\n c". The replacement runs only when a double space is present, so
                // a lone tab is kept.
                it.replace("[^\\S\\r\\n]+".toRegex(), " ")
            } else {
                it
            }
            // Newlines become <br> because HTML parsing otherwise treats them as plain whitespace;
            // a null html clears the text.
            HtmlCompat.fromHtml(removedDoubleSpaceHtmlText.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
}

fun setBlackTextStyle(textView: TextView, bold: Boolean) {
    textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.black))
    if (bold) {
        textView.setTypeface(null, Typeface.BOLD)
    } else {
        textView.setTypeface(null, Typeface.NORMAL)
    }
}

fun setInputTypeFromName(textView: TextView, name: String?) {
    // A null name, like any name not listed below, leaves the input type unchanged.
    name ?: return

    when (name) {
        "text" -> textView.inputType = InputType.TYPE_CLASS_TEXT
        "textEmailAddress" -> textView.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "textPassword" -> textView.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}

fun setTextStyle(textView: TextView, style: String) {
    // Any other style string leaves the typeface unchanged.
    when (style) {
        "bold" -> textView.setTypeface(null, Typeface.BOLD)
        "italic" -> textView.setTypeface(null, Typeface.ITALIC)
        "normal" -> textView.setTypeface(null, Typeface.NORMAL)
    }
}

fun setTextWithoutNewlines(textView: TextView, text: String?) {
    // A null text clears the view.
    textView.text = text?.replace("\n", " ")
}

fun setColoredPoints(textView: TextView, text: String?, textColor: Int, pointText: String) {
    // A null text returns without touching the view.
    text ?: return

    val spannable = SpannableString(text)
    var startIndex = text.indexOf(pointText)
    // An empty pointText would match at the same index forever
    while (startIndex > -1 && pointText.isNotEmpty()) {
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            startIndex,
            startIndex + pointText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Searching resumes after the match, so matches never overlap: "aaa" with pointText "aa"
        // colors only the first two characters.
        startIndex = text.indexOf(pointText, startIndex + pointText.length)
    }
    textView.text = spannable
}

fun setPrimaryHighlightedText(textView: TextView, text: String?) {
    var result: CharSequence? = text
    text?.let {
        val highlightStartIdx = text.indexOf("<hh-primary>")
        // Text without an opening tag is shown as it is, including any closing tags.
        if (highlightStartIdx != -1) {
            val sb = SpannableStringBuilder()
            var first = false

            // Parts between <hh-primary> and </hh-primary> are drawn in the primary color
            result = text.split("<hh-primary>", "</hh-primary>").mapIndexed { idx, text ->
                if (idx == 0) {
                    // A leading empty part means the text opens with a tag, which fixes which
                    // parity of parts is inside tags.
                    first = text == ""
                }
                // For "<hh-primary>A</hh-primary>B" the parts are "", "A" and "B", so only index 1
                // is colored; for "X<hh-primary>A</hh-primary>B" the parts are "X", "A" and "B",
                // and index 1 is again the one colored.
                val highlighted = if (first) {
                    (highlightStartIdx > 0 && idx % 2 == 0) || (highlightStartIdx == 0 && idx % 2 != 0)
                } else {
                    (highlightStartIdx > 0 && idx % 2 != 0) || (highlightStartIdx == 0 && idx % 2 == 0)
                }
                return@mapIndexed if (highlighted) {
                    SpannableString(text).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    textView.context,
                                    ColorRes.primary2
                                )
                            ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    text
                }
            }.let {
                it.forEach { charSequence ->
                    sb.append(charSequence)
                }
                // The builder joins all parts in order, so the tags themselves are dropped from
                // the shown text.
                sb
            }
        }
    }

    textView.text = result
}

// Sets the text and, for an editable field, puts the cursor after it.
fun setTextCursorEnd(textView: TextView, text: String?) {
    textView.text = text
    if (textView is EditText) {
        // setSelection with one index places a collapsed cursor there instead of selecting text.
        textView.setSelection(textView.length())
    }
}

/*
 * Builds styled text for review screens: review titles and bodies with optional highlight spans,
 * and prompt and count lines where a name or number is bold and tinted with primary90.
 * Highlighting is delegated to HighlightHelper only when the review carries highlight data;
 * otherwise the raw text is returned.
 */
package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.res.ColorRes
import review2.Review

/**
 * The title comes from badText and highlights.bad; the highlighting flag is passed on as
 * changedEllipsizeText.
 */
fun Review.buildTitleText(context: Context, highlighting: Boolean): CharSequence {
    // Without highlight data the text is returned as is, with no spans.
    return if (highlights == null) {
        badText
    } else {
        HighlightHelper.highlightRanges(
            context = context,
            highlight = highlights?.bad,
            text = badText,
            changedEllipsizeText = highlighting,
        )
    }
}

/**
 * Mirrors the title builder but uses goodText and highlights.good.
 */
fun Review.buildContentText(context: Context, highlighting: Boolean): CharSequence {
    return if (highlights == null) {
        goodText
    } else {
        HighlightHelper.highlightRanges(
            context = context,
            highlight = highlights?.good,
            text = goodText,
            changedEllipsizeText = highlighting,
        )
    }
}

fun buildNicknameReviewText(context: Context, nickName: String): CharSequence {
    // Names longer than 8 characters are cut to 8 plus "...", so a 10-character name becomes 11
    // characters; a name of exactly 8 is kept whole.
    val maxNicknameLength = 8

    var formattedName = nickName
    if (nickName.length > maxNicknameLength) {
        formattedName = nickName.substring(0, maxNicknameLength) + "..."
    }

    val builder = SpannableStringBuilder()
    // The fixed first line ends with a newline, so the name starts the second line.
    builder.append("샘플앱은 여러분과 함께 만들어가는 서비스입니다\n")

    val sName = SpannableString(formattedName)
    // Both spans cover the whole name, ellipsis included; EXCLUSIVE_EXCLUSIVE keeps the text
    // appended afterwards unstyled.
    sName.setSpan(StyleSpan(Typeface.BOLD), 0, sName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    sName.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.primary90)),
        0,
        sName.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    builder.append(sName)

    builder.append("님의 소중한 리뷰가 필요해요!")

    return builder
}

/**
 * For reviewCount 12 the result reads "리뷰12개", with only "12" bold and tinted.
 */
fun buildReviewCountText(context: Context, reviewCount: Int): CharSequence {
    val builder = SpannableStringBuilder()

    builder.append("리뷰")

    val sNumber = SpannableString(reviewCount.toString())
    sNumber.setSpan(StyleSpan(Typeface.BOLD), 0, sNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    sNumber.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.primary90)),
        0,
        sNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    builder.append(sNumber)

    builder.append("개")

    return builder
}

/**
 * Uses the review's userReviewCount as the number.
 */
fun Review.buildReviewCountTextOf(context: Context) =
    buildReviewCountText(context, userReviewCount)

/*
 * Renders a review summary as a tinted score icon, the average rating and the review count in
 * parentheses, all in one vertically centered row. The Float overload widens to Double, and the
 * Double overload turns both numbers into display text. The String overload only lays out the
 * three parts, so callers with preformatted text can skip the numeric formatting.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.typography.TypographyTokens
import app.typography.toTextStyle

import java.text.DecimalFormat

import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun ThumbnailScope.Rate(
    reviewAverage: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
) {
    // Widening a Float can expose binary error, for example 4.1f becomes about 4.0999999, but the
    // two-decimal format below still shows "4.10".
    Rate(
        reviewAverage = reviewAverage.toDouble(),
        reviewCount = reviewCount,
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.Rate(
    reviewAverage: Double,
    reviewCount: Int,
    modifier: Modifier = Modifier,
) {
    // Only an exact 0.0 is treated as "no rating" and shown as "-". A tiny nonzero average such as
    // 0.004 still formats to "0.00".
    val reviewAverageText = when (reviewAverage) {
        0.0 -> "-"
        else -> {
            // Always shows two decimals with at least one integer digit, e.g. 4.5 becomes "4.50"
            // and 3 becomes "3.00". Rounding follows DecimalFormat's default half-even mode.
            val formatter = DecimalFormat("0.00")
            formatter.format(reviewAverage)
        }
    }
    // Uses the same grouping as prices, so 12345 reviews become "12,345".
    val reviewCountText = DecimalFormat("#,###").format(reviewCount)
    Rate(
        modifier = modifier,
        reviewAverage = reviewAverageText,
        reviewCount = reviewCountText
    )
}

@Composable
fun ThumbnailScope.Rate(
    reviewAverage: String,
    reviewCount: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The SrcIn blend keeps the icon's shape but replaces its color with the score color. The
        // null content description marks it as decorative next to the text.
        Image(
            painter = painterResource(HdsIcon.GeneralIcon.Score.iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(
                color = ValrazoColors.scoreIconColor(),
                blendMode = BlendMode.SrcIn
            )
        )
        Text(
            modifier = Modifier.padding(horizontal = 2.dp).wrapContentWidth(),
            text = reviewAverage,
            style = TypographyTokens.rateAverage().toTextStyle(TextColors.primary())
        )
        // The count is wrapped in parentheses here, so callers pass only the number text, e.g.
        // "1,234" is shown as "(1,234)".
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = "($reviewCount)",
            style = TypographyTokens.rateCount().toTextStyle(TextColors.secondary())
        )
    }
}

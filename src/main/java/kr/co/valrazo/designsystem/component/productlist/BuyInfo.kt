/*
 * Composables for a product thumbnail's buy information: an info row with an optional icon, a
 * capacity suffix, a shipping-cost row with a delivery icon, a helper that appends styled spans to
 * annotated text, and a column that stacks these rows. Each Companion extension forwards its
 * arguments to the matching ThumbnailScope extension. Input is narrowed on the way to the
 * renderer: String text is wrapped into an AnnotatedString, and an Int cost is formatted into a
 * String.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.ui.palette.TextColors
import colors.defaultColor
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kr.co.valrazo.designsystem.extentions.fontSizeOf
import kr.co.valrazo.designsystem.extentions.letterSpacingOf
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

import java.text.DecimalFormat

/**
 * Lets callers use these composables without a ThumbnailScope receiver in hand. The cast succeeds
 * only if the companion object itself implements ThumbnailScope; otherwise it throws
 * ClassCastException at composition.
 */
@Composable
fun ThumbnailScope.Companion.AddInfo(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    iconResId: Int = 0,
    iconColorFilter: ColorFilter? = null,
) {
    // The upcast makes the ThumbnailScope overload win over this Companion overload.
    (ThumbnailScope as ThumbnailScope).AddInfo(
        text, modifier, iconResId, iconColorFilter
    )
}

@Composable
fun ThumbnailScope.Companion.AddInfo(
    text: String,
    modifier: Modifier = Modifier,
    iconResId: Int = 0,
    iconColorFilter: ColorFilter? = null,
) {
    // The upcast makes the ThumbnailScope overload win over this Companion overload.
    (ThumbnailScope as ThumbnailScope).AddInfo(
        text, modifier, iconResId, iconColorFilter
    )
}

@Composable
fun ThumbnailScope.Companion.Capacity(
    capacity: String,
    modifier: Modifier = Modifier,
) {
    // The upcast makes the ThumbnailScope overload win over this Companion overload.
    (ThumbnailScope as ThumbnailScope).Capacity(
        capacity, modifier
    )
}

@Composable
fun ThumbnailScope.Companion.ShoppingCost(
    cost: Int,
    modifier: Modifier = Modifier,
) {
    // The upcast makes the ThumbnailScope overload win over this Companion overload.
    (ThumbnailScope as ThumbnailScope).ShoppingCost(cost, modifier = modifier)
}

@Composable
fun ThumbnailScope.Companion.ShoppingCost(
    cost: String,
    modifier: Modifier = Modifier,
) {
    // The upcast makes the ThumbnailScope overload win over this Companion overload.
    (ThumbnailScope as ThumbnailScope).ShoppingCost(cost, modifier = modifier)
}

/**
 * The one AddInfo overload that draws anything; every other AddInfo overload ends up here.
 */
@Composable
fun ThumbnailScope.AddInfo(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    iconResId: Int = 0,
    iconColorFilter: ColorFilter? = null,
) {
    // The 4.dp gap appears only when the icon is drawn, because spacedBy spaces only between
    // children that are present.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Zero means no icon, since Android never assigns 0 as a valid resource id. Any other
        // value must name a drawable, or painterResource fails.
        if (iconResId != 0) {
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = iconColorFilter
            )
        }

        // Capped at one line with an ellipsis, so long text cannot grow the row's height.
        Text(
            text,
            modifier = Modifier.wrapContentWidth(),
            style = TypographyTokens.regular.toTextStyle(defaultColor),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Any span styling is lost here; callers needing colored or bold parts should build an
 * AnnotatedString with appendAddInfoText.
 */
@Composable
fun ThumbnailScope.AddInfo(
    text: String,
    modifier: Modifier = Modifier,
    iconResId: Int = 0,
    iconColorFilter: ColorFilter? = null,
) {
    // The upcast makes the ThumbnailScope overload win over the Companion overload.
    (ThumbnailScope as ThumbnailScope).AddInfo(
        AnnotatedString(text), modifier, iconResId, iconColorFilter
    )
}

@Composable
fun ThumbnailScope.Capacity(
    capacity: String,
    modifier: Modifier = Modifier,
) {
    // The slash is prepended as-is, so "500ml" renders as "/500ml", and an empty capacity still
    // shows a lone "/".
    Text(
        text = "/$capacity",
        modifier = modifier,
        style = TypographyTokens.regular.toTextStyle(TextColors.textColor),
    )
}

/**
 * Zero and negative costs both show the fixed free label. Other values get grouped digits plus the
 * won suffix: in a locale that groups with commas, 12500 becomes "12,500원". The grouping separator
 * follows the default locale because DecimalFormat is built without one.
 */
@Composable
fun ThumbnailScope.ShoppingCost(
    cost: Int,
    modifier: Modifier = Modifier,
) {
    // The upcast makes the ThumbnailScope overload win over the Companion overload.
    (ThumbnailScope as ThumbnailScope).ShoppingCost(
        cost = if (cost < 1) "무료" else "${DecimalFormat("#,###").format(cost)}원",
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.ShoppingCost(
    cost: String,
    modifier: Modifier = Modifier,
) {
    // Unlike AddInfo, the delivery icon is always drawn, with a 2.dp gap before the cost text.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The tint matches the text color, so the icon and cost read as one unit.
        Image(
            painter = painterResource(HdsIcon.GeneralIcon.OrderDelivery.iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(TextColors.textColor)
        )
        // This text has no line limit, unlike AddInfo.
        Text(
            text = cost,
            modifier = Modifier.wrapContentWidth(),
            style = TypographyTokens.emphasis.toTextStyle(TextColors.textColor)
        )
    }
}

/**
 * Must run inside a composable, because the builder is used while composing; each call adds one
 * styled span, so calls can be chained to mix colors and weights in one AnnotatedString.
 */
@Composable
fun AnnotatedString.Builder.appendAddInfoText(
    text: String,
    color: Color = defaultColor,
    bold: Boolean = false,
) {
    // Only the regular and bold tokens are available here; emphasis is not.
    val token = if (bold) TypographyTokens.bold else TypographyTokens.regular
    // fontSizeOf and letterSpacingOf turn the token's raw values into text units, keeping spans in
    // line with the Text styles used above.
    withStyle(
        style = SpanStyle(
            color = color,
            fontFamily = token.fontFamily,
            fontSize = fontSizeOf(token.fontSize),
            fontWeight = token.fontWeight.fontWeight,
            letterSpacing = letterSpacingOf(token.letterSpacing),
        )
    ) {
        append(text)
    }
}

/**
 * The buy-info block under a product's name: its rows (special-info badges with the struck consumer price, then the
 * discount rate, price and shipping cost) stacked top to bottom.
 */
@Composable
fun ThumbnailScope.BuyInfo(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Adds no spacing or alignment, so gaps between rows come from the content or the modifier.
    Column(modifier = modifier, content = content)
}

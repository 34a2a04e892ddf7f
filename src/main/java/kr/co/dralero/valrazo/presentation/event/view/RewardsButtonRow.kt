/*
 * Renders a single 48dp card-styled strip that offers three tappable shortcuts: points, coupons
 * and the user's events. RewardsButtonRow arranges the Point, Coupon and MyEvent cells side by
 * side, with thin vertical dividers between them, and gives each cell an equal share of the width.
 * Each cell is a row with a 20dp tinted icon followed by single-line centered text. Tapping a cell
 * calls the matching callback passed in by the caller. MyEvent adds a dot badge next to its icon
 * only when hasNewEvent is true.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.res.DrawableRes
import app.res.StringRes
import app.layout.LineWeight
import app.layout.Orientation
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.extentions.noRippleClickable

/**
 * The point and coupon strings are shown exactly as given, so any number formatting must happen in
 * the caller; each callback defaults to a no-op.
 */
@Composable
internal fun RewardsButtonRow(
    point: String,
    coupon: String,
    hasNewEvent: Boolean,
    modifier: Modifier = Modifier,
    onPointClick: () -> Unit = {},
    onCouponClick: () -> Unit = {},
    onMyEventClick: () -> Unit = {}
) {
    // Padding comes last in the chain, so the background and rounded shape cover the full 48dp
    // while content is inset; vertical padding of 12dp on each side leaves 24dp for the 20dp
    // icons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 8.dp)
            .background(
                color = ValrazoColors.cardBackground(),
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The three cells each use weight(1f). For example, on a 360dp row, 32dp of horizontal
        // padding and four 10dp gaps between the five children leave 288dp, minus the divider
        // widths, split evenly.
        Point(point = point, modifier = Modifier.weight(1f), onPointClick = onPointClick)

        // A fixed 16dp height keeps the divider shorter than the 24dp content area, so it does not
        // touch the card edges.
        HDSDivider(
            modifier = Modifier.height(16.dp),
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL
        )

        Coupon(coupon = coupon, modifier = Modifier.weight(1f), onCouponClick = onCouponClick)


        HDSDivider(
            modifier = Modifier.height(16.dp),
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL
        )

        MyEvent(hasNewEvent = hasNewEvent, modifier = Modifier.weight(1f), onMyEventClick = onMyEventClick)
    }
}

/**
 * Coupon is laid out the same way as Point and differs only in its icon, tint and callback.
 */
@Composable
private fun Coupon(
    coupon: String,
    modifier: Modifier,
    onCouponClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .noRippleClickable(onCouponClick)
    ) {
        Icon(
            painter = HdsIcon.GeneralIcon.CouponFill.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ValrazoColors.couponIcon()
        )

        // fillMaxWidth takes whatever the cell has left after the icon and the 4dp gap, so the
        // text centers in that space and truncates with an ellipsis when it is too long.
        Text(
            text = coupon,
            style = TypographyTokens.Capt1110.toTextStyle(ValrazoColors.textPrimary()),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun MyEvent(
    hasNewEvent: Boolean,
    modifier: Modifier,
    onMyEventClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .noRippleClickable(onMyEventClick)
    ) {
        // Nesting the icon and badge in their own row places the badge directly against the icon,
        // so the outer 4dp spacing falls only between this group and the label.
        Row {
            Icon(
                painter = painterResource(id = DrawableRes.my_event),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ValrazoColors.myEventIcon()
            )

            // When hasNewEvent is false nothing is emitted here, so the group shrinks to the icon
            // alone.
            if (hasNewEvent) {
                HDSBadge(
                    type = BadgeShape.DOT,
                    size = BadgeSize.XS,
                    color = BadgeColor.DEEP_RED,
                )
            }
        }

        // The label comes from a string resource rather than a parameter and uses the Capt1000
        // style, unlike the Capt1110 style used for the point and coupon values.
        Text(
            text = stringResource(StringRes.rewards_button_my_event),
            style = TypographyTokens.Capt1000.toTextStyle(ValrazoColors.textPrimary()),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun Point(
    point: String,
    modifier: Modifier,
    onPointClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .noRippleClickable(onPointClick)
    ) {
        // The icons carry no content description, so accessibility services announce only the text
        // beside them.
        Icon(
            painter = HdsIcon.GeneralIcon.PointFill.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ValrazoColors.pointIcon()
        )

        Text(
            text = point,
            style = TypographyTokens.Capt1110.toTextStyle(ValrazoColors.textPrimary()),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

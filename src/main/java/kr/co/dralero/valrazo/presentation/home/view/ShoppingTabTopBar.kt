/*
 * Builds the shopping tab's top bar as one horizontal row: a pill-shaped search field that takes
 * the leftover width, an optional icon that serves as a tooltip anchor, and a right action icon
 * with an optional badge. The caller supplies the click handlers through the Title.SearchTitle and
 * TitledIconAction items. Taps on the search field's body and on its magnifier go to two separate
 * callbacks. The two trailing icons share the same 44dp touch box around a 24dp icon, so they line
 * up evenly.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarHeight
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.component.topBar.TopBarItem.Title
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.res.DrawableRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/** 쇼핑 탭 상단바. 검색 영역, 마이 쇼핑 아이콘, 우측 아이콘을 가로로 배치한다. */
@Composable
fun ShoppingTabTopBar(
    titleType: Title.SearchTitle,
    rightIcon: TopBarItem.Action.TitledIconAction,
    onMyShoppingClick: () -> Unit,
    onAnchorReady: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    deprecatedMyPageShopping: Boolean = true,
    myShoppingTooltipState: TooltipState,
) {
    // The outer row uses the design-system top-bar height, and every child is vertically centered
    // in it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(HDSTopBarHeight)
            .background(ValrazoColors.background()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // The remembered interaction source is paired with indication = null, so the search field
        // responds to taps without a ripple. Remember keeps the same source across recompositions.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Modifier order matters here. Because clickable comes before the padding, the full bar
        // height is tappable. The background is drawn inside the 8dp vertical padding, so the
        // visible pill is shorter than its touch area. weight(1f) gives the field all width left
        // after the spacers and icons.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = titleType.onSearchClick,
                )
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = 8.dp)
                .background(
                    color = ValrazoColors.surface(),
                    shape = CircleShape,
                )
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The hint takes the remaining width inside the pill and is cut to one ellipsized
            // line, so a long hint cannot push the magnifier out of view.
            Text(
                text = titleType.hintText,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.default.toTextStyle(
                    TextColors.primary(),
                ),
            )
            // The magnifier has its own clickable, so taps on it call onSearchIconClick instead of
            // onSearchClick. The padding applied before clickable lies outside that touch region,
            // so taps there fall through to the pill's handler.
            Image(
                painter = painterResource(DrawableRes.search),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxHeight()
                    .padding(start = 8.dp, end = 12.dp)
                    .clickable(onClick = titleType.onSearchIconClick)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(
                    ValrazoColors.primary(),
                ),
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The icon is shown only while deprecatedMyPageShopping is true, which is the default.
        // When it is false, no tooltip anchor is placed and onAnchorReady is never called from
        // this bar.
        if (deprecatedMyPageShopping) {
            MyShoppingIcon(
                myShoppingTooltipState = myShoppingTooltipState,
                onAnchorReady = onAnchorReady,
                onMyShoppingClick = onMyShoppingClick,
            )
        }
        BadgeIconBox(
            rightIcon = rightIcon,
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
}

@Composable
private fun MyShoppingIcon(
    myShoppingTooltipState: TooltipState,
    onAnchorReady: (Boolean) -> Unit,
    onMyShoppingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onGloballyPositioned runs after each layout pass, so onAnchorReady(true) can be called many
    // times and is never called with false. tooltipAnchor is applied after the size and padding,
    // so the tooltip attaches to the inner 32dp area.
    Box(
        modifier = modifier
            .onGloballyPositioned { onAnchorReady(true) }
            .clickable(onClick = onMyShoppingClick)
            .size(44.dp)
            .padding(6.dp)
            .tooltipAnchor(myShoppingTooltipState),
    ) {
        Icon(
            painter = painterResource(id = HdsIcon.GeneralIcon.MyActive.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = ValrazoColors.iconTint(),
        )
    }
}

/**
 * The image and the badge box are emitted as siblings, so this relies on the caller's Box to stack
 * them. The badge box fills that parent, and its 2dp end padding pulls the badge slightly in from
 * the right edge.
 */
@Composable
private fun BadgeIcon(
    modifier: Modifier,
    @androidx.annotation.DrawableRes icon: Int,
    badgeText: String?,
    description: String,
) {
    Image(
        painter = painterResource(icon),
        contentDescription = description,
        modifier = modifier,
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                end = 2.dp,
                bottom = 8.dp,
            ),
    ) {
        // When badgeText is null, no badge is drawn and only the icon remains.
        if (badgeText != null) {
            HDSBadge(
                type = BadgeShape.CIRCLE,
                size = BadgeSize.S,
                color = BadgeColor.DEEP_RED,
                modifier = Modifier.align(Alignment.TopEnd),
                text = badgeText,
            )
        }
    }
}

@Composable
private fun BadgeIconBox(
    modifier: Modifier = Modifier,
    rightIcon: TopBarItem.Action.TitledIconAction,
) {
    // The whole 44dp box handles the tap. The action's title is passed on as the badge text, so an
    // action without a title shows no badge.
    Box(
        modifier = modifier
            .clickable(onClick = rightIcon.onClick)
            .size(44.dp),
    ) {
        BadgeIcon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            icon = rightIcon.icon,
            badgeText = rightIcon.title,
            description = rightIcon.description,
        )
    }
}

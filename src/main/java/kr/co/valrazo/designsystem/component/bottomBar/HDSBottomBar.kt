/*
 * Draws a fixed-height bottom navigation bar from a list of tab items. HDSBottomBarLayout lays the
 * items out in a padded row and marks as selected only the item whose index equals the given
 * position. Each item reports its clicks back to the layout with its index. HDSBottomBarItem draws
 * one tab: a tap target holding an icon, which is a remote image when a URL is present and a local
 * drawable otherwise, above a centered title, plus an optional red dot badge.
 */
package kr.co.valrazo.designsystem.component.bottomBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import coil.compose.AsyncImage
import colors.backgroundColor
import colors.divider
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The shared height of the bar and of each item column, so the row and its items line up
 * vertically.
 */
val BottomBarHeight = 52.dp

@Composable
fun HDSBottomBarItem(
    item: TabBarItem,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (TabBarItem) -> Unit,
) {
    Column(
        modifier = modifier
            .height(BottomBarHeight)
            .testTag(item.testTag),
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier
                // Clickable without a ripple indication
                .composed {
                    // The interaction source is remembered inside composed, so each item keeps its
                    // own source across recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onClick(item)
                    }
                }
                .size(
                    width = 48.dp,
                    height = 38.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With a URL, the remote image gets no state tint, and the selected flag only
                // picks which local drawable shows if loading fails.
                if (item.iconUrl != null) {
                    AsyncImage(
                        model = item.iconUrl,
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        error = painterResource(
                            id = if (selected) {
                                item.selectedIcon
                            } else {
                                item.unselectedIcon
                            },
                        ),
                    )
                } else {
                    // Without a URL, the local drawable is tinted by state, using the same colors
                    // as the title below.
                    Icon(
                        modifier = Modifier
                            .size(24.dp),
                        painter = painterResource(
                            id = if (selected) {
                                item.selectedIcon
                            } else {
                                item.unselectedIcon
                            },
                        ),
                        contentDescription = null,
                        tint = if (selected) {
                            BottomBarItemColor.Selected
                                .colorValue
                        } else {
                            BottomBarItemColor.Unselected
                                .colorValue
                        },
                    )
                }

                // Filling the 48 dp wide box and centering keeps titles of different lengths
                // centered under the icon.
                Text(
                    text = item.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = TypographyTokens.label()
                        .toTextStyle(
                            if (selected) {
                                BottomBarItemColor.Selected
                                    .colorValue
                            } else {
                                BottomBarItemColor.Unselected
                                    .colorValue
                            },
                        ),
                    textAlign = TextAlign.Center
                )
            }
            // The dot is aligned to the top start of the 48 by 38 dp tap box and moved 36 dp right
            // and 3 dp down, so it sits near the icon's upper right, about 12 dp in from the box's
            // right edge.
            if (item.showBadge) {
                HDSBadge(
                    type = BadgeShape.DOT,
                    size = BadgeSize.XS,
                    color = BadgeColor.DEEP_RED,
                    modifier = Modifier.align(Alignment.TopStart).offset(y = 3.dp, x = 36.dp)
                )
            }
        }
    }
}

/**
 * Selection is held by the caller: position is compared with each index, so a value outside the
 * list's range leaves every item unselected. An empty list draws only the background and the
 * divider.
 */
@Composable
fun HDSBottomBarLayout(
    modifier: Modifier = Modifier,
    position: Int = 0,
    items: List<TabBarItem> = emptyList(),
    itemModifiers: (index: Int, item: TabBarItem) -> Modifier = { _, _ -> Modifier },
    onItemClick: (position: Int, item: TabBarItem) -> Unit = { _, _ -> },
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(BottomBarHeight)
            .background(backgroundColor()),
        contentAlignment = Alignment.Center,
    ) {
        // SpaceBetween spreads the items across the width inside 20 dp side padding. With three
        // items, the first touches the left padding, the last touches the right padding, and the
        // middle one sits halfway between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(BottomBarHeight)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click handler pairs the index from this loop with the item passed back by
            // HDSBottomBarItem, which is the same item drawn at that index.
            items.forEachIndexed { index, item ->
                HDSBottomBarItem(
                    item = item,
                    modifier = itemModifiers(index, item),
                    selected = position == index,
                ) { clickedItem ->
                    onItemClick(index, clickedItem)
                }
            }
        }
        // Drawn after the row, so this 1 dp divider along the top edge paints over anything the
        // items draw beneath it.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(divider())
        )
    }
}

/*
 * Draws a 52dp top bar as a single row. HDSTopBar drops its empty item slots and hands the rest to
 * HDSTopBarWithIcons, which lays out three groups: left icon buttons, a weighted title box and the
 * right items. The title subtype decides both how the box aligns and which branch of TopBarTitle
 * draws it. Right items go through TopBarRightItem, which draws icon buttons with the same
 * TopBarIconButton as the left side. Each tappable item takes its description through semantics,
 * and its inner Icon has none.
 */
package kr.co.valrazo.designsystem.component.topBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * Height of the design-system top bar; screens that lay content under the bar pad by it.
 */
val HDSTopBarHeight: Dp = 52.dp

/**
 * The same height under the name the category and home screens use.
 */
val TopBarHeight: Dp = HDSTopBarHeight

/**
 * Design-system top bar: up to two icon buttons on the left, the title in the middle (taking the
 * space left over) and up to two items on the right (icon buttons, titled icons or a text
 * button). A [TopBarItem.Title.TextTitle] is centred, every other title starts after the left
 * items.
 */
@Composable
fun HDSTopBar(
    modifier: Modifier = Modifier,
    leftItem: TopBarItem.IconButton? = null,
    secondLeftItem: TopBarItem.IconButton? = null,
    titleItem: TopBarItem.Title = TopBarItem.Title.EmptyTitle(),
    rightItem: TopBarItem? = null,
    secondRightItem: TopBarItem? = null,
) {
    // listOfNotNull keeps the order and skips nulls, so a second item passed without a first moves
    // into the first place. For example, leftItem = null with secondLeftItem set gives a single
    // icon right after the bar's start padding.
    HDSTopBarWithIcons(
        modifier = modifier,
        titleItem = titleItem,
        leftItems = listOfNotNull(leftItem, secondLeftItem),
        rightItems = listOfNotNull(rightItem, secondRightItem),
    )
}

/**
 * The top bar with any number of left and right items, drawn in list order.
 */
@Composable
fun HDSTopBarWithIcons(
    modifier: Modifier = Modifier,
    titleItem: TopBarItem.Title = TopBarItem.Title.EmptyTitle(),
    leftItems: List<TopBarItem.IconButton> = emptyList(),
    rightItems: List<TopBarItem> = emptyList(),
) {
    // The fixed height and background apply whatever the items are; the 6dp horizontal padding
    // sits outside the first and last item.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(HDSTopBarHeight)
            .background(ValrazoColors.background)
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every left item is a 40dp button (TopBarIconButton), so two of them take 80dp before the
        // title starts.
        leftItems.forEach { TopBarIconButton(it) }
        // weight(1f) gives the title only the width the unweighted items leave, so a long title
        // ellipsizes instead of pushing the right items out of the bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp),
            contentAlignment = if (titleItem is TopBarItem.Title.TextTitle) Alignment.Center else Alignment.CenterStart,
        ) {
            // A TextTitle is centred inside this box, not on the whole bar. With one left icon and
            // two right items, its centre shifts left of the bar's middle by half the width
            // difference.
            TopBarTitle(titleItem)
        }
        // Right items follow the title in list order, each sized by its own content.
        rightItems.forEach { TopBarRightItem(it) }
    }
}

@Composable
private fun TopBarTitle(item: TopBarItem.Title) {
    // Built once per call and shared by the title lines of every branch; subtitles and search
    // hints use their own styles.
    val titleStyle = TypographyTokens.title.toTextStyle(TextColors.primary)
    // Any title subtype not matched below, such as EmptyTitle, reaches else and draws nothing,
    // leaving the weighted box as empty space.
    when (item) {
        is TopBarItem.Title.TextTitle -> Text(
            text = item.title,
            style = titleStyle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        is TopBarItem.Title.SimpleTitle -> Text(
            text = item.title,
            style = titleStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        is TopBarItem.Title.SubtitleTitle -> Column {
            // Title and subtitle are stacked and each kept to one ellipsized line, so the pair
            // fits the 52dp bar.
            Text(
                text = item.title,
                style = titleStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = item.subTitle,
                style = TypographyTokens.caption.toTextStyle(TextColors.secondary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        is TopBarItem.Title.IconTitle -> Row(
            modifier = Modifier.clickable(onClick = item.onTitleClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.title,
                style = titleStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The icon is decorative (no description); the click is handled by the whole row, text
            // included.
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(20.dp),
                tint = TextColors.primary,
            )
        }

        // A search field look-alike: tapping the field opens search, the icon searches at once.
        is TopBarItem.Title.SearchTitle -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(ValrazoColors.surface, RoundedCornerShape(8.dp))
                .clickable(onClick = item.onSearchClick)
                .padding(start = 12.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the hint fill the field and ellipsize, so the search icon always
            // stays at the end.
            Text(
                text = item.hintText,
                modifier = Modifier.weight(1f),
                style = TypographyTokens.body.toTextStyle(TextColors.placeholder),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // This clickable sits inside the row's clickable. A tap on the icon calls
            // onSearchIconClick only, while a tap anywhere else in the field calls onSearchClick.
            Icon(
                painter = HdsIcon.GeneralIcon.Search.painterResource(),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = item.onSearchIconClick),
                tint = TextColors.primary,
            )
        }

        else -> Unit
    }
}

@Composable
private fun RowScope.TopBarRightItem(item: TopBarItem) {
    // An IconButton on the right looks the same as one on the left; subtypes without a branch draw
    // nothing.
    when (item) {
        is TopBarItem.IconButton -> TopBarIconButton(item)

        is TopBarItem.Action.TitledIconAction -> Column(
            modifier = Modifier
                .clickable(onClick = item.onClick)
                .semantics { contentDescription = item.description }
                .padding(horizontal = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The description is set on the clickable column, so the icon has none and is not read
            // twice.
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = TextColors.primary,
            )
            // The caption is optional; without it the column holds only the 24dp icon.
            item.title?.let {
                Text(text = it, style = TypographyTokens.caption.toTextStyle(TextColors.primary))
            }
        }

        is TopBarItem.TextAction -> Text(
            text = item.text,
            modifier = Modifier
                .clickable(onClick = item.onClickRightButton)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            style = TypographyTokens.body.toTextStyle(TextColors.primary),
        )

        else -> Unit
    }
}

@Composable
private fun TopBarIconButton(item: TopBarItem.IconButton) {
    // A 40dp tap target around a 24dp icon; the semantics on this box carry the item's description
    // for the whole button.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clickable(onClick = item.onClick)
            .semantics { contentDescription = item.description },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = item.icon.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = TextColors.primary,
        )
    }
}

/*
 * Renders an expandable category header row in a lazy list: an indented row with an optional icon,
 * the category name and an up or down arrow. The selected state comes from comparing the expanded
 * category's code with this header's code. That one flag sets the text color and the arrow
 * direction, and it is passed back on click. The click callback receives both the category and the
 * flag, so the caller decides whether to expand or collapse.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import ranking2.RankingCategory
import app.res.ColorRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.LazyItemContent

/**
 * A null expandedCategory means the header is never selected. Depth adds 20 dp of start padding
 * per level, so depth 2 adds 40 dp on top of the base 20 dp horizontal padding.
 */
class CategoryHeaderContent(
    private val expandedCategory: RankingCategory?,
    private val category: RankingCategory,
    private val modifier: Modifier,
    private val depth: Int,
    private val onHeaderClick: (category: RankingCategory, isSelectedCategory: Boolean) -> Unit,
) : LazyItemContent {
    @Composable
    override fun RenderHeader(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The header counts as selected while the expanded category's code starts with this header's code.
        val isSelectedCategory = expandedCategory?.categoryCode?.startsWith(category.categoryCode) == true

        // The caller's modifier comes first, then padding, then clickable. Because of this order,
        // the click area is inset by the padding rather than covering it. The selected flag is
        // captured when the row is composed.
        Row(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 13.dp)
                .padding(start = 20.dp * depth)
                .clickable { onHeaderClick.invoke(category, isSelectedCategory) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only top-level headers that have an icon type show the 16 dp leading image. Nested
            // headers are set apart by their indentation alone.
            if (depth == 0 && category.iconType != null) {
                Image(
                    painter = category.iconType.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(16.dp),
                )
            }
            // Weight 1f lets the name fill the remaining width, which keeps the arrow at the row's
            // end.
            Text(
                text = category.name,
                style = TypographyTokens.itemLabel().toTextStyle(
                    if (isSelectedCategory)
                        colorResource(id = ColorRes.primary2)
                    else
                        AppColors.defaultTextColor(),
                ),
                modifier = Modifier.weight(1f),
            )
            // The arrow points up while the header is selected and down otherwise, always in the
            // gray7 tint.
            Icon(
                painter = (
                    if (isSelectedCategory)
                        HdsIcon.GeneralIcon.ArrowUp
                    else
                        HdsIcon.GeneralIcon.ArrowDown
                    ).painterResource(),
                contentDescription = null,
                tint = colorResource(id = ColorRes.gray7),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
            )
        }
    }
}

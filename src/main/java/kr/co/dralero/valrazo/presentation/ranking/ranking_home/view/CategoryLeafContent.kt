/*
 * Renders a leaf category row in a lazy list: an indented, clickable row with the category name
 * and a right arrow. The name is drawn in the primary color only when two checks both hold: the
 * category matches the selected category by ranking id, and it matches the expanded category by
 * exact category code. Clicks go through CategoryClickAction, which passes this row's category to
 * the callback.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

class CategoryLeafContent(
    private val selectedCategory: RankingCategory,
    private val category: RankingCategory,
    private val expandedCategory: RankingCategory?,
    private val modifier: Modifier,
    private val depth: Int,
    private val onCategoryClick: (category: RankingCategory) -> Unit,
) : LazyItemContent {

    @Composable
    override fun RenderHeader(animatedVisibilityScope: AnimatedVisibilityScope) {
        // This check compares ranking ids, while the check below compares category codes exactly
        // rather than by prefix as the header rows do.
        val isHighlighted =
            selectedCategory.rankingId == category.rankingId

        val isClickedCategory =
            expandedCategory?.categoryCode == category.categoryCode

        // Padding follows the same order and amounts as in the header rows, so leaf text at a
        // given depth lines up with header text at that depth.
        Row(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 13.dp)
                .padding(start = 20.dp * depth)
                .clickable(
                    onClick = CategoryClickAction(
                        onCategoryClick = onCategoryClick,
                        category = category,
                    ),
                ),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The primary color needs both flags. A category whose ranking is selected keeps the
            // default color when a different category is expanded or nothing is expanded.
            Text(
                text = category.name,
                style = TypographyTokens.itemLabel().toTextStyle(
                    if (isClickedCategory && isHighlighted)
                        colorResource(id = ColorRes.primary2)
                    else
                        AppColors.defaultTextColor(),
                ),
                modifier = Modifier.weight(1f),
            )
            Icon(
                painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
                contentDescription = null,
                tint = colorResource(id = ColorRes.gray7),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
            )
        }
    }
}

/*
 * Draws one tappable category chip: a 32dp rounded row whose fill, border, text color and weight
 * follow isSelected, and whose end padding and trailing dropdown icon follow isSubCategory. The
 * chip keeps no state of its own. The caller passes isSelected and gets categoryId back through
 * onClick, so the chip only changes when the caller recomposes it with new values.
 */
package kr.co.dralero.valrazo.presentation.award.view.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import app.res.DrawableRes
import app.extensions.toTextUnit
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toLetterSpacing

@Composable
fun ChipCategoryView(
    modifier: Modifier = Modifier,
    categoryName: String = "스킨/토너",
    categoryId: Int = 1,
    isSelected: Boolean = false,
    isSubCategory: Boolean = true,
    onClick: (categoryId: Int) -> Unit = {}
) {
    val shape = RoundedCornerShape(8.dp)
    // Both branches build on the caller's modifier, so whatever the caller sets sits outside the
    // height, border and background added here. An unselected chip gets a 1dp border around a
    // white fill. A selected chip gets only the chip color fill.
    val backgroundModifier = if (isSelected.not()) {
        modifier
            .height(32.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = ColorRes.rank_category_chip_border),
                shape = shape
            )
            .background(
                color = colorResource(id = ColorRes.white),
                shape = shape
            )
    } else {
        modifier
            .height(32.dp)
            .background(
                color = colorResource(id = ColorRes.rank_category_chip),
                shape = shape
            )
    }

    // Sub-category chips get 10dp on both sides. Other chips get 10dp at the start and 6dp at the
    // end, followed by the dropdown icon below.
    val paddingStartEnd = if (isSubCategory) {
        PaddingValues(start = 10.dp, end = 10.dp)
    } else {
        PaddingValues(start = 10.dp, end = 6.dp)
    }

    val textColor = if (isSelected) {
        ColorRes.white
    } else {
        ColorRes.gray3
    }


    // clickable comes before padding, so the padded edges are part of the tap area. onClick passes
    // back the categoryId given to the chip, not any selection state.
    Row(
        modifier = backgroundModifier
            .clickable { onClick(categoryId) }
            .padding(paddingStartEnd),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = categoryName,
            color = colorResource(textColor),
            fontSize = 13.toTextUnit(),
            fontStyle = FontStyle.Normal,
            fontWeight = if (isSelected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
            lineHeight = 15.toTextUnit(),
            letterSpacing = (-0.2).toLetterSpacing(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        // The icon appears only when isSubCategory is false. It adds 2dp of start padding and a
        // 16dp image after the text. Its null contentDescription marks it as decorative.
        if (!isSubCategory) {
            Image(
                painter = painterResource(id = DrawableRes.dropdown_icon_white_selector),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(16.dp)
            )
        }
    }
}

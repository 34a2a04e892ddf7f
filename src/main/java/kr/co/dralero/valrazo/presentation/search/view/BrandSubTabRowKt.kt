/*
 * Draws a row of brand filter tabs with a fixed caption at its right end. The caller owns the
 * selection: it passes `selectedTabIndex` and gets back the tapped position through `onTabClick`,
 * and nothing here changes the selection. Each tab's look comes from `SubTabItem`, which picks the
 * text style from the selected flag and draws a separator between neighbouring tabs.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import palette.surface
import kr.co.valrazo.designsystem.component.tab.HDSTabRow
import kr.co.valrazo.designsystem.extentions.dpToSp
import app.product4.ProductFilterEntity
import androidx.compose.ui.text.font.FontWeight
import app.typography.TypographyTokens
import app.typography.textStyle

@Composable
fun BrandSubTabRow(tabList : List<ProductFilterEntity>, selectedTabIndex : Int, onTabClick : (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // `weight(1f)` gives the tab row the width left over once the caption is measured. The
        // empty indicator and divider slots mean selection shows only through the label style.
        HDSTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.weight(1f).height(44.dp),
            backgroundColor = surface,
            edgePadding = 8.dp,
            indicator = { },
            divider = { }
        ) {
            // Emits one `Tab` per entry in list order, so the index sent to `onTabClick` is the
            // entry's position in `tabList`.
            tabList.mapIndexed { index, brand ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onTabClick(index) },
                    modifier = Modifier.height(44.dp)
                ) {
                    // With three brands, size − 1 = 2, so tabs 0 and 1 get a separator and tab 2
                    // does not.
                    SubTabItem(
                        brand = brand,
                        isSelected = selectedTabIndex == index,
                        isShowDivider = index < tabList.size - 1
                    )
                }
            }
        }

        Text(
            text = "*중복 선택 가능",
            modifier = Modifier.padding(end = 20.dp),
            style = TextStyle(
                fontSize = 12.dpToSp(),
                lineHeight = 18.dpToSp(),
                fontWeight = FontWeight.Normal,
                color = TextColors.caption,
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )
    }
}

@Composable
private fun SubTabItem(brand : ProductFilterEntity, isSelected : Boolean, isShowDivider : Boolean) {
    // Filling the height lets the separator run along the tab's full height and sit at its right
    // edge.
    Box(modifier = Modifier.fillMaxHeight()) {
        Text(
            text = brand.name,
            modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
            style = if (isSelected) {
                textStyle(TypographyTokens.labelBold, TextColors.primary)
            } else {
                textStyle(TypographyTokens.labelRegular, TextColors.secondary)
            }
        )

        // Vertical separator on the right edge of every tab but the last
        if (isShowDivider) {
            // Vertical padding of 16dp on each side leaves a 12dp line on a 44dp tab (44 − 2×16).
            Divider(
                modifier = Modifier.fillMaxHeight().width(1.dp).padding(vertical = 16.dp).align(Alignment.CenterEnd),
                color = ValrazoColors.divider
            )
        }
    }
}

/*
 * Draws a right-aligned 40dp row with a "show shopping goods" label and a switch. The caller owns
 * the on/off value and gets each change through the callback. One SwitchDefaults color set drives
 * both the switch and a rounded backdrop behind it, so the backdrop follows the track color.
 */
package kr.co.dralero.valrazo.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel

import theme.ColorPalette
import color.ThemeColors

import app.res.StringRes

@Composable
fun ShowShoppingGoods(
    modifier: Modifier = Modifier,
    isShowShoppingGoods: Boolean = false,
    onShowShoppingGoodsClick: (Boolean) -> Unit = {},
) {
    // The caller's modifier comes first, so the fixed 40dp height and 20dp side padding are
    // applied after it. Arrangement.End pushes the label and switch to the right edge.
    Row(
        modifier = modifier
            .height(40.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HDSSelectionLabel(text = stringResource(StringRes.show_shopping_goods))
        Spacer(modifier = Modifier.width(8.dp))
        // Both track alphas are 1f, so the track is drawn opaque. The backdrop Box below reads its
        // color from this same object, so the two cannot drift apart.
        val switchColors = SwitchDefaults.colors(
            checkedThumbColor = ColorPalette.White,
            checkedTrackColor = ThemeColors.accent,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = ColorPalette.White,
            uncheckedTrackColor = ColorPalette.Gray,
            uncheckedTrackAlpha = 1f,
        )
        // Rounded backdrop in the current track color behind the switch
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(24.dp)
                .background(
                    switchColors.trackColor(enabled = true, checked = isShowShoppingGoods).value,
                    RoundedCornerShape(50),
                ),
        ) {
            // The switch keeps no state of its own: it shows isShowShoppingGoods and hands the new
            // value to onShowShoppingGoodsClick. It only flips if the caller recomposes with the
            // updated flag.
            Switch(
                checked = isShowShoppingGoods,
                onCheckedChange = onShowShoppingGoodsClick,
                modifier = Modifier.wrapContentWidth(),
                colors = switchColors,
            )
        }
    }
}

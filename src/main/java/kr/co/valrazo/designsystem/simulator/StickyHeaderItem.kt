/*
 * Wraps a drawer entry as a lazy-list item that shows its title as a full-width header on the
 * header background color, in the given style forced to 14.sp.
 */
package kr.co.valrazo.designsystem.simulator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.palette.ValrazoColors

internal class StickyHeaderItem(
    private val drawerItem: DrawerItem,
    private val itemTextStyle: TextStyle,
) {
    /**
     * The cast assumes drawerItem is a DrawerItem.Title. Any other subtype throws
     * ClassCastException when this content is composed, not when the item is constructed.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = (drawerItem as DrawerItem.Title).text(),
            modifier = Modifier
                .fillMaxWidth()
                .background(ValrazoColors.headerBackground)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            style = itemTextStyle.copy(fontSize = 14.sp),
        )
    }
}

package kr.co.valrazo.designsystem.simulator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One row of the simulator's drawer: a section title, or a screen that opens when tapped.
 */
internal sealed class DrawerItem {

    class Title(private val title: String) : DrawerItem() {
        fun text(): String = title
    }

    class Screen(
        val name: String,
        val content: @Composable (Modifier) -> Unit,
    ) : DrawerItem()
}

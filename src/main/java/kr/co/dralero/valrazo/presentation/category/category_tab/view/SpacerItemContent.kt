/*
 * Sizes a trailing list spacer as the list's maximum height minus the measured sub menu height,
 * and converts that pixel count to dp with the current density.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

// Fills the height that the sub menus leave free below them in the list.
internal class SpacerItemContent(
    private val constraints: Constraints,
    private val maxSize: IntSize,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val lazyColumnHeight = constraints.maxHeight
        val subMenuHeight = maxSize.height
        // Both values are in pixels, so 2000 - 1400 = 600px, which shows as 300dp at density 2;
        // when the sub menus are taller, sub is negative and is clamped to 0.
        val sub = lazyColumnHeight - subMenuHeight

        Spacer(
            modifier = Modifier
                .height(
                    with(LocalDensity.current) {
                        (
                            sub.coerceAtLeast(0)
                            ).toDp()
                    },
                ),
        )
    }
}

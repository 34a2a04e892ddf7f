package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 * A top bar holding any content, tied to a Material3 [TopAppBarScrollBehavior]: the behaviour's
 * height offset (0 down to minus the content height) shrinks the bar while the list below scrolls;
 * with a pinned behaviour it stays in place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
        val contentHeight = placeables.maxOfOrNull { it.height } ?: 0
        val state = scrollBehavior?.state
        if (state != null) {
            state.heightOffsetLimit = -contentHeight.toFloat()
        }
        val offset = (state?.heightOffset ?: 0f).roundToInt()
        val height = (contentHeight + offset).coerceAtLeast(0)
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, offset) }
        }
    }
}

package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * The axis along which [MeasuredContentLayout] measures its measure-only content without a bound.
 */
enum class MeasureOrientation {
    Vertical,
    Horizontal,
}

private enum class MeasuredContentSlot { Measure, Content }

/**
 * Measures [measureContent] first (never placed; unbounded along [orientation]) and then lays out
 * [content] with that measured size and this layout's own constraints, e.g. to size a trailing
 * spacer after the last section of a list.
 */
@Composable
fun MeasuredContentLayout(
    modifier: Modifier = Modifier,
    orientation: MeasureOrientation,
    measureContent: @Composable () -> Unit,
    content: @Composable (measuredSize: IntSize, constraints: Constraints) -> Unit,
) {
    SubcomposeLayout(modifier) { constraints ->
        val measureConstraints = when (orientation) {
            MeasureOrientation.Vertical -> constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
            MeasureOrientation.Horizontal -> constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity)
        }
        // The measure-only content is wrapped in one column/row of its children: their sizes add
        // up along the orientation, and the largest one counts across it.
        val measured = subcompose(MeasuredContentSlot.Measure, measureContent).map { it.measure(measureConstraints) }
        val measuredSize = when (orientation) {
            MeasureOrientation.Vertical -> IntSize(measured.maxOfOrNull { it.width } ?: 0, measured.sumOf { it.height })
            MeasureOrientation.Horizontal -> IntSize(measured.sumOf { it.width }, measured.maxOfOrNull { it.height } ?: 0)
        }
        val placeables = subcompose(MeasuredContentSlot.Content) { content(measuredSize, constraints) }
            .map { it.measure(constraints) }
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/*
 * Lays out children on one line. The first goes at the left and sets the height, and the second
 * goes at the right edge, centred on the first.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object RatingInfoMeasurePolicy : MeasurePolicy {
	// 첫번째 행을 기준으로 정렬
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints,
	): MeasureResult {
		// Setting minWidth to 0 lets each child keep its natural width instead of being stretched.
		val looseConstraints = constraints.copy(minWidth = 0)
		val placeables = measurables.map { measurable ->
			measurable.measure(looseConstraints)
		}
		val refHeight = placeables.firstOrNull()?.measuredHeight ?: 0
		return layout(width = constraints.maxWidth, height = refHeight) {
			placeables[0].place(x = 0, y = 0)
			placeables.getOrNull(1)?.also {
				// For example, a second child 32 high beside a row 20 high gets y = -6, so it
				// extends 6 above and 6 below the row.
				it.place(x = constraints.maxWidth - it.measuredWidth, y = -(it.measuredHeight - refHeight) / 2)
			}
		}
	}
}

/*
 * Draws a goods item's badges as a row of squared labels of one shared size.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.listener.Badge
import kr.co.dralero.valrazo.presentation.view.compose.ComponentLabel
import kr.co.dralero.valrazo.presentation.view.compose.LabelShape
import kr.co.dralero.valrazo.presentation.view.compose.LabelSize

/**
 * The goods' labels in one row, 2dp apart, in the order given; an empty list draws nothing.
 */
@Composable
fun GoodsLabelList(labels: List<Badge>, modifier: Modifier = Modifier, size: LabelSize = LabelSize.Medium) {
    // Returning before the Row means an empty list adds no node, so the caller's modifier, padding
    // for one, takes no space.
    if (labels.isEmpty()) return
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // Each badge shows its displayText, and the list order is the left-to-right order.
        labels.forEach { badge ->
            ComponentLabel(badge.displayText, labelType = LabelShape.Squared, labelSize = size)
        }
    }
}

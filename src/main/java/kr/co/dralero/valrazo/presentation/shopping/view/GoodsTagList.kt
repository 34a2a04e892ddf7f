package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.listener.Badge
import kr.co.dralero.valrazo.presentation.view.compose.ComponentLabel
import kr.co.dralero.valrazo.presentation.view.compose.LabelColor
import kr.co.dralero.valrazo.presentation.view.compose.LabelShape
import kr.co.dralero.valrazo.presentation.view.compose.LabelSize

/**
 * The goods' tags (benefits such as free delivery or coupons) as small white labels in one row,
 * 4dp apart.
 */
@Composable
fun GoodsTagList(tags: List<Badge>, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        tags.forEach { badge ->
            ComponentLabel(badge.displayText, labelType = LabelShape.Squared, labelSize = LabelSize.Small, labelColor = LabelColor.White)
        }
    }
}

package kr.co.dralero.valrazo.presentation.view.compose.search_field

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the common search field: field height, horizontal padding, the two icon sizes and the
 * gap between text and icons.
 */
data class Common(
    val height: Dp = 40.dp,
    val startPadding: Dp = 12.dp,
    val endPadding: Dp = 12.dp,
    val deleteIconSize: Dp = 20.dp,
    val searchIconSize: Dp = 20.dp,
    val spacing: Dp = 8.dp,
)

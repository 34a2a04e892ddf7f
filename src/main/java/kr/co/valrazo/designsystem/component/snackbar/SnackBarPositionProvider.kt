package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the snack bar centred at the bottom of the window, bottomMarginPx above its lower edge,
 * and never higher than the status bar (a tall bar over a short window stays below it).
 */
internal class SnackBarPositionProvider(
    private val statusBarHeight: Int,
    private val bottomMarginPx: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val x = (windowSize.width - popupContentSize.width) / 2
        val y = (windowSize.height - popupContentSize.height - bottomMarginPx).coerceAtLeast(statusBarHeight)
        return IntOffset(x, y)
    }
}

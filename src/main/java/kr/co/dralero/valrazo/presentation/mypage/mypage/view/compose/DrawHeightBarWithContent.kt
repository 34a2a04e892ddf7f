package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import colors.AppColors

private class DrawHeightBarWithContent(
    private val height: Animatable<Float, *>,
) : Function1<ContentDrawScope, Unit> {

    /**
     * Draws a rounded bar as tall as the current animated height, then clips the content to that
     * same height, so content below it stays hidden while the height animates.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        val bgcPopupBox = AppColors.popupBoxBackground()
        val maxWidth = drawScope.size.width
        val currentHeight = height.value

        // Draw the background BEFORE clipping
        drawScope.drawRoundRect(
            color = bgcPopupBox,
            topLeft = Offset(0f, 0f),
            size = Size(maxWidth, currentHeight),
            cornerRadius = CornerRadius(with(drawScope) { 16.dp.toPx() })
        )

        // To ensure we don't affect future drawing calls,
        // we save and restore the current clip state.
        val drawContext = drawScope.drawContext
        val prevClipBounds = drawContext.size
        drawContext.canvas.save()
        // The finally block keeps save and restore paired even if drawContent throws, so the clip
        // never reaches later drawing.
        try {
            // Clip from the top-left (0f, 0f) to (maxWidth, currentHeight)
            drawContext.transform.clipRect(
                left = 0f,
                top = 0f,
                right = maxWidth,
                bottom = currentHeight,
                clipOp = ClipOp.Intersect
            )

            // Now draw the content within the clip.
            drawScope.drawContent()
        } finally {
            // Restore the canvas (remove the clip)
            drawContext.canvas.restore()
            drawContext.size = prevClipBounds
        }
    }
}

package image2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * One row of the ranking category sheet, drawn inside the AnimatedVisibility that shows or hides
 * it.
 */
interface LazyItemContent {
    @Composable
    fun RenderHeader(animatedVisibilityScope: AnimatedVisibilityScope)
}

package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import android.content.res.Resources
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight

/**
 * The sample section's shimmer: a white band [highlightWidth] wide that sweeps left to right.
 * [highlightOffset] starts the band that much later (stacked lines shimmer one after another);
 * [offsetX] is where the element sits in a row that shares one sweep (the contents cards), and
 * [height] tilts the band over that height (unspecified: an upright band).
 */
fun PlaceholderHighlight.Companion.sampleShimmer(
    highlightWidth: Dp = 110.dp,
    highlightOffset: Dp = 0.dp,
    height: Dp = Dp.Unspecified,
    offsetX: Dp = 0.dp,
): PlaceholderHighlight = SampleShimmerHighlight(highlightWidth, highlightOffset, height, offsetX)

/** A sample shimmer whose band is [width] wide. */
fun PlaceholderHighlight.Companion.shimmerHighlight(width: Dp): PlaceholderHighlight =
    sampleShimmer(highlightWidth = width)

private class SampleShimmerHighlight(
    private val highlightWidth: Dp,
    private val highlightOffset: Dp,
    private val height: Dp,
    private val offsetX: Dp,
) : PlaceholderHighlight {

    override val animationSpec: InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation = tween(durationMillis = 1200, delayMillis = 300), repeatMode = RepeatMode.Restart)

    override fun alpha(progress: Float): Float = 1f

    override fun brush(progress: Float, size: Size): Brush {
        val density = Resources.getSystem().displayMetrics.density
        val band = highlightWidth.value * density
        val shift = (offsetX.value + highlightOffset.value) * density
        val tilt = if (height == Dp.Unspecified) 0f else band / 2f
        // The band travels from just left of the element to just past its right edge.
        val x = -band - shift + progress * (size.width + band + shift)
        val bottom = if (height == Dp.Unspecified) 0f else height.value * density
        return Brush.linearGradient(
            colors = listOf(Color.White.copy(alpha = 0f), Color.White.copy(alpha = 0.6f), Color.White.copy(alpha = 0f)),
            start = Offset(x, 0f),
            end = Offset(x + band + tilt, bottom),
        )
    }
}

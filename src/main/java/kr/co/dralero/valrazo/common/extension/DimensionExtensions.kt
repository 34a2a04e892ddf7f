package kr.co.dralero.valrazo.common.extension

import android.content.res.Resources
import kotlin.math.roundToInt

// dp/sp to pixel conversions on the display's metrics, for code that has no Context at hand.

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** Pixels for this many dp, truncated (16 dp at density 2.625 gives 42). */
fun Int.dpToPx(): Int = (this * density).toInt()

fun Float.dpToPx(): Float = this * density

val Int.dpToPx: Int get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

val Int.dp: Int get() = dpToPx()

fun dp(value: Int): Int = value.dpToPx()

fun Int.toPx(): Int = dpToPx()

/** Pixels for this many dp, rounded to the nearest pixel (3 dp at density 2.625 gives 8). */
fun Int.dpToPixels(): Int = (this * density).roundToInt()

/**
 * Pixels for a size, rounded like Resources.getDimensionPixelSize: a non-zero size never
 * becomes 0.
 */
@JvmName("dpToPixelSizeOf")
fun dpToPixelSize(dp: Int): Int {
    val px = (dp * density + 0.5f).toInt()
    return if (px != 0 || dp == 0) px else if (dp > 0) 1 else -1
}

fun Int.dpToPixelSize(): Int = dpToPixelSize(this)

/** Pixels for an offset, truncated like Resources.getDimensionPixelOffset. */
fun dpToPixelOffset(dp: Int): Int = (dp * density).toInt()

/** Pixels for this many sp, following the user's font scale. */
@Suppress("DEPRECATION")
fun spToPx(sp: Int): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity).toInt()

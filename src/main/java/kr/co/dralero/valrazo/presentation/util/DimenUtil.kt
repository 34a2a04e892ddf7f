package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import kotlin.math.roundToInt

/** dp to pixels with the screen density of [Context]'s resources, rounded to the nearest pixel. */
object DimenUtil {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPixel(context: Context, dp: Int): Int = dpToPx(context, dp)
}

package app.util

import kotlin.math.roundToInt

object MathUtils {
    /** [value] rounded to the nearest whole number, halves up (e.g. 49.5 gives 50). */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}

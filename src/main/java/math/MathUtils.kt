package math

import kotlin.math.ceil

object MathUtils {
    /** [log2Value] (a base-2 logarithm, e.g. a number of halvings) rounded up to a whole exponent. */
    @JvmStatic
    fun ceilLog2(log2Value: Double): Int = ceil(log2Value).toInt()
}

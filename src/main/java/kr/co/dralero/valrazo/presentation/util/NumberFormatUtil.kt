package kr.co.dralero.valrazo.presentation.util

import java.text.DecimalFormat

/**
 * Amounts as shown to users: thousands separated by commas, at most three decimals, no trailing
 * zeros (1000.0 gives "1,000", 0.25 gives "0.25").
 */
object NumberFormatUtil {
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("#,##0.###").format(value)
}

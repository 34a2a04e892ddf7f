/*
 * Turns a catalog content entry into display strings and daily-value numbers. Amounts, ranges and
 * intakes get the entry's unit appended, and the percent is derived from the ratio of amount to
 * recommended intake.
 */
package app.model

import app.catalog.ContentInfoEntity
import app.catalog.MaterialSubIngredientEntity
import app.util.MathUtils
import kr.co.dralero.valrazo.presentation.util.NumberFormatUtil

private fun Double.formatNumber(): String = NumberFormatUtil.format(this)

fun ContentInfoEntity.formatAmount(): String? = amount?.let { it.formatNumber() + unit }

/**
 * Prints a single value when min equals max, and otherwise min~max; the unit follows either form
 * once.
 */
fun ContentInfoEntity.formatRange(): String? = dailyIntakeRange?.let {
    val rangeText = if (it.min == it.max) {
        it.min.formatNumber() + unit
    } else {
        it.min.formatNumber() + "~" + it.max.formatNumber() + unit
    }
    rangeText
}

// Ratio of the amount to the recommended daily intake; null when either is missing or the intake is not positive.
fun ContentInfoEntity.calculateRatio(): Float? {
    val amount = amount ?: return null
    // A zero or negative intake yields null, so the division below never runs on it.
    val recommend = recommendedDailyIntake?.takeIf { it > 0.0 } ?: return null
    return (amount / recommend).toFloat()
}

fun ContentInfoEntity.calculatePercent(): Int? {
    // Null whenever the ratio is null; for example, amount 50 over intake 200 gives 0.25, which is
    // passed as 25 to MathUtils.round.
    val ratio = calculateRatio() ?: return null
    return MathUtils.round(ratio * 100)
}

fun ContentInfoEntity.formatDailyIntake(): String? =
    recommendedDailyIntake?.let { it.formatNumber() + unit }

/**
 * An empty list gives null. Otherwise the entries are joined with ", " inside parentheses, each
 * written as name, a space, then amount and unit.
 */
fun List<MaterialSubIngredientEntity>.formatSubIngredients(): String? =
    if (isEmpty()) null else joinToString(prefix = "(", postfix = ")") { "${it.name} ${it.amount.formatNumber()}${it.unit}" }

/*
 * Tags a mutable list of untyped values with one of nine spec line kinds, so callers can branch on
 * the kind with an exhaustive when.
 */
package domain.product

/**
 * Each subclass hands its items list to this constructor, so lines and items are the same list
 * object and a change made through one shows through the other.
 */
sealed class SpecLine(val lines: MutableList<Any?>) {

    abstract val items: MutableList<Any?>

    data class BrandLine(override val items: MutableList<Any?>): SpecLine(items)

    data class CapacityLine(override val items: MutableList<Any?>): SpecLine(items)

    data class CategoryLine(override val items: MutableList<Any?>): SpecLine(items)

    data class FoodTypeLine(override val items: MutableList<Any?>): SpecLine(items)

    data class FormLine(override val items: MutableList<Any?>): SpecLine(items)

    data class PriceLine(override val items: MutableList<Any?>): SpecLine(items)

    data class RankingLine(override val items: MutableList<Any?>): SpecLine(items)

    data class RatingsLine(override val items: MutableList<Any?>): SpecLine(items)

    data class UsageLine(override val items: MutableList<Any?>): SpecLine(items)

}

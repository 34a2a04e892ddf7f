/*
 * Maps functional food kinds to their string codes; lookup by code returns null when no kind has
 * that exact code.
 */
package app.model

enum class FunctionalFoodType(val value: String) {
    HEALTH_FUNCTIONAL_FOOD("FT_01"),
    FUNCTIONAL_LABELING_FOOD("FT_02"),
    GENERAL_FOOD("FT_03"),
    SPECIAL_NUTRITIONAL_FOOD("FT_04");

    companion object {
        fun findByValue(value: String): FunctionalFoodType? {
            return entries.find { it.value == value }
        }
    }
}

/*
 * Maps integer codes to product types.
 */
package app.model

enum class ProductType(val value: Int) {
    COSMETIC(value = 1), FOOD(value = 2);

    companion object ProductTypeFactory {
        /**
         * Rebuilds the lookup on each call and returns null for an unknown code.
         */
        fun fromValue(type: Int) = ProductType.values().associateBy { it.value }[type]
    }
}

package app.ingredient

/**
 * An ingredient named in a similar-product comparison.
 */
data class Ingredient(
    val name: String
)

/*
 * Holds a material's name with its ingredients, functionalities and cautions.
 */
package app.model

data class Material(
    val name: String,
    val ingredients: List<MaterialIngredient>,
    val functionalities: List<String>,
    val cautions: List<String>,
)

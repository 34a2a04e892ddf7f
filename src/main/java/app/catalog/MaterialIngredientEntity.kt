/*
 * Describes one ingredient by id and display name, with optional content info and nested
 * sub-ingredients.
 */
package app.catalog

data class MaterialIngredientEntity(
  val id: Int,
  val displayName: String,
  val contentInfo: ContentInfoEntity?,
  val subIngredients: List<MaterialSubIngredientEntity>,
)

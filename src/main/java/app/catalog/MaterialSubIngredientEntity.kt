/*
 * Records a named sub-ingredient's amount as a Double, together with its unit string.
 */
package app.catalog

data class MaterialSubIngredientEntity(
  val name: String,
  val amount: Double,
  val unit: String,
)

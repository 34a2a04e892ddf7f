/*
 * Describes a material by optional Korean and English names, plus its ingredients, functionalities
 * and cautions.
 */
package app.catalog

data class MaterialEntity(
  val koreanName: String?,
  val englishName: String?,
  val ingredients: List<MaterialIngredientEntity>,
  val functionalities: List<FunctionalityEntity>,
  val cautions: List<MessageEntity>,
)

/*
 * Names a gift attached to goods, with an optional image URL.
 */
package app.catalog

data class GoodsGiftEntity(
  val name: String,
  val imageUrl: String?,
)

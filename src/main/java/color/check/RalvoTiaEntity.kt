/*
 * Identifies a RalvoTiaEntity item by id, name and image, plus its brand and active flag.
 */
package color.check

data class RalvoTiaEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandId: Int,
    val brandName: String,
    val isActive: Boolean
)

/*
 * A brand's id and name, with an image URL that may be null.
 */
package domain.product

data class Brand(
    val id: Int,
    val name: String,
    val imageUrl: String?,
)

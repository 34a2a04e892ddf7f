/*
 * Holds the texts, optional image and optional click action of a detail header block.
 */
package app.model

data class ProductDetailTopInfo(
    val label: String,
    val title: String,
    val subTitle: String = "",
    val description: String,
    val imageUrl: String = "",
    val action: (() -> Unit)? = null,
)

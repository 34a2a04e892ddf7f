/*
 * A form's name and a nullable image URL; like CategoryInfo, it has no id.
 */
package domain.product

data class FormInfo(
    val name: String,
    val imageUrl: String?,
)

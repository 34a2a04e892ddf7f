/*
 * One selectable profile option, matched elsewhere by id and shown by optionName.
 */
package app.user

data class ProfileOptionEntity(
    val id: Int,
    val optionKey: String,
    val optionName: String
)

/*
 * Pairs a purpose group's code with its name, both as strings.
 */
package app.ingredient

data class PurposeEntity(
    val groupCode: String,
    val groupName: String,
)

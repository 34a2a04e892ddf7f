package app.ingredient

/**
 * An ingredient purpose group (e.g. moisturising): its code and display name.
 */
data class PurposeEntity(
    val groupCode: String,
    val groupName: String,
)

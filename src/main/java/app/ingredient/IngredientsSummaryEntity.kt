package app.ingredient

/**
 * Ingredient counts of a product (or of one of its sub-products), grouped by EWG grade, the
 * user's favourites, purpose and skin type. Each group list holds only the groups present.
 */
data class IngredientsSummaryEntity(
    val subProductId: Int?,
    val totalCount: Int,
    val twentyCount: Int,
    val allergyCount: Int,
    val userFavoriteCounts: List<GroupEntity>,
    val ewgCounts: List<GroupEntity>,
    val purposeCounts: List<GroupEntity>,
    val skinTypeCounts: List<GroupEntity>,
) {
    data class GroupEntity(
        val code: String,
        val name: String,
        val count: Int,
    )

    /**
     * Group codes of the EWG and user-favourite groups.
     */
    enum class IngredientSignal(val code: String) {
        EWG_UNKNOWN("unknown"),
        EWG_LOW("low"),
        EWG_MID("mid"),
        EWG_HIGH("high"),
        USER_INTEREST("interest"),
        USER_AVOID("avoid")
    }
}

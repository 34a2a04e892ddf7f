/*
 * Holds ingredient tallies for a nullable sub-product id: a total, two single counts, and four
 * lists of coded, named groups with counts.
 */
package app.ingredient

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
     * Each constant carries a fixed lowercase string code.
     */
    enum class IngredientSignal(val code: String) {
        EWG_LOW("low"),
        EWG_MID("mid"),
        EWG_HIGH("high"),
        EWG_UNKNOWN("unknown"),
        USER_INTEREST("interest"),
        USER_AVOID("avoidance"),
    }
}

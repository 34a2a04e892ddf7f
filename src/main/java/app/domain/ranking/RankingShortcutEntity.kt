/*
 * Holds one ranking shortcut's ids, display name, image URL and type.
 */
package app.domain.ranking

data class RankingShortcutEntity(
    val rankingId: Int,
    val name: String,
    val imageUrl: String,
    val englishName: String,
    val rankingType: String,
    val rankingDetailId: Int
)

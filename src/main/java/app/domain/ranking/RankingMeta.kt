/*
 * Holds the ranking's last-update time and its description, both as unparsed strings.
 */
package app.domain.ranking

data class RankingMeta(
    val lastUpdatedAt: String,
    val lastUpdatedAtDescription: String
) {
    override fun toString(): String =
        "RankingMetaEntity(lastUpdatedAt=$lastUpdatedAt, lastUpdatedAtDescription=$lastUpdatedAtDescription)"
}

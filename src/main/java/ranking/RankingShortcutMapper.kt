/*
 * Converts a RankingShortcutDto into a RankingShortcutEntity.
 */
package ranking

import app.domain.ranking.RankingShortcutEntity

/**
 * A null default detail id falls back to the ranking id, so id 7 with no detail id gives 7. A null
 * imageUrl becomes an empty string.
 */
fun RankingShortcutDto.toDomain(): RankingShortcutEntity =
    RankingShortcutEntity(
        rankingId = rankingId,
        name = name,
        imageUrl = imageUrl.orEmpty(),
        englishName = englishName,
        rankingType = rankingType,
        rankingDetailId = rankingDetailId ?: rankingId
    )

package ranking

import app.domain.ranking.RankingShortcutEntity

/**
 * With no default detail id, the ranking's own id is used. A missing icon URL becomes an empty
 * string.
 */
fun RankingShortcutDto.toDomain(): RankingShortcutEntity =
    RankingShortcutEntity(
        id = rankingId,
        shortcutName = name,
        themeIconUrl = imageUrl.orEmpty(),
        englishName = englishName,
        rankingType = rankingType,
        defaultRankingDetailId = rankingDetailId ?: rankingId
    )

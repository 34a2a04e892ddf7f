/*
 * Copies each field of a domain shortcut entity one-to-one into RankingShortcut.
 */
package ranking2

import app.domain.ranking.RankingShortcutEntity

fun RankingShortcutEntity.toShortcut() = RankingShortcut(
    rankingId = rankingId,
    name = name,
    imageUrl = imageUrl,
    englishName = englishName,
    rankingType = rankingType,
    rankingDetailId = rankingDetailId
)

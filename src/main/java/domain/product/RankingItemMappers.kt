package domain.product

import app.search.entity.RankingEntity

// app.search.entity.RankingEntity -> RankingItem
fun RankingEntity.toRankingItem(): RankingItem = RankingItem(
    name = name,
    rank = rank,
    categoryCode = categoryCode,
    rankingId = rankingId,
    previewId = previewId,
)

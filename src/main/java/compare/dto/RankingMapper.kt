package compare.dto

import app.search.entity.RankingEntity

// RankingDto -> RankingEntity 확장 함수
fun RankingDto.toRankingEntity(): RankingEntity {
    // The preview_ranking_id value, held as previewId, is copied to previewId.
    return RankingEntity(
        name = name,
        rank = rank,
        categoryCode = categoryCode,
        rankingId = rankingId,
        previewId = previewId
    )
}

package domain.product

import app.search.entity.CategoryRankingEntity

// app.search.entity.CategoryRankingEntity -> CategoryRankingItem
fun CategoryRankingEntity.toCategoryRankingItem(): CategoryRankingItem = CategoryRankingItem(
    categoryCode = categoryCode,
    name = name,
    rank = rank,
)

package app.ingredient.data

import app.ingredient.IngredientsSummaryEntity

fun IngredientsSummaryDto.GroupDto.toDomainGroup() = IngredientsSummaryEntity.GroupEntity(
    code = code,
    name = name,
    count = count,
)

/**
 * Each list keeps its order and length, so an empty list stays empty.
 */
fun IngredientsSummaryDto.toDomainSummary() = IngredientsSummaryEntity(
    subProductId = subProductId,
    totalCount = totalCount,
    twentyCount = twentyCount,
    allergyCount = allergyCount,
    userFavoriteCounts = userFavoriteCounts.map { it.toDomainGroup() },
    ewgCounts = ewgCounts.map { it.toDomainGroup() },
    purposeCounts = purposeCounts.map { it.toDomainGroup() },
    skinTypeCounts = skinTypeCounts.map { it.toDomainGroup() },
)

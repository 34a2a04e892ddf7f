/*
 * Flattens an IngredientsSummaryEntity into IngredientsSummary: code-keyed count lists become
 * fixed fields, purpose entries become Purpose pairs, and skin type entries are matched to
 * SkinCondition values. The product name is not read from the entity; it comes from the caller and
 * defaults to null.
 */
package app.ingredient3

import app.ingredient.IngredientsSummaryEntity

/** 성분 요약 정보 변환을 위한 Mapper */
fun IngredientsSummaryEntity.toSummary(
    subProductName: String? = null
): IngredientsSummary {
    return IngredientsSummary(
        subProductId = subProductId,
        subProductName = subProductName,
        totalCount = totalCount,
        twentyCount = twentyCount,
        allergyCount = allergyCount,
        ewgUnknownCount = ewgCounts.find {
            // Each EWG and favorite count takes the first entry whose code equals the signal's
            // code; with no match the count is 0.
            it.code == IngredientsSummaryEntity.IngredientSignal.EWG_UNKNOWN.code
        }?.count ?: 0,
        ewgLowCount = ewgCounts.find {
            it.code == IngredientsSummaryEntity.IngredientSignal.EWG_LOW.code
        }?.count ?: 0,
        ewgModerateCount = ewgCounts.find {
            it.code == IngredientsSummaryEntity.IngredientSignal.EWG_MID.code
        }?.count ?: 0,
        ewgHighCount = ewgCounts.find {
            it.code == IngredientsSummaryEntity.IngredientSignal.EWG_HIGH.code
        }?.count ?: 0,
        userInterestCount = userFavoriteCounts.find {
            // Favorite counts are searched in userFavoriteCounts, not in ewgCounts.
            it.code == IngredientsSummaryEntity.IngredientSignal.USER_INTEREST.code
        }?.count ?: 0,
        userAvoidCount = userFavoriteCounts.find {
            it.code == IngredientsSummaryEntity.IngredientSignal.USER_AVOID.code
        }?.count ?: 0,
        purposeCounts = purposeCounts.map { purposeEntity ->
            IngredientsSummary.PurposeCount(
                purpose = Purpose(
                    groupCode = purposeEntity.code,
                    groupName = purposeEntity.name
                ),
                count = purposeEntity.count
            )
        },
        skinTypeCounts = skinTypeCounts.mapNotNull { skinTypeEntity ->
            SkinCondition.entries.find { it.value == skinTypeEntity.code }?.let {
                // Entries whose code matches no SkinCondition are dropped, so getCountForSkinType
                // reports 0 for those skin types.
                IngredientsSummary.SkinTypeCount(
                    skinType = it,
                    count = skinTypeEntity.count
                )
            }
        }
    )
}

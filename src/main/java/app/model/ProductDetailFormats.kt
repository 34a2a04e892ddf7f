/*
 * Builds the ranking labels from one ranking row, returning an empty string when there is nothing
 * to show.
 */
package app.model

import app.catalog.RankingByCategoryEntity

fun formatCategoryName(rankingByCategory: RankingByCategoryEntity?): String {
    // A null row, a null code or a code starting with "001" all give an empty string.
    return if (rankingByCategory?.categoryCode?.startsWith("001") == false) {
        "${rankingByCategory.rootCategoryName} 카테고리"
    } else {
        ""
    }
}

fun formatRankText(rankingByCategory: RankingByCategoryEntity?): String {
    if (rankingByCategory == null) return ""

    val attributeName =
        if (rankingByCategory.attributeName.isNotEmpty()) " ・ ${rankingByCategory.attributeName}"
        else ""

    // For name "A", attribute "B" and rank 3 this gives "A ・ B 3위"; a rank of zero or less prints
    // "-" instead.
    return "${rankingByCategory.categoryName}$attributeName ${
        if (rankingByCategory.rank > 0) rankingByCategory.rank else "-"
    }위"
}

package app.makeup

import com.google.gson.annotations.SerializedName

/**
 * The ranking a makeup category points at; MakeupCategoryDto flattens it into its entity.
 */
data class MakeupRankingDto(
    @SerializedName("ranking_id") val rankingId: Int,
    @SerializedName("theme_id") val themeId: Int,
)

/*
 * Holds the Gson-parsed data for a ranking shortcut. The properties are public because the
 * conversion happens in a separate extension function.
 */
package ranking

import com.google.gson.annotations.SerializedName

/**
 * rankingDetailId and imageUrl may be missing from the JSON; the other fields are read as
 * non-null.
 */
data class RankingShortcutDto(
    @SerializedName("id")
    val rankingId: Int,
    @SerializedName("shortcut_name")
    val name: String,
    @SerializedName("theme_icon_url")
    val imageUrl: String?,
    @SerializedName("english_name")
    val englishName: String,
    @SerializedName("ranking_type")
    val rankingType: String,
    @SerializedName("default_ranking_detail_id")
    val rankingDetailId: Int?
)

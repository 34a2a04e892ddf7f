/*
 * Holds a mission type and optional brand id, with Gson field names given by the annotations, and
 * parses JSON by hand in fromJson2, falling back to NONE when the type is absent or matches no
 * known value.
 */
package app.mission

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class StarterMission(
    @SerializedName("type")
    val type: StarterMissionType,
    @SerializedName("brand_id")
    val brandId: Int?
) {
    enum class StarterMissionType(val value: String) {
        NONE("none"), SEARCH("search"), REVIEW("review"), FREE_TRIAL("free_trial"), RANKING("ranking"), SHOPPING("shopping"), BRAND(
            "brand"
        )
    }

    companion object {
        fun fromJson2(result: String): StarterMission? {
            // Any exception thrown while parsing, such as from malformed JSON or a non-numeric
            // brand_id, ends as a null result rather than a throw.
            return runCatching {
                val jsonObject = Gson().fromJson(result, JsonObject::class.java)
                val mission = jsonObject.get("type")?.asString?.let { type ->
                    StarterMissionType.entries.firstOrNull { it.value == type }
                } ?: StarterMissionType.NONE
                StarterMission(
                    type = mission,
                    brandId = jsonObject.get("brand_id")?.asInt
                )
            }.getOrNull()
        }
    }
}

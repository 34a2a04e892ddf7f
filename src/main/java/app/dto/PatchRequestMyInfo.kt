/*
 * Partial profile update body built from a RequestPatchMyInfoEntity by fromEntity. Every field
 * defaults to null, so a caller can set only the values it wants to change.
 */
package app.dto

import app.user.RequestPatchMyInfoEntity
import com.google.gson.annotations.SerializedName

data class PatchRequestMyInfo(
    @SerializedName("nickname") val nickName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("has_baby") val hasBaby: Boolean? = null,
    @SerializedName("birth_year") val birthYear: Int? = null,
    @SerializedName("profile_option_ids") val profileOptionIds: List<Int>? = null
) {
    override fun toString(): String {
        return "PatchRequestMyInfo(nickName=$nickName, gender=$gender, hasBaby=$hasBaby, birthYear=$birthYear, profileOptionIds=$profileOptionIds)"
    }

    companion object {
        /**
         * Copies all five fields as they are, so a null in the entity stays null here rather than
         * being replaced by a default.
         */
        fun fromEntity(entity: RequestPatchMyInfoEntity): PatchRequestMyInfo {
            return PatchRequestMyInfo(
                nickName = entity.nickName,
                gender = entity.gender,
                hasBaby = entity.hasBaby,
                birthYear = entity.birthYear,
                profileOptionIds = entity.profileOptionIds
            )
        }
    }
}

/*
 * Request body for the full profile update, built from a RequestMyInfoEntity by fromEntity and
 * serialized by Gson under snake_case keys.
 */
package app.dto

import app.user.RequestMyInfoEntity
import com.google.gson.annotations.SerializedName

data class MyInfoRequest(
    @SerializedName("nickname") val nickName: String,
    @SerializedName("gender") val gender: String?,
    @SerializedName("has_baby") val hasBaby: Boolean?,
    @SerializedName("birth_year") val birthYear: Int?,
    @SerializedName("profile_option_ids") val profileOptionIds: List<Int>
) {
    override fun toString(): String {
        return "RequestMyInfo(nickName=$nickName, gender=$gender, hasBaby=$hasBaby, birthYear=$birthYear, profileOptionIds=$profileOptionIds)"
    }

    companion object {
        /**
         * Copies each field one to one with no validation. gender, hasBaby and birthYear may be
         * null, while nickName and profileOptionIds must be present.
         */
        fun fromEntity(entity: RequestMyInfoEntity): MyInfoRequest {
            return MyInfoRequest(
                nickName = entity.nickName,
                gender = entity.gender,
                hasBaby = entity.hasBaby,
                birthYear = entity.birthYear,
                profileOptionIds = entity.profileOptionIds
            )
        }
    }
}

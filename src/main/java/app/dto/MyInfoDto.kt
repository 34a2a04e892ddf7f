/*
 * Gson-mapped profile response that toModel turns into a MyInfoEntity. Along the way it replaces a
 * null name or tagList with empty values and converts each profile option through
 * ProfileOptionDto.toModel.
 */
package app.dto

import app.user.MyInfoEntity
import com.google.gson.annotations.SerializedName

data class MyInfoDto(
    @SerializedName("email") var email: String,
    @SerializedName("register_type") var registerType: String,
    @SerializedName("name") var name: String?,
    @SerializedName("nickname") var nickname: String,
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("tag_list") var tagList: List<String>?,
    @SerializedName("gender") var gender: String?,
    @SerializedName("has_baby") var hasBaby: Boolean?,
    @SerializedName("birth_year") var birthYear: Int?,
    @SerializedName("profile_options") var profileOptions: List<ProfileOptionDto>,
    @SerializedName("force_logout") var forceLogout: Boolean
) {
    /**
     * Builds the entity field by field. nickname and imageUrl move to the entity's nickName and
     * profileUrl, while gender, hasBaby and birthYear stay nullable and pass through unchanged.
     */
    fun toModel(): MyInfoEntity {
        return MyInfoEntity(
            email = email,
            registerType = registerType,
            name = name ?: "",//name이 null일 경우 빈 값 제공
            nickName = nickname,
            profileUrl = imageUrl,
            tagList = tagList ?: emptyList(),//null일 경우 빈 리스트 제공
            gender = gender,
            hasBaby = hasBaby,
            birthYear = birthYear,
            profileOptions = profileOptions.map { it.toModel() },
            forceLogout = forceLogout
        )
    }

    /**
     * Lists every field in declaration order, labelling nickname as nickName.
     */
    override fun toString(): String {
        return "MyInfoDto(email=$email, registerType=$registerType, name=$name, nickName=$nickname, imageUrl=$imageUrl, tagList=$tagList, gender=$gender, hasBaby=$hasBaby, birthYear=$birthYear, profileOptions=$profileOptions, forceLogout=$forceLogout)"
    }
}

/*
 * Gson-mapped profile question together with its selectable options. toProfileInfo builds a
 * ProfileInfoEntity and calls toProfileOption on each option, so the entity's option list keeps
 * the server's order and size.
 */
package app.remote.model

import app.notification.ProfileInfoEntity
import com.google.gson.annotations.SerializedName

data class ProfileInfoDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("profile_info_key")
    val profileInfoKey: String,
    @SerializedName("profile_info_name")
    val profileInfoName: String,
    @SerializedName("is_multiple_select")
    val isMultipleSelect: Boolean,
    @SerializedName("options")
    val options: List<ProfileOptionDto>,
) {
    /**
     * One selectable answer. imageUrl and description stay nullable in the entity, while the other
     * fields are required.
     */
    data class ProfileOptionDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("option_key")
        val optionKey: String,
        @SerializedName("option_name")
        val optionName: String,
        @SerializedName("is_exclusive")
        val isExclusive: Boolean,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("description")
        val description: String?,
    ) {
        fun toProfileOption(): ProfileInfoEntity.ProfileOptionEntity {
            return ProfileInfoEntity.ProfileOptionEntity(
                id = id,
                optionKey = optionKey,
                optionName = optionName,
                isExclusive = isExclusive,
                imageUrl = imageUrl,
                description = description,
            )
        }
    }

    /**
     * An empty options list yields an entity with an empty list. The other fields are copied one
     * to one.
     */
    fun toProfileInfo(): ProfileInfoEntity {
        return ProfileInfoEntity(
            id = id,
            profileInfoKey = profileInfoKey,
            profileInfoName = profileInfoName,
            isMultipleSelect = isMultipleSelect,
            options = options.map { it.toProfileOption() },
        )
    }
}

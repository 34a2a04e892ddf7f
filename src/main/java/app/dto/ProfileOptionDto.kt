/*
 * Gson-mapped profile option holding an id, a key and a display name, which toModel turns into a
 * ProfileOptionEntity. MyInfoDto converts each entry of its option list through it.
 */
package app.dto

import app.user.ProfileOptionEntity
import com.google.gson.annotations.SerializedName

data class ProfileOptionDto (
    @SerializedName("id") var id: Int,
    @SerializedName("option_key") var optionKey: String,
    @SerializedName("option_name") var optionName: String,
) {
    override fun toString(): String {
        return "ProfileOptionDto(id=$id, optionKey=$optionKey, optionName=$optionName)"
    }

    fun toModel(): ProfileOptionEntity {
        return ProfileOptionEntity(
            id = id,
            optionKey = optionKey,
            optionName = optionName
        )
    }
}

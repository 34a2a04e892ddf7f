package app.ingredient.data

import app.ingredient.PurposeEntity
import com.google.gson.annotations.SerializedName

/**
 * A purpose group of an ingredient as the server sends it.
 */
data class PurposeGroupDto(
    @SerializedName("group_code")
    private val groupCode: String,
    @SerializedName("group_name")
    private val groupName: String,
) {
    fun toDomain() = PurposeEntity(groupCode = groupCode, groupName = groupName)
}

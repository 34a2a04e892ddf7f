/*
 * Gson-mapped title metadata: required text plus an optional list of variables, each a pair of
 * non-null key and value strings.
 */
package app.recommendation.dto

import com.google.gson.annotations.SerializedName

data class InventoryTitleMetaDto(
    @SerializedName("text") val text: String,
    @SerializedName("variables") val variables: List<VariableDto>?,
) {
    data class VariableDto(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String,
    )
}

/*
 * Gson-mapped numeric code and message, carried as the meta of BusinessErrorDto.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName

data class BusinessMetaDto(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)

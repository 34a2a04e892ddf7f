/*
 * Gson shape of an error body: meta code and message, plus ContentInfo errors.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName

data class BusinessErrorDto(
    @SerializedName("meta") val meta: BusinessMetaDto,
    @SerializedName("errors") val errors: ContentInfo
)

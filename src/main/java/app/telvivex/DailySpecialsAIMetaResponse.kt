/*
 * Holds a type string and the is_reference_model flag read from JSON.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class DailySpecialsAIMetaResponse(
    @SerializedName("type") val type: String,
    @SerializedName("is_reference_model") val isReferenceModel: Boolean
)

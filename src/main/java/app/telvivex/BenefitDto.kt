package app.telvivex

import com.google.gson.annotations.SerializedName

/**
 * A shopping benefit as the server sends it.
 */
data class BenefitDto(
    @SerializedName("benefit_code") val benefitCode: String,
    @SerializedName("image") val image: String
)

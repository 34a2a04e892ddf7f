package network.dto

import com.google.gson.annotations.SerializedName

/** A response body that only wraps a payload text. */
data class PayloadDto(
    @SerializedName("payload") val payload: String?,
)

package app.pigment.dto

import com.google.gson.annotations.SerializedName

/**
 * The "placeholder" object of the pigment review guide: the hint texts of the good and bad text
 * fields.
 */
data class OrderItem(
    @SerializedName("good_text") val goodText: String,
    @SerializedName("bad_text") val badText: String
)

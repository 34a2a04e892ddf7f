/*
 * Holds a point operation's outcome: a success flag, a message, and a first-purchase flag that may
 * be absent.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class PointResult(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("isFirstPurchase") val isFirstPurchase: Boolean?
) {
    companion object
}

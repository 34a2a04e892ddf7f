/*
 * Gson request body with an event index, device and application ids, and a first-purchase check
 * flag.
 */
package app.reward

import com.google.gson.annotations.SerializedName

data class PointRequest(
    @SerializedName("eventIndex")
    val eventIndex: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("checkFirstPurchase")
    val checkFirstPurchase: Boolean
)

/*
 * Groups the delivery address, chosen option and optional SNS info for an application.
 */
package app.event.content

import app.telvivex.DeliveryAddress
import com.google.gson.annotations.SerializedName

data class EventApplicationForm(
    @SerializedName("deliveryAddress") val deliveryAddress: DeliveryAddress,
    @SerializedName("option") val option: EventOption,
    @SerializedName("snsInfo") val snsInfo: SnsInfo?
)

/*
 * Builds the request body for applying to an event. The create factory serializes the
 * DeliveryAddress object into a JSON string, so the address travels as one string field rather
 * than a nested object. The event index, option index, nullable SNS info and the two flags are
 * passed through unchanged.
 */
package app.event.content

import app.telvivex.DeliveryAddress
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

// 응모 요청 Body. SNS 정보(snsInfo) + 본인인증(useIdentityVerification) 포함.
data class ApplyEventRequest(
    @SerializedName("eventIndex") private val eventIndex: Int,
    @SerializedName("optionIndex") private val optionIndex: Int,
    @SerializedName("deliveryAddress") private val deliveryAddress: String,
    @SerializedName("snsInfo") private val snsInfo: SnsInfo?,
    @SerializedName("useIdentityVerification") private val useIdentityVerification: Boolean,
    @SerializedName("is_agree_add_favorite_brand") private val isAgreeAddBrandFavorite: Boolean
) {
    companion object {
        fun create(
            eventIndex: Int,
            optionIndex: Int,
            deliveryAddress: DeliveryAddress,
            snsInfo: SnsInfo?, // nullable 대응
            useIdentityVerification: Boolean,
            isAgreeAddBrandFavorite: Boolean
        ): ApplyEventRequest {

            // A default Gson instance leaves null address fields out of this string.
            val addressObj = GsonBuilder().create().toJson(deliveryAddress)

            return ApplyEventRequest(
                eventIndex,
                optionIndex,
                addressObj,
                snsInfo,
                useIdentityVerification,
                isAgreeAddBrandFavorite
            )
        }
    }
}

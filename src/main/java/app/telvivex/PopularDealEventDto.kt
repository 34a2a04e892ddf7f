/*
 * Describes a popular deal event read by Gson, with its short event_type_code read into an enum.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class PopularDealEventDto(
    @SerializedName("deal_event_id") val id: Int,
    @SerializedName("event_type_code") val type: PopularDealEventType,
    @SerializedName("image_url") val imageUrl: String,
) {
    enum class PopularDealEventType {
        /**
         * Gson matches these constants by the codes in SerializedName, not by constant names, so a
         * constant can be renamed without changing the JSON it reads.
         */
        @SerializedName("PLNG") EVENT,
        @SerializedName("HDDN") HIDDEN,
        @SerializedName("SPTB") SHOPPING_TAB,
    }
}

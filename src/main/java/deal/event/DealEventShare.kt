/*
 * Carries a deal event's share data read from JSON by Gson, with SerializedName tying each JSON
 * key to a field. The private setters leave the values fixed for outside code once parsed.
 * Equality and hashing cover all five fields, and a null callbackId adds 0 to the hash.
 */
package deal.event

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class DealEventShare{
    @SerializedName("deal_event_id")
    var dealEventId = 0
        private set
    @SerializedName("title")
    var title = ""
        private set

    @SerializedName("image")
    var image = ""
        private set

    @SerializedName("description")
    var description = ""
        private set

    @SerializedName("callbackId")
    var callbackId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealEventShare) return false

        if (dealEventId != other.dealEventId) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (description != other.description) return false
        if (callbackId != other.callbackId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dealEventId
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (callbackId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DealEventShare(id=$dealEventId, title=$title, image=$image, description=$description, callbackId=$callbackId)"
    }
    companion object{
        /**
         * Any exception Gson throws, such as on malformed JSON, is caught and turned into null, so
         * callers only need a null check.
         */
        fun parse(result:String):DealEventShare?{
            return runCatching {
                // Keys missing from the JSON leave the field defaults in place: 0, empty strings
                // and a null callbackId.
                Gson().fromJson(result, DealEventShare::class.java)
            }.getOrElse { null }
        }
    }
}

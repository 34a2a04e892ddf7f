/*
 * Holds a delivery recipient's name, cellphone, zip code and address, each optional and null by
 * default.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class DeliveryAddress(
    @SerializedName("recipientUserName") val recipientUserName: String? = null,
    @SerializedName("recipientCellphone") val recipientCellphone: String? = null,
    @SerializedName("recipientZipcode") val recipientZipcode: String? = null,
    @SerializedName("recipientAddress") val recipientAddress: String? = null,
    @SerializedName("recipientAddressDetail") val recipientAddressDetail: String? = null,
) {
    /**
     * Splits the cellphone on hyphens, so "12-34-56" gives [12, 34, 56]; a null number or any
     * count other than three parts yields an empty list.
     */
    val cellphoneParts: List<String>
        get() = recipientCellphone?.split("-")?.takeIf { it.size == 3 } ?: emptyList()

    companion object {}

    enum class DeliveryAddressField {
        RECIPIENT_NAME, CELLPHONE, ZIP_CODE, ADDRESS, ADDRESS_DETAIL
    }
}

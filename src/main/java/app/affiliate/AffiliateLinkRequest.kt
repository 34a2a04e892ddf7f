package app.affiliate

import com.google.gson.annotations.SerializedName

/**
 * Entering a select-shop product through an affiliate link: key identifies the link.
 */
data class AffiliateLinkRequest(
    @SerializedName("key")
    val key: String
)

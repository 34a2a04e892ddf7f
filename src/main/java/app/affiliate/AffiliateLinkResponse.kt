package app.affiliate

import com.google.gson.annotations.SerializedName

/**
 * The id of the history entry the server records for an affiliate-link visit.
 */
data class AffiliateLinkResponse(
    @SerializedName("affiliate_link_history_id")
    val affiliateLinkHistoryId: Int
)

package app.pigment.dto

import com.google.gson.annotations.SerializedName

/** Data of POST makeup-giveaway/records: how many giveaway entries the user now has. */
data class MakeupGiveawayRecordResult(
    @SerializedName("count") val count: Int,
)

package request

import com.google.gson.annotations.SerializedName

/** Body of the report endpoints: the reason the user chose or typed. */
data class ReportRequest(
    @SerializedName("reason") val reason: String,
)

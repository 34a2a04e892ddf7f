package dto

import com.google.gson.annotations.SerializedName

/** Body of POST sessions: reports an app session (start, resume, ...) of a device. */
data class SessionReportRequest(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("action") val action: String?,
    @SerializedName("app_version") val appVersion: String,
)

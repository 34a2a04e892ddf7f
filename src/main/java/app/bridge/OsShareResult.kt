/*
 * Result of an OS share request, which Gson fills by the serialized names. Every field is
 * nullable, so any of them may be missing.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class OsShareResult(
    @SerializedName("message")
    val message: String?,

    @SerializedName("shareTitle")
    val shareTitle: String?,

    @SerializedName("shareDescription")
    val shareDescription: String?,

    @SerializedName("shareImageUrl")
    val shareImageUrl: String?,

    @SerializedName("crewName")
    val crewName: String?,
)

/*
 * The Gson-mapped envelope for the daily specials meta call. Code and message are private,
 * pagination comes from ApiResponse, and the abtest key fills aiMeta.
 */
package app.telvivex

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class DailySpecialsMetaResponse(
    @SerializedName("code")
    private var code: Int,

    @SerializedName("message")
    private var message: String,

    @SerializedName("pagination")
    override var pagination: OffsetPagination?,

    @SerializedName("abtest")
    var aiMeta: DailySpecialsAIMetaResponse,
) : ApiResponse

/*
 * Gson-mapped reply to a product request validation: a result string with constraint messages,
 * plus optional remaining count and closed, open and alert texts. The count arrives as a string.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class ProductRequestValidateResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("constraints_message")
    val constraintsMessage: String,
    @SerializedName("sub_constraints_message")
    val subConstraintsMessage: String,
    @SerializedName("service_remain_count")
    val serviceRemainCount: String?,
    @SerializedName("closed_text")
    val closedText: String?,
    @SerializedName("open_text")
    val openText: String?,
    @SerializedName("alert_text")
    val alertText: String?,
)

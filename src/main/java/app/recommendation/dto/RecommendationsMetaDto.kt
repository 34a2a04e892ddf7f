/*
 * Models the top-level recommendations response. It overrides only pagination from ApiResponse.
 * Code and message stay private, so requestId and the inventory metadata are the fields callers
 * can read.
 */
package app.recommendation.dto

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class RecommendationsMetaDto(
    @SerializedName("code")
    private val code: Int,

    @SerializedName("message")
    private val message: String,

    @SerializedName("pagination")
    override val pagination: OffsetPagination?,

    @SerializedName("request_id")
    val requestId: String,

    @SerializedName("inventory")
    val inventory: RecommendationsInventoryMetaDto
) : ApiResponse

/*
 * Gson maps one ranked recommendation JSON entry here, carrying an optional product and optional
 * goods. toRecommendation converts both and stamps the caller's request id on the result.
 */
package app.recommendation.dto

import app.recommendation.Recommendation
import com.google.gson.annotations.SerializedName

data class RecommendationsDto(
    @SerializedName("rank") val rank: Int?,
    @SerializedName("type") val type: String,
    @SerializedName("source") val source: String,
    @SerializedName("ad_source") val adSource: String?,
    @SerializedName("product") val product: RecommendationProductDto?,
    @SerializedName("goods") val goods: RecommendationGoodsDto?,
    @SerializedName("achievement") val achievement: String?,
    @SerializedName("recommendation_reason") val recommendationReason: String?,
    @SerializedName("review") val review: String?,
    @SerializedName("features") val features: List<String>?,
    @SerializedName("score") val score: Double?,
) {
    /**
     * The fourth argument is adSource only when source equals "ad", and empty otherwise; a null
     * adSource also collapses to empty. For example, source "ad" with ad_source null gives "", and
     * any other source gives "" even when ad_source is set. The raw adSource is also passed on
     * unchanged as the next argument.
     */
    fun toRecommendation(requestId: String) =
        Recommendation(
            requestId,
            rank,
            type,
            (if (source == "ad") adSource else null) ?: "",
            adSource,
            product?.toModel(),
            goods?.toModel(),
            achievement,
            recommendationReason,
            review,
            features,
            score
        )
}

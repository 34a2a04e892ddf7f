package network.dto

import com.google.gson.annotations.SerializedName
import entity.HomeSearchTrendEntity

/** One keyword of GET search-trends, in rank order within its classification. */
data class SearchTrendDto(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("classification") val classification: String?,
    @SerializedName("landing_link") val landingLink: String?,
) {
    /** A trend without a classification or link keeps an empty one. */
    fun toEntity(): HomeSearchTrendEntity = HomeSearchTrendEntity(
        keyword = keyword,
        classification = classification.orEmpty(),
        landingLink = landingLink.orEmpty(),
    )
}

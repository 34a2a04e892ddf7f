package app.recommendation.dto

import app.recommendation.RecommendationInventoryEntity
import com.google.gson.annotations.SerializedName

data class RecommendationsInventoryMetaDto(
    @SerializedName("title")
    private val title: InventoryTitleMetaDto,

    @SerializedName("sub_title")
    private val subTitle: String?,

    @SerializedName("ui_type")
    private val uiType: String?,

    @SerializedName("has_more")
    private val hasMore: Boolean?,

    @SerializedName("more_button_link")
    private val moreButtonLink: String?,

    @SerializedName("reason")
    private val reason: InventoryReasonMetaDto?
) {

    /**
     * Title variables become a map through associate, so a repeated key keeps its last value. A
     * null hasMore becomes false. A missing reason still yields a Reason whose fields are all
     * null.
     */
    fun toDomain() = RecommendationInventoryEntity(
        title = RecommendationInventoryEntity.Title(text = title.text, variables = title.variables?.associate { it.key to it.value }),
        subTitle = subTitle,
        uiType = uiType,
        hasMore = hasMore ?: false,
        reason = RecommendationInventoryEntity.Reason(
            prefix = reason?.prefix,
            suffix = reason?.suffix,
            products = reason?.products?.map {
                // Each product keeps only its name, brand name and image URL; a null brand gives a
                // null brandName.
                RecommendationInventoryEntity.Product(
                    name = it.name,
                    brandName = it.brand?.name,
                    imageUrl = it.imageUrl
                )
            }
        ),
        moreButtonLink = moreButtonLink
    )

}

/*
 * Gson maps a free-trial event JSON payload onto this tree of data classes, reading each
 * snake_case key named in @SerializedName into a camelCase property. Each class has a toModel that
 * builds the matching FreeTrialEntity type. The top-level toModel drives the whole conversion: it
 * calls the nested ones for category and subCategory, then for bannerInfo, whose own toModel calls
 * StyleInfo, TitleInfo and PremiumInfo. Only bannerInfo and premiumInfo are nullable, and safe
 * calls carry them over so that a missing banner or premium block stays null in the entity.
 */
package app.event.content

import app.category.model.FreeTrialEntity
import com.google.gson.annotations.SerializedName

data class FreeTrialDto(
    @SerializedName("event_id")
    val eventId: Int,

    @SerializedName("cover_image_url")
    val coverImageUrl: String,

    @SerializedName("category")
    val category: CategoryDto,

    @SerializedName("sub_category")
    val subCategory: SubCategoryDto,

    @SerializedName("end_datetime")
    val endDateTime: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("timer_label")
    val timerLabel: String,

    @SerializedName("banner_info")
    val bannerInfo: BannerInfo?,
) {
    /**
     * Renames coverImageUrl to imageUrl and copies every other scalar as is; a null bannerInfo
     * gives a null entity bannerInfo instead of a failure.
     */
    fun toModel(): FreeTrialEntity = FreeTrialEntity(
        eventId = eventId,
        imageUrl = coverImageUrl,
        category = category.toModel(),
        subCategory = subCategory.toModel(),
        endDateTime = endDateTime,
        status = status,
        timerLabel = timerLabel,
        bannerInfo = bannerInfo?.toModel(),
    )

    data class CategoryDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
    ) {
        fun toModel(): FreeTrialEntity.Category = FreeTrialEntity.Category(
            id = id,
            name = name,
        )
    }

    data class SubCategoryDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
    ) {
        /**
         * Builds the same FreeTrialEntity.Category type as CategoryDto, so the entity holds
         * category and sub-category in one shape, told apart only by the field that holds them.
         */
        fun toModel(): FreeTrialEntity.Category = FreeTrialEntity.Category(
            id = id,
            name = name,
        )
    }

    data class BannerInfo(
        @SerializedName("style_info")
        val styleInfo: StyleInfo,

        @SerializedName("title_info")
        val titleInfo: TitleInfo,

        @SerializedName("premium_banner_info")
        val premiumInfo: PremiumInfo?,

        @SerializedName("product_type")
        val productType: String,

        @SerializedName("product_image_url")
        val productImageUrl: String,

        @SerializedName("brand_name")
        val brandName: String,

        @SerializedName("ad_product_name")
        val adProductName: String,
    ) {
        /**
         * Style and title are always converted, while a null premiumInfo stays null; the product
         * type, image URL, brand name and ad product name strings are copied unchanged.
         */
        fun toModel(): FreeTrialEntity.BannerInfo = FreeTrialEntity.BannerInfo(
            styleInfo = styleInfo.toModel(),
            titleInfo = titleInfo.toModel(),
            premiumInfo = premiumInfo?.toModel(),
            productType = productType,
            productImageUrl = productImageUrl,
            brandName = brandName,
            adProductName = adProductName,
        )

        data class StyleInfo(
            @SerializedName("bg_color")
            val bgColor: String,

            @SerializedName("accent_color")
            val accentColor: String,
        ) {
            fun toModel(): FreeTrialEntity.BannerInfo.StyleInfo = FreeTrialEntity.BannerInfo.StyleInfo(
                bgColor = bgColor,
                accentColor = accentColor,
            )
        }

        data class TitleInfo(
            @SerializedName("first")
            val first: String,

            @SerializedName("second")
            val second: String,
        ) {
            fun toModel(): FreeTrialEntity.BannerInfo.TitleInfo = FreeTrialEntity.BannerInfo.TitleInfo(
                first = first,
                second = second,
            )
        }

        data class PremiumInfo(
            @SerializedName("emblem_image_url")
            val emblemImageUrl: String,
        ) {
            fun toModel(): FreeTrialEntity.BannerInfo.PremiumInfo = FreeTrialEntity.BannerInfo.PremiumInfo(
                emblemImageUrl = emblemImageUrl,
            )
        }
    }
}

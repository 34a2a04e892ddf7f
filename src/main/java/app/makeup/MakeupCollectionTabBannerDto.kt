/*
 * Reads the makeup collection tab banner data. An extension in the companion renames these fields
 * into a BannerEntity.
 */
package app.makeup

import com.google.gson.annotations.SerializedName
import app.makeup.entity.BannerEntity

data class MakeupCollectionTabBannerDto(
    @SerializedName("makeuplab_total_views") val makeuplabTotalViews: Int,
    @SerializedName("makeuplab_intro_image_url") val makeuplabIntroImageUrl: String,
    @SerializedName("similar_product_search_intro_image_url")
    val similarProductSearchIntroImageUrl: String,
) {
    companion object MakeupCollectionTabBannerDtoMapper {
        /**
         * The field names change along the way: makeuplabTotalViews becomes
         * checkColorCosmeticsViews, makeuplabIntroImageUrl becomes checkRalvoTiaBannerImageUrl,
         * and similarProductSearchIntroImageUrl becomes lipSearchBannerImageUrl.
         */
        fun MakeupCollectionTabBannerDto.toModel(): BannerEntity {
            return BannerEntity(
                checkColorCosmeticsViews = makeuplabTotalViews,
                checkRalvoTiaBannerImageUrl = makeuplabIntroImageUrl,
                lipSearchBannerImageUrl = similarProductSearchIntroImageUrl,
            )
        }
    }
}

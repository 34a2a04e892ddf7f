package lab

import color.ColorSet
import color.check.CheckRalvoTiaEntity
import color.check.RalvoTiaEntity
import color.check.ResultSkinToneEntity
import com.google.gson.annotations.SerializedName

/**
 * A makeup-lab product with its pigment result: how many pigment images it has, the share of each
 * skin tone among them, and the colours its card is drawn in.
 */
data class ProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("brand") val brand: BrandDto,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("pigment_total_count") val pigmentTotalCount: Int,
    @SerializedName("skin_tones") val skinTones: List<SkinToneDto>,
    @SerializedName("color_set") val colorSet: ColorSetDto,
) {
    /**
     * Only the id and name reach the domain, as brandId and brandName.
     */
    data class BrandDto(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
    )

    /**
     * Mapped in list order into ResultSkinToneEntity as name, valuePercent and isPrimary, with no
     * rescaling of the percent.
     */
    data class SkinToneDto(
        @SerializedName("name") val name: String,
        @SerializedName("value_percent") val valuePercent: Int,
        @SerializedName("is_primary") val isPrimary: Boolean,
    )

    /**
     * Colour strings are copied without parsing; the button colours arrive under button_ keys but
     * keep their btn names in ColorSet.
     */
    data class ColorSetDto(
        @SerializedName("title_color") val titleColor: String,
        @SerializedName("pigment_count_color") val pigmentCountColor: String,
        @SerializedName("pigment_graph_color") val pigmentGraphColor: String,
        @SerializedName("button_background_color") val btnBackgroundColor: String,
        @SerializedName("button_border_color") val btnBorderColor: String,
        @SerializedName("button_text_color") val btnTextColor: String,
    )

    companion object {
        /**
         * The domain field is named coloSet; the mapping fills it from colorSet one value at a
         * time.
         */
        fun ProductDto.toDomain() = CheckRalvoTiaEntity(
            ralvoTia = RalvoTiaEntity(
                id = id,
                name = name,
                imageUrl = imageUrl,
                brandId = brand.id,
                brandName = brand.name,
                isActive = isActive,
            ),
            pigmentTotalCount = pigmentTotalCount,
            resultSkinTones = skinTones.map { ResultSkinToneEntity(it.name, it.valuePercent, it.isPrimary) },
            coloSet = ColorSet(
                titleColor = colorSet.titleColor,
                pigmentCountColor = colorSet.pigmentCountColor,
                pigmentGraphColor = colorSet.pigmentGraphColor,
                btnBackgroundColor = colorSet.btnBackgroundColor,
                btnBorderColor = colorSet.btnBorderColor,
                btnTextColor = colorSet.btnTextColor,
            ),
        )

        /** Order is kept. */
        fun List<ProductDto>.toDomainList() = map { it.toDomain() }
    }
}

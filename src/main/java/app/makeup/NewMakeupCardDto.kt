/*
 * Reads new-makeup promotion cards, each with a nested Brand. The companion mapper flattens them
 * into NewMakeupCardEntity objects, one at a time or as a list.
 */
package app.makeup

import com.google.gson.annotations.SerializedName
import app.makeup.entity.NewMakeupCardEntity

data class NewMakeupCardDto(
    @SerializedName("title") val title: String,
    @SerializedName("button_url") val buttonUrl: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("button_background_color") val buttonColor: String,
    @SerializedName("background_image_url") val backgroundImageUrl: String,
    @SerializedName("brand") val brand: Brand,
) {
    companion object NewMakeupCardDtoMapper {
        /**
         * Maps each card through toModel and keeps the list order, so an empty list gives an empty
         * list.
         */
        fun List<NewMakeupCardDto>.mapList(): List<NewMakeupCardEntity>
        = map { toModel(it) }

        /**
         * buttonColor holds the button_background_color value. The nested brand's id, name and
         * imageUrl become brandId, brandName and brandImageUrl, so the entity carries no Brand
         * object.
         */
        fun toModel(dto: NewMakeupCardDto): NewMakeupCardEntity  = with(dto) {
            NewMakeupCardEntity(
              title = title,
              buttonUrl = buttonUrl,
              buttonText = buttonText,
              buttonColor = buttonColor,
              backgroundImageUrl = backgroundImageUrl,
              brandId = brand.id,
              brandName = brand.name,
              brandImageUrl = brand.imageUrl,
            )
        }
    }
}

package model

import android.graphics.Color
import app.makeup.entity.NewMakeupCardEntity

/**
 * One card of the new make-up section. id is the card's position in the response (cards carry no
 * id of their own), buttonColor the parsed ARGB colour of the button background.
 */
data class MakeupCard(
    val id: Int,
    val title: String,
    val buttonUrl: String,
    val buttonText: String,
    val buttonColor: Int,
    val imageUrl: String,
    val brandId: Int,
    val brandName: String,
    val brandImageUrl: String,
) {
    companion object {
        fun fromList(list: List<NewMakeupCardEntity>): List<MakeupCard> =
            list.mapIndexed { index, card ->
                MakeupCard(
                    id = index,
                    title = card.title,
                    buttonUrl = card.buttonUrl,
                    buttonText = card.buttonText,
                    buttonColor = Color.parseColor(card.buttonColor),
                    imageUrl = card.backgroundImageUrl,
                    brandId = card.brandId,
                    brandName = card.brandName,
                    brandImageUrl = card.brandImageUrl,
                )
            }
    }
}

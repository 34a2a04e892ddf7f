package kr.co.dralero.valrazo.presentation.shopping.model

/**
 * The promotion stamp drawn on a goods card.
 */
data class PromotionStamp(
    val id: Int,
    val imageUrl: String,
)

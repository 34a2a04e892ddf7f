package kr.co.dralero.valrazo.domain.pigment.model

/**
 * The photo guide of a pigment category: a text and an example image.
 */
data class Guide(
    val text: String,
    val imageUrl: String
)

package kr.co.dralero.valrazo.domain.pigment.model

/**
 * A skin tone by its code; name is the tone's description and may be unknown.
 */
data class SkinToneEntity(
    val code: Int,
    val name: String?,
)

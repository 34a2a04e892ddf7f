package kr.co.dralero.valrazo.domain.pigment.model

/**
 * A pigment photo category. isDefault is null when the server sends no chip for it.
 */
data class PigmentCategory(
    val code: Int,
    val description: String,
    val guide: Guide?,
    val isDefault: Boolean?
)

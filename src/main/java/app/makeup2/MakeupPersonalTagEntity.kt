/*
 * Immutable value holding age group, skin tone and skin type as strings.
 */
package app.makeup2

data class MakeupPersonalTagEntity(
    val ageGroup: String,
    val skinTone: String,
    val skinType: String
) {

    companion object
}

/*
 * Describes one skin-tone result by name, an integer percent value and a primary flag.
 */
package color.check

data class ResultSkinToneEntity(
    val name: String,
    val valuePercent: Int,
    val isPrimary: Boolean
)

/*
 * Copies the six color strings of a ColorSetEntity into a ColorSet, unchanged and field for field.
 */
package color

import color.check.ColorSetEntity

data class ColorSet(
    val titleColor: String,
    val pigmentCountColor: String,
    val pigmentGraphColor: String,
    val btnBackgroundColor: String,
    val btnBorderColor: String,
    val btnTextColor: String,
) {
    companion object {
        /**
         * Declared as an extension inside the companion, so callers must import it from
         * ColorSet.Companion or be in the companion's scope to write entity.fromResponse().
         */
        fun ColorSetEntity.fromResponse(): ColorSet {
            return ColorSet(
                titleColor = this.titleColor,
                pigmentCountColor = this.pigmentCountColor,
                pigmentGraphColor = this.pigmentGraphColor,
                btnBackgroundColor = this.btnBackgroundColor,
                btnBorderColor = this.btnBorderColor,
                btnTextColor = this.btnTextColor,
            )
        }
    }
}

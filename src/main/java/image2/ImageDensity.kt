/*
 * Picks a density bucket for the device by comparing its display density with each constant's
 * ratio in declaration order, taking the first bucket whose range contains it.
 */
package image2

import android.content.Context

enum class ImageDensity(internal val ratio: Float) {
    LDPI(0.75F),
    MDPI(1F),
    HDPI(1.5F),
    XHDPI(2F),
    XXHDPI(3F),
    XXXHDPI(4F);

    companion object {
        fun fromContext(context: Context): ImageDensity {
            val density = context.resources.displayMetrics.density
            return when {
                // Ranges share their ends, but the first match wins, so 1.5 gives HDPI, 1.6 gives
                // XHDPI and anything above 3 gives XXXHDPI.
                0F <= density && density <= LDPI.ratio -> LDPI
                LDPI.ratio <= density && density <= MDPI.ratio -> MDPI
                MDPI.ratio <= density && density <= HDPI.ratio -> HDPI
                HDPI.ratio <= density && density <= XHDPI.ratio -> XHDPI
                XHDPI.ratio <= density && density <= XXHDPI.ratio -> XXHDPI
                else -> XXXHDPI
            }
        }
    }
}

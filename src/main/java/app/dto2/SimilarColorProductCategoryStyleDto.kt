/*
 * Holds a visibility flag and a background color string for a style block as Gson reads them, with
 * equality over both and no conversion method.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

class SimilarColorProductCategoryStyleDto {
    @SerializedName("is_visible")
    var isVisible = false
        private set

    /**
     * Kept as the raw string from JSON, not parsed; a missing key leaves it unset, and equals,
     * hashCode and toString then throw.
     */
    @SerializedName("background_color")
    lateinit var backgroundColor: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimilarColorProductCategoryStyleDto) return false

        if (isVisible != other.isVisible) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A false flag hashes to 1237, so the next step gives 31 * 1237 +
        // backgroundColor.hashCode() = 38347 + backgroundColor.hashCode().
        var result = isVisible.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimilarColorProductCategoryStyleDto(isVisible=$isVisible, backgroundColor=$backgroundColor)"
    }
}

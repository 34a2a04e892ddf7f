/*
 * Holds a category code and raw image bytes. equals, hashCode and toString are written by hand so
 * the byte array counts by content, not by reference, which lets two instances with the same bytes
 * compare and hash as equal.
 */
package app.user2

class TempPigmentImage(
    val categoryTypeCode: Int,
    val imageData: ByteArray,
) {
    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TempPigmentImage

        if (categoryTypeCode != other.categoryTypeCode) return false
        if (!imageData.contentEquals(other.imageData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryTypeCode
        result = 31 * result + imageData.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "TempPigmentImage(categoryTypeCode=$categoryTypeCode, imageData=${imageData.contentToString()})"
    }
}

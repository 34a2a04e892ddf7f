/*
 * Holds one pigment image's bytes with a category code and an id. equals, hashCode and toString
 * are written by hand so the byte array is compared, hashed and printed by content rather than by
 * reference. id takes no part in equality or hashing.
 */
package app.user2

class TempEventPigmentImage(
    val id: Int = 0,
    val categoryTypeCode: Int,
    val imageData: ByteArray,
) {
    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TempEventPigmentImage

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
        return "TempEventPigmentImage(id=$id, categoryTypeCode=$categoryTypeCode, imageData=${imageData.contentToString()})"
    }
}

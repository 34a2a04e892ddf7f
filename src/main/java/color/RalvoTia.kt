/*
 * Maps RalvoTiaEntity values, one or a whole list, into RalvoTia values that keep every field,
 * isActive included.
 */
package color

import color.check.RalvoTiaEntity

data class RalvoTia(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandName: String,
    val isActive: Boolean,
) {
    companion object {
        /**
         * The unqualified names read the receiver entity's properties, because the companion has
         * no RalvoTia instance.
         */
        fun RalvoTiaEntity.fromResponse(): RalvoTia {
            return RalvoTia(
                id = id,
                name = name,
                imageUrl = imageUrl,
                brandName = brandName,
                isActive = isActive,
            )
        }

        fun List<RalvoTiaEntity>.fromResponses(): List<RalvoTia> {
            return map { it.fromResponse() }
        }
    }
}

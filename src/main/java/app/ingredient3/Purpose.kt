/*
 * Copies a purpose group code and name from a PurposeEntity without changing them.
 */
package app.ingredient3

import app.ingredient.PurposeEntity

/**
 * Purpose 엔티티 매핑 모델
 */
data class Purpose(
    val groupCode: String,
    val groupName: String,
) {
    companion object {
        fun fromEntity(
            entity: PurposeEntity
        ) = with(entity) {
            Purpose(
                groupCode = groupCode,
                groupName = groupName,
            )
        }
    }
}

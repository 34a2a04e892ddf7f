/*
 * Turns a list of pigment category models into domain entities by mapping each element one to one,
 * in the same order, through toEntity. Code and description are copied unchanged.
 */
package pigment3

import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory

// 색소 색조에 할당된 범주의 정보(코드, 설명 등)를 나타내는 도메인 엔티티.
data class PigmentCategoryEntity(
    val code: Int,
    val description: String,
    val isDefault: Boolean = false
) {

    companion object {
        fun mapList(category: List<PigmentCategory>): List<PigmentCategoryEntity> {
            return category.map(PigmentCategoryEntity::toEntity)
        }

        fun toEntity(category: PigmentCategory): PigmentCategoryEntity {
            // isDefault becomes true only when the source flag equals true, so a null or false
            // flag both map to false.
            return PigmentCategoryEntity(
                code = category.code,
                description = category.description,
                isDefault = category.isDefault == true
            )
        }

    }
}

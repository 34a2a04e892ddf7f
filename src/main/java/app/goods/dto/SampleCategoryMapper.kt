/*
 * Copies each SampleCategoryDto field straight into SampleCategoryEntity, with no defaults or
 * checks.
 */
package app.goods.dto

import app.catalog.SampleCategoryEntity

object SampleCategoryMapper {
    fun toSampleCategory (dto: SampleCategoryDto): SampleCategoryEntity =
        SampleCategoryEntity(
            id = dto.id,
            name = dto.name,
            code = dto.code,
            sampleCount = dto.sampleCount
        )
}

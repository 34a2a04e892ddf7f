/*
 * Tests three response mappers, each applied through its instance to a BaseResponse.
 * PagedResultMapper flattens product DTOs into PigmentProductEntity and carries the meta along,
 * PigmentDetailMapper rejects missing data, and CategoryGuideMapper turns category DTOs into guide
 * entities.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import app.pigment.dto.BadgeDto
import app.pigment.dto.BrandDto
import app.pigment.dto.PigmentProductSearchDto
import app.pigment.dto.SyroRexDetailDto
import app.syrorex.PigmentProductEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SyroRexMappersTest {
    private val meta = BaseMeta(1000, "ok", null)

    @Test fun pagedResultFlattensBrandAndBadgeAndKeepsMeta() {
        // BrandDto(3, "Brand") should reduce to its name alone and BadgeDto(true) to a plain
        // boolean; the brand id 3 does not appear in the entity.
        val dto = PigmentProductSearchDto(7, "Tint", BrandDto(3, "Brand"), "https://img/7.png", BadgeDto(true))
        val mapped = PagedResultMapper.instance(BaseResponse(meta, listOf(dto), null))
        assertEquals(listOf(PigmentProductEntity(7, "Tint", "Brand", "https://img/7.png", true)), mapped.data)
        assertEquals(meta, mapped.meta)
    }

    @Test fun pagedResultKeepsMissingDataNull() {
        // Null data stays null on the mapped result rather than becoming an empty list.
        assertNull(PagedResultMapper.instance(BaseResponse<List<PigmentProductSearchDto>>(meta, null, null)).data)
    }

    /**
     * Unlike the paged mapper, the detail mapper throws IllegalStateException when the response
     * has no data.
     */
    @Test(expected = IllegalStateException::class)
    fun pigmentDetailWithoutDataThrows() {
        PigmentDetailMapper.instance(BaseResponse<SyroRexDetailDto>(meta, null, null))
    }
}

class CategoryGuideMapperTest {
    @Test fun categoryCodeBecomesTheGuideIdAndDescriptionItsName() {
        // The null guide and chip play no part in the result: code 3 becomes the guide id and
        // "Swatch" its name.
        val dto = app.dto2.PigmentCategoryDto(code = 3, description = "Swatch", guide = null, chip = null)
        val guides = CategoryGuideMapper.instance(BaseResponse(BaseMeta(1000, "ok", null), listOf(dto), null))
        assertEquals(listOf(kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity(3, "Swatch")), guides)
    }
}

/*
 * Checks several DTO-to-domain mappers. They cover goods types to ItemKind, content info with
 * amounts and intake ranges, materials with nested ingredients, other-color and similar-color
 * products, and pigment reviews. The tests expect missing optional values to end up as empty
 * strings, zero, null or false.
 */
package app.dto2

import app.catalog.AmountRange
import app.catalog.ItemKind
import app.dto2.OtherColorDto.OtherColorDtoMapper.toModel
import app.dto2.SimilarColorProductDto.Companion.toDomain
import app.dto2.SyroRexDto.Companion.toDomain
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class Dto2MappersTest {
    @Test fun missingGoodsTypeIsANormalGoods() {
        assertEquals(ItemKind.NORMAL, (null as GoodsType?).toItemKind())
        assertEquals(ItemKind.SAMPLE, SaleGoodsTypeMapper.toDomain(GoodsType.SAMPLE))
        assertEquals(ItemKind.TARGET, SaleGoodsTypeMapper.toItemKind(GoodsType.TARGET))
    }

    @Test fun contentInfoMapsAmountUnitAndIntakeRange() {
        // The range DTO becomes an AmountRange with the same bounds, and the null fourth argument
        // stays null as recommendedDailyIntake.
        val entity = ContentInfoDto(500.0, "mg", AmountRangeDto(100.0, 300.0), null).toDomain()
        assertEquals(500.0, entity.amount!!, 0.0)
        assertEquals("mg", entity.unit)
        assertEquals(AmountRange(100.0, 300.0), entity.dailyIntakeRange)
        assertNull(entity.recommendedDailyIntake)
    }

    @Test fun contentInfoWithoutIntakeRangeKeepsItNull() {
        val json = """{"content_capacity":1.5,"intake_unit":"g","daily_intake_range":null}"""
        // Built through Gson to show that an explicit null range in JSON also maps to null.
        assertNull(Gson().fromJson(json, ContentInfoDto::class.java).toDomain().dailyIntakeRange)
    }

    @Test fun materialMapsIngredientsAndSubIngredients() {
        val sub = MaterialSubIngredientDto("비타민C", 10.0, "mg")
        val ingredient = MaterialIngredientDto(3, "비타민", null, listOf(sub))
        // The third list is passed empty, and the remaining lists are checked by their content.
        val material = MaterialDto("한글명", "English", emptyList(), listOf("항산화"), listOf("과다 섭취 주의"), listOf(ingredient)).toDomain()
        assertEquals("한글명", material.koreanName)
        assertEquals(listOf("항산화"), material.functionalities)
        assertEquals(listOf("과다 섭취 주의"), material.cautions)
        // The sub-ingredient amount of 10.0 arrives unchanged two levels down.
        assertEquals(10.0, material.ingredients.single().subIngredients.single().amount, 0.0)
    }

    @Test fun otherColorWithoutNameGetsEmptyName() {
        // The name comes from the first argument, the product id from the product DTO and the
        // image url from the pigment image DTO.
        val model = OtherColorDto(null, PigmentImageDto(1, "pick.png"), PigmentProductDto(7, "bg.png")).toModel()
        assertEquals("", model.productName)
        assertEquals(7, model.productId)
        assertEquals("pick.png", model.pigmentImageUrl)
    }

    @Test fun similarColorProductUsesFirstMatchedImageOrEmpty() {
        val style = Gson().fromJson("""{"is_visible":true,"background_color":"#FFEEEE"}""", SimilarColorProductCategoryStyleDto::class.java)
        val dto = SimilarColorProductDto(4, "립", "lip.png", PigmentProductBrandDto(1, "브랜드"),
            emptyList(), SimilarColorProductCategoryDto("레드", style))
        val entity = dto.toDomain()
        // An empty image list gives an empty image url, while the brand name and the style's
        // background color are flattened onto the entity.
        assertEquals("", entity.pigmentImageUrl)
        assertEquals("브랜드", entity.productBrand)
        assertEquals("#FFEEEE", entity.categoryBackgroundColor)
        assertEquals("레드", entity.categoryName)
    }

    @Test fun pigmentWithoutBadgeIsNotBest() {
        val skinTone = SkinToneDto(21, "밝은 톤")
        // The badge argument is null, and the text review is given a null rating.
        val dto = SyroRexDto(1, 2, "u.png", null, PigmentCategoryDto(3, "입술", null, null), skinTone,
            PigmentTextReviewDto(9, null, null, null), skinTone, null, true, null)
        val entity = dto.toDomain()
        // A null badge means not best, a null rating maps to 0, and the category built with code 3
        // is not the default one.
        assertFalse(entity.isBestBadge)
        assertEquals(0, entity.pigmentTextReview.rating)
        assertEquals("밝은 톤", entity.skinTone.name)
        assertFalse(entity.category.isDefault)
    }
}

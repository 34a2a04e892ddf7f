/*
 * Builds a CompareCosmeticDto, maps it with toCompareCosmetic, and checks three things. Keyword
 * objects become their name strings, integer sale goods indexes become strings, and a skin type's
 * second constructor value, "good", reaches the domain as prefix.
 */
package compare.dto

import org.junit.Assert.assertEquals
import org.junit.Test

class CompareCosmeticMapperTest {
    @Test fun keywordsBecomeTheirNamesAndGoodsIdsStrings() {
        // One SkinTypeDto fills all three skin type fields; only the oily one is checked.
        val skinType = SkinTypeDto("좋음", "good")
        val entity = CompareCosmeticDto(
            productIndex = 1, encryptedProductIndex = "e1", imgUrl = "img", brandName = "브랜드",
            brand = "브랜드", name = "토너", subProductIndex = 2, reviewCount = 10,
            keywords = arrayListOf(KeywordDto(3, "보습")), ranks = arrayListOf(),
            twentyCount = 0, allergyCount = 1, skinTypeOily = skinType, skinTypeDry = skinType,
            skinTypeSensitive = skinType, cosmedical = emptyList(), saleGoodsIndexList = listOf(11, 12),
            subProductName = null, avgRatings = 4.5, price = "10000", discountRate = null, unit = "ml"
        ).toCompareCosmetic()
        assertEquals(listOf("보습"), entity.keywords)
        assertEquals(listOf("11", "12"), entity.saleGoodsIds)
        assertEquals("good", entity.skinTypeOily.prefix)
    }
}

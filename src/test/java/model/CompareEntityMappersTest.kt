/*
 * Builds CompareFoodEntity fixtures, maps each with toCompareEntity and checks two derived views:
 * the ingredient lines compared across products, and each product's purchasable option and price.
 */
package model

import app.catalog.ContentInfoEntity
import app.catalog.MaterialEntity
import app.catalog.MaterialIngredientEntity
import app.search.entity.BrandEntity
import app.search.entity.CommonInfoEntity
import app.search.entity.CompareFoodEntity
import app.search.entity.GoodsEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class CompareEntityMappersTest {

    /**
     * Brand id and names come from id, goods fill commonInfo, and every ingredient goes into a
     * single material.
     */
    private fun food(id: Int, goods: List<GoodsEntity>, vararg ingredients: MaterialIngredientEntity) = CompareFoodEntity(
        productId = id,
        encryptedProductId = "e$id",
        productName = "product $id",
        commonInfo = CommonInfoEntity(BrandEntity(id, "brand $id", null), emptyList(), emptyList(), goods, 3, 4.5f, 10000, null, null),
        foodInfo = null,
        materials = listOf(MaterialEntity("material", null, ingredients.toList(), emptyList(), emptyList())),
    )

    private fun ingredient(id: Int, content: ContentInfoEntity?) = MaterialIngredientEntity(id, "ingredient $id", content, emptyList())

    @Test
    fun ingredientLinesKeepThreeSlotsAndMarkOnlyTheLargestStatedAmount() {
        // Product 1 states ingredient 1 at 5 mg; product 2 states ingredient 2 at 9 mg and
        // ingredient 1 at 3 mg.
        val entities = listOf(
            food(1, emptyList(), ingredient(1, ContentInfoEntity(5.0, "mg", null, null))),
            food(2, emptyList(), ingredient(2, ContentInfoEntity(9.0, "mg", null, null)), ingredient(1, ContentInfoEntity(3.0, "mg", null, null))),
        ).map { it.toCompareEntity() }

        val lines = entities.toIngredientLines()

        assertEquals(listOf(1, 2), lines.map { it.ingredientId })
        // Each line keeps three slots although only two products are compared; for ingredient 1, 5
        // mg beats 3 mg, so only the first slot is marked.
        assertEquals(listOf(true, false, false), lines[0].ingredientAmounts.map { it.isLargest })
        // Only one product states ingredient 2: nothing to compare it with, so no label.
        assertEquals(listOf(false, false, false), lines[1].ingredientAmounts.map { it.isLargest })
    }

    @Test
    fun onlyTheCheapestSingleGoodsIsTheOptionAndSetsThePrice() {
        val one = food(1, listOf(GoodsEntity(5, 9000, 10, null))).toCompareEntity()
        // Goods 6 costs 9000 with no discount and goods 7 costs 8000 at 20%, so the asserts expect
        // 8000 and 20 below.
        val two = food(2, listOf(GoodsEntity(6, 9000, 0, null), GoodsEntity(7, 8000, 20, null))).toCompareEntity()
        // With no goods there is nothing to price or buy, so no discount and a null purchase label
        // are expected.
        val none = food(3, emptyList()).toCompareEntity()

        assertEquals(5, one.product.option?.id)
        assertEquals(true, two.product.hasMappedGoods)
        assertEquals(8000, two.price.price)
        assertEquals(20, two.price.discountRate)
        assertEquals(false, none.price.hasDiscount())
        assertEquals(null, none.product.purchaseButtonLabel)
    }
}

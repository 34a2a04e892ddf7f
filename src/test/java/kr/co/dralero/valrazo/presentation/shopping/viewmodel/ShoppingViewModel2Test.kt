/*
 * Feeds buildCategoryItems a Gson-parsed response and checks which extra categories it keeps, in
 * what order, and what sub-categories it adds.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import app.category.CategoriesResponse
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import salegoods.SaleGoodsService

class ShoppingViewModel2Test {
    // buildCategoryItems never calls the service.
    private val service = Proxy.newProxyInstance(
        SaleGoodsService::class.java.classLoader, arrayOf(SaleGoodsService::class.java),
    ) { _, _, _ -> null } as SaleGoodsService

    @Test
    fun buildCategoryItemsKeepsOnlyValrazoThenLimitedPriceEachWithAnAllEntry() {
        // The JSON lists "-3" before "-2" and adds "other", so the result shows filtering and
        // reordering rather than the input passed through.
        val response = Gson().fromJson(
            """{"extra_categories":[
                {"index":3,"code":"-3","name":"한정특가"},
                {"index":9,"code":"-9","name":"other"},
                {"index":2,"code":"-2","name":"발라조 단독"}]}""",
            CategoriesResponse::class.java,
        )

        val items = ShoppingViewModel2(service).buildCategoryItems(response)

        assertEquals(listOf("-2", "-3"), items.map { it.code })
        // Each item's id is its JSON index.
        assertEquals(listOf(2, 3), items.map { it.id })
        // Each filter gets one sub-category: itself as "전체" with id -1.
        assertEquals(listOf(listOf(-1 to "전체"), listOf(-1 to "전체")), items.map { f -> f.subCategories.map { it.id to it.name } })
    }
}

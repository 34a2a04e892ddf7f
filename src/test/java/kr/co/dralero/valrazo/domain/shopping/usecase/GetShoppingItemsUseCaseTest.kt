/*
 * Checks that getShoppingItems with a negative page emits one empty list and never calls
 * SaleGoodsService, whose proxy only records that it was called.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import salegoods.SaleGoodsService

class GetShoppingItemsUseCaseTest {

    @Test
    fun `a negative page gives one empty list without asking the repository`() = runBlocking {
        var called = false
        val repository = Proxy.newProxyInstance(
            SaleGoodsService::class.java.classLoader, arrayOf(SaleGoodsService::class.java)
        ) { _, _, _ -> called = true; null } as SaleGoodsService

        // toList collects the whole flow, so this also shows the flow completes after that single
        // emission.
        assertEquals(listOf(emptyList<Any>()), GetShoppingItemsUseCase(repository).getShoppingItems(-1).toList())
        assertEquals(false, called)
    }
}

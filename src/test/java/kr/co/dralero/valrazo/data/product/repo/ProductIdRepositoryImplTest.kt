/*
 * Tests ProductIdRepositoryImpl over a WebService proxy whose two id lookups both return the given
 * ProductIdsDto, or null data. Any other call throws UnsupportedOperationException.
 */
package kr.co.dralero.valrazo.data.product.repo

import api.WebService
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.model.ProductIdsDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductIdRepositoryImplTest {

    /**
     * Both lookup methods share one answer, so either direction of the id conversion sees the same
     * data.
     */
    private fun webService(data: ProductIdsDto?): WebService =
        Proxy.newProxyInstance(WebService::class.java.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getProductEncryptedId", "getProductIdByEncryptedId" ->
                    BaseResponse(BaseMeta(1000, "", null), data, null)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as WebService

    @Test
    fun searchProductsGivesThePlainIdAsText() = runBlocking {
        val repository = ProductIdRepositoryImpl(webService(ProductIdsDto(123, "enc")), Dispatchers.Unconfined)
        // The plain id 123 is returned as the text "123".
        assertEquals("123", repository.searchProducts("enc"))
    }

    /**
     * runBlocking rethrows the repository's IllegalStateException, which the expected attribute
     * catches.
     */
    @Test(expected = IllegalStateException::class)
    fun getProductThrowsWithoutData() {
        runBlocking {
            // Null data makes getProduct throw.
            ProductIdRepositoryImpl(webService(null), Dispatchers.Unconfined).getProduct(123)
        }
    }
}

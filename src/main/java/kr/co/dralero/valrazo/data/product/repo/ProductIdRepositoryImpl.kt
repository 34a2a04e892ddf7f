/*
 * Maps the product repository interface onto three WebService calls that convert between numeric
 * product ids and encrypted ids. Each network call runs on the injected IO dispatcher, and a
 * missing payload throws instead of returning null.
 */
package kr.co.dralero.valrazo.data.product.repo

import api.WebService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * data.product.ProductRepository over the product-id calls of [WebService] (the same calls
 * ProductRepositoryImpl makes for getEncryptedProductId / getProductId / fetchOrderGoodsProductIds).
 */
class ProductIdRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    private val ioDispatcher: CoroutineDispatcher
) : data.product.ProductRepository {

    override suspend fun getProduct(id: Int): String {
        val response = withContext(ioDispatcher) {
            webservice.getProductEncryptedId(id)
        }
        // Only the network call runs on ioDispatcher, and unwrapping happens on the caller's
        // context. A null data or null id throws IllegalStateException.
        return response.data?.encryptedProductId
            ?: throw IllegalStateException("encryptedProductId must be not null")
    }

    override suspend fun searchProducts(query: String): String {
        val response = withContext(ioDispatcher) {
            webservice.getProductIdByEncryptedId(query)
        }
        // The numeric id is returned as its decimal string, so 1234 gives "1234".
        return response.data?.productId?.toString()
            ?: throw IllegalStateException("productId must be not null")
    }

    override suspend fun getFilteredProducts(filtered: Boolean): List<String> {
        return withContext(ioDispatcher) {
            // requireNotNull throws IllegalArgumentException when the payload is null. An empty
            // list maps to an empty result.
            requireNotNull(webservice.getOrderGoodsProducts(filtered).data).map { it.id.toString() }
        }
    }
}

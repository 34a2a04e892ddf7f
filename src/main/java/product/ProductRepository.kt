package product

import app.entity.ProductEntity
import app.notification.MyProductEntity
import app.notification.OrderGoodsProductEntity
import kotlinx.coroutines.flow.Flow

/**
 * Products: one product's summary by id, the id <-> encrypted id look-ups, the products the user
 * ordered or has not reviewed yet, and a product registration request (implemented by
 * data.product.repo.ProductRepositoryImpl).
 */
interface ProductRepository {
    /** Product ids of the user's ordered goods, reviewed or not reviewed. */
    suspend fun fetchOrderGoodsProductIds(isReviewed: Boolean): List<String>

    /** The products of the user's ordered goods, reviewed or not reviewed. */
    suspend fun fetchOrderGoodsProducts(isReviewed: Boolean): List<OrderGoodsProductEntity>

    /** The products the user registered as in use (my page's item pick). */
    fun observeProducts(): Flow<List<MyProductEntity>>

    /** Replaces the products the user registered as in use with these product ids. */
    suspend fun updateProducts(productIds: List<Int>)

    /** The product with this id. */
    suspend fun observeProductSummary(productId: Int): Flow<ProductEntity>

    suspend fun getEncryptedProductId(productId: Int): String

    suspend fun getProductId(encryptedProductId: String): Int

    suspend fun saveProductKeys(productKeys: List<String>?)

    /** Asks for a product to be registered; emits true once sent, false when sending fails. */
    fun updateProductInfo(
        brand: String,
        categoryCode: String,
        name: String,
        extraInfo: String,
        buyTime: String,
        keys: List<String>
    ): Flow<Boolean>

    fun observeNotReviewedProductIds(): Flow<List<String>>
}

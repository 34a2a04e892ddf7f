/*
 * Serves product and goods data: Rx calls to the web service for lists, ads and detail, coroutine
 * and Flow calls for order goods, my products and registration, and a per-day view counter kept in
 * a proto DataStore. The three detail fetches, by goods id, product id or encrypted id, publish
 * each response into three keyed subject caches. Observers of the other keys of the same product
 * therefore receive it too. The get*Flow methods never make a request; they only read what those
 * fetches publish. One Boolean flag is stored in SharedPreferences.
 */
package kr.co.dralero.valrazo.data.product.repo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import api.WebService
import app.common.BehaviorSubjectCache
import app.catalog.ProductGoodsPairEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import dto.ProductKeysRequest
import dto.MyProductsRequest
import app.remote.model.ProductRequestValidateRequest
import app.entity.ProductEntity
import app.notification.MyProductEntity
import app.notification.OrderGoodsProductEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import model.GoodsViewCount
import model.GoodsViewCounts
import api.dto.ProductRegistrationDto
import api.envelope.BaseResponse
import app.dto2.ProductGoodsPairDto
import app.dto2.ProductGoodsPairDto.ProductGoodsPairMapper.toDomain
import product.ProductRepository
import app.scheduling.subscribeOnIoThread
import app.data.api.UserApi
import java.text.SimpleDateFormat

// One instance for the app: the detail fetched by one key is published to the streams of the other keys (another
// screen part's view model observes them), and its view-count DataStore allows one instance per file.
@Singleton
class ProductRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val sharedPreferences: SharedPreferences
) : ProductRepository, UserApi {

    /**
     * Streams keyed by encrypted product id. All three detail fetches publish into them, but two
     * of them do so only when the response carries that id.
     */
    private val encryptedProductIdSubjects =
        BehaviorSubjectCache<String, BaseResponse<ProductGoodsPairDto>>()
    private val goodsIdSubjects =
        BehaviorSubjectCache<Int, BaseResponse<ProductGoodsPairDto>>()
    private val productIdSubjects =
        BehaviorSubjectCache<Int, BaseResponse<ProductGoodsPairDto>>()

    /**
     * Holds GoodsViewCount records, each keyed by user id and goods id and carrying the saved day
     * and a count. fetchUserList reads the records and updateViewCount rewrites them.
     */
    val Context.goodsViewCountsDataStore: DataStore<GoodsViewCounts> by dataStore(
        fileName = "goodsViewCounts.pb",
        serializer = ProductSerializer
    )

    /**
     * A response whose data is null becomes an IllegalStateException error in the stream instead
     * of an item.
     */
    fun fetchProductsByMode(
        mode: String,
        option: String? = null,
        value: String? = null
    ) =
        webservice.validateProductRequest(
            ProductRequestValidateRequest(mode, option, value)
        )
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.data ?: throw IllegalStateException("data null error")
            }

    fun fetchEncryptedProduct(encryptedProductId: String) =
        webservice.getProductByEncryptedId(encryptedProductId)
            .subscribeOn(Schedulers.io())

    /**
     * The subject is ensured before get, so a caller can subscribe before any fetch has published
     * for this key. A published response with null data makes the map throw, which ends the
     * observer's stream.
     */
    override fun getProfileFlow(encryptedProductId: String): Observable<ProductGoodsPairEntity> {
        encryptedProductIdSubjects.ensureSubject(encryptedProductId)
        return encryptedProductIdSubjects.get(encryptedProductId)
            .doOnError { throw it }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * Same pattern as getProfileFlow, keyed by goods id; fed by getUserById and by the other
     * fetches when the response has a goods id.
     */
    override fun getProductFlow(goodsId: Int): Observable<ProductGoodsPairEntity> {
        goodsIdSubjects.ensureSubject(goodsId)
        return goodsIdSubjects.get(goodsId)
            .doOnError { throw it }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * Same pattern keyed by product id.
     */
    override fun getReviewFlow(productId: Int): Observable<ProductGoodsPairEntity> {
        productIdSubjects.ensureSubject(productId)
        return productIdSubjects.get(productId)
            .doOnError { throw it }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * The sort is fixed to "-score"; callers choose only the page, the enabled flag and the page
     * size.
     */
    fun fetchProductList(
        page: Int,
        enabled: Boolean,
        limit: Int
    ) = webservice.getProductTopics(page, "-score", enabled, limit)
        .subscribeOn(Schedulers.io())
        .map { response -> response.data }

    fun fetchProductsByScore(
        page: Int,
        enabled: Boolean,
        fields: String?,
        rangeStart: Int?,
        rangeEnd: Int?,
        limit: Int
    ) = webservice.getProductTopicDetails(
        page,
        "-score",
        enabled,
        limit,
        fields,
        rangeStart,
        rangeEnd
    )
        .subscribeOn(Schedulers.io())
        .map { response -> response.data }

    /**
     * Reads a single Boolean preference that defaults to false when it was never written;
     * setLoggedIn writes the same key.
     */
    override fun isLoggedIn(): Boolean {
        return sharedPreferences.getBoolean("affiliate_link_tooltip_shown", false)
    }

    override fun setLoggedIn(isLoggedIn: Boolean) {
        // The core-ktx edit block applies asynchronously by default, so the write is not on disk
        // when this returns.
        sharedPreferences.edit { this.putBoolean("affiliate_link_tooltip_shown", isLoggedIn) }
    }

    fun fetchAbTestProduct(
        encryptedProductId: String,
        adABTestValue: String
    ) = webservice.getAdProductRecommend(encryptedProductId, adABTestValue)
        .subscribeOn(Schedulers.io())

    /**
     * Returns the count saved for this user and goods on the current day, or 0.
     */
    override fun fetchUserList(
        userId: String,
        goodsId: Int
    ): Flow<Int> {
        // The day is an eight-digit string in the device's default time zone; updateViewCount
        // builds it the same way, so both must keep the same pattern.
        val todayDate = SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis())
        // The flow re-emits whenever the store changes, so collectors see new counts after
        // updateViewCount.
        return context.goodsViewCountsDataStore.data.map { goodsViewCounts ->
            val goodsViewCount = goodsViewCounts.goodsViewCountsList.firstOrNull {
                it.userId == userId && it.goodsId == goodsId
            }
            // With no matching record the date is empty, which never equals today, so the result
            // is 0.
            val saveDate = goodsViewCount?.date ?: ""
            val count = goodsViewCount?.count ?: 0

            // a count saved on an earlier day no longer applies
            if (saveDate == todayDate) count else 0
        }
    }

    /**
     * The request runs on the IO dispatcher; null data throws IllegalArgumentException into the
     * calling coroutine.
     */
    override suspend fun fetchOrderGoodsProductIds(isReviewed: Boolean): List<String> {
        return withContext(ioDispatcher) {
            requireNotNull(webservice.getOrderGoodsProducts(isReviewed).data).map { it.id.toString() }
        }
    }

    /**
     * Same endpoint as fetchOrderGoodsProductIds, mapped to entities instead of id strings.
     */
    override suspend fun fetchOrderGoodsProducts(isReviewed: Boolean): List<OrderGoodsProductEntity> {
        return withContext(ioDispatcher) {
            requireNotNull(webservice.getOrderGoodsProducts(isReviewed).data).map { it.toOrderGoodsProduct() }
        }
    }

    /**
     * Cold flow: each collection makes a new request and emits one list.
     */
    override fun observeProducts(): Flow<List<MyProductEntity>> = flow {
        emit(requireNotNull(webservice.getMyProducts().data).map { it.toProduct() })
    }.flowOn(ioDispatcher)

    /**
     * The response is ignored; only a thrown exception reports failure.
     */
    override suspend fun updateProducts(productIds: List<Int>) {
        withContext(ioDispatcher) {
            webservice.updateMyProducts(MyProductsRequest(productIds))
        }
    }

    fun fetchGoodsCount(goodsKey: Int) =
        webservice.getAwardHome(goodsKey)
            .subscribeOn(Schedulers.io())

    /**
     * On success the response goes to this goods id and, when it has an encrypted id, also to that
     * id and its product id. For example, goods 7 whose product is 12 with an encrypted id fills
     * the goods-7, product-12 and encrypted-id streams with the same response.
     */
    override fun getUserById(goodsId: Int): Single<ProductGoodsPairEntity> {
        goodsIdSubjects.ensureSubject(goodsId)
        return webservice.getProductDetail(goodsId = goodsId)
            .subscribeOnIoThread()
            .doOnError { throw it }
            .doOnSuccess { response ->
                goodsIdSubjects.publish(goodsId, response)
                // The product-id publish sits under the encrypted-id check, so a response without
                // an encrypted id reaches only the goods-id stream.
                if (response.data?.product?.encryptedProductId != null) {
                    encryptedProductIdSubjects.publish(response.data.product.encryptedProductId, response)
                    productIdSubjects.publish(response.data.product.id, response)
                }
            }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * Publishes to this product id, then to the goods id and the encrypted id, each only when that
     * value is non-null.
     */
    override fun fetchProductById(productId: Int): Single<ProductGoodsPairEntity> {
        productIdSubjects.ensureSubject(productId)
        return webservice.getProductDetail(productId = productId)
            .subscribeOnIoThread()
            .doOnError { throw it }
            .doOnSuccess { response ->
                productIdSubjects.publish(productId, response)
                val goodsId = response.data?.goods?.id
                if (goodsId != null) {
                    goodsIdSubjects.publish(goodsId, response)
                }
                if (response.data?.product?.encryptedProductId != null) {
                    encryptedProductIdSubjects.publish(response.data.product.encryptedProductId, response)
                }
            }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * Publishes to this encrypted id, then to the goods id and the product id, each only when that
     * value is non-null.
     */
    override fun fetchProductByEncryptedId(encryptedProductId: String): Single<ProductGoodsPairEntity> {
        encryptedProductIdSubjects.ensureSubject(encryptedProductId)
        return webservice.getProductDetail(encryptedProductId = encryptedProductId)
            .subscribeOnIoThread()
            .doOnError { throw it }
            .doOnSuccess { response ->
                encryptedProductIdSubjects.publish(encryptedProductId, response)
                val goodsId = response.data?.goods?.id
                if (goodsId != null) {
                    goodsIdSubjects.publish(goodsId, response)
                }
                if (response.data?.product?.id != null) {
                    productIdSubjects.publish(response.data.product.id, response)
                }
            }
            .map { it.data?.let { data -> data.toDomain() }!! }
    }

    /**
     * Replaces this user and goods record with one dated today, then keeps only records from
     * today, so the file never holds earlier days.
     */
    override suspend fun updateViewCount(
        userId: String?,
        goodsId: Int,
        count: Int
    ) {
        val todayDate = SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis())
        context.goodsViewCountsDataStore.updateData { goodsViewCounts ->
            val existIndex = goodsViewCounts.goodsViewCountsList.indexOfFirst {
                it.userId == userId && it.goodsId == goodsId
            }
            val newGoodsViewCount = GoodsViewCount.newBuilder()
                .setUserId(userId)
                .setGoodsId(goodsId)
                .setDate(todayDate)
                .setCount(count)
                .build()
            val newList = goodsViewCounts.toBuilder().apply {
                // indexOfFirst gives -1 when there is no match, so nothing is removed in that
                // case.
                if (existIndex > -1) {
                    removeGoodsViewCounts(existIndex)
                }

                // The new record is appended, so a replaced record moves to the end of the list.
                addGoodsViewCounts(newGoodsViewCount)

                // drop every entry that was not saved today
                for (i in goodsViewCountsCount - 1 downTo 0) {
                    // The loop runs backwards so removing index i does not shift the records still
                    // to be checked. For example, [yesterday, today] plus a new record gives
                    // indexes 2, 1 and 0; only index 0 is removed, which leaves two records.
                    if (goodsViewCountsList[i].date != todayDate) {
                        removeGoodsViewCounts(i)
                    }
                }
            }.build()

            newList
        }
    }

    /**
     * Null data and any request error both become an empty list, so subscribers never receive an
     * error.
     */
    override fun observeUser(userId: Int) =
        webservice.getSubProducts(userId)
            .subscribeOnIoThread()
            .map { it.data?.map { subProduct -> subProduct.toEntity() } ?: emptyList() }
            .onErrorReturn { emptyList() }

    override suspend fun observeProductSummary(productId: Int): Flow<ProductEntity> {
        return flow {
            val response = webservice.getProductVersion1(productId)
            // Null data fails the flow with IllegalStateException before anything is emitted.
            checkNotNull(response.data)
            emit(response.data.toSummary())
        }.flowOn(ioDispatcher)
    }

    /**
     * Only the request runs on the IO dispatcher; a null id throws on the caller's context.
     */
    override suspend fun getEncryptedProductId(productId: Int): String {
        val response = withContext(ioDispatcher) {
            webservice.getProductEncryptedId(productId)
        }
        return response.data?.encryptedProductId
            ?: throw IllegalStateException("encryptedProductId must be not null")
    }

    /**
     * Same shape as getEncryptedProductId, resolving in the other direction.
     */
    override suspend fun getProductId(encryptedProductId: String): Int {
        val response = withContext(ioDispatcher) {
            webservice.getProductIdByEncryptedId(encryptedProductId)
        }
        return response.data?.productId
            ?: throw IllegalStateException("productId must be not null")
    }

    /**
     * There is no dispatcher switch, so the call runs on the caller's context and its response is
     * ignored.
     */
    override suspend fun saveProductKeys(productKeys: List<String>?) {
        webservice.saveProductKeys(ProductKeysRequest(productKeys))
    }

    /**
     * Emits true when registration returns without throwing and false on any upstream error.
     */
    override fun updateProductInfo(
        brand: String,
        categoryCode: String,
        name: String,
        extraInfo: String,
        buyTime: String,
        keys: List<String>
    ): Flow<Boolean> {
        return flow {
            webservice.registerProduct(
                ProductRegistrationDto(brand, categoryCode, name, extraInfo, buyTime, keys)
            )
            emit(true)
        }.catch {
            emit(false)
        }.flowOn(ioDispatcher)
    }

    override fun observeNotReviewedProductIds(): Flow<List<String>> {
        return flow {
            // Requests with the "not_reviewed" filter; null data throws IllegalArgumentException
            // into the collector.
            emit(requireNotNull(webservice.getNotReviewedProductIds("not_reviewed").data).map { it.id.toString() })
        }.flowOn(ioDispatcher)
    }

    companion object
}

/*
 * Implements search and recommendation data access over one web service, turning network responses
 * into domain entities. Most one-shot requests are cold Flows that make the call only when
 * collected, and most of those are shifted onto the injected IO dispatcher. Older endpoints return
 * RxJava Single or Completable scheduled on IO threads, and two of those Singles are bridged into
 * Flows. Paged results come from Pagers whose sources write into a MutableStateFlow that is
 * returned beside the paging stream, so callers can read a side value while the list loads. Recent
 * search keywords live in SharedPreferences under one key, with writes delegated to the user data
 * manager.
 */
package kr.co.dralero.valrazo.data.search.repo

import android.content.SharedPreferences
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.WebService
import app.product.model.PaginationBrandsEntity
import api.dto.ProductCorrectionRequest
import app.dto3.ProductPrediction
import app.dto3.ProductResponse
import app.dto3.TextSearchProduct
import app.dto3.toDomain
import favorite.FavoriteProductRequest
import app.remote.model.FavoriteProductsRequest
import app.notification.FavoriteProducts
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow
import kr.co.dralero.valrazo.common.extension.getStringList
import kr.co.dralero.valrazo.data.search.datasource.SearchFilteredPagingSource
import kr.co.dralero.valrazo.data.search.datasource.SearchProductPagingSource
import dto.ProductHistoryRequest
import kr.co.dralero.valrazo.data.user.UserDataManager
import dto.UserIdRequest
import app.product4.ProductCorrectionEntity
import app.product4.SearchProductMetaEntity
import app.product4.SearchReviewFiltersEntity
import app.product4.SearchReviewListEntity
import app.product4.TextSearchAllEntity
import app.recommendation.RecommendationListEntity
import app.recommendation.RecommendationRepository
import app.product4.ProductCardEntity
import app.product4.ProductHistoryEntity
import app.product4.SearchResultProductEntity
import app.product4.SearchBrandProductResultEntity
import app.product2.ProductEntity
import repository.SearchRepository
import app.scheduling.applyIoSchedulers
import app.scheduling.subscribeOnIoThread

/**
 * Serves as both SearchRepository and RecommendationRepository, so one injected instance answers
 * both. The webservice is the only network source. ioDispatcher is used only through flowOn, which
 * affects the flows that call it.
 */
class SearchRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    private val sharedPreferences: SharedPreferences,
    private val userDataManager: UserDataManager,
    private val ioDispatcher: CoroutineDispatcher
) : SearchRepository, RecommendationRepository {

    /**
     * The flow is cold, so each collection sends a new request. If the response has null data,
     * checkNotNull throws IllegalStateException, and the collector receives that as a flow error.
     * flowOn runs the request on ioDispatcher while values are still delivered in the collector's
     * context.
     */
    override fun observeKeywordSuggestions(query: String): Flow<SearchReviewFiltersEntity> {
        return flow {
            val response = webservice.getSearchReviewFilters(query)
            emit(checkNotNull(response.data).toModel())
        }.flowOn(ioDispatcher)
    }

    override fun observeSearchCount(query: String, filters: Map<String, String>): Flow<Int> {
        return flow {
            val response = webservice.getSearchReviewCount(query, filters)
            // Emits only the count field. If data is missing, the flow fails instead of emitting
            // 0.
            emit(checkNotNull(response.data).count)
        }.flowOn(ioDispatcher)
    }

    override fun observeSearchPage(
        query: String,
        order: String,
        filters: Map<String, String>,
        nextToken: String
    ): Flow<SearchReviewListEntity> {
        return flow {
            val response = webservice.getSearchReviews(query, order, filters, nextToken)
            val reviews = checkNotNull(response.data)
            emit(
                SearchReviewListEntity(
                    nextToken = response.meta.reviewPagination?.nextToken.orEmpty(),
                    reviews = reviews.map { it.toReviewModel() }
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * The return type is inferred from the mapped list, and the flow emits that whole list once.
     */
    override fun observeTopProducts(limit: Int) = flow {
        emit(checkNotNull(webservice.getTopProducts(limit).data).map { it.toDomain() })
    }.flowOn(ioDispatcher)

    /**
     * Although declared suspend, this only builds the flow. There is no flowOn, so the request
     * runs in whatever context collects it.
     */
    override suspend fun observeFolderNames(): Flow<List<ProductCardEntity>> {
        return flow {
            emit(ProductResponse.toDomainList(checkNotNull(webservice.getRecommendedSearchProducts().data)))
        }
    }

    /**
     * The entity id is passed beside a request body built from the same entity. The result is the
     * server's success flag. Any exception thrown by the call propagates to the caller rather than
     * becoming false.
     */
    override suspend fun submitProductCorrection(
        request: ProductCorrectionEntity
    ): Boolean {
        val response = webservice.postProductCorrection(
            request.id,
            ProductCorrectionRequest.fromProduct(request)
        )
        return response.meta.isSuccess
    }

    /**
     * subscribeOnIoThread is placed before the maps, so the request and the mapping run on the
     * thread that emits. A null data field turns into onError through checkNotNull.
     */
    override fun observeRecentKeywords(): Single<List<ProductHistoryEntity>> {
        return webservice.getHistoryProducts()
            .subscribeOnIoThread()
            .map { checkNotNull(it.data) }
            .map { detail ->
                detail.map { it.toDetailDomain() }
            }
    }

    override fun createProductPager(
        categoryId: Int,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>> {
        // This is shared by every source the factory creates and starts at 0 before the first
        // load. It then holds whatever the current source writes into it.
        val state = MutableStateFlow(0)
        // A local builder, so every refresh gets a fresh source carrying the same arguments and
        // the same state.
        fun source() = SearchProductPagingSource(
            webservice = webservice,
            startPage = initialPage,
            pageSize = loadSize,
            categoryId = categoryId,
            orderType = orderType,
            searchId = searchId,
            extraFilter = experimentConfig,
            stateFlow = state
        )
        // The factory builds a new source on every call (a refresh needs one), and each reports into
        // the one state returned next to pager.flow. initialLoadSize
        // equals pageSize, so with loadSize 20 the first request asks for 20 items rather than
        // Paging's default of three pages (60). prefetchDistance 1 asks for the next page only
        // when the last loaded item is reached.
        val pager = Pager(
            config = PagingConfig(
                pageSize = loadSize,
                prefetchDistance = 1,
                initialLoadSize = loadSize
            ),
            pagingSourceFactory = { source() }
        )
        // pager.flow is cold, and the paging library gets data only once it is collected. The
        // state flow can be observed on its own.
        return pager.flow to state
    }

    /**
     * Included ids go to brandIds and excluded ones to keyword, each as a comma-joined string. For
     * example, [3, 7] becomes "3,7". A null exclusion list stays null and is not turned into an
     * empty string.
     */
    override fun createIngredientSearchPager(
        includeIngredientIds: List<Int>,
        excludeIngredients: List<Int>?,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>> {
        val state = MutableStateFlow(0)
        fun source() = SearchProductPagingSource(
            webservice = webservice,
            startPage = initialPage,
            pageSize = loadSize,
            brandIds = includeIngredientIds.joinToString(","),
            keyword = excludeIngredients?.joinToString(","),
            orderType = orderType,
            searchId = searchId,
            extraFilter = experimentConfig,
            stateFlow = state
        )
        // Uses the same page sizing as createProductPager.
        val pager = Pager(
            config = PagingConfig(
                pageSize = loadSize,
                prefetchDistance = 1,
                initialLoadSize = loadSize
            ),
            pagingSourceFactory = { source() }
        )
        return pager.flow to state
    }

    /**
     * Exactly one of filterTags and filterValues carries the ingredient, and the other is null.
     * For example, "x" with isInclude true sends filterTags = "x" and filterValues = null.
     */
    override fun createIngredientPager(
        ingredient: String,
        isInclude: Boolean,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>> {
        val state = MutableStateFlow(0)
        fun source() = SearchProductPagingSource(
            webservice = webservice,
            startPage = initialPage,
            pageSize = loadSize,
            filterTags = ingredient.takeIf { isInclude },
            filterValues = ingredient.takeIf { !isInclude },
            orderType = orderType,
            searchId = searchId,
            extraFilter = experimentConfig,
            stateFlow = state
        )
        val pager = Pager(
            config = PagingConfig(
                pageSize = loadSize,
                prefetchDistance = 1,
                initialLoadSize = loadSize
            ),
            pagingSourceFactory = { source() }
        )
        return pager.flow to state
    }

    /**
     * brandId is passed to the source as minPrice and categoryId as maxPrice. A null categoryId
     * stays null.
     */
    override fun createCategoryPager(
        brandId: Int,
        categoryId: Int?,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>> {
        val state = MutableStateFlow(0)
        fun source() = SearchProductPagingSource(
            webservice = webservice,
            startPage = initialPage,
            pageSize = loadSize,
            minPrice = brandId,
            maxPrice = categoryId,
            orderType = orderType,
            searchId = searchId,
            extraFilter = experimentConfig,
            stateFlow = state
        )
        val pager = Pager(
            config = PagingConfig(
                pageSize = loadSize,
                prefetchDistance = 1,
                initialLoadSize = loadSize
            ),
            pagingSourceFactory = { source() }
        )
        return pager.flow to state
    }

    /**
     * Each collection makes one request and emits a single list whose items carry the response's
     * requestId.
     */
    override fun observeInventoryProducts(
        inventoryCode: String,
        productId: Int?,
        type: String,
        experimentConfig: String?
    ): Flow<RecommendationListEntity> {
        return flow {
            val response = webservice.getRecommendedProducts(
                inventoryCode,
                productId,
                type,
                experimentConfig
            )
            val products = checkNotNull(response.data)
            // An empty product list fails the flow with IllegalArgumentException from require, for
            // every inventory code except "product-addcart2". That one code may emit an entity
            // with no products.
            if (inventoryCode != "product-addcart2") {
                require(products.isNotEmpty())
            }
            emit(
                RecommendationListEntity(
                    inventory = response.meta.inventory.toDomain(),
                    requestId = response.meta.requestId,
                    products = products.map { it.toRecommendation(response.meta.requestId) }
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * Unlike observeInventoryProducts, the empty check has no exception here, and there is no
     * flowOn. totalCount stays null when the response has no pagination block.
     */
    override fun observeProductsPage(
        inventoryCode: String,
        productId: Int?,
        type: String,
        experimentConfig: String?,
        offset: Int
    ): Flow<RecommendationListEntity> = flow {
        val response = webservice.getRecommendedProductsPage(
            inventoryCode,
            productId,
            type,
            experimentConfig,
            offset
        )
        val products = checkNotNull(response.data)
        // An empty page raises IllegalArgumentException, so the collector sees an error rather
        // than an empty list.
        require(products.isNotEmpty())
        emit(
            RecommendationListEntity(
                inventory = response.meta.inventory.toDomain(),
                requestId = response.meta.requestId,
                totalCount = response.meta.pagination?.totalCount,
                products = products.map { it.toRecommendation(response.meta.requestId) }
            )
        )
    }

    /**
     * Nothing here suspends; it only builds the pager. loadSize reaches only PagingConfig and is
     * not passed to SearchFilteredPagingSource.
     */
    override suspend fun loadSearchPage(
        initialPage: Int,
        loadSize: Int,
        query: String,
        orderType: String,
        filters: Map<String, List<String>>
    ): Pair<Flow<PagingData<ProductEntity>>, Flow<SearchBrandProductResultEntity>> {
        // Starts from the empty entity, so observers have a value before the first page arrives.
        val state = MutableStateFlow(SearchBrandProductResultEntity.empty())
        fun source() =
            SearchFilteredPagingSource(webservice, initialPage, query, orderType, filters, state)
        val pager = Pager(
            config = PagingConfig(
                pageSize = loadSize,
                prefetchDistance = 1,
                initialLoadSize = loadSize
            ),
            pagingSourceFactory = { source() }
        )
        return pager.flow to state
    }

    /**
     * Each of the four result sections is mapped with its own total taken from
     * meta.totalCountItems.
     */
    override fun observeSearchResults(query: String): Flow<TextSearchAllEntity> {
        return flow {
            val response = webservice.getTextSearchAll(query)
            val data = checkNotNull(response.data)
            emit(
                TextSearchAllEntity(
                    brands = data.brands.map { it.toBrand() },
                    brandsTotalCount = response.meta.totalCountItems.brands,
                    goods = data.goods.map { it.toModel() },
                    goodsTotalCount = response.meta.totalCountItems.goods,
                    products = data.products.map { it.toDomain() },
                    productsTotalCount = response.meta.totalCountItems.products,
                    reviews = data.reviews.map { it.toReviewModel() },
                    reviewsTotalCount = response.meta.totalCountItems.reviews
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * Bridges the Single through Observable into a Flow that emits one count and then completes.
     * Because searchProductsByQuery maps null data to 0, this flow emits 0 instead of failing.
     */
    override fun searchProductsObservable(
        query: String,
        filterMap: Map<String, List<String>>
    ): Flow<Int> {
        return searchProductsByQuery(query, filterMap)
            .toObservable()
            .asFlow()
            .flowOn(ioDispatcher)
    }

    /**
     * Both data and pagination must be present, or the flow fails. There is no flowOn, so the
     * request runs in the collector's context.
     */
    override fun observeCategoryProducts(
        offset: Int,
        limit: Int?,
        categoryCode: String?,
        keyword: String?
    ): Flow<PaginationBrandsEntity> {
        return flow {
            val response = webservice.getBrands(
                offset,
                limit,
                categoryCode,
                keyword
            )
            val brands = checkNotNull(response.data)
            val pagination = checkNotNull(response.meta.pagination)
            emit(
                PaginationBrandsEntity(
                    pagination = pagination.toPaginationState(),
                    brands = brands.map { it.toBrand() }
                )
            )
        }
    }

    /**
     * Each collection sends a delete for this product's folder entries and emits the server's
     * success flag.
     */
    override fun observeProductSaved(productId: Int): Flow<Boolean> {
        return flow {
            val response = webservice.deleteProductFromFolders(productId)
            emit(response.meta.isSuccess)
        }
    }

    /**
     * Sends the request with the literal "all", unlike the overload below, which sends explicit
     * product ids.
     */
    override fun observeFolderSaved(folderId: Int): Flow<Boolean> {
        return flow {
            val response = webservice.deleteFolderProducts(folderId, FavoriteProductsRequest("all"))
            emit(response.meta.isSuccess)
        }
    }

    /**
     * The id list is wrapped in a request object as given. An empty list is still sent.
     */
    override fun observeFolderSaved(folderId: Int, productIds: List<Int>): Flow<Boolean> {
        return flow {
            val response = webservice.deleteFolderProducts(folderId, FavoriteProductsRequest(productIds))
            emit(response.meta.isSuccess)
        }
    }

    /**
     * Each collection sends an add request for one product into the folder and emits the success
     * flag.
     */
    override fun observeFolderProductFlag(folderId: Int, productId: Int): Flow<Boolean> {
        return flow {
            val response = webservice.addFolderProduct(folderId, FavoriteProductRequest(productId))
            emit(response.meta.isSuccess)
        }
    }

    override fun observeFolderProductsPaged(
        folderId: Int,
        offset: Int,
        limit: Int
    ): Flow<FavoriteProducts> {
        return flow {
            val response = webservice.getFolderProducts(folderId, offset, limit)
            // A missing pagination block yields a count of 0, while the products are still mapped.
            // Null data, by contrast, fails the flow.
            val totalCount = response.meta.pagination?.totalCount ?: 0
            val products = checkNotNull(response.data)
            emit(
                FavoriteProducts(
                    count = totalCount,
                    products = products.map { it.toProduct() }
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * Reads the list stored under the shared key through the getStringList extension, which
     * decides how the list is stored.
     */
    fun getRecentKeywords(): List<String> {
        return sharedPreferences.getStringList(
            KEY_RECENT_KEYWORDS
        )
    }

    /**
     * The nullable keyword is passed through unchanged, and the user data manager decides how it
     * is written.
     */
    fun setRecentKeywords(keyword: String?) {
        userDataManager.setKeyword(sharedPreferences, KEY_RECENT_KEYWORDS, keyword)
    }

    fun addRecentKeyword(keyword: String) {
        userDataManager.addKeyword(sharedPreferences, KEY_RECENT_KEYWORDS, keyword)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A read
     * right after this no longer sees the key.
     */
    fun clearRecentKeywords() {
        val editor = sharedPreferences.edit()
        editor.remove(KEY_RECENT_KEYWORDS)
        editor.apply()
    }

    /**
     * This is the meta counterpart of searchProductsObservable. Here null data fails the flow with
     * IllegalStateException instead of mapping to a default.
     */
    override fun searchProductsFlow(
        query: String,
        filterMap: Map<String, List<String>>
    ): Flow<SearchProductMetaEntity> {
        return searchProductsByFilterMap(query, filterMap)
            .toObservable()
            .asFlow()
            .flowOn(ioDispatcher)
    }

    /**
     * ignoreElement drops the response body, so subscribers see only completion or an error.
     */
    fun removeAllFromFolder(): Completable {
        return webservice.deleteProductHistory(
            UserIdRequest("all")
        )
            .subscribeOnIoThread()
            .ignoreElement()
    }

    /**
     * Ids are comma-joined into one request value. For example, [12, 5] becomes "12,5". The
     * Completable subscribes on Schedulers.io() and ignores the response body.
     */
    fun removeProductsFromFolder(productIds: List<Int?>): Completable {
        return webservice.deleteProductHistory(
            UserIdRequest(productIds.joinToString(","))
        )
            .subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    /**
     * The response is dropped first, and the applyIoSchedulers helper is then applied to the
     * resulting Completable.
     */
    override fun addProductToFolder(productHistoryId: Int, productId: Int?): Completable {
        return webservice.recordProductHistory(
            ProductHistoryRequest(productHistoryId, productId)
        )
            .ignoreElement()
            .applyIoSchedulers()
    }

    /**
     * The id lists are comma-joined, and a null list stays null rather than becoming an empty
     * string.
     */
    fun searchProductsByFilters(
        id: Int,
        type: String?,
        filterType: String?,
        sortType: String,
        filterIds: List<String>?,
        keywords: List<String>?
    ): Single<TextSearchProduct> {
        return webservice.getTextSearchProducts(
            id, type,
            filterType, sortType, filterIds?.joinToString(","),
            keywords?.joinToString(",")
        )
            .subscribeOn(Schedulers.io())
            .map { it.toModel() }
    }

    /**
     * Each filter's values are joined per key. For example, {"brand": ["1", "2"]} is sent as
     * {"brand": "1,2"}. Null data maps to 0 rather than an error.
     */
    fun searchProductsByQuery(
        query: String,
        filterMap: Map<String, List<String>>
    ): Single<Int> {
        return webservice.getSearchProductsTextCount(query, filterMap.mapValues { entry ->
            entry.value.joinToString(",")
        })
            .subscribeOn(Schedulers.io())
            .map { response -> response.data?.count ?: 0 }
    }

    /**
     * With the default empty map, only the query is sent as a filter. Null data raises
     * IllegalStateException, which the Single reports as onError.
     */
    fun searchProductsByFilterMap(
        query: String,
        filterMap: Map<String, List<String>> = emptyMap()
    ): Single<SearchProductMetaEntity> {
        return webservice.getSearchProductsTextMeta(query, filterMap.mapValues { entry ->
            entry.value.joinToString(",")
        })
            .subscribeOn(Schedulers.io())
            .map { response -> response.data?.toModel() ?: throw IllegalStateException("data null error") }
    }

    /**
     * Flattens the filters the same way as searchProductsByQuery, then maps the whole response to
     * the model on the emitting thread.
     */
    fun searchOrderedProducts(
        categoryId: Int,
        query: String,
        orderId: String,
        filterMap: Map<String, List<String>>
    ): Single<TextSearchProduct> {
        return webservice.searchProductsTextPage(
            categoryId, query, orderId, filterMap.mapValues { entry ->
                entry.value.joinToString(",")
            }
        )
            .subscribeOn(Schedulers.io())
            .map { it.toModel() }
    }

    /**
     * Returns the service's Single without mapping and only moves the subscription to
     * Schedulers.io().
     */
    fun fetchSearchSuggestions(query: String): Single<List<ProductPrediction>> {
        return webservice.searchProductPredictions(query)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The key is shared by getRecentKeywords, setRecentKeywords, addRecentKeyword and
     * clearRecentKeywords, so all four operate on the same stored list.
     */
    companion object {
        // Preference key holding the recent search keywords
        private const val KEY_RECENT_KEYWORDS = "searchRecentKeywords"
    }
}

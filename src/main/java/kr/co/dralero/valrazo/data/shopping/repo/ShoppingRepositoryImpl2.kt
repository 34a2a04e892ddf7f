/*
 * Backs the sale-goods and shopping-tab services with two remote APIs and local preferences. The
 * Rx methods call the API, move subscription to an IO thread and map DTOs to domain models; the
 * list variants all funnel into observeSaleGoodsFilteredList with some arguments fixed to null.
 * The coroutine methods either build a Paging 3 pager whose sources share one progress StateFlow,
 * or wrap a single call in a cold flow run on the IO dispatcher. Tooltip settings are stored as
 * JSON and as a boolean under fixed preference keys.
 */
package kr.co.dralero.valrazo.data.shopping.repo

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.valrazo.ValrazoApi
import api.valrazo.ShopApi
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.telvivex.DeliveryAddress
import app.telvivex.ShoppingTabTooltipDto
import app.telvivex.SaleGoodsDto
import app.telvivex.toDomain
import app.telvivex.toDto
import app.cart.CartCount
import app.product2.PagingResult
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import product.ProductAttribute
import shop.entity.MDPickEntity
import shop.entity.MitaRex
import shop.entity.PointResultEntity
import shop.entity.RollingBannerEntity
import shop.entity.ShoppingTabTooltip
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.data.shopping.datasource.ShoppingProductPagingSource
import logging.Logger2
import io.reactivex.Single
import salegoods.MitaRexService
import salegoods.SaleGoodsService
import app.scheduling.subscribeOnIoThread

class ShoppingRepositoryImpl2 @Inject constructor(
    private val webservice: ValrazoApi,
    private val commerceWebservice: ShopApi,
    private val sharedPreferences: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher

) : MitaRexService, SaleGoodsService {

    /**
     * These are preference keys, so changing either value orphans anything already stored under
     * the old key.
     */
    companion object {
        private const val KEY_SHOPPING_TAB_TOOLTIP = "KEY_SHOPPING_TAB_TOOLTIP"
        private const val MY_SHOPPING_TOOLTIP_DO_NOT_SHOW_AGAIN = "MyShoppingTooltipDoNotShowAgain"
    }

    override fun observeSaleGoodsFilteredList(
        offset: Int?,
        pageSize: Int?,
        categoryCode: String?,
        brandId: Int?,
        freeShipping: Boolean?,
        discounted: Boolean?,
        inStock: Boolean?,
        giftAvailable: Boolean?,
        newProduct: Boolean?,
        orderType: List<String> ,
        limit: Int?,
        page: Int
    ): Single<List<MitaRex>> {
        // The API takes the sort options as one comma-joined string, so ["price", "new"] becomes
        // "price,new". Each returned DTO is converted through the SaleGoodsDto companion's
        // toModel.
        return webservice.getSaleGoods(
            offset,
            pageSize,
            categoryCode,
            brandId,
            freeShipping,
            discounted,
            inStock,
            giftAvailable,
            newProduct,
            TextUtils.join(",", orderType),
            limit,
            page
        ).subscribeOnIoThread()
            .map { dtoList ->
                dtoList.map { with(SaleGoodsDto) { it.toModel() } }
            }
    }

    /**
     * This is the category-scoped list. Offset, page size, gift and new-product filters are sent
     * as null, so the request carries only category, brand, the three flags and paging.
     */
    override fun observeSaleGoodsWithCategory(
        categoryCode: String,
        brandId: Int?,
        freeShipping: Boolean?,
        discounted: Boolean?,
        inStock: Boolean?,
        orderTypes: List<String> ,
        page: Int,
        limit: Int?,
    ): Single<List<MitaRex>> {
        // offset, pageSize, giftAvailable and newProduct keep their declared defaults
        return observeSaleGoodsFilteredList(
            offset = null,
            pageSize = null,
            giftAvailable = null,
            newProduct = null,
            categoryCode = categoryCode ,
            brandId = brandId,
            freeShipping = freeShipping,
            discounted = discounted,
            inStock = inStock,
            orderType = orderTypes ,
            limit = limit,
            page = page
        )
    }

    /**
     * Behaves like the filtered list without a brand filter, because brandId is always sent as
     * null.
     */
    override fun observeMitaRexList(
        offset: Int?,
        pageSize: Int?,
        categoryCode: String?,
        freeShipping: Boolean?,
        discounted: Boolean?,
        inStock: Boolean?,
        giftAvailable: Boolean?,
        newProduct: Boolean?,
        orderType: List<String> ,
        limit: Int?,
        page: Int
    ): Single<List<MitaRex>> {
        // brandId keeps its declared default
        return observeSaleGoodsFilteredList(
            brandId = null,
            offset = offset,
            pageSize = pageSize,
            categoryCode = categoryCode,
            freeShipping = freeShipping,
            discounted = discounted,
            inStock = inStock,
            giftAvailable = giftAvailable,
            newProduct = newProduct ,
            orderType = orderType,
            limit = limit,
            page = page
        )
    }

    /**
     * Returns page 0 of goods for the given offset and sort order, with every filter, page size
     * and limit sent as null. Callers receive the list itself, not a number.
     */
    override fun observeMitaRexCount(
        offset: Int,
        orderType: List<String>
    ): Single<List<MitaRex>> {
        // every other filter keeps its declared default
        return observeSaleGoodsFilteredList(
            offset = offset,
            pageSize = null,
            categoryCode = null,
            brandId = null,
            freeShipping = null,
            discounted = null,
            inStock = null,
            giftAvailable = null,
            newProduct = null,
            orderType = orderType,
            limit = null,
            page = 0
        )
    }

    override suspend fun fetchMitaRex(
        categoryCode: String,
        brandId: Int?,
        categoryId: Int,
        pageSize: Int,
        sortOptions: List<String> ,
        freeShipping: Boolean?,
        discounted: Boolean?,
        inStock: Boolean?,
        giftAvailable: Boolean?,
        newProduct: Boolean?,
        saleOnly : Boolean?,
        giftOnly: Boolean?
    ): Pair<Flow<PagingData<MitaRex>>, StateFlow<PagingResult>> {
        // Shared progress holder that starts at PagingResult(0, null). Each source built below
        // writes into it, and callers read it through the read-only StateFlow returned alongside
        // the data.
        val state = MutableStateFlow(PagingResult(0, null))
        // A local factory, so every call creates a fresh ShoppingProductPagingSource. Paging needs
        // a new source instance after each invalidation or refresh, and reusing an invalidated one
        // fails.
        fun flowPagingSource() = ShoppingProductPagingSource(
            webservice,
            categoryCode,
            brandId,
            sortOptions,
            freeShipping,
            discounted,
            inStock,
            giftAvailable,
            newProduct,
            saleOnly,
            giftOnly,
            categoryId,
            state
        )

        // The initial load is one page instead of Paging's default of three pages.
        // prefetchDistance 1 requests the next page only when the last loaded item is reached.
        val pager =
            Pager(PagingConfig(pageSize = pageSize, prefetchDistance = 1, initialLoadSize = pageSize), pagingSourceFactory = { flowPagingSource() })


        // Every paging source the factory builds (a refresh needs a new one) reports into the one
        // state returned here, so the load state matches the data being paged.
        return pager.flow to state.asStateFlow()
    }


    override fun observeSaleGoodsState(): Single<List<MDPickEntity>> =
        webservice.getMdPicks()
            .subscribeOnIoThread().map { dtoList ->
                dtoList.map { it.toDomain() }
            }

    /**
     * Unlike the flow-based calls, this does not switch to ioDispatcher. It runs in the caller's
     * coroutine context and maps each banner to its domain form.
     */
    override suspend fun refreshSaleGoods(): List<RollingBannerEntity> {
        return webservice.getRollingBanners().map { it.toDomain() }
    }

    /**
     * A response without data fails the Single with IllegalStateException from checkNotNull
     * instead of emitting null.
     */
    override fun observeRefresh(): Single<CartCount> {
        return webservice.getCartCount().subscribeOnIoThread().map { response ->
            checkNotNull(response.data)
        }
    }

    /**
     * Cold flow: each collection repeats the request on ioDispatcher and emits the mapped
     * attribute list once. Missing data throws IllegalStateException into the collector.
     */
    override fun observeSaleGoodsFilter(categoryId: Int): Flow<List<ProductAttribute>> =
        flow {
            checkNotNull(
                webservice
                    .getCategoryAttributes(categoryId)
                    .data
            ).map { it.toAttribute() }
                .also { emit(it) }
        }.flowOn(ioDispatcher)


    override fun getSaleGoodsConfig(): ShoppingTabTooltip {
        val json = sharedPreferences.getString(KEY_SHOPPING_TAB_TOOLTIP, "")

        var shoppingTooltipDto: ShoppingTabTooltipDto? = null
        try {
            shoppingTooltipDto = Gson().fromJson(json, ShoppingTabTooltipDto::class.java)
        } catch (e: JsonSyntaxException) {
            Logger2
                .log("last visible valrazo shopping tab tooltip is not exist " + e.message)
        }

        return shoppingTooltipDto.toDomain()

    }

    /**
     * Written back as JSON under the same key getSaleGoodsConfig reads. apply() updates memory at
     * once and writes to disk asynchronously.
     */
    override fun setSaleGoodsConfig(tooltip: ShoppingTabTooltip) {
        val shoppingTabTooltipStr = Gson().toJson(tooltip.toDto())
        sharedPreferences.edit().putString(KEY_SHOPPING_TAB_TOOLTIP, shoppingTabTooltipStr).apply()
    }

    /**
     * Stores the flag under the same key isLoading reads, and isLoading returns false when nothing
     * has been written.
     */
    override fun setLoading(loading: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(MY_SHOPPING_TOOLTIP_DO_NOT_SHOW_AGAIN, loading)
        editor.apply()
    }

    override fun isLoading(): Boolean =
        sharedPreferences.getBoolean(MY_SHOPPING_TOOLTIP_DO_NOT_SHOW_AGAIN, false)


    /**
     * These four methods pass the API Single through unmapped and only move subscription to an IO
     * thread, so the caller receives the raw response type.
     */
    fun getFavoriteBrands() =
        webservice.getSaleGoodsCategories().subscribeOnIoThread()

    fun getUserProductList(userId: String) =
        webservice.getUserAddress(userId).subscribeOnIoThread()

    fun getProductById(productId: Int) =
        webservice.getProductBuyable(productId).subscribeOnIoThread()

    fun updateDeliveryAddress(
        userId: String,
        deliveryAddress: DeliveryAddress
    ) =
        webservice.updateAddress(userId, deliveryAddress).subscribeOnIoThread()


  /**
   * Uses the commerce API rather than the main one. Like observeSaleGoodsFilter, it is cold, runs
   * on ioDispatcher, emits once, and throws IllegalStateException when data is null.
   */
  override suspend fun  fetchSaleGoods(): Flow<PointResultEntity?> =
      flow {
          checkNotNull(
              commerceWebservice
                  .fetchMyPointsStats()
                  .data
          ).toDomain()
              .also { emit(it) }
      }.flowOn(ioDispatcher)

}

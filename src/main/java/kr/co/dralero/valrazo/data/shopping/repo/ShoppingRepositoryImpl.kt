/*
 * Serves shopping data by calling ShopApi and converting response DTOs into domain models. The
 * Rx-based calls go to the IO scheduler through subscribeOnIoThread. The two coroutine Flow
 * methods run their request on the injected ioDispatcher. One method builds a Paging 3 Pager whose
 * sources share the same ShopApi. Several methods swap a null data field for an empty list, null
 * or an empty entity, while fetchCoupon turns it into an error.
 */
package kr.co.dralero.valrazo.data.shopping.repo

import javax.inject.Inject

import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.valrazo.ShopApi
import app.catalog.BenefitDetail
import app.catalog.GoodsBenefitEntity
import app.telvivex.SaleGoodsDto
import app.telvivex.toDomain
import app.telvivex.toModel
import app.dto2.AddCartRequests
import app.dto2.GoodsProductDto
import app.dto2.WishGoodsRequest
import shop.entity.CommerceEventPath
import shop.entity.CouponEntity
import shop.entity.WishesEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.data.shopping.datasource.ShoppingListPagingSource
import app.data.api.OrderApi
import app.reward.CouponDownloadResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import salegoods.SaleGoodsFlowSource
import salegoods.SaleGoodsObserver
import salegoods.SaleGoodsPager
import app.scheduling.subscribeOnIoThread
import app.product4.EntranceTrendEntity
import app.dto3.EntranceTrendMapper.Companion.toModel
import app.telvivex.SaleGoodsDto.Companion.toModel
import app.dto2.GoodsProductDto.Companion.toDomain

/**
 * Implements four interfaces over one ShopApi. Only the Flow-based methods use ioDispatcher; every
 * other method sets its threading with subscribeOnIoThread.
 */
class ShoppingRepositoryImpl @Inject constructor(private val webservice: ShopApi, private val ioDispatcher: CoroutineDispatcher) :
    SaleGoodsObserver, OrderApi,
    SaleGoodsPager, SaleGoodsFlowSource {

    /**
     * Maps each element of the response directly with toModel. Nothing here replaces a missing
     * payload.
     */
    override fun observeSearchResult(filterType: String, filterId: Int?, pageNumber: Int, offset: Int) =
        webservice.fetchGoodsByFilter(filterType, filterId, pageNumber, offset)
            .map { response -> response.map { it.toModel() } }
            .subscribeOnIoThread()

    /**
     * A null data field is emitted as an empty list, so subscribers get a list either way.
     */
    override fun observeSaleGoods() =
        webservice.fetchShoppingTabs()
            .subscribeOnIoThread()
            .map { response -> response.data?.map { it.toModel() } ?: emptyList() }

    /**
     * Only the path's code is sent to the API. Unlike observeSaleGoods, a null data field passes
     * through as a null list rather than an empty one.
     */
    override fun observeSaleGoodsFiltered(path: CommerceEventPath) =
        webservice.fetchPopularDeals(path.code)
            .subscribeOnIoThread()
            .map { response -> response.data?.map { it.toDomain() } }

    /**
     * Returns a cold flow, so fetchWishes runs only when the flow is collected, once per
     * collection. flowOn moves that call onto ioDispatcher, while the collector receives the value
     * in its own context.
     */
    override suspend fun fetchSaleGoodsPage(userId: String, offset: Int, limit: Int): Flow<WishesEntity> {
        return flow<WishesEntity> {
            val response = webservice.fetchWishes(userId, offset, limit)
            emit(response.toDomain())
        }.flowOn(context = ioDispatcher)
    }

    override fun pagingFlow() =
        flow {
            // Emits exactly one list per collection, and a null data field becomes an empty list.
            val response = webservice.fetchBadges()
            val data = response.data?.map { it.toDomain() } ?: listOf()
            emit(data)
        }.flowOn(context = ioDispatcher)

    override fun getOrderStatus(page: Int, size: Int) =
        webservice.fetchGoodsProducts(page, size)
            .doOnSuccess { }
            .map { response -> response.map { it.toDomain() } }
            .subscribeOnIoThread()

    // The factory creates a new paging source for each generation.
    override fun getFlowByFilter(keyword: Int?, goodsId: Int?, limit: Int, filterId: Int) =
        Pager(
            config = PagingConfig(pageSize = filterId, prefetchDistance = 1, initialLoadSize = filterId),
            pagingSourceFactory = { ShoppingListPagingSource(webservice, keyword, goodsId, limit) }
        ).flow

    override fun observeRefresh(): Single<EntranceTrendEntity?> {
        return webservice.fetchGoodsTrends()
            .subscribeOnIoThread()
            .map { response -> response.data?.toModel() }
    }

    /**
     * Passes every search argument through unchanged, including nullable price bounds, and returns
     * the raw response without mapping.
     */
    fun searchProducts(query: String, order: String, page: Int, pageSize: Int, filter: String, minPrice: Int?, maxPrice: Int?) =
        webservice.searchGoods(query, order, page, pageSize, filter, minPrice, maxPrice)
            .subscribeOnIoThread()

    fun fetchRequests(userId: String, requests: AddCartRequests, sort: Boolean, waitForDesign: Boolean) =
        webservice.addToCart(userId, waitForDesign, sort, requests)
            .subscribeOnIoThread()

    /**
     * checkNotNull throws IllegalStateException when data is null. map turns that exception into
     * an error of the Single instead of an emitted value.
     */
    fun fetchCoupon(couponId: String): Single<CouponDownloadResponse> {
        return webservice.downloadCoupon(couponId)
            .subscribeOnIoThread()
            .map { checkNotNull(it.data) }
    }

    /**
     * Wraps productId in a WishGoodsRequest body for addWish and returns the response unmapped.
     */
    fun fetchUserCount(userId: String, productId: Int) =
        webservice.addWish(userId, WishGoodsRequest(productId))
            .subscribeOnIoThread()

    /**
     * Sends userId and productId straight to deleteWish, with no request body built, unlike the
     * add call.
     */
    fun fetchUser(userId: String, productId: Int) =
        webservice.deleteWish(userId, productId)
            .subscribeOnIoThread()

    /**
     * Flattens the benefit payload into one entity: the product price, each coupon's id, name and
     * discount amount, and the accumulative and basic point values.
     */
    fun fetchBanners(productId: Int): Single<GoodsBenefitEntity> {
        return webservice.fetchMaximumBenefits(productId)
            .doOnSuccess { }
            .map { response ->
                val data = response.data
                if (data != null) {
                    GoodsBenefitEntity(
                        price = data.productPrice,
                        coupons = data.couponList.map { CouponEntity(it.id, it.name, it.discountAmount) },
                        point = BenefitDetail(data.point.accumulative, data.point.basic)
                    )
                } else {
                    // A missing payload produces GoodsBenefitEntity.empty(), so subscribers get a
                    // value instead of an error.
                    GoodsBenefitEntity.empty()
                }
            }
            .subscribeOnIoThread()
    }

    /**
     * Passes page, size and limit through and returns the related-goods response unmapped.
     */
    fun fetchRanking(page: Int, size: Int, limit: Int) =
        webservice.fetchRelationGoods(page, size, limit)
            .subscribeOnIoThread()
}

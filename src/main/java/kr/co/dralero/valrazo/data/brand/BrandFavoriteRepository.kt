/*
 * Implements ProductRepository on top of ValrazoApi. Favorite brands are paged through a Paging
 * Pager exposed as an RxJava Flowable, and favorite removals are returned as Single<Boolean>.
 * Brand details come as a cold coroutine Flow run on the injected dispatcher.
 */
package kr.co.dralero.valrazo.data.brand

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable
import api.valrazo.ValrazoApi
import app.catalog.BrandDetailEntity
import app.product.model.BrandEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.brand.model.DeleteFavoriteBrandRequest
import repository.ProductRepository
import app.scheduling.subscribeOnIoThread

internal class BrandFavoriteRepository @Inject constructor(private val webservice: ValrazoApi, private val ioDispatcher: CoroutineDispatcher) : ProductRepository {

    override fun pagedBrands(offset: Int, size: Int): Flowable<PagingData<BrandEntity>> {
        // A new BrandPagingSource is built on each invalidation. Every item's nested brand is
        // converted to a BrandEntity before it is emitted.
        return Pager(
                config = PagingConfig(pageSize = 30, initialLoadSize = 30),
                pagingSourceFactory = { BrandPagingSource(webservice) }
        )
                .flowable
                .map { pagingData -> pagingData.map { it.brand.toBrand() }}
    }

    override fun removeFavorites(brandIds: List<Int>): Single<Boolean> {
        // Any successful response maps to true, so a failed request reaches subscribers as a
        // Single error rather than false.
        return webservice.removeFavoriteBrands(DeleteFavoriteBrandRequest(brandIds)).subscribeOnIoThread()
                .map { true }
    }

    override fun clearFavorites(): Single<Boolean> {
        // Clearing everything sends the same request type with an empty id list and the delete-all
        // flag set.
        val request = DeleteFavoriteBrandRequest(brandIndex = emptyList(), isDeleteAll = true)
        return webservice.removeFavoriteBrands(request).subscribeOnIoThread().map { true }
    }

    override fun observeBrand(brandId: Int): Flow<BrandDetailEntity> {
        // The request runs once per collection. A null data field makes checkNotNull throw
        // IllegalStateException, which ends the flow with that error.
        return flow {
            val data = webservice.getBrandDetail(brandId).data
            emit(checkNotNull(data).toDomain())
        }.flowOn(ioDispatcher)
    }

    companion object

}

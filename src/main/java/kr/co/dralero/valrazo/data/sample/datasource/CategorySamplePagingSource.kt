/*
 * Pages sample goods for one category from ShopApi using offset keys. Each load sends the current
 * offset and loadSize, turns the response into a Page whose next key is the following offset, and
 * pushes the total count to subject. Paging only moves forward, since prevKey is always null and a
 * refresh restarts at offset 0.
 */
package kr.co.dralero.valrazo.data.sample.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.valrazo.ShopApi
import api.envelope.BaseResponse
import app.goods.dto.SampleGoodsDto
import app.goods.dto.toDomain
import io.reactivex.subjects.BehaviorSubject
import app.product3.SampleGoodsEntity
import app.product3.FreeDeliveryBadge
import app.product3.RecommendTag
import io.reactivex.Single
import app.scheduling.subscribeOnIoThread

class CategorySamplePagingSource(
    private val webservice: ShopApi,
    private val categoryCode: String,
    private val order: RecommendTag,
    private val filter: FreeDeliveryBadge?,
    // Emits the total item count once (-1 on failure), then completes.
    val subject: BehaviorSubject<Int> = BehaviorSubject.create()
) : RxPagingSource<Int, SampleGoodsEntity>() {

    override fun getRefreshKey(state: PagingState<Int, SampleGoodsEntity>): Int? = null

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SampleGoodsEntity>> {
        // A blank category code is sent as null. This local shadows the filter property, which is
        // reached through the qualified this and supplies orderOption.
        val filter = if (categoryCode.isNotBlank()) categoryCode else null
        return webservice.fetchSamples(
            categoryCode = filter,
            offset = params.key ?: 0,
            limit = params.loadSize,
            orderOption = this@CategorySamplePagingSource.filter?.value,
            order = order.value
        ).subscribeOnIoThread()
            .map { buildLoadResult(params, it) }
            .onErrorReturn(this::errorResult)
    }

    private fun errorResult(e: Throwable): LoadResult<Int, SampleGoodsEntity> {
        subject.onNext(-1)
        subject.onComplete()
        return LoadResult.Error(e)
    }

    fun buildLoadResult(
        params: LoadParams<Int>,
        response: BaseResponse<List<SampleGoodsDto>>
    ): LoadResult<Int, SampleGoodsEntity> {
        val key = (params.key ?: 0)
        val total = response.data?.size ?: 0
        // Without pagination metadata the count is the items received plus the offset. For
        // example, key 20 with 20 items gives 40, so nextKey is null unless more than loadSize
        // items came back.
        val count = response.meta.pagination?.totalCount ?: (total + key)

        // A BehaviorSubject ignores onNext after onComplete, so only the first load's count, or
        // its -1, reaches observers.
        subject.onNext(count)
        subject.onComplete()

        val nextKey = if ((key + (params.loadSize)) < count) key + params.loadSize else null
        return LoadResult.Page(
            data = response.data?.map { it.toDomain() } ?: emptyList(),
            prevKey = null,
            nextKey = nextKey
        )
    }

    companion object
}

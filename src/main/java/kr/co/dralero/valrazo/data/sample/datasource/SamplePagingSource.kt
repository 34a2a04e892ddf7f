/*
 * Pages sample goods topics from ShopApi, passing flag as hasCatchPhrase. The offset starts at 0
 * and advances by loadSize, and paging stops once the next offset would reach the total count. The
 * total is pushed to subject. A failed request emits -1 and returns LoadResult.Error instead of
 * propagating the error.
 */
package kr.co.dralero.valrazo.data.sample.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.valrazo.ShopApi
import api.envelope.BaseResponse
import app.goods.dto.SampleGoodsPageDto
import app.goods.dto.toDomain
import io.reactivex.subjects.BehaviorSubject
import app.product3.GoodsPage
import io.reactivex.Single
import app.scheduling.subscribeOnIoThread

class SamplePagingSource(
    private val webservice: ShopApi,
    private val flag: Boolean,
    // Emits the total item count once (-1 on failure), then completes.
    val subject: BehaviorSubject<Int> = BehaviorSubject.create()
) : RxPagingSource<Int, GoodsPage>() {

    /**
     * Returning null makes a refresh load with a null key, which loadSingle treats as offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GoodsPage>): Int? = null

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, GoodsPage>> {
        val key = (params.key)
        return webservice.fetchExtraSampleTopics(
            hasCatchPhrase = flag,
            offset = key ?: 0,
            limit = params.loadSize
        ).subscribeOnIoThread()
            .map { buildLoadResult(params, it) }
            .onErrorReturn(this::errorResult)
    }

    private fun errorResult(e: Throwable): LoadResult<Int, GoodsPage> {
        subject.onNext(-1)
        subject.onComplete()
        return LoadResult.Error(e)
    }

    private fun buildLoadResult(
        params: LoadParams<Int>,
        response: BaseResponse<List<SampleGoodsPageDto>>
    ): LoadResult<Int, GoodsPage> {
        val key = (params.key ?: 0)
        val total = response.data?.size ?: 0
        val count = response.meta.pagination?.totalCount ?: (total + key)

        subject.onNext(count)
        subject.onComplete()

        // For example, key 40 with loadSize 20 and count 45 gives 60 < 45, which is false, so
        // paging ends. With key 20 the next key is 40.
        val nextKey = if ((key + (params.loadSize)) < count) key + params.loadSize else null
        return LoadResult.Page(
            data = response.data?.map({ it.toDomain() }) ?: emptyList(),
            prevKey = null,
            nextKey = nextKey
        )
    }

    companion object
}

/*
 * Collects every ranking entry for a goods id by fetching the first page, reading its pagination
 * metadata, then requesting all remaining pages in parallel and zipping them. The results are
 * merged, first page first, into a single list. Failures degrade to partial or empty lists instead
 * of errors.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.dto2.RelatedGoodsDto
import api.envelope.BaseResponse
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import app.scheduling.applyIoSchedulers
import app.scheduling.observeOnMainThread

class ShoppingPagingUseCase @Inject constructor(
    private val commerceRepository: ShoppingRepositoryImpl
) {

    /**
     * @param offset 시작 페이지 offset
     * @param limit 한번에 가져올 상품 갯수
     */
    private fun requestPage(id: Int, offset: Int, limit: Int): Single<BaseResponse<List<RelatedGoodsDto>>> =
        commerceRepository.fetchRanking(id, offset, limit)

    fun getAllPages(goodsId: Int?): Single<List<RelatedGoodsDto>> {
        // A null id yields an empty list without any request, and it bypasses the scheduler helper
        // applied at the end.
        if(goodsId == null) return Single.just<List<RelatedGoodsDto>>(emptyList()).observeOnMainThread()
        return Single.create<List<RelatedGoodsDto>> { emitter ->
            val limit = 10
            val disposables = CompositeDisposable()
            // Linking the container to the emitter means disposing the returned Single also
            // disposes every page request in flight.
            emitter.setDisposable(disposables)
            // 첫 페이지 offset = 0
            disposables.add(this.requestPage(goodsId, 0, limit)
                .subscribe(
                    { c ->
                        val total : Int = c.meta.pagination?.totalCount ?:0
                        // The number of items actually returned in the first page, used only to
                        // decide whether more pages exist.
                        val offset = c.meta.pagination?.count ?: 0

                        // 첫 페이지 이후의 페이지를 limit 단위로 요청
                        val arr = mutableListOf<Single<BaseResponse<List<RelatedGoodsDto>>>>()
                        if(total > offset) {
                            // Later offsets step by limit up to total, so total 35 queues offsets
                            // 10, 20 and 30.
                            var nextOffset = limit
                            while (nextOffset < total) {
                                arr.add(requestPage(goodsId, nextOffset, limit))
                                nextOffset += limit
                            }
                        }

                        //응답이 이뤄졌을 때
                        val totalList: ArrayList<RelatedGoodsDto> = ArrayList()
                        c.data?.also { totalList.addAll(it) }

                        disposables.add(Single.zip(
                            arr
                        ) {
                            // The zipper receives an untyped array, so the responses are narrowed
                            // back to the expected type.
                            it.filterIsInstance<BaseResponse<List<RelatedGoodsDto>>>()
                        }.map { responses ->
                            val totalData = ArrayList<RelatedGoodsDto>()

                            for (element in responses)
                                totalData.addAll(element.data ?: emptyList())
                            totalData
                        }.subscribe(
                            {
                                totalList.addAll(it)
                                emitter.onSuccess(totalList)
                            },
                            {
                                // If any later page fails, or no later pages were queued and the
                                // empty zip ends in error, only the first page is delivered.
                                emitter.onSuccess(totalList)
                            },
                        ))
                    },
                    {
                        // Failure of the first page emits an empty list rather than an error.
                        emitter.onSuccess(emptyList())
                    }
                ))
        }.applyIoSchedulers()
    }
}

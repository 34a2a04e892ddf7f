/*
 * Fetches five lists from the web service and maps each response's data into domain entities, each
 * returned as a cold Flow that makes its call when collected, emits once and completes. The
 * network call and the mapping run on the injected dispatcher through flowOn.
 */
package kr.co.dralero.valrazo.data.support

import api.WebService
import app.faq.FaqEntity
import app.faq.ReasonEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.SupportRepository

class SupportRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    private val ioDispatcher: CoroutineDispatcher
) : SupportRepository {

    /**
     * A null data field makes checkNotNull throw IllegalStateException inside the flow, which
     * reaches the collector as an error rather than an empty list.
     */
    override fun fetchRecentItems(): Flow<List<ReasonEntity>> = flow {
        emit(checkNotNull(webservice.getRecentItems().data).map {
            it.toReason()
        })
    }.flowOn(ioDispatcher)

    override fun fetchFavoriteItems(): Flow<List<ReasonEntity>> = flow {
        emit(checkNotNull(webservice.getFavoriteItems().data).map {
            it.toReason()
        })
    }.flowOn(ioDispatcher)

    override fun fetchHistoryItems(): Flow<List<ReasonEntity>> = flow {
        emit(checkNotNull(webservice.getHistoryItems().data).map {
            it.toReason()
        })
    }.flowOn(ioDispatcher)

    override fun fetchPopularItems(): Flow<List<ReasonEntity>> = flow {
        emit(checkNotNull(webservice.getPopularItems().data).map {
            it.toReason()
        })
    }.flowOn(ioDispatcher)

    /**
     * Unlike the four reason lists, these results map through toEntity into FaqEntity.
     */
    override fun fetchRecommendedItems(): Flow<List<FaqEntity>> = flow {
        emit(checkNotNull(webservice.getRecommendedItems().data).map {
            it.toEntity()
        })
    }.flowOn(ioDispatcher)
}

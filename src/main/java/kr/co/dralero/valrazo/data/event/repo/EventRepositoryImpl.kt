/*
 * Turns calls on three network APIs into Paging streams, one-shot coroutine flows, suspend results
 * and RxJava streams, and keeps one string in shared preferences. The three page methods each pair
 * a Pager flow with a StateFlow of PagingResult that every paging source they create writes into,
 * so callers collect both together. The one-shot flows make a single request, fail through
 * checkNotNull when data is null, and use 0 when pagination or its total count is absent. The
 * suspend fetch methods fall back to defaults when data is absent, while fetchEvents and
 * submitEventRequest turn every exception except cancellation into a failure value.
 */
package kr.co.dralero.valrazo.data.event.repo

import io.reactivex.schedulers.Schedulers
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable
import api.valrazo.EventAdApi
import api.MainApi
import api.valrazo.ShopApi
import app.event.content.EventLogsViewRequest
import app.event.content.toEntity
import app.home.entity.BrandNotificationTalkEntity
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.data.event.datasource.EventCursorPagingSource
import kr.co.dralero.valrazo.data.event.datasource.EventPagingSource
import kr.co.dralero.valrazo.data.event.datasource.FreeTrialPagingSource
import app.category.model.EventCategoryEntity
import app.category.model.BenefitEventEntity
import app.category.model.DealEventEntity
import app.product2.PagingResult
import app.category.model.EventEntity
import app.category.model.EventResult
import app.category.model.FreeTrialEntity
import app.category.model.TotalBenefitEventEntity
import app.category.model.TotalFreeTrialEntity
import app.category.model.WinnerTargetStatus
import repository.EventRepository
import app.scheduling.subscribeOnIoThread
import app.user.TotalBenefitPointEntity

/**
 * adWebservice is used only for the banner ad and commerceWebservice only for the deal paging;
 * every other call goes through webservice, and ioDispatcher moves coroutine work off the caller's
 * context.
 */
class EventRepositoryImpl @Inject constructor(
    private val adWebservice: EventAdApi,
    private val webservice: MainApi,
    private val commerceWebservice: ShopApi,
    private val sharedPreferences: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher
) : EventRepository {

    override fun pageEventsByCategory(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<BenefitEventEntity>>, StateFlow<PagingResult>> {
        // The totals flow starts at PagingResult(0, null) before any page arrives, and each call
        // makes its own, so two pagers never share totals.
        val state = MutableStateFlow(PagingResult(0, null))
        fun pagingSource() = EventPagingSource(
            webservice = webservice,
            categoryId = categoryId,
            target = target,
            initialKey = pageStart,
            _flow = state
        )

        // The factory builds a new source on every call (a refresh needs one), and each reports
        // into the totals flow returned second in the pair.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 1,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { pagingSource() }
        ).flow to state.asStateFlow()
    }

    override fun pageEventsByTarget(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<BenefitEventEntity>>, StateFlow<PagingResult>> {
        val state = MutableStateFlow(PagingResult(0, null))
        // Same wiring as pageEventsByCategory but with EventCursorPagingSource, which receives
        // categoryId under the name filterType.
        fun pagingSource() = EventCursorPagingSource(
            webservice = webservice,
            filterType = categoryId,
            target = target,
            initialKey = pageStart,
            _flow = state
        )

        // The factory builds a new source on every call (a refresh needs one), and each reports
        // into the totals flow returned second in the pair.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 1,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { pagingSource() }
        ).flow to state.asStateFlow()
    }

    override fun pageFreeTrials(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<FreeTrialEntity>>, StateFlow<PagingResult>> {
        val state = MutableStateFlow(PagingResult(0, null))
        fun pagingSource() = FreeTrialPagingSource(
            webservice = webservice,
            categoryId = categoryId,
            target = target,
            initialKey = pageStart,
            _flow = state
        )

        // With pageSize 20, the first load asks for 20 items and the next page is requested once
        // the list is scrolled to within one item of its end.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 1,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { pagingSource() }
        ).flow to state.asStateFlow()
    }

    override fun flowFreeTrials(
        categoryId: Int,
        target: String,
        offset: Int,
        limit: Int
    ): Flow<TotalFreeTrialEntity> = flow {
        val response = webservice.fetchFreeTrials(target, categoryId, offset, limit)
        val data = response.data
        // A missing pagination block or total count becomes 0, but null data makes checkNotNull
        // throw IllegalStateException to the collector.
        val totalCount = response.meta.pagination?.totalCount ?: 0
        emit(TotalFreeTrialEntity(checkNotNull(data).map { it.toModel() }, totalCount))
    }.flowOn(ioDispatcher)

    override fun flowBenefitEvents(
        categoryId: Int,
        target: String,
        offset: Int,
        limit: Int
    ): Flow<TotalBenefitEventEntity> = flow {
        // The fifth request argument is always passed as null here.
        val response = webservice.fetchBenefitEvents(target, categoryId, offset, limit, null)
        val data = response.data
        val totalCount = response.meta.pagination?.totalCount ?: 0
        emit(TotalBenefitEventEntity(checkNotNull(data).map { it.toDomain() }, totalCount))
    }.flowOn(ioDispatcher)

    override fun flowBenefitEventCategories(): Flow<List<EventCategoryEntity>> = flow {
        // No flowOn is applied, so the request runs in whatever context collects this flow.
        emit(checkNotNull(webservice.getBenefitEventCategories().data).map { it.toDomain() })
    }

    override fun flowWinnerList(): Flow<List<EventCategoryEntity>> = flow {
        emit(checkNotNull(webservice.getWinnerEventCategories().data).map { it.toDomain() })
    }.flowOn(ioDispatcher)

    override fun saveWinnerTargetDate(date: String) {
        sharedPreferences.edit {
            putString(KEY_WINNER_TARGET_DATE, date)
        }
    }

    override fun getWinnerTargetDate(): String {
        // Returns an empty string when nothing was saved, either through the default or when the
        // stored value reads back as null.
        return sharedPreferences.getString(KEY_WINNER_TARGET_DATE, "") ?: ""
    }

    /**
     * A null data body yields a status with all three flags false.
     */
    override suspend fun fetchWinnerTargetStatus(): WinnerTargetStatus =
        webservice.fetchWinnerTargetStatus()
            .data?.toEntity() ?: WinnerTargetStatus(false, false, false)

    /**
     * A missing data body or target date gives an empty string.
     */
    override suspend fun fetchWinnerTargetDate(): String =
            webservice.fetchWinnerTargetDate().data?.targetDate.orEmpty()

    /**
     * A missing data body gives a count of 0.
     */
    override suspend fun fetchEventCount(): Int =
        webservice.fetchEventCount().data?.count ?: 0

    /**
     * Any exception from the request or mapping is printed and returned as a failure; only
     * cancellation is rethrown.
     */
    override suspend fun fetchEvents(): Result<BrandNotificationTalkEntity> =
        try {
            // Only the request is moved to the IO dispatcher; building the entity below runs back
            // in the caller's context.
            val response = withContext(ioDispatcher) {
                webservice.fetchEventSummary()
            }
            val response1 = response.data
            // Every field has a fallback, so a null data body still succeeds, giving messageCnt 0,
            // an empty brandImageUrl and adPurchaseId 0.
            val brandNotificationTalkResponse: BrandNotificationTalkEntity =
                BrandNotificationTalkEntity(
                    messageCnt = response1?.meta?.count ?: 0,
                    brandImageUrl = response1?.meta?.imageUrl ?: "",
                    adPurchaseId = response1?.count ?: 0
            )
            Result.success(brandNotificationTalkResponse)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // an ordinary failure by the catch below.
            throw e
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.failure(exception)
        }

    override suspend fun submitEventRequest(
        eventId: Int,
        memberId: String
    ): EventResult {
        // The response body is never read: any call that returns without throwing counts as
        // Success, and Error carries the exception message, which may be null.
        val request = EventLogsViewRequest(eventId, memberId)
        return try {
            withContext(ioDispatcher) {
                webservice.submitEventLog(request)
            }
            EventResult.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            EventResult.Error(e.message)
        }
    }

    /**
     * The request is subscribed on the RxJava IO scheduler, and each emitted category list is
     * mapped to entities item by item.
     */
    override fun observeCategories() =
        webservice.getEventCategories()
            .subscribeOn(Schedulers.io())
            .map { categories ->
                categories.map { it.toEntity() }
            }

    override fun observeMetadata() =
        adWebservice.fetchRandomPremiumBannerAd()
            .subscribeOnIoThread()
            .map { it.data?.premiumBannerAd?.toBannerAd() ?: throw Exception() }

    override fun pagedEventsWithCallback(events: ((List<DealEventEntity>, Int) -> Unit)?): Flowable<PagingData<DealEventEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = PREFETCH_DISTANCE * 5,
                prefetchDistance = PREFETCH_DISTANCE,
                initialLoadSize = PREFETCH_DISTANCE * 5
            ),
            initialKey = null,
            pagingSourceFactory = {
                EventRxPagingSource(commerceWebservice) { dtoEvents, meta ->
                    events?.invoke(dtoEvents, meta)
                }
            }
        ).flowable
    }

    override fun pagedUserEvents(
        userId: String,
        listType: Int,
        categoryIndex: Int,
        events: ((List<EventEntity>, Int) -> Unit)?
    ): Flowable<PagingData<EventEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = PREFETCH_DISTANCE * 5,
                prefetchDistance = PREFETCH_DISTANCE,
                initialLoadSize = PREFETCH_DISTANCE * 5
            ),
            initialKey = null,
            pagingSourceFactory = {
                EventListPagingSource(
                    webservice = webservice,
                    userId = userId,
                    brandId = 0,
                    categoryId = categoryIndex,
                    mode = listType,
                    onPageLoaded = { dtoEvents, meta ->
                        events?.invoke(dtoEvents.map { dtoEvent -> dtoEvent.toEntity() }, meta)
                    }
                )
            }
        ).flowable.map { pagingData ->
            pagingData.map { pageItem -> pageItem.toEntity() }
        }
    }

    override fun flowHomeEvents(offset: Int, limit: Int, isHome: Boolean): Flow<TotalBenefitPointEntity> = flow {
        val response = webservice.fetchBenefitPoints(offset, limit, isHome)
        val data = response.data
        // As in the other one-shot flows, a missing total count becomes 0 and null data throws
        // from checkNotNull.
        val totalCount = response.meta.pagination?.totalCount ?: 0
        emit(TotalBenefitPointEntity(checkNotNull(data).map { value -> value.toModel() }, totalCount))
    }.flowOn(ioDispatcher)

    companion object {
        // Public and used both as the prefetch distance and, times five, as the page and initial
        // load size.
        const val PREFETCH_DISTANCE = 2
        private const val KEY_WINNER_TARGET_DATE = "KEY_WINNER_TARGET_DATE"
    }
}

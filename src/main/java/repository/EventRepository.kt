/*
 * Methods return results in three styles: suspend calls for single values, Kotlin flows, and
 * RxJava Single or Flowable streams. The caller consumes each method in the style its return type
 * dictates. The three page* methods return a pair: the PagingData flow to submit to a paging
 * adapter, and a StateFlow with the state of the pager's loads that must be collected separately
 * to see it. The winner target date exists both as a locally saved value (save and get) and as a
 * remote value (fetch).
 */
package repository

import androidx.paging.PagingData
import app.category.model.BenefitEventEntity
import app.category.model.DealEventEntity
import app.product2.PagingResult
import app.category.model.EventCategoryEntity
import app.category.model.EventEntity
import app.category.model.EventResult
import app.category.model.FreeTrialEntity
import app.category.model.PremiumBannerAdEntity
import app.category.model.TotalBenefitEventEntity
import app.category.model.TotalFreeTrialEntity
import app.category.model.WinnerTargetStatus
import app.home.entity.BrandNotificationTalkEntity
import app.user.TotalBenefitPointEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Events and benefits: benefit events and free trials by category (paged or one page), event
 * categories, the winner target date and status, the event summary shown as the brand talk badge,
 * event view logs, the premium banner ad and the user's events (implemented by
 * data.event.repo.EventRepositoryImpl).
 */
interface EventRepository {
    /**
     * pageStart and pageSize set where paging begins and how many items a load asks for.
     * pageEventsByTarget and pageFreeTrials take the same four parameters.
     */
    fun pageEventsByCategory(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<BenefitEventEntity>>, StateFlow<PagingResult>>

    fun pageEventsByTarget(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<BenefitEventEntity>>, StateFlow<PagingResult>>

    fun pageFreeTrials(
        categoryId: Int,
        target: String,
        pageStart: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<FreeTrialEntity>>, StateFlow<PagingResult>>

    /**
     * This is a single offset/limit page as one flow value, outside the Paging library. For
     * example, offset 20 with limit 10 asks for the third page of ten.
     */
    fun flowFreeTrials(categoryId: Int, target: String, offset: Int, limit: Int): Flow<TotalFreeTrialEntity>

    fun flowBenefitEvents(categoryId: Int, target: String, offset: Int, limit: Int): Flow<TotalBenefitEventEntity>

    fun flowBenefitEventCategories(): Flow<List<EventCategoryEntity>>

    fun flowWinnerList(): Flow<List<EventCategoryEntity>>

    /**
     * This is a plain synchronous write. getWinnerTargetDate reads the value back the same way,
     * without suspending.
     */
    fun saveWinnerTargetDate(date: String)

    fun getWinnerTargetDate(): String

    suspend fun fetchWinnerTargetStatus(): WinnerTargetStatus

    /**
     * fetchWinnerTargetDate is the remote counterpart of getWinnerTargetDate.
     */
    suspend fun fetchWinnerTargetDate(): String

    suspend fun fetchEventCount(): Int

    /**
     * The caller unwraps a Kotlin Result here rather than receiving a bare entity.
     */
    suspend fun fetchEvents(): Result<BrandNotificationTalkEntity>

    suspend fun submitEventRequest(eventId: Int, memberId: String): EventResult

    fun observeCategories(): Single<List<EventEntity.EventCategoryEntity>>

    fun observeMetadata(): Single<PremiumBannerAdEntity>

    /**
     * The callback is optional; pass null to receive only the paged Flowable.
     */
    fun pagedEventsWithCallback(events: ((List<DealEventEntity>, Int) -> Unit)?): Flowable<PagingData<DealEventEntity>>

    fun pagedUserEvents(
        userId: String,
        listType: Int,
        categoryIndex: Int,
        events: ((List<EventEntity>, Int) -> Unit)?
    ): Flowable<PagingData<EventEntity>>

    /**
     * isHome is passed with offset and limit so the same call serves the home screen and other
     * screens.
     */
    fun flowHomeEvents(offset: Int, limit: Int, isHome: Boolean): Flow<TotalBenefitPointEntity>
}

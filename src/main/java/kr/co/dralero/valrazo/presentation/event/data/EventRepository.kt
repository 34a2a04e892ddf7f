/*
 * Gathers the event screens' network calls behind one injectable class, using three injected
 * services: a general one, a main one used only for the paged list, and an ad one. Every method
 * except pagedEvents and fetchEventIds subscribes its call on the io scheduler and applies no
 * observeOn, so callers choose the thread that receives results. Several Single results are
 * unwrapped from the BaseResponse envelope by companion mappers, which fail when data is null.
 * fetchEventIds runs as a coroutine on the injected dispatcher, and pagedEvents exposes a Paging
 * flowable.
 */
package kr.co.dralero.valrazo.presentation.event.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.flowable
import api.ApiService
import api.MainApi
import api.valrazo.EventAdApi
import app.model2.CommentDto
import app.model2.CommentRequest
import app.telvivex.DeliveryAddress
import api.envelope.BaseResponse
import app.event.content.AdEventAnswerRequest
import app.event.content.AdEventContent
import app.event.content.AdEventContentResponse
import app.event.content.ApplyEventRequest
import app.event.content.EventAllCheckedResponse
import app.event.content.EventWinner
import app.event.content.SnsInfo
import app.event.content.WishEventRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.data.event.repo.EventListPagingSource
import app.product.model.CommentEntity

class EventRepository @Inject constructor(private val webservice: ApiService, private val mainWebservice: MainApi, private val adWebservice: EventAdApi, private val ioDispatcher: CoroutineDispatcher) {
    companion object {
        /**
         * Missing data fails the Single (a Single cannot emit null).
         */
        private object SummaryMapper : Function1<BaseResponse<CommentDto>, CommentEntity> {
            override operator fun invoke(response: BaseResponse<CommentDto>): CommentEntity {
                return response.data?.toModel() ?: throw IllegalStateException("Required value was null.".toString())
            }
        }

        /**
         * A null list fails the Single. An empty list maps to an empty list, and the order of
         * comments is kept.
         */
        private object ListMapper : Function1<BaseResponse<List<CommentDto>>, List<CommentEntity>> {
            override operator fun invoke(response: BaseResponse<List<CommentDto>>): List<CommentEntity> {
                val iterable = response.data ?: throw IllegalStateException("Required value was null.".toString())
                val collection = ArrayList<CommentEntity>()
                for (commentDto in iterable) {
                    collection.add(commentDto.toModel())
                }
                return collection
            }
        }

        private object ItemMapper : Function1<BaseResponse<AdEventContentResponse>, AdEventContent> {
            override operator fun invoke(response: BaseResponse<AdEventContentResponse>): AdEventContent {
                return response.data?.toContent() ?: throw IllegalStateException("Required value was null.".toString())
            }
        }

        private object ResultFlagMapper : Function1<BaseResponse<EventAllCheckedResponse>, Boolean> {
            override operator fun invoke(response: BaseResponse<EventAllCheckedResponse>): Boolean {
                // A response without data fails the Single (a Single cannot emit null), which is
                // not the same as false.
                return response.data?.allChecked ?: throw IllegalStateException("Required value was null.".toString())
            }
        }

        private object WinnerMapper : Function1<BaseResponse<EventWinner>, EventWinner> {
            override operator fun invoke(response: BaseResponse<EventWinner>): EventWinner {
                return response.data ?: throw IllegalStateException("Required value was null.".toString())
            }
        }

        /**
         * Ignores data and reads only the envelope's meta. A rejected delete therefore emits false
         * instead of failing, while network errors still fail.
         */
        private object EnabledFlagMapper : Function1<BaseResponse<*>, Boolean> {
            override operator fun invoke(response: BaseResponse<*>): Boolean {
                return response.meta.isSuccess
            }
        }
    }

    /**
     * The first load asks for 10 items, the same as each later page, rather than Paging's larger
     * default. A new page is requested once the list is within 2 items of its end.
     */
    private val pagingConfig = PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10)

    fun fetchEvents(userId: String, page: Int) =
        this@EventRepository.webservice.getEvents(userId, page).subscribeOn(Schedulers.io())

    /**
     * Paging calls the factory again on every invalidation, so each call builds a fresh
     * EventListPagingSource. The initial key is null.
     */
    fun pagedEvents(userId: String, isWon: Boolean) =
        Pager(this@EventRepository.pagingConfig, null) {
            EventListPagingSource(this@EventRepository.mainWebservice, userId, 2, useFilter = isWon)
        }.flowable

    fun deleteEventComment(eventIndex: Int, commentIndex: Int): Single<Boolean> {
        // Mapped with EnabledFlagMapper, so false means the server reported failure, not that
        // nothing was removed.
        return this@EventRepository.webservice.deleteEventComment(eventIndex, commentIndex).subscribeOn(Schedulers.io()).map(EnabledFlagMapper)
    }

    /**
     * Runs the blocking service call on ioDispatcher and converts each id with toModel. Null data
     * throws IllegalStateException to the caller of this suspend function.
     */
    suspend fun fetchEventIds() = withContext(this@EventRepository.ioDispatcher) {
        val eventIds = this@EventRepository.webservice.getEventIds().data ?: throw IllegalStateException("Required value was null.".toString())
        eventIds.map { it.toModel() }
    }

    fun postEventComment(eventIndex: Int, comment: String, parentIndex: Int?, deviceInfo: String): Single<CommentEntity> {
        return this@EventRepository.webservice.postEventComment(eventIndex, CommentRequest(comment, parentIndex, deviceInfo)).subscribeOn(Schedulers.io()).map(SummaryMapper)
    }

    fun cancelEventApply(userId: String, eventIndex: Int): Completable {
        return this@EventRepository.webservice.cancelEventApply(userId, eventIndex).subscribeOn(Schedulers.io())
    }

    /**
     * Despite its name, this requests the winner record for this user and event, and null data
     * fails the Single.
     */
    fun cancelEntry(eventIndex: Int, userId: String): Single<EventWinner> {
        return this@EventRepository.webservice.getEventWinner(userId, eventIndex).subscribeOn(Schedulers.io()).map(WinnerMapper)
    }

    fun fetchEventAllChecked(eventIndex: Long): Single<Boolean> {
        // Fails instead of emitting when the server sends no data, so callers tell it apart from false.
        return this@EventRepository.webservice.getEventAllChecked(eventIndex).subscribeOn(Schedulers.io()).map(ResultFlagMapper)
    }

    fun unwishEvent(eventIndex: Int, userId: String) =
        this@EventRepository.webservice.unwishEvent(eventIndex, userId).subscribeOn(Schedulers.io())

    fun fetchEventAd(eventIndex: Int) =
        this@EventRepository.adWebservice.fetchWinnerInfo(eventIndex).subscribeOn(Schedulers.io())

    fun fetchEventDetail(eventIndex: Int, userId: String, refresh: Boolean = false, commentIndex: Int? = null) =
        this@EventRepository.webservice.getEventDetail(eventIndex, userId, refresh, commentIndex).subscribeOn(Schedulers.io()).map { it.data ?: throw IllegalStateException("Required value was null.".toString()) }

    fun fetchEventReward(eventIndex: Int, optionIndex: Int?): Single<AdEventContent> {
        // ItemMapper turns the response into AdEventContent, and null data fails the Single.
        return this@EventRepository.adWebservice.fetchAdDetail(eventIndex, optionIndex).subscribeOn(Schedulers.io()).map(ItemMapper)
    }

    fun fetchEventBanner(eventIndex: Int) =
        this@EventRepository.adWebservice.fetchRandomBannerAd(eventIndex).subscribeOn(Schedulers.io())

    fun fetchEventList(eventIndex: Int, page: Int, size: Int): Single<List<CommentEntity>> {
        // page and size are passed through unchanged to the service call.
        return this@EventRepository.webservice.getEventComments(eventIndex, page, size).subscribeOn(Schedulers.io()).map(ListMapper)
    }

    fun fetchUserHistory(userId: String, eventIndex: Int) =
        this@EventRepository.webservice.getUserHistory(userId, eventIndex).subscribeOn(Schedulers.io())

    fun applyEvent(userId: String, eventIndex: Int, optionIndex: Int, deliveryAddress: DeliveryAddress, snsInfo: SnsInfo?, useIdentityVerification: Boolean, isAgreeAddBrandFavorite: Boolean) =
        this@EventRepository.webservice.applyEvent(userId, ApplyEventRequest.create(eventIndex, optionIndex, deliveryAddress, snsInfo, useIdentityVerification, isAgreeAddBrandFavorite)).subscribeOn(Schedulers.io())

    fun sendEventEntry(userId: String, eventIndex: Int) =
        this@EventRepository.webservice.sendEventEntry(userId, eventIndex).subscribeOn(Schedulers.io())

    fun addWishEvent(userId: String, eventIndex: Int) =
        this@EventRepository.webservice.addWishEvent(userId, WishEventRequest(eventIndex)).subscribeOn(Schedulers.io())

    fun fetchAdSurvey(eventIndex: Int) =
        this@EventRepository.adWebservice.fetchSurvey(eventIndex).subscribeOn(Schedulers.io())

    fun submitSurveyAnswers(eventIndex: Int, answerRequest: AdEventAnswerRequest): Completable {
        return this@EventRepository.adWebservice.submitSurveyAnswers(eventIndex, answerRequest).subscribeOn(Schedulers.io())
    }
}

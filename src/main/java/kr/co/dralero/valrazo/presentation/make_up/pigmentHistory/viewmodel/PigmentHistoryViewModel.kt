/*
 * Backs the pigment history screen by merging a latest-total request and paged history requests
 * into one display list. loadData starts both requests at once; each success copies the current
 * historyItems, so the total item always goes to index 0 and each history page is appended after
 * the items already shown. Paging state lives in currentPoint and maxPoint, advanced only by
 * updatePoint after each page response. validateReview separately checks review eligibility and
 * reports the result through validateResult or setError.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxkotlin.addTo
import app.pigment.dto.BusinessErrorDto
import api.envelope.BaseResponse
import app.pigment.model.HistoryListItem
import domain.PigmentHistory
import app.syrorex.BusinessErrorEntity.Companion.fromResponse
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.syrorex.BusinessErrorEntity
import app.syrorex.GetSyroRexPageUseCase
import retrofit2.HttpException
import app.scheduling.observeOnMainThread
import app.pigment2.PigmentHistoryFinder
import app.pigment2.PigmentHistoryLatest

@HiltViewModel
class PigmentHistoryViewModel @Inject constructor(
    private val fetchTotalPointUseCase: PigmentHistoryLatest,
    private val fetchPigmentHistoriesUseCase: PigmentHistoryFinder,
    private val fetchSyroRexValidateUseCase: GetSyroRexPageUseCase,
) : LoadingViewModel() {
    private val _totalPoint = MutableLiveData<Int>()
    val totalPoint: LiveData<Int> get() = _totalPoint

    private val _historyList = MutableLiveData<List<PigmentHistory>>()
    val historyList: LiveData<List<PigmentHistory>> get() = _historyList

    private val _historyItems = MutableLiveData<List<HistoryListItem>>()
    val historyItems: LiveData<List<HistoryListItem>> get() = _historyItems

    private val _validateResult = MutableLiveData<Boolean>()
    val validateResult: LiveData<Boolean> get() = _validateResult

    /**
     * maxPoint holds the last reported totalCount, and currentPoint is the offset sent with the
     * next page request.
     */
    private var maxPoint = 0
    private var currentPoint = 0
    var pointExceeded = false
        private set
    /**
     * Set true when a page request is subscribed and false when it finishes, so callers can tell
     * whether a page load is in flight.
     */
    var isPageLoading = false

    /**
     * eventTitle and eventDescription are filled from the business error body when validation
     * fails, and are read after ShowError is posted.
     */
    var eventTitle: String = ""

    var eventDescription: String = ""

    fun loadData() {
        fetchTotalPoint()
        fetchPigmentHistories()
    }

    // Advances the paging offset and records whether it has passed the total count
    private fun updatePoint(response: BaseResponse<*>) {
        // A response without pagination leaves all paging state unchanged. With totalCount 25 and
        // limit 10, currentPoint goes 10, 20 and then 30, and only the third page sets
        // pointExceeded, because 30 > 25.
        response.meta.pagination?.let {
            maxPoint = it.totalCount
            currentPoint += it.limit
            pointExceeded = currentPoint > maxPoint
        }
    }

    fun validateReview() {
        val eventId = RemoteConfigManager.getInt("pigment_review_write_event_id")
        fetchSyroRexValidateUseCase(eventId).observeOnMainThread()
            .subscribeSafely({
                // The blacklist check comes first. Only a non-blacklisted result with
                // remainingUploadCount other than 0 posts true.
                if (it.isBlackListed) {
                    setError(AlreadyWritten())
                } else if (it.remainingUploadCount == 0) {
                    setError(NoEventAvailable())
                } else {
                    _validateResult.value = true
                }
            }, {
                // Cleared first so values from an earlier failure can't survive a failure that has
                // no readable body.
                eventTitle = ""
                eventDescription = ""
                // Reads the business error sent in the HTTP error body, if there is one
                try {
                    // Any exception while reading or parsing the body leads to NoErrorInfo, and
                    // the method returns without checking the description.
                    val errorBody = (it as? HttpException)?.response()?.errorBody()?.string()
                    val gson = Gson()
                    val errorResponse = gson.fromJson(errorBody, BusinessErrorDto::class.java)
                    val errorEntity = errorResponse.fromResponse()
                    eventTitle = errorEntity.title
                    eventDescription = errorEntity.message
                } catch (ex: JsonSyntaxException) {
                    setError(LoadingViewModel.NoErrorInfo())
                    return@subscribeSafely
                } catch (ex: Exception) {
                    setError(LoadingViewModel.NoErrorInfo())
                    return@subscribeSafely
                }

                // A parsed error with an empty message still falls back to NoErrorInfo.
                if (eventDescription.isNotEmpty()) {
                    setError(ShowError())
                } else {
                    setError(LoadingViewModel.NoErrorInfo())
                }
            }).addTo(disposables)
    }

    private fun fetchTotalPoint() {
        fetchTotalPointUseCase.latestPigmentHistory().observeOnMainThread()
            .subscribeSafely({
                _totalPoint.value = it.count
                // The list is copied and the total is put at index 0, so it stays first even if a
                // history page arrived earlier.
                val temp = arrayListOf<HistoryListItem>()
                _historyItems.value?.let(temp::addAll)
                temp.add(0, HistoryListItem(totalPoint = it))
                _historyItems.value = temp
            }, TotalPointErrorLogger()).addTo(disposables)
    }

    fun fetchPigmentHistories() {
        // The page is requested at the current offset, and updatePoint then advances that offset
        // for the next call.
        fetchPigmentHistoriesUseCase.findPigmentHistory(currentPoint).observeOnMainThread()
            .doOnSubscribe { isPageLoading = true }
            .doFinally { isPageLoading = false }
            .subscribeSafely({
                updatePoint(it)
                // When data is null the offset has still advanced, but both lists stay unchanged.
                it.data?.let {
                    // historyList holds only the latest page, while historyItems collects every
                    // page.
                    _historyList.value = it
                    val temp = arrayListOf<HistoryListItem>()
                    _historyItems.value?.let(temp::addAll)
                    temp.addAll(it.map { historyItem -> HistoryListItem(pigmentHistory = historyItem) })
                    _historyItems.value = temp
                }
            }, PigmentHistoriesErrorLogger()).addTo(disposables)
    }

    /**
     * These ErrorInfo types let the view tell the failure reasons apart.
     */
    class AlreadyWritten() : LoadingViewModel.ErrorInfo()

    class ShowError() : LoadingViewModel.ErrorInfo()

    class NoEventAvailable() : LoadingViewModel.ErrorInfo()
}

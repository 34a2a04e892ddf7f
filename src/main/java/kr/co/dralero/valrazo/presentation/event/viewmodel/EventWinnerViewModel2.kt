/*
 * Holds the winner screen for one ad event: loadWinnerEvent fetches the event for adId and
 * publishes it to event, and claimable and messageText are then derived from the mission's start
 * and end dates compared with the current time. claimReward publishes the mission link to claimAt
 * only while claimable is true. A 409 failure whose body carries code 70000 or 70001 becomes
 * DuplicateEntryState, and every other failure becomes NoErrorInfo. adId must be assigned before
 * loadWinnerEvent runs.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.LoadingViewModel
import com.google.gson.Gson
import app.event.content.AdEventWinnerContent
import api.envelope.BaseResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import kr.co.dralero.valrazo.R
import retrofit2.HttpException

@HiltViewModel
class EventWinnerViewModel2 @Inject constructor(
    private val eventRepository: EventRepository,
    private val resourceProvider: ResourceProvider,
    private val getUserUseCase: ObserveUserPreferenceUseCase
) : LoadingViewModel() {

    private val mutableEvent = MutableLiveData<AdEventWinnerContent>()
    val event: LiveData<AdEventWinnerContent> = mutableEvent

    private val mutableClaimAt = MutableLiveData<String?>()
    val claimAt: LiveData<String?> = mutableClaimAt

    /**
     * Reading this before it is assigned throws IllegalStateException, so loadWinnerEvent needs it
     * set first.
     */
    var adId: Int by Delegates.notNull()

    /**
     * True only when the start date is already past and the end date is still ahead; a missing
     * date on either side yields false.
     */
    val claimable: LiveData<Boolean> = event.map { event ->
        event.getMission().getStartDate()?.before(Date()) == true && event.getMission().getEndDate()?.after(Date()) == true
    }
    /**
     * The branches are checked in order, so an ended event shows the end message even if its
     * mission is completed.
     */
    val messageText: LiveData<String> = event.map { event ->
        when {
            event.getMission().getEndDate()?.before(Date()) == true -> resourceProvider.getString(R.string.adeventwinner_endevent)
            // A mission that has not started yet shows its start date, formatted with the resource
            // pattern in the device locale.
            event.getMission().getStartDate()?.after(Date()) == true -> {
                val format = resourceProvider.getString(R.string.adeventwinner_missiondate)
                val dateFormat = SimpleDateFormat(format, Locale.getDefault())
                dateFormat.format(event.getMission().getStartDate())
            }
            event.getMission().isCompleted() -> resourceProvider.getString(R.string.adeventwinner_resubitmission)
            else -> resourceProvider.getString(R.string.adeventwinner_gomission)
        }
    }

    /**
     * Null until an event has been loaded.
     */
    val isWinner get() = event.value?.getMission()?.isCompleted()

    fun claimReward() {
        // Does nothing before an event loads or outside the claim window, so claimAt only ever
        // receives a link during that window.
        mutableEvent.value?.getMission()?.let { mission ->
            if (claimable.value == true) {
                mutableClaimAt.value = mission.getLink()
            }
        }
    }

    /**
     * The loading indicator is shown on subscribe and hidden in doFinally, so it is cleared on
     * both success and failure.
     */
    fun loadWinnerEvent() {
        eventRepository.fetchEventAd(adId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeWithCallbacks({ response ->
                    mutableEvent.value = checkNotNull(response.data)
                }, { error ->
                    when (error.parseErrorCode()) {
                        // Only a 409 body can produce a code, so for example a 500 response gets
                        // null and falls to NoErrorInfo.
                        70000,
                        70001 -> {
                            setError(DuplicateEntryState())
                        }
                        else -> setError(LoadingViewModel.NoErrorInfo())
                    }
                })
                .addTo(disposables)
    }

    fun getUserId(): String? {
        val userProfile = getUserUseCase.observeUserPreference()
        return userProfile?.nickName

    }

    class DuplicateEntryState : LoadingViewModel.ErrorInfo()

    // Reads the server error code from the body of a 409 response.
    private fun Throwable.parseErrorCode(): Int? {
        return if (this is HttpException && code() == 409) {
            try {
                response()?.errorBody()?.string()?.let { json ->
                    Gson().fromJson(json, BaseResponse::class.java)?.meta?.code
                }
            } catch (e: Exception) {
                // A body that is not valid BaseResponse JSON yields null, which the caller treats
                // as a generic error.
                null
            }
        } else null
    }

    companion object
}

/*
 * Drives a link-handling screen. Each public method starts one Rx request from a repository or use
 * case, observes it on the main thread, and publishes the result through a read-only LiveData or
 * through setError events from LoadingViewModel. Loading starts once at construction, and every
 * request calls hideLoading when it ends. Only validateSyroRex stores a reward title and URL,
 * taken from a business error body, which callers can read or replace through the getters and
 * setters. Both 409 handlers follow one rule: post the server's meta message if the body parses,
 * and otherwise post nothing.
 */
package kr.co.dralero.valrazo.presentation.link

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.PointPresetResult
import app.bridge.PointPresetResult.Companion.fromEntity
import app.telvivex.PointResult
import app.pigment.dto.BusinessErrorDto
import app.syrorex.BusinessErrorEntity.Companion.fromResponse
import app.syrorex.GetSyroRexPageUseCase
import app.reward.CouponDownloadResponse
import api.envelope.BaseResponse
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.FetchUserDetailUseCase
import kr.co.dralero.valrazo.domain.user.usecase.FetchUserProfileUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import retrofit2.HttpException
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class LinkViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val commerceRepository: ShoppingRepositoryImpl,
    private val fetchSyroRexValidateUseCase: GetSyroRexPageUseCase,
    private val getUserAuthentication: FetchUserProfileUseCase,
    private val postUserPointPresetUseCase: FetchUserDetailUseCase
) : LoadingViewModel() {

    companion object

    /**
     * Each private mutable holder is written only inside this class; observers get the read-only
     * LiveData beside it.
     */
    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage
    private val mutableAppLink = MutableLiveData<PointResult>()
    val appLink: LiveData<PointResult> = mutableAppLink
    /**
     * Set only by checkAuthentication: it takes the profile result on success and false on
     * failure, and is exposed as loading3.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading3: LiveData<Boolean> = mutableLoading
    private val mutableReviewBlocked = MutableLiveData<Boolean>()
    val reviewBlocked: LiveData<Boolean> = mutableReviewBlocked
    private val mutablePointPreset = MutableLiveData<PointPresetResult>()
    val pointPreset: LiveData<PointPresetResult> = mutablePointPreset
    private val mutableCouponResult = MutableLiveData<CouponDownloadResponse>()
    val couponResult: LiveData<CouponDownloadResponse> = mutableCouponResult
    /**
     * Both start empty and change only when a validateSyroRex error body is mapped or a setter is
     * called.
     */
    private var rewardTitle = ""
    private var rewardUrl = ""
    init {
        // This is paired with the hideLoading call in each request's doFinally, which runs after
        // success and after error alike.
        showLoading()
    }

    fun checkAuthentication() {
        // The emitted profile value is written straight into mutableLoading. The subscription goes
        // into the inherited disposables, like every request here.
        getUserAuthentication.fetchUserProfile()
            .observeOnMainThread()
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { loading -> mutableLoading.value = loading },
                { mutableLoading.value = false }
            )
            .addTo(disposables)
    }

    fun validateSyroRex() {
        // The event id is read from remote config on each call and is not cached in this class.
        val reviewEventId = RemoteConfigManager.getInt("pigment_review_write_event_id")
        // A success is checked in order. A blacklisted member gets ReviewWriteNavigation even with
        // uploads left. Next, exactly zero remaining uploads gives ReviewWriteBlockedEvent. Any
        // other count, such as 3, sets reviewBlocked to true.
        fetchSyroRexValidateUseCase(reviewEventId)
            .observeOnMainThread()
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { response ->
                    if (response.isBlackListed) { //블랙리스트 회원
                        setError(ReviewWriteNavigation())
                    } else if (response.remainingUploadCount == 0) { //작성 불가
                       setError(ReviewWriteBlockedEvent())
                    } else {
                        mutableReviewBlocked.value = true
                    }
                }, { error ->
                    try {
                        // Only an HttpException carries a response body; any other error leaves
                        // errorBody null.
                        val errorBody = (error as? HttpException)?.response()?.errorBody()?.string()
                        val errorResponse = Gson().fromJson(errorBody, BusinessErrorDto::class.java)
                        // The title and URL are assigned only after parsing and mapping both
                        // succeed, so an exception here keeps their previous values.
                        val businessError = errorResponse.fromResponse()
                        rewardTitle = businessError.title
                        rewardUrl = businessError.message
                    } catch (e: JsonSyntaxException) {
                        // Malformed JSON and any other exception both emit NoErrorInfo and return
                        // early, skipping the URL check below.
                        setError(NoErrorInfo())
                        return@subscribeWithCallbacks
                    } catch (e: Exception) {
                        setError(NoErrorInfo())
                        return@subscribeWithCallbacks
                    }
                    // This check runs only after a successful parse.
                    if (rewardUrl.isNotEmpty()) {
                        // The mapped message doubles as the reward URL. Any non-empty text yields
                        // PointsAvailableEvent, and an empty string yields NoErrorInfo.
                        setError(PointsAvailableEvent())
                    } else {
                        setError(NoErrorInfo())
                    }
                }
            ).addTo(disposables)
    }


    fun postPointPreset(adBannerIndex: Int) {
        // A success is converted with fromEntity before it is published on pointPreset.
        postUserPointPresetUseCase.fetchUserDetail(adBannerIndex)
            .observeOnMainThread()
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { response -> mutablePointPreset.value = response.fromEntity() },
                { error ->
                    if (error is HttpException && error.code() == 409) {
                        // Only a 409 is read for a server message. A missing body, a failed parse
                        // or a null meta message posts nothing, so no error text reaches
                        // errorMessage.
                        val errorResponse = try {
                            val errorBody = error.response()?.errorBody()?.string()
                            errorBody?.let { Gson().fromJson(it, BaseResponse::class.java) }
                        } catch (e: Exception) {
                            null
                        }
                        val errorMessage = errorResponse?.meta?.message
                        errorMessage?.let { mutableErrorMessage.postValue(it) }
                    } else {
                        // Every other failure, HTTP or not, posts this same fixed message.
                        mutableErrorMessage.postValue("포인트를 받지 못했어요. 다시 시도해 주세요.")
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Sends the three values to the user repository and publishes the returned PointResult on
     * appLink. Failures are wrapped in ErrorEvent.
     */
    fun trackEvent(eventIndex: String, deviceId: String, applicationId: String) {
        // The result goes through postValue; the error path's setError needs the main thread.
        userRepository.applyEvent(
            eventIndex,
            deviceId,
            applicationId
        )
            .observeOnMainThread()
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { response -> mutableAppLink.postValue(response) },
                { error -> setError(ErrorEvent(error)) }
            ).addTo(disposables)
    }

    /**
     * The reward URL and title come from a validateSyroRex error body and can be overwritten
     * through the setters.
     */
    fun getRewardUrl(): String {
        return rewardUrl
    }

    fun setRewardUrl(url: String) {
        this.rewardUrl = url
    }

    fun getRewardTitle(): String {
        return rewardTitle
    }

    fun setRewardTitle(title: String) {
        this.rewardTitle = title
    }

    fun downloadCoupon(couponId: String) {
        // Uses the same 409 handling as postPointPreset. Other failures go through setError with
        // the throwable wrapped in ErrorEvent, not a fixed message.
        commerceRepository.fetchCoupon(couponId)
            .observeOnMainThread()
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { response -> mutableCouponResult.postValue(response) },
                { error ->
                    if (error is HttpException && error.code() == 409) {
                        val errorResponse = try {
                            val errorBody = error.response()?.errorBody()?.string()
                            errorBody?.let { Gson().fromJson(it, BaseResponse::class.java) }
                        } catch (e: Exception) {
                            null
                        }
                        val errorMessage = errorResponse?.meta?.message

                        errorMessage?.let {
                            mutableErrorMessage.postValue(it)
                        }
                    } else {
                        setError(ErrorEvent(error))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Apart from ErrorEvent, which keeps the throwable, these classes carry no data, so only their
     * type tells them apart.
     */
    class ReviewWriteNavigation : ErrorInfo()
    class PointsAvailableEvent : ErrorInfo()
    class ReviewWriteBlockedEvent : ErrorInfo()
    class ErrorEvent(val throwable: Throwable): ErrorInfo()
}

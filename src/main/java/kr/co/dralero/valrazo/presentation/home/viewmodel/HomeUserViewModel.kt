/*
 * Loads the signed-in user's profile, a forced-logout flag, a list from fetchFolderUsers and a
 * review count, and exposes them as LiveData or Flow. A profile whose userId is not a non-empty
 * run of digits is logged, the stored users are cleared, and null is used in its place.
 * loadUserInfo and the userInfoLiveData getter share userInfo and userInfoLoaded, so whichever
 * loads first fixes the cached value for later reads. Rx results are observed on the main thread
 * before they are written to LiveData.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.home.entity.StatusLandingEntity
import app.user.MyInfoEntity
import app.scheduling.observeOnMainThread
import app.user2.UserProfile
import base.LoadingViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import result2.Result
import kotlinx.coroutines.flow.Flow
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.home.usecase.HomeStatusFlowUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetLocalUserUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import logging.Logger2
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class HomeUserViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val reviewRepository: ReviewRepositoryImpl,
    private val getMyInfoUseCase: GetLocalUserUseCase,
    private val getStatusLandingUseCase: HomeStatusFlowUseCase,
) : LoadingViewModel() {

    private val reviewsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    val reviews: LiveData<List<Any>> = reviewsLiveData
    private var userInfo: UserProfile? = null
    /**
     * Needed beside userInfo because a failed validation leaves userInfo null, and that null still
     * counts as loaded.
     */
    private var userInfoLoaded = false

    private val propertyLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    val userPropertyState: LiveData<Boolean?>
        get() = propertyLiveData

    /**
     * Every read builds a new MediatorLiveData: before the first load it relays the repository's
     * first value, afterwards it is filled at once with the cached userInfo.
     */
    val userInfoLiveData: LiveData<UserProfile?>
        get() {
            val result = MediatorLiveData<UserProfile?>()

            if (!userInfoLoaded) {
                val source = userRepository.getUserLiveData()
                // Takes the first value only, then stops observing the source
                result.addSource(source) { userProfile: UserProfile? ->
                    userInfo = validateUserInfo(userProfile)
                    // After this, later reads of the getter skip the repository source.
                    userInfoLoaded = true
                    result.value = userInfo
                    result.removeSource(source)
                }
            } else {
                result.value = userInfo
            }

            return result
        }

    fun setSortOrder(sortOrder: Int) {
        reviewRepository.saveReviewCount(sortOrder)
    }

    fun loadUserInfo() {
        // If migration returns null, nothing changes and userInfoLoaded stays false.
        val userProfile = userRepository.migrateUserFromPreferences({ }, { })
        userProfile?.let {
            userInfo = validateUserInfo(it)
            // Only a profile that passed validation is saved; an invalid one has already caused
            // clearUsers.
            userInfo?.also { userInfor ->
                userRepository.saveUserAndRefresh(userInfor)
            }
            // Set even when validation gave null, so the getter then returns that null without
            // asking the repository.
            userInfoLoaded = true
        }
    }

    private fun validateUserInfo(userProfile: UserProfile?): UserProfile? {
        if (userProfile == null) return null
        val id = userProfile.userId

        // isDigitsOnly alone accepts an empty id, hence the extra check; "12345" passes while ""
        // and "a12" are rejected.
        return if (id.isNotEmpty() && TextUtils.isDigitsOnly(id)) {
            userProfile
        } else {
            Logger2.e(Exception("Can't get user info. User ID not exist. { User = $userProfile }"))
            userRepository.clearUsers()
            null
        }
    }

    /**
     * The returned LiveData only signals completion with success(null); the flag itself goes to
     * propertyLiveData.
     */
    fun loadUserProperty(user: UserProfile?): LiveData<Result<Any?>> {
        val result = MutableLiveData<Result<Any?>>()

        if (user == null) {
            result.value = Result.success(null);
            return result
        }

        // Age null or at most 0 only tags the Crashlytics report; loading still goes ahead.
        if ((user.age ?: 0) <= 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("old_user", "missing")
        }

        subscribe(getMyInfoUseCase.getLocalUser().observeOnMainThread(), { userProperty: MyInfoEntity ->
            propertyLiveData.value = userProperty.forceLogout
            result.value = Result.success(null);
        }, { throwable: Throwable ->
            propertyLiveData.value = false
            result.value = Result.failure(throwable);
        }).addTo(disposables)

        return result
    }

    fun loadReviews(user: UserProfile?) {
        if (user == null) {
            reviewsLiveData.value = emptyList()
        } else {
            val userId = user.userId

            // toInt needs the id to fit in Int; a digit string such as 3000000000 throws before
            // anything is subscribed. A null list becomes empty via orEmpty.
            subscribe(userRepository.fetchFolderUsers(userId.toInt()).map { it.orEmpty() }.observeOnMainThread(),
                { data: List<Any> ->
                    reviewsLiveData.value = data
                },
                {
                    // An error also yields an empty list, so observers see the same value as for
                    // no data.
                    reviewsLiveData.value = emptyList()
                }).addTo(disposables);
        }
    }

    fun observeStatusLanding(): Flow<StatusLandingEntity?> {
        return getStatusLandingUseCase.getHomeStatusFlow()
    }

    fun fetchReviewList(): LiveData<Result<review.ReviewCount>> {
        val result = MutableLiveData<Result<review.ReviewCount>>()
        // Each call returns a new LiveData that receives one Result for this request.
        subscribe(reviewRepository.getReviewCount().observeOnMainThread(), { it ->
            result.value = Result.success(it)
        }, { throwable ->
            result.value = Result.failure(throwable)
        })
        return result
    }
}

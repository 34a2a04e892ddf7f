/*
 * Manages blocking state for a user through the repository's RxJava calls and offers read helpers
 * for local user data. loadUser or loadCurrentUser stores the returned BlockedUser in currentUser,
 * and updateUserPhoto later unblocks that user. One of them must succeed first, or the unblock
 * call is skipped. Outcomes reach the UI through userIdLiveData, which is true after a block or
 * successful lookup and false after an unblock or failed lookup. errorLiveData carries a OneShot,
 * and userListLiveData holds the full blocked list. Every subscription is added to
 * compositeDisposable, which onCleared disposes.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scheduling.observeOnMainThread
import app.user.MyInfoEntity
import app.user2.BlockedUser
import app.user2.UserProfile
import auth.RegisterType
import base.OneShot
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.GetLocalUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UploadProfileImageUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import request.UserBlockRequest

@HiltViewModel
class UserInfoViewModel @Inject constructor(
    private val userRepo: UserRepositoryImpl,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val getUserIdUseCase: GetUserNameUseCase,
    private val updateUserPhotoUseCase: UploadProfileImageUseCase,
    private val getMyInfoUseCase: GetLocalUserUseCase
) : ViewModel() {
    private var currentUser: BlockedUser? = null
    private val compositeDisposable = CompositeDisposable()

    private val _userLiveData = MutableLiveData<UserProfile>()
    private val userInfoLiveData: LiveData<UserProfile> = _userLiveData

    private val _myInfoLiveData = MutableLiveData<MyInfoEntity>()
    private val myInfoLiveData: LiveData<MyInfoEntity> = _myInfoLiveData

    private val _loadingLiveData = MutableLiveData<OneShot<Boolean>>()
    private val loadingLiveData: LiveData<OneShot<Boolean>> = _loadingLiveData

    private val _errorLiveData = MutableLiveData<OneShot<Boolean>>()
    val errorLiveData: LiveData<OneShot<Boolean>> = _errorLiveData

    private val _deleteLiveData = MutableLiveData<Boolean>()
    private val deleteLiveData: LiveData<Boolean> = _deleteLiveData

    private val _userIdLiveData = MutableLiveData<Boolean>()
    val userIdLiveData: LiveData<Boolean> = _userIdLiveData

    private val _userListLiveData = MutableLiveData<List<BlockedUser>>()
    val userListLiveData: LiveData<List<BlockedUser>> = _userListLiveData

    fun loadUser(userId: String, block: UserBlockRequest) {
        // userId.toInt() throws NumberFormatException for non-numeric input before any request is
        // made.
        userRepo.blockUser(userId.toInt(), block)
            .observeOnMainThread()
            .subscribeSafely(
                { user ->
                    _userIdLiveData.value = true
                    currentUser = user
                },
                {
                    _errorLiveData.value = OneShot(true)
                }
            )
            .addTo(compositeDisposable)
    }



    /**
     * Both getters query their use case on every access and cache nothing.
     */
    val userInfo: UserProfile?
        get() = getUserUseCase.observeUserPreference()

    val userId: String
        get() = getUserIdUseCase.getUserName()


    fun containsUserId(userId: String): Boolean {
        // Returns false while the list has not been loaded. For example, "42" matches only an
        // entry whose blockedUserId is 42.
        return _userListLiveData.value?.any { it.blockedUserId == userId.toInt() } ?: false
    }





    /**
     * Maps the stored registerType to the RegisterType entry with the same value. If none matches,
     * first throws and the Single ends in error.
     */
    fun getMappedUserInfo(): Single<RegisterType> {
        return getMyInfoUseCase.getLocalUser()
            .map { userInfo -> RegisterType.values().first { it.value == userInfo.registerType } }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun updateUserPhoto(userId: String) {
        // Does nothing when currentUser is null. Otherwise it sends the stored blockedUserId, not
        // a value derived from the argument.
        currentUser?.let {
            userRepo.unblockUser(userId.toInt(), it.blockedUserId)
                .observeOnMainThread()
                .subscribeSafely(
                    {
                        _userIdLiveData.value = false
                    },
                    {
                        _errorLiveData.value = OneShot(true)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    fun loadCurrentUser(userId: Int) {
        // getBlockedUser may return null; the safe calls then skip subscribing.
        userRepo.getBlockedUser(userId)
            ?.subscribe(
                { user ->
                    currentUser = user
                    _userIdLiveData.value = true
                },
                {
                    _userIdLiveData.value = false // 에러 발생 시 false 설정
                }
            )
            ?.addTo(compositeDisposable)
    }


    /**
     * The empty error handler drops failures, so the previous list, or none, stays in place.
     */
    fun loadUserList() {
        userRepo.getAllBlockUsers()
            .subscribe(
                {
                    _userListLiveData.value = it
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }


}

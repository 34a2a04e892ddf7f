/*
 * Observes the followed users and republishes them through LiveData, together with a loading flag
 * and a completion error. Each call to loadFollowingUsers starts its own collection in
 * viewModelScope.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import app.user.FollowingEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserStateUseCase

@HiltViewModel
class FollowingUserViewModel @Inject constructor(
    private val getFollowingUsersUseCase: ObserveUserStateUseCase
) : ViewModel() {

    private val _users = MutableLiveData<List<FollowingEntity>>()
    val usersLiveData: LiveData<List<FollowingEntity>>
        get() = _users

    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loading

    private val _error = MutableLiveData<Throwable?>()
    val errorLiveData: LiveData<Throwable?>
        get() = _error

    fun loadFollowingUsers() {
        viewModelScope.launch {
            getFollowingUsersUseCase.observeUserState()
                .onStart {
                    _loading.value = true
                }.catch {
                    emit(emptyList())
                }.onCompletion {
                    _loading.value = false
                    // Because catch sits upstream, the cause here is null after normal completion
                    // or a caught failure. It is non-null only for errors catch cannot see, such
                    // as cancellation.
                    _error.value = it
                }.collect {
                    _users.value = it
                }
        }
    }
}

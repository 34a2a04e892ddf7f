/*
 * Exposes the signed-in user's profile and a LiveData of their product requests, which
 * loadProductRequests fills on demand.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remote.model.ProductRequestHistory
import app.user2.UserProfile
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle

/**
 * The product requests of the signed-in user (ProductRequestHistoryActivity).
 */
@HiltViewModel
class ProductRequestHistoryViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
) : LoadingViewModel() {

    /**
     * Asked of the repository on each read; nothing is cached here.
     */
    val user: UserProfile?
        get() = userRepository.currentUser()

    /**
     * Null when there is no current user.
     */
    val userName: String?
        get() = user?.nickName

    private val mutableProductRequests = MutableLiveData<List<ProductRequestHistory>>()
    /**
     * A read-only view of mutableProductRequests for observers.
     */
    val productRequests: LiveData<List<ProductRequestHistory>> = mutableProductRequests

    /**
     * A failed load shows the receive-fail error and leaves the list as it was.
     */
    fun loadProductRequests() {
        // Results arrive on the main thread, and the spinner shows from subscribe until success,
        // error or disposal.
        userRepository.fetchProductRequests()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeSingle(
                onSuccess = { mutableProductRequests.value = it },
                onError = { setError() }
            )
            .addTo(disposables)
    }
}

/*
 * Backs the favorite brand screen: it exposes the paged brand list and a load-failure flag as
 * LiveData, reads the current user and runs two one-shot use case calls. loadPagedBrands fills
 * both brands and loadFailed. Each of the other calls builds a new LiveData that receives true on
 * success or false on error, once, after the call finishes.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import base.LoadingViewModel
import app.product.model.BrandEntity
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import scheduling.applyMainThread
import app.scheduling.observeOnMainThread
import app.usecase.GetBrandsByIdsUseCase
import app.usecase.GetPagedProductsUseCase
import app.usecase.GetSettingsUseCase
import app.user2.UserProfile

@HiltViewModel
class FavoriteBrandViewModel @Inject constructor(
    private val getFavoriteBrandsUseCase: GetPagedProductsUseCase,
    private val userIdUseCase: GetUserNameUseCase,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val deleteFavoriteBrandsUseCase: GetBrandsByIdsUseCase,
    private val deleteAllFavoriteBrandsUseCase: GetSettingsUseCase
) : LoadingViewModel() {

    private val brands = MutableLiveData<PagingData<BrandEntity>>()

    fun getBrandsLiveData(): LiveData<PagingData<BrandEntity>> = brands

    // true when loading the paged brands failed
    private val loadFailed = MutableLiveData<Boolean>()

    /**
     * Returns loadFailed, so observers get true after a failed page load and false after a
     * successful one.
     */
    val loadingLiveData : LiveData<Boolean>
        get() = loadFailed

    fun getCurrentUser(): UserProfile? = getUserUseCase.observeUserPreference()

    fun loadUserFavorites() : LiveData<Boolean> {
        val progress = MutableLiveData<Boolean>()
        // Results are moved to the main thread because setValue may only be called there.
        deleteAllFavoriteBrandsUseCase()
            .observeOnMainThread()
            .subscribeBy(onSuccess = { progress.setValue(true) }, onError = { progress.setValue(false) })
        return progress
    }

    /**
     * The list is passed unchanged to the use case, and the returned LiveData stays empty until
     * the call finishes.
     */
    fun deleteFavoriteBrands(selectedBrandIndexes: List<Int>) : LiveData<Boolean> {
        val progress = MutableLiveData<Boolean>()
        deleteFavoriteBrandsUseCase(selectedBrandIndexes)
            .observeOnMainThread()
            .subscribeBy(onSuccess = { progress.setValue(true) }, onError = { progress.setValue(false) })
        return progress
    }

    fun loadPagedBrands() {
        // cachedIn ties the paged stream to viewModelScope, so loaded pages can be reused by later
        // collectors and are dropped when the view model is cleared.
        getFavoriteBrandsUseCase().cachedIn(viewModelScope).applyMainThread()
            .subscribeResult({
                loadFailed.setValue(false)
                brands.setValue(it)
            }, {
                loadFailed.setValue(true)
            })
    }
}

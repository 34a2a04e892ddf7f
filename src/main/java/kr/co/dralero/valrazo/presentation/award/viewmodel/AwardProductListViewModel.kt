package kr.co.dralero.valrazo.presentation.award.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.award.AwardProductsEntity
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribe

@HiltViewModel
class AwardProductListViewModel @Inject constructor(
    private val awardRepository: AwardRepository
) : LoadingViewModel() {

    private val mutableProducts = MutableLiveData<AwardProductsEntity>()
    val products: LiveData<AwardProductsEntity> = mutableProducts

    /**
     * Work runs on the io scheduler; the result is handed to the main thread, where setError
     * needs it (postValue takes any thread). doAfterTerminate hides loading after success or
     * error, but not on dispose.
     */
    fun loadProducts(awardId: Int, categoryCode: String) {
        disposables.add(
            subscribe(
                (awardRepository.getAwardProducts(awardId, categoryCode) as Single<AwardProductsEntity>)
                    .subscribeOn(Schedulers.io())
                    .observeOnMainThread()
                    .doOnSubscribe { showLoading() }
                    .doAfterTerminate { hideLoading() },
                { mutableProducts.postValue(it) },
                { setError(LoadingViewModel.NoErrorInfo()) }
            )
        )
    }
}

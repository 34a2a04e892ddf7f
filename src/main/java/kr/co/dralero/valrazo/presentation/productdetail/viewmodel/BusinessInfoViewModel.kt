package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import productdetail.businessinfo.BusinessInformation
import io.reactivex.rxkotlin.addTo
import kr.co.dralero.valrazo.domain.shopping.usecase.FetchBusinessInformationUseCase

class BusinessInfoViewModel(private val fetchBusinessInformationUseCase: FetchBusinessInformationUseCase) :
    LoadingViewModel() {

    private val _businessInfo = MutableLiveData<BusinessInformation>()
    val businessInfo: LiveData<BusinessInformation> = _businessInfo

    private val _loadState = MutableLiveData<Unit>()
    private val loadState: LiveData<Unit> = _loadState

    /**
     * Both outcomes post a value, so observers always get one. A failure posts
     * BusinessInformation.empty(). postValue lets the callbacks run on any thread.
     */
    fun loadBusinessInfo() {
        fetchBusinessInformationUseCase
            .fetch()
            .map { BusinessInformation.from(it) }
            .subscribe({
                _businessInfo.postValue(it)
            }, {
                _businessInfo.postValue(BusinessInformation.empty())
            })
            .addTo(disposables)
    }
}

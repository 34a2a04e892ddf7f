/*
 * Fetches business information through the injected use case each time loadBusinessInfo is called,
 * converts the result with fromShoppingInfo, and exposes it read-only through businessInfo.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import productdetail.businessinfo.BusinessInformation
import io.reactivex.rxkotlin.addTo
import kr.co.dralero.valrazo.domain.shopping.usecase.GetBusinessInformationUseCase
import productdetail.businessinfo.BusinessInformation.Companion.fromShoppingInfo

@HiltViewModel
class BusinessInfoViewModel @Inject constructor(private val fetchBusinessInformationUseCase: GetBusinessInformationUseCase) :
    LoadingViewModel() {

    private val _businessInfo = MutableLiveData<BusinessInformation>()
    val businessInfo: LiveData<BusinessInformation> = _businessInfo

    private val _loadState = MutableLiveData<Unit>()
    private val loadState: LiveData<Unit> = _loadState

    /**
     * Both outcomes post a value, so observers always get one. A failure posts
     * BusinessInformation.createDefault(). postValue lets the callbacks run on any thread.
     */
    fun loadBusinessInfo() {
        fetchBusinessInformationUseCase
            .execute()
            .map { it.fromShoppingInfo() }
            .subscribe({
                _businessInfo.postValue(it)
            }, {
                _businessInfo.postValue(BusinessInformation.createDefault())
            })
            .addTo(disposables)
    }
}

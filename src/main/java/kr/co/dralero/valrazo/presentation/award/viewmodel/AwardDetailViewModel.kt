/*
 * Holds one award's state as LiveData: the award, its products, the chosen category and a
 * sale-status selection. loadAward and loadProducts fetch through use cases, show loading while
 * subscribed and report any failure as setError(NoErrorInfo()). selectAward and selectCategory set
 * state directly. A selection pairs the current award with a category, so an award must be present
 * first.
 */
package kr.co.dralero.valrazo.presentation.award.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardByKeyUseCase
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardUseCase
import app.award.AwardProductEntity
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.retrofit.subscribe

@HiltViewModel
class AwardDetailViewModel @Inject constructor(
    private val getAwardUseCase: GetAwardUseCase,
    private val getAwardsProductsUseCase: GetAwardByKeyUseCase
) : LoadingViewModel() {

    private val mutableAward = MutableLiveData<Award>()
    val award: LiveData<Award> = mutableAward

    private val mutableProducts = MutableLiveData<List<AwardProductEntity>>()
    val products: LiveData<List<AwardProductEntity>> = mutableProducts

    private val mutableCategory = MutableLiveData<Award.Category>()
    val category: LiveData<Award.Category> = mutableCategory

    /**
     * Changes only in selectCategory, when updateSelection is true and an award is set.
     */
    private val mutableSelection = MutableLiveData<SaleStatus.Selection>()
    val selection: LiveData<SaleStatus.Selection> = mutableSelection

    /**
     * The fetched entity becomes an Award together with the awardId passed in.
     */
    fun loadAward(awardId: Int) {
        disposables.add(
            subscribe(
                getAwardUseCase(awardId)
                    .observeOnMainThread()
                    .doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() },
                { mutableAward.value = Award.fromEntity(awardId, it) },
                { setError(LoadingViewModel.NoErrorInfo()) }
            )
        )
    }

    /**
     * categoryCode may be null and goes to the use case unchanged. Each success replaces the whole
     * product list.
     */
    fun loadProducts(awardId: Int, categoryCode: String?) {
        disposables.add(
            subscribe(
                getAwardsProductsUseCase(awardId, categoryCode)
                    .observeOnMainThread()
                    .doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() },
                { mutableProducts.value = it },
                { setError(LoadingViewModel.NoErrorInfo()) }
            )
        )
    }

    /**
     * Replaces the award without loading anything. Later selections use this award's id.
     */
    fun selectAward(award: Award) {
        mutableAward.value = award
    }

    /**
     * The category is always stored. A selection of award id and the category's full name is
     * emitted only when updateSelection is true and an award exists. Otherwise selection keeps its
     * old value.
     */
    fun selectCategory(category: Award.Category, updateSelection: Boolean) {
        mutableCategory.value = category
        if (updateSelection) {
            mutableAward.value?.let {
                mutableSelection.value = SaleStatus.Selection(it.id, category.categoryFullName)
            }
        }
    }
}

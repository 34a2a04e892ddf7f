/*
 * Loads the award category list from the repository and tracks which entry is selected, exposing
 * both as LiveData. selectCategory has nothing to pick from until loadCategories has succeeded.
 */
package kr.co.dralero.valrazo.presentation.award.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.award.AnnualAwardEntity
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribe

@HiltViewModel
class AwardCategoryViewModel @Inject constructor(
    private val awardRepository: AwardRepository
) : LoadingViewModel() {
    /**
     * Set to the first entry by loadCategories, then changed by selectCategory.
     */
    private val mutableSelectedCategory = MutableLiveData<AnnualAwardEntity>()
    val selectedCategory: LiveData<AnnualAwardEntity> = mutableSelectedCategory

    private val mutableCategories = MutableLiveData<List<AnnualAwardEntity>>()
    val categories: LiveData<List<AnnualAwardEntity>> = mutableCategories

    /**
     * Does nothing while no list is loaded. Otherwise index must lie inside the list, since
     * List.get throws when it is out of range.
     */
    fun selectCategory(index: Int) {
        mutableCategories.value?.get(index)?.let {
            mutableSelectedCategory.value = it
        }
    }

    fun loadCategories() {
        disposables.add(
            subscribe(
                awardRepository.getAwardList()
                    .observeOnMainThread()
                    .doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() },
                {
                    // The list is set before the selection, so categories observers are notified
                    // first. Failures reach the empty handler and leave both values as they were.
                    mutableCategories.value = it
                    mutableSelectedCategory.value = it.first()
                },
                { }
            )
        )
    }
}

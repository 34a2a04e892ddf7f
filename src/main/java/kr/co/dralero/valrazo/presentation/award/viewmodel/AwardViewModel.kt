package kr.co.dralero.valrazo.presentation.award.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.award.AwardYear
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.award.usecase.AwardCache
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardsUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWith
import logging.Logger2
import o9.addTo
import app.scheduling.observeOnMainThread
import state.AwardListState

class AwardViewModel(
    private val getAwardYearsUseCase: GetAwardsUseCase,
    private val getAwardHomeUseCase: AwardCache
) : LoadingViewModel() {

    private val mutableState = MutableLiveData<AwardState>()

    val state: LiveData<AwardState> = mutableState

    private val selectedAwardMutable = MutableLiveData<AwardListState>()

    val selectedAward: LiveData<AwardListState> = selectedAwardMutable

    private val yearsMutable: MutableLiveData<List<AwardYear>> = MutableLiveData()

    val yearsState: LiveData<List<AwardYear>> = yearsMutable

    // Years before 2023 are shown through a year event; otherwise a category is selected if given.
    fun selectYear(year: Int?, subCategoryId: Int?, categoryId: Int?, categoryFullName: String?) {
        year?.takeIf { value -> value < 2023 }?.let {
            emitYearEvent(it)
            return
        }

        subCategoryId?.let {
            emitCategoryEvent(it, categoryId, categoryFullName)
            return
        }
    }

    fun loadYearAndAward(year: Int?, awardId: Int?, leafAwardId: Int?, categoryFullName: String?) {
        getAwardYearsUseCase()
            .doOnSubscribe { showLoading() }
            .flatMap {
                val collection = it
                // postValue because this may run off the main thread, so the list appears
                // asynchronously.
                yearsMutable.postValue(collection)

                // The requested year falls back to the last entry when it is absent. An empty year
                // list makes last() throw, which ends in the error handler as an ErrorEvent.
                val selectedYear = collection.firstOrNull { entry -> entry.year == year } ?: collection.last()
                // Years from 2023 load their own award. Earlier years load the last entry's award,
                // and selectYear then shows them through a YearEvent.
                if (selectedYear.year >= 2023) {
                    loadHome(selectedYear.id)
                } else {
                    loadHome(collection.last().id)
                }
            }
            .doOnSuccess { hideLoading() }
            .observeOnMainThread()
            .subscribeWith(
                {
                    // Set before selectYear emits, so awardIdFor already returns this award when
                    // the event is handled.
                    selectedAwardMutable.value = it

                    // Arguments shift here: awardId becomes the subcategory id and leafAwardId
                    // becomes the category id.
                    selectYear(year, awardId, leafAwardId, categoryFullName)
                },
                {
                    Logger2.error(it)
                    mutableState.value = AwardState.ErrorEvent(it)
                }
            )
            .addTo(disposables)
    }

    private fun loadHome(awardId: Int) =
        getAwardHomeUseCase.getAward(awardId)
            .map { AwardListState.fromEntity(it) }

    fun awardIdFor(categoryFullName: String?): Int {
        // Zero when no category name is given or no award has loaded yet.
        return if (categoryFullName == null) 0 else selectedAwardMutable.value?.awardId ?: 0
    }

    private fun emitCategoryEvent(subCategoryId: Int, categoryId: Int?, categoryFullName: String?) {
        mutableState.value = AwardState.CategoryEvent(subCategoryId, categoryId, categoryFullName)
    }

    private fun emitYearEvent(year: Int) {
        mutableState.value = AwardState.YearEvent(year)
    }

    fun emitReset() {
        mutableState.value = AwardState.ResetEvent
    }

    private fun reloadAward(awardId: Int) {
        loadHome(awardId)
            .doOnSubscribe { showLoading() }
            .doOnSuccess { hideLoading() }
            .observeOnMainThread()
            .subscribeWith(
                {
                    selectedAwardMutable.value = it
                },
                {
                    Logger2.error(it)
                    mutableState.value = AwardState.ErrorEvent(it)
                }
            )
            .addTo(disposables)
    }

    fun onYearSelected(year: AwardYear) {
        val collection = yearsMutable.value ?: return
        // Ignored until the years have loaded, or when the year isn't among them.
        val selected = collection.firstOrNull { entry -> entry.year == year.year } ?: return
        if (selected.year < 2023) {
            emitYearEvent(selected.year)
        } else {
            reloadAward(year.id)
        }
    }

    companion object
}

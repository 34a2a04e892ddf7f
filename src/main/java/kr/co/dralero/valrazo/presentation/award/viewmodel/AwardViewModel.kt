/*
 * Loads the award years, picks one and loads its award home into selectedAwardState, then turns
 * the caller's requested year or category into an AwardEvent on state. loadYearAndAwardState has
 * to run first: onYearSelected does nothing until yearsState holds the list, and awardIdFor and
 * backgroundColorFor read the last loaded home. For years before 2023 no home of that year is
 * loaded; they become Before2023 events instead. Each request toggles the inherited loading flag,
 * and failures are logged and posted as ReceiveFail.
 */
package kr.co.dralero.valrazo.presentation.award.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.award.AwardYear
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.usecase.AwardCache
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardsUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger2
import io.reactivex.rxkotlin.addTo
import app.scheduling.observeOnMainThread
import state.AwardListState

@HiltViewModel
class AwardViewModel @Inject constructor(
    private val getAwardYearsUseCase: GetAwardsUseCase,
    private val getAwardHomeUseCase: AwardCache
) : LoadingViewModel() {

    /**
     * Holds one event at a time, and each emit replaces the last; it is set with value, so emits
     * must happen on the main thread.
     */
    private val mutableState = MutableLiveData<AwardEvent>()

    val state: LiveData<AwardEvent> = mutableState

    /**
     * Last award home loaded by either loader.
     */
    private val selectedAwardMutable = MutableLiveData<AwardListState>()

    val selectedAwardState: LiveData<AwardListState> = selectedAwardMutable

    /** True while the award home loads: the layout shows its placeholder instead of the content. */
    val buttonEnabledState: LiveData<Boolean> = loading

    /**
     * Filled with postValue from inside flatMap, before the main-thread hop, so it can still be
     * null for a moment after the home arrives.
     */
    private val yearsMutable: MutableLiveData<List<AwardYear>> = MutableLiveData()

    val yearsState: LiveData<List<AwardYear>> = yearsMutable

    // Years before 2023 are shown through a year event; otherwise a category is selected if given.
    fun selectYear(year: Int?, subCategoryId: Int?, categoryId: Int?, categoryFullName: String?) {
        // For example, year 2021 emits Before2023(2021) and ignores any category; null or 2024
        // falls through.
        year?.takeIf { value -> value < 2023 }?.let {
            emitYearEvent(it)
            return
        }

        // With neither an early year nor a subCategoryId, no event is emitted.
        subCategoryId?.let {
            emitCategoryEvent(it, categoryId, categoryFullName)
            return
        }
    }

    fun loadYearAndAwardState(year: Int?, awardId: Int?, leafAwardId: Int?, categoryFullName: String?) {
        getAwardYearsUseCase()
            .doOnSubscribe { showLoading() }
            .flatMap {
                val collection = it
                yearsMutable.postValue(collection)

                // A year that is null or not in the list falls back to the last entry; an empty
                // list makes last() throw, which ends in the error branch.
                val selectedYear = collection.firstOrNull { entry -> entry.year == year } ?: collection.last()
                // With years [2022, 2023, 2024], asking for 2022 loads the 2024 home and asking
                // for 2023 loads the 2023 home.
                if (selectedYear.year >= 2023) {
                    loadHome(selectedYear.id)
                } else {
                    loadHome(collection.last().id)
                }
            }
            .doOnEvent { _, _ -> hideLoading() }
            .observeOnMainThread()
            .subscribeResult(
                {
                    // Set before selectYear so event observers can already read the new home.
                    selectedAwardMutable.value = it

                    // awardId is passed as the subCategoryId and leafAwardId as the categoryId.
                    selectYear(year, awardId, leafAwardId, categoryFullName)
                },
                {
                    Logger2.e(it)
                    mutableState.value = AwardEvent.ReceiveFail(it)
                }
            )
            .addTo(disposables)
    }

    private fun loadHome(awardId: Int) =
        getAwardHomeUseCase.getAward(awardId)
            .map { AwardListState.fromEntity(it) }

    /**
     * Returns 0 when no name is given or no home is loaded yet.
     */
    fun awardIdFor(categoryFullName: String?): Int {
        return if (categoryFullName == null) 0 else selectedAwardMutable.value?.awardId ?: 0
    }

    private fun emitCategoryEvent(subCategoryId: Int, categoryId: Int?, categoryFullName: String?) {
        mutableState.value = AwardEvent.Detail(subCategoryId, categoryId, categoryFullName)
    }

    private fun emitYearEvent(year: Int) {
        mutableState.value = AwardEvent.Before2023(year)
    }

    /**
     * Background colour of the award home (its home_bg_hex) while [awardId] is the award shown;
     * 0 (no colour) otherwise or when the colour can't be read.
     */
    fun backgroundColorFor(awardId: Int?): Int {
        // "1A2B3C" becomes "#1A2B3C" before parsing; a bad hex makes parseColor throw, and that is
        // turned into 0.
        val hex = selectedAwardMutable.value?.takeIf { it.awardId == awardId }?.backgroundColorHex ?: return 0
        return runCatching { Color.parseColor(if (hex.startsWith("#")) hex else "#$hex") }.getOrDefault(0)
    }

    /**
     * Loading serves as the reset event.
     */
    fun emitReset() {
        mutableState.value = AwardEvent.Loading
    }

    /**
     * Only swaps the home; it neither refreshes the years nor emits a selection event.
     */
    private fun reloadAward(awardId: Int) {
        loadHome(awardId)
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }
            .observeOnMainThread()
            .subscribeResult(
                {
                    selectedAwardMutable.value = it
                },
                {
                    Logger2.e(it)
                    mutableState.value = AwardEvent.ReceiveFail(it)
                }
            )
            .addTo(disposables)
    }

    fun onYearSelected(year: AwardYear) {
        val collection = yearsMutable.value ?: return
        // The stored list only confirms that the year exists; the reload uses the id of the year
        // passed in.
        val selected = collection.firstOrNull { entry -> entry.year == year.year } ?: return
        if (selected.year < 2023) {
            emitYearEvent(selected.year)
        } else {
            reloadAward(year.id)
        }
    }

    companion object
}

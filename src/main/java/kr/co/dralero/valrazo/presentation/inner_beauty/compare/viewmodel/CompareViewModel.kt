package kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.LoadingViewModel
import app.search.entity.CompareFoodEntity
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger2
import model.CompareEntity
import domain.product.IngredientLine
import model.SummaryLine
import model.toCompareEntity
import model.toDetailLines
import model.toIngredientLine
import model.toSummaryLines
import o9.a
import compare.usecase.GetProductsByIdUseCase

public class CompareViewModel(private val getCompareFoodsUseCase: GetProductsByIdUseCase) : LoadingViewModel() {
    public var selectedItems: List<Int> = emptyList()

    private val positionLive: MutableLiveData<Int> = MutableLiveData()
    public val position: LiveData<Int> = positionLive

    private val flagLive: MutableLiveData<Boolean> = MutableLiveData()
    public val flag: LiveData<Boolean> = flagLive

    private val entitiesLive: MutableLiveData<List<CompareEntity>> = MutableLiveData()
    public val entities: LiveData<List<CompareEntity>> = entitiesLive

    /**
     * These derived lists emit nothing until entities first gets a value, and all of them
     * recompute on every later emission.
     */
    public val ingredientLines: LiveData<List<IngredientLine>> = entities.map { list -> list.map { it.toIngredientLine() } }
    public val summaryLines: LiveData<List<SummaryLine>> = entities.map { it.toSummaryLines() }
    public val detailLines: LiveData<List<IngredientLine>> = entities.map { it.toDetailLines() }
    private val ingredientLineLive: MutableLiveData<IngredientLine> = MutableLiveData()
    public val ingredientLineSource: LiveData<IngredientLine> = ingredientLineLive

    public fun selectIngredientLine(ingredientLine: IngredientLine) {
        ingredientLineLive.value = ingredientLine
    }

    /**
     * Position is set before flag, so a position observer that reads flag still sees the previous
     * flag value.
     */
    public fun updatePositionAndFlag(position: Int, flag: Boolean) {
        positionLive.value = position
        flagLive.value = flag
    }

    public fun loadCompareEntities() {
        // Comparison needs two or three selected items.
        check(selectedItems.size in 2..3)
        // The check throws IllegalStateException before any request, so selectedItems must be set
        // first.
        getCompareFoodsUseCase(selectedItems)
            .subscribeResult(
                { entities: List<CompareFoodEntity> ->
                    entitiesLive.value = entities.map { it.toCompareEntity() }
                },
                { error: Throwable ->
                    setState(LoadingViewModel.Failure())
                    Logger2.e(error)
                }
            )
            .a(compositeDisposable)
    }
}

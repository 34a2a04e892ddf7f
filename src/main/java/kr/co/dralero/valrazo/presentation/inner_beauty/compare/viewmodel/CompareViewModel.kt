/*
 * Holds the state of a product comparison screen. Callers set selectedItems and then call
 * loadCompareEntities, which fetches those products by id and publishes them as CompareEntity
 * objects. Three read-only streams are derived from that list, one per view of the comparison.
 * Position, flag and the chosen ingredient line are plain values the UI pushes in and observes
 * back. Load failures go to the shared error state of LoadingViewModel.
 */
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
import domain.product.Product
import domain.product.SpecLine
import model.toCompareEntity
import model.toIngredientLines
import model.toSpecLines
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import compare.usecase.GetProductsByIdUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
public class CompareViewModel @Inject constructor(private val getCompareFoodsUseCase: GetProductsByIdUseCase) : LoadingViewModel() {
    /**
     * Ids of the products to compare; it must hold two or three entries before loadCompareEntities
     * runs, and its order is the order sent to the use case.
     */
    public var selectedItems: List<Int> = emptyList()

    private val positionLive: MutableLiveData<Int> = MutableLiveData()
    public val position: LiveData<Int> = positionLive

    private val flagLive: MutableLiveData<Boolean> = MutableLiveData()
    public val flag: LiveData<Boolean> = flagLive

    private val entitiesLive: MutableLiveData<List<CompareEntity>> = MutableLiveData()
    public val entities: LiveData<List<CompareEntity>> = entitiesLive

    /**
     * The three derived streams recompute each time entitiesLive receives a list; this one keeps
     * only the product of each entity, in the same order.
     */
    public val ingredientLines: LiveData<List<Product>> = entities.map { list -> list.map { it.product } }
    public val summaryLines: LiveData<List<IngredientLine>> = entities.map { it.toIngredientLines() }
    public val detailLines: LiveData<List<SpecLine>> = entities.map { it.toSpecLines() }
    /**
     * Set only through selectIngredientLine and empty at first, so observers receive nothing until
     * the first selection.
     */
    private val ingredientLineLive: MutableLiveData<IngredientLine> = MutableLiveData()
    public val ingredientLineSource: LiveData<IngredientLine> = ingredientLineLive

    public fun selectIngredientLine(ingredientLine: IngredientLine) {
        ingredientLineLive.value = ingredientLine
    }

    /**
     * Both values are set back to back on the main thread, so an observer of position sees the new
     * position before flag changes.
     */
    public fun updatePositionAndFlag(position: Int, flag: Boolean) {
        positionLive.value = position
        flagLive.value = flag
    }

    /**
     * check throws IllegalStateException before any request is made when the selection size is out
     * of range; on success the result replaces the whole entities list.
     */
    public fun loadCompareEntities() {
        // Comparison needs two or three selected items.
        check(selectedItems.size in 2..3)
        // Ids go to the use case as strings, e.g. the selection 12, 7 becomes "12", "7". Results
        // are delivered on the main thread because LiveData.value may only be set there, and the
        // subscription joins disposables so it can be disposed with the view model's other work.
        getCompareFoodsUseCase.execute(selectedItems.map { it.toString() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult(
                { entities: List<CompareFoodEntity> ->
                    entitiesLive.value = entities.map { it.toCompareEntity() }
                },
                { error: Throwable ->
                    setError()
                    // setError runs before logging, so the UI error state is raised first.
                    Logger2.e(error)
                }
            )
            .addTo(disposables)
    }
}

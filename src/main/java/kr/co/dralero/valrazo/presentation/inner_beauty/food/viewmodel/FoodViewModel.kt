/*
 * Loads materials for one selected id into observable state: assign selectedId before calling
 * loadMaterials, which publishes the mapped list or sets an error.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Material
import app.model.toMaterial
import base.LoadingViewModel
import javax.inject.Inject
import logging.Logger2
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetMaterialUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class FoodViewModel @Inject constructor(
    private val getMaterialsUseCase: GetMaterialUseCase
) : LoadingViewModel() {

    private val mutableMaterials = MutableLiveData<List<Material>>()
    val materials: LiveData<List<Material>> = mutableMaterials

    var selectedId = 0

    fun loadMaterials() {
        // Throws IllegalStateException when selectedId is still 0 or negative, so the id must be
        // set first.
        check(selectedId > 0)

        getMaterialsUseCase.getMaterial(selectedId)
            .subscribeResult(
                {
                    // Each result replaces the whole list rather than appending to it.
                    mutableMaterials.value = it.map { entity -> entity.toMaterial() }
                },
                {
                    setError(NoErrorInfo())
                    Logger2.e(it)
                }
            )
            .addTo(disposables)
    }
}

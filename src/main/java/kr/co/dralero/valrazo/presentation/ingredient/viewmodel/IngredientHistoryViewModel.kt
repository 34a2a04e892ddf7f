package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import app.scheduling.applyIoSchedulers
import app.usecase2.GetIngredientDetailUseCase
import base.LoadingViewModel
import kr.co.dralero.valrazo.presentation.retrofit.subscribeOrIgnore
import o9.addTo

class IngredientHistoryViewModel(
    private val postIngredientHistoryUseCase: GetIngredientDetailUseCase
) : LoadingViewModel() {

    /**
     * The result and any error are ignored. The subscription is disposed along with this view
     * model.
     */
    fun submitHistory(productId: Int) {
        postIngredientHistoryUseCase(productId).applyIoSchedulers()
                .subscribeOrIgnore({}, {})
                .addTo(disposables)
    }
}

/*
 * Sends a history record for a product in the background without reporting any result.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import app.scheduling.applyIoSchedulers
import app.usecase2.GetIngredientDetailUseCase
import base.LoadingViewModel

import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@HiltViewModel
class IngredientHistoryViewModel @Inject constructor(
    private val postIngredientHistoryUseCase: GetIngredientDetailUseCase
) : LoadingViewModel() {

    fun submitHistory(productId: Int) {
        // Both callbacks are empty, so callers get no outcome; the subscription is added to
        // disposables with the model's other subscriptions.
        postIngredientHistoryUseCase(productId).applyIoSchedulers()
                .subscribe({}, {})
                .addTo(disposables)
    }
}

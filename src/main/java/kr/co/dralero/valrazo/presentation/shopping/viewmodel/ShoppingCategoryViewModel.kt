/*
 * Fetches shopping categories through the fallback use case as an Rx stream and publishes the
 * result to LiveData on the main thread. The loading indicator is shown from subscription until
 * the stream terminates.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.category.CategoriesResponse
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingFallbackUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger
import app.scheduling.observeOnMainThread

@HiltViewModel
class ShoppingCategoryViewModel @Inject constructor(
        private val getShoppingCategoryUseCase: ShoppingFallbackUseCase
) : LoadingViewModel() {

    private val mutableCategories = MutableLiveData<CategoriesResponse>()
    val categories: LiveData<CategoriesResponse> = mutableCategories

    fun fetchCategories() {
        // On error the LiveData gets an empty default CategoriesResponse instead of keeping its
        // previous value, and the exception is then logged.
        val disposable = getShoppingCategoryUseCase.getShoppingFallback()
                .observeOnMainThread()
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeResult(
                        { mutableCategories.value = it },
                        { exception ->
                            mutableCategories.value = CategoriesResponse()
                            Logger.e(exception)
                        }
                )
        // Each call adds another subscription; earlier ones are not cancelled here.
        disposables.add(disposable)
    }
}

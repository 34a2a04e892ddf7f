/*
 * Sends a product registration to the use case from viewModelScope and reports progress through
 * the four caller-supplied callbacks. Because catch sits after onCompletion, onComplete runs
 * before onError on failure, and an exception thrown inside onStart or onComplete also reaches
 * onError.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kr.co.dralero.valrazo.domain.search.usecase.ProductRegisterUseCase

@HiltViewModel
class ProductRegistrationViewModel @Inject constructor(
    private val requestProductRegistrationUseCase: ProductRegisterUseCase
) : LoadingViewModel() {

    fun requestRegistration(
        brand: String,
        categoryCode: String,
        name: String,
        extraInfo: String,
        buyTime: String,
        pictureList: List<String>,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            requestProductRegistrationUseCase.registerProduct(
                brand,
                categoryCode,
                name,
                extraInfo,
                buyTime,
                pictureList.map { Uri.fromFile(File(it)) }
            )
                .onStart {
                    onStart()
                }
                .onCompletion {
                    onComplete()
                }
                .catch {
                    onError(it)
                }
                .collect {
                    onSuccess()
                }
        }
    }
}

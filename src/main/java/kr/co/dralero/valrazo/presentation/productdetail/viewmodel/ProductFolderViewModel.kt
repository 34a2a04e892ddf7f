/*
 * Runs two repository flows in viewModelScope and reports on both through one saveState LiveData
 * wrapped in OneShot. Checking a product posts false on each emission of its flow, and saving into
 * a folder posts true on each emission. Errors in either flow are swallowed by catch, so nothing
 * is posted for them.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import base.OneShot
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl

@HiltViewModel
class ProductFolderViewModel @Inject constructor(
    private val searchRepository: SearchRepositoryImpl
) : LoadingViewModel() {

    private val _saveState = MutableLiveData<OneShot<Boolean>>()
    val saveState: LiveData<OneShot<Boolean>> = _saveState

    fun checkProductSaved(productId: Int) {
        // Each call launches a new collector, and earlier collectors keep running until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            searchRepository.observeProductSaved(productId)
                .catch { }
                .collect {
                    _saveState.value = OneShot(false)
                }
        }
    }

    fun saveProductToFolder(
        folderId: Int,
        productId: Int
    ) {
        viewModelScope.launch {
            searchRepository.observeFolderProductFlag(
                folderId = folderId,
                productId = productId
            )
                .catch { }
                .collect {
                    _saveState.value = OneShot(true)
                }
        }
    }
}

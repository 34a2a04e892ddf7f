/*
 * Collects the FAQ list from the support flow into a StateFlow that starts empty, showing the
 * loading state while collection runs.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.viewModelScope
import app.faq.FaqEntity
import app.support.flows.SupportFlowE
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class FaqViewModel @Inject constructor(
    private val getFaqUseCase: SupportFlowE
) : LoadingViewModel() {

    private val _faqState = MutableStateFlow<List<FaqEntity>>(emptyList())
    val faqState: StateFlow<List<FaqEntity>> = _faqState

    fun observeFaqs() {
        viewModelScope.launch {
            // A failure becomes a generic error and emits no list, so faqState keeps its last
            // value, while onCompletion still hides loading after success or failure. Each call
            // starts another collector.
            getFaqUseCase.getFlow().catch {
                setError(LoadingViewModel.NoErrorInfo())
            }.onStart {
                showLoading()
            }.onCompletion {
                hideLoading()
            }.collect {
                this@FaqViewModel._faqState.emit(it)
            }
        }
    }
}

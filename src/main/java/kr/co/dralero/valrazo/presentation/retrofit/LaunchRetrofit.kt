package kr.co.dralero.valrazo.presentation.retrofit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Runs a request block in the view model's scope, so it is cancelled with the view model. A
 * failed request is logged and ends the block instead of crashing the app.
 */
fun launchRetrofit(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
    viewModel.viewModelScope.launch(
        CoroutineExceptionHandler { _, throwable -> Logger2.e(throwable) },
        block = block,
    )

package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import logging.Logger2

/**
 * Where the pigment view model sends failures that are only logged, never shown.
 */
internal object LoggingModule {
    fun outPut(message: Throwable) = Logger2.e(message)
}

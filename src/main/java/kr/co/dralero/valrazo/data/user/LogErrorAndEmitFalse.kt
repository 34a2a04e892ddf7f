/*
 * Logs a flow failure through Logger, then emits false so collectors receive the failure as a
 * plain boolean.
 */
package kr.co.dralero.valrazo.data.user

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

object LogErrorAndEmitFalse {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, throwable: Throwable) {
        Logger.e(throwable)
        collector.emit(false)
    }
}

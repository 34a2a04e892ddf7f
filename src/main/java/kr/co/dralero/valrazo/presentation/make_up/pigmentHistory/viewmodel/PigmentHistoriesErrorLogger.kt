/*
 * Error callback that passes each failed pigment-history page request's throwable to Logger2.e.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel

import logging.Logger2

class PigmentHistoriesErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    Logger2.e(throwable)
  }
}

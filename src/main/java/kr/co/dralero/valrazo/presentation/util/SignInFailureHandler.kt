package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import logging.Logger2

/**
 * The failure branch of [SignInManager.checkAccount]: the sign-in request itself failed (network
 * or server error), so the error is logged, the user is told the data could not be received and
 * the caller's [onFailure] runs.
 */
class SignInFailureHandler(
    private val context: Context,
    private val onFailure: () -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger2.tree.error(throwable, "SignInManager: sign-in request failed")
        context.showDataReceiveFailDialog()
        onFailure()
    }
}

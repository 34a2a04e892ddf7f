package kr.co.dralero.valrazo.presentation.util.retrofit

/** Shows a request's error to the user, optionally with a retry. */
interface NetworkErrorListener {
    fun showError(message: String)

    fun showErrorWithRetry(message: String)
}

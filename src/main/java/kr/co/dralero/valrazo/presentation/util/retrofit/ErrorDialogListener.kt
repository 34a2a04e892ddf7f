package kr.co.dralero.valrazo.presentation.util.retrofit

/** Shows a network failure's message to the user. */
interface ErrorDialogListener {
    fun showError(message: String)
}

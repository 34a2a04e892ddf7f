package kr.co.dralero.valrazo.presentation.authentication

/**
 * The outcome of one identity verification (AuthenticationWebActivity), as AuthView reports it:
 * verified with the phone number and the verification request id, failed, or quit by the user.
 */
interface AuthBaseBridge {
    fun onAuthenticated(token: String?, phone: String?, birth: Int?)

    fun onAuthFailed(code: String?)

    fun onAuthCancelled()
}

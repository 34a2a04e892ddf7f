package kr.co.dralero.valrazo.presentation.sign.signup.view_model

/**
 * State of the e-mail field of the e-mail sign-up form. While typing, the address is first checked
 * locally (Empty, Invalid, Valid) and a valid one is then checked by the server: Success (free to
 * use), Failure (rejected with the server's message), one case per account type that already owns
 * the address (with the server's message), or Error when the check itself failed.
 */
sealed class ContentInfo {
    /** A check is running. */
    data object Loading : ContentInfo()

    /** Nothing typed yet. */
    data object Empty : ContentInfo()

    /** Well-formed address, not checked by the server yet. */
    data object Valid : ContentInfo()

    /** Not an e-mail address. */
    data object Invalid : ContentInfo()

    /** The server accepts the address for a new account. */
    data object Success : ContentInfo()

    data class Failure(val message: String) : ContentInfo()

    /** Already registered with an e-mail account. */
    data class Email(val message: String) : ContentInfo()

    data class GooglePlus(val message: String) : ContentInfo()

    data class Naver(val message: String) : ContentInfo()

    data class Facebook(val message: String) : ContentInfo()

    data class Kakao(val message: String) : ContentInfo()

    data class Apple(val message: String) : ContentInfo()

    /** Already registered with an account type this screen has no own message for. */
    data class Other(val message: String) : ContentInfo()

    data class Error(val throwable: Throwable) : ContentInfo()
}

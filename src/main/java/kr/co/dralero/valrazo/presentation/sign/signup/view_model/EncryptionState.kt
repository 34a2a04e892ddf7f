package kr.co.dralero.valrazo.presentation.sign.signup.view_model

/**
 * The password of the e-mail sign-up form as it will be sent: nothing usable yet (Idle), hashing
 * gave no result (LoadingState), the SHA-512 hex of a password that passed every check (Encrypted),
 * or a failed hashing (Error).
 */
sealed class EncryptionState {
    data object Idle : EncryptionState()

    data object LoadingState : EncryptionState()

    data class Encrypted(val value: String) : EncryptionState()

    data object Error : EncryptionState()
}

package app.signin2

import signindata.SignInRepository

class SignInSubmitter(
    private val repository: SignInRepository
) {
    /**
     * Any repository result is discarded; exceptions propagate to the caller uncaught.
     */
    suspend fun submit() {
        repository.submit()
    }
}

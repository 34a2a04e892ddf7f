/*
 * Passes a sign-in submission to the repository from a coroutine and returns nothing.
 */
package app.signin2

import javax.inject.Inject
import signindata.SignInRepository

class SignInSubmitter @Inject constructor(
    private val repository: SignInRepository
) {
    suspend fun submit() {
        repository.submit()
    }
}

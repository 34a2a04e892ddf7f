/*
 * Exposes the sign-in repository's load call as an injectable suspending function.
 */
package app.signin2

import javax.inject.Inject
import signindata.SignInRepository

class SignInLoader @Inject constructor(
    private val repository: SignInRepository
) {
    suspend fun load() = repository.load()
}

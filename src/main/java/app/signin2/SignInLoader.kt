package app.signin2

import signindata.SignInRepository

/**
 * Returns whatever the repository loads, with no caching or mapping here.
 */
class SignInLoader(
    private val repository: SignInRepository
) {
    suspend fun load() = repository.load()
}

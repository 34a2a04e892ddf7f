/*
 * Invoking it calls the repository's clearFavorites with no arguments and returns its result.
 */
package app.usecase

import javax.inject.Inject
import repository.ProductRepository

class GetSettingsUseCase @Inject constructor(private val repository: ProductRepository) {
    operator fun invoke() = repository.clearFavorites()
}

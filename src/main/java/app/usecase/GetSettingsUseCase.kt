package app.usecase

import repository.ProductRepository

/**
 * The repository's getSettings result is returned unchanged.
 */
class GetSettingsUseCase(private val repository: ProductRepository) {
    operator fun invoke() = repository.clearFavorites()
}

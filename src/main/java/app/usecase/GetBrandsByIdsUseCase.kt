package app.usecase

import repository.ProductRepository

class GetBrandsByIdsUseCase(private val repository: ProductRepository) {
    /**
     * The id list reaches the repository as given, even empty.
     */
    operator fun invoke(brandIds: List<Int>) = repository.removeFavorites(brandIds)
}

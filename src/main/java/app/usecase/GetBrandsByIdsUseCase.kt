/*
 * Passes the given brand id list to the repository's removeFavorites and returns its result.
 */
package app.usecase

import javax.inject.Inject
import repository.ProductRepository

class GetBrandsByIdsUseCase @Inject constructor(private val repository: ProductRepository) {
    operator fun invoke(brandIds: List<Int>) = repository.removeFavorites(brandIds)
}

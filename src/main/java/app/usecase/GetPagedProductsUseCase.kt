package app.usecase

import javax.inject.Inject
import repository.ProductRepository

/**
 * There are no parameters, so callers cannot pick the page size or starting page.
 */
class GetPagedProductsUseCase @Inject constructor(private val repository: ProductRepository) {
    // Relies on the repository's default paging arguments.
    operator fun invoke() = repository.pagedBrands()
}

/*
 * Returns repository.observeBrand for the given id; its constructor, unlike the others, lacks
 * @Inject.
 */
package app.usecase

import repository.ProductRepository

class ObserveProductByIdUseCase(private val repository: ProductRepository) {
    operator fun invoke(id: Int) = repository.observeBrand(id)
}

/*
 * Runs one suspending fetch for a product id through the SuspendFetcher.
 */
package affiliate.usecase

import app.network3.SuspendFetcher

class AffiliateUseCase(private val affiliateRepository: SuspendFetcher) {
    suspend fun execute(productId: String) = affiliateRepository.fetch(productId)
}

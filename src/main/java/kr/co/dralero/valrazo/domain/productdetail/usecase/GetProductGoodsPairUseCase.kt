/*
 * Chooses one user API lookup from three optional keys and returns null when none applies, which
 * lets callers turn that into an error. The Single and Observable variants check the keys in
 * different orders, and each observes its result on the main thread.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.ProductGoodsPairEntity
import app.data.api.UserApi
import app.scheduling.observeOnMainThread
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class GetProductGoodsPairUseCase @Inject constructor(
    private val productRepository: UserApi
) {

    fun getProductGoodsPair(
        userId: String?,
        followingId: Int?,
        followerId: Int?
    ): Single<ProductGoodsPairEntity>? {
        // Only the first non-null key is used, in this order: followerId, then userId, then
        // followingId.
        return when {

            followerId != null -> productRepository.getUserById(followerId)
                .observeOnMainThread()

            userId != null -> productRepository.fetchProductByEncryptedId(userId)
                .observeOnMainThread()

            followingId != null -> productRepository.fetchProductById(followingId)
                .observeOnMainThread()

            else -> null
        }
    }

    fun getProductGoodsPairMaybe(
        userId: String?,
        followingId: Int?,
        followerId: Int?
    ): Observable<ProductGoodsPairEntity>? {

        // Here the order is followingId, then userId, then followerId, and a repository flow that
        // is itself null also yields null.
        return when {

            followingId != null ->
                productRepository.getProductFlow(followingId)
                    ?.observeOnMainThread()

            userId != null ->
                productRepository.getProfileFlow(userId)
                    ?.observeOnMainThread()

            followerId != null ->
                productRepository.getReviewFlow(followerId)
                    ?.observeOnMainThread()

            else -> null
        }
    }
}

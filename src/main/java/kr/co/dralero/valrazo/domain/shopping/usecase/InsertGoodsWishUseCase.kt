/*
 * Calls fetchUserCount for the signed-in user and a goods index, and passes the CartCountResponse
 * through as Result.success. A missing user id and any repository error both arrive as Single
 * errors, so the Result never holds a failure.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import app.dto2.CartCountResponse
import app.remote.UserRepository
import app.scheduling.observeOnMainThread
import io.reactivex.Single
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl

class InsertGoodsWishUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val commerceRepository: ShoppingRepositoryImpl
) {
    class UserNotFoundException : Exception()
    class InsertFailException : Exception()


    fun insertGoodsWish(
        goodsIndex: Int,
    ): Single<Result<CartCountResponse>> {
        val userId = userRepository.getUserId()
        if (userId == null) {
            // Fails before any request is made, so no repository call happens without a user.
            return Single.error(UserNotFoundException())
        }

        return Single.create<Result<CartCountResponse>> { emitter ->
            emitter.setDisposable(commerceRepository.fetchUserCount(userId, goodsIndex)
                .observeOnMainThread()
                .subscribe({ cartCountResponse ->
                    emitter.onSuccess(Result.success(cartCountResponse))
                }, {
                    // Any upstream error becomes InsertFailException, and the original cause is
                    // dropped.
                    emitter.onError(InsertFailException())
                }))
        }
    }
}

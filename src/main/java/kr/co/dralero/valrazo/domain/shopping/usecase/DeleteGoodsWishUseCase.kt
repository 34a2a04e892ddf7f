/*
 * Runs the repository's fetchUser request for the signed-in user and a goods index, and exposes
 * the outcome as a Single of Result. Every failure, including a missing user id, reaches callers
 * as a Single error, so the Result only ever holds success.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import app.remote.UserRepository
import app.scheduling.observeOnMainThread
import io.reactivex.Single
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl

class DeleteGoodsWishUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val commerceRepository: ShoppingRepositoryImpl
) {
    class UserNotFoundException : Exception()
    class InsertFailException : Exception()


    fun deleteGoodsWish(
        goodsIndex: Int,
    ): Single<Result<Int>> {
        val userId = userRepository.getUserId()
        if (userId == null) {
            return Single.error(UserNotFoundException())
        }

        return Single.create<Result<Int>> { emitter ->
            val disposable = commerceRepository.fetchUser(userId, goodsIndex)
                .observeOnMainThread()
                .subscribe({
                    // The response value is ignored, and success is always reported as 0.
                    emitter.onSuccess(Result.success(0))
                }, {
                    // The original error is replaced with InsertFailException, so callers cannot
                    // tell HTTP errors from network errors.
                    emitter.onError(InsertFailException())
                })
            // Disposing the returned Single also disposes the repository subscription.
            emitter.setDisposable(disposable)
        }
    }
}

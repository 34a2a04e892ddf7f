/*
 * Adds one goods option with a count to the signed-in user's cart and reports the outcome as a
 * Single of Result. A missing user id and an HTTP 422 response come back as a Result.failure
 * inside a successful Single. Any other error fails the Single itself, so callers must handle both
 * channels.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import app.dto2.AddCartRequest
import app.dto2.AddCartRequests
import app.dto2.AddCartDto
import app.remote.UserRepository
import app.scheduling.observeOnMainThread
import io.reactivex.Single
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import javax.inject.Inject
import retrofit2.HttpException

class AddCartUseCase @Inject constructor(
    private val commerceRepository: ShoppingRepositoryImpl,
    private val userRepository: UserRepository,
) {

    /**
     * Returned as Result.failure when getUserId yields null, before any request is made.
     */
    class UserNotFoundException : Exception()
    /**
     * Wraps an HTTP 422 response as a normal Result.failure instead of an error.
     */
    class AlreadyInCart : Exception()

    fun addCart(
        goodsIndex: Int,
        goodsOptionIndex: Int,
        goodsCount: Int,
        isInvokedByScroll: Boolean,
        showErrorToast: Boolean
    ): Single<Result<AddCartDto>> {
        val userId = userRepository.getUserId() ?: return Single.just(Result.failure(UserNotFoundException()))

        /**
         * Single.create bridges the repository stream, and setDisposable ties the inner
         * subscription to this Single, so disposing the returned Single cancels the request.
         */
        return Single.create<Result<AddCartDto>> { emitter ->
            val disposable = commerceRepository.fetchRequests(
                userId,
                AddCartRequests(listOf(AddCartRequest(goodsIndex, goodsOptionIndex, goodsCount))),
                sort = isInvokedByScroll,
                waitForDesign = showErrorToast
            )
                .observeOnMainThread()
                .subscribe({ cartCountResponseList ->
                    emitter.onSuccess(Result.success(cartCountResponseList.first()))
                }, {error ->
                    // HTTP 422 means the goods are already in the cart
                    if(error is HttpException && error.code() == 422) {
                        emitter.onSuccess(Result.failure(AlreadyInCart()))
                    }else {
                        // tryOnError does not raise an undeliverable error when the Single was
                        // already disposed.
                        emitter.tryOnError(error)
                    }
                })
            emitter.setDisposable(disposable)
        }
    }


}

/*
 * Checks how GoodsCTAViewModel turns an error into a message: it reads the "message" field of an
 * HTTP error body and falls back to an empty string. The view model is built from real use cases
 * over a ShoppingRepositoryImpl. The API and user repository underneath are proxies that answer
 * null to every call, and only parseErrorMessage is exercised.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import api.valrazo.ShopApi
import app.recommendation.InventoryUseCase
import app.recommendation.RecommendationRepository
import app.remote.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartWithBuyNowUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartWithCartCheckUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.DeleteGoodsWishUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.InsertGoodsWishUseCase
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class GoodsCTAViewModelTest {

    /**
     * Builds a JDK dynamic proxy for interface T whose every method returns null, so T must be an
     * interface. A method with a primitive return type would fail when the null is unboxed.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Wraps the body in a 409 Retrofit error response, so parseErrorMessage receives an
     * HttpException that carries exactly that error body.
     */
    private fun httpError(body: String) = HttpException(Response.error<Any>(409, body.toResponseBody()))

    @Test
    fun errorMessageComesFromTheErrorBodyAndIsEmptyWhenTheBodyIsNotJson() {
        val users = fake<UserRepository>()
        val repository = ShoppingRepositoryImpl(fake<ShopApi>(), Dispatchers.Unconfined)
        val addCart = AddCartUseCase(repository, users)
        val viewModel = GoodsCTAViewModel(
            InsertGoodsWishUseCase(users, repository),
            DeleteGoodsWishUseCase(users, repository),
            AddCartWithCartCheckUseCase(addCart),
            AddCartWithBuyNowUseCase(addCart),
            InventoryUseCase(fake<RecommendationRepository>()),
        )

        // A JSON error body yields the text of its "message" field unchanged.
        assertEquals("품절된 상품입니다", viewModel.parseErrorMessage(httpError("""{"message":"품절된 상품입니다"}""")))
        // A body that is not JSON, and a null throwable, both give an empty string rather than an
        // exception.
        assertEquals("", viewModel.parseErrorMessage(httpError("<html>")))
        assertEquals("", viewModel.parseErrorMessage(null))
    }
}

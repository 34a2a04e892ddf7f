/*
 * Runs the cart-adding use cases through the real ShoppingRepositoryImpl over a proxied ShopApi
 * that records the is_temp and force flags of every addToCart request. Before each test the Rx
 * schedulers are swapped for trampoline, so blockingGet runs the whole chain on the test thread,
 * and they are reset afterwards. The tests show three things: a checked add is sent unforced and a
 * 422 comes back as AlreadyInCart; an unchecked add is forced; a buy-now add is sent with is_temp
 * set.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import api.valrazo.ShopApi
import app.dto2.AddCartDto
import app.remote.UserRepository
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class AddCartWithCartCheckUseCaseTest {

    /** (is_temp, force) of each addToCart request. */
    private val requests = ArrayList<Pair<Boolean, Boolean>>()

    /**
     * Builds a JDK proxy for interface T that passes every call to answer with the method name. A
     * call with no arguments gets an empty array instead of null.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun addCartUseCase(answer: () -> Single<List<AddCartDto>>): AddCartUseCase {
        val api = fake<ShopApi> { name, args ->
            if (name == "addToCart") {
                // Arguments 1 and 2 of addToCart are stored in the pair order (is_temp, force)
                // that requests documents.
                requests.add(args[1] as Boolean to args[2] as Boolean)
                answer()
            } else null
        }
        // Only getUserId answers, with "7". Any other call on the user repository gets null.
        val users = fake<UserRepository> { name, _ -> if (name == "getUserId") "7" else null }
        return AddCartUseCase(ShoppingRepositoryImpl(api, Dispatchers.Unconfined), users)
    }

    @Before
    fun setUp() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun checkedAddIsNotForcedAndReportsGoodsAlreadyInCart() {
        val useCase = AddCartWithCartCheckUseCase(addCartUseCase {
            Single.error(HttpException(Response.error<Any>(422, "{}".toResponseBody())))
        })

        val result = useCase.execute(1, 2, 3, true).blockingGet()

        assertTrue(result.exceptionOrNull() is AddCartUseCase.AlreadyInCart)
        // There is exactly one request, with both flags false, so the 422 led to no second
        // request.
        assertEquals(listOf(false to false), requests)
    }

    @Test
    fun uncheckedAddIsForcedAndBuyNowGoesToTheTemporaryCart() {
        val added = AddCartDto(11, 7, 2, 3)
        val cartCheck = AddCartWithCartCheckUseCase(addCartUseCase { Single.just(listOf(added)) })
        val buyNow = AddCartWithBuyNowUseCase(addCartUseCase { Single.just(listOf(added)) })

        assertEquals(added, cartCheck.execute(1, 2, 3, false).blockingGet().getOrNull())
        assertEquals(added, buyNow.execute(1, 2, 3).blockingGet().getOrNull())
        // Both use cases write to the same list in call order: the cart-check add comes first and
        // is forced, then the buy-now add is temporary and not forced.
        assertEquals(listOf(false to true, true to false), requests)
    }
}

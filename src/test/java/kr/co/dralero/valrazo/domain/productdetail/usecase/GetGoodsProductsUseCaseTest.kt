/*
 * Checks that GetGoodsProductsUseCase returns an empty list without touching OrderApi when the
 * user id that GetUserNameUseCase reads is not numeric. The OrderApi proxy fails on any call, so
 * the empty result must come without any order request.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.OrderApi
import app.remote.UserRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy

class GetGoodsProductsUseCaseTest {
    /**
     * Each proxy answers by method name alone; the arguments are ignored.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    // a plain JVM has no main looper: the main-thread scheduler is made a trampoline before AndroidSchedulers loads
    @Before fun setUp() = RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }

    /**
     * Clears the scheduler handler so other tests start from the defaults.
     */
    @After fun tearDown() = RxAndroidPlugins.reset()

    @Test fun userWithoutNumericIdGetsNoGoodsProducts() {
        // getUserId yields "guest", and any other call fails.
        val users = proxy<UserRepository> { name -> if (name == "getUserId") "guest" else error(name) }
        val orders = proxy<OrderApi> { name -> error("unexpected $name") }
        val products = GetGoodsProductsUseCase(orders, GetUserNameUseCase(users)).getGoodsProducts(5).blockingGet()
        assertEquals(emptyList<Any>(), products)
    }
}

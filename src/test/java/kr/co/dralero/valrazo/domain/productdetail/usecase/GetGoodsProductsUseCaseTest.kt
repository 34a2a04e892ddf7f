package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.OrderApi
import app.remote.UserRepository
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class GetGoodsProductsUseCaseTest {
    private inline fun <reified T> proxy(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test fun userWithoutNumericIdGetsNoGoodsProducts() {
        val users = proxy<UserRepository> { name -> if (name == "getUserId") "guest" else error(name) }
        val orders = proxy<OrderApi> { name -> error("unexpected $name") }
        val products = GetGoodsProductsUseCase(orders, GetUserNameUseCase(users)).getGoodsProducts(5).blockingGet()
        assertEquals(emptyList<Any>(), products)
    }
}

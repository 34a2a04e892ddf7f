/*
 * Checks that MyShoppingViewModel, on the FetchMyShopping intent, copies the user-stats counts
 * into its state while the search, shopping and commerce use cases fail and leave their fields at
 * zero or empty. Every dependency is a JDK dynamic proxy that answers by method name alone. The
 * main dispatcher is swapped for an unconfined one, so the view model's coroutines finish before
 * the assertion reads uiState.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import app.remote.UserRepository
import app.user.UserStatsEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.domain.search.usecase.FetchSearchOptionsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCommerceUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetShoppingUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.LoadUserUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import repository.SearchRepository
import salegoods.SaleGoodsPager
import salegoods.SaleGoodsService

@OptIn(ExperimentalCoroutinesApi::class)
class MyShoppingViewModelTest {

    /**
     * Proxy.newProxyInstance only implements interfaces, so T must be one; arguments are ignored
     * and every call, equals, hashCode and toString included, returns answer(method name), which
     * must fit that method's return type.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * Coroutines on Dispatchers.Main have no main thread in a plain JVM test; the unconfined
     * dispatcher runs them at once on the calling thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores Main so no later test inherits this dispatcher.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun fetchTakesCountsFromUserStatsAndLeavesFailedRequestsAtZeroOrEmpty() {
        val stats = UserStatsEntity.EMPTY.copy(
            pointBalance = 1200,
            downloadedCouponCount = 3,
            inProgressOrderGoodsCount = 2,
            wishedGoodsCount = 5,
            favoriteBrandCount = 4,
        )
        val users = fake<UserRepository> {
            when (it) {
                "getUserStats" -> flowOf(stats)
                "getUserId" -> "user-1"
                else -> null
            }
        }
        // Every call on the three proxies built with this answer throws IllegalStateException.
        val failing = { _: String -> throw IllegalStateException("offline") }
        val viewModel = MyShoppingViewModel(
            LoadUserUseCase(users),
            FetchSearchOptionsUseCase(fake<SearchRepository>(failing)),
            GetShoppingUseCase(fake<SaleGoodsService>(failing)),
            GetCommerceUseCase(fake<SaleGoodsPager>(failing)),
            GetUserNameUseCase(users),
        )

        viewModel.handleIntent(MyShoppingViewModel.ShoppingIntent.FetchMyShopping)

        // Data class equality: 1200 is pointBalance, 3 is downloadedCouponCount, the other three
        // counts copy fields of the same names, and isLoading must be back to false.
        assertEquals(
            MyShoppingViewModel.MyShoppingState(
                isLoading = false,
                myPoint = 1200,
                expirePoint = 0,
                myCoupon = 3,
                inProgressOrderGoodsCount = 2,
                wishedGoodsCount = 5,
                favoriteBrandCount = 4,
                recentlyViewedProducts = emptyList(),
                wishes = emptyList(),
            ),
            viewModel.uiState.value,
        )
    }
}

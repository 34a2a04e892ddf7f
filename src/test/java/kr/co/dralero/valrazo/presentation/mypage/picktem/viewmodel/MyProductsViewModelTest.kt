package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import api.flow.FlowApi
import app.entity.ProductVersion1Entity
import app.remote.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.domain.mypage.ProductFlowUseCase
import kr.co.dralero.valrazo.domain.mypage.UpdateProductsUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewCountUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewStatsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import product.ProductRepository
import review.ReviewDuplication

@OptIn(ExperimentalCoroutinesApi::class)
class MyProductsViewModelTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aHairCareProductIsNotAddedAndItsNameIsShown() {
        val shampoo = ProductVersion1Entity(
            7, "enc-7", "두피 샴푸", 1, 4.5f, 10, "300ml", 12000, "https://img/7.png", false,
            ProductVersion1Entity.BrandEntity(3, "브랜드", "brand", "브랜드", "https://img/b3.png"),
            emptyList(), false, listOf(ProductVersion1Entity.CategoryEntity(13, "001:013:002", "샴푸")), true,
        )
        val flowApi = fake<FlowApi> {
            when (it) {
                "getByName" -> flowOf(shampoo)
                "getByUrl" -> flowOf(ReviewDuplication.Checked)
                else -> null
            }
        }
        val products = fake<ProductRepository> { null }
        val viewModel = MyProductsViewModel(
            ObserveUserPreferenceUseCase(fake<UserRepository> { null }),
            ProductReviewCountUseCase(flowApi),
            ProductReviewStatsUseCase(flowApi),
            ProductFlowUseCase(products),
            UpdateProductsUseCase(products),
        )

        viewModel.addEncryptedProduct("enc-7")

        assertEquals(MyProductsEffect.ShowMessage("두피 샴푸"), viewModel.effect)
        assertEquals(emptyList<Any>(), viewModel.uiState.products)
    }
}

package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.flow.FlowApi
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.remote.UserRepository
import app.user.MyInfoEntity
import app.user.UserStatsEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.ProductFlowUseCase
import kr.co.dralero.valrazo.domain.mypage.UpdateMyPageReviewDisplayedMillisUseCase
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader
import kr.co.dralero.valrazo.domain.review.usecase.DraftReviewUseCase
import kr.co.dralero.valrazo.domain.search.usecase.FetchSearchOptionsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ClearUserDataUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserMyInfoUseCase
import kr.co.dralero.valrazo.domain.user.usecase.LoadUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UploadProfileImageUseCase
import order.GetOrderGoodsProductUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.ProductRepository
import presignedurl.PreSignedUrlRepository
import repository.SearchRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyPageViewModel3Test {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loadMyPageShowsTheUsersProfileTagsAndStats() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("my-page-view-model-test", Context.MODE_PRIVATE)
        val dataStore = MyPageDataStore(context)
        val info = MyInfoEntity("user1@valrazo.test", "Email", "수분요정", "수분요정", "https://img/user-1.png",
            listOf("건성", "20대"), "M", false, 1988, emptyList(), false)
        val stats = UserStatsEntity.EMPTY.copy(followerCount = 3, reviewCount = 7)
        val users = fake<UserRepository> {
            when (it) {
                "getMyInfo" -> flowOf(info)
                "getUserStats" -> flowOf(stats)
                else -> null
            }
        }
        val products = fake<ProductRepository> {
            when (it) {
                "fetchOrderGoodsProducts" -> emptyList<Any>()
                "observeProducts" -> flowOf(emptyList<Any>())
                else -> null
            }
        }
        val userRepo = UserRepositoryImpl(
            context, fake<ValrazoApi> { null }, fake<ShopApi> { null }, fake<UserEditor> { null }, prefs,
            fake<BlockedUserEditor> { null }, UserDataManager(prefs), OptionalPoliciesDataStore(context), dataStore,
            Dispatchers.Unconfined
        )
        val viewModel = MyPageViewModel3(
            userRepo,
            GetUserMyInfoUseCase(users, dataStore),
            GetOrderGoodsProductUseCase(products),
            ProductFlowUseCase(products),
            LoadUserUseCase(users),
            FetchSearchOptionsUseCase(fake<SearchRepository> { if (it == "observeFolderNames") flowOf(emptyList<Any>()) else null }),
            UploadProfileImageUseCase(users, PreSignedUrlUploader(fake<PreSignedUrlRepository> { null })),
            ClearUserDataUseCase(users),
            UpdateMyPageReviewDisplayedMillisUseCase(dataStore),
            DraftReviewUseCase(fake<FlowApi> { null }),
        )

        viewModel.loadMyPage()
        val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { !it.isLoading } } }

        assertEquals(false, state.hasError)
        assertEquals("https://img/user-1.png", state.profileUrl)
        assertEquals("수분요정", state.nickName)
        assertEquals(listOf("건성", "20대"), state.tags)
        assertEquals(stats, state.userStats)
    }
}

package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.remote.model.QuestionCategoryInfo
import app.remote.model.QuestionSubCategory
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionWriteViewModelTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun loadedCategoriesStartWithTheSelectPlaceholder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("question-write-view-model-test", Context.MODE_PRIVATE)
        val delivery = QuestionCategoryInfo(3, "주문/배송", listOf(QuestionSubCategory(31, "배송 조회")))
        val api = fake<ValrazoApi> {
            if (it == "getQuestionCategories") Single.just(BaseResponse(BaseMeta(200, "OK", null), listOf(delivery), null)) else null
        }
        val userRepo = UserRepositoryImpl(
            context, api, fake<ShopApi> { null }, fake<UserEditor> { null }, prefs,
            fake<BlockedUserEditor> { null }, UserDataManager(prefs), OptionalPoliciesDataStore(context), MyPageDataStore(context),
            Dispatchers.Unconfined
        )
        val viewModel = QuestionWriteViewModel(userRepo, ResourceProvider(context), ApplicationUtil(context))

        viewModel.loadCategories()

        val placeholder = QuestionCategoryInfo(-1, context.getString(R.string.question_category_select), emptyList())
        assertEquals(listOf(placeholder, delivery), viewModel.categories.value)
    }
}

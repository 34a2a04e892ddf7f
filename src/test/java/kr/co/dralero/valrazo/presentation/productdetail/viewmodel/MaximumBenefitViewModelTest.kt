/*
 * Tests MaximumBenefitViewModel in two ways. The first computes coupon and point benefits from a
 * canned API response. The second saves the first-shopping support point and reads it back through
 * SharedPreferences. The Rx main and io schedulers are swapped for trampoline, so each Single
 * chain runs inline on the test thread. That is why benefitState can be read directly after
 * loadMaximumBenefit returns. Collaborators are proxies that answer by method name, so each fake
 * only needs to handle the one call a test relies on.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dto2.GoodsMaximumBenefitDto
import app.model.GoodsBenefitCoupon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.SupportPointRepositoryImpl
import kr.co.dralero.valrazo.domain.shopping.usecase.GetFirstShoppingBenefitUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetFirstShoppingPointUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.SaveFirstShoppingPointUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import salegoods.SaleGoodsPageSize
import shop.entity.FirstShoppingSupportEntity

@RunWith(RobolectricTestRunner::class)
class MaximumBenefitViewModelTest {

    /**
     * The proxy passes only the called method's name to answer and ignores the arguments. Any
     * method that answer does not recognise gets null.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() {
        // This must run before any view model subscribes, or subscribeOn/observeOn would hop
        // threads and benefitState would still be empty when it is read.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resets the handlers so the trampoline schedulers do not leak into other test classes in
        // the same JVM.
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun couponsApplyInOrderAgainstTheRemainingPriceAndPointsOnlyAboveTheirCondition() {
        // Price 10000, coupon A worth 3000, coupon B worth 8000, an accumulated point balance of
        // 500 and a basic point value of 5000.
        val json = """{"meta":{"code":200,"message":"ok"},"data":{"product_price":10000,
            "coupon_list":[{"id":1,"name":"A","discount_amount":3000},{"id":2,"name":"B","discount_amount":8000}],
            "point":{"accumulative":500,"basic":5000}}}"""
        val response: BaseResponse<GoodsMaximumBenefitDto> =
            Gson().fromJson(json, object : TypeToken<BaseResponse<GoodsMaximumBenefitDto>>() {}.type)
        // Only fetchMaximumBenefits gets an answer; any other ShopApi call returns null.
        val api = fake<ShopApi> { if (it == "fetchMaximumBenefits") Single.just(response) else null }
        // The support source answers observeSearch with FirstShoppingSupportEntity(4, 2000), and
        // the final assertion reads the 2000 back as the support point.
        val support = fake<SaleGoodsPageSize> {
            if (it == "observeSearch") Single.just(FirstShoppingSupportEntity(4, 2000)) else null
        }
        val viewModel = MaximumBenefitViewModel(
            GetFirstShoppingBenefitUseCase(ShoppingRepositoryImpl(api, Dispatchers.Unconfined), support),
            GetFirstShoppingPointUseCase(support),
            SaveFirstShoppingPointUseCase(support),
        )

        viewModel.loadMaximumBenefit(9, "app-1")

        val benefit = viewModel.benefitState.value!!
        // Coupons apply in list order against what is left: A takes 3000 of 10000, leaving 7000.
        // B's 8000 is capped at the remaining 7000, which the fourth field records.
        assertEquals(
            listOf(GoodsBenefitCoupon(1, "A", 3000, 3000), GoodsBenefitCoupon(2, "B", 8000, 7000)),
            benefit.coupons,
        )
        // Once the coupons bring the price to 0, no points are applied, but the user's 500 still
        // shows as available.
        assertEquals(0, benefit.point.applyPoint)
        assertEquals(500, benefit.point.availableUserPoint)
        assertEquals(0, benefit.appliedPrice)
        assertEquals(2000, benefit.firstShoppingSupport.point)
    }

    // GoodsPriceInfoFragment reloads the benefits on resume when this saved point differs from the loaded one.
    @Test
    fun theSavedSupportPointIsWhatTheNextScreenReads() {
        // A named preferences file shared by every view model built below.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("benefit-test", Context.MODE_PRIVATE)
        // Each call builds a new repository and view model over the same preferences. So a value
        // read later can only come from what an earlier instance wrote, not from in-memory state.
        fun viewModel() = SupportPointRepositoryImpl(fake<ValrazoApi> { null }, prefs).let {
            MaximumBenefitViewModel(GetFirstShoppingBenefitUseCase(ShoppingRepositoryImpl(fake<ShopApi> { null }, Dispatchers.Unconfined), it),
                GetFirstShoppingPointUseCase(it), SaveFirstShoppingPointUseCase(it))
        }
        // With nothing saved yet, the support point reads 0.
        assertEquals(0, viewModel().supportPoint)
        viewModel().updateSupportPoint(2000)
        assertEquals(2000, viewModel().supportPoint)
    }
}

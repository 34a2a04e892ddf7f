/*
 * Tests ShoppingRepositoryImpl against ShopApi stubs made with java.lang.reflect.Proxy. Each stub
 * checks that only the expected API method is called and answers with a fixed Single. Two tests
 * send a GoodsMaximumBenefitDto through fetchBanners and compare the mapped GoodsBenefitEntity.
 * The third test swaps RxAndroid's main-thread scheduler for a one-thread executor named "main"
 * and checks that the coupon request runs on some other thread.
 */
package kr.co.dralero.valrazo.data.shopping.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import app.catalog.BenefitDetail
import app.catalog.GoodsBenefitEntity
import app.dto2.GoodsMaximumBenefitDto
import app.reward.CouponDownloadResponse
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import shop.entity.CouponEntity
import java.lang.reflect.Proxy

class ShoppingRepositoryImplTest {
    /**
     * Envelope meta shared by every stubbed response in this class.
     */
    private val meta = BaseMeta(1000, "ok", null)

    /**
     * Any ShopApi call other than fetchMaximumBenefits fails the check, with the method name as
     * the message, so a test can't pass through a different endpoint.
     */
    private fun repository(benefits: BaseResponse<GoodsMaximumBenefitDto>) = ShoppingRepositoryImpl(
        Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, method, _ ->
            check(method.name == "fetchMaximumBenefits") { method.name }
            Single.just(benefits)
        } as ShopApi,
        Dispatchers.Unconfined,
    )

    @Test fun maximumBenefitsAreMappedFromCouponsAndPoint() {
        // The DTO is parsed from JSON rather than built directly, so the mapping is checked
        // starting from the server's snake_case keys.
        val dto = Gson().fromJson(
            """{"product_price":12000,"coupon_list":[{"id":3,"name":"10%","discount_amount":1200}],"point":{"accumulative":120,"basic":60}}""",
            GoodsMaximumBenefitDto::class.java
        )
        // fetchBanners(7) reaches fetchMaximumBenefits, the only method the stub allows. Price
        // 12000 and the one coupon (3, "10%", 1200) carry over, and point accumulative 120 and
        // basic 60 become BenefitDetail(120, 60).
        val benefit = repository(BaseResponse(meta, dto, null)).fetchBanners(7).blockingGet()
        assertEquals(GoodsBenefitEntity(12000, listOf(CouponEntity(3, "10%", 1200)), BenefitDetail(120, 60)), benefit)
    }

    @Test fun missingBenefitsGiveTheEmptyBenefit() {
        // A response with null data maps to GoodsBenefitEntity.empty() instead of failing the
        // Single.
        val benefit = repository(BaseResponse(meta, null, null)).fetchBanners(7).blockingGet()
        assertEquals(GoodsBenefitEntity.empty(), benefit)
    }

    @Test fun aCouponIsDownloadedOffTheMainThread() {
        // A one-thread executor named "main" stands in for the main thread (only while this test
        // runs: the JVM-wide first main scheduler stays the trampoline the other plain tests use).
        val main = Executors.newSingleThreadExecutor { Thread(it, "main") }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Every later main-thread scheduler lookup gets a scheduler on the "main" executor, so
        // work observed on the main thread runs there.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from(main) }
        try {
            var requestThread: String? = null
            val api = Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, method, _ ->
                check(method.name == "downloadCoupon") { method.name }
                // fromCallable records the thread when the Single is subscribed, not when the
                // proxy method is invoked.
                Single.fromCallable {
                    requestThread = Thread.currentThread().name
                    BaseResponse(meta, CouponDownloadResponse("UC1"), null)
                }
            } as ShopApi

            // blockingGet waits for the result even when it is delivered on the executor thread.
            val coupon = ShoppingRepositoryImpl(api, Dispatchers.Unconfined).fetchCoupon("CP002").blockingGet()

            assertEquals("UC1", coupon.userCouponId)
            // The request thread must differ from "main", so the subscription was not made on the
            // main-thread scheduler.
            assertNotEquals("main", requestThread)
        } finally {
            // Reset restores the default plugin handlers for the other tests, and shutdown
            // releases the executor's thread.
            RxAndroidPlugins.reset()
            main.shutdown()
        }
    }
}

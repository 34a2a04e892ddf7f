package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.databinding.GoodsBenefitCouponSectionBinding
import app.databinding.GoodsMaximumBenefitCouponHeaderBinding
import app.databinding.GoodsMaximumBenefitSubBinding
import app.databinding.GoodsMaximumBenefitTitleBinding
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.shopping.web.CouponListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Walk

/**
 * The product's price info (maximum benefit), in its section of the product screen (app graph, backend stand-in):
 * the goods' price and its benefit rows (coupons, then points on the rest) from the stand-in, the section
 * reports itself loaded without loading the detail again, and its coupon row opens the goods' coupon list.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class GoodsPriceInfoFragmentTest {

    private fun idleUntil(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
    }

    private fun rows(fragment: GoodsPriceInfoFragment): List<ViewDataBinding> =
        (0 until fragment.binding.llBenefitContainer.childCount)
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(fragment.binding.llBenefitContainer.getChildAt(it)) }

    @Test
    fun theBenefitRowsFollowTheGoodsOfTheStandIn() {
        // Product 6 sells goods 6 at 15,300 with a 3,000 coupon and a free-delivery coupon, which takes nothing off the price.
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 6, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_goods_price_info_section) as GoodsPriceInfoFragment
        val detailViewModel = ViewModelProvider(controller.get())[ProductDetailViewModel::class.java]
        // The screen's events as they come (the related goods' load sends one of its own).
        val events = mutableListOf<ProductDetailViewModel.Event>()
        detailViewModel.events.observeForever { events += it }

        idleUntil { rows(fragment).filterIsInstance<GoodsMaximumBenefitCouponHeaderBinding>().size >= 2 }
        // The coupon applies against the price, the point is 1% of the price.
        assertEquals(
            listOf("쿠폰 다운로드 시" to 3000, "포인트 사용 시" to 153),
            rows(fragment).filterIsInstance<GoodsMaximumBenefitCouponHeaderBinding>().map { it.title to it.amount }
        )
        assertEquals(listOf(3000),
            rows(fragment).filterIsInstance<GoodsMaximumBenefitSubBinding>().filter { it.isHighlighted }.map { it.benefitCount })
        // The coupon header's row shows its amount in won (its binding once set nothing: the row drew blank).
        val couponHeader = rows(fragment).filterIsInstance<GoodsMaximumBenefitCouponHeaderBinding>().first()
        couponHeader.executePendingBindings()
        assertEquals("3,000원", ((couponHeader.root as ViewGroup).getChildAt(1) as TextView).text.toString())
        assertTrue(events.toString(), ProductDetailViewModel.Event.PRICE_INFO_LOADED in events)
        // The screen is not shown (its views are in no window), so the binding's later passes wait for a frame of a
        // shown window: run the pending pass here.
        fragment.binding.executePendingBindings()
        assertEquals("%,d원".format(detailViewModel.productDetail.value!!.goods!!.price), fragment.binding.textPrice.text.toString())

        // The goods has applicable coupons: its coupon row opens the coupon list of the goods.
        val couponRow = rows(fragment).filterIsInstance<GoodsBenefitCouponSectionBinding>().single()
        couponRow.executePendingBindings()
        couponRow.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(CouponListActivity::class.java.name, started.component?.className)
        assertEquals("no=6", started.getStringExtra("query"))
        controller.stop().destroy()
    }

    /**
     * The expected benefit (F8.2): the price info's "예상 혜택가" title opens the expected-benefit sheet under that title.
     * The sheet sizes itself from the activity context's display, which Robolectric gives only to real activity contexts.
     */
    @Test
    fun theBenefitTitleOpensTheExpectedBenefitSheet() {
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            val intent = ProductDetailActivity.DefaultIntentFactory()
                .openIdList(RuntimeEnvironment.getApplication(), 6, null, null, false)
            val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
            val fragment = controller.get().supportFragmentManager
                .findFragmentById(R.id.fragment_goods_price_info_section) as GoodsPriceInfoFragment
            fun title() = rows(fragment).filterIsInstance<GoodsMaximumBenefitTitleBinding>().firstOrNull()
            idleUntil { title() != null }

            title()!!.textTitle.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<ExpectedBenefitSheetFragment>().single()
            assertEquals("예상 혜택가", sheet.title)
            assertEquals(1, sheet.binding.optionList.adapter?.itemCount)
            controller.stop().destroy()
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
        }
    }

    /** The goods' coupon row as a user finds it on goods 16's page (signed in): it shows its words, and a tap opens the coupon list. */
    @Test
    fun theGoodsPagesCouponRowOpensTheCouponList() {
        val users = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
        users.setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        try {
            Walk().use { walk ->
                walk.link("valrazo.link://goods-view?no=16")
                if ("닫기" in walk.texts()) walk.step("tap:닫기") // the points popup of a product's first view
                assertEquals(CouponListActivity::class.java, walk.step("tap:쿠폰 받기").javaClass)
                assertTrue(walk.texts().toString(), walk.texts().any { "/shop/goods/view/coupons?no=16&" in it })
            }
        } finally {
            start.awaitHttpCalls()
            users.clearUser()
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}

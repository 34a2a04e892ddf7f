package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import app.databinding.GoodsAdditionalInfoBinding
import app.databinding.TopInfoRowBinding
import app.user2.UserProfile
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.facebook.FacebookSdk
import databinding.ProductDetailTopInfoRowBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product screen's additional-info sections (placed in its ll_additional_info), app graph and
 * backend stand-in: the award row shows the product's first award, the goods rows its delivery cost
 * and the authenticity note.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductAdditionalInfoFragmentStartTest {

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
    }

    @Test
    fun theProductScreenShowsTheAwardAndTheGoodsInfoRows() {
        // Product 1 won the stand-in's awards 1 (2024) and 5 (2025), newest first, and is sold as goods 1 (not free shipping), a
        // promotion set, whose products the app loads for a signed-in user only.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started (the sections observe with their view's lifecycle), not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragments = controller.get().supportFragmentManager

        val awards = fragments.findFragmentById(R.id.product_additional_info_fragment) as ProductAdditionalInfoFragment
        idleUntil { awards.binding.awardFullName != null }
        assertEquals("2025 어워드 스킨케어", awards.binding.awardFullName)
        assertEquals("스킨케어 부문", awards.binding.categoryDesc)
        assertEquals(View.VISIBLE, awards.binding.rankingAwardContainer.root.visibility)
        awards.binding.executePendingBindings()
        val awardRow = awards.binding.rankingAwardContainer as ProductDetailTopInfoRowBinding
        assertEquals("2025 어워드 스킨케어", awardRow.titleView.text.toString())

        val goods = fragments.findFragmentById(R.id.goods_additional_info_fragment) as GoodsAdditionalInfoFragment
        val binding = DataBindingUtil.getBinding<GoodsAdditionalInfoBinding>(goods.requireView())!!
        idleUntil { binding.deliveryCost != null }
        binding.executePendingBindings()
        val delivery = binding.productInfoStub.binding as TopInfoRowBinding
        assertEquals("배송비", delivery.label)
        assertEquals("3,000원\nCJ대한통운", delivery.title)
        assertEquals("20,000원 이상 무료", delivery.description)
        assertEquals("정품 인증", (binding.certificationStub.binding as TopInfoRowBinding).label)
        // Not a food product: no origin row; no gift.
        assertFalse(binding.stubDetailOrigin.isInflated)
        assertFalse(binding.giftStub.isInflated)
        assertTrue(binding.productInfoStub.isInflated)
        controller.stop().destroy()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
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

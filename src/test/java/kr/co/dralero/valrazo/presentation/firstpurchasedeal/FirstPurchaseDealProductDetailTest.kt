package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import deal.domain.DealUiState
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The deal's three fragments sit in the product screen's layout and share its FirstPurchaseDealViewModel,
 * which the screen feeds with the loaded product and the user's eligibility (app graph, backend stand-in).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FirstPurchaseDealProductDetailTest {

    @Test
    fun theProductScreenHostsTheDealFragmentsAndFeedsTheirViewModel() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started (the screen hands the product over while STARTED), not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_eligible) is FirstPurchaseDealGoodsDetailEntranceFragment)
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_goods_guide) is FirstPurchaseDealGoodsGuideFragment)
        assertTrue(fragments.findFragmentById(R.id.fragment_first_deal_other_goods_list) is FirstPurchaseDealOtherGoodsListFragment)

        val provider = ViewModelProvider(activity)
        val productViewModel = provider[ProductDetailViewModel::class.java]
        val dealViewModel = provider[FirstPurchaseDealViewModel::class.java]
        // The product and the eligibility are fetched off the main thread: idle until both arrived.
        var waited = 0
        while ((dealViewModel.productDetailState.value == null || dealViewModel.eventState.value == DealUiState.Empty) && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        assertNotNull(productViewModel.productDetail.value)
        assertEquals(productViewModel.productDetail.value, dealViewModel.productDetailState.value)
        // A user without orders is a target: the stand-in's condition (15,000) and event come back.
        assertEquals(15000, dealViewModel.purchaseState.value.purchaseCondition?.minPurchasePrice)
        assertTrue(dealViewModel.eventState.value is DealUiState.Success)
        controller.stop().destroy()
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

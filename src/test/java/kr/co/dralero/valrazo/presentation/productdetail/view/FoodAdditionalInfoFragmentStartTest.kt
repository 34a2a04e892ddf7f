/*
 * Opens product 22's screen against the local BackendServer and polls until the product detail
 * reaches the food fragment's binding model. It then checks that the first two rows are shown with
 * the form and usage texts and that the third row is hidden. The server starts once before the
 * class's tests and shuts down after them.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import app.databinding.ProductDetailTopInfoBinding
import backend.BackendServer
import com.facebook.FacebookSdk
import databinding.ProductDetailTopInfoRowBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The food rows of the product screen (FoodAdditionalInfoFragment, placed in its ll_additional_info),
 * app graph and backend stand-in: food product 22 (tablets) has an intake type and method and no
 * nutrition facts.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FoodAdditionalInfoFragmentStartTest {

    @Test
    fun aFoodProductShowsOnlyTheFoodRowsItHas() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 22, null, null, false)
        // Started (the rows observe with the fragment's view lifecycle), not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        // The fragment is declared in the activity layout, so create() has already built it and
        // its binding.
        val food = controller.get().supportFragmentManager
            .findFragmentById(R.id.food_additional_info_fragment) as FoodAdditionalInfoFragment
        val binding = food.binding as ProductDetailTopInfoBinding

        // The poll allows at most 750 rounds. Each round advances the main looper by 100 ms and
        // sleeps 20 ms so background network threads can finish. A timeout ends in failed
        // assertions instead of a hang.
        var waited = 0
        while (binding.model?.productDetail?.value == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        // The views are in no shown window, so pending binding passes would otherwise wait for a
        // frame that never comes.
        binding.executePendingBindings()

        val form = binding.topInfoFirstRow as ProductDetailTopInfoRowBinding
        val usage = binding.topInfoSecondRow as ProductDetailTopInfoRowBinding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(form.root.visibility, usage.root.visibility))
        assertEquals(listOf("정제", "1일 1회 1정"), listOf(form.descriptionView.text.toString(), usage.descriptionView.text.toString()))
        assertEquals(View.GONE, binding.topInfoThirdRow.root.visibility)
        // Stopping and destroying the activity keeps its observers and requests from running into
        // later tests.
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's requests at localhost during app start.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}

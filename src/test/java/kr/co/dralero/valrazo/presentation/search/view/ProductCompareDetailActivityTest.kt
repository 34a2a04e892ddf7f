/*
 * Opens the product comparison screen with two products and waits until its view model holds both.
 * The first test checks the binding's texts and column visibility; the second swaps in an
 * analytics logger and checks the impression logged by the second column. The wait polls the main
 * looper because results arrive from another thread.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProductSearchBinding
import app.model.ProductType
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.impression.notifyImpression
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct
import kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel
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
 * The comparison screen opened by its RoutineEditNavigator with two products of the backend stand-in loads
 * both and fills two columns (the third stays hidden).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductCompareDetailActivityTest {

    @Test
    fun twoProductsAreCompared() {
        // Both tests share this opener, so each starts from a screen with both products already
        // loaded.
        val (activity, viewModel) = openWithTwoProducts()

        // The loaded items keep the order the products were passed in.
        assertEquals(listOf(1, 2), viewModel.items.map { it.productId })
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ProductSearchBinding>(root)!!
        // Pending data-binding changes are applied at once, so the views reflect the view model
        // now rather than on the next frame.
        binding.executePendingBindings()
        // The footer chip is expected to show the second item's title.
        assertEquals(viewModel.items[1].title, binding.chipFooterNumberText.text.toString())
        assertEquals(View.VISIBLE, binding.secondProductLayout.visibility)
        assertEquals(View.INVISIBLE, binding.thirdProductLayout.visibility)
    }

    @Test
    fun aShownColumnLogsTheImpressionOfItsLoadedProduct() {
        val (activity, _) = openWithTwoProducts()
        val logged = mutableListOf<Bundle?>()
        // Only PRODUCT_IMPRESSION params are kept; other events are ignored.
        EventTracker.setEventLogger(object : AnalyticsLogger() {
            override fun logCustomEvent(event: String, params: Bundle?) {}
            override fun logEnumEvent(event: AnalyticsLogger.EventName, params: Bundle?) {
                if (event == AnalyticsLogger.EventName.PRODUCT_IMPRESSION) logged += params
            }
        })
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The logger is reset in finally, so later tests never write into this list, even if the
        // call throws.
        try {
            DataBindingUtil.getBinding<ProductSearchBinding>(root)!!.secondProductLayout.notifyImpression()
        } finally {
            EventTracker.setEventLogger(null)
        }
        // Exactly one impression must be logged, carrying id 2, the product in the second column.
        assertEquals(2, logged.single()!!.getInt("item_id"))
    }

    private fun openWithTwoProducts(): Pair<ProductCompareDetailActivity, CompareViewModel> {
        val products = listOf(
            CompareProduct(1, "p1a2b0", null, null, ProductType.COSMETIC),
            CompareProduct(2, "p1a2d5", null, null, ProductType.COSMETIC)
        )
        val intent = ProductCompareDetailActivity.CompareIntentCreator()
            .openRoutineEdit(RuntimeEnvironment.getApplication(), products)
        // Started (the result LiveData is observed by the activity), not made visible.
        val activity = Robolectric.buildActivity(ProductCompareDetailActivity::class.java, intent).create().start().resume().get()
        // A provider scoped to the activity returns the same view model instance the activity
        // uses.
        val viewModel = ViewModelProvider(activity)[CompareViewModel::class.java]

        // The stand-in answers on the io thread; the result is set on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.items.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity to viewModel
    }

    /**
     * One backend serves both tests, started once before them and shut down after.
     */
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

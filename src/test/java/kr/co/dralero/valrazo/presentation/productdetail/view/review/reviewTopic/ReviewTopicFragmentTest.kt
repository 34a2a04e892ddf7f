package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel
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
 * The product detail review-topic section, added to the product screen (app graph, backend stand-in):
 * once the topics' product is loaded, each column shows at least three rows (topics, then
 * placeholders) while the section is collapsed.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewTopicFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
    }

    @Test
    fun theTopicColumnsAreFilledToThreeRowsOnceTheProductLoads() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val fragment = ReviewTopicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "topic").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val productViewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]
        idleUntil { productViewModel.productDetail.value != null }
        val detail = productViewModel.productDetail.value
        assertNotNull(detail)

        // The fragment shares the activity's topic view model.
        val topicViewModel = ViewModelProvider(activity)[ProductDetailReviewViewModel::class.java]
        topicViewModel.loadProductDetail(detail!!.product.encryptedProductId)
        idleUntil { topicViewModel.topics.value != null && topicViewModel.otherTopics.value != null }

        val topics = topicViewModel.topics.value!!
        val otherTopics = topicViewModel.otherTopics.value!!
        assertEquals(3, topics.size)
        assertEquals(3, otherTopics.size)
        // Rows past the topics are placeholders (view type 1, no topic).
        assertTrue((topics + otherTopics).all { (it.viewType == 1) == (it.productTopic == null) })
        assertEquals(View.VISIBLE, fragment.view!!.findViewById<View>(kr.co.dralero.valrazo.R.id.layout_root)!!.visibility)
        // Both columns lay out their three rows: their layout manager comes from the layout (the screen sets none).
        listOf(kr.co.dralero.valrazo.R.id.list_reviews, kr.co.dralero.valrazo.R.id.list_topics).forEach {
            val list = fragment.view!!.findViewById<RecyclerView>(it)!!
            // The adapter diffs a second list off the main thread.
            idleUntil { list.adapter?.itemCount == 3 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals(3, list.childCount)
        }
        controller.stop().destroy()
    }

    // Product 1's reviews tell of absorption (흡수, a good topic), price and volume (가격, 용량, bad ones).
    // The "my information" switch (a signed-in user with a skin type) asks the topics of such reviewers.
    @Test
    fun theProductsTopicsAreShownAndTheMyInformationSwitchKeepsThem() {
        val users = kr.co.dralero.valrazo.data.db.AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
        users.setUser(app.user2.UserProfile("1", "token-1", "수분요정", 30, "M", "건성", null, false, false, false))
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)).create().start()
        try {
            val activity = controller.get()
            val fragment = ReviewTopicFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "topic").commitNow()
            val productViewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]
            idleUntil { productViewModel.productDetail.value != null }
            val topicViewModel = ViewModelProvider(activity)[ProductDetailReviewViewModel::class.java]
            topicViewModel.loadProductDetail(productViewModel.productDetail.value!!.product.encryptedProductId)
            val names = { rows: List<ReviewTopicAdapter.ItemType>? -> rows.orEmpty().mapNotNull { it.productTopic?.name } }
            idleUntil { names(topicViewModel.topics.value).isNotEmpty() }
            assertEquals(listOf("흡수"), names(topicViewModel.topics.value))
            assertEquals(setOf("가격", "용량"), names(topicViewModel.otherTopics.value).toSet())

            fragment.view!!.findViewById<android.widget.CompoundButton>(kr.co.dralero.valrazo.R.id.switch_toggle)!!.isChecked = true
            idleUntil { topicViewModel.isPositiveMode && !topicViewModel.topics.value.isNullOrEmpty() && topicViewModel.topics.value!!.all { it.isFilterOn } }
            assertEquals(listOf("흡수"), names(topicViewModel.topics.value))
        } finally {
            controller.stop().destroy()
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

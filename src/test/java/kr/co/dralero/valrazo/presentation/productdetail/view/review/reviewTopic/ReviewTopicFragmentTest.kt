package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.review.view.ProductReview2Activity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowChoreographer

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

    // F9.1: a topic opens the product's review list on that topic, whose page lists only the reviews telling
    // of it (product 1: review 1 tells of 흡수, review 2 does not).
    @Test
    fun aTopicOpensTheReviewListOfItsReviews() {
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)).create().start()
        val fragment = ReviewTopicFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "topic").commitNow()
        val productViewModel = ViewModelProvider(controller.get())[ProductDetailViewModel::class.java]
        idleUntil { productViewModel.productDetail.value != null }
        ViewModelProvider(controller.get())[ProductDetailReviewViewModel::class.java].loadProductDetail(productViewModel.productDetail.value!!.product.encryptedProductId)
        val list = fragment.view!!.findViewById<RecyclerView>(kr.co.dralero.valrazo.R.id.list_reviews)!!
        idleUntil { list.adapter?.itemCount == 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The row's click listener is bound with its first binding pass (the screen is not drawn).
        androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(0))!!.executePendingBindings()
        list.getChildAt(0).performClick()
        val reviews = shadowOf(controller.get()).nextStartedActivity
        controller.stop().destroy()
        assertEquals("1-흡수", reviews.getStringExtra("product_topic_filter_id"))

        // Shown with the choreographer paused (the screen keeps asking for frames), its web view loads the list page.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ProductReview2Activity::class.java, reviews).setup()
        try {
            fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
            fun page() = web(screen.get().window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            var waited = 0
            while (page() == null && waited++ < 50) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            val page = page()!!
            val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
            assertEquals(1, Regex("<li>").findAll(html).count())
            assertTrue(html.contains("흡수 빠름"))
        } finally {
            screen.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idle()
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

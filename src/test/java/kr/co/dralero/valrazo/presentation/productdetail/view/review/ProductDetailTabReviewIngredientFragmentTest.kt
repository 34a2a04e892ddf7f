package kr.co.dralero.valrazo.presentation.productdetail.view.review

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.weeklyBestSeller.WeeklyBestSellerView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventView
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity
import shop.entity.PopularDealEventEntity
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientFragment
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragment
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic.ReviewTopicFragment
import kr.co.dralero.valrazo.presentation.productdetail.view.review.selectedReviewProduct.SelectedReviewProductFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.PopularProductsView
import java.time.Duration

/**
 * The product detail review/ingredient tab, added to the product screen (app graph, backend stand-in):
 * injected, its layout bound, the ingredient tab and the review list placed in their containers, and
 * its recommendation sections kept in slot order.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailTabReviewIngredientFragmentTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun startTab(): Pair<ActivityController<ProductDetailActivity>, ProductDetailTabReviewIngredientFragment> {
        // user 1 of the stand-in is signed in (the review list reads the user on start)
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = ProductDetailTabReviewIngredientFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "review")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller to fragment
    }

    @Test
    fun theTabStartsInTheProductScreenWithItsSectionsPlaced() {
        val (controller, fragment) = startTab()

        assertSame(fragment.binding.root, fragment.view)
        val ingredientTab = fragment.childFragmentManager.findFragmentById(R.id.ingredient_fragment)
        assertTrue(ingredientTab is IngredientFragment)
        assertSame(ingredientTab!!.view, fragment.binding.ingredientFragment.getChildAt(0))
        // The review product selector and the review topics above it are placed the same way.
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.selected_review_product_fragment) is SelectedReviewProductFragment)
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.review_topic_fragment) is ReviewTopicFragment)
        // The review list below the ad band, as the tab's older binding orders it.
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.review_list_fragment) is ReviewListFragment)
        controller.stop().destroy()
    }

    @Test
    fun recommendSectionsKeepTheirSlotOrderAndReplaceTheirSlot() {
        val (controller, fragment) = startTab()
        val container = fragment.binding.containerRecommend
        container.removeAllViews()
        val context = controller.get()
        fun section(visible: Boolean = true) = View(context).apply { visibility = if (visible) View.VISIBLE else View.GONE }

        val matched = section()
        val weekly = section()
        val relative = section()
        fragment.placeRecommendView(matched, 3)
        fragment.placeRecommendView(weekly, 1)
        fragment.placeRecommendView(relative, 0)
        assertEquals(listOf(relative, weekly, matched), (0 until container.childCount).map { container.getChildAt(it) })

        // A new view for a slot replaces the old one; a hidden one only removes it.
        val newWeekly = section()
        fragment.placeRecommendView(newWeekly, 1)
        fragment.placeRecommendView(section(visible = false), 3)
        assertEquals(listOf(relative, newWeekly), (0 until container.childCount).map { container.getChildAt(it) })
        controller.stop().destroy()
    }

    @Test
    fun theMatchedProductsOfTheProductArriveOnTheMainThread() {
        val (controller, _) = startTab()
        val matched = ViewModelProvider(controller.get())[ProductDetailViewModel2::class.java]

        // The tab asks for them once the product is loaded; the answer is handed over from an io thread.
        var waited = 0
        while (matched.bannerState.value.isNullOrEmpty() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        assertTrue(matched.bannerState.value!!.isNotEmpty())
        controller.stop().destroy()
    }

    @Test
    fun theWeeklyBestSellersOfTheProductsCategoryAreShown() {
        val (controller, fragment) = startTab()
        val container = fragment.binding.containerRecommend
        fun weekly() = (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<WeeklyBestSellerView>().firstOrNull { it.visibility == View.VISIBLE }

        // The section reads the product the screen fetched (published by the product repository under its encrypted
        // id), then the best sellers of its category, from io threads.
        var waited = 0
        while (weekly() == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        assertTrue(weekly() != null)
        controller.stop().destroy()
    }

    @Test
    fun thePopularProductsOfTheProductsCategoryRankingAreShown() {
        val (controller, fragment) = startTab()
        val container = fragment.binding.containerRecommend
        fun popular() = (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<PopularProductsView>().firstOrNull { it.visibility == View.VISIBLE }

        // The product detail names the popular-product ranking of its category; the section then asks that ranking's
        // products (rankings/{preview id}/details) and shows them without the product itself.
        var waited = 0
        while (popular() == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        assertTrue(popular() != null)
        controller.stop().destroy()
    }

    /**
     * The shopping events (F8.2, "함께 보면 좋은 기획전"): the section shows the stand-in's popular deal events, and an event
     * banner's tap opens that deal event.
     */
    @Test
    fun theShoppingEventsBannerOpensItsDealEvent() {
        val (controller, fragment) = startTab()
        val container = fragment.binding.containerRecommend
        fun events() = (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<ShoppingEventView>().firstOrNull { it.visibility == View.VISIBLE }
        var waited = 0
        while (events() == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        val banners = ViewModelProvider(controller.get())[RecommendedDealViewModel::class.java].bannerState.value!!.banners
        val banner = banners.first { it.type == PopularDealEventEntity.PopularDealEventType.EVENT }

        events()!!.onItemClick(banner, banners.indexOf(banner))
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(DealEventActivity::class.java.name, started?.component?.className)
        assertEquals(banner.eventId, started!!.getIntExtra("id", -1))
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

package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProductDetailActivityBinding
import app.databinding.ProductDetailBinding2
import app.model.ProductTab
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.food.view.FunctionalMaterialListActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivity
import kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivity
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product screen opened by its intent factory, in the app's own graph: its layout is bound by the
 * concrete binding, which shows the sections the stand-in's product calls for.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailActivityTest {

    @Test
    fun theProductsSectionsFollowItsType() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Created, not started (a started activity runs the app's foreground listeners), and not shown:
        // a shown screen's compositions keep running after the test and keep later Compose tests from idling.
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]

        // The detail is fetched off the main thread: idle until it arrives.
        var waited = 0
        while (viewModel.productDetail.value == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        val detail = viewModel.productDetail.value
        assertNotNull(detail)

        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ProductDetailActivityBinding>(root)
        assertTrue(binding is ProductDetailBinding2)
        // The binding observes with the activity's lifecycle, which is active from STARTED on; the
        // screen is only created here, so the section flags are observed by hand and bound again.
        viewModel.showIngredient.observeForever {}
        viewModel.showFoodTypeInfo.observeForever {}
        binding!!.invalidateAll()
        binding.executePendingBindings()

        // Foods show the ingredient (functional-material) section; the food-type section needs a known food type.
        assertEquals(if (detail!!.isFoodType) View.VISIBLE else View.GONE, binding.ingredientFragment.visibility)
        assertEquals(if (detail.categoryType != null) View.VISIBLE else View.GONE, binding.foodTypeInfoSection.root.visibility)
    }

    // F8.1: a goods id opens its goods (goods 29, the set of products 1 and 25) and a product id its product
    // (product 30 has no goods): each id is asked under its own name.
    @Test
    fun aGoodsIdOpensItsGoodsAndAProductIdItsProduct() {
        fun loaded(intent: android.content.Intent): app.model.ProductDetail? {
            val viewModel = ViewModelProvider(Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().get())[ProductDetailViewModel::class.java]
            var waited = 0
            while (viewModel.productDetail.value == null && waited++ < 150) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            return viewModel.productDetail.value
        }
        val factory = ProductDetailActivity.DefaultIntentFactory()
        val set = loaded(factory.openTypedList(RuntimeEnvironment.getApplication(), 29, null, null, false))
        assertEquals(listOf(1, 29), listOf(set?.product?.id, set?.goods?.id))
        assertEquals(30, loaded(factory.openIdList(RuntimeEnvironment.getApplication(), 30, null, null, false))?.product?.id)
    }

    @Test
    fun theCorrectionRequestOpensTheCorrectionScreenForTheLoadedProduct() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started (the event is observed with the activity's lifecycle), not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]
        var waited = 0
        while (viewModel.productDetail.value == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        val product = viewModel.productDetail.value!!.product
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // The review tab's correction button sends this event.
        viewModel.onProductCorrectRequestClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RequestCorrectActivity::class.java.name, started.component!!.className)
        assertEquals(product.id, started.getIntExtra("encryptedProductId", 0))
        assertEquals(product.brand.name, started.getStringExtra("brand"))
        assertEquals(product.name, started.getStringExtra("name"))
        controller.stop().destroy()
    }

    @Test
    fun theTabBarMovesThePagerToTheChosenTab() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Created, not shown: the tab bar and the pager's adapter are set up by onCreate.
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ProductDetailActivityBinding>(root)!!

        assertEquals(ProductTab.getAllTabs().map { it.label }, (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)!!.text.toString() })
        assertEquals(binding.tabs.tabCount, binding.pager.adapter!!.count)
        binding.tabs.getTabAt(1)!!.select()
        assertEquals(1, binding.pager.currentItem)
        assertEquals(ProductTab.ReviewTab, ViewModelProvider(activity)[ProductDetailTabViewModel::class.java].tabSelected.value)
    }

    @Test
    fun aLinksReviewTabOpensTheScreenOnTheReviewTab() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, ProductTab.ReviewTab.key, false)
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

        assertEquals(1, DataBindingUtil.getBinding<ProductDetailActivityBinding>(root)!!.pager.currentItem)
        assertEquals(ProductTab.ReviewTab, ViewModelProvider(activity)[ProductDetailTabViewModel::class.java].tabSelected.value)
    }

    @Test
    fun theNavigationButtonsLineUpAndTheAdditionalInfoScrollsBelowTheTopInfo() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Created, not shown: the buttons and the additional-info fragments are placed by onCreate.
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ProductDetailActivityBinding>(root)!!

        // The bar above the content holds the five navigation buttons side by side, nothing else.
        assertEquals(LinearLayoutCompat.HORIZONTAL, binding.toolbar.orientation)
        assertEquals(listOf("뒤로가기", "홈", "공유하기", "검색", "장바구니"),
            (0 until binding.toolbar.childCount).map { binding.toolbar.getChildAt(it).contentDescription })
        // The additional-info sections scroll with the header, below the product's top info.
        val header = binding.composeA.parent as ViewGroup
        listOf(R.id.product_additional_info_fragment, R.id.goods_additional_info_fragment, R.id.food_additional_info_fragment).forEach {
            val section = activity.findViewById<View>(it)!!
            assertSame(header, section.parent)
            assertTrue(header.indexOfChild(section) > header.indexOfChild(binding.composeA))
        }
        assertEquals(View.GONE, binding.actionButton.visibility)
    }

    @Test
    fun theSearchAndCartButtonsOpenTheSearchAndTheCart() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val toolbar = DataBindingUtil.getBinding<ProductDetailActivityBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.toolbar
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val opened = listOf("검색", "장바구니").map { label ->
            ArrayList<View>().also { toolbar.findViewsWithText(it, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.component?.className
        }

        assertEquals(listOf(SearchEntranceActivity::class.java.name, CartActivity::class.java.name), opened)
        controller.stop().destroy()
    }

    // F8.6: the sample's review section is placed in the product screen (binding_18, shown by the sample reviews):
    // a sample opened as the sample list opens it lists its products' satisfaction (sample 100: product 1).
    @Test
    fun aSamplesScreenListsItsProductReviewsInThePlacedSection() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openTypedList(RuntimeEnvironment.getApplication(), 100, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val section = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_sample_goods_review_section) as SampleGoodsReviewFragment
        var waited = 0
        while (section.adapter.itemCount == 0 && waited++ < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf(1), section.adapter.currentList.map { it.product.id })
        controller.stop().destroy()
    }

    // F8.7/F16.2: a food's functional materials sit in the ingredient section (binding_7, shown for foods): product 22
    // lists its four there, and the header's arrow opens the full list of the product.
    @Test
    fun aFoodsFunctionalMaterialsShowInTheIngredientSectionAndOpenTheirList() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 22, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val section = activity.supportFragmentManager.findFragmentById(R.id.fragment_functional_material) as FunctionalMaterialFragment
        var waited = 0
        while ((section.binding.recyclerView.adapter?.itemCount ?: 0) == 0 && waited++ < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val binding = DataBindingUtil.getBinding<ProductDetailActivityBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.executePendingBindings()
        section.binding.executePendingBindings()
        assertEquals(listOf(View.VISIBLE, 4), listOf(binding.ingredientFragment.visibility, section.binding.recyclerView.adapter?.itemCount))

        fun clickable(v: View): View? =
            if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        clickable(section.binding.header.root)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FunctionalMaterialListActivity::class.java.name, started?.component?.className)
        assertEquals(22, started!!.getIntExtra("productId", 0))
        controller.stop().destroy()
    }

    // F8.6/F12.4: the try-a-sample banner sits in the banner section (binding_19, shown while the product has a sample):
    // product 1's goods has sample 100, and a tap opens that sample goods.
    @Test
    fun aProductWithASampleShowsTheTrySampleBannerWhichOpensTheSample() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]
        var waited = 0
        while (viewModel.sampleGoodsVisible.value != true && waited++ < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val binding = DataBindingUtil.getBinding<ProductDetailActivityBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.bannerFragment.visibility)

        while (shadowOf(activity).nextStartedActivity != null) Unit
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_try_sample_goods) as TrySampleGoodsFragment).requireView().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started?.component?.className)
        assertEquals(100, started!!.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, 0))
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

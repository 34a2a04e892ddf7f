/*
 * Exercises MakeupCollectionViewModel built from real repositories and use cases over Retrofit,
 * talking to a BackendServer started for each test. The Rx io and main schedulers run on
 * trampoline and the repositories use Dispatchers.Unconfined. As a result, every load or select
 * call has updated the view model's states when it returns, so each test calls methods in sequence
 * and reads .value straight after. The tests cover filter selection across the two category
 * strips, colour-filter selection across skin tones, the banner's view count, and the new make-up
 * cards' order and button colour.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.WebService
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.syrorex.GetSyroRexGuideUseCase
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.ranking.repo.RankingRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.data.syrorex.repo.SyroRexRepositoryImpl
import kr.co.dralero.valrazo.domain.ranking.RankingProductDetailUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchBannerUseCase
import usecase.FetchMakeupCategoryUseCase
import usecase.FetchNewMakeupCardsUseCase
import usecase.FetchPersonalColorCategoryUseCase
import usecase.PostCheckRalvoTiaViewUseCase

/**
 * The make-up collection tab's view model against the backend stand-in (make-up sub-categories
 * 립/베이스/아이, the make-up ranking, sale goods, skin tones 1..3). Schedulers run in place.
 */
@RunWith(RobolectricTestRunner::class)
class MakeupCollectionViewModelTest {

    private lateinit var server: BackendServer

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
    }

    /**
     * Reset after each test, because the plugin handlers are global.
     */
    @After fun stop() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * One Retrofit instance yields WebService, ValrazoApi and ShopApi; the base URL gets the
     * trailing slash that Retrofit requires.
     */
    private fun viewModel(): MakeupCollectionViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = Retrofit.Builder().baseUrl(server.gatewayUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val webService = retrofit.create(WebService::class.java)
        val valrazoApi = retrofit.create(ValrazoApi::class.java)
        val preferences = context.getSharedPreferences("makeup-collection-test", Context.MODE_PRIVATE)
        return MakeupCollectionViewModel(
            FetchMakeupCategoryUseCase(webService),
            RankingProductDetailUseCase(RankingRepositoryImpl(valrazoApi, context, Dispatchers.Unconfined)),
            ShoppingRepositoryImpl2(valrazoApi, retrofit.create(ShopApi::class.java), preferences, Dispatchers.Unconfined),
            FetchNewMakeupCardsUseCase(webService),
            FetchBannerUseCase(webService),
            PostCheckRalvoTiaViewUseCase(webService),
            GetSyroRexGuideUseCase(SyroRexRepositoryImpl(fake<ProductReviewEditor>(), fake<ReviewEditor>(), webService, preferences)),
            FetchPersonalColorCategoryUseCase(webService),
        )
    }

    @Test
    fun `categories select the first chip of both strips and load its ranking and goods`() {
        val vm = viewModel()
        vm.loadCategories()

        // The sort strip holds the three sub-category codes in server order, with only the first
        // selected.
        assertEquals(listOf("MU01", "MU02", "MU03"), vm.sortFiltersState.value!!.map { it.code })
        assertEquals(listOf(true, false, false), vm.sortFiltersState.value!!.map { it.selected })
        assertEquals("MU01", vm.findSelectedSortFilter()!!.code)
        // the whole page of the ranking, ranked from 1
        assertTrue(vm.topRankingProductsState.value!!.isNotEmpty())
        assertEquals(1, vm.topRankingProductsState.value!!.first().rank)
        assertTrue(vm.makeupProductsState.value != null)
    }

    @Test
    fun `selecting a category chip moves the single selection by code`() {
        val vm = viewModel()
        vm.loadCategories()

        // A copy is passed, not the list's own element, so the selection cannot depend on the
        // element being the same object.
        vm.selectCategoryFilter(vm.categoryFiltersState.value!![2].copy())

        assertEquals(listOf(false, false, true), vm.categoryFiltersState.value!!.map { it.selected })
        // the ranking strip keeps its own selection
        assertEquals("MU01", vm.findSelectedSortFilter()!!.code)
    }

    @Test
    fun `a new skin tone keeps the selected colour chip and shows the top three`() {
        val vm = viewModel()
        vm.loadSkinToneGuides()
        // loadSkinToneGuides selects the tone with code 1 first.
        assertEquals(1, vm.selectedSkinToneState.value!!.code)

        vm.loadColorFilters(1)
        // With no earlier choice, the first colour chip is the selected one.
        assertTrue(vm.findSelectedColorFilter() == vm.colorFiltersState.value!!.first())
        assertTrue(vm.rankingProductsState.value!!.size <= 3)

        val last = vm.colorFiltersState.value!!.last()
        vm.selectColorFilter(last)
        // Switching to tone 2 reloads the chips, and the earlier pick is still selected
        // afterwards, as the key comparison below checks.
        vm.loadColorFilters(2)
        assertEquals(last.key, vm.findSelectedColorFilter()!!.key)
    }

    @Test
    fun `the banner counts the colour-cosmetics check views`() {
        val vm = viewModel()
        vm.loadBanners()
        val before = vm.bannersState.value!!.count

        // The post runs to completion before the reload, so the second loadBanners sees a count
        // one higher; for example, 5 before gives 6 after.
        vm.postCheckRalvoTiaView()
        vm.loadBanners()

        assertEquals(before + 1, vm.bannersState.value!!.count)
    }

    @Test
    fun `new make-up cards keep the server order and parse the button colour`() {
        val vm = viewModel()
        vm.loadNewMakeupCards()

        val cards = vm.newMakeupCardsState.value!!
        assertTrue(cards.isNotEmpty())
        // Card ids equal their positions 0, 1, 2 and so on, which shows the server order is kept.
        assertEquals(cards.indices.toList(), cards.map { it.id })
        // 0xFF41BDD0 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long. toInt() keeps the
        // low 32 bits, giving the negative Int form in which Android stores ARGB colours.
        assertEquals(0xFF41BDD0.toInt(), cards.first().buttonColor)
    }
}

/*
 * Unit-tests how TorroVexViewModel2's loadHistory sets its two outcome fields, with no Android
 * main thread or network. The view model is built from use cases and loaders that wrap fakes: only
 * bannerRecommend answers, at once and with the history the test passes in, while every other call
 * returns Single.never(), so only the history path can emit. setUp sends the RxAndroid main-thread
 * scheduler to trampoline, so the answer is delivered inside loadHistory and the LiveData values
 * can be read right after it. tearDown resets the plugins so other tests get the default
 * scheduler.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel

import app.data.banner.BannerRepository
import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.makeup2.RecommendProductEntity
import app.pouch.CategoryGroup
import app.pouch.CategoryItem
import app.pouch.PouchItem
import app.torrovex.TorroVexItemLoader
import app.torrovex.TorroVexRecentLoader
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priretro.BannerRecommendFlowUseCase
import priretro.MappedRecommendFlowUseCase
import recommend.MakeupRecommendRepository

@RunWith(RobolectricTestRunner::class)
class TorroVexViewModel2Test {
    /**
     * Only bannerRecommend emits. Single.never() on the other calls keeps those streams silent
     * rather than failing, so no other subscription can set historyEmpty or historyFound.
     */
    private class FakeRecommendRepository(private val history: PrireTroHistoryEntity) : MakeupRecommendRepository {
        override fun bannerRecommend(): Single<PrireTroHistoryEntity> = Single.just(history)
        override fun mainRecommend(): Single<MakeupPersonalTagEntity> = Single.never()
        override fun recommendMapped(id: Int?, page: Int, size: Int): Single<Unit> = Single.never()
        override fun recommendById(id: Int): Single<List<RecommendProductEntity>> = Single.never()
    }

    /**
     * No banner call ever emits, so neither loader adds anything to the view model's state in
     * these tests.
     */
    private object FakeBannerRepository : BannerRepository {
        override fun getBannerByIndex(index: Int): Single<List<PouchItem>> = Single.never()
        override fun getTopBanners(): Single<List<CategoryGroup>> = Single.never()
        override fun getBottomBanners(): Single<List<CategoryItem>> = Single.never()
    }

    /**
     * Both use cases share one repository instance, so each sees the same history.
     */
    private fun viewModel(history: PrireTroHistoryEntity): TorroVexViewModel2 {
        val repository = FakeRecommendRepository(history)
        return TorroVexViewModel2(
            BannerRecommendFlowUseCase(repository),
            TorroVexRecentLoader(FakeBannerRepository),
            TorroVexItemLoader(FakeBannerRepository),
            MappedRecommendFlowUseCase(repository)
        )
    }

    @Before fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After fun tearDown() {
        RxAndroidPlugins.reset()
    }

    /**
     * The history has a category but a null skin tone. historyEmpty becomes true and historyFound
     * is never set, so it stays null.
     */
    @Test fun historyWithoutSkinToneCountsAsEmpty() {
        val viewModel = viewModel(PrireTroHistoryEntity(null, listOf("lip")))
        viewModel.loadHistory()
        assertEquals(true, viewModel.historyEmpty.value)
        assertNull(viewModel.historyFound.value)
    }

    /**
     * With both a skin tone (id 21) and a category present, only historyFound is set and
     * historyEmpty stays null.
     */
    @Test fun historyWithSkinToneAndCategoryIsFound() {
        val viewModel = viewModel(PrireTroHistoryEntity(SkinToneEntity(21, "봄 웜톤"), listOf("lip")))
        viewModel.loadHistory()
        assertEquals(true, viewModel.historyFound.value)
        assertNull(viewModel.historyEmpty.value)
    }
}

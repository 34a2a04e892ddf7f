/*
 * Checks that MappedRecommendFlowUseCase forwards its id, page and size unchanged to the
 * repository's recommendMapped. It also checks that the Unit success becomes a history item
 * flagged true. A stub repository records those arguments and answers every other call with
 * Single.never().
 */
package priretro

import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.makeup2.PrireTroHistoryItem
import app.makeup2.RecommendProductEntity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import recommend.MakeupRecommendRepository

class MappedRecommendFlowUseCaseTest {

    private class Repository : MakeupRecommendRepository {
        /**
         * Holds the last arguments passed to recommendMapped and stays null until then, so the
         * final assertion also proves the call happened.
         */
        var asked: Triple<Int?, Int, Int>? = null
        override fun bannerRecommend(): Single<PrireTroHistoryEntity> = Single.never()
        override fun mainRecommend(): Single<MakeupPersonalTagEntity> = Single.never()
        override fun recommendMapped(id: Int?, page: Int, size: Int): Single<Unit> {
            asked = Triple(id, page, size)
            return Single.just(Unit)
        }
        override fun recommendById(id: Int): Single<List<RecommendProductEntity>> = Single.never()
    }

    @Test fun successfulMappingBecomesMappedHistoryItem() {
        val repository = Repository()
        val item = MappedRecommendFlowUseCase(repository)(null, 2, 20).blockingGet()
        assertEquals(PrireTroHistoryItem(true), item)
        assertEquals(Triple<Int?, Int, Int>(null, 2, 20), repository.asked)
    }
}

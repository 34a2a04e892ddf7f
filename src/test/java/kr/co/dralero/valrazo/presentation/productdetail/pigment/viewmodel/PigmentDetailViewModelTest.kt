/*
 * Drives PigmentDetailViewModel with a fake repository, where only the category list and the
 * per-tone counts ever emit. The first test checks how those counts are summed per category for
 * all tones and filtered for one tone. The second checks when updateResultVisibility changes
 * hasResults and showResults. Every use case is built over the same fake, so any load the view
 * model starts besides these two never completes and leaves its state untouched.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import android.os.Looper
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pigment2.CategoryCount
import pigment2.PigmentEntity
import pigment2.SimilarPigmentProductResponse
import pigment3.OtherColorEntity
import pigment3.PigmentAvailabilityUseCase
import pigment3.PigmentCategoryAndSummaryUseCase
import pigment3.PigmentCategoryUseCase
import pigment3.PigmentDetailByIdUseCase
import pigment3.PigmentDetailUseCase
import pigment3.PigmentEnabledUpdater
import pigment3.PigmentFeatureEnabledUseCase
import pigment3.PigmentImageSummaryUseCase
import pigment3.PigmentListUseCase
import pigment3.PigmentPromotionTextEntity
import pigment3.PigmentSearchByCodeUseCase
import pigment3.PigmentTone
import pigment3.PigmentVisibilityUpdater
import pigment3.SimilarPigmentProductUseCase
import repository.PigmentRepository
import repository.SimilarPigmentProductRepository

@RunWith(RobolectricTestRunner::class)
class PigmentDetailViewModelTest {

    /** Two categories (lip is the default) and per-tone image counts, as the pigment endpoints give them. */
    private class FakePigmentRepository : PigmentRepository {
        override fun getProducts(id: Int): Single<List<PigmentCategory>> = Single.just(
            listOf(PigmentCategory(1, "립", null, true), PigmentCategory(2, "치크", null, false))
        )
        /**
         * As the assertions read it, the first value is a tone key (2 for SPRING_WARM, 3 for
         * SUMMER_COOL), the second a category id and the third a count.
         */
        override fun getItems(id: Int): Single<List<CategoryCount>> = Single.just(
            listOf(CategoryCount(2, 1, 3), CategoryCount(3, 1, 2), CategoryCount(2, 2, 1))
        )
        /**
         * Single.never makes calls the tests do not cover stay pending instead of emitting data
         * that could change the asserted values.
         */
        override fun getSummary(): Single<PigmentPromotionTextEntity> = Single.never()
        override fun isBestPigment(productId: Int): Single<Boolean> = Single.never()
        override fun getPigmentIds(id: Int, pigmentName: String?): Single<List<PigmentEntity>> = Single.never()
        override fun searchItems(id: Int, content: String?): Single<List<PigmentEntity>> = Single.never()
        override fun getPigments(id: Int): Single<List<OtherColorEntity>> = Single.never()
        override fun setShowBestPigmentTooltip(isShow: Boolean) = Unit
        override fun isShowBestPigmentTooltip(): Boolean = false
        override fun setShowedRequestPigment(isShowed: Boolean) = Unit
        override fun isShowedRequestPigment(): Boolean = false
    }

    private fun viewModel(): PigmentDetailViewModel {
        val repository = FakePigmentRepository()
        // The similar-product repository never emits, for the same reason.
        val similar = object : SimilarPigmentProductRepository {
            override fun getDetail(id: Int): Single<SimilarPigmentProductResponse> = Single.never()
        }
        return PigmentDetailViewModel(
            PigmentSearchByCodeUseCase(repository),
            PigmentDetailByIdUseCase(repository),
            SimilarPigmentProductUseCase(similar),
            PigmentListUseCase(repository),
            PigmentCategoryAndSummaryUseCase(PigmentCategoryUseCase(repository), PigmentImageSummaryUseCase(repository)),
            PigmentDetailUseCase(repository),
            PigmentVisibilityUpdater(repository),
            PigmentFeatureEnabledUseCase(repository),
            PigmentEnabledUpdater(repository),
            PigmentAvailabilityUseCase(repository),
        )
    }

    @Test
    fun categoryCountsAreSummedForAllTonesAndFilteredForOneTone() {
        val viewModel = viewModel()

        viewModel.loadCategoryDetail(7)
        // Drains the main looper so results delivered there reach the LiveData before the
        // assertions read it.
        shadowOf(Looper.getMainLooper()).idle()

        // For all tones, category 1 sums 3 + 2 = 5 and category 2 has only 1, giving [5, 1].
        assertEquals(listOf(5, 1), viewModel.allPigments.value!!.map { it.selectedPosition })
        // The current category is 1, the category flagged true in the fake.
        assertEquals(1, viewModel.currentCountCode!!.code)

        viewModel.currentTone = PigmentTone.SPRING_WARM
        // Only the tone-2 entries count: category 1 gets 3 and category 2 gets 1.
        assertEquals(listOf(3, 1), viewModel.buildCategoryPigments().map { it.selectedPosition })
        viewModel.currentTone = PigmentTone.SUMMER_COOL
        // Tone 3 has no entry for category 2, so that category is kept with 0 rather than dropped.
        assertEquals(listOf(2, 0), viewModel.buildCategoryPigments().map { it.selectedPosition })
    }

    @Test
    fun otherColorResultsSetTheFlagsOnlyUntilPreviewsAreShown() {
        val viewModel = viewModel()

        // An empty list clears hasResults but leaves showResults unset (null).
        viewModel.updateResultVisibility(emptyList<Any>())
        assertEquals(false, viewModel.hasResults.value)
        assertNull(viewModel.showResults.value)

        viewModel.updateResultVisibility(listOf("other colour"))
        assertEquals(true, viewModel.hasResults.value)
        assertEquals(true, viewModel.showResults.value)

        // Once showResult is true, an empty list no longer resets hasResults, so it stays true.
        viewModel.showResult = true
        viewModel.updateResultVisibility(emptyList<Any>())
        assertEquals(true, viewModel.hasResults.value)
    }
}

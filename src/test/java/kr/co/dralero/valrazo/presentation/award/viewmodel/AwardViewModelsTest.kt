/*
 * Runs AwardCategoryViewModel and AwardDetailViewModel under Robolectric against a fake
 * repository, with no server. The fake gives set lists for the category and annual award calls,
 * and every other call never emits. The first test checks that selecting before anything is loaded
 * selects nothing, and that loading publishes the annual awards and selects the first. The second
 * checks that a category picked before any award makes no selection, and that once an award is
 * set, the selection pairs that award's id with the category's path.
 */
package kr.co.dralero.valrazo.presentation.award.viewmodel

import android.os.Looper
import app.award.AnnualAwardEntity
import app.award.AwardEntity
import app.award.AwardHomeEntity
import app.award.AwardProductEntity
import app.award.AwardProductsEntity
import app.award.AwardYear
import app.award.ProductAwardEntity
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardByKeyUseCase
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardUseCase
import kr.co.dralero.valrazo.presentation.award.model.Award
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AwardViewModelsTest {
    /**
     * Feeds only the two lists given at construction; the other repository calls stay silent, so
     * only the category and award list paths can publish anything.
     */
    private class FakeRepository(
        private val years: List<AwardYear>,
        private val annualAwards: List<AnnualAwardEntity> = emptyList()
    ) : AwardRepository {
        /**
         * Single.never neither succeeds nor fails, so any path that reaches these calls leaves its
         * result unset instead of ending in an error.
         */
        override fun getProductAwards(productIds: List<Int>, isUseMainAward: Boolean): Single<List<ProductAwardEntity>> = Single.never()
        override fun getAwardHome(year: Int): Single<AwardHomeEntity> = Single.never()
        override fun getAwardHomeById(id: Int): Single<AwardEntity> = Single.never()
        override val categories: Single<List<AwardYear>> get() = Single.just(years)
        override fun getAwardList(): Single<List<AnnualAwardEntity>> = Single.just(annualAwards)
        override fun getAwardProducts(id: Int, categoryCode: String): Single<AwardProductsEntity?> = Single.never()
        override fun getAwardProductList(awardType: Int, sortToken: String?): Single<List<AwardProductEntity>> = Single.never()
    }

    @Test fun loadCategoriesSelectsTheFirstAnnualAward() {
        val annualAwards = listOf(
            AnnualAwardEntity(2022, "", "", "", listOf(AnnualAwardEntity.AwardEntity(1, 1, "스킨"))),
            AnnualAwardEntity(2021, "", "", "", emptyList())
        )
        // The years list is a different type from the annual awards, so the later equality check
        // shows which call loadCategories reads.
        val viewModel = AwardCategoryViewModel(FakeRepository(listOf(AwardYear(3, 2024, false)), annualAwards))
        // Index 0 is chosen while no list has been loaded, and the selection is expected to stay
        // null.
        viewModel.selectCategory(0)
        assertNull(viewModel.selectedCategory.value)
        viewModel.loadCategories()
        // The list is handed to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(annualAwards, viewModel.categories.value)
        // With a loaded list, the first annual award (2022) becomes the selection even though the
        // earlier pick happened before loading.
        assertEquals(annualAwards[0], viewModel.selectedCategory.value)
    }

    @Test fun selectCategoryPairsCurrentAwardWithCategoryName() {
        val repository = FakeRepository(emptyList())
        val viewModel = AwardDetailViewModel(GetAwardUseCase(repository), GetAwardByKeyUseCase(repository))
        val category = Award.Category(5, "스킨", 2, emptyList(), "스킨케어>스킨", null)
        // A category picked while no award is set yields no selection.
        viewModel.selectCategory(category, true)
        assertNull(viewModel.selection.value)
        val award = Award.fromEntity(
            0,
            AwardEntity(7, 1, "어워드", "", "", null, null, "", null, null, null, emptyList(), emptyList(), emptyList(), null)
        )
        viewModel.selectAward(award)
        viewModel.selectCategory(category, true)
        // The 7 comes from the entity's first argument and "스킨케어>스킨" from the category's path
        // field, not from its name "스킨".
        assertEquals(SaleStatus.Selection(7, "스킨케어>스킨"), viewModel.selection.value)
        assertEquals(category, viewModel.category.value)
    }
}

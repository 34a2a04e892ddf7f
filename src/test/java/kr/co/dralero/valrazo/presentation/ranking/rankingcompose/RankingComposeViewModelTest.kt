/*
 * Tests RankingComposeViewModel's state logic without any data source. updateUiState maps a theme
 * and a RankingCombine result to a UiState, and applyCategories picks the selected category and
 * stores the page. Every use case is built on one reflective proxy repository that throws
 * UnsupportedOperationException named after the called method. A test that reached data loading
 * would therefore fail loudly instead of passing. The theme helper fixes every field except
 * ranking type and UI type, the two inputs these tests vary.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import app.domain.ranking.RankingCombine
import app.domain.ranking.RankingMeta
import app.domain.ranking.RankingType
import app.pouch.PouchItemLoader
import app.pouch.PouchRepository
import domain.usecase.SuspendFetchUseCase
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.domain.ranking.RankingAdProductUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingBrandProductsUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingBrandThemeProductsUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingBrandThemesUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingGoodDetailUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingGoodsPageUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingProductDetailUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingProductsPageUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranking2.RankingShortcut
import ranking3.RankingTheme
import ranking3.RankingUiType

@RunWith(RobolectricTestRunner::class)
class RankingComposeViewModelTest {

    // updateUiState and applyCategories never reach the repository.
    private val repository = Proxy.newProxyInstance(
        PouchRepository::class.java.classLoader,
        arrayOf(PouchRepository::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as PouchRepository

    /**
     * Each use case gets the same throwing repository. JUnit builds a new test instance per test
     * method, so every test starts from a fresh view model.
     */
    private val viewModel = RankingComposeViewModel(
        SuspendFetchUseCase(repository),
        PouchItemLoader(repository),
        RankingProductsPageUseCase(RankingAdProductUseCase(repository), RankingProductDetailUseCase(repository)),
        RankingGoodsPageUseCase(RankingAdProductUseCase(repository), RankingGoodDetailUseCase(repository)),
        RankingBrandThemeProductsUseCase(
            RankingBrandThemesUseCase(repository),
            RankingBrandProductsUseCase(RankingProductDetailUseCase(repository)),
        ),
    )

    /**
     * The meta only travels inside the combine objects; the assertions compare whole states, so
     * its values do not matter.
     */
    private val meta = RankingMeta("2026-01-01", "today")

    private fun theme(type: RankingType, uiType: RankingUiType) = RankingTheme(
        id = 1, name = "theme", depth = 1, maxRank = 100, rankingType = type, englishName = null,
        isAdvertised = false, subThemes = emptyList(), categories = emptyList(), uiType = uiType,
        isEmptySubTheme = true, isEmptyCategories = true,
    )

    @Test
    fun brandResultForNonBrandRankingIsError() {
        // A brand combine given with a CATEGORY theme is reported as UiState.Error rather than
        // drawn.
        viewModel.updateUiState(
            theme(RankingType.CATEGORY, RankingUiType.LIST),
            RankingCombine.RankingCombineBrand(emptyList(), meta),
        )
        assertTrue(viewModel.uiState.value is UiState.Error)
    }

    @Test
    fun shoppingListMarksGoods() {
        val combine = RankingCombine.RankingCombineProduct(emptyList(), meta)
        viewModel.updateUiState(theme(RankingType.SHOPPING, RankingUiType.LIST), combine)
        // Comparing the whole ContentState.List shows two things: the combine passes through
        // unchanged, and the SHOPPING type sets isGoods to true.
        assertEquals(UiState.ContentState.List(combine, isGoods = true), viewModel.uiState.value)
    }

    @Test
    fun unknownThemeIdSelectsLastCategory() {
        val first = RankingShortcut(1, "a", "", "A", "CATEGORY", 10)
        val last = RankingShortcut(2, "b", "", "B", "SKIN", 20)
        // Theme id 99 matches neither shortcut, so the selection falls to the last entry, the SKIN
        // shortcut with id 2. The page argument 3 is stored as given.
        viewModel.applyCategories(themeId = 99, page = 3, categories = listOf(first, last))
        assertEquals(last, viewModel.selectedCategoryLiveData.value)
        assertEquals(3, viewModel.page)
    }
}

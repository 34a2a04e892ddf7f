/*
 * Tests RankingRepositoryImpl with a ValrazoApi proxy that answers by method name, so a method
 * without an answer throws. Small builders create theme and category DTOs to check how the
 * repository maps them. The tests cover the category tree, rejection of sub-themes, the fallback
 * after a failed load, and an empty ad list.
 */
package kr.co.dralero.valrazo.data.ranking.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import ranking.RankingThemeDetailDto
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RankingRepositoryImplTest {
    private val meta = BaseMeta(1000, "ok", null)

    /** A ValrazoApi answering each call by method name; an absent name throws. */
    private fun api(vararg answers: Pair<String, Any>): ValrazoApi {
        // With duplicate names, toMap keeps the last pair.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, _ ->
            byName[method.name] ?: throw IllegalStateException("no answer for ${method.name}")
        } as ValrazoApi
    }

    /**
     * Unconfined keeps the repository's suspend work on the test thread.
     */
    private fun repository(api: ValrazoApi) =
        RankingRepositoryImpl(api, ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined)

    /**
     * The children go in the fourth argument. The sixth is 100 plus the id.
     */
    private fun category(id: Int, children: List<RankingThemeDetailDto.CategoryDto> = emptyList()) =
        RankingThemeDetailDto.CategoryDto(id, "c$id", 1, children, null, 100 + id, null)

    /**
     * Theme id 7. Sub-themes go in the eighth argument and categories in the ninth.
     */
    private fun theme(subThemes: List<RankingThemeDetailDto>, categories: List<RankingThemeDetailDto.CategoryDto>) =
        RankingThemeDetailDto(7, "theme", 1, 100, "product", null, false, subThemes, categories, null)

    @Test fun typeCThemeKeepsItsCategoryTree() = runBlocking {
        val response = BaseResponse(meta, theme(emptyList(), listOf(category(1, listOf(category(2))))), null)
        // One category with one child, id 2. The child's rankingId is expected to be 2, and uiType
        // an empty string.
        val entity = repository(api("getRankingTheme" to response)).getRankingById("7")
        assertEquals(listOf(2), entity.categories.single().subCategories.map { it.rankingId })
        assertEquals("", entity.uiType)
    }

    @Test(expected = IllegalStateException::class)
    fun themeWithSubThemesIsRejected() {
        // A non-empty sub-theme list makes getRankingById throw IllegalStateException.
        val response = BaseResponse(meta, theme(listOf(theme(emptyList(), emptyList())), listOf(category(1))), null)
        runBlocking { repository(api("getRankingTheme" to response)).getRankingById("7") }
    }

    @Test fun ageProductsFallBackToEmptyWhenLoadingFails() = runBlocking {
        // No answers, so the API call throws. The flow is expected to emit an empty label and no
        // products instead of failing.
        val products = repository(api()).observeAgeProducts(3).first()
        assertEquals("", products.label)
        assertTrue(products.products.isEmpty())
    }

    @Test fun missingAdProductsGiveEmptyList() {
        val response = BaseResponse<List<ranking.RankingProductDetailDto>>(meta, null, null)
        // This method returns an RxJava Single, so the canned response is wrapped in Single.just.
        val products = repository(api("getRankingAdProducts" to Single.just(response))).fetchRankingProducts(7).blockingGet()
        assertTrue(products.isEmpty())
    }
}

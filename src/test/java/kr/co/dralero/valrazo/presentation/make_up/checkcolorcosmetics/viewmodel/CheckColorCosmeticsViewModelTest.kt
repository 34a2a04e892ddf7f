/*
 * Tests two view models against an in-memory PigmentRepository: CheckColorCosmeticsViewModel
 * loading one image's detail and then its dependent product lists, and
 * PopularColorCosmeticsViewModel paging a keyword search. FakeRepository answers with Single.just,
 * or with Single.error when it is built without a detail. Its two product-list calls append a tag
 * to requests, so the tests can check which follow-up loads ran and in what order. Each test
 * starts a load, then idles the Robolectric main looper so results delivered there are in place
 * before the view model's values are read.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel

import android.os.Looper
import color.ColorSet
import color.check.CheckColorCosmeticsResponse
import color.check.CheckRalvoTiaEntity
import color.check.OtherColorProductEntity
import color.check.Pagination
import color.check.RalvoTiaEntity
import color.check.ResultSkinToneEntity
import color.check.SimilarColorProductEntity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralvotia.PigmentRepository
import ralvotia.usecase.GetColorCosmeticsUseCase
import ralvotia.usecase.GetOtherRalvoTiaUseCase
import ralvotia.usecase.GetRalvoTiaDetailUseCase
import ralvotia.usecase.GetRalvoTiaUseCase
import ralvotia.usecase.SearchColorCosmeticsUseCase

@RunWith(RobolectricTestRunner::class)
class CheckColorCosmeticsViewModelTest {
    /**
     * Shared detail that the tests assert against: the product id 7 and name "Lip tint", a
     * pigmentTotalCount of 12, and a single skin tone named "warm".
     */
    private val image = CheckRalvoTiaEntity(
        ralvoTia = RalvoTiaEntity(7, "Lip tint", "url", 1, "Brand", true),
        pigmentTotalCount = 12,
        resultSkinTones = listOf(ResultSkinToneEntity("warm", 60, true)),
        coloSet = ColorSet("#1", "#2", "#3", "#4", "#5", "#6"),
    )

    /**
     * A null detail turns getImageDetail into an error Single, which is how the failure test is
     * built; only getProducts and getCategoryProducts write to requests.
     */
    private class FakeRepository(private val detail: CheckRalvoTiaEntity?) : PigmentRepository {
        val requests = mutableListOf<String>()
        override fun getImageDetail(imageId: Int): Single<CheckRalvoTiaEntity?> =
            if (detail == null) Single.error(NullPointerException("no data")) else Single.just(detail)

        override fun getProducts(imageId: Int): Single<List<SimilarColorProductEntity>> {
            requests += "similar($imageId)"
            return Single.just(emptyList())
        }

        override fun getImageList(): Single<List<CheckRalvoTiaEntity>?> = Single.just(emptyList())

        override fun searchProducts(imageId: Int, keyword: String, page: Int): Single<CheckColorCosmeticsResponse?> =
            Single.just(CheckColorCosmeticsResponse(emptyList(), Pagination(0, 50, 0, 0)))

        override fun getCategoryProducts(imageId: Int): Single<List<OtherColorProductEntity>> {
            requests += "other($imageId)"
            return Single.just(emptyList())
        }
    }

    /**
     * All three use cases share the one repository, so requests records the calls of each of them.
     */
    private fun viewModel(repository: PigmentRepository) = CheckColorCosmeticsViewModel(
        GetRalvoTiaUseCase(repository), GetOtherRalvoTiaUseCase(repository), GetRalvoTiaDetailUseCase(repository),
    )

    @Test
    fun loadedProductAsksForOtherAndSimilarColors() {
        val repository = FakeRepository(image)
        val viewModel = viewModel(repository)

        viewModel.loadCheckRalvoTia(7)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Lip tint", viewModel.product.value?.name)
        // selectedId comes out as 12, which matches pigmentTotalCount in image, not the id 7
        // passed to the load.
        assertEquals(12, viewModel.selectedId.value)
        assertEquals("warm", viewModel.getFirstColorName())
        // Order matters here: the other-products call is expected before the similar-products
        // call, both with the loaded id.
        assertEquals(listOf("other(7)", "similar(7)"), repository.requests)
    }

    @Test
    fun failedLoadReportsErrorAndSkipsDependentLists() {
        val repository = FakeRepository(null)
        val viewModel = viewModel(repository)

        viewModel.loadCheckRalvoTia(7)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.product.value)
        assertNotNull(viewModel.error.value)
        // An empty requests list shows that neither dependent list is asked for once the detail
        // load fails.
        assertEquals(emptyList<String>(), repository.requests)
    }

    @Test
    fun searchPagingStopsOnceTotalIsReached() {
        // Delegation with by forwards every other call to a FakeRepository. Only searchProducts is
        // replaced, and it returns the same one-item page with the same Pagination for every page
        // asked.
        val repository = object : PigmentRepository by FakeRepository(image) {
            override fun searchProducts(imageId: Int, keyword: String, page: Int): Single<CheckColorCosmeticsResponse?> =
                Single.just(CheckColorCosmeticsResponse(listOf(image), Pagination(60, 50, 0, 50)))
        }
        val viewModel = PopularColorCosmeticsViewModel(GetColorCosmeticsUseCase(repository), SearchColorCosmeticsUseCase(repository))

        viewModel.searchColors("tint")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.hasReachedEnd)
        assertEquals(listOf("Lip tint"), viewModel.searchResults.value?.map { it.name })

        // One search does not reach the end with this Pagination; the second call with the same
        // keyword is what flips hasReachedEnd to true.
        viewModel.searchColors("tint")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.hasReachedEnd)
    }
}

/*
 * Tests GetSampleGoodsPairUseCase with a RemoteDataSource proxy whose fetchByName records the code
 * it receives and returns a category with 3 samples. A blank code yields an entity built from the
 * CategoryEntity with 0 samples and no lookup. A non-blank code is looked up exactly as given.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.CategoryEntity
import app.catalog.SampleCategoryEntity
import data.remote.RemoteDataSource
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class GetSampleGoodsPairUseCaseTest {
    /**
     * The codes passed to fetchByName, in call order.
     */
    private val asked = mutableListOf<String>()

    /** A sample repository answering fetchByName with a category that has 3 samples. */
    private val repository = Proxy.newProxyInstance(
        RemoteDataSource::class.java.classLoader, arrayOf(RemoteDataSource::class.java)
    ) { _, method, args ->
        check(method.name == "fetchByName")
        asked += args[0] as String
        Single.just(SampleCategoryEntity(9, "스킨", args[0] as String, 3))
    } as RemoteDataSource

    @Test fun blankCategoryCodeIsNotLookedUp() {
        val result = GetSampleGoodsPairUseCase(repository).getSampleGoods(CategoryEntity(1, " ", "스킨")).blockingGet()
        // CategoryEntity(1, " ", "스킨") becomes SampleCategoryEntity(1, "스킨", " ", 0): the id, name
        // and blank code are kept, the count is 0, and the name and code swap places in the
        // constructor.
        assertEquals(SampleCategoryEntity(1, "스킨", " ", 0), result)
        assertEquals(emptyList<String>(), asked)
    }

    @Test fun categoryIsLookedUpByCode() {
        // "10:01" is passed unchanged, and the sample count 3 comes from the lookup.
        val result = GetSampleGoodsPairUseCase(repository).getSampleGoods(CategoryEntity(1, "10:01", "스킨")).blockingGet()
        assertEquals(3, result.sampleCount)
        assertEquals(listOf("10:01"), asked)
    }
}

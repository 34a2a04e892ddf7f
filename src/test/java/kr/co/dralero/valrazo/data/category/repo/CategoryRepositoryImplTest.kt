/*
 * Tests CategoryRepositoryImpl against a dynamic Proxy of ValrazoApi and a data source whose get
 * never emits, so the repository's categories come only from the proxy. The proxy answers
 * getCategories with the list given to api() and records that call's arguments in calls. It
 * answers getCategoryTree with the given tree response and throws on any other method.
 * Dispatchers.Unconfined lets each repository call finish on the runBlocking test thread.
 */
package kr.co.dralero.valrazo.data.category.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import app.catalog2.CategoryRequest
import app.category.Category
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.data.base.datasource.CategoryDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class CategoryRepositoryImplTest {
    /**
     * Shared envelope meta for every canned BaseResponse built in this class.
     */
    private val meta = BaseMeta(1000, "ok", null)
    /**
     * Each getCategories call appends its argument list without the last argument. JUnit creates a
     * new instance for each test, so the list starts empty and calls.single() expects exactly one
     * call.
     */
    private val calls = mutableListOf<List<Any?>>()

    /** getCategories answers with the given categories and records its arguments. */
    private fun api(categories: List<Category>?, tree: BaseResponse<*>? = null): ValrazoApi =
        Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, args ->
            when (method.name) {
                "getCategories" -> { calls += args.dropLast(1); BaseResponse(meta, categories, null) }
                "getCategoryTree" -> tree
                else -> throw IllegalStateException(method.name)
            }
        } as ValrazoApi

    /**
     * Single.never() neither emits nor fails, so no cached categories reach the repository through
     * this source.
     */
    private val noCache = object : CategoryDataSource<CategoryRequest, List<Category>> {
        override fun get(key: CategoryRequest): Single<List<Category>> = Single.never()
    }

    /**
     * Unconfined runs the repository's dispatched work on the calling thread, with no real thread
     * switch.
     */
    private fun repository(api: ValrazoApi) = CategoryRepositoryImpl(api, noCache, Dispatchers.Unconfined)

    @Test fun blankCodesAreDropped() = runBlocking {
        // Only category 1 has a non-blank code: category 2 has null and category 3 has an empty
        // string. The expected code list is therefore just "10:01".
        val categories = listOf(Category(1, "10:01", "스킨"), Category(2, null, "없음"), Category(3, "", "빈"))
        val result = repository(api(categories)).fetchCategoriesByThemes(listOf(5), null)
        assertEquals(listOf("10:01"), result.map { it.code })
    }

    @Test fun subProductCategoriesAreAskedForWhenGiven() = runBlocking {
        // 7 and 8 go in, but the expected arguments hold null for productId, 8 for subProductId
        // and "10" for categoryCode. So the first argument is not sent when a sub-product id is
        // given.
        repository(api(listOf(Category(1, "10:01", "스킨")))).fetchProductCategories(7, 8, "10")
        // getCategories(themeIds, incIds, excIds, incNames, excNames, productId, subProductId, categoryCode)
        assertEquals(listOf(null, null, null, null, null, null, 8, "10"), calls.single())
    }

    @Test fun missingTreeGivesEmptyList() = runBlocking {
        // The tree response carries null data. getCategories is expected to emit an empty list for
        // it rather than fail.
        val tree = BaseResponse<List<app.catalog2.CategoryDto>>(meta, null, null)
        assertEquals(emptyList<Any>(), repository(api(null, tree)).getCategories().first())
    }
}

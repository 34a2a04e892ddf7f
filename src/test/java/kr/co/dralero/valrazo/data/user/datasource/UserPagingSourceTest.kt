/*
 * Tests UserPagingSource with a ValrazoApi proxy whose getUserList returns fixed points and
 * records the start offset it was asked for. A full page of 20 gives a nextKey of key plus size, a
 * shorter page ends paging, and null data yields LoadResult.Error with the exception also set on
 * the source's state.
 */
package kr.co.dralero.valrazo.data.user.datasource

import androidx.paging.PagingSource
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import app.dto.BenefitPointDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class UserPagingSourceTest {

    /**
     * Builds a point whose id and title differ per index, so the pages hold distinct items.
     */
    private fun point(id: Int) = BenefitPointDto(id, "img", "title $id", "sub", "valrazo://x", false, null, "review")

    /** A ValrazoApi whose getUserList answers with the given data and records the start offset. */
    private fun api(data: List<BenefitPointDto>?, starts: MutableList<Int> = mutableListOf()) =
        Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, args ->
            check(method.name == "getUserList")
            // The first argument of getUserList is the start offset.
            starts += args[0] as Int
            BaseResponse(BaseMeta(1000, "ok", null), data, null)
        } as ValrazoApi

    /**
     * A Refresh load with the given key and load size and placeholders off.
     */
    private fun refresh(key: Int?, size: Int) = PagingSource.LoadParams.Refresh(key, size, false)

    @Test
    fun `a full page asks for the next offset`() = runBlocking {
        val starts = mutableListOf<Int>()
        val source = UserPagingSource(api(List(20) { point(it) }, starts), 0)

        // With key 20 and size 20 the request starts at offset 20, and nextKey is 20 + 20 = 40.
        val page = source.load(refresh(20, 20)) as PagingSource.LoadResult.Page

        assertEquals(listOf(20), starts)
        assertEquals(40, page.nextKey)
    }

    @Test
    fun `a short page ends paging`() = runBlocking {
        // 13 items is fewer than the load size of 20, so nextKey is null; all 13 items are still
        // kept. The key is null here.
        val page = UserPagingSource(api(List(13) { point(it) }), 0).load(refresh(null, 20)) as PagingSource.LoadResult.Page

        assertNull(page.nextKey)
        assertEquals(13, page.data.size)
    }

    @Test
    fun `missing data is an error page and is reported on the state`() = runBlocking {
        val source = UserPagingSource(api(null), 0)

        val result = source.load(refresh(null, 20))

        assertTrue(result is PagingSource.LoadResult.Error)
        // The exception for the null data is also published on the source's state.
        assertTrue(source.state.value.exception is IllegalStateException)
    }
}

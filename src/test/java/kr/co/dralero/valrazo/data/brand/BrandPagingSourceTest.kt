/*
 * Checks BrandPagingSource's Rx load against a proxied ValrazoApi that answers getFavoriteBrands
 * with one canned response. It covers where the next and previous keys land, that an empty page
 * ends paging, and that a response without data becomes an Error carrying BrandFavoritesException.
 */
package kr.co.dralero.valrazo.data.brand

import androidx.paging.PagingSource
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.envelope.OffsetPagination
import api.valrazo.ValrazoApi
import app.brand.model.FavoriteBrandDto
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class BrandPagingSourceTest {

    private fun brand(id: Int) =
        FavoriteBrandDto(FavoriteBrandDto.Brand(id, "brand $id", null, "brand $id", "img"), "2024-01-01")

    private fun api(response: Single<BaseResponse<List<FavoriteBrandDto>>>) =
        Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, _ ->
            check(method.name == "getFavoriteBrands")
            response
        } as ValrazoApi

    private fun page(items: List<FavoriteBrandDto>, total: Int) =
        Single.just(BaseResponse(BaseMeta(1000, "ok", OffsetPagination(total, 30, 0, items.size)), items, null))

    private fun load(source: BrandPagingSource, key: Int?) =
        source.loadSingle(PagingSource.LoadParams.Append(key ?: 0, 30, false)).blockingGet()

    @Test
    fun `the next offset stops at the total count`() {
        // Loading 15 items from offset 20 of a total of 35 ends exactly at the total, giving
        // nextKey 35 and prevKey 19.
        val result = load(BrandPagingSource(api(page(List(15) { brand(it) }, 35))), 20) as PagingSource.LoadResult.Page

        assertEquals(35, result.nextKey)
        assertEquals(19, result.prevKey)
    }

    @Test
    fun `an empty page ends paging`() {
        // No items and a total of 0 give null keys in both directions.
        val result = load(BrandPagingSource(api(page(emptyList(), 0))), 0) as PagingSource.LoadResult.Page

        assertNull(result.nextKey)
        assertNull(result.prevKey)
    }

    @Test
    fun `a response without data becomes an error page`() {
        val empty = Single.just(BaseResponse<List<FavoriteBrandDto>>(BaseMeta(1000, "ok", null), null, null))

        val result = load(BrandPagingSource(api(empty)), 0)

        assertTrue((result as PagingSource.LoadResult.Error).throwable is BrandFavoritesException)
    }
}

/*
 * Loads favorite brands by integer offset for the Paging library. Each load asks the API for
 * loadSize items starting at the key, then buildPage turns the response into a page with previous
 * and next keys. Network failures and null data both become LoadResult.Error instead of failing
 * the Single.
 */
package kr.co.dralero.valrazo.data.brand

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.valrazo.ValrazoApi
import api.envelope.OffsetPagination
import io.reactivex.Single
import app.brand.model.FavoriteBrandDto
import app.scheduling.subscribeOnIoThread

internal class BrandPagingSource(private val webservice: ValrazoApi): RxPagingSource<Int, FavoriteBrandDto>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, FavoriteBrandDto>> {
        // The first load has no key, so it starts at offset 0.
        val key = params.key ?: 0
        // A null data field throws inside map, and onErrorReturn converts that exception into a
        // LoadResult.Error.
        return webservice.getFavoriteBrands(key, params.loadSize).subscribeOnIoThread()
                .map { response ->
                    val favoritesData = response.data ?: throw BrandFavoritesException("brand favorites data is null")
                    val pagination = response.meta.pagination
                    buildPage(pagination, favoritesData, key, params.loadSize)
                }
                .onErrorReturn { it.toErrorResult() }
    }

    /**
     * Returning null makes a refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FavoriteBrandDto>): Int? = null

    private fun Throwable.toErrorResult(): LoadResult<Int, FavoriteBrandDto> {
        return LoadResult.Error(throwable = this)
    }

    // The next offset never goes past the total count reported by the pagination.
    private fun buildPage(
            pagination: OffsetPagination?,
            favorites: List<FavoriteBrandDto>,
            prevOffset: Int,
            pageSize: Int
    ): LoadResult<Int, FavoriteBrandDto> {

        // For example, prevOffset 60, pageSize 30 and totalCount 75 give 90, which is then lowered
        // to 75.
        var nextOffset = prevOffset + pageSize

        if (pagination != null && nextOffset > pagination.totalCount) {
            nextOffset = pagination.totalCount
        }

        // An offset of 30 gives a prevKey of 29.
        val prevKey = if (prevOffset == 0) null else prevOffset - 1

        // A full final page still gets a next key equal to totalCount, so paging stops only after
        // a load returns no items.
        val nextKey = if (favorites.isEmpty()) null else nextOffset

        return LoadResult.Page(data = favorites, prevKey = prevKey, nextKey = nextKey)
    }

    companion object
}

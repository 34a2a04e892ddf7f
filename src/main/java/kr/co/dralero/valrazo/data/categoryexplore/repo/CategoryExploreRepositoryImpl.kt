/*
 * Serves one category product query in two ways: as a single total count and as a Pager. The count
 * flow asks for one item at offset 0 and reads the total from the pagination metadata, on the IO
 * dispatcher. createCachedPager wires every paging source it builds to one shared state flow, and
 * returns that flow together with the paging data.
 */
package kr.co.dralero.valrazo.data.categoryexplore.repo

import javax.inject.Inject

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.valrazo.ValrazoApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.data.categoryexplore.datasource.CategoryProductPagingSource
import app.product2.PagingResult
import app.review2.Product
import repository.CategoryExploreRepository

class CategoryExploreRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi,
    private val ioDispatcher: CoroutineDispatcher
) : CategoryExploreRepository {

    override suspend fun loadPagingData(
        categoryId: Int,
        productAttributeId: Int?,
        reviewTopics: List<Int>,
        sort: List<String>
    ): Flow<Int> {
        // Any failure upstream is turned into an emitted 0 by catch, so the collector never sees
        // an error. flowOn moves the request onto ioDispatcher.
        return flow {
            // Limit 1 keeps the response small, since only the metadata is read.
            val dto = webservice.getCategoryProducts(
                categoryId = categoryId,
                productAttributeId = productAttributeId,
                reviewTopics = reviewTopics,
                sort = sort.joinToString(","),
                limit = 1,
                offset = 0
            )
            // Missing pagination also counts as zero, the same as a failed request.
            val total = dto.meta.pagination?.totalCount ?: 0
            emit(total)
        }.catch { emit(0) }.flowOn(ioDispatcher)
    }

    override suspend fun createCachedPager(
        categoryId: Int,
        productAttributeId: Int?,
        reviewTopics: List<Int>,
        sort: List<String>,
        initialKey: Int,
        pageSize: Int
    ): Pair<Flow<PagingData<Product>>, StateFlow<PagingResult>> {
        // Created once per pager, so a new source built on refresh writes to the same flow the
        // caller already holds. It starts at offset 0 with no exception.
        val state = MutableStateFlow(PagingResult(0, null))
        fun source() = CategoryProductPagingSource(
            webservice = webservice,
            categoryId = categoryId,
            productAttributeId = productAttributeId,
            reviewTopics = reviewTopics,
            sort = sort,
            initialKey = initialKey,
            mutableState = state
        )
        // initialLoadSize equals pageSize, so every load's limit matches the step between offsets.
        // With pageSize 20, offsets run initialKey, +20, +40. prefetchDistance 1 asks for the next
        // page when access comes within one item of the loaded end.
        val pager = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 1,
                initialLoadSize = pageSize,
            ),
            pagingSourceFactory = { source() }
        )
        // The factory builds a new source on every call (a refresh needs one). The paging flow and
        // the state all its sources report into are returned together, so the caller sees each
        // load's offset and error.
        return pager.flow to state
    }
}

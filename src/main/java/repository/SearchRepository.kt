/*
 * observe* methods are Flows of results, counts and saved flags. The create*Pager methods and
 * loadSearchPage return a PagingData flow paired with a second flow that a caller collects
 * alongside it. Filters come in two shapes. Review search takes Map<String, String>, one value per
 * key. Product search takes Map<String, List<String>>, so multi-value filters fit only the latter.
 */
package repository

import androidx.paging.PagingData
import app.notification.FavoriteProducts
import app.product.model.PaginationBrandsEntity
import app.product2.ProductEntity
import app.product4.ProductCardEntity
import app.product4.ProductCorrectionEntity
import app.product4.ProductHistoryEntity
import app.product4.RecommendProductEntity
import app.product4.SearchBrandProductResultEntity
import app.product4.SearchProductMetaEntity
import app.product4.SearchResultProductEntity
import app.product4.SearchReviewFiltersEntity
import app.product4.SearchReviewListEntity
import app.product4.TextSearchAllEntity
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Search (text, review and ingredient search, product pages), the user's product history and
 * favourite-folder products; implemented by data.search.repo.SearchRepositoryImpl.
 */
interface SearchRepository {
    fun observeKeywordSuggestions(query: String): Flow<SearchReviewFiltersEntity>

    /**
     * This count uses the same query and filters as observeSearchPage, so the two match when given
     * equal arguments.
     */
    fun observeSearchCount(query: String, filters: Map<String, String>): Flow<Int>

    /**
     * nextToken is a string cursor rather than a page number; each call yields one page as a
     * SearchReviewListEntity.
     */
    fun observeSearchPage(
        query: String,
        order: String,
        filters: Map<String, String>,
        nextToken: String
    ): Flow<SearchReviewListEntity>

    fun observeTopProducts(limit: Int): Flow<List<RecommendProductEntity>>

    /**
     * This is a suspend function that returns a Flow, so it must be called from a coroutine before
     * collecting.
     */
    suspend fun observeFolderNames(): Flow<List<ProductCardEntity>>

    suspend fun submitProductCorrection(request: ProductCorrectionEntity): Boolean

    fun observeRecentKeywords(): Single<List<ProductHistoryEntity>>

    /**
     * Every pager takes searchId and experimentConfig as nullable pass-through values, plus
     * initialPage and loadSize for paging. Each returns the PagingData flow and an Int flow.
     */
    fun createProductPager(
        categoryId: Int,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>>

    /**
     * excludeIngredients defaults to null but sits before required parameters, so callers that
     * omit it must name the later arguments.
     */
    fun createIngredientSearchPager(
        includeIngredientIds: List<Int>,
        excludeIngredients: List<Int>? = null,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>>

    /**
     * isInclude chooses whether the single ingredient is required or excluded.
     */
    fun createIngredientPager(
        ingredient: String,
        isInclude: Boolean,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>>

    /**
     * categoryId is nullable, leaving the brand search unnarrowed by category.
     */
    fun createCategoryPager(
        brandId: Int,
        categoryId: Int?,
        orderType: String,
        searchId: String?,
        experimentConfig: String?,
        initialPage: Int,
        loadSize: Int
    ): Pair<Flow<PagingData<SearchResultProductEntity>>, Flow<Int>>

    /**
     * This pairs the product pages with a SearchBrandProductResultEntity flow.
     */
    suspend fun loadSearchPage(
        initialPage: Int,
        loadSize: Int,
        query: String,
        orderType: String,
        filters: Map<String, List<String>>
    ): Pair<Flow<PagingData<ProductEntity>>, Flow<SearchBrandProductResultEntity>>

    fun observeSearchResults(query: String): Flow<TextSearchAllEntity>

    /**
     * This takes the same arguments as searchProductsFlow but yields only an Int, where
     * searchProductsFlow yields a SearchProductMetaEntity.
     */
    fun searchProductsObservable(query: String, filterMap: Map<String, List<String>>): Flow<Int>

    fun observeCategoryProducts(
        offset: Int,
        limit: Int?,
        categoryCode: String?,
        keyword: String?
    ): Flow<PaginationBrandsEntity>

    fun observeProductSaved(productId: Int): Flow<Boolean>

    /**
     * Overloads: the one-argument form checks the folder alone, the other checks it against the
     * given productIds.
     */
    fun observeFolderSaved(folderId: Int): Flow<Boolean>

    fun observeFolderSaved(folderId: Int, productIds: List<Int>): Flow<Boolean>

    fun observeFolderProductFlag(folderId: Int, productId: Int): Flow<Boolean>

    fun observeFolderProductsPaged(folderId: Int, offset: Int, limit: Int): Flow<FavoriteProducts>

    fun searchProductsFlow(query: String, filterMap: Map<String, List<String>>): Flow<SearchProductMetaEntity>

    /**
     * productId is nullable, so the history id alone can be passed.
     */
    fun addProductToFolder(productHistoryId: Int, productId: Int?): Completable
}

package api

import app.dto3.SearchBrandProductResultDto
import app.dto3.SearchResultProductResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Paged product lists: search results and brand products in search. */
interface AppApi {

    /**
     * The ingredient search result pages (SearchResultUseCase through SearchRepositoryImpl's pagers):
     * page-numbered; null filters are left out, id lists are comma-joined strings. The filter keys are
     * the ones ObserveSearchTagsUseCase sends to the count/meta calls for the same searches.
     */
    @GET("search/products")
    suspend fun getSearchProducts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("selectedCategoryCode") extraFilter: String?,
        @Query("order_type") orderType: String,
        @Query("query") searchId: String?,
        @Query("ingredient_theme_ids") categoryIds: List<Int>?,
        @Query("ingredient_similar_product_id") minPrice: Int?,
        @Query("ingredient_similar_sub_product_id") maxPrice: Int?,
        @Query("included_ingredients") brandIds: String?,
        @Query("excluded_ingredients") keyword: String?,
        @Query("included_ingredient_query") filterTags: String?,
        @Query("excluded_ingredient_query") filterValues: String?,
    ): SearchResultProductResponse

    /** Each filter key is sent as its own query parameter with comma-joined values. */
    @GET("search/brand-products")
    suspend fun getSearchBrandProducts(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("order_id") orderId: String,
        @QueryMap filters: Map<String, String>,
    ): SearchBrandProductResultDto
}

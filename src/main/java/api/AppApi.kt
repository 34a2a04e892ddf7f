package api

import app.dto3.SearchBrandProductResultDto
import app.dto3.SearchResultProductResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Paged product lists: search results and brand products in search. */
interface AppApi {

    /** Page-numbered; null filters are left out, id lists are comma-joined strings. */
    @GET("search/products")
    suspend fun getSearchProducts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("extra_filter") extraFilter: String?,
        @Query("order_type") orderType: String,
        @Query("search_id") searchId: String?,
        @Query("category_ids") categoryIds: List<Int>?,
        @Query("min_price") minPrice: Int?,
        @Query("max_price") maxPrice: Int?,
        @Query("brand_ids") brandIds: String?,
        @Query("keyword") keyword: String?,
        @Query("filter_tags") filterTags: String?,
        @Query("filter_values") filterValues: String?,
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

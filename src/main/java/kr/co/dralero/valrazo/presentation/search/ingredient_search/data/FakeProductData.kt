/*
 * Builds in-memory data for the search screens: a category tree, a flat category list, sort
 * entries, and product lists with random review counts, ratings and images. It also defines three
 * repository objects that answer from these builders, so changing a builder changes what every
 * paging search, category query and product lookup returns. Most other repository methods ignore
 * their arguments and return empty flows, zero, false or empty lists. Random values are drawn when
 * a function runs, so two calls give different products, while one returned flow replays the same
 * values on each collection.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.data

import androidx.paging.PagingData
import c9.b_2
import c9.p_2
import category.CategoryEntity
import app.data.category.CategoryRepository
import goods.ProductGoods
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import product.ProductEntity
import productdata.ProductRepository
import app.product4.IngredientSearchEntry
import app.product4.SearchBrandProductResultEntity
import search.SearchKeyword
import app.product4.SearchResultProductEntity
import searchdata.SearchRepository
import app.search.SearchResultCategory
import app.search.SearchResultProduct
import app.search.SearchResultProductIngredient

/**
 * Holds no state; every function builds new objects on each call, so callers never share or mutate
 * a common list.
 */
object FakeProductData {

    // 화면 구현용 데이터 리스트 만들기
    fun createCategoryTree(): List<SearchResultCategory> {
        // Two roots at different levels: the first is the level-2 node "001:001", the second the
        // level-1 node "003" holding one level-2 node "003:001". Under each level-2 node, the
        // first child repeats that node's name and code with aliasName "전체" at level 3, so the
        // same code appears at two levels. The second child adds one ":001" segment, for example
        // "003:001" to "003:001:001".
        return listOf(
            SearchResultCategory(
                name = "스킨케어",
                aliasName = "스킨케어",
                code = "001:001",
                level = 2,
                children = listOf(
                    SearchResultCategory(
                        name = "스킨케어",
                        aliasName = "전체",
                        code = "001:001",
                        level = 3,
                        children = emptyList()
                    ),

                    SearchResultCategory(
                        name = "스킨/토너",
                        aliasName = "스킨/토너",
                        code = "001:001:001",
                        level = 3,
                        children = emptyList()
                    )
                )
            ),
            SearchResultCategory(
                name = "베이비&임산부",
                aliasName = "베이비&임산부",
                code = "003",
                level = 1,
               children = listOf(
                    SearchResultCategory(
                        name = "스킨케어",
                        aliasName = "스킨케어",
                        code = "003:001",
                        level = 2,
                        children =
                        listOf(
                            SearchResultCategory(
                            name = "스킨케어",
                            aliasName = "전체",
                            code = "003:001",
                            level = 3,
                            children = emptyList()),
                            SearchResultCategory(
                            name = "스킨/토너",
                            aliasName = "스킨/토너",
                            code = "003:001:001",
                            level = 3,
                            children = emptyList()))
                    )
                )
            )


    )
    }

    /**
     * Every method except getProduct ignores its arguments and returns an empty string, zero, an
     * empty list or a flow that completes without emitting; saveProducts discards whatever it
     * receives, including null.
     */
    object FakeProductDetailSource : ProductRepository {
        override suspend fun getProductName(productId: Int): String {
            return ""
        }

        override fun observeProducts(): Flow<Any> {
            return emptyFlow()
        }


        override fun requestProductRegistration(
            brand: String,
            categoryCode: String,
            name: String,
            extraInfo: String,
            buyTime: String,
            keys: List<Any>
        ): Flow<Any> {
            return emptyFlow()
        }

        override suspend fun saveProducts(items: List<Any>?) {
            // do nothing
        }

        override suspend fun getProductCount(uuid: String?): Int {
            return 0
        }
        override suspend fun getRecentProducts(enabled: Boolean): List<Any> {
            return emptyList()
        }

        /**
         * Emits exactly one ProductEntity whose id and name follow the argument, so id 7 gives
         * "제품명 7". reviewAvg lies in [0, 5) and reviewCount in 0..999; both are drawn once when
         * getProduct runs, so re-collecting the returned flow repeats them. The single category
         * code "001:001:001" matches the deepest "001" entry in createCategories.
         */
        override suspend fun getProduct(id: Int): Flow<ProductEntity> {
            return flowOf(
                ProductEntity(
                    id = id,
                    name = "제품명 $id",
                    productStatus = 1,
                    reviewAvg = Random.nextDouble(0.0, 5.0).toFloat(),
                    reviewCount = Random.nextInt(0, 1000),
                    categoryCode = "",
                    price = 10000,
                    imageUrl = "https://example.com/image.jpg",
                    isObsolete = false,
                    brandInfo = ProductEntity.BrandEntity(
                        id = 0,
                        name = "브랜드명",
                        aliasName = "브랜드 alias",
                        fullName = "브랜드 full name",
                        imgUrl = "https://example.com/brand.jpg"
                    ),
                    nameInfos = emptyList(), // 필요에 따라 추가
                    isGoods = false,
                    categories = listOf(
                        ProductEntity.CategoryEntity(
                            id = 4,
                            code = "001:001:001",
                            name = "스킨/토너"
                        )
                    )
                )
            )
        }
    }

    /**
     * Every list getter returns a fresh createCategories() result whatever the brands, order,
     * status or cursor passed in. A cursor query therefore gets the same six entries for any
     * cursor, and the observe methods emit nothing.
     */
    object FakeProductSearchSource : CategoryRepository {
        override suspend fun getCategories(): List<CategoryEntity?>   {
            return createCategories()
        }
        override suspend fun getRecentCategories(): List<Any> {
            return emptyList()
        }
        override fun observeCategories(): Flow<Any> {
            return emptyFlow()
        }
        override suspend fun getBrandCategoriesByCodes(
            brands: List<Any>?,
            brandCategoryCodes: List<Any>?,
            brandOrder: String?
        ): List<CategoryEntity?> {
            return createCategories()
        }
        override fun observeCategoryStatus(status : Int, deleted : Boolean): Flow<Any> {
            return emptyFlow()
        }
        override suspend fun getListingCategories(
            status: String?,
            total: String?,
            listing: String?
        ): List<CategoryEntity?> {
            return createCategories()
        }
        override suspend fun getBrandCategories(brands: List<Any>?, order: String?): List<CategoryEntity?> {
            return createCategories()
        }

        override suspend fun getCategoriesByCursor(
            total: Int,
            cursorCode: Int?,
            cursor: String?
        ): List<CategoryEntity?> {
            return createCategories()
        }
    }

    // 성분 검색 정렬 데이터 (FakeData)
    fun createSortTypes(): List<IngredientSearchEntry> = listOf(
        IngredientSearchEntry.RECOMMEND,
        IngredientSearchEntry.RANKING,
        IngredientSearchEntry.RECENTLY
    )

     /**
      * Six flat entries, all with id 0, so only the colon-separated code tells them apart. Each
      * extra segment is one level deeper, and the roots "001" and "003" each have a two-step chain
      * below them. The element type is nullable to fit the repository signatures, but no element
      * here is null.
      */
     fun createCategories():List<CategoryEntity?> {
        return listOf(
            CategoryEntity(0, "001", "일반"),
            CategoryEntity(0, "001:001", "스킨케어"),
            CategoryEntity(0, "001:001:001", "스킨/토너"),

            CategoryEntity(0, "003", "베이비&임산부"),
            CategoryEntity(0, "003:001", "스킨케어"),
            CategoryEntity(0, "003:001:001", "스킨/토너")
        )
    }
    // 제품 데이터 생성 함수 (FakeData)
    fun createProducts(size: Int = 10): List<SearchResultProductEntity> {
        // Every item uses createDetailedProduct's defaults, so all share id 0, name "제품명 0", price
        // 10000 and empty nameInfos, and differ only in review count, rating and image. A size of
        // 0 gives an empty list and a negative size throws.
        return List(size) {
            createDetailedProduct()
        }
    }

    // 제품 이름 특징 데이터 생성 함수 (FakeData)
    fun createNameInfos(size: Int = 6): List<SearchResultProductIngredient> {
        // Each entry is drawn independently, so one list mixes matching and non-matching names of
        // different lengths, and an entry can repeat another.
        return List(size) {
            createNameInfo()
        }
    }

    /**
     * Has no default size, unlike the other list builders. Each summary gets the defaults of
     * createProductSummary, so every id is 0.
     */
    fun createProductSummaries(size: Int): List<SearchResultProduct> {
        return List(size) { createProductSummary() }
    }


    /**
     * Unlike createDetailedProduct, this fills nameInfos with six random entries and passes
     * mileage through as it is instead of wrapping it. imageUrls receives one of three strings
     * picked at random, the third of them empty, and status is always null.
     */
    fun createProductSummary(
        id: Int = 0,
        price: Int? = 10000,
        unit: String = "용량",
        isObsolete: Boolean = false,
        mileage: ProductGoods.RepresentativeGoodsEntity? = null
    ): SearchResultProduct = SearchResultProduct(
        id = id,
        name = "제품명 $id",
        brandName = "브랜드명",
        reviewCount = Random.nextInt(0, 1000),
        ratingAvg = Random.nextDouble(0.0, 5.0).toFloat(),
        nameInfos = createNameInfos(),
        imageUrls = listOf(
            "https://search.pstatic.net/sunny/?src=https%3A%2F%2Fi.pinimg.com%2Foriginals%2Fff%2F5b%2F32%2Fff5b328ad1a8152f5d6d05a78b64a080.gif&type=sc960_832_gif",
            "https://search.pstatic.net/common/?src=http%3A%2F%2Fblogfiles.naver.net%2FMjAyNDAxMDFfMjU1%2FMDAxNzA0MDY2ODA4MjQy.tEl2gu8KjTLyLDAadRqYi07I0tXWWGqAEsaciYIky9gg.LT3ptydr0tAXA88VL_fE3w8Hwt-axx8jcxFR_Aa4mvUg.GIF.sample_user%2FIMG_0451.GIF&type=ff332_332",
            ""
        ).random(),
        price = price,
        unit = unit,
        isObsolete = isObsolete,
        status = null,
        mileage = mileage
    )

    /**
     * The end index comes from nextInt(8, 23), so it is 8..22. The substring therefore starts at
     * the ":" after the first eight characters and holds 0 to 14 characters, never the final "다".
     * An end of 12 gives ":)성분", and an end of 8 gives an empty name.
     */
    fun createNameInfo(): SearchResultProductIngredient = kotlin.run {
        val name = "성분명이나옵니다:)성분명은매우길수도있습니다"
        SearchResultProductIngredient(
            name = name.substring(8, Random.nextInt(8, 23)),
            isMatch = Random.nextBoolean()
        )
    }

    // 제품 리스트 아이템 데이터 구성하기 위한 주요 생성 함수 (재사용 함수)
    fun createDetailedProduct(
        id: Int = 0,
        price: Int? = 10000, // 기본값 유지하되 null 허용
        unit: String = "용량",
        isObsolete: Boolean = false,
        mileage: ProductGoods.RepresentativeGoodsEntity? = null
    ): SearchResultProductEntity = SearchResultProductEntity(
        id = id,
        name = "제품명 $id",
        reviewCount = Random.nextInt(0, 1000), // 0-1000개 사이
        ratingAvg = Random.nextDouble(0.0, 5.0).toFloat(),
        imageUrls = listOf(
            "https://search.pstatic.net/sunny/?src=https%3A%2F%2Fi.pinimg.com%2Foriginals%2Fff%2F5b%2F32%2Fff5b328ad1a8152f5d6d05a78b64a080.gif&type=sc960_832_gif",
            "https://search.pstatic.net/common/?src=http%3A%2F%2Fblogfiles.naver.net%2FMjAyNDAxMDFfMjU1%2FMDAxNzA0MDY2ODA4MjQy.tEl2gu8KjTLyLDAadRqYi07I0tXWWGqAEsaciYIky9gg.LT3ptydr0tAXA88VL_fE3w8Hwt-axx8jcxFR_Aa4mvUg.GIF.sample_user%2FIMG_0451.GIF&type=ff332_332",
            ""
        ).random(),
        price = price,
        unit = unit,
        isObsolete = isObsolete,
        nameInfos = emptyList(),
        brandName = "브랜드명",
        representativeGoods = ProductGoods.GoodsEntity(
            mileage, null),
        status = null

    )

    /**
     * The four paging searches (theme, brand category, ingredient list, single ingredient) ignore
     * every argument and return the same pair. The first flow holds one PagingData page of ten
     * createProducts items; the second holds one count in 0..9, drawn apart from those ten items.
     * Both values are built when the method is called, so each collection of the returned flows
     * replays them.
     */
    object FakeSearchApi : SearchRepository {
        override fun searchThemeProducts(
            themeId: Int,
            orderType: String,
            total: String?,
            cursor: String?,
            count: Int,
            flag: Int
        ): Pair<Flow<Any>, Flow<Any>> {
            // The page is built from a finished list, so paging never loads more than these ten
            // items.
            return Pair(
                flowOf(PagingData.from(createProducts())),
                flowOf(Random.nextInt(0,10))
            )
        }


        override fun searchBrandCategoryProducts(
            brandId: Int,
            categoryId: Int?,
            orderType: String,
            total: String?,
            cursor: String?,
            count: Int,
            flag: Int
        ): Pair<Flow<Any>, Flow<Any>> {
            return Pair(
                flowOf(PagingData.from(createProducts())),
                flowOf(Random.nextInt(0,10))
            )
        }

        override fun getSuggestedKeywords(query: String): Flow<Any> {
            return emptyFlow()
        }

        override fun getPopularKeywords(id: Int): Flow<Any> {
            return emptyFlow()
        }

        override fun getSearchResultCount(
            query: String,
            filterMap: Map<String, String>
        ): Flow<Any> {
            // One total in 0..9999 per call, unrelated to the query or the filters.
            return flowOf(Random.nextInt(0,10000))
        }

        override suspend fun saveSearchKeyword(keyword: SearchKeyword?): Boolean {
            // Reports false for every keyword, including null, and stores nothing.
            return false
        }

        override fun getTrendingKeywords(): p_2<Any> {
            return p_2.t()
        }

        override fun searchProducts(query: String,
                       order: String,
                       filters: Map<String, String>,
                       nextToken: String): Flow<Any> {
            return emptyFlow()
        }


        override suspend fun searchBrandProducts(
            brandId: Int,
            page: Int,
            order: String?,
            nextToken: String?,
            filters: Map<String, String>?
        ): Pair<Flow<Any>, Flow<Any>> {
            // The first flow completes without emitting. The second is a state flow that holds
            // INIT, which a collector receives at once; nothing here updates it.
            return Pair(
                emptyFlow(),
                MutableStateFlow(SearchBrandProductResultEntity.INIT)
            )
        }

        override fun getSearchFilters(
            query: String,
            filterMap: Map<String, String>
        ): Flow<Any> {
            return emptyFlow()
        }

        override suspend fun getRecentKeywords(): Flow<Any> {
            return emptyFlow()
        }

        override fun getRankingProducts(
            categoryId: Int,
            page: Int,
            pageSize: Int
        ): Flow<Any> {
            return emptyFlow()
        }

        override fun getSuggestedBrands(
            query: String
        ): Flow<Any> {
            return emptyFlow()
        }

        override fun deleteRecentKeyword(
            ingredientCode: Int,
            ingredientName: Int?
        ): b_2 {
            return b_2.j()
        }

        override fun getBrandProducts(
            brandId: Int,
            categoryId: Int?,
            order: String?,
            nextToken: String?
        ): Flow<Any> {
            return emptyFlow()
        }

        override fun searchProductsByIngredients(
            includeIngredientIds: List<Any>,
            excludeIngredientIds: List<Any>?,
            orderType: String,
            total: String?,
            cursor: String?,
            count: Int,
            flag: Int
        ): Pair<Flow<Any>, Flow<Any>> {
            // Both ingredient lists are ignored, so an empty include list or a null exclude list
            // still yields ten products.
            return Pair(
                flowOf(PagingData.from(createProducts())),
                flowOf(Random.nextInt(0,10))
            )

        }

        override fun getFilterOptions(
            query: String,
            filters: Map<String, String>
        ): Flow<Any> {
            return emptyFlow()
        }

        override fun searchProductsByIngredient(
            ingredient: String,
            isIncluded: Boolean,
            orderType: String,
            total: String?,
            cursor: String?,
            count: Int,
            flag: Int
        ): Pair<Flow<Any>, Flow<Any>> {
            // Same result whether isIncluded is true or false and whatever the ingredient string
            // holds.
            return Pair(
                flowOf(PagingData.from(createProducts())),
                flowOf(Random.nextInt(0,10))
            )
        }
    }
}

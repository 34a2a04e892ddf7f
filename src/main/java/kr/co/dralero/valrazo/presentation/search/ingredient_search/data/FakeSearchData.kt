/*
 * Supplies ingredient themes, similar products and an IngredientRepository object that serves
 * them. getIngredientThemes builds ten themes through createIngredients. getSimilarProducts
 * returns this object's ten fixed products, because the unqualified call resolves to
 * FakeSearchData.createProducts rather than the product builder in FakeProductData. Name lookups
 * put their id after a fixed prefix, and the remaining methods return without using their
 * arguments.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.data

import c9.b_2
import c9.p_2
import ingredientdata.IngredientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import app.product4.DomainKeywordType
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity

object FakeSearchData {

    /**
     * The id equals index, and the name ends with it, so index 3 gives "성분별테마 3". The image is
     * picked at random from three strings, the last of them empty, and the theme type is always
     * RECOMMENDATION.
     */
    fun createIngredient(index: Int) = IngredientThemeEntity(
        id = index,
        name = "성분별테마 $index",
        imageUrls = listOf(
            "https://search.pstatic.net/sunny/?src=https%3A%2F%2Fi.pinimg.com%2Foriginals%2Fff%2F5b%2F32%2Fff5b328ad1a8152f5d6d05a78b64a080.gif&type=sc960_832_gif",
            "https://search.pstatic.net/common/?src=http%3A%2F%2Fblogfiles.naver.net%2FMjAyNDAxMDFfMjU1%2FMDAxNzA0MDY2ODA4MjQy.tEl2gu8KjTLyLDAadRqYi07I0tXWWGqAEsaciYIky9gg.LT3ptydr0tAXA88VL_fE3w8Hwt-axx8jcxFR_Aa4mvUg.GIF.sample_user%2FIMG_0451.GIF&type=ff332_332",
            ""
        ).random(),
        IngredientThemeEntity.ThemeType.RECOMMENDATION
    )

    /**
     * Ids run 0..size-1 in order. A size of 0 or less gives an empty list rather than an error,
     * because the loop simply does not run.
     */
    fun createIngredients(size: Int): List<IngredientThemeEntity> = ArrayList<IngredientThemeEntity>().apply {
        for (i in 0 until size) {
            add(createIngredient(i))
        }
    }

    object FakeIngredientSearchSource : IngredientRepository {
        /**
         * themeType is ignored, even when null, so any request gets the same ten RECOMMENDATION
         * themes with ids 0..9.
         */
        override suspend fun getIngredientThemes(themeType: IngredientThemeEntity.ThemeType?): List<IngredientThemeEntity> {
            return createIngredients(10)
        }

        override suspend fun getSimilarProducts(): List<IngredientSimilarProductEntity> {
            return createProducts()
        }

        override fun getIngredientName(id: Int): Flow<String> {
            // Emits one string made of a fixed prefix and the id, for example "성분명 5" for id 5.
            return flowOf("성분명 $id")
        }

        override fun getIngredientThemeName(productId: Int): Flow<String> {
            return flowOf("성분테마 $productId")
        }

        override fun getRecentIngredients(): Flow<Any> {
            return emptyFlow()
        }
        override suspend fun getAutoCompleteKeywords(
            term: String?,
            themeId: Int,
            themeType: DomainKeywordType?
        ): List<String?> {
            // Always five entries: term itself first (null when term is null), then four fixed
            // words. themeId and themeType are ignored.
            return listOf(term, "자동", "완성", "검색", "성분들")
        }

        override fun getIngredientCategories(): p_2<Any> {
            return p_2.t()
        }

        override fun searchIngredients(page: Int?, pageSize: String?): p_2<Any> {
            return p_2.t()
        }

        override fun getIngredientProducts(orderType: Int, page: Int?): p_2<Any> {
            return p_2.t()
        }

        override fun getIngredientDetail(id: Int): p_2<Any> {
            return p_2.t()
        }


        override fun deleteIngredient(id: Int): b_2 {
            return b_2.j()
        }
    }

    /**
     * Ten entries with fixed, distinct ids in this order. Only the first has a non-empty imageUrl,
     * so views reading the rest get an empty string.
     */
    fun createProducts(): List<IngredientSimilarProductEntity> {
        return listOf(
            IngredientSimilarProductEntity(
                id = 1991488,
                imageUrl = "https://dev.img.cosmetics.example/products/1991488/1991488_20220801000000.jpg"
            ),
            IngredientSimilarProductEntity(
                id = 1917731,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1846701,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1984011,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1951930,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1839025,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1972446,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 1779219,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 2083788,
                imageUrl = ""
            ),
            IngredientSimilarProductEntity(
                id = 2055070,
                imageUrl = ""
            )
        )
    }

}

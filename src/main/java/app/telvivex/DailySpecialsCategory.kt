/*
 * A category read by Gson that adds an index, a sale goods count, an image URL and nested child
 * categories to Category, and defines the reserved special category codes.
 */
package app.telvivex

import app.category.Category
import com.google.gson.annotations.SerializedName

class DailySpecialsCategory protected constructor() : Category(null, null, "", null, null) {
    @SerializedName("index")
    var index: Int = 0
        private set

    @SerializedName("sale_goods_count")
    var saleGoodsCount: Int = 0
        private set

    @SerializedName("image_url")
    lateinit var imageUrl: String
        private set

    @SerializedName("child")
    var child: List<DailySpecialsCategory>? = null
        private set

    /**
     * 특수 카테고리 코드 enum.
     */
    enum class CategoryCode(val code: String) {
        ALL_CATEGORY_CODE("-1"),
        ONLY_VALRAZO_CATEGORY_CODE("-2"),
        LIMITED_PRICE_CATEGORY_CODE("-3"),
        ;

        companion object {
            /**
             * Returns null when no entry has the given code, for example "-4".
             */
            fun findFromCode(code: String) =
                enumValues<CategoryCode>().find { it.code == code }
        }
    }

    companion object {
        /**
         * 카테고리 code 가 [CategoryCode] 의 code 인지 확인한다.
         */
        fun isCategoryCode(code: String): Boolean {
            // Gives the same answer as findFromCode(code) != null.
            return CategoryCode.values().map { it.code }.contains(code)
        }
    }
}

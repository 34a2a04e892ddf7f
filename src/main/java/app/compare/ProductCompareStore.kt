/*
 * Keeps a comparison list of products, stored as a JSON array of DTOs under one SharedPreferences
 * key, and fetches comparison data for food and cosmetic products from the web API. createSource
 * decides whether a product may join the list and returns a Choice outcome. It writes the list
 * back only when it appends the product. getAll and parseProducts read the list back,
 * serializeProducts and clearType rewrite it, and clear deletes the key. Both network calls
 * subscribe on the IO thread and map responses to entities.
 */
package app.compare

import android.content.SharedPreferences
import api.ProductApi
import app.repository.Choice
import app.repository.RecommendDataSource
import app.scheduling.subscribeOnIoThread
import app.search.entity.CompareFoodEntity
import app.search.entity.CompareProductEntity
import io.reactivex.Single
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.search.entity.CompareCosmeticEntity
import compare.dto.toCompareCosmetic
import compare.dto.CompareProductDto
import compare.dto.toCompareProduct
import compare.dto.toCompareProductDto
import compare.dto.toRequestDto
import javax.inject.Inject

class ProductCompareStore @Inject constructor(
    private val webservice: ProductApi,
    private val sharedPreferences: SharedPreferences
) : RecommendDataSource {

    override fun fetchItems(productIds: List<String>): Single<List<CompareFoodEntity>> {
        return webservice.getFoodProductsComparison(productIds)
            .subscribeOnIoThread()
            .map {
                // checkNotNull throws IllegalStateException on null data, and the Single emits
                // that as an error.
                checkNotNull(it.data).map {
                    it.toCompareFood()
                }
            }
    }

    override fun clear() {
        with(sharedPreferences.edit()) {
            remove(PRODUCT_COMPARE_KEY)
            apply()
        }
    }

    override fun createSource(
        compareProduct: CompareProductEntity,
        replace: Boolean
    ): Choice {
        // With replace set, the check starts from an empty list, so a saved product overwrites
        // whatever was stored before.
        val recommendedProducts = if (replace) {
            emptyList()
        } else {
            getAll()
        }

        // Type mismatch is checked before duplicates and size, and nothing is saved. For example,
        // stored type 1 items plus a new type 2 product gives FifthChoice.
        if (hasDifferentProductType(recommendedProducts, compareProduct)) {
            if (compareProduct.productType == 1) {
                return Choice.FourthChoice
            }

            if (compareProduct.productType == 2) {
                return Choice.FifthChoice
            }

            throw IllegalStateException("Unknown product type ${compareProduct.productType}")
        }

        if (containsProduct(recommendedProducts, compareProduct)) {
            return Choice.FirstChoice
        }

        // The list holds at most three products; a fourth gets SecondChoice and is not stored.
        if (recommendedProducts.size >= 3) {
            return Choice.SecondChoice
        }

        val updateProducts = recommendedProducts + compareProduct
        with(sharedPreferences.edit()) {
            putString(PRODUCT_COMPARE_KEY, serializeProducts(updateProducts))
            apply()
        }

        return Choice.ThirdChoice
    }

    override fun clearType(compareProduct: CompareProductEntity) {
        // remove drops only the first entry equal by equals(), which can differ from the id
        // matching in containsProduct.
        getAll().toMutableList().let {
            it.remove(compareProduct)
            it
        }.let {
            with(sharedPreferences.edit()) {
                putString(PRODUCT_COMPARE_KEY, serializeProducts(it))
                apply()
            }
        }
    }

    override fun observeItems(products: List<CompareProductEntity>): Single<List<CompareCosmeticEntity>> {
        val requestDto = products.map { recommendedProduct ->
            recommendedProduct.toRequestDto()
        }
        // The request body is sent as a JSON string rather than as an object.
        val body = Gson().toJson(requestDto)
        return webservice.compareProducts(body)
            .subscribeOnIoThread()
            .map { response ->
                response.map {
                    it.toCompareCosmetic()
                }
            }
    }

    /**
     * A product with sub product id 0 is matched by its encrypted product id,
     * any other by its sub product id.
     */
    fun containsProduct(
        products: List<CompareProductEntity>,
        compareProduct: CompareProductEntity
    ): Boolean {
        // An empty list returns false.
        return products.any { item ->
            when (compareProduct.subProductId) {
                0 -> compareProduct.encryptedProductId == item.encryptedProductId
                else -> compareProduct.subProductId == item.subProductId
            }
        }
    }

    override fun getAll(): List<CompareProductEntity> {
        // A missing key yields an empty list; every call re-reads and re-parses the stored JSON.
        val jsonData = sharedPreferences.getString(PRODUCT_COMPARE_KEY, null)
            ?: return emptyList()
        return parseProducts(jsonData)
    }

    fun parseProducts(json: String): List<CompareProductEntity> {
        return Gson()
            .fromJson<List<CompareProductDto>>(json, EntryListType().type)
            .map { entry -> entry.toCompareProduct() }
    }

    fun hasDifferentProductType(
        products: List<CompareProductEntity>,
        compareProduct: CompareProductEntity
    ): Boolean {
        // An empty list returns false, so the first product of any type is accepted.
        return products.any { item -> item.productType != compareProduct.productType }
    }

    fun serializeProducts(products: List<CompareProductEntity>): String {
        return products.map { product ->
            product.toCompareProductDto()
        }.let {
            Gson().toJson(it)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<CompareProductDto> type available at runtime.
     */
    class EntryListType : TypeToken<List<CompareProductDto>>()

    companion object {
        /* preferences key */
        const val PRODUCT_COMPARE_KEY = "PRODUCT_COMPARE_DATA"
    }

}

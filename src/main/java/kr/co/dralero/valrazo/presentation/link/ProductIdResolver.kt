/*
 * Gets a product id from a link's query parameters, in either plain or encrypted form. Each method
 * returns the form already present in the URI without calling the use case. Otherwise it converts
 * the other form, blocking the caller for up to about two seconds and returning null on any
 * exception.
 */
package kr.co.dralero.valrazo.presentation.link

import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import product.ProductQueryUseCase

class ProductIdResolver @Inject constructor(
    private val convertProductIdUseCase: ProductQueryUseCase,
) {
    fun resolveProductId(
        uri: Uri,
        productIdQueryKey: String = "product_id",
        encryptedProductIdQueryKey: String = "id"
    ): Int? {
        // 평문 productId 가 있을때와 없을때를 분기, 없으면 encryptedProductId 를 변환
        return if (uri.getQueryParameter(productIdQueryKey) != null) {
            // The presence check tests only the raw string, so a present product_id always takes
            // this branch and is never looked up.
            uri.getIntQueryParameter(productIdQueryKey)
        } else {
            val encryptedProductId = uri.getQueryParameter(encryptedProductIdQueryKey)
            try {
                // runBlocking holds the calling thread while withTimeout waits for its async
                // child. A lookup over 2000 ms, a missing id (the !! throws) or a failed toInt all
                // end as null.
                runBlocking {
                    withTimeout(timeMillis = 2000) {
                        async { convertProductIdUseCase.searchProducts(encryptedProductId!!) }
                    }.await().toInt()
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    fun resolveEncryptedProductId(
        uri: Uri,
        encryptedProductIdQueryKey: String,
        productIdQueryKey: String = "product_id",
    ): String? {
        // 암호화된 productId 가 있는 링크가 아닌 암호화 해야하는 링크인지 분기
        return if (uri.getQueryParameter(encryptedProductIdQueryKey) != null) {
            // 기존 정상 링크, encryptedProductId 사용
            uri.getQueryParameter(encryptedProductIdQueryKey)
        } else {
            // For example, with no encrypted key and product_id=123, getProduct(123) is called;
            // with neither key, the !! throws and the catch returns null.
            val pureProductId = uri.getIntQueryParameter(productIdQueryKey)
            try{
                runBlocking {
                    withTimeout(2000) {
                        // pure productId 로 encryptedProductId 를 받아옴
                        async { convertProductIdUseCase.getProduct(pureProductId!!) }
                    }.await()
                }
            }catch(e : Exception){
                null
            }
        }
    }

}

/*
 * Registers a product by uploading the given image URIs through the pre-signed URL uploader and
 * then sending the product fields, with the keys the upload returns, to the repository. Both calls
 * run inside one cold Flow, so nothing happens until it is collected. The upload call returns
 * before the repository call starts. The flow then emits a single true or fails with an exception.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import android.net.Uri
import javax.inject.Inject
import product.ProductRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlType
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader

class ProductRegisterUseCase @Inject constructor(
    private val uploadImageWithPreSignedUrlUseCase: PreSignedUrlUploader,
    private val productRepository: ProductRepository
) {
    fun registerProduct(
        brand: String,
        categoryCode: String,
        name: String,
        extraInfo: String,
        buyTime: String,
        files: List<Uri>

    ): Flow<Boolean> {
        return flow {
            // Names come from list position only, so three URIs give images_0.png, images_1.png
            // and images_2.png, whatever their real content type.
            val fileNames = files.mapIndexed { index, _ -> "images_$index.png" }

            val ingredientUrlList = uploadImageWithPreSignedUrlUseCase.uploadFiles(
                fileNames,
                files,
                PreSignedUrlType.PRODUCT_REQUEST_INGREDIENT_IMAGE,
            )

            // Only the first value the repository flow emits is used.
            val result = productRepository.updateProductInfo(
                brand = brand,
                categoryCode = categoryCode,
                name = name,
                extraInfo = extraInfo,
                buyTime = buyTime,
                keys = ingredientUrlList
            ).first()

            // A false result is turned into an IllegalStateException, so collectors never receive
            // false and must handle failure through the flow's error path.
            if (result) {
                emit(true)
            } else {
                throw IllegalStateException("Failed to post product registration")
            }
        }
    }
}

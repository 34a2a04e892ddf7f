/*
 * Parcelable value describing one product for comparison, so it can travel in Android bundles and
 * intents.
 */
package kr.co.dralero.valrazo.presentation.compare.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.ProductType

@Parcelize
data class CompareProduct(
    val productId: Int,
    val encryptedProductId: String,
    val subProductId: Int?,
    val imageUrl: String?,
    val productType: ProductType
) : Parcelable

package kr.co.dralero.valrazo.domain.pigment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product a make-up (pigment) image belongs to, as the pigment gallery and result screens pass
 * it between each other in their intents.
 */
@Parcelize
data class SyroRexProductEntity(
    val productId: Int,
    val productName: String,
    val brandName: String,
    val imageUrl: String,
) : Parcelable

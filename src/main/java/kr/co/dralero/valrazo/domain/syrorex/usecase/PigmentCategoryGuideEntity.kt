package kr.co.dralero.valrazo.domain.syrorex.usecase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo category a pigment review image is uploaded under. It travels between the gallery
 * screens as an intent extra, hence Parcelable.
 */
@Parcelize
data class PigmentCategoryGuideEntity(
    val id: Int,
    val name: String,
) : Parcelable

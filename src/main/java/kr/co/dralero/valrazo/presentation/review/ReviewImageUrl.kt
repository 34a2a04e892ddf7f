package kr.co.dralero.valrazo.presentation.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A review photo handed to the photo gallery ("review_image_list" extra): the review it belongs to
 * (null when unknown), thumbnail and original URL, and the photo type.
 */
@Parcelize
data class ReviewImageUrl(
    val reviewId: Int?,
    val thumbnail: String,
    val origin: String,
    val type: String
) : Parcelable
